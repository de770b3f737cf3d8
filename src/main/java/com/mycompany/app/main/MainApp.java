package com.mycompany.app.main;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.mycompany.app.compress.CompressDownloader;
import com.mycompany.app.data.DataAlbum;
import com.mycompany.app.data.DataCast;
import com.mycompany.app.data.DataCmp;
import com.mycompany.app.gdrive.DataGdrive;
import com.mycompany.app.data.DataNews;
import com.mycompany.app.data.DataPdf;
import com.mycompany.app.data.DataSearch;
import com.mycompany.app.data.DataTrans;
import com.mycompany.app.data.DataUrl;
import com.mycompany.app.data.book.DataBookAds;
import com.mycompany.app.data.book.DataBookAlbum;
import com.mycompany.app.data.book.DataBookBlock;
import com.mycompany.app.data.book.DataBookCmp;
import com.mycompany.app.data.book.DataBookDc;
import com.mycompany.app.data.book.DataBookDown;
import com.mycompany.app.data.book.DataBookFilter;
import com.mycompany.app.data.book.DataBookGesture;
import com.mycompany.app.data.book.DataBookHistory;
import com.mycompany.app.data.book.DataBookJava;
import com.mycompany.app.data.book.DataBookLink;
import com.mycompany.app.data.book.DataBookOver;
import com.mycompany.app.data.book.DataBookPdf;
import com.mycompany.app.data.book.DataBookPms;
import com.mycompany.app.data.book.DataBookPop;
import com.mycompany.app.data.book.DataBookRecent;
import com.mycompany.app.data.book.DataBookScript;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.data.book.DataBookTmem;
import com.mycompany.app.data.book.DataBookTrans;
import com.mycompany.app.data.book.DataBookUser;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefEditor;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSub;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.pref.PrefVideo;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.view.MyAdNative;
import com.mycompany.app.vpn.VpnSvc;
import com.mycompany.app.web.WebClean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application. It starts MainApp$1 for the start-up work, holds the shared sizes, colours and
 * flags that views read, the background executor, the per-list data caches, the download service
 * binding, VPN start and stop and the native ad gating.
 */
public class MainApp extends Application {

    // 광고 리스너
    public interface AdLocalListener {
        void onAdUpdate(MyAdNative adNative);

        void onAdChanged(MyAdNative adNative);

        void onAdFailed();

        void onAdLoaded(MyAdNative adNative);
    }

    public interface AdBusyListener {
        boolean isBusy();

        void onAdBusy(int type, boolean isResume);
    }

    // 공용 실행기
    public static ExecutorService executor;
    public static Handler mainHandler;
    public static Context sAppContext;
    public static Activity lastActivity;

    // 다크 모드: UI 와 웹 페이지는 따로 정한다
    public static boolean isDarkMode;
    public static boolean darkWeb;
    public static int darkType;

    // 다이얼로그 표시 중
    public static boolean dialogShown;
    // 화면 필터 색상 (0 은 사용 안 함)
    public static int filterColor;

    // 언어
    public static Locale appLocale;
    public static Locale userLocale;

    // 초기화 상태
    public static boolean mLibLoaded;
    public static boolean prefLoaded;
    public static boolean isResLoaded;
    public static boolean mInitDone;
    public static boolean mFirstLoad = true;
    public static boolean needRefresh;

    // 설정 화면
    public static boolean webOptionOff;
    public static int listOption;
    public static int appConfig;
    public static int viewConfig;
    public static int infoOption;
    public static Object quickCallback;
    public static Object transCache;

    // 설정값 (initConfig)
    public static int touchSlop;
    public static int smallScreenLimit;
    public static int maxImageSize;
    public static int tabDragFlags;

    // 색상 (initColors)
    public static int BUTTON_COLOR;
    public static int BUTTON_COLOR_PRESSED;
    public static int BG_PRE_COLOR;
    public static int ICON_COLOR;
    public static int ICON_COLOR_PRESS;
    public static int pressColor;
    public static int tintColor;
    public static int lineColor;
    public static int lineColorAlt;
    public static int checkLineColor;
    public static int checkedColor;
    public static int frameLineColor;
    public static int darkLineColor;
    public static int darkIconColor;
    public static int iconLineDark;
    public static int dragColor;

