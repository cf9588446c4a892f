/*
 * Holds a Glide request listener that logs failed loads and consumes neither callback.
 */
package com.obtetix.lib.kika.glide;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obtetix.lib.utils.LogUtils;

public class ImeGlideModule {
    /**
     * Logs failed loads; both callbacks return false, so Glide still updates the target.
     */
    public static class ImeRequestListener<T, R> implements RequestListener<T, R> {
        @Override
        public boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource) {
            // Glide can report a failure with a null exception, so only non-null ones are logged.
            if (e != null) {
                LogUtils.error(e);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }
}
