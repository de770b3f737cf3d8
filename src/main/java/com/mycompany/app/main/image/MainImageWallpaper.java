/*
 * Shows an image full screen and can set it as the system wallpaper. onCreate builds the image, a
 * two-button bar and a progress cover, then starts loadImage. Glide reports a bitmap or null to
 * onImageLoaded, which keeps it in imageBitmap and enables apply. applyWallpaper writes
 * imageBitmap on the executor and reports the result on the main thread. The cover shows during
 * both the load and the apply. The screen closes on a failed load, an empty path or a successful
 * apply.
 */
package com.mycompany.app.main.image;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.GlideApp;
import com.mycompany.app.view.MyCoverView;

/**
 * Sets an image as the phone's wallpaper (the image preview's home menu, "phone home"). The
 * image of EXTRA_PATH (a web address loaded with EXTRA_REFERER, or a local path; EXTRA_TYPE tells
 * an SVG) shows as the wallpaper would crop it; apply hands it to the WallpaperManager.
 */
public class MainImageWallpaper extends MainActivity {
    public String imagePath;
    public String referer;
    public String imageType;
    public ImageView imageView;
    public MyCoverView coverView;
    public TextView applyView;
    public Bitmap imageBitmap;
    /**
     * True while a wallpaper write is running; a second tap on apply returns at once.
     */
    public boolean applying;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("EXTRA_PATH");
        referer = intent.getStringExtra("EXTRA_REFERER");
        imageType = intent.getStringExtra("EXTRA_TYPE");

        FrameLayout mainLayout = new FrameLayout(this);
        mainLayout.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        // CENTER_CROP fills the screen and trims the overflow, so the preview is cut to the
        // screen's shape.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mainLayout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout buttonBar = new LinearLayout(this);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setBackgroundColor(0xA1000000);
        TextView cancelView = addButton(buttonBar, R.string.cancel);
        cancelView.setOnClickListener(v -> finish());
        applyView = addButton(buttonBar, R.string.apply);
        // Stays off until onImageLoaded has a valid bitmap, so apply never runs on an image that
        // has not loaded.
        applyView.setEnabled(false);
        applyView.setOnClickListener(v -> applyWallpaper());
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                MainApp.barHeight, Gravity.BOTTOM);
        mainLayout.addView(buttonBar, barParams);

        // Added last, so it draws above both the image and the button bar.
        coverView = new MyCoverView(this, Color.WHITE, MainApp.COVER_SIZE, MainApp.coverWidth);
        coverView.setBackColor(0xA1000000);
        coverView.setVisibility(View.GONE);
        mainLayout.addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(mainLayout);

        // The views are already set, so the toast shows over a built screen; the return keeps
        // loadImage from running with no path.
        if (TextUtils.isEmpty(imagePath)) {
            MainUtil.showToast(this, R.string.invalid_path);
            finish();
            return;
        }
        // Hidden again by onImageLoaded, whether or not the load succeeded.
        coverView.show(true);
        loadImage();
    }

    /**
     * A width of 0 with weight 1 gives each button an equal share of the bar's width.
     */
    public final TextView addButton(LinearLayout bar, int text) {
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        view.setText(text);
        bar.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        return view;
    }

    // Web images go with the page's referer; SVG pictures are drawn into a bitmap.
    public final void loadImage() {
        // A web address becomes a Glide model that carries the page's referer; any other path goes
        // to Glide as the plain string.
        Object model = URLUtil.isNetworkUrl(imagePath) ? MainUtil.getGlideUrl(this, imagePath, referer) : imagePath;
        String mime = MainUtil.getMimeType(imagePath, null, imageType, true);
        // Glide cannot decode SVG into a Bitmap here, so it loads a PictureDrawable and draws that
        // into a bitmap; the return skips the bitmap load below.
        if (Compress.isSvgType(mime)) {
            GlideApp.with(this).as(PictureDrawable.class).load(model).into(new CustomTarget<PictureDrawable>() {
                @Override
                public void onResourceReady(PictureDrawable resource, Transition<? super PictureDrawable> transition) {
                    onImageLoaded(MainUtil.drawableToBitmap(resource, 0));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // A failure passes null, which onImageLoaded treats like an invalid bitmap and
                    // closes the screen.
                    onImageLoaded(null);
                }
            });
            return;
        }
        GlideApp.with(this).asBitmap().load(model).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                onImageLoaded(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                onImageLoaded(null);
            }
        });
    }

    // A failed image is told and the screen closes; a loaded one can be applied.
    public final void onImageLoaded(Bitmap bitmap) {
        // Null-checked because the cover may not have been made when this runs.
        if (coverView != null) {
            coverView.hide(true);
        }
        // A null or unusable bitmap leaves apply disabled and closes the screen with a toast.
        if (!MainUtil.isValidBitmap(bitmap)) {
            MainUtil.showToast(this, R.string.image_fail);
            finish();
            return;
        }
        imageBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        applyView.setEnabled(true);
    }

    // The wallpaper is set off the main thread; the result is told and the screen closes.
    public final void applyWallpaper() {
        Bitmap bitmap = imageBitmap;
        // The bitmap is read into a local first, so the background task uses the one checked here.
        if (applying || !MainUtil.isValidBitmap(bitmap)) {
            return;
        }
        applying = true;
        coverView.show(true);
        // WallpaperManager.setBitmap can be slow, so it runs off the main thread; the UI is
        // touched only in the runOnUiThread block.
        runOnExecutor(() -> {
            boolean done;
            try {
                // Any exception from the write counts as a failure.
                WallpaperManager.getInstance(getApplicationContext()).setBitmap(bitmap);
                done = true;
            } catch (Exception e) {
                done = false;
            }
            // done is assigned in both try and catch, so it is not effectively final; the lambda
            // needs this final copy.
            boolean result = done;
            runOnUiThread(() -> {
                // Cleared on the main thread, so a failed apply can be tapped again.
                applying = false;
                if (coverView != null) {
                    coverView.hide(true);
                }
                MainUtil.showToast(this, result ? R.string.success : R.string.fail);
                // Only a successful write closes the screen; after a failure the preview stays
                // with the fail toast.
                if (result) {
                    finish();
                }
            });
        });
    }
}
