package com.mycompany.app.main.image;

import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.dialog.DialogDownBlob;
import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.dialog.DialogPreview;
import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MySizeFrame;
import com.mycompany.app.web.WebTransOcrCtrl;
import com.mycompany.app.zoom.ZoomImageAttacher;

import java.io.File;
import java.net.HttpURLConnection;

/**
 * Full-screen preview of one image, opened from the web page with EXTRA_PATH (a web address or a
 * local path) and EXTRA_REFERER.
 *
 * onCreate builds the screen and loads the image: MainImagePreview$14 for bitmaps,
 * MainImagePreview$16 for SVG pictures. The first load that arrives creates the zoom attacher
 * (MainImagePreview$19) and reads the size (MainImagePreview$28, shown by MainImagePreview$31).
 * Sharing and saving go through MainImagePreview$44. This class uses lambdas and named nested
 * classes only, so no anonymous class takes one of the parts' names.
 */
public class MainImagePreview extends MainActivity {
    /**
     * Set when the quick screen (request 1, which writes the start-page image) returns; the web
     * activity consumes it once and checks that the written image exists (WebViewActivity$58).
     */
    public static boolean mImagePending;
    public static boolean isPreviewOpen;

    public Context context;
    public String imagePath;
    public String referer;
    public String imageType;
    public boolean isWebUrl;

    // 뷰
    public FrameLayout mainLayout;
    public MySizeFrame imageFrame;
    public ImageView imageView;
    public MyCoverView coverView;
    public MyFadeFrame controlFrame;
    public TextView sizeView;
    public MyButtonImage firstButton;
    public MyButtonImage secondButton;
    public MyButtonImage thirdButton;
    public MyButtonImage fourthButton;
    public MyButtonImage fifthButton;
    public MyButtonImage sixthButton;
    public boolean hideFirstButton;
    public MyPopupMenu homePopup;

    // 이미지 로드
    public GlideRequests glideRequests;
    public RequestListener<Drawable> loadingDrawable = new ImageListener<>();
    public RequestListener<PictureDrawable> errorDrawable = new ImageListener<>();
    public ZoomImageAttacher zoomAttacher;

    // 크기 정보
    public int imageWidth;
    public int imageHeight;
    public long fileSize;
    public boolean sizeShown;
    public HttpURLConnection connection;
    public long serverDelayStart;

    // 공유, 다운로드
    public ShareTask shareTask;
    public boolean dialogShown;
    public boolean downStarted;
    public DialogDownUrl downUrlDialog;
    public DialogPreview previewDialog;
    public DialogSetDown setDownDialog;
    public String downUrl;
    public String downName;
    public String downMime;
    // What the download sheet's choice is for; empty for a plain save (MainImagePreview$35).
    public String pendingAction;
    // The item and download mode MainImagePreview$75 copies the cached image to.
    public MainUri.UriItem downUri;
    public int downIndex;
    public DialogDownBlob downBlobDialog;

    // 텍스트 인식: the sixth button's translation panel (MainImagePreview$11), its frame and the
    // button it points at. Nothing creates ocrFrame yet (the panel's attach, MainImagePreview$50$1,
    // is another version), so the button waits for it.
    public FrameLayout ocrFrame;
    public WebTransOcrCtrl ocrCtrl;
    public View ocrAnchor;

    /**
     * Runs the status and navigation bar step MainImagePreview$3; MainImagePreview$2 is its
     * posted form.
     */
    public static void applySystemUiFlags(MainImagePreview preview) {
        new MainImagePreview$3(preview).run();
    }

    // A single tap shows or hides the controls.
    public static void toggleControls(MainImagePreview preview) {
        MyFadeFrame frame = preview.controlFrame;
        if (frame != null) {
            frame.setFrameVisible(!frame.isFrameVisible());
        }
    }

    /**
     * The path handed to the quick, crop and editor screens, with the referer and type beside it.
     */
    public static String getImagePath(MainImagePreview preview) {
        return preview.imagePath;
    }

