/*
 * Shows a full-screen dialog that loads a page into a WebNestView and lists its image URLs in a
 * grid, with a type filter, a select mode and actions that pass the chosen URLs to a
 * WebGridDialog.WebImgListener. LocalWebViewClient routes every navigation through the web view,
 * checks each URL with updateUrlState and reports progress and errors, which move loadState and
 * feed emgTask. applyFilter either hands a list straight to gridAdapter or runs a TypeTask off the
 * main thread, and that task finishes the update in onPostExecute. isLoadFinished ties these
 * together: action buttons and the grid are only re-enabled once loadState is 2 and no filter task
 * is pending. dismiss runs releaseResources(true) before it releases the views, so child dialogs
 * and tasks stop before the views they touch go away.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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
import com.mycompany.app.cast.CastUtil;
import com.mycompany.app.data.DataUrl;
import com.mycompany.app.dialog.DialogCast;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.dialog.DialogCreateAlbum;
import com.mycompany.app.dialog.DialogDownList;
import com.mycompany.app.dialog.DialogDownZip;
import com.mycompany.app.dialog.DialogImageType;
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
 * Members used here but not declared here, such as handler, webLayout, routeButton, imageButton,
 * appContext, showEnabled, registerBackCallback, executeTask and hidePopup, are inherited.
 */
public class WebEmgDialog extends DialogCast
{
    public WebViewActivity activity;
	public Context context;
    public WebGridDialog.WebImgListener imgListener;
    public boolean isFirstResume;
	public boolean isDarkMode;

    public MyMainRelative mainLayout;
	public AppCompatTextView titleView;
    public AppCompatTextView countView;
	public MyButtonImage backButton;
    public MyButtonImage filterButton;
    public MyButtonImage refreshButton;
    public MyButtonCheck checkButton;

    public MyProgressBar progressBar;
	public MyRecyclerView recyclerView;
	public MyScrollBar scrollBar;
    public MyFadeImage fadeImage;
    public MyCoverView coverView;

    public MyLineText firstActionText;
    public MyLineText secondActionText;
    public AppCompatTextView thirdActionText;
    public MyManagerGrid layoutManager;
    public WebGridAdapter gridAdapter;
    public AppCompatTextView emptyView;

	/**
	 * The image type that releaseResources(false) last copied from PrefAlbum.imageType; onRefresh
	 * compares it with the current preference to decide whether to filter again.
	 */
	public int sortMode;
	/**
	 * While true, refreshImageList does nothing and updateEmptyView hides the empty view.
	 */
	public boolean isLocked;

	public WebNestView webView;
	public String currentUrl;
	public String albumName;
	/**
	 * The unfiltered URL list; refreshImageList overwrites its entries in place and applyFilter
	 * reads it as the source.
	 */
	public ArrayList<String> imageUrls;
	public DataUrl.ImgCntItem countItem;

	public TypeTask typeTask;
	public DialogConfirm confirmDialog;
	public DialogImageType imageTypeDialog;
	public DialogDownList downListDialog;
    public DialogDownZip downZipDialog;
    public DialogCreateAlbum createAlbumDialog;
    /**
     * Set by applyFilter to the whole count for type 0 and by TypeTask to the number removed, then
     * shown in the filtered_image toast.
     */
    public int filteredCount;
    /**
     * itemSize and columnCount are set together by applyConfig through calcColumnCount;
     * gridSizeUpdater skips its update while either is still 0.
     */
    public int itemSize;
    public int columnCount;

	public WebEmgTask emgTask;

    public CastUtil castUtil;

    /**
     * 0 until updateProgress sees enough progress, then 1; at 2 updateProgress ignores every call
     * and isLoadFinished can return true.
     */
    public int loadState;
    /**
     * Remembers the last result of MainUtil.isSafeUrl, so updateUrlState posts work only when that
     * result flips.
     */
    public boolean hasUrlError;
    public boolean isFirstPageDone;
    public String lastFinishedUrl;
    /**
     * Stall tracking for updateProgress: the toast flag, when the current repeated progress value
     * was first seen (0 when not stalled), and the last value.
     */
    public boolean isDelayShown;
    public long stallStartTime;
    public int lastProgress;
    public boolean isFailed;

    public boolean isPending;
    // Whether the page interface "android" is added to the web view, and whether its teardown is
    // still queued
    public boolean jsAdded;
    public boolean destroyPending;

    /**
     * Loader tasks owned by this dialog; releaseResources(true) releases both and nulls them.
     */
    public WebEmgLoad prevLoad;
    public WebEmgLoad loadTask;

