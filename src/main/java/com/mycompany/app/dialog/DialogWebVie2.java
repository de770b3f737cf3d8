/*
 * Shows a web page in a bottom sheet. The constructor builds a header with a weighted title and
 * four square buttons, where reload and stop take turns, one visible at a time. Below the header
 * come a translation frame and a page frame three quarters of the screen high, and the sheet goes
 * to setBotView. The page view is made in later steps, and $11 calls setupWebView to give it its
 * client and load url. LocalWebViewClient keeps url, isHttps, title and isLoaded in step with the
 * page and swaps the buttons. dispatchTouchEvent records the edge a touch starts at before the
 * gesture detector reads it.
 */
package com.mycompany.app.dialog;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyScrollBar;
import com.mycompany.app.web.WebNestView;
import com.mycompany.app.web.WebTransControl;

/**
 * A page in a sheet (the notices and the blog of SettingInfo): a header with the title and the
 * reload, stop, share and copy buttons, the page with its scroll bar, and the frame of the
 * translation bar. A fling from the edge goes back or forward.
 */
public class DialogWebVie2 extends MyDialogBottom {
    public MainActivity activity;
    public android.content.Context context;
    public DialogWebView.DialogWebListener listener;
    /**
     * Fixed at construction from the context's layout direction.
     */
    public final boolean isRtl;

    // The page: its address and title, whether it has loaded and is https
    public String url;
    public String title;
    public boolean isLoaded;
    public boolean isHttps;
    public boolean isBusy;
    public String shareTitle;

    // The views: the sheet, its header with the buttons, the page frame and the translation frame
    public LinearLayout mainView;
    public LinearLayout headerView;
    public MyButtonImage reloadView;
    public MyButtonImage stopView;
    public MyButtonImage shareView;
    public MyButtonImage copyView;
    public FrameLayout webFrame;
    public FrameLayout transFrame;
    public MyScrollBar scrollBar;
    public WebNestView webView;

    // Edge flings: the edge a touch started at (1 start, 2 end, 0 none) while touchMode is 0
    public GestureDetector gestureDetector;
    public int touchMode;
    public int edgeSide;

    // Translation: the mode (PrefAlbum.transMode), the target and page languages, the bar
    // (pendingControl until it is attached), the language picker and what the page script reports
    public int transMode;
    public String transLang;
    public String pageLang;
    public String pendingLang;
    public String pendingMessage;
    public boolean isTransOn;
    public boolean isTransApplied;
    public WebTransControl pendingControl;
    public WebTransControl transControl;
    public DialogTransLang langDialog;

    // While the sheet is resumed its owner may replace PrefWeb.webOption; the value before that,
    // put back when the owner pauses
    public boolean overrideWebOption;
    public boolean savedWebOption;

    /**
     * A titleId of 0 leaves the title view without text.
     */
    public DialogWebVie2(MainActivity activity, String url, int titleId, boolean viewList,
                         DialogWebView.DialogWebListener listener) {
        super(activity);
        this.activity = activity;
        this.context = getContext();
        this.listener = listener;
        this.url = url;
        this.isRtl = MainUtil.isRtl(context);
        this.transMode = PrefAlbum.transMode;
        this.isHttps = url != null && url.startsWith("https");
        setupDialog();

        mainView = new LinearLayout(context);
        mainView.setOrientation(LinearLayout.VERTICAL);
        // The header height is MainApp.barHeight when set, else 48dp; for example, a density of
        // 2.75 gives (int)(48 * 2.75) = 132 px.
        int height = MainApp.barHeight > 0 ? MainApp.barHeight
                : (int) (48 * context.getResources().getDisplayMetrics().density);
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.HORIZONTAL);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setPadding(MainApp.paddingSize, 0, MainApp.paddingSize, 0);
        if (titleId != 0) {
            titleView.setText(titleId);
        }
        // Width 0 with weight 1 lets the title fill whatever space the buttons leave.
        headerView.addView(titleView, new LinearLayout.LayoutParams(0, height, 1.0f));
        reloadView = addButton(R.drawable.outline_refresh_black_24, R.string.refresh, height);
        reloadView.setOnClickListener(new DialogWebVie2$3(this));
        // Stop starts hidden; onPageStarted shows it in place of reload, and onLoadDone and
        // stopProgress hide it again.
        stopView = addButton(R.drawable.outline_close_black_24, R.string.stop, height);
        stopView.setOnClickListener(new DialogWebVie2$4(this));
        stopView.setVisibility(View.GONE);
        shareView = addButton(R.drawable.outline_share_black_24, R.string.share, height);
        shareView.setOnClickListener(new DialogWebVie2$5(this));
        copyView = addButton(R.drawable.outline_content_copy_black_24, R.string.copy_url, height);
        copyView.setOnClickListener(new DialogWebVie2$6(this));
        mainView.addView(headerView, ViewGroup.LayoutParams.MATCH_PARENT, height);

