package com.mycompany.app.web;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mycompany.app.data.book.DataBookJava;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickControl;
import com.mycompany.app.quick.QuickView;
import com.mycompany.app.view.MyWebBody;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The web view of one tab. It remembers the tab it belongs to (back index), the address and host of
 * the page it shows (back url and host) and whether a page is loading; the frame that holds it is
 * its back frame.
 */
public class WebNestView extends WebView {
    /**
     * Hears the browser screen's page events from its web view: notice taps, a page loaded,
     * pulls and swipes, an address about to load and the progress.
     */
    public interface WebViewListener {
        void onNotiSettingClick(int type);

        void onNotiAdvancedClick();

        void onPageLoaded(int type);

        boolean canPullRefresh();

        boolean onPullTouch(float x, float y, int action);

        void onPageSwipe();

        void onUrlLoad(String url);

        void onProgressChanged(int progress);

        void onCleanCount(int count);
    }

    /**
     * Hears when the state of a page (its bundle) is saved or restored.
     */
    public interface WebBundleListener {
        void onSaved();
    }

    /**
     * Hears when the page goes back in its history.
     */
    public interface WebBackListener {
        void onWebBack();
    }

    /**
     * Hears when the page slide to another page has ended.
     */
    public interface WebAnimListener {
        void onAnimEnd(int page, boolean anim);
    }

    /**
     * The Quick Access page shown in the web view asks the screen for its actions and state.
     */
    public interface WebQuickListener {
        void onQuickOpen(QuickAdapter.QuickItem item, boolean newTab);

        void onQuickHeader(View anchor);

        void onQuickAction(int type, String url);

        boolean isMultiWindow();

        boolean isFullScreen();

        void onSearchDismiss();

        void onNewsLoad();

        boolean isQuickHidden();

        boolean isNewsLoading();

        void onQuickEdit(QuickAdapter.QuickItem item);

        boolean isNewsTranslating();

        void onNewsRefresh();

        void onShortcutUpdate();

        void onQuickLongClick(QuickAdapter.QuickItem item);

        MyWebBody getWebBody();

        void onTabList();

        void onNewsTranslate(List list);

        int getNewsPage();

        void onQuickControl(boolean isShow);

        void onQuickContext(int xPos, int yPos, int contentWidth, String anchor, int zoom);

        void onQuickMenu(QuickAdapter.QuickItem item, int position);

        void onQuickSetting();

        void onQuickScrollTop();

        void onQuickScrollEnd();
    }

    public Handler handler;
    public int backIndex;
    public String backUrl;
    public String backHost;
    // The page in view came over https (set with backUrl as a page loads); the translation bar
    // warns on a plain-http page
    public boolean isSecure;
    public boolean webLoading;
    public boolean deskMode;
    public boolean shortcutPage;
    public boolean isClosed;
    public String pageError;
    public boolean errorDone;
    public WebSslView sslView;
    public SslErrorHandler sslHandler;
    public SslError sslError;
    public boolean crashMode;
    public WebCrashView crashView;
    public String crashPendingUrl;
    public int savedX;
    public int savedY;
    // The vertical extent and range of the page, for the scroll bars
    public int scrollExtent;
    public int scrollRange;
    // The Quick Access grid laid over the view while it shows the quick access page, and what it
    // reports to (set by the screen)
    public QuickView quickView;
    public WebQuickListener quickListener;
    // The control layer of the quick grid the screen attached (null while none is)
    public QuickControl quickControl;
    // The progress of the news load of the quick grid (setNewsProgress)
    public int newsProgress;
    // A long-press on the page turned to selecting its text (WebViewActivity$645, $646)
    public boolean mTextSelMode;
    // The touch of a sheet's swipe (DialogWebView): scrolled up-down or sideways, sideways at its
    // end, and taken by a back/forward swipe; cleared when a touch starts.
    public boolean vertScrolled;
    public boolean horiScrolled;
    public boolean horiScrollEnd;
    public boolean swipeLocked;