	/**
	 * Cleared by gridSizeUpdater whenever it runs, even when it skips the update.
	 */
	public boolean isSizeUpdatePending;
	/**
	 * Each count passed to the scroll bar is the ceiling of the division plus one. With a height
	 * of 1000 and itemSize 300, 1000 / 300 is 3 with remainder 100, so rowCount is 5; with 10
	 * images in 3 columns lastCount is also 5.
	 */
	public final Runnable gridSizeUpdater = () ->
        {
            if (scrollBar != null && recyclerView != null
                    && itemSize != 0 && columnCount != 0)
            {
				int rowCount = recyclerView.getHeight() / itemSize;
				if (recyclerView.getHeight() % itemSize > 0) {
					rowCount += 2;
				}
				else {
					rowCount += 1;
                }
                
                int itemCount = gridAdapter.getImageCount();
                int lastCount = itemCount / columnCount;
                if (itemCount % columnCount > 0) {
                    lastCount += 2;
                }
                else {
                    lastCount += 1;
                }
				scrollBar.setItemCount(rowCount, lastCount);
            }
			isSizeUpdatePending = false;
	};
    
    public int cachedIndex;
    public boolean isBusy;

	public static final int DEFAULT_FLAG = 0;

    /**
     * The theme follows MainApp.isDarkMode at construction time, and isDarkMode keeps that value
     * so applyConfig can notice a later change.
     */
    public WebEmgDialog(WebViewActivity activity, String url, WebGridDialog.WebImgListener listener)
    {
        super(activity, MainApp.isDarkMode ? R.style.DialogFullBlack : R.style.DialogFullTheme);

        registerBackCallback();

        this.activity = activity;
        context = getContext();
        imgListener = listener;
        isFirstResume = true;
        isDarkMode = MainApp.isDarkMode;
        currentUrl = url;
        loadState = 0;

        if (handler == null)
        {
            return;
        }

        // The rest of the setup runs later on the handler, after the constructor returns; when
        // handler is null nothing is posted.
        handler.post(new WebEmgDialog$1(WebEmgDialog.this));
	}

    /**
     * Synchronized because it is called both from main-thread callbacks and from
     * shouldInterceptRequest, which WebView calls on a background thread. Only a change posts
     * work: a rejected URL after accepted ones posts WebEmgDialog$18, an accepted URL after a
     * rejected one posts WebEmgDialog$19, and a URL with the same result as the last one posts
     * nothing.
     */
    public static synchronized void updateUrlState(WebEmgDialog dialog, String url)
    {
        if (dialog.webView == null)
        {
            return;
        }

		if (MainUtil.isSafeUrl(url))
		{
			if (dialog.hasUrlError)
			{
				dialog.hasUrlError = false;
				// Checked again because onRenderProcessGone or dismiss can set webView to null on
				// the main thread while this runs on another thread.
				if (dialog.webView != null)
				{
					dialog.webView.post(new WebEmgDialog$19(dialog));
				}
			}
		}
		else
		{
			if (!dialog.hasUrlError)
			{
				dialog.hasUrlError = true;
				if (dialog.webView != null)
				{
					dialog.webView.post(new WebEmgDialog$18(dialog));
				}
			}
		}
	}

    /**
     * A progress value of -1 records a failure and then reaches the loadState step, as 100 does.
     * The same value seen again counts as a stall and returns after posting WebEmgDialog$24. A new
     * value below 30 posts WebEmgDialog$25 and returns. Any other value moves loadState from 0 to
     * 1 once. For example, 10 then 45 posts WebEmgDialog$25 and then sets loadState to 1.
     */
    public static void updateProgress(WebEmgDialog dialog, int progress)
    {
        if (dialog.recyclerView == null || dialog.loadState == 2)
        {
            return;
        }

        if (progress == -1)
        {
            dialog.lastProgress = progress;
            dialog.isFailed = true;
        }
        else if (progress == 100)
        {

        }
        else if (dialog.lastProgress == progress)
        {
            if (!dialog.isDelayShown)
            {
                long now = System.currentTimeMillis();
                // The first repeat starts the clock. A repeat more than 5000 ms later shows the
                // server_delay toast, at most once per dialog because isDelayShown stays true.
                if (dialog.stallStartTime == 0)
                {
                    dialog.stallStartTime = now;
                }
                else if ((now - dialog.stallStartTime) > 5000)
                {
                    dialog.isDelayShown = true;
                    MainUtil.showToast(dialog.context, R.string.server_delay);
                }
            }
            dialog.coverView.postDelayed(new WebEmgDialog$24(dialog), 400);
            return;
        }
        else
        {
            dialog.lastProgress = progress;
            // Any new value restarts the stall clock, so the toast needs a single value to repeat
            // for over five seconds.
            dialog.stallStartTime = 0;
            if (progress < 30)
            {
                dialog.coverView.postDelayed(new WebEmgDialog$25(dialog), 400);
                return;
            }
        }

        if (dialog.loadState == 0)
        {
            dialog.loadState = 1;
            dialog.coverView.postDelayed(new WebEmgDialog$26(dialog), 200);
        }
    }

    /**
     * In select mode only the checked URLs are passed on; otherwise the adapter's whole image list
     * is. clickDownZip and clickDownList choose their lists the same way.
     */
    public static void clickCreateAlbum(WebEmgDialog dialog)
    {
        if (dialog.gridAdapter == null)
        {
            return;
        }
        if (dialog.gridAdapter.isSelectMode)
        {
            dialog.showCreateAlbum(dialog.currentUrl, dialog.albumName, dialog.gridAdapter.getCheckedList());
            return;
        }
        dialog.showCreateAlbum(dialog.currentUrl, dialog.albumName, dialog.gridAdapter.imageList);
    }