    // 크기 (initResources)
    public static int unitSize;
    public static int iconSize, buttonSize, itemSize, thumbSize, checkSize, imageSize, listItemSize, layoutSize;
    public static int iconWidth, smallIconSize, smallIconWidth, addrIconSize, COVER_SIZE, BUTTON_WIDTH, mFltSize;
    public static int tabWidth, castViewWidth, switchWidth, LOADING_SIZE, MAX_ICON_SIZE, thumbMax, gridMaxSize;
    public static int coverWidth, progSize, progWidth, progressSize, COVER_STYLE, COVER_STROKE, coverMask, fullSize;
    public static int barHeight, defBarHeight, barSize, itemHeight, rowHeight, buttonHeight, lineHeight, tabHeight;
    public static int bottomHeight, BOT_BAR_HEIGHT, footerHeight, TITLE_HEIGHT, searchBarHeight, clipHeight, menuHeight;
    public static int shadowHeight, progressHeight, statusHeight, statusBarHeight, topInset;
    public static int topOffset, toolbarOffset, labelOffset, barExtra, elevation, elevationSize, barElevation, buttonShadow;
    public static int padding, padSmall, smallPadding, PADDING_MEDIUM, PADDING_LARGE, padSizeLarge, paddingSize, padDefault;
    public static int paddingSub, sidePadding, PAD_SIDE, dialogPad, linePad, itemPad, PADDING_ITEM, iconPadding;
    public static int btnPadding, textPadding, innerPadding, outerPadding, framePadding, layoutPadding, PADDING_FRAME;
    public static int padVertical, editPad, bottomPadding, endPadding, paddingIcon, PADDING_LIST, gridPadding, gridSpace;
    public static int guidePadding, guideInnerPadding, boxPadding, frameBottomPadding, listPadTop, listPadBottom, PAD_TOP;
    public static int smallGap, itemGap, gapSize, gapUnit, PAD_GAP, GAP_TEXT, GAP_NORMAL, GAP_FRAME, GAP_LAYOUT;
    public static int GAP_BOTTOM, GAP_VIEW, GAP_ICON, sGapLarge, QUICK_PAD_W, QUICK_PAD_H, roundSize;
    public static int edgeMargin, sideMargin, marginLarge, marginSmall, marginSize, iconMargin, iconTop, buttonTopMargin;
    public static int endMargin, buttonMargin, itemMargin, textMargin, touchMargin, listMarginTop, listMarginBottom;
    public static int marginTop, marginBottom, frameMargin, areaMargin, ITEM_MARGIN_END, titleStart, checkPad, checkTextStart;
    public static int cornerSize, cornerRadius, buttonRadius, BG_PRE_RADIUS, dialogCorner, roundRadius, bgRadius, outlineRadius;
    public static int circleRadius, roundType, strokeWidth, borderWidth, BUTTON_BORDER, buttonInset, lineSize, dividerInset;
    public static int lineSpacing, lineGap, lineSpacingSmall, mSpacing, TEXT_SIZE;
    public static int touchGap, touchRange, edgeSize, swipeWidth, swipeMinDistance, mFlingGap, flingDistance;
    public static int areaTopBotDef, areaPortSideDef, areaLandSideDef;

    // 목록 데이터 (1, 2, 3, 13)
    public DataAlbum dataList1;
    public DataPdf dataList2;
    public DataCmp dataList3;
    public DataCast dataList13;

    // 그 밖의 데이터
    public DataSearch dataSearch;
    public DataTrans dataTrans;
    public DataUrl dataUrl;
    public DataNews dataNews;
    public DataGdrive dataGdrive;

    // 북마크 목록 데이터
    public DataBookAlbum bookAlbum;
    public DataBookPdf bookPdf;
    public DataBookCmp bookCmp;
    public DataBookHistory bookHistory;
    public DataBookAds bookAds;
    public DataBookOver bookOver;
    public DataBookPop bookPop;
    public DataBookLink bookLink;
    public DataBookBlock bookBlock;
    public DataBookDc bookDc;
    public DataBookFilter bookFilter;
    public DataBookJava bookJava;
    public DataBookTmem bookTmem;
    public DataBookTrans bookTrans;
    public DataBookPms bookPms;
    public DataBookDown bookDown;
    public DataBookSearch bookSearch;
    public DataBookUser bookUser;
    public DataBookScript bookScript;
    public DataBookRecent bookRecent;
    public DataBookGesture bookGesture;

