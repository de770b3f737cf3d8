package com.mycompany.app.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.mycompany.app.dialog.DialogSeekSimple;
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
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.setting.SettingImage;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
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
 * View mode 3 of the image viewer: the pages of a book as one vertical list (PrefImage
 * viewModePort/viewModeLand 3). ImageViewActivity creates it from a SavedItem and hands it the
 * activity's events; a change to another view mode hands the state on in a new SavedItem
 * (checkConfig). Its listeners and tasks are the ImageViewListVert$N parts.
 */
public class ImageViewListVert extends ImageViewWrapper implements
        ImageViewControl.ControlListener, ZoomImageAttacher.AttacherListener {
    public ImageViewActivity activity;
    public Context context;
    // Set by checkConfig when the view is rebuilt for another mode; onDestroy hands it on.
    public ImageViewActivity.SavedItem savedItem;
    public boolean rebuildStarted;

    // What is open: source type (1 album, 2 pdf, 3 archive, 12 web images), its path, the book
    // name, its index in the book list, the referer of web images, and the page position.
    public int type;
    public String path;
    public String title;
    public int folder;
    public String baseUrl;
    public boolean encrypted;
    public boolean bookOpen;
    // EXTRA_LOAD_TYPE: how web images are loaded (WebLoadWrap.create's first argument; 0 none).
    public int pos;
    public Compress compress;
    public int count;
    public int index;
    public int extra;
    public int initialState;
    public boolean reverse;

    // Views.
    public ViewGroup rootView;
    public MySizeFrame mainView;
    public ImageListHori pager;
    public ImageView zoomContext;
    public ZoomImageAttacher zoomAttacher;
    public ImageViewControl control;
    public int iconType;
    public MyButtonImage toolButton;
    public MyCoverView coverView;
    public ImageCoverView mImageCover;
    public MyFadeFrame fadeLayout;
    public MyFadeFrame guideFrame;
    public MyFadeFrame cropFrame;
    public ImageGifView gifView;
    public MyPopupMenu popupMenu;
    // The pages of the open source, one row each, and how the image loader reads them.
    public ImageListAdapter listAdapter;
    public DisplayImageOptions displayOptions;
    public int mScrollPos;
    public int mRawPagePos;
    public int mOffsetX;
    public int mOffsetY;
    // The screen-off delay (MainUtil.getScreenTimeout), read by $10.
    public int cachedInfo;

    // State.
    public boolean stopped;
    public boolean mStopped;
    public boolean mImageLoaded;
    public boolean mDialogShown;
    public boolean pendingInit;
    // True until $7$1 first runs: only that run reads the archive's saved place ($9).
    public boolean initLoad = true;
    public boolean dirty;
    public boolean changed;
    public boolean isStopped;
    public boolean loaded;
    public boolean listOpened;

    // Tasks and web loaders.
    public ListTask listTask;
    public MyAsyncTask serverTask;
    public MyAsyncTask bookTask;
    public WebLoadWrap webLoad;
    public WebLoadWrap altWebLoad;
    public String pendingUrl;
    public int pendingMode;
    public String pendingAltUrl;
    public int pendingAltMode;

    // Dialogs.
    public DialogListBook listDialog;
    public DialogSeekBright brightDialog;
    public DialogImageBack backDialog;
    public DialogImageType imageTypeDialog;
    public DialogSetImage setImageDialog;
    public DialogPreview previewDialog;
    public DialogDownUrl downUrlDialog;
    public DialogCapture captureDialog;
    public Bitmap captureBitmap;
    public Bitmap pendingBitmap;
    public DialogTransLang langDialog;
    public DialogSetImgTrans setTransDialog;
    public DialogConfirm ocrDialog;
    public DialogConfirm mDownGuideDialog;
    public DialogConfirm mGuideDialog;
    public DialogConfirm confirmDialog;

    // Download of the shown image.
    public String downUrl;
    public String downFile;
    public MainUri.UriItem uriItem;
    public int uriFlag;
    public boolean fromDownload;
    public boolean pendingDownload;
    public String setDownPath;
    public String setDownMime;
    public String setDownReferer;
    public DialogSetDown setDownDialog;

    // Translation and OCR.
    public WebTransOcrCtrl transView;
    public ImageTransView imageTrans;
    public FrameLayout transLayer;
    public WebTransOcrCtrl mOcrCtrl;
    public FrameLayout mOcrFrame;
    public WebTransOcrCtrl mPendingCtrl;
    public View mPendingAnchor;
    public OcrDetector mOcrDetector;
    public String mOcrPath;
    public String mOcrConvPath;
    public Bitmap mOcrBitmap;
    public boolean ocrFailShown;
    public boolean mIsRtl;
    public boolean mRtlChecked;
    // A fresh recognition is asked for ($78 skips the stored translation).
    public boolean mOcrUpdate;
    public MyPopupMenu backMenu;
    public MyPopupMenu langMenu;
    public DialogSeekSimple textSizeDialog;

    public ImageViewListVert(ImageViewActivity activity, ImageViewActivity.SavedItem item) {
        this.activity = activity;
        this.context = activity;
        this.type = item.type;
        this.path = item.path;
        this.title = item.albumName;
        this.folder = item.albumIndex;
        this.baseUrl = item.pageTitle;
        this.encrypted = item.encrypted;
        this.bookOpen = item.bookOpen;
        this.pos = item.loadMode;
        this.compress = item.compress;
        this.count = item.pageCount;
        this.index = item.pageIndex;
        this.extra = item.pageState;
        this.initialState = item.initialState;
        this.iconType = item.type;
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).build();

        mainView = new MySizeFrame(activity);
        rootView = mainView;
        pager = new ImageListHori(activity);
        mainView.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The still picture of the list shown while zooming (the zoom attacher's view).
        zoomContext = new ImageView(activity);
        zoomContext.setScaleType(ImageView.ScaleType.MATRIX);
        mainView.addView(zoomContext, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mImageCover = new ImageCoverView(activity);
        mainView.addView(mImageCover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The round button over the pages ($6), hidden until it is shown.
        toolButton = new MyButtonImage(activity);
        toolButton.setImageResource(R.drawable.baseline_play_arrow_dark_24);
        toolButton.setBgNorColor(0xA1000000);
        toolButton.setBackRadius(MainApp.barHeight / 2, true);
        toolButton.setShow(false, false);
        mainView.addView(toolButton, new FrameLayout.LayoutParams(MainApp.barHeight, MainApp.barHeight,
                android.view.Gravity.CENTER));
        control = new ImageViewControl(activity);
        mainView.addView(control, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        coverView = new MyCoverView(activity, -1, MainApp.COVER_SIZE, MainApp.coverWidth);
        coverView.setBackColor(PrefImage.mBackColor);
        coverView.setVisibility(View.GONE);
        mainView.addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.setContentView(mainView);
        // The list, the zoom and the control are wired on the next frame ($2, then $7 loads).
        mainView.post(new ImageViewListVert$2(this));
    }

    /**
     * Opens the source on the executor (LoadTask) and shows its pages in the list; a load under
     * way is dropped first.
     */
    public final void loadImages() {
        MyAsyncTask task = this.serverTask;
        if (task != null) {
            task.cancelled = true;
        }
        this.serverTask = null;
        if (type != 12 && TextUtils.isEmpty(path)) {
            MainUtil.showToast(context, R.string.invalid_path);
            clearImage();
            return;
        }
        (this.serverTask = new LoadTask(this)).execute(context);
    }

    /**
     * Settles count, index and extra once the source is open; called on the load task's thread.
     * An index of -1 opens the last page.
     */
    public final void initPageInfo() {
        Compress compress = this.compress;
        int total = compress == null ? 0 : compress.getCount();
        ZoomImageAttacher attacher = this.zoomAttacher;
        if (attacher != null) {
            attacher.emptyMode = total == 0;
        }
        count = total;
        if (total == 0) {
            index = 0;
            extra = 2;
            return;
        }
        if (index == -1) {
            index = total - 1;
        } else if (index < 0 || index >= total) {
            index = 0;
        }
        // Without page split every page is shown whole (state 1).
        if (extra == 0 || !MainUtil.isPageSplit(activity)) {
            extra = 1;
        }
    }

    // The load ended (LoadTask): the list gets the pages and the control the place.
    public final void onLoadDone() {
        this.serverTask = null;
        if (checkConfig()) {
            return;
        }
        if (pager != null) {
            ImageListAdapter adapter = this.listAdapter;
            if (adapter == null) {
                adapter = new ImageListAdapter(activity, context, mainView, compress, type, displayOptions,
                        MainUtil.isReadLtr(activity), MainUtil.isPageSplit(activity),
                        MainUtil.getPageMargin(activity), false);
                this.listAdapter = adapter;
                adapter.listener = new ImageViewListVert$20(this);
                pager.setAdapter(adapter);
            } else {
                adapter.compress = compress;
                adapter.reload();
            }
            adapter.sourceType = pos;
            // Past either end the list asks for the neighbouring book ($5, loadList).
            pager.setNextOpenable(hasNextBook());
        }
        if (count == 0) {
            MainUtil.showToast(context, R.string.no_image);
        }
        if (control != null) {
            control.setTitle(title);
            control.setPageInfo(count, index, extra);
            control.setLoader(type, pos, compress);
        }
        setListPosition();
        if (pager != null) {
            pager.setLoading(false);
        }
        setLoading(false);
        mImageLoaded = true;
    }

    // Book switching needs more than one book in the folder list, a book source and no encryption.
    public final boolean hasNextBook() {
        Compress compress = this.compress;
        return compress != null && type != 12 && !encrypted && compress.getDataCount() > 1;
    }

    /**
     * Opens the neighbouring book of the folder list ($5, when the list moves past either end of
     * bookPath): its place is saved, and the next book (next, the other way in reverse mode) opens
     * at its first page, the previous one at its last. anim 1 and 2 play the cover animation
     * forward and back; a switch is refused while it runs. keepPage opens the saved page.
     */
    public final void loadList(int count, int index, int state, int anim, String bookPath, boolean next,
            boolean keepPage) {
        Compress compress = this.compress;
        if (compress == null || (type != 1 && type != 2 && type != 3) || TextUtils.isEmpty(bookPath)) {
            return;
        }
        List list = compress.getDataList();
        if (list == null || list.size() < 2) {
            return;
        }
        if (anim == 1 || anim == 2) {
            ImageCoverView cover = mImageCover;
            if (cover == null || cover.isAnimating()) {
                return;
            }
            cover.startAnim(2, pager, anim == 1);
        }
        savePlace(context, type, bookPath, count, index, state);
        int found = compress.getDataIndex(bookPath);
        if (found != -1) {
            folder = found;
        } else if (folder < 0 || folder >= list.size()) {
            folder = 0;
        }
        boolean forward = next != PrefImage.reverse;
        folder = Math.floorMod(forward ? folder + 1 : folder - 1, list.size());
        MainItem.ChildItem item = (MainItem.ChildItem) list.get(folder);
        if (item == null) {
            return;
        }
        title = item.title;
        path = item.path;
        this.count = 0;
        this.index = forward ? 0 : -1;
        extra = 0;
        if (keepPage && PrefList.savePosition) {
            this.index = item.pageIndex;
            extra = item.pageState;
        }
        // The book opened at its end: its first settled page is not a move across the ends.
        if (this.index == -1 && pager != null) {
            pager.setNextChanged(true);
        }
        loadImages();
    }

    /**
     * Shows page index in the list: the list pages through a large range that wraps, so the page
     * sits near its middle (50000). With no pages the list stays at the middle.
     */
    public final void setListPosition() {
        if (pager == null) {
            return;
        }
        if (count == 0) {
            pager.setPosition(50000, extra);
            return;
        }
        // In reverse mode pages count from the end.
        int offset = PrefImage.reverse ? count - index - 1 : index;
        pager.setPosition(50000 - 50000 % count + offset, extra);
    }

    // The loading cover over the pages, shown while a source opens or a task runs.
    public final void setLoading(boolean show) {
        MyCoverView view = coverView;
        if (view != null) {
            if (show) {
                view.show(true);
            } else {
                view.hide(true);
            }
        }
    }

    // The control shows the title, the page and whether the page has a translation.
    public final void updatePage() {
        ImageViewControl control = this.control;
        if (control == null) {
            return;
        }
        updateGifButton();
        control.setTitle(title);
        control.setPageInfo(count, index, extra);
        Compress compress = this.compress;
        if (compress != null && count > 0) {
            boolean isTrans = compress.hasTrans(compress.getPath(index));
            if (imageTrans != null) {
                imageTrans.setIconTrans(isTrans);
            }
            control.updateTransIcon(isTrans);
        }
    }

    // The round button shows on a GIF of a web page (type 12) while the list is not zoomed.
    public final void updateGifButton() {
        if (toolButton == null) {
            return;
        }
        boolean isGif = false;
        Compress compress = this.compress;
        if (type == 12 && !isZoomed() && compress != null && count != 0) {
            String page = compress.getPath(index);
            isGif = "gif".equals(MainUtil.getExtension(page, MainUtil.getMimeType(page)));
        }
        toolButton.setShow(isGif, true);
    }

    // The GIF of the shown page plays over the list (the round button, $23).
    public final void showGifView(boolean play) {
        if (gifView == null && mainView != null) {
            (gifView = new ImageGifView(activity)).setVisibility(View.GONE);
            mainView.post(new ImageViewListVert$23(this, play));
        }
    }

    // The list settled on a page at this size ($5): the control and the translation view follow.
    public final void updatePosition(int width, int height, boolean changed) {
        mOffsetX = width;
        mOffsetY = height;
        updatePage();
        if (control != null) {
            control.updateSize(isZoomed(), width, height, width, height);
        }
        if (changed && imageTrans != null && mainView != null) {
            mainView.post(() -> showTransView(this));
        }
    }

    public final boolean isControlVisible() {
        return control != null && control.isShowing();
    }

    public final void showListBook() {
        if (activity == null || isDialogShown()) {
            return;
        }
        dismissListDialog();
        setBusy(true);
        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        if (type == 2) {
            config.listType = 15;
        } else if (type == 3) {
            config.listType = 16;
        } else {
            config.listType = 14;
        }
        config.showExtraButton = type != 12;
        (listDialog = new DialogListBook(activity, config, path, new ImageViewListVert$43(this)))
                .setOnDismissListener(dialog -> dismissListDialog());
    }

    public final void dismissListDialog() {
        DialogListBook dialog = this.listDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.listDialog = null;
        }
    }

    @Override
    public final void controlLeft() {
        if (count > 0) {
            // Reverse mode turns the other way; both ends wrap.
            controlPage(Math.floorMod(PrefImage.reverse ? index + 1 : index - 1, count));
        }
    }

    @Override
    public final void controlRight() {
        if (count > 0) {
            controlPage(Math.floorMod(PrefImage.reverse ? index - 1 : index + 1, count));
        }
    }

    @Override
    public final void controlLeftEnd() {
        controlPage(PrefImage.reverse ? count - 1 : 0);
    }

    @Override
    public final void controlRightEnd() {
        controlPage(PrefImage.reverse ? 0 : count - 1);
    }

    @Override
    public final void controlPage(int index) {
        if (control == null || count == 0) {
            return;
        }
        if (index > count - 1) {
            index = count - 1;
        }
        if (index < 0) {
            index = 0;
        }
        if (index != this.index) {
            this.index = index;
            setListPosition();
        }
        control.setPageInfo(count, this.index, extra);
    }

    // The list shows the pages again from the top of the adapter (the order may have changed).
    public final void reloadImage() {
        ImageListAdapter adapter = this.listAdapter;
        if (adapter != null) {
            adapter.reload();
        }
        setListPosition();
    }

    @Override
    public final void controlRotate(View view) {
        if (control == null || popupMenu != null || view == null) {
            return;
        }
        control.setAutoHide(false);
        ArrayList<MyPopupAdapter.PopMenuItem> list = new ArrayList<>();
        list.add(new MyPopupAdapter.PopMenuItem(0, R.string.rotation, PrefImage.mRotate == 0));
        list.add(new MyPopupAdapter.PopMenuItem(1, R.string.view_port, PrefImage.mRotate == 1));
        list.add(new MyPopupAdapter.PopMenuItem(2, R.string.view_land, PrefImage.mRotate == 2));
        popupMenu = new MyPopupMenu(activity, mainView, view, list, true, new ImageViewListVert$31(this));
        activity.popupMenu = popupMenu;
    }

    @Override
    public final void controlDirection(View view) {
        if (control == null || popupMenu != null || view == null) {
            return;
        }
        control.setAutoHide(false);
        ArrayList<MyPopupAdapter.PopMenuItem> list = new ArrayList<>();
        list.add(new MyPopupAdapter.PopMenuItem(0, R.string.forward, !PrefImage.reverse));
        list.add(new MyPopupAdapter.PopMenuItem(1, R.string.reverse, PrefImage.reverse));
        popupMenu = new MyPopupMenu(activity, mainView, view, list, true, new ImageViewListVert$32(this));
        activity.popupMenu = popupMenu;
    }

    // The rotation or direction menu closed ($31, $32).
    public final void onMenuDismissed() {
        MyPopupMenu menu = this.popupMenu;
        this.popupMenu = null;
        if (menu != null) {
            menu.dismiss();
            if (activity != null && activity.popupMenu == menu) {
                activity.popupMenu = null;
            }
        }
        if (control != null) {
            control.setAutoHide(true);
        }
    }

    @Override
    public final void controlBright() {
        if (control == null || activity == null || isDialogShown()) {
            return;
        }
        setBusy(true);
        mDialogShown = true;
        MainApp.dialogShown = true;
        (brightDialog = new DialogSeekBright(activity, activity.getWindow(), 2, null))
                .setOnDismissListener(dialog -> {
                    brightDialog = null;
                    mDialogShown = false;
                    MainUtil.setDialogMode(activity, false);
                });
    }

    @Override
    public final void controlBackground() {
        if (control == null || activity == null || isDialogShown()) {
            return;
        }
        setBusy(true);
        mDialogShown = true;
        MainApp.dialogShown = true;
        // The sheet previews the colour around the shown page.
        Bitmap bitmap = null;
        if (compress != null && count > 0) {
            String page = compress.getPath(index);
            bitmap = compress.getBitmap(page, 2, type == 12);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = compress.getBitmap(page, MainUtil.getImageSize(activity, isLandscape(), type == 2),
                        type == 12);
            }
        }
        (backDialog = new DialogImageBack(activity, bitmap, () -> {
            if (mainView != null) {
                mainView.setBackgroundColor(PrefImage.mBackColor);
            }
            if (coverView != null) {
                coverView.setBackColor(PrefImage.mBackColor);
            }
        })).setOnDismissListener(dialog -> {
            backDialog = null;
            mDialogShown = false;
            MainUtil.setDialogMode(activity, false);
        });
    }

    @Override
    public final void controlImageType() {
        if (control == null || activity == null || isDialogShown()) {
            return;
        }
        setBusy(true);
        mDialogShown = true;
        MainApp.dialogShown = true;
        // A changed type filter opens the web images again.
        (imageTypeDialog = new DialogImageType(activity, DataUrl.getInstance(context).countItem, () -> {
            count = 0;
            loadImages();
        })).setOnDismissListener(dialog -> {
            imageTypeDialog = null;
            mDialogShown = false;
            MainUtil.setDialogMode(activity, false);
        });
    }

    @Override
    public final void controlSetImage() {
        if (control == null || activity == null || isDialogShown()) {
            return;
        }
        setBusy(true);
        mDialogShown = true;
        MainApp.dialogShown = true;
        (setImageDialog = new DialogSetImage(activity, new ImageViewListVert$38(this)))
                .setOnDismissListener(new ImageViewListVert$39(this));
    }

    public final void dismissSetImage() {
        DialogSetImage dialog = this.setImageDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.setImageDialog = null;
            mDialogShown = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    // The page capture: the page bitmap is read on the executor ($45), then the capture dialog opens.
    @Override
    public final void controlCapture() {
        if (control == null || activity == null || isDialogShown()) {
            return;
        }
        activity.runOnExecutor(new ImageViewListVert$45(this));
    }

    // The shown page's bitmap, read from the source (null without one).
    public final Bitmap getCapture() {
        Compress compress = this.compress;
        if (compress == null || count == 0) {
            return null;
        }
        String page = compress.getPath(index);
        Bitmap bitmap = compress.getBitmap(page, MainUtil.getImageSize(activity, isLandscape(), type == 2),
                type == 12);
        return bitmap == null || bitmap.isRecycled() ? null : bitmap;
    }

    /**
     * The shown page's bitmap for text recognition ($78): from the source, else through the image
     * loader; a page that cannot be read says so ($80), and no page at all too ($79).
     */
    public final Bitmap getCurrentBitmap() {
        Compress compress = this.compress;
        if (compress != null && count != 0) {
            int size = MainUtil.getImageSize(activity, isLandscape(), type == 2);
            Bitmap bitmap = compress.getBitmap(compress.getPath(index), size, type == 12);
            if (MainUtil.isValidBitmap(bitmap)) {
                return bitmap;
            }
            MainItem.ViewItem item = new MainItem.ViewItem();
            item.type = 8;
            item.compress = compress;
            item.referer = baseUrl;
            item.index = index;
            item.imageSize = size;
            Bitmap loaded = ImageLoader.getInstance().loadImageSync(CompressDownloader.getUri(item),
                    CompressDownloader.getOptions(displayOptions, item));
            if (MainUtil.isValidBitmap(loaded)) {
                return loaded;
            }
            if (mainView != null) {
                mainView.post(new ImageViewListVert$80(this));
            }
        } else if (mainView != null) {
            mainView.post(new ImageViewListVert$79(this));
        }
        return null;
    }

    // The download of a web image (type 12): its type is checked on the executor ($46).
    @Override
    public final void controlDown() {
        Compress compress = this.compress;
        if (control == null || compress == null || count == 0 || activity == null) {
            return;
        }
        setLoading(true);
        activity.runOnExecutor(new ImageViewListVert$46(this, compress.getPath(index)));
    }

    // The translation of the shown page is the view over it (showTransView, $21).
    @Override
    public final void controlTrans(View anchor) {
        if (control == null || isDialogShown() || mainView == null) {
            return;
        }
        mainView.post(new ImageViewListVert$21(this));
    }

    @Override
    public final void controlList() {
        if (activity == null) {
            return;
        }
        // The thumbnails of the source's folder.
        Intent intent = new Intent(context, MainListImage.class);
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_PATH", type == 12 ? PrefPath.albumPath : path);
        activity.launchActivity(intent, 7);
    }

    @Override
    public final void controlBook() {
        showListBook();
    }

    @Override
    public final void controlSetting() {
        if (activity == null) {
            return;
        }
        activity.launchActivity(new Intent(context, SettingImage.class), 1);
    }

    @Override
    public final void controlRefresh() {
        if (mainView != null) {
            mainView.post(this::loadImages);
        }
    }

    @Override
    public final void controlClose() {
        clearImage();
    }

    @Override
    public final void onCropChanged() {
        if (control != null) {
            control.setIconCrop(true);
            setListPosition();
            // Cropped pages of high quality: the crop guide shows once ($30, $40).
            if (PrefPdf.autoCrop && PrefPdf.highQuality && mainView != null) {
                mainView.post(new ImageViewListVert$30(this));
            }
        }
    }

    @Override
    public final boolean isZoomed() {
        ZoomImageAttacher attacher = this.zoomAttacher;
        return (pager != null && pager.zooming) || (attacher != null && attacher.isZoomed);
    }

    // A missing cover view counts as busy.
    @Override
    public final boolean isCoverBusy() {
        ImageCoverView view = mImageCover;
        return view == null || view.isAnimating();
    }

    @Override
    public final int getListIndex() {
        return type == 1 || type == 2 || type == 3 ? folder : -1;
    }

    @Override
    public final int getListType() {
        return type;
    }

    // The zoom attacher: a double tap is the control's while it seeks.
    @Override
    public final boolean onDoubleTap() {
        return control != null && control.isSeeking();
    }

    @Override
    public final void onZoomEnd() {
    }

    // A tap shows or hides the control once the pages are shown.
    @Override
    public final boolean onSingleTap() {
        if (mImageLoaded && control != null) {
            control.toggleShow();
        }
        return true;
    }

    @Override
    public final void onMatrixChanged(RectF rect, boolean isZoom) {
        if (control != null) {
            control.setZoomRect(rect);
        }
    }

    // The list scrolls by itself; the attacher only takes its zoom touches.
    @Override
    public final void onTouchView(MotionEvent event, boolean locked) {
    }

    /**
     * Opens the source: a compress handed over by the view of another mode is used as it is,
     * otherwise (or for a new book, whose count is 0) the source is opened afresh.
     */
    public static class LoadTask extends MyAsyncTask {
        public final WeakReference<ImageViewListVert> vertRef;

        public LoadTask(ImageViewListVert vert) {
            vertRef = new WeakReference<>(vert);
            vert.mImageLoaded = false;
            if (vert.pager != null) {
                vert.pager.setLoading(true);
            }
            if (vert.control != null) {
                vert.control.hideAll();
            }
            vert.setLoading(true);
            // Web images may take long: a toast tells so after 5 seconds ($19).
            if (vert.type == 12 && vert.coverView != null) {
                vert.coverView.postDelayed(new ImageViewListVert$19(vert), 5000L);
            }
            MainUtil.releaseMemory();
        }

        @Override
        public final void doInBackground() {
            ImageViewListVert vert = vertRef.get();
            if (vert == null || cancelled) {
                return;
            }
            Compress created = null;
            try {
                if (vert.compress == null || vert.count == 0) {
                    Compress old = vert.compress;
                    vert.compress = null;
                    if (old != null) {
                        old.close();
                    }
                    Compress compress = Compress.create(vert.type, vert.context, vert.path, vert.baseUrl);
                    created = compress;
                    compress.loadMode = vert.pos;
                    compress.charset = compress.getType() == 3 ? MainConst.defaultCharsetName : "UTF-8";
                    compress.loadItems();
                    if (!vert.stopped) {
                        vert.compress = compress;
                        created = null;
                    }
                }
            } catch (Exception e) {}
            if (created != null) {
                try {
                    created.close();
                } catch (Exception e) {}
            }
            vert.initPageInfo();
        }

        @Override
        public final void onCancelled() {
            ImageViewListVert vert = vertRef.get();
            if (vert != null && vert.serverTask == this) {
                vert.serverTask = null;
                if (vert.pager != null) {
                    vert.pager.setLoading(false);
                }
                vert.setLoading(false);
            }
        }

        @Override
        public final void onPostExecute() {
            ImageViewListVert vert = vertRef.get();
            if (vert != null && vert.serverTask == this && !vert.stopped) {
                vert.onLoadDone();
            }
        }
    }

    /**
     * Saves the shown page of the open book as a bookmark with its thumbnail ($43, when the book
     * list has no bookmark); the list then moves to it.
     */
    public static class BookTask extends MyAsyncTask {
        public final WeakReference<ImageViewListVert> vertRef;
        public final Compress bookCompress;
        public final int bookIndex;
        public MainItem.ChildItem resultItem;

        public BookTask(ImageViewListVert vert) {
            vertRef = new WeakReference<>(vert);
            bookCompress = vert.compress;
            bookIndex = vert.index;
            if (vert.listDialog != null) {
                vert.listDialog.setListLoading(true);
            }
        }

        @Override
        public final void doInBackground() {
            ImageViewListVert vert = vertRef.get();
            Compress compress = this.bookCompress;
            if (vert == null || compress == null || cancelled) {
                return;
            }
            String pagePath = compress.getPath(bookIndex);
            boolean thumb = vert.type == 12;
            Bitmap bitmap = compress.getBitmap(pagePath, 2, thumb);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = compress.getBitmap(pagePath,
                        MainUtil.getImageSize(vert.activity, vert.isLandscape(), vert.type == 2), thumb);
            }
            resultItem = saveBook(vert.context, vert.type, vert.path, vert.title, vert.count, bookIndex,
                    vert.extra, scaleThumb(bitmap));
        }

        @Override
        public final void onCancelled() {
            ImageViewListVert vert = vertRef.get();
            if (vert != null && vert.bookTask == this) {
                vert.bookTask = null;
            }
        }

        @Override
        public final void onPostExecute() {
            ImageViewListVert vert = vertRef.get();
            if (vert != null && vert.bookTask == this) {
                vert.bookTask = null;
                showBookItem(vert.listDialog, resultItem);
            }
        }
    }

    /**
     * Shows the translation view over the page ($21, $74$1): an existing one is only refreshed, a
     * new one is attached at the control's child index, with its icon state taken from whether
     * the current page has a translation. Exceptions are ignored.
     */
    public static void showTransView(ImageViewListVert vert) {
        ViewGroup group = vert.mainView;
        if (group == null) {
            return;
        }
        try {
            ImageTransView view = vert.imageTrans;
            if (view != null) {
                view.refresh();
                return;
            }
            if (vert.control != null && vert.compress != null) {
                int indexOfChild = group.indexOfChild(vert.control);
                boolean isTrans = vert.compress.hasTrans(vert.compress.getPath(vert.index));
                view = new ImageTransView(vert.activity);
                vert.imageTrans = view;
                view.parentView = vert.mainView;
                view.listener = new ImageViewListVert$59(vert);
                view.childIndex = indexOfChild;
                view.isTrans = isTrans;
                view.attach();
            }
        } catch (Exception e) {}
    }

    // A running text recognition stops: its detector is let go, and the next one makes a new one.
    public final void cancelOcr() {
        OcrDetector detector = mOcrDetector;
        mOcrDetector = null;
        if (detector != null) {
            detector.release();
        }
    }

    // The page's image is read on the executor ($78) and handed to the text detector.
    public static void startOcr(ImageViewListVert vert, boolean update) {
        if (vert.activity == null) {
            return;
        }
        vert.setLoading(true);
        vert.mOcrUpdate = update;
        vert.activity.runOnExecutor(new ImageViewListVert$78(vert));
    }

    // The notice shown before a fresh recognition ($68 and $69 close it).
    public static void confirmResize(ImageViewListVert vert) {
        if (vert.activity == null || vert.ocrDialog != null) {
            return;
        }
        vert.dismissConfirm();
        vert.mDialogShown = true;
        MainApp.dialogShown = true;
        String text = vert.context.getString(R.string.ocr_trans_reload_1) + "\n"
                + vert.context.getString(R.string.ocr_trans_reload_2);
        (vert.ocrDialog = new DialogConfirm(vert.activity, text, true, new ImageViewListVert$68(vert)))
                .setOnDismissListener(new ImageViewListVert$69(vert));
    }

    // The page shows its translated image (transFlag) or its original one again.
    public static void startTrans(ImageViewListVert vert, String path, String transPath, boolean transFlag) {
        Compress compress = vert.compress;
        if (compress == null) {
            return;
        }
        compress.swapOrigin(path, transPath, transFlag);
        View view = vert.mainView;
        if (view != null) {
            view.post(() -> {
                vert.setLoading(false);
                if (vert.listAdapter != null) {
                    vert.listAdapter.refreshItem(vert.index);
                }
                vert.updatePage();
            });
        }
    }

    // The text read from the page, in the detector's result dialog, which closes with its OK.
    public static void showOcrResult(ImageViewListVert vert, String text, String language, boolean ocr) {
        OcrDetector detector = vert.mOcrDetector;
        if (vert.activity == null || detector == null || detector.resultDialog != null) {
            return;
        }
        detector.resultDialog = new DialogConfirm(vert.activity, text, false, checked -> {
            if (vert.mOcrDetector != null && vert.mOcrDetector.resultDialog != null) {
                vert.mOcrDetector.resultDialog.dismiss();
                vert.mOcrDetector.resultDialog = null;
            }
        });
    }

    // The size of the text drawn over the page.
    public static void showTextSizeDialog(ImageViewListVert vert) {
        if (vert.activity == null || vert.textSizeDialog != null) {
            return;
        }
        vert.mDialogShown = true;
        MainApp.dialogShown = true;
        (vert.textSizeDialog = new DialogSeekSimple(vert.activity, 2, PrefAlbum.ocrTextSize, volume -> {
            if (PrefAlbum.ocrTextSize != volume) {
                PrefAlbum.ocrTextSize = volume;
                PrefSet.setInt(vert.context, 0, volume, "ocrTextSize");
                if (vert.mOcrDetector != null) {
                    vert.mOcrDetector.applySetting();
                }
            }
        })).setOnDismissListener(dialog -> vert.dismissTextSize());
    }

    public final void dismissTextSize() {
        DialogSeekSimple dialog = this.textSizeDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.textSizeDialog = null;
            mDialogShown = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    // The background of the text drawn over the page ($77).
    public static void showBackMenu(ImageViewListVert vert, View view) {
        if (vert.activity == null || vert.backMenu != null || view == null) {
            return;
        }
        ArrayList<MyPopupAdapter.PopMenuItem> list = new ArrayList<>();
        list.add(new MyPopupAdapter.PopMenuItem(0, R.string.color_white, PrefAlbum.mOcrBack == 0));
        list.add(new MyPopupAdapter.PopMenuItem(1, R.string.color_black, PrefAlbum.mOcrBack == 1));
        list.add(new MyPopupAdapter.PopMenuItem(2, R.string.automatic, PrefAlbum.mOcrBack == 2));
        vert.backMenu = new MyPopupMenu(vert.activity, vert.mainView, view, list, true, new ImageViewListVert$77(vert));
        vert.activity.popupMenu = vert.backMenu;
    }

    public final void closeBackMenu() {
        MyPopupMenu menu = this.backMenu;
        if (menu != null) {
            if (activity != null && activity.popupMenu == menu) {
                activity.popupMenu = null;
            }
            menu.dismiss();
            this.backMenu = null;
        }
    }

    // The language read from the page ($76).
    public static void showLangMenu(ImageViewListVert vert, View view) {
        if (vert.activity == null || vert.langMenu != null || view == null) {
            return;
        }
        ArrayList<MyPopupAdapter.PopMenuItem> list = new ArrayList<>();
        for (int i = 0; i < ImageTransView.LANG_NAMES.length; i++) {
            list.add(new MyPopupAdapter.PopMenuItem(ImageTransView.LANG_NAMES[i], i, PrefAlbum.mOcrLang == i));
        }
        list.add(new MyPopupAdapter.PopMenuItem(5, R.string.automatic, PrefAlbum.mOcrLang == 5));
        vert.langMenu = new MyPopupMenu(vert.activity, vert.mainView, view, list, true, new ImageViewListVert$76(vert));
        vert.activity.popupMenu = vert.langMenu;
    }

    public final void closeLangMenu() {
        MyPopupMenu menu = this.langMenu;
        if (menu != null) {
            if (activity != null && activity.popupMenu == menu) {
                activity.popupMenu = null;
            }
            menu.dismiss();
            this.langMenu = null;
        }
    }

    public final boolean isLandscape() {
        ImageViewActivity activity = this.activity;
        if (activity == null) {
            return MainUtil.isLandscape(context);
        }
        return activity.isLandscape();
    }

    /**
     * The gate checked before a dialog is opened, so at most one is open at a time.
     */
    public final boolean isDialogShown() {
        return listDialog != null || brightDialog != null || backDialog != null || imageTypeDialog != null
                || setImageDialog != null || previewDialog != null || downUrlDialog != null || captureDialog != null || langDialog != null
                || setTransDialog != null || ocrDialog != null || mDownGuideDialog != null || mGuideDialog != null
                || confirmDialog != null || setDownDialog != null;
    }

    public final void dismissPreview() {
        DialogPreview preview = this.previewDialog;
        if (preview != null) {
            preview.dismiss();
            this.previewDialog = null;
        }
    }

    // The download dialog of a web image closes ($46$1 before it opens one, $47 on its answers),
    // and the control with it.
    public final void hideDownload() {
        DialogDownUrl dialog = this.downUrlDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.downUrlDialog = null;
            mDialogShown = false;
            MainUtil.setDialogMode(activity, false);
        }
        setBusy(true);
    }

    /**
     * Opens the download-app picker (DialogSetDown) for url with its file name and type ($47's
     * set-down, the preview's download); $53 starts the download with the picked app.
     */
    public static void downImage(ImageViewListVert vert, String url, String name, String mime) {
        ImageViewActivity activity = vert.activity;
        if (activity == null || vert.isDialogShown()) {
            return;
        }
        vert.dismissSetDown();
        vert.setBusy(true);
        vert.mDialogShown = true;
        MainApp.dialogShown = true;
        vert.setDownPath = url;
        vert.setDownMime = name;
        vert.setDownReferer = mime;
        (vert.setDownDialog = new DialogSetDown(activity, url, mime, activity.isDarkMode(), vert.isLandscape(),
                true, 0, new ImageViewListVert$53(vert)))
                .setOnDismissListener(dialog -> vert.dismissSetDown());
    }

    // The download-app picker closed: its pending download is dropped.
    public final void dismissSetDown() {
        DialogSetDown dialog = this.setDownDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.setDownDialog = null;
            mDialogShown = false;
            MainUtil.setDialogMode(activity, false);
        }
        setDownPath = null;
        setDownMime = null;
        setDownReferer = null;
    }

    public final void dismissTransLang() {
        DialogTransLang dialog = this.langDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.langDialog = null;
            mDialogShown = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    public final void dismissSetTrans() {
        if (setTransDialog != null) {
            setTransDialog.dismiss();
            setTransDialog = null;
            mDialogShown = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    // Closes the OCR confirm dialogs ($68 and $69 are the listeners of both).
    public final void dismissConfirm() {
        DialogConfirm dialog = this.ocrDialog;
        DialogConfirm guide = this.mDownGuideDialog;
        this.ocrDialog = null;
        this.mDownGuideDialog = null;
        if (dialog != null || guide != null) {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (guide != null) {
                guide.dismiss();
            }
            mDialogShown = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    public final void closeGuideDialog() {
        DialogConfirm dialog = this.mGuideDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.mGuideDialog = null;
            mDialogShown = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    public final void closeDownGuideDialog() {
        DialogConfirm dialog = this.mDownGuideDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.mDownGuideDialog = null;
            mDialogShown = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    public final void dismissDialogs() {
        DialogCapture capture = this.captureDialog;
        if (capture != null) {
            capture.dismiss();
            this.captureDialog = null;
        }
        DialogDownUrl downUrl = this.downUrlDialog;
        if (downUrl != null) {
            downUrl.dismiss();
            this.downUrlDialog = null;
        }
        dismissPreview();
        dismissTransLang();
        dismissSetTrans();
        dismissTextSize();
        dismissConfirm();
        closeGuideDialog();
        DialogConfirm confirm = this.confirmDialog;
        if (confirm != null) {
            confirm.dismiss();
            this.confirmDialog = null;
        }
        mDialogShown = false;
    }

    // Hides the controls, with or without animation, before a dialog or a task takes the screen.
    public final void setBusy(boolean anim) {
        if (control != null) {
            control.hide(anim);
        }
    }

    // Shows the controls again when a dialog closes with nothing changed ($39, $48).
    public final void resetState(boolean anim) {
        if (control != null) {
            control.showFade(anim);
        }
    }

    // True while the loading cover is shown: a page load or a translation is running.
    public final boolean isRunning() {
        MyCoverView view = coverView;
        return view != null && view.isShowing();
    }

    public final void releaseWebLoad() {
        if (webLoad != null) {
            webLoad.release();
            webLoad = null;
        }
        if (altWebLoad != null) {
            altWebLoad.release();
            altWebLoad = null;
        }
    }

    public final void clearImage() {
        ImageViewActivity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Keeps the screen on while reading (PrefImage.screenOn 2 always, 0 never), through $11 and
     * $12 on the root view. Mode 1 (on for a while after use) leaves the flag as it is: the timer
     * part $10 is another version, out of the build.
     */
    public final void setKeepScreen(boolean keep) {
        View view = rootView;
        if (view == null) {
            return;
        }
        if (PrefImage.screenOn == 2) {
            if (!view.getKeepScreenOn()) {
                view.post(new ImageViewListVert$11(this));
            }
        } else if ((!keep || PrefImage.screenOn == 0) && view.getKeepScreenOn()) {
            view.post(new ImageViewListVert$12(this));
        }
    }

    /**
     * Returns true when the view is being rebuilt for another view mode: the state is copied into
     * a SavedItem, and onPause(true) and onDestroy hand it to the activity.
     */
    public final boolean checkConfig() {
        if (rebuildStarted) {
            return true;
        }
        if ((isLandscape() ? PrefImage.viewModeLand : PrefImage.viewModePort) == 3) {
            return false;
        }
        rebuildStarted = true;
        ImageViewActivity.SavedItem item = newSavedItem(type, path, title, baseUrl, pos, compress, count, index,
                extra);
        item.encrypted = encrypted;
        item.bookOpen = bookOpen;
        item.albumIndex = folder;
        item.initialState = initialState;
        item.gifShown = gifView != null;
        this.savedItem = item;
        onPause(true);
        onDestroy();
        return true;
    }

    @Override
    public final void onResume() {
        mStopped = false;
        setKeepScreen(true);
        int t = this.type;
        // Only types 1, 2, 3 and 12 are accepted; anything else closes the activity.
        if (t != 1 && t != 2 && t != 3 && t != 12) {
            MainUtil.showToast(context, R.string.invalid_path);
            clearImage();
            return;
        }
        ListTask task = this.listTask;
        if (task != null) {
            task.onStart();
            this.listTask = null;
        }
        if (t != 12) {
            if (TextUtils.isEmpty(path)) {
                MainUtil.showToast(context, R.string.invalid_path);
                clearImage();
                return;
            }
            List list;
            if (t == 1) {
                list = DataAlbum.getInstance(context).list;
            } else if (t == 2) {
                list = DataPdf.getInstance(context).list;
            } else {
                list = DataCmp.getInstance(context).list;
            }
            // The book list is reloaded ($14, $15, $16) only when the path is not found in it.
            boolean found = false;
            if (list != null && !list.isEmpty()) {
                if (folder >= 0 && folder < list.size() && path.equals(list.get(folder))) {
                    found = true;
                } else {
                    if (t == 1) {
                        folder = DataAlbum.getInstance(context).indexOf(path);
                    } else if (t == 2) {
                        folder = DataPdf.getInstance(context).indexOf(path);
                    } else {
                        folder = DataCmp.getInstance(context).indexOf(path);
                    }
                    found = folder != -1;
                }
            }
            if (!found) {
                if (t == 1) {
                    ListTaskAlbum album = new ListTaskAlbum(context, new ImageViewListVert$14(this));
                    this.listTask = album;
                    album.setFolder(path, false, true);
                } else if (t == 2) {
                    ListTaskPdf pdf = new ListTaskPdf(context, new ImageViewListVert$15(this));
                    this.listTask = pdf;
                    pdf.setFolder(path, false, true);
                } else {
                    ListTaskCmp cmp = new ListTaskCmp(context, new ImageViewListVert$16(this));
                    this.listTask = cmp;
                    cmp.setFolder(path, false, true);
                }
            }
        }
        if (control != null) {
            control.setIconType(this.type);
        }
        if (mDialogShown) {
            MainUtil.setDialogMode(this.activity, true);
        }
    }

    @Override
    public final void onPause(boolean finishing) {
        if (finishing) {
            stopped = true;
        }
        mStopped = true;
        if (mDialogShown) {
            MainUtil.setDialogMode(activity, false);
        }
        setBusy(true);
        setKeepScreen(false);
        ListTask task = this.listTask;
        if (task != null) {
            task.onStart();
            this.listTask = null;
        }
        // An unfinished load is dropped.
        if (!mImageLoaded) {
            MyAsyncTask load = this.serverTask;
            if (load != null) {
                load.cancelled = true;
            }
            this.serverTask = null;
        }
        // The last path and position are saved per source type, once the book's pages are known.
        // Type 12 saves nothing here.
        int t = count > 0 ? this.type : 0;
        savePlace(context, t, path, count, index, extra);
        if (finishing) {
            dismissDialogs();
            MyAsyncTask book = this.bookTask;
            if (book != null) {
                book.cancelled = true;
            }
            this.bookTask = null;
            releaseWebLoad();
            if (mOcrDetector != null) {
                mOcrDetector.release();
                mOcrDetector = null;
            }
            MainApp.transCache = null;
        }
    }

    @Override
    public final void onDestroy() {
        stopped = true;
        Compress compress = this.compress;
        this.compress = null;
        // Only type 12 sources are closed here, and never once a rebuild has started: the
        // recreated view goes on using the compress stored in savedItem.
        closeWebCompress(compress, rebuildStarted, type);
        MyCoverView view = coverView;
        if (view != null) {
            view.release();
            coverView = null;
        }
        if (control != null) {
            control.release();
            control = null;
        }
        ZoomImageAttacher attacher = this.zoomAttacher;
        if (attacher != null) {
            attacher.release();
            this.zoomAttacher = null;
        }
        pager = null;
        mainView = null;
        rootView = null;
        context = null;
        ImageViewActivity.SavedItem item = this.savedItem;
        ImageViewActivity activity = this.activity;
        this.activity = null;
        this.savedItem = null;
        if (item != null && activity != null) {
            activity.recreateView(item);
        }
    }

    @Override
    public final void onConfigChanged(Configuration configuration) {
        if (checkConfig()) {
            return;
        }
        configDialogs(this.captureDialog, this.downUrlDialog, this.previewDialog);
    }

    @Override
    public final boolean onKeyDown(int keyCode) {
        setKeepScreen(true);
        // With volumeKey on, volume down goes forward and volume up back; reverse mode
        // swaps them. Both keys are consumed.
        if (!PrefImage.volumeKey || (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)) {
            return false;
        }
        if (compress != null && pager != null && gifView == null) {
            if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) != PrefImage.reverse) {
                pager.scrollNext();
            } else {
                pager.scrollPrev();
            }
        }
        return true;
    }

    // Back closes the OCR panel or the gif view first.
    @Override
    public final boolean onBackPressed() {
        if (mOcrCtrl != null) {
            mOcrCtrl.close(false);
            return true;
        }
        if (gifView != null) {
            gifView.hide(true);
            return true;
        }
        return false;
    }

    @Override
    public final void onFocusChange(boolean hasFocus) {
        boolean shown = control != null && control.isShowing();
        if (hasFocus ? shown : !isDialogShown()) {
            ImageViewActivity activity = this.activity;
            if (activity != null) {
                activity.postSystemBarUpdate();
            }
        }
    }

    // Touches go to the normal dispatch: the list scrolls by itself and hands two-finger touches
    // to the zoom attacher.
    @Override
    public final boolean dispatchTouch(MotionEvent event) {
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (dialogsResult(this.captureDialog, this.downUrlDialog, requestCode, resultCode, intent)) {
            return;
        }
        // A book picked on the thumbnail screen (controlList) opens in place of the shown one;
        // picking the open one does nothing.
        if (requestCode != 7 || resultCode != Activity.RESULT_OK || intent == null || compress == null) {
            return;
        }
        String picked = intent.getStringExtra("EXTRA_PATH");
        if (TextUtils.isEmpty(picked) || picked.equals(path)) {
            return;
        }
        int pickedIndex = intent.getIntExtra("EXTRA_INDEX", folder);
        // For web images (type 12) the index is one of the album list, and the view becomes an
        // album.
        MainItem.ChildItem item = type == 12 ? DataAlbum.getInstance(context).getItem(pickedIndex)
                : compress.getChildItem(pickedIndex);
        if (item == null) {
            MainUtil.showToast(context, R.string.invalid_path);
            return;
        }
        savePlace(context, count > 0 ? type : 0, path, count, index, extra);
        if (type == 12) {
            type = 1;
            if (control != null) {
                control.setIconType(1);
            }
        }
        releaseWebLoad();
        encrypted = false;
        bookOpen = false;
        baseUrl = null;
        pos = 0;
        title = item.albumName;
        folder = pickedIndex;
        path = picked;
        count = 0;
        index = 0;
        extra = 0;
        loadImages();
    }

    @Override
    public final void setNaviHeight(int naviHeight) {
        if (control != null) {
            control.setNaviHeight(naviHeight);
            control.updateNavi();
        }
    }
}