    public static void clickDownZip(WebEmgDialog dialog)
    {
        if (dialog.gridAdapter == null)
        {
            return;
        }
        if (dialog.gridAdapter.isSelectMode)
        {
            dialog.showDownZip(dialog.currentUrl, dialog.albumName, dialog.gridAdapter.getCheckedList());
            return;
        }
        dialog.showDownZip(dialog.currentUrl, dialog.albumName, dialog.gridAdapter.imageList);
    }

    public static void clickDownList(WebEmgDialog dialog)
    {
        if (dialog.gridAdapter == null)
        {
            return;
        }
        if (dialog.gridAdapter.isSelectMode)
        {
            dialog.showDownList(dialog.currentUrl, dialog.albumName, dialog.gridAdapter.getCheckedList());
            return;
        }
        dialog.showDownList(dialog.currentUrl, dialog.albumName, dialog.gridAdapter.imageList);
    }

    /**
     * Does nothing until the progress bar exists; WebEmgDialog$27 is handed to the bar as its
     * callback.
     */
    public static void startProgress(WebEmgDialog dialog)
    {
        if (dialog.progressBar == null)
        {
            return;
        }

        dialog.progressBar.startProgress(true, 1, new WebEmgDialog$27(dialog));
    }

    /**
     * Does nothing when the preference is off or another child dialog is open. Any previous
     * confirm dialog is dismissed first. Its dismiss listener clears the field, so
     * isDialogShowing can turn false again, and runs the action at position.
     */
    public static void showConfirm(WebEmgDialog dialog, int position)
    {
        if (!PrefAlbum.useConfirm || dialog.activity == null || dialog.isDialogShowing())
        {
            return;
        }
        dialog.dismissConfirm();

        dialog.confirmDialog = new DialogConfirm(dialog.activity, new WebEmgDialog$34(dialog));
        dialog.confirmDialog.setOnDismissListener(new WebEmgDialog$35(dialog, position));
    }

    /**
     * The shared DataUrl list replaces imageUrls only when both have the same size. Twelve entries
     * against twelve are copied one by one; twelve against thirteen changes nothing. The adapter
     * then gets the shared list itself, and WebEmgDialog$30 is posted afterwards.
     */
    public static void refreshImageList(WebEmgDialog dialog)
    {
        if (dialog.isLocked || dialog.gridAdapter == null || dialog.imageUrls == null)
        {
            return;
        }

        List<String> list = DataUrl.getInstance(dialog.context).list;
        if (list == null || list.isEmpty())
        {
            return;
        }

        int size = list.size();
        if (size != dialog.imageUrls.size())
        {
            return;
        }

        for (int i = 0; i < size; i++)
        {
            dialog.imageUrls.set(i, list.get(i));
        }
        dialog.gridAdapter.replaceImageList(list);
        if (dialog.handler != null)
        {
            dialog.handler.post(new WebEmgDialog$30(dialog));
        }
    }

