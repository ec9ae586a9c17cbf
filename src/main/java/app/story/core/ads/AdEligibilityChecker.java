/*
 * Reports whether the device has a connected network. It asks the system connectivity service on
 * each call rather than caching the answer.
 */
package app.story.core.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Ads are shown only when the device has a connected network. */
public class AdEligibilityChecker {
    private final Context context;

    public AdEligibilityChecker(Context context) {
        this.context = context;
    }

    public boolean isAdEnabled() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network means no network at all, and it counts as not eligible.
        return network != null && network.isConnected();
    }
}
