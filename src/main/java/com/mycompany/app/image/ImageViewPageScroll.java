package com.mycompany.app.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.PopupMenu;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.data.DataAlbum;
import com.mycompany.app.data.DataCmp;
import com.mycompany.app.data.DataPdf;
import com.mycompany.app.data.DataUrl;
import com.mycompany.app.dialog.DialogCapture;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.dialog.DialogImageBack;
import com.mycompany.app.dialog.DialogImageType;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.dialog.DialogPreview;
import com.mycompany.app.dialog.DialogSeekBright;
import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.dialog.DialogSetImage;
import com.mycompany.app.dialog.DialogSetImgTrans;
import com.mycompany.app.dialog.DialogTransLang;
import com.mycompany.app.list.ListTask;
import com.mycompany.app.list.ListTaskAlbum;
import com.mycompany.app.list.ListTaskCmp;
import com.mycompany.app.list.ListTaskPdf;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.list.MainListImage;
import com.mycompany.app.ocr.OcrDetector;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.setting.SettingImage;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyImageView;
import com.mycompany.app.view.MySizeFrame;
import com.mycompany.app.web.WebLoadWrap;
import com.mycompany.app.web.WebTransOcrCtrl;
import com.mycompany.app.zoom.ZoomImageAttacher;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * View mode 1 of the image viewer: the pages of an album folder, PDF, archive or web image list
 * in a ViewPager (ImageViewPager) inside one size frame, which also holds the gif view, the crop
 * guide, the OCR views and the hidden web loaders.
 *
 * The constructor builds the frame, pager, click view and cover and posts ImageViewPageScroll$2,
 * which wires them (size listeners $4 and $5, page listener, click listener $6, gesture listener
 * $7). Loaded pages come back through showItemBitmap ($26) and preloadNext ($28), zoom through
 * initZoom ($24), the capture through showCapture ($50), the current page's bitmap through
 * getCurrentBitmap ($84, $85 on failure). onResume checks the book's folder with list tasks
 * $15 (album), $16 (PDF) and $17 (archive). The listeners and tasks are the numbered
 * ImageViewPageScroll$N classes; this class uses lambdas and named classes only, so no anonymous
 * class takes one of their names.
 */
