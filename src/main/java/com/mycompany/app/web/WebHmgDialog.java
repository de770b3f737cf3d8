/*
 * Shows a full-screen dialog that opens a web page in a hidden web view, collects the page's image
 * addresses and shows them in a thumbnail grid. From the grid the user can save them as an album,
 * a zip file or a download list. The constructor posts the view setup to the dialog's handler,
 * which starts loadImagePage; the LocalWebViewClient callbacks and updateProgress's polling move
 * mLoadState from 0 to 1 and resume mTask, and onTaskResult sets the state to 2 and stores the
 * list. applyFilter then fills the grid directly or through a TypeTask. isReadyToShow combines
 * mLoadState, mTypeTask and the bound views, and it gates the progress bar, the recycler and the
 * three action texts. dismiss releases the tasks, child dialogs, views and web view, and nulls the
 * fields that every other method checks before use.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.DataUrl;
import com.mycompany.app.dialog.DialogCast;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.dialog.DialogCreateAlbum;
import com.mycompany.app.dialog.DialogDownList;
import com.mycompany.app.dialog.DialogDownZip;
import com.mycompany.app.dialog.DialogImageType;
import com.mycompany.app.down.DownSaveZip;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyFadeImage;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyMainRelative;
import com.mycompany.app.view.MyManagerGrid;
import com.mycompany.app.view.MyProgressBar;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyScrollBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Most methods and callbacks here first check whether the fields they use are null, because view
 * binding happens in a later handler pass and dismiss nulls those same fields.
 */
public class WebHmgDialog extends DialogCast {
    public static final int DEFAULT_VALUE = 0;

    public WebViewActivity mActivity;
    public Context mContext;

    /**
     * Starts as the address given to the constructor; onPageStarted and onPageFinished replace it
     * with each network address the hidden view reaches, so the album and downloads use the final
     * address.
     */
    public String mPageUrl;
    public String mAlbumName;
    /**
     * Null until onTaskResult receives a non-empty result. From then on it is the same list object
     * as DataUrl's list, and reloadImageList overwrites its items in place.
     */
    public List<String> mImgList;
    /**
     * Holds the image count from onTaskResult; onResumeRefresh passes it to MainUtil.isTypeChanged
     * to decide whether a new filter type needs a refilter.
     */
    public DataUrl.ImgCntItem mCntItem;

    /**
     * True only until the first onResumeRefresh call, which clears it and returns without
     * refreshing.
     */
    public boolean mIsInitial;
    /**
     * When true, reloadImageList does nothing and updateEmptyView hides the empty text.
     */
    public boolean mIsHidden;
    /**
     * Theme flag last applied to the views; applyLayout recolors them only when MainApp.isDarkMode
     * no longer matches it.
     */
    public boolean mIsDarkMode;

    /**
     * Set from PrefAlbum.imageType by cleanup(false); onResumeRefresh compares it with the current
     * preference to decide whether to refilter.
     */
    public int mFilterType;
    /**
     * Number of images reported as filtered out in the last toast; applyFilter resets it to 0.
     */
    public int mFilterCnt;
    /**
     * Whether ad blocking is currently on for the hidden view; updateUrl changes the view only
     * when this flag flips.
     */
    public boolean mUrlFilter;
    public boolean mIsStarted;
    /**
     * Together with mLastUrl, this limits the sendLoadingDelay post in onPageFinished. mUrlPost is
     * set there and never cleared in this class, so that post happens at most once per dialog.
     */
    public boolean mUrlPost;
    public String mLastUrl;

    /**
     * 0 while the page loads, 1 once updateProgress has resumed mTask, 2 when the image list is
     * final. Both onTaskResult and updateProgress ignore calls once the state is 2.
     */
    public int mLoadState;
    /**
     * Last progress value seen by updateProgress; -1 after a call with -1.
     */
    public int mProgress;
    /**
     * Time at which the progress was first seen not moving; reset to 0 whenever the progress
     * changes.
     */
    public long mInDelayTime;
    /**
     * Set once the five-second stall toast has been shown, so it appears at most once.
     */
    public boolean mIsDelayCheck;
    /**
     * Set by updateProgress when it receives -1, which onPageFinished and the render-gone handler
     * both pass.
     */
    public boolean mIsFailLoad;
    public boolean mIsLoadDone;

    public WebHmgLoad mMainLoad;
    /**
     * Created during view binding and released by cleanup(true).
     */
    public WebHmgLoad mSubLoad;

    /**
     * Hidden page view; null before loading, after onTaskResult, after a render-process crash and
     * after dismiss. Every client callback returns early when it is null.
     */
    public WebNestView mWebView;
    public MyMainRelative mMainLayout;
    public AppCompatTextView mTitleText;
    public AppCompatTextView mCountText;
    public MyButtonImage mBackButton;
    public MyButtonImage mFilterButton;
    public MyButtonImage mRefreshButton;
    public MyButtonCheck mCheckButton;

    public MyRecyclerView mRecycler;
    public MyProgressBar mProgressBar;
    public MyScrollBar mScrollBar;
    public MyFadeImage mFadeView;
    public MyCoverView mCoverView;
    public AppCompatTextView mEmptyView;

    public AppCompatTextView mListText;
    public MyLineText mZipText;
    public MyLineText mAlbumText;

    public MyManagerGrid mGridLayout;
    public WebGridAdapter mGridAdapter;
    /**
     * Column count and thumbnail size in pixels, both set by computeItemSize.
     */
    public int mColumnSize;
    public int mItemSize;
    /**
     * Cleared each time mScrollRunnable runs.
     */
    public boolean mUpdatePost;
    public int mScrollState;

    public DialogConfirm mConfirmDialog;
    public DialogImageType mTypeDialog;
    public DialogDownList mDownDialog;
    public DialogDownZip mZipDialog;
    public DialogCreateAlbum mCreateDialog;
    /**
     * Reads the page's images once resumed; onTaskResult and cleanup(true) release it and set the
     * field to null.
     */
    public WebHmgTask mTask;
    /**
     * Filter task in progress, or null. A replaced task is marked cancelled, and its callbacks do
     * nothing because mTypeTask no longer points at it.
     */
    public TypeTask mTypeTask;

