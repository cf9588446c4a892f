/*
 * A daemon thread that locks the surface canvas, lets the scene draw, posts the frame and sleeps
 * for one interval, until it is interrupted. pauseThread and resumeThread flip a flag under the
 * thread's own monitor. The loop waits on that monitor while the flag is set, and notifyAll in
 * resumeThread wakes it.
 */
package com.bralerix.plugin.lv_animation;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.bralerix.plugin.service.KikaWallpaperService;

/**
 * Draws the scene onto the wallpaper surface at a steady frame rate until interrupted; while
 * paused it waits and draws nothing.
 */
public class AnimationThread extends Thread {
    /**
     * 1000 / 30 is integer division, so each frame sleeps 33 ms on top of the time drawing takes.
     */
    private static final long FRAME_INTERVAL_MS = 1000 / 30;

    private final SurfaceHolder mSurfaceHolder;
    private final KikaWallpaperService.Scene mScene;
    private boolean mPaused;

    public AnimationThread(SurfaceHolder surfaceHolder, KikaWallpaperService.Scene scene) {
        super("AnimationThread");
        mSurfaceHolder = surfaceHolder;
        mScene = scene;
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                synchronized (this) {
                    while (mPaused) {
                        // wait releases the monitor so resumeThread can take it, and an interrupt
                        // here ends the loop through InterruptedException.
                        wait();
                    }
                }
                Canvas canvas = mSurfaceHolder.lockCanvas();
                // lockCanvas may return null, for example before the surface is ready; that frame
                // is skipped, but the sleep still runs.
                if (canvas != null) {
                    try {
                        mScene.draw(canvas);
                    } finally {
                        // Posting in finally unlocks the surface even if the scene throws.
                        mSurfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
                Thread.sleep(FRAME_INTERVAL_MS);
            }
        } catch (InterruptedException ignored) {
        }
    }

    public synchronized void pauseThread() {
        mPaused = true;
    }

    public synchronized void resumeThread() {
        mPaused = false;
        notifyAll();
    }
}
