/*
 * Launches the real gallery under Robolectric with a title and mode taken from system properties,
 * and grants storage through the shared test helper. It then prints the title and mode the gallery
 * shows. It also prints whether each of four layout views is visible on screen.
 */
package com.lorrabex.storymaker.mediapicker;

import android.content.Intent;

import com.lorrabex.storymaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: opens the real gallery with -Dtitle and -Dmode, prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class GalleryStart {
    @Test
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Sm_Gallery.class)
                .putExtra("title", System.getProperty("title"))
                .putExtra("mode", Integer.parseInt(System.getProperty("mode", "0")));
        Sm_Gallery gallery = new Sm_GalleryTest().open(intent, true);
        System.out.println("title: " + gallery.titleView.getText() + ", mode: " + gallery.mode);
        for (int id : new int[] {R.id.adLAyout, R.id.adView, R.id.Image_overlayadview, R.id.fl_fragment_detail}) {
            System.out.println(gallery.getResources().getResourceEntryName(id) + ": " + (gallery.findViewById(id).isShown() ? "visible" : "hidden"));
        }
    }
}