    // Updates the scroll bar with the visible and total row counts of the grid.
    public final Runnable mScrollRunnable = () -> {
        // The zero checks guard the divisions below. Example: height 1000 and item size 300 give 3
        // rows with remainder 100, so viewRows is 5; 10 items in 3 columns give 3 lines with
        // remainder 1, so totalRows is 5.
        if (mScrollBar != null && mRecycler != null && mItemSize != 0 && mColumnSize != 0) {
            int height = mRecycler.getHeight();
            int rows = height / mItemSize;
            int viewRows = height % mItemSize > 0 ? rows + 2 : rows + 1;
            int count = mGridAdapter.getItemCount();
            int lines = count / mColumnSize;
            int totalRows = count % mColumnSize > 0 ? lines + 2 : lines + 1;
            mScrollBar.setItemCount(viewRows, totalRows);
        }
        // Cleared even when the guard skipped the update.
        mUpdatePost = false;
    };

    public WebHmgDialog(WebViewActivity activity, String albumUrl) {
        // The theme is chosen once from the dark-mode flag; applyLayout later recolors views if
        // the flag changes.
        super(activity, MainApp.isDarkMode ? R.style.DialogFullBlack : R.style.DialogFullTheme);
        registerBackCallback();
        mActivity = activity;
        mContext = getContext();

        mIsInitial = true;
        mIsDarkMode = MainApp.isDarkMode;

        mPageUrl = albumUrl;
        mLoadState = 0;

        // Without a handler nothing is ever bound, and the dialog stays without content.
        if (handler == null) {
            return;
        }

        // Runs on a later pass of handler. If dismiss has cleared showEnabled by then, no views
        // are bound and every method below finds them null.
        handler.post(() -> {
            if (!showEnabled) {
                return;
            }
            setContentView(R.layout.web_hmg_dialog);
            mScrollBar = findViewById(R.id.scroll_bar);
            mMainLayout = findViewById(R.id.main_layout);
            mTitleText = findViewById(R.id.title_view);
            mCountText = findViewById(R.id.count_view);
            mBackButton = findViewById(R.id.back_view);
            mFilterButton = findViewById(R.id.filter_view);
            mRefreshButton = findViewById(R.id.refresh_view);
            mCheckButton = findViewById(R.id.check_view);
            mRecycler = findViewById(R.id.recycler_view);
            mProgressBar = findViewById(R.id.progress_bar);
            mFadeView = findViewById(R.id.fade_view);
            mCoverView = findViewById(R.id.cover_view);
            mEmptyView = findViewById(R.id.empty_text);
            mListText = findViewById(R.id.list_text);
            mZipText = findViewById(R.id.zip_text);
            mAlbumText = findViewById(R.id.album_text);
            // The three action texts call the static actions with this dialog; each action uses
            // the checked items in select mode, otherwise the whole grid list.
            mAlbumText.setOnClickListener((view) -> createAlbumAction(WebHmgDialog.this));
            mZipText.setOnClickListener((view) -> downZipAction(WebHmgDialog.this));
            mListText.setOnClickListener((view) -> downListAction(WebHmgDialog.this));

            // computeItemSize also sets mColumnSize, so it must run before the grid manager is
            // built with that column count.
            mItemSize = computeItemSize();
            mGridLayout = new MyManagerGrid(mContext, mColumnSize, false);
            mGridAdapter = new WebGridAdapter(mContext, mPageUrl, mItemSize, mGridLayout, 2);
            mGridAdapter.adapterListener = new WebGridAdapter.WebGridListener() {
                @Override
                public void onItemClick(int position) {
                    if (mGridAdapter == null) {
                        return;
                    }
                    // Outside select mode a tap does nothing; in select mode it toggles the item
                    // and refreshes the enabled state of the actions.
                    if (mGridAdapter.isSelectMode) {
                        mGridAdapter.toggleSelect(position);
                        updateActionButton();
                    }
                }

                @Override
                public void onItemLongClick(int position) {
                    // A long press enters select mode with that item as the starting position,
                    // unless select mode is already on.
                    if (mGridAdapter == null || mGridAdapter.isSelectMode) {
                        return;
                    }
                    setSelectMode(position, true);
                }

                @Override
                public void onPreload(int type) {
                }

                @Override
                public void onResetScroll() {
                }
            };

            mSubLoad = new WebHmgLoad(mActivity, mMainLayout, null, 1, false, null);
            // Created before the page loads, so the client's error callbacks can pass codes to it.
            mTask = new WebHmgTask(WebHmgDialog.this);
            mRecycler.setAdapter(mGridAdapter);
            mRecycler.setLayoutManager(mGridLayout);
            // Here applyLayout mainly sets sizes; it recolors only if the dark-mode flag changed
            // after the constructor read it.
            applyLayout();

            mBackButton.setOnClickListener(v -> closeDialog());

            // While mImgList is still null, applyFilter takes its empty path: the grid is cleared
            // and the cover hidden, and the actions stay off because mLoadState is not yet 2.
            applyFilter(PrefAlbum.imageType, mImgList);
            loadImagePage();
        });
    }