    // Hears the page events of the view (nothing in the build sets one)
    public WebViewListener mListener;
    // The clean request a page load stores (updateAds) and the clean runner ($24$1$1) takes: the
    // page's address, host and domain, a full clean (the rules, even on a find-list page), a check
    // of the document part with its flag, and the find-list pages; mCleaning while a run is on
    public boolean mCleanFull;
    public String mCleanUrl;
    public String mCleanDomain;
    public String mCleanHost;
    public boolean mCleanDoc;
    public boolean mCleanDocFlag;
    public String mFndUrls;
    public boolean mCleaning;
    // The page whose document part is being checked (the page's android.onCheckHtml answers it)
    public String mDocUrl;
    public String mDocHost;
    public boolean mDocFlag;

    public WebNestView(Context context) {
        super(context);
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final int getBackIndex() {
        return backIndex;
    }

    public final String getBackUrl() {
        return backUrl;
    }

    public final String getBackHost() {
        return backHost;
    }

    /**
     * The host follows the url; an empty url clears both.
     */
    public final void setQuickControl(QuickControl control) {
        quickControl = control;
    }

    public final void setBackUrl(String url) {
        backUrl = url;
        backHost = TextUtils.isEmpty(url) ? null : MainUtil.getHost(url);
        isSecure = url != null && url.startsWith("https://");
    }

    public final void setWebLoading(boolean loading) {
        webLoading = loading;
    }

    /**
     * The frame this view was added to, or null while it is not in a frame.
     */
    public final WebNestFrame getBackFrame() {
        if (getParent() instanceof WebNestFrame) {
            return (WebNestFrame) getParent();
        }
        return null;
    }

    /**
     * The vertical scroll offset of the page.
     */
    public final int getScrollTop() {
        return computeVerticalScrollOffset();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollExtent = computeVerticalScrollExtent();
        scrollRange = computeVerticalScrollRange();
        if (t != oldt) {
            vertScrolled = true;
        }
        if (l != oldl) {
            horiScrolled = true;
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        horiScrollEnd = clampedX;
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        if (event != null && event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
            vertScrolled = false;
            horiScrolled = false;
            horiScrollEnd = false;
            swipeLocked = false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The visit into the history: the page title, else the host, as its title; keepTime leaves
     * the time of an existing row.
     */
    public final void addHistory(String url, String host, boolean keepTime) {
        String title = getTitle();
        if (TextUtils.isEmpty(title)) {
            title = host;
        }
        com.mycompany.app.db.book.DbBookHistory.addHistory(getContext(), url, title, null, keepTime,
                PrefSync.secretMode);
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        scrollExtent = computeVerticalScrollExtent();
        scrollRange = computeVerticalScrollRange();
    }

    public final boolean isReleased() {
        return isClosed;
    }

    /**
     * Whether the page is scrolled down from its top.
     */
    public final boolean isScrolled() {
        return getScrollY() > 0;
    }

    /**
     * The filter rules that clean the pages of the screen this view is on, or null.
     */
    public final WebClean getClean() {
        if (getContext() instanceof WebViewActivity) {
            return ((WebViewActivity) getContext()).webClean;
        }
        return null;
    }

    /**
     * Stores the clean request of the page url (of host) and starts the clean ($24), which takes it
     * off the UI thread; with full the page gets the filter rules even when it is a find-list page.
     */
    public final void updateAds(String url, String host, boolean full) {
        if (isClosed || handler == null || TextUtils.isEmpty(url)) {
            return;
        }
        mCleanUrl = url;
        mCleanHost = host;
        mCleanDomain = MainUtil.getDomain(host);
        mCleanFull = full;
        handler.post(new WebNestView$24(this));
    }

    /**
     * The host of url, as the clean compares it with the page's host.
     */
    public final String getUrlHost(String url) {
        return MainUtil.getHost(url);
    }

    /**
     * Marks the document part of the page url as checked: no check of it is pending.
     */
    public final void setDocChecked(String url) {
        mDocUrl = null;
        mDocHost = null;
        mDocFlag = false;
    }

    /**
     * Loads the url, with the extra request headers when there are any. An empty url is ignored.
     */
    public final void loadPageUrl(String url, Map<String, String> headers) {
        if (isClosed || TextUtils.isEmpty(url)) {
            return;
        }
        setBackUrl(url);
        showQuickView(WebViewActivity.SHORTCUT_URL.equals(url));
        setEnableJs(!DataBookJava.getInstance(getContext()).hasUrl(url));
        if (headers != null && !headers.isEmpty()) {
            loadUrl(url, headers);
        } else {
            loadUrl(url);
        }
    }

    /**
     * The error of the page load shown on this view, or null for none.
     */
    public final void setPageError(String error) {
        pageError = error;
    }

    /**
     * Hands the SSL error of the page to the error view over it; the answer goes to handler.
     */
    public final void showSslError(SslErrorHandler handler, SslError error) {
        sslHandler = null;
        sslError = null;
        if (sslView != null) {
            sslView.show(handler, error);
        }
    }

    /**
     * Empties the page: loading stops, the page becomes blank and its history is dropped.
     */
    public final void clearContent() {
        MainUtil.clearWebView(this);
    }

    public final boolean isDeskMode() {
        return deskMode;
    }

    public final void setDeskMode(boolean desk) {
        deskMode = desk;
    }

    /**
     * Images of the pages this view loads are left out (menu code 6, PrefZone.hideImage) or shown.
     */
    public final void setHideImage(boolean hide) {
        WebSettings settings = getSettings();
        settings.setLoadsImagesAutomatically(!hide);
        settings.setBlockNetworkImage(hide);
    }

    /**
     * The scroll position of the page this view shows again.
     */
    public final void setSavedPos(int x, int y) {
        savedX = x;
        savedY = y;
    }

    /**
     * A page loads in this view after a crash: the crash view hides.
     */
    public final void clearCrash() {
        crashMode = false;
        crashPendingUrl = null;
        if (crashView != null) {
            crashView.setVisibility(GONE);
        }
    }

    /**
     * Loads the url again after a crash: the crash view hides and the page loads.
     */
    public final void reloadUrl(String url) {
        clearCrash();
        loadPageUrl(url, null);
    }

    /**
     * Writes the state of this view (saveState) for the tab at index to files/.tab/tabKey, with
     * the tab's url, then tells listener.
     */
    public final void saveBundle(int index, String url, String tabKey, WebBundleListener listener) {
        if (!isClosed && !TextUtils.isEmpty(tabKey)) {
            Bundle bundle = new Bundle();
            saveState(bundle);
            bundle.putInt("index", index);
            bundle.putString("url", url);
            Parcel parcel = Parcel.obtain();
            try {
                bundle.writeToParcel(parcel, 0);
                File dir = new File(getContext().getFilesDir(), ".tab");
                if (dir.isDirectory() || dir.mkdirs()) {
                    try (FileOutputStream out = new FileOutputStream(new File(dir, tabKey))) {
                        out.write(parcel.marshall());
                    }
                }
            } catch (Exception e) {
                // the state is not kept; the tab loads its url again
            } finally {
                parcel.recycle();
            }
        }
        if (listener != null) {
            listener.onSaved();
        }
    }

    /**
     * Pauses the page while the view is hidden or its screen is in the background; onResume
     * resumes it.
     */
    public final void pauseWeb() {
        onPause();
    }

    /**
     * Stops the page and frees the view; it loads nothing afterwards.
     */
    public final void release() {
        if (isClosed) {
            return;
        }
        isClosed = true;
        handler = null;
        stopLoading();
        MainUtil.removeFromParent(this);
        destroy();
    }

    /**
     * Turns JavaScript of this view on or off; the site list DataBookJava holds the sites with it
     * off (loadPageUrl follows it, DialogSetJava changes it).
     */
    public final void setEnableJs(boolean enable) {
        if (isClosed) {
            return;
        }
        getSettings().setJavaScriptEnabled(enable);
    }

    /**
     * Applies the cookie settings to this tab: PrefWeb.mCookieType for cookies and mThirdType for
     * third-party cookies, each 0 allow, 1 block, 2 block in secret mode.
     */
    public final void setViewCookie(Context context) {
        CookieManager manager = MainApp.getCookieManager(context);
        if (manager == null || isClosed) {
            return;
        }
        boolean secret = PrefSync.secretMode;
        manager.setAcceptCookie(PrefWeb.mCookieType == 0 || (PrefWeb.mCookieType == 2 && !secret));
        manager.setAcceptThirdPartyCookies(this, PrefWeb.mThirdType == 0 || (PrefWeb.mThirdType == 2 && !secret));
    }

    /**
     * News items read before the load ends are shown in the Quick Access grid.
     */
    public final void setNewsPrepared(java.util.List list) {
        if (quickView != null && quickView.adapter != null && list != null) {
            quickView.adapter.setNews(list, false);
        }
    }

    /**
     * The progress of the news load the screen reports (WebViewActivity$461).
     */
    public final void setNewsProgress(int progress) {
        newsProgress = progress;
    }

    /**
     * A translation of the news titles ended ($463): when it loaded, the news rows are drawn again.
     */
    public final void setTransLoaded(boolean loaded) {
        if (loaded && quickView != null && quickView.adapter != null) {
            quickView.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Where the translation of the news titles starts ($463): the place in the news of the first
     * news row in sight, 0 while the quick items are in sight.
     */
    public final int getTransPos() {
        if (quickView == null || quickView.adapter == null) {
            return 0;
        }
        QuickAdapter.QuickItem item = quickView.adapter.getItem(quickView.manager.findFirstVisibleItemPosition());
        return item != null && item.type >= 5 ? item.position : 0;
    }

    /**
     * Shows the Quick Access grid over the page, with the stored items read again, or hides it.
     */
    public final void showQuickView(boolean show) {
        if (!show) {
            if (quickView != null) {
                quickView.setVisibility(GONE);
            }
            return;
        }
        if (quickView == null) {
            quickView = new QuickView(getContext());
            addView(quickView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0));
        }
        quickView.quickListener = quickListener;
        quickView.setVisibility(VISIBLE);
        quickView.loadList();
    }

    // Downloads of this page: the addresses saved and the ones whose save failed (the download
    // dialog marks its list with them, DialogDownUrl$27), and the page's video items
    public final List<String> downDone = new ArrayList<>();
    public final List<String> downFail = new ArrayList<>();
    public List<WebViewActivity.FaceItem> pubList;

    public final List<String> getDownloaded() {
        return downDone;
    }

    public final List<String> getDownFail() {
        return downFail;
    }

    /**
     * Marks url as downloaded; queued: handed to the download service, which may still fail it.
     */
    public final void addDownUrl(String url, boolean queued) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        downFail.remove(url);
        if (!downDone.contains(url)) {
            downDone.add(url);
        }
    }

    /**
     * Marks url as failed.
     */
    public final void removeDownUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        downDone.remove(url);
        if (!downFail.contains(url)) {
            downFail.add(url);
        }
    }

    /**
     * The video items of the page that the download dialog lists.
     */
    public final List<WebViewActivity.FaceItem> getPubList() {
        return pubList;
    }

    /**
     * The video item of the page with address url; null when there is none.
     */
    public final WebViewActivity.FaceItem findVideo(String url) {
        if (pubList == null || url == null) {
            return null;
        }
        for (WebViewActivity.FaceItem item : pubList) {
            if (item != null && url.equals(item.url)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The poster (thumbnail) address of a video item of the page.
     */
    public final String getPosterUrl(WebViewActivity.FaceItem item) {
        return item == null ? null : item.thumbUrl;
    }

    // The video the download takes (the first found on the page), whether the page has videos
    // (pubList), and whether the video icon was checked for them (WebViewActivity.checkVideo)
    public String videoData;
    public boolean videoFound;
    public boolean videoChecked;

    public final String getDownVideo() {
        return videoData;
    }

    /**
     * The addresses of the page's videos.
     */
    public final List<String> getDownList() {
        if (pubList == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (WebViewActivity.FaceItem item : pubList) {
            if (item != null) {
                list.add(item.url);
            }
        }
        return list;
    }

    /**
     * The place of the page's video with address url in pubList; -1 when there is none.
     */
    public final int getVideoIndex(String url) {
        WebViewActivity.FaceItem item = findVideo(url);
        return item == null ? -1 : pubList.indexOf(item);
    }

    /**
     * The page a video at index was found on: the view's page (a page start clears the list).
     */
    public final String getVideoPage(int index) {
        if (pubList == null || index < 0 || index >= pubList.size()) {
            return null;
        }
        return getUrl();
    }

    public final String getVideoThumb(int index) {
        if (pubList == null || index < 0 || index >= pubList.size()) {
            return null;
        }
        return getPosterUrl(pubList.get(index));
    }

    // A link handed to the view (WebNestView$19), and the bar heights of the screen the view shows
    // under (the popup overlay)
    public String linkUrl;
    public int topBarHeight;
    public int botBarHeight;

    /**
     * The task runs on the view after what is already queued on it.
     */
    public final void queueTask(Runnable task) {
        if (task != null) {
            post(task);
        }
    }

    public final void setBarHeight(int top, int bottom) {
        topBarHeight = top;
        botBarHeight = bottom;
    }

    /**
     * The page loads again.
     */
    public final void reloadPage() {
        if (!isClosed) {
            reload();
        }
    }

    /**
     * Autofill of the page's fields: off (no), or as the system decides.
     */
    public final void setNoAutofill(boolean no) {
        setImportantForAutofill(no ? View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
                : View.IMPORTANT_FOR_AUTOFILL_AUTO);
    }

    // the page html the page script last reported, and its address (or id)
    public String viewUrl;
    public String viewHtml;

    /**
     * Keeps the html the page script reported for the address; called on the script bridge thread.
     */
    public final void setViewHtml(String url, String html) {
        viewUrl = url;
        viewHtml = html;
    }

    // whether ad blocking applies to this view's page (false on pages MainUtil.isNoBlockUrl lets through)
    public boolean blockAdBlock;

    public void setBlockAdBlock(boolean block) {
        blockAdBlock = block;
    }

    // The record of the page the view shows (saveRecord): its address and title; savedX and
    // savedY hold its scroll position
    public String recordUrl;
    public String recordTitle;

    /**
     * The state of the page as it starts, ends or moves in its history (the page clients run it
     * on their executor, so no WebView call is made): index, when not -1, is the tab the view
     * stands at (backIndex); with update a given url becomes backUrl with its host.
     */
    public final void setLoadState(boolean update, int index, String url) {
        if (index != -1) {
            backIndex = index;
        }
        if (update && !TextUtils.isEmpty(url)) {
            setBackUrl(url);
        }
    }

    /**
     * Keeps the record of the page the view shows: its address and title and, unless keepPos
     * for the same address, the scroll position it is at now (savedX, savedY), where the page can
     * be shown again. An empty address is not kept.
     */
    public final void saveRecord(String url, String title, boolean keepPos) {
        if (isClosed || TextUtils.isEmpty(url)) {
            return;
        }
        if (!keepPos || !url.equals(recordUrl)) {
            setSavedPos(getScrollX(), getScrollY());
        }
        recordUrl = url;
        recordTitle = title;
    }
}
