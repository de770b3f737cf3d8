package com.mycompany.app.web;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ClipData;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.print.PrintDocumentAdapter;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.ump.ConsentForm;

import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.db.book.DbBookIcon;
import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogAdNative;
import com.mycompany.app.dialog.DialogCapture;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.dialog.DialogDeleteItem;
import com.mycompany.app.dialog.DialogDownBlob;
import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.dialog.DialogEditArea;
import com.mycompany.app.dialog.DialogEditAuth;
import com.mycompany.app.dialog.DialogEditMemo;
import com.mycompany.app.dialog.DialogGuideNoti;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.dialog.DialogMenuList;
import com.mycompany.app.dialog.DialogNewsSearch;
import com.mycompany.app.dialog.DialogOpenType;
import com.mycompany.app.dialog.DialogPassInfo;
import com.mycompany.app.dialog.DialogPermission;
import com.mycompany.app.dialog.DialogPopupMenu;
import com.mycompany.app.dialog.DialogPrintPage;
import com.mycompany.app.dialog.DialogSetCookie;
import com.mycompany.app.dialog.DialogSetDesk;
import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.dialog.DialogSetUseTts;
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.dialog.DialogTabMini;
import com.mycompany.app.dialog.DialogTabMenu;
import com.mycompany.app.dialog.DialogUpdateScript;
import com.mycompany.app.dialog.DialogUrlLink;
import com.mycompany.app.dialog.DialogWebSelect;
import com.mycompany.app.help.KeyHelper;
import com.mycompany.app.help.PayHelper;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainTxtView;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.main.MainWebDestroy;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pull.MyPullView;
import com.mycompany.app.quick.QuickNewsCustom;
import com.mycompany.app.quick.QuickSearch;
import com.mycompany.app.setting.SettingLayout;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.setting.SettingMenu;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyAddrView;
import com.mycompany.app.view.MyBarView;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonText;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditAuto;
import com.mycompany.app.view.MyEngineMenu;
import com.mycompany.app.view.MyFadeRelative;
import com.mycompany.app.view.MyFindView;
import com.mycompany.app.view.MyIconView;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyMainRelative;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyScrollBar;
import com.mycompany.app.view.MyScrollNavi;
import com.mycompany.app.view.MySnackbar;
import com.mycompany.app.view.MyWebBody;
import com.mycompany.app.view.MyWebCoord;
import com.mycompany.app.web.WebTabAdapter.WebTabItem;
import com.mycompany.app.wview.WebAreaMenu;
import com.mycompany.app.wview.WebAreaText;
import com.mycompany.app.wview.WebAreaView;
import com.mycompany.app.wview.WebDownView;
import com.mycompany.app.wview.WebFltView;
import com.mycompany.app.wview.WebMoveText;
import com.mycompany.app.wview.WebTtsView;
import com.mycompany.app.wview.WebUpView;

import java.io.File;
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
 * Beside the start the start task (WebViewActivity$57) runs in the background; each later resume
 * runs WebViewActivity$59.
 */
public class WebViewActivity extends MainActivity {
    /**
     * The Quick Access page, shown for new tabs and when no start or home page is set.
     */
    public static final String SHORTCUT_URL = "file:///android_asset/shortcut.html";