    /**
     * The page at mPageUrl loads in a hidden web view under the grid; once it has loaded
     * (updateProgress), mTask reads its images into the list (onTaskResult). A page that is not a
     * network address is not loaded, and the list is filtered as it is.
     */
    public final void loadImagePage() {
        // Does nothing until the views are bound.
        if (mMainLayout == null) {
            return;
        }
        // Without a network address no page loads: setting the state to 2 makes isReadyToShow
        // possible, and applyFilter shows whatever mImgList holds.
        if (!URLUtil.isNetworkUrl(mPageUrl)) {
            mLoadState = 2;
            applyFilter(PrefAlbum.imageType, mImgList);
            return;
        }
        mWebView = new WebNestView(mActivity);
        mWebView.setNoAutofill(true);
        mWebView.setVisibility(View.INVISIBLE);
        // at index 0, so every other child draws over it
        mMainLayout.addView(mWebView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MainUtil.initWebView(mWebView, false);
        mWebView.setWebViewClient(new LocalWebViewClient());
        // added before the page loads, so the page gets it
        mWebView.addJavascriptInterface(new WebAppInterface(), "android");
        // The progress bar keeps running until isReadyToShow returns true.
        showProgress(this);
        mLoadState = 0;
        mWebView.loadPageUrl(mPageUrl, null);
    }

    /**
     * mTask has read the page's images (urls, empty when it showed none): the load is finished,
     * the album is named after the page, the task and the hidden web view are released, and the
     * list, shared with DataUrl for the image viewer, is filtered into the grid. An empty result
     * after a server error says so.
     */
    public final void onTaskResult(List<String> urls) {
        // Once the state is 2, or after the task has been released, a repeated or late result is
        // ignored.
        if (mTask == null || mLoadState == 2) {
            return;
        }
        mLoadState = 2;
        // An empty result leaves mImgList and DataUrl unchanged; the toast appears only when the
        // task recorded a server error.
        if (urls == null || urls.isEmpty()) {
            if (mTask.serverError) {
                MainUtil.showToast(mContext, R.string.server_error);
            }
        } else {
            // The page title becomes the album name; if it is empty, a name is built from the
            // address.
            String title = mWebView == null ? null : MainUtil.trimText(mWebView.getTitle(), true);
            if (TextUtils.isEmpty(title)) {
                title = MainUtil.getSafeName(MainUtil.getUrlName(mPageUrl, true));
            }
            mAlbumName = title;
            DataUrl.ImgCntItem countItem = new DataUrl.ImgCntItem();
            countItem.count = urls.size();
            // one list object with DataUrl: what the viewer's loaders replace shows here too
            mImgList = urls;
            mCntItem = countItem;
            DataUrl dataUrl = DataUrl.getInstance(mContext);
            dataUrl.list = urls;
            // The name list is a separate copy, so changes made through the shared list do not
            // alter it.
            dataUrl.nameList = new ArrayList<>(urls);
            dataUrl.countItem = countItem;
        }
        // The task is released before the field is set to null, so the guard above rejects any
        // later result.
        mTask.release();
        mTask = null;
        if (mWebView != null) {
            MainUtil.destroyWebView(mWebView, true);
            mWebView = null;
        }
        // updateEmptyView runs before applyFilter, while mImgList already shows whether the page
        // gave images.
        updateEmptyView();
        applyFilter(PrefAlbum.imageType, mImgList);
    }

    /**
     * Offers the checked items in select mode, otherwise the adapter's current list; the two
     * download actions below follow the same rule.
     */
    public static void createAlbumAction(WebHmgDialog dialog) {
        WebGridAdapter adapter = dialog.mGridAdapter;
        if (adapter == null) {
            return;
        }
        if (adapter.isSelectMode) {
            dialog.showCreateAlbum(dialog.mPageUrl, dialog.mAlbumName, adapter.getCheckedList());
        } else {
            dialog.showCreateAlbum(dialog.mPageUrl, dialog.mAlbumName, adapter.imageList);
        }
    }

    public static void downZipAction(WebHmgDialog dialog) {
        WebGridAdapter adapter = dialog.mGridAdapter;
        if (adapter == null) {
            return;
        }
        if (adapter.isSelectMode) {
            dialog.showDownZip(dialog.mPageUrl, dialog.mAlbumName, adapter.getCheckedList());
        } else {
            dialog.showDownZip(dialog.mPageUrl, dialog.mAlbumName, adapter.imageList);
        }
    }

    public static void downListAction(WebHmgDialog dialog) {
        WebGridAdapter adapter = dialog.mGridAdapter;
        if (adapter == null) {
            return;
        }
        if (adapter.isSelectMode) {
            dialog.showDownList(dialog.mPageUrl, dialog.mAlbumName, adapter.getCheckedList());
        } else {
            dialog.showDownList(dialog.mPageUrl, dialog.mAlbumName, adapter.imageList);
        }
    }

    /**
     * Static and synchronized on the class, because shouldInterceptRequest calls it off the UI
     * thread while the other page callbacks call it on the UI thread.
     */
    public static synchronized void updateUrl(WebHmgDialog dialog, String url) {
        if (dialog.mWebView == null) {
            return;
        }
        // Addresses that MainUtil.isNoBlockUrl accepts turn ad blocking off, all others turn it
        // on; the view changes only when the flag flips.
        if (MainUtil.isNoBlockUrl(url)) {
            if (dialog.mUrlFilter) {
                dialog.mUrlFilter = false;
                if (dialog.mWebView != null) {
                    // The change runs on the view's own thread, and the runnable checks again
                    // because the view may be destroyed before it runs.
                    dialog.mWebView.post(() -> {
                        if (dialog.mWebView == null) {
                            return;
                        }
                        dialog.mWebView.setBlockAdBlock(false);
                    });
                }
            }
        } else {
            if (!dialog.mUrlFilter) {
                dialog.mUrlFilter = true;
                if (dialog.mWebView != null) {
                    dialog.mWebView.post(() -> {
                        if (dialog.mWebView == null) {
                            return;
                        }
                        dialog.mWebView.setBlockAdBlock(true);
                    });
                }
            }
        }
    }

    /**
     * Handles one progress report: -1 and 100 go straight to the load-state check; an unchanged
     * value starts the stall timer and polls again; a changed value under 30 polls again; a
     * changed value of 30 or more goes on to the check. Example: 20 after 0 stores 20 and polls
     * after 400 ms; a later 60 moves the state from 0 to 1.
     */
    public static void updateProgress(WebHmgDialog dialog, int progress) {
        // Stops once the views are released or the list is final.
        if (dialog.mRecycler == null || dialog.mLoadState == 2) {
            return;
        }
        // The state is read before the branches, and only state 0 leads on to resuming the task.
        int loadState = dialog.mLoadState;
        // onPageFinished and the render-gone handler pass -1, so a finished or crashed page starts
        // the task even if polling never reached 30.
        if (progress == -1) {
            dialog.mProgress = progress;
            dialog.mIsFailLoad = true;
        } else if (progress == 100) {
            // complete: only the load state check below applies
        } else if (dialog.mProgress == progress) {
            // The first unchanged report records the time; a report more than 5000 ms later shows
            // the delay toast, only once.
            if (!dialog.mIsDelayCheck) {
                long inDelayTime = System.currentTimeMillis();
                if (dialog.mInDelayTime == 0) {
                    dialog.mInDelayTime = inDelayTime;
                }
                else if (inDelayTime - dialog.mInDelayTime > 5000) {
                    dialog.mIsDelayCheck = true;
                    MainUtil.showToast(dialog.mContext, R.string.server_delay);
                }
            }
            // Polling stops by itself once the web view field becomes null.
            dialog.mCoverView.postDelayed(() -> {
                if (dialog.mWebView == null) {
                    return;
                }
                updateProgress(dialog, dialog.mWebView.getProgress());
            }, 400L);
            return;
        } else {
            dialog.mProgress = progress;
            dialog.mInDelayTime = 0;
            if (progress < 30) {
                dialog.mCoverView.postDelayed(() -> {
                    if (dialog.mWebView == null) {
                        return;
                    }
                    updateProgress(dialog, dialog.mWebView.getProgress());
                }, 400L);
                return;
            }
        }
        // Runs only on the first qualifying call: the state becomes 1, so later calls only record
        // progress.
        if (loadState == 0) {
            dialog.mLoadState = 1;
            dialog.mCoverView.postDelayed(() -> {
                // the loaded page's images become the list (onTaskResult)
                if (dialog.mTask != null) {
                    dialog.mTask.resume();
                }
                // Copies DataUrl's current list into the grid when the sizes still match.
                reloadImageList(dialog);
            }, 200L);
        }
    }

    public static void showProgress(WebHmgDialog dialog) {
        MyProgressBar bar = dialog.mProgressBar;
        if (bar == null) {
            return;
        }
        // The progress bar gets isReadyToShow as its end condition and checks it itself.
        bar.startProgress(true, 1, () -> dialog.isReadyToShow());
    }

    /**
     * Copies DataUrl's list into mImgList item by item, keeping the same list object, and only
     * when both lists have the same size; for example, 12 and 12 copy 12 entries, while 12 and 13
     * change nothing.
     */
    public static void reloadImageList(WebHmgDialog dialog) {
        if (dialog.mIsHidden || dialog.mGridAdapter == null
                || dialog.mImgList == null) {
            return;
        }
        List<String> imgList =
                DataUrl.getInstance(dialog.mContext).list;
        if (imgList == null || imgList.isEmpty()) {
            return;
        }
        int newSize = imgList.size();
        int oldSize = dialog.mImgList.size();
        if (newSize != oldSize) {
            return;
        }
        for (int i = 0; i < newSize; ++i) {
            dialog.mImgList.set(i, imgList.get(i));
        }
        dialog.mGridAdapter.replaceImageList(imgList);
        // The action buttons are refreshed on a later handler pass, after the adapter has taken
        // the new list.
        if (dialog.handler != null) {
            dialog.handler.post(() -> dialog.updateActionButton());
        }
    }

    /**
     * Starts with 3 columns and adds one until the thumbnail width is no larger than
     * MainApp.thumbMax. Example: width 1080, padding 10, maximum 300: 3 columns give (1080-40)/3 =
     * 346, so 4 columns give (1080-50)/4 = 257. Without a screen size the width counts as 0, the
     * loop never runs and 3 columns remain.
     */
    public final int computeItemSize() {
        android.graphics.Point item = MainUtil.getScreenSize(mActivity);
        int viewSize = 0;
        if (item != null) {
            viewSize = item.x;
        }
        int gridCount = 3;
        mColumnSize = gridCount;
        int itemSize = (viewSize - (MainApp.padding * (gridCount + 1))) / gridCount;
        while (itemSize > MainApp.thumbMax) {
            gridCount += 1;
            mColumnSize = gridCount;
            itemSize = (viewSize - (MainApp.padding * (gridCount + 1))) / gridCount;
        }
        return itemSize;
    }

    /**
     * Called at binding and whenever the size or theme may have changed; it only touches the grid
     * when the columns or item size actually differ.
     */
    public final void applyLayout() {
        if (mGridAdapter == null || mGridLayout == null) {
            return;
        }
        mItemSize = computeItemSize();
        if (mGridLayout.getSpanCount() != mColumnSize) {
            mGridLayout.setSpanCount(mColumnSize);
        }
        if (mGridAdapter.itemSize != mItemSize) {
            mGridAdapter.itemSize = mItemSize;
            mGridAdapter.notifyDataSetChanged();
        }
        // Recolors every bound view for the new theme, then rebinds the grid so the thumbnails
        // redraw.
        if (mIsDarkMode != MainApp.isDarkMode) {
            mIsDarkMode = MainApp.isDarkMode;
            if (mMainLayout != null) {
                mMainLayout.applyWindowColor(getWindow(),
                        MainApp.isDarkMode ? Color.BLACK : 0xFFF8F8F8);
                if (MainApp.isDarkMode) {
                    mTitleText.setTextColor(0xFFFAFAFA);
                    mCountText.setTextColor(0xFFFAFAFA);
                    mBackButton.setImageResource(R.drawable.outline_chevron_left_dark_24);
                    mFilterButton.setImageResource(R.drawable.outline_filter_list_dark_24);
                    mRefreshButton.setImageResource(R.drawable.outline_refresh_dark_24);
                    mRecycler.setBackgroundColor(0xFF212121);
                    mAlbumText.setBackgroundResource(R.drawable.selector_normal_dark);
                    mZipText.setBackgroundResource(R.drawable.selector_normal_dark);
                    mListText.setBackgroundResource(R.drawable.selector_normal_dark);
                    mEmptyView.setBackgroundColor(Color.BLACK);
                    mEmptyView.setTextColor(0xFFFAFAFA);
                    mCheckButton.setImageRes(R.drawable.baseline_check_circle_dark_24,
                            R.drawable.outline_radio_button_unchecked_dark_24);
                    mBackButton.setBgPreColor(0xFF3F3F3F);
                    mFilterButton.setBgPreColor(0xFF3F3F3F);
                    mRefreshButton.setBgPreColor(0xFF3F3F3F);
                    mCheckButton.setBgPreColor(0xFF3F3F3F);
                } else {
                    mTitleText.setTextColor(Color.BLACK);
                    mCountText.setTextColor(Color.BLACK);
                    mBackButton.setImageResource(R.drawable.outline_chevron_left_black_24);
                    mFilterButton.setImageResource(R.drawable.outline_filter_list_black_24);
                    mRefreshButton.setImageResource(R.drawable.outline_refresh_black_24);
                    mRecycler.setBackgroundColor(0xFFFAFAFA);
                    mAlbumText.setBackgroundResource(R.drawable.selector_normal_gray);
                    mZipText.setBackgroundResource(R.drawable.selector_normal_gray);
                    mListText.setBackgroundResource(R.drawable.selector_normal_gray);
                    mEmptyView.setBackgroundColor(0xFFF8F8F8);
                    mEmptyView.setTextColor(0xFF1E66C8);
                    mCheckButton.setImageRes(R.drawable.baseline_check_circle_black_24,
                            R.drawable.outline_radio_button_unchecked_black_24);
                    mBackButton.setBgPreColor(0x21000000);
                    mFilterButton.setBgPreColor(0x21000000);
                    mRefreshButton.setBgPreColor(0x21000000);
                    mCheckButton.setBgPreColor(0x21000000);
                }
                // Each action text keeps the color that matches its enabled state, as
                // updateActionButton sets it.
                if (mAlbumText.isEnabled()) {
                    mAlbumText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
                } else {
                    mAlbumText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
                }
                if (mZipText.isEnabled()) {
                    mZipText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
                } else {
                    mZipText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
                }
                if (mListText.isEnabled()) {
                    mListText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
                } else {
                    mListText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
                }
                if (mGridAdapter != null) {
                    mGridAdapter.notifyDataSetChanged();
                }
            }
        }
        clearPopup();
    }

    /**
     * With force, closes every child dialog, stops the filter task, and releases the page task and
     * both loaders; without it, only records the current filter preference in mFilterType.
     */
    public final void cleanup(boolean force) {
        if (force) {
            dismissConfirm();

            if (mTypeDialog != null) {
                mTypeDialog.dismiss();
                mTypeDialog = null;
            }
            if (mDownDialog != null) {
                mDownDialog.dismiss();
                mDownDialog = null;
            }
            if (mZipDialog != null) {
                mZipDialog.dismiss();
                mZipDialog = null;
            }
            if (mCreateDialog != null) {
                mCreateDialog.dismiss();
                mCreateDialog = null;
            }

            if (mTypeTask != null) {
                // TypeTask checks this flag in its loop and in onPostExecute, so a running filter
                // stops without touching the grid.
                mTypeTask.cancelled = true;
            }
            mTypeTask = null;
            if (mTask != null) {
                mTask.release();
                mTask = null;
            }
            if (mMainLoad != null) {
                mMainLoad.release();
                mMainLoad = null;
            }
            if (mSubLoad != null) {
                mSubLoad.release();
                mSubLoad = null;
            }
        } else {
            mFilterType = PrefAlbum.imageType;
        }
    }

    /**
     * Runs when the dialog is shown again: it re-enables the grid if the list is ready, and
     * refilters if the image-type preference changed in a way that matters for mCntItem.
     */
    public final void onResumeRefresh() {
        if (mIsInitial) {
            mIsInitial = false;
            return;
        }
        if (isReadyToShow()) {
            mRecycler.setEnabled(true);
            mProgressBar.setIncrease(2);
            updateActionButton();
        }
        int filterType = mFilterType;
        int newType = PrefAlbum.imageType;
        if (filterType != newType && MainUtil.isTypeChanged(mCntItem, filterType, newType)) {
            applyFilter(PrefAlbum.imageType, mImgList);
        }
    }

    public final void dismissConfirm() {
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }
    }

