/*
 * Shows a gallery picker screen whose title and mode come from the launching intent's "title" and
 * "mode" extras, with a close button, and asks Dexter to check write-storage permission with a
 * StoragePermissionListener given this activity. It also runs a banner ad chosen by integer string
 * resources and the AdEligibilityChecker. Banner clicks are tracked as timestamps in the
 * "myprefadmob" preferences: two clicks within 20 minutes record a time under "last_clkTimeB".
 * While that time is under 24 hours old, the overlay image is shown when a banner is set up.
 */
package com.lorrabex.storymaker.mediapicker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.media.picker.model.MediaItem;
import app.story.core.ads.AdEligibilityChecker;
import app.story.core.picker.CloseClickListener;
import app.story.core.picker.permission.StoragePermissionListener;

import com.flyco.tablayout.CommonTabLayout;
import com.karumi.dexter.Dexter;
import com.lorrabex.storymaker.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Sm_Gallery extends FragmentActivity {
    /**
     * Decides in onCreate whether any banner setup runs at all.
     */
    public AdEligibilityChecker adConfig;

    public FragmentActivity activity;

    public LinearLayout adViewContainer;
    public LinearLayout bannerContainer;
    /**
     * Made visible on every banner click and by updateOverlayVisibility while a recorded double
     * click is under 24 hours old.
     */
    public ImageView overlayImage;
    /**
     * Picks the setup path in onCreate: 1 runs setupBannerFirst, 2 runs setupBannerSecond, and any
     * other value runs both.
     */
    public int bannerAdDisplay;

    /**
     * Only setupBannerFirst acts when this is 1, and only setupBannerSecond when it is 2, so any
     * other value loads no banner.
     */
    public int bannerAdFirst;

    public AdView adView;
    public FragmentManager fragmentManager;
    public String[] titles;
    public ArrayList<Fragment> fragments = new ArrayList();
    public TextView titleView;
    public ViewPager viewPager;
    public CommonTabLayout tabLayout;
    public ArrayList<MediaItem> mediaItems = new ArrayList();
    public ArrayList<Integer> indices = new ArrayList();
    public int mode;

    @Override
    public void onBackPressed() {
        // Back closes the detail container when it is shown; otherwise the activity finishes.
        if (this.findViewById(R.id.fl_fragment_detail).isShown()) {
            this.findViewById(R.id.fl_fragment_detail).setVisibility(View.GONE);
            // Removing the fragment, not just hiding its container, keeps it from staying attached
            // behind the hidden view.
            if (this.fragmentManager.findFragmentById(R.id.fl_fragment_detail) != null) {
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                transaction.remove(this.fragmentManager.findFragmentById(R.id.fl_fragment_detail));
                transaction.commit();
            }
            return;
        }

        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sm_gallery);
        getSharedPreferences("myprefadmob", Context.MODE_PRIVATE);

        activity=this;
        adConfig = new AdEligibilityChecker(getApplicationContext());
        boolean shouldShowAds = adConfig.isAdEnabled();

        // Each resource must hold an integer string, or Integer.parseInt throws
        // NumberFormatException and onCreate fails.
        bannerAdDisplay = Integer.parseInt(getResources().getString(R.string.BannerAdDisplay));
        Integer.parseInt(getResources().getString(R.string.InterstialAdDisplay));
        bannerAdFirst = Integer.parseInt(getResources().getString(R.string.BannerAdFirst));
        Integer.parseInt(getResources().getString(R.string.InterstialAdFirst));

        adViewContainer = findViewById(R.id.adView);
        bannerContainer = findViewById(R.id.banner_container);
        overlayImage = findViewById(R.id.Image_overlayadview);


        // Registering a listener, even an empty one, makes the overlay clickable, so taps on it
        // are consumed by the overlay itself.
        overlayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Example: bannerAdDisplay 0 and bannerAdFirst 2 calls both setups, but only
        // setupBannerSecond passes its check; bannerAdDisplay 1 with bannerAdFirst 2 loads
        // nothing.
        if (shouldShowAds) {
            switch (bannerAdDisplay) {
                case 1:
                    setupBannerFirst();
                    break;
                case 2:
                    setupBannerSecond();
                    break;
                default:
                    setupBannerFirst();
                    setupBannerSecond();
                    break;
            }
        } else {
            findViewById(R.id.adLAyout).setVisibility(View.GONE);
        }


        this.fragmentManager = this.getSupportFragmentManager();
        this.viewPager = findViewById(R.id.vp_main);
            this.tabLayout = findViewById(R.id.ctl_main);
        this.titleView = findViewById(R.id.tb_title);
        this.titleView.setText(this.getIntent().getStringExtra("title"));
        findViewById(R.id.tb_close).setOnClickListener(new CloseClickListener(this));
        // Defaults to 0 when the intent carries no "mode" extra.
        this.mode = this.getIntent().getIntExtra("mode", 0);
        Dexter.withActivity(this).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new StoragePermissionListener(this)).check();
    }

    /**
     * Builds a fresh standard banner, adds it to adViewContainer, starts the request and attaches
     * the click-tracking listener.
     */
    public void loadBannerAd() {
        // Clean up existing AdView if it exists
        if (adViewContainer.getChildCount() > 0) {
            // Without this, each call would stack another AdView inside the container.
            adViewContainer.removeAllViews();
        }

        // Initialize the AdView
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);

        // Retrieve banner ad ID from SharedPreferences
        final SharedPreferences prefs = activity.getSharedPreferences("myprefadmob", Context.MODE_PRIVATE);
        // A stored "Banner_Ad_Id" takes precedence over the banner_adid string resource.
        String bannerAdId = prefs.getString("Banner_Ad_Id", activity.getResources().getString(R.string.banner_adid));
        adView.setAdUnitId(bannerAdId);
        adViewContainer.addView(adView);

        // Create an Ad Request
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Registers two test devices before the request is built.
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.addTestDevice("6E88759F51C3D37559B9E56BE5EC5068");

        AdRequest adRequest = adRequestBuilder.build();

        // Load Ad
        adView.loadAd(adRequest);
        // Only onAdClicked has logic; the other callbacks are empty.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // The overlay appears on every click, before the timing rules below run.
                overlayImage.setVisibility(View.VISIBLE);
                SharedPreferences sharedPreferences = activity.getSharedPreferences("myprefadmob", Context.MODE_PRIVATE);
                String key1 = "last_clkTimeBFirst";
                String key2 = "last_clkTimeBSecond";
                String key3 = "last_clkTimeB";
                // 1,200,000 ms is 20 minutes, the window in which a second click counts as a
                // double click.
                Long long_20Mins = 1200000L;
                Long long_lastClickDiff = 0L;
                Long long_firstclk = 0L;
                Long long_lastClickTime = 0L;
                Long long_currentTime = System.currentTimeMillis();
                SharedPreferences.Editor editor;
                Long long_firstClickVaLue = sharedPreferences.getLong(key1, 0);
                // A stored first-click time of 0 means no click window is open.
                if (long_firstClickVaLue > 0) {
                    editor = sharedPreferences.edit();
                    // commit is synchronous, so the getLong of key2 just below reads the time
                    // written here.
                    editor.putLong(key2, long_currentTime);
                    editor.commit();
                    long_firstclk = sharedPreferences.getLong(key1, 0);
                    long_lastClickTime = sharedPreferences.getLong(key2, 0);
                    // Example: first click at 10:00 and second at 10:05 gives 300,000 ms, under
                    // the window, so "last_clkTimeB" is set and both click keys reset.
                    long_lastClickDiff = long_lastClickTime - long_firstclk;
                    if (long_lastClickDiff < long_20Mins) {
                        editor = sharedPreferences.edit();
                        editor.putLong(key3, System.currentTimeMillis());
                        editor.putLong(key2, 0);
                        editor.putLong(key1, 0);
                    } else {
                        // A second click after the window counts as the start of a new window
                        // instead.
                        editor = sharedPreferences.edit();
                        editor.putLong(key2, 0);
                        editor.putLong(key1, System.currentTimeMillis());
                    }
                } else {
                    editor = sharedPreferences.edit();
                    editor.putLong(key1, long_currentTime);
                }
                // apply writes whichever of the three editors the branches built, asynchronously.
                editor.apply();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
    }

    /**
     * Acts only when bannerAdFirst is 1; loads the banner first, then sets the overlay from the
     * stored click time.
     */
    public void setupBannerFirst() {

        if (bannerAdFirst == 1) {

            // Retrieve banner ad ID from SharedPreferences
            final SharedPreferences prefs = activity.getSharedPreferences("myprefadmob", Context.MODE_PRIVATE);
            String bannerAdId = prefs.getString("Banner_Ad_Id", activity.getResources().getString(R.string.banner_adid));

            // If no banner ad ID is provided, skip ad loading
            if (bannerAdId != null) {
                loadBannerAd();
                bannerContainer.setVisibility(View.GONE);
                adViewContainer.setVisibility(View.VISIBLE);
                // Runs after loadBannerAd, so the overlay state reflects preferences as they stood
                // before any new click.
                updateOverlayVisibility();

            } else {
                // Hide all ad containers if no ID is provided
                adViewContainer.setVisibility(View.GONE);
                bannerContainer.setVisibility(View.GONE);
                findViewById(R.id.adLAyout).setVisibility(View.GONE);

            }
        }

    }

    /**
     * Hides the overlay once the last recorded double click is over 24 hours old, resetting that
     * record to 0; otherwise shows it.
     */
    public void updateOverlayVisibility() {
        final SharedPreferences prefs = activity.getSharedPreferences("myprefadmob", Context.MODE_PRIVATE);

        String key3 = "last_clkTimeB";
        Long long_24hours = 86400000L;
        Long long_currentTime = System.currentTimeMillis();

        // Defaults to 0 when no double click was ever recorded, which makes the difference below
        // equal the current time, far above 24 hours.
        Long long_lastClickTime = prefs.getLong(key3, 0);
        Long long_lastClickDiff = long_currentTime - long_lastClickTime;
        SharedPreferences.Editor editor;
        boolean isbtnClick = false;
        // Example: a double click two hours ago gives 7,200,000 ms, under 86,400,000, so the
        // overlay stays visible; 25 hours ago hides it.
        if(long_lastClickDiff == 0 || long_lastClickDiff > long_24hours)
        {
            editor = prefs.edit();
            editor.putLong(key3, 0);
            editor.apply();
            isbtnClick = true;
        } else {
            isbtnClick = false;
        }
        if (isbtnClick) {
            overlayImage.setVisibility(View.GONE);
        }else {
            overlayImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Mirrors setupBannerFirst for bannerAdFirst 2, but settles the overlay before loading the
     * banner.
     */
    public void setupBannerSecond() {

        if (bannerAdFirst == 2) {

            // Retrieve banner ad ID from SharedPreferences
            final SharedPreferences prefs = activity.getSharedPreferences("myprefadmob", Context.MODE_PRIVATE);
            String bannerAdId = prefs.getString("Banner_Ad_Id", activity.getResources().getString(R.string.banner_adid));

            // If no banner ad ID is provided, skip ad loading
            if (bannerAdId != null) {
                // Settling the overlay before loadBannerAd means it is set before the new banner
                // is requested.
                updateOverlayVisibility();
                loadBannerAd();
                bannerContainer.setVisibility(View.GONE);
                adViewContainer.setVisibility(View.VISIBLE);

            } else {
                // Hide all ad containers if no ID is provided
                adViewContainer.setVisibility(View.GONE);
                bannerContainer.setVisibility(View.GONE);
                findViewById(R.id.adLAyout).setVisibility(View.GONE);

            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