public class ImageViewPageScroll extends ImageViewWrapper implements ImageViewControl.ControlListener,
        ZoomImageAttacher.AttacherListener {
    public ImageViewActivity activity;
    public Context context;
    // The root frame: the pager, the gif view, the crop guide, the OCR views and the web loaders
    // sit in it, and the background steps post their UI halves to it.
    public MySizeFrame frame;
    public ImageViewPager pager;
    // Opens the menu on a click ($6).
    public View clickView;
    public MyCoverView coverView;
    public GestureDetector gestureDetector;
    public ZoomImageAttacher zoomAttacher;
    public ImageViewControl control;
    public ImageTransView transView;
    public ImageGifView gifView;
    public MyFadeFrame guideFrame;
    // The rotation ($36) and direction ($37) menus of the control bar.
    public MyPopupMenu rotateMenu;
    public MyPopupMenu reverseMenu;

    // The source type: 1 album folder, 2 PDF, 3 archive, 12 web image list.
    public int mode;
    public int loadMode;
    public String mImagePath;
    public String title;
    // Referer of the web pages and downloads (SavedItem.pageTitle).
    public String mReferer;
    public int mBookType;
    public String folderPath;
    public Compress compress;
    public int mPageCount;
    public int mPageIndex;
    // Page state: 1 no split, 2 portrait page, 3/4 wide page (two pages in landscape).
    public int mPageMode;
    public boolean isReverse;
    public boolean mWebMode;
    public boolean mWebDone;
    public int mWebIndex;
    public boolean mTransEnabled;

    // The frame's measured size, -1 until known.
    public int mViewWidth = -1;
    public int mViewHeight = -1;
    // Size of the current page's image.
    public int maxWidth;
    public int maxHeight;
    // Id of the item shown as the current page.
    public long currentId;
    public int gifSize;
    public int naviHeight;

    // A page init asked for before $2 ran; $2 replays it.
    public boolean pendingInit;
    // True until $8$1 first runs: only that run reads the book's saved info ($9 PDF, $10 archive).
    public boolean initLoad = true;
    // The saved place of a PDF ($9).
    public int lastIndex;
    public String lastPath;
    public int lastPos;
    // True between onResume and onPause; preloads run only then.
    public boolean isActive;
    public boolean locked;
    public boolean destroyed;
    public boolean hasFolder;
    public boolean rebuildStarted;
    public ImageViewActivity.SavedItem savedItem;

    // Paths already shown and the views being preloaded; lock guards the search over them.
    public final Object lock = new Object();
    public ArrayList<String> shownPaths = new ArrayList<>();
    public ArrayList<View> loadingViews = new ArrayList<>();

    // The two hidden web loaders of type 12 pages and the urls waiting for them ($29).
    public WebLoadWrap webLoader;
    public WebLoadWrap webLoadSecond;
    public String url1;
    public int urlIndex;
    public String url2;
    public int url2Index;
    // Set once every item was compressed after the web loads ($32).
    public boolean compressed;

    // The image loader's options for the pages.
    public DisplayImageOptions displayOptions;

    public ListTask listTask;
    public BookTask mBookTask;

    // Set before a dialog is built; cleared by the dismiss methods.
    public boolean mDialogOpen;
    public boolean dataChanged;
    public boolean settingsChanged;
    public DialogSetImage setImageDialog;
    public boolean mBookPicked;
    public DialogListBook listDialog;
    public DialogCapture captureDialog;
    public Bitmap mCaptureBitmap;
    public DialogDownUrl downUrlDialog;
    public DialogPreview mDialogPreview;
    public DialogSetDown setDownDialog;
    public DialogTransLang mDialogTransLang;
    public DialogSetImgTrans mDialogSetTrans;
    public DialogConfirm mDialogOcrGuide;
    public DialogConfirm ocrGuideDialog;
    public DialogConfirm langGuideDialog;
    public DialogSeekBright brightnessDialog;
    public DialogImageBack imageBackDialog;
    public DialogImageType imageTypeDialog;

    // A download handed from the download dialog to the cache copy ($87).
    public String downUrl;
    public String downName;
    public MainUri.UriItem downItem;
    public int downIndex;
    // A download waiting for the download-app picker ($58).
    public String setDownPath;
    public String setDownSrc;
    public String setDownExtra;

    public OcrDetector ocrDetector;
    public WebTransOcrCtrl ocrCtrl;
    // Hand-off of the OCR start from the background half ($83) to the UI half ($83$1).
    public boolean ocrRedo;
    public String ocrImagePath;
    public Bitmap ocrBitmap;
    public String ocrResultPath;

    /**
     * Opens item (the intent's request or the state of a rebuilt view) in this view mode.
     */
    public ImageViewPageScroll(ImageViewActivity activity, ImageViewActivity.SavedItem item) {
        this.activity = activity;
        this.context = activity;
        mode = item.type;
        mImagePath = item.path;
        title = item.albumName;
        mReferer = item.pageTitle;
        loadMode = item.loadMode;
        compress = item.compress;
        mPageCount = item.pageCount;
        mPageIndex = item.pageIndex;
        mPageMode = item.pageState;
        isReverse = MainUtil.isRtl(context) ? !PrefImage.reverse : PrefImage.reverse;

        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        frame = new MySizeFrame(activity);
        pager = new ImageViewPager(activity);
        frame.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // No part shows where the click view sits, so it is not placed in the frame yet.
        clickView = new View(activity);
        coverView = new MyCoverView(activity);
        control = new ImageViewControl(activity);
        frame.addView(control, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame.addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.setContentView(frame);
        frame.post(new ImageViewPageScroll$2(this));
    }

    /**
     * Hands a loaded (or failed, null) bitmap to its item's view on the UI thread ($26).
     */
    public static void showItemBitmap(ImageViewPageScroll scroll, MainItem.ViewItem item, Bitmap bitmap) {
        MySizeFrame frame = scroll.frame;
        if (frame != null && item != null) {
            frame.post(new ImageViewPageScroll$26(scroll, item, bitmap));
        }
    }

    /**
     * The first step of a web album ($3, off the UI thread): the pages nearest to the current one
     * that are still web addresses (before it and after it) are handed to the page loaders ($29).
     */
    public static void rotateCore(ImageViewPageScroll scroll) {
        Context context = scroll.context;
        if (context == null) {
            return;
        }
        DataUrl data = DataUrl.getInstance(context);
        List<String> list = data.list;
        if (list == null || list.isEmpty()) {
            return;
        }
        int index = scroll.mPageIndex;
        int first = data.nearestWebPage(index, -1);
        int second = data.nearestWebPage(index, first);
        scroll.url1 = first == -1 ? null : list.get(first);
        scroll.urlIndex = first;
        scroll.url2 = second == -1 ? null : list.get(second);
        scroll.url2Index = second;
        View view = scroll.frame;
        if (view != null) {
            view.post(new ImageViewPageScroll$29(scroll));
        }
    }

    /**
     * A page loader found the image of page index ($30, $31): the page takes it, and the pager's
     * view of that page loads it.
     */
    public static void setPageError(ImageViewPageScroll scroll, int index, String url) {
        Compress compress = scroll.compress;
        if (compress == null) {
            return;
        }
        compress.setPagePath(index, url);
        ImageViewPager pager = scroll.pager;
        View view = pager == null ? null : pager.findViewWithTag(index);
        if (view instanceof MyImageView && pager.getAdapter() instanceof PageAdapter) {
            ((PageAdapter) pager.getAdapter()).loadPage((MyImageView) view, index);
        }
        if (scroll.control != null) {
            scroll.control.setPathChanged(index);
        }
    }

    /**
     * After a preload ends, looks for the next page not shown yet in the background ($28).
     */
    public static void preloadNext(ImageViewPageScroll scroll, MainItem.ViewItem item) {
        ImageViewActivity activity = scroll.activity;
        if (activity != null) {
            activity.runOnExecutor(new ImageViewPageScroll$28(scroll, item));
        }
    }

    // Puts a fresh zoom attacher on the current page's view ($24); locked when zoom is false.
    public final void initZoom(MyImageView view, boolean zoom) {
        MySizeFrame frame = this.frame;
        if (frame != null && view != null) {
            frame.post(new ImageViewPageScroll$24(this, view, zoom));
        }
    }

    // The book's saved info is read ($9, $10): the source is opened.
    public final void onLoadInfo() {
        initView();
    }

    /**
     * Opens the source in the background (the compress of a rebuilt view is kept), then shows
     * its pages through initPage on the UI thread.
     */
    public final void initView() {
        ImageViewActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        if (coverView != null) {
            coverView.show(true);
        }
        activity.runOnExecutor(() -> {
            Compress compress = this.compress;
            if (compress == null && !destroyed) {
                try {
                    compress = Compress.create(mode, context, mImagePath, mReferer);
                    compress.loadMode = loadMode;
                    compress.charset = compress.getType() == 3 ? MainConst.defaultCharsetName : "UTF-8";
                    compress.loadItems();
                } catch (Exception e) {
                    if (compress != null) {
                        compress.close();
                    }
                    compress = null;
                }
                // A view destroyed meanwhile never gets it.
                if (destroyed && compress != null) {
                    compress.close();
                    compress = null;
                }
                this.compress = compress;
            }
            MySizeFrame frame = this.frame;
            if (frame != null) {
                frame.post(() -> initPage(false));
            }
        });
    }

    /**
     * Puts the pages of the open source in the pager at mPageIndex (the last page for -1). With
     * keep, a pager that already has its adapter only reloads its pages. Asked for before $2 ran,
     * the init waits for it.
     */
    public final void initPage(boolean keep) {
        ImageViewPager pager = this.pager;
        if (pager == null) {
            return;
        }
        if (gestureDetector == null) {
            pendingInit = true;
            return;
        }
        if (coverView != null) {
            coverView.hide(true);
        }
        Compress compress = this.compress;
        int count = compress == null ? 0 : compress.getCount();
        mPageCount = count;
        if (count == 0) {
            mPageIndex = 0;
            MainUtil.showToast(context, R.string.no_image);
        } else if (mPageIndex < 0 || mPageIndex >= count) {
            mPageIndex = mPageIndex == -1 ? count - 1 : 0;
        }
        currentId = mPageIndex + 1;
        PagerAdapter adapter = pager.getAdapter();
        if (keep && adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            pager.setAdapter(new PageAdapter());
        }
        pager.setCurrentItem(mPageIndex, false);
        if (control != null) {
            control.setPageInfo(mPageCount, mPageIndex, mPageMode);
        }
    }

    // The first page shown appears at once; later pages fade in.
    public final boolean isFadeIn() {
        return !shownPaths.isEmpty();
    }

    // The current page's item was shown ($26): its path counts as shown for the preloads ($28).
    public final void updateItem(MainItem.ViewItem item) {
        item.loaded = true;
        synchronized (lock) {
            if (!TextUtils.isEmpty(item.path) && !shownPaths.contains(item.path)) {
                shownPaths.add(item.path);
            }
        }
    }

    public final void setImageSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
    }

    public final boolean isLandscape() {
        ImageViewActivity main = this.activity;
        if (main == null) {
            return MainUtil.isLandscape(context);
        }
        return main.isLandscape();
    }

    public final void hideControl(boolean anim) {
        if (control != null) {
            control.hide(anim);
        }
    }

    public final boolean isControlVisible() {
        return control != null && control.isShowing();
    }

    // Taps act while the viewer is not locked ($7).
    public final boolean isTapEnabled() {
        return !locked;
    }

    public final void toggleControl() {
        if (control != null) {
            control.toggleShow();
        }
    }

    // Edge taps ($7) and the volume keys turn the pager by one page.
    public final void movePrev() {
        ImageViewPager pager = this.pager;
        if (pager != null && compress != null) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        }
    }

    public final void moveNext() {
        ImageViewPager pager = this.pager;
        if (pager != null && compress != null) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
    }

    // The view cannot go on (no folder for the book): the viewer closes.
    public final void closeView() {
        ImageViewActivity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The gate checked before opening a dialog, so at most one is open at a time.
     */
    public final boolean isDialogShown() {
        if (listDialog != null || captureDialog != null || downUrlDialog != null || mDialogPreview != null
                || setDownDialog != null || mDialogTransLang != null || mDialogSetTrans != null
                || mDialogOcrGuide != null || ocrGuideDialog != null || langGuideDialog != null
                || brightnessDialog != null || imageBackDialog != null || imageTypeDialog != null
                || setImageDialog != null) {
            return true;
        }
        return ocrDetector != null && ocrDetector.resultDialog != null;
    }

    // Takes the current page's bitmap in the background and opens the capture dialog ($50).
    public final void showCapture() {
        if (activity == null || isDialogShown()) {
            return;
        }
        activity.runOnExecutor(new ImageViewPageScroll$50(this));
    }

    /**
     * Tries the compress cache, then the image loader. On failure, or with no pages, it posts a
     * toast ($84 no image, $85 failure) and returns null. Runs in the background.
     */
    public final Bitmap getCurrentBitmap() {
        Compress compress = this.compress;
        if (compress != null && mPageCount != 0) {
            String s = compress.getPath(mPageIndex);
            int size = MainUtil.getImageSize(activity, isLandscape(), mode == 2);
            Bitmap bitmap = compress.getBitmap(s, size, mode == 12);
            if (MainUtil.isValidBitmap(bitmap)) {
                return bitmap;
            }
            MainItem.ViewItem item = new MainItem.ViewItem();
            item.index = mPageIndex;
            item.path = s;
            item.compress = compress;
            item.referer = mReferer;
            item.isUrl = mode == 12;
            item.imageSize = size;
            try {
                bitmap = ImageLoader.getInstance().loadImageSync(CompressDownloader.getUri(item),
                        CompressDownloader.getOptions(displayOptions, item));
            } catch (Exception e) {
                bitmap = null;
            }
            if (MainUtil.isValidBitmap(bitmap)) {
                return bitmap;
            }
            if (frame != null) {
                frame.post(new ImageViewPageScroll$85(this));
            }
            return null;
        }
        if (frame != null) {
            frame.post(new ImageViewPageScroll$84(this));
        }
        return null;
    }

    public final void dismissListBook() {
        DialogListBook dialog = this.listDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.listDialog = null;
        }
    }

    public final void dismissDownUrl() {
        DialogDownUrl dialog = this.downUrlDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.downUrlDialog = null;
            mDialogOpen = false;
            MainUtil.setDialogMode(activity, false);
        }
        hideControl(true);
    }

    // Like dismissListBook, this leaves the dialog flag and dialog mode untouched.
    public final void dismissPreview() {
        DialogPreview dialog = this.mDialogPreview;
        if (dialog != null) {
            dialog.dismiss();
            this.mDialogPreview = null;
        }
    }

    public final void closeDialogs() {
        dismissPreview();
        dismissDownUrl();
    }

    /**
     * Opens the download-app picker (DialogSetDown) for url with its source and type ($52's album
     * download, the preview's download); $58 starts the download with the picked app, $59 closes
     * it.
     */
    public static void openImage(ImageViewPageScroll scroll, String url, String src, String mime) {
        ImageViewActivity activity = scroll.activity;
        if (activity == null || scroll.isDialogShown()) {
            return;
        }
        scroll.endSetDown();
        scroll.hideControl(true);
        scroll.mDialogOpen = true;
        MainApp.dialogShown = true;
        scroll.setDownPath = url;
        scroll.setDownSrc = src;
        scroll.setDownExtra = mime;
        (scroll.setDownDialog = new DialogSetDown(activity, url, mime, activity.isDarkMode(), scroll.isLandscape(),
                true, scroll.naviHeight, new ImageViewPageScroll$58(scroll)))
                .setOnDismissListener(new ImageViewPageScroll$59(scroll));
    }

    // The download-app picker closed: its pending download is dropped.
    public final void endSetDown() {
        DialogSetDown dialog = this.setDownDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.setDownDialog = null;
            mDialogOpen = false;
            MainUtil.setDialogMode(activity, false);
        }
        setDownPath = null;
        setDownSrc = null;
        setDownExtra = null;
    }

    public final void dismissTransLang() {
        DialogTransLang dialog = this.mDialogTransLang;
        if (dialog != null) {
            dialog.dismiss();
            this.mDialogTransLang = null;
            mDialogOpen = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    public final void dismissSetTrans() {
        if (mDialogSetTrans != null) {
            mDialogSetTrans.dismiss();
            this.mDialogSetTrans = null;
            mDialogOpen = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    public final void dismissOcrGuide() {
        DialogConfirm dialog = this.mDialogOcrGuide;
        if (dialog != null) {
            dialog.dismiss();
            this.mDialogOcrGuide = null;
            mDialogOpen = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    // Clears a leftover OCR failure guide before a new one is built ($86).
    public final void hideForOcrGuide() {
        if (ocrGuideDialog != null) {
            ocrGuideDialog.dismiss();
            ocrGuideDialog = null;
            mDialogOpen = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    // Clears a leftover OCR language guide before a new one is built ($81).
    public final void hideForLangGuide() {
        if (langGuideDialog != null) {
            langGuideDialog.dismiss();
            langGuideDialog = null;
            mDialogOpen = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    public final void closeRotateMenu() {
        MyPopupMenu menu = this.rotateMenu;
        if (menu != null) {
            if (activity != null && activity.popupMenu == menu) {
                activity.popupMenu = null;
            }
            menu.dismiss();
            this.rotateMenu = null;
        }
        // An open menu keeps the control bar up; closed, the bar hides itself again.
        if (control != null) {
            control.setAutoHide(true);
        }
    }

    public final void closeReverseMenu() {
        MyPopupMenu menu = this.reverseMenu;
        if (menu != null) {
            if (activity != null && activity.popupMenu == menu) {
                activity.popupMenu = null;
            }
            menu.dismiss();
            this.reverseMenu = null;
        }
        if (control != null) {
            control.setAutoHide(true);
        }
    }

    // A new direction from the direction menu ($37): the pages keep their order in this mode and
    // the buttons read isReverse, so only the control's layout and zoom map are redrawn.
    public final void updateReverse(boolean anim) {
        if (control != null) {
            control.refreshLayout();
        }
    }

    // The pages are built again by the adapter ($37 after a direction change).
    public final void refreshPager() {
        ImageViewPager pager = this.pager;
        if (pager != null) {
            pager.notifyAdapterChanged();
        }
    }

    // The pager goes back to the current page and the control's page label follows.
    public final void refreshView(boolean keep) {
        initPage(keep);
    }

    public final void dismissDialogs() {
        dismissListBook();
        DialogCapture capture = this.captureDialog;
        if (capture != null) {
            capture.dismiss();
            this.captureDialog = null;
        }
        dismissDownUrl();
        dismissPreview();
        endSetDown();
        dismissTransLang();
        dismissSetTrans();
        dismissOcrGuide();
        hideForOcrGuide();
        hideForLangGuide();
        dismissBright();
        dismissImageBack();
        resetMenu();
        onSetDismissed();
        mDialogOpen = false;
    }

    public final void dismissBright() {
        DialogSeekBright dialog = this.brightnessDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.brightnessDialog = null;
            mDialogOpen = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    public final void dismissImageBack() {
        DialogImageBack dialog = this.imageBackDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.imageBackDialog = null;
            mDialogOpen = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    // A new background colour from the background sheet goes behind the pages.
    public final void applyBackColor() {
        if (frame != null) {
            frame.setBackgroundColor(PrefImage.mBackColor);
        }
    }

    public final void releaseWebLoad() {
        if (webLoader != null) {
            webLoader.release();
            webLoader = null;
        }
        if (webLoadSecond != null) {
            webLoadSecond.release();
            webLoadSecond = null;
        }
    }

    @Override
    public final void onResume() {
        isActive = true;
        int t = this.mode;
        // Only types 1, 2, 3 and 12 are accepted; anything else closes the viewer.
        if (t != 1 && t != 2 && t != 3 && t != 12) {
            MainUtil.showToast(context, R.string.invalid_path);
            closeView();
            return;
        }
        if (t != 12) {
            if (TextUtils.isEmpty(mImagePath)) {
                MainUtil.showToast(context, R.string.invalid_path);
                closeView();
                return;
            }
            ListTask task = this.listTask;
            if (task != null) {
                task.onStart();
                this.listTask = null;
            }
            // The book's folder is listed again only when the path is not in its list.
            if (t == 1 && DataAlbum.getInstance(context).indexOf(mImagePath) == -1) {
                ListTaskAlbum album = new ListTaskAlbum(context, new ImageViewPageScroll$15(this));
                this.listTask = album;
                album.setFolder(mImagePath, false, true);
            } else if (t == 2 && DataPdf.getInstance(context).indexOf(mImagePath) == -1) {
                ListTaskPdf pdf = new ListTaskPdf(context, new ImageViewPageScroll$16(this));
                this.listTask = pdf;
                pdf.setFolder(mImagePath, false, true);
            } else if (t == 3 && DataCmp.getInstance(context).indexOf(mImagePath) == -1) {
                ListTaskCmp cmp = new ListTaskCmp(context, new ImageViewPageScroll$17(this));
                this.listTask = cmp;
                cmp.setFolder(mImagePath, false, true);
            }
        }
        if (control != null) {
            control.setIconType(mode);
        }
        if (mDialogOpen) {
            MainUtil.setDialogMode(activity, true);
        }
    }

    @Override
    public final void onPause(boolean finishing) {
        if (finishing) {
            destroyed = true;
        }
        isActive = false;
        if (mDialogOpen) {
            MainUtil.setDialogMode(activity, false);
        }
        closeRotateMenu();
        closeReverseMenu();
        hideControl(true);
        ListTask task = this.listTask;
        if (task != null) {
            task.onStart();
            this.listTask = null;
        }
        // The last path and position are saved per source type. Type 12 saves nothing here.
        savePlace(context, this.mode, mImagePath, mPageCount, mPageIndex, mPageMode);
        if (finishing) {
            dismissDialogs();
            MyAsyncTask book = this.mBookTask;
            if (book != null) {
                book.cancelled = true;
            }
            this.mBookTask = null;
            releaseWebLoad();
            if (ocrDetector != null) {
                ocrDetector.release();
                ocrDetector = null;
            }
            MainApp.transCache = null;
        }
    }

    @Override
    public final void onDestroy() {
        destroyed = true;
        Compress compress = this.compress;
        this.compress = null;
        // A rebuilt view goes on with the compress stored in savedItem.
        closeWebCompress(compress, rebuildStarted, mode);
        ZoomImageAttacher attacher = this.zoomAttacher;
        if (attacher != null) {
            attacher.release();
            this.zoomAttacher = null;
        }
        MyCoverView view = coverView;
        if (view != null) {
            view.release();
            coverView = null;
        }
        MyFadeFrame guide = guideFrame;
        if (guide != null) {
            guide.release();
            guideFrame = null;
        }
        if (control != null) {
            control.release();
            control = null;
        }
        gestureDetector = null;
        pager = null;
        clickView = null;
        frame = null;
        ImageViewActivity.SavedItem item = this.savedItem;
        if (item != null && activity != null) {
            activity.recreateView(item);
        }
        activity = null;
        context = null;
        savedItem = null;
    }

    @Override
    public final void onConfigChanged(Configuration configuration) {
        // Another view mode for the new orientation: the state goes to a SavedItem and the
        // activity builds that mode from it (see ImageViewWrapper).
        if ((isLandscape() ? PrefImage.viewModeLand : PrefImage.viewModePort) != 1) {
            if (rebuildStarted) {
                return;
            }
            rebuildStarted = true;
            ImageViewActivity.SavedItem item = newSavedItem(mode, mImagePath, title, mReferer, loadMode, compress,
                    mPageCount, mPageIndex, mPageMode);
            this.savedItem = item;
            onPause(true);
            onDestroy();
            return;
        }
        DialogListBook dialog = this.listDialog;
        if (dialog != null) {
            dialog.handleConfigChange(configuration);
        }
        configDialogs(this.captureDialog, this.downUrlDialog, this.mDialogPreview);
    }

    @Override
    public final boolean onKeyDown(int keyCode) {
        // With volumeKey on, volume down goes forward and volume up back; reverse mode
        // swaps them.
        if (!PrefImage.volumeKey || (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)) {
            return false;
        }
        if (gifView == null) {
            if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) != PrefImage.reverse) {
                moveNext();
            } else {
                movePrev();
            }
        }
        return true;
    }

    @Override
    public final boolean onBackPressed() {
        if (gifView != null) {
            gifView.hide(true);
            return true;
        }
        return false;
    }

    @Override
    public final void onFocusChange(boolean hasFocus) {
        ImageViewActivity main = this.activity;
        if (main == null) {
            return;
        }
        if (hasFocus ? isControlVisible() : !isDialogShown()) {
            main.postSystemBarUpdate();
        }
    }

    /**
     * Every touch goes to the gesture listener ($7) and then on to the normal dispatch, which
     * gives it to the pager. The gif view takes touches itself.
     */
    @Override
    public final boolean dispatchTouch(MotionEvent event) {
        if (gifView != null) {
            return false;
        }
        GestureDetector detector = this.gestureDetector;
        if (detector != null) {
            detector.onTouchEvent(event);
        }
        return false;
    }

    /**
     * The capture and download dialogs get the result first. Request 1 comes from the image
     * settings; with EXTRA_THUMB the control reloads its thumbnails.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (dialogsResult(this.captureDialog, this.downUrlDialog, requestCode, resultCode, intent)) {
            return;
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && intent != null && compress != null && control != null
                && intent.getBooleanExtra("EXTRA_THUMB", false)) {
            control.setLoader(mode, loadMode, compress);
        }
        // A book picked in the folder list (controlList) opens where it was left.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK && intent != null) {
            String picked = intent.getStringExtra("EXTRA_PATH");
            if (TextUtils.isEmpty(picked) || picked.equals(mImagePath)) {
                return;
            }
            hideControl(false);
            savePlace(context, mode, mImagePath, mPageCount, mPageIndex, mPageMode);
            if (mode == 12) {
                mode = 1;
                if (control != null) {
                    control.setIconType(1);
                }
            }
            resetView();
            mImagePath = picked;
            mPageIndex = 0;
            mPageMode = 0;
            loadBook(false);
        }
    }

    @Override
    public final void setNaviHeight(int naviHeight) {
        this.naviHeight = naviHeight;
        if (control == null) {
            return;
        }
        control.setNaviHeight(naviHeight);
        control.updateNavi();
    }

    // Taps and flings are taken by the gesture listener ($7), so the attacher only zooms.
    @Override
    public final boolean onDoubleTap() {
        return false;
    }

    @Override
    public final void onZoomEnd() {
    }

    @Override
    public final boolean onSingleTap() {
        return false;
    }

    @Override
    public final void onMatrixChanged(RectF rect, boolean isZoom) {
    }

    @Override
    public final void onTouchView(MotionEvent event, boolean locked) {
    }

    /**
     * The pager's page listener, added by $2. A selected page becomes the current page; its item
     * takes the current id, so its load ($26) sets the zoom and the image size.
     */
    // The control bar's buttons (ImageViewControl), handed this as listener by $2.

    @Override
    public final void controlLeft() {
        if (isReverse) {
            moveNext();
        } else {
            movePrev();
        }
    }

    @Override
    public final void controlRight() {
        if (isReverse) {
            movePrev();
        } else {
            moveNext();
        }
    }

    @Override
    public final void controlLeftEnd() {
        controlPage(isReverse ? mPageCount - 1 : 0);
    }

    @Override
    public final void controlRightEnd() {
        controlPage(isReverse ? 0 : mPageCount - 1);
    }

    @Override
    public final void controlPage(int index) {
        ImageViewPager pager = this.pager;
        if (pager == null || compress == null || mPageCount <= 0) {
            return;
        }
        pager.setCurrentItem(Math.max(0, Math.min(index, mPageCount - 1)), false);
    }

    // Translation has no handler in this mode yet: its parts here are of another version.
    @Override
    public final void controlRotate(View view) {
        if (control == null || view == null || rotateMenu != null) {
            return;
        }
        control.setAutoHide(false);
        ArrayList<MyPopupAdapter.PopMenuItem> list = new ArrayList<>();
        list.add(new MyPopupAdapter.PopMenuItem(0, R.string.rotation, PrefImage.mRotate == 0));
        list.add(new MyPopupAdapter.PopMenuItem(1, R.string.view_port, PrefImage.mRotate == 1));
        list.add(new MyPopupAdapter.PopMenuItem(2, R.string.view_land, PrefImage.mRotate == 2));
        MyPopupMenu menu = rotateMenu = new MyPopupMenu(activity, frame, view, list, true,
                new ImageViewPageScroll$36(this));
        if (activity != null) {
            activity.popupMenu = menu;
        }
    }

    @Override
    public final void controlDirection(View view) {
        if (control == null || view == null || reverseMenu != null) {
            return;
        }
        control.setAutoHide(false);
        ArrayList<MyPopupAdapter.PopMenuItem> list = new ArrayList<>();
        list.add(new MyPopupAdapter.PopMenuItem(0, R.string.forward, !PrefImage.reverse));
        list.add(new MyPopupAdapter.PopMenuItem(1, R.string.reverse, PrefImage.reverse));
        MyPopupMenu menu = reverseMenu = new MyPopupMenu(activity, frame, view, list, true,
                new ImageViewPageScroll$37(this));
        if (activity != null) {
            activity.popupMenu = menu;
        }
    }

    @Override
    public final void controlBright() {
        ImageViewActivity activity = this.activity;
        if (control == null || activity == null || isDialogShown()) {
            return;
        }
        hideControl(true);
        mDialogOpen = true;
        MainApp.dialogShown = true;
        (brightnessDialog = new DialogSeekBright(activity, activity.getWindow(), 2, null))
                .setOnDismissListener(dialog -> dismissBright());
    }

    @Override
    public final void controlCapture() {
        new ImageViewPageScroll$33(this).run();
    }

    @Override
    public final void controlBackground() {
        ImageViewActivity activity = this.activity;
        if (control == null || activity == null || isDialogShown()) {
            return;
        }
        hideControl(true);
        mDialogOpen = true;
        MainApp.dialogShown = true;
        // The sheet previews the colours behind the current page (null, with a toast, when it cannot be read).
        activity.runOnExecutor(() -> {
            Bitmap bitmap = getCurrentBitmap();
            MySizeFrame frame = this.frame;
            if (frame != null) {
                frame.post(() -> {
                    if (this.activity == null) {
                        return;
                    }
                    (imageBackDialog = new DialogImageBack(this.activity, bitmap, this::applyBackColor))
                            .setOnDismissListener(dialog -> dismissImageBack());
                });
            }
        });
    }

    // The viewer's view settings (DialogSetImage): a change is applied at once ($43 through
    // refreshLayout), a close with no change shows the control again ($44).
    @Override
    public final void controlSetImage() {
        ImageViewActivity activity = this.activity;
        if (control == null || activity == null || isDialogShown()) {
            return;
        }
        hideControl(true);
        mDialogOpen = true;
        MainApp.dialogShown = true;
        settingsChanged = false;
        (setImageDialog = new DialogSetImage(activity, new ImageViewPageScroll$43(this)))
                .setOnDismissListener(new ImageViewPageScroll$44(this));
    }

    // The view settings closed ($44).
    public final void onSetDismissed() {
        DialogSetImage dialog = this.setImageDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.setImageDialog = null;
            mDialogOpen = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    // A view setting changed ($43): another view mode takes over, else the pages are read again.
    public final void refreshLayout(boolean keep) {
        if ((isLandscape() ? PrefImage.viewModeLand : PrefImage.viewModePort) != 1) {
            onConfigChanged(context.getResources().getConfiguration());
            return;
        }
        reloadCurrent(keep);
    }

    // Reads page index ahead into the image loader's cache ($28).
    public final void preloadItem(int index) {
        Compress compress = this.compress;
        ImageViewActivity activity = this.activity;
        if (compress == null || activity == null || index < 0 || index >= mPageCount) {
            return;
        }
        MainItem.ViewItem item = new MainItem.ViewItem();
        item.index = index;
        item.path = compress.getPath(index);
        item.compress = compress;
        item.referer = mReferer;
        item.isUrl = mode == 12;
        item.imageSize = MainUtil.getImageSize(activity, isLandscape(), mode == 2);
        ImageLoader.getInstance().loadImage(CompressDownloader.getUri(item),
                CompressDownloader.getOptions(displayOptions, item), null);
    }

    @Override
    public final void controlSetting() {
        if (activity == null) {
            return;
        }
        activity.launchActivity(new Intent(context, SettingImage.class), 1);
    }

    @Override
    public final void controlTrans(View anchor) {
    }

    // The current page's address goes to the download dialog ($51); only network urls download.
    @Override
    public final void controlDown() {
        Compress compress = this.compress;
        ImageViewActivity activity = this.activity;
        if (control == null || compress == null || activity == null) {
            return;
        }
        String url = compress.getPath(mPageIndex);
        if (!URLUtil.isNetworkUrl(url)) {
            MainUtil.showToast(context, R.string.invalid_path);
            return;
        }
        if (coverView != null) {
            coverView.show(true);
        }
        activity.runOnExecutor(new ImageViewPageScroll$51(this, url));
    }

    // The list of the source's folder (MainListImage); a picked book comes back as result 7.
    @Override
    public final void controlList() {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(context, MainListImage.class);
        intent.putExtra("EXTRA_TYPE", mode);
        intent.putExtra("EXTRA_PATH", mode == 12 ? PrefPath.albumPath : mImagePath);
        activity.launchActivity(intent, 7);
    }

    @Override
    public final void controlBook() {
        showListBook();
    }

    // The image types of the web images to show; a change reloads the pages ($62, $63).
    @Override
    public final void controlImageType() {
        ImageViewActivity activity = this.activity;
        if (control == null || activity == null || isDialogShown()) {
            return;
        }
        hideControl(true);
        mDialogOpen = true;
        MainApp.dialogShown = true;
        (imageTypeDialog = new DialogImageType(activity, DataUrl.getInstance(context).countItem,
                new ImageViewPageScroll$62(this))).setOnDismissListener(new ImageViewPageScroll$63(this));
    }

    // The image type dialog closed ($63).
    public final void resetMenu() {
        DialogImageType dialog = this.imageTypeDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.imageTypeDialog = null;
            mDialogOpen = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    // The image types changed ($62): the source is read again and its pages shown from keep's
    // place (the current page, else the first).
    public final void reloadCurrent(boolean keep) {
        if (!keep) {
            mPageIndex = 0;
        }
        resetView();
        loadBook(false);
    }

    public final void showControl(boolean anim) {
        if (control != null) {
            control.showFade(anim);
        }
    }

    /**
     * The kept books of the source type (DialogListBook); $48 opens a picked one, $53 clears up
     * when the list closes.
     */
    public final void showListBook() {
        if (activity == null || isDialogShown()) {
            return;
        }
        dismissListBook();
        hideControl(true);
        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        if (mode == 2) {
            config.listType = 15;
        } else if (mode == 3) {
            config.listType = 16;
        } else {
            config.listType = 14;
        }
        config.showExtraButton = mode != 12;
        mBookPicked = false;
        (listDialog = new DialogListBook(activity, config, mImagePath, new ImageViewPageScroll$48(this)))
                .setOnDismissListener(new ImageViewPageScroll$53(this));
    }

    // The pager moves to mPageIndex (a page picked in the book list, $48).
    public final void movePage(boolean smooth) {
        ImageViewPager pager = this.pager;
        if (pager != null && mPageCount > 0) {
            pager.setCurrentItem(Math.max(0, Math.min(mPageIndex, mPageCount - 1)), smooth);
        }
    }

    // The open book is left for another: its pages go and its source is closed.
    public final void resetView() {
        releaseWebLoad();
        Compress compress = this.compress;
        this.compress = null;
        if (compress != null) {
            try {
                compress.close();
            } catch (Exception e) {}
        }
        synchronized (lock) {
            shownPaths.clear();
        }
        mPageCount = 0;
        zoomAttacher = null;
        ImageViewPager pager = this.pager;
        if (pager != null) {
            pager.setAdapter(null);
        }
    }

    // Opens mImagePath (keep: the open source is used again) and shows mPageIndex.
    public final void loadBook(boolean keep) {
        if (!keep) {
            this.compress = null;
        }
        initView();
    }

    @Override
    public final void controlRefresh() {
        initPage(true);
    }

    @Override
    public final void controlClose() {
        closeView();
    }

    // The crop button switched PrefPdf.autoCrop: the pages are built again with it.
    @Override
    public final void onCropChanged() {
        if (control != null) {
            control.setIconCrop(true);
        }
        refreshPager();
        // Cropped pages of high quality: the crop guide shows once ($35, $45).
        if (PrefPdf.autoCrop && PrefPdf.highQuality && frame != null) {
            frame.post(new ImageViewPageScroll$35(this));
        }
    }

    @Override
    public final boolean isZoomed() {
        ZoomImageAttacher attacher = zoomAttacher;
        return attacher != null && attacher.isZoomed;
    }

    @Override
    public final boolean isCoverBusy() {
        return false;
    }

    // Only the list modes keep an album index.
    @Override
    public final int getListIndex() {
        return -1;
    }

    @Override
    public final int getListType() {
        return mode;
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mPageIndex = position;
            currentId = position + 1;
            if (control != null) {
                control.setPageInfo(mPageCount, position, mPageMode);
            }
            ImageViewPager pager = ImageViewPageScroll.this.pager;
            View view = pager == null ? null : pager.findViewWithTag(position);
            if (view instanceof MyImageView && ((MyImageView) view).getDrawable() != null) {
                initZoom((MyImageView) view, true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The pager's pages: one image view per page, tagged with its position, whose bitmap is taken
     * from the compress cache or read by the image loader in the background and shown through
     * showItemBitmap ($26). An item's id is
     * its position plus one.
     */
    public class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MyImageView view = new MyImageView(context, 0);
            view.setTag(position);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadPage(view, position);
            return view;
        }

        // Reads the image of page position into view in the background ($26 shows it).
        public final void loadPage(MyImageView view, int position) {
            Compress compress = ImageViewPageScroll.this.compress;
            ImageViewActivity activity = ImageViewPageScroll.this.activity;
            if (compress != null && activity != null) {
                MainItem.ViewItem item = new MainItem.ViewItem();
                item.index = position;
                item.id = position + 1;
                item.path = compress.getPath(position);
                item.type = mPageMode;
                item.imageView = view;
                item.compress = compress;
                item.referer = mReferer;
                item.isUrl = mode == 12;
                item.imageSize = MainUtil.getImageSize(activity, isLandscape(), mode == 2);
                activity.runOnExecutor(() -> {
                    Bitmap bitmap = compress.getBitmap(item.path, item.imageSize, item.isUrl);
                    if (!MainUtil.isValidBitmap(bitmap)) {
                        try {
                            bitmap = ImageLoader.getInstance().loadImageSync(CompressDownloader.getUri(item),
                                    CompressDownloader.getOptions(displayOptions, item));
                        } catch (Exception e) {
                            bitmap = null;
                        }
                    }
                    showItemBitmap(ImageViewPageScroll.this, item, bitmap);
                });
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Saves the current page of the open book as a bookmark item with a thumbnail, started when
     * the book list closes ($48). The compress and page index are taken at construction.
     */
    public static class BookTask extends MyAsyncTask {
        public final WeakReference<ImageViewPageScroll> scrollRef;
        public MainItem.ChildItem resultItem;
        public Compress bookCompress;
        public int bookPageIndex;

        public BookTask(ImageViewPageScroll scroll) {
            scrollRef = new WeakReference<>(scroll);
            bookCompress = scroll.compress;
            bookPageIndex = scroll.mPageIndex;
            DialogListBook dialog = scroll.listDialog;
            if (dialog != null) {
                dialog.setListLoading(true);
            }
        }

        @Override
        public final void doInBackground() {
            ImageViewPageScroll scroll = scrollRef.get();
            Compress compress = this.bookCompress;
            if (scroll == null || compress == null) {
                return;
            }
            String pagePath = compress.getPath(bookPageIndex);
            boolean thumb = scroll.mode == 12;
            Bitmap bitmap;
            // High-quality PDFs are read at full view size. Other sources try size 2 first, then
            // the view size.
            if (scroll.mode == 2 && PrefPdf.highQuality) {
                bitmap = compress.getBitmap(pagePath, MainUtil.getImageSize(scroll.activity, scroll.isLandscape(), true),
                        thumb);
            } else {
                bitmap = compress.getBitmap(pagePath, 2, thumb);
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = compress.getBitmap(pagePath,
                            MainUtil.getImageSize(scroll.activity, scroll.isLandscape(), false), thumb);
                }
            }
            Bitmap scaled = scaleThumb(bitmap);
            // The type selects the bookmark store. Type 12 saves nothing.
            resultItem = saveBook(scroll.context, scroll.mode, scroll.mImagePath, scroll.title,
                    scroll.mPageCount, bookPageIndex, scroll.mPageMode, scaled);
        }

        @Override
        public final void onCancelled() {
            ImageViewPageScroll scroll = scrollRef.get();
            if (scroll != null) {
                scroll.mBookTask = null;
            }
        }

        @Override
        public final void onPostExecute() {
            ImageViewPageScroll scroll = scrollRef.get();
            if (scroll == null) {
                return;
            }
            scroll.mBookTask = null;
            // A null result only stops the list's loading state. Otherwise the list jumps to the
            // new item by its id.
            showBookItem(scroll.listDialog, this.resultItem);
        }
    }
}