    /**
     * True only when the views are bound, the list is final (state 2) and no filter task is
     * running.
     */
    public final boolean isReadyToShow() {
        if (mProgressBar != null) {
            if (mLoadState != 2) {
                return false;
            }
            return mTypeTask == null;
        }
        return false;
    }

    /**
     * True while any of the five child dialogs is open; every show method returns early in that
     * case, so only one is open at a time.
     */
    public final boolean isDialogShowing() {
        if (mConfirmDialog != null) {
            return true;
        }
        if (mTypeDialog != null) {
            return true;
        }
        if (mDownDialog != null) {
            return true;
        }
        if (mZipDialog != null) {
            return true;
        }
        return mCreateDialog != null;
    }

    /**
     * Cancels any running filter, then chooses one of three paths: an empty list or type 0 clears
     * the grid; type 126 shows the list unchanged; any other type starts a TypeTask.
     */
    public final void applyFilter(int filterType, List<String> imgList) {
        if (mTypeTask != null) {
            mTypeTask.cancelled = true;
        }
        mTypeTask = null;
        mFilterCnt = 0;

        boolean showResult = imgList != null && imgList.size() > 0;
        // Type 0 with a list counts every image as filtered. Example: 20 images give mFilterCnt
        // 20, a toast, and an empty grid.
        boolean resultNone = !showResult || filterType == 0;
        if (showResult && filterType == 0) {
            mFilterCnt = imgList.size();
            String message = String.format(Locale.US, mContext.getString(R.string.filtered_image), mFilterCnt);
            MainUtil.showToast(mContext, message);
        }

        if (resultNone || filterType == 126) {
            if (mGridAdapter != null) {
                // Type 126 with a list shows it as is, with no background pass.
                mGridAdapter.setImageList(resultNone ? null : imgList);
                if (mCoverView != null) {
                    mCoverView.hide(true);
                }
                if (isReadyToShow()) {
                    mRecycler.setEnabled(true);
                    mProgressBar.setIncrease(2);
                    updateActionButton();
                }
            }
            return;
        }

        // The task covers the grid and disables it until onPostExecute or onCancelled runs.
        mTypeTask = new TypeTask(this, imgList, filterType);
        mTypeTask.execute(mContext);
    }