    /**
     * Sent by MainDownSvc when a download ends: EXTRA_ID, EXTRA_STATUS (3 done, 4 failed, 5 invalid,
     * 6 cancelled) and EXTRA_TYPE (the saved image's path or null).
     */
    public static final String ACTION_DOWN_STATUS = "com.mycompany.app.soulbrowser.ACTION_DOWN_STATUS";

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
        void onTabViewReady();
    }

    /**
     * Hears when going to the previous page has been done.
     */
    public interface PrevPageListener {
        void onPrevPage();
    }

    /**
     * Answers whether going back happened.
     */
    public interface PrevBackListener {
        void onBackResult(boolean done);
    }

    /**
     * Answers whether the limit of open tabs was reached.
     */
    public interface TabLimitListener {
        void onTabLimit(boolean limited);
    }

    public Context context;
    public Context appContext;

    // The filter rules that clean pages (shared by the app) and the destroyer of closed web views,
    // which waits while this screen is busy (WebViewActivity$201)
    public WebClean webClean;
    public MainWebDestroy webDestroy;
    // Takes the download service's result broadcast while the screen exists
    public EventReceiver eventReceiver;

    // The media volume set in the app, put back on resume; -1 while none was set
    public int volumeLevel = -1;
    // The speech engine while reading aloud (PrefTts.mTtsEnable) is on
    public TextToSpeech tts;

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
    // 0 while the app bar is fully expanded (set by WebViewActivity$71 once registered); the pull
    // hook reads it
    public int appBarOffset;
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

    // State that the other parts keep on the activity, typed by their use
    public static int Dn;
    public static int INIT_FLAG;
    public boolean activityClosed;
    public boolean activityPaused;
    public boolean adInitRunning;
    public boolean addrInflated;
    public int adsIconCode;
    public MyIconView adsIconTop;
    public boolean albumView;
    public int allowFlags;
    public boolean animPosted;
    public boolean appBarExpanding;
    public AppBarLayout appBarLayout;
    public String appLinkUrl;
    public static int appState;
    public boolean areaAtTouch;
    public boolean areaInitPending;
    public String areaLinkText;
    public boolean areaLocked;
    public WebAreaMenu areaMenu;
    public boolean areaMenuPending;
    public String areaResult;
    public WebAreaText areaText;
    public boolean areaTextPending;
    public int areaTextX;
    public int areaTextY;
    public boolean areaTouchPending;
    public boolean areaTouched;
    public WebAreaView areaView;
    public boolean areaViewPending;
    public boolean askAudio;
    public boolean askCamera;
    public boolean askLocation;
    public boolean askMedia;
    public boolean audioRequested;
    public DialogEditAuth authDialog;
    public boolean autoMenuPending;
    public long availMemory;
    public Bitmap backBitmap;
    public WebNestView backCloseView;
    public int backColor;
    public int backColorSet;
    public WebNestView backFrameView;
    public boolean backHandled;
    public WebTabAdapter.WebTabItem backItem;
    public boolean backLandscape;
    public WebViewActivity.PrevPageListener backListener;
    public boolean backPending;
    public boolean backRunning;
    public int backState;
    // When back at the first page last showed the press-again toast
    public long backTime;
    public WebNestView backSyncViewLate;
    public boolean barExpanding;
    public boolean barMenuPosted;
    public boolean barUpdating;
    public boolean barWebPosted;
    public WebNestFrame binFrame;
    public int binPos;
    public String blobMime;
    public String blobName;
    public long blobSize;
    public String blobUrl;
    public String blockCheckUrl;
    public int blockFlags;
    public boolean bookDeleting;
    public MyDialogBottom bottomDialog;
    public MyIconView bottomDownIcon;
    public boolean busyMain;
    public boolean busyMenu;
    public boolean busyPopup;
    public boolean busyView;
    public boolean cameraRequested;
    public boolean canGoForward;
    public SettingListAdapter captureAdapter;
    public boolean captureLong;
    public long captureMemory;
    public boolean captureScroll;
    public MyIconView castIcon;
    public boolean castStarted;
    public boolean changeFront;
    public String changeKey;
    public String checkReferer;
    public ValueCallback chooserCallback;
    public WebChromeClient.FileChooserParams chooserParams;
    public static int classMark;
    public boolean clearPending;
    public WebNestFrame closeFrame;
    public WebNestFrame closeFrameDeleted;
    public WebNestFrame closeFrameWaiting;
    public int closeIndex;
    public int closeIndexDeleted;
    public int closeIndexWaiting;
    public WebTabAdapter.WebTabItem closeItem;
    public WebViewActivity.PrevPageListener closeListener;
    public int closeMode;
    public boolean colorMode;
    public int comicButtonType;
    public int comicDetectType;
    public WebFltView comicFloatView;
    public DialogConfirm confirmDialog;
    public boolean consentFormReady;
    public int contentBottomOffset;
    public int contentHeight;
    public MyCoverView coverView;
    public String currentHost;
    public boolean darkChanged;
    public boolean darkEnabled;
    public boolean darkFlag;
    public boolean darkNav;
    public boolean darkStatus;
    public static int debugId;
    public Runnable delayRunnable;
    public String delayedLink;
    public int deleteIndex;
    public WebNestFrame deletedFrame;
    public boolean deletedIsBlock;
    public String deletedPath;
    public boolean deletingBook;
    public DialogSetDesk deskDialog;
    public WebTabAdapter.WebTabItem destroyItem;
    public WebViewActivity.PrevPageListener destroyListener;
    public boolean destroyed;
    public WebTabAdapter.WebTabItem detachItem;
    public WebViewActivity.PrevPageListener detachListener;
    public String detectedLang;
    public DialogEditAuth dialogEditAuth;
    public DialogGuideNoti dialogGuideNoti;
    public DialogPassInfo dialogPassInfo;
    public DialogPermission dialogPermission;
    public DialogSetCookie cookieDialog;
    public String dismissUrl;
    public WebViewActivity.PrevPageListener donePageListener;
    public MyDialogBottom downBottomDialog;
    public String downDisposition;
    public String downImageUrl;
    public int downIndex;
    public Intent downIntent;
    public long downLength;
    public String downLinkUrl;
    public int downNotiType;
    public String downPageUrl;
    public String downSrc;
    public boolean downSubFlag;
    public ArrayList downSubList;
    public boolean downToggle;
    public WebDownView downView;
    public String editAreaResult;
    public DialogEditMemo editMemoDialog;
    public String editedMemo;
    public String editedPath;
    public MyEngineMenu engineMenu;
    public boolean exitPending;
    public boolean exitSaveDone;
    public String fallbackTabUrl;
    public Bitmap favicon;
    public String filePath;
    public int fileTypeMask;
    public EditText findEdit;
    public String findText;
    public MyFindView findView;
    public WebNestView finishedNestView;
    public WebNestView finishedView;
    public WebFltView firstFloatView;
    public WebFltView fltView;
    public WebNestView frameCheckView;
    public boolean frameClosing;
    public boolean frameDone;
    public boolean frameLoaded;
    public boolean fromTransMenu;
    public boolean fullDialogShown;
    public boolean fullEntering;
    public boolean fullExiting;
    public DialogDeleteItem groupDeleteDialog;
    public long groupId;
    public WebTabAdapter.WebTabItem groupItem;
    public int groupStart;
    public boolean handHidePosted;
    public boolean handShowPosted;
    public boolean hasFirstRun;
    public WebNestView hiddenFrameView;
    public boolean hideKeyboardPending;
    public boolean hideNavBar;
    public boolean hideStatusBar;
    public DialogListBook historyDialog;
    public boolean hostChecked;
    public boolean htmlParsed;
    public boolean iconTaskRunning;
    public String imagePath;
    public boolean imageSaved;
    public String imageUrl;
    public int imgDialogType;
    public boolean imgLoadDone;
    public String infoExtra;
    public String infoPass;
    public String infoPath;
    public boolean infoShown;
    public String infoUser;
    public boolean initReload;
    public String initUrl;
    public boolean insetAnimating;
    public boolean insetChanged;
    public Runnable insetRunnable;
    public boolean insetShown;
    public boolean insetsAnimating;
    public boolean isActivityEnd;
    public boolean isActivityPause;
    public boolean isBackground;
    public boolean isClearing;
    public boolean isCloseTab;
    public boolean isClosed;
    public boolean isDarkTheme;
    public boolean isDragEndPending;
    public boolean isDragPending;
    public boolean isDragging;
    public boolean isExpandingBar;
    public boolean isFullScreen;
    public boolean isFullscreenMode;
    public boolean isInitializing;
    public boolean isInsetApplied;
    public boolean isLocked;
    public boolean isNavigating;
    public boolean isOpeningTab;
    public boolean isOpeningWindow;
    public boolean isPaused;
    public boolean isPopupCreating;
    public boolean isRecreating;
    public boolean isRefreshPosted;
    public boolean isRefreshTab;
    public boolean isResetTab;
    public boolean isRtl;
    public boolean isSearchFocus;
    public boolean isSettingFull;
    public boolean isSettingOpen;
    public boolean isSettingWindow;
    public boolean isSkipDelay;
    public boolean isSubLoading;
    public boolean isUpdating;
    public ItemTouchHelper itemTouchHelper;
    public JsResult jsAlertResult;
    public WebNestView jsNestView;
    public String jsUrl;
    public WebView jsWebView;
    public boolean keepBackValue;
    public boolean keepCustom;
    public boolean keepScreen;
    public boolean keepSystemBars;
    public boolean keepTab;
    public boolean keepTitle;
    public KeyHelper keyHelper;
    public boolean keyboardInit;
    public boolean keyboardShown;
    public boolean keyboardShownOnce;
    public int langCheckCount;
    public boolean langCheckOff;
    public boolean langChecking;
    public boolean lastPageNoti;
    public boolean lastPrefValue;
    public String lastUrl;
    public boolean layoutReady;
    public boolean layoutShown;
    public ArrayList limitDeleteList;
    public ArrayList limitUpdateList;
    public boolean linkMenuPending;
    public String linkUrl;
    public boolean listMode;
    public WebNestFrame liveFrame;
    public String liveUrl;
    public WebNestView liveWebView;
    public WebNestFrame loadFrame;
    public boolean loadFromHome;
    public boolean loadFromInput;
    public boolean loadFromTap;
    public boolean loadHasInvalid;
    public static int loadMarker;
    public String loadPath;
    public boolean loadShow;
    public WebNestFrame loadTabFrame;
    public boolean loadTabInit;
    public boolean loadTabKeep;
    public WebViewActivity.TabAddListener loadTabListener;
    public boolean loadTabReset;
    public boolean loadTabRestore;
    public String loadTabUrl;
    public String loadTitle;
    public boolean locationRequested;
    public boolean longHandled;
    public String longLink;
    public boolean longMenuShown;
    public boolean longPressed;
    public ActionMode mActionMode;
    public boolean mActivityStop;
    public View mAdFrame;
    public boolean mAdInitializing;
    public boolean mAdd6Confirm;
    public boolean mAdd6Focus;
    public boolean mAdd6ForceNew;
    public WebNestFrame mAdd6Frame;
    public boolean mAdd6Hist;
    public WebViewActivity.TabAddListener mAdd6Listener;
    public boolean mAdd6Preview;
    public boolean mAdd6Reused;
    public boolean mAdd6Scroll;
    public String mAdd6Url;
    public boolean mAlbumAuto;
    public int mAlbumIndex;
    public boolean mAlbumLoaded;
    public boolean mAlbumMode;
    public boolean mAlbumNext;
    public boolean mAlbumScroll;
    public String mAppDownMime;
    public String mAppDownName;
    public String mAppDownUrl;
    public boolean mAppOpened;
    public String mAreaCommand;
    public boolean mAreaScriptBusy;
    public boolean mBarExpand;
    public boolean mBarFixed;
    public boolean mBookLoading;
    public boolean mBookPending;
    public String mBookUrl;
    public MediaRouteButton mCastButton;
    public boolean mCastConnected;
    public CastContext mCastContext;
    public MyPopupMenu mChangePopup;
    public String mCheckAgent;
    public int mCheckFail;
    public String mCheckUrl;
    public boolean mCleaning;
    public boolean mClickLock;
    public boolean mDeleteRunning;
    public DialogAdNative mDialogAdNative;
    public DialogSetMsg mDialogSetMsg;
    public DialogTabMain mDialogTabMain;
    public ArrayList mDownArray;
    public String mDownBase;
    public int mDownCount;
    public String mDownDisp;
    public String mDownFileName;
    public boolean mDownFlag;
    public String mDownHeader;
    public List mDownList;
    public String mDownMeta;
    public String mDownMime;
    public String mDownName;
    public String mDownPage;
    public String mDownPath;
    public int mDownPos;
    public boolean mDownQuick;
    public String mDownReferer;
    public boolean mDownSaved;
    public long mDownSize;
    public String mDownTag;
    public ArrayList mDownTagList;
    public String mDownTitle;
    public int mDownType;
    public String mDownUrl;
    public Bitmap mDrawBitmap;
    public Canvas mDrawCanvas;
    public String mDrawKey;
    public long mDrawUid;
    public WebNestView mDrawWeb;
    public boolean mEditFocusing;
    public boolean mEditShown;
    public MyEditAuto mEditText;
    public String mFontUrl;
    public String mHost;
    public boolean mImagePopup;
    public String mImageReferer;
    public boolean mImageRunning;
    public boolean mIsExiting;
    public boolean mIsPaused;
    public boolean mKeyHidePending;
    public boolean mLandscape;
    public String mLangResult;
    public boolean mLastBottom;
    public boolean mLastSwipe;
    public boolean mLinkLong;
    public boolean mLinkPending;
    public boolean mLoadSlow;
    public String mLongHtml;
    public boolean mLongPars;
    public boolean mLongParsed;
    public String mLongSelText;
    public boolean mLongShown;
    public boolean mLongStopped;
    public String mLongText;
    public boolean mLongVideo;
    public boolean mMainMenuShown;
    public boolean mNeedReload;
    public String mNewTabPath;
    public boolean mNewsMenuShown;
    public DialogNewsSearch mNewsSearchDialog;
    public boolean mNextBottom;
    public boolean mNextReload;
    public boolean mNextSwipe;
    public boolean mNoBundle;
    public boolean mOutsideLaunch;
    public boolean mPadCheck;
    public PopupMenu mPassMenu;
    public boolean mPauseDown;
    public boolean mPendingBook;
    public boolean mPendingIcon;
    public boolean mPendingLoad;
    public Message mPopupAddMessage;
    public Message mPopupCreateMessage;
    public boolean mPopupHold;
    public String mPopupHost;
    public Message mPopupMessage;
    public boolean mPopupOpening;
    public Message mPopupSendMessage;
    public Message mPopupSetMessage;
    public WebNestView mPopupView;
    public boolean mPostDelayed;
    public Runnable mPostRunnable;
    public boolean mPrefBottom;
    public boolean mPrefReload;
    public boolean mPrefSwipe;
    public boolean mPrevLoaded;
    public String mPrevPath;
    public long mPrevTime;
    public String mPrevTitle;
    public boolean mPrevTransFlt;
    public boolean mPrevTransLogo;
    public String mPrevUrl;
    public boolean mReadChanged;
    public String mReadHtml;
    public boolean mReadIsItem;
    public boolean mReadIsNew;
    public boolean mReadPending;
    public boolean mReadPopupShown;
    public String mReadTitle;
    public String mReadUrl;
    public int mReadWidth;
    public boolean mRefreshing;
    public DialogConfirm mRestartGuide;
    public DialogSetMsg mRestartMsg;
    public boolean mRestorePending;
    public boolean mRestoreSkipped;
    public boolean mRestored;
    public boolean mRestoring;
    public boolean mRunPending;
    public Bitmap mSaveBitmap;
    public String mSaveKey;
    public long mSaveUid;
    public boolean mScriptInstalled;
    public DialogSetMsg mScriptMsgDialog;
    public String mScriptUrl;
    public boolean mScrollLock;
    public boolean mScrollLocked;
    public boolean mSelAllPending;
    public boolean mSelTextPending;
    public boolean mShortAction;
    public boolean mShortChanged;
    public String mShortPath;
    public boolean mShortRun;
    public boolean mShortRunning;
    public String mShortTitle;
    public String mShortUrl;
    public boolean mTabRefresh;
    public boolean mTabReload;
    public String mTextName;
    public String mTextPath;
    public boolean mTextRunning;
    public WebNestView mThumbWeb;
    public String mToastText;
    public boolean mTouchLock;
    public WebFltView mTransFltView;
    public View mTransLogo;
    public boolean mTransRetry;
    public String mTransText;
    public boolean mVideoDone;
    public boolean mVideoEntered;
    public boolean mVideoOpened;
    public String mVideoOrg;
    public boolean mVideoPage;
    public String mVideoPath;
    public boolean mVideoRunning;
    public boolean mZoomFix;
    public boolean mZoomShift;
    public MyBarView mainBarView;
    public View mainFrame;
    public boolean mediaIsVideo;
    public boolean mediaRequested;
    public int menuAction;
    public View menuAnchor;
    public boolean menuPending;
    public boolean menuReady;
    public SettingListAdapter modeAdapter;
    public WebMoveText moveText;
    public boolean moveTextPending;
    public int moveTextX;
    public int moveTextY;
    public DialogSetMsg msgDialog;
    public boolean nativeAdHidden;
    public boolean needAudioPerm;
    public boolean needCameraPerm;
    public boolean needExitSave;
    public boolean needLocationPerm;
    public boolean needRestore;
    public boolean needsRestart;
    public String newTabExtra;
    public WebNestFrame newTabFrame;
    public boolean newTabRunning;
    public String newTabUrl;
    public boolean newTabUtil;
    public WebNestView newTabView;
    public boolean newWindowAdding;
    public String newWindowUrl;
    public com.mycompany.app.quick.QuickNews newsLoader;
    public int newsPage;
    public int newsProgress;
    public WebViewActivity$461$1 newsRefreshRunnable;
    public boolean newsShown;
    public String nextReferer;
    public boolean nightChanged;
    public int notiCount;
    public Intent notiIntent;
    public boolean oldViewDetached;
    public boolean openCurrent;
    public WebNestFrame openFrame;
    public String openLoadUrl;
    public WebNestView openLoadView;
    public boolean openPending;
    public WebNestFrame openStepFrame;
    public int openStepIndex;
    public String openStepUrl;
    public WebNestView openStepView;
    public boolean openTabRunning;
    public String openTabUrl;
    public WebNestView openTabView;
    public DialogOpenType openTypeDialog;
    public String openUrl;
    public WebNestView openView;
    public boolean pageChanged;
    public boolean pageChecked;
    public String pageData;
    public boolean pageExtraSet;
    public boolean pageFinished;
    public String pageHtml;
    public boolean pageIsPost;
    public boolean pageLoaded;
    public boolean pageLoading;
    public String pagePath;
    public boolean pageReused;
    public int pageTabFirst;
    public int pageTabLast;
    public String pageTitle;
    public boolean pageWorking;
    public DialogPassInfo passInfoDialog;
    public String passPath;
    public String pdfTabUrl;
    public boolean pendChild;
    public WebNestFrame pendFrame;
    public boolean pendKeep;
    public WebViewActivity.TabAddListener pendListener;
    public boolean pendMark;
    public boolean pendNear;
    public boolean pendReset;
    public String pendUrl;
    public boolean pending;
    public String pendingAppList;
    public String pendingAppUri;
    public WebViewActivity.PrevBackListener pendingBackListener;
    public GeolocationPermissions.Callback pendingCallback;
    public int pendingCode;
    public int pendingDeleteCount;
    public ArrayList pendingDeleteList;
    public String pendingDownMime;
    public String pendingDownName;
    public String pendingDownUrl;
    public String pendingExtra;
    public boolean pendingFlag;
    public String pendingLink;
    public String pendingLinkUrl;
    public View pendingMenuView;
    public String pendingMessage;
    public String pendingOpenMime;
    public String pendingOpenUrl;
    public String pendingOrigin;
    public WebNestFrame pendingPrevFrame;
    public WebViewActivity.PrevPageListener pendingPrevListener;
    public String pendingPreviewTitle;
    public String pendingPreviewUrl;
    public String pendingReferer;
    public boolean pendingReload;
    public PermissionRequest pendingRequest;
    public String pendingRule;
    public boolean pendingShow;
    public Bitmap pendingTabIcon;
    public int pendingTabIndex;
    public WebTabAdapter.WebTabItem pendingTabItem;
    public ArrayList pendingTabList;
    public String pendingText;
    public String pendingTitle;
    public View pendingTransAnchor;
    public int pendingType;
    public ArrayList pendingUpdateList;
    public String pendingUrl;
    public MyDialogBottom permissionDialog;
    public int pmsAllow;
    public int pmsBlock;
    public String pmsMessage;
    public String pmsTitle;
    public String pmsUrl;
    public DialogPopupMenu popupDialog;
    public boolean popupInspect;
    public String popupReferer;
    public int popupState;
    public Message popupTransportMsg;
    public int popupType;
    public String popupUrl;
    public WebNestView popupWebView;
    public boolean postPending;
    public WebViewActivity.PrevBackListener prevBackListener;
    public boolean prevGoBack;
    public boolean prevPageEnabled;
    public WebNestFrame prevPageFrame;
    public WebViewActivity.PrevPageListener prevPageListener;
    public boolean prevReverse;
    public boolean prevRunning;
    public boolean previewBusy;
    public boolean previewPending;
    public String previewTitle;
    public String previewUrl;
    public boolean previewWaiting;
    public PrintDocumentAdapter printAdapter;
    public boolean printMode;
    public DialogPrintPage printPageDialog;
    public boolean promptAudio;
    public boolean promptCamera;
    public boolean pullLocked;
    public MyPullView pullView;
    public boolean quickBlocked;
    public boolean quickControlLoading;
    public boolean quickLoading;
    public MyPopupMenu quickMenu;
    public boolean quickMode;
    public boolean quickPage;
    public QuickSearch quickSearch;
    public boolean quickSearchActive;
    public boolean quickSearchOpen;
    public boolean quickSearchShown;
    public boolean recovering;
    public Runnable refreshRunnable;
    public boolean reloadFlag;
    public String reloadUrl;
    public boolean reqAudio;
    public boolean reqCamera;
    public boolean reqLocation;
    public boolean reqMedia;
    public String reqPass;
    public String reqPath;
    public String reqTitle;
    public String reqUser;
    public boolean resetFlag;
    public WebNestFrame resetFrame;
    public WebNestFrame resetFrameDeleted;
    public WebNestFrame resetFrameWaiting;
    public boolean resetFront;
    public WebTabItem resetItem;
    public WebTabItem resetItemStarted;
    public WebTabItem resetItemStopped;
    public String resetKey;
    public String resetUrl;
    public MyLineText restartApply;
    public DialogSetMsg restartDialog;
    public MyDialogLinear restartView;
    public int restoreScrollY;
    public WebNestFrame restoredFrame;
    public View rootLayout;
    public static int sClassState;
    public static int sInitMark;
    public static int sInitState;
    public static int sInitValue;
    public static int sLoadState;
    public static int sState;
    public static int sStaticIndex;
    public static int sStaticValue;
    public int saveAllow;
    public boolean saveAudio;
    public int saveBlock;
    public boolean saveBook;
    public boolean saveCamera;
    public File saveFile;
    public boolean saveHistory;
    public Bitmap saveIcon;
    public long saveId;
    public Bitmap saveImage;
    public boolean saveLocation;
    public boolean saveMedia;
    public String savePath;
    public String saveTitle;
    public String saveUrl;
    public boolean savedFullFlag;
    public long savedId;
    public String savedPath;
    public boolean savedSizeA;
    public boolean savingState;
    public boolean screenBusy;
    public long scriptTime;
    public long scrollCaptureMemory;
    public long scrollMemory;
    public boolean searchFocusing;
    public boolean searchMode;
    public boolean searchShown;
    public WebFltView secondFloatView;
    public boolean secretMode;
    public DialogWebSelect selectDialog;
    public String setDownMime;
    public String setDownName;
    public boolean setDownPending;
    public String setDownUrl;
    public boolean settingPosted;
    public boolean showAudio;
    public boolean showCamera;
    public boolean showLocation;
    public boolean showMedia;
    public boolean siteDetected;
    public boolean skipHistory;
    public boolean skipKeyboardInit;
    public boolean skipPopupCheck;
    public boolean skipRefresh;
    public boolean skipReload;
    public boolean skipRestorePos;
    public boolean skipSaveState;
    public WebViewActivity.PrevPageListener slideListener;
    public boolean slideReverse;
    public WebTabAdapter.WebTabItem slideTab;
    public MySnackbar snackbar;
    public boolean snsEnabled;
    public WebNestView spareView;
    public boolean specialPage;
    public WebNestView startedView;
    public boolean statusMode;
    public boolean step1AddNeed;
    public boolean step1Child;
    public boolean step1Desk;
    public WebNestFrame step1Frame;
    public int step1Height;
    public boolean step1Keep;
    public WebViewActivity.TabAddListener step1Listener;
    public boolean step1Mark;
    public boolean step1Near;
    public boolean step1Reset;
    public String step1Url;
    public int step1Width;
    public boolean step2AddNeed;
    public int step2BackColor;
    public boolean step2Child;
    public boolean step2Desk;
    public boolean step2DeskMode;
    public String step2Extra;
    public WebNestFrame step2Frame;
    public int step2Height;
    public int step2Index;
    public boolean step2Keep;
    public WebViewActivity.TabAddListener step2Listener;
    public boolean step2Mark;
    public boolean step2Near;
    public int step2PageId;
    public boolean step2Reset;
    public int step2TextColor;
    public String step2Url;
    public boolean step2Util;
    public int step2Width;
    public boolean step3AddNeed;
    public int step3BackColor;
    public boolean step3Child;
    public boolean step3Desk;
    public boolean step3DeskMode;
    public String step3Extra;
    public WebNestFrame step3Frame;
    public boolean step3FrameReused;
    public int step3Height;
    public int step3Index;
    public boolean step3Keep;
    public WebViewActivity.TabAddListener step3Listener;
    public boolean step3Mark;
    public boolean step3Near;
    public int step3PageId;
    public boolean step3Reset;
    public int step3TextColor;
    public String step3Url;
    public boolean step3Util;
    public boolean step3ViewCreated;
    public boolean step3ViewReused;
    public int step3Width;
    public int step4BackColor;
    public boolean step4Child;
    public boolean step4DeskMode;
    public String step4Extra;
    public WebNestFrame step4Frame;
    public boolean step4FrameReused;
    public int step4Index;
    public boolean step4Keep;
    public WebViewActivity.TabAddListener step4Listener;
    public boolean step4Mark;
    public boolean step4Near;
    public int step4PageId;
    public boolean step4Reset;
    public boolean step4Reused;
    public int step4TextColor;
    public String step4Url;
    public boolean step4Util;
    public boolean step4ViewReused;
    public int step5BackColor;
    public boolean step5Child;
    public String step5Extra;
    public WebNestFrame step5Frame;
    public boolean step5FrameReused;
    public boolean step5Keep;
    public WebViewActivity.TabAddListener step5Listener;
    public boolean step5Mark;
    public boolean step5Near;
    public boolean step5Reset;
    public boolean step5Reused;
    public int step5TextColor;
    public String step5Url;
    public boolean step5Util;
    public boolean step5ViewReused;
    public int step6BackColor;
    public String step6Extra;
    public WebNestFrame step6Frame;
    public boolean step6FrameReused;
    public boolean step6Keep;
    public WebViewActivity.TabAddListener step6Listener;
    public boolean step6Reset;
    public boolean step6Reused;
    public int step6TextColor;
    public String step6Url;
    public boolean step6Util;
    public boolean step6ViewReused;
    public int step7BackColor;
    public int step7TextColor;
    public int subIndex;
    public int subParentId;
    public int subPosition;
    public String subTitle;
    public int subType;
    public View subView;
    public boolean swapRunning;
    public WebNestFrame switchFrame;
    public WebViewActivity.PrevPageListener switchListener;
    public boolean tabAddFrame;
    public boolean tabAddKeep;
    public WebViewActivity.TabAddListener tabAddListener;
    public boolean tabAddPrev;
    public boolean tabBarBusy;
    public boolean tabBarChanging;
    public boolean tabBarDragging;
    public int tabBarFolderId;
    public boolean tabBarMoving;
    public boolean tabBarSettled;
    public WebNestFrame tabChangeFrame;
    public WebViewActivity.PrevPageListener tabChangeListener;
    public boolean tabChanging;
    public boolean tabClearBusy;
    public static int tabCloseIndex;
    public static int tabCloseMode;
    public int tabCount;
    public int tabDeleteIndex;
    public int tabDeleteType;
    public boolean tabLimitBusy;
    public WebViewActivity.TabLimitListener tabLimitListener;
    public boolean tabLoadBusy;
    public boolean tabLocked;
    public DialogTabMenu tabMenuDialog;
    public MyPopupMenu tabPopupMenu;
    public boolean tabSwitching;
    public WebViewActivity.TabViewListener tabViewListener;
    public boolean tabWorking;
    public WebNestFrame targetFrame;
    public int targetIndex;
    public boolean taskBusy;
    public int textColor;
    public WebFltView thirdFloatView;
    public WebTabAdapter.WebTabItem thumbItem;
    public WebNestView thumbView;
    public String title;
    public int titleIndex;
    public int titlePos;
    public MyIconView topDownIcon;
    public int topOffset;
    public boolean transAlways;
    public FrameLayout transFrame;
    public String transLang;
    public boolean transPending;
    public MyPopupMenu transPopup;
    public Message transportWindowMsg;
    public String tryAppLinkUrl;
    public DialogSetUseTts ttsDialog;
    public boolean ttsReading;
    public boolean ttsSpeaking;
    public WebTtsView ttsView;
    public WebNestFrame undoFrame;
    public boolean unsupportedPage;
    public View upView;
    public boolean upViewSet;
    public DialogUpdateScript updateScriptDialog;
    public String url;
    public String urlAudioUrl;
    public boolean urlHandled;
    public boolean urlPending;
    public boolean urlReuse;
    public int urlScrollX;
    public int urlScrollY;
    public String urlSelectedUrl;
    public boolean urlShowInOverlay;
    public boolean useFirstMode;
    public boolean videoActive;
    public boolean videoDownDone;
    public boolean videoEntering;
    public boolean videoExiting;
    public WebVideoFrame videoFrame;
    public List videoList;
    public boolean videoMenuShown;
    public boolean videoPaused;
    public boolean videoPending;
    public String videoQuery;
    public int videoType;
    public String videoUrl;
    public boolean viewBusy;
    public boolean viewsReady;
    public boolean waitPermission;
    public boolean waitingPermission;
    public ViewGroup webLayout;
    public WebNestFrame webNestFrame;
    public boolean webReady;
    public boolean webRecreating;
    public int webTabIndex;
    public boolean webWorking;
    public MyIconView youIcon;
    public boolean zoneEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result slot of voice search (WebViewActivity$356), registered before the start
        launchActivity(null, 17);
        context = this;
        appContext = getApplicationContext();
        initLock = new Object();
        mIsRtl = MainUtil.isRtl(this);
        tabIndex = PrefSync.secretMode ? PrefSync.mSecretIndex : PrefSync.mNormalIndex;
        reloadTab = savedInstanceState != null;
        readIntent(getIntent());
        webClean = MainApp.getWebClean(this, true);
        // Closed web views are destroyed through the app, also from the dialogs of this screen
        webDestroy = new MainWebDestroy(new WebViewActivity$201(this));
        MainApp app = MainApp.getApp(this);
        if (app != null) {
            app.webDestroy = webDestroy;
            // The download queue waits while this screen is busy (WebViewActivity$202)
            app.busyListener = new WebViewActivity$202(this);
        }
        eventReceiver = new EventReceiver(this);
        ContextCompat.registerReceiver(this, eventReceiver, new IntentFilter(ACTION_DOWN_STATUS),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        mainView = new MyMainRelative(this);
        setContentView(mainView);
        mainView.getViewTreeObserver().addOnPreDrawListener(new WebViewActivity$1(this, mainView));

        // The views are built on the main thread while the data loads in the background
        if (mainHandler != null) {
            mainHandler.post(new WebViewActivity$3(this));
        }
        runTask(new WebViewActivity$2(this));
        runTask(new WebViewActivity$57(this));
        registerLaunchers();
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
        // Back from another screen: volume, state of the bars, sync and speech (WebViewActivity$59)
        if (initData != null && mainHandler != null) {
            mainHandler.post(new WebViewActivity$59(this));
        }
        // Cast follows its setting: the cast framework's session and device listeners (WebViewActivity$26)
        if (mainHandler != null) {
            mainHandler.post(new WebViewActivity$26(this));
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
        // Unless the screen comes back first, the download service lets go of it (WebViewActivity$23)
        if (mainHandler != null) {
            mPauseDown = true;
            mainHandler.post(new WebViewActivity$23(this));
        }
    }

    @Override
    public void onDestroy() {
        isFinished = true;
        isClosing = true;
        if (eventReceiver != null) {
            try {
                unregisterReceiver(eventReceiver);
            } catch (Exception e) {
                // not registered
            }
            eventReceiver = null;
        }
        if (tts != null) {
            new WebViewActivity$608(this).run();
        }
        if (keyHelper != null) {
            keyHelper.release();
            keyHelper = null;
        }
        MainApp app = MainApp.getApp(this);
        if (app != null && app.webDestroy == webDestroy) {
            app.webDestroy = null;
        }
        if (app != null && app.busyListener instanceof WebViewActivity$202
                && ((WebViewActivity$202) app.busyListener).activity == this) {
            app.busyListener = null;
        }
        if (webView != null) {
            webView.release();
            webView = null;
        }
        webFrame = null;
        tabBarAdapter = null;
        removeCast();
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
        if (videoFull != null) {
            closeVideoFull();
            return;
        }
        if (editMode) {
            editFocus = false;
            showEditBar(false);
            return;
        }
        if (webView != null && webView.canGoBack()) {
            goWebBack();
            return;
        }
        // At the first page: the screen closes, with the press-twice option after a toast (PrevBackHandler)
        new PrevBackHandler(this).onBackResult(false);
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
        tabIndex = addTab(getInsertIndex(true), url, null, false, false);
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
        int textColor = MainApp.isDarkMode ? Color.WHITE : Color.BLACK;

        bottomView = new MyBarView(this);
        bottomView.setId(R.id.web_bot_view);
        bottomView.setBackgroundColor(backColor);
        RelativeLayout.LayoutParams botParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        botParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainView.addView(bottomView, botParams);

        webCoord = new MyWebCoord(this);
        // The page's touches go to the pull-to-refresh first
        webCoord.setTouchListener(new WebViewActivity$70(this));
        RelativeLayout.LayoutParams coordParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        coordParams.addRule(RelativeLayout.ABOVE, R.id.web_bot_view);
        mainView.addView(webCoord, coordParams);

        appBar = new AppBarLayout(this);
        appBar.setBackgroundColor(backColor);
        webCoord.addView(appBar, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addrView = new MyAddrView(this);
        addrView.setGravity(Gravity.CENTER_VERTICAL);
        addrView.setBaselineAligned(false);
        addrView.setOrientation(LinearLayout.HORIZONTAL);
        addrView.setBarColor(0, 0, true, false);
        AppBarLayout.LayoutParams addrParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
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
        addrView.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));

        webBody = new MyWebBody(this);
        CoordinatorLayout.LayoutParams bodyParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bodyParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        webCoord.addView(webBody, bodyParams);
        initChrome();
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
            appBar.addView(tabBarView, pos == 1 ? 0 : appBar.getChildCount(), new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        } else if (bottomView != null) {
            // Below the bottom bar the tab row takes the bottom edge and the bar sits on it
            tabBarView.setId(View.generateViewId());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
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
        topBarData = com.mycompany.app.setting.SettingLayout.readBarList(true);
        bottomBarData = com.mycompany.app.setting.SettingLayout.readBarList(false);
        topBar.initBar(context, topBarData, null, null, 0, false, 0, 0, false, iconTheme, 0, 0, 0);
        // The cast button ends the top bar in its frame (the icons $182 and $190 go before it);
        // $29 sets it up for the cast framework, and it shows while casting can go (updateCastIcon)
        com.mycompany.app.wview.WebCastView castView = new com.mycompany.app.wview.WebCastView(this);
        castView.setMovable(false);
        mCastButton = (MediaRouteButton) getLayoutInflater().inflate(R.layout.cast_icon_layout, castView, false);
        castView.addView(mCastButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        topBar.addView(castView, MainApp.layoutSize, ViewGroup.LayoutParams.MATCH_PARENT);
        updateCastIcon();
        topBar.post(new WebViewActivity$29(this));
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
        initAddrBar();
        updateEditBar();
    }

    /**
     * Hides the status and navigation bars that the full-screen settings turn off; fullMode hides both.
     */
    public final void updateBars(boolean fullStatus, boolean fullNavi, boolean fullMode) {
        MainUtil.setSystemBars(getWindow(), mainView, getInsetsController(), fullMode || fullStatus, fullMode || fullNavi);
    }

    public static void updateBars(WebViewActivity activity) {
        activity.updateBars(PrefWeb.fullStatus, PrefWeb.fullNavi, false);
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
            webBody.addView(webFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (pullView == null) {
            // Laid over the page; a finished pull reloads it
            pullView = new MyPullView(this);
            pullView.setListener(new WebViewActivity$88(this));
            webBody.addView(pullView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (webView == null) {
            webView = new WebNestView(this);
            setWebListener(webView);
        }
        webView.deskMode = isDesktop;
        MainUtil.setUserAgent(webView.getSettings(), isDesktop ? MainUtil.getDeskAgent(appContext) : com.mycompany.app.pref.PrefZtwo.agentString);
        webView.shortcutPage = isShortcut;
        initScrollBar();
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
        // The page's title and history go to the current tab
        activity.webView.backIndex = activity.tabIndex;
        if (activity.webFrame != null) {
            activity.webFrame.tabIndex = activity.tabIndex;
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
        // The purchase check (WebViewActivity$17): unpaid, the app's ad consent is asked
        activity.runTask(new WebViewActivity$17(activity));
        // The filter lists that are on are updated (WebViewActivity$211 starts MainFilterSvc)
        activity.mainView.post(new WebViewActivity$211(activity));
        // The user scripts are loaded and, when due, updated (WebViewActivity$215)
        activity.runTask(new WebViewActivity$215(activity));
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
     * Gives the web view its clients, its download listener and the page script bridge.
     */
    public final void initWebClient(WebNestView view) {
        if (view == null) {
            return;
        }
        view.setWebViewClient(new LocalWebViewClient());
        view.setWebChromeClient(new LocalChromeClient());
        view.setOnLongClickListener(v -> onWebLongClick(view));
        view.setDownloadListener(new WebViewActivity$146(this));
        view.addJavascriptInterface(new WebAppInterface(), "android");
    }

    /**
     * The page settings of the web view.
     */
    public static void initWebSettings(WebNestView view) {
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
        // window.open of a page comes to the chrome client's onCreateWindow (the popup overlay)
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // the text size of the menu's text size dialog (DialogSeekWebText)
        settings.setTextZoom(PrefZone.mTextZoom);
        view.setHideImage(PrefZone.hideImage);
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
        view.setBackgroundColor(MainApp.isDarkMode ? Color.BLACK : Color.WHITE);
    }

    /**
     * Puts the web view into the frame as the page of the tab at index.
     */
    public final void initWebFrame(WebNestFrame frame, WebNestView view, int index) {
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

    /**
     * Loads the current page again.
     */
    public final void refreshPage() {
        if (webView != null) {
            // A crashed page loads its address again: the recreated view has no page to reload
            if (webView.crashMode && webView.crashView != null) {
                webView.reloadUrl(webView.crashView.getCrashUrl());
                return;
            }
            webView.reload();
        }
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

    /**
     * Opens url in a new tab right after the current one: the tab bar's "+", or a new window of a
     * page with the frame that holds its view. With select the new tab shows at once; the
     * listener hears whether it was added.
     */
    public final void openTab(WebNestFrame frame, String url, boolean select, TabAddListener listener) {
        if (isClosed || TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onTabAdded(false);
            }
            return;
        }
        int index = addTab(-1, url, frame, false, true);
        if (select) {
            showTab(index);
            updateViewState();
        } else if (tabBarAdapter != null) {
            tabBarAdapter.setTabList(tabList, tabIndex, PrefSync.secretMode, 0, 0, true);
        }
        if (listener != null) {
            listener.onTabAdded(true);
        }
    }

    /**
     * Closes the current tab (the tab menu's "delete tab", a page window asking to close).
     */
    public static void closeCurrentTab(WebViewActivity activity) {
        activity.closeTab(activity.tabIndex);
    }

    /**
     * The tab menu's "group url": url in a new tab of the current tab's group, right after it,
     * shown at once. The listener hears whether it was added.
     */
    public final void addTabBack(String url, TabAddListener listener) {
        if (isClosed || TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onTabAdded(false);
            }
            return;
        }
        showTab(addTab(-1, url, null, true, true));
        if (listener != null) {
            listener.onTabAdded(true);
        }
    }

    /**
     * The tab menu's "back url": url in a new tab at the end of the list; the current tab stays
     * shown.
     */
    public final void openInWindow(String url) {
        if (isClosed || TextUtils.isEmpty(url)) {
            return;
        }
        addTab(-1, url, null, false, false);
        if (tabBarAdapter != null) {
            tabBarAdapter.setTabList(tabList, tabIndex, PrefSync.secretMode, 0, 0, true);
        }
    }

    /**
     * The list a tab list dialog hands back (its order, the tabs closed in it) becomes the tab
     * list: the rows of the tabs no longer in it leave DbBookTab, the order is stored and the tab
     * at index shows (the page stays when that is the tab already shown). With no tab left the
     * new-tab page opens in a new tab.
     */
    public final void applyTabList(int index, List list) {
        if (list == null || tabList == null) {
            return;
        }
        WebTabAdapter.WebTabItem current = getTabItem(tabIndex);
        ArrayList<WebTabAdapter.WebTabItem> items = new ArrayList<>();
        for (Object obj : list) {
            if (obj instanceof WebTabAdapter.WebTabItem) {
                items.add((WebTabAdapter.WebTabItem) obj);
            }
        }
        ArrayList<WebTabAdapter.WebTabItem> removed = new ArrayList<>();
        for (WebTabAdapter.WebTabItem item : tabList) {
            boolean kept = false;
            for (WebTabAdapter.WebTabItem left : items) {
                if (left.tabId == item.tabId) {
                    kept = true;
                    break;
                }
            }
            if (!kept) {
                removed.add(item);
            }
        }
        tabList.clear();
        tabList.addAll(items);
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).position = i;
        }
        DbBookTab.deleteTabList(context, removed);
        DbBookTab.updateTabList(context, tabList);
        if (tabList.isEmpty()) {
            showTab(addTab(-1, getNewTabUrl(), null, false, false));
            return;
        }
        index = Math.max(0, Math.min(index, tabList.size() - 1));
        WebTabAdapter.WebTabItem shown = tabList.get(index);
        if (current == null || shown.tabId != current.tabId) {
            showTab(index);
            return;
        }
        tabIndex = index;
        if (webView != null) {
            webView.backIndex = index;
        }
        if (webFrame != null) {
            webFrame.tabIndex = index;
        }
        if (tabBarAdapter != null) {
            tabBarAdapter.setTabList(tabList, tabIndex, PrefSync.secretMode, 0, 0, true);
        }
    }

    /**
     * A tab list dialog closed: a list it changed (applyList) is applied with the tab at index
     * shown, when it is the list of the mode the browser shows.
     */
    public static void handleTabRemoved(WebViewActivity activity, boolean applyList, List list, int index, boolean secret) {
        if (!applyList || secret != PrefSync.secretMode) {
            return;
        }
        activity.applyTabList(index, list);
    }

    // The tab closed last, its place and whether it was the one shown, while its undo snackbar
    // shows (null once undone or gone)
    public WebTabAdapter.WebTabItem undoTab;
    public int undoTabIndex;
    public boolean undoTabShown;
    public boolean undoTabSecret;

    /**
     * The undo snackbar after a tab closed (MySnackbar type 2: "undelete" and close).
     */
    public final void showUndoTab(WebTabAdapter.WebTabItem item, int index, boolean shown) {
        dismissSnackbar();
        if (mainView == null || item == null) {
            return;
        }
        undoTab = item;
        undoTabIndex = index;
        undoTabShown = shown;
        undoTabSecret = PrefSync.secretMode;
        snackbar = new MySnackbar(this);
        snackbar.setAppBarView(appBar);
        snackbar.type = 2;
        snackbar.show(mainView, 0, R.string.deleted, 0, new UndoTabListener());
    }

    /**
     * The undo of the snackbar: the closed tab goes back to its place in the list and DbBookTab,
     * and shows again when it was the one shown. Nothing happens once the other mode (secret or
     * normal) is shown.
     */
    public final void undoCloseTab() {
        WebTabAdapter.WebTabItem item = undoTab;
        undoTab = null;
        if (item == null || tabList == null || isClosed || undoTabSecret != PrefSync.secretMode) {
            return;
        }
        int index = Math.max(0, Math.min(undoTabIndex, tabList.size()));
        tabList.add(index, item);
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).position = i;
        }
        // Its row is written again with the same tab id, as saveTabItem does
        DbBookTab.deleteTab(context, item.tabId);
        DbBookTab.insertTab(context, item, PrefSync.secretMode);
        DbBookTab.updateTabList(context, tabList);
        if (undoTabShown) {
            showTab(index);
            return;
        }
        if (index <= tabIndex) {
            tabIndex++;
            if (webView != null) {
                webView.backIndex = tabIndex;
            }
            if (webFrame != null) {
                webFrame.tabIndex = tabIndex;
            }
        }
        if (tabBarAdapter != null) {
            tabBarAdapter.setTabList(tabList, tabIndex, PrefSync.secretMode, 0, 0, true);
        }
    }

    public final void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.hide(false);
            snackbar = null;
        }
    }

    /**
     * The undo snackbar's answers: its action undoes the close; gone, the closed tab is let go.
     */
    public class UndoTabListener implements MySnackbar.SnackbarListener {
        @Override
        public void onMenuClick() {
        }

        @Override
        public void onHidden() {
        }

        @Override
        public void onAction() {
            undoCloseTab();
        }

        @Override
        public void onDismiss() {
            undoTab = null;
        }
    }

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
                // The tabs, then the "+" that opens a new tab (WebViewActivity$173)
                tabBarView.setAdapter(new ConcatAdapter(tabBarAdapter,
                        new WebTabBarAdapter.AddTabAdapter(this, new WebViewActivity$173(this))));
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
        // The shown tab of the mode is kept for the tab lists and the next start
        if (PrefSync.secretMode) {
            PrefSync.mSecretIndex = index;
        } else {
            PrefSync.mNormalIndex = index;
        }
        webView.backIndex = index;
        if (webFrame != null) {
            webFrame.tabIndex = index;
        }
        webView.setDeskMode(item.desktop);
        MainUtil.setUserAgent(webView.getSettings(), item.desktop ? MainUtil.getDeskAgent(appContext) : com.mycompany.app.pref.PrefZtwo.agentString);
        updateDeskMode();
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
        // One input at a time until WebViewActivity$221 takes it: the enter key reports its press
        // and its release, and the second report reads the field after it shows the page again
        if (TextUtils.isEmpty(text) || mInputUrl != null) {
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
        runTask(() -> checkBookState(this, url));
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
            // A tab closed in the meantime keeps its row out of DbBookTab: removeTabs deletes
            // rows under the same lock, so the check and the rewrite run as one
            synchronized (DbBookTab.class) {
                List<WebTabAdapter.WebTabItem> list = tabList;
                if (list == null || !list.contains(item)) {
                    return;
                }
                // The row of the tab is written again with the same tab id and parent
                DbBookTab.deleteTab(context, item.tabId);
                DbBookTab.insertTab(context, item, secret);
            }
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
            if (mPasteText != null) {
                editAuto.insertText(-1, mPasteText);
            }
            MainUtil.showKeyboard(context, editAuto);
            startSearchTask();
        } else {
            editAuto.clearFocus();
            MainUtil.hideKeyboard(context, editAuto);
        }
        updateEditBar();
        updateAddrIcons(TextUtils.isEmpty(editAuto.getText()));
    }

    /**
     * The icons of the address bar show while its field is empty.
     */
    public final void setEditEmpty(boolean empty) {
        if (addrView != null) {
            addrView.setTextEmpty(empty);
        }
        updateAddrIcons(empty);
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
            editAuto.setText(url, false);
        }
        setEditEmpty(TextUtils.isEmpty(editAuto.getText()));
    }

    /**
     * The bar buttons run their menu code: previous and next page, home page, refresh; the menu
     * button opens the main menu, and other codes go through the menu's action dispatcher.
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
                activity.refreshPage();
                break;
            case 2:
                activity.showMainMenu(view);
                break;
            default:
                activity.menuAnchor = view;
                activity.runMenuItem(data[index]);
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
        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            checkMediaUrl(view, request);
            return getAdsResponse(WebViewActivity.this, view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return onScriptLink(view, request) || onAppLink(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (view != webView || TextUtils.isEmpty(url)) {
                return;
            }
            webView.setWebLoading(true);
            resetVideo(webView);
            pageLoaded = false;
            transMode = 0;
            webView.clearCrash();
            webView.setBackUrl(url);
            setPageUrl(url);
            removePassView();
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
            pageLoaded = true;
            if (!TextUtils.isEmpty(url)) {
                webView.setBackUrl(url);
                setPageUrl(url);
            }
            if (mainHandler != null) {
                mainHandler.post(new WebViewActivity$LocalWebViewClient$7(this));
                mainHandler.post(new WebViewActivity$LocalWebViewClient$4(this));
            }
            runPassScript();
            new WebViewActivity$496(WebViewActivity.this).run();
            runUserScripts(webView, url);
            // The page's clean: its hidden areas and the filter lists' element rules; none on a site allowed ads
            if (!isStopped && PrefWeb.blockAds
                    && !com.mycompany.app.data.book.DataBookAds.getInstance(appContext).hasUrlOrKey(pageUrl, pageHost)) {
                webView.updateAds(pageUrl, pageHost, false);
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

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (mainHandler == null) {
                handler.cancel();
                return;
            }
            mainHandler.post(new WebViewActivity$LocalWebViewClient$5(this, handler, error, view));
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, android.webkit.HttpAuthHandler handler,
                                              String host, String realm) {
            if (view != webView || isFinished) {
                handler.cancel();
                return;
            }
            // The earlier sheet cancels its own request when it closes; its $487 goes first, as
            // its late call would close the new sheet
            if (authDialog != null) {
                authDialog.setOnDismissListener(null);
                authDialog.dismiss();
            }
            authDialog = new DialogEditAuth(WebViewActivity.this, handler);
            authDialog.setOnDismissListener(new WebViewActivity$487(WebViewActivity.this));
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // true: the crash was handled, the app goes on without the dead renderer
            if (view != webView) {
                MainUtil.handleRenderGone(view, detail);
                return true;
            }
            recreateWebView();
            return true;
        }
    }

    public class LocalChromeClient extends WebChromeClient {
        public final WebViewActivity activity = WebViewActivity.this;

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
                FileChooserParams params) {
            return onFileChooser(view, callback, params);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                Message resultMsg) {
            return onNewWindow(view, resultMsg);
        }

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
            // No history while it is off, in secret mode without a kept time, or for the shortcut page
            if (PrefWeb.historyDays != 0 && !(PrefSync.secretMode && PrefSecret.secretTime == 0L)
                    && !TextUtils.isEmpty(item.url) && !SHORTCUT_URL.equals(item.url)) {
                addHistory(item.url, title, null, true, false);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (view != webView) {
                return;
            }
            setTabIcon(WebViewActivity.this, view, icon, webView.getBackIndex(), true);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return showJsDialog(view, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return showJsDialog(view, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  android.webkit.JsPromptResult result) {
            // A page in the background or a closing screen gets no sheet: its script goes on
            // with a cancelled prompt.
            if (view != webView || isFinished) {
                result.cancel();
                return true;
            }
            // One prompt at a time: closing the earlier sheet cancels its answer.
            if (promptDialog != null) {
                promptDialog.dismiss();
            }
            promptDialog = new com.mycompany.app.dialog.DialogPrompt(WebViewActivity.this, message,
                    defaultValue, result);
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showVideoFull(view, callback);
        }

        @Override
        public void onHideCustomView() {
            closeVideoFull();
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            askPermission(activity, request, null, null);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            askPermission(activity, null, origin, callback);
        }
    }

    // Start and resume housekeeping

    /**
     * The app's start check (MainApp.checkStart); what it has to apply on the main thread is
     * posted there.
     */
    public static void runStartCheck(WebViewActivity activity) {
        final Context context = activity.appContext;
        final MainApp app = MainApp.getApp(context);
        if (MainApp.checkStart(app, context, true)) {
            return;
        }
        MainApp.runOnUi(context, () -> MainApp.checkStart(app, context, false));
    }

    /**
     * The sound of pages plays on the media stream.
     */
    public final int getVolumeType() {
        return AudioManager.STREAM_MUSIC;
    }

    public final int getVolumeLevel() {
        return volumeLevel;
    }

    /**
     * Sets the volume of the stream to level and keeps it to put it back on resume; the volume
     * keys change that stream on this screen. A level below 0 changes nothing.
     */
    public final void applyVolume(int type, int level) {
        setVolumeControlStream(type);
        if (level < 0) {
            return;
        }
        volumeLevel = level;
        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            manager.setStreamVolume(type, Math.min(level, manager.getStreamMaxVolume(type)), 0);
        } catch (Exception e) {
            // the system refused the change (do not disturb)
        }
    }

    /**
     * The speech engine follows the setting: it is made when reading aloud is on and shut down
     * when it is off.
     */
    public final void updateTts() {
        if (!PrefTts.mTtsEnable) {
            if (tts != null) {
                new WebViewActivity$608(this).run();
            }
            return;
        }
        if (tts == null && !isFinished) {
            tts = new TextToSpeech(appContext, new WebViewActivity$604(this));
        }
    }

    /**
     * The engine did not start: it is shut down, and the next update tries again.
     */
    public final void onTtsInitError() {
        if (tts != null) {
            new WebViewActivity$608(this).run();
        }
    }

    /**
     * The web views are at work: the start still builds the screen, or the page is loading.
     */
    public final boolean isWebBusy() {
        return mStartRunning || (webView != null && webView.webLoading);
    }

    /**
     * A dialog is open: dialogs mark it on the app's MainWebDestroy while they show.
     */
    public final boolean isDialogShown() {
        return webDestroy != null && webDestroy.dialogOpen;
    }

    // Downloads

    // The check that DownUrlListenerImpl.onDownError stages for MimeCheckRunnable: one at a time
    // (mimeCheckPending), with the type and the dialog mode it names; checkMimeDone once it ran
    public boolean mimeCheckPending;
    public String checkMimeType;
    public boolean checkMimeDone;
    public int checkDialogType;

    /**
     * The download-all dialog's (WebHmgDialog) hidden page has loaded: for that many seconds the
     * screen counts as busy at page work (pageWorking), so closed web views wait to be destroyed.
     */
    public final void sendLoadingDelay(int seconds) {
        pageWorking = true;
        if (mainView != null) {
            mainView.postDelayed(() -> pageWorking = false, seconds * 1000L);
        }
    }

    /**
     * The images of an album of the download-all dialog (WebHmgDialog's list download): each one
     * becomes a download into the album's folder of the download folder, with the page as referer;
     * MainApp hands the list to MainDownSvc.
     */
    public final void checkAlbumFinish(String referer, String album, List<String> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        MainApp app = MainApp.getApp(appContext);
        if (app == null) {
            MainUtil.showToast(this, R.string.down_fail);
            return;
        }
        String folder = MainUtil.getSafeName(album);
        ArrayList<com.mycompany.app.main.MainDownSvc.DownItem> list = new ArrayList<>();
        for (String url : items) {
            com.mycompany.app.main.MainDownSvc.DownItem item = new com.mycompany.app.main.MainDownSvc.DownItem();
            item.url = url;
            item.referer = referer;
            item.folder = folder;
            list.add(item);
        }
        app.startDownList(list);
    }

    /**
     * The image viewer on the album of the download-all dialog (DataUrl's list, type 12), fetched
     * with url as referer; its hidden loader is the download-all dialog's (EXTRA_LOAD_TYPE 2).
     */
    public final void launchAlbumView(String url, String album, boolean preload) {
        Intent intent = MainUtil.getViewerIntent(context);
        intent.putExtra("EXTRA_TYPE", 12);
        intent.putExtra("EXTRA_NAME", album);
        intent.putExtra("EXTRA_INDEX", 0);
        intent.putExtra("EXTRA_PAGE", 1);
        intent.putExtra("EXTRA_REFERER", url);
        intent.putExtra("EXTRA_PRELOAD", preload);
        intent.putExtra("EXTRA_LOAD_TYPE", 2);
        startActivity(intent);
    }

    // The task runs later on the main handler (the notice of a closed images dialog, $542/$544)
    public final void post(Runnable task) {
        if (mainHandler != null) {
            mainHandler.post(task);
        }
    }

    // The open bottom sheet (bottomDialog) closes and is cleared
    public final void dismissBottomDialog() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
            bottomDialog = null;
        }
    }

    // A download that a page offers waits in these fields until the dispatch
    // (WebViewActivity$356$1) takes and clears them; downCheck, downType and downFromSite are kept
    public boolean downCheck;
    public String downUrl;
    public String downMime;
    public int downType;
    public String downUserAgent;
    public String downReferer;
    public String downName;
    public boolean downFromSite;
    public ArrayList downList;
    public ArrayList downSizeList;
    public boolean downMulti;
    public String downPageText;
    // The user agent of the last dispatched download (the image save and the download app send it)
    public String userAgent;

    // What the dispatch hands to the download dialog (showDownUrl reads and clears it)
    public int dialogMode;
    public String dialogUrl;
    public String dialogDisposition;
    public String dialogMime;
    public long dialogLength;
    public int dialogType;
    public String dialogReferer;
    public ArrayList dialogList;
    public int dialogIndex;
    public ArrayList dialogSizeList;
    public boolean dialogMulti;
    public String dialogName;
    public int dialogSite;
    public List dialogPubList;
    public boolean dialogReel;

    // The open download dialog, and the blob download dialog; null while closed
    public DialogDownUrl downUrlDialog;
    public DialogDownBlob dialogDownBlob;
    // The next dialog download of mode 1 is saved from a posted base64 body (the file target)
    public boolean postBase64;

    /**
     * A file the page offers (the DownloadListeners WebViewActivity$146 and $149, the dialog web
     * view's WebViewActivity$430): the request goes to the dispatch, which opens the download
     * dialog. check asks for the dialog's own save of the file (dialog mode 2).
     */
    public static void startDownload(WebViewActivity activity, String url, String disposition, String mime,
                                     long length, boolean check) {
        if (activity == null || activity.isFinished) {
            return;
        }
        // a blob: address lives only in the page: the page's script reads it (WebViewActivity$367)
        // and hands it back through onBlobDown
        if (url != null && url.startsWith("blob:")) {
            activity.blobUrl = url;
            activity.blobName = MainUtil.getFileName(url, disposition, mime, true);
            activity.blobMime = mime;
            activity.blobSize = length;
            if (activity.mainHandler != null) {
                activity.mainHandler.post(new WebViewActivity$367(activity));
            }
            return;
        }
        activity.downCheck = check;
        activity.downType = 0;
        activity.downFromSite = false;
        activity.downMulti = false;
        activity.downIndex = 0;
        activity.downReferer = null;
        activity.dispatchDownload(url, disposition, mime, length, null);
    }

    /**
     * The page's answer to WebViewActivity$367 (the script bridge's onBlobDown): link is the blob's
     * own object address (the asked one when the page could not read it), name, mime and size
     * those of the request. The download dialog opens for it; its download reads the blob through
     * the page (DialogDownBlob).
     */
    public static void onBlobDown(WebViewActivity activity, String link, String name, String mime, String size) {
        if (activity == null || activity.mainHandler == null) {
            return;
        }
        activity.mainHandler.post(() -> {
            if (activity.isFinished) {
                return;
            }
            long length;
            try {
                length = Long.parseLong(size);
            } catch (NumberFormatException e) {
                length = 0;
            }
            activity.downCheck = false;
            activity.downType = 0;
            activity.downFromSite = false;
            activity.downMulti = false;
            activity.downIndex = 0;
            activity.downReferer = null;
            activity.dispatchDownload(link, null, mime, length, name);
        });
    }

    /**
     * A download of a known type (4 image, 5 video, 6 audio; 0 from the MIME type) with the referer
     * it needs, as the page's links and pdf files ask for it.
     */
    public final void startDownload(String url, String disposition, String mime, long length, int type,
                                    String referer) {
        if (isFinished) {
            return;
        }
        downCheck = false;
        downType = type;
        downFromSite = false;
        downMulti = false;
        downIndex = 0;
        downReferer = referer;
        dispatchDownload(url, disposition, mime, length, null);
    }

    private void dispatchDownload(String url, String disposition, String mime, long length, String name) {
        downUrl = url;
        downDisposition = disposition;
        downMime = mime;
        downLength = length;
        downUserAgent = webView != null ? webView.getSettings().getUserAgentString() : null;
        downName = name;
        downList = null;
        downSizeList = null;
        downPageUrl = currentUrl;
        downPageText = webView != null ? webView.getTitle() : null;
        new WebViewActivity$356$1(new WebViewActivity$356(this)).run();
    }

    /**
     * The dialog's own save of a file (dialog mode 2 or 1) needs the page's view.
     */
    public final boolean canPreview() {
        return webView != null;
    }

    /**
     * The referer a download of url is sent with when the request gave none: the site of url.
     */
    public final String getReferer(String url) {
        if (TextUtils.isEmpty(url) || !URLUtil.isNetworkUrl(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority() + "/";
    }

    /**
     * Opens the download dialog with what the dispatch left in the dialog fields; a request that
     * comes while a dialog is open is dropped. DownUrlListenerImpl takes the dialog's answers,
     * WebViewActivity$360 gives it the page's video posters and $361 ends it.
     */
    public static void showDownUrl(WebViewActivity activity) {
        int mode = activity.dialogMode;
        String url = activity.dialogUrl;
        String mime = activity.dialogMime;
        long length = activity.dialogLength;
        int type = activity.dialogType;
        String referer = activity.dialogReferer;
        ArrayList list = activity.dialogList;
        int index = activity.dialogIndex;
        String name = activity.dialogName;
        String disposition = activity.dialogDisposition;
        int site = activity.dialogSite;
        List pubList = activity.dialogPubList;
        activity.dialogUrl = null;
        activity.dialogDisposition = null;
        activity.dialogMime = null;
        activity.dialogReferer = null;
        activity.dialogList = null;
        activity.dialogSizeList = null;
        activity.dialogName = null;
        activity.dialogPubList = null;
        if (activity.isFinished || activity.downUrlDialog != null || TextUtils.isEmpty(url)) {
            return;
        }
        // a blob is read through the page (DownUrlListenerImpl's mode 3)
        if (url.startsWith("blob:")) {
            mode = 3;
        }
        activity.downUrlDialog = new DialogDownUrl(activity, url, referer, null, activity.userAgent, mime, length,
                type, site, list, index, pubList, false, mode, new DownUrlListenerImpl(activity));
        activity.downUrlDialog.posterListener = new WebViewActivity$360(activity);
        activity.downUrlDialog.setOnDismissListener(new WebViewActivity$361(activity));
        // the dispatch's name (from the page title or a site), else the one the server gives
        // (Content-Disposition), replaces the one of the address
        String shownName = TextUtils.isEmpty(name) ? MainUtil.getHeaderFileName(disposition) : name;
        if (!TextUtils.isEmpty(shownName)) {
            DialogDownUrl dialog = activity.downUrlDialog;
            dialog.setOnShowListener(d -> dialog.setDownName(shownName));
        }
    }

    /**
     * Dismisses the download dialog and forgets it.
     */
    public final void closeDownUrl() {
        if (downUrlDialog != null) {
            downUrlDialog.dismiss();
            downUrlDialog = null;
        }
    }

    /**
     * Dismisses the blob download dialog and forgets it.
     */
    public final void closeDownBlob() {
        if (dialogDownBlob != null) {
            dialogDownBlob.dismiss();
            dialogDownBlob = null;
        }
    }

    /**
     * Saves a file of the download dialog with the app's image loader instead of the download
     * service: a network address through the file target, a data or local address decoded
     * (WebViewActivity$362).
     */
    public static void downDirect(WebViewActivity activity, String url, String path, boolean network) {
        activity.imageUrl = url;
        activity.imagePath = path;
        if (activity.mainHandler != null) {
            activity.mainHandler.post(new WebViewActivity$362(activity, network));
        }
    }

    /**
     * The download dialog's preview of a text file: the text viewer reads it from its address.
     */
    public final void openTextUrl(String url, String name) {
        Intent intent = new Intent(context, MainTxtView.class);
        intent.putExtra("EXTRA_PATH", url);
        intent.putExtra("EXTRA_NAME", name);
        intent.putExtra("EXTRA_REFERER", currentUrl);
        startActivity(intent);
    }

    /**
     * The download dialog's preview of another file: an app that views its type opens the
     * address (with chooser, the user picks it).
     */
    public final void openFileUrl(String url, String mime, boolean chooser) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (TextUtils.isEmpty(mime)) {
            intent.setData(Uri.parse(url));
        } else {
            intent.setDataAndType(Uri.parse(url), mime);
        }
        if (!MainUtil.startIntent(this, chooser ? Intent.createChooser(intent, null) : intent)) {
            MainUtil.showToast(this, R.string.apps_none);
        }
    }

    /**
     * The download dialog's share button: the address goes to another app.
     */
    public final void downLink(String url, String name) {
        MainUtil.shareUrl(this, url, name);
    }

    // The open download-app chooser (WebViewActivity$364); null while closed
    public DialogSetDown dialogSetDown;

    /**
     * The download dialog's choice of a download app: the chooser (WebViewActivity$364) opens for
     * the file; a request while one is pending is dropped.
     */
    public final void showSetDown(String url, String name, String mime) {
        if (setDownPending || mainHandler == null) {
            return;
        }
        setDownPending = true;
        pendingDownUrl = url;
        pendingDownName = name;
        pendingDownMime = mime;
        mainHandler.post(new WebViewActivity$364(this));
    }

    /**
     * Dismisses the download-app chooser and forgets it.
     */
    public final void closeSetDown() {
        if (dialogSetDown != null) {
            dialogSetDown.dismiss();
            dialogSetDown = null;
        }
    }

    /**
     * The page's night mode is on (dialogs opened over it take dark colours).
     */
    public final boolean isNightTheme() {
        return nightMode;
    }

    public final boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * The height of the navigation bar that sheets sit above.
     */
    public final int getNavHeight() {
        return PrefMain.navHeight;
    }

    // The result that showDownNotice hands to its snackbar (WebViewDownloadResultRunnable), and
    // the download the shown snackbar opens or retries (its open and retry listeners)
    public long downResultId;
    public int downResultCode;
    public String downResultPath;
    public String downResultMime;
    public int downResultType;
    public long snackDownId = -1;
    public String snackDownPath;
    public String snackDownMime;

    /**
     * Tells how a download or a save ended: status 3 done, 4 failed ("live" for a live stream),
     * 5 an invalid address; type 1 is a save of the app's own, whose failure reads "save failed".
     * Other states (6 cancelled) show nothing. The snackbar of WebViewDownloadResultRunnable
     * shows it, with the file's open and the download list, or a retry.
     */
    public final void showDownNotice(long id, int status, String path, String mime, int type) {
        if (isFinished || status < 3 || status > 5 || mainHandler == null) {
            return;
        }
        downResultId = id;
        downResultCode = status;
        downResultPath = path;
        downResultMime = mime;
        downResultType = type;
        mainHandler.post(new WebViewDownloadResultRunnable(this));
    }

    /**
     * Takes the download service's result broadcast: the intent is kept in downIntent and
     * WebViewActivity$EventReceiver$1 shows it on the main thread.
     */
    public static class EventReceiver extends BroadcastReceiver {
        public final WebViewActivity activity;

        public EventReceiver(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || activity.isFinished || !ACTION_DOWN_STATUS.equals(intent.getAction())) {
                return;
            }
            activity.downIntent = intent;
            if (activity.mainHandler != null) {
                activity.mainHandler.post(new WebViewActivity$EventReceiver$1(this));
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
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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

    // Main menu and its actions

    // The floating login button over a page with a password field and saved logins of its
    // address (FltViewCreator), those logins, and its copy popup (FltViewListenerImpl)
    public WebFltView passView;
    public List<com.mycompany.app.main.MainItem.ChildItem> passList;
    public MyPopupMenu passPopup;

    // The login a page's form submitted (onPassSubmit) for the save offer (WebViewActivity$498),
    // and the address whose offer the user closed, which is not offered again
    public String passUser;
    public String passValue;
    public String passExtra;
    public String passSkipPath;

    /**
     * The offer to save a login closes and is cleared.
     */
    public final void closeDialogPassInfo() {
        DialogPassInfo dialog = dialogPassInfo;
        if (dialog == null) {
            return;
        }
        dialogPassInfo = null;
        dialog.dismiss();
    }

    /**
     * Run with the password-field check (WebViewActivity$496) as a page finishes: a form with a
     * password field that the page submits hands its page address, user name and password to
     * WebAppInterface.onPassSubmit.
     */
    public final void runPassScript() {
        MainUtil.runJs(webView, "(function(){if(window.passScript){return;}window.passScript=1;"
                + "document.addEventListener('submit',function(e){var ele=e.target.querySelector(\"input"
                + "[type='password']\");if(!ele){return;}var user=e.target.querySelector(\"input[type='email'],"
                + "input[type='text'],input:not([type])\");android.onPassSubmit(location.href,user?user.value:'',"
                + "ele.value);},true);})();", true);
    }

    /**
     * The password-field check (WebViewActivity$496, run as a page finishes) answered through
     * onJsResult "onCheckPass": with a password field ("1") the saved logins of the page address
     * (DbBookPass _path, in the current mode) are read, and when there are some the floating
     * login button shows over the page; a page without one, or without logins, has no button
     * (a page that starts loading drops the button of the last one).
     */
    public final void onCheckPass(String value) {
        final String path = com.mycompany.app.main.MainUtil.getUrlPath(pageUrl, true);
        if (!"1".equals(value) || TextUtils.isEmpty(path)) {
            removePassView();
            return;
        }
        final boolean secret = PrefSync.secretMode;
        runTask(() -> {
            final List<com.mycompany.app.main.MainItem.ChildItem> list = new ArrayList<>();
            android.database.Cursor cursor = null;
            try {
                cursor = com.mycompany.app.db.DbUtil.query(
                        com.mycompany.app.db.book.DbBookPass.getInstance(context).getWritableDatabase(),
                        "DbBookPass_table", null, "_secret=? AND _path=?",
                        new String[]{secret ? "1" : "0", path}, "_time DESC");
                if (cursor != null) {
                    int userIndex = cursor.getColumnIndex("_user_val");
                    int passIndex = cursor.getColumnIndex("_pass_val");
                    while (cursor.moveToNext()) {
                        com.mycompany.app.main.MainItem.ChildItem item = new com.mycompany.app.main.MainItem.ChildItem();
                        item.path = path;
                        item.userVal = cursor.getString(userIndex);
                        item.password = cursor.getString(passIndex);
                        list.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cursor != null) {
                cursor.close();
            }
            if (mainHandler == null) {
                return;
            }
            mainHandler.post(() -> {
                // The page changed while the logins were read
                if (isClosing || !path.equals(com.mycompany.app.main.MainUtil.getUrlPath(pageUrl, true))) {
                    return;
                }
                if (list.isEmpty()) {
                    removePassView();
                    return;
                }
                closePassPopup();
                passList = list;
                new FltViewCreator(this).run();
            });
        });
    }

    /**
     * The copy popup of the floating login button closes and is cleared.
     */
    public final void closePassPopup() {
        MyPopupMenu popup = passPopup;
        passPopup = null;
        if (popup == null) {
            return;
        }
        if (activePopup == popup) {
            activePopup = null;
        }
        popup.dismiss();
    }

    /**
     * The floating login button goes, with its popup and its logins.
     */
    public final void removePassView() {
        closePassPopup();
        passList = null;
        if (passView == null) {
            return;
        }
        passView.releaseView();
        passView = null;
    }

    /**
     * The copy popup of the floating login button shows (PopupMenuShower) and is the open popup.
     */
    public static void showPassPopup(WebViewActivity activity) {
        MyPopupMenu popup = activity.passPopup;
        if (popup == null) {
            return;
        }
        popup.show();
        if (popup.popup != null) {
            activity.activePopup = popup;
        }
    }

    /**
     * The lock screen that menu code 21 starts before secret mode (slot 3, WebViewActivity$516)
     * answered: unlocked (RESULT_OK), the browser switches to secret mode as the menu item does
     * without a lock; a cancelled lock leaves the mode as it is.
     */
    public final void onSecretLockResult(int resultCode) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (secretSwitching) {
            MainUtil.showToast(this, R.string.wait_retry);
        } else {
            setSecretMode(true);
        }
    }
    /**
     * A long press on a floating view (the reading bar's, WebViewActivity$612$1) opens its menu
     * on it: close, which closes the view through WebFltView.close and so its listener's
     * onFltClose. The menu is the open popup (activePopup) while it shows.
     */
    public static void showFltMenu(WebViewActivity activity, View view) {
        if (activity == null || !(view instanceof com.mycompany.app.wview.WebFltView) || activity.isClosed) {
            return;
        }
        if (activity.activePopup != null) {
            activity.activePopup.close();
        }
        ArrayList<com.mycompany.app.view.MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
        menuList.add(new com.mycompany.app.view.MyPopupAdapter.PopMenuItem(0, R.string.close));
        FltMenu listener = new FltMenu(activity, (com.mycompany.app.wview.WebFltView) view);
        listener.menu = new MyPopupMenu(activity, activity.mainView, view, menuList, MainApp.isDarkMode, listener);
        if (listener.menu.popup != null) {
            activity.activePopup = listener.menu;
        }
    }

    /**
     * The choice in the menu of a floating view (showFltMenu).
     */
    static class FltMenu implements MyPopupMenu.MyPopupListener {
        public final WebViewActivity activity;
        public final com.mycompany.app.wview.WebFltView fltView;
        public MyPopupMenu menu;

        FltMenu(WebViewActivity activity, com.mycompany.app.wview.WebFltView fltView) {
            this.activity = activity;
            this.fltView = fltView;
        }

        @Override
        public boolean onItemClick(View view, int id) {
            if (id == 0) {
                fltView.close();
            }
            return true;
        }

        @Override
        public void onDismiss() {
            if (activity.activePopup == menu) {
                activity.activePopup = null;
            }
        }
    }

    /**
     * The read page of the reader (DialogViewRead, its listener WebViewActivity$579) has loaded:
     * the reader's font from the font screen of the reader menu (PrefRead.mUserFont with
     * mFontPath, and mFontBold) is set on its text; with neither the page keeps its own.
     */
    public static void onReadPageFinished(WebViewActivity activity, WebView view, String url) {
        String path = MainUtil.getFontPath(activity.context);
        if (view == null || TextUtils.isEmpty(path) && !com.mycompany.app.pref.PrefRead.mFontBold) {
            return;
        }
        StringBuilder css = new StringBuilder();
        String family = null;
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("app://")) {
                family = path.substring(6);
            } else {
                String fontUrl = path.startsWith("/") ? "file://" + path : path;
                css.append("@font-face{font-family:'userfont';src:url('").append(fontUrl.replace("'", "%27")).append("');}");
                family = "'userfont'";
            }
        }
        css.append("body{");
        if (family != null) {
            css.append("font-family:").append(family).append(";");
        }
        if (com.mycompany.app.pref.PrefRead.mFontBold) {
            css.append("font-weight:bold;");
        }
        css.append("}");
        MainUtil.runJs(view, "(function(){var s=document.createElement('style');s.textContent="
                + org.json.JSONObject.quote(css.toString()) + ";document.head.appendChild(s);})();", true);
    }

    /**
     * The size of the page area (the web body) as it is laid out now.
     */
    public final int getLayoutWidth() {
        return webBody == null ? 0 : webBody.getWidth();
    }

    public final int getLayoutHeight() {
        return webBody == null ? 0 : webBody.getHeight();
    }

    /**
     * The screen takes the size of its page area: the screen was turned or resized while the reader
     * covered it (WebViewActivity$579$2).
     */
    public final void applyLayoutSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * The display width changed while the reader covered the screen: it is kept for the next
     * reader, and the screen takes its sizes again.
     */
    public final void refreshReadLayout() {
        mReadDispWidth = getResources().getDisplayMetrics().widthPixels;
        updateLayout();
    }

    /**
     * After the bookmark list closes (WebViewActivity$335$1) or the page changes (setPageUrl), on the
     * executor: whether url, the page in view, is in the bookmarks; the mark of menu code 63 follows it.
     */
    public static void checkBookState(WebViewActivity activity, String url) {
        if (activity == null || activity.context == null || TextUtils.isEmpty(url)) {
            return;
        }
        boolean bookmarked = com.mycompany.app.db.book.DbBookWeb.getBookId(activity.context, url) > 0L;
        if (activity.mainView == null) {
            return;
        }
        activity.mainView.post(() -> {
            if (MainUtil.isSameText(activity.getCurrentUrl(false), url)) {
                activity.setBookmarked(bookmarked);
            }
        });
    }
    // The page translation bar of menu code 11: made by showTransControl and held in
    // pendingTransControl by its anchor (pendingTransAnchor) until WebViewActivity$411$1 shows it
    // in transFrame; its menu (transPopup, $412) and the language dialog the menu opens ($415)
    public WebTransControl transControl;
    public WebTransControl pendingTransControl;
    public com.mycompany.app.dialog.DialogTransLang transLangDialog;

    /**
     * Menu code 11 (translate): the translation bar opens under the address bar
     * (WebViewActivity$411 resets it and has $411$1 place it).
     */
    public final void showTransControl() {
        if (webView == null || mainView == null || addrView == null) {
            return;
        }
        pendingTransControl = new WebTransControl(this);
        pendingTransAnchor = addrView;
        new WebViewActivity$411(this).run();
    }

    /**
     * Whether the address bar stands at the top of the screen; the translation bar opens under it
     * then, and above its anchor otherwise.
     */
    public final boolean isBarOnTop() {
        return !isBarHidden();
    }

    /**
     * The translation bar goes at once, with its frame and its menu.
     */
    public final void resetTransControl() {
        dismissTransPopup();
        WebTransControl control = transControl;
        FrameLayout frame = transFrame;
        transControl = null;
        transFrame = null;
        if (control != null) {
            control.release();
        }
        MainUtil.removeFromParent(frame);
        // The floating button may hide again, as the bar kept it from hiding ($411$1)
        if (control != null && com.mycompany.app.pref.PrefAlbum.mTransFloat && fltView != null) {
            fltView.setHideBlocked(false);
        }
    }

    /**
     * The translation bar fades out and goes with its frame and its menu.
     */
    public final void hideTransControl() {
        WebTransControl control = transControl;
        FrameLayout frame = transFrame;
        if (control == null || frame == null) {
            resetTransControl();
            return;
        }
        transFrame = null;
        control.animate().alpha(0.0f).withEndAction(() -> MainUtil.removeFromParent(frame));
        resetTransControl();
    }

    /**
     * The translation bar's menu closes.
     */
    public final void dismissTransPopup() {
        MyPopupMenu popup = transPopup;
        transPopup = null;
        if (activePopup == popup) {
            activePopup = null;
        }
        if (popup != null) {
            popup.close();
        }
    }

    /**
     * The translation bar's menu is placed again by its anchor once it has been laid out.
     */
    public static void fitTransPopup(WebViewActivity activity) {
        MyPopupMenu menu = activity.transPopup;
        if (menu == null || menu.popup == null || menu.anchor == null || !menu.popup.isShowing()) {
            return;
        }
        menu.popup.update(menu.anchor, -1, -1);
    }

    /**
     * The translation settings open (the bar menu's "setting" item).
     */
    public final void openTransSetting() {
        startActivity(new Intent(context, com.mycompany.app.setting.SettingTrans.class));
    }

    /**
     * The language dialog of the translation bar closes (after a pick, on its dismiss, and before
     * another opens).
     */
    public final void closeTransLangDialog() {
        com.mycompany.app.dialog.DialogTransLang dialog = transLangDialog;
        transLangDialog = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Translates the page into lang: the translator is loaded into the page first (transMode 1
     * until it lists its languages through WebAppInterface.onJsResult "onTransList", then 3), and
     * it takes the language when it is ready.
     */
    public static void startTranslate(WebViewActivity activity, String lang) {
        if (activity.webView == null) {
            return;
        }
        if (activity.transMode != 3 && activity.transMode != 1) {
            activity.transMode = 1;
            MainUtil.runTransInit(activity.webView);
        }
        MainUtil.setTransLang(activity.webView, lang);
    }
    // The open translation of a text chosen in the page (WebViewActivity$639 opens it, $397 closes it)
    public com.mycompany.app.dialog.DialogViewTrans transDialog;
    // The translator state of the page (3: ready), handed to the translation of a chosen text
    public int transMode;

    /**
     * The page's text selection menu opens: it gets a translate item (WebViewActivity$637, which
     * asks the page for its language and the chosen text), and its place is refreshed after the
     * item is added ($638).
     */
    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        mActionMode = mode;
        if (mode == null || mode.getType() != ActionMode.TYPE_FLOATING) {
            return;
        }
        android.view.Menu menu = mode.getMenu();
        if (menu == null) {
            return;
        }
        menu.add(android.view.Menu.NONE, android.view.Menu.NONE, android.view.Menu.CATEGORY_SECONDARY, R.string.translate)
                .setOnMenuItemClickListener(new WebViewActivity$637(this));
        if (mainHandler != null) {
            mainHandler.post(new WebViewActivity$638(this));
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        if (mActionMode == mode) {
            mActionMode = null;
        }
    }

    /**
     * The translation of the chosen text has been handed on: the selection menu ends.
     */
    public final void clearTrans() {
        ActionMode mode = mActionMode;
        mActionMode = null;
        if (mode != null) {
            try {
                mode.finish();
            } catch (Exception e) {
            }
        }
    }

    /**
     * A full-screen page-images dialog over the page closed ($542, $544): a touch the page's web
     * view was tracking when the dialog took the screen is cancelled, so it does not end as a
     * click or a long press.
     */
    public final void resetNest() {
        MainUtil.cancelTouch(webView);
    }

    // Site permissions: a page asks for the camera, the microphone, protected media or the
    // location. WebViewActivity$490 answers from what is stored for the site (DbBookPms), else
    // DialogPermission asks ($490$1, $491) and $492 answers and stores the choice ($494).
    public static void askPermission(WebViewActivity activity, PermissionRequest request, String origin,
                                     GeolocationPermissions.Callback callback) {
        activity.reqCamera = false;
        activity.reqAudio = false;
        activity.reqMedia = false;
        activity.reqLocation = request == null;
        if (request != null) {
            for (String resource : request.getResources()) {
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                    activity.reqCamera = true;
                } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                    activity.reqAudio = true;
                } else if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                    activity.reqMedia = true;
                }
            }
        }
        activity.runTask(new WebViewActivity$490(callback, request, activity, origin));
    }

    // A system permission request of the site permissions is open
    public final boolean isPermissionBusy() {
        return waitPermission;
    }

    public final void closeDialogPermission() {
        DialogPermission dialog = dialogPermission;
        if (dialog == null) {
            return;
        }
        dialogPermission = null;
        dialog.dismiss();
    }

    // The request the site was allowed, kept while the system asks for the permission it needs
    public PermissionRequest savedRequest;
    public String savedOrigin;
    public GeolocationPermissions.Callback savedCallback;
    public int savedAllow;
    public int savedBlock;

    /**
     * Asks the system for what a site permission needs: 1 camera and microphone, 2 camera,
     * 3 microphone, 4 location; the type is the request code. Returns true when it asked.
     */
    public final boolean requestSystemPermission(int type) {
        int[] kinds = type == 1 ? new int[]{2, 3} : new int[]{type};
        java.util.ArrayList<String> missing = new java.util.ArrayList<>();
        for (int kind : kinds) {
            if (MainUtil.needPermission(this, kind)) {
                missing.add(kind == 2 ? android.Manifest.permission.CAMERA : kind == 3
                        ? android.Manifest.permission.RECORD_AUDIO : android.Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        androidx.core.app.ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), type);
        return true;
    }

    /**
     * The system's answer for a site permission: the kept request is granted when every
     * permission asked was given, else denied; the site's choice is stored either way.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!waitPermission || requestCode < 1 || requestCode > 4) {
            return;
        }
        waitPermission = false;
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
        }
        PermissionRequest request = savedRequest;
        GeolocationPermissions.Callback callback = savedCallback;
        String origin = savedOrigin;
        savedRequest = null;
        savedCallback = null;
        savedOrigin = null;
        if (request != null) {
            if (granted) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        } else if (callback != null && !TextUtils.isEmpty(origin)) {
            callback.invoke(origin, granted, false);
        }
        savePath = pageHost;
        saveAllow = savedAllow;
        saveBlock = savedBlock;
        runTask(new WebViewActivity$494(this));
    }

    // The filter list update started with the screen (WebViewActivity$211); released when done
    public com.mycompany.app.main.MainFilterSvc filterSvc;

    // The tab list (menu code 30) sets itself here; it passes null when it closes
    public final void setTabDialog(DialogTabMain dialog, boolean open) {
        mDialogTabMain = dialog;
    }


    // The point the area menu was last shown at: WebViewActivity$442 saves it, $443 and $444 read it
    public int areaMenuX;
    public int areaMenuY;

    /**
     * The area menu shows again at touchX, touchY (WebViewActivity$443 after its items changed);
     * with rebuild the menu in place is taken off first, so WebViewActivity$442 makes a new one.
     */
    public final void showTouchMenu(boolean rebuild) {
        if (mainView == null || areaMenuPending) {
            return;
        }
        if (rebuild && areaMenu != null) {
            if (webBody != null) {
                webBody.removeView(areaMenu);
            }
            areaMenu = null;
        }
        areaMenuPending = true;
        mainView.post(new WebViewActivity$442(this));
    }

    // The open area guide (WebViewActivity$446 opens it) and its help ($453 opens it, $455 clears it)
    public com.mycompany.app.dialog.DialogGuideArea dialogGuideArea;
    public com.mycompany.app.dialog.DialogGuideArea dialogGuideHelp;

    /**
     * The area guide closes and is cleared (its setting link, WebViewActivity$453, and its
     * dismiss, $454).
     */
    public final void closeArea() {
        if (dialogGuideArea != null) {
            dialogGuideArea.dismiss();
            dialogGuideArea = null;
        }
    }

    /**
     * After the privacy dialog deleted tabs (WebViewActivity$584) the tab list is read again from
     * DbBookTab for the mode shown. With no tab left the new-tab page opens in a new tab; the tab
     * shown loads again when reload is set or when its place is gone, else only the bar changes.
     */
    public final void refreshTabs(boolean reload) {
        if (context == null) {
            return;
        }
        ArrayList<WebTabAdapter.WebTabItem> list = DbBookTab.getTabList(context, PrefSync.secretMode);
        tabList = list != null ? list : new ArrayList<>();
        if (tabList.isEmpty()) {
            showTab(addTab(-1, getNewTabUrl(), null, false, false));
            return;
        }
        int index = Math.max(0, Math.min(tabIndex, tabList.size() - 1));
        if (reload || index != tabIndex) {
            showTab(index);
            return;
        }
        setTabAdapter();
    }

    /**
     * The height of the top bar as the full-screen settings want it: none when PrefWeb.fullTop
     * hides it.
     */
    public final int getSizeA() {
        return PrefWeb.fullTop ? 0 : getBarSize();
    }

    /**
     * The height of the bottom bar as the full-screen settings want it: none when
     * PrefWeb.fullBottom hides it.
     */
    public final int getSizeB() {
        return PrefWeb.fullBottom ? 0 : getBarSize();
    }

    private int getBarSize() {
        return MainApp.barHeight > 0 ? MainApp.barHeight : (int) MainUtil.dpToPx(context, 48.0f);
    }

    /**
     * Gives the top bar (the address row) and the bottom bar the heights of the full-screen
     * settings (menu code 20).
     */
    public final void applySize(int topSize, int bottomSize) {
        if (addrView == null || bottomView == null) {
            return;
        }
        ViewGroup.LayoutParams topParams = addrView.getLayoutParams();
        topParams.height = topSize;
        addrView.setLayoutParams(topParams);
        ViewGroup.LayoutParams botParams = bottomView.getLayoutParams();
        botParams.height = bottomSize;
        bottomView.setLayoutParams(botParams);
    }

    // The referer the page in view was loaded with (WebViewActivity$99$1$1 clears it on a reset);
    // the desktop mode change of menu code 17 (WebViewActivity$417) reloads the page with it
    public String pageReferer;

    /**
     * The screen keeps the desktop mode of the page in view (menu code 17): the web views the tab
     * makes next take it (initWebView).
     */
    public final void updateDeskMode() {
        if (webView != null) {
            isDesktop = webView.isDeskMode();
        }
    }

    // A task left to run once the open sheet is shown or closed (the page source dialog of menu
    // code 32: WebViewActivity$583 when it shows, $582 when it closes)
    public Runnable mPendingTask;

    /**
     * Runs the task left for the sheet, once: the field is cleared first.
     */
    public final void runPendingTask() {
        Runnable task = mPendingTask;
        mPendingTask = null;
        if (task != null) {
            task.run();
        }
    }

    /**
     * The popup over the reader (mReadPopupShown) closes as the reader shows or the back key
     * comes (WebViewActivity$579).
     */
    public final void hideReadPopup() {
        mReadPopupShown = false;
    }

    /**
     * The reader has gone (WebViewActivity$579): what it was opened with is cleared, so the next
     * openReader starts anew.
     */
    public final void resetReadState() {
        mReadUrl = null;
        mReadTitle = null;
        mReadItem = null;
        mReadIsItem = false;
        mReadIsNew = false;
        mReadPending = false;
    }

    // The billing helper while it is asked for the purchase state ($17 makes it, $18 releases it),
    // and the app's consent information once asked for ($17$1)
    public PayHelper payHelper;
    public zzj consentInfo;

    /**
     * The consent outcome: when ads may be requested, the ads start (WebViewActivity$520, which
     * checks that ads are on and not bought off).
     */
    public final void showConsentResult(boolean canRequestAds) {
        if (!canRequestAds || adInitRunning || isFinished || mainHandler == null) {
            return;
        }
        adInitRunning = true;
        mainHandler.post(new WebViewActivity$520(this));
    }

    // An ad of the app reports itself up (type 1: adFlagOne, the other: adFlagOther), as the busy
    // listener of the ads (WebViewActivity$521) hears it
    public boolean adFlagOne;
    public boolean adFlagOther;

    public final boolean checkAdBusy() {
        return adFlagOne || adFlagOther;
    }

    /**
     * Shows the consent form that the consent information loaded; its dismissal gives the
     * outcome (WebViewActivity$56).
     */
    public static void showConsentForm(WebViewActivity activity) {
        zzj info = activity.consentInfo;
        if (info == null || activity.isFinished) {
            return;
        }
        ConsentForm form = info.c.c.get();
        if (form == null) {
            activity.showConsentResult(info.a());
            return;
        }
        activity.consentFormReady = false;
        form.show(activity, new WebViewActivity$56(activity));
    }

    // The area mode (menu code 73). The area view opens at touchX, touchY when areaAtTouch is set;
    // in areaMode 3 with areaLocked the picked rule stays as picked. The scripts of the page's
    // picking are read once while the area view is up ($446 save script, $451 touch script).
    public float touchX;
    public float touchY;
    public int areaMode;
    public String areaScriptHead;
    public String areaScriptTail;
    public String areaScript;
    // The open edit dialog of a picked area ($452$1 opens it, $457 clears it)
    public DialogEditArea dialogEditArea;

    /**
     * The area view's close button (hide true) ends the area mode: the edit dialog closes and the
     * area view goes (WebViewActivity$448); otherwise the area view opens.
     */
    public final void toggleAreaView(boolean hide) {
        if (!hide) {
            showAreaView();
            return;
        }
        if (dialogEditArea != null) {
            dialogEditArea.dismiss();
            dialogEditArea = null;
        }
        areaScript = null;
        new WebViewActivity$448(this).run();
    }

    /**
     * Before the area guide opens, the menus and the area edit dialog over the page close.
     */
    public final void dismissDialogs() {
        closeMainMenu();
        dismissPopupMenu();
        if (dialogEditArea != null) {
            dialogEditArea.dismiss();
            dialogEditArea = null;
        }
    }

    /**
     * A page address without spaces and trailing slashes; null stays null.
     */
    public static String trimUrl(String url) {
        return MainUtil.trimPath(url);
    }

    /**
     * What a screen started for a result gave back. Slots 9 to 11: the file chooser. Slot 17: the
     * words of voice search (WebViewActivity$356, menu code 53) or the text of a scanned code
     * (BarcodeActivity, menu code 34) open as the address field's input does. Slot 35: an agent
     * changed in the agent list (EXTRA_TYPE 42) goes to a mobile web view, whose page reloads.
     */
    @Override
    public void onLaunchResult(int requestId, int resultCode, Intent data) {
        if (requestId >= 9 && requestId <= 11) {
            onChooserResult(requestId, resultCode, data);
        } else if (requestId == 17) {
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            String text = data.getStringExtra("EXTRA_PATH");
            ArrayList<String> voiceList = data.getStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS);
            if (voiceList != null && !voiceList.isEmpty()) {
                text = MainUtil.getVoiceQuery(voiceList.get(0));
            }
            if (TextUtils.isEmpty(text)) {
                MainUtil.showToast(this, R.string.fail);
                return;
            }
            searchText(text, null);
        } else if (requestId == 0) {
            onQuickAddResult(resultCode, data);
        } else if (requestId == 2) {
            onVideoLockResult(resultCode);
        } else if (requestId == 3) {
            if (mDialogTabMain == null || !mDialogTabMain.handleActivityResult(requestId, resultCode, data)) {
                onSecretLockResult(resultCode);
            }
        } else if (requestId == 35 && data != null && data.getIntExtra("EXTRA_TYPE", 0) == 42 && !isDesktop) {
            initWebView(webView);
            MainUtil.reloadPage(webView, pageUrl, pageReferer);
        }
    }

    // The open memory limit dialog of the tab menu (item 7, WebViewActivity$316); WebViewActivity$575
    // clears it on dismiss
    public com.mycompany.app.dialog.DialogSetTmem mTmemDialog;

    /**
     * The floating button over the page (fltView) goes out of sight while the page's text size
     * changes (WebViewActivity$558, after the text size dialog of menu code 19); updateFlt brings it
     * back.
     */
    public final void disableFlt() {
        if (fltView != null) {
            fltView.setVisibility(View.GONE);
        }
    }

    /**
     * The floating button over the page is shown again (show) or left hidden.
     */
    public final void updateFlt(boolean show) {
        if (fltView != null) {
            fltView.setViewShown(show);
        }
    }

    // The open screen filter dialog (menu code 54); WebViewActivity$591 clears it on dismiss
    public com.mycompany.app.dialog.DialogSetScrFil dialogSetScrFil;

    /**
     * Menu code 54: the screen filter dialog. The strength it sets (MainApp.filterColor) darkens the
     * page body at once.
     */
    public final void showScreenFilter() {
        if (isClosed || isDialogShown()) {
            return;
        }
        if (dialogSetScrFil != null) {
            dialogSetScrFil.dismiss();
            dialogSetScrFil = null;
        }
        dialogSetScrFil = new com.mycompany.app.dialog.DialogSetScrFil(this, color -> {
            if (webBody != null) {
                webBody.setFilterColor(color);
            }
        });
        dialogSetScrFil.setOnDismissListener(new WebViewActivity$591(this));
    }

    // The page in view is in the bookmarks, as this screen marked it (menu code 63 adds it when
    // not, else removes it)
    public boolean mIsBookmarked;
    // The address that the bookmark removal of menu code 63 (WebViewActivity$340) takes out
    public String mDeleteUrl;

    /**
     * Marks the page in view as bookmarked or not: the bar icons of menu code 63 show it.
     */
    public final void setBookmarked(boolean bookmarked) {
        mIsBookmarked = bookmarked;
        updateMenuState(63);
    }

    /**
     * Menu code 63 on a page not yet bookmarked: the page goes into the bookmark folder of the
     * current mode (unless it is there already), then "added" shows and the page is marked.
     */
    public final void addBookmark() {
        String url = getCurrentUrl(true);
        if (webView == null || TextUtils.isEmpty(url)) {
            MainUtil.showToast(this, R.string.not_supported_page);
            return;
        }
        String title = getPageTitle(webView, url);
        Bitmap icon = webView.getFavicon();
        String dir = PrefSync.secretMode ? com.mycompany.app.pref.PrefAlbum.secretBookPath
                : com.mycompany.app.pref.PrefAlbum.bookPath;
        runTask(() -> {
            if (com.mycompany.app.db.book.DbBookWeb.getBookId(context, url) <= 0L) {
                com.mycompany.app.db.book.DbBookWeb.insertItem(context, dir, url, title, icon);
            }
            if (mainView == null) {
                return;
            }
            mainView.post(() -> {
                MainUtil.showToast(this, R.string.added);
                if (MainUtil.isSameText(getCurrentUrl(false), url)) {
                    setBookmarked(true);
                }
                MainUtil.notifyBookChanged(context, false);
            });
        });
    }

    /**
     * Menu code 64 while PrefRead.readList is off: the reading bar (WebViewActivity$612) takes the
     * text of the page, one entry a line, and shows it at entry index, waiting for its play button
     * (code 46 and readList on read at once).
     */
    public final void showReadList(int index) {
        if (webView == null) {
            return;
        }
        ttsReading = true;
        new WebViewActivity$612(this).run();
        webView.evaluateJavascript("(function(){return document.body?document.body.innerText:'';})();", value -> {
            if (!ttsReading || ttsView == null) {
                return;
            }
            String text = MainUtil.parseJsString(value);
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(text)) {
                for (String line : text.split("\n")) {
                    line = line.trim();
                    if (!line.isEmpty()) {
                        list.add(line);
                    }
                }
            }
            if (list.isEmpty()) {
                stopTts();
                return;
            }
            ttsView.textList = list;
            ttsView.textIndex = Math.max(0, Math.min(index, list.size() - 1));
            ttsView.updateButtons();
            setTtsVisible(true);
        });
    }

    // The open image grid of the page (menu code 7) and the open download-all dialog (code 8)
    public WebEmgDialog emgDialog;
    public WebHmgDialog hmgDialog;

    /**
     * Menu code 7 (only images): the images of the page at url in a grid, with album, zip and
     * list download actions.
     */
    public final void showUrlAction(String url, boolean unused) {
        if (emgDialog != null) {
            return;
        }
        emgDialog = new WebEmgDialog(this, url, new WebViewActivity$538(this));
        emgDialog.setOnDismissListener(new WebViewActivity$542(this));
        emgDialog.userShowListener = new WebViewActivity$543(this);
        emgDialog.show();
    }

    /**
     * Menu code 8 (download all images): the images of the page at url, to be saved together.
     */
    public final void runUrlAction(String url, boolean unused) {
        if (hmgDialog != null) {
            return;
        }
        hmgDialog = new WebHmgDialog(this, url);
        hmgDialog.setOnDismissListener(new WebViewActivity$544(this));
        hmgDialog.userShowListener = new WebViewActivity$545(this);
        hmgDialog.show();
    }

    /**
     * Menu code 13: the settings of the main menu, as the menu's own setting button opens them.
     */
    public final void showMenuSettings() {
        startActivity(new Intent(context, SettingMenu.class));
    }

    /**
     * Menu code 30: the list of the open tabs of the current mode.
     */
    public final void showTabList() {
        if (tabList == null) {
            return;
        }
        dismissTabMain();
        dismissTabMini();
        if (PrefZone.mTabMiniMode) {
            mDialogTabMini = new DialogTabMini(this, tabList, secretMode, new WebViewActivity$524(this));
            return;
        }
        mDialogTabMain = new DialogTabMain(this, tabList, secretMode, new WebViewActivity$524(this));
    }

    public final void dismissTabMain() {
        if (mDialogTabMain != null) {
            mDialogTabMain.dismiss();
            mDialogTabMain = null;
        }
    }

    // The mini tab list (menu code 30 while PrefZone.mTabMiniMode is set)
    public DialogTabMini mDialogTabMini;

    public final void dismissTabMini() {
        if (mDialogTabMini != null) {
            mDialogTabMini.dismiss();
            mDialogTabMini = null;
        }
    }

    // The full-screen view of the page (a video) while one covers it; the area view is not made
    // over it
    public View customView;

    /**
     * Menu code 73 (block area): the area view over the page, where a part of the page is picked
     * to be hidden (WebViewActivity$445 makes it, $447 places it).
     */
    public final void showAreaView() {
        if (areaView != null || areaViewPending || mainView == null) {
            return;
        }
        areaViewPending = true;
        mainView.post(new WebViewActivity$445(this));
    }

    /**
     * Reads the page aloud (menu code 46): the reading bar (WebViewActivity$612) takes the text of
     * the page, one entry a line, shows and speaks it from the start (WebViewActivity$614).
     */
    public final void startTtsPlay() {
        if (webView == null) {
            return;
        }
        PrefTts.ttsPlaying = true;
        ttsReading = true;
        new WebViewActivity$612(this).run();
        webView.evaluateJavascript("(function(){return document.body?document.body.innerText:'';})();", value -> {
            if (!ttsReading || ttsView == null) {
                return;
            }
            String text = MainUtil.parseJsString(value);
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(text)) {
                for (String line : text.split("\n")) {
                    line = line.trim();
                    if (!line.isEmpty()) {
                        list.add(line);
                    }
                }
            }
            if (list.isEmpty()) {
                stopTts();
                return;
            }
            ttsView.textList = list;
            setTtsVisible(true);
            new WebViewActivity$614(this, true, true).run();
        });
    }

    /**
     * Ends reading aloud: the speech stops, and the reading bar is hidden and let go
     * (WebViewActivity$613).
     */
    public final void stopTts() {
        PrefTts.ttsPlaying = false;
        ttsReading = false;
        setTtsVisible(false);
        new WebViewActivity$613(this).run();
    }

    /**
     * Shows or hides the zoom buttons of the page; they are hidden while the text size dialog is
     * open over it (menu code 19).
     */
    public final void setTextSizeBar(boolean show) {
        if (webView != null) {
            webView.getSettings().setDisplayZoomControls(show);
        }
    }

    /**
     * The read choice 2 (PrefZtwo.readMode): the page opens as it is, not in the reader, as the
     * read dialog's other choice does (WebViewActivity$576).
     */
    public final void openReaderApp(String url) {
        loadWebUrl(null, url, false, null);
    }

    // The print job of the page that saveFile started last
    public android.print.PrintJob printJob;

    /**
     * Prints the page in view under the name given in the print dialog (menu code 16): its print
     * adapter is kept in printAdapter and handed to the print service (WebViewActivity$388).
     */
    public static void saveFile(WebViewActivity activity, WebView view, String name) {
        if (activity == null || view == null || activity.mainView == null) {
            return;
        }
        activity.printAdapter = view.createPrintDocumentAdapter(name);
        activity.mainView.post(new WebViewActivity$388(activity, name));
    }

    /**
     * Dismisses the page source dialog (menu code 32) and clears its field.
     */
    public final void dismissViewSrc() {
        if (viewSrcDialog != null) {
            viewSrcDialog.dismiss();
            viewSrcDialog = null;
        }
    }

    // The view the address popup of menu code 51 opens at; while null the code opens the address
    // field for editing instead
    public View urlMenuAnchor;

    // A tab slide of the menu's previous/next tab (code 36) is under way while not 0
    public int tabMoveState;

    /**
     * The address the settings screens are told about (EXTRA_PATH, shown in the feedback text):
     * the page address, none for an empty page or the app's own pages.
     */
    public static String getSettingPath(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("file:///android_asset/") || "about:blank".equals(url)) {
            return null;
        }
        return url;
    }

    /**
     * Opens url in a new tab right after the current one, shown at once with select; the listener
     * hears whether the tab was added.
     */
    public final void addNewTab(String referer, String url, boolean select, TabAddListener listener) {
        if (isClosed || TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onTabAdded(false);
            }
            return;
        }
        int index = addTab(-1, url, null, false, true);
        if (select) {
            showTab(index);
        } else if (tabBarAdapter != null) {
            tabBarAdapter.setTabList(tabList, tabIndex, PrefSync.secretMode, 0, 0, true);
        }
        if (listener != null) {
            listener.onTabAdded(true);
        }
    }

    /**
     * A tab the menu asked for was added: the bars follow the page now shown.
     */
    public static void onTabAdded(WebViewActivity activity, boolean added) {
        if (added) {
            activity.updateViewState();
        }
    }

    /**
     * The home page in a tab (menu code 28 with the home button set): a new tab, shown at once with
     * select.
     */
    public final void addEmptyTab(boolean select) {
        addNewTab(null, getHomeUrl(), select, null);
    }

    /**
     * The bar icons of a menu code that turns something on and off (6, block images; 63, the page
     * bookmarked) show whether it is on.
     */
    public final void updateMenuState(int code) {
        MyBarView[] bars = {topBar, bottomView};
        for (MyBarView bar : bars) {
            if (bar == null || bar.iconTypes == null || bar.iconViews == null) {
                continue;
            }
            for (int i = 0; i < bar.iconTypes.length && i < bar.iconViews.length; i++) {
                if (bar.iconTypes[i] == code && bar.iconViews[i] != null) {
                    bar.iconViews[i].setSelected(code == 6 && PrefZone.hideImage || code == 63 && mIsBookmarked);
                }
            }
        }
    }

    /**
     * Closes the capture menu (menu code 9) when it is open.
     */
    public final void dismissDownMenu() {
        if (downBottomDialog != null) {
            downBottomDialog.dismiss();
            downBottomDialog = null;
        }
    }

    /**
     * A home screen shortcut to url (menu code 12).
     */
    public final void addHomeShortcut(String url, String title) {
        MainUtil.addShortcut(this, url, TextUtils.isEmpty(title) ? url : title);
    }

    /**
     * The address field opens for editing (menu codes 45 and 51 without an anchor); with select its
     * text is selected, ready to be typed over.
     */
    public final void openUrlBar(boolean select) {
        showEditBar(true);
        if (select && editAuto != null) {
            editAuto.selectAll();
        }
    }

    /**
     * The screen stands upright.
     */
    public final boolean isPortraitMode() {
        return getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Opens url in another app (menu code 67).
     */
    public final void openUrlExternally(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("file:///android_asset/")) {
            MainUtil.showToast(this, R.string.not_supported_page);
            return;
        }
        MainUtil.openWithApp(this, url, null);
    }

    /**
     * The colour of the bars and of the sheets the menu opens (the tab menu of code 70): dark or
     * light as the theme is, the colour initMain gives the bars.
     */
    public final int getThemeColor() {
        return MainApp.isDarkMode ? 0xFF202020 : 0xFFF8F8F8;
    }

    // The menu's secret mode switch (code 21) is under way: a second tap waits for it
    public boolean secretSwitching;

    /**
     * Switches between the normal and the secret tabs (menu code 21): the tab index of the mode
     * left is kept, the stored mode changes, and the tabs of the other mode are read and its
     * current tab shown (one start page tab when it has none).
     */
    public final void setSecretMode(boolean secret) {
        if (isClosed || secretSwitching || PrefSync.secretMode == secret) {
            return;
        }
        secretSwitching = true;
        if (PrefSync.secretMode) {
            PrefSync.mSecretIndex = tabIndex;
        } else {
            PrefSync.mNormalIndex = tabIndex;
        }
        PrefSync.secretMode = secret;
        secretMode = secret;
        PrefSync.save(appContext);
        runTask(() -> {
            ArrayList<WebTabAdapter.WebTabItem> list = DbBookTab.getTabList(context, secret);
            if (mainView == null) {
                secretSwitching = false;
                return;
            }
            mainView.post(() -> {
                tabList = list;
                int index = secret ? PrefSync.mSecretIndex : PrefSync.mNormalIndex;
                if (tabList == null || tabList.isEmpty()) {
                    index = addTab(0, getStartUrl(), null, false, false);
                } else if (index < 0 || index >= tabList.size()) {
                    index = 0;
                }
                showTab(index);
                updateViewState();
                secretSwitching = false;
            });
        });
    }

    /**
     * The quick access page (SHORTCUT_URL) in the current tab (menu code 37).
     */
    public final void showQuickAccess() {
        if (webView == null) {
            return;
        }
        loadWebUrl(null, SHORTCUT_URL, false, null);
    }

    /**
     * Opens the find bar at the bottom of the page (menu code 14): the words typed are marked in
     * the page, the arrows go to the match before or after and the close button ends the search
     * (stopFind). With text it is searched at once.
     */
    public final void showFindBar(String text) {
        if (webView == null || mainView == null) {
            return;
        }
        if (findView == null) {
            boolean dark = MainApp.isDarkMode;
            findView = new MyFindView(this);
            findView.setOrientation(LinearLayout.HORIZONTAL);
            findView.setGravity(Gravity.CENTER_VERTICAL);
            findEdit = new EditText(this);
            findEdit.setSingleLine(true);
            findEdit.setHint(R.string.find_word);
            findEdit.addTextChangedListener(new FindWatcher());
            findView.addView(findEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            int size = (int) MainUtil.dpToPx(context, 48.0f);
            int[] icons = dark
                    ? new int[]{R.drawable.outline_keyboard_arrow_up_dark_24, R.drawable.outline_keyboard_arrow_down_dark_24, R.drawable.outline_close_dark_24}
                    : new int[]{R.drawable.outline_keyboard_arrow_up_black_24, R.drawable.outline_keyboard_arrow_down_black_24, R.drawable.outline_close_black_24};
            for (int i = 0; i < icons.length; i++) {
                ImageView button = new ImageView(this);
                button.setScaleType(ImageView.ScaleType.CENTER);
                button.setImageResource(icons[i]);
                final int item = i;
                button.setOnClickListener(v -> {
                    if (item == 2) {
                        stopFind();
                    } else if (webView != null) {
                        webView.findNext(item == 1);
                    }
                });
                findView.addView(button, new LinearLayout.LayoutParams(size, size));
            }
            findView.setColors(getThemeColor(), dark ? Color.WHITE : Color.BLACK, dark);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mainView.addView(findView, params);
        }
        findView.isActive = true;
        findView.isHidden = false;
        findView.isDismissed = false;
        findView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            findEdit.setText(text);
            findEdit.setSelection(text.length());
        }
        findEdit.requestFocus();
        MainUtil.showKeyboard(context, findEdit);
    }

    /**
     * Ends the search of the find bar: the marks leave the page and the bar closes.
     */
    public final void stopFind() {
        findText = null;
        if (webView != null) {
            webView.clearMatches();
        }
        if (findView == null) {
            return;
        }
        findView.isActive = false;
        findView.isDismissed = true;
        MainUtil.hideKeyboard(context, findEdit);
        findView.setVisibility(View.GONE);
    }

    /**
     * The words in the find bar are marked in the page as they are typed (findText).
     */
    public class FindWatcher implements android.text.TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            findText = s == null ? null : s.toString();
            if (webView == null) {
                return;
            }
            if (TextUtils.isEmpty(findText)) {
                webView.clearMatches();
            } else {
                webView.findAllAsync(findText);
            }
        }
    }

    /**
     * The sheets the page and the menu open (the tab menu of code 70, the popup link sheet) take the
     * default dialog theme on wide screens (tablets) instead of the expanded bottom sheet
     * (DialogExpandTheme).
     */
    public final boolean useDefaultTheme() {
        return MainUtil.isWideScreen(this);
    }

    /**
     * Closes the tab menu (menu code 70) when it is open.
     */
    public final void dismissTabMenu() {
        if (tabMenuDialog != null) {
            tabMenuDialog.dismiss();
            tabMenuDialog = null;
        }
    }

    // The open bookmark list (menu code 29), the open save-page dialog (code 15); null while
    // closed
    public com.mycompany.app.dialog.DialogWebBookList bookListDialog;
    public com.mycompany.app.dialog.DialogDownPage downPageDialog;
    // The album list was opened from the main menu (code 23)
    public boolean albumStarted;

    public final void closeBookListDialog() {
        if (bookListDialog != null) {
            bookListDialog.dismiss();
            bookListDialog = null;
        }
    }

    // The history list (code 3)
    public final void closeListBookDialog() {
        if (historyDialog != null) {
            historyDialog.dismiss();
            historyDialog = null;
        }
    }

    /**
     * The title of the page in view, or url while the page has none.
     */
    public final String getPageTitle(WebView view, String url) {
        String title = view == null ? null : view.getTitle();
        return TextUtils.isEmpty(title) ? url : title;
    }

    // Before a list dialog opens, the keyboard of the address field goes down
    public final void hideKeyboard() {
        if (editAuto != null) {
            MainUtil.hideKeyboard(context, editAuto);
        }
    }

    // The cast button follows the cast setting again once a dialog shows or closes
    public final void checkCastButton() {
        if (mainHandler != null) {
            mainHandler.post(new WebViewActivity$32(this));
        }
    }

    /**
     * The result slots of the screens this one starts (startForResult): the download list 8,
     * the settings, the QR scan and the others. They must be registered while the screen is
     * created.
     */
    public final void registerLaunchers() {
        for (int slot : new int[]{0, 1, 2, 3, 8, 9, 10, 11, 12, 13, 17, 32, 33, 35}) {
            launchActivity(null, slot);
        }
    }

    // The open dialogs of the menu codes 40 (clear data), 41 (VPN), 49 (JavaScript) and 62 (ad
    // block); null while closed (their dismiss parts clear them)
    public com.mycompany.app.dialog.DialogSetPrivacy privacyDialog;
    public com.mycompany.app.dialog.DialogSetVpn vpnDialog;
    public com.mycompany.app.dialog.DialogSetJava javaDialog;
    public com.mycompany.app.dialog.DialogSetAdblock adblockDialog;

    /**
     * The address of the current tab's page: the page url, else the web view's. With skipShortcut
     * the quick-access page gives null.
     */
    public final String getCurrentUrl(boolean skipShortcut) {
        String url = pageUrl;
        if (TextUtils.isEmpty(url) && webView != null) {
            url = webView.getUrl();
        }
        if (skipShortcut && SHORTCUT_URL.equals(url)) {
            return null;
        }
        return url;
    }

    /**
     * Loads the current tab's page again, so that it takes changed site settings.
     */
    public final void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * After a change in the ad block dialog (DialogSetAdblock): the page's JavaScript follows its
     * site and the page loads again when asked. Ads and popups need nothing here: each request
     * reads PrefWeb.blockAds and the site lists (DataBookAds, DataBookPop).
     */
    public static void applyAdsSettings(WebViewActivity activity, boolean enableJs, boolean enableAds,
                                        boolean enablePop, boolean needReload) {
        if (activity == null || activity.webView == null) {
            return;
        }
        activity.webView.setEnableJs(enableJs);
        if (needReload) {
            activity.reloadWebView();
        }
    }

    /**
     * The ad blocker's answer for a request of a tab's page (called off the main thread): while
     * PrefWeb.blockAds is on and the page's site is not in the ads-allowed list (DataBookAds),
     * WebClean answers a request that a filter rule or a blocked image of the page matches with its
     * empty response. Null lets the request load.
     */
    public static android.webkit.WebResourceResponse getAdsResponse(WebViewActivity activity, WebView view,
                                                                   WebResourceRequest request) {
        if (!PrefWeb.blockAds || activity == null || !(view instanceof WebNestView) || request == null
                || request.getUrl() == null) {
            return null;
        }
        WebNestView nestView = (WebNestView) view;
        String backUrl = nestView.getBackUrl();
        String backHost = nestView.getBackHost();
        if (com.mycompany.app.data.book.DataBookAds.getInstance(activity.appContext).hasUrlOrKey(backUrl, backHost)) {
            return null;
        }
        WebClean clean = activity.webClean;
        if (clean == null) {
            return null;
        }
        return clean.getResponse(activity.appContext, view, request, backUrl, backHost,
                request.getUrl().toString(), 0);
    }

    // Dialogs of the page tools that the menu opens; null while closed
    public com.mycompany.app.dialog.DialogSeekWebText webTextDialog;
    public com.mycompany.app.dialog.DialogSeekBright brightDialog;
    public com.mycompany.app.dialog.DialogSetFull fullDialog;
    public com.mycompany.app.dialog.DialogSetDark darkDialog;
    public com.mycompany.app.dialog.DialogSetRead readDialog;
    public com.mycompany.app.dialog.DialogViewSrc viewSrcDialog;

    // The theme state when its dialog opened and the full-screen state last applied (menu codes
    // 66 and 20; the status and top bar states are savedFullFlag and savedSizeA)
    public boolean savedNightUi;
    public boolean savedNightWeb;
    public int savedDarkLevel;
    public int savedDarkMode;
    public int savedThemeColor;
    public boolean savedFullNavi;
    public boolean savedFullBottom;
    public boolean fullChanged;
    // The desktop mode of the page when DialogSetDesk opened (menu code 17)
    public boolean lastDeskMode;

    public final void dismissReadDialog() {
        if (readDialog != null) {
            readDialog.dismiss();
            readDialog = null;
        }
    }

    public final void dismissDarkDialog() {
        if (darkDialog != null) {
            darkDialog.dismiss();
            darkDialog = null;
        }
    }

    // The reader (DialogViewRead) and what it was opened with; the request fields mReadUrl,
    // mReadTitle, mReadIsItem, mReadIsNew, mReadPending and mReadWidth are in the list above
    public com.mycompany.app.dialog.DialogViewRead mDialogViewRead;
    public com.mycompany.app.quick.QuickAdapter.QuickItem mReadItem;
    public int mReadHeight;
    public int mReadDispWidth;

    /**
     * Opens the page in the reader: the request is kept with the screen's size, and
     * WebViewActivity$578 opens DialogViewRead with it on a later pass. Ignored while a reader is
     * open or about to open.
     */
    public final void openReader(String url, String title, boolean isNew) {
        if (TextUtils.isEmpty(url) || mainView == null || mReadPending || mDialogViewRead != null) {
            return;
        }
        mReadUrl = url;
        mReadTitle = title;
        mReadItem = null;
        mReadIsItem = false;
        mReadIsNew = isNew;
        mReadWidth = mainView.getWidth();
        mReadHeight = mainView.getHeight();
        mReadDispWidth = getResources().getDisplayMetrics().widthPixels;
        mReadPending = true;
        mainView.post(new WebViewActivity$578(this));
    }

    public final void dismissPrintDialog() {
        if (printPageDialog != null) {
            printPageDialog.dismiss();
            printPageDialog = null;
        }
    }

    public final void dismissDeskDialog() {
        if (deskDialog != null) {
            deskDialog.dismiss();
            deskDialog = null;
        }
    }

    // The open main menu, drawn over the page by DialogMenuList; null while closed
    public DialogMenuList mainMenu;

    /**
     * Opens the main menu next to the tapped bar button. Its rows are the page menu codes (all of
     * MainConst.pageMenuTitles but the unused 0, the menu itself 2 and the spacer 68); taps and
     * the header buttons report to WebViewActivity$514. Under a top bar button the menu opens
     * downward in a frame, under a bottom bar button as a sheet above it.
     */
    public final void showMainMenu(View anchor) {
        if (anchor == null || webBody == null || mainMenu != null) {
            return;
        }
        int count = MainConst.pageMenuTitles.length;
        int[] items = new int[count - 3];
        int pos = 0;
        for (int code = 1; code < count; code++) {
            if (code != 2 && code != 68) {
                items[pos++] = code;
            }
        }
        boolean onTop = topBar != null && anchor.getParent() == topBar;
        int[] screen = new int[2];
        anchor.getLocationOnScreen(screen);
        boolean alignRight = screen[0] + anchor.getWidth() / 2 > webBody.getWidth() / 2;
        menuPending = false;
        mMainMenuShown = true;
        mainMenu = new DialogMenuList(this, this, webBody, anchor, items, null, onTop, false,
                alignRight, 0, false, new WebViewActivity$514(this));
    }

    /**
     * Hides the main menu when it is open; when it has gone, WebViewActivity$514 runs the item
     * that was tapped.
     */
    public final void closeMainMenu() {
        DialogMenuList menu = mainMenu;
        mainMenu = null;
        if (menu != null) {
            menu.hide();
        }
    }

    /**
     * A tapped menu row or bar icon: its code and view become the pending action, which runs once
     * the menu is closed.
     */
    public final void onMainMenuItem(View view, int code) {
        menuAction = code;
        menuAnchor = view;
        menuPending = true;
    }

    /**
     * Runs a page menu code through the action dispatcher (WebViewActivity$516), on a later pass
     * of the main thread.
     */
    public final void runMenuItem(int code) {
        menuPending = false;
        menuAction = code;
        WebViewActivity$516 action = new WebViewActivity$516(this);
        if (mainHandler == null) {
            action.run();
            return;
        }
        mainHandler.post(action);
    }

    // Address bar and search

    // The parent of the popup menus (mainView); the open popup menu of the address bar or a page
    // item, closed with it; the address popup (menu code 51)
    public ViewGroup popupParent;
    public com.mycompany.app.view.MyPopupWrap activePopup;
    public MyPopupMenu urlPopup;
    // The address bar's buttons: the search engine at the start, insert (clears the field for new
    // text), copy and clear recents after the field, shown while it holds text
    public MyIconView mEngineView;
    public MyIconView cancelIcon;
    public MyIconView copyIcon;
    public MyIconView deleteIcon;
    // What "paste url" puts into the address field as it opens (WebViewActivity$307$1)
    public String mPasteText;

    /**
     * A tab or its web view is being changed: taps on the bars wait.
     */
    public final boolean isBusy() {
        return tabWorking || webWorking;
    }

    /**
     * The address bar's buttons and items: the engine menu (WebViewActivity$77), insert
     * ($78), copy ($79) and clear recents ($80) around the field, and the items of the bar list
     * while the field is empty (prefix popup, code scan, voice search: $76).
     */
    public final void initAddrBar() {
        if (addrView == null || editAuto == null || mEngineView != null) {
            return;
        }
        popupParent = mainView;
        int barHeight = MainApp.barHeight > 0 ? MainApp.barHeight : (int) MainUtil.dpToPx(context, 48.0f);
        int iconWidth = MainApp.iconWidth > 0 ? MainApp.iconWidth : barHeight;
        int color = MainUtil.getIconColor(0, false);
        int pressColor = MainUtil.getPressColor(color, 0);

        mEngineView = new MyIconView(this);
        mEngineView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mEngineView.initIcon(false, true);
        mEngineView.setBgPreColor(pressColor);
        mEngineView.updateIcon();
        mEngineView.setOnClickListener(new WebViewActivity$77(this));
        addrView.addView(mEngineView, addrView.indexOfChild(editAuto), new LinearLayout.LayoutParams(iconWidth, barHeight));

        int at = addrView.indexOfChild(editAuto) + 1;
        cancelIcon = addAddrIcon(at++, iconWidth, barHeight, pressColor,
                color == 0 ? R.drawable.outline_cancel_black_18 : R.drawable.outline_cancel_dark_18);
        cancelIcon.setOnClickListener(new WebViewActivity$78(this));
        copyIcon = addAddrIcon(at++, iconWidth, barHeight, pressColor,
                color == 0 ? R.drawable.outline_content_copy_black_18 : R.drawable.outline_content_copy_dark_18);
        copyIcon.setOnClickListener(new WebViewActivity$79(this));
        deleteIcon = addAddrIcon(at, iconWidth, barHeight, pressColor,
                color == 0 ? R.drawable.outline_delete_black_20 : R.drawable.outline_delete_dark_20);
        deleteIcon.setOnClickListener(new WebViewActivity$80(this));

        addrView.setColors(color, pressColor);
        addrView.setBarList(MainUtil.parseIntArray(com.mycompany.app.pref.PrefMain.addrIconList));
        addrView.setListener(new WebViewActivity$76(this));
    }

    private MyIconView addAddrIcon(int index, int width, int height, int pressColor, int resId) {
        MyIconView icon = new MyIconView(this);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        icon.initIcon(false, true);
        icon.setImageResource(resId);
        icon.setBgPreColor(pressColor);
        icon.setVisibility(View.GONE);
        addrView.addView(icon, index, new LinearLayout.LayoutParams(width, height));
        return icon;
    }

    /**
     * In edit mode with text in the field the insert and copy buttons show, and clear recents
     * while recent words are kept.
     */
    public final void updateAddrIcons(boolean empty) {
        if (cancelIcon == null) {
            return;
        }
        boolean show = editMode && !empty;
        cancelIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        copyIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        deleteIcon.setVisibility(show && com.mycompany.app.db.book.DbBookRecent.isRecentEnabled() ? View.VISIBLE : View.GONE);
    }

    public final void dismissPopupMenu() {
        if (popupMenu == null) {
            return;
        }
        if (activePopup == popupMenu) {
            activePopup = null;
        }
        popupMenu.close();
        popupMenu = null;
    }

    public final void dismissEngineMenu() {
        if (engineMenu == null) {
            return;
        }
        if (activePopup == engineMenu) {
            activePopup = null;
        }
        engineMenu.close();
        engineMenu = null;
    }

    public final void dismissUrlPopup() {
        if (urlPopup == null) {
            return;
        }
        if (activePopup == urlPopup) {
            activePopup = null;
        }
        urlPopup.close();
        urlPopup = null;
    }

    /**
     * The popup just shown takes its place again once the layout under it has settled.
     */
    public static void refreshPopup(WebViewActivity activity) {
        com.mycompany.app.view.MyPopupWrap wrap = activity.activePopup;
        if (wrap == null || wrap.popup == null || !wrap.popup.isShowing()) {
            return;
        }
        wrap.popup.update();
    }

    public final void closeDialogSetMsg() {
        if (mDialogSetMsg == null) {
            return;
        }
        mDialogSetMsg.dismiss();
        mDialogSetMsg = null;
    }

    /**
     * The address popup's items (WebViewActivity$305): 0 copy, 1 share, 2 paste into the field,
     * 3 open the copied address, 4 open in a new tab, 5 open with another app, 6 delete the
     * site's cookies, 7 show the certificate of the page (DialogWebCerti).
     */
    public static void onAddressPopupItem(WebViewActivity activity, int id) {
        activity.dismissUrlPopup();
        final String url = activity.webView != null ? activity.webView.getUrl() : activity.pageUrl;
        switch (id) {
            case 0:
                if (TextUtils.isEmpty(url)) {
                    MainUtil.showToast(activity, R.string.empty);
                    return;
                }
                activity.runTask(() -> MainUtil.copyText(R.string.copied_clipboard, activity, "Copied URL", url));
                break;
            case 1:
                MainUtil.shareUrl(activity, url, activity.webView != null ? activity.webView.getTitle() : null);
                break;
            case 2:
                activity.runTask(new WebViewActivity$307(activity));
                break;
            case 3:
                activity.runTask(new WebViewActivity$308(activity));
                break;
            case 4:
                if (!TextUtils.isEmpty(url)) {
                    activity.showTab(activity.addTab(-1, url, null, false, true));
                }
                break;
            case 5:
                MainUtil.openWithApp(activity, url, null);
                break;
            case 6:
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                activity.runTask(() -> {
                    deleteSiteCookies(url);
                    new WebViewActivity$309(activity).run();
                });
                break;
            case 7:
                activity.showCertiDialog(url);
                break;
        }
    }

    /**
     * Opens text as the address field does: an address loads, words are a search with the search
     * engine; headers go with the page request (menu code 52 opens the copied text so).
     */
    public final void searchText(String text, Map<String, String> headers) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        loadInputUrl(MainUtil.getInputUrl(context, text.trim()), headers);
    }

    /**
     * Expires every cookie the site of url has.
     */
    public static void deleteSiteCookies(String url) {
        android.webkit.CookieManager manager = android.webkit.CookieManager.getInstance();
        String cookies = manager.getCookie(url);
        if (TextUtils.isEmpty(cookies)) {
            return;
        }
        for (String cookie : cookies.split(";")) {
            int pos = cookie.indexOf('=');
            String name = (pos == -1 ? cookie : cookie.substring(0, pos)).trim();
            if (!name.isEmpty()) {
                manager.setCookie(url, name + "=; Max-Age=0");
            }
        }
        manager.flush();
    }

    // The quick search list under the address field (WebSearchAdapter): recent words and visited
    // pages that hold the typed text, loaded by SearchTask when the field opens for editing
    public WebSearchAdapter searchAdapter;
    public SearchTask searchTask;

    public final void stopSearchTask() {
        if (searchTask != null) {
            searchTask.cancel();
            searchTask = null;
        }
    }

    /**
     * The lists of the search settings (suggestions, recent words, visited pages) and auto-complete
     * load for the address field as it opens for editing; with the settings off they are empty.
     */
    public final void startSearchTask() {
        if (editAuto == null) {
            return;
        }
        stopSearchTask();
        searchTask = new SearchTask(this);
        searchTask.start(context);
    }

    /**
     * Opens a row of the quick search list: a visited page loads, a word is searched.
     */
    public static void openSearchItem(WebViewActivity activity, WebSearchAdapter.SearchItem item) {
        if (item == null || item.viewType == 1 || item.viewType == 3) {
            return;
        }
        if (activity.editAuto != null) {
            activity.editAuto.dismissDropDown();
        }
        activity.openInput(TextUtils.isEmpty(item.url) ? item.text : item.url);
    }

    /**
     * Loads the recent words (PrefWeb.searchFlags bit 2) and the visited pages (bit 4, within
     * PrefWeb.historyDays; in secret mode only those since it began) in the background, then
     * gives them to the address field's list; the visited addresses are its auto-complete list.
     */
    public static class SearchTask extends com.mycompany.app.async.MyAsyncTask {
        public final WebViewActivity activity;
        public final boolean loadRecent;
        public final boolean loadHistory;
        public ArrayList<WebSearchAdapter.SearchItem> recentItems;
        public ArrayList<WebSearchAdapter.SearchItem> historyItems;
        public ArrayList<String> autoList;

        public SearchTask(WebViewActivity activity) {
            this.activity = activity;
            loadRecent = (PrefWeb.searchFlags & 2) == 2;
            loadHistory = (PrefWeb.searchFlags & 4) == 4;
        }

        public final void start(Context context) {
            execute(context);
        }

        @Override
        public final void doInBackground() {
            Context context = activity.appContext;
            recentItems = new ArrayList<>();
            historyItems = new ArrayList<>();
            if (loadRecent && com.mycompany.app.db.book.DbBookRecent.isRecentEnabled()) {
                ArrayList<WebSearchAdapter.SearchItem> list = com.mycompany.app.db.book.DbBookRecent.getItems(context);
                if (list != null) {
                    recentItems.addAll(list);
                }
            }
            int days = PrefWeb.historyDays;
            if ((!loadHistory && !com.mycompany.app.pref.PrefZtwo.autoComplete) || days == 0 || cancelled) {
                return;
            }
            long time = days == -1 ? 0L : System.currentTimeMillis() - days * 86400000L;
            if (PrefSync.secretMode && com.mycompany.app.pref.PrefSecret.secretTime > time) {
                time = com.mycompany.app.pref.PrefSecret.secretTime;
            }
            if (com.mycompany.app.pref.PrefZtwo.autoComplete) {
                autoList = new ArrayList<>();
            }
            android.database.Cursor cursor = null;
            try {
                cursor = com.mycompany.app.db.DbUtil.query(com.mycompany.app.db.book.DbBookHistory.getInstance(context).getWritableDatabase(),
                        "DbBookHistory_table", new String[]{"_id", "_path", "_title"}, "_secret=? AND _time>?",
                        new String[]{PrefSync.secretMode ? "1" : "0", Long.toString(time)}, "_time DESC");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String path = cursor.getString(1);
                        if (!android.webkit.URLUtil.isNetworkUrl(path)) {
                            continue;
                        }
                        if (loadHistory) {
                            WebSearchAdapter.SearchItem item = new WebSearchAdapter.SearchItem();
                            item.sourceType = 18;
                            item.id = cursor.getLong(0);
                            item.url = path;
                            item.iconKey = MainUtil.getIconKey(path);
                            item.text = cursor.getString(2);
                            if (TextUtils.isEmpty(item.text)) {
                                item.text = path;
                            }
                            historyItems.add(item);
                        }
                        if (autoList != null) {
                            String url = MainUtil.getAutoUrl(path, true);
                            if (!TextUtils.isEmpty(url) && !autoList.contains(url)) {
                                autoList.add(url);
                            }
                        }
                    } while (!cancelled && historyItems.size() < 100 && cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        @Override
        public final void onPostExecute() {
            WebViewActivity act = activity;
            if (act.searchTask == this) {
                act.searchTask = null;
            }
            MyEditAuto edit = act.editAuto;
            if (edit == null || act.isFinishing()) {
                return;
            }
            if (com.mycompany.app.pref.PrefZtwo.autoComplete) {
                edit.setAutoList(autoList);
            }
            if (edit.popupWindow == null) {
                edit.activity = act;
                edit.popupWindow = new android.widget.ListPopupWindow(act, null, 0);
                edit.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                edit.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                edit.popupWindow.setOnItemClickListener((parent, view, position, id) ->
                        openSearchItem(act, act.searchAdapter != null ? act.searchAdapter.getItem(position) : null));
                edit.setDropDownAnchor(act.addrView);
            }
            if (act.searchAdapter != null) {
                act.searchAdapter.destroy();
            }
            act.searchAdapter = new WebSearchAdapter(act, recentItems, historyItems, new ArrayList<>(), new ArrayList<>(),
                    MainApp.isDarkMode, false, true, new SearchListener(act));
            edit.setDropDownAdapter(act.searchAdapter);
        }
    }

    /**
     * What the quick search list asks of the screen: no find-in-page row, the height the list
     * may take, showing its results, and a row's text put into the field by its arrow.
     */
    public static class SearchListener implements WebSearchAdapter.WebSearchListener {
        public final WebViewActivity activity;

        public SearchListener(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean canFindWord() {
            return false;
        }

        @Override
        public int getMaxCount() {
            return activity.webCoord != null ? activity.webCoord.getHeight() : 0;
        }

        /**
         * With results the list shows while the field is being edited, scrolled to position when
         * one is given (the last row of a list read from the bottom); without, it closes.
         */
        @Override
        public void onResultsShown(int position, boolean hasResult) {
            MyEditAuto edit = activity.editAuto;
            if (edit == null) {
                return;
            }
            if (!hasResult || !activity.editMode) {
                edit.dismissDropDown();
                return;
            }
            edit.showDropDown();
            if (position >= 0 && edit.popupWindow != null) {
                edit.popupWindow.setSelection(position);
            }
        }

        @Override
        public void onSuggestionPicked(int pos, String text) {
            if (activity.editAuto != null) {
                activity.editAuto.insertText(pos, text);
            }
        }
    }

    // Back, forward, reload, gestures and scrolling

    // What the page and bar swipes recorded for WebViewGestureListener (onGestureTouch).
    // gestureDetector hears every touch of the screen (dispatchTouchEvent).
    public GestureDetector gestureDetector;
    // Where the touch began: 0 the page, 1 the top bar, 2 the bottom bar
    public int navMode;
    // 0 none yet, 1 a drag to the right, 2 a drag to the left (3, a pull down of the tab list, is
    // not recorded: the tab list does not slide in)
    public int gestureDirection;
    // A swipe on a bar away from its icons (swipeUpAction, swipeDownAction)
    public boolean gestureActive;
    public float gestureStartX;
    public float gestureStartY;
    // The tab bar row under the finger (-1 none) and the tab the swipe began on
    public int gestureItem = -1;
    public int gestureTarget;
    // The bar icon under the finger and its menu code (-1 none)
    public MyIconView gestureIcon;
    public int gestureIconId = -1;
    // Which swipe sensitivity applies: 1 left edge, 2 right edge, 3 top bar, 4 bottom bar, 0 the page
    public int sensitivityLevel;
    // 2 once the touch turned sideways: a pull the pull-to-refresh began is cancelled at the fling
    public int pullState;
    public boolean rtlLayout;
    public boolean altSwipe;
    // Back and forward marks at the sides of the page (MyScrollNavi)
    public MyScrollNavi leftNavi;
    public MyScrollNavi rightNavi;
    // The page night mode (dark pages)
    public boolean nightMode;
    // The page frame a swipe on the top or bottom bar slides (null while none does)
    public WebNestFrame topFrame;
    public WebNestFrame bottomFrame;
    // The farthest a vertical bar swipe may wander sideways and still count
    public static int maxTapDistance;

    // Whether the touch began on the page or the bottom bar, not on a view laid over them
    public boolean gestureTouch;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                gestureTouch = isPageTouch(event.getX(), event.getY());
            }
            if (gestureTouch) {
                onGestureTouch(event);
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                }
            }
            // At the end of each touch the side marks go away, after a fling has read them
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && leftNavi != null) {
                leftNavi.reset();
                rightNavi.reset();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Records where a touch began (page, its side bands or a bar, and the bar icon under it) and
     * which way it is dragged; a drag from a side band of the page moves its back or forward mark.
     */
    public final void onGestureTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (gestureDetector == null) {
                gestureDetector = new GestureDetector(this, new WebViewGestureListener(this));
                maxTapDistance = MainApp.touchGap;
            }
            initNavi();
            initUpView();
            upTouchY = y;
            rtlLayout = mainView != null && mainView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            gestureStartX = x;
            gestureStartY = y;
            gestureDirection = 0;
            gestureActive = false;
            gestureItem = -1;
            gestureTarget = tabIndex;
            gestureIcon = null;
            gestureIconId = -1;
            pullState = 0;
            if (isInView(topBar, x, y) || isInView(editAuto, x, y)) {
                navMode = 1;
                sensitivityLevel = 3;
                pickGestureIcon(topBar, x, y);
            } else if (isInView(bottomView, x, y)) {
                navMode = 2;
                sensitivityLevel = 4;
                pickGestureIcon(bottomView, x, y);
            } else {
                navMode = 0;
                sensitivityLevel = isLeftEdge() ? 1 : (isRightEdge() ? 2 : 0);
            }
            return;
        }
        if (action != MotionEvent.ACTION_MOVE) {
            return;
        }
        // The finger's way turns only after it went the touch gap back, so a shaking finger does
        // not turn the up button on and off
        if (y - upTouchY > MainApp.touchGap) {
            upTouchY = y;
            upScrollDown = false;
            updateUpButton();
        } else if (upTouchY - y > MainApp.touchGap) {
            upTouchY = y;
            upScrollDown = true;
            updateUpButton();
        }
        float dx = x - gestureStartX;
        float dy = y - gestureStartY;
        // On the page a sideways drag is a swipe only where the page itself cannot scroll that way
        if (gestureDirection == 0 && Math.abs(dx) > MainApp.touchSlop && Math.abs(dx) > Math.abs(dy)
                && (navMode != 0 || webView == null || !webView.canScrollHorizontally(dx > 0 ? -1 : 1))) {
            gestureDirection = dx > 0 ? 1 : 2;
            pullState = 2;
        }
        if (navMode != 0 || webView == null) {
            return;
        }
        // The mark shows only when there is a page that way (to the right: back, or forward in RTL)
        if (gestureDirection == 1 && isLeftEdge() && leftNavi != null) {
            leftNavi.setNavigatable(rtlLayout ? webView.canGoForward() : webView.canGoBack());
            if (leftNavi.isNavigatable()) {
                leftNavi.update(gestureStartX, x);
            }
        } else if (gestureDirection == 2 && isRightEdge() && rightNavi != null) {
            rightNavi.setNavigatable(rtlLayout ? webView.canGoBack() : webView.canGoForward());
            if (rightNavi.isNavigatable()) {
                rightNavi.update(gestureStartX, x);
            }
        }
        if (gestureDirection == 0 && leftNavi != null) {
            leftNavi.reset();
            rightNavi.reset();
        }
    }

    /**
     * The back and forward marks lie over the two sides of the page.
     */
    public final void initNavi() {
        if (leftNavi != null || webBody == null) {
            return;
        }
        leftNavi = new MyScrollNavi(this);
        leftNavi.setVisibility(View.GONE);
        webBody.addView(leftNavi, new FrameLayout.LayoutParams(MainApp.swipeWidth * 2, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        rightNavi = new MyScrollNavi(this);
        rightNavi.setVisibility(View.GONE);
        webBody.addView(rightNavi, new FrameLayout.LayoutParams(MainApp.swipeWidth * 2, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /**
     * Whether the topmost view of the screen at x, y is the page (with the top bar above it) or
     * the bottom bar; the first-run pages and other views laid over them keep their touches.
     */
    public final boolean isPageTouch(float x, float y) {
        if (mainView == null) {
            return false;
        }
        for (int i = mainView.getChildCount() - 1; i >= 0; i--) {
            View child = mainView.getChildAt(i);
            if (isInView(child, x, y)) {
                return child == webCoord || child == bottomView;
            }
        }
        return false;
    }

    public static boolean isInView(View view, float x, float y) {
        if (view == null || view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return false;
        }
        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        return x >= pos[0] && x < pos[0] + view.getWidth() && y >= pos[1] && y < pos[1] + view.getHeight();
    }

    /**
     * On a bar, the icon under the finger takes the swipe with its own code; elsewhere on the bar
     * the swipe runs the swipe-up or swipe-down action.
     */
    public final void pickGestureIcon(MyBarView bar, float x, float y) {
        if (bar != null && bar.iconViews != null && bar.iconTypes != null) {
            for (int i = 0; i < bar.iconViews.length && i < bar.iconTypes.length; i++) {
                if (isInView(bar.iconViews[i], x, y)) {
                    gestureIcon = bar.iconViews[i];
                    gestureIconId = bar.iconTypes[i];
                    return;
                }
            }
        }
        gestureActive = true;
    }

    /**
     * Whether the touch began in the band at the left side of the page (the edge width set for
     * gestures, and the touch gap beside it).
     */
    public final boolean isLeftEdge() {
        return gestureStartX < MainApp.touchGap + PrefZone.leftEdgeWidth;
    }

    public final boolean isRightEdge() {
        int width = webBody != null ? webBody.getWidth() : 0;
        return width > 0 && gestureStartX > width - (MainApp.touchGap + PrefZone.rightEdgeWidth);
    }

    /**
     * A page swipe changes the tab while there is another one.
     */
    public final boolean canNavigate() {
        return tabList != null && tabList.size() > 1 && webView != null;
    }

    /**
     * A page swipe to the side ends on the tab next to the current one: to the left (left true)
     * or to the right.
     */
    public final void startNavSwipe(int type, boolean left) {
        int index = left ? tabIndex - 1 : tabIndex + 1;
        resetSwipe(type);
        if (getTabItem(index) != null) {
            showTab(index);
        }
    }

    public final void cancelSwipe(int direction) {
        resetSwipe(direction);
    }

    /**
     * Puts the swipe away: the side marks and the slid page frames go back.
     */
    public final void resetSwipe(int direction) {
        gestureDirection = 0;
        if (leftNavi != null) {
            leftNavi.reset();
        }
        if (rightNavi != null) {
            rightNavi.reset();
        }
        animateSlide(0.0f, false);
    }

    /**
     * A swipe on a bar that slid the page far enough ends on the tab at that side.
     */
    public final void slideTo(int type, boolean left) {
        startNavSwipe(type, left);
    }

    /**
     * Slides the page frames of the bar swipes to pos (0: in place).
     */
    public final void animateSlide(float pos, boolean anim) {
        for (WebNestFrame frame : new WebNestFrame[]{topFrame, bottomFrame}) {
            if (frame == null) {
                continue;
            }
            frame.topOffset = 0;
            frame.bottomOffset = 0;
            if (anim) {
                frame.animate().translationX(pos).setDuration(200).start();
            } else {
                frame.setTranslationX(pos);
            }
        }
    }

    /**
     * Moves the page frame of the top bar swipe down to y, where the tab list shows above it.
     */
    public final void animateTabY(float y, boolean anim) {
        if (topFrame == null) {
            return;
        }
        if (anim) {
            topFrame.animate().translationY(y).setDuration(200).start();
        } else {
            topFrame.setTranslationY(y);
        }
    }

    /**
     * Runs the page menu code a bar swipe or a bar icon maps to, as the bar's buttons do.
     */
    public final void runGestureAction(MyIconView icon, int code) {
        onBarItemClick(this, new int[]{code}, icon, 0);
    }

    /**
     * Swipe code 38 (delete tab): acts on the tab the swipe began on.
     */
    public static void runSpecialGesture(WebViewActivity activity, int item, int target) {
        if (activity == null) {
            return;
        }
        activity.runGestureAction(null, 38);
    }

    /**
     * Forward in the page history (a swipe on the page; the bottom bar's button does the same).
     */
    public final void goForward() {
        if (webView != null && webView.canGoForward()) {
            webView.goForward();
        }
    }

    // The scroll-to-top button over the page, and whether the finger last moved the page down
    public boolean upScrollDown;
    public float upTouchY;

    /**
     * The scroll-to-top button lies over the bottom of the page at the side PrefZone.mShowUpPos
     * gives (1 left, 3 right, else the middle) while PrefZone.upButtonMode is not 0; a tap scrolls
     * the page to its top (WebViewActivity$179).
     */
    public final void initUpView() {
        if (upView != null || webCoord == null || PrefZone.upButtonMode == 0) {
            return;
        }
        WebUpView view = new WebUpView(this);
        view.setUpListener(new WebViewActivity$179(this));
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        int pos = PrefZone.mShowUpPos;
        params.gravity = Gravity.BOTTOM | (pos == 1 ? Gravity.LEFT : (pos == 3 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL));
        params.setMargins(MainApp.edgeMargin, 0, MainApp.edgeMargin, MainApp.edgeMargin);
        webCoord.addView(view, params);
        upView = view;
    }

    /**
     * The up button shows only while the page is moved down and is more than one page height
     * from its top; moving up hides it.
     */
    public final void updateUpButton() {
        if (!(upView instanceof WebUpView) || webView == null || webFrame == null) {
            return;
        }
        WebUpView view = (WebUpView) upView;
        if (upScrollDown && webView.getScrollY() > webFrame.getHeight()) {
            view.showButton();
        } else {
            view.hideButton();
        }
    }

    /**
     * Page menu codes 55 to 58: to the top or the bottom of the page (edge), or one screen up
     * (WebViewActivity$16) or down.
     */
    public final void scrollPage(boolean up, boolean edge) {
        if (webView == null) {
            return;
        }
        if (edge) {
            float density = getResources().getDisplayMetrics().density;
            int bottom = Math.max(0, Math.round(webView.getContentHeight() * density) - webView.getHeight());
            webView.scrollTo(0, up ? 0 : bottom);
            return;
        }
        if (up) {
            new WebViewActivity$16(this).run();
            return;
        }
        // One screen less the find bar and the bars, as WebViewActivity$16 goes up
        int height = screenHeight;
        int offset = (findView != null && !findView.isHidden ? height - findView.getHeight() : height) - (topOffset + MainApp.toolbarOffset);
        webView.scrollTo(0, webView.getScrollY() + offset);
    }

    // Capture of the page (menu code 9: $376 menu, $382 normal capture, $383 sheet closed)

    public DialogCapture dialogCapture;

    /**
     * Closes the capture sheet when it is open.
     */
    public final void dismissCaptureDialog() {
        if (dialogCapture != null) {
            dialogCapture.dismiss();
            dialogCapture = null;
        }
    }

    /**
     * Takes the cover laid over the screen during a capture away.
     */
    public final void removeCover() {
        if (coverView != null) {
            MainUtil.removeFromParent(coverView);
            coverView = null;
        }
    }

    /**
     * Before the capture sheet opens: the keyboard goes down.
     */
    public final void prepareCapture() {
        hideKeyboard();
    }

    // Where the page was scrolled when the scroll capture began
    public int captureScrollY;

    /**
     * The scroll capture (WebViewActivity$377$1$1$1) is done: the cover goes and the whole page
     * taken by webCoord opens in the capture sheet.
     */
    public static void onScrollCaptured(WebViewActivity activity) {
        if (activity == null) {
            return;
        }
        activity.removeCover();
        if (activity.webCoord == null || activity.destroyed) {
            return;
        }
        Bitmap bitmap = activity.webCoord.captureBitmap;
        activity.webCoord.captureBitmap = null;
        if (!MainUtil.isValidBitmap(bitmap)) {
            MainUtil.showToast(activity, R.string.image_fail);
            return;
        }
        activity.dismissCaptureDialog();
        activity.prepareCapture();
        activity.dialogCapture = new DialogCapture(activity, bitmap, true, activity.getPageTitle(activity.webView, activity.currentUrl));
        activity.dialogCapture.setOnDismissListener(new WebViewActivity$383(activity));
    }

    // Page loading

    /**
     * A link of the page to a user script (an address whose file name ends in ".user.js") is
     * offered for install instead of being opened: WebViewActivity$216 looks the address up in
     * DbBookScript, $216$1 asks to install or update it, and $217 downloads it in
     * DialogUpdateScript. A link tapped while the offer is open is not opened either.
     */
    public final boolean onScriptLink(WebView view, WebResourceRequest request) {
        if (view != webView || request == null || request.getUrl() == null) {
            return false;
        }
        Uri uri = request.getUrl();
        String path = uri.getPath();
        if (!MainUtil.isWebScheme(uri.toString()) || path == null
                || !path.toLowerCase(java.util.Locale.US).endsWith(".user.js")) {
            return false;
        }
        if (mScriptMsgDialog == null && updateScriptDialog == null) {
            mScriptUrl = uri.toString();
            runTask(new WebViewActivity$216(this));
        }
        return true;
    }

    /**
     * Closes the install offer of a user script; the field is cleared first, as its dismiss
     * listener (WebViewActivity$218) calls this again.
     */
    public final void closeScriptMsgDialog() {
        DialogSetMsg dialog = mScriptMsgDialog;
        mScriptMsgDialog = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // The enabled user scripts as last loaded for a finished page; null while there are none
    public com.mycompany.app.script.ScriptCache scriptCache;
    // The user script update under way (WebViewActivity$215 checks, $214 starts it, $214$1 stops it)
    public com.mycompany.app.main.MainScriptSvc mScriptSvc;

    /**
     * Reads the enabled user scripts and their stored texts into scriptCache, with the pages each
     * runs on read from its metadata block. Runs on the executor; scriptTime is the load time, 0
     * while no script is loaded.
     */
    public static void loadUserScripts(WebViewActivity activity) {
        if (activity == null || activity.context == null) {
            return;
        }
        Context context = activity.context;
        com.mycompany.app.script.ScriptCache cache = new com.mycompany.app.script.ScriptCache();
        ArrayList<com.mycompany.app.script.ScriptCriteria> criterias = new ArrayList<>();
        android.database.Cursor cursor = null;
        try {
            cursor = com.mycompany.app.db.DbUtil.query(
                    com.mycompany.app.db.book.DbBookScript.getInstance(context).getWritableDatabase(),
                    "DbBookScript_table", new String[]{"_id"}, "_enabled=?", new String[]{"1"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_id");
                do {
                    long id = cursor.getLong(index);
                    String text = com.mycompany.app.db.book.DbBookScript.readScript(context, id);
                    if (TextUtils.isEmpty(text)) {
                        continue;
                    }
                    com.mycompany.app.script.Script script = com.mycompany.app.script.Script.parse(context,
                            null, String.valueOf(id), text, null, null, false);
                    com.mycompany.app.script.Script.lastError = null;
                    if (script == null) {
                        continue;
                    }
                    criterias.add(new com.mycompany.app.script.ScriptCriteria(id, script.includes,
                            script.excludes));
                    cache.map.put(id, text);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        cache.criterias = criterias.toArray(new com.mycompany.app.script.ScriptCriteria[0]);
        activity.scriptTime = criterias.isEmpty() ? 0L : System.currentTimeMillis();
        activity.scriptCache = criterias.isEmpty() ? null : cache;
    }

    /**
     * A page finished loading: with user scripts on (PrefPdf.userScript), the scripts are loaded
     * again and the texts of those that run on url are handed to the page, each in its own scope.
     */
    public final void runUserScripts(WebNestView view, String url) {
        if (view == null || TextUtils.isEmpty(url) || !PrefPdf.userScript) {
            return;
        }
        runTask(() -> {
            loadUserScripts(this);
            com.mycompany.app.script.ScriptCache cache = scriptCache;
            if (cache == null) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            for (com.mycompany.app.script.ScriptCriteria criteria : cache.criterias) {
                if (criteria.matches(url)) {
                    builder.append("(function(){\n").append(cache.map.get(criteria.id)).append("\n})();\n");
                }
            }
            if (builder.length() == 0) {
                return;
            }
            String js = builder.toString();
            view.post(() -> {
                if (view == webView && !isFinished && url.equals(view.getUrl())) {
                    view.evaluateJavascript(js, null);
                }
            });
        });
    }

    /**
     * The page's icon goes to its tab: into the icon cache by the site's icon key, with save also
     * into DbBookIcon, and the tab's row of the tab bar shows it.
     */
    public static void setTabIcon(WebViewActivity activity, WebView view, Bitmap icon, int index, boolean save) {
        if (activity == null || view == null || icon == null) {
            return;
        }
        final String key = MainUtil.getIconKey(view.getUrl());
        if (TextUtils.isEmpty(key)) {
            return;
        }
        MainUtil.putCachedIcon(key, icon);
        if (save) {
            final Context context = activity.appContext;
            activity.runTask(() -> DbBookIcon.setIcon(context, key, icon));
        }
        WebTabBarAdapter adapter = activity.tabBarAdapter;
        if (adapter != null) {
            adapter.refreshItem(adapter.getPosition(index));
        }
    }

    /**
     * Writes the visit of url with its title to the history of the current mode (DbBookHistory);
     * the row of oldUrl, when given, becomes the row of url. With background it is written on the
     * background task; with keepTime a page already in the history keeps the time of its visit.
     */
    public final void addHistory(String url, String title, String oldUrl, boolean background, boolean keepTime) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Context context = appContext;
        final boolean secret = PrefSync.secretMode;
        Runnable task = () -> DbBookHistory.addHistory(context, url, title, oldUrl, keepTime, secret);
        if (background) {
            runTask(task);
        } else {
            task.run();
        }
    }

    /**
     * Before the SSL error view shows over the page: the address field gives up editing.
     */
    public final void prepareSslView() {
        if (editMode) {
            showEditBar(false);
        }
    }

    /**
     * The address field and the bar buttons follow the page's state.
     */
    public final void updateViewState() {
        updateEditBar();
        updateNavBar(this);
    }

    /**
     * The renderer of the current page died: the web view is made again in its tab
     * (WebViewActivity$203 chain), and the crash view shows the page's address for a reload.
     */
    public final void recreateWebView() {
        if (isRecreating || mainView == null) {
            return;
        }
        isRecreating = true;
        lastUrl = pageUrl;
        mainView.post(new WebViewActivity$203(this));
    }

    /**
     * The video frame over the page closes.
     */
    public final void closeVideoFrame() {
        MainUtil.removeFromParent(videoFrame);
        videoFrame = null;
    }

    /**
     * The load handed on to the page (WebViewActivity$225) is dropped.
     */
    public final void stopPageTasks() {
        mLoadUrl = null;
        mLoadHeaders = null;
    }

    /**
     * The menus of the bars close: the search engine menu, and with all the change menu too.
     */
    public final void hideMenus(boolean all) {
        if (engineMenu != null) {
            engineMenu.close();
            engineMenu = null;
        }
        if (all && mChangePopup != null) {
            mChangePopup.dismiss();
            mChangePopup = null;
        }
    }

    /**
     * The popup menus over the page close.
     */
    public final void hidePopups() {
        if (mPassMenu != null) {
            mPassMenu.dismiss();
            mPassMenu = null;
        }
    }

    /**
     * The panels over the page close: the find bar.
     */
    public final void closePanels() {
        if (findView != null) {
            findView.setVisibility(View.GONE);
        }
    }

    /**
     * The top bar shows (or scrolls away with the page).
     */
    public final void updateBars(boolean show) {
        if (appBar != null) {
            appBar.setExpanded(show);
        }
    }

    /**
     * The state of the page before a new web view: no progress, no scroll.
     */
    public final void clearWebState() {
        progress = 0;
        if (webView != null) {
            scrollX = webView.getScrollX();
            scrollY = webView.getScrollY();
        }
    }

    public final int getSavedX() {
        return scrollX;
    }

    public final int getSavedY() {
        return scrollY;
    }

    /**
     * The web view of the current tab is stopped and freed.
     */
    public final void releaseWebView() {
        if (webView != null) {
            webView.release();
            webView = null;
        }
    }

    /**
     * A new web view takes the modes of the current page.
     */
    public final void initWebView(WebNestView view) {
        if (view == null) {
            return;
        }
        view.deskMode = isDesktop;
        MainUtil.setUserAgent(view.getSettings(), isDesktop ? MainUtil.getDeskAgent(appContext) : com.mycompany.app.pref.PrefZtwo.agentString);
        view.shortcutPage = isShortcut;
    }

    /**
     * The screen follows the new web view of the current tab.
     */
    public final void updateWebViews() {
        updateLayout();
        refreshState();
        initScrollBar();
    }

    /**
     * The address field shows url: with page it becomes the page's address, otherwise only the
     * field shows it; with edit the field opens for editing.
     */
    public final void updateUrl(String url, boolean edit, boolean page) {
        if (page) {
            setPageUrl(url);
        } else if (editAuto != null) {
            editAuto.setText(url);
        }
        if (edit) {
            showEditBar(true);
        }
    }

    /**
     * The page's script bridge, added to the web view as "android": its parts hand what the page
     * reports to the screen.
     */
    public class WebAppInterface {
        public final WebViewActivity activity = WebViewActivity.this;

        /**
         * The page answers a script by tag: "onActionTrans" is the text chosen in the page
         * (WebViewActivity$637$1), which $639 opens in the translation sheet.
         */
        @android.webkit.JavascriptInterface
        public void onJsResult(String tag, String value) {
            // "onCheckPass": the password-field check of the page (WebViewActivity$496) answered
            if ("onCheckPass".equals(tag) && mainHandler != null) {
                mainHandler.post(() -> onCheckPass(value));
                return;
            }
            // "onTransList": the page translator lists its languages, so it is ready (transMode 3)
            if ("onTransList".equals(tag) && mainHandler != null) {
                mainHandler.post(() -> {
                    com.mycompany.app.data.DataTrans.getInstance(activity).setList(value);
                    transMode = 3;
                    if (transControl != null) {
                        transControl.setTransInfo(transLang, transMode, com.mycompany.app.pref.PrefAlbum.transAuto);
                    }
                });
                return;
            }
            if (!"onActionTrans".equals(tag) || mainHandler == null) {
                return;
            }
            mainHandler.post(() -> {
                mTransText = value;
                new WebViewActivity$639(activity).run();
            });
        }

        /**
         * The page translator (MainUtil.getTransScript) tells the page's language and its state (0:
         * not translated): the translation bar shows the language the page is translated into.
         */
        @android.webkit.JavascriptInterface
        public void onObserDet(String lang, int state) {
            if (mainHandler == null) {
                return;
            }
            mainHandler.post(() -> {
                transLang = state == 0 ? null : lang;
                if (transControl != null) {
                    transControl.setTransInfo(transLang, transMode, com.mycompany.app.pref.PrefAlbum.transAuto);
                }
            });
        }

        /**
         * A form with a password field was submitted (runPassScript): the save offer
         * (WebViewActivity$498) gets the login with the address of its page.
         */
        @android.webkit.JavascriptInterface
        public void onPassSubmit(String url, String user, String pass) {
            passPath = MainUtil.getUrlPath(url, true);
            passUser = user;
            passValue = pass;
            passExtra = url;
            runTask(new WebViewActivity$498(activity));
        }

        /**
         * The blob fetch script (WebViewActivity$367) read the blob: the download dialog opens
         * for it on the main thread.
         */
        @android.webkit.JavascriptInterface
        public void onBlobDown(String link, String name, String mime, String size) {
            WebViewActivity.onBlobDown(activity, link, name, mime, size);
        }

        /**
         * The long-press script ($642) sends the markup of the element under the finger, or of
         * its parent when it has none.
         */
        @android.webkit.JavascriptInterface
        public void onLongPars2(String html) {
            activity.parseLongHtml(html);
        }

        /**
         * The full-screen video's page answers (WebVideoFull$36): "onYouType" 1 means the video
         * plays in an embedded YouTube frame, which the page functions cannot drive.
         */
        @android.webkit.JavascriptInterface
        public void onVidResult(String type, String value) {
            if (!"onYouType".equals(type) || mainHandler == null) {
                return;
            }
            boolean unsupported = "1".equals(value);
            mainHandler.post(() -> {
                if (videoFull != null) {
                    videoFull.unsupportedVideo = unsupported;
                }
            });
        }

        /**
         * The video listener script (WebViewActivity$594) found the page's video, playing and
         * with its listeners added, or none (src null): paused goes to videoPaused.
         */
        @android.webkit.JavascriptInterface
        public void onVideoAddListener(String src, boolean paused, boolean added) {
            onVideoPaused(src, paused);
        }

        /**
         * The page's video started playing (paused false) or was paused (WebViewActivity$594's
         * listeners).
         */
        @android.webkit.JavascriptInterface
        public void onVideoPaused(String src, boolean paused) {
            if (mainHandler != null) {
                mainHandler.post(() -> videoPaused = paused);
            }
        }
    }

    /**
     * Shows the tab at index as the current tab; a tap on the tab bar (fromBar) has the tab in
     * view, otherwise the bar scrolls to it (WebViewActivity$172).
     */
    public final void selectTab(int index, boolean fromBar) {
        if (index == tabIndex || getTabItem(index) == null) {
            return;
        }
        showTab(index);
        if (!fromBar && tabBarView != null) {
            tabBarView.post(new WebViewActivity$172(this));
        }
    }

    /**
     * Closes the tab at index: its row leaves DbBookTab and the order of the others is stored.
     */
    public final void closeTab(int index) {
        WebTabAdapter.WebTabItem item = getTabItem(index);
        if (item == null) {
            return;
        }
        ArrayList<WebTabAdapter.WebTabItem> list = new ArrayList<>();
        list.add(item);
        boolean shown = index == tabIndex;
        removeTabs(list, index);
        showUndoTab(item, index, shown);
    }

    /**
     * Closes tabs by type: 0 all tabs, 1 all but the tab at index, 3 the group of the tab at
     * index (the tabs from index on that share its group id). mode is the caller's list mode.
     */
    public final void closeTabs(int mode, int index, int type) {
        if (tabList == null) {
            return;
        }
        WebTabAdapter.WebTabItem keep = getTabItem(index);
        ArrayList<WebTabAdapter.WebTabItem> list = new ArrayList<>();
        if (type == 0) {
            list.addAll(tabList);
        } else if (type == 1 && keep != null) {
            for (WebTabAdapter.WebTabItem item : tabList) {
                if (item != keep) {
                    list.add(item);
                }
            }
        } else if (type == 3 && keep != null) {
            for (int i = index; i < tabList.size(); i++) {
                WebTabAdapter.WebTabItem item = tabList.get(i);
                if (item.groupId != keep.groupId) {
                    break;
                }
                list.add(item);
            }
        }
        if (list.isEmpty()) {
            return;
        }
        removeTabs(list, type == 1 ? index : tabIndex);
    }

    /**
     * Takes the tabs of list out of the tab list and DbBookTab and stores the order of the rest.
     * The current tab stays shown when it is left; else the tab at index shows (the last one when
     * index is past the end), or the new-tab page in a new tab when no tab is left.
     */
    public final void removeTabs(List<WebTabAdapter.WebTabItem> list, int index) {
        WebTabAdapter.WebTabItem current = getTabItem(tabIndex);
        WebTabAdapter.WebTabItem shown = getTabItem(index);
        tabList.removeAll(list);
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).position = i;
        }
        synchronized (DbBookTab.class) {
            DbBookTab.deleteTabList(context, list);
            DbBookTab.updateTabList(context, tabList);
        }
        if (tabList.isEmpty()) {
            showTab(addTab(-1, getNewTabUrl(), null, false, false));
            return;
        }
        int left = tabList.indexOf(current);
        if (left != -1) {
            tabIndex = left;
            if (webView != null) {
                webView.backIndex = left;
            }
            if (webFrame != null) {
                webFrame.tabIndex = left;
            }
            if (tabBarAdapter != null) {
                tabBarAdapter.setTabList(tabList, tabIndex, PrefSync.secretMode, 0, 0, true);
            }
            return;
        }
        int next = tabList.indexOf(shown);
        if (next == -1) {
            next = Math.min(index, tabList.size() - 1);
        }
        showTab(next);
    }

    /**
     * The slide to the previous tab (menu code 36, WebViewActivity$142): the page frames go to
     * offset; with done the slide ends on the tab before the current one, from the first tab on
     * the last one.
     */
    public final void slideX(float offset, int type, boolean done) {
        animateSlide(offset, false);
        if (!done || tabList == null || tabList.size() < 2) {
            return;
        }
        selectTab(tabIndex > 0 ? tabIndex - 1 : tabList.size() - 1, false);
    }

    // Back-exit steps (BackPressFinishTask, FinishActivityTask): finishCalled makes the task run
    // once, tabRemoved tells the current tab was closed, restartUrl is the tab url the next start
    // opens, finishPending is cleared once finish() is requested.
    public boolean finishCalled;
    public boolean tabRemoved;
    public String restartUrl;
    public boolean finishPending;

    // Screen chrome

    // The page's own scroll bar, at the side PrefZone.mScrollPos names (1 left, 2 right, 0 none: the
    // web view's own bars are off, setupWebViewLast); dragging it moves the page (WebViewActivity$89)
    public MyScrollBar scrollBar;

    /**
     * The scroll bar over the page: made once over the page's body, and the current web view's
     * scrolls show it (it fades after a while).
     */
    public final void initScrollBar() {
        if (webBody == null || webView == null) {
            return;
        }
        if (PrefZone.mScrollPos == 0) {
            return;
        }
        if (scrollBar == null) {
            boolean left = PrefZone.mScrollPos == 1;
            scrollBar = new MyScrollBar(this);
            scrollBar.applyTheme();
            scrollBar.setPosLeft(left);
            scrollBar.setListener(new WebViewActivity$89(this));
            // Hidden until the page first scrolls
            scrollBar.setAlpha(0.0f);
            webBody.addView(scrollBar, new FrameLayout.LayoutParams(MainApp.iconSize, ViewGroup.LayoutParams.MATCH_PARENT, left ? Gravity.START : Gravity.END));
        }
        webView.setOnScrollChangeListener((view, x, y, oldX, oldY) -> {
            if (scrollBar != null) {
                scrollBar.updateBar(true);
            }
        });
    }

    // The logo over the page; it fades with the app bar (WebViewActivity$71)
    public View logoView;
    // The keyboard's height while it is up, as the inset listener (WebViewActivity$14) last took it
    public int insetHeight;

    /**
     * The watchers of the screen's frame, set once the bars exist: the app bar's offset
     * (WebViewActivity$71), the keyboard (KeyHelper with WebViewActivity$11) and the window insets
     * (WebViewActivity$14 through MainActivity.setupInsetListener), which pad the main view clear of
     * the system bars (the screen draws behind them) and report the keyboard. The system bars take their state and icons; without
     * first-run pages to show, the notification guide follows (WebViewActivity$49, shown once).
     */
    public final void initChrome() {
        if (mainView == null) {
            return;
        }
        if (appBar != null) {
            appBar.addOnOffsetChangedListener(new WebViewActivity$71(this));
        }
        if (keyHelper == null) {
            keyHelper = new KeyHelper(this, new WebViewActivity$11(this));
        }
        // The screen draws behind the system bars and its main view is padded by them
        edgeToEdge = true;
        initEdgeToEdge();
        setMainInsetView(mainView);
        WebViewActivity$14 listener = new WebViewActivity$14(this);
        insetRunnable = new WebViewActivity$14$1(listener);
        insetListener = listener;
        setupInsetListener();
        // Dark bars get light icons
        darkStatus = MainApp.isDarkMode;
        darkNav = MainApp.isDarkMode;
        updateFullScreen(this);
        updateSystemBars(true);
        if (!PrefSync.mSplash && mainHandler != null) {
            mainHandler.post(new WebViewActivity$49(this, true));
        }
    }

    /**
     * The address field is being edited: its bar follows its own edit mode, not the keyboard.
     */
    public final boolean isEditorMode() {
        return editMode;
    }

    public final void setTtsVisible(boolean visible) {
        if (ttsView != null) {
            ttsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The keyboard came or went: the window is asked for its insets again, so the inset listener
     * takes the keyboard's height and the padding of the system bars.
     */
    public final void updateKeyboardState() {
        if (mainView != null) {
            ViewCompat.requestApplyInsets(mainView);
        }
    }

    /**
     * On the first keyboard: the window's content is resized above the keyboard, so the page's
     * fields stay in sight.
     */
    public final void initKeyboardViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public final void onKeyboardShown() {
        updateBarView(true);
    }

    public final void onKeyboardHidden() {
        updateBarView(true);
    }

    /**
     * The bottom bar gives way to the keyboard: it hides while the keyboard is up and comes back
     * when it goes down; with animate it fades.
     */
    public final void updateBarView(boolean animate) {
        if (bottomView == null) {
            return;
        }
        boolean show = !insetShown && !keyboardShown;
        int visibility = show ? View.VISIBLE : View.GONE;
        if (bottomView.getVisibility() == visibility) {
            return;
        }
        insetChanged = true;
        bottomView.animate().cancel();
        bottomView.setVisibility(visibility);
        if (animate && show) {
            bottomView.setAlpha(0.0f);
            bottomView.animate().alpha(1.0f).setDuration(200L);
        } else {
            bottomView.setAlpha(1.0f);
        }
    }

    /**
     * Reports of the keyboard are left alone while a dialog is open: the keyboard is the dialog's.
     */
    public final boolean isInsetIgnored() {
        return isDialogShown();
    }

    /**
     * The inset change is being laid out: it counts as taken.
     */
    public static void beginInsetReset(WebViewActivity activity) {
        activity.insetChanged = false;
    }

    /**
     * The screen takes its sizes after the padding of the insets changed.
     */
    public final void updateInsetLayout() {
        updateLayout();
    }

    /**
     * Once the keyboard is down and laid out, its height is dropped.
     */
    public static void endInsetReset(WebViewActivity activity) {
        if (!activity.insetShown) {
            activity.insetHeight = 0;
        }
    }

    public final View getMainLayout() {
        return mainView;
    }

    /**
     * Full screen: both system bars are turned off in the settings.
     */
    public static void updateFullScreen(WebViewActivity activity) {
        activity.isFullScreen = PrefWeb.fullStatus && PrefWeb.fullNavi;
    }

    /**
     * The system bars show or hide as the settings and full screen say; with icons their icons
     * also follow the colour of the bars (dark bars, light icons).
     */
    public final void updateSystemBars(boolean icons) {
        updateBars(PrefWeb.fullStatus, PrefWeb.fullNavi, isFullScreen);
        if (icons && keyHelper != null) {
            keyHelper.updateBars(darkStatus, darkNav);
        }
    }

    /**
     * The sheet of a page script's alert or confirm; its answer waits in jsAlertResult.
     */
    public DialogSetMsg jsDialog;

    /**
     * The sheet of a page script's prompt; it answers its JsPromptResult itself.
     */
    public com.mycompany.app.dialog.DialogPrompt promptDialog;

    /**
     * Shows the message of a page script's alert or confirm with an apply button ($482 confirms
     * it); the sheet closed any other way cancels it ($483, $484). A page in the background or a
     * closing screen gets the answer cancel at once.
     */
    public final boolean showJsDialog(WebView view, String message, JsResult result) {
        if (view != webView || isFinished) {
            result.cancel();
            return true;
        }
        clearJsDialog();
        jsAlertResult = result;
        jsDialog = new DialogSetMsg(this, message, R.string.ok, new WebViewActivity$482(this));
        jsDialog.setOnCancelListener(new WebViewActivity$483(this));
        jsDialog.setOnDismissListener(new WebViewActivity$484(this));
        return true;
    }

    /**
     * Closes the alert or confirm sheet; an answer still pending is cancelled, so the page script
     * goes on.
     */
    public final void clearJsDialog() {
        if (jsAlertResult != null) {
            jsAlertResult.cancel();
            jsAlertResult = null;
        }
        if (jsDialog != null) {
            DialogSetMsg dialog = jsDialog;
            jsDialog = null;
            // Its listeners go first: their late call would close the sheet that replaces it
            dialog.setOnCancelListener(null);
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    /**
     * The menu's night mode switch (code 22) set the MainApp dark flags: the bars take the colours
     * initMain gives them in the new theme, their icons follow it, and the page's background
     * follows the theme as setupWebViewLast gives it.
     */
    public final void applyThemeChange(int oldThemeColor, boolean oldNight, boolean oldNightWeb) {
        int themeColor = getThemeColor();
        if (themeColor != oldThemeColor) {
            if (appBar != null) {
                appBar.setBackgroundColor(themeColor);
            }
            if (bottomView != null) {
                bottomView.setBackgroundColor(themeColor);
            }
            if (editAuto != null) {
                editAuto.setTextColor(MainApp.isDarkMode ? Color.WHITE : Color.BLACK);
            }
            if (tabBarView != null) {
                tabBarView.setBackgroundColor(MainApp.isDarkMode ? 0xFF303030 : 0xFFE8E8E8);
            }
        }
        if (oldNight != MainApp.isDarkMode) {
            darkStatus = MainApp.isDarkMode;
            darkNav = MainApp.isDarkMode;
            updateSystemBars(true);
        }
        if (oldNightWeb != MainApp.darkWeb) {
            setupWebViewLast(webView);
        }
    }

    /**
     * The notice on dark pages (dark_guide_1) with its check to stop showing it ($565 answers its
     * buttons, $566 cleans up however it closes); any earlier one is closed first.
     */
    public final void showDarkNotice() {
        dismissDialogConfirm();
        confirmDialog = new DialogConfirm(this, true, new WebViewActivity$565(this));
        confirmDialog.setOnDismissListener(new WebViewActivity$566(this));
    }

    public final void dismissDialogConfirm() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    // Resume, pause and exit

    // The open certificate dialog of the address popup (item 7); $592 clears it on dismiss.
    public com.mycompany.app.dialog.DialogWebCerti dialogWebCerti;

    /**
     * Address popup item 7: the security certificate of the current page in DialogWebCerti; a page
     * without one shows a toast.
     */
    public final void showCertiDialog(String url) {
        if (dialogWebCerti != null) {
            dialogWebCerti.dismiss();
            dialogWebCerti = null;
        }
        android.net.http.SslCertificate certificate = webView != null ? webView.getCertificate() : null;
        if (certificate == null) {
            MainUtil.showToast(this, R.string.empty);
            return;
        }
        dialogWebCerti = new com.mycompany.app.dialog.DialogWebCerti(this, url, certificate);
        dialogWebCerti.setOnDismissListener(new WebViewActivity$592(this));
    }

    /**
     * Closes the browser (the menu's exit, back at the first page): the data the privacy setting
     * marks for clearing on exit goes first (WebViewClearDataDispatcher), then the page state of the
     * current tab is saved (WebViewActivity$654) and exitNow finishes the screen.
     */
    public final void exitActivity() {
        if (mIsExiting) {
            return;
        }
        mIsExiting = true;
        if (mainHandler == null) {
            finish();
            return;
        }
        mainHandler.post(new WebViewClearDataDispatcher(this));
    }

    /**
     * The last step of the exit. The save callback and its one-second timeout both come here, so
     * the screen finishes at the first of them.
     */
    public final void exitNow() {
        if (isFinishing()) {
            return;
        }
        finish();
    }

    public final void closeRestartGuide() {
        if (mRestartGuide != null) {
            mRestartGuide.dismiss();
            mRestartGuide = null;
        }
    }

    public final void closeRestartDialog() {
        if (mRestartMsg != null) {
            mRestartMsg.dismiss();
            mRestartMsg = null;
        }
    }

    /**
     * Restarts the browser once the restart prompt is confirmed (WebViewActivity$664).
     */
    public static void startRestart(WebViewActivity activity) {
        if (activity == null || activity.mainHandler == null) {
            return;
        }
        activity.mainHandler.post(new WebViewActivity$664(activity));
    }

    // 페이지의 동영상 항목 (DialogDownUrl 의 목록). fileSize 0 이하: 모름
    public static class FaceItem {
        public String url;
        public String name;
        public String thumbUrl;
        public long fileSize;
    }

    // Links, popups and page dialogs

    // The long-pressed image, the media parsed from the page around it ($643), and what the link
    // sheet shows: its media, whether that is a video, and the pressed text ($644)
    public String mLongImage;
    public String mLongMedia;
    public String mLongVideoUrl;
    public String mLinkMedia;
    public boolean mLinkVideo;
    public String mLinkText;
    // The text a long-press selects ($645)
    public String mSelText;
    // The open link sheet of a long-press (DialogUrlLink)
    public DialogUrlLink dialogUrlLink;

    /**
     * The web view's own long click: what its hit test found under the finger goes to the
     * long-press step ($644), a link as longLink and an image as mLongImage. Anything else (text,
     * a video, a link with no address) is left to the web view while the page tells what element
     * is under the finger (startLongParse).
     */
    public final boolean onWebLongClick(WebNestView view) {
        if (view == null || view != webView || isClosed) {
            return false;
        }
        WebView.HitTestResult result = view.getHitTestResult();
        if (result == null || TextUtils.isEmpty(result.getExtra())) {
            startLongParse(view);
            return false;
        }
        int type = result.getType();
        longLink = null;
        mLongImage = null;
        mLongShown = false;
        mLongStopped = false;
        if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            longLink = result.getExtra();
        } else if (type == WebView.HitTestResult.IMAGE_TYPE
                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            mLongImage = result.getExtra();
        } else {
            startLongParse(view);
            return false;
        }
        new WebViewActivity$644(this).run();
        return true;
    }

    /**
     * A long-press the hit test finds no link or image in (a video, say): the element under the
     * finger, where the touch began (gestureStartX, gestureStartY), becomes the page's
     * window.sblong and $642 asks the page for its markup (android.onLongPars2).
     */
    public final void startLongParse(WebNestView view) {
        longLink = null;
        mLongImage = null;
        mLongShown = false;
        mLongStopped = false;
        mLongHtml = null;
        mLongPars = false;
        mLongMedia = null;
        mLongVideo = false;
        mLongVideoUrl = null;
        mLongParsed = false;
        int[] pos = new int[2];
        view.getLocationInWindow(pos);
        float x = gestureStartX - pos[0];
        float y = gestureStartY - pos[1];
        // The page's point: screen pixels over the pixel ratio and the zoom, plus the zoomed
        // view's offset
        String js = "(function(){var v=window.visualViewport;"
                + "var s=(window.devicePixelRatio||1)*(v?v.scale:1);"
                + "window.sblong=document.elementFromPoint(" + x + "/s+(v?v.offsetLeft:0),"
                + y + "/s+(v?v.offsetTop:0));})();";
        MainUtil.runJs(view, js, true);
        new WebViewActivity$642(this).run();
    }

    /**
     * The page's markup around the long-pressed element ($642): it is parsed away from the main
     * thread for its media ($643), once per press.
     */
    public final void parseLongHtml(String html) {
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            if (isClosed || mLongPars) {
                return;
            }
            mLongPars = true;
            mLongHtml = html;
            runTask(new WebViewActivity$643(this));
        });
    }

    /**
     * The markup of the press is parsed ($643): the long-press step decides what it shows
     * ($644).
     */
    public final void onLongParsed() {
        if (mainHandler != null) {
            mainHandler.post(new WebViewActivity$644(this));
        }
    }

    /**
     * A link or image of the link sheet saved into a folder (UrlLinkCallback.onLinkSave): the file
     * at path is queued in the download service into folder (the download folder when empty)
     * under title, or named after path without one.
     */
    public final void handleLinkSave(String folder, int id, int lock, String title, boolean show, String path) {
        MainApp app = MainApp.getApp(this);
        if (TextUtils.isEmpty(path) || app == null) {
            return;
        }
        String dir = TextUtils.isEmpty(folder) ? com.mycompany.app.pref.PrefPath.getDownPath(this) : folder;
        com.mycompany.app.main.MainUri.UriItem item = TextUtils.isEmpty(title)
                ? com.mycompany.app.main.MainUri.getUriItem(this, path, dir)
                : com.mycompany.app.main.MainUri.getUriItem(this, dir, null, MainUtil.getSafeName(title));
        app.startDown(path, null, item, false);
    }

    /**
     * The link sheet of the pending long-press: the link (linkUrl) and the image (mLinkMedia).
     */
    public final void showUrlLink() {
        mLinkPending = false;
        String link = linkUrl;
        String media = mLinkMedia;
        mLinkMedia = null;
        mLinkText = null;
        if (isClosed || (TextUtils.isEmpty(link) && TextUtils.isEmpty(media))) {
            mLongShown = false;
            return;
        }
        closeUrlLink();
        linkUrl = link;
        dialogUrlLink = new DialogUrlLink(this, link, media, pageUrl, new UrlLinkCallback(this));
        dialogUrlLink.setOnDismissListener(dialog -> {
            dialogUrlLink = null;
            linkUrl = null;
            mLongShown = false;
        });
    }

    // The open-in-app snackbar of a link to an app ($425, $426)
    public MySnackbar appSnackbar;
    // The magnet link that MagnetLoadTask hands to a torrent app, and whether an app took the last
    // link handed on
    public String mMagnetUrl;
    public String mMagnetTitle;
    public boolean mMagnetPending;
    public boolean mExternalOpened;

    /**
     * A link of the page that is not a web page: tel:, mailto: and sms: go to their app as
     * WebViewActivity$277 does, magnet: to a torrent app (MagnetLoadTask), any other app scheme or
     * intent: is offered in the snackbar. Web pages load in the view as before.
     */
    public final boolean onAppLink(WebView view, WebResourceRequest request) {
        if (view != webView || request == null || request.getUrl() == null) {
            return false;
        }
        String url = request.getUrl().toString();
        if (MainUtil.isWebScheme(url)) {
            return false;
        }
        if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("sms:")) {
            mAppOpened = MainUtil.startAppIntent(this, url);
            return true;
        }
        if (url.startsWith("magnet:")) {
            if (!mMagnetPending) {
                mMagnetPending = true;
                mMagnetUrl = url;
                mMagnetTitle = getPageTitle(webView, pageUrl);
                if (mainHandler != null) {
                    mainHandler.post(new MagnetLoadTask(this));
                }
            }
            return true;
        }
        showAppSnackbar(url);
        return true;
    }

    /**
     * The snackbar over the page for an app link: its action opens the app ($425); when the link
     * names a web page to fall back on, the menu button opens the app and the action that page in
     * a new tab ($426).
     */
    public final void showAppSnackbar(String url) {
        if (!(mainView instanceof ViewGroup)) {
            return;
        }
        if (appSnackbar != null) {
            appSnackbar.hide(false);
            appSnackbar = null;
        }
        MySnackbar.SnackItem item = new MySnackbar.SnackItem();
        item.appUri = url;
        item.webUrl = MainUtil.getIntentFallback(url, true);
        appSnackbar = new MySnackbar(this);
        appSnackbar.setActivity(this);
        appSnackbar.setSnackItem(item);
        if (TextUtils.isEmpty(item.webUrl)) {
            appSnackbar.show(mainView, 0, R.string.app_block_noti, R.string.open_with,
                    new WebViewActivity$425(this));
        } else {
            appSnackbar.show(mainView, R.drawable.outline_open_in_new_black_24,
                    R.string.app_block_noti, R.string.open_new_tab, new WebViewActivity$426(this));
        }
    }

    // The file input of the page ($302, $303, $503, $504; chooserCallback, chooserParams,
    // fileTypeMask and selectDialog are in the field list above): the callback waiting for the
    // files, the camera's output and the pickers' choices
    public ValueCallback<Uri[]> fileCallback;
    public Uri captureUri;
    public String capturePath;
    public Uri mSelectIntent;
    public Uri mSelectFirst;
    public Uri mSelectSecond;
    public Uri mSelectTemp;

    /**
     * A file input of the page was tapped: the sheet of camera and pickers opens ($302, $303).
     */
    public final boolean onFileChooser(WebView view, ValueCallback<Uri[]> callback,
            WebChromeClient.FileChooserParams params) {
        if (view != webView || callback == null || mainHandler == null) {
            return false;
        }
        chooserCallback = callback;
        chooserParams = params;
        mainHandler.post(new WebViewActivity$302(this));
        return true;
    }

    /**
     * The chosen files (null: none) go to the page that waits for them; it is answered once.
     */
    public final void sendFileResult(Uri[] result) {
        ValueCallback<Uri[]> callback = fileCallback;
        fileCallback = null;
        if (callback != null) {
            callback.onReceiveValue(result);
        }
    }

    /**
     * The file choice has ended, with the chosen files or none.
     */
    public final void finishSelect(Uri[] result) {
        mSelectIntent = null;
        mSelectFirst = null;
        mSelectSecond = null;
        chooserCallback = null;
        chooserParams = null;
        sendFileResult(result);
    }

    /** The file chooser's result (slots 9 to 11), handed on by onLaunchResult. */
    public void onChooserResult(int requestId, int resultCode, Intent data) {
        Uri capture = mSelectIntent;
        if (resultCode != RESULT_OK) {
            finishSelect(null);
            return;
        }
        // The camera wrote to its entry (slot 9 with a capture); the pickers hand their choice
        if (requestId == 9 && capture != null) {
            finishSelect(new Uri[]{capture});
            return;
        }
        List<Uri> list = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        list.add(uri);
                    }
                }
            } else if (data.getData() != null) {
                list.add(data.getData());
            }
        }
        finishSelect(list.isEmpty() ? null : list.toArray(new Uri[0]));
    }

    /**
     * The screen area a sheet may take.
     */
    public final int getDialogWidth() {
        return mainView == null ? 0 : mainView.getWidth();
    }

    public final int getDialogHeight() {
        return mainView == null ? 0 : mainView.getHeight();
    }

    /**
     * Full screen with the navigation bar hidden too.
     */
    public final boolean isNaviHidden() {
        return isFullScreen && PrefPdf.hideNavi;
    }

    public final void closeUrlLink() {
        if (dialogUrlLink != null) {
            dialogUrlLink.dismiss();
            dialogUrlLink = null;
        }
    }

    /**
     * An item of the link sheet on path (the link or the image): open it here, in a new tab shown
     * at once or behind this one, copy or share its address.
     */
    public final void handleUrlLink(int id, String path, String title) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        switch (id) {
            case DialogUrlLink.ITEM_OPEN:
                loadWebUrl(pageUrl, path, false, null);
                break;
            case DialogUrlLink.ITEM_NEW_TAB:
                addNewTab(pageUrl, path, true, null);
                break;
            case DialogUrlLink.ITEM_BACK_TAB:
                addNewTab(pageUrl, path, false, null);
                break;
            case DialogUrlLink.ITEM_COPY:
                MainUtil.copyText(R.string.copied_clipboard, this, "Copied URL", path);
                break;
            case DialogUrlLink.ITEM_SHARE:
                MainUtil.shareUrl(this, path, title);
                break;
            case DialogUrlLink.ITEM_DOWNLOAD:
                // a link's download, not a file the page offers (no check): an inline (data:)
                // image goes to the image loader's save (DownUrlListenerImpl, mode 1)
                startDownload(this, path, null, null, 0L, false);
                break;
            case DialogUrlLink.ITEM_VIEW_IMAGE:
                if (!mImageRunning && mainHandler != null) {
                    mImageRunning = true;
                    imagePath = path;
                    mImageReferer = pageUrl;
                    mainHandler.post(new WebViewActivity$349(this));
                }
                break;
            default:
                break;
        }
    }

    // A page's window.open: the message goes through the overlay popup chain ($283 to $288: the
    // overlay web view is made, set up and handed to the page); the first address the popup loads
    // is handed on ($293): a new tab, or the popup check ($296) that may block it with the
    // popup snackbar ($422) and its dialog ($423, $424)
    public PopItem popItem;
    public String newTabReferer;
    public String downloadReferer;
    public MySnackbar popupSnackbar;

    /**
     * A popup address classified by the popup check ($296): 4 new tab, 5 blocked (snackbar),
     * 6 pdf download, 9 bookmarked link, 10 app link, 12 inline image, 2 and 8 special hosts.
     */
    public static class PopItem {
        public int type;
        public String url;
        public String altUrl;
        public String referer;
    }

    /**
     * The chrome client's onCreateWindow: the page of the current tab gets an overlay web view
     * for its new window, one at a time.
     */
    public final boolean onNewWindow(WebView view, Message resultMsg) {
        if (view != webView || isFinished || resultMsg == null || mPopupOpening
                || mainHandler == null) {
            return false;
        }
        mPopupOpening = true;
        mPopupMessage = resultMsg;
        mainHandler.post(new WebViewActivity$283(this));
        return true;
    }

    /**
     * The overlay web view of a popup leaves the frame and is freed.
     */
    public final void closePopupView() {
        WebNestView view = mPopupView;
        mPopupView = null;
        if (view == null) {
            return;
        }
        if (webFrame != null) {
            webFrame.removeView(view);
        }
        view.release();
    }

    /**
     * The popup dialog, its snackbar and the popup menus over the page close.
     */
    public final void closePopups() {
        dismissPopupDialog();
        if (popupSnackbar != null) {
            popupSnackbar.hide(false);
            popupSnackbar = null;
        }
        hidePopups();
    }

    /**
     * A new popup starts with no followed link.
     */
    public final void preparePopup() {
        popupState = 0;
        popupUrl = null;
        mPopupHost = null;
    }

    /**
     * The kind of a web view (2: the popup overlay) kept as its tag.
     */
    public final void setWebType(WebNestView view, int type) {
        if (view != null) {
            view.setTag(type);
        }
    }

    public final void applyWebSettings(WebNestView view) {
        initWebSettings(view);
    }

    /**
     * The overlay view sits under the page's own clients until the popup's clients are set.
     */
    public final void attachWebView(WebNestView parent, WebNestView view, int type) {
        if (view == null) {
            return;
        }
        setWebType(view, type);
        initWebClient(view);
    }

    /**
     * The popup loads in the hidden overlay: its progress shows in the bar.
     */
    public final void setPopupProgress(int value) {
        progress = value;
        updateProgress(this);
    }

    /**
     * The popup clients ($288) act only for the overlay of this screen: another view is stopped.
     */
    public static void checkPopupView(WebViewActivity activity, WebView view, String url) {
        if (view != null && view != activity.mPopupView) {
            view.stopLoading();
        }
    }

    /**
     * The first real address of a popup: the overlay is closed and the address handed on once
     * ($293). Type 0 is a page, other types come from getUrlAction.
     */
    public static void handlePopupUrl(int type, WebViewActivity activity, String url, String referer) {
        if (TextUtils.isEmpty(url) || "about:blank".equals(url) || activity.mPopupView == null) {
            return;
        }
        activity.closePopupView();
        activity.popupUrl = url;
        activity.popupReferer = referer;
        activity.popupType = type;
        activity.popupInspect = true;
        if (activity.mainHandler != null) {
            activity.mainHandler.post(new WebViewActivity$293(activity));
        }
    }

    /**
     * 0: a web page loads in the popup; 1: another scheme (an app) is handed on at once.
     */
    public static int getUrlAction(WebViewActivity activity, String url) {
        return MainUtil.isWebUrl(url) ? 0 : 1;
    }

    public final String getRequestReferer(String referer, WebResourceRequest request) {
        if (!TextUtils.isEmpty(referer) || request == null || request.getRequestHeaders() == null) {
            return referer;
        }
        return request.getRequestHeaders().get("Referer");
    }

    /**
     * The popup is done: no popup is opening any more.
     */
    public final void finishPopup() {
        mPopupOpening = false;
        popupState = 0;
    }

    /**
     * The popup goes to a tab: the menus over the page close first.
     */
    public final void prepareNewTab() {
        closePopups();
    }

    public final void loadUrl(String url, String referer, boolean reload) {
        loadWebUrl(referer, url, reload, null);
    }

    /**
     * A blocked popup: the snackbar offers it in a new tab, its menu the popup dialog ($422).
     */
    public final void showPopupDialog(String url, String referer) {
        if (!(mainView instanceof ViewGroup) || TextUtils.isEmpty(url)) {
            return;
        }
        if (popupSnackbar != null) {
            popupSnackbar.hide(false);
        }
        MySnackbar.SnackItem item = new MySnackbar.SnackItem();
        item.popupUrl = url;
        item.referer = referer;
        popupSnackbar = new MySnackbar(this);
        popupSnackbar.setActivity(this);
        popupSnackbar.setSnackItem(item);
        popupSnackbar.show(mainView, R.drawable.outline_more_vert_black_24,
                R.string.pop_block_noti, R.string.open_new_tab, new WebViewActivity$422(this));
    }

    public final void dismissPopupDialog() {
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    /**
     * The popup dialog's "allow": popups of the page's site open from now on (DataBookPop).
     */
    public static void allowPopupSite(WebViewActivity activity) {
        String host = activity.pageHost;
        if (TextUtils.isEmpty(host)) {
            return;
        }
        com.mycompany.app.data.book.DataBookPop data =
                com.mycompany.app.data.book.DataBookPop.getInstance(activity.context);
        data.addKey(host);
        data.putItem(com.mycompany.app.db.book.DbBookPop.addItem(activity.context, host));
    }

    public final void openSpecialUrl(String url, String referer) {
        loadWebUrl(referer, url, false, null);
    }

    /**
     * An image of the page (a data: image) opens in a new tab, or in this one.
     */
    public final void openImage(String url, String referer, boolean newTab) {
        if (newTab) {
            addNewTab(referer, url, true, null);
        } else {
            loadWebUrl(referer, url, false, null);
        }
    }

    /**
     * A link to an app: the open-in-app snackbar (its fallback page opens in a new tab).
     */
    public final void handleAppLink(String url, String fallback) {
        showAppSnackbar(url);
    }

    public final void copyUrl(String url, boolean toast) {
        MainUtil.copyText(toast ? R.string.copied_clipboard : 0, this, "Copied URL", url);
    }

    public final void shareUrl(String url, boolean toast) {
        MainUtil.shareUrl(this, url, pageTitle);
    }

    /**
     * The popup dialog's "open here": the address in the current tab.
     */
    public final void openUrl(String url, int type, String referer, boolean reload) {
        loadWebUrl(referer, url, reload, null);
    }

    /**
     * Type 1: the main menu, at the view that opened the last menu or else at the top bar.
     */
    public final void showMenuDialog(int type, boolean closing) {
        if (closing) {
            closePopups();
        }
        if (type == 1) {
            showMainMenu(menuAnchor != null ? menuAnchor : topBar);
        }
    }

    public final int getTopHeight() {
        return appBar == null ? 0 : appBar.getHeight();
    }

    public final int getBottomHeight() {
        return bottomView == null || bottomView.getVisibility() != View.VISIBLE ? 0 : bottomView.getHeight();
    }

    public final boolean isBarHidden() {
        return appBar == null || appBar.getVisibility() != View.VISIBLE;
    }

    // Video and cast

    // The open video menu of the video icon (DialogVideoMenu, $185), the open list of the page's
    // videos ($546, $547), the state of an open video frame (4: its own address downloads, $186),
    // the in-page picture-in-picture view ($270), and whether the player opens in
    // picture-in-picture ($350)
    public com.mycompany.app.dialog.DialogVideoMenu videoMenu;
    public com.mycompany.app.dialog.DialogVideoList videoListDialog;
    public int videoStatus;
    public WebVideoPip videoPip;
    public boolean mVideoPip;

    /**
     * A request of the page for a video file (by its address's type): the video is found.
     */
    public final void checkMediaUrl(WebView view, WebResourceRequest request) {
        if (view == null || view != webView || request == null || request.isForMainFrame() || request.getUrl() == null) {
            return;
        }
        String url = request.getUrl().toString();
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        String mime = MainUtil.getMimeType(MainUtil.getFileName(url));
        if (mime == null || !(mime.startsWith("video/") || mime.equalsIgnoreCase("application/x-mpegURL"))) {
            return;
        }
        Map<String, String> headers = request.getRequestHeaders();
        addMediaUrl(url, headers == null ? null : headers.get("User-Agent"), null, null);
    }

    /**
     * A video of the page was found (checkMediaUrl, $258): on the main thread it joins the
     * current view's videos (pubList; the first one is the one a download takes) and the video
     * icon shows.
     */
    public final void addMediaUrl(String url, String userAgent, String name, String thumbUrl) {
        if (TextUtils.isEmpty(url) || mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            WebNestView view = webView;
            if (view == null || isFinished || view.findVideo(url) != null) {
                return;
            }
            FaceItem item = new FaceItem();
            item.url = url;
            item.name = name;
            item.thumbUrl = thumbUrl;
            if (view.pubList == null) {
                view.pubList = new ArrayList<>();
            }
            view.pubList.add(item);
            if (view.videoData == null) {
                view.videoData = url;
            }
            view.videoFound = true;
            checkVideo(false);
        });
    }

    /**
     * A page starts in view: the videos found on the one before are gone, and so is the icon.
     */
    public final void resetVideo(WebNestView view) {
        if (view == null) {
            return;
        }
        view.pubList = null;
        view.videoData = null;
        view.videoFound = false;
        view.videoChecked = false;
        if (view == webView) {
            removeIcon();
        }
    }

    /**
     * The video icon of the top bar ($190) shows while the current view has found videos, and goes
     * when it has none; check looks again when the view was already checked.
     */
    public final void checkVideo(boolean check) {
        WebNestView view = webView;
        if (view == null || (view.videoChecked && !check)) {
            return;
        }
        view.videoChecked = true;
        boolean found = view.videoFound && view.pubList != null && !view.pubList.isEmpty();
        // $190 adds the icon, or takes it away when it is there
        if (found != (youIcon != null)) {
            new WebViewActivity$190(this).run();
        }
    }

    public final void removeIcon() {
        MyIconView icon = youIcon;
        youIcon = null;
        if (icon != null) {
            MainUtil.removeFromParent(icon);
            icon.release();
        }
    }

    /**
     * The icon's offset in the top bar; the bar itself places it, so the margins are 0.
     */
    public final void setIconPosition(int x, int y) {
        if (youIcon != null) {
            youIcon.setTranslationX(x);
            youIcon.setTranslationY(y);
        }
    }

    public final int getLeftMargin() {
        return 0;
    }

    public final int getTopMargin() {
        return 0;
    }

    public final void setIconVisible(boolean visible) {
        if (youIcon != null) {
            youIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The video icon was tapped: the video menu (picture-in-picture, full screen, download) opens
     * next to it; its choice goes to WebViewActivity$185.
     */
    public static void onIconClick(WebViewActivity activity, View view) {
        if (activity == null || view == null || activity.webBody == null || activity.videoMenu != null) {
            return;
        }
        int[] screen = new int[2];
        view.getLocationOnScreen(screen);
        boolean alignRight = screen[0] + view.getWidth() / 2 > activity.webBody.getWidth() / 2;
        activity.videoMenuShown = true;
        activity.videoMenu = new com.mycompany.app.dialog.DialogVideoMenu(activity, activity.webBody, view,
                false, alignRight, new WebViewActivity$185(activity));
    }

    public final void closeVideoMenu() {
        com.mycompany.app.dialog.DialogVideoMenu menu = videoMenu;
        videoMenu = null;
        if (menu != null) {
            menu.hide();
        }
    }

    /**
     * A choice of the video menu: download goes to the video download check ($186), full screen
     * opens the page's video on the player screen, picture-in-picture opens it there in a small
     * window.
     */
    public final void applyVideoMenu(int id) {
        if (id == R.id.menu_download) {
            videoType = 0;
            checkVideoDown(this);
        } else if (id == R.id.menu_fullscreen) {
            launchVideoPlayer(0);
        } else if (id == R.id.menu_pip) {
            launchVideoPlayer(1);
        }
    }

    /**
     * A choice of the video menu while the video is full (videoActive): picture-in-picture opens the
     * player in a small window; the others act as in the page.
     */
    public final void applyFullVideoMenu(int id) {
        if (id == R.id.menu_pip) {
            launchVideoPlayer(1);
            return;
        }
        applyVideoMenu(id);
    }

    /**
     * The video download check ($186) runs once on the next pass.
     */
    public static void checkVideoDown(WebViewActivity activity) {
        if (activity == null || activity.videoPending || activity.mainView == null) {
            return;
        }
        activity.videoPending = true;
        activity.mainView.post(new WebViewActivity$186(activity));
    }

    /**
     * The page's videos to choose from: the list's pick goes to WebViewActivity$546, its closing
     * to $547.
     */
    public final void showVideoMenu(int type) {
        if (webView == null || isFinished) {
            return;
        }
        if (videoListDialog != null) {
            videoListDialog.setOnDismissListener(null);
            videoListDialog.dismiss();
        }
        videoListDialog = new com.mycompany.app.dialog.DialogVideoList(this, webView.getDownList(), type,
                new WebViewActivity$546(this));
        videoListDialog.setOnDismissListener(new WebViewActivity$547(this));
    }

    /**
     * A video goes to the download dialog as a video.
     */
    public final void downloadVideo(String url, String referer) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        startDownload(url, null, "video/*", 0, 5, referer);
    }

    /**
     * A video of a given video type (videoType) goes to the download dialog; nothing in the browser
     * sets a video type, so it is a video download.
     */
    public final void downloadVideoType(String url, int type, boolean flag) {
        downloadVideo(url, null);
    }

    /**
     * The page's video (the one a download takes) opens on the player screen ($350); mode 1 in
     * picture-in-picture.
     */
    public final void launchVideoPlayer(int mode) {
        if (webView == null || mVideoRunning || mainHandler == null) {
            return;
        }
        String url = webView.getDownVideo();
        if (TextUtils.isEmpty(url)) {
            MainUtil.showToast(this, R.string.no_down_video);
            return;
        }
        mVideoRunning = true;
        mVideoPath = url;
        mVideoOrg = url;
        mVideoPip = mode == 1;
        mainHandler.post(new WebViewActivity$350(this));
    }

    /**
     * The video player's settings (SettingVideo).
     */
    public final void showPlayerSettings() {
        startActivity(new Intent(this, com.mycompany.app.setting.SettingVideo.class));
    }

    // The full-screen view of the page's video while one is shown (LocalChromeClient
    // onShowCustomView); customView is the page's own view inside it
    public WebVideoFull videoFull;

    /**
     * The page's video goes full screen: its view goes into a WebVideoFull over the screen, which
     * puts its controls over it (WebVideoFull$31 and the steps after).
     */
    public final void showVideoFull(View view, WebChromeClient.CustomViewCallback callback) {
        if (videoFull != null || mainView == null || isFinished) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        // the page's video now takes the media keys (onMediaKey)
        videoActive = true;
        videoFull = new WebVideoFull(this);
        videoFull.baseState = getRequestedOrientation();
        videoFull.init(this, webView, view, callback, mainView);
    }

    /**
     * Leaves the full-screen video (its back button, the back key, or the page itself): the page
     * takes its view back and the screen turns and shows as before.
     */
    public final void closeVideoFull() {
        WebVideoFull full = videoFull;
        if (full == null) {
            return;
        }
        videoFull = null;
        customView = null;
        videoActive = false;
        int orientation = full.screenState;
        full.release();
        setFullView(full, false);
        MainUtil.setOrientation(this, orientation);
        // the browser's own system bars again (the video's were set by WebVideoFull$69)
        updateSystemBars(false);
        // the browser's own brightness again (the video's was set by WebVideoFull$45)
        MainUtil.setScreenBright(getWindow(), com.mycompany.app.pref.PrefPdf.mBrightAuto,
                com.mycompany.app.pref.PrefPdf.mBright);
    }

    /**
     * A media key (of a headset or keyboard) goes to the page's video: onMediaKey.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (event.getRepeatCount() == 0 && onMediaKey(eventReceiver, keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * While a page's video is active (in full screen) or a video frame is there, rewind and fast
     * forward move it 10 s and play/pause toggles it (EventReceiver$3, $5 and $4); false for other
     * keys or with no video.
     */
    public final boolean onMediaKey(EventReceiver receiver, int keyCode) {
        if (receiver == null || mainHandler == null || (!videoActive && videoFrame == null)) {
            return false;
        }
        switch (keyCode) {
            case android.view.KeyEvent.KEYCODE_MEDIA_REWIND:
                mainHandler.post(new WebViewActivity$EventReceiver$3(receiver));
                return true;
            case android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                mainHandler.post(new WebViewActivity$EventReceiver$4(receiver));
                return true;
            case android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                mainHandler.post(new WebViewActivity$EventReceiver$5(receiver));
                return true;
            default:
                return false;
        }
    }

    /**
     * The pass screen that unlocking the full-screen video's controls asks for (WebVideoFull$12$1)
     * answered: with the right pass the controls unlock.
     */
    public final void onVideoLockResult(int resultCode) {
        if (videoFull == null) {
            return;
        }
        videoFull.activityStarting = false;
        if (resultCode == RESULT_OK) {
            WebVideoFull.setCheckState(videoFull, false);
        }
    }

    /**
     * Puts a view over the whole screen (the content frame of the window) or takes it off.
     */
    public final void setFullView(View view, boolean show) {
        if (view == null) {
            return;
        }
        if (!show) {
            MainUtil.removeFromParent(view);
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        if (content == null || view.getParent() == content) {
            return;
        }
        MainUtil.removeFromParent(view);
        content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // The cast session while one is connected, the executor the CastContext starts on ($26), the
    // listeners $28 adds to the CastContext, and whether a device or a session is there
    public com.google.android.gms.cast.framework.CastSession castSession;
    public java.util.concurrent.ExecutorService mCastExecutor;
    public MyStateListener mCastStateListener;
    public MySessionListener mCastSessionListener;
    public boolean mCastAvailable;
    // The introduction shown once over the cast button when devices are first found ($34)
    public com.google.android.gms.cast.framework.IntroductoryOverlay mCastOverlay;

    /**
     * Casting is on and a device or session is there: the cast button shows.
     */
    public final boolean isCastEnabled() {
        return com.mycompany.app.pref.PrefMain.castEnabled && mCastAvailable;
    }

    public final void setCastVisible(boolean visible) {
        if (mCastButton != null) {
            // with its frame in the top bar, so a hidden button leaves no empty place
            ((View) mCastButton.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void updateCastIcon() {
        setCastVisible(isCastEnabled());
    }

    /**
     * Casting was turned off ($26): the listeners leave the CastContext and no session is kept.
     */
    public final void removeCast() {
        releaseCastState();
        releaseCastSession();
        mCastAvailable = false;
    }

    public final void releaseCastState() {
        MyStateListener listener = mCastStateListener;
        mCastStateListener = null;
        if (listener != null && mCastContext != null) {
            try {
                mCastContext.removeCastStateListener(listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void releaseCastSession() {
        MySessionListener listener = mCastSessionListener;
        mCastSessionListener = null;
        castSession = null;
        mCastConnected = false;
        if (listener != null && mCastContext != null) {
            try {
                mCastContext.getSessionManager().removeSessionManagerListener(listener,
                        com.google.android.gms.cast.framework.CastSession.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Devices come and go: the cast button follows, and is enabled again ($33); found devices
     * bring the cast introduction over it ($34).
     */
    public class MyStateListener implements com.google.android.gms.cast.framework.CastStateListener {
        @Override
        public void onCastStateChanged(int state) {
            boolean devices = state != com.google.android.gms.cast.framework.CastState.NO_DEVICES_AVAILABLE;
            mCastAvailable = devices || (castSession != null && castSession.isConnected());
            updateCastIcon();
            if (mainHandler != null) {
                mainHandler.post(new WebViewActivity$33(WebViewActivity.this));
                // the framework shows the introduction once ($34 sets it single-time)
                if (devices && mCastOverlay == null) {
                    mainHandler.post(new WebViewActivity$34(WebViewActivity.this));
                }
            }
        }
    }

    /**
     * A session starts, resumes or ends: castSession and mCastConnected follow it.
     */
    public class MySessionListener implements
            com.google.android.gms.cast.framework.SessionManagerListener<com.google.android.gms.cast.framework.CastSession> {
        private void setSession(com.google.android.gms.cast.framework.CastSession session) {
            castSession = session;
            mCastConnected = session != null;
            if (session != null) {
                mCastAvailable = true;
            }
            updateCastIcon();
        }

        @Override
        public void onSessionStarted(com.google.android.gms.cast.framework.CastSession session, String sessionId) {
            setSession(session);
        }

        @Override
        public void onSessionResumed(com.google.android.gms.cast.framework.CastSession session, boolean wasSuspended) {
            setSession(session);
        }

        @Override
        public void onSessionEnded(com.google.android.gms.cast.framework.CastSession session, int error) {
            // Only the tracked session is dropped
            if (castSession == session) {
                setSession(null);
            }
        }

        @Override
        public void onSessionStarting(com.google.android.gms.cast.framework.CastSession session) {
        }

        @Override
        public void onSessionStartFailed(com.google.android.gms.cast.framework.CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(com.google.android.gms.cast.framework.CastSession session) {
        }

        @Override
        public void onSessionResuming(com.google.android.gms.cast.framework.CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumeFailed(com.google.android.gms.cast.framework.CastSession session, int error) {
        }

        @Override
        public void onSessionSuspended(com.google.android.gms.cast.framework.CastSession session, int reason) {
        }
    }

    // Quick access and news

    /**
     * A context click at a point of the quick grid (WebViewActivity$198 onQuickContext): the menu
     * of the tile under the point opens (runQuickMenu).
     */
    public static void showQuickContext(WebViewActivity activity, int xPos, int yPos, int contentWidth, int zoom, String anchor) {
        if (activity == null || activity.webView == null || activity.webView.quickView == null) {
            return;
        }
        com.mycompany.app.quick.QuickView quick = activity.webView.quickView;
        View child = quick.listView.findChildViewUnder(xPos, yPos);
        int position = child == null ? -1 : quick.listView.getChildAdapterPosition(child);
        com.mycompany.app.quick.QuickAdapter.QuickItem item = quick.adapter.getItem(position);
        if (item != null && item.type == 0) {
            runQuickMenu(activity, item, position);
        }
    }

    // The open news menu (DialogNewsMenu, its listener WebViewActivity$322), the news header row it
    // was opened from (null before the first opening; $322, $323 and $327 act only with it), and
    // the open news locale dialog ($322 makes it, $323 takes the pick, $324 the dismiss)
    public com.mycompany.app.dialog.DialogNewsMenu newsMenu;
    public View mNewsView;
    public com.mycompany.app.dialog.DialogNewsLocale mNewsLocaleDialog;

    /**
     * A long press on the news header row opens the news menu at the row: a topic pick sets the
     * topic and reads the news again, its last row opens the news search and its language button
     * the locale dialog (WebViewActivity$322).
     */
    public static void showNewsMenu(WebViewActivity activity, View anchor) {
        if (activity == null || anchor == null || activity.newsMenu != null || activity.isBusy()) {
            return;
        }
        activity.closePopups();
        activity.mNewsView = anchor;
        activity.mNewsMenuShown = true;
        activity.newsMenu = new com.mycompany.app.dialog.DialogNewsMenu(activity, activity.webBody, anchor, true,
                new WebViewActivity$322(activity));
    }

    /**
     * The news menu hides; once hidden it tells $322 (onDismiss), which calls this again.
     */
    public final void closeNewsMenu() {
        com.mycompany.app.dialog.DialogNewsMenu menu = newsMenu;
        if (menu == null) {
            return;
        }
        newsMenu = null;
        if (!menu.startHide()) {
            menu.release();
        }
    }

    public final void closeNewsSearch() {
        if (mNewsSearchDialog != null) {
            // Cleared before dismiss, as the dismiss listener ($328) calls this again
            com.mycompany.app.dialog.DialogNewsSearch dialog = mNewsSearchDialog;
            mNewsSearchDialog = null;
            dialog.dismiss();
        }
    }

    public final void closeNewsLocale() {
        if (mNewsLocaleDialog != null) {
            // Cleared before dismiss, as the dismiss listener ($324) calls this again
            com.mycompany.app.dialog.DialogNewsLocale dialog = mNewsLocaleDialog;
            mNewsLocaleDialog = null;
            dialog.dismiss();
        }
    }

    /**
     * The background of the home page after its image setting changed ($329$2$1 turns it off):
     * without an image (PrefWeb.mBackImage) the window takes the theme colour. Drawing an image is
     * the window-background chain ($66 to $68), which is left out.
     */
    public final void updateBackground(boolean reset) {
        if (reset && !PrefWeb.mBackImage && getWindow() != null) {
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(getThemeColor()));
        }
    }

    /**
     * The Quick Access grid of the current web view is out of sight (not made yet or not shown).
     */
    public final boolean isQuickHidden() {
        return webView == null || webView.quickView == null || webView.quickView.getVisibility() != View.VISIBLE;
    }

    /**
     * With reload the quick access page (SHORTCUT_URL) in view is loaded again, after its items
     * changed ($198 onShortcutUpdate).
     */
    public final void updateShortcut(boolean reload) {
        if (reload && isShortcut && webView != null) {
            webView.reload();
        }
    }

    /**
     * The rows of the quick grid are bound again (after the news search closed, $328).
     */
    public final void refreshQuickArea(boolean redraw) {
        if (redraw && webView != null && webView.quickView != null) {
            webView.quickView.notifyChanged();
        }
    }

    /**
     * A folder tile of the quick grid opens the folder's items over the page: the sub fields name
     * it for WebViewActivity$472, which makes the folder view ($474 attaches it); one at a time.
     */
    public static void openQuickSub(WebViewActivity activity, com.mycompany.app.quick.QuickAdapter.QuickItem folder,
            int position, int type) {
        if (activity == null || folder == null || activity.isBusy() || activity.quickSubView != null
                || activity.isSubLoading || activity.mainHandler == null) {
            return;
        }
        activity.isSubLoading = true;
        activity.subType = type;
        activity.subPosition = position;
        activity.subParentId = (int) folder.id;
        activity.subIndex = position;
        activity.subTitle = folder.title;
        activity.mainHandler.post(new WebViewActivity$472(activity));
    }

    /**
     * The folder view of the quick grid leaves the page.
     */
    public final void closeQuickSub() {
        com.mycompany.app.quick.QuickSubView view = quickSubView;
        if (view == null) {
            return;
        }
        quickSubView = null;
        if (webBody != null) {
            webBody.removeView(view);
        }
        view.release();
    }

    /**
     * The background popup of the quick header menu (mChangePopup, WebViewActivity$329) closes.
     */
    public final void closePopupMenu() {
        MyPopupMenu popup = mChangePopup;
        mChangePopup = null;
        if (activePopup == popup) {
            activePopup = null;
        }
        if (popup != null) {
            popup.close();
        }
    }

    /**
     * The quick access settings (as the quick header menu's first entry opens them).
     */
    public final void openQuickSetting() {
        startForResult(new Intent(context, com.mycompany.app.setting.SettingQuick.class), 33);
    }

    /**
     * The news of the home page is read again, unless a load is under way.
     */
    public final void refreshNews() {
        if (newsLoader != null || webView == null || webView.quickView == null) {
            return;
        }
        webView.quickView.loadNews(true);
    }

    // Which quick grids are in edit mode, one bit per slot (1: the grid with its control layer,
    // $467 and $198 onQuickControl; 3: the folder view, $473)
    public int quickEditState;

    public final void updateBarMode(int slot, boolean on) {
        if (on) {
            quickEditState |= 1 << slot;
        } else {
            quickEditState &= ~(1 << slot);
        }
    }

    /**
     * Whether the search (address) field is to keep the focus; without it the field gives it up.
     */
    public final void setSearchFocus(boolean focus) {
        isSearchFocus = focus;
        if (!focus && editAuto != null) {
            editAuto.clearFocus();
        }
    }

    // The item a popup menu acts on; the background menu of the quick header ($320) opens with none
    public com.mycompany.app.view.MyPopupAdapter.PopMenuItem mPopupItem;

    /**
     * The quick header menu ($198 onQuickHeader) closed: it may open again.
     */
    public final void closeQuickPopup() {
        if (popupMenu == quickMenu) {
            popupMenu = null;
        }
        quickMenu = null;
    }

    // The control layer of the quick grid, made by $467 and attached by $468
    public com.mycompany.app.quick.QuickControl quickControl;

    // The open delete dialog of the quick grid, the item it names (null: it shows only the count)
    // and the number of checked items; WebViewQuickItemDeleteListener deletes them, $469 takes the
    // dismiss
    public com.mycompany.app.dialog.DialogDeleteItem quickDeleteDialog;
    public com.mycompany.app.quick.QuickAdapter.QuickItem deleteItem;
    public int quickDeleteCount;

    /**
     * Asks whether to delete the checked quick items of the open grid; item names the one asked
     * for, null when count items are checked.
     */
    public static void showQuickDelete(WebViewActivity activity, com.mycompany.app.quick.QuickAdapter.QuickItem item, int count) {
        if (activity == null || activity.quickDeleteDialog != null) {
            return;
        }
        activity.deleteItem = item;
        activity.quickDeleteCount = count;
        activity.quickDeleteDialog = new com.mycompany.app.dialog.DialogDeleteItem(activity,
                new WebViewQuickItemDeleteListener(activity));
        activity.quickDeleteDialog.setOnDismissListener(new WebViewActivity$469(activity));
    }

    public final void closeDeleteDialog() {
        if (quickDeleteDialog != null) {
            // Cleared before dismiss, as the dismiss listener calls this again
            com.mycompany.app.dialog.DialogDeleteItem dialog = quickDeleteDialog;
            quickDeleteDialog = null;
            dialog.dismiss();
        }
    }

    // The open folder view of the quick grid, and the open edit dialog of a quick item (long-press
    // action 0); null while closed
    public com.mycompany.app.quick.QuickSubView quickSubView;
    public com.mycompany.app.dialog.DialogQuickEdit quickEditDialog;

    /**
     * Opens the edit dialog of a quick item of the grid (folder: the folder it is in, null at the
     * top). WebViewActivity$470 takes the change, $471 the dismiss.
     */
    public final void showQuickEdit(String folder, com.mycompany.app.quick.QuickAdapter.QuickItem item, boolean add) {
        if (item == null || quickEditDialog != null) {
            return;
        }
        quickEditDialog = new com.mycompany.app.dialog.DialogQuickEdit(this, item, new WebViewActivity$470(this));
        quickEditDialog.setOnDismissListener(new WebViewActivity$471(this));
    }

    /**
     * The site that QuickAdd stored (started for result slot 0) joins the quick grid and the quick
     * search list.
     */
    public final void onQuickAddResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = data.getStringExtra("EXTRA_PATH");
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String name = data.getStringExtra("EXTRA_NAME");
        int color = data.getIntExtra("EXTRA_ICON", 0);
        if (webView != null && webView.quickView != null) {
            webView.quickView.addItem(name, 0, color, path);
        }
        if (quickSearch != null && quickSearch._adapter != null) {
            quickSearch._adapter.addItem(name, 0, color, path);
        }
    }

    /**
     * Shows the quick search panel or takes it out of the layout.
     */
    public final void showQuickSearch(boolean show) {
        if (quickSearch != null) {
            quickSearch.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public final void closeEditDialog() {
        if (quickEditDialog != null) {
            quickEditDialog.dismiss();
            quickEditDialog = null;
        }
    }

    /**
     * The menu of a tile of the quick grid (a context click, WebViewActivity$198 onQuickMenu): edit
     * opens the edit dialog, delete checks the tile and asks to delete it, add to home pins a
     * home-screen shortcut to its address. quickMenu holds it while open.
     */
    public static void runQuickMenu(WebViewActivity activity, com.mycompany.app.quick.QuickAdapter.QuickItem item, int position) {
        if (activity == null || item == null || activity.quickMenu != null || activity.webView == null
                || activity.webView.quickView == null) {
            return;
        }
        com.mycompany.app.quick.QuickView quick = activity.webView.quickView;
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = quick.listView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        ArrayList<com.mycompany.app.view.MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
        menuList.add(new com.mycompany.app.view.MyPopupAdapter.PopMenuItem(0, R.string.edit));
        menuList.add(new com.mycompany.app.view.MyPopupAdapter.PopMenuItem(1, R.string.delete));
        menuList.add(new com.mycompany.app.view.MyPopupAdapter.PopMenuItem(2, R.string.add_home_1));
        activity.quickMenu = new MyPopupMenu(activity, activity.webBody, holder.itemView, menuList,
                MainUtil.isDarkMode(activity.isShortcut), new QuickItemMenu(activity, item, position));
    }

    /**
     * The choice in the menu of a quick tile (runQuickMenu).
     */
    static class QuickItemMenu implements MyPopupMenu.MyPopupListener {
        public final WebViewActivity activity;
        public final com.mycompany.app.quick.QuickAdapter.QuickItem item;
        public final int position;

        QuickItemMenu(WebViewActivity activity, com.mycompany.app.quick.QuickAdapter.QuickItem item, int position) {
            this.activity = activity;
            this.item = item;
            this.position = position;
        }

        @Override
        public boolean onItemClick(View view, int id) {
            if (id == 0) {
                activity.showQuickEdit(null, item, false);
            } else if (id == 1 && activity.webView != null && activity.webView.quickView != null) {
                com.mycompany.app.quick.QuickAdapter adapter = activity.webView.quickView.adapter;
                adapter.setEditMode(position, true);
                showQuickDelete(activity, item, adapter.getCheckedCount());
            } else if (id == 2) {
                MainUtil.addShortcutIcon(0, activity, TextUtils.isEmpty(item.url) ? item.path : item.url,
                        item.title, item.iconBitmap);
            }
            return true;
        }

        @Override
        public void onDismiss() {
            activity.quickMenu = null;
        }
    }

    /**
     * The edit dialog of a tile of the quick grid (WebViewActivity$198 onQuickEdit).
     */
    public static void editQuickItem(WebViewActivity activity, com.mycompany.app.quick.QuickAdapter.QuickItem item) {
        if (activity != null) {
            activity.showQuickEdit(null, item, false);
        }
    }

    /**
     * The screen shares the display with another app (multi-window, from Android 7).
     */
    public final boolean isMultiWindow() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && isInMultiWindowMode();
    }

    // The open translation of the news titles (WebViewActivity$198, $463)
    public com.mycompany.app.main.MainTransNews transNews;

    /**
     * The news of the home page starts or ends loading: the floating button shows it and stays in
     * sight meanwhile.
     */
    public static void setNewsLoading(WebViewActivity activity, boolean loading) {
        if (activity.fltView != null) {
            activity.fltView.setLoad(loading);
            activity.fltView.setHideBlocked(loading);
        }
    }

    /**
     * Hands the screen's listeners to a web view: the Quick Access grid of the new-tab page reports
     * to WebViewActivity$198.
     */
    public final void setWebListener(WebNestView view) {
        if (view == null) {
            return;
        }
        view.quickListener = new WebViewActivity$198(this);
        if (view.quickView != null) {
            view.quickView.quickListener = view.quickListener;
        }
    }

    /**
     * Opens a quick item's address: in the current tab while openCurrent is set (a tap on the
     * grid), else in a new tab, shown unless background.
     */
    public static void openQuickUrl(WebViewActivity activity, String url, String referer, boolean reload, String title, boolean background) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (activity.openCurrent) {
            activity.loadWebUrl(referer, url, reload, null);
        } else {
            activity.addNewTab(referer, url, !background, null);
        }
    }
}
