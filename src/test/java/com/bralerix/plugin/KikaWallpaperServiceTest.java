/*
 * Checks what the live-wallpaper engine draws into a 120 by 200 BitmapSurfaceHolder: a background
 * fill, a butterfly colour under the finger while it is down, and no frames while hidden or after
 * destroy. setUp creates the engine, reports the surface size and waits for two frames. Each touch
 * waits for two more, so pixels read afterwards come from frames drawn after the event.
 */
package com.bralerix.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.bralerix.plugin.service.KikaWallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KikaWallpaperServiceTest {
    /**
     * Exact colours the engine is expected to draw; Color.rgb sets full alpha, so pixels compare
     * as whole ARGB ints.
     */
    private static final int BACKGROUND = Color.rgb(13, 27, 82);
    private static final int BUTTERFLY = Color.rgb(255, 152, 0);

    private WallpaperService.Engine mEngine;
    private BitmapSurfaceHolder mHolder;

    @Before
    public void setUp() throws Exception {
        KikaWallpaperService service = Robolectric.setupService(KikaWallpaperService.class);
        mEngine = service.onCreateEngine();
        mHolder = new BitmapSurfaceHolder(120, 200);
        mEngine.onCreate(mHolder);
        mHolder.callback.surfaceChanged(mHolder, PixelFormat.RGBA_8888, 120, 200);
        assertTrue(mHolder.awaitFrames(2, 5000));
    }

    private void touch(int action, int x, int y) throws InterruptedException {
        mEngine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        assertTrue(mHolder.awaitFrames(2, 5000));
    }

    @Test
    public void backgroundCoversTheSurface() {
        assertEquals(BACKGROUND, mHolder.pixel(0, 0));
        // Two far corners and the centre, so the fill covers the whole surface up to its last
        // pixel.
        assertEquals(BACKGROUND, mHolder.pixel(119, 199));
        assertEquals(BACKGROUND, mHolder.pixel(60, 100));
    }

    @Test
    public void butterflyFollowsTheFingerUntilUp() throws Exception {
        touch(MotionEvent.ACTION_DOWN, 30, 40);
        assertEquals(BUTTERFLY, mHolder.pixel(30, 40));

        touch(MotionEvent.ACTION_MOVE, 80, 150);
        assertEquals(BUTTERFLY, mHolder.pixel(80, 150));
        // The first spot is background again, so the earlier butterfly is painted over on each
        // frame.
        assertEquals(BACKGROUND, mHolder.pixel(30, 40));

        touch(MotionEvent.ACTION_UP, 80, 150);
        assertEquals(BACKGROUND, mHolder.pixel(80, 150));
    }

    @Test
    public void hiddenWallpaperDrawsNoFrames() throws Exception {
        mEngine.onVisibilityChanged(false);
        // Lets a frame already in progress finish before the count is taken.
        Thread.sleep(100);
        int frames = mHolder.frames();
        // No frame in 300 ms and an unchanged count show drawing stopped; showing the wallpaper
        // again must restart it.
        assertFalse(mHolder.awaitFrames(1, 300));
        assertEquals(frames, mHolder.frames());

        mEngine.onVisibilityChanged(true);
        assertTrue(mHolder.awaitFrames(2, 5000));
    }

    @Test
    public void destroyedEngineStopsDrawing() throws Exception {
        mEngine.onDestroy();
        Thread.sleep(100);
        assertFalse(mHolder.awaitFrames(1, 300));
    }
}
