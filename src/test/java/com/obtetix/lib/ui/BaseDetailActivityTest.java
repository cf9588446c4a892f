/*
 * Robolectric tests for the detail screen, run through ExampleDetailActivity built from an intent
 * that carries a theme key and a source. Robolectric's main looper does not run on its own here,
 * so each test advances it with idle() to let posted work such as ad results, close delays and
 * touch-driven layout run. The item test reads from a local HTTP server and polls until the item
 * name arrives. Ad tests either register a recording callback through Config or hand an ad to the
 * AdLoader stub, whose loads otherwise report no fill. The status listener is static state in
 * Config, so an @After hook clears it after each test.
 */
package com.obtetix.lib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.obtetix.lib.Config;
import com.obtetix.lib.R;
import com.obtetix.lib.ad.utils.MADAdLoaderCallback;
import com.obtetix.lib.example.ExampleDetailActivity;
import com.obtetix.lib.kika.request.RequestManagerTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDetailActivityTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time; proxies and
     * listeners append one entry per call, and tests compare its toString, such as
     * "[onAdLoadFailed3]".
     */
    private final List<String> mCalls = new ArrayList<>();
    private BaseDetailActivity.StatusChangedListener mStatusListener;

    /**
     * Only builds the controller; callers run setup() to take the activity through create, start
     * and resume, which is when the extras are read.
     */
    private static ActivityController<ExampleDetailActivity> controller(String key, String source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleDetailActivity.class)
                .putExtra(ExampleDetailActivity.EXTRA_THEME_KEY, key)
                .putExtra("key_source", source);
        return Robolectric.buildActivity(ExampleDetailActivity.class, intent);
    }

    /**
     * idleFor moves the main looper's clock forward and runs every task due by then, so idle(0)
     * runs only tasks that are already due.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Gives the drawable resource the view's background was inflated from, so button states are
     * compared by resource id.
     */
    private static int backgroundRes(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * The item comes from a background request, so this checks up to 500 times, about 5 seconds,
     * and runs due main-thread callbacks between sleeps. It returns even if itemName is still
     * null, and the caller's asserts then fail.
     */
    private static ExampleDetailActivity openAndAwaitItem(String key) throws InterruptedException {
        ExampleDetailActivity activity = controller(key, "home").setup().get();
        for (int i = 0; i < 500 && activity.itemName == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        return activity;
    }

    @Test
    public void exampleShowsTheServersItemAndTheDownloadButtonState() throws Exception {
        // The server is stopped in finally, so it goes down even when an assertion fails.
        HttpServer server = RequestManagerTest.startServer(RuntimeEnvironment.getApplication());
        try {
            ExampleDetailActivity activity = openAndAwaitItem("neon_butterfly");
            assertEquals("Neon Butterfly", activity.itemName);
            assertEquals("Neon Butterfly", activity.getTitle().toString());
            assertEquals("Designer: Mia Lin", ((TextView) activity.findViewById(R.id.text_author)).getText().toString());
            assertEquals("home", activity.source);
            // the theme's package is this app, so it is installed
            assertFalse(activity.buttonDownload.isEnabled());
            assertEquals(R.drawable.sticker_downloaded_button_bg, backgroundRes(activity.buttonDownload));

            // pink_night's package is not installed
            activity = openAndAwaitItem("pink_night");
            assertEquals("Pink Night", activity.itemName);
            assertTrue(activity.buttonDownload.isEnabled());
            assertEquals(R.drawable.btn_primary_background, backgroundRes(activity.buttonDownload));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void emptySourceBecomesUnknown() {
        assertEquals("unknown", controller("neon_butterfly", "").setup().get().source);
    }

    @Test
    public void noFillHidesTheLoadingViewAndReachesTheCallback() {
        // A dynamic proxy implements every callback method at once; each call records its name
        // plus its first argument, so onAdLoadFailed(3) is recorded as "onAdLoadFailed3".
        MADAdLoaderCallback callback = (MADAdLoaderCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MADAdLoaderCallback.class}, (proxy, method, args) -> {
                    mCalls.add(method.getName() + (args == null ? "" : args[0]));
                    return null;
                });
        // No ad is handed to the AdLoader stub here, so its load posts a no-fill with code 3
        // (ERROR_CODE_NO_FILL).
        Config.setAdmobNativeIdDetailedView("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX3", callback);
        ExampleDetailActivity activity = controller("neon_butterfly", "home").setup().get();

        // This runs the stub's posted result, which arrives as a main-thread task rather than
        // during setup().
        idle(500);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals("[onAdLoadFailed3]", mCalls.toString());
    }

    @Test
    public void adHandedInIsShownInTheAdContainer() {
        // This must come before the activity is built, because the stub takes this ad and then
        // clears it when loadAd runs. Only the abstract methods are filled in, and the icon is
        // null.
        AdLoader.setNextAdForTest(new NativeAppInstallAd() {
            public CharSequence getHeadline() {
                return "Neon Launcher";
            }

            public CharSequence getBody() {
                return "A launcher";
            }

            public CharSequence getCallToAction() {
                return "Install";
            }

            public Image getIcon() {
                return null;
            }

            public void destroy() {
            }
        });
        ExampleDetailActivity activity = controller("neon_butterfly", "home").setup().get();
        idle(500);

        // The shown ad is expected as the first child of the container.
        View adView = ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildAt(0);
        assertTrue(adView instanceof NativeAppInstallAdView);
        assertEquals("Neon Launcher", ((TextView) adView.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("Install", ((TextView) adView.findViewById(R.id.ad_button)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    @After
    public void clearStatusListener() {
        // Config keeps the listener statically, so it would otherwise outlive this test.
        Config.setDetailStatusChangeListener(null);
    }

    @Test
    public void statusListenerHearsResumeDownloadAndPause() {
        // Config holds the listener weakly: the field keeps it alive for the whole test.
        mStatusListener = new BaseDetailActivity.StatusChangedListener() {
            public void onResume(@NonNull BaseDetailActivity.DetailType type, @Nullable String packageName) {
                mCalls.add("resume " + type);
            }

            public void onPause(@NonNull BaseDetailActivity.DetailType type, @Nullable String packageName) {
                mCalls.add("pause " + type);
            }

            public void onDownloadClicked(@NonNull BaseDetailActivity.DetailType type, @Nullable String packageName) {
                mCalls.add("download " + type);
            }
        };
        Config.setDetailStatusChangeListener(mStatusListener);
        // setup() resumes the activity and click and pause follow, so the asserted order is
        // resume, download, pause; the type prints as THEME for an activity opened with
        // EXTRA_THEME_KEY.
        ActivityController<ExampleDetailActivity> controller = controller("neon_butterfly", "home").setup();
        controller.get().buttonDownload.performClick();
        controller.pause();
        assertEquals("[resume THEME, download THEME, pause THEME]", mCalls.toString());
    }

    @Test
    public void backClosesTheScreen() {
        ExampleDetailActivity activity = controller("neon_butterfly", "home").setup().get();
        activity.onBackPressed();
        // Back does not finish the screen at once; finishing comes from main-thread work that runs
        // within the next 1000 ms of looper time.
        assertFalse(activity.isFinishing());
        idle(1000);
        assertTrue(activity.isFinishing());
    }

    /**
     * This synthesizes one gesture at x = 100: down at y = 10, moves to 60 and then to toY, and up
     * at toY, at 0, 10, 20 and 30 ms.
     */
    private static void drag(View view, int toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void dragDownFromTheTopClosesTheScreenOnlyPastTheThreshold() {
        ExampleDetailActivity activity = controller("neon_butterfly", "home").setup().get();
        View swipeLayout = activity.findViewById(R.id.layout_main);
        // Dragging to 80 is 70 px below the start, short of the close threshold.
        drag(swipeLayout, 80);
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // Sixty 16 ms steps, about 960 ms, each drawing the whole window into an off-screen
        // 320×480 bitmap, so the layout settles back before its top is checked.
        for (int i = 0; i < 60; i++) {
            idle(16);
            activity.getWindow().getDecorView().draw(frame);
        }
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.findViewById(R.id.container).getTop());

        // Dragging to 10 px above the bottom passes the threshold, and the screen finishes with no
        // idling needed.
        drag(swipeLayout, swipeLayout.getHeight() - 10);
        assertTrue(activity.isFinishing());
    }
}