    /**
     * Enables the three actions, with matching text colors, only when the list is ready. In select
     * mode at least one item must also be checked; otherwise the grid must be non-empty, which
     * also fades out the fade view.
     */
    public final void updateActionButton() {
        if (mGridAdapter == null || mAlbumText == null) {
            return;
        }
        if (mGridAdapter.isSelectMode) {
            boolean actionEnable = mGridAdapter.checkedCount > 0;
            if (actionEnable) {
                actionEnable = isReadyToShow();
            }
            if (actionEnable) {
                mAlbumText.setEnabled(true);
                mZipText.setEnabled(true);
                mListText.setEnabled(true);
                mAlbumText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
                mZipText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
                mListText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
            } else {
                mAlbumText.setEnabled(false);
                mZipText.setEnabled(false);
                mListText.setEnabled(false);
                mAlbumText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
                mZipText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
                mListText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
            }
        } else {
            boolean actionEnable = false;
            if (mGridAdapter.getItemCount() > 0) {
                mFadeView.fadeOut();
                actionEnable = isReadyToShow();
            } else {
                mFadeView.fadeIn();
            }
            if (actionEnable) {
                mAlbumText.setEnabled(true);
                mZipText.setEnabled(true);
                mListText.setEnabled(true);
                mAlbumText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
                mZipText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
                mListText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
            } else {
                mAlbumText.setEnabled(false);
                mZipText.setEnabled(false);
                mListText.setEnabled(false);
                mAlbumText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
                mZipText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
                mListText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
            }
        }
    }