    // 다운로드 서비스
    public MainDownSvc downSvc;
    public boolean initialized;
    public boolean downSvcBound;
    public boolean downBinding;
    public boolean downStopPending;
    public MainDownSvc.DownListListener downListListener;
    public MainDownSvc.DownBusyListener busyListener;

    // Requests handed to the service once it is connected (MainApp$12).
    public long pendingKey;
    public int pendingType;
    public String pendingUrl;
    public String pendingPath;
    public MainUri.UriItem pendingUri;
    public int pendingMode;
    public ArrayList<MainDownSvc.DownItem> pendingList;

    // Requests waiting for the executor (MainApp$8, MainApp$9).
    public String queueUrl;
    public String queuePath;
    public MainUri.UriItem queueUri;
    public int queueMode;
    public ArrayList<MainDownSvc.DownItem> queueList;

    // VPN
    public VpnSvc vpnSvc;
    public boolean vpnStarting;
    public VpnSvc.VpnSvcListener vpnListener;

    // 광고: 0 은 종료 광고, 1 은 화면 광고
    public MyAdNative adNative;
    public MyAdNative localAdNative;
    public boolean adInitDone;
    public AdLocalListener adLocalListener;
    public AdLocalListener adExitListener;
    public AdBusyListener adBusyListener;

    // 잠금 화면을 이미 확인함 (위젯 검색)
    public boolean lockChecked;
    // 화면 속 화면으로 재생 중인 주소
    public String mPipUrl;

