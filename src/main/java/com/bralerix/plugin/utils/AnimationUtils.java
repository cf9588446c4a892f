/*
 * Builds an endlessly repeating diagonal nudge for a view: it slides from its laid-out position
 * left and up by offset pixels over duration milliseconds, then jumps back to zero and repeats
 * until cancelled.
 */
package com.bralerix.plugin.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.view.View;

public class AnimationUtils {
    @NonNull
    public static ValueAnimator getFingerTranslationAnimation(@NonNull View view, int offset, int duration) {
        // Negating offset gives up-left motion; offset 20 ends each cycle at (-20, -20).
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, -offset);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, -offset);
        ValueAnimator translateAnimation = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        translateAnimation.setDuration(duration);
        translateAnimation.setRepeatCount(ValueAnimator.INFINITE);
        translateAnimation.setRepeatMode(ValueAnimator.RESTART);
        return translateAnimation;
    }
}
