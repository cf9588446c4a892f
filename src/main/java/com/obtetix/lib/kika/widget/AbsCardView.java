/*
 * Base card view that shows a remote image in a CardView and toggles an optional ad tag around the
 * image load. Each constructor calls init, which subclasses override to inflate their layout and
 * assign mImageView and mTextAdTag before calling super.init to apply elevation and corner radius.
 * setResource goes through buildResUi, which a subclass may override to choose a different URL,
 * and ends in setImage. There Glide loads the image, and its listener shows the ad tag only after
 * a successful load.
 */
package com.obtetix.lib.kika.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.obtetix.lib.R;
import com.obtetix.lib.kika.glide.ImeGlideModule;
import com.obtetix.lib.kika.model.Recommend;

public class AbsCardView extends CardView {

    /**
     * Left null here; a subclass's init must assign it, because setImage loads into it.
     */
    protected ImageView mImageView;
    /**
     * May stay null; every use in this class checks for null first.
     */
    protected AppCompatTextView mTextAdTag;
    /**
     * Read when a load finishes, so a change applies to the next image that finishes loading.
     */
    protected boolean mDisableAdTag = false;

    public AbsCardView(Context context) {
        super(context);
        init(context);
    }

    public AbsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs inside the superclass constructor, before a subclass's own field initializers; a
     * subclass field given an initializer would overwrite what its init assigned.
     */
    protected void init(Context context) {
        setCardElevation(getCardElevation(context));
        setRadius(getCardRadius(context));
    }

    /**
     * getDimensionPixelSize rounds the elevation to whole pixels, while the radius below keeps the
     * fractional value.
     */
    protected float getCardElevation(@NonNull Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.card_view_elevation);
    }

    protected float getCardRadius(@NonNull Context context) {
        return context.getResources().getDimension(R.dimen.card_view_corner_radius);
    }

    public void setDisableAdTag(boolean disable) {
        this.mDisableAdTag = disable;
    }

    public void setResource(@NonNull Recommend res) {
        buildResUi(res, null);
    }

    public void setResource(@NonNull Recommend res, @Nullable ResourceReadyListener resReadyListener) {
        buildResUi(res, resReadyListener);
    }

    protected void buildResUi(Recommend res, @Nullable ResourceReadyListener resReadyListener) {
        setImage(res.image, resReadyListener);
    }

    public void setImage(String url, @Nullable final ResourceReadyListener resReadyListener) {
        // hide ad tag until the image is loaded
        if (mTextAdTag != null) {
            mTextAdTag.setVisibility(View.GONE);
        }

        // DiskCacheStrategy.RESULT caches the center-cropped result. The image_place_holder color
        // fills the view both while loading and on error.
        Glide.with(getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.color.image_place_holder)
                .placeholder(R.color.image_place_holder)
                .centerCrop()
                .listener(new ImeGlideModule.ImeRequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // keep ad tag hidden when loading fails
                        if (mTextAdTag != null) {
                            mTextAdTag.setVisibility(View.GONE);
                        }
                        return super.onException(e, model, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (mTextAdTag != null) {
                            mTextAdTag.setVisibility(mDisableAdTag ? View.GONE : View.VISIBLE);
                        }
                        if (resReadyListener != null) {
                            resReadyListener.onResourceReady(resource);
                        }
                        // In Glide, a listener that returns true stops the drawable being set on
                        // the view, so the value from ImeRequestListener decides that;
                        // resReadyListener has already been called either way.
                        return super.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                    }
                })
                .into(mImageView);
    }

    public interface ResourceReadyListener {
        void onResourceReady(Drawable drawable);
    }
}
