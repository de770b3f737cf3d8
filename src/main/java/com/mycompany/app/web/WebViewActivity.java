package com.mycompany.app.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyAddrView;
import com.mycompany.app.view.MyBarView;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonText;
import com.mycompany.app.view.MyEditAuto;
import com.mycompany.app.view.MyFadeRelative;
import com.mycompany.app.view.MyIconView;
import com.mycompany.app.view.MyMainRelative;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyWebBody;
import com.mycompany.app.view.MyWebCoord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The browser screen, the app's launcher. The start runs in posted steps: the screen is built on
 * the main thread (WebViewActivity$3 chain) while the tabs of the database load in the background
 * (WebViewActivity$2), which then makes the web view of the current tab. When both are there
 * (onInitReady), the web view gets its clients, settings and frame (WebViewActivity$4 to $8), and
 * finishInit loads the page of the current tab. Until then drawing is held back
 * (WebViewActivity$1). On the first run the first-run pages (WebViewActivity$40) cover the screen.
 */
public class WebViewActivity extends MainActivity {
    /**
     * The Quick Access page, shown for new tabs and when no start or home page is set.
     */
    public static final String SHORTCUT_URL = "file:///android_asset/shortcut.html";

    /**
     * Items of the top and bottom bars: codes of MainConst.pageMenuTitles (2 main menu, 26 previous
     * page, 27 next page, 28 home page, 30 tab list).
     */
    public static final int[] TOP_BAR_ITEMS = {2};
    public static final int[] BOTTOM_BAR_ITEMS = {26, 27, 28, 30, 2};

    // Read by parts and never changed: a level of the start-up sequence, kept for the parts
    public static int sLevel;

    /**
     * Answers whether a new tab was added.
     */
    public interface TabAddListener {
        void onTabAdded(boolean added);
    }

    /**
     * Hears when the view of a tab is ready.
     */
    public interface TabViewListener {
        void onDone();
    }

    public Context context;
    public Context appContext;

    // Start-up hand-off: both sides set their flag under initLock, the later one goes on
    public Object initLock;
    public boolean viewReady;
    public boolean dataReady;
    public boolean initDone;
    public boolean initWaiting;
    public boolean mInitRunning;
    public boolean mStartRunning;
    public boolean refreshPending;
    /**
     * The intent the screen was started with, set once the start has taken it in; until then
     * WebViewActivity$1 holds back drawing.
     */
    public Intent initData;

    // What the starting intent asks for; WebViewActivity$2 reads and clears them
    public boolean reloadTab;
    public boolean fromIntent;
    public boolean skipUrlTab;
    public boolean restoreLast;
    public boolean noShortcut;
    public boolean keypadIntent;

    public boolean isFinished;
    public boolean isClosing;
    public boolean isStopped;

    // Tabs
    public ArrayList<WebTabAdapter.WebTabItem> tabList;
    public int tabIndex;
    public String tabState;
    public boolean isShortcut;
    public boolean shortcutChanged;
    public boolean isDesktop;

    // The page of the current tab
    public String currentUrl;
    public String pageUrl;
    public String pageHost;
    public String mInputUrl;
    public String mLoadUrl;
    public Map<String, String> mLoadHeaders;
    public String mScriptCode;
    public boolean mLoadHome;
    public boolean mStartTts;

    // The screen
    public MyMainRelative mainView;
    public MyWebCoord webCoord;
    public AppBarLayout appBar;
    public MyAddrView addrView;
    public MyEditAuto editAuto;
    public boolean editMode;
    public boolean editFocus;
    public MyBarView topBar;
    public MyBarView bottomView;
    public int[] topBarData;
    public int[] bottomBarData;
    public MyRecyclerView tabBarView;
    public WebTabBarAdapter tabBarAdapter;
    public MyWebBody webBody;
    public WebNestFrame webFrame;
    public WebNestView webView;
    public int viewWidth;
    public int viewHeight;
    public int scrollX;
    public int scrollY;
    public int progress;