        // Added before webFrame so the translation bar sits above the page; WRAP_CONTENT lets it
        // take no height while it is empty.
        transFrame = new FrameLayout(context);
        mainView.addView(transFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webFrame = new FrameLayout(context);
        scrollBar = new MyScrollBar(context);
        scrollBar.setListener(new DialogWebVie2$7(this));
        // Gravity.END lays the scroll bar over the page at the right edge in left-to-right layouts
        // and at the left edge in right-to-left ones.
        webFrame.addView(scrollBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        // Multiplies before dividing in integers: a screen 2400 px high gives 2400 * 3 / 4 = 1800
        // px.
        int pageHeight = context.getResources().getDisplayMetrics().heightPixels * 3 / 4;
        mainView.addView(webFrame, ViewGroup.LayoutParams.MATCH_PARENT, pageHeight);

        gestureDetector = new GestureDetector(context, new DialogWebVie2$8(this));
        setBotView(mainView, new DialogWebVie2$9(this));
    }

    /**
     * Each button is a size-by-size square appended to the header, so the order of the calls is
     * the order on screen after the title.
     */
    private MyButtonImage addButton(int iconRes, int textRes, int size) {
        MyButtonImage button = new MyButtonImage(context);
        button.setImageResource(iconRes);
        button.setContentDescription(context.getString(textRes));
        headerView.addView(button, size, size);
        return button;
    }

    /**
     * The page of the sheet: its client, its scroll bar and the address to load ($11 after
     * $26$1$1 made it).
     */
    public final void setupWebView() {
        // Returns when the page has not been made yet or dismiss has already destroyed it.
        if (webView == null) {
            return;
        }
        com.mycompany.app.web.WebViewActivity.initWebSettings(webView);
        webView.setWebViewClient(new LocalWebViewClient(this));
        // Every scroll of the page updates the scroll bar's position.
        webView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (scrollBar != null) {
                scrollBar.updatePosition();
            }
        });
        webView.loadPageUrl(url, null);
    }

    /**
     * The stop button was pressed at progress: the load ends and reload shows again.
     */
    public final void stopProgress(int progress) {
        if (reloadView == null || stopView == null) {
            return;
        }
        reloadView.setVisibility(View.VISIBLE);
        stopView.setVisibility(View.GONE);
        // Counts as loaded only when the stop came at 100; for example, a progress of 60 leaves
        // isLoaded false.
        isLoaded = progress >= 100;
    }

    /**
     * The page loaded: stop gives way to reload.
     */
    public static void onLoadDone(DialogWebVie2 dialog) {
        // Does nothing after dismiss, which nulls webView.
        if (dialog.webView == null) {
            return;
        }
        dialog.isLoaded = true;
        if (dialog.reloadView != null && dialog.stopView != null) {
            dialog.reloadView.setVisibility(View.VISIBLE);
            dialog.stopView.setVisibility(View.GONE);
        }
    }

    /**
     * The chosen target language; the translation bar shows it.
     */
    public static void setTransLang(DialogWebVie2 dialog, String lang) {
        // Stored even when no bar is attached; an attached bar is redrawn with the language, the
        // mode and whether translation is applied.
        dialog.transLang = lang;
        if (dialog.transControl != null) {
            dialog.transControl.setState(lang, dialog.transMode, dialog.isTransApplied);
        }
    }

    public final void dismissLangDialog() {
        if (langDialog != null) {
            langDialog.dismiss();
            langDialog = null;
        }
    }

    /**
     * Returns true only when the page had a history step to take, so the caller knows whether back
     * was used.
     */
    public final boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public final boolean goForward() {
        if (webView != null && webView.canGoForward()) {
            webView.goForward();
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN sets the edge: x below MainApp.edgeSize gives 1, and x above width
        // minus edgeSize gives 2. For example, a width of 1080 and an edgeSize of 40 make x 1050
        // give 2. While the layout is unmeasured its width is 0, so only the first test can match.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchMode = 0;
            float x = event.getX();
            int width = mainView == null ? 0 : mainView.getWidth();
            if (x < MainApp.edgeSize) {
                edgeSide = 1;
            } else if (width > 0 && x > width - MainApp.edgeSize) {
                edgeSide = 2;
            } else {
                edgeSide = 0;
            }
        }
        if (gestureDetector != null) {
            // The detector sees every event, and super still dispatches it, so the page gets the
            // same touches a fling reads.
            gestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back first steps back in the page's history; only with no history left does the sheet
        // handle back as usual.
        if (goBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void dismiss() {
        // Closes the language picker, then destroys and nulls the page, so later client callbacks
        // and onLoadDone find webView null and return.
        dismissLangDialog();
        if (webView != null) {
            MainUtil.destroyWebView(webView, true);
            webView = null;
        }
        super.dismiss();
    }

    /**
     * The page's client: the address and title of the page, the buttons and the load steps
     * ($1 to $5).
     */
    public static class LocalWebViewClient extends WebViewClient {
        public final DialogWebVie2 owner;

        public LocalWebViewClient(DialogWebVie2 dialog) {
            this.owner = dialog;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            DialogWebVie2 dialog = owner;
            // Each client callback returns once dismiss has nulled webView.
            if (dialog.webView == null) {
                return;
            }
            dialog.webView.setWebLoading(true);
            dialog.isLoaded = false;
            if (!TextUtils.isEmpty(url)) {
                dialog.url = url;
                // url and isHttps follow the page that is now loading; an empty url keeps the
                // previous values.
                dialog.isHttps = url.startsWith("https");
            }
            if (dialog.reloadView != null && dialog.stopView != null) {
                dialog.reloadView.setVisibility(View.GONE);
                dialog.stopView.setVisibility(View.VISIBLE);
            }
            // Part of the work goes through the dialog's runTask, and part is posted to the page
            // view's queue.
            dialog.runTask(new DialogWebVie2$LocalWebViewClient$1(this));
            dialog.webView.post(new DialogWebVie2$LocalWebViewClient$2(this));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            DialogWebVie2 dialog = owner;
            if (dialog.webView == null) {
                return;
            }
            dialog.webView.setWebLoading(false);
            if (!TextUtils.isEmpty(url)) {
                dialog.url = url;
            }
            // The title is read from the WebView when loading finishes and may be null or empty.
            dialog.title = view.getTitle();
            dialog.runTask(new DialogWebVie2$LocalWebViewClient$3(this));
            dialog.webView.post(new DialogWebVie2$LocalWebViewClient$4(this));
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            DialogWebVie2 dialog = owner;
            if (dialog.webView == null) {
                return;
            }
            // Also keeps url current for history changes that bring no new page start, such as
            // in-page navigation.
            if (!TextUtils.isEmpty(url)) {
                dialog.url = url;
            }
            dialog.runTask(new DialogWebVie2$LocalWebViewClient$5(this));
        }
    }
}