    /**
     * A page that gave images shows the no-match text and icon, set on the handler after
     * executeTask; its visibility is not changed here. With no images the view is shown as it is.
     */
    public final void updateEmptyView() {
        if (mEmptyView == null) {
            return;
        }
        if (mIsHidden) {
            mEmptyView.setVisibility(View.GONE);
            return;
        }
        if (mImgList != null && !mImgList.isEmpty()) {
            executeTask(() -> {
                if (handler == null) {
                    return;
                }
                handler.post(() -> {
                    if (mEmptyView != null) {
                        mEmptyView.setText(R.string.no_filter_list);
                        mEmptyView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, R.drawable.baseline_search_off_dark_24, 0, 0);
                    }
                });
            });
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the adapter is already in the requested mode. Entering select mode shows
     * the checked count and check button and animates out the filter and refresh icons; leaving
     * reverses the animations. closeDialog passes position -1.
     */
    public final void setSelectMode(int position, boolean isSelect) {
        if (mGridAdapter == null || isSelect == mGridAdapter.isSelectMode) {
            return;
        }
        mGridAdapter.setSelectMode(position, isSelect);
        updateActionButton();
        if (isSelect) {
            if (mCountText != null) {
                mCountText.setText(MainUtil.getCountText(
                        mGridAdapter.checkedCount, mGridAdapter.getItemCount()));
            }
            if (mCheckButton != null) {
                mCheckButton.setCheck(mGridAdapter.isAllChecked(), true);
            }
            if (mFilterButton != null) {
                MainUtil.startIconAnim(mContext, mFilterButton, R.anim.ic_scale_out, true);
            }
            if (mRefreshButton != null) {
                MainUtil.startIconAnim(mContext, mRefreshButton, R.anim.ic_rotate_out, true);
            }
            if (mCountText != null) {
                MainUtil.startIconAnim(mContext, mCountText, R.anim.ic_scale_in, false);
            }
            if (mCheckButton != null) {
                MainUtil.startIconAnim(mContext, mCheckButton, R.anim.ic_rotate_in, false);
            }
        } else {
            if (mFilterButton != null) {
                MainUtil.startIconAnim(mContext, mFilterButton, R.anim.ic_scale_in, false);
            }
            if (mRefreshButton != null) {
                MainUtil.startIconAnim(mContext, mRefreshButton, R.anim.ic_rotate_in, false);
            }
            if (mCountText != null) {
                MainUtil.startIconAnim(mContext, mCountText, R.anim.ic_scale_out, true);
            }
            if (mCheckButton != null) {
                MainUtil.startIconAnim(mContext, mCheckButton, R.anim.ic_rotate_out, true);
            }
        }
    }

    /**
     * The album name and page address must both be non-empty, and the list must have at least one
     * image, before the dialog opens.
     */
    public final void showCreateAlbum(String pageUrl, String albumName, List<String> imgList) {
        if (mActivity == null || isDialogShowing()) {
            return;
        }
        if (mCreateDialog != null) {
            mCreateDialog.dismiss();
            mCreateDialog = null;
        }
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(albumName)) {
            MainUtil.showToast(mContext, R.string.invalid_url);
            return;
        }
        if (imgList == null || imgList.isEmpty()) {
            MainUtil.showToast(mContext, R.string.no_image);
            return;
        }
        mCreateDialog = new DialogCreateAlbum(mActivity, albumName, imgList, mPageUrl,
                new DialogCreateAlbum.CreateAlbumListener() {
                    @Override
                    public void onLoadUrl(String url, String album) {
                        if (mActivity == null) {
                            return;
                        }
                        mActivity.launchAlbumView(url, album, true);
                    }
                });
        // Clearing the field on dismiss lets isDialogShowing return false again.
        mCreateDialog.setOnDismissListener(dialog -> mCreateDialog = null);
    }

