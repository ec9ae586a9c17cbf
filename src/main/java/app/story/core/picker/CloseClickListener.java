package app.story.core.picker;

import android.app.Activity;
import android.view.View;

/** The close button goes the way Back goes. */
public class CloseClickListener implements View.OnClickListener {
    private final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