    // First-run pages
    public MyFadeRelative mSplashView;
    public AppCompatTextView mSplashNotice;
    public MyButtonText mSplashApply;
    public ViewPager2 mSplashPager;
    public MyButtonImage mSplashPrev;
    public MyButtonImage mSplashNext;
    public AppCompatTextView mSplashText;
    public FrameLayout mSplashDotFrame;
    public View mSplashDot1;
    public View mSplashDot2;
    public View mSplashDot3;
    public View mSplashDot4;
    public int mSplashSize;
    public int mSplashHeight;
    // Top and bottom padding of the pager frame
    public int pagerInset;
    public ViewPager2.OnPageChangeCallback mSplashCallback;
    public boolean mIsRtl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        appContext = getApplicationContext();
        initLock = new Object();
        mIsRtl = MainUtil.isRtl(this);
        tabIndex = PrefSync.secretMode ? PrefSync.mSecretIndex : PrefSync.mNormalIndex;
        reloadTab = savedInstanceState != null;
        readIntent(getIntent());

        mainView = new MyMainRelative(this);
        setContentView(mainView);
        mainView.getViewTreeObserver().addOnPreDrawListener(new WebViewActivity$1(this, mainView));

        // The views are built on the main thread while the data loads in the background
        if (mainHandler != null) {
            mainHandler.post(new WebViewActivity$3(this));
        }
        runTask(new WebViewActivity$2(this));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent(intent);
        // Before the start has finished, WebViewActivity$2 takes the request in
        if (initData == null || webView == null) {
            return;
        }
        openIntentUrl();
    }

    @Override
    public void onResume() {
        super.onResume();
        isStopped = false;
        if (webView != null) {
            webView.onResume();
        }
        // Back from another screen the bars follow the page again
        if (initData != null) {
            refreshState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isStopped = true;
        if (webView != null) {
            webView.onPause();
        }
        if (PrefSync.secretMode) {
            PrefSync.mSecretIndex = tabIndex;
        } else {
            PrefSync.mNormalIndex = tabIndex;
        }
        runTask(new WebViewActivity$22(this));
    }

    @Override
    public void onDestroy() {
        isFinished = true;
        isClosing = true;
        if (webView != null) {
            webView.release();
            webView = null;
        }
        webFrame = null;
        tabBarAdapter = null;
        super.onDestroy();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        onBackKey();
    }

    /**
     * Back leaves the address edit first, then goes back in the page history; on the first page
     * of the tab the screen closes.
     */
    @Override
    public void onBackKey() {
        if (editMode) {
            editFocus = false;
            showEditBar(false);
            return;
        }
        if (webView != null && webView.canGoBack()) {
            goWebBack();
            return;
        }
        finish();
    }

    public final void goWebBack() {
        if (webView == null || !webView.canGoBack()) {
            return;
        }
        webView.goBack();
    }

    /**
     * Takes in what the intent asks for: a url to open in a new tab (EXTRA_PATH or the data of
     * ACTION_VIEW), a new tab from the shortcut "short_new_tab" (with the keypad for EXTRA_KEYPAD),
     * or, from the launcher, the last current tab with the start page.
     */
    public final void readIntent(Intent intent) {
        String url = null;
        if (intent != null) {
            String path = intent.getStringExtra("EXTRA_PATH");
            if ("short_new_tab".equals(path)) {
                url = getNewTabUrl();
                keypadIntent = intent.getBooleanExtra("EXTRA_KEYPAD", false);
            } else if (!TextUtils.isEmpty(path)) {
                url = path;
            } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri data = intent.getData();
                if (data != null) {
                    url = data.toString();
                }
            }
        }
        if (TextUtils.isEmpty(url)) {
            currentUrl = getStartUrl();
            restoreLast = true;
            fromIntent = false;
            return;
        }
        currentUrl = url;
        restoreLast = false;
        fromIntent = true;
    }

    /**
     * A url that came with a later intent opens in a new tab next to the current one.
     */
    public final void openIntentUrl() {
        if (!fromIntent) {
            return;
        }
        fromIntent = false;
        String url = currentUrl;
        tabIndex = addTab(getInsertIndex(false), url, null, false, false);
        showTab(tabIndex);
        if (keypadIntent) {
            keypadIntent = false;
            showEditBar(true);
        }
    }

    public final void runTask(Runnable task) {
        MainApp.runTask(context, task);
    }

    // Start-up: the main-thread chain (WebViewActivity$3)

    /**
     * Builds the screen: the top bar with the address field in the app bar, the web view's body
     * under it and the bottom bar.
     */
    public final void initMain() {
        if (mainView == null || webCoord != null) {
            return;
        }
        int barHeight = MainApp.barHeight > 0 ? MainApp.barHeight : (int) MainUtil.dpToPx(context, 48.0f);
        int backColor = MainApp.isDarkMode ? 0xFF202020 : 0xFFF8F8F8;
        int textColor = MainApp.isDarkMode ? 0xFFFFFFFF : 0xFF000000;

        bottomView = new MyBarView(this);
        bottomView.setId(R.id.web_bot_view);
        bottomView.setBackgroundColor(backColor);
        RelativeLayout.LayoutParams botParams = new RelativeLayout.LayoutParams(-1, barHeight);
        botParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainView.addView(bottomView, botParams);

        webCoord = new MyWebCoord(this);
        RelativeLayout.LayoutParams coordParams = new RelativeLayout.LayoutParams(-1, -1);
        coordParams.addRule(RelativeLayout.ABOVE, R.id.web_bot_view);
        mainView.addView(webCoord, coordParams);

        appBar = new AppBarLayout(this);
        appBar.setBackgroundColor(backColor);
        webCoord.addView(appBar, new CoordinatorLayout.LayoutParams(-1, -2));

        addrView = new MyAddrView(this);
        addrView.setGravity(Gravity.CENTER_VERTICAL);
        addrView.setBaselineAligned(false);
        addrView.setOrientation(LinearLayout.HORIZONTAL);
        addrView.setBarColor(0, 0, true, false);
        AppBarLayout.LayoutParams addrParams = new AppBarLayout.LayoutParams(-1, barHeight);
        addrParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        appBar.addView(addrView, addrParams);

        editAuto = new MyEditAuto(this);
        editAuto.setGravity(Gravity.CENTER_VERTICAL);
        editAuto.setFocusable(true);
        editAuto.setFocusableInTouchMode(true);
        editAuto.setSingleLine(true);
        editAuto.setTextDirection(View.TEXT_DIRECTION_LTR);
        editAuto.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        editAuto.setTextColor(textColor);
        editAuto.setHint(R.string.web_edit_hint);
        editAuto.setImeOptions(EditorInfo.IME_ACTION_GO | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editAuto.setSelectAllOnFocus(true);
        editAuto.setBackground(null);
        editAuto.setPadding(MainApp.padSmall, 0, MainApp.padSmall, 0);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(0, barHeight);
        editParams.weight = 1;
        addrView.addView(editAuto, editParams);

        topBar = new MyBarView(this);
        addrView.addView(topBar, new LinearLayout.LayoutParams(-2, barHeight));

        webBody = new MyWebBody(this);
        CoordinatorLayout.LayoutParams bodyParams = new CoordinatorLayout.LayoutParams(-1, -1);
        bodyParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        webCoord.addView(webBody, bodyParams);
        initLayout(false);
    }

    /**
     * The tab bar: a row of the open tabs at the place PrefWeb.tabBarPos gives (0 none, 1 and 2
     * above and below the top bar, 3 and 4 above and below the bottom bar).
     */
    public final void initTabs() {
        if (mainView == null || tabBarView != null) {
            return;
        }
        int pos = PrefWeb.tabBarPos;
        if (pos == 0) {
            return;
        }
        int tabHeight = MainApp.tabHeight > 0 ? MainApp.tabHeight : (int) MainUtil.dpToPx(context, 36.0f);
        tabBarView = new MyRecyclerView(this);
        tabBarView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tabBarView.setBackgroundColor(MainApp.isDarkMode ? 0xFF303030 : 0xFFE8E8E8);
        if (pos == 1 || pos == 2) {
            if (appBar == null) {
                return;
            }
            appBar.addView(tabBarView, pos == 1 ? 0 : appBar.getChildCount(), new AppBarLayout.LayoutParams(-1, tabHeight));
        } else if (bottomView != null) {
            // Below the bottom bar the tab row takes the bottom edge and the bar sits on it
            tabBarView.setId(View.generateViewId());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, tabHeight);
            RelativeLayout.LayoutParams botParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
            if (pos == 3) {
                params.addRule(RelativeLayout.ABOVE, R.id.web_bot_view);
                RelativeLayout.LayoutParams coordParams = (RelativeLayout.LayoutParams) webCoord.getLayoutParams();
                coordParams.addRule(RelativeLayout.ABOVE, tabBarView.getId());
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                botParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                botParams.addRule(RelativeLayout.ABOVE, tabBarView.getId());
            }
            mainView.addView(tabBarView, params);
        }
        setTabAdapter();
    }

    /**
     * Puts the items into the bars and the listeners on the bars and the address field.
     */
    public final void initBars() {
        if (topBar == null || bottomView == null || editAuto == null) {
            return;
        }
        int iconTheme = MainUtil.getIconColor(0, false);
        topBarData = TOP_BAR_ITEMS;
        bottomBarData = BOTTOM_BAR_ITEMS;
        topBar.initBar(context, topBarData, null, null, 0, false, 0, 0, false, iconTheme, 0, 0, 0);
        topBar.setListener(new WebViewActivity$73(this));
        bottomView.initBar(context, bottomBarData, null, null, 0, false, 0, 0, false, iconTheme, 0, 0, 0);
        bottomView.setListener(new WebViewActivity$74(this));
        editAuto.setEditAutoListener(new WebViewActivity$81(this));
        editAuto.setOnEditorActionListener(new WebViewActivity$82(this));
        editAuto.setOnFocusChangeListener((v, hasFocus) -> {
            editFocus = hasFocus;
            if (hasFocus != editMode) {
                showEditBar(hasFocus);
            }
        });
        updateEditBar();
    }

    /**
     * Shows or hides the system bars as the preferences ask; fullMode hides both.
     */
    public final void updateBars(boolean statusBar, boolean navBar, boolean fullMode) {
        MainUtil.setSystemBars(getWindow(), mainView, getInsetsController(), fullMode || !statusBar, fullMode || !navBar);
    }

    public static void updateBars(WebViewActivity activity) {
        activity.updateBars(PrefWeb.useStatusBar, PrefWeb.useNavBar, false);
    }

    // Start-up: the data side (WebViewActivity$2)

    /**
     * The screen takes its sizes; at the start (reload false) this makes the layout side of the
     * start ready, and the start goes on once the web view of the current tab exists too.
     */
    public final void initLayout(boolean reload) {
        updateLayout();
        if (reload || initLock == null) {
            return;
        }
        synchronized (initLock) {
            dataReady = true;
            if (!viewReady) {
                return;
            }
        }
        onInitReady(this);
    }

    /**
     * The app's resources were loaded again: the screen takes its sizes on the main thread.
     */
    public final void updateResources() {
        if (mainView != null) {
            mainView.post(this::updateLayout);
        }
    }

    public final void updateLayout() {
        if (webBody == null) {
            return;
        }
        viewWidth = webBody.getWidth();
        viewHeight = webBody.getHeight();
    }

    /**
     * Makes the web view of the current tab and its frame in the web body.
     */
    public final void initWebViews() {
        if (webBody == null) {
            return;
        }
        if (webFrame == null) {
            webFrame = new WebNestFrame(this);
            webBody.addView(webFrame, -1, -1);
        }
        if (webView == null) {
            webView = new WebNestView(this);
        }
        webView.deskMode = isDesktop;
        webView.shortcutPage = isShortcut;
    }

    /**
     * Both sides are there: the start data is taken in, drawing goes ahead and the web view gets
     * its clients and frame (WebViewActivity$4 chain).
     */
    public static void onInitReady(WebViewActivity activity) {
        if (activity.isFinished || activity.mainView == null) {
            return;
        }
        activity.initData = activity.getIntent();
        activity.mStartRunning = true;
        activity.mainView.post(new WebViewActivity$4(activity));
        activity.mainView.invalidate();
    }

    /**
     * The last step of both start chains: the current tab loads its page; on the first run the
     * first-run pages are shown over the screen.
     */
    public static void finishInit(WebViewActivity activity) {
        if (activity.isFinished || activity.webView == null) {
            return;
        }
        String url = activity.currentUrl;
        WebTabAdapter.WebTabItem item = activity.getTabItem(activity.tabIndex);
        if (TextUtils.isEmpty(url) && item != null) {
            url = item.url;
        }
        if (TextUtils.isEmpty(url)) {
            url = getStartUrl();
        }
        activity.loadWebUrl(null, url, false, null);
        if (item != null) {
            item.isNew = false;
        }
        if (activity.keypadIntent) {
            activity.keypadIntent = false;
            activity.showEditBar(true);
        }
        if (PrefSync.mSplash && activity.mainView != null) {
            activity.pagerInset = MainApp.PADDING_LARGE * 2;
            activity.mainView.post(new WebViewActivity$40(activity));
        }
    }

    public final void resetScroll() {
        scrollX = 0;
        scrollY = 0;
    }

    public final void restoreScroll(int x, int y) {
        scrollX = x;
        scrollY = y;
    }

    public final void resizeView(int width, int height) {
        if (webFrame == null || width <= 0 || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = webFrame.getLayoutParams();
        if (params != null && (params.width != width || params.height != height)) {
            params.width = width;
            params.height = height;
            webFrame.requestLayout();
        }
    }

    public final void updateView() {
        updateLayout();
    }

    /**
     * Gives the web view of the tab at index its clients.
     */
    public final void setupWebView(WebNestView view, int index) {
        if (view == null) {
            return;
        }
        view.backIndex = index;
        view.setWebViewClient(new LocalWebViewClient());
        view.setWebChromeClient(new LocalChromeClient());
    }

    /**
     * The page settings of the web view.
     */
    public final void setupWebViewNext(WebNestView view) {
        if (view == null) {
            return;
        }
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }

    /**
     * The last settings: scroll bars and the background of the page before it draws.
     */
    public static void setupWebViewLast(WebNestView view) {
        if (view == null) {
            return;
        }
        view.setVerticalScrollBarEnabled(false);
        view.setHorizontalScrollBarEnabled(false);
        view.setBackgroundColor(MainApp.isDarkMode ? 0xFF000000 : 0xFFFFFFFF);
    }

    /**
     * Puts the web view into the frame as the page of the tab at index.
     */
    public final void attachWeb(WebNestFrame frame, WebNestView view, int index) {
        if (frame == null || view == null) {
            return;
        }
        frame.addWebView(view, index);
    }

    /**
     * The bars follow the page of the current tab.
     */
    public final void prepareBars() {
        updateEditBar();
    }

    public final void prepareMenus() {
        updateNavBar(this);
    }

    /**
     * The state of the screen after a change: the address field and the buttons follow the page.
     */
    public final void refreshState() {
        updateEditBar();
        updateNavBar(this);
    }

    public static void refreshState(WebViewActivity activity, boolean reload) {
        activity.refreshState();
        if (reload && activity.webView != null) {
            activity.webView.reload();
        }
    }

    /**
     * The views of the current tab are ready; at the start this is the web side of the hand-off
     * with the main-thread chain (WebViewActivity$3).
     */
    public final void refreshViews() {
        if (tabBarAdapter != null) {
            tabBarAdapter.setTabList(tabList, tabIndex, PrefSync.secretMode, 0, 0, true);
        }
        if (!mStartRunning || initLock == null) {
            return;
        }
        mStartRunning = false;
        synchronized (initLock) {
            initWaiting = true;
            if (!initDone) {
                return;
            }
        }
        finishInit(this);
    }

    // Tabs

    public final WebTabAdapter.WebTabItem getTabItem(int index) {
        List<WebTabAdapter.WebTabItem> list = tabList;
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Where a new tab goes: right after the current tab when next is set, else at the end.
     */
    public final int getInsertIndex(boolean next) {
        int size = tabList != null ? tabList.size() : 0;
        if (next && tabIndex >= 0 && tabIndex < size) {
            return tabIndex + 1;
        }
        return size;
    }

    /**
     * Inserts a tab showing url at index and stores the new order; with group set it joins the
     * group of the current tab, with next it goes right after the current tab when index is out of
     * the list. Returns the index of the new tab.
     */
    public final int addTab(int index, String url, WebNestFrame frame, boolean group, boolean next) {
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        int size = tabList.size();
        if (index < 0 || index > size) {
            index = next ? getInsertIndex(true) : size;
        }
        WebTabAdapter.WebTabItem item = new WebTabAdapter.WebTabItem();
        item.tabId = DbBookTab.newTabId(tabList);
        item.tabKey = DbBookTab.newTabOrder(size, tabList);
        item.url = url;
        item.frame = frame;
        item.desktop = PrefWeb.desktopAll;
        if (group) {
            WebTabAdapter.WebTabItem current = getTabItem(tabIndex);
            if (current != null) {
                item.groupId = current.groupId;
            }
        }
        tabList.add(index, item);
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).position = i;
        }
        DbBookTab.insertTab(context, item, PrefSync.secretMode);
        DbBookTab.updateTabList(context, tabList);
        return index;
    }

    /**
     * The tab bar shows the tabs of the list.
     */
    public final void setTabAdapter() {
        if (mainView == null) {
            return;
        }
        // WebViewActivity$2 calls this in the background; the bar is changed on the main thread
        mainView.post(() -> {
            if (tabBarView == null || tabList == null) {
                return;
            }
            if (tabBarAdapter == null) {
                tabBarAdapter = new WebTabBarAdapter(this);
                tabBarView.setAdapter(tabBarAdapter);
            }
            tabBarAdapter.setTabList(tabList, tabIndex, PrefSync.secretMode, 0, 0, true);
        });
    }

    /**
     * Shows the tab at index in the web view and loads its page.
     */
    public final void showTab(int index) {
        WebTabAdapter.WebTabItem item = getTabItem(index);
        if (item == null || webView == null) {
            return;
        }
        tabIndex = index;
        webView.backIndex = index;
        if (webFrame != null) {
            webFrame.tabIndex = index;
        }
        loadWebUrl(null, item.url, false, null);
        if (tabBarAdapter != null) {
            tabBarAdapter.setTabList(tabList, tabIndex, PrefSync.secretMode, 0, 0, true);
        }
    }

    public static String getStartUrl() {
        if (!TextUtils.isEmpty(PrefWeb.mStartPage)) {
            return PrefWeb.mStartPage;
        }
        return SHORTCUT_URL;
    }

    public static String getHomeUrl() {
        if (!TextUtils.isEmpty(PrefWeb.mHomePage3)) {
            return PrefWeb.mHomePage3;
        }
        return SHORTCUT_URL;
    }

    public static String getNewTabUrl() {
        return SHORTCUT_URL;
    }

    /**
     * The title a tab shows: its page title, else its address; the Quick Access page by name.
     */
    public static String getTabTitle(Context context, WebTabAdapter.WebTabItem item) {
        if (item == null) {
            return null;
        }
        if (!TextUtils.isEmpty(item.title)) {
            return item.title;
        }
        if (TextUtils.isEmpty(item.url) || SHORTCUT_URL.equals(item.url)) {
            return context != null ? context.getString(R.string.quick_access) : null;
        }
        return item.url;
    }

    // Loading pages

    /**
     * What the address field submits: a script runs in the page, anything else loads as a url or
     * a search (WebViewActivity$221).
     */
    public final void openInput(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        editFocus = false;
        showEditBar(false);
        mInputUrl = text;
        if (mainView != null) {
            mainView.post(new WebViewActivity$221(this));
        }
    }

    /**
     * Loads url in the current tab. With reload the page is loaded again even when it is shown.
     */
    public final void loadWebUrl(String referer, String url, boolean reload, Map<String, String> headers) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!reload && url.equals(webView.getUrl())) {
            return;
        }
        loadInputUrl(url, headers);
    }

    /**
     * Loads the url with its headers in the current tab (WebViewActivity$225).
     */
    public final void loadInputUrl(String url, Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        currentUrl = url;
        mLoadUrl = url;
        mLoadHeaders = headers;
        setPageUrl(url);
        WebTabAdapter.WebTabItem item = getTabItem(tabIndex);
        if (item != null && !url.equals(item.url)) {
            item.url = url;
            item.title = null;
            saveTabItem(item);
        }
        new WebViewActivity$225(this).run();
    }

    public final void setPageUrl(String url) {
        pageUrl = url;
        pageHost = TextUtils.isEmpty(url) ? null : MainUtil.getHost(url);
        isShortcut = SHORTCUT_URL.equals(url);
        if (!editMode) {
            updateEditBar();
        }
    }

    /**
     * Stores the address and title of the tab in the background.
     */
    public final void saveTabItem(final WebTabAdapter.WebTabItem item) {
        if (item == null) {
            return;
        }
        final boolean secret = PrefSync.secretMode;
        runTask(() -> {
            // The row of the tab is written again with the same tab id and parent
            DbBookTab.deleteTab(context, item.tabId);
            DbBookTab.insertTab(context, item, secret);
        });
    }

    // The address field

    public final void showEditBar(boolean show) {
        editMode = show;
        if (editAuto == null) {
            return;
        }
        if (show) {
            editAuto.requestFocus();
            editAuto.selectAll();
            MainUtil.showKeyboard(context, editAuto);
        } else {
            editAuto.clearFocus();
            MainUtil.hideKeyboard(context, editAuto);
        }
        updateEditBar();
    }

    /**
     * The icons of the address bar show while its field is empty.
     */
    public final void setEditEmpty(boolean empty) {
        if (addrView != null) {
            addrView.setTextEmpty(empty);
        }
    }

    /**
     * Outside edit mode the field shows the address of the page.
     */
    public final void updateEditBar() {
        if (editAuto == null || editMode) {
            return;
        }
        String url = pageUrl;
        if (TextUtils.isEmpty(url) || SHORTCUT_URL.equals(url)) {
            editAuto.setText(null);
        } else {
            editAuto.setText(url);
        }
        setEditEmpty(TextUtils.isEmpty(editAuto.getText()));
    }

    /**
     * The bar buttons run their menu code: previous and next page, home page.
     */
    public static void onBarItemClick(WebViewActivity activity, int[] data, View view, int index) {
        if (activity == null || data == null || index < 0 || index >= data.length) {
            return;
        }
        WebNestView webView = activity.webView;
        switch (data[index]) {
            case 26:
                activity.goWebBack();
                break;
            case 27:
                if (webView != null && webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case 28:
                activity.loadWebUrl(null, getHomeUrl(), false, null);
                break;
            case 35:
                if (webView != null) {
                    webView.reload();
                }
                break;
        }
    }

    // Page callbacks

    /**
     * The back and forward buttons follow the history of the current page.
     */
    public static void updateNavBar(WebViewActivity activity) {
        WebNestView webView = activity.webView;
        if (activity.bottomView == null || webView == null) {
            return;
        }
        int[] types = activity.bottomView.iconTypes;
        MyIconView[] views = activity.bottomView.iconViews;
        if (types == null || views == null || types.length != views.length) {
            return;
        }
        for (int i = 0; i < types.length; i++) {
            if (views[i] == null) {
                continue;
            }
            if (types[i] == 26) {
                views[i].setEnabled(webView.canGoBack());
            } else if (types[i] == 27) {
                views[i].setEnabled(webView.canGoForward());
            }
        }
    }

    public static void updateProgress(WebViewActivity activity) {
        if (activity.webView == null) {
            return;
        }
        activity.progress = activity.webView.getProgress();
    }

    /**
     * Gets the callbacks of the current tab's web view: the address, title and history of the page
     * go to the tab and the screen.
     */
    public class LocalWebViewClient extends WebViewClient {
        public final WebViewActivity activity = WebViewActivity.this;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (view != webView || TextUtils.isEmpty(url)) {
                return;
            }
            webView.setWebLoading(true);
            webView.setBackUrl(url);
            setPageUrl(url);
            if (mainHandler != null) {
                mainHandler.post(new WebViewActivity$LocalWebViewClient$7(this));
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (view != webView) {
                return;
            }
            webView.setWebLoading(false);
            if (!TextUtils.isEmpty(url)) {
                webView.setBackUrl(url);
                setPageUrl(url);
            }
            if (mainHandler != null) {
                mainHandler.post(new WebViewActivity$LocalWebViewClient$7(this));
                mainHandler.post(new WebViewActivity$LocalWebViewClient$4(this));
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (view != webView) {
                return;
            }
            WebTabAdapter.WebTabItem item = getTabItem(webView.getBackIndex());
            if (item != null && !TextUtils.isEmpty(url) && !url.equals(item.url)) {
                item.url = url;
                saveTabItem(item);
            }
            if (mainHandler != null) {
                mainHandler.post(new WebViewActivity$LocalWebViewClient$4(this));
            }
        }
    }

    public class LocalChromeClient extends WebChromeClient {
        public final WebViewActivity activity = WebViewActivity.this;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (view != webView) {
                return;
            }
            updateProgress(WebViewActivity.this);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (view != webView) {
                return;
            }
            WebTabAdapter.WebTabItem item = getTabItem(webView.getBackIndex());
            if (item == null) {
                return;
            }
            item.title = title;
            item.url = view.getUrl();
            saveTabItem(item);
            if (mainHandler != null) {
                mainHandler.post(new WebViewActivity$LocalChromeClient$1(this));
            }
        }
    }

    // First-run pages

    /**
     * One page of the first-run pager per dot.
     */
    public class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 4;
        }
    }

    /**
     * The dot of the shown page is full, the others faint; the arrows hide at the ends.
     */
    public final void setSplashPage(int page) {
        View[] dots = {mSplashDot1, mSplashDot2, mSplashDot3, mSplashDot4};
        for (int i = 0; i < dots.length; i++) {
            if (dots[i] != null) {
                dots[i].setAlpha(i == page ? 1.0f : 0.3f);
            }
        }
        if (mSplashPrev != null) {
            mSplashPrev.setVisibility(page > 0 ? View.VISIBLE : View.GONE);
        }
        if (mSplashNext != null) {
            mSplashNext.setVisibility(page < 3 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The first-run pages have faded out: they leave the screen.
     */
    public final void hideFadeView() {
        if (mSplashView == null) {
            return;
        }
        if (mSplashPager != null && mSplashCallback != null) {
            mSplashPager.unregisterOnPageChangeCallback(mSplashCallback);
        }
        MainUtil.removeFromParent(mSplashView);
        mSplashView = null;
        mSplashPager = null;
        mSplashCallback = null;
    }
}
