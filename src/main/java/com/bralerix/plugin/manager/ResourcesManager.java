package com.bralerix.plugin.manager;

import android.content.Context;
import android.support.annotation.DrawableRes;

import com.bralerix.plugin.R;

public class ResourcesManager {
    /**
     * The blurred background of the lock screen.
     */
    @DrawableRes
    public static int getMainLockerBlurImgResId(Context context) {
        // The context is not used; every caller gets the same drawable.
        return R.drawable.main_locker_blur_img;
    }
}
