/*
 * Drives the gallery activity under Robolectric to check several behaviours: start-up extras, the
 * storage-permission outcome, the connectivity-gated banner, ad-click overlay timing kept in
 * shared preferences, the close button and Glide setup. Every case goes through open, which starts
 * the activity and then answers the Dexter permission activity it launched. Tests change
 * preferences or connectivity and then call open again, so the new activity reads the changed
 * state.
 */
package com.lorrabex.storymaker.mediapicker;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.karumi.dexter.DexterActivity;
import com.lorrabex.storymaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Sm_GalleryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same private preferences file the gallery reads its banner unit and click stamps
     * from. Writes use commit so they land before the next open.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("myprefadmob", Context.MODE_PRIVATE);

    /** Starts the gallery as the launcher does, then answers Dexter's storage request. */
    Sm_Gallery open(Intent intent, boolean granted) {
        Sm_Gallery gallery = Robolectric.buildActivity(Sm_Gallery.class, intent).setup().get();
        // Robolectric only records started activities, so Dexter's own permission activity is
        // built by hand from the intent the gallery started.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // The one-element result matches the single storage permission requested, and the granted
        // flag decides whether the gallery stays open.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {granted ? PERMISSION_GRANTED : PERMISSION_DENIED});
        return gallery;
    }

    private Sm_Gallery open() {
        return open(new Intent(app, Sm_Gallery.class), true);
    }

    @Test
    public void opensWithTheTitleAndModeGiven() {
        Sm_Gallery gallery = open(new Intent(app, Sm_Gallery.class).putExtra("title", "Photos").putExtra("mode", 2), true);
        assertEquals("Photos", gallery.titleView.getText().toString());
        assertEquals(2, gallery.mode);
        // Without extras the mode defaults to 0.
        assertEquals(0, open().mode);
    }

    @Test
    public void storagePermissionDeniedClosesTheGallery() {
        assertFalse(open().isFinishing());
        assertTrue(open(new Intent(app, Sm_Gallery.class), false).isFinishing());
    }

    @Test
    public void onlineShowsOneBannerWithTheConfiguredUnit() {
        Sm_Gallery gallery = open();
        assertEquals(1, gallery.adViewContainer.getChildCount());
        assertEquals(app.getString(R.string.banner_adid), gallery.adView.getAdUnitId());
        assertEquals(View.VISIBLE, gallery.adViewContainer.getVisibility());
        // The banner goes into adViewContainer while bannerContainer stays hidden.
        assertEquals(View.GONE, gallery.bannerContainer.getVisibility());
        // A Banner_Ad_Id preference overrides the resource unit for the next gallery opened.
        prefs.edit().putString("Banner_Ad_Id", "unit-from-prefs").commit();
        assertEquals("unit-from-prefs", open().adView.getAdUnitId());
    }

    @Test
    public void offlineHidesTheAdLayout() {
        // A null active network fails the eligibility check, so the whole ad layout is gone and no
        // banner is added.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Sm_Gallery gallery = open();
        assertEquals(View.GONE, gallery.findViewById(R.id.adLAyout).getVisibility());
        assertEquals(0, gallery.adViewContainer.getChildCount());
    }

    @Test
    public void twoAdClicksKeepTheOverlayForADay() {
        Sm_Gallery gallery = open();
        assertEquals(View.GONE, gallery.overlayImage.getVisibility());
        gallery.adView.getAdListener().onAdClicked();
        // Two clicks inside the window stamp last_clkTimeB and clear both per-click stamps.
        gallery.adView.getAdListener().onAdClicked();
        assertTrue(prefs.getLong("last_clkTimeB", 0) > 0);
        assertEquals(0, prefs.getLong("last_clkTimeBFirst", 0) + prefs.getLong("last_clkTimeBSecond", 0));
        long hour = 3600000L;
        // At 23 hours old the overlay is still shown; at 25 hours the hold has lapsed, so the
        // overlay hides and the stamp resets to 0.
        prefs.edit().putLong("last_clkTimeB", System.currentTimeMillis() - 23 * hour).commit();
        assertEquals(View.VISIBLE, open().overlayImage.getVisibility());
        prefs.edit().putLong("last_clkTimeB", System.currentTimeMillis() - 25 * hour).commit();
        assertEquals(View.GONE, open().overlayImage.getVisibility());
        assertEquals(0, prefs.getLong("last_clkTimeB", -1));
    }

    @Test
    public void clicksTwentyMinutesApartRestartTheWindow() {
        Sm_Gallery gallery = open();
        // A first click 25 minutes back is too old to pair with, so this click sets no
        // last_clkTimeB and instead becomes the new first click.
        prefs.edit().putLong("last_clkTimeBFirst", System.currentTimeMillis() - 25 * 60000L).commit();
        gallery.adView.getAdListener().onAdClicked();
        assertEquals(0, prefs.getLong("last_clkTimeB", 0));
        assertTrue(prefs.getLong("last_clkTimeBFirst", 0) > System.currentTimeMillis() - 60000L);
    }

    @Test
    public void closeHidesAndRemovesTheDetailThenFinishes() {
        Sm_Gallery gallery = open();
        View detail = gallery.findViewById(R.id.fl_fragment_detail);
        detail.setVisibility(View.VISIBLE);
        gallery.getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_detail, new Fragment()).commitNow();
        gallery.findViewById(R.id.tb_close).performClick();
        // The close click's work is posted, so the looper is idled first. The detail pane is
        // hidden and its fragment removed while the activity stays open, and only a second Back
        // finishes it.
        shadowOf(gallery.getMainLooper()).idle();
        assertEquals(View.GONE, detail.getVisibility());
        assertNull(gallery.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_detail));
        assertFalse(gallery.isFinishing());
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void glideIsBuiltThroughTheAppModule() {
        // Debug logging for the tag must be on before Glide.get builds the singleton, or the
        // module-name message is not captured.
        ShadowLog.setLoggable("Glide", Log.DEBUG);
        Glide.get(app);
        assertTrue(ShadowLog.getLogsForTag("Glide").stream().anyMatch(log -> log.msg.contains("Sm_Progress_App_Glide_Module")));
    }
}
