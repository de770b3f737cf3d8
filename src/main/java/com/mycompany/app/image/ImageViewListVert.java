package com.mycompany.app.image;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.data.DataAlbum;
import com.mycompany.app.data.DataCmp;
import com.mycompany.app.data.DataPdf;
import com.mycompany.app.dialog.DialogCapture;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.dialog.DialogPreview;
import com.mycompany.app.dialog.DialogSetImgTrans;
import com.mycompany.app.dialog.DialogTransLang;
import com.mycompany.app.list.ListTask;
import com.mycompany.app.list.ListTaskAlbum;
import com.mycompany.app.list.ListTaskCmp;
import com.mycompany.app.list.ListTaskPdf;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MySizeFrame;
import com.mycompany.app.web.WebLoadWrap;
import com.mycompany.app.web.WebTransOcrCtrl;
import com.mycompany.app.zoom.ZoomImageAttacher;

import java.util.List;

/**
 * View mode 3 of the image viewer: the pages of a book as one vertical list (PrefImage
 * viewModePort/viewModeLand 3). ImageViewActivity creates it from a SavedItem and hands it the
 * activity's events; a change to another view mode hands the state on in a new SavedItem
 * (checkConfig). Its listeners and tasks are the ImageViewListVert$N parts.
 */
public class ImageViewListVert extends ImageViewWrapper {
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
        return previewDialog != null || downUrlDialog != null || captureDialog != null || langDialog != null
                || setTransDialog != null || ocrDialog != null || mDownGuideDialog != null || mGuideDialog != null
                || confirmDialog != null;
    }

    public final void dismissPreview() {
        DialogPreview preview = this.previewDialog;
        if (preview != null) {
            preview.dismiss();
            this.previewDialog = null;
        }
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
     * $12 on the root view. Mode 1 (on for a while after use) waits for the timer part $10.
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
        // With volumeKey on, volume down (25) goes forward and volume up (24) back; reverse mode
        // swaps them. Both keys are consumed.
        if (!PrefImage.volumeKey || (keyCode != 24 && keyCode != 25)) {
            return false;
        }
        if (compress != null && pager != null && gifView == null) {
            if ((keyCode == 25) != PrefImage.reverse) {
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

    // Touches are not used by this view yet (the list is not built); they go to the normal
    // dispatch.
    @Override
    public final boolean dispatchTouch(MotionEvent event) {
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        dialogsResult(this.captureDialog, this.downUrlDialog, requestCode, resultCode, intent);
    }

    @Override
    public final void setNaviHeight(int naviHeight) {
        if (control != null) {
            control.setNaviHeight(naviHeight);
            control.updateNavi();
        }
    }
}
