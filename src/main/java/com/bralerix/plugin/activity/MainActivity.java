/*
 * Shows the main layout, starts the finger animation and records a page-show event. When
 * ThemeFlavorPackageUtils says so, Apply sends the user to the Play Store page of the main
 * program. Otherwise it broadcasts an apply-theme notice to the main program and opens the system
 * live-wallpaper picker set to KikaWallpaperService. The picker's outcome goes back to the main
 * program as a broadcast with a success flag.
 */
package com.bralerix.plugin.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bralerix.plugin.R;
import com.bralerix.plugin.service.KikaWallpaperService;
import com.bralerix.plugin.track.TrackConstants;
import com.bralerix.plugin.utils.AnimationUtils;
import com.bralerix.plugin.utils.ThemeFlavorPackageUtils;
import com.common.track.Tracker;

/**
 * Main screen: the wallpaper's background with an Apply button that a moving finger points at.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    private static final int REQUEST_SET_WALLPAPER = 1;
    private static final int FINGER_OFFSET_DP = 16;
    private static final int FINGER_DURATION_MS = 800;

    private ValueAnimator mFingerAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_apply).setOnClickListener(this);

        // Converts dp to pixels, and the int cast drops the fraction: at density 2.0 this is 32
        // px, and at 1.33 it is 21.28, cut to 21.
        int offset = (int) (FINGER_OFFSET_DP * getResources().getDisplayMetrics().density);
        mFingerAnimation = AnimationUtils.getFingerTranslationAnimation(findViewById(R.id.image_finger), offset, FINGER_DURATION_MS);
        mFingerAnimation.start();

        Tracker.onEvent(this, TrackConstants.SHOW, TrackConstants.PAGE_MAIN);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the animator from running on after the activity is gone.
        mFingerAnimation.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the branch, so each press counts once whichever way it goes.
        Tracker.onEvent(this, TrackConstants.APPLY_CLICK, TrackConstants.PAGE_MAIN);
        if (ThemeFlavorPackageUtils.checkIfNeedToGoPlayStore(this)) {
            Tracker.onEvent(this, TrackConstants.GO_TO_LAUNCHER_GP, TrackConstants.PAGE_MAIN);
            openPlayStore(ThemeFlavorPackageUtils.getMainProgramPackage(), ThemeFlavorPackageUtils.getPlayStoreReferrer());
        } else {
            // The main program is notified before the picker opens, whatever the user then picks.
            sendBroadcast(ThemeFlavorPackageUtils.getIntentToNotifyMainProgramToApplyTheme(this));
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // Names this app's wallpaper service, so the picker opens on it and not on the full
            // list.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, KikaWallpaperService.class));
            startActivityForResult(intent, REQUEST_SET_WALLPAPER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SET_WALLPAPER) {
            // Any result other than RESULT_OK, including backing out of the picker, is reported as
            // false.
            sendBroadcast(ThemeFlavorPackageUtils.getIntentToNotifyMainProgramSetWallpaperResult(this, resultCode == RESULT_OK));
        }
    }

    private void openPlayStore(String packageName, String referrer) {
        // The referrer is URL-encoded, so an & or = inside it cannot split the market query.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName + "&referrer=" + Uri.encode(referrer))));
    }
}
