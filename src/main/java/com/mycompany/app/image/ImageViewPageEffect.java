package com.mycompany.app.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.curl.CurlMesh;
import com.mycompany.app.curl.CurlView;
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
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.main.list.MainListImage;
import com.mycompany.app.ocr.OcrDetector;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.setting.SettingImage;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyBarView;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyScrollBar;
import com.mycompany.app.view.MySizeFrame;
import com.mycompany.app.web.WebLoadWrap;
import com.mycompany.app.web.WebTransOcrCtrl;
import com.mycompany.app.zoom.ZoomImageAttacher;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * View mode 0 of the image viewer: the pages of the book turn with a page-curl effect (a CurlView
 * in the root frame). ImageViewActivity.recreateView builds it from a SavedItem. The root frame
 * runs the setup ($2: curl view, gestures, first load); the parts ImageViewPageEffect$N hold the
 * loaders, the listeners of its dialogs and the OCR steps. A view mode other than 0 hands the
 * state to the activity in a SavedItem (onConfigChanged, onDestroy).
 */
public class ImageViewPageEffect extends ImageViewWrapper implements ImageViewControl.ControlListener {
    /**
     * The curl view's page listener: its runnables ($1 to $4) bind a loaded mesh to the page and
     * end the waiting state. effect is the viewer, as its parts read it.
     */
    public class PageChangeListener implements CurlView.PageListener {
        public final ImageViewPageEffect effect = ImageViewPageEffect.this;

        // A page shown without a turn: $4 binds it ($3 shows the empty view when there is
        // none), then the pages beside it are bound.
        @Override
        public void onPageShown(CurlMesh mesh, int page) {
            View view = mainLayout;
            if (view == null) {
                return;
            }
            if (mesh == null) {
                view.post(new ImageViewPageEffect$PageChangeListener$3(this, null, page));
            } else {
                view.post(new ImageViewPageEffect$PageChangeListener$4(this, mesh, page));
            }
            view.post(ImageViewPageEffect.this::bindPages);
        }

        // A turn ended on page: $3 makes it the shown image, $1 checks the zoom, then the pages
        // beside it are bound.
        @Override
        public void onPageChanged(CurlMesh mesh, int page) {
            View view = mainLayout;
            if (view == null) {
                return;
            }
            view.post(new ImageViewPageEffect$PageChangeListener$3(this, mesh, page));
            view.post(new ImageViewPageEffect$PageChangeListener$1(this, mesh));
            view.post(ImageViewPageEffect.this::bindPages);
        }
    }

    public ImageViewActivity activity;
    public Context context;
    // The root frame: every view of the viewer is in it, and the parts post to it.
    public MySizeFrame mainLayout;
    // The loading cover over the page.
    public MyCoverView mPageCover;
    public View mEmptyView;
    public View loadingView;
    public CurlView curlView;
    // The button that opens the control while no page is shown ($5).
    public MyFadeFrame mIconButton;
    public MyBarView barView;
    public MyScrollBar scrollBar;
    public GestureDetector gestureDetector;
    public ZoomImageAttacher mZoomAttacher;
    public RectF mZoomRect;
    public ImageViewControl viewControl;
    public ImageGifView gifView;
    public ImageTransView transView;
    public MyFadeFrame cropGuide;
    // The rotation menu ($34) and the page direction menu ($37, $38), while open.
    public MyPopupMenu rotateMenu;
    public PopupMenu reverseMenu;
    public int naviHeight;
    // While true, the icon button does not open the control ($5).
    public boolean isTouchLocked;

    // The source: viewType 1 album, 2 PDF, 3 archive, 12 web images (SavedItem.type).
    public int viewType;
    public String path;
    public String albumName;
    public String itemName;
    public String itemInfo;
    // The page address the images are loaded for (SavedItem.pageTitle), sent as the referer.
    public String referer;
    public String baseUrl;
    // Non-zero while the web images are still being loaded (SavedItem.loadMode).
    public int webMode;
    public Compress compress;
    public int pageCount;
    public int pageIndex;
    // The page state within the page (SavedItem.pageState).
    public int subIndex;
    public int viewMode;
    public boolean reverse;
    public boolean needUpdate;
    // True until the first load runs its type-specific path ($7$1).
    public boolean initLoad;
    // The saved place read by $8 for a PDF, applied by the step it posts.
    public int itemState;
    public int itemPage;
    public int itemPos;
    public int mImageType;
    // The size of the shown image.
    public int mImageWidth;
    public int mImageHeight;
    // The curl view's page that shows pageIndex.
    public int mCurPage;
    public boolean mPageLoaded;
    public boolean bookLoaded;
    public boolean preloadEnabled;

    // Page loading: the id of the current load, the views still loading and the pages done.
    public int loadId;
    public ArrayList<View> loadingViews;
    public ArrayList<String> doneList = new ArrayList<>();
    // The items of the loads in progress by their uri, for the loader's listeners ($23, $25).
    public final HashMap<String, MainItem.ViewItem> loadItems = new HashMap<>();
    public DisplayImageOptions displayOptions;
    public final Object lock = new Object();
    // The hidden page loaders of a web album (webMode 1 or 2, $27): the main one goes towards
    // the last page, the other towards the first.
    public WebLoadWrap mainLoader;
    public WebLoadWrap subLoader;
    public String mainLoadUrl;
    public int mainLoadPage;
    public String subLoadUrl;
    public int subLoadPage;
    public boolean doneNotified;

