package com.obtetix.lib.utils;

import android.view.Gravity;

public class ViewUtils {
    /**
     * Corner of an image where its ad tag sits, as Gravity bits.
     */
    public enum AdTagPosition {
        /**
         * START and END, not LEFT and RIGHT, so in right-to-left layouts the tag takes the
         * mirrored corner.
         */
        TOP_LEFT(Gravity.TOP | Gravity.START),
        TOP_RIGHT(Gravity.TOP | Gravity.END),
        BOTTOM_LEFT(Gravity.BOTTOM | Gravity.START),
        BOTTOM_RIGHT(Gravity.BOTTOM | Gravity.END);

        private final int mPosition;

        AdTagPosition(int position) {
            mPosition = position;
        }

        public int getPosition() {
            return mPosition;
        }
    }
}
