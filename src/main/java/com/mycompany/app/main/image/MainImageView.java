package com.mycompany.app.main.image;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.URLUtil;

import androidx.appcompat.widget.AppCompatImageView;

import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyAreaView;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.zoom.ZoomImageAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Image view of the quick image screen. It loads one picture (a path, uri or web address) off
 * the main thread and shows it. While the screen has handed it the crop views (setCropViews), the
 * picture can be zoomed and moved under the crop area; without them it keeps the scale type the
 * screen gave it. isLoading and isFailed tell the screen the load state; the fade fields belong to
 * the screen's fade-out of this view when it leaves crop mode.
 */
public class MainImageView extends AppCompatImageView implements ZoomImageAttacher.AttacherListener {

    public interface MainImageListener {
        // The shown picture was zoomed or moved.
        void onImageChanged();

        // A picture was loaded from its source.
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * The source of the picture: a path or uri, the page it came from and its mime type.
     */
    public static class ZoomItem {
        public String path;
        public String referer;
        public String type;
    }

    public MainActivity activity;
    public MainImageListener listener;
    public ZoomItem zoomItem;
    public boolean isLoading;
    public boolean isFailed;

    // 크롭 모드에서만 있음
    public MyFadeFrame fadeFrame;
    public ZoomImageAttacher attacher;

    // The screen's fade-out when crop mode ends.
    public ValueAnimator fadeAnim;
    public float fadeAlpha;
    public boolean fadeCanceled;

    public MainImageView(Context context) {
        super(context);
    }

    /**
     * Joins the view to its screen and listener, and starts loading zoomItem when the screen set
     * one before (a path passed in the intent). The flag and the number (true, 1 or 2) are what
     * the screen passes; nothing in the code shows a use of them here.
     */
    public void init(MainActivity mainActivity, boolean flag, int index, MainImageListener imageListener) {
        activity = mainActivity;
        listener = imageListener;
        if (zoomItem != null && !TextUtils.isEmpty(zoomItem.path)) {
            loadItem(zoomItem);
        }
    }

    /**
     * Loads a picked picture. The uri, when given, is the source; otherwise the path is.
     */
    public void setImageUri(Uri uri, String path, String referer, String type) {
        ZoomItem item = new ZoomItem();
        item.path = uri != null ? uri.toString() : path;
        item.referer = referer;
        item.type = type;
        zoomItem = item;
        if (TextUtils.isEmpty(item.path)) {
            showFailed();
            return;
        }
        loadItem(item);
    }

    /**
     * Decodes the item's picture (a file or content address; web ones through the image loader) on
     * the screen's executor and shows it on the main thread. A result that arrives after another
     * load started, or after release, is dropped.
     */
    public void loadItem(final ZoomItem item) {
        final MainActivity mainActivity = activity;
        if (mainActivity == null) {
            return;
        }
        isLoading = true;
        isFailed = false;
        final Context context = mainActivity.getApplicationContext();
        mainActivity.runOnExecutor(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    if (URLUtil.isNetworkUrl(item.path)) {
                        MainItem.ViewItem viewItem = new MainItem.ViewItem();
                        viewItem.path = item.path;
                        viewItem.referer = item.referer;
                        bitmap = ImageLoader.getInstance().loadImageSync(item.path, CompressDownloader.getOptions(null, viewItem));
                    } else {
                        bitmap = MainUtil.loadBitmap(context, item.path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity == null || zoomItem != item) {
                            return;
                        }
                        if (!MainUtil.isValidBitmap(result)) {
                            showFailed();
                            return;
                        }
                        setBitmap(result);
                        if (listener != null) {
                            listener.onBitmapLoaded(result);
                        }
                    }
                });
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        isLoading = false;
        isFailed = false;
        setImageBitmap(bitmap);
        // A new picture starts again at its fit under the crop area.
        if (attacher != null) {
            attacher.update();
        }
    }

    /**
     * The picture as the view shows it (zoomed and moved under the crop area), or null before the
     * view is laid out.
     */
    public Bitmap getImageBitmap() {
        return MainUtil.getViewBitmap(this, 0, 1.0f, 0L, Bitmap.Config.ARGB_8888);
    }

    public void hideProgress() {
        isLoading = false;
    }

    public void showFailed() {
        isLoading = false;
        isFailed = true;
        setImageDrawable(null);
        MainUtil.showToast(getContext(), R.string.image_fail);
    }

    /**
     * Cropping starts again from the fit of the picture.
     */
    public void reset() {
        if (attacher != null) {
            attacher.resetZoom();
        }
    }

    /**
     * With the crop views the picture can be zoomed and moved and the crop frame shows; with null
     * the frame hides. The zoom is kept until release.
     */
    public void setCropViews(MyFadeFrame fade, MyAreaView area) {
        if (fade == null) {
            if (fadeFrame != null) {
                fadeFrame.reset(false);
            }
            fadeFrame = null;
            return;
        }
        fadeFrame = fade;
        fade.reset(true);
        if (attacher == null) {
            attacher = new ZoomImageAttacher(this, this);
        }
    }

    public void release() {
        if (fadeAnim != null) {
            fadeCanceled = true;
            fadeAnim.cancel();
            fadeAnim = null;
        }
        if (attacher != null) {
            attacher.release();
            attacher = null;
        }
        activity = null;
        listener = null;
        zoomItem = null;
        fadeFrame = null;
    }

    @Override
    public boolean onDoubleTap() {
        return false;
    }

    @Override
    public void onZoomEnd() {
    }

    @Override
    public boolean onSingleTap() {
        return false;
    }

    @Override
    public void onMatrixChanged(RectF rect, boolean isZoom) {
        if (listener != null) {
            listener.onImageChanged();
        }
    }

    @Override
    public void onTouchView(MotionEvent event, boolean locked) {
    }
}
