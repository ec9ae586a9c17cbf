/*
 * Answers Dexter's single storage permission request for the gallery. A denial finishes the
 * gallery activity and a grant leaves it running. A rationale prompt just resumes the request
 * without showing any explanation first.
 */
package app.story.core.picker.permission;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.lorrabex.storymaker.mediapicker.Sm_Gallery;

/** The gallery cannot read media without storage, so it closes when the permission is denied. */
public class StoragePermissionListener implements PermissionListener {
    private final Sm_Gallery gallery;

    public StoragePermissionListener(Sm_Gallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // Closing the activity is the only reaction to a denial here.
        gallery.finish();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing without a dialog lets the system permission prompt appear straight away.
        token.continuePermissionRequest();
    }
}