    public ListTask listTask;
    public BookTask bookTask;
    public DialogListBook listDialog;
    public DialogCapture captureDialog;
    public Bitmap captureBitmap;
    public DialogDownUrl downUrlDialog;
    public DialogPreview previewDialog;
    public DialogSetDown setDownDialog;
    // The request of the download-settings dialog, used once by $56.
    public String setDownPath;
    public String setDownAlt;
    public String setDownMime;
    // A page copied from the image cache to a chosen place ($50 sets it, $85 uses it).
    public String mDownUrl;
    public String mDownName;
    public MainUri.UriItem mDownUri;
    public int mDownType;
    public boolean dialogShown;
    public boolean dialogChanged;
    public boolean settingChanged;

    // OCR and translation.
    public boolean imageLoaded;
    public boolean ocrEnabled;
    // The OCR control shown over the page in ocrLayout, near the button it was opened from.
    public WebTransOcrCtrl ocrCtrl;
    public FrameLayout ocrLayout;
    public WebTransOcrCtrl pendingOcr;
    public View pendingAnchor;
    public boolean rtlChecked;
    public boolean isRtl;
    public OcrDetector mOcrDetector;
    public MyCoverView mOcrCover;
    public boolean mOcrForce;
    public String mOcrPath;
    public String mOcrName;
    public Bitmap mOcrBitmap;
    public DialogConfirm mDialogConfirm;
    public DialogConfirm guideDialog;
    public DialogConfirm ocrConfirmDialog;
    public DialogSetImgTrans setTransDialog;
    public DialogSeekBright brightDialog;
    public DialogImageBack imageBackDialog;
    public DialogImageType imageTypeDialog;
    public DialogSetImage setImageDialog;
    public DialogTransLang transLangDialog;

    // Set by onConfigChanged when another view mode takes over; onDestroy hands it on.
    public ImageViewActivity.SavedItem savedItem;
    public boolean rebuildStarted;
    public boolean isDestroyed;

    public ImageViewPageEffect(ImageViewActivity activity, ImageViewActivity.SavedItem item) {
        this.activity = activity;
        this.context = activity;
        this.viewType = item.type;
        this.path = item.path;
        this.albumName = item.albumName;
        this.referer = item.pageTitle;
        this.webMode = item.loadMode;
        this.compress = item.compress;
        this.pageCount = item.pageCount;
        this.pageIndex = item.pageIndex;
        this.subIndex = item.pageState;
        this.reverse = PrefImage.reverse;
        this.initLoad = true;
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        this.mainLayout = new MySizeFrame(activity);
        this.curlView = new CurlView(activity);
        this.mainLayout.addView(this.curlView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView empty = new TextView(activity);
        empty.setText(R.string.no_image);
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(View.GONE);
        this.mEmptyView = empty;
        this.mainLayout.addView(empty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.barView = new MyBarView(activity);
        this.scrollBar = new MyScrollBar(activity);
        this.mIconButton = new MyFadeFrame(activity);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(R.drawable.outline_more_vert_dark_24);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        this.mIconButton.addView(icon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mainLayout.addView(this.mIconButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        this.viewControl = new ImageViewControl(activity);
        this.viewControl.setup(this);
        this.mainLayout.addView(this.viewControl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.mPageCover = new MyCoverView(activity);
        this.mainLayout.addView(this.mPageCover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.setContentView(this.mainLayout);
        this.mainLayout.post(new ImageViewPageEffect$2(this));
        // 1 reopens the book list that was open in the view this one replaces.
        if (item.listShown == 1) {
            showListBook();
        }
    }

    /**
     * Opens the download-settings dialog for url; $56 starts the download with the picked app.
     */
    public static void showSetDown(ImageViewPageEffect effect, String url, String alt, String mime) {
        if (effect.activity == null || effect.isDialogShown()) {
            return;
        }
        effect.clearSetDownDialog();
        effect.hideControl(true);
        effect.dialogShown = true;
        MainApp.dialogShown = true;
        effect.setDownPath = url;
        effect.setDownAlt = alt;
        effect.setDownMime = mime;
        (effect.setDownDialog = new DialogSetDown(effect.activity, url, mime, effect.activity.isDarkMode(),
                effect.isLandscape(), true, effect.naviHeight, new ImageViewPageEffect$56(effect)))
                .setOnDismissListener(new ImageViewPageEffect$57(effect));
    }

    public final boolean isLandscape() {
        ImageViewActivity activity = this.activity;
        if (activity == null) {
            return MainUtil.isLandscape(context);
        }
        return activity.isLandscape();
    }

    /**
     * The gate checked before opening a dialog, so at most one of them is open at a time.
     */
    public final boolean isDialogShown() {
        return listDialog != null || captureDialog != null || downUrlDialog != null || previewDialog != null
                || setDownDialog != null || guideDialog != null || ocrConfirmDialog != null
                || mDialogConfirm != null || setTransDialog != null || transLangDialog != null
                || brightDialog != null || imageBackDialog != null || imageTypeDialog != null
                || setImageDialog != null;
    }

    public final void hideControl(boolean anim) {
        ImageViewControl control = viewControl;
        if (control != null) {
            control.hide(anim);
        }
    }

    // The source cannot be shown: the viewer closes.
    public final void closeView() {
        ImageViewActivity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }

    // A dialog closed: the flags set when it opened are cleared.
    private void onDialogClosed() {
        dialogShown = false;
        MainUtil.setDialogMode(activity, false);
    }

    public final void closeDownDialog() {
        DialogDownUrl dialog = this.downUrlDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.downUrlDialog = null;
            onDialogClosed();
        }
    }

    public final void closePreviewDialog() {
        DialogPreview dialog = this.previewDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.previewDialog = null;
        }
    }

    // Closes the download dialog and its preview.
    public final void closeDownDialogs() {
        closePreviewDialog();
        closeDownDialog();
    }

    public final void clearSetDownDialog() {
        DialogSetDown dialog = this.setDownDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.setDownDialog = null;
            onDialogClosed();
        }
        setDownPath = null;
        setDownAlt = null;
        setDownMime = null;
    }

    // The OCR guide: the control's guide button ($59), and the guide shown when recognition
    // fails ($84).
    public final void closeGuideDialog() {
        DialogConfirm dialog = this.guideDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.guideDialog = null;
            onDialogClosed();
        }
    }

    public final void closeDialog() {
        DialogConfirm dialog = this.mDialogConfirm;
        if (dialog != null) {
            dialog.dismiss();
            this.mDialogConfirm = null;
            onDialogClosed();
        }
    }

    // The notice shown when the automatic OCR language is picked ($79).
    public final void closeOcrConfirmDialog() {
        DialogConfirm dialog = this.ocrConfirmDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.ocrConfirmDialog = null;
            onDialogClosed();
        }
    }

    public final void closeSetTransDialog() {
        DialogSetImgTrans dialog = this.setTransDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.setTransDialog = null;
            onDialogClosed();
        }
    }