    // 웹
    public WebClean webClean;
    public MainWebDestroy webDestroy;
    public boolean cookieFlushing;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        // The start-up runnable resets the image caches, so the loader is set up first.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new CompressDownloader(this)).build());
        // Set again by the start-up runnable once every preference is loaded.
        prefLoaded = false;
        runTask(this, new MainApp$1(this));
    }

    /**
     * When no screen of the app is visible any more, cookies are written out and the preference
     * sync is checked.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            flushCookie();
            runTask(this, new MainApp$7(this));
        }
    }

    /**
     * The app instance behind a context, or null when the context does not belong to it.
     */
    public static MainApp getApp(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof MainApp) {
            return (MainApp) context;
        }
        Context appContext = context.getApplicationContext();
        if (appContext instanceof MainApp) {
            return (MainApp) appContext;
        }
        return null;
    }

    public static ExecutorService getExecutor(Context context) {
        if (executor == null) {
            synchronized (MainApp.class) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        return executor;
    }

    // 백그라운드 실행
    public static void runTask(Context context, Runnable task) {
        if (task == null) {
            return;
        }
        getExecutor(context).execute(task);
    }

    // 메인 스레드 실행
    public static void runOnUi(Context context, Runnable task) {
        if (task == null) {
            return;
        }
        getMainHandler().post(task);
    }

    private static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (MainApp.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * Loads every preference store. Runs in MainApp$1 before anything reads a preference.
     */
    public static void initPref(Context context) {
        if (context == null) {
            return;
        }
        PrefAlbum.load(context);
        PrefEditor.load(context);
        PrefImage.load(context);
        PrefList.load(context);
        PrefMain.load(context);
        PrefPath.load(context);
        PrefPdf.load(context);
        PrefRead.load(context);
        PrefSecret.load(context);
        PrefSub.load(context);
        PrefSync.load(context);
        PrefTts.load(context);
        PrefVideo.load(context);
        PrefWeb.load(context);
        PrefZone.load(context);
        PrefZtwo.load(context);
        PrefZtri.load(context);
        prefLoaded = true;
    }

    /**
     * Creates the caches of the four file lists (album, pdf, compressed files and cast), which
     * the list screens and the search bar share through dataList1, 2, 3 and 13.
     */
    public static void initData(Context context) {
        if (getApp(context) == null) {
            return;
        }
        DataAlbum.getInstance(context);
        DataPdf.getInstance(context);
        DataCmp.getInstance(context);
        DataCast.getInstance(context);
    }

    /**
     * The start check of MainApp$1. A stored cookie choice other than "always allow" has to be
     * applied to the cookie manager, which is done on the main thread: with isStart the caller is
     * told to post that (false is returned), otherwise it is applied now.
     */
    public static boolean checkStart(MainApp app, Context context, boolean isStart) {
        if (app == null || context == null || PrefWeb.mCookieType == 0) {
            return true;
        }
        if (isStart) {
            return false;
        }
        updateCookieSetting(context);
        return true;
    }

    // 언어
    public static Locale getLocale() {
        Locale locale = appLocale;
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * userLocale is the language chosen for the app, or null to follow the system. appLocale is
     * the language in effect.
     */
    public static void updateLocale() {
        Locale locale = userLocale;
        if (locale == null) {
            Configuration config = Resources.getSystem().getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = config.getLocales().isEmpty() ? null : config.getLocales().get(0);
            } else {
                locale = config.locale;
            }
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        appLocale = locale;
    }

    private static int dp(float density, float value) {
        return Math.round(value * density);
    }

    /**
     * Values taken from the system: touch slop, the small screen limit, the largest image side and
     * the drag directions of the tab lists.
     */
    public static void initConfig(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        smallScreenLimit = dp(metrics.density, 360);
        maxImageSize = Math.max(metrics.widthPixels, metrics.heightPixels);
        tabDragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    public static void initColors(Context context) {
        BUTTON_COLOR = 0;
        BUTTON_COLOR_PRESSED = 0x1F000000;
        BG_PRE_COLOR = 0x1F000000;
        pressColor = 0x1F000000;
        ICON_COLOR = Color.BLACK;
        ICON_COLOR_PRESS = -8355712;
        tintColor = -14784824;
        lineColor = -2434342;
        lineColorAlt = -2434342;
        checkLineColor = -2434342;
        checkedColor = -14784824;
        frameLineColor = -2434342;
        darkLineColor = -2434342;
        darkIconColor = -12632257;
        iconLineDark = -12632257;
        dragColor = 0x3F2196F3;
    }

    /**
     * Every size in pixels, from its size in dp.
     */
    public static void initResources(Context context, Resources res) {
        if (res == null) {
            if (context == null) {
                return;
            }
            res = context.getResources();
        }
        float d = res.getDisplayMetrics().density;
        unitSize = dp(d, 1);

        iconSize = dp(d, 48);
        buttonSize = dp(d, 48);
        itemSize = dp(d, 40);
        thumbSize = dp(d, 72);
        checkSize = dp(d, 24);
        imageSize = dp(d, 48);
        listItemSize = dp(d, 56);
        layoutSize = dp(d, 48);
        iconWidth = dp(d, 40);
        smallIconSize = dp(d, 36);
        smallIconWidth = dp(d, 36);
        addrIconSize = dp(d, 40);
        COVER_SIZE = dp(d, 40);
        BUTTON_WIDTH = dp(d, 72);
        mFltSize = dp(d, 56);
        tabWidth = dp(d, 120);
        castViewWidth = dp(d, 200);
        switchWidth = dp(d, 52);
        LOADING_SIZE = dp(d, 40);
        MAX_ICON_SIZE = dp(d, 96);
        thumbMax = dp(d, 128);
        gridMaxSize = dp(d, 160);
        coverWidth = dp(d, 3);
        progSize = dp(d, 40);
        progWidth = dp(d, 3);
        progressSize = dp(d, 40);
        COVER_STYLE = dp(d, 40);
        COVER_STROKE = dp(d, 3);
        coverMask = dp(d, 40);
        fullSize = dp(d, 48);

        barHeight = dp(d, 56);
        defBarHeight = dp(d, 56);
        barSize = dp(d, 56);
        itemHeight = dp(d, 56);
        rowHeight = dp(d, 48);
        buttonHeight = dp(d, 48);
        lineHeight = dp(d, 48);
        tabHeight = dp(d, 40);
        bottomHeight = dp(d, 56);
        BOT_BAR_HEIGHT = dp(d, 56);
        footerHeight = dp(d, 56);
        TITLE_HEIGHT = dp(d, 56);
        searchBarHeight = dp(d, 56);
        clipHeight = dp(d, 48);
        menuHeight = dp(d, 48);
        shadowHeight = dp(d, 4);
        progressHeight = dp(d, 4);
        statusHeight = dp(d, 24);
        statusBarHeight = dp(d, 24);
        topInset = 0;
        topOffset = dp(d, 8);
        toolbarOffset = dp(d, 8);
        labelOffset = dp(d, 8);
        barExtra = dp(d, 8);
        elevation = dp(d, 4);
        elevationSize = dp(d, 6);
        barElevation = dp(d, 4);
        buttonShadow = dp(d, 2);

        padding = dp(d, 8);
        padSmall = dp(d, 4);
        smallPadding = dp(d, 6);
        PADDING_MEDIUM = dp(d, 8);
        PADDING_LARGE = dp(d, 16);
        padSizeLarge = dp(d, 24);
        paddingSize = dp(d, 12);
        padDefault = dp(d, 16);
        paddingSub = dp(d, 4);
        sidePadding = dp(d, 16);
        PAD_SIDE = dp(d, 16);
        dialogPad = dp(d, 20);
        linePad = dp(d, 16);
        itemPad = dp(d, 12);
        PADDING_ITEM = dp(d, 12);
        iconPadding = dp(d, 12);
        btnPadding = dp(d, 8);
        textPadding = dp(d, 8);
        innerPadding = dp(d, 12);
        outerPadding = dp(d, 16);
        framePadding = dp(d, 16);
        layoutPadding = dp(d, 16);
        PADDING_FRAME = dp(d, 8);
        padVertical = dp(d, 8);
        editPad = dp(d, 8);
        bottomPadding = dp(d, 8);
        endPadding = dp(d, 16);
        paddingIcon = dp(d, 8);
        PADDING_LIST = dp(d, 8);
        gridPadding = dp(d, 8);
        gridSpace = dp(d, 4);
        guidePadding = dp(d, 16);
        guideInnerPadding = dp(d, 12);
        boxPadding = dp(d, 8);
        frameBottomPadding = dp(d, 8);
        listPadTop = dp(d, 8);
        listPadBottom = dp(d, 8);
        PAD_TOP = dp(d, 8);

        smallGap = dp(d, 8);
        itemGap = dp(d, 8);
        gapSize = dp(d, 8);
        gapUnit = dp(d, 4);
        PAD_GAP = dp(d, 8);
        GAP_TEXT = dp(d, 4);
        GAP_NORMAL = dp(d, 8);
        GAP_FRAME = dp(d, 16);
        GAP_LAYOUT = dp(d, 16);
        GAP_BOTTOM = dp(d, 8);
        GAP_VIEW = dp(d, 8);
        GAP_ICON = dp(d, 8);
        sGapLarge = dp(d, 16);
        QUICK_PAD_W = dp(d, 16);
        QUICK_PAD_H = dp(d, 16);
        roundSize = dp(d, 8);

        edgeMargin = dp(d, 16);
        sideMargin = dp(d, 16);
        marginLarge = dp(d, 24);
        marginSmall = dp(d, 8);
        marginSize = dp(d, 16);
        iconMargin = dp(d, 8);
        iconTop = dp(d, 8);
        buttonTopMargin = dp(d, 8);
        endMargin = dp(d, 16);
        buttonMargin = dp(d, 8);
        itemMargin = dp(d, 8);
        textMargin = dp(d, 8);
        touchMargin = dp(d, 16);
        listMarginTop = dp(d, 8);
        listMarginBottom = dp(d, 8);
        marginTop = dp(d, 8);
        marginBottom = dp(d, 8);
        frameMargin = dp(d, 8);
        areaMargin = dp(d, 8);
        ITEM_MARGIN_END = dp(d, 16);
        titleStart = dp(d, 16);
        checkPad = dp(d, 12);
        // The text of a check row starts after the check button and its start margin.
        checkTextStart = checkPad + buttonSize;

        cornerSize = dp(d, 8);
        cornerRadius = dp(d, 12);
        buttonRadius = dp(d, 8);
        BG_PRE_RADIUS = dp(d, 8);
        dialogCorner = dp(d, 16);
        roundRadius = dp(d, 8);
        bgRadius = dp(d, 8);
        outlineRadius = dp(d, 12);
        circleRadius = dp(d, 10);
        roundType = dp(d, 8);
        strokeWidth = dp(d, 2);
        borderWidth = dp(d, 1);
        BUTTON_BORDER = dp(d, 1);
        buttonInset = dp(d, 4);
        lineSize = dp(d, 1);
        dividerInset = dp(d, 16);

        lineSpacing = dp(d, 4);
        lineGap = dp(d, 2);
        lineSpacingSmall = dp(d, 2);
        mSpacing = dp(d, 4);
        TEXT_SIZE = Math.round(14 * res.getDisplayMetrics().scaledDensity);

        touchGap = dp(d, 16);
        touchRange = dp(d, 8);
        edgeSize = dp(d, 24);
        swipeWidth = dp(d, 24);
        swipeMinDistance = dp(d, 64);
        mFlingGap = dp(d, 48);
        flingDistance = dp(d, 64);

        // Default sizes of the gesture areas (SettingGesture resets PrefZone to them).
        areaTopBotDef = dp(d, 48);
        areaPortSideDef = dp(d, 24);
        areaLandSideDef = dp(d, 32);
        isResLoaded = true;
    }

    public static NotificationManager getNotificationManager(Context context) {
        if (context == null) {
            return null;
        }
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static InputMethodManager getImm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static CookieManager getCookieManager(Context context) {
        try {
            return CookieManager.getInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Applies PrefWeb.mCookieType: 0 always allows cookies, 1 always blocks them, and 2 blocks
     * them only in secret tabs, which the web screen applies per tab.
     */
    public static void updateCookieSetting(Context context) {
        CookieManager cookieManager = getCookieManager(context);
        if (cookieManager == null) {
            return;
        }
        cookieManager.setAcceptCookie(PrefWeb.mCookieType != 1);
    }

    // 쿠키 저장
    public void flushCookie() {
        if (cookieFlushing) {
            return;
        }
        cookieFlushing = true;
        runTask(this, new MainApp$2(this));
    }

    public static WebClean getWebClean(Context context, boolean create) {
        MainApp app = getApp(context);
        if (app == null) {
            return null;
        }
        if (app.webClean == null && create) {
            app.webClean = new WebClean(app);
        }
        return app.webClean;
    }

    public static MainWebDestroy getWebDestroy(Context context) {
        MainApp app = getApp(context);
        if (app == null) {
            return null;
        }
        return app.webDestroy;
    }

    // 다운로드

    /**
     * Queues one download; it is handed to addDown on the executor.
     */
    public void startDown(String url, String path, MainUri.UriItem uriItem, boolean isPost) {
        final int mode = isPost ? 1 : 0;
        runTask(this, () -> addDown(this, url, path, uriItem, mode));
    }

    /**
     * Queues a list of downloads; it is handed to addDownList on the executor.
     */
    public void startDownList(ArrayList<MainDownSvc.DownItem> list) {
        runTask(this, () -> addDownList(this, list));
    }

    /**
     * With the service connected the download goes to it; otherwise it waits in the pending
     * fields until MainApp$12 hands it over, and the service is started.
     */
    public static void addDown(MainApp app, String url, String path, MainUri.UriItem uriItem, int mode) {
        if (app == null || url == null) {
            return;
        }
        MainDownSvc svc = app.downSvc;
        if (app.downSvcBound && !app.downBinding && svc != null) {
            svc.addDown(url, path, uriItem, mode);
            return;
        }
        app.pendingUrl = url;
        app.pendingPath = path;
        app.pendingUri = uriItem;
        app.pendingMode = mode;
        if (!app.downBinding) {
            app.startDownSvc();
        }
    }

    public static void addDownList(MainApp app, ArrayList<MainDownSvc.DownItem> list) {
        if (app == null || list == null || list.isEmpty()) {
            return;
        }
        MainDownSvc svc = app.downSvc;
        if (app.downSvcBound && !app.downBinding && svc != null) {
            svc.addDownList(list);
            return;
        }
        app.pendingList = list;
        if (!app.downBinding) {
            app.startDownSvc();
        }
    }

    /**
     * Starts a stopped download again (pending type 2), through the service when it is connected.
     */
    public void restartDown(long id) {
        MainDownSvc svc = downSvc;
        if (downSvcBound && !downBinding && svc != null) {
            svc.applyPending(2, id);
            return;
        }
        pendingKey = id;
        pendingType = 2;
        if (!downBinding) {
            startDownSvc();
        }
    }

    /**
     * Starts the download service (MainApp$10). The binding state is set first: the service
     * links itself in MainDownSvc$2 and posts MainApp$12, and a failed start resets it.
     */
    public void startDownSvc() {
        initialized = true;
        downBinding = true;
        downSvcBound = true;
        runTask(this, new MainApp$10(this));
    }

    // VPN
    public void startVpn() {
        if (vpnStarting) {
            return;
        }
        vpnStarting = true;
        runTask(this, new MainApp$13(this));
    }

    public void stopVpn() {
        runTask(this, new MainApp$15(this));
    }

    /**
     * Called by the VPN service when it starts (with itself) and when it ends (with null). The
     * returned listener reports its state back through MainApp$14.
     */
    public VpnSvc.VpnSvcListener setVpnSvc(VpnSvc svc) {
        vpnSvc = svc;
        updateVpnState();
        return new MainApp$14(this);
    }

    // The listener is told 1 while the service runs and 0 when it does not.
    public void updateVpnState() {
        vpnStarting = false;
        if (vpnListener != null) {
            vpnListener.onVpnState(vpnSvc != null ? 1 : 0);
        }
    }

    // A start that failed reports 2.
    public void onVpnFail() {
        vpnStarting = false;
        if (vpnListener != null) {
            vpnListener.onVpnState(2);
        }
    }

    // 광고

    /**
     * Paid users see no ads. Billing is not rebuilt here: it answers "not paid".
     */
    public static boolean isAdFree(Context context) {
        return false;
    }

    public static boolean isAdEnabled(Context context) {
        return context != null && !isAdFree(context);
    }

    public final boolean isAdAllowed() {
        if (!isAdEnabled(this)) {
            return false;
        }
        return adBusyListener == null || !adBusyListener.isBusy();
    }

    /**
     * Returns the native ad of the type (1 for the screen ad, 0 for the exit ad), creating it on
     * first use, and sends its events to the listener until releaseAdNative.
     */
    public static MyAdNative loadNativeAd(Activity activity, int type, AdLocalListener listener) {
        MainApp app = getApp(activity);
        if (app == null || !isAdEnabled(activity)) {
            return null;
        }
        MyAdNative ad;
        if (type == 1) {
            app.adLocalListener = listener;
            if (app.localAdNative == null) {
                app.localAdNative = new MyAdNative(activity, type, new MainApp$3(app));
            }
            ad = app.localAdNative;
        } else {
            app.adExitListener = listener;
            if (app.adNative == null) {
                app.adNative = new MyAdNative(activity, type, new MainApp$4(app));
            }
            ad = app.adNative;
        }
        return ad;
    }

    /**
     * Detaches the listener of the type. The ad itself stays and reloads in the background
     * (MainApp$3 and MainApp$4).
     */
    public static void releaseAdNative(Context context, int type) {
        MainApp app = getApp(context);
        if (app == null) {
            return;
        }
        if (type == 1) {
            app.adLocalListener = null;
        } else {
            app.adExitListener = null;
        }
    }

    public final void loadAdDelayed(final int type, long delay) {
        // A lambda, not an anonymous class: the names MainApp$N belong to the app's parts.
        getMainHandler().postDelayed(() -> {
            MyAdNative ad = type == 1 ? localAdNative : adNative;
            if (ad == null || !isAdAllowed()) {
                return;
            }
            ad.loadAd();
        }, delay);
    }
}