    /**
     * Keeps every navigation inside webView.loadPageUrl, passes each seen URL to updateUrlState
     * and forwards load errors to emgTask.
     */
    public class LocalWebViewClient extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView view, String url)
        {
            if (webView == null)
            {
                return;
            }

            webView.setWebLoading(false);
            if (!URLUtil.isNetworkUrl(url))
            {
                webView.postDelayed(new WebEmgDialog$20(WebEmgDialog.this), 1000);
				return;
			}
			updateUrlState(WebEmgDialog.this, url);

			// Nothing in this class sets isFirstPageDone back to false, so this block runs at most
			// once per dialog.
			if (!isFirstPageDone && !TextUtils.isEmpty(url) && !url.equals(lastFinishedUrl))
            {
				isFirstPageDone = true;
				lastFinishedUrl = url;
				if (handler != null)
				{
					handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                        }
                    });
                }
            }

            currentUrl = url;
            updateProgress(WebEmgDialog.this, -1);
        }

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			if (webView == null)
			{
				return;
			}
			webView.setWebLoading(true);
			updateUrlState(WebEmgDialog.this, url);

			if (URLUtil.isNetworkUrl(url))
			{
				currentUrl = url;
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			if (webView == null)
			{
				return true;
			}

            if (TextUtils.isEmpty(url))
            {
                return true;
            }

			updateUrlState(WebEmgDialog.this, url);
            webView.loadPageUrl(url, null);
            return true;
        }

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			if (webView == null)
			{
				return true;
			}

            if (request == null || request.getUrl() == null)
			{
				return true;
            }

            String url = request.getUrl().toString();
            if (TextUtils.isEmpty(url))
            {
                return true;
            }

            updateUrlState(WebEmgDialog.this, url);
			webView.loadPageUrl(url, null);
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
		{
			if (webView == null)
			{
				return null;
			}

            if (request != null && request.getUrl() != null)
            {
                updateUrlState(WebEmgDialog.this, request.getUrl().toString());
            }
            return null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (emgTask != null)
            {
                emgTask.onError(errorCode);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            super.onReceivedError(view, request, error);
            if (error == null)
            {
                return;
            }

            if (emgTask != null)
            {
                emgTask.onError(error.getErrorCode());
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            webView = null;
            MainUtil.handleRenderGone(view, detail);
            if (handler != null)
            {
                handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                        }
                    });
            }
            return true;
        }
	}

    public class WebAppInterface
    {
        @JavascriptInterface
        public void onViewHtml(String url, String html)
        {
            if (webView == null)
            {
                return;
            }
            webView.setViewHtml(url, html);
        }
    }

    /**
     * Callers rely on this before they touch recyclerView and progressBar, since it is false once
     * progressBar has been released.
     */
    public boolean isLoadFinished()
    {
        return progressBar != null && loadState == 2 && typeTask == null;
    }

	@Override
	public void dismiss()
	{
		showEnabled = false;
        if (context == null)
        {
            return;
        }

        // Child dialogs, the filter task and the loaders are stopped before the views below are
        // released and nulled.
        releaseResources(true);

		if (backButton != null)
		{
			backButton.release();
			backButton = null;
		}
        if (filterButton != null)
        {
            filterButton.release();
            filterButton = null;
        }
        if (refreshButton != null)
        {
            refreshButton.release();
            refreshButton = null;
        }
        if (checkButton != null)
        {
            checkButton.release();
            checkButton = null;
        }
        if (progressBar != null)
        {
            progressBar.release();
            progressBar = null;
        }
        if (recyclerView != null)
        {
            recyclerView.release();
            recyclerView = null;
        }
        if (scrollBar != null)
        {
            scrollBar.release();
            scrollBar = null;
        }
        if (fadeImage != null)
        {
            fadeImage.release();
            fadeImage = null;
        }
        if (coverView != null)
        {
            coverView.release();
            coverView = null;
        }
        if (firstActionText != null)
        {
            firstActionText.release();
            firstActionText = null;
        }
        if (secondActionText != null)
        {
            secondActionText.release();
            secondActionText = null;
        }
		if (webView != null)
		{
			MainUtil.destroyWebView(webView, true);
			webView = null;
		}
		if (activity != null)
		{
			// Passes null to the activity's swapKeepScreenView before the reference is dropped.
			activity.swapKeepScreenView(null, false);
			activity = null;
		}

        context = null;
        imgListener = null;
        mainLayout = null;
        titleView = null;
        countView = null;
        thirdActionText = null;
		layoutManager = null;
		emptyView = null;
		currentUrl = null;
		albumName = null;
		imageUrls = null;
        countItem = null;
        if (gridAdapter != null)
        {
            gridAdapter.release();
            gridAdapter = null;
        }
		super.dismiss();
	}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (ev == null || scrollBar == null)
        {
            return super.dispatchTouchEvent(ev);
        }

        int action = ev.getActionMasked();
        switch (action)
        {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollBar.startFade();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void closeDialog()
    {
        if (gridAdapter != null && gridAdapter.isSelectMode)
        {
            setSelectMode(-1, false);
        }
        else
        {
            dismiss();
        }
    }

    @Override
    public void onBackPressed()
    {
		if (hidePopup())
        {
            return;
        }

		closeDialog();
    }

    public void onRefresh()
    {
        // Skips the first call, which follows creation, where there is nothing to refresh yet.
        if (isFirstResume)
        {
            isFirstResume = false;
            return;
        }

        if (isLoadFinished())
        {
            recyclerView.setEnabled(true);
            progressBar.setIncrease(2);
			updateButtonState();
		}

		// 필터 설정 변화
		int lastSort = sortMode;
		int newSort = PrefAlbum.imageType;
		// Filters again only when the preferred type differs from sortMode and
		// MainUtil.isTypeChanged also reports a change for countItem.
		if (lastSort == newSort || !MainUtil.isTypeChanged(countItem, lastSort, newSort))
        {
            return;
        }

		applyFilter(PrefAlbum.imageType, imageUrls);
    }

    public void applyConfig()
    {
        if (gridAdapter == null || layoutManager == null)
        {
            return;
        }

        // calcColumnCount also sets columnCount as a side effect, so it must run before the span
        // count is compared.
        itemSize = calcColumnCount();
        if (layoutManager.getSpanCount() != columnCount)
        {
            layoutManager.setSpanCount(columnCount);
        }
        if (gridAdapter.itemSize != itemSize)
        {
            gridAdapter.itemSize = itemSize;
            gridAdapter.notifyDataSetChanged();
        }

        // Colors are rebuilt only when the app's dark mode differs from the one stored here, so
        // calling this again without a theme change only rechecks sizes.
        if (isDarkMode != MainApp.isDarkMode)
        {
            isDarkMode = MainApp.isDarkMode;
            if (mainLayout != null)
            {
                mainLayout.applyWindowColor(getWindow(), MainApp.isDarkMode ? Color.BLACK : 0xFFF8F8F8);
                if (MainApp.isDarkMode)
                {
                    titleView.setTextColor(0xFFFAFAFA);
                    countView.setTextColor(0xFFFAFAFA);
                    backButton.setImageResource(R.drawable.outline_chevron_left_dark_24);
                    filterButton.setImageResource(R.drawable.outline_filter_list_dark_24);
                    refreshButton.setImageResource(R.drawable.outline_refresh_dark_24);
                    recyclerView.setBackgroundColor(0xFF212121);
                    firstActionText.setBackgroundResource(R.drawable.selector_normal_dark);
                    secondActionText.setBackgroundResource(R.drawable.selector_normal_dark);
                    thirdActionText.setBackgroundResource(R.drawable.selector_normal_dark);
                    emptyView.setBackgroundColor(Color.BLACK);
                    emptyView.setTextColor(0xFFFAFAFA);
                    checkButton.setImageRes(R.drawable.baseline_check_circle_dark_24, R.drawable.outline_radio_button_unchecked_dark_24);
                    backButton.setBgPreColor(0xFF3F3F3F);
                    filterButton.setBgPreColor(0xFF3F3F3F);
                    refreshButton.setBgPreColor(0xFF3F3F3F);
                    checkButton.setBgPreColor(0xFF3F3F3F);
                }
                else
                {
                    titleView.setTextColor(Color.BLACK);
                    countView.setTextColor(Color.BLACK);
                    backButton.setImageResource(R.drawable.outline_chevron_left_black_24);
                    filterButton.setImageResource(R.drawable.outline_filter_list_black_24);
                    refreshButton.setImageResource(R.drawable.outline_refresh_black_24);
                    recyclerView.setBackgroundColor(0xFFFAFAFA);
                    firstActionText.setBackgroundResource(R.drawable.selector_normal_gray);
                    secondActionText.setBackgroundResource(R.drawable.selector_normal_gray);
                    thirdActionText.setBackgroundResource(R.drawable.selector_normal_gray);
                    emptyView.setBackgroundColor(0xFFF8F8F8);
                    emptyView.setTextColor(0xFF1E66C8);
                    checkButton.setImageRes(R.drawable.baseline_check_circle_black_24, R.drawable.outline_radio_button_unchecked_black_24);
                    backButton.setBgPreColor(0x21000000);
                    filterButton.setBgPreColor(0x21000000);
                    refreshButton.setBgPreColor(0x21000000);
                    checkButton.setBgPreColor(0x21000000);
                }

                // Text colors follow the current enabled state, keeping the palette that
                // updateButtonState uses for enabled and disabled actions.
                if (firstActionText.isEnabled())
                {
                    firstActionText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
                }
                else
                {
                    firstActionText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
                }
                if (secondActionText.isEnabled())
                {
                    secondActionText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
                }
                else
                {
                    secondActionText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
                }
                if (thirdActionText.isEnabled())
                {
                    thirdActionText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
                }
                else
                {
                    thirdActionText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
                }

                if (gridAdapter != null)
                {
                    gridAdapter.notifyDataSetChanged();
                }
            }
        }
        updateCastLayout();
    }

    /**
     * The attached cast views take the colors of the current mode again, as attachCast sets them.
     */
    public void updateCastLayout()
    {
        if (webLayout == null || routeButton == null)
        {
            return;
        }
        if (imageButton != null)
        {
            imageButton.setBgNorColor(MainApp.isDarkMode ? Color.BLACK : Color.WHITE);
        }
        else
        {
            webLayout.setBackgroundColor(MainApp.isDarkMode ? Color.BLACK : 0xFFF8F8F8);
        }
        MainUtil.setRouteColor(MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK, appContext, routeButton);
    }

    /**
     * After a loader stalls, the loaded slots are counted again (WebEmgDialog$31): all loaded locks
     * the list, and the count is shown. Runs on the task thread (executeTask).
     */
    public static void checkLoadState(WebEmgDialog dialog)
    {
        new WebEmgDialog$31(dialog).run();
    }

    /**
     * The three action texts are always enabled or disabled together. In select mode they need at
     * least one checked item and a finished load. Otherwise, a non-empty grid fades fadeImage out
     * and enables them only after the load finishes, and an empty grid fades it in and disables
     * them.
     */
    public void updateButtonState()
    {
		if (gridAdapter == null || firstActionText == null)
        {
            return;
        }

		if (gridAdapter.isSelectMode)
        {
			if (gridAdapter.checkedCount > 0 && isLoadFinished())
            {
				firstActionText.setEnabled(true);
				secondActionText.setEnabled(true);
				thirdActionText.setEnabled(true);
                firstActionText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
                secondActionText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
                thirdActionText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
            }
            else
            {
				firstActionText.setEnabled(false);
				secondActionText.setEnabled(false);
				thirdActionText.setEnabled(false);
				firstActionText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
                secondActionText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
                thirdActionText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
            }
            return;
        }

		int itemCount = gridAdapter.getImageCount();
		if (itemCount > 0)
        {
			fadeImage.fadeOut();
			if (isLoadFinished())
            {
                firstActionText.setEnabled(true);
				secondActionText.setEnabled(true);
				thirdActionText.setEnabled(true);
				firstActionText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
				secondActionText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
				thirdActionText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
            }
            else
            {
				firstActionText.setEnabled(false);
                secondActionText.setEnabled(false);
                thirdActionText.setEnabled(false);
				firstActionText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
                secondActionText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
                thirdActionText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
            }
            return;
        }

		fadeImage.fadeIn();
		firstActionText.setEnabled(false);
        secondActionText.setEnabled(false);
        thirdActionText.setEnabled(false);
		firstActionText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
        secondActionText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
        thirdActionText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
    }

    /**
     * Cancels any running filter, then applies filterType to sourceList. An empty source passes
     * null to the adapter. Type 0 (all types) and type 126 show sourceList as is. Any other type
     * runs a TypeTask, which finishes in onPostExecute.
     */
    public void applyFilter(int filterType, ArrayList<String> sourceList)
    {
        if (typeTask != null)
        {
            // Flags the old task so its loop stops and its result is not applied.
            typeTask.cancelled = true;
        }
        typeTask = null;
		filteredCount = 0;

		boolean hasSource = sourceList != null && sourceList.size() > 0;
        boolean isFilterAll = !hasSource || filterType == 0;
		if (hasSource && filterType == 0)
        {
			filteredCount = sourceList.size();
			// Type 0 reports the whole source size in the filtered_image toast without running a
			// task.
			String format = String.format(Locale.US, context.getString(R.string.filtered_image), filteredCount);
			MainUtil.showToast(context, format);
        }

		if (!isFilterAll && filterType != 126)
        {
			typeTask = new TypeTask(this, sourceList, filterType);
			typeTask.execute(context);
            return;
        }

        if (gridAdapter == null)
        {
            return;
        }
        // An empty or null source clears the grid by passing null.
        gridAdapter.setImageList(hasSource ? sourceList : null);

        if (coverView != null)
        {
            coverView.hide(true);
        }

        // Without a finished load the grid and buttons stay as they are, and later calls re-enable
        // them.
        if (isLoadFinished())
        {
            recyclerView.setEnabled(true);
			progressBar.setIncrease(2);
			updateButtonState();
		}
	}

    /**
     * Holds the dialog through a WeakReference, so a pending task does not keep a dismissed dialog
     * reachable, and every step returns quietly once it is gone.
     */
    public static class TypeTask extends MyAsyncTask
    {
        public final WeakReference<WebEmgDialog> dialogRef;
        public List<String> sourceList;
        public ArrayList<String> filteredList;
        public int filterType;

		public TypeTask(WebEmgDialog dialog, List<String> sourceList, int filterType)
        {
            dialogRef = new WeakReference<>(dialog);
            WebEmgDialog thisDialog = dialogRef.get();
            if (thisDialog != null)
            {
                this.sourceList = sourceList;
                this.filterType = filterType;

                // The cover is shown and the grid disabled until onPostExecute or onCancelled
                // hides and re-enables them.
                if (thisDialog.coverView != null)
                {
                    thisDialog.coverView.setBackColor(0);
                    thisDialog.coverView.show(true, 1.0f, 200);
                }
                if (thisDialog.recyclerView != null)
                {
                    thisDialog.recyclerView.setEnabled(false);
                }
            }
        }

        @Override
        public void doInBackground()
        {
            if (dialogRef == null)
            {
                return;
            }

            WebEmgDialog thisDialog = dialogRef.get();
            if (thisDialog == null || cancelled)
            {
                return;
            }

            // For type 0 or an empty source, filteredList stays null, and onPostExecute then
            // clears the grid.
            if (filterType == 0 || sourceList == null || sourceList.isEmpty())
            {
                return;
            }

            if (filterType == 126)
            {
                filteredList = new ArrayList<>(sourceList);
                return;
            }

            ArrayList<String> resultList = new ArrayList<>();
            filteredList = resultList;

            // The loop reads a copy, so later changes to the source list do not affect it.
            ArrayList<String> copyList = new ArrayList<>(sourceList);
			int listSize = copyList.size();

            for (int i = 0; i < listSize; i++) {
                String url = copyList.get(i);
                if (cancelled) {
                    return;
                }
                // The test depends only on the type bits, so every URL is kept or none is. Type 6
                // keeps all of them; type 5 keeps none, and 20 sources then produce a toast
                // reporting 20.
                if ((filterType & 2) == 2) {
                    resultList.add(url);
                }
            }
        }

        @Override
        public void onPostExecute()
        {
            if (dialogRef == null)
            {
                return;
            }

            WebEmgDialog thisDialog = dialogRef.get();
            if (thisDialog == null)
            {
                return;
            }

            // The field is cleared before the gridAdapter check, so a dismissed dialog never keeps
            // a finished task.
            thisDialog.typeTask = null;
			if (thisDialog.gridAdapter == null)
            {
				return;
			}

            if (!cancelled)
            {
                int sourceCount = 0;
				if (sourceList != null)
                {
                    sourceCount = sourceList.size();
                }
				int filteredCount = 0;
                if (filteredList != null)
                {
					filteredCount = filteredList.size();
                }

				// The toast appears only when something was removed: 20 sources and 15 kept gives
				// a filteredCount of 5.
				if (sourceCount > filteredCount)
                {
					thisDialog.filteredCount = sourceCount - filteredCount;
					String format = String.format(Locale.US, thisDialog.context.getString(R.string.filtered_image), thisDialog.filteredCount);
					MainUtil.showToast(thisDialog.context, format);
                }

				thisDialog.gridAdapter.setImageList(filteredList);
            }

            if (thisDialog.coverView != null)
            {
                thisDialog.coverView.hide(true);
            }

            if (thisDialog.isLoadFinished())
            {
                thisDialog.recyclerView.setEnabled(true);
				thisDialog.progressBar.setIncrease(2);
				thisDialog.updateButtonState();
			}
		}

        @Override
        public void onCancelled()
        {
            if (dialogRef == null)
            {
                return;
            }

            WebEmgDialog thisDialog = dialogRef.get();
            // Acts only while this task is still the dialog's current one, so a replaced task
            // cannot hide the cover of a newer one.
            if (thisDialog == null || thisDialog.typeTask != this)
            {
                return;
            }

            thisDialog.typeTask = null;
            if (thisDialog.coverView != null)
            {
                thisDialog.coverView.hide(true);
            }

            if (thisDialog.isLoadFinished())
            {
                thisDialog.recyclerView.setEnabled(true);
                thisDialog.progressBar.setIncrease(2);
				thisDialog.updateButtonState();
            }
        }
    }

    public void updateEmptyView()
    {
        if (emptyView == null)
        {
            return;
        }

		if (isLocked)
        {
			emptyView.setVisibility(View.GONE);
            return;
        }

		if (imageUrls == null || imageUrls.isEmpty())
        {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

		// Runs the same WebEmgDialog$31 recount that checkLoadState runs inline, but through
		// executeTask.
		executeTask(new WebEmgDialog$31(this));
    }

	/**
	 * Does nothing when the adapter is already in the requested mode, so repeated calls do not
	 * replay the animations. Entering select mode shows the checked-of-total count and the check
	 * button in place of the filter and refresh buttons; leaving reverses the swap.
	 */
	public void setSelectMode(final int position, final boolean isSelectable)
    {
		if (gridAdapter == null)
		{
			return;
		}
		if (isSelectable == gridAdapter.isSelectMode)
        {
            return;
        }

		gridAdapter.setSelectMode(position, isSelectable);
        updateButtonState();

		if (isSelectable)
        {
			if (countView != null)
            {
				countView.setText(MainUtil.getCountText(gridAdapter.checkedCount, gridAdapter.getImageCount()));
			}
			if (checkButton != null)
            {
                checkButton.setCheck(gridAdapter.isAllChecked(), true);
            }
			if (filterButton != null)
			{
				MainUtil.startIconAnim(context, filterButton, R.anim.ic_scale_out, true);
			}
			if (refreshButton != null)
			{
				MainUtil.startIconAnim(context, refreshButton, R.anim.ic_rotate_out, true);
			}
			if (countView != null)
            {
				MainUtil.startIconAnim(context, countView, R.anim.ic_scale_in, false);
			}
			if (checkButton != null)
            {
				MainUtil.startIconAnim(context, checkButton, R.anim.ic_rotate_in, false);
			}
		}
		else
        {
			if (filterButton != null)
			{
				MainUtil.startIconAnim(context, filterButton, R.anim.ic_scale_in, false);
			}
			if (refreshButton != null)
			{
				MainUtil.startIconAnim(context, refreshButton, R.anim.ic_rotate_in, false);
			}
			if (countView != null)
            {
				MainUtil.startIconAnim(context, countView, R.anim.ic_scale_out, true);
			}
			if (checkButton != null)
            {
				MainUtil.startIconAnim(context, checkButton, R.anim.ic_rotate_out, true);
			}
		}
	}

    /**
     * Like showDownZip and showCreateAlbum, it opens nothing while another child dialog is set. An
     * empty url or album name gives the invalid_url toast, and an empty list gives no_image. The
     * url argument is only checked, while the dialog receives currentUrl.
     */
    public void showDownList(final String url, final String initAlbum, final List<String> urlList)
    {
        if (activity == null || isDialogShowing())
        {
            return;
        }
        if (downListDialog != null)
        {
            downListDialog.dismiss();
            downListDialog = null;
        }

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(initAlbum))
        {
            MainUtil.showToast(context, R.string.invalid_url);
            return;
        }
        if (urlList == null || urlList.isEmpty())
        {
            MainUtil.showToast(context, R.string.no_image);
            return;
        }

        // On confirm, select mode is left before the listener gets the chosen items, so the grid
        // is back to normal whatever the listener does.
        downListDialog = new DialogDownList(activity, initAlbum, urlList, currentUrl, items -> {
            setSelectMode(-1, false);
            if (imgListener != null)
            {
                imgListener.onDownList(initAlbum, items);
            }
        });
        // Clearing the field on dismiss lets isDialogShowing turn false so the next child dialog
        // can open.
        downListDialog.setOnDismissListener(dialog -> downListDialog = null);
    }

    public void showDownZip(final String url, final String initAlbum, final List<String> urlList)
    {
        if (activity == null || isDialogShowing())
        {
            return;
        }
        if (downZipDialog != null)
        {
            downZipDialog.dismiss();
            downZipDialog = null;
        }

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(initAlbum))
        {
            MainUtil.showToast(context, R.string.invalid_url);
            return;
        }
        if (urlList == null || urlList.isEmpty())
        {
            MainUtil.showToast(context, R.string.no_image);
            return;
        }

        // Here the listener receives the album name that DialogDownZip returns, not initAlbum.
        downZipDialog = new DialogDownZip(activity, initAlbum, urlList, currentUrl, (albumName, items) -> {
                setSelectMode(-1, false);
                if (imgListener != null)
                {
                    imgListener.onDownZip(albumName, items);
                }
        });
        downZipDialog.setOnDismissListener(dialog ->
                downZipDialog = null);
    }

    public void showCreateAlbum(final String url, final String initAlbum, final List<String> urlList)
    {
        if (activity == null || isDialogShowing())
        {
            return;
        }
        if (createAlbumDialog != null)
        {
            createAlbumDialog.dismiss();
            createAlbumDialog = null;
        }

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(initAlbum))
        {
            MainUtil.showToast(context, R.string.invalid_url);
            return;
        }
        if (urlList == null || urlList.isEmpty())
        {
            MainUtil.showToast(context, R.string.no_image);
            return;
        }

        createAlbumDialog = new DialogCreateAlbum(activity, initAlbum, urlList, currentUrl,
                new AlbumAction());
        createAlbumDialog.setOnDismissListener(dialog -> createAlbumDialog = null);
    }

    // Sets the column count to the smallest one whose item size fits and returns that item size
    public int calcColumnCount()
    {
        android.graphics.Point sizeItem = MainUtil.getScreenSize(activity);
        int width = sizeItem == null ? 0 : sizeItem.x;

        columnCount = 3;
        // Three columns have four gaps, and each added column adds one gap. With a width of 1080,
        // gridSpace 4 and gridMaxSize 300: (1080 - 16) / 3 = 354 is too large, so four columns
        // give (1080 - 20) / 4 = 265, which is returned.
        int itemSizeNew = (width - 4 * MainApp.gridSpace) / 3;
        while (itemSizeNew > MainApp.gridMaxSize)
        {
            int oldSpan = columnCount;
            columnCount = oldSpan + 1;
            itemSizeNew = (width - ((oldSpan + 2) * MainApp.gridSpace)) / columnCount;
        }
        return itemSizeNew;
    }

	/**
	 * True while any of the five child dialog fields is set; each is cleared by its dismiss
	 * listener or by releaseResources(true).
	 */
	public boolean isDialogShowing()
    {
        if (confirmDialog != null)return true;
        if (imageTypeDialog != null) return true;
		if (downListDialog != null) return true;
        if (downZipDialog != null) return true;
        return createAlbumDialog != null;
    }

    public void dismissConfirm()
    {
        if (confirmDialog != null)
        {
            confirmDialog.dismiss();
			confirmDialog = null;
        }
    }

    /**
     * Does for DialogCreateAlbum what the lambdas in showDownList and showDownZip do: leave select
     * mode, then forward the items.
     */
    public class AlbumAction implements DialogCreateAlbum.CreateAlbumListener
    {
        @Override
        public void onCreateAlbum(String albumName, List<String> items)
        {
            setSelectMode(-1, false);
            if (imgListener != null)
            {
                imgListener.onCreateAlbum(albumName, items);
            }
        }
    }

    /**
     * true stops everything the dialog owns: every child dialog, the filter task, emgTask and both
     * loaders. false only saves the current image type into sortMode, which onRefresh later
     * compares with the preference.
     */
    public void releaseResources(boolean isFinal)
	{
        if (isFinal)
        {
            dismissConfirm();

			if (imageTypeDialog != null)
            {
				imageTypeDialog.dismiss();
				imageTypeDialog = null;
			}

			if (downListDialog != null)
            {
				downListDialog.dismiss();
				downListDialog = null;
			}

            if (downZipDialog != null)
            {
                downZipDialog.dismiss();
                downZipDialog = null;
            }

            if (createAlbumDialog != null)
            {
                createAlbumDialog.dismiss();
                createAlbumDialog = null;
            }

            if (typeTask != null)
            {
                typeTask.cancelled = true;
            }
            typeTask = null;

			if (emgTask != null)
            {
				emgTask.release();
				emgTask = null;
			}

            if (prevLoad != null)
            {
                prevLoad.release();
                prevLoad = null;
            }

            if (loadTask != null)
            {
                loadTask.release();
                loadTask = null;
            }
        }
		else
        {
			sortMode = PrefAlbum.imageType;
        }
    }
}