    public final void closeTransLangDialog() {
        DialogTransLang dialog = this.transLangDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.transLangDialog = null;
            onDialogClosed();
        }
    }

    public final void closeRotateMenu() {
        MyPopupMenu menu = this.rotateMenu;
        if (menu != null) {
            this.rotateMenu = null;
            ImageViewActivity activity = this.activity;
            if (activity != null && activity.popupMenu == menu) {
                activity.popupMenu = null;
            }
            menu.dismiss();
        }
        // An open menu keeps the control bar up; closed, the bar hides itself again.
        if (viewControl != null) {
            viewControl.setAutoHide(true);
        }
    }

    // The direction menu closed ($38).
    public final void closeReverseMenu() {
        PopupMenu menu = this.reverseMenu;
        if (menu != null) {
            this.reverseMenu = null;
            menu.dismiss();
        }
        if (viewControl != null) {
            viewControl.setAutoHide(true);
        }
    }

    // The page direction follows PrefImage.reverse after the direction menu changed it ($37).
    public final void applyReverse() {
        reverse = PrefImage.reverse;
    }

    // Opens the book list of the source; $46 handles a picked book and the bookmark request.
    public final void showListBook() {
        if (activity == null || isDialogShown()) {
            return;
        }
        dismissListBook();
        hideControl(true);
        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        int t = this.viewType;
        if (t == 1 || t == 12) {
            config.listType = 14;
        } else if (t == 2) {
            config.listType = 15;
        } else if (t == 3) {
            config.listType = 16;
        }
        dialogChanged = false;
        (listDialog = new DialogListBook(activity, config, path, new ImageViewPageEffect$46(this)))
                .setOnDismissListener(new ImageViewPageEffect$51(this));
    }

    public final void dismissListBook() {
        DialogListBook dialog = this.listDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.listDialog = null;
        }
    }

    // Capture of the shown page: $48 takes the bitmap in the background, $48$1 opens the dialog.
    public final void startCapture() {
        ImageViewActivity activity = this.activity;
        if (activity != null && captureDialog == null) {
            activity.runOnExecutor(new ImageViewPageEffect$48(this));
        }
    }

    /**
     * The bitmap of the shown page read from the source (the compress cache, then the image
     * loader), off the UI thread (capture $48). When there is none, a toast says why: $90 no
     * image, $91 the image failed.
     */
    public final Bitmap getCurrentBitmap() {
        Compress compress = this.compress;
        View view = this.mainLayout;
        if (compress == null || pageCount == 0) {
            if (view != null) {
                view.post(new ImageViewPageEffect$90(this));
            }
            return null;
        }
        int size = MainUtil.getImageSize(activity, isLandscape(), viewType == 2);
        Bitmap bitmap = compress.getBitmap(compress.getPath(pageIndex), size, viewType == 12);
        if (MainUtil.isValidBitmap(bitmap)) {
            return bitmap;
        }
        MainItem.ViewItem item = newItem(pageIndex);
        if (item != null) {
            try {
                bitmap = ImageLoader.getInstance().loadImageSync(CompressDownloader.getUri(item),
                        CompressDownloader.getOptions(displayOptions, item));
            } catch (Exception e) {
                bitmap = null;
            }
            if (MainUtil.isValidBitmap(bitmap)) {
                return bitmap;
            }
        }
        if (view != null) {
            view.post(new ImageViewPageEffect$91(this));
        }
        return null;
    }

    // Removes the OCR control and the frame around it.
    public final void removeOcrLayout() {
        FrameLayout layout = this.ocrLayout;
        this.ocrLayout = null;
        this.ocrCtrl = null;
        if (layout != null && mainLayout != null) {
            mainLayout.removeView(layout);
        }
    }

    public final void closeOcrCtrl() {
        WebTransOcrCtrl ctrl = ocrCtrl;
        if (ctrl != null) {
            ctrl.close(false);
        }
    }

    // The control is shown or a menu is open: taps and the icon button close it first.
    public final boolean isMenuShown() {
        return rotateMenu != null || reverseMenu != null || (viewControl != null && viewControl.isShowing());
    }

    // Closes the open menu and the control (a scroll or fling over the page, $6).
    public final void closeMenu(boolean anim) {
        closeRotateMenu();
        closeReverseMenu();
        hideControl(anim);
    }

    public final void showControl(boolean anim) {
        ImageViewControl control = viewControl;
        if (control != null) {
            control.showFade(anim);
        }
    }

    // The view settings are applied again: background colour and page direction.
    public final void updateView(boolean anim) {
        MySizeFrame layout = mainLayout;
        if (layout != null) {
            layout.setBackgroundColor(PrefImage.mBackColor);
        }
        CurlView curl = curlView;
        if (curl != null) {
            curl.setReverse(reverse);
        }
        hideControl(anim);
    }

    // Taps act while touch is unlocked and no page is turning ($6).
    public final boolean isTapEnabled() {
        return !isTouchLocked && curlView != null && !curlView.isTurning();
    }

    // The left side holds the previous page, or the next one in a right-to-left book.
    public final void tapLeft() {
        closeMenu(false);
        turnPage(reverse);
    }

    public final void tapRight() {
        closeMenu(false);
        turnPage(!reverse);
    }

    public final void tapCenter() {
        if (isMenuShown()) {
            closeMenu(true);
        } else if (!isDialogShown()) {
            showControl(true);
        }
    }

    // A vertical fling at the end of the page turns to the previous page (prev) or the next.
    public final void flingPage(boolean prev) {
        closeMenu(false);
        turnPage(!prev);
    }

    // Turns the curl view to the next page (or the previous one) when the book has it.
    public final void turnPage(boolean next) {
        CurlView curl = curlView;
        if (curl != null) {
            curl.turnPage(next);
        }
    }

    // The first load ($7$1) and a refresh: the book at path is opened and shown.
    public final void startLoad() {
        openBook(true);
    }

    /**
     * Opens the book at path in the background (keep: a compress already open, as a rebuilt view
     * hands it on, is used), then shows pageIndex through showPage.
     */
    public final void openBook(boolean keep) {
        ImageViewActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        if (mPageCover != null) {
            mPageCover.show(true);
        }
        int id = ++loadId;
        activity.runOnExecutor(() -> {
            Compress compress = keep ? this.compress : null;
            Compress kept = compress;
            if (compress == null && !isDestroyed) {
                try {
                    compress = Compress.create(viewType, context, path, referer);
                    compress.loadMode = webMode;
                    compress.charset = compress.getType() == 3 ? MainConst.defaultCharsetName : "UTF-8";
                    compress.loadItems();
                } catch (Exception e) {
                    closeQuietly(compress);
                    compress = null;
                }
            }
            Compress opened = compress;
            View view = mainLayout;
            if (view != null) {
                view.post(() -> {
                    if (id != loadId || isDestroyed) {
                        if (opened != kept) {
                            closeQuietly(opened);
                        }
                        return;
                    }
                    this.compress = opened;
                    bookLoaded = true;
                    preloadEnabled = webMode == 0;
                    showPage();
                });
            } else if (opened != kept) {
                closeQuietly(opened);
            }
        });
    }

    private static void closeQuietly(Compress compress) {
        if (compress != null) {
            try {
                compress.close();
            } catch (Exception e) {}
        }
    }

    /**
     * Shows pageIndex of the open book on the curl view, which starts in the middle of its pages
     * so that it can turn both ways (onPageEdge centres it again). An empty book says so.
     */
    public final void showPage() {
        CurlView curl = curlView;
        if (curl == null) {
            return;
        }
        Compress compress = this.compress;
        int count = compress == null ? 0 : compress.getCount();
        pageCount = count;
        if (count == 0) {
            pageIndex = 0;
            MainUtil.showToast(context, R.string.no_image);
        } else if (pageIndex < 0 || pageIndex >= count) {
            pageIndex = pageIndex == -1 ? count - 1 : 0;
        }
        loadId++;
        mPageLoaded = false;
        mCurPage = curl.maxPages / 2;
        if (count == 0) {
            curl.clearPages();
        } else {
            curl.setCurrentPage(mCurPage);
        }
        ImageViewControl control = viewControl;
        if (control != null) {
            control.setPageInfo(pageCount, pageIndex, subIndex);
        }
    }

    // The pages of the book left for another ($46): its loads are dropped and it is closed.
    public final void clearPages() {
        loadId++;
        synchronized (lock) {
            doneList.clear();
        }
        loadItems.clear();
        Compress compress = this.compress;
        this.compress = null;
        if (compress != null) {
            try {
                compress.close();
            } catch (Exception e) {}
        }
        mPageLoaded = false;
        CurlView curl = curlView;
        if (curl != null) {
            curl.setCurrentPage(mCurPage);
        }
    }

    // The curl view reached the end of its own pages: it is centred again on the shown page.
    public final void onPageEdge() {
        CurlView curl = curlView;
        if (curl == null || curl.maxPages == 0) {
            return;
        }
        mCurPage = curl.maxPages / 2;
        curl.setCurrentPage(mCurPage);
    }

    // The pages beside the shown one get their items, so that they can be turned to.
    public final void bindPages() {
        CurlView curl = curlView;
        if (curl == null) {
            return;
        }
        for (CurlMesh mesh : curl.getPageList()) {
            if (mesh.page != mCurPage) {
                setMeshItem(this, mesh, mesh.page);
            }
        }
    }

    // A new item of page index of the open book, or null when there is no such page.
    public final MainItem.ViewItem newItem(int index) {
        Compress compress = this.compress;
        if (compress == null || index < 0 || index >= pageCount) {
            return null;
        }
        MainItem.ViewItem item = new MainItem.ViewItem();
        item.index = index;
        item.id = index + 1;
        item.count = pageCount;
        item.loadId = loadId;
        item.path = compress.getPath(index);
        item.type = mImageType;
        item.compress = compress;
        item.referer = referer;
        item.isUrl = viewType == 12;
        item.imageSize = MainUtil.getImageSize(activity, isLandscape(), viewType == 2);
        return item;
    }

    /**
     * Binds the image of curl page to mesh (the pages count from mCurPage, which shows pageIndex)
     * and loads it, unless the mesh already holds it. Null when the book has no such page: the
     * curl view then does not turn to it. moved tells that the item is another image than the
     * shown one.
     */
    public static MainItem.ViewItem setMeshItem(ImageViewPageEffect effect, CurlMesh mesh, int page) {
        if (mesh == null) {
            return null;
        }
        int index = effect.pageIndex + (page - effect.mCurPage);
        MainItem.ViewItem item = mesh.item;
        if (item != null && item.loadId == effect.loadId && item.index == index) {
            return item;
        }
        item = effect.newItem(index);
        mesh.item = item;
        mesh.bitmap = null;
        if (item != null) {
            item.subIndex = effect.subIndex;
            item.moved = index != effect.pageIndex;
            effect.loadImage(item);
        }
        return item;
    }

    // Loads the image of item for its page ($23 shows it).
    public final void loadImage(MainItem.ViewItem item) {
        if (item == null) {
            return;
        }
        String uri = CompressDownloader.getUri(item);
        loadItems.put(uri, item);
        ImageLoader.getInstance().displayImage(uri, new PageAware(uri, context),
                CompressDownloader.getOptions(displayOptions, item), new ImageViewPageEffect$23(this));
    }

    /**
     * The first step of a web album ($3, off the UI thread): the pages nearest to pageIndex that
     * are still web addresses (before it and after it) are handed to the page loaders ($27).
     */
    public static void runPostAction(ImageViewPageEffect effect) {
        Context context = effect.context;
        if (context == null) {
            return;
        }
        DataUrl data = DataUrl.getInstance(context);
        List<String> list = data.list;
        if (list == null || list.isEmpty()) {
            return;
        }
        int index = effect.pageIndex;
        int first = data.nearestWebPage(index, -1);
        int second = data.nearestWebPage(index, first);
        effect.mainLoadUrl = first == -1 ? null : list.get(first);
        effect.mainLoadPage = first;
        effect.subLoadUrl = second == -1 ? null : list.get(second);
        effect.subLoadPage = second;
        View view = effect.mainLayout;
        if (view != null) {
            view.post(new ImageViewPageEffect$27(effect));
        }
    }

    /**
     * A page loader found the image of page index ($28, $29): the page takes it, and a curl page
     * that holds it loads it.
     */
    public static void onWebResult(ImageViewPageEffect effect, int index, String url) {
        Compress compress = effect.compress;
        if (compress == null) {
            return;
        }
        compress.setPagePath(index, url);
        CurlView curl = effect.curlView;
        if (curl != null) {
            for (CurlMesh mesh : curl.getPageList()) {
                MainItem.ViewItem item = mesh.item;
                if (item != null && item.index == index && item.compress == compress) {
                    item.path = compress.getPath(index);
                    effect.loadImage(item);
                }
            }
        }
        ImageViewControl control = effect.viewControl;
        if (control != null) {
            control.setPathChanged(index);
        }
    }

    // The item of a load in progress, for the loader's listeners.
    public final MainItem.ViewItem getLoadItem(String uri) {
        return uri == null ? null : loadItems.get(uri);
    }

    // After a page is shown, the next page not read yet is looked for in the background ($26).
    public final void loadNext(MainItem.ViewItem item) {
        ImageViewActivity activity = this.activity;
        if (activity != null && item != null) {
            activity.runOnExecutor(new ImageViewPageEffect$26(this, item));
        }
    }

    // Reads page index ahead into the loader's cache ($25).
    public final void preloadPage(int index) {
        MainItem.ViewItem item = newItem(index);
        if (item == null) {
            return;
        }
        String uri = CompressDownloader.getUri(item);
        loadItems.put(uri, item);
        ImageLoader.getInstance().displayImage(uri, new PageAware(uri, context),
                CompressDownloader.getOptions(displayOptions, item), new ImageViewPageEffect$25(this));
    }

    // item was read: its page counts as done for the preloads ($26).
    public static void finishItem(ImageViewPageEffect effect, MainItem.ViewItem item) {
        if (item == null) {
            return;
        }
        item.loaded = true;
        synchronized (effect.lock) {
            if (!TextUtils.isEmpty(item.path) && !effect.doneList.contains(item.path)) {
                effect.doneList.add(item.path);
            }
        }
    }

    // The loaded (or failed, null) bitmap of item goes to the curl page that holds its image.
    public final void setPageBitmap(MainItem.ViewItem item, Bitmap bitmap) {
        CurlView curl = curlView;
        if (curl == null || item == null) {
            return;
        }
        item.loaded = true;
        finishItem(this, item);
        for (CurlMesh mesh : curl.getPageList()) {
            MainItem.ViewItem meshItem = mesh.item;
            if (meshItem != null && meshItem.index == item.index && meshItem.loadId == item.loadId) {
                meshItem.loaded = true;
                curl.setPageBitmap(mesh, bitmap);
                if (mesh.page == mCurPage) {
                    curl.setPrepared(true);
                }
            }
        }
    }

    // The shown page's image is read again (its zoom no longer matches, $1).
    public final void reloadItem(MainItem.ViewItem item) {
        CurlView curl = curlView;
        if (curl != null) {
            curl.setPrepared(false);
        }
        if (item != null) {
            item.loaded = false;
            loadImage(item);
        }
    }

    public final void setImageSize(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
    }

    /**
     * The shown image changed from image index of count (with its type and state): what belonged
     * to that image (the OCR control) goes, and the control shows the new page.
     */
    public final void changeImage(int type, int index, int count, int state, String path, boolean next,
            boolean anim) {
        if (index == pageIndex && count == pageCount && TextUtils.equals(path, this.path)) {
            return;
        }
        closeOcrCtrl();
        removeOcrLayout();
        ImageViewControl control = viewControl;
        if (control != null) {
            control.setPageInfo(pageCount, pageIndex, subIndex);
        }
    }

    // The book has no page to show ($3).
    public final void setEmptyPage() {
        pageIndex = 0;
        subIndex = 0;
        setImageSize(0, 0);
    }

    public final void refreshView() {
        CurlView curl = curlView;
        if (curl != null) {
            curl.invalidate();
        }
        ImageViewControl control = viewControl;
        if (control != null) {
            control.setPageInfo(pageCount, pageIndex, subIndex);
        }
    }

    // The control bar's buttons (ImageViewControl.ControlListener). Translation has no handler in
    // this mode yet: its parts here are of another version.
    @Override
    public final void controlLeft() {
        turnPage(reverse);
    }

    @Override
    public final void controlRight() {
        turnPage(!reverse);
    }

    @Override
    public final void controlLeftEnd() {
        controlPage(reverse ? pageCount - 1 : 0);
    }

    @Override
    public final void controlRightEnd() {
        controlPage(reverse ? 0 : pageCount - 1);
    }

    // A page picked on the seek bar or an end button is shown at once, without a curl.
    @Override
    public final void controlPage(int index) {
        if (compress == null || pageCount <= 0) {
            return;
        }
        index = Math.max(0, Math.min(index, pageCount - 1));
        if (index == pageIndex) {
            return;
        }
        pageIndex = index;
        subIndex = 0;
        showPage();
    }

    // The rotation menu: $34 saves and applies the picked orientation, and clears the menu.
    @Override
    public final void controlRotate(View view) {
        ImageViewControl control = viewControl;
        if (control == null || view == null || rotateMenu != null) {
            return;
        }
        control.setAutoHide(false);
        ArrayList<MyPopupAdapter.PopMenuItem> list = new ArrayList<>();
        list.add(new MyPopupAdapter.PopMenuItem(0, R.string.rotation, PrefImage.mRotate == 0));
        list.add(new MyPopupAdapter.PopMenuItem(1, R.string.view_port, PrefImage.mRotate == 1));
        list.add(new MyPopupAdapter.PopMenuItem(2, R.string.view_land, PrefImage.mRotate == 2));
        MyPopupMenu menu = rotateMenu = new MyPopupMenu(activity, mainLayout, view, list, true,
                new ImageViewPageEffect$34(this));
        if (activity != null) {
            activity.popupMenu = menu;
        }
    }

    // The page direction menu (item 0 forward, 1 reverse): $37 applies a pick, $38 clears it.
    @Override
    public final void controlDirection(View view) {
        ImageViewControl control = viewControl;
        if (control == null || view == null || activity == null || reverseMenu != null) {
            return;
        }
        control.setAutoHide(false);
        PopupMenu menu = reverseMenu = new PopupMenu(activity, view);
        menu.getMenu().add(0, 0, 0, R.string.forward).setCheckable(true).setChecked(!PrefImage.reverse);
        menu.getMenu().add(0, 1, 1, R.string.reverse).setCheckable(true).setChecked(PrefImage.reverse);
        menu.setOnMenuItemClickListener(new ImageViewPageEffect$37(this));
        menu.setOnDismissListener(new ImageViewPageEffect$38(this));
        menu.show();
    }

    @Override
    public final void controlBright() {
        ImageViewActivity activity = this.activity;
        if (viewControl == null || activity == null || isDialogShown()) {
            return;
        }
        hideControl(true);
        dialogShown = true;
        MainApp.dialogShown = true;
        (brightDialog = new DialogSeekBright(activity, activity.getWindow(), 2, null))
                .setOnDismissListener(dialog -> closeBrightDialog());
    }

    public final void closeBrightDialog() {
        DialogSeekBright dialog = this.brightDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.brightDialog = null;
            onDialogClosed();
        }
    }

    @Override
    public final void controlCapture() {
        new ImageViewPageEffect$31(this).run();
    }

    @Override
    public final void controlBackground() {
        ImageViewActivity activity = this.activity;
        if (viewControl == null || activity == null || isDialogShown()) {
            return;
        }
        hideControl(true);
        dialogShown = true;
        MainApp.dialogShown = true;
        // The sheet previews the colours behind the shown page.
        CurlMesh mesh = curlView == null ? null : curlView.curMesh;
        (imageBackDialog = new DialogImageBack(activity, mesh == null ? null : mesh.bitmap, () -> updateView(false)))
                .setOnDismissListener(dialog -> closeImageBackDialog());
    }

    public final void closeImageBackDialog() {
        DialogImageBack dialog = this.imageBackDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.imageBackDialog = null;
            onDialogClosed();
        }
    }

    // The viewer's view settings (DialogSetImage): a change is applied at once ($60 through
    // reloadPage: another view mode takes over, else the pages are read again), a close with no
    // change shows the control again ($61).
    @Override
    public final void controlSetImage() {
        ImageViewActivity activity = this.activity;
        if (viewControl == null || activity == null || isDialogShown()) {
            return;
        }
        hideControl(true);
        dialogShown = true;
        MainApp.dialogShown = true;
        settingChanged = false;
        (setImageDialog = new DialogSetImage(activity, new ImageViewPageEffect$60(this)))
                .setOnDismissListener(new ImageViewPageEffect$61(this));
    }

    public final void clearSetImageDialog() {
        DialogSetImage dialog = this.setImageDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.setImageDialog = null;
            onDialogClosed();
        }
    }

    @Override
    public final void controlSetting() {
        if (activity != null) {
            activity.launchActivity(new Intent(context, SettingImage.class), 1);
        }
    }

    @Override
    public final void controlTrans(View anchor) {
    }

    // The shown page's address goes to the download dialog ($49 finds its type, $49$1 opens it);
    // only network urls download.
    @Override
    public final void controlDown() {
        Compress compress = this.compress;
        ImageViewActivity activity = this.activity;
        if (viewControl == null || compress == null || activity == null || pageCount <= 0) {
            return;
        }
        String url = compress.getPath(pageIndex);
        if (!URLUtil.isNetworkUrl(url)) {
            MainUtil.showToast(context, R.string.invalid_path);
            return;
        }
        if (mPageCover != null) {
            mPageCover.show(true);
        }
        activity.runOnExecutor(new ImageViewPageEffect$49(this, url));
    }

    @Override
    public final void controlList() {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(context, MainListImage.class);
        intent.putExtra("EXTRA_TYPE", viewType);
        intent.putExtra("EXTRA_PATH", viewType == 12 ? PrefPath.albumPath : path);
        activity.launchActivity(intent, 7);
    }

    @Override
    public final void controlBook() {
        showListBook();
    }

    // The image types of the web images to show; a change reads the source again.
    @Override
    public final void controlImageType() {
        ImageViewActivity activity = this.activity;
        if (viewControl == null || activity == null || isDialogShown()) {
            return;
        }
        hideControl(true);
        dialogShown = true;
        MainApp.dialogShown = true;
        (imageTypeDialog = new DialogImageType(activity, DataUrl.getInstance(context).countItem,
                () -> reloadPage(false))).setOnDismissListener(dialog -> closeImageTypeDialog());
    }

    public final void closeImageTypeDialog() {
        DialogImageType dialog = this.imageTypeDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.imageTypeDialog = null;
            onDialogClosed();
        }
    }

    /**
     * The source is read again (the image types or the view settings changed) and pageIndex is
     * shown; keep uses the open compress, else a new one is made with the new settings.
     */
    public final void reloadPage(boolean keep) {
        // The view settings ($60) may have picked another view mode: that view takes over.
        if ((isLandscape() ? PrefImage.viewModeLand : PrefImage.viewModePort) != 0) {
            onConfigChanged(context.getResources().getConfiguration());
            return;
        }
        if (!keep) {
            clearPages();
        }
        openBook(keep);
    }

    @Override
    public final void controlRefresh() {
        showPage();
    }

    @Override
    public final void controlClose() {
        closeView();
    }

    // The crop button switched PrefPdf.autoCrop: the pages are read again with it.
    @Override
    public final void onCropChanged() {
        if (viewControl != null) {
            viewControl.setIconCrop(true);
        }
        showPage();
        // Cropped pages of high quality: the crop guide shows once ($33, $43).
        if (PrefPdf.autoCrop && PrefPdf.highQuality && mainLayout != null) {
            mainLayout.post(new ImageViewPageEffect$33(this));
        }
    }

    @Override
    public final boolean isZoomed() {
        ZoomImageAttacher attacher = mZoomAttacher;
        return attacher != null && attacher.isZoomed;
    }

    @Override
    public final boolean isCoverBusy() {
        return curlView != null && curlView.isTurning();
    }

    // Only the list modes keep an album index.
    @Override
    public final int getListIndex() {
        return -1;
    }

    @Override
    public final int getListType() {
        return viewType;
    }

    @Override
    public final void onResume() {
        // Dialog mode is re-applied when a dialog was open (onPause turned it off).
        if (dialogShown) {
            MainUtil.setDialogMode(this.activity, true);
        }
        int t = this.viewType;
        // Only types 1, 2, 3 and 12 are accepted; anything else closes the viewer.
        if (t != 1 && t != 2 && t != 3 && t != 12) {
            MainUtil.showToast(context, R.string.invalid_path);
            closeView();
            return;
        }
        if (t == 12 || listTask != null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            MainUtil.showToast(context, R.string.invalid_path);
            closeView();
            return;
        }
        // The book list is reloaded in the background only when the path is not in it; $14 to
        // $16 take its result.
        if (t == 1) {
            if (DataAlbum.getInstance(context).indexOf(path) == -1) {
                ListTaskAlbum task = new ListTaskAlbum(context, new ImageViewPageEffect$14(this));
                listTask = task;
                task.setFolder(path, false, true);
            }
        } else if (t == 2) {
            if (DataPdf.getInstance(context).indexOf(path) == -1) {
                ListTaskPdf task = new ListTaskPdf(context, new ImageViewPageEffect$15(this));
                listTask = task;
                task.setFolder(path, false, true);
            }
        } else if (DataCmp.getInstance(context).indexOf(path) == -1) {
            ListTaskCmp task = new ListTaskCmp(context, new ImageViewPageEffect$16(this));
            listTask = task;
            task.setFolder(path, false, true);
        }
    }

    @Override
    public final void onPause(boolean finishing) {
        if (dialogShown) {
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
        // The last path and place are saved per source type. Type 12 saves nothing.
        savePlace(context, this.viewType, path, pageCount, pageIndex, subIndex);
        if (finishing) {
            dismissListBook();
            DialogCapture capture = this.captureDialog;
            if (capture != null) {
                capture.dismiss();
                this.captureDialog = null;
            }
            closeDownDialogs();
            clearSetDownDialog();
            closeGuideDialog();
            closeDialog();
            closeOcrConfirmDialog();
            closeSetTransDialog();
            closeTransLangDialog();
            closeBrightDialog();
            closeImageBackDialog();
            closeImageTypeDialog();
            clearSetImageDialog();
            MyAsyncTask book = this.bookTask;
            if (book != null) {
                book.cancelled = true;
            }
            this.bookTask = null;
        }
    }

    @Override
    public final void onDestroy() {
        isDestroyed = true;
        // The compress is closed here only for type 12, and never when a rebuild hands it on.
        Compress compress = this.compress;
        this.compress = null;
        closeWebCompress(compress, rebuildStarted, viewType);
        CurlView curl = curlView;
        if (curl != null) {
            curl.release();
        }
        WebLoadWrap loader = mainLoader;
        mainLoader = null;
        if (loader != null) {
            loader.release();
        }
        loader = subLoader;
        subLoader = null;
        if (loader != null) {
            loader.release();
        }
        MyCoverView cover = mPageCover;
        if (cover != null) {
            cover.release();
            mPageCover = null;
        }
        ZoomImageAttacher attacher = mZoomAttacher;
        if (attacher != null) {
            attacher.release();
            mZoomAttacher = null;
        }
        gestureDetector = null;
        mainLayout = null;
        context = null;
        // onConfigChanged set savedItem: the activity builds the view of the new mode from it.
        ImageViewActivity.SavedItem item = this.savedItem;
        ImageViewActivity activity = this.activity;
        this.savedItem = null;
        this.activity = null;
        if (item != null && activity != null) {
            activity.recreateView(item);
        }
    }

    /**
     * This view shows view mode 0 only. For another mode, the state is copied into a SavedItem and
     * the view is paused for good and destroyed, which hands the item to the activity.
     */
    @Override
    public final void onConfigChanged(Configuration configuration) {
        if (rebuildStarted) {
            return;
        }
        if ((isLandscape() ? PrefImage.viewModeLand : PrefImage.viewModePort) != 0) {
            rebuildStarted = true;
            ImageViewActivity.SavedItem item = newSavedItem(viewType, path, albumName, referer, webMode, compress,
                    pageCount, pageIndex, subIndex);
            item.listShown = listDialog != null ? 1 : 0;
            this.savedItem = item;
            onPause(true);
            onDestroy();
            return;
        }
        DialogListBook dialog = this.listDialog;
        if (dialog != null) {
            dialog.handleConfigChange(configuration);
        }
        configDialogs(this.captureDialog, this.downUrlDialog, this.previewDialog);
    }

    // No key turns the curl pages: keys go to the activity.
    @Override
    public final boolean onKeyDown(int keyCode) {
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        if (ocrCtrl != null) {
            closeOcrCtrl();
            return true;
        }
        return false;
    }

    @Override
    public final void onFocusChange(boolean hasFocus) {
        ImageViewActivity activity = this.activity;
        if (activity != null && (hasFocus || !isDialogShown())) {
            activity.postSystemBarUpdate();
        }
    }

    // The gestures ($6: flings turn pages, taps act on the edges) see every event; the curl
    // view gets it through the normal dispatch.
    @Override
    public final boolean dispatchTouch(MotionEvent event) {
        GestureDetector detector = this.gestureDetector;
        if (detector != null) {
            detector.onTouchEvent(event);
        }
        return false;
    }

    // The capture and download dialogs get the results of the screens they started; a book
    // picked in the folder list (controlList, result 7) opens from its first page.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (dialogsResult(this.captureDialog, this.downUrlDialog, requestCode, resultCode, intent)) {
            return;
        }
        if (requestCode == 7 && resultCode == Activity.RESULT_OK && intent != null) {
            String picked = intent.getStringExtra("EXTRA_PATH");
            if (TextUtils.isEmpty(picked) || picked.equals(path)) {
                return;
            }
            hideControl(false);
            savePlace(context, viewType, path, pageCount, pageIndex, subIndex);
            if (viewType == 12) {
                viewType = 1;
                if (viewControl != null) {
                    viewControl.setIconType(1);
                }
            }
            clearPages();
            path = picked;
            pageIndex = 0;
            subIndex = 0;
            pageCount = 0;
            openBook(false);
        }
    }

    @Override
    public final void setNaviHeight(int naviHeight) {
        this.naviHeight = naviHeight;
    }

    /**
     * The target of one page load, sized to the screen. Each load has its own id, so a page and
     * its preload read at the same time do not cancel each other (the loader's own targets share
     * the id of their uri).
     */
    public static class PageAware extends NonViewAware {
        public PageAware(String uri, Context context) {
            super(uri, screenSize(context), ViewScaleType.CROP);
        }

        private static ImageSize screenSize(Context context) {
            Point size = context == null ? null : MainUtil.getDisplaySize(context);
            return size == null ? new ImageSize(1080, 1920) : new ImageSize(size.x, size.y);
        }

        @Override
        public int getId() {
            return System.identityHashCode(this);
        }
    }

    /**
     * Saves a bookmark of the shown page (with a small thumbnail) in the book list of the source,
     * then moves the open list to it. Started by $46 when the list asks for it.
     */
    public static class BookTask extends MyAsyncTask {
        public final WeakReference<ImageViewPageEffect> effectRef;
        public final Compress bookCompress;
        public final int bookPageIndex;
        public MainItem.ChildItem resultItem;

        public BookTask(ImageViewPageEffect effect) {
            effectRef = new WeakReference<>(effect);
            bookCompress = effect.compress;
            bookPageIndex = effect.pageIndex;
            DialogListBook dialog = effect.listDialog;
            if (dialog != null) {
                dialog.setListLoading(true);
            }
        }

        @Override
        public final void doInBackground() {
            ImageViewPageEffect effect = effectRef.get();
            Compress compress = this.bookCompress;
            if (effect == null || compress == null) {
                return;
            }
            String pagePath = compress.getPath(bookPageIndex);
            boolean thumb = effect.viewType == 12;
            Bitmap bitmap = compress.getBitmap(pagePath, 2, thumb);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = compress.getBitmap(pagePath,
                        MainUtil.getImageSize(effect.activity, effect.isLandscape(), effect.viewType == 2), thumb);
            }
            Bitmap scaled = scaleThumb(bitmap);
            resultItem = saveBook(effect.context, effect.viewType, effect.path, effect.albumName,
                    effect.pageCount, bookPageIndex, effect.subIndex, scaled);
        }

        @Override
        public final void onCancelled() {
            ImageViewPageEffect effect = effectRef.get();
            if (effect != null) {
                effect.bookTask = null;
            }
        }

        @Override
        public final void onPostExecute() {
            ImageViewPageEffect effect = effectRef.get();
            if (effect == null) {
                return;
            }
            effect.bookTask = null;
            showBookItem(effect.listDialog, this.resultItem);
        }
    }
}
