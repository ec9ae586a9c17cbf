// Stand-in for the ads SDK's banner view (no ads service, no network): a plain labelled box whose
// tap is reported to the listener as an ad click.
package e.g.b.b.a;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class h_2 extends TextView {
    public String adUnitId;
    c_2 listener;

    public h_2(Context context) {
        super(context);
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> {
            if (listener != null) listener.x();
        });
    }

    public void setAdSize(f_2 size) {
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void a(e_2 request) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }
}
