/*
 * Shows a book of images (an album folder, a PDF, an archive or a list of web image addresses) as
 * a horizontally paged list, and handles the reader's touches, keys, dialogs and menus around it.
 * The constructor stacks the views, and onResume checks where the book sits in its list and starts
 * a LoadTask, which opens or reuses a Compress on a background thread. onLoadDone then binds the
 * adapter, places the list and hides the loading cover. pageCount, pageIndex and pageState are
 * shared by the control bar, the list, the page-turn cover and the place saved in onPause. When
 * the view mode for the orientation is not this list's mode, checkConfig tears the view down and
 * hands a SavedItem to the activity.
 */
package com.mycompany.app.image;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.compress.CompressCache;
import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.compress.CompressUtilZip2;
import com.mycompany.app.data.DataAlbum;
import com.mycompany.app.data.DataCmp;
import com.mycompany.app.data.DataPdf;
import com.mycompany.app.data.DataUrl;
import com.mycompany.app.data.book.DataBookAlbum;
import com.mycompany.app.data.book.DataBookCmp;
import com.mycompany.app.data.book.DataBookPdf;
import com.mycompany.app.db.DbAlbum;
import com.mycompany.app.db.DbCmp;
import com.mycompany.app.db.DbPdf;
import com.mycompany.app.db.book.DbBookAlbum;
import com.mycompany.app.db.book.DbBookCmp;
import com.mycompany.app.db.book.DbBookPdf;
import com.mycompany.app.dialog.DialogCapture;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.dialog.DialogEditText;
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
import com.mycompany.app.main.MainActivity;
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
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.setting.SettingImage;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyFadeLinear;
import com.mycompany.app.view.MyFadeRelative;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MySizeFrame;
import com.mycompany.app.web.WebLoadWrap;
import com.mycompany.app.web.WebTransOcrCtrl;
import com.mycompany.app.zoom.ZoomImageAttacher;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageViewListHori extends ImageViewWrapper implements
        ImageViewControl.ControlListener, ZoomImageAttacher.AttacherListener {
    /**
     * Set by onResume. The next setKeepScreen(true) clears it and runs ImageViewListHori$10 on the
     * executor instead of scheduling the screen-off timer.
     */
    public boolean resumeFlag;
    /**
     * Where the current touch went down. onTouchView uses it for the tap-slop distance and to pick
     * the left or right tap zone.
     */
    public float downX;
    /**
     * Subtracted from one hour in scheduleScreenOff to get the delay of the screen-off message.
     */
    public int keepScreenMillis;
    public float downY;
    public Compress compress;
    /**
     * Set on touch down inside the left tap zone while left taps are on (leftTouch 0). A still tap
     * there pages back through onSingleTap.
     */
    public boolean touchLeftEdge;
    /**
     * A compress handed over by a view of another mode. The next LoadTask takes it once and clears
     * it instead of opening the path again.
     */
    public Compress pendingCompress;
    public boolean touchRightEdge;
    public DialogEditText passwordDialog;
    /**
     * The touch went further than the touch slop, so its lift is not treated as a tap.
     */
    public boolean touchMoved;
    /**
     * Password entered for an encrypted zip. It is cleared when another book is set or by
     * clearInput, so the next open asks again.
     */
    public String zipPassword;
    /**
     * Set when scrollPrev or scrollNext starts a page scroll; cleared by the next touch down,
     * lift, cancel or tap. Together with touchZoomed it changes how dispatchTouch routes events.
     */
    public boolean pageTurnPending;
    /**
     * True when the last load took pendingCompress. The adapter then keeps its loaded paths, and
     * onLoadDone skips the filtered and no-image toasts.
     */
    public boolean compressReused;
    /**
     * Set by openBook when a book switch starts in the middle of a gesture. dispatchTouch ignores
     * the rest of that gesture until the finger lifts or a new touch goes down.
     */
    public boolean cancelTouch;
    /**
     * The root frame set as the activity's content. Most posts to the main thread go through it,
     * and onDestroy sets it to null, which stops those posts.
     */
    public MySizeFrame containerView;
    public MyFadeFrame fadeFrame;
    // The PDF crop guide over the pages while it shows (ImageViewListHori$40).
    public MyFadeFrame guideFrame;
    public ImageListHori listView;
    public boolean dialogShowing;
    public ImageListAdapter listAdapter;
    public Handler mainHandler;
    /**
     * Non-zero while a zoom mode is on. Volume paging, GIF detection and matrix snapshots are off
     * while it is set, and the value 1 counts as zoomed in isZoomed.
     */
    public int zoomMode;
    public boolean transLoaded;
    public boolean touchZoomed;
    public boolean ocrLoaded;
    public ImageView coverImage;
    public FrameLayout transLayout;
    /**
     * The list is hidden behind its still picture in coverImage. Page-turn animations then run on
     * coverImage instead of listView.
     */
    public boolean snapShown;
    public WebTransOcrCtrl ocrController;
    /**
     * Taken from SavedItem.listShown. With 1 the book list dialog opens at start; otherwise the
     * guide of the view mode shows.
     */
    public int openMode;
    public ImageTransView transView;
    public MyButtonImage buttonImage;
    public DialogTransLang transLangDialog;
    public ImageGifView gifView;
    public DialogConfirm saveConfirmDialog;
    public boolean gifPending;
    public DialogConfirm filterConfirmDialog;
    public MyCoverView coverView;
    public DialogConfirm removeConfirmDialog;
    public ImageCoverView imageCoverView;
    public DialogConfirm reloadConfirmDialog;
    public ImageViewControl controlView;
    public DialogSeekSimple textSizeDialog;
    /**
     * Last list size passed to updateControl. It is -1 until the first layout and again at each
     * new load, and while it is -1 refreshControl does not resize the control.
     */
    public int lastWidth;
    public DialogSetImgTrans transSettingDialog;
    public int lastHeight;
    public MyPopupMenu ocrLangMenu;
    public MyFadeLinear navLayout;
    public MyPopupMenu colorMenu;
    public View navIcon;
    public OcrDetector ocrDetector;
    public AppCompatTextView navTitle;
    public String nearUrl;
    public Context context;
    public AppCompatTextView navDirectionText;
    /**
     * List indexes of the nearest and second nearest network urls found by findNearUrls. Each is
     * -1 when none was found.
     */
    public int nearIndex;
    public ImageViewActivity activity;
    public DisplayImageOptions displayOptions;
    public String nextNearUrl;
    public Window window;
    public ListTask listTask;
    public int nextNearIndex;
    /**
     * Height of the system navigation area, passed on to the control bar.
     */
    public int naviHeight;
    /**
     * True once onLoadDone has run for the current load; the LoadTask constructor clears it. Until
     * it is set, touches only show the wait toast, and onPause drops the running load.
     */
    public boolean contentLoaded;
    // An archive opened anew: its first load waits for its saved place ($9, then $9$1 loads)
    public boolean initLoad;
    public Bitmap transBitmap;
    /**
     * Reading direction read once in the constructor. It picks the swipe icon of the guide.
     */
    public boolean leftToRight;
    /**
     * Set by startLoad and cleared when the load ends or is cancelled. While it is set,
     * onConfigChanged does nothing.
     */
    public boolean loadingInProgress;
    public String setDownName;
    /**
     * Set by checkConfig when the view must be rebuilt for another mode. onDestroy hands it to the
     * activity's recreateView.
     */
    public ImageViewActivity.SavedItem savedItem;
    public LoadTask loadTask;
    public String setDownPath;
    /**
     * When set, the next onResume skips the type check, the list check and the load restart, then
     * clears it.
     */
    public boolean resumeSkipped;
    public BookTask bookTask;
    public String setDownUrl;
    public boolean paused;
    public ZoomImageAttacher zoomAttacher;
    public WebTransOcrCtrl webTransCtrl;
    /**
     * Set by onDestroy, and by onPause when the activity finishes. A background load that sees it
     * closes the compress it opened instead of keeping it.
     */
    public boolean destroyed;
    public boolean dialogsPending;
    public View webTransAnchor;
    // The layout direction, read once when the translation controller is first placed.
    public boolean rtlChecked;
    public boolean isRtl;
    /**
     * A book opened with this flag does not chain to the next book; see hasNextBook.
     */
    public boolean encrypted;
    public DialogImageType imageTypeDialog;
    public boolean transFlag;
    public boolean keepOpen;
    public DialogSeekBright brightnessDialog;
    public boolean transReload;
    public String pageTitle;
    public DialogImageBack imageBackDialog;
    public String transText;
    /**
     * Turns on the adapter's preloadEnabled, and lets a rebuild pass the adapter's loaded paths to
     * the next view.
     */
    public boolean bookOpen;
    public DialogListBook listDialog;
    public Bitmap cachedBitmap;
    /**
     * Copied into each new Compress and into the adapter's sourceType. A non-zero value stops
     * getPageState from loading local pages. With 2, turning to a non-network page runs
     * ImageViewListHori$33.
     */
    public int loadMode;
    public DialogCapture captureDialog;
    public String transSource;
    public WebLoadWrap webLoad;
    public DialogDownUrl downUrlDialog;
    // A page of an archive saved from the download dialog (ImageViewListHori$47): its name in the
    // archive, the address, where it goes and the save type, for ImageViewListHori$82.
    public String savedName;
    public String savedUrl;
    public MainUri.UriItem savedUriItem;
    public int savedIndex;
    public String transTarget;
    public WebLoadWrap webLoadAux;
    // The compress was reloaded once after a web loader stopped (ImageViewListHori$27).
    public boolean isReloaded;
    public DialogSetDown setDownDialog;
    public String transResult;
    public boolean refreshPending;
    public DialogPreview previewDialog;
    public MainUri.UriItem uriItem;
    /**
     * Position of the current book in its album, PDF or archive list, or -1 when it is not there.
     * openBook steps it with wraparound.
     */
    public int albumIndex;
    public DialogSetImage setImageDialog;
    // A setting of the view settings dialog (DialogSetImage) changed while it was open.
    public boolean imageChanged;
    public int transIndex;
    public String albumName;
    public MyPopupMenu rotateMenu;
    /**
     * 1 album, 2 PDF, 3 archive, 12 web image addresses. onResume closes the activity for any
     * other value.
     */
    public int type;
    public MyPopupMenu directionMenu;
    public String path;
    /**
     * Reading direction, page split and page margin as saved by saveViewConfig. checkConfig
     * compares them with the current settings to see what changed.
     */
    public boolean cachedLeftToRight;
    public int pageCount;
    public boolean cachedNetworkFlag;
    /**
     * Index of the shown page. Before a load, -1 means open at the last page; see initPageInfo.
     */
    public int pageIndex;
    public int cachedPageMargin;
    /**
     * Split state of the shown page, with the values listed at getPageState; 2 is also used for an
     * empty book.
     */
    public int pageState;
    /**
     * Set once checkConfig starts a rebuild. Later checkConfig calls return true at once, and
     * onDestroy leaves the compress open for the new view.
     */
    public boolean rebuildStarted;
    /**
     * A saved state of 3 or 4 here is reused by checkConfig instead of measuring the page again.
     */
    public int initialState;
    /**
     * True from the first move of a gesture until it lifts or is cancelled. Volume paging is
     * blocked while it is set.
     */
    public boolean touchMoving;
    public EventHandler eventHandler;
    /**
     * The touch began within edgeSize of a side while the activity has side gestures. Such touches
     * are not passed to the list.
     */
    public boolean edgeTouch;

    /**
     * Opens item (the intent's request, or the state of a view of another mode) in the horizontal
     * list. The views are built here and wired on the next frame (ImageViewListHori$2); onResume starts
     * the load. A compress handed over by another mode is taken by the load instead of opening
     * the source again.
     */
    public ImageViewListHori(ImageViewActivity activity, ImageViewActivity.SavedItem item) {
        this.activity = activity;
        this.context = activity;
        this.window = activity.getWindow();
        // Handler for the main thread; onDestroy clears it and sets it to null.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // EventHandler holds this view only through a weak reference, so a pending screen-off
        // message does not keep it alive.
        this.eventHandler = new EventHandler(this);
        type = item.type;
        path = item.path;
        albumName = item.albumName;
        albumIndex = item.albumIndex;
        pageTitle = item.pageTitle;
        encrypted = item.encrypted;
        bookOpen = item.bookOpen;
        loadMode = item.loadMode;
        // Taken and cleared by the first LoadTask, which then skips opening the path again.
        pendingCompress = item.compress;
        pageCount = item.pageCount;
        pageIndex = item.pageIndex;
        pageState = item.pageState;
        initialState = item.initialState;
        openMode = item.listShown;
        gifPending = item.gifShown;
        // -1 marks that no list size is known yet; updateControl stores the real one.
        lastWidth = -1;
        lastHeight = -1;
        leftToRight = MainUtil.isReadLtr(activity);
        // Options shared by every page load: memory cache, EXIF orientation, exact scaling and
        // full ARGB_8888 colour.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.ARGB_8888).build();

        // Children go in from bottom to top: list, still picture, page-turn cover, GIF button,
        // guide, control bar and loading cover. A FrameLayout draws later children above earlier
        // ones.
        containerView = new MySizeFrame(activity);
        listView = new ImageListHori(activity);
        containerView.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The still picture of the list shown while zooming (setSnapshot).
        coverImage = new ImageView(activity);
        coverImage.setScaleType(ImageView.ScaleType.MATRIX);
        containerView.addView(coverImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Runs the page-turn animations (startAnim) and the cover shown over a new position
        // (showCover).
        imageCoverView = new ImageCoverView(activity);
        containerView.addView(imageCoverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Plays the GIF of a web page (updateGifButton shows it).
        buttonImage = new MyButtonImage(activity);
        buttonImage.setImageResource(R.drawable.baseline_play_arrow_dark_24);
        buttonImage.setBgNorColor(0xA1000000);
        buttonImage.setBackRadius(MainApp.barHeight / 2, true);
        buttonImage.setShow(false, false);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(MainApp.barHeight, MainApp.barHeight,
                android.view.Gravity.CENTER);
        containerView.addView(buttonImage, buttonParams);
        // The guide of the view mode and reading direction (showNaviGuide).
        navLayout = new MyFadeLinear(activity);
        navLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
        navLayout.setGravity(android.view.Gravity.CENTER);
        navLayout.setBackgroundColor(0xA1000000);
        navLayout.setPadding(MainApp.PADDING_LARGE, MainApp.PADDING_LARGE, MainApp.PADDING_LARGE,
                MainApp.PADDING_LARGE);
        navIcon = new View(activity);
        navLayout.addView(navIcon, MainApp.barHeight, MainApp.barHeight);
        navTitle = new AppCompatTextView(activity);
        navTitle.setTextColor(Color.WHITE);
        navLayout.addView(navTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        navDirectionText = new AppCompatTextView(activity);
        navDirectionText.setTextColor(Color.WHITE);
        navLayout.addView(navDirectionText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        navLayout.setVisibility(View.GONE);
        containerView.addView(navLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // The control gets its listener only in setupControl, after ImageViewListHori$2 has run.
        controlView = new ImageViewControl(activity);
        containerView.addView(controlView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The loading cover starts hidden; LoadTask shows it and onLoadDone hides it.
        coverView = new MyCoverView(activity, -1, MainApp.COVER_SIZE, MainApp.coverWidth);
        coverView.setBackColor(PrefImage.mBackColor);
        coverView.setVisibility(View.GONE);
        containerView.addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.setContentView(containerView);
        // The list and zoom are wired one frame later, after the views are attached to the window.
        containerView.post(new ImageViewListHori$2(this));
        // True only for an archive that arrived without a handed-over compress.
        initLoad = type == 3 && item.compress == null;
    }

    /**
     * The last step of the setup (ImageViewListHori$2, which wires the list and the zoom): the
     * control gets this as its listener, then the book list or the guide of the view mode shows.
     */
    public final void setupControl() {
        // The posted setup may run after onDestroy, which sets these fields to null.
        if (containerView == null || activity == null) {
            return;
        }
        // From here on, the control's buttons call the control* methods of this view.
        controlView.setup(this);
        controlView.setIconType(type);
        controlView.setNaviHeight(naviHeight);
        controlView.updateNavi();
        // openMode 1 asks for the book list at start; otherwise the guide of the view mode shows.
        if (openMode == 1) {
            showListBook();
        } else {
            showNaviGuide(false);
        }
    }

    /**
     * The list settled on another page or size: the control shows the page, the GIF button and
     * the translation bar follow it.
     */
    public final void updateSizeAndBounds(int width, int height, boolean changed) {
        // The control first gets the title and page, then updateControl stores the new size and
        // updates the GIF button and the translation bar.
        refreshControl(this);
        updateControl(width, height, changed);
    }

    // The loading cover over the pages.
    public final void setCoverShown(boolean show) {
        // show and hide are given true; the loading cover keeps its own visible state, read by
        // isCoverShown.
        MyCoverView view = coverView;
        if (view != null) {
            if (show) {
                view.show(true);
            } else {
                view.hide(true);
            }
        }
    }

    public static void showTransView(ImageViewListHori hori) {
        // When the translation bar already exists it is only refreshed. Otherwise one is built for
        // the current page, but only once a compress is loaded. Any exception while building it is
        // caught and ignored.
        ViewGroup group = hori.containerView;
        if (group != null) {
            try {
                ImageTransView view = hori.transView;
                if (view != null) {
                    view.refresh();
                    return;
                }
                ImageViewControl control = hori.controlView;
                if (control != null) {
                    int indexOfChild = group.indexOfChild(control);
                    Compress compress = hori.compress;
                    if (compress != null) {
                        // isTrans tells the new bar whether the current page already has a
                        // translation.
                        String pagePath = compress.getPath(hori.pageIndex);
                        boolean isTrans = hori.compress.hasTrans(pagePath);
                        ImageTransView transView = new ImageTransView(hori.activity);
                        hori.transView = transView;
                        transView.parentView = hori.containerView;
                        transView.listener = new ImageViewListHori$59(hori);
                        // The bar gets the control's position in the container as its childIndex,
                        // and attach places it.
                        transView.childIndex = indexOfChild;
                        transView.isTrans = isTrans;
                        transView.attach();
                    }
                }
            } catch (Exception e) {}
        }
    }

    // Finds the two network urls closest to the current page.
    public static void findNearUrls(ImageViewListHori hori) {
        Context context = hori.context;
        if (context != null) {
            // The candidates are the addresses of DataUrl; the shown page itself is never picked.
            List list = DataUrl.getInstance(context).list;
            if (list != null && !list.isEmpty()) {
                int size = list.size();
                int i = 0;
                String secondUrl = null;
                String firstUrl = null;
                int firstIndex = -1;
                // First pass: the network url nearest to pageIndex. The strict < keeps the lower
                // index on a tie. Example: page 5 with network urls at 2, 4 and 7 picks 4, which
                // is 1 away.
                for (int j = 0; j < size; j++) {
                    if (j != hori.pageIndex) {
                        String url = (String) list.get(j);
                        if (URLUtil.isNetworkUrl(url) && (firstIndex == -1
                                || Math.abs(hori.pageIndex - j) < Math.abs(hori.pageIndex - firstIndex))) {
                            firstIndex = j;
                            firstUrl = url;
                        }
                    }
                }
                int secondIndex = -1;
                // Second pass: the nearest network url that is neither the page nor the first
                // pick. In the same example, 7 is 2 away and 2 is 3 away, so 7 is picked.
                for (; i < size; i++) {
                    if (i != hori.pageIndex && i != firstIndex) {
                        String url = (String) list.get(i);
                        if (URLUtil.isNetworkUrl(url) && (secondIndex == -1
                                || Math.abs(hori.pageIndex - i) < Math.abs(hori.pageIndex - secondIndex))) {
                            secondIndex = i;
                            secondUrl = url;
                        }
                    }
                }
                // With no match, the url stays null and the index stays -1.
                hori.nearUrl = firstUrl;
                hori.nearIndex = firstIndex;
                hori.nextNearUrl = secondUrl;
                hori.nextNearIndex = secondIndex;
                View view = hori.containerView;
                if (view != null) {
                    // ImageViewListHori$24 then runs on the main thread with the results.
                    view.post(new ImageViewListHori$24(hori));
                }
            }
        }
    }

    public static void initPageInfo(ImageViewListHori hori) {
        Compress compress = hori.compress;
        // Called by LoadTask.doInBackground after the compress is set. With no pages it goes to
        // the empty branch at the end.
        if (compress != null && compress.getCount() != 0) {
            ZoomImageAttacher attacher = hori.zoomAttacher;
            if (attacher != null) {
                // The zoom attacher leaves empty mode once there are pages.
                attacher.emptyMode = false;
            }
            int count = compress.getCount();
            hori.pageCount = count;
            int index = hori.pageIndex;
            boolean fromLast;
            // A page index in range with a known state is kept as it is.
            if (index >= 0 && index <= count - 1 && hori.pageState != 0) {
                fromLast = false;
            } else {
                // index -1 means "open at the last page"
                fromLast = index == -1;
                // Example with 10 pages: index -1 gives page 9 and fromLast; index 15 or an index
                // with state 0 gives page 0.
                hori.pageIndex = fromLast ? count - 1 : 0;
                hori.pageState = 0;
            }
            // For book types, the shown page is loaded once synchronously when no size information
            // is cached yet, so that getPageState can read it. The getBitmapInfo call also sets
            // item.index.
            if (hori.type != 12 && count > 0) {
                MainItem.ViewItem item = new MainItem.ViewItem();
                item.type = 8;
                item.compress = compress;
                item.referer = hori.pageTitle;
                item.imageSize = MainUtil.getImageSize(hori.activity, hori.isLandscape(), hori.type == 2);
                item.isUrl = hori.type == 12;
                if (compress.getBitmapInfo(item.index = hori.pageIndex) == null) {
                    ImageLoader.getInstance().loadImageSync(CompressDownloader.getUri(item),
                            CompressDownloader.getOptions(hori.displayOptions, item));
                }
            }
            // Without page split every page is whole, so the state is 1.
            if (!MainUtil.isPageSplit(hori.activity)) {
                hori.pageState = 1;
                return;
            }
            int state = hori.pageState;
            // States 0 and 1 are measured again by loading the page if needed.
            if (state == 0 || state == 1) {
                int newState = hori.getPageState(hori.pageIndex, true);
                hori.pageState = newState;
                // Opening from the last page swaps the two halves of a wide page: a measured 3
                // becomes 4 and a 4 becomes 3.
                if (fromLast) {
                    if (newState == 3) {
                        hori.pageState = 4;
                        return;
                    }
                    if (newState == 4) {
                        hori.pageState = 3;
                        return;
                    }
                }
            }
        } else {
            // An empty or missing compress resets the page to 0 with state 2 and puts the zoom
            // attacher in empty mode.
            hori.pageCount = 0;
            hori.pageIndex = 0;
            hori.pageState = 2;
            ZoomImageAttacher attacher = hori.zoomAttacher;
            if (attacher != null) {
                attacher.emptyMode = true;
            }
        }
    }

    // Drops the entered zip password, so the next open asks again.
    public static void clearInput(ImageViewListHori hori) {
        hori.zipPassword = null;
    }

    public static void onLoadDone(ImageViewListHori hori, boolean keepPage, boolean wrongPassword) {
        // Cleared first so that onConfigChanged reacts again.
        hori.loadingInProgress = false;
        // Only mode 2 is this list; for any other mode checkConfig rebuilds the view and the list
        // is not bound.
        if ((hori.isLandscape() ? PrefImage.viewModeLand : PrefImage.viewModePort) != 2) {
            hori.checkConfig(true);
            return;
        }
        if (hori.listView != null) {
            ImageListAdapter adapter = hori.listAdapter;
            // The first load creates the adapter with ImageViewListHori$20 as its listener. Later
            // loads point the same adapter at the new compress and reload it.
            if (adapter == null) {
                ImageViewActivity activity;
                ImageListAdapter newAdapter = new ImageListAdapter(activity = hori.activity, hori.context,
                        hori.containerView, hori.compress, hori.type, hori.displayOptions,
                        MainUtil.isReadLtr(activity), MainUtil.isPageSplit(hori.activity),
                        MainUtil.getPageMargin(hori.activity), false);
                hori.listAdapter = newAdapter;
                newAdapter.listener = new ImageViewListHori$20(hori);
                hori.listView.setAdapter(newAdapter);
            } else {
                adapter.compress = hori.compress;
                adapter.reload();
            }
            // With another book to chain to, the list may scroll past either end and the adapter
            // wraps around.
            boolean hasNext = hori.hasNextBook();
            hori.listView.setNextOpenable(hasNext);
            ImageListAdapter currentAdapter = hori.listAdapter;
            currentAdapter.circular = hasNext;
            boolean bookOpen = hori.bookOpen;
            boolean reused = hori.compressReused;
            int mode = hori.loadMode;
            currentAdapter.preloadEnabled = bookOpen;
            // Loaded paths from an earlier book are dropped unless the compress was handed over.
            if (!reused) {
                currentAdapter.loadedPaths = null;
            }
            currentAdapter.sourceType = mode;
        }
        // Toasts: a reload that keeps its page only reports filtered addresses; a wrong password
        // reports that; a fresh open reports filtered addresses or an empty book. Example: 12
        // addresses in DataUrl and 9 pages gives "filtered 3".
        if (keepPage) {
            if (hori.type == 12 && DataUrl.getInstance(hori.context).getCount() > hori.pageCount) {
                int filtered = DataUrl.getInstance(hori.context).getCount() - hori.pageCount;
                String msg = String.format(Locale.US, hori.context.getString(R.string.filtered_image),
                        Integer.valueOf(filtered));
                MainUtil.showToast(hori.context, msg);
            }
        } else if (wrongPassword) {
            MainUtil.showToast(hori.context, R.string.invalid_password);
        } else if (!hori.compressReused) {
            if (hori.type == 12 && DataUrl.getInstance(hori.context).getCount() > hori.pageCount) {
                int filtered = DataUrl.getInstance(hori.context).getCount() - hori.pageCount;
                String msg = String.format(Locale.US, hori.context.getString(R.string.filtered_image),
                        Integer.valueOf(filtered));
                MainUtil.showToast(hori.context, msg);
            } else if (hori.pageCount == 0) {
                MainUtil.showToast(hori.context, R.string.no_image);
            }
        }
        // The control bar gets the final page and state, and a loader for this compress.
        ImageViewControl control = hori.controlView;
        if (control != null) {
            control.setPageInfo(hori.pageCount, hori.pageIndex, hori.pageState);
            hori.controlView.setLoader(hori.type, hori.loadMode, hori.compress);
        }
        // The list moves to the page before the loading cover hides.
        hori.setListPosition();
        ImageListHori list = hori.listView;
        if (list != null) {
            list.setLoading(false);
        }
        MyCoverView view = hori.coverView;
        if (view != null) {
            view.hide(true);
        }
        // From here on, touches and the control bar work normally.
        hori.contentLoaded = true;
        // ImageViewListHori$21 shows the translation tip on the next frame.
        if (PrefZone.showTransTip) {
            View container = hori.containerView;
            if (container != null) {
                container.post(new ImageViewListHori$21(hori));
                return;
            }
        }
    }

    public static void setPagePath(ImageViewListHori hori, int index, String path) {
        Compress compress = hori.compress;
        if (compress != null) {
            // The compress records the new path first, so the adapter reads it when it refreshes.
            compress.setPagePath(index, path);
        }
        ViewGroup group = hori.listView;
        if (group != null && hori.listAdapter != null) {
            // Looks for a visible page whose tag has this index; the first match is updated in
            // place and the control told. Exceptions from the child walk are ignored.
            try {
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = hori.listView.getChildAt(i);
                    if (child != null) {
                        MainItem.ViewItem tag = (MainItem.ViewItem) child.getTag();
                        if (tag != null && index == tag.index) {
                            hori.listAdapter.updateItem(tag);
                            ImageViewControl control = hori.controlView;
                            if (control != null) {
                                control.setPathChanged(index);
                                return;
                            }
                            return;
                        }
                    }
                }
            } catch (Exception e) {}
            // When no visible page matched, the control is told and the adapter refreshes the item
            // by index.
            ImageViewControl control = hori.controlView;
            if (control != null) {
                control.setPathChanged(index);
            }
            hori.listAdapter.refreshItem(index);
        }
    }

    public static void refreshControl(ImageViewListHori hori) {
        ImageViewControl control = hori.controlView;
        if (control != null) {
            // The title, the page numbers and, with a compress, the translation icons follow the
            // current page.
            control.setTitle(hori.albumName);
            hori.controlView.setPageInfo(hori.pageCount, hori.pageIndex, hori.pageState);
            Compress compress = hori.compress;
            if (compress != null) {
                String pagePath = compress.getPath(hori.pageIndex);
                boolean isTrans = hori.compress.hasTrans(pagePath);
                ImageTransView view = hori.transView;
                if (view != null) {
                    view.setIconTrans(isTrans);
                }
                hori.controlView.updateTransIcon(isTrans);
            }
            // Once updateControl has stored a size, the list's current size is passed as both the
            // old and the new size, and the control lays itself out again.
            if (hori.lastWidth > -1 && hori.lastHeight > -1) {
                int width = hori.listView.getWidth();
                int height = hori.listView.getHeight();
                hori.controlView.updateSize(false, width, height, width, height);
                hori.controlView.refreshLayout();
            }
        }
    }

    public static void setTrans(ImageViewListHori hori, String path, String transPath, boolean transFlag) {
        Compress compress = hori.compress;
        if (compress != null) {
            // The compress swaps the page path and the translated path using transFlag; the flag
            // is also kept here for later reads.
            compress.swapOrigin(path, transPath, transFlag);
            hori.transFlag = transFlag;
            View view = hori.containerView;
            if (view != null) {
                // The page shows its new image, and the control its translation state.
                view.post(() -> {
                    if (hori.listAdapter != null) {
                        hori.listAdapter.refreshItem(hori.pageIndex);
                    }
                    refreshControl(hori);
                });
                return;
            }
        }
    }

    public static void showReloadDialog(ImageViewListHori hori) {
        // Does nothing when the dialog is already open, so the dismiss call only clears a
        // leftover.
        if (hori.activity == null || hori.reloadConfirmDialog != null) {
            return;
        }
        hori.dismissReloadConfirm();
        // dialogShowing and MainApp.dialogShown mark a dialog as open; each dismiss helper clears
        // dialogShowing and the dialog mode. ImageViewListHori$70 handles the answer and $71 the
        // dismissal.
        hori.dialogShowing = true;
        MainApp.dialogShown = true;
        StringBuilder builder = new StringBuilder();
        builder.append(hori.context.getString(R.string.ocr_trans_reload_1));
        builder.append("\n");
        builder.append(hori.context.getString(R.string.ocr_trans_reload_2));
        (hori.reloadConfirmDialog = new DialogConfirm(hori.activity, builder.toString(), true,
                new ImageViewListHori$70(hori)))
                .setOnDismissListener(new ImageViewListHori$71(hori));
    }

    public static void showTextSizeDialog(ImageViewListHori hori) {
        if (hori.activity == null || hori.textSizeDialog != null) {
            return;
        }
        hori.dismissTextSizeDialog();
        // The size dialog starts from PrefAlbum.ocrTextSize; ImageViewListHori$72 gets the new
        // value.
        hori.dialogShowing = true;
        MainApp.dialogShown = true;
        (hori.textSizeDialog = new DialogSeekSimple(hori.activity, 2, PrefAlbum.ocrTextSize,
                new ImageViewListHori$72(hori)))
                .setOnDismissListener(new ImageViewListHori$73(hori));
    }

    public static void showSetDownDialog(ImageViewListHori hori, String name, String downPath, String url) {
        // Any other open dialog blocks this one (isDialogShown).
        if (hori.activity == null || hori.isDialogShown()) {
            return;
        }
        hori.dismissSetDownDialog();
        hori.hideControl(true);
        hori.dialogShowing = true;
        MainApp.dialogShown = true;
        // Name, path and url wait here for the ImageViewListHori$49 callback; dismissSetDownDialog
        // clears them.
        hori.setDownName = name;
        hori.setDownPath = downPath;
        hori.setDownUrl = url;
        boolean land = hori.isLandscape();
        (hori.setDownDialog = new DialogSetDown(hori.activity, name, url, land, false, false, 0,
                new ImageViewListHori$49(hori)))
                .setOnDismissListener(dialog -> hori.dismissSetDownDialog());
    }

    public static void showColorMenu(ImageViewListHori hori, View view) {
        // Only one colour menu at a time; the check comes before the dismiss.
        if (hori.activity != null && hori.colorMenu == null) {
            hori.dismissColorMenu();
            if (view != null) {
                ArrayList list = new ArrayList<>();
                // Menu ids 0 to 2 match the PrefAlbum.ocrColor values, and the current one is
                // shown checked.
                list.add(new MyPopupAdapter.PopMenuItem(0, R.string.color_white, PrefAlbum.ocrColor == 0));
                list.add(new MyPopupAdapter.PopMenuItem(1, R.string.color_black, PrefAlbum.ocrColor == 1));
                list.add(new MyPopupAdapter.PopMenuItem(2, R.string.automatic, PrefAlbum.ocrColor == 2));
                MyPopupMenu menu = hori.colorMenu = new MyPopupMenu(hori.activity, hori.containerView, view, list, true,
                        new ImageViewListHori$77(hori));
                // The menu is registered as the activity's popupMenu until dismissColorMenu clears
                // it.
                MainActivity main = hori.activity;
                if (main != null) {
                    main.popupMenu = menu;
                }
            }
        }
    }

    public static void showLangMenu(ImageViewListHori hori, View view) {
        if (hori.activity != null && hori.ocrLangMenu == null) {
            hori.dismissLangMenu();
            if (view != null) {
                ArrayList list = new ArrayList<>();
                // Ids 0 to 4 are the script names and 5 is automatic; the entry equal to
                // PrefAlbum.mOcrLang is checked.
                list.add(new MyPopupAdapter.PopMenuItem("Alphabet", 0, PrefAlbum.mOcrLang == 0));
                list.add(new MyPopupAdapter.PopMenuItem("Chinese", 1, PrefAlbum.mOcrLang == 1));
                list.add(new MyPopupAdapter.PopMenuItem("Devanagari", 2, PrefAlbum.mOcrLang == 2));
                list.add(new MyPopupAdapter.PopMenuItem("Japanese", 3, PrefAlbum.mOcrLang == 3));
                list.add(new MyPopupAdapter.PopMenuItem("Korean", 4, PrefAlbum.mOcrLang == 4));
                list.add(new MyPopupAdapter.PopMenuItem(5, R.string.automatic, PrefAlbum.mOcrLang == 5));
                MyPopupMenu menu = hori.ocrLangMenu = new MyPopupMenu(hori.activity, hori.containerView, view, list,
                        true, new ImageViewListHori$76(hori));
                MainActivity main = hori.activity;
                if (main != null) {
                    main.popupMenu = menu;
                }
            }
        }
    }

    /**
     * The text read from the page: kept in transText and shown in the detector's result dialog,
     * which closes with its OK.
     */
    public static void showOcrResult(ImageViewListHori hori, String text, String language, boolean ocr) {
        OcrDetector detector = hori.ocrDetector;
        // Nothing happens without a detector, or when it already shows a result.
        if (hori.activity == null || detector == null || detector.resultDialog != null) {
            return;
        }
        hori.transText = text;
        // The dialog's OK closes it and clears the detector's reference, so the next result can
        // show.
        DialogConfirm dialog = new DialogConfirm(hori.activity, text, false, checked -> {
            if (hori.ocrDetector != null && hori.ocrDetector.resultDialog != null) {
                hori.ocrDetector.resultDialog.dismiss();
                hori.ocrDetector.resultDialog = null;
            }
        });
        detector.resultDialog = dialog;
    }

    public static void reloadTrans(ImageViewListHori hori, boolean transReload) {
        if (hori.activity == null) {
            return;
        }
        MyCoverView view = hori.coverView;
        // The loading cover stays up while ImageViewListHori$78 works on the executor. The flag is
        // passed through the transReload field.
        if (view != null) {
            view.show(true);
        }
        hori.transReload = transReload;
        hori.activity.runOnExecutor(new ImageViewListHori$78(hori));
    }

    @Override
    public final void controlRight() {
        // Ignored until a compress and the list exist, and while a page-turn animation runs.
        if (compress != null && listView != null) {
            ImageCoverView view = imageCoverView;
            if (view != null && !view.isAnimating()) {
                int count = this.pageCount;
                // An empty book can only move on to the next book.
                if (count == 0) {
                    if (hasNextBook()) {
                        String path = this.path;
                        openBook(this.pageCount, this.pageIndex, pageState, 1, path, true, false);
                        return;
                    }
                } else {
                    int index;
                    // In reverse mode the right button goes back a page. Example with 5 pages:
                    // page 0 goes to (0 + 5 - 1) % 5 = 4, unless another book can be chained, in
                    // which case that book opens.
                    if (PrefImage.reverse) {
                        if (this.pageIndex == 0 && hasNextBook()) {
                            String path = this.path;
                            openBook(this.pageCount, this.pageIndex, pageState, 1, path, true, false);
                            return;
                        }
                        int current = this.pageIndex;
                        int total = this.pageCount;
                        index = (current + total - 1) % total;
                    } else {
                        // Forward: the last page opens the next book with animation 1 when one
                        // exists. Otherwise it wraps, for example page 4 of 5 goes to (4 + 1) % 5
                        // = 0.
                        if (this.pageIndex == count - 1 && hasNextBook()) {
                            String path = this.path;
                            openBook(this.pageCount, this.pageIndex, pageState, 1, path, true, false);
                            return;
                        }
                        index = (this.pageIndex + 1) % this.pageCount;
                    }
                    controlPage(index);
                }
            }
        }
    }

    public final void dismissLangMenu() {
        // Also clears the activity's popupMenu so it does not keep a closed menu.
        MyPopupMenu menu = ocrLangMenu;
        if (menu != null) {
            MainActivity main = this.activity;
            if (main != null) {
                main.popupMenu = null;
            }
            menu.dismiss();
            ocrLangMenu = null;
        }
    }

    @Override
    public final void controlImageType() {
        if (controlView == null || activity == null || isDialogShown()) {
            return;
        }
        dismissImageTypeDialog();
        hideControl(true);
        dialogShowing = true;
        MainApp.dialogShown = true;
        // The dialog shows the address counts of DataUrl.
        DataUrl.ImgCntItem countItem = DataUrl.getInstance(context).countItem;
        dialogsPending = false;
        (imageTypeDialog = new DialogImageType(activity, countItem, () -> startLoad(true)))
                .setOnDismissListener(dialog -> dismissImageTypeDialog());
    }

    public final void dismissDirectionMenu() {
        MyPopupMenu menu = this.directionMenu;
        if (menu != null) {
            MainActivity main = this.activity;
            if (main != null) {
                main.popupMenu = null;
            }
            menu.dismiss();
            this.directionMenu = null;
        }
        // Lets the control bar hide by itself again, which controlDirection turned off.
        MyFadeRelative relative = controlView;
        if (relative != null) {
            relative.setAutoHide(true);
        }
    }

    @Override
    public final void onMatrixChanged(RectF rect, boolean snapshot) {
        // Ignored in zoom mode. Otherwise a snapshot request swaps the list for its still picture
        // before the control gets the zoom rectangle.
        if (!isZoomMode()) {
            if (snapshot) {
                setSnapshot(true);
            }
            ImageViewControl control = controlView;
            if (control != null) {
                control.setZoomRect(rect);
            }
        }
    }

    public final void dismissRotateMenu() {
        MyPopupMenu menu = this.rotateMenu;
        if (menu != null) {
            MainActivity main = this.activity;
            if (main != null) {
                main.popupMenu = null;
            }
            menu.dismiss();
            this.rotateMenu = null;
        }
        // Lets the control bar hide by itself again, which controlRotate turned off.
        MyFadeRelative relative = controlView;
        if (relative != null) {
            relative.setAutoHide(true);
        }
    }

    @Override
    public final void onTouchView(MotionEvent event, boolean fromView) {
        int actionMasked = event.getActionMasked();
        // A value of 1 turns a side's taps off, and 0 turns them on (see the edge checks below).
        boolean leftOff = PrefImage.leftTouch == 1;
        boolean rightOff = PrefImage.rightTouch == 1;
        // With both sides off, a touch that did not come through dispatchTouch only resets the tap
        // state and goes to the list, unless it started at a gesture edge.
        if (leftOff && rightOff && !fromView) {
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                touchLeftEdge = false;
                touchRightEdge = false;
                touchMoved = false;
                pageTurnPending = false;
            }
            if (!fromView && !edgeTouch) {
                ImageListHori list = listView;
                if (list != null) {
                    list.dispatchTouchEvent(event);
                    return;
                }
            }
        } else {
            // A cancel or a second finger abandons the tap.
            if (actionMasked != MotionEvent.ACTION_DOWN) {
                if (actionMasked != MotionEvent.ACTION_UP) {
                    if (actionMasked != MotionEvent.ACTION_MOVE) {
                        if (actionMasked == MotionEvent.ACTION_CANCEL || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                            touchLeftEdge = false;
                            touchRightEdge = false;
                            touchMoved = false;
                            pageTurnPending = false;
                        }
                    } else if ((touchLeftEdge || touchRightEdge || fromView) && !touchMoved) {
                        // A move only matters while it could still become a tap: at an edge or on
                        // the view, and not yet past the touch slop.
                        touchMoved = MainUtil.getDistance(downX, event.getX(), downY, event.getY()) > MainApp.touchSlop;
                    }
                } else {
                    // On lift, a still tap that started outside zoom shows or hides the control
                    // bar, or pages when it started at an edge. A moved or zoomed touch only
                    // clears the edge flags.
                    pageTurnPending = false;
                    if (!touchMoved && !touchZoomed) {
                        if (!touchLeftEdge && !touchRightEdge) {
                            if (fromView) {
                                toggleControl();
                            }
                        } else if (fromView) {
                            onSingleTap();
                        }
                    } else {
                        touchLeftEdge = false;
                        touchRightEdge = false;
                        touchMoved = false;
                    }
                }
            } else {
                // A new touch resets every tap flag before the zones are checked.
                downX = event.getX();
                downY = event.getY();
                touchLeftEdge = false;
                touchRightEdge = false;
                touchMoved = false;
                pageTurnPending = false;
                int leftWidth;
                int rightWidth;
                // Zone widths come from the settings of the current orientation.
                if (isLandscape()) {
                    leftWidth = PrefImage.mTapLeftLand;
                    rightWidth = PrefImage.mTapRightLand;
                } else {
                    leftWidth = PrefImage.mTapLeft;
                    rightWidth = PrefImage.mTapRight;
                }
                float x = downX;
                // Example with a width of 1080 and zones of 100: x 50 is in the left zone, and x
                // 1000 is in the right zone because it is more than 980.
                if (x < leftWidth) {
                    touchLeftEdge = PrefImage.leftTouch == 0;
                } else if (x > containerView.getWidth() - rightWidth) {
                    touchRightEdge = PrefImage.rightTouch == 0;
                }
            }
            // Touches from outside dispatchTouch reach the list here too, unless they began at a
            // gesture edge.
            if (!fromView && !edgeTouch) {
                ImageListHori list = listView;
                if (list != null) {
                    list.dispatchTouchEvent(event);
                }
            }
        }
    }

    // A running text recognition stops: its detector is let go, and the next translation makes a
    // new one.
    public final void stopOcr() {
        OcrDetector detector = ocrDetector;
        ocrDetector = null;
        if (detector != null) {
            detector.release();
        }
    }

    public final void closeOcrCtrl() {
        WebTransOcrCtrl ctrl = ocrController;
        if (ctrl != null) {
            // close is given false; afterwards the control bar may hide by itself again.
            ctrl.close(false);
        }
        MyFadeRelative relative = controlView;
        if (relative != null) {
            relative.setAutoHide(true);
        }
    }

    @Override
    public final void controlLeftEnd() {
        // With another book, the start-end button opens the previous book at its saved page
        // (keepPage true, animation 2).
        if (hasNextBook()) {
            String path = this.path;
            openBook(pageCount, this.pageIndex, pageState, 2, path, false, true);
            return;
        }
        // Without one, the button jumps between the two ends. Example with 8 pages in reverse:
        // page 3 goes to 7 and page 7 goes to 0; forward, page 0 goes to 7 and any other page goes
        // to 0.
        boolean reverse = PrefImage.reverse;
        int first = 0;
        if (reverse) {
            int current = this.pageIndex;
            int last = pageCount - 1;
            controlPage(current != last ? last : first);
            return;
        }
        controlPage(this.pageIndex == 0 ? pageCount - 1 : first);
    }

    public final boolean isControlVisible() {
        MyFadeRelative relative = controlView;
        if (relative == null) {
            return false;
        }
        return relative.isShowing();
    }

    @Override
    public final void onConfigChanged(Configuration configuration) {
        // Ignored while a load runs.
        if (!loadingInProgress) {
            // May start a rebuild for another view mode; the open dialogs are then told about the
            // new orientation.
            checkConfig(true);
            DialogListBook dialog = this.listDialog;
            if (dialog != null) {
                dialog.handleConfigChange(configuration);
            }
            DialogCapture capture = this.captureDialog;
            if (capture != null) {
                capture.onConfigChanged(isLandscape());
            }
            DialogDownUrl downUrl = this.downUrlDialog;
            if (downUrl != null) {
                downUrl.onConfigChanged(isLandscape());
            }
            DialogPreview preview = this.previewDialog;
            if (preview != null) {
                preview.onConfigChanged(isLandscape());
            }
            // The system bars are refreshed only while the control bar shows.
            if (isControlVisible()) {
                updateSystemUi();
            }
        }
    }

    public final boolean isCoverShown() {
        MyCoverView view = coverView;
        return view != null && view.isShowing();
    }

    @Override
    public final void onDestroy() {
        // A background load that sees this flag closes the compress it opens.
        destroyed = true;
        Handler handler = this.eventHandler;
        if (handler != null) {
            // Drops the pending screen-off message before the handler is let go.
            handler.removeMessages(0);
            this.eventHandler = null;
        }
        Compress compress = this.compress;
        this.compress = null;
        if (compress != null) {
            try {
                // Only the web address type closes its compress here. During a rebuild the
                // compress has been put in savedItem for the next view, so it stays open.
                if (!rebuildStarted && type == 12) {
                    compress.close();
                }
            } catch (Exception e) {}
        }
        ImageListHori list = listView;
        if (list != null) {
            // A running scroll is cancelled and the list's listeners are cleared, so it does not
            // call back into this view.
            ValueAnimator animator = list.scrollAnimator;
            list.scrollAnimator = null;
            if (animator != null) {
                animator.cancel();
            }
            list.scrollOffset = 0;
            list.pageListener = null;
            list.scrollListener = null;
            list.touchListener = null;
            list.loadListener = null;
            list.nextListener = null;
            listView = null;
        }
        ImageListAdapter adapter = listAdapter;
        if (adapter != null) {
            // The adapter lets go of its context, compress and listener.
            adapter.activity = null;
            adapter.context = null;
            adapter.parentView = null;
            adapter.compress = null;
            adapter.displayOptions = null;
            adapter.loadedPaths = null;
            adapter.listener = null;
            listAdapter = null;
        }
        MyButtonImage image = buttonImage;
        if (image != null) {
            image.release();
            buttonImage = null;
        }
        MyCoverView view = coverView;
        if (view != null) {
            view.release();
            coverView = null;
        }
        ImageCoverView imageCover = imageCoverView;
        if (imageCover != null) {
            ValueAnimator animator = imageCover.animator;
            imageCover.animator = null;
            if (animator != null) {
                animator.cancel();
            }
            imageCover.animView = null;
            imageCover.animBitmap = null;
            imageCover.animListener = null;
            imageCoverView = null;
        }
        MyFadeLinear linear = navLayout;
        if (linear != null) {
            linear.release();
            navLayout = null;
        }
        MyFadeFrame frame = fadeFrame;
        if (frame != null) {
            frame.release();
            fadeFrame = null;
        }
        // Posted work on the main handler is cleared before the handler is dropped.
        MainUtil.clearHandler(mainHandler);
        mainHandler = null;
        context = null;
        window = null;
        albumName = null;
        containerView = null;
        coverImage = null;
        navIcon = null;
        navTitle = null;
        navDirectionText = null;
        displayOptions = null;
        ImageViewControl control = controlView;
        if (control != null) {
            control.release();
            controlView = null;
        }
        ZoomImageAttacher attacher = this.zoomAttacher;
        if (attacher != null) {
            attacher.release();
            this.zoomAttacher = null;
        }
        // After everything is released, a view for the saved mode is created from savedItem.
        ImageViewActivity.SavedItem item = this.savedItem;
        if (item != null) {
            ImageViewActivity activity = this.activity;
            if (activity != null) {
                activity.recreateView(item);
            }
        }
        this.activity = null;
        this.savedItem = null;
    }

    public final boolean isLandscape() {
        // Falls back to the context's configuration once onDestroy has cleared the activity.
        MainActivity main = this.activity;
        if (main == null) {
            return MainUtil.isLandscape(context);
        }
        return main.isLandscape();
    }

    @Override
    public final boolean onKeyDown(int keyCode) {
        // Any key restarts the keep-screen-on timer.
        setKeepScreen(true);
        if (PrefImage.volumeKey) {
            // With volumeKey on, both volume keys are always consumed, even when paging is blocked
            // by a move, the cover, zoom or the gif view.
            if (keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
                if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
                    return false;
                }
                // Volume down goes to the next page, or the previous one in reverse, unless paging
                // is blocked.
                if (!touchMoving && !isCoverShown() && !isZoomMode() && gifView == null) {
                    if (PrefImage.reverse) {
                        scrollPrev();
                        return true;
                    }
                    scrollNext();
                    return true;
                }
            } else if (!touchMoving && !isCoverShown() && !isZoomMode() && gifView == null) {
                if (PrefImage.reverse) {
                    scrollNext();
                    return true;
                }
                scrollPrev();
            }
            return true;
        }
        return false;
    }

    public final boolean hasNextBook() {
        Compress compress = this.compress;
        // Chaining needs a book type, no encryption and more than one book in the compress's list.
        return compress != null && type != 12 && !encrypted && compress.getDataCount() > 1;
    }

    @Override
    public final void onPause(boolean finishing) {
        // Finishing marks the view destroyed, so a load still running closes what it opens.
        if (finishing) {
            destroyed = true;
        }
        paused = true;
        // The dialog mode is turned off while paused; onResume turns it back on when a dialog or
        // capture is still active.
        if (dialogShowing) {
            MainUtil.setDialogMode(activity, false);
        } else {
            DialogCapture capture = this.captureDialog;
            if (capture != null && capture.isCapturing) {
                MainUtil.setDialogMode(activity, false);
            }
        }
        ImageViewControl control = controlView;
        if (control != null) {
            control.hideAll();
        }
        DialogListBook dialog = this.listDialog;
        if (dialog != null) {
            dialog.onPause(finishing);
        }
        DialogPreview preview = this.previewDialog;
        if (preview != null) {
            preview.onPause();
        }
        // Menus and translation views always close on pause; the other dialogs close only when
        // finishing.
        dismissRotateMenu();
        dismissDirectionMenu();
        dismissTransViews();
        hideControl(true);
        saveViewConfig();
        // The screen may turn off while paused.
        setKeepScreen(false);
        ImageListAdapter adapter = listAdapter;
        if (adapter != null) {
            adapter.cancelLoads(true);
        }
        ListTask task = this.listTask;
        // The list task is given its onStart call and dropped, so onResume can start a new one.
        if (task != null) {
            task.onStart();
            this.listTask = null;
        }
        // An unfinished load is cancelled and dropped; onResume starts a new one because
        // contentLoaded is still false.
        if (!contentLoaded) {
            MyAsyncTask load = this.loadTask;
            if (load != null) {
                load.cancelled = true;
            }
            this.loadTask = null;
        }
        int t = this.type;
        // The book is saved as the last path of its type, and its place is stored in that type's
        // database.
        if (t == 1) {
            PrefPath.albumPath = path;
            PrefSet.setString(6, context, "mAlbumPath", path);
            DbAlbum.savePosition(context, path, pageCount, pageIndex, pageState);
        } else if (t == 2) {
            PrefPath.pdfPath = path;
            PrefSet.setString(6, context, "mPdfPath", path);
            DbPdf.savePosition(context, path, pageCount, pageIndex, pageState);
        } else if (t == 3) {
            PrefPath.cmpPath = path;
            PrefSet.setString(6, context, "mCmpPath", path);
            DbCmp.savePosition(context, path, pageCount, pageIndex, pageState);
        }
        if (finishing) {
            // On finish, every dialog, the book-mark task, the web loaders and the text detector
            // go, and the translation cache is cleared.
            dismissDialogs();
            MyAsyncTask book = this.bookTask;
            if (book != null) {
                book.cancelled = true;
            }
            this.bookTask = null;
            releaseWebLoad();
            OcrDetector detector = ocrDetector;
            if (detector != null) {
                detector.release();
                ocrDetector = null;
            }
            MainApp.transCache = null;
        }
    }

    public final boolean isZoomMode() {
        return zoomMode != 0;
    }

    @Override
    public final void onResume() {
        paused = false;
        resumeFlag = true;
        setKeepScreen(true);
        // The book list dialog is told whether this resume runs the full check.
        boolean resumed = !resumeSkipped;
        DialogListBook dialog = this.listDialog;
        if (dialog != null) {
            dialog.onResume(resumed);
        }
        DialogPreview preview = this.previewDialog;
        if (preview != null) {
            preview.onResume();
        }
        if (!resumeSkipped) {
            // The cached view settings are refreshed before any load.
            saveViewConfig();
            int t = this.type;
            // Only types 1, 2, 3 and 12 can be shown.
            if (t != 1 && t != 2 && t != 3 && t != 12) {
                MainUtil.showToast(context, R.string.invalid_path);
                finishActivity();
            } else {
                ListTask task = this.listTask;
                if (task != null) {
                    task.onStart();
                    this.listTask = null;
                }
                // Reload the book list only when the current path is not found in it.
                check: {
                    // The web address type has no book list to check.
                    if (this.type != 12) {
                        if (TextUtils.isEmpty(path)) {
                            MainUtil.showToast(context, R.string.invalid_path);
                            finishActivity();
                        } else {
                            int listType = this.type;
                            List list;
                            if (listType == 1) {
                                list = DataAlbum.getInstance(context).list;
                            } else if (listType == 2) {
                                list = DataPdf.getInstance(context).list;
                            } else {
                                if (listType != 3) {
                                    break check;
                                }
                                list = DataCmp.getInstance(context).list;
                            }
                            // Example: albumIndex 4 and the list's entry 4 equal to path means
                            // nothing changed. Otherwise the index is looked up again, and only a
                            // -1 result rebuilds the folder's list.
                            if (list != null && !list.isEmpty()) {
                                int index = this.albumIndex;
                                if (index >= 0 && index < list.size() && path.equals(list.get(this.albumIndex))) {
                                    break check;
                                }
                                int indexType = this.type;
                                if (indexType == 1) {
                                    this.albumIndex = DataAlbum.getInstance(context).indexOf(path);
                                } else if (indexType == 2) {
                                    this.albumIndex = DataPdf.getInstance(context).indexOf(path);
                                } else if (indexType == 3) {
                                    this.albumIndex = DataCmp.getInstance(context).indexOf(path);
                                }
                                if (this.albumIndex != -1) {
                                    break check;
                                }
                            }
                            // The list task rebuilds the list of the folder; ImageViewListHori$14,
                            // $15 or $16 gets its result.
                            int taskType = this.type;
                            if (taskType == 1) {
                                ListTaskAlbum album = new ListTaskAlbum(context, new ImageViewListHori$14(this));
                                this.listTask = album;
                                album.setFolder(path, false, true);
                            } else if (taskType == 2) {
                                ListTaskPdf pdf = new ListTaskPdf(context, new ImageViewListHori$15(this));
                                this.listTask = pdf;
                                pdf.setFolder(path, false, true);
                            } else if (taskType == 3) {
                                ListTaskCmp cmp = new ListTaskCmp(context, new ImageViewListHori$16(this));
                                this.listTask = cmp;
                                cmp.setFolder(path, false, true);
                            }
                        }
                    }
                }
                // Restarts a load that onPause dropped; an archive opened anew reads its place first.
                if (!contentLoaded && loadTask == null && initLoad) {
                    initLoad = false;
                    activity.runOnExecutor(new ImageViewListHori$9(this));
                } else if (!contentLoaded && loadTask == null) {
                    startLoad(false);
                }
                ImageViewControl control = controlView;
                if (control != null) {
                    control.setIconType(this.type);
                }
            }
        }
        // The skip lasts for one resume only.
        resumeSkipped = false;
        ImageViewControl control = controlView;
        if (control != null) {
            control.refreshVisible();
        }
        // A dialog or capture left open keeps the dialog mode after resume.
        if (dialogShowing) {
            MainUtil.setDialogMode(this.activity, true);
            return;
        }
        DialogCapture capture = this.captureDialog;
        if (capture != null && capture.isCapturing) {
            MainUtil.setDialogMode(this.activity, true);
        }
    }

    public final boolean isDialogShown() {
        // Counts 17 dialog fields plus the text detector's result dialog. Popup menus and the
        // translation controller are not counted.
        if (passwordDialog != null || imageTypeDialog != null || brightnessDialog != null || imageBackDialog != null
                || listDialog != null || captureDialog != null || downUrlDialog != null || setDownDialog != null
                || previewDialog != null || setImageDialog != null || transLangDialog != null
                || saveConfirmDialog != null || filterConfirmDialog != null || removeConfirmDialog != null
                || reloadConfirmDialog != null || textSizeDialog != null || transSettingDialog != null) {
            return true;
        }
        OcrDetector detector = ocrDetector;
        return detector != null && detector.resultDialog != null;
    }

    @Override
    public final void controlRefresh() {
        View view = containerView;
        if (view == null) {
            return;
        }
        // ImageViewListHori$28 runs on the next main-thread pass.
        view.post(new ImageViewListHori$28(this));
    }

    public final void releaseWebLoad() {
        WebLoadWrap load = this.webLoad;
        if (load != null) {
            // Both web loaders are released and set to null.
            load.release();
            this.webLoad = null;
        }
        WebLoadWrap loadAux = this.webLoadAux;
        if (loadAux != null) {
            loadAux.release();
            this.webLoadAux = null;
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Back first closes the text recognition controller, then the GIF view. A false result
        // leaves the key to the caller.
        if (ocrController != null) {
            closeOcrCtrl();
            return true;
        }
        MyFadeFrame frame = gifView;
        if (frame != null) {
            frame.hide(true);
            return true;
        }
        return false;
    }

    public final void dismissTransViews() {
        // Each helper clears its own dialog or menu field and does nothing when that field is
        // null.
        dismissTransLangDialog();
        dismissSaveConfirm();
        dismissFilterConfirm();
        dismissRemoveConfirm();
        dismissReloadConfirm();
        dismissTextSizeDialog();
        dismissTransSettingDialog();
        dismissLangMenu();
        dismissColorMenu();
        FrameLayout layout = transLayout;
        WebTransOcrCtrl ctrl = ocrController;
        // The fields are cleared before the removal, so a failure while removing cannot leave them
        // set; exceptions are ignored.
        transLayout = null;
        ocrController = null;
        try {
            if (layout != null) {
                ViewGroup group = containerView;
                if (group != null) {
                    group.removeView(layout);
                }
            }
            if (ctrl != null) {
                ctrl.release();
            }
        } catch (Exception e) {}
    }

    @Override
    public final void setNaviHeight(int naviHeight) {
        // Stored even without a control, so setupControl can pass it on later.
        this.naviHeight = naviHeight;
        ImageViewControl control = controlView;
        if (control == null) {
            return;
        }
        control.setNaviHeight(naviHeight);
        controlView.updateNavi();
    }

    // Lets the control bar hide by itself again, or keeps it shown while a task or a panel runs.
    public final void setControlAutoHide(boolean autoHide) {
        MyFadeRelative relative = controlView;
        if (relative != null) {
            relative.setAutoHide(autoHide);
        }
    }

    public final void setListPosition() {
        if (listView == null) {
            return;
        }
        // The control bar's view is reset before the list moves.
        controlView.resetView(true);
        if (pageCount == 0) {
            // An empty book sits at position 50000 with its page state.
            listView.setPosition(50000, pageState);
            return;
        }
        // Unless the loading cover already hides the list, a page-turn cover (mode 2) masks the
        // jump, taken from the still picture when one shows.
        if (!isCoverShown()) {
            ImageCoverView view = imageCoverView;
            if (view != null) {
                view.showCover(snapShown ? coverImage : listView, 2);
            }
        }
        int index = this.pageIndex;
        // In reverse the list runs backwards, so the offset counts from the end.
        int offset = PrefImage.reverse ? pageCount - index - 1 : index;
        // Start in the middle of a large virtual range so paging can wrap around.
        int position = 50000 - 50000 % pageCount + offset;
        // Example with 7 pages at page 2: 50000 % 7 is 6, so the position is 49994 + 2 = 49996. In
        // reverse the offset is 7 - 2 - 1 = 4, giving 49998.
        listView.setPosition(position, pageState);
    }

    public final void updateGifButton() {
        if (buttonImage == null) {
            return;
        }
        int t = this.type;
        boolean isGif = false;
        // The play button shows only for web addresses outside zoom, when the shown page has the
        // gif extension.
        if (t == 12 && !isZoomMode()) {
            Compress compress = this.compress;
            if (compress != null && pageCount != 0) {
                String pagePath = compress.getPath(pageIndex);
                if ("gif".equals(MainUtil.getExtension(pagePath, MainUtil.getMimeType(pagePath)))) {
                    isGif = true;
                }
            }
        }
        buttonImage.setShow(isGif, true);
    }

    public final void scrollPrev() {
        // Paging is ignored without a compress or list, while the loading cover shows, and while a
        // page-turn animation runs.
        if (compress != null && listView != null && !isCoverShown()) {
            ImageCoverView view = imageCoverView;
            if (view != null && !view.isAnimating()) {
                // The list is shown again (not its still picture) before it scrolls.
                pageTurnPending = true;
                setSnapshot(false);
                listView.scrollPrev();
            }
        }
    }

    public final void startOpen() {
        // Does nothing after onDestroy.
        if (context == null) {
            return;
        }
        if (openMode == 1) {
            showListBook();
        } else {
            showNaviGuide(false);
        }
        startLoad(false);
    }

    public final void openBook(int count, int index, int state, int anim, String bookPath, boolean next,
            boolean keepPage) {
        // Switching books needs a book type, a path and at least two books in the compress's list.
        if (compress != null) {
            int t = this.type;
            if ((t == 1 || t == 2 || t == 3) && !TextUtils.isEmpty(bookPath)) {
                List list = compress.getDataList();
                if (list != null && list.size() >= 2) {
                    // Animation 1 runs the page-turn cover one way and 2 the other way. While a
                    // turn is already running, the switch is dropped.
                    if (anim == 1) {
                        ImageCoverView view = imageCoverView;
                        if (view == null || view.isAnimating()) {
                            return;
                        }
                        imageCoverView.startAnim(2, snapShown ? coverImage : listView, true);
                    } else if (anim == 2) {
                        ImageCoverView view = imageCoverView;
                        if (view == null || view.isAnimating()) {
                            return;
                        }
                        imageCoverView.startAnim(2, snapShown ? coverImage : listView, false);
                    }
                    // A gesture that was moving is ignored until the finger lifts.
                    cancelTouch = touchMoving;
                    ImageViewControl control = controlView;
                    if (control != null) {
                        control.hideAll();
                    }
                    MyCoverView view = coverView;
                    if (view != null) {
                        view.show(true);
                    }
                    // The book being left keeps its place under bookPath.
                    int bookType = this.type;
                    if (bookType == 1) {
                        DbAlbum.savePosition(context, bookPath, count, index, state);
                    } else if (bookType == 2) {
                        DbPdf.savePosition(context, bookPath, count, index, state);
                    } else if (bookType == 3) {
                        DbCmp.savePosition(context, bookPath, count, index, state);
                    }
                    // When albumIndex still points at bookPath, found is set to 0 only to mark a
                    // match.
                    int current = this.albumIndex;
                    boolean inRange = current >= 0 && current < list.size();
                    MainItem.ChildItem item;
                    String itemPath;
                    if (inRange && (item = (MainItem.ChildItem) list.get(this.albumIndex)) != null) {
                        itemPath = item.path;
                    } else {
                        itemPath = null;
                    }
                    int found;
                    if (inRange && bookPath.equals(itemPath)) {
                        found = 0;
                    } else {
                        // Otherwise the book is looked up by path. When that fails, albumIndex is
                        // kept, or reset to 0 if it is -1 or out of range.
                        found = compress.getDataIndex(bookPath);
                        if (found != -1) {
                            this.albumIndex = found;
                        }
                        int bookIndex = this.albumIndex;
                        if (bookIndex == -1 || bookIndex >= list.size()) {
                            this.albumIndex = 0;
                        }
                    }
                    // A found book steps by one with wraparound. Example with 4 books at index 3:
                    // next forward gives (3 + 1) % 4 = 0 at page 0, and next in reverse gives (4 +
                    // 3 - 1) % 4 = 2 at page -1, the last page.
                    if (found != -1) {
                        if (next) {
                            if (PrefImage.reverse) {
                                this.albumIndex = (list.size() + this.albumIndex - 1) % list.size();
                                pageIndex = -1;
                            } else {
                                this.albumIndex = (this.albumIndex + 1) % list.size();
                                pageIndex = 0;
                            }
                        } else if (PrefImage.reverse) {
                            this.albumIndex = (this.albumIndex + 1) % list.size();
                            pageIndex = 0;
                        } else {
                            this.albumIndex = (list.size() + this.albumIndex - 1) % list.size();
                            pageIndex = -1;
                        }
                    } else if (next) {
                        if (PrefImage.reverse) {
                            pageIndex = -1;
                        } else {
                            pageIndex = 0;
                        }
                    } else if (PrefImage.reverse) {
                        pageIndex = 0;
                    } else {
                        pageIndex = -1;
                    }
                    pageState = 0;
                    MainItem.ChildItem nextItem = (MainItem.ChildItem) list.get(this.albumIndex);
                    // A missing list entry only hides the loading cover again.
                    if (nextItem == null) {
                        MyCoverView cover = coverView;
                        if (cover != null) {
                            cover.hide(true);
                            return;
                        }
                    } else {
                        // With keepPage, setChildItem may replace the start page with the book's
                        // saved place.
                        setChildItem(nextItem, keepPage);
                        // Page -1 tells the list that it is entering from the end.
                        if (pageIndex == -1) {
                            ImageListHori hori = listView;
                            if (hori != null) {
                                hori.setNextChanged(true);
                            }
                        }
                        MyCoverView cover = coverView;
                        if (cover != null) {
                            // The loading cover shows the new book's title while it loads.
                            cover.showTitle(PrefImage.mBackColor, this.albumName);
                        }
                        startLoad(false);
                    }
                }
            }
        }
    }

    public final void updateControl(int width, int height, boolean reset) {
        if (controlView != null) {
            // The size is stored even when the control is not ready yet.
            lastWidth = width;
            lastHeight = height;
            updateGifButton();
            // Until the control has finished its setup, it is reset and ImageViewListHori$22
            // retries on its next frame.
            if (!controlView.isInitDone()) {
                controlView.resetView(reset);
                controlView.post(new ImageViewListHori$22(this));
                return;
            }
            // An open translation bar is refreshed for the new page on the next frame.
            if (transView != null) {
                View view = containerView;
                if (view != null) {
                    view.post(() -> showTransView(this));
                }
            }
        }
    }

    public final void saveViewConfig() {
        // cachedNetworkFlag holds the page-split setting, despite its name.
        cachedLeftToRight = MainUtil.isReadLtr(activity);
        cachedNetworkFlag = MainUtil.isPageSplit(activity);
        cachedPageMargin = MainUtil.getPageMargin(activity);
    }

    public final void scrollNext() {
        if (compress != null && listView != null && !isCoverShown()) {
            ImageCoverView view = imageCoverView;
            if (view != null && !view.isAnimating()) {
                pageTurnPending = true;
                setSnapshot(false);
                listView.scrollNext();
            }
        }
    }

    // Keeps the screen on for at most one hour of inactivity.
    public final void scheduleScreenOff() {
        Handler handler = this.eventHandler;
        if (handler != null) {
            View view = containerView;
            if (view != null) {
                // Example: keepScreenMillis 600000 leaves a delay of 3000000 ms, about 50 minutes.
                // With no time left, a screen still kept on is let go through
                // ImageViewListHori$12.
                int delay = 3600000 - keepScreenMillis;
                if (delay <= 0) {
                    if (view != null && view.getKeepScreenOn()) {
                        View container = containerView;
                        if (container != null) {
                            container.post(new ImageViewListHori$12(this));
                            return;
                        }
                    }
                } else {
                    // Message 0 comes back through EventHandler, which calls setKeepScreen(false).
                    handler.sendEmptyMessageDelayed(0, delay);
                    View container = containerView;
                    if (container != null && !container.getKeepScreenOn()) {
                        View target = containerView;
                        if (target != null) {
                            target.post(new ImageViewListHori$11(this));
                        }
                    }
                }
            }
        }
    }

    public final void setKeepScreen(boolean keep) {
        Handler handler = this.eventHandler;
        if (handler != null && containerView != null) {
            // Each call cancels the pending screen-off message first.
            handler.removeMessages(0);
            int mode = PrefImage.screenOn;
            // screenOn 2 keeps the screen on with no timer; ImageViewListHori$11 is posted only
            // when the container does not already keep it on.
            if (mode == 2) {
                View view = containerView;
                if (view != null && !view.getKeepScreenOn()) {
                    View container = containerView;
                    if (container != null) {
                        container.post(new ImageViewListHori$11(this));
                        return;
                    }
                }
            } else if (keep && mode != 0) {
                if (!resumeFlag) {
                    scheduleScreenOff();
                    return;
                }
                resumeFlag = false;
                MainActivity main = this.activity;
                if (main != null) {
                    main.runOnExecutor(new ImageViewListHori$10(this));
                    return;
                }
            } else {
                // Mode 0 or keep false: a screen still kept on is let go through
                // ImageViewListHori$12.
                View view = containerView;
                if (view != null && view.getKeepScreenOn()) {
                    View container = containerView;
                    if (container != null) {
                        container.post(new ImageViewListHori$12(this));
                    }
                }
            }
        }
    }

    public final void updateSystemUi() {
        MainActivity main = this.activity;
        if (main == null) {
            return;
        }
        // The activity posts the system bar update itself.
        main.postSystemBarUpdate();
    }

    // Swaps the list for a still image of it while zooming.
    public final void setSnapshot(boolean show) {
        // No still picture for an empty book or before the zoom attacher exists, and nothing
        // happens when the state does not change.
        if (pageCount != 0) {
            ImageListHori hori = listView;
            if (hori != null && coverImage != null && zoomAttacher != null) {
                ImageViewControl control = controlView;
                if (control != null && snapShown != show) {
                    snapShown = show;
                    if (show) {
                        // The list is drawn once into an RGB_565 bitmap, which has no alpha
                        // channel, and shown in coverImage while zooming. The list becomes
                        // INVISIBLE, so it keeps its layout.
                        Bitmap bitmap = MainUtil.getViewBitmap(hori, PrefImage.mBackColor, 1.0F, 0L,
                                Bitmap.Config.RGB_565);
                        listView.setVisibility(View.INVISIBLE);
                        if (MainUtil.isValidBitmap(bitmap)) {
                            coverImage.setImageBitmap(bitmap);
                        }
                        // Zoom gestures then act on the still picture instead of the list.
                        zoomAttacher.attachView(coverImage);
                        return;
                    }
                    // Leaving the snapshot clears the control's zoom rectangle and makes the list
                    // VISIBLE again.
                    control.setZoomRect(null);
                    // The attacher stays on coverImage, whose image is cleared.
                    zoomAttacher.attachView(coverImage);
                    coverImage.setImageDrawable(null);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final void setControlWait(boolean wait) {
        ImageViewControl control = controlView;
        if (control != null) {
            control.setWaiting(wait);
        }
    }

    public final void showListBook() {
        // The book list does not open over another dialog.
        if (activity == null || isDialogShown()) {
            return;
        }
        dismissListDialog();
        hideControl(true);
        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        int t = this.type;
        // Web addresses and albums both use list type 14; PDFs use 15 and archives 16. Only book
        // types get the extra button.
        if (t == 12) {
            config.listType = 14;
        } else {
            if (t == 1) {
                config.listType = 14;
            } else if (t == 2) {
                config.listType = 15;
            } else if (t == 3) {
                config.listType = 16;
            }
            config.showExtraButton = true;
        }
        // ImageViewListHori$43 handles the picks of the list and $44 its dismissal.
        dialogsPending = false;
        (listDialog = new DialogListBook(activity, config, path, new ImageViewListHori$43(this)))
                .setOnDismissListener(new ImageViewListHori$44(this));
    }

    @Override
    public final boolean isZoomed() {
        // Zoom mode 1 counts as zoomed on its own; otherwise the attacher decides. Without a
        // control nothing is zoomed.
        if (controlView != null) {
            if (zoomMode != 1) {
                ZoomImageAttacher attacher = this.zoomAttacher;
                if (attacher == null || !attacher.isZoomed) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final void cancelImageLoad() {
        ViewGroup group = listView;
        if (group != null) {
            // Display tasks of the visible pages are cancelled first, then the adapter's own
            // loads.
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = listView.getChildAt(i);
                if (childAt != null) {
                    MainItem.ViewItem tag = (MainItem.ViewItem) childAt.getTag();
                    if (tag != null && tag.imageView != null) {
                        ImageLoader.getInstance().cancelDisplayTask(tag.imageView);
                    }
                }
            }
        }
        ImageListAdapter adapter = listAdapter;
        if (adapter != null) {
            adapter.cancelLoads(true);
        }
    }

    public final void showGifView(boolean play) {
        // The gif view is created GONE and set up on a later frame.
        if (gifView == null && containerView != null) {
            (gifView = new ImageGifView(activity)).setVisibility(View.GONE);
            containerView.post(new ImageViewListHori$23(this, play));
        }
    }

    @Override
    public final void onFocusChange(boolean hasFocus) {
        // With focus the system bars follow a visible control bar; without it they are refreshed
        // unless a dialog is open.
        if (hasFocus) {
            if (isControlVisible()) {
                updateSystemUi();
                return;
            }
        } else if (!isDialogShown()) {
            updateSystemUi();
        }
    }

    // Returns true when the view is being rebuilt for a new display mode.
    public final boolean checkConfig(boolean showGuide) {
        // A rebuild already under way reports true and changes nothing.
        if (rebuildStarted) {
            return true;
        }
        // Before the list is wired nothing can change.
        ImageListHori hori = listView;
        if (hori == null) {
            return false;
        }
        boolean land = isLandscape();
        // A pending savedItem keeps the list as it is: only the guide and the cached settings are
        // refreshed.
        if (this.savedItem != null) {
            if (showGuide && listDialog == null) {
                dismissDialogs();
                hideControl(false);
                showNaviGuide(true);
            }
            saveViewConfig();
            return false;
        }
        // When page split changed, the state is measured again without loading, unless the
        // starting state was a wide half (3 or 4).
        if (cachedNetworkFlag != MainUtil.isPageSplitFor(land)) {
            int state = this.initialState;
            if (state != 3 && state != 4) {
                pageState = getPageState(pageIndex, false);
            } else {
                pageState = state;
            }
        }
        // Any view mode other than 2 rebuilds this view: the page is saved in a SavedItem, then
        // onPause(true) and onDestroy run, and onDestroy hands the item to the activity.
        if ((land ? PrefImage.viewModeLand : PrefImage.viewModePort) != 2) {
            rebuildStarted = true;
            listView.setListener(null);
            // listShown becomes 1 only when the guide was asked for while the book list is open,
            // so the new view opens that list again.
            int listShown = showGuide && listDialog != null ? 1 : 0;
            // An unknown state is resolved before it is saved, in the same way as above.
            if (pageState == 0) {
                int state = this.initialState;
                if (state != 3 && state != 4) {
                    pageState = getPageState(pageIndex, false);
                } else {
                    pageState = state;
                }
            }
            ImageViewActivity.SavedItem item = new ImageViewActivity.SavedItem();
            this.savedItem = item;
            item.encrypted = encrypted;
            item.pageTitle = pageTitle;
            item.bookOpen = bookOpen;
            item.loadMode = loadMode;
            item.albumIndex = albumIndex;
            item.albumName = albumName;
            item.type = type;
            item.compress = compress;
            item.path = path;
            item.pageCount = pageCount;
            item.pageIndex = pageIndex;
            item.pageState = pageState;
            MyFadeFrame frame = gifView;
            // The GIF view's visibility carries over to the new view.
            item.gifShown = frame != null && frame.isFrameVisible();
            ImageViewActivity.SavedItem saved = this.savedItem;
            saved.listShown = listShown;
            // With bookOpen, the adapter's loaded paths go along so the new view can reuse them.
            if (bookOpen) {
                ImageListAdapter adapter = listAdapter;
                if (adapter != null) {
                    saved.itemCache = adapter.loadedPaths;
                }
            }
            onPause(true);
            onDestroy();
            return true;
        }
        // For this mode, a changed margin is applied to the list in place, and the adapter gets
        // the direction, split and margin settings.
        if (cachedPageMargin != MainUtil.getPageMarginFor(land)) {
            listView.setPageMargin(MainUtil.getPageMarginFor(land));
        }
        ImageListAdapter adapter = listAdapter;
        if (adapter != null) {
            boolean ltr = MainUtil.isReadLtrFor(land);
            boolean split = MainUtil.isPageSplitFor(land);
            int margin = MainUtil.getPageMarginFor(land);
            adapter.showLabel = ltr;
            adapter.showIcon = split;
            adapter.displayMode = margin;
        }
        if (showGuide && listDialog == null) {
            dismissDialogs();
            hideControl(false);
            showNaviGuide(true);
        }
        // A change of split, direction or margin moves the list to the page again. Otherwise only
        // the cached settings are refreshed. Each path here returns false.
        if (cachedNetworkFlag != MainUtil.isPageSplitFor(land)) {
            setListPosition();
            saveViewConfig();
            return false;
        }
        if (cachedLeftToRight == MainUtil.isReadLtrFor(land) && cachedPageMargin == MainUtil.getPageMarginFor(land)) {
            saveViewConfig();
            return false;
        }
        setListPosition();
        saveViewConfig();
        return false;
    }

    public final void showNaviGuide(boolean hideFirst) {
        // The guide shows only when enabled, with no GIF view, and before onDestroy.
        if (PrefImage.showGuide && gifView == null && navLayout != null) {
            int mode;
            if (isLandscape()) {
                mode = PrefImage.viewModeLand;
            } else {
                mode = PrefImage.viewModePort;
            }
            // Mode 3 uses the swipe-up icon; other modes use the left-to-right or right-to-left
            // icon.
            if (mode == 3) {
                navIcon.setBackgroundResource(R.drawable.outline_swipe_up);
            } else {
                navIcon.setBackgroundResource(leftToRight ? R.drawable.outline_swipe_l2r : R.drawable.outline_swipe_r2l);
            }
            // The title is picked by the mode number from MainConst.viewModeTitles, and the second
            // line names the paging direction.
            navTitle.setText(MainConst.viewModeTitles[mode]);
            navDirectionText.setText(PrefImage.reverse ? R.string.reverse : R.string.forward);
            navLayout.setOnClickListener(new ImageViewListHori$13(this));
            // With hideFirst the guide is reset without animation, so show starts over.
            if (hideFirst) {
                navLayout.hide(false, false);
            }
            navLayout.show();
        }
    }

    @Override
    public final boolean dispatchTouch(MotionEvent event) {
        // While the GIF view exists, the gesture state is cleared and the event is left to the
        // caller.
        ImageGifView view = gifView;
        boolean handled = false;
        if (view != null) {
            touchMoving = false;
            edgeTouch = false;
            return false;
        }
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            MainActivity main = this.activity;
            boolean edge;
            // On touch down, an edge touch needs side gestures and an x within edgeSize of either
            // side. The zoom state, cancelTouch and edgeTouch are fixed for the whole gesture.
            if (main != null && containerView != null && main.hasSideGestures()) {
                float x = event.getX();
                if (x < MainApp.edgeSize || x > containerView.getWidth() - MainApp.edgeSize) {
                    edge = true;
                } else {
                    edge = false;
                }
            } else {
                edge = false;
            }
            edgeTouch = edge;
            touchZoomed = isZoomMode();
            cancelTouch = false;
        } else if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
            // Any other action except lift and cancel counts as moving, and zooming during it
            // marks the gesture as zoomed.
            touchMoving = true;
            if (isZoomMode()) {
                touchZoomed = true;
            }
        } else {
            // Lift or cancel ends the gesture, restarts the keep-screen timer and restarts the
            // control bar's hide countdown.
            touchMoving = false;
            edgeTouch = false;
            cancelTouch = false;
            setKeepScreen(true);
            MyFadeRelative relative = controlView;
            if (relative != null) {
                relative.restartHide();
            }
        }
        // Once loaded, with no loading cover and no cancelled gesture, touches go to the control
        // bar or the view.
        if (contentLoaded && !isCoverShown() && !cancelTouch) {
            // Normally only control touches (MainUtil.isControlTouch) are handled here. The
            // translation bar swallows touches over it while the control bar is hidden, and what
            // the control does not use goes to onTouchView.
            if (!pageTurnPending || !touchZoomed) {
                MainActivity main = this.activity;
                if (MainUtil.isControlTouch(main == null ? MainUtil.getMainConfig(context) : main.mainConfig, event,
                        isControlVisible())) {
                    boolean inTrans;
                    if (transView == null || isControlVisible()) {
                        inTrans = false;
                    } else {
                        inTrans = MainUtil.isInView((int) event.getRawX(), (int) event.getRawY(), MainApp.touchMargin,
                                transView);
                    }
                    boolean used;
                    if (inTrans) {
                        used = true;
                    } else {
                        ImageViewControl control = controlView;
                        used = control == null ? false : control.dispatchTouchEvent(event);
                    }
                    if (!used) {
                        onTouchView(event, true);
                        return true;
                    }
                }
                // Other touches are left to the caller, after the control bar refreshes its
                // visibility.
                ImageViewControl control = controlView;
                if (control != null) {
                    control.refreshVisible();
                }
                return false;
            }
            // During a zoomed page turn, every event goes to the translation bar, the control or
            // onTouchView and is consumed.
            boolean inTrans;
            if (transView == null || isControlVisible()) {
                inTrans = false;
            } else {
                inTrans = MainUtil.isInView((int) event.getRawX(), (int) event.getRawY(), MainApp.touchMargin, transView);
            }
            if (inTrans) {
                handled = true;
            } else {
                ImageViewControl control = controlView;
                if (control != null) {
                    handled = control.dispatchTouchEvent(event);
                }
            }
            if (!handled) {
                onTouchView(event, true);
                return true;
            }
        } else {
            // While loading or covered, touches outside the translation bar still reach
            // onTouchView. A still touch over the translation bar after the load shows the wait
            // toast.
            if (transView != null && !isControlVisible()) {
                handled = MainUtil.isInView((int) event.getRawX(), (int) event.getRawY(), MainApp.touchMargin, transView);
            }
            if (!handled) {
                onTouchView(event, true);
                return true;
            }
            if (contentLoaded && !touchMoving) {
                MainUtil.showToast(context, R.string.wait_retry);
            }
        }
        return true;
    }

    public final void startLoad(boolean keepPage) {
        // The running load and its image requests are cancelled before a new one starts.
        cancelImageLoad();
        MyAsyncTask task = this.loadTask;
        if (task != null) {
            task.cancelled = true;
        }
        this.loadTask = null;
        // Only the web address type may have an empty path; any other type closes the activity.
        if (type != 12 && TextUtils.isEmpty(path)) {
            MainUtil.showToast(context, R.string.invalid_path);
            finishActivity();
            return;
        }
        // LoadTask's constructor shows the loading cover, and execute runs the load on the given
        // context.
        loadingInProgress = true;
        (this.loadTask = new LoadTask(this, keepPage)).execute(context);
    }

    public final void toggleControl() {
        // Ignored until loaded. When the bar shows, the guide hides and the bar gets the last
        // stored size.
        if (contentLoaded) {
            ImageViewControl control = controlView;
            if (control != null && control.toggleShow()) {
                MyFadeLinear linear = navLayout;
                if (linear != null) {
                    linear.hide(true, false);
                }
                updateControl(lastWidth, lastHeight, false);
            }
        }
    }

    @Override
    public final void controlRotate(View view) {
        // Only one rotation menu at a time. While it is open the control bar does not hide by
        // itself.
        if (controlView != null && rotateMenu == null) {
            dismissRotateMenu();
            if (view != null) {
                MyFadeRelative relative = controlView;
                if (relative != null) {
                    relative.setAutoHide(false);
                }
                ArrayList list = new ArrayList<>();
                // Ids 0 to 2 match PrefImage.mRotate, and the current one is checked.
                // ImageViewListHori$31 applies the pick.
                list.add(new MyPopupAdapter.PopMenuItem(0, R.string.rotation, PrefImage.mRotate == 0));
                list.add(new MyPopupAdapter.PopMenuItem(1, R.string.view_port, PrefImage.mRotate == 1));
                list.add(new MyPopupAdapter.PopMenuItem(2, R.string.view_land, PrefImage.mRotate == 2));
                MyPopupMenu menu = rotateMenu = new MyPopupMenu(this.activity, containerView, view, list, true,
                        new ImageViewListHori$31(this));
                MainActivity main = this.activity;
                if (main != null) {
                    main.popupMenu = menu;
                }
            }
        }
    }

    @Override
    public final void controlClose() {
        // Only acts once the control bar exists.
        if (controlView == null) {
            return;
        }
        finishActivity();
    }

    public final void finishActivity() {
        ImageViewActivity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final int getListIndex() {
        int t = this.type;
        // Web addresses have no book list, so -1.
        if (t != 1 && t != 2 && t != 3) {
            return -1;
        }
        return albumIndex;
    }

    public final Bitmap getCurrentBitmap() {
        Compress compress = this.compress;
        // The cached page image is tried first, then a synchronous load. On failure null is
        // returned and ImageViewListHori$80 is posted, or $79 when there is no page at all.
        // Without a container nothing is posted.
        if (compress != null && pageCount != 0) {
            String pagePath = compress.getPath(pageIndex);
            int t = this.type;
            boolean isUrl = t == 12;
            int size = MainUtil.getImageSize(activity, isLandscape(), this.type == 2);
            Bitmap bitmap = this.compress.getBitmap(pagePath, size, isUrl);
            if (MainUtil.isValidBitmap(bitmap)) {
                return bitmap;
            }
            MainItem.ViewItem item = new MainItem.ViewItem();
            item.type = 8;
            item.compress = this.compress;
            item.referer = pageTitle;
            item.index = pageIndex;
            item.imageSize = MainUtil.getImageSize(activity, isLandscape(), this.type == 2);
            Bitmap loadedBitmap = ImageLoader.getInstance().loadImageSync(CompressDownloader.getUri(item),
                    CompressDownloader.getOptions(displayOptions, item));
            if (MainUtil.isValidBitmap(loadedBitmap)) {
                return loadedBitmap;
            }
            View view = containerView;
            if (view != null) {
                view.post(new ImageViewListHori$80(this));
                return null;
            }
        } else {
            View view = containerView;
            if (view != null) {
                view.post(new ImageViewListHori$79(this));
                return null;
            }
        }
        return null;
    }

    @Override
    public final int getListType() {
        return type;
    }

    public final void setChildItem(MainItem.ChildItem item, boolean keepPage) {
        int t = this.type;
        // Only book types take the new book's title, path, page count and saved place.
        if (t == 1 || t == 2 || t == 3) {
            albumName = item.title;
            path = item.path;
            int count = pageCount = item.count;
            // A new book asks for its own zip password.
            zipPassword = null;
            // For types 1 to 3 the condition comes down to PrefList.savePosition. When it is off,
            // the page chosen by the caller stays.
            if (keepPage && (t == 1 ? PrefList.savePosition : t == 2 ? PrefList.savePosition
                    : t != 3 || PrefList.savePosition)) {
                pageCount = count;
                pageIndex = item.pageIndex;
                pageState = item.pageState;
                return;
            }
        }
    }

    // 2: portrait page, 3/4: wide page (by reading direction), 1: no split, 0: unknown.
    public final int getPageState(int index, boolean load) {
        Compress compress = this.compress;
        if (compress != null && pageCount != 0) {
            // Without page split every page is whole (1). An empty book or missing compress gives
            // 0.
            if (!MainUtil.isPageSplit(this.activity)) {
                return 1;
            }
            CompressCache.BitmapInfo info = compress.getBitmapInfo(index);
            if (info == null && load) {
                // With a non-zero loadMode, a local page with no cached size stays unknown (0)
                // instead of being loaded here.
                if (loadMode != 0 && !URLUtil.isNetworkUrl(compress.getPath(index))) {
                    return 0;
                }
                // The request is built for pageIndex and loaded synchronously; load is true only
                // when the caller allows this work.
                MainItem.ViewItem item = new MainItem.ViewItem();
                item.type = 8;
                item.compress = compress;
                item.referer = pageTitle;
                item.index = pageIndex;
                item.imageSize = MainUtil.getImageSize(this.activity, isLandscape(), type == 2);
                item.isUrl = type == 12;
                Bitmap loaded = ImageLoader.getInstance().loadImageSync(CompressDownloader.getUri(item),
                        CompressDownloader.getOptions(displayOptions, item));
                // For web addresses with loadMode 0, the page is named after the file name in its
                // url, or gets an empty name when the url has none.
                if (loadMode == 0 && type == 12) {
                    String url = CompressDownloader.getUri(item);
                    if (loaded != null && !TextUtils.isEmpty(url)) {
                        String name = MainUtil.getFileName(url);
                        if (!TextUtils.isEmpty(name) && !name.equals(url)) {
                            compress.setPageName(item.index, url, name);
                        } else {
                            compress.setPageName(item.index, url, "");
                        }
                    }
                }
                // If the load did not store size information, it is taken from the loaded bitmap
                // and cached under the page path.
                info = compress.getBitmapInfo(index);
                if (info == null) {
                    Bitmap bitmap = loaded;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        info = new CompressCache.BitmapInfo(bitmap.getWidth(), bitmap.getHeight(), 0);
                        Compress.putBitmapInfo(compress.getPath(index), info);
                    }
                }
            }
            if (info != null) {
                // Example: 1600 by 1000 is wide, giving 3, or 4 in reverse; 1000 by 1600 and
                // square pages give 2.
                if (info.width > info.height) {
                    if (PrefImage.reverse) {
                        return 4;
                    }
                    return 3;
                }
                return 2;
            }
        }
        return 0;
    }

    @Override
    public final void controlPage(int index) {
        // Ignored while the loading cover shows.
        if (controlView != null && !isCoverShown()) {
            int count = this.pageCount;
            int last = count - 1;
            // Clamped into range. Example with 10 pages: 12 becomes 9 and -3 becomes 0.
            if (index > last) {
                index = last;
            }
            if (index < 0) {
                index = 0;
            }
            int current = this.pageIndex;
            // The same page only refreshes the control's numbers.
            if (current == index) {
                controlView.setPageInfo(count, current, pageState);
                return;
            }
            ImageCoverView view = imageCoverView;
            if (view != null && !view.isAnimating()) {
                // The cover turns one way when moving forward in reading order and the other way
                // when moving back; reverse mode flips the comparison. A turn already running
                // drops the request.
                if (PrefImage.reverse) {
                    if (index < this.pageIndex) {
                        imageCoverView.startAnim(2, snapShown ? coverImage : listView, true);
                    } else {
                        imageCoverView.startAnim(2, snapShown ? coverImage : listView, false);
                    }
                } else if (index > this.pageIndex) {
                    imageCoverView.startAnim(2, snapShown ? coverImage : listView, true);
                } else {
                    imageCoverView.startAnim(2, snapShown ? coverImage : listView, false);
                }
                cancelImageLoad();
                this.pageIndex = index;
                controlView.setPageInfo(this.pageCount, index, pageState);
                // The control gets the page number with the old state, then the state is measured
                // again without loading and the list moves.
                pageState = getPageState(this.pageIndex, false);
                setListPosition();
                // With loadMode 2, a local page runs ImageViewListHori$33 on the executor.
                if (loadMode == 2) {
                    Compress compress = this.compress;
                    if (compress != null && !URLUtil.isNetworkUrl(compress.getPath(this.pageIndex))) {
                        MainActivity main = this.activity;
                        if (main != null) {
                            main.runOnExecutor(new ImageViewListHori$33(this));
                        }
                    }
                }
            }
        }
    }

    public final void hideControl(boolean anim) {
        MyFadeRelative relative = controlView;
        if (relative != null) {
            relative.hide(anim);
        }
    }

    @Override
    public final void controlDown() {
        if (controlView != null) {
            Compress compress = this.compress;
            if (compress != null) {
                // Only pages that are network urls can be downloaded.
                String pagePath = compress.getPath(pageIndex);
                if (!URLUtil.isNetworkUrl(pagePath)) {
                    MainUtil.showToast(context, R.string.invalid_path);
                    return;
                }
                // A downloader chosen in the settings gets the url directly. Otherwise the loading
                // cover shows while ImageViewListHori$46 fetches it.
                if (!TextUtils.isEmpty(PrefAlbum.mDownPackage) && !TextUtils.isEmpty(PrefAlbum.mDownClass)) {
                    MainUtil.startDownload(this.activity, PrefAlbum.mDownPackage, PrefAlbum.mDownClass, pagePath, pageTitle, null,
                            "image/*");
                    return;
                }
                MyCoverView view = coverView;
                if (view != null) {
                    view.show(true);
                }
                MainActivity main = this.activity;
                if (main != null) {
                    main.runOnExecutor(new ImageViewListHori$46(this, pagePath));
                    return;
                }
            }
        }
    }

    public final void dismissDialogs() {
        // Each helper dismisses its dialog, clears its field and, where it does so, the dialog
        // mode. The capture dialog is closed inline.
        dismissPasswordDialog();
        dismissImageTypeDialog();
        dismissBrightDialog();
        dismissImageBackDialog();
        dismissListDialog();
        DialogCapture capture = this.captureDialog;
        if (capture != null) {
            capture.dismiss();
            this.captureDialog = null;
        }
        dismissDownUrlDialog();
        dismissSetDownDialog();
        dismissPreviewDialog();
        dismissSetImageDialog();
        dismissTransLangDialog();
        dismissSaveConfirm();
        dismissFilterConfirm();
        dismissRemoveConfirm();
        dismissReloadConfirm();
        dismissTextSizeDialog();
        dismissTransSettingDialog();
    }

    /**
     * The capture and download dialogs get the result first. Request 1 comes from controlSetting
     * and request 7 from controlList.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A dialog that handles the result ends the method here.
        DialogCapture capture = this.captureDialog;
        if (capture == null || !capture.onActivityResult(requestCode, resultCode, intent)) {
            DialogDownUrl downUrl = this.downUrlDialog;
            if (downUrl == null || !downUrl.onActivityResult(requestCode, resultCode, intent)) {
                setControlWait(false);
                // Request 7 is the list picker. Picking a different path switches books; an
                // unknown item only shows a toast.
                if (requestCode != 1) {
                    if (requestCode == 7 && resultCode == Activity.RESULT_OK && intent != null && compress != null) {
                        String pickedPath = intent.getStringExtra("EXTRA_PATH");
                        if (!TextUtils.isEmpty(pickedPath) && !pickedPath.equals(path)) {
                            int pickedIndex = intent.getIntExtra("EXTRA_INDEX", albumIndex);
                            MainItem.ChildItem item;
                            // For web addresses the pick comes from the album list; for books it
                            // comes from the compress's own list.
                            if (this.type == 12) {
                                item = DataAlbum.getInstance(context).getItem(pickedIndex);
                            } else {
                                item = compress.getChildItem(pickedIndex);
                            }
                            if (item == null) {
                                MainUtil.showToast(context, R.string.invalid_path);
                                return;
                            }
                            hideControl(false);
                            // The book being left keeps its place. A web address list becomes an
                            // album, and its icons follow.
                            int t = this.type;
                            if (t == 1) {
                                DbAlbum.savePosition(context, path, pageCount, pageIndex, pageState);
                            } else if (t == 2) {
                                DbPdf.savePosition(context, path, pageCount, pageIndex, pageState);
                            } else if (t == 3) {
                                DbCmp.savePosition(context, path, pageCount, pageIndex, pageState);
                            } else if (t == 12) {
                                this.type = 1;
                                ImageViewControl control = controlView;
                                if (control != null) {
                                    control.setIconType(1);
                                }
                            }
                            // Every setting of the old source is reset before the picked book
                            // loads at its saved place.
                            encrypted = false;
                            pageTitle = null;
                            bookOpen = false;
                            loadMode = 0;
                            releaseWebLoad();
                            albumName = null;
                            albumIndex = pickedIndex;
                            path = pickedPath;
                            pageCount = 0;
                            pageIndex = 0;
                            pageState = 0;
                            setChildItem(item, true);
                            startLoad(false);
                            return;
                        }
                    }
                } else if (resultCode == Activity.RESULT_OK && intent != null && compress != null && controlView != null
                        && intent.getBooleanExtra("EXTRA_THUMB", false)) {
                    controlView.setLoader(this.type, loadMode, compress);
                }
            }
        }
    }

    public final void dismissDownUrlDialog() {
        DialogDownUrl downUrl = this.downUrlDialog;
        if (downUrl != null) {
            downUrl.dismiss();
            this.downUrlDialog = null;
            dialogShowing = false;
            MainUtil.setDialogMode(activity, false);
        }
        // The control bar is hidden even when no dialog was open.
        MyFadeRelative relative = controlView;
        if (relative != null) {
            relative.hide(true);
        }
    }

    @Override
    public final boolean onSingleTap() {
        pageTurnPending = false;
        // An edge tap pages; any other tap shows or hides the control bar. Both edge flags are
        // cleared afterwards.
        if (touchLeftEdge) {
            scrollPrev();
        } else if (touchRightEdge) {
            scrollNext();
        } else {
            toggleControl();
        }
        touchLeftEdge = false;
        touchRightEdge = false;
        return true;
    }

    public final void dismissPasswordDialog() {
        DialogEditText text = passwordDialog;
        if (text != null) {
            text.dismiss();
            passwordDialog = null;
            dialogShowing = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    @Override
    public final void onCropChanged() {
        // After a crop change the crop icon turns on and the list moves to the page again. With
        // auto crop and high quality, ImageViewListHori$30 also runs on the next frame.
        ImageViewControl control = controlView;
        if (control != null) {
            control.setIconCrop(true);
            setListPosition();
            if (PrefPdf.autoCrop && PrefPdf.highQuality) {
                View view = containerView;
                if (view != null) {
                    view.post(new ImageViewListHori$30(this));
                }
            }
        }
    }

    public final void dismissRemoveConfirm() {
        DialogConfirm confirm = removeConfirmDialog;
        if (confirm != null) {
            confirm.dismiss();
            removeConfirmDialog = null;
            dialogShowing = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    @Override
    public final boolean onDoubleTap() {
        // Returns true in zoom mode and while the control seeks, false otherwise.
        if (isZoomMode()) {
            return true;
        }
        ImageViewControl control = controlView;
        return control != null && control.isSeeking();
    }

    public final void dismissFilterConfirm() {
        DialogConfirm confirm = filterConfirmDialog;
        if (confirm != null) {
            confirm.dismiss();
            filterConfirmDialog = null;
            dialogShowing = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    @Override
    public final void controlList() {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(context, MainListImage.class);
        intent.putExtra("EXTRA_TYPE", type);
        // Web addresses open the picker at the last album path; books open it at their own path.
        // The result comes back as request 7.
        if (type == 12) {
            intent.putExtra("EXTRA_PATH", PrefPath.albumPath);
        } else {
            intent.putExtra("EXTRA_PATH", path);
        }
        activity.launchActivity(intent, 7);
    }

    public final void dismissReloadConfirm() {
        DialogConfirm confirm = reloadConfirmDialog;
        if (confirm != null) {
            confirm.dismiss();
            reloadConfirmDialog = null;
            dialogShowing = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    @Override
    public final void controlBright() {
        if (controlView == null || this.activity == null || isDialogShown()) {
            return;
        }
        dismissBrightDialog();
        hideControl(true);
        dialogShowing = true;
        MainApp.dialogShown = true;
        dialogsPending = false;
        // The brightness dialog works on the activity's window.
        ImageViewActivity activity;
        (brightnessDialog = new DialogSeekBright(activity = this.activity, activity.getWindow(), 2, null))
                .setOnDismissListener(dialog -> dismissBrightDialog());
    }

    public final void dismissSaveConfirm() {
        DialogConfirm confirm = saveConfirmDialog;
        if (confirm != null) {
            confirm.dismiss();
            saveConfirmDialog = null;
            dialogShowing = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    @Override
    public final void controlCapture() {
        if (controlView == null || activity == null || isDialogShown()) {
            return;
        }
        // A capture dialog left from before is closed, then ImageViewListHori$45 runs on the
        // executor.
        DialogCapture capture = this.captureDialog;
        if (capture != null) {
            capture.dismiss();
            this.captureDialog = null;
        }
        activity.runOnExecutor(new ImageViewListHori$45(this));
    }

    // A new background colour from the background sheet goes to the page area and its cover.
    public final void applyBackColor() {
        if (containerView != null) {
            containerView.setBackgroundColor(PrefImage.mBackColor);
        }
        if (coverView != null) {
            coverView.setBackColor(PrefImage.mBackColor);
        }
    }

    public final void dismissImageBackDialog() {
        DialogImageBack back = this.imageBackDialog;
        if (back != null) {
            back.dismiss();
            this.imageBackDialog = null;
            dialogShowing = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    @Override
    public final void controlLeft() {
        if (compress != null && listView != null) {
            ImageCoverView view = imageCoverView;
            if (view != null && !view.isAnimating()) {
                int count = this.pageCount;
                if (count == 0) {
                    if (hasNextBook()) {
                        String path = this.path;
                        openBook(this.pageCount, this.pageIndex, pageState, 2, path, false, false);
                        return;
                    }
                } else {
                    int index;
                    // Mirror of controlRight. In reverse, left goes forward, and the last page
                    // chains to the other book. Forward, page 0 chains, or wraps: 0 of 5 goes to
                    // (0 + 5 - 1) % 5 = 4.
                    if (PrefImage.reverse) {
                        if (this.pageIndex == count - 1 && hasNextBook()) {
                            String path = this.path;
                            openBook(this.pageCount, this.pageIndex, pageState, 2, path, false, false);
                            return;
                        }
                        index = (this.pageIndex + 1) % this.pageCount;
                    } else {
                        if (this.pageIndex == 0 && hasNextBook()) {
                            String path = this.path;
                            openBook(this.pageCount, this.pageIndex, pageState, 2, path, false, false);
                            return;
                        }
                        int current = this.pageIndex;
                        int total = this.pageCount;
                        index = (current + total - 1) % total;
                    }
                    controlPage(index);
                }
            }
        }
    }

    public final void dismissImageTypeDialog() {
        DialogImageType dialog = this.imageTypeDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.imageTypeDialog = null;
            dialogShowing = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    @Override
    public final void controlDirection(View view) {
        // Only one direction menu at a time. While it is open the control bar does not hide by
        // itself; ImageViewListHori$32 applies the pick.
        if (controlView != null && directionMenu == null) {
            dismissDirectionMenu();
            if (view != null) {
                MyFadeRelative relative = controlView;
                if (relative != null) {
                    relative.setAutoHide(false);
                }
                ArrayList list = new ArrayList<>();
                list.add(new MyPopupAdapter.PopMenuItem(0, R.string.forward, !PrefImage.reverse));
                list.add(new MyPopupAdapter.PopMenuItem(1, R.string.reverse, PrefImage.reverse));
                MyPopupMenu menu = directionMenu = new MyPopupMenu(this.activity, containerView, view, list, true,
                        new ImageViewListHori$32(this));
                MainActivity main = this.activity;
                if (main != null) {
                    main.popupMenu = menu;
                }
            }
        }
    }

    public final void dismissListDialog() {
        DialogListBook dialog = this.listDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.listDialog = null;
        }
    }

    @Override
    public final void controlRightEnd() {
        // Mirror of controlLeftEnd, opening the next book at its saved place with animation 1.
        if (hasNextBook()) {
            String path = this.path;
            openBook(pageCount, this.pageIndex, pageState, 1, path, true, true);
            return;
        }
        // Without another book, the end button jumps between the ends. Example with 8 pages:
        // forward, page 7 goes to 0 and any other page goes to 7.
        boolean reverse = PrefImage.reverse;
        int first = 0;
        if (reverse) {
            controlPage(this.pageIndex == 0 ? pageCount - 1 : first);
            return;
        }
        int current = this.pageIndex;
        int last = pageCount - 1;
        controlPage(current != last ? last : first);
    }

    public final void dismissPreviewDialog() {
        DialogPreview preview = this.previewDialog;
        if (preview != null) {
            preview.dismiss();
            this.previewDialog = null;
        }
    }

    @Override
    public final void onZoomEnd() {
        // The list is swapped for its still picture when zooming ends.
        setSnapshot(true);
    }

    public final void dismissBrightDialog() {
        DialogSeekBright bright = this.brightnessDialog;
        if (bright != null) {
            bright.dismiss();
            this.brightnessDialog = null;
            dialogShowing = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    @Override
    public final void controlBook() {
        showListBook();
    }

    public final void dismissTextSizeDialog() {
        DialogSeekSimple simple = textSizeDialog;
        if (simple != null) {
            simple.dismiss();
            textSizeDialog = null;
            dialogShowing = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    @Override
    public final boolean isCoverBusy() {
        ImageCoverView view = imageCoverView;
        // A missing cover view also counts as busy, so page turns wait.
        return view == null || view.isAnimating();
    }

    public final void dismissSetDownDialog() {
        DialogSetDown setDown = this.setDownDialog;
        if (setDown != null) {
            setDown.dismiss();
            this.setDownDialog = null;
            dialogShowing = false;
            MainUtil.setDialogMode(activity, false);
        }
        // The stored download data is cleared even when no dialog was open.
        setDownName = null;
        setDownPath = null;
        setDownUrl = null;
    }

    @Override
    public final void controlBackground() {
        if (controlView == null || activity == null || isDialogShown()) {
            return;
        }
        dismissImageBackDialog();
        hideControl(true);
        dialogShowing = true;
        MainApp.dialogShown = true;
        // The page behind the sheet is read in the background, then the sheet opens.
        activity.runOnExecutor(() -> {
            Bitmap bitmap = getBackBitmap();
            View view = containerView;
            if (view != null) {
                view.post(() -> {
                    if (activity == null) {
                        return;
                    }
                    dialogsPending = false;
                    (imageBackDialog = new DialogImageBack(activity, bitmap, this::applyBackColor))
                            .setOnDismissListener(dialog -> dismissImageBackDialog());
                });
            }
        });
    }

    // The page image the background sheet previews (read in the background).
    public final Bitmap getBackBitmap() {
        Compress compress = this.compress;
        Bitmap bitmap;
        // Pages that fit the sheet come from the compress's cache, first at size 2. High-quality
        // PDFs use the full image size instead.
        if (compress != null && pageCount > 0) {
            String pagePath = compress.getPath(pageIndex);
            int t = this.type;
            boolean isUrl;
            if (t == 12) {
                isUrl = true;
            } else {
                isUrl = false;
            }
            int size = 2;
            if (t == 2 && PrefPdf.highQuality) {
                size = MainUtil.getImageSize(activity, isLandscape(), true);
                bitmap = this.compress.getBitmap(pagePath, size, isUrl);
            } else {
                bitmap = this.compress.getBitmap(pagePath, 2, isUrl);
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = this.compress.getBitmap(pagePath, MainUtil.getImageSize(activity, isLandscape(), false), isUrl);
                }
            }
            // Only local pages fall back to a synchronous load; a web page with no cached image
            // gives null.
            if ((bitmap == null || bitmap.isRecycled()) && !isUrl) {
                MainItem.ViewItem item = new MainItem.ViewItem();
                item.type = 8;
                item.compress = this.compress;
                item.referer = pageTitle;
                item.index = pageIndex;
                item.imageSize = size;
                bitmap = ImageLoader.getInstance().loadImageSync(CompressDownloader.getUri(item),
                        CompressDownloader.getOptions(displayOptions, item));
            }
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    public final void dismissSetImageDialog() {
        DialogSetImage setImage = this.setImageDialog;
        if (setImage != null) {
            setImage.dismiss();
            this.setImageDialog = null;
            dialogShowing = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    @Override
    public final void controlSetImage() {
        if (controlView == null || activity == null || isDialogShown()) {
            return;
        }
        // ImageViewListHori$57 receives the dialog's changes and $54 its dismissal.
        dismissSetImageDialog();
        hideControl(true);
        dialogShowing = true;
        MainApp.dialogShown = true;
        dialogsPending = false;
        (setImageDialog = new DialogSetImage(activity, new ImageViewListHori$57(this)))
                .setOnDismissListener(new ImageViewListHori$54(this));
    }

    public final void dismissTransSettingDialog() {
        DialogSetImgTrans trans = transSettingDialog;
        if (trans != null) {
            trans.dismiss();
            transSettingDialog = null;
            dialogShowing = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    @Override
    public final void controlSetting() {
        if (activity == null) {
            return;
        }
        // The result comes back as request 1 in onActivityResult.
        Intent intent = new Intent(context, SettingImage.class);
        activity.launchActivity(intent, 1);
    }

    public final void dismissTransLangDialog() {
        DialogTransLang lang = transLangDialog;
        if (lang != null) {
            lang.dismiss();
            transLangDialog = null;
            dialogShowing = false;
            MainUtil.setDialogMode(activity, false);
        }
    }

    @Override
    public final void controlTrans(View anchor) {
        // Translation needs a loaded control, no open dialog, an anchor and the container. Old
        // translation views go first.
        if (controlView != null && !isDialogShown() && anchor != null && containerView != null) {
            dismissTransViews();
            // The controller is created once; ImageViewListHori$55$1 places it at the anchor on
            // the next frame. The control bar then does not hide by itself.
            if (webTransCtrl == null) {
                webTransCtrl = new WebTransOcrCtrl(activity);
                this.webTransAnchor = anchor;
                containerView.post(new ImageViewListHori$55$1(this));
                MyFadeRelative relative = controlView;
                if (relative != null) {
                    relative.setAutoHide(false);
                }
            }
        }
    }

    public final void dismissColorMenu() {
        MyPopupMenu menu = colorMenu;
        if (menu != null) {
            MainActivity main = this.activity;
            if (main != null) {
                main.popupMenu = null;
            }
            menu.dismiss();
            colorMenu = null;
        }
    }

    public static class EventHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep the view alive after it is
         * destroyed.
         */
        public final WeakReference horiRef;

        public EventHandler(ImageViewListHori hori) {
            super(Looper.getMainLooper());
            horiRef = new WeakReference<>(hori);
        }

        @Override
        public final void handleMessage(Message message) {
            ImageViewListHori hori = (ImageViewListHori) horiRef.get();
            // Message 0: the keep-screen-on time has run out.
            if (hori != null && message.what == 0) {
                hori.setKeepScreen(false);
            }
        }
    }

    public static class LoadTask extends MyAsyncTask {
        /**
         * Despite its name, true means that an encrypted zip is waiting for its password.
         * onPostExecute then opens the password dialog instead of finishing the load.
         */
        public boolean compressOk;
        public final WeakReference horiRef;
        /**
         * Keep the shown page: after the load, the page with the same path is looked for again.
         */
        public boolean forceReload;
        // Opening the source threw.
        public boolean openFailed;

        public LoadTask(ImageViewListHori hori, boolean forceReload) {
            horiRef = new WeakReference<>(hori);
            ImageViewListHori refHori = (ImageViewListHori) horiRef.get();
            if (refHori == null) {
                return;
            }
            this.forceReload = forceReload;
            // Runs when the task is created, before it executes: the list shows loading, the
            // control bar hides and the loading cover shows.
            refHori.contentLoaded = false;
            ImageListHori list = refHori.listView;
            if (list != null) {
                list.setLoading(true);
            }
            ImageViewControl control = refHori.controlView;
            if (control != null) {
                control.hideAll();
            }
            MyCoverView view = refHori.coverView;
            if (view != null) {
                view.show(false);
                // For web addresses, ImageViewListHori$19 runs on the cover after five seconds.
                if (refHori.type == 12) {
                    refHori.coverView.postDelayed(new ImageViewListHori$19(refHori), 5000L);
                }
            }
            MainUtil.releaseMemory();
            // Sizes of -1 mark that no layout is known for the new load.
            refHori.updateControl(-1, -1, true);
        }

        @Override
        public final void doInBackground() {
            Reference ref = this.horiRef;
            if (ref != null) {
                ImageViewListHori hori = (ImageViewListHori) ref.get();
                // A task cancelled before it starts does nothing.
                if (hori != null && !cancelled) {
                    boolean keep = this.forceReload;
                    Compress compress;
                    String keptPath;
                    int state;
                    // With keepPage, the path and state of the shown page are remembered. Example:
                    // page 3 is "b.jpg"; after the reload lists it at 1, page 1 opens with the
                    // same state. If it is gone, page 0 opens.
                    if (keep && (compress = hori.compress) != null && hori.pageCount > 0) {
                        keptPath = compress.getPath(hori.pageIndex);
                        if (!TextUtils.isEmpty(keptPath)) {
                            state = hori.pageState;
                        } else {
                            state = 0;
                        }
                    } else {
                        keptPath = null;
                        state = 0;
                    }
                    boolean needPassword;
                    // Leaves the block with needPassword set when an encrypted zip has no password.
                    check: {
                        try {
                            Compress pending = hori.pendingCompress;
                            hori.pendingCompress = null;
                            // Set first so that a jump out of the block for a password leaves it
                            // true. Every other path, including a failure, sets it false below.
                            needPassword = true;
                            // A handed-over compress is used as it is. Otherwise the previous one
                            // is closed before a new one is created.
                            if (pending != null) {
                                hori.compress = pending;
                                hori.compressReused = true;
                            } else {
                                hori.compressReused = false;
                                Compress previous = hori.compress;
                                if (previous != null) {
                                    previous.close();
                                    hori.compress = null;
                                }
                                Context context = hori.context;
                                Compress created = Compress.create(hori.type, context, hori.path, hori.pageTitle);
                                created.loadMode = hori.loadMode;
                                int fileType = created.getType();
                                // Archive type 3 reads names with the default charset; other types
                                // use UTF-8.
                                if (fileType == 3) {
                                    created.charset = MainConst.defaultCharsetName;
                                } else {
                                    created.charset = "UTF-8";
                                }
                                if (fileType == 2) {
                                    // A stored password is passed on. Without one, an encrypted
                                    // zip stops the load here.
                                    if (!TextUtils.isEmpty(hori.zipPassword)) {
                                        created.password = hori.zipPassword;
                                    } else if (CompressUtilZip2.isEncrypted(created.getFilePath())) {
                                        // Kept unopened for the password dialog, which names its file.
                                        hori.compress = created;
                                        break check;
                                    }
                                }
                                // loadItems runs only while the view lives. A failure closes the
                                // new compress and goes on to the catch below.
                                if (!hori.destroyed) {
                                    try {
                                        created.loadItems();
                                    } catch (Exception loadError) {
                                        created.close();
                                        throw loadError;
                                    }
                                    // The view may be destroyed while the items load; the compress
                                    // is then closed instead of kept.
                                    if (!hori.destroyed) {
                                        hori.compress = created;
                                    } else {
                                        created.close();
                                    }
                                } else {
                                    created.close();
                                }
                            }
                        } catch (Exception openError) {
                            // The failure is passed on, so onLoadDone can report a wrong password
                            // when one was given.
                            openFailed = true;
                        }
                        needPassword = false;
                    }
                    compressOk = needPassword;
                    if (!needPassword) {
                        // The remembered page is only looked for when the new book has pages.
                        if (keep) {
                            hori.pageIndex = 0;
                            hori.pageState = 0;
                            if (!TextUtils.isEmpty(keptPath)) {
                                Compress current = hori.compress;
                                if (current != null && hori.pageCount > 0) {
                                    int index = current.getItemIndex(keptPath);
                                    if (index != -1) {
                                        hori.pageIndex = index;
                                        hori.pageState = state;
                                    }
                                }
                            }
                        }
                        // initPageInfo fixes the page count, index and state for the new compress.
                        ImageViewListHori.initPageInfo(hori);
                    }
                }
            }
        }

        @Override
        public final void onCancelled() {
            Reference ref = this.horiRef;
            if (ref != null) {
                ImageViewListHori hori = (ImageViewListHori) ref.get();
                if (hori != null) {
                    // The field is cleared so a new load can start. A changed view mode rebuilds
                    // the view; otherwise the list and cover leave the loading state.
                    hori.loadTask = null;
                    hori.pendingCompress = null;
                    hori.loadingInProgress = false;
                    if ((hori.isLandscape() ? PrefImage.viewModeLand : PrefImage.viewModePort) != 2) {
                        hori.checkConfig(true);
                        return;
                    }
                    ImageListHori list = hori.listView;
                    if (list != null) {
                        list.setLoading(false);
                    }
                    MyCoverView view = hori.coverView;
                    if (view != null) {
                        view.hide(true);
                    }
                }
            }
        }

        @Override
        public final void onPostExecute() {
            Reference ref = this.horiRef;
            if (ref != null) {
                ImageViewListHori hori = (ImageViewListHori) ref.get();
                if (hori != null) {
                    hori.loadTask = null;
                    hori.pendingCompress = null;
                    // The usual case finishes in onLoadDone. A wrong password needs a failure
                    // while a password was set.
                    if (!compressOk) {
                        ImageViewListHori.onLoadDone(hori, forceReload,
                                openFailed && !TextUtils.isEmpty(hori.zipPassword));
                        return;
                    }
                    // While waiting for the password, the cover stops its progress drawing.
                    MyCoverView view = hori.coverView;
                    if (view != null && view.progress) {
                        view.progress = false;
                        view.invalidate();
                    }
                    // The password dialog opens unless another dialog is open.
                    // ImageViewListHori$17 receives the entry and $18 the dismissal.
                    if (hori.activity != null && !hori.isDialogShown()) {
                        hori.dismissPasswordDialog();
                        hori.hideControl(true);
                        if (hori.compress != null) {
                            hori.dialogShowing = true;
                            MainApp.dialogShown = true;
                            (hori.passwordDialog = new DialogEditText(hori.activity, R.string.password,
                                    hori.compress.getFilePath(), hori.albumName, true,
                                    new ImageViewListHori$17(hori)))
                                    .setOnDismissListener(new ImageViewListHori$18(hori));
                            return;
                        }
                    }
                }
            }
        }
    }

    public static class BookTask extends MyAsyncTask {
        /**
         * The book item saved by doInBackground, or null when the type is not a book type.
         */
        public MainItem.ChildItem resultItem;
        public final WeakReference horiRef;
        public Compress bookCompress;
        public int bookPageIndex;
        public String bookPagePath;
        public boolean isThumb;

        /**
         * Reads the compress and page on the caller's thread, so the background work uses them
         * even if the reader turns the page. The page path is read only while the book list dialog
         * is open.
         */
        public BookTask(ImageViewListHori hori) {
            horiRef = new WeakReference<>(hori);
            ImageViewListHori refHori = (ImageViewListHori) horiRef.get();
            if (refHori != null) {
                bookCompress = refHori.compress;
                bookPageIndex = refHori.pageIndex;
                DialogListBook dialog = refHori.listDialog;
                if (dialog != null) {
                    dialog.setListLoading(true);
                    if (bookCompress != null) {
                        bookPagePath = bookCompress.getPath(bookPageIndex);
                        isThumb = refHori.type == 12;
                        return;
                    }
                }
            }
        }

        @Override
        public final void doInBackground() {
            Reference ref = this.horiRef;
            if (ref != null) {
                ImageViewListHori hori = (ImageViewListHori) ref.get();
                if (hori != null) {
                    Compress compress = this.bookCompress;
                    if (compress != null) {
                        int t = hori.type;
                        String pagePath = this.bookPagePath;
                        boolean thumb = this.isThumb;
                        int size;
                        Bitmap bitmap;
                        // High-quality PDFs use the full image size; other pages try size 2, then
                        // the screen size.
                        if (t == 2 && PrefPdf.highQuality) {
                            size = MainUtil.getImageSize(hori.activity, hori.isLandscape(), true);
                            bitmap = compress.getBitmap(pagePath, size, thumb);
                        } else {
                            bitmap = compress.getBitmap(pagePath, 2, thumb);
                            if (bitmap == null || bitmap.isRecycled()) {
                                bitmap = compress.getBitmap(pagePath,
                                        MainUtil.getImageSize(hori.activity, hori.isLandscape(), false), thumb);
                            }
                            size = 2;
                        }
                        // Only local pages fall back to a synchronous load.
                        if ((bitmap == null || bitmap.isRecycled()) && !thumb) {
                            MainItem.ViewItem item = new MainItem.ViewItem();
                            item.type = 8;
                            item.compress = compress;
                            item.referer = hori.pageTitle;
                            item.index = bookPageIndex;
                            item.imageSize = size;
                            bitmap = ImageLoader.getInstance().loadImageSync(CompressDownloader.getUri(item),
                                    CompressDownloader.getOptions(hori.displayOptions, item));
                        }
                        Bitmap scaled;
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // The shorter side is scaled to thumbSize. Example: 1200 by 1800 with
                            // a thumbSize of 300 gives a scale of 4 and a 300 by 450 thumbnail.
                            float scale = (float) Math.min(bitmap.getWidth(), bitmap.getHeight()) / MainApp.thumbSize;
                            scaled = MainUtil.scaleBitmap(Math.round(bitmap.getWidth() / scale),
                                    Math.round(bitmap.getHeight() / scale), bitmap);
                        } else {
                            scaled = null;
                        }
                        // The book mark is stored in that type's database with the captured page,
                        // then added to the matching in-memory list.
                        int bookType = hori.type;
                        if (bookType == 1) {
                            resultItem = DbBookAlbum.saveBookItem(hori.context, hori.path, hori.albumName,
                                    hori.pageCount, bookPageIndex, hori.pageState, scaled);
                            DataBookAlbum.getInstance(hori.context).putItem(resultItem);
                            return;
                        }
                        if (bookType == 2) {
                            resultItem = DbBookPdf.saveBookItem(hori.context, hori.path, hori.albumName,
                                    hori.pageCount, bookPageIndex, hori.pageState, scaled);
                            DataBookPdf.getInstance(hori.context).putItem(resultItem);
                            return;
                        }
                        if (bookType == 3) {
                            resultItem = DbBookCmp.saveBookItem(hori.context, hori.path, hori.albumName,
                                    hori.pageCount, bookPageIndex, hori.pageState, scaled);
                            DataBookCmp.getInstance(hori.context).putItem(resultItem);
                        }
                    }
                }
            }
        }

        @Override
        public final void onCancelled() {
            Reference ref = this.horiRef;
            if (ref != null) {
                ImageViewListHori hori = (ImageViewListHori) ref.get();
                if (hori != null) {
                    hori.bookTask = null;
                    return;
                }
            }
        }

        @Override
        public final void onPostExecute() {
            Reference ref = this.horiRef;
            if (ref != null) {
                ImageViewListHori hori = (ImageViewListHori) ref.get();
                if (hori != null) {
                    // The field is cleared first so a new book mark can start.
                    hori.bookTask = null;
                    DialogListBook dialog = hori.listDialog;
                    if (dialog != null) {
                        MainItem.ChildItem item = this.resultItem;
                        // Without an item the dialog only stops loading; otherwise its list loads
                        // the page that holds the new item's id.
                        if (item == null) {
                            dialog.setListLoading(false);
                            return;
                        }
                        long id = item.id;
                        MainListView view = dialog.listView;
                        if (view != null) {
                            view.loadPage(id, false);
                        }
                    }
                }
            }
        }
    }
}