    public final void showDownList(String pageUrl, String albumName, List<String> imgList) {
        if (mActivity == null || isDialogShowing()) {
            return;
        }
        if (mDownDialog != null) {
            mDownDialog.dismiss();
            mDownDialog = null;
        }
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(albumName)) {
            MainUtil.showToast(mContext, R.string.invalid_url);
            return;
        }
        if (imgList == null || imgList.isEmpty()) {
            MainUtil.showToast(mContext, R.string.no_image);
            return;
        }
        mDownDialog = new DialogDownList(mActivity, albumName, imgList, mPageUrl,
                items -> {
                    if (mActivity == null) {
                        return;
                    }
                    // Passes a copy, so later changes to the list do not reach the activity.
                    mActivity.checkAlbumFinish(mPageUrl, mAlbumName, new ArrayList<>(items));
                });
        mDownDialog.setOnDismissListener(dialog -> mDownDialog = null);
    }

    public final void showDownZip(String pageUrl, String albumName, List<String> imgList) {
        if (mActivity == null || isDialogShowing()) {
            return;
        }
        if (mZipDialog != null) {
            mZipDialog.dismiss();
            mZipDialog = null;
        }

        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(albumName)) {
            MainUtil.showToast(mContext, R.string.invalid_url);
            return;
        }
        if (imgList == null || imgList.isEmpty()) {
            MainUtil.showToast(mContext, R.string.no_image);
            return;
        }
        mZipDialog = new DialogDownZip(mActivity, albumName, imgList, mPageUrl,
                (zipName, items) -> {
                    if (mActivity == null) {
                        return;
                    }
                    // one zip named zipName in the download folder (DownSaveZip)
                    DownSaveZip.saveZip(mActivity, zipName, items, mPageUrl);
                });
        mZipDialog.setOnDismissListener(dialog -> mZipDialog = null);
    }

    /**
     * Does nothing when the confirm preference is off or another child dialog is open; both
     * outcomes only close the confirm dialog.
     */
    public static void showConfirm(WebHmgDialog dialog, int confirmState) {
        if (!PrefAlbum.useConfirm || dialog.mActivity == null || dialog.isDialogShowing()) {
            return;
        }
        dialog.dismissConfirm();
        dialog.mConfirmDialog = new DialogConfirm(dialog.mActivity, new DialogConfirm.ConfirmListener() {
            @Override
            public void onRestart() {
                dialog.dismissConfirm();
            }

            @Override
            public void onClosed() {
                dialog.dismissConfirm();
            }
        });
        dialog.mConfirmDialog.setOnDismissListener(view -> dialog.mConfirmDialog = null);
    }

    /**
     * Clears showEnabled first so a still-pending constructor post skips binding views. Once
     * mContext is null the dialog counts as already dismissed, and later calls return without
     * calling super.
     */
    @Override
    public final void dismiss() {
        showEnabled = false;
        if (mContext == null) {
            return;
        }
        // Tasks and child dialogs are stopped before the views they touch are released.
        cleanup(true);
        if (mBackButton != null) {
            mBackButton.release();
            mBackButton = null;
        }
        if (mFilterButton != null) {
            mFilterButton.release();
            mFilterButton = null;
        }
        if (mRefreshButton != null) {
            mRefreshButton.release();
            mRefreshButton = null;
        }
        if (mCheckButton != null) {
            mCheckButton.release();
            mCheckButton = null;
        }
        if (mProgressBar != null) {
            mProgressBar.release();
            mProgressBar = null;
        }
        if (mRecycler != null) {
            mRecycler.release();
            mRecycler = null;
        }
        if (mScrollBar != null) {
            mScrollBar.release();
            mScrollBar = null;
        }
        if (mFadeView != null) {
            mFadeView.release();
            mFadeView = null;
        }
        if (mCoverView != null) {
            mCoverView.release();
            mCoverView = null;
        }
        if (mAlbumText != null) {
            mAlbumText.release();
            mAlbumText = null;
        }
        if (mZipText != null) {
            mZipText.release();
            mZipText = null;
        }
        if (mWebView != null) {
            MainUtil.destroyWebView(mWebView, true);
            mWebView = null;
        }
        if (mActivity != null) {
            // Tells the activity to clear its keep-screen view.
            mActivity.swapKeepScreenView(null, false);
            mActivity = null;
        }
        mContext = null;
        mMainLayout = null;
        mTitleText = null;
        mCountText = null;
        mListText = null;
        mGridLayout = null;
        mEmptyView = null;
        mPageUrl = null;
        mAlbumName = null;
        mImgList = null;
        mCntItem = null;
        // The adapter is released last, after the recycler that used it.
        if (mGridAdapter != null) {
            mGridAdapter.release();
            mGridAdapter = null;
        }
        super.dismiss();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev == null || mScrollBar == null) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        // Lifting or cancelling a touch starts the scroll bar's fade; the event is always passed
        // on to the dialog.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mScrollBar.startFade();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void closeDialog() {
        // Back and the back button first leave select mode; only a second press dismisses the
        // dialog.
        if (mGridAdapter != null && mGridAdapter.isSelectMode) {
            setSelectMode(-1, false);
        } else {
            dismiss();
        }
    }

    @Override
    public final void onBackPressed() {
        // An open popup takes the back press first.
        if (hidePopup()) {
            return;
        }
        closeDialog();
    }

    /**
     * Filters a copy of the image list by type off the UI thread. It keeps only a weak reference,
     * so a dismissed dialog can be collected while it runs.
     */
    public static class TypeTask extends MyAsyncTask {
        public final WeakReference<WebHmgDialog> mTaskRef;

        public int mFilterType;
        public List<String> mOriList;
        public ArrayList<String> mFilterList;

        public TypeTask(WebHmgDialog dialog, List<String> oriList, int type) {
            mTaskRef = new WeakReference<>(dialog);
            WebHmgDialog dialogView = mTaskRef.get();
            if (dialogView == null) {
                return;
            }
            mOriList = oriList;
            mFilterType = type;

            // The constructor covers and disables the grid, so taps cannot act on the old list
            // while the filter runs.
            if (dialogView.mCoverView != null) {
                dialogView.mCoverView.setBackColor(Color.TRANSPARENT);
                dialogView.mCoverView.show(true, 1.0f, 200L);
            }
            if (dialogView.mRecycler != null) {
                dialogView.mRecycler.setEnabled(false);
            }
        }

        @Override
        public final void doInBackground() {
            if (mTaskRef == null) {
                return;
            }
            WebHmgDialog dialogView = mTaskRef.get();
            // A type of 0 or an empty list leaves mFilterList null, so onPostExecute gives the
            // grid no list.
            if (dialogView == null || cancelled
                    || mFilterType == 0 || mOriList == null || mOriList.isEmpty()) {
                return;
            }

            if (mFilterType == 126) {
                mFilterList = new ArrayList<>(mOriList);
                return;
            }

            mFilterList = new ArrayList<>();
            // Iterates over a copy, so changes to the shared list during the loop do not reach it.
            ArrayList<String> oriList = new ArrayList<>(mOriList);
            for (String data : oriList) {
                if (cancelled) {
                    return;
                }
                // keeps every item when the 0x10 type bit is set
                if ((mFilterType & 0x10) == 16) {
                    mFilterList.add(data);
                }
            }
        }

        @Override
        public final void onCancelled() {
            if (mTaskRef == null) {
                return;
            }
            WebHmgDialog dialogView = mTaskRef.get();
            // Only the current task restores the grid; a task that has been replaced leaves it
            // alone.
            if (dialogView == null || dialogView.mTypeTask != this) {
                return;
            }
            dialogView.mTypeTask = null;
            if (dialogView.mCoverView != null) {
                dialogView.mCoverView.hide(true);
            }
            if (dialogView.isReadyToShow()) {
                dialogView.mRecycler.setEnabled(true);
                dialogView.mProgressBar.setIncrease(2);
                dialogView.updateActionButton();
            }
        }

        @Override
        public final void onPostExecute() {
            if (mTaskRef == null) {
                return;
            }
            WebHmgDialog dialogView = mTaskRef.get();
            if (dialogView == null || dialogView.mTypeTask != this) {
                return;
            }
            dialogView.mTypeTask = null;
            if (dialogView.mGridAdapter == null) {
                return;
            }

            // Example: 20 images in and 15 kept gives a toast reporting 5 filtered. A cancelled
            // task leaves the grid's list unchanged.
            if (!cancelled) {
                int oriSize = mOriList == null ? 0 : mOriList.size();
                int resultSize = mFilterList == null ? 0 : mFilterList.size();
                if (oriSize > resultSize) {
                    dialogView.mFilterCnt = oriSize - resultSize;
                    String msg = String.format(Locale.US,
                            dialogView.mContext.getString(R.string.filtered_image),
                            dialogView.mFilterCnt);
                    MainUtil.showToast(dialogView.mContext, msg);
                }
                dialogView.mGridAdapter.setImageList(mFilterList);
            }
            if (dialogView.mCoverView != null) {
                dialogView.mCoverView.hide(true);
            }
            // The grid is re-enabled only if the page list is final as well.
            if (dialogView.isReadyToShow()) {
                dialogView.mRecycler.setEnabled(true);
                dialogView.mProgressBar.setIncrease(2);
                dialogView.updateActionButton();
            }
        }
    }

    public class LocalWebViewClient extends WebViewClient {
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The field is set to null first, so every other callback and poll stops; returning
            // true tells the WebView the crash is handled, and the posted -1 moves the load on.
            mWebView = null;
            MainUtil.handleRenderGone(view, detail);
            if (handler != null) {
                handler.post(() -> updateProgress(WebHmgDialog.this, -1));
            }
            return true;
        }

        /**
         * Every navigation loads in this same hidden view, after the ad-block flag is updated for
         * the new address.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (mWebView == null) {
                return true;
            }
            if (request != null && request.getUrl() != null) {
                String newUrl = request.getUrl().toString();
                if (TextUtils.isEmpty(newUrl)) {
                    return true;
                }
                updateUrl(WebHmgDialog.this, newUrl);
                mWebView.loadPageUrl(newUrl, null);
            }
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
            if (mWebView == null) {
                return true;
            }
            if (TextUtils.isEmpty(newUrl)) {
                return true;
            }
            updateUrl(WebHmgDialog.this, newUrl);
            mWebView.loadPageUrl(newUrl, null);
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (mWebView == null) {
                return null;
            }
            if (request != null && request.getUrl() != null) {
                updateUrl(WebHmgDialog.this, request.getUrl().toString());
            }
            return null;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (mWebView == null) {
                return;
            }
            mWebView.setWebLoading(true);
            updateUrl(WebHmgDialog.this, url);
            // Only network addresses replace mPageUrl.
            if (URLUtil.isNetworkUrl(url)) {
                mPageUrl = url;
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The error code is passed to mTask for onTaskResult's server-error toast.
            if (error == null || mTask == null) {
                return;
            }
            mTask.setError(error.getErrorCode());
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String desc, String failedUrl) {
            super.onReceivedError(view, errorCode, desc, failedUrl);
            if (mTask == null) {
                return;
            }
            mTask.setError(errorCode);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mWebView == null) {
                return;
            }
            mWebView.setWebLoading(false);
            // A non-network final address moves the load on after 1000 ms, without changing
            // mPageUrl.
            if (!URLUtil.isNetworkUrl(url)) {
                mWebView.postDelayed(() -> updateProgress(WebHmgDialog.this, -1), 1000L);
                return;
            }
            updateUrl(WebHmgDialog.this, url);
            if (!mUrlPost && !TextUtils.isEmpty(url) && !url.equals(mLastUrl)) {
                mUrlPost = true;
                mLastUrl = url;

                if (handler != null) {
                    handler.post(() -> {
                        if (mActivity == null) {
                            return;
                        }
                        mActivity.sendLoadingDelay(2);
                    });
                }
            }
            mPageUrl = url;
            // A finished page passes -1, which starts the task if the state is still 0.
            updateProgress(WebHmgDialog.this, -1);
        }
    }

    /**
     * Exposed to the page's scripts as "android"; onViewHtml passes an element id and its HTML to
     * the hidden view, and does nothing once the view has been released.
     */
    public class WebAppInterface {
        @JavascriptInterface
        public void onViewHtml(String id, String html) {
            if (mWebView == null) {
                return;
            }
            mWebView.setViewHtml(id, html);
        }
    }
}
