package com.mycompany.app.main.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.crop.CropImageView;
import com.mycompany.app.dialog.DialogDownEdit;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyGlideTarget;

import java.io.File;

/**
 * Crops an image (the image preview's crop button). The image of EXTRA_PATH (a web address loaded
 * with EXTRA_REFERER, or a local path; EXTRA_TYPE tells an SVG), or else of the intent's data URI,
 * shows in a CropImageView; save (SaveClick) asks a name through DialogDownEdit and writes the
 * framed part there (CropperDownPageListener, SaveTask). A URI has no name to offer, so its crop
 * goes straight to savePath in the download folder.
 */
public class MainImageCropper extends MainActivity {
    public Context context;
    public String imageUrl;
    public String imageType;
    public String referer;
    public String savePath;
    // What LoadImage and LoadSvg take, each once.
    public String loadPath;
    public Uri loadUri;
    public String svgPath;
    public GlideRequests glideRequests;
    public ImageTarget imageTarget;
    public SvgTarget svgTarget;
    public CropImageView cropView;
    public View controlView;
    public MyCoverView coverView;
    public DialogDownEdit downEditDialog;
    public boolean loadFailed;
    public boolean isBusy;
    public boolean saveRequested;

    /**
     * Puts a loaded image into the crop view.
     */
    public static class ImageTarget extends MyGlideTarget<Bitmap> {
        public final MainImageCropper cropper;

        public ImageTarget(MainImageCropper cropper) {
            this.cropper = cropper;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            cropper.onImageLoaded(resource);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            cropper.onImageLoaded(null);
        }
    }

    /**
     * Draws a loaded SVG into a bitmap of its own size for the crop view.
     */
    public static class SvgTarget extends MyGlideTarget<PictureDrawable> {
        public final MainImageCropper cropper;

        public SvgTarget(MainImageCropper cropper) {
            this.cropper = cropper;
        }

        @Override
        public void onResourceReady(@NonNull PictureDrawable resource, @Nullable Transition<? super PictureDrawable> transition) {
            cropper.onImageLoaded(MainUtil.drawableToBitmap(resource, 0));
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            cropper.onImageLoaded(null);
        }
    }

    /**
     * Writes the crop to path in the background: the bitmap given, or without one the crop view's
     * framed part. The result is told; a saved crop closes the screen.
     */
    public static class SaveTask extends MyAsyncTask {
        public final MainImageCropper cropper;
        public final String path;
        public Bitmap bitmap;
        public boolean saved;

        public SaveTask(MainImageCropper cropper, String path, Bitmap bitmap) {
            this.cropper = cropper;
            this.path = path;
            this.bitmap = bitmap;
        }

        @Override
        public void onPreExecute() {
            cropper.isBusy = true;
            if (bitmap == null && cropper.cropView != null) {
                bitmap = cropper.cropView.getCroppedImage();
            }
            if (cropper.coverView != null) {
                cropper.coverView.show(true);
            }
        }

        @Override
        public void doInBackground() {
            saved = MainUtil.saveBitmap(cropper.context, bitmap, path);
        }

        @Override
        public void onPostExecute() {
            cropper.isBusy = false;
            if (cropper.coverView != null) {
                cropper.coverView.hide(true);
            }
            MainUtil.showToast(cropper, saved ? R.string.save_success : R.string.save_fail);
            if (saved) {
                cropper.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("EXTRA_PATH");
        imageType = intent.getStringExtra("EXTRA_TYPE");
        referer = intent.getStringExtra("EXTRA_REFERER");
        imageTarget = new ImageTarget(this);
        svgTarget = new SvgTarget(this);

        FrameLayout mainLayout = new FrameLayout(this);
        mainLayout.setBackgroundColor(Color.BLACK);
        cropView = new CropImageView(this);
        FrameLayout.LayoutParams cropParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        cropParams.bottomMargin = MainApp.barHeight;
        mainLayout.addView(cropView, cropParams);

        LinearLayout buttonBar = new LinearLayout(this);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setBackgroundColor(0xA1000000);
        TextView cancelView = addButton(buttonBar, R.string.cancel);
        cancelView.setOnClickListener(v -> finish());
        TextView saveView = addButton(buttonBar, R.string.save);
        saveView.setOnClickListener(new SaveClick(this));
        controlView = buttonBar;
        mainLayout.addView(buttonBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                MainApp.barHeight, Gravity.BOTTOM));

        coverView = new MyCoverView(this, Color.WHITE, MainApp.COVER_SIZE, MainApp.coverWidth);
        coverView.setBackColor(0xA1000000);
        coverView.setVisibility(View.GONE);
        mainLayout.addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(mainLayout);

        if (TextUtils.isEmpty(imageUrl)) {
            loadUri = intent.getData();
            if (loadUri == null) {
                MainUtil.showToast(this, R.string.invalid_path);
                finish();
                return;
            }
            String downPath = MainUri.getDownPath();
            if (!TextUtils.isEmpty(downPath)) {
                savePath = new File(downPath, "crop_" + System.currentTimeMillis() + ".png").getPath();
            }
        }
        coverView.show(true);
        String mime = MainUtil.getMimeType(imageUrl, null, imageType, true);
        if (!TextUtils.isEmpty(imageUrl) && Compress.isSvgType(mime)) {
            svgPath = imageUrl;
            new LoadSvg(this).run();
        } else {
            loadPath = imageUrl;
            new LoadImage(this).run();
        }
    }

    public final TextView addButton(LinearLayout bar, int text) {
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        view.setText(text);
        bar.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        return view;
    }

    // A failed image is told and stays failed: save then only tells it again.
    public final void onImageLoaded(Bitmap bitmap) {
        if (coverView != null) {
            coverView.hide(true);
        }
        if (!MainUtil.isValidBitmap(bitmap)) {
            loadFailed = true;
            MainUtil.showToast(this, R.string.image_fail);
            return;
        }
        if (cropView != null) {
            cropView.setImageBitmap(bitmap);
        }
    }

    // The crop is taken as the frame stands: a touch still on the frame ends here.
    public final void prepareSave() {
        if (cropView != null) {
            cropView.cancelTouch();
        }
    }
}
