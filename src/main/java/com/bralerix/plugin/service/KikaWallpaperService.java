/*
 * Draws a live wallpaper: a background image with a flying object on top that follows the user's
 * finger. For each wallpaper the engine builds both in onCreate and starts an AnimationThread that
 * draws a Scene onto the surface holder. Touches steer the flying object, visibility changes pause
 * or resume the thread, and a surface size change starts the background at that size.
 */
package com.bralerix.plugin.service;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.bralerix.plugin.BackgroundImage;
import com.bralerix.plugin.R;
import com.bralerix.plugin.lv_animation.AnimationThread;
import com.bralerix.plugin.lv_obj.FlyObj;

import java.util.ArrayList;
import java.util.List;

public class KikaWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new UIWidgetWallpaperEngine();
    }

    public class UIWidgetWallpaperEngine extends Engine implements SurfaceHolder.Callback {

        private Handler mHandler;

        private FlyObj mButterfly;
        private BackgroundImage mBackgroundImage;

        private int mSurfaceViewWidth;
        private int mSurfaceViewHeight;

        private AnimationThread mAnimationThread;

        private SurfaceHolder mSurfaceHolder;


        public UIWidgetWallpaperEngine() {

        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);

            // Coordinates are truncated to ints; for example, a touch at 120.7 becomes 120.
            int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Down and move both call start with the current point, so the target follows
                    // the finger as it moves; lifting the finger stops the object.
                    if (mButterfly != null) {
                        mButterfly.start(x, y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mButterfly != null) {
                        mButterfly.stop();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            // Without this call the engine receives no onTouchEvent calls.
            setTouchEventsEnabled(true);

            List<Integer> imgList = new ArrayList<Integer>();

            mHandler = new Handler();
            mBackgroundImage = new BackgroundImage(getApplicationContext());
            mButterfly = new FlyObj(getApplicationContext());
            surfaceHolder.setFormat(PixelFormat.RGBA_8888);

            imgList.add(R.drawable.flying_obj_background_img);
            mBackgroundImage.setImageResIdList(imgList);

            mSurfaceHolder = surfaceHolder;
            // Registers the engine so that surfaceChanged receives the surface's width and height.
            mSurfaceHolder.addCallback(this);

            // The scene draws the background first and the flying object second, so the object
            // appears on top. It is an anonymous subclass of Scene, which may call Scene's private
            // constructor because both are nested in the same top-level class.
            mAnimationThread = new AnimationThread(mSurfaceHolder, new Scene() {
                @Override
                public synchronized void draw(Canvas canvas) {
                    if (mBackgroundImage != null) {
                        mBackgroundImage.draw(canvas);
                    }
                    mButterfly.draw(canvas);
                }
            });
            mAnimationThread.start();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The thread holds the surface holder and the scene; it ends when interrupted.
            mAnimationThread.interrupt();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                mAnimationThread.resumeThread();
            } else {
                // Hiding the wallpaper pauses the thread rather than ending it; only onDestroy
                // interrupts it.
                mAnimationThread.pauseThread();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mSurfaceViewWidth = width;
            mSurfaceViewHeight = height;

            // The background is sized only here, once the surface's dimensions are known.
            mBackgroundImage.start(mSurfaceViewWidth, mSurfaceViewHeight);

            // Locks and posts the canvas without drawing on it, which pushes one frame to the
            // surface after each size change.
            Canvas canvas = mSurfaceHolder.lockCanvas();
            mSurfaceHolder.unlockCanvasAndPost(canvas);
        }

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {

			}
		}

    /**
     * Base drawing callback for AnimationThread; its own draw does nothing. It is an inner class
     * with a private constructor, so only code nested in KikaWallpaperService can create one.
     */
    public class Scene {
			private Scene() {
			}

			public synchronized void draw(Canvas canvas) {
			}
		}

}