    /**
     * Loads the image again through Glide: share is true to share it, false to save it to path
     * (MainImagePreview$44). The cover shows until the result is in.
     */
    public static void startDownload(MainImagePreview preview, String path, boolean share) {
        if (preview.coverView != null) {
            preview.coverView.show(true);
        }
        new MainImagePreview$44(preview, path, share).run();
    }

    /**
     * Runs off the main thread (from MainImagePreview$28): reads the file and pixel size of a web
     * image through preview.connection. MainImagePreview$20 tells of a server that takes more than 5
     * seconds, MainImagePreview$29 closes the connection.
     */
    public static void loadRemoteSize(MainImagePreview preview) {
        preview.serverDelayStart = System.currentTimeMillis();
        if (preview.mainHandler != null) {
            preview.mainHandler.postDelayed(new MainImagePreview$20(preview), 5000);
        }
        try {
            preview.connection = MainUtil.openConnection(0, 0, preview.context, preview.imagePath,
                    preview.referer, false);
            if (preview.connection != null) {
                preview.connection.connect();
                preview.fileSize = preview.connection.getContentLengthLong();
                android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                com.mycompany.app.main.BitmapUtil.decodeStream(preview.connection.getInputStream(), options);
                preview.imageWidth = Math.max(options.outWidth, 0);
                preview.imageHeight = Math.max(options.outHeight, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new MainImagePreview$29(preview).run();
        preview.serverDelayStart = 0;
        preview.showSizeInfo();
    }

    /**
     * The download sheet's chosen address: kept for MainImagePreview$37, which hands it to the
     * download app picked in DialogSetDown.
     */
    public static void handleUrlSelected(MainImagePreview preview, String url, String name, String mime) {
        if (preview.isDialogShown()) {
            return;
        }
        preview.closeSetDownDialog();
        preview.downUrl = url;
        preview.downName = name;
        preview.downMime = mime;
        preview.dialogShown = true;
        MainApp.dialogShown = true;
        // Its dialogs follow the app theme (MainImagePreview$57); the preview is full screen.
        preview.setDownDialog = new DialogSetDown(preview, url, mime, MainApp.isDarkMode, preview.isLandscape(), true, 0,
                new MainImagePreview$37(preview));
        preview.setDownDialog.setOnDismissListener(new MainImagePreview$38(preview));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPreviewOpen = true;
        context = getApplicationContext();
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("EXTRA_PATH");
        referer = intent.getStringExtra("EXTRA_REFERER");
        // The key the preview hands the type on under (MainImagePreview$9, $10, $32).
        imageType = intent.getStringExtra("EXTRA_TYPE");
        isWebUrl = MainUtil.isWebUrl(imagePath);
        // Result slots: 1 for the quick screen (MainImagePreview$32), 13 for the editor
        // (MainImagePreview$10).
        launchActivity(null, 1);
        launchActivity(null, 13);

        mainLayout = new FrameLayout(this);
        // The OCR capture draws the image on this colour too (MainImagePreview$68$1$1).
        mainLayout.setBackgroundColor(PrefImage.mBackColor);

        imageFrame = new MySizeFrame(this);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageFrame.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainLayout.addView(imageFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        controlFrame = new MyFadeFrame(this);
        controlFrame.setTouchable(true);
        sizeView = new TextView(this);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        sizeView.setTextColor(Color.WHITE);
        sizeView.setVisibility(View.GONE);
        FrameLayout.LayoutParams sizeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sizeParams.gravity = Gravity.START | Gravity.TOP;
        sizeParams.topMargin = MainApp.frameMargin;
        sizeParams.setMarginStart(MainApp.frameMargin);
        controlFrame.addView(sizeView, sizeParams);

        // The six action buttons (save, share, home image, crop, edit, text); MainImagePreview$4
        // sets their listeners.
        LinearLayout buttonBar = new LinearLayout(this);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setBackgroundColor(0xA1000000);
        firstButton = addButton(buttonBar);
        secondButton = addButton(buttonBar);
        thirdButton = addButton(buttonBar);
        fourthButton = addButton(buttonBar);
        fifthButton = addButton(buttonBar);
        sixthButton = addButton(buttonBar);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        barParams.gravity = Gravity.START | Gravity.BOTTOM;
        controlFrame.addView(buttonBar, barParams);
        mainLayout.addView(controlFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        coverView = new MyCoverView(this, Color.WHITE, MainApp.COVER_SIZE, MainApp.coverWidth);
        coverView.setBackColor(0xA1000000);
        coverView.setVisibility(View.GONE);
        mainLayout.addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setContentView(mainLayout);
        initMainScreenOn(mainLayout);
        controlFrame.setAutoHide(true);
        new MainImagePreview$4(this).run();

        if (TextUtils.isEmpty(imagePath)) {
            showLoadError();
            return;
        }
        coverView.show(true);
        String mime = MainUtil.getMimeType(imagePath, null, imageType, true);
        if (Compress.isSvgType(mime)) {
            new MainImagePreview$16(this).run();
        } else {
            new MainImagePreview$14(this).run();
        }
    }

    public final MyButtonImage addButton(LinearLayout bar) {
        MyButtonImage button = new MyButtonImage(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        bar.addView(button, params);
        return button;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainHandler != null) {
            mainHandler.post(new MainImagePreview$2(this));
        }
    }

    @Override
    public void onLaunchResult(int requestId, int resultCode, Intent data) {
        // The quick screen gives no result code; the web activity checks that the image exists.
        if (requestId == 1) {
            mImagePending = true;
        }
    }

    @Override
    public void onDestroy() {
        isPreviewOpen = false;
        closeHomePopup();
        closeDownUrlDialog();
        closeDownBlobDialog();
        closePreviewDialog();
        closeSetDownDialog();
        if (shareTask != null) {
            shareTask.cancelled = true;
            shareTask = null;
        }
        if (connection != null) {
            runOnExecutor(new MainImagePreview$29(this));
        }
        if (zoomAttacher != null) {
            zoomAttacher.release();
            zoomAttacher = null;
        }
        if (controlFrame != null) {
            controlFrame.release();
        }
        if (coverView != null) {
            coverView.release();
        }
        glideRequests = null;
        context = null;
        super.onDestroy();
    }

    /**
     * Called once the image is shown: the zoom attacher is created once, and the size info is read
     * off the main thread.
     */
    public final void onImageLoaded() {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof PictureDrawable) {
            // Pictures are drawn through a software layer.
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (zoomAttacher == null) {
            zoomAttacher = new ZoomImageAttacher(imageView, new MainImagePreview$19(this));
        }
        runOnExecutor(new MainImagePreview$28(this));
    }

    /**
     * An image that cannot be loaded shows the error icon; a tap on it still shows or hides the
     * controls (MainImagePreview$27), as there is no zoom attacher to take it.
     */
    public final void showLoadError() {
        if (imageView == null) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.outline_error_dark_web_48);
        imageView.setOnClickListener(new MainImagePreview$27(this));
    }

    // Runs MainImagePreview$31 on the size view's thread.
    public final void showSizeInfo() {
        if (sizeView != null) {
            sizeView.post(new MainImagePreview$31(this));
        }
    }

    /**
     * Saves the loaded image to path off the main thread (MainImagePreview$47): from the loaded
     * file, or from the bitmap or picture.
     */
    public final void saveImage(String path, String filePath, Bitmap bitmap, PictureDrawable drawable) {
        runOnExecutor(new MainImagePreview$47(this, bitmap, drawable, path, filePath));
    }

    /**
     * Result of a save: path is the saved file, or null when the save failed. The type is not
     * read (every caller passes 0). The result dialog of PrefZone.downResultDialog is not part of
     * the program yet, so a toast tells the result.
     */
    public final void showDownResult(int type, String path) {
        runOnUiThread(() -> {
            if (coverView != null) {
                coverView.hide(true);
            }
            MainUtil.showToast(this, TextUtils.isEmpty(path) ? R.string.down_fail : R.string.down_complete);
        });
    }

    // Busy while the cover shows: a load, save or share is under way.
    public final boolean isBusy() {
        return coverView != null && coverView.isShowing();
    }

    /**
     * The gate checked before a dialog opens, so at most one is open at a time.
     */
    public final boolean isDialogShown() {
        return downUrlDialog != null || previewDialog != null || setDownDialog != null;
    }

    public final void closeDownUrlDialog() {
        if (downUrlDialog != null) {
            downUrlDialog.dismiss();
            downUrlDialog = null;
            dialogShown = false;
            MainUtil.setDialogMode(this, false);
        }
    }

    public final void closeDownBlobDialog() {
        if (downBlobDialog != null) {
            downBlobDialog.dismiss();
            downBlobDialog = null;
        }
    }

    public final void closePreviewDialog() {
        if (previewDialog != null) {
            previewDialog.dismiss();
            previewDialog = null;
        }
    }

    public final void closeSetDownDialog() {
        if (setDownDialog != null) {
            setDownDialog.dismiss();
            setDownDialog = null;
            dialogShown = false;
            MainUtil.setDialogMode(this, false);
        }
    }

    public final void closeHomePopup() {
        if (homePopup != null) {
            homePopup.dismiss();
            homePopup = null;
        }
    }

    /**
     * The home popup was dismissed: both fields holding it are cleared and the controls hide by
     * themselves again (MainImagePreview$8 stops that while the popup is up).
     */
    public final void releasePopupMenu() {
        popupMenu = null;
        homePopup = null;
        if (controlFrame != null) {
            controlFrame.setAutoHide(true);
        }
    }

    /**
     * Glide listener of the image loads (loadingDrawable for bitmaps, errorDrawable for SVG
     * pictures). Glide sets the image; this hides the cover and reports the result.
     */
    public class ImageListener<T> implements RequestListener<T> {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            if (coverView != null) {
                coverView.hide(true);
            }
            showLoadError();
            return true;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource,
                                       boolean isFirstResource) {
            if (coverView != null) {
                coverView.hide(true);
            }
            // Glide sets the image after this returns.
            if (imageView != null) {
                imageView.post(MainImagePreview.this::onImageLoaded);
            }
            return false;
        }
    }

    /**
     * Shares the loaded image: the loaded file as it is, or the bitmap or picture written to a
     * temporary PNG file first. A newer share sets cancelled on this one.
     */
    public static class ShareTask extends MyAsyncTask {
        public final MainImagePreview preview;
        public final String path;
        public final File file;
        public final Bitmap bitmap;
        public final PictureDrawable drawable;
        public String sharePath;
        public String shareMime;

        public ShareTask(MainImagePreview preview, String path, File file, Bitmap bitmap, PictureDrawable drawable) {
            this.preview = preview;
            this.path = path;
            this.file = file;
            this.bitmap = bitmap;
            this.drawable = drawable;
        }

        @Override
        public void doInBackground() {
            if (file != null) {
                sharePath = file.getPath();
                shareMime = "image/*";
                return;
            }
            Bitmap image = drawable != null ? MainUtil.drawableToBitmap(drawable, 0) : bitmap;
            String target = MainUtil.getTempPath(preview.context);
            if (target != null && MainUtil.saveBitmap(preview.context, image, target + ".png")) {
                sharePath = target + ".png";
                shareMime = "image/png";
            }
        }

        @Override
        public void onPostExecute() {
            if (preview.shareTask == this) {
                preview.shareTask = null;
            }
            if (preview.coverView != null) {
                preview.coverView.hide(true);
            }
            if (TextUtils.isEmpty(sharePath) || !MainUtil.shareFile(preview, sharePath, shareMime)) {
                MainUtil.showToast(preview, R.string.image_fail);
            }
        }
    }
}
