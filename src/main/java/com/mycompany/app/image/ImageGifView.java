package com.mycompany.app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.view.GlideApp;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyFadeListener;
import com.mycompany.app.view.MyImageView;

/**
 * Plays the animated GIF of a web page in the image viewer, over the pages. The page's still
 * image shows until the GIF is loaded; a GIF that cannot be loaded leaves the still image
 * (GifListener.onGifFrame). The GIF plays once, or over and over with keep; a tap closes the view,
 * and once it has faded out the viewer takes it away (onGifClose).
 */
public class ImageGifView extends MyFadeFrame {
    public interface GifListener {
        // done: the GIF played to its end; otherwise it starts playing.
        void onGifState(boolean done);

        // The GIF could not be played: the still image of the page for view.
        void onGifFrame(MyImageView view);

        void onGifClose();
    }

    public MyImageView imageView;
    public GifListener gifListener;
    public GifDrawable gifDrawable;
    public Animatable2Compat.AnimationCallback animCallback;
    public boolean released;

    public ImageGifView(Context context) {
        super(context);
    }

    // Builds the view before it is added to the viewer: the image and the fade that ends in close.
    public final void prepareView() {
        setBackgroundColor(PrefImage.mBackColor);
        imageView = new MyImageView(getContext(), 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> hide(true));
        setListener(new MyFadeListener() {
            @Override
            public void onFadeChanged(boolean show, boolean animate) {
            }

            @Override
            public void onFadeEnd(boolean show) {
                if (!show && gifListener != null) {
                    gifListener.onGifClose();
                }
            }
        });
    }

    /**
     * Shows bitmap (the still page, may be null) and loads the GIF at path with the page's
     * referer; keep plays it over and over.
     */
    public final void loadImage(Activity activity, String path, String referer, Bitmap bitmap, boolean keep,
            GifListener listener) {
        gifListener = listener;
        if (imageView == null || activity == null) {
            return;
        }
        if (MainUtil.isValidBitmap(bitmap)) {
            imageView.setImageBitmap(bitmap);
        }
        reset(true);
        GlideApp.with(activity).asGif().load(MainUtil.getGlideUrl(activity, path, referer))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target,
                            boolean isFirstResource) {
                        if (!released && gifListener != null) {
                            gifListener.onGifFrame(imageView);
                        }
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        if (released) {
                            return true;
                        }
                        startGif(resource, keep);
                        return false;
                    }
                }).into(imageView);
    }

    public final void startGif(GifDrawable drawable, boolean keep) {
        gifDrawable = drawable;
        drawable.setLoopCount(keep ? GifDrawable.LOOP_FOREVER : 1);
        animCallback = new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable d) {
                if (!released && gifListener != null) {
                    gifListener.onGifState(true);
                }
            }
        };
        drawable.registerAnimationCallback(animCallback);
        if (gifListener != null) {
            gifListener.onGifState(false);
        }
    }

    @Override
    public void release() {
        released = true;
        GifDrawable drawable = gifDrawable;
        gifDrawable = null;
        if (drawable != null) {
            if (animCallback != null) {
                drawable.unregisterAnimationCallback(animCallback);
            }
            drawable.stop();
        }
        animCallback = null;
        gifListener = null;
        setOnClickListener((View.OnClickListener) null);
        super.release();
    }
}
