/*
 * Shows a web page inside a bottom-sheet dialog that has its own address bar, progress bar, scroll
 * bar and edge-swipe navigation. The constructor only stores the URL and mode, then posts the view
 * build to the handler. postInit lays out the bar and frame and, once the sheet is shown, creates
 * the WebNestView, attaches LocalWebViewClient and LocalChromeClient, and loads the page. Page
 * callbacks keep currentUrl, currentHost, the address text and the stepped progress animation in
 * step, and they pass requests through zone filtering and ad cleaning. Translation state is
 * written by page-script callbacks in WebAppInterface and read by UI work posted to the handler.
 * dismiss tears everything down once, through releaseViews.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mycompany.app.data.DataTrans;
import com.mycompany.app.data.book.DataBookAds;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyAdFrame;
import com.mycompany.app.view.MyAdNative;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyEditPure;
import com.mycompany.app.view.MyFadeView;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyProgressBar;
import com.mycompany.app.view.MyRoundItem;
import com.mycompany.app.view.MyRoundView;
import com.mycompany.app.view.MyScrollBar;
import com.mycompany.app.view.MyScrollNavi;
import com.mycompany.app.view.MyTextFast;
import com.mycompany.app.web.WebClean;
import com.mycompany.app.web.WebNestView;
import com.mycompany.app.web.WebTransControl;
import com.mycompany.app.web.WebViewActivity;
import com.mycompany.app.wview.WebAreaView;
import com.mycompany.app.wview.WebUpView;

import java.net.URLDecoder;

public class DialogWebView extends MyDialogBottom {
    public static final int NONE;
    public MyRoundItem roundItemView;
    public int transLogoState;
    public FrameLayout contentFrame;
    public DialogTransLang transDialog;
    public View topView;
    public DialogTransLang.TransNotiListener transNotiListener;
    public MyRoundView roundView;
    public MyEditPure urlEdit;
    public WebAreaView webAreaView;
    public MyButtonImage reloadButton;
    public boolean transNotiReq;
    public MyButtonImage stopButton;
    public String transUrl;
    public FrameLayout webFrame;
    public String transUser;
    public WebNestView webView;
    public String restoreUrl;
    public MyProgressBar progressBar;
    public DialogGuideArea firstGuideArea;
    public MyScrollBar scrollBar;
    public DialogGuideArea secondGuideArea;
    public WebUpView upView;
    public DialogEditArea editArea;
    public MyScrollNavi leftNavi;
    /**
     * Set on the first dismiss call and never cleared in this class, so any later dismiss returns
     * at once and releaseViews is reached at most once from dismiss.
     */
    public boolean dismissing;
    public MyScrollNavi rightNavi;
    /**
     * Only ever set to true, in onPageFinished, so the task posted there runs at most once for
     * each dialog, for the first finished page with a non-empty URL.
     */
    public boolean titleNotified;
    public MyLineText topLineText;
    public String notifiedUrl;
    public MyLineText bottomLineText;
    /**
     * The latest target percentage. progressRunnable feeds it back into setProgress, so the bar
     * keeps stepping toward it. onPageStarted stores 0 and onPageFinished stores 100 before each
     * posts that runnable.
     */
    public int progressValue;
    public MyButtonImage closeButton;
    public GestureDetector gestureDetector;
    /**
     * True while scrollResetRunnable is queued. doUpdateVisitedHistory checks it, so several
     * history updates before the next frame post only one reset.
     */
    public boolean scrollResetPending;
    public boolean swipeInProgress;
    public float touchStartX;
    public String transList;
    public float touchStartY;
    public String transClassList;
    public float lastTouchY;
    public WebTransControl transWebControl;
    /**
     * Records the direction of the last vertical move larger than MainApp.touchGap: true when the
     * finger moved down. The meaning is reversed while the custom scroll bar is being dragged.
     * updateUpButton shows the up button only while this is true.
     */
    public boolean swipeDown;
    public View transCover;
    /**
     * 0 while a swipe-navigation gesture is being tracked and 2 when idle or abandoned.
     * resetSwipeNavi acts only while it is 0.
     */
    public int swipeState;
    public boolean transReady;
    /**
     * Where the current gesture started: 0 none, 1 the left edge strip, 2 the right edge strip, 3
     * anywhere else. It is set on ACTION_DOWN and dropped back to 0 whenever the gesture is
     * abandoned.
     */
    public int swipeMode;
    public boolean areaFixed;
    public boolean isAreaLoading;
    public boolean isAreaTouching;
    public String areaTouchScript;
    /**
     * 0 until a horizontal swipe is recognised. Then it is 1 for a rightward drag, which drives
     * leftNavi, or 2 for a leftward drag, which drives rightNavi.
     */
    public int swipeDirection;
    public String halfType;
    /**
     * True for edge modes 1 and 2, and for mode 3 only while currentUrl is empty. Edge swipes need
     * only travel past touchSlop; the others go through the page's horizontal-scroll checks.
     */
    public boolean swipeFromEdge;
    /**
     * Counts consecutive move events in which the page reported horizontal scrolling that had not
     * reached its end. Any other move resets it to 0.
     */
    public int horizontalCount;
    /**
     * Counts moves during which the page scrolled vertically. More than two of them cancel a
     * non-edge swipe outside mode 3.
     */
    public int touchCount;
    public boolean horizontalSwipe;
    public MyPopupMenu popupMenu;
    /**
     * Whether the last URL passed to checkUrlState failed MainUtil.isNormalUrl. Only a change of
     * this flag posts UI work.
     */
    public boolean abnormalUrl;
    /**
     * applyPageScript injects scriptCode only when this host equals the domain of currentHost.
     */
    public String scriptHost;
    public String scriptCode;
    public boolean isDcInside;
    public String pendingTitle;
    public String findQuery;
    public int extraInt;
    public MyTextFast findCountText;
    public boolean pendingFlag;
    public MyButtonImage prevButton;
    public MyButtonImage nextButton;
    public MyButtonImage extraButton;
    public MyCoverView coverView;
    public View transLogo;
    public WebTransControl transControl;
    public String historyKey;
    public FrameLayout transFrame;
    public MyDialogRelative contentLayout;
    /**
     * While set, onPageFinished and doUpdateVisitedHistory refresh the cover and call requestTrans
     * again, so a requested translation follows the user across pages. setTransRestore(true)
     * clears it.
     */
    public boolean transPending;
    public boolean isCompact;
    /**
     * The values assigned here are 1 when page detection reports state 0, 3 once a source language
     * is detected, and 2 when the translation failed or its script was refused. The logo is shown
     * only for 3 together with transTrusted.
     */
    public int transStatus;
    public MyAdFrame adFrame;
    public boolean transTrusted;
    public MyAdNative adNative;
    public String transSource;
    /**
     * showAdIfReady needs both this flag and adReady, and adShowing keeps it from acting twice.
     */
    public boolean adRequested;
    public String transTarget;
    public boolean adReady;
    public String transClass;
    public boolean adShowing;
    public int transLoadCount;
    public boolean findActive;
    /**
     * Calls setProgress again with the latest progressValue. Each posted run therefore moves the
     * bar one more step toward the target.
     */
    public final Runnable progressRunnable = () -> {
            DialogWebView dialog = DialogWebView.this;
            dialog.setProgress(dialog.progressValue);
    };
    /**
     * Clears the scroll bar's item count for the new page and re-arms scrollResetPending, so the
     * next page change can post this runnable again.
     */
    public final Runnable scrollResetRunnable = () -> {
            DialogWebView dialog = DialogWebView.this;
            MyScrollBar bar = dialog.scrollBar;
            if (bar != null) {
                bar.setItemCount(0, 0);
            }
            dialog.scrollResetPending = false;
    };
    public MainActivity mainActivity;
    public Context context;
    public DialogWebListener listener;
    /**
     * Mode 3 is the fixed-label mode. The address field is not editable, reload always uses
     * currentUrl, and the page callbacks leave the address text alone.
     */
    public final int webMode;
    public String currentUrl;
    public String originalUrl;
    public String currentHost;
    /**
     * isAdPage is the cached answer for the URL held here. shouldInterceptRequest recomputes it
     * only when currentUrl differs from this value, and while it is true ad cleaning is skipped.
     */
    public String adCheckUrl;
    public boolean isAdPage;
    public WebClean webClean;
    public final boolean isRtl;
    /**
     * Half of MainApp.swipeWidth. It is the travel an edge swipe needs before it counts as
     * horizontal, and the largest vertical drift allowed when a navi drag starts.
     */
    public final int touchSlop;

    static {
        NONE = 0;
    }

    /**
     * Only stores state here. The views are built later by a task posted to the handler, so every
     * view field is still null when the constructor returns.
     */
    public DialogWebView(MainActivity activity, String url, String originalUrl, boolean isAd, int mode,
                         DialogWebListener listener) {
        super(activity);
        dialogMode = 0;
        setupDialog();
        mainActivity = activity;
        context = getContext();
        this.listener = listener;
        webMode = mode;
        currentUrl = url;
        this.originalUrl = originalUrl;
        currentHost = MainUtil.getHost(url, true);
        // Seeding adCheckUrl with the URL makes the first page count as an ad page in
        // shouldInterceptRequest until currentUrl changes, so cleaning is skipped on it.
        if (isAd) {
            adCheckUrl = currentUrl;
            isAdPage = true;
        }
        webClean = MainApp.getWebClean(context, false);
        isRtl = MainUtil.isRtl(context);
        // For example, a swipeWidth of 60 gives a touchSlop of 30 pixels.
        touchSlop = MainApp.swipeWidth / 2;
        Handler handler = this.handler;
        // Without a handler the build is never posted, and the dialog stays without content.
        if (handler == null) {
            return;
        }
        handler.post(new DialogWebView$1(this));
    }

    /**
     * Builds the sheet posted from the constructor: the address bar (address, reload, stop,
     * close), the progress bar and the page frame with its scroll bar. The page is made and
     * loaded once the sheet's view is attached and the dialog shown.
     */
    public static void postInit(DialogWebView dialog) {
        Context context = dialog.context;
        if (context == null) {
            return;
        }
        // The bar height falls back to 48dp when MainApp.barHeight is not positive. For example, a
        // density of 2.75 gives 132 pixels.
        int height = MainApp.barHeight > 0 ? MainApp.barHeight
                : (int) (48 * context.getResources().getDisplayMetrics().density);
        dialog.contentLayout = new MyDialogRelative(context);
        dialog.contentLayout.setBackgroundColor(MainApp.isDarkMode ? Color.BLACK : 0xFFF8F8F8);
        LinearLayout top = new LinearLayout(context);
        top.setId(View.generateViewId());
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        dialog.topView = top;
        dialog.urlEdit = new MyEditPure(context);
        dialog.urlEdit.setSingleLine(true);
        dialog.urlEdit.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK);
        // Mode 3 shows a fixed label instead of an editable address.
        if (dialog.webMode == 3) {
            dialog.urlEdit.setFocusable(false);
            dialog.urlEdit.setText(R.string.show_license);
        } else {
            dialog.urlEdit.setHint(R.string.web_edit_hint);
            dialog.urlEdit.setText(dialog.currentUrl);
            // Any editor action, such as pressing Enter, loads the typed text. Returning true
            // consumes the event so the field keeps its single-line behaviour.
            dialog.urlEdit.setOnEditorActionListener((v, actionId, event) -> {
                loadEditUrl(dialog);
                return true;
            });
        }
        top.addView(dialog.urlEdit, new LinearLayout.LayoutParams(0, height, 1.0F));
        dialog.reloadButton = dialog.addBarButton(top, R.drawable.outline_refresh_black_24, R.string.refresh, height);
        dialog.reloadButton.setOnClickListener(v -> loadEditUrl(dialog));
        dialog.stopButton = dialog.addBarButton(top, R.drawable.outline_close_black_18, R.string.stop, height);
        // Stop starts hidden. setProgress swaps the reload and stop buttons as loading starts and
        // finishes.
        dialog.stopButton.setVisibility(View.GONE);
        dialog.stopButton.setOnClickListener(v -> {
            if (dialog.webView != null) {
                dialog.webView.stopLoading();
                // setProgress(100) hides the bar and brings back reload only if the bar already
                // reads 100. Otherwise it keeps animating the remaining steps to 100.
                dialog.setProgress(100);
            }
        });
        dialog.closeButton = dialog.addBarButton(top, R.drawable.outline_close_black_24, R.string.close, height);
        dialog.closeButton.setOnClickListener(v -> dialog.dismiss());
        dialog.contentLayout.addView(top, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        dialog.webFrame = new FrameLayout(context);
        dialog.webFrame.setBackgroundColor(MainApp.darkWeb ? 0xFF212121 : Color.WHITE);
        // The page area is fixed at three quarters of the screen height, for example 1800 pixels
        // on a 2400-pixel display, and does not fill the sheet.
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels * 3 / 4);
        frameParams.addRule(RelativeLayout.BELOW, top.getId());
        dialog.contentLayout.addView(dialog.webFrame, frameParams);
        dialog.scrollBar = new MyScrollBar(context);
        dialog.webFrame.addView(dialog.scrollBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        dialog.progressBar = new MyProgressBar(context);
        // The bar starts in skip-draw mode. setProgress treats that as the idle state and uses it
        // to detect the start of a fresh load.
        dialog.progressBar.setSkipDraw(true);
        // The bar height is half the padding plus one, so it is never zero. For example, a
        // paddingSize of 16 gives 9 pixels.
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.paddingSize / 2 + 1);
        barParams.addRule(RelativeLayout.BELOW, top.getId());
        dialog.contentLayout.addView(dialog.progressBar, barParams);

        // The callback runs once the content is set. The null check covers a dismissal in between,
        // because releaseViews nulls contentLayout.
        dialog.setBotView(dialog.contentLayout, view -> {
            if (dialog.contentLayout == null) {
                return;
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(0.6F);
            }
            dialog.show();
            // Creating the WebView is posted once more, so it happens after show(). If
            // releaseViews nulled webFrame in the meantime, creation is skipped.
            dialog.handler.post(() -> {
                if (dialog.webFrame == null) {
                    return;
                }
                dialog.webView = new WebNestView(dialog.mActivity);
                // The built-in scroll bar shows only when the custom one is off.
                dialog.webView.setVerticalScrollBarEnabled(PrefZone.mScrollPos == 0);
                // Index 0 puts the page underneath the scroll bar that is already in webFrame.
                dialog.webFrame.addView(dialog.webView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                WebViewActivity.initWebSettings(dialog.webView);
                dialog.webView.setWebViewClient(dialog.new LocalWebViewClient());
                dialog.webView.setWebChromeClient(dialog.new LocalChromeClient());
                dialog.webView.setDownloadListener((url, agent, disposition, mimeType, length) -> {
                    DialogWebListener listener = dialog.listener;
                    if (listener != null) {
                        listener.onDownload(url, agent, mimeType, length);
                    }
                });
                // checkUrlState runs before the first load, so abnormalUrl already matches the
                // starting URL.
                checkUrlState(dialog, dialog.currentUrl);
                dialog.webView.loadPageUrl(dialog.currentUrl, null);
            });
        });
    }

    /**
     * Adds a square icon button of the given pixel size to the bar and uses the text resource as
     * its content description.
     */
    private MyButtonImage addBarButton(LinearLayout bar, int iconRes, int textRes, int size) {
        MyButtonImage button = new MyButtonImage(context);
        button.setImageResource(iconRes);
        button.setContentDescription(context.getString(textRes));
        bar.addView(button, size, size);
        return button;
    }

    /**
     * Flips abnormalUrl only on a change between normal and abnormal URLs, and posts the matching
     * UI task onto the WebView. Repeated URLs of the same kind post nothing. Being static
     * synchronized, it locks the class, so calls from the request-interception thread and the UI
     * thread do not interleave the flag test and its update.
     */
    public static synchronized void checkUrlState(DialogWebView dialog, String url) {
        if (dialog.webView != null) {
            if (MainUtil.isNormalUrl(url)) {
                if (dialog.abnormalUrl) {
                    dialog.abnormalUrl = false;
                    WebNestView view = dialog.webView;
                    if (view != null) {
                        view.post(new DialogWebView$27(dialog));
                    }
                }
            } else if (!dialog.abnormalUrl) {
                dialog.abnormalUrl = true;
                WebNestView view = dialog.webView;
                if (view != null) {
                    view.post(new DialogWebView$28(dialog));
                }
            }
        }
    }

    /**
     * Does nothing when PrefZone.upButtonMode is 0 or there is no upView. Otherwise it shows the
     * button only while the last move was downward and the page is scrolled past one frame height.
     * For example, a 1200-pixel frame with scrollY 1500 shows it, and scrollY 900 hides it.
     */
    public static void updateUpButton(DialogWebView dialog) {
        if (PrefZone.upButtonMode != 0) {
            WebUpView up = dialog.upView;
            if (up != null) {
                if (!dialog.swipeDown) {
                    up.hideButton();
                } else if (dialog.webView.getScrollY() > dialog.webFrame.getHeight()) {
                    WebUpView upButton = dialog.upView;
                    upButton.showButton();
                    upButton.setVisibility(View.VISIBLE);
                } else {
                    dialog.upView.hideButton();
                }
            }
        }
    }

    /**
     * Needs both the address field and the WebView. It leaves area mode first, so the page's
     * selection handlers are removed before a new load.
     */
    public static void loadEditUrl(DialogWebView dialog) {
        if (dialog.urlEdit != null && dialog.webView != null) {
            dialog.exitAreaMode(true);
            String url;
            // In mode 3 the field holds a label rather than an address, so the dialog's own URL is
            // always used.
            if (dialog.webMode == 3) {
                url = dialog.currentUrl;
            } else {
                url = MainUtil.trimText(MainUtil.getEditText(dialog.urlEdit, false));
                // An empty field falls back to currentUrl. If both are empty, a toast appears and
                // the bar returns to its idle state with reload showing.
                if (TextUtils.isEmpty(url)) {
                    url = dialog.currentUrl;
                    if (TextUtils.isEmpty(url)) {
                        MainUtil.showToast(dialog.context, R.string.empty);
                        dialog.reloadButton.setVisibility(View.VISIBLE);
                        dialog.stopButton.setVisibility(View.GONE);
                        return;
                    }
                }
            }
            dialog.urlEdit.clearFocus();
            // Text equal to the current URL reloads it. Anything else goes through
            // MainUtil.getInputUrl, which turns typed input into a loadable URL.
            if (MainUtil.isSameText(url, dialog.currentUrl)) {
                dialog.webView.reloadPage();
            } else {
                dialog.webView.loadPageUrl(MainUtil.getInputUrl(null, url), null);
            }
            MainUtil.hideKeyboard(dialog.context, dialog.urlEdit);
        }
    }

    /**
     * Shows the ad frame at most once, through updateAdVisibility(false) on the frame's queue. It
     * does so only after both the request and readiness flags are set and only when no native ad
     * view exists.
     */
    public static void showAdIfReady(DialogWebView dialog) {
        if (dialog.adRequested && dialog.adReady) {
            View frame = dialog.adFrame;
            if (frame != null && dialog.adNative == null && !dialog.adShowing) {
                dialog.adShowing = true;
                frame.post(() -> dialog.updateAdVisibility(false));
            }
        }
    }

    /**
     * Decides whether the dialog takes over a navigation. A true result means the WebView must not
     * load the URL itself; false lets it continue.
     */
    public static boolean handleUrlLoading(DialogWebView dialog, WebNestView webView, String url) {
        // In area mode every navigation is swallowed, and a visible progress bar is sent to 100 so
        // that it settles.
        if (dialog.webAreaView != null) {
            MyProgressBar bar = dialog.progressBar;
            if (bar != null && !bar.skipDraw) {
                dialog.setProgress(100);
            }
            return true;
        }
        if (webView != null && !TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                if (!url.startsWith("://", 4) && !url.startsWith("s://", 4)) {
                    try {
                        url = URLDecoder.decode(url, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Network URLs ending in ".pdf" go to the listener as a PDF download with length 0
                // instead of being shown.
                if (URLUtil.isNetworkUrl(url) && url.endsWith(".pdf")) {
                    DialogWebListener listener = dialog.listener;
                    if (listener != null) {
                        listener.onDownload(url, null, "application/pdf", 0L);
                    }
                    return true;
                }
            } else if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("sms:")) {
                MainUtil.startAppIntent(dialog.mainActivity, url);
                return true;
            }
            // For non-web schemes, such as intent links, a fallback URL carried in the link is
            // loaded into the page when there is one. With no fallback the method returns false.
            if (!MainUtil.isWebScheme(url)) {
                String fallback = MainUtil.getIntentFallback(url, true);
                if (!TextUtils.isEmpty(fallback)) {
                    webView.loadPageUrl(fallback, null);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Marks the page as loaded through setLoadState(true, -1, null), then injects scriptCode if
     * the stored scriptHost matches the domain of the current host.
     */
    public static void applyPageScript(DialogWebView dialog) {
        WebNestView view = dialog.webView;
        if (view != null) {
            view.setLoadState(true, -1, null);
            if (dialog.webView != null) {
                String host = dialog.scriptHost;
                if (!TextUtils.isEmpty(host) && host.equals(MainUtil.getDomain(dialog.currentHost))) {
                    MainUtil.runJs(dialog.webView, dialog.scriptCode, true);
                }
            }
        }
    }

    /**
     * Does nothing until find-in-page has a query. Otherwise it drops the query, hides the count
     * and arrows, and clears the page highlights.
     */
    public final void clearFind() {
        if (findCountText != null && webView != null) {
            if (TextUtils.isEmpty(findQuery)) {
                return;
            }
            findQuery = null;
            setFindVisible(false);
            webView.clearMatches();
        }
    }

    /**
     * Tears down every view and child dialog and drops all references, then dismisses the sheet.
     */
    public final void releaseViews() {
        showing = false;
        // context is nulled at the end of this method, so a second call stops here after only
        // clearing showing.
        if (context == null) {
            return;
        }
        // The child dialogs and the popup are closed first. isSubViewShown reads these same
        // fields, and they become null here.
        closeTransLang();
        DialogGuideArea area = firstGuideArea;
        if (area != null) {
            area.dismiss();
            firstGuideArea = null;
        }
        DialogGuideArea secondArea = secondGuideArea;
        if (secondArea != null) {
            secondArea.dismiss();
            secondGuideArea = null;
        }
        DialogEditArea editAreaDialog = editArea;
        if (editAreaDialog != null) {
            editAreaDialog.dismiss();
            editArea = null;
        }
        MyPopupMenu menu = popupMenu;
        if (menu != null) {
            currentPopup = null;
            menu.dismiss();
            popupMenu = null;
        }
        WebNestView view = webView;
        if (view != null) {
            // The WebView is destroyed and dropped before the other views are released. Callbacks
            // that check webView for null then stop working on it.
            MainUtil.destroyWebView(view, true);
            webView = null;
        }
        MyDialogRelative layout = contentLayout;
        if (layout != null) {
            layout.release();
            contentLayout = null;
        }
        MyRoundItem item = roundItemView;
        if (item != null) {
            item.release();
            roundItemView = null;
        }
        MyRoundView round = roundView;
        if (round != null) {
            round.release();
            roundView = null;
        }
        MyButtonImage reload = reloadButton;
        if (reload != null) {
            reload.release();
            reloadButton = null;
        }
        MyButtonImage stop = stopButton;
        if (stop != null) {
            stop.release();
            stopButton = null;
        }
        MyProgressBar bar = progressBar;
        if (bar != null) {
            bar.release();
            progressBar = null;
        }
        MyScrollBar scroll = scrollBar;
        if (scroll != null) {
            scroll.release();
            scrollBar = null;
        }
        WebUpView up = upView;
        if (up != null) {
            up.release();
            upView = null;
        }
        MyScrollNavi navi = leftNavi;
        if (navi != null) {
            navi.release();
            leftNavi = null;
        }
        MyScrollNavi rightNav = rightNavi;
        if (rightNav != null) {
            rightNav.release();
            rightNavi = null;
        }
        MyLineText text = topLineText;
        if (text != null) {
            text.release();
            topLineText = null;
        }
        MyLineText bottomText = bottomLineText;
        if (bottomText != null) {
            bottomText.release();
            bottomLineText = null;
        }
        MyButtonImage close = closeButton;
        if (close != null) {
            close.release();
            closeButton = null;
        }
        MyButtonImage prev = prevButton;
        if (prev != null) {
            prev.release();
            prevButton = null;
        }
        MyButtonImage next = nextButton;
        if (next != null) {
            next.release();
            nextButton = null;
        }
        removeTransView();
        MyButtonImage extra = extraButton;
        if (extra != null) {
            extra.release();
            extraButton = null;
        }
        MyCoverView cover = coverView;
        if (cover != null) {
            cover.release();
            coverView = null;
        }
        transLogo = null;
        transSource = null;
        transTarget = null;
        transClass = null;
        mainActivity = null;
        context = null;
        listener = null;
        currentHost = null;
        originalUrl = null;
        adCheckUrl = null;
        historyKey = null;
        contentFrame = null;
        topView = null;
        urlEdit = null;
        webFrame = null;
        gestureDetector = null;
        scriptHost = null;
        scriptCode = null;
        pendingTitle = null;
        findQuery = null;
        findCountText = null;
        transNotiListener = null;
        webClean = null;
        // super.dismiss() comes last, after every reference is cleared.
        super.dismiss();
    }

    /**
     * Leaves the area-selection mode. With clear set, it first runs a script that resets the
     * page-side area state and removes its three touch listeners.
     */
    public final void exitAreaMode(boolean clear) {
        if (webAreaView == null) {
            return;
        }
        if (clear) {
            MainUtil.runJs(webView,
                    "(async function(){window.sblast=null;window.sbchkc=false;myClr();document.removeEventListener('touchstart',myTc1);document.removeEventListener('touchmove',myTc2);document.removeEventListener('touchend',myTc3);})();",
                    true);
        }
        View layout = contentLayout;
        if (layout == null) {
            return;
        }
        // The view removal is posted to contentLayout's queue. Until that task runs, webAreaView
        // is still set, and the area-mode checks elsewhere still apply.
        layout.post(() -> {
            View area = webAreaView;
            webAreaView = null;
            if (area != null && area.getParent() instanceof ViewGroup) {
                ((ViewGroup) area.getParent()).removeView(area);
            }
        });
    }

    /**
     * Dismisses the translation language dialog, if one is open, and forgets it.
     */
    public final void closeTransLang() {
        DialogTransLang lang = transDialog;
        if (lang != null) {
            lang.dismiss();
            transDialog = null;
        }
    }

    /**
     * Posts the cover refresh onto the cover's own queue, so it can be called from the JavaScript
     * bridge thread. It does nothing when there is no cover.
     */
    public final void updateCoverView() {
        View cover = coverView;
        if (cover == null) {
            return;
        }
        cover.post(new DialogWebView$35(this));
    }

    /**
     * Asks an open translation control to dismiss itself. The control field itself is cleared by
     * removeTransView.
     */
    public final void closeTransControl() {
        WebTransControl control = transControl;
        if (control != null) {
            control.dismissControl(false);
        }
    }

    /**
     * True while the translation dialog, either guide area, the edit area or the translation
     * control is open.
     */
    public final boolean isSubViewShown() {
        if (transDialog != null) {
            return true;
        }
        if (firstGuideArea != null) {
            return true;
        }
        if (secondGuideArea != null) {
            return true;
        }
        if (editArea != null) {
            return true;
        }
        return transControl != null;
    }

    /**
     * Requires the isDcInside flag and a non-empty currentHost whose end matches the host suffix
     * written in the code.
     */
    public final boolean isDcInsideSite() {
        if (!isDcInside) {
            return false;
        }
        if (TextUtils.isEmpty(currentHost)) {
            return false;
        }
        return currentHost.endsWith("m.dcinside.com");
    }

    /**
     * With hide set and isCompact() true, both the native ad and its frame are hidden. In every
     * other case the frame is shown, and the native ad is visible only once it has loaded.
     */
    public final void updateAdVisibility(boolean hide) {
        if (adFrame == null) {
            return;
        }
        if (hide && isCompact()) {
            MyAdNative ad = adNative;
            if (ad != null) {
                ad.setVisibility(View.GONE);
            }
            adFrame.setVisibility(View.GONE);
            return;
        }
        MyAdNative ad = adNative;
        if (ad != null) {
            if (ad.isLoaded()) {
                adNative.setVisibility(View.VISIBLE);
            } else {
                adNative.setVisibility(View.GONE);
            }
        }
        adFrame.setVisibility(View.VISIBLE);
    }

    public final void pauseWebView() {
        WebNestView view = webView;
        if (view != null) {
            view.pauseWeb();
        }
    }

    /**
     * Clears both fields before removing anything. The frame is removed from roundItemView in
     * compact layout and from contentLayout otherwise, and any exception is logged rather than
     * thrown.
     */
    public final void removeTransView() {
        FrameLayout frame = transFrame;
        WebTransControl control = transControl;
        transFrame = null;
        transControl = null;
        try {
            if (frame != null) {
                ViewGroup group;
                if (isCompact) {
                    group = roundItemView;
                } else {
                    group = contentLayout;
                }
                if (group != null) {
                    group.removeView(frame);
                }
            }
            if (control != null) {
                control.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resumeWebView() {
        WebNestView view = webView;
        if (view != null) {
            view.onResume();
        }
    }

    /**
     * "restore" is sent with transPending cleared, so page changes stop re-translating. "confirm"
     * is sent with it set.
     */
    public final void setTransRestore(boolean restore) {
        transPending = !restore;
        if (restore) {
            MainUtil.runTransCommand(webView, "restore");
        } else {
            MainUtil.runTransCommand(webView, "confirm");
        }
    }

    /**
     * An empty target falls back to the saved PrefAlbum.transLang. "onTransUser" is the same type
     * name that onJsResult checks for.
     */
    public final void requestTrans(String target) {
        transPending = true;
        if (!TextUtils.isEmpty(target)) {
            transTarget = target;
        } else {
            transTarget = PrefAlbum.transLang;
        }
        MainUtil.runTransCommand(webView, "onTransUser");
    }

    /**
     * Acts only in the middle of a swipe (swipeState 0) and only with a WebView. It ends the
     * gesture the same way ACTION_UP does and resets both navi indicators; every branch of
     * animate, back and isRtl resets both.
     */
    public final void resetSwipeNavi(boolean animate, boolean back) {
        if (swipeState != 0) {
            return;
        }
        if (webView == null) {
            return;
        }
        swipeState = 2;
        swipeMode = 0;
        swipeDirection = 0;
        swipeFromEdge = false;
        horizontalCount = 0;
        touchCount = 0;
        horizontalSwipe = false;
        if (animate) {
            if (isRtl) {
                if (back) {
                    MyScrollNavi navi = leftNavi;
                    if (navi != null) {
                        navi.reset();
                    }
                    MyScrollNavi rightNav = rightNavi;
                    if (rightNav != null) {
                        rightNav.reset();
                    }
                } else {
                    MyScrollNavi navi = leftNavi;
                    if (navi != null) {
                        navi.reset();
                    }
                    MyScrollNavi rightNav = rightNavi;
                    if (rightNav != null) {
                        rightNav.reset();
                    }
                }
            } else if (back) {
                MyScrollNavi navi = leftNavi;
                if (navi != null) {
                    navi.reset();
                }
                MyScrollNavi rightNav = rightNavi;
                if (rightNav != null) {
                    rightNav.reset();
                }
            } else {
                MyScrollNavi navi = leftNavi;
                if (navi != null) {
                    navi.reset();
                }
                MyScrollNavi rightNav = rightNavi;
                if (rightNav != null) {
                    rightNav.reset();
                }
            }
        } else {
            MyScrollNavi navi = leftNavi;
            if (navi != null) {
                navi.reset();
            }
            MyScrollNavi rightNav = rightNavi;
            if (rightNav != null) {
                rightNav.reset();
            }
        }
    }

    /**
     * While the native ad has not loaded, only the visibility is refreshed. Once it has loaded,
     * the sheet background, the frame click handling and the ad's dark mode are updated as well.
     * In both cases landscape orientation asks for hiding.
     */
    public final void updateAdBackground() {
        if (adFrame != null) {
            MyAdNative ad = adNative;
            if (ad != null) {
                if (!ad.isLoaded()) {
                    updateAdVisibility(isLandscape());
                    return;
                }
                contentLayout.setBackgroundColor(MainApp.isDarkMode ? 0xFF212121 : Color.WHITE);
                adFrame.setOnClickListener(null);
                adNative.setDarkMode(MainApp.isDarkMode);
                updateAdVisibility(isLandscape());
            }
        }
    }

    /**
     * Shows "0 / 0" dimmed to 40% alpha and disables both arrows. It assumes the arrow buttons
     * exist whenever findCountText does.
     */
    public final void resetFindCount() {
        TextView countText = findCountText;
        if (countText == null) {
            return;
        }
        countText.setText("0 / 0");
        findCountText.setAlpha(0.4F);
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);
        if (PrefZtwo.findNoti) {
            setButtonNoti(false);
        }
    }

    /**
     * findCountText, prevButton and nextButton are created together, so a missing prevButton is
     * treated as the whole find bar being absent.
     */
    public final void setButtonNoti(boolean noti) {
        MyButtonImage prev = prevButton;
        if (prev == null) {
            return;
        }
        prev.setNoti(noti);
        nextButton.setNoti(noti);
    }

    /**
     * The swipe indicators are reset first, which matters only mid-swipe. The result is true only
     * when forward history existed and the WebView moved forward.
     */
    public final boolean goForward() {
        resetSwipeNavi(true, false);
        WebView view = webView;
        if (view == null) {
            return false;
        }
        if (view.canGoForward()) {
            webView.goForward();
            return true;
        }
        return false;
    }

    /**
     * Same as goForward, but toward back history.
     */
    public final boolean goBack() {
        resetSwipeNavi(true, true);
        WebView view = webView;
        if (view == null) {
            return false;
        }
        if (view.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Animates the bar toward progress three points per posted run, and swaps stop for reload at
     * the start and end of a load. Example: from idle with progress 20, the bar is reset to 0, the
     * target is lifted to 50, and runs then show 3, 6 and so on up to 51, where current ≥ 50 stops
     * the steps.
     */
    public final void setProgress(int progress) {
        progressValue = progress;
        MyProgressBar bar = progressBar;
        if (bar == null) {
            return;
        }
        // In area mode the bar stays hidden and reload stays available, whatever the page reports.
        if (webAreaView != null) {
            bar.setSkipDraw(true);
            reloadButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
            return;
        }
        int current = Math.round(bar.getProgress());
        // The load counts as finished only when the target and the bar both read 100. Then the bar
        // goes back to skip-draw, which is the idle state.
        if (progress == 100 && current == 100) {
            progressBar.setSkipDraw(true);
            reloadButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
            return;
        }
        reloadButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        MyProgressBar barView = progressBar;
        // The first call of a new load starts the bar from 0 with a target of at least 50, so a
        // short load still shows visible movement.
        if (barView.skipDraw) {
            barView.setProgress(0.0F);
            progressBar.setSkipDraw(false);
            setProgress(Math.max(progress, 50));
            return;
        }
        // Once the bar has reached or passed the target, no further run is posted.
        if (current >= progress) {
            return;
        }
        // Each step adds 3 and reposts progressRunnable. removeCallbacks first keeps at most one
        // run queued on the bar.
        current += 3;
        barView.setProgress(current);
        Runnable runnable = progressRunnable;
        if (runnable != null) {
            progressBar.removeCallbacks(runnable);
            progressBar.post(runnable);
        }
    }

    /**
     * Shows or hides the find count together with its arrows, and does nothing when the find bar
     * does not exist.
     */
    public final void setFindVisible(boolean visible) {
        View countText = findCountText;
        if (countText == null) {
            return;
        }
        if (visible) {
            countText.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            countText.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        // With no ad frame the release happens right away. Otherwise it is posted to the handler;
        // with no handler nothing is released, even though dismissing is already set.
        if (adFrame == null) {
            releaseViews();
            return;
        }
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.post(this::releaseViews);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        GestureDetector detector = gestureDetector;
        if (detector != null) {
            // The gesture detector sees every event before the swipe logic runs.
            detector.onTouchEvent(event);
        }
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // Every new touch starts from the idle state. A swipe is armed only by the zone checks
            // below.
            swipeState = 2;
            swipeMode = 0;
            swipeDirection = 0;
            swipeFromEdge = false;
            horizontalCount = 0;
            touchCount = 0;
            horizontalSwipe = false;
            if (webView != null) {
                touchStartX = event.getX();
                lastTouchY = touchStartY = event.getY();
                int leftWidth = PrefZone.leftEdgeWidth;
                float startX = touchStartX;
                // Example: with leftEdgeWidth 30 and touchGap 10, x = 20 arms mode 1. x = 35 lies
                // in the buffer band, so it arms nothing, and it is not checked for the other-area
                // gesture either.
                if (startX < MainApp.touchGap + leftWidth) {
                    // 좌측 edge
                    if (startX < leftWidth && PrefZone.leftGesture == 0) {
                        swipeState = 0;
                        swipeMode = 1;
                        swipeFromEdge = true;
                    }
                } else {
                    int rightWidth = PrefZone.rightEdgeWidth;
                    // Example: with a layout width of 1080, touchGap 10 and rightEdgeWidth 30, x
                    // above 1040 is in the right band, and only x above 1050 arms mode 2.
                    if (startX > contentLayout.getWidth() - (MainApp.touchGap + rightWidth)) {
                        // 우측 edge
                        if (touchStartX > contentLayout.getWidth() - rightWidth && PrefZone.rightGesture == 0) {
                            swipeState = 0;
                            swipeMode = 2;
                            swipeFromEdge = true;
                        }
                    } else if (PrefZone.otherGesture == 0) {
                        swipeState = 0;
                        swipeMode = 3;
                        swipeFromEdge = TextUtils.isEmpty(currentUrl);
                    }
                }
            }
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            moveCheck: {
                float x = event.getX();
                float y = event.getY();
                float lastY = lastTouchY;
                float gap = MainApp.touchGap;
                // lastTouchY moves only after a vertical step larger than touchGap, so small
                // jitter does not change swipeDown.
                if (y - lastY > gap) {
                    lastTouchY = y;
                    MyScrollBar bar = scrollBar;
                    if (bar != null && bar.dragging) {
                        swipeDown = false;
                    } else {
                        swipeDown = true;
                    }
                } else if (lastY - y > gap) {
                    lastTouchY = y;
                    MyScrollBar bar = scrollBar;
                    if (bar != null && bar.dragging) {
                        swipeDown = true;
                    } else {
                        swipeDown = false;
                    }
                }
                int mode = swipeMode;
                if (mode == 0) {
                    break moveCheck;
                }
                // This is the recognition stage. It runs until a direction is chosen and can
                // cancel the gesture by dropping swipeMode to 0.
                if (swipeDirection == 0) {
                    WebNestView view = webView;
                    if (view == null) {
                        break moveCheck;
                    }
                    boolean fromEdge = swipeFromEdge;
                    if (!fromEdge) {
                        // If the page scrolled vertically, mode 3 gives up at once. Other non-edge
                        // modes tolerate two such moves, and the third cancels the gesture.
                        if (view.vertScrolled) {
                            if (mode == 3) {
                                swipeState = 2;
                                swipeMode = 0;
                                break moveCheck;
                            }
                            if (++touchCount > 2) {
                                swipeState = 2;
                                swipeMode = 0;
                                break moveCheck;
                            }
                        }
                    } else {
                        // An edge gesture is abandoned while the custom scroll bar is being
                        // dragged.
                        MyScrollBar bar = scrollBar;
                        if (bar != null && bar.dragging) {
                            swipeState = 2;
                            swipeMode = 0;
                            break moveCheck;
                        }
                    }
                    if (!horizontalSwipe) {
                        if (fromEdge) {
                            // Example: with touchSlop 30, a drag from x = 10 to x = 45 travels 35,
                            // which is past 30, so the swipe counts as horizontal.
                            if (Math.abs(x - touchStartX) > touchSlop) {
                                horizontalSwipe = true;
                                touchCount = 0;
                            }
                        } else {
                            // Mode 3 needs three consecutive qualifying moves (count > 2). Other
                            // modes need only one.
                            if (view.horiScrolled && !view.horiScrollEnd) {
                                horizontalCount++;
                                touchCount = 0;
                            } else {
                                horizontalCount = 0;
                            }
                            if (mode == 3) {
                                horizontalSwipe = horizontalCount > 2;
                            } else {
                                horizontalSwipe = horizontalCount > 0;
                            }
                        }
                    } else {
                        // The gesture is cancelled when there is no history in the swipe's
                        // direction. Rightward means back in a left-to-right layout and forward in
                        // a right-to-left one, and leftward is the reverse.
                        if (x > touchStartX) {
                            if ((mode == 1 || mode == 3) && swipeState == 0
                                    && (isRtl ? !view.canGoForward() : !view.canGoBack())) {
                                swipeState = 2;
                                swipeMode = 0;
                                break moveCheck;
                            }
                        } else if ((mode == 2 || mode == 3) && swipeState == 0
                                && (isRtl ? !view.canGoBack() : !view.canGoForward())) {
                            swipeState = 2;
                            swipeMode = 0;
                            break moveCheck;
                        }
                        // The start point is re-anchored at the recognition point, so the navi
                        // indicator measures travel from here rather than from the first touch.
                        swipeDirection = x > touchStartX ? 1 : 2;
                        touchStartX = x;
                        touchStartY = y;
                    }
                }
                int direction = swipeDirection;
                if (direction == 0) {
                    break moveCheck;
                }
                WebNestView view = webView;
                if (view == null) {
                    break moveCheck;
                }
                // Locks the WebView's own swipe handling while a navigation swipe is under way.
                view.swipeLocked = true;
                if (direction == 1) {
                    if (swipeState == 0) {
                        MyScrollNavi navi = leftNavi;
                        // The indicator follows the finger once it is active. Before that, it
                        // starts only while the drag keeps its direction and drifts vertically
                        // less than touchSlop.
                        if (navi != null && (navi.isActive()
                                || x > touchStartX && Math.abs(y - touchStartY) < touchSlop)) {
                            leftNavi.update(touchStartX, x);
                        }
                    }
                    break moveCheck;
                }
                if (swipeState == 0) {
                    MyScrollNavi navi = rightNavi;
                    if (navi != null && (navi.isActive()
                            || x < touchStartX && Math.abs(y - touchStartY) < touchSlop)) {
                        rightNavi.update(touchStartX, x);
                    }
                }
            }
        } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            // On release, a navi that reports isDone triggers navigation. Any other outcome only
            // resets.
            if (webView != null) {
                if (swipeState == 0) {
                    boolean moved = true;
                    int direction = swipeDirection;
                    // A rightward swipe means back in a left-to-right layout and forward in a
                    // right-to-left one; a leftward swipe is the mirror.
                    if (direction == 1) {
                        MyScrollNavi navi = leftNavi;
                        if (navi != null && navi.isDone()) {
                            if (isRtl) {
                                goForward();
                            } else {
                                goBack();
                            }
                        } else {
                            moved = false;
                        }
                    } else if (direction == 2) {
                        MyScrollNavi navi = rightNavi;
                        if (navi != null && navi.isDone()) {
                            if (isRtl) {
                                goBack();
                            } else {
                                goForward();
                            }
                        } else {
                            moved = false;
                        }
                    } else {
                        moved = false;
                    }
                    if (!moved) {
                        resetSwipeNavi(false, false);
                    }
                }
                // The state is cleared again even after navigation, because the reset inside
                // goBack and goForward runs only while swipeState is 0.
                swipeState = 2;
                swipeMode = 0;
                swipeDirection = 0;
                swipeFromEdge = false;
                horizontalCount = 0;
                touchCount = 0;
                horizontalSwipe = false;
                MyScrollNavi navi = leftNavi;
                if (navi != null) {
                    navi.reset();
                }
                MyScrollNavi rightNav = rightNavi;
                if (rightNav != null) {
                    rightNav.reset();
                }
                // The custom scroll bar fades out at the end of every touch.
                MyFadeView fadeView = scrollBar;
                if (fadeView != null) {
                    fadeView.fadeOut();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onBackPressed() {
        if (isBackHandled()) {
            return;
        }
        goBackOrClose();
    }

    @Override
    public final void goBackOrClose() {
        if (transControl != null) {
            closeTransControl();
            return;
        }
        if (webAreaView != null) {
            exitAreaMode(true);
            return;
        }
        WebView view = webView;
        if (view != null && view.canGoBack()) {
            webView.goBack();
            return;
        }
        dismiss();
    }

    /**
     * The code here calls onDownload for downloads and PDF links, and onAction with type 11 for
     * the link-setting page alert.
     */
    public interface DialogWebListener {
        void onAction(int type, String url, String extra);

        void onCloseRequest();

        void onDownload(String url, String extra, String mimeType, long length);

        void onUrlPage(WebNestView webView, String url);

        void onFinishRequest();

        void onDismissed();
    }

    /**
     * Keeps the dialog's URL state, address text, progress and translation in step with page
     * navigation, and filters resource requests.
     */
    public class LocalWebViewClient extends WebViewClient {
        @Override
        public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            DialogWebView dialog = DialogWebView.this;
            boolean same = MainUtil.isSameText(dialog.currentUrl, url);
            boolean reload = false;
            if (!same) {
                String key;
                // The history key is null unless the URL passes the host and path checks and is
                // not on the skip list. A null key never forces a reload, but it still replaces
                // historyKey.
                if (!MainUtil.isHistoryHost(url) || !MainUtil.isHistoryPath(url) || MainUtil.isHistorySkip(url)) {
                    key = null;
                } else {
                    key = MainUtil.getHistoryKey(url);
                }
                // Example: moving from a page keyed "a" to a page keyed "b" reloads. Returning to
                // another page keyed "a" after that also reloads, while a second page keyed "b"
                // does not.
                if (!TextUtils.isEmpty(key) && !key.equals(dialog.historyKey)) {
                    reload = true;
                }
                dialog.historyKey = key;
            }
            dialog.currentUrl = url;
            dialog.currentHost = MainUtil.getHost(url, true);
            if (dialog.webMode != 3) {
                View edit = dialog.urlEdit;
                if (edit != null && !edit.isFocused()) {
                    dialog.urlEdit.setText(dialog.currentUrl);
                }
            }
            // After a forced reload the method returns early. The translation and scroll-bar steps
            // then run on the following history update.
            if (reload) {
                WebNestView webView = dialog.webView;
                if (webView != null) {
                    webView.reload();
                }
                return;
            }
            // A pending translation is requested again for the new page.
            if (dialog.transPending) {
                dialog.updateCoverView();
                dialog.requestTrans(null);
            }
            // A page change resets the scroll bar once.
            if (!dialog.scrollResetPending && dialog.webView != null) {
                dialog.scrollResetPending = true;
                dialog.webView.post(dialog.scrollResetRunnable);
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            DialogWebView dialog = DialogWebView.this;
            WebNestView webView = dialog.webView;
            if (webView == null) {
                return;
            }
            webView.setWebLoading(false);
            DialogWebView.checkUrlState(dialog, url);
            // The title task is posted only for the first finished page with a URL, because
            // titleNotified is never cleared.
            if (!dialog.titleNotified && !TextUtils.isEmpty(url) && !url.equals(dialog.notifiedUrl)) {
                dialog.titleNotified = true;
                dialog.notifiedUrl = url;
                Handler handler = dialog.handler;
                if (handler != null) {
                    handler.post(new DialogWebView$29(dialog));
                }
            }
            dialog.currentUrl = url;
            dialog.currentHost = MainUtil.getHost(url, true);
            dialog.progressValue = 100;
            // The entry is saved with true here and with false in onPageStarted.
            if (PrefWeb.saveHistory) {
                dialog.webView.addHistory(dialog.currentUrl, dialog.currentHost, true);
            }
            if (dialog.webMode != 3) {
                View edit = dialog.urlEdit;
                if (edit != null && !edit.isFocused()) {
                    dialog.urlEdit.setText(dialog.currentUrl);
                }
            }
            if (dialog.transPending) {
                dialog.updateCoverView();
                dialog.requestTrans(null);
            }
            // progressValue is already 100, so the posted run steps the bar toward completion.
            dialog.webView.post(dialog.progressRunnable);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            DialogWebView dialog = DialogWebView.this;
            WebNestView webView = dialog.webView;
            if (webView == null) {
                return;
            }
            webView.setWebLoading(true);
            DialogWebView.checkUrlState(dialog, url);
            dialog.currentUrl = url;
            dialog.currentHost = MainUtil.getHost(url, true);
            dialog.progressValue = 0;
            if (PrefWeb.saveHistory) {
                dialog.webView.addHistory(dialog.currentUrl, dialog.currentHost, false);
            }
            if (dialog.webMode != 3) {
                View edit = dialog.urlEdit;
                if (edit != null && !edit.isFocused()) {
                    dialog.urlEdit.setText(dialog.currentUrl);
                }
            }
            // progressValue is 0. If the bar is idle, the posted setProgress(0) restarts it from 0
            // with a target of 50; otherwise it returns without stepping, because the bar already
            // reads at least 0.
            dialog.webView.post(dialog.progressRunnable);
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            DialogWebView dialog = DialogWebView.this;
            dialog.webView = null;
            MainUtil.handleRenderGone(view, detail);
            Handler handler = dialog.handler;
            if (handler != null) {
                handler.post(new DialogWebView$30(dialog));
            }
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            DialogWebView dialog = DialogWebView.this;
            if (dialog.webView == null) {
                return null;
            }
            if (request != null && request.getUrl() != null) {
                String url = request.getUrl().toString();
                DialogWebView.checkUrlState(dialog, url);
                // The zone filter is checked first, and its response wins over ad cleaning.
                if (PrefZone.filterEnabled) {
                    WebResourceResponse response = MainUtil.getZoneResponse(dialog.context, url);
                    if (response != null) {
                        return response;
                    }
                }
                if (PrefWeb.blockAds) {
                    // The ad-page lookup runs only once for each new currentUrl, and the answer is
                    // cached in isAdPage.
                    if (!MainUtil.isSameText(dialog.adCheckUrl, dialog.currentUrl)) {
                        dialog.adCheckUrl = dialog.currentUrl;
                        dialog.isAdPage = DataBookAds.getInstance(dialog.context).hasUrlOrKey(dialog.currentUrl,
                                dialog.currentHost);
                    }
                    // Pages found in the ad book are not cleaned. Other pages pass every request
                    // through webClean.
                    if (!dialog.isAdPage) {
                        WebClean clean = dialog.webClean;
                        if (clean != null) {
                            WebResourceResponse response = clean.getResponse(dialog.context, view, request,
                                    dialog.currentUrl, dialog.currentHost, url, 0);
                            if (response != null) {
                                return response;
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            DialogWebView dialog = DialogWebView.this;
            if (dialog.webView == null) {
                return true;
            }
            if (request != null && request.getUrl() != null) {
                String url = request.getUrl().toString();
                if (TextUtils.isEmpty(url)) {
                    return true;
                }
                DialogWebView.checkUrlState(dialog, url);
                return DialogWebView.handleUrlLoading(dialog, dialog.webView, url);
            }
            return true;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            DialogWebView dialog = DialogWebView.this;
            if (dialog.webView == null) {
                return true;
            }
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            DialogWebView.checkUrlState(dialog, url);
            if (DialogWebView.handleUrlLoading(dialog, dialog.webView, url)) {
                return true;
            }
            dialog.webView.loadPageUrl(url, null);
            return true;
        }
    }

    /**
     * Cancels page JavaScript dialogs in area mode, handles the page's "sb:" alert commands,
     * watches console messages for area-script and translation failures, and feeds progress into
     * the bar.
     */
    public class LocalChromeClient extends WebChromeClient {
        @Override
        public final boolean onConsoleMessage(ConsoleMessage message) {
            DialogWebView dialog = DialogWebView.this;
            String text;
            // In area mode, an uncaught error that mentions borderRadius at or after index 8
            // starts a one-time fix task. areaFixed keeps it from running again.
            if (dialog.webAreaView != null && message != null && !TextUtils.isEmpty(text = message.message())
                    && text.startsWith("Uncaught") && text.indexOf("borderRadius", 8) != -1) {
                if (dialog.webAreaView != null && !dialog.areaFixed) {
                    dialog.areaFixed = true;
                    dialog.runTask(new DialogWebView$56(dialog));
                }
            } else if (dialog.transPending && message != null) {
                String msg = message.message();
                if (!TextUtils.isEmpty(msg)) {
                    // Example: for "Refused to load the script ...", index is 0, start is 21 where
                    // "cript" matches, and the search for the translation host then begins at
                    // index 27.
                    int index = msg.indexOf("Refused to load the s");
                    if (index != -1) {
                        int start = index + 21;
                        if (msg.startsWith("cript", start) || msg.startsWith("tylesheet", start)) {
                            index += 27;
                            // 번역 스크립트 로드가 차단된 경우
                            if (msg.indexOf("https://translate.google", index) != -1) {
                                // Marks the translation as failed and drops its source and target,
                                // then refreshes the cover.
                                dialog.transStatus = 2;
                                dialog.transTrusted = false;
                                dialog.transSource = null;
                                dialog.transTarget = null;
                                dialog.updateCoverView();
                            }
                        }
                    }
                }
            }
            return super.onConsoleMessage(message);
        }

        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (result == null) {
                return false;
            }
            DialogWebView dialog = DialogWebView.this;
            // Every alert is cancelled while area mode is active.
            if (dialog.webAreaView != null) {
                result.cancel();
                return true;
            }
            if (!TextUtils.isEmpty(message) && message.startsWith("sb:")) {
                // Both ad commands mark the current page as an ad page and reload it, so
                // shouldInterceptRequest skips cleaning on it.
                if (message.equals("sb:ads_preview")) {
                    WebNestView webView = dialog.webView;
                    if (webView == null) {
                        return false;
                    }
                    dialog.adCheckUrl = dialog.currentUrl;
                    dialog.isAdPage = true;
                    webView.reloadPage();
                } else if (message.equals("sb:ads_open")) {
                    WebNestView webView = dialog.webView;
                    if (webView == null) {
                        return false;
                    }
                    dialog.adCheckUrl = dialog.currentUrl;
                    dialog.isAdPage = true;
                    webView.reloadPage();
                } else {
                    // An unknown "sb:" command, or one with no listener, returns false, so the
                    // alert is handled by default.
                    if (!message.equals("sb:link_setting")) {
                        return false;
                    }
                    DialogWebListener listener = dialog.listener;
                    if (listener == null) {
                        return false;
                    }
                    listener.onAction(11, dialog.currentUrl, null);
                }
                // Confirming without showing a dialog lets the page script continue.
                result.confirm();
                return true;
            }
            return false;
        }

        @Override
        public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (result == null) {
                return false;
            }
            if (DialogWebView.this.webAreaView != null) {
                result.cancel();
                return true;
            }
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                        JsPromptResult result) {
            if (result == null) {
                return false;
            }
            if (DialogWebView.this.webAreaView != null) {
                result.cancel();
                return true;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public final void onProgressChanged(WebView view, int progress) {
            DialogWebView dialog = DialogWebView.this;
            if (dialog.webView == null) {
                return;
            }
            dialog.setProgress(progress);
        }
    }

    public class WebAppInterface {
        @JavascriptInterface
        public void onJsResult(String type, String value) {
            if (TextUtils.isEmpty(type)) {
                return;
            }
            boolean isUser = type.equals("onTransUser");
            DialogWebView dialog = DialogWebView.this;
            if (isUser) {
                // A value of "1" means the translation failed. Otherwise the cover is updated and
                // a task runs, with second set when the value is "2".
                if ("1".equals(value)) {
                    dialog.transStatus = 2;
                    dialog.transTrusted = false;
                    dialog.transSource = null;
                    dialog.transTarget = null;
                    dialog.updateCoverView();
                } else {
                    boolean second = "2".equals(value);
                    View cover = dialog.coverView;
                    if (cover != null) {
                        cover.post(new DialogWebView$34(dialog));
                    }
                    dialog.runTask(new DialogWebView$36(dialog, second));
                }
            } else if (type.equals("onTransList")) {
                if (dialog.webView != null && !TextUtils.isEmpty(value)) {
                    dialog.transList = value;
                    dialog.runTask(new DialogWebView$31(dialog));
                }
            } else if (type.equals("onTransClass") && dialog.webView != null) {
                // A value of "0" or an empty value stores "-". That counts as a known class, so
                // onObserDet stops requesting it. A real list is taken only the first time, while
                // transClass is still empty.
                if ("0".equals(value)) {
                    dialog.transClass = "-";
                } else if (TextUtils.isEmpty(value)) {
                    dialog.transClass = "-";
                } else if (TextUtils.isEmpty(dialog.transClass)) {
                    dialog.transClassList = value;
                    dialog.runTask(new DialogWebView$39(dialog));
                }
            }
        }

        @JavascriptInterface
        public void onObserDet(String lang, int state) {
            DialogWebView dialog = DialogWebView.this;
            if (state == 0) {
                dialog.transStatus = 1;
            } else {
                dialog.transStatus = 3;
                dialog.transTrusted = state == 2;
                dialog.transSource = lang;
                // The first detected language becomes the saved preference when none is set, and
                // its sub-language is cleared.
                if (TextUtils.isEmpty(PrefAlbum.transLang)) {
                    PrefAlbum.transLang = lang;
                    PrefAlbum.transLangSub = "";
                    PrefAlbum.save(dialog.context);
                }
                // A target equal to the source is dropped, because there is nothing to translate.
                if (MainUtil.isSameText(dialog.transTarget, lang)) {
                    dialog.transTarget = null;
                }
            }
            Handler handler = dialog.handler;
            if (handler == null) {
                return;
            }
            // The UI work is posted to the handler. The context check skips it if releaseViews has
            // already run.
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    DialogWebView dialog = DialogWebView.this;
                    if (dialog.context == null) {
                        return;
                    }
                    dialog.updateCoverView();
                    if (dialog.contentLayout != null) {
                        View logo = dialog.transLogo;
                        if (logo != null) {
                            // Button mode 3 moves the logo to the bottom-left corner.
                            if (PrefZone.upButtonMode == 3) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) logo.getLayoutParams();
                                if (layoutParams != null) {
                                    layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                                }
                            }
                            View logoView = dialog.transLogo;
                            if (logoView != null) {
                                if (MainApp.isDarkMode) {
                                    logoView.setBackgroundResource(R.drawable.trans_logo_short_back_dark);
                                } else {
                                    logoView.setBackgroundResource(R.drawable.trans_logo_short_back_color);
                                }
                            }
                            // The logo is shown only for a detected, trusted source. Its alpha and
                            // offset are reset only when it was not already visible.
                            if (dialog.transStatus == 3 && dialog.transTrusted) {
                                if (dialog.transLogo.getVisibility() != View.VISIBLE) {
                                    dialog.transLogoState = 0;
                                    dialog.transLogo.setAlpha(1.0F);
                                    dialog.transLogo.setTranslationY(0.0F);
                                    dialog.transLogo.setVisibility(View.VISIBLE);
                                }
                            } else {
                                dialog.transLogo.setVisibility(View.GONE);
                            }
                        }
                    }
                    WebTransControl control = dialog.transControl;
                    if (control != null) {
                        int status = dialog.transStatus;
                        boolean trusted = dialog.transTrusted;
                        control.setState(dialog.transSource, status, trusted);
                    }
                    // While detection is pending, the target, cookie and initialisation steps are
                    // skipped.
                    if (dialog.transStatus == 1) {
                        return;
                    }
                    // A pending target is taken once and cleared, then translated by a task.
                    // Without one, the page cookie is read whenever a preferred language is saved.
                    String target = dialog.transTarget;
                    dialog.transTarget = null;
                    if (!TextUtils.isEmpty(target)) {
                        dialog.transPending = true;
                        if (!TextUtils.isEmpty(target)) {
                            dialog.runTask(new DialogWebView$40(dialog, target));
                        }
                    } else {
                        if (!TextUtils.isEmpty(PrefAlbum.transLang)) {
                            WebNestView webView = dialog.webView;
                            if (webView != null) {
                                webView.evaluateJavascript("document.cookie", new DialogWebView$37(dialog));
                            }
                        }
                    }
                    Context context = dialog.context;
                    // Translation data that has not been loaded yet starts the page-side
                    // initialisation.
                    if (context != null && !DataTrans.getInstance(context).isLoaded()) {
                        MainUtil.runTransInit(dialog.webView);
                    }
                    // The class list is requested only while transClass is still unknown.
                    if (TextUtils.isEmpty(dialog.transClass)) {
                        MainUtil.requestTransClass(dialog.webView);
                    }
                }
            });
        }
    }
}
