package com.mycompany.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyAdFrame;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyProgressBar;
import com.mycompany.app.view.MyRoundItem;
import com.mycompany.app.web.WebNestView;
import com.mycompany.app.web.WebReadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reader view laid over the browser's main view: the page text is taken from the listener's web
 * view, shown as one paragraph per line in a web view of its own, and can be read aloud with the
 * system TTS engine (the spoken words are highlighted when PrefZtri.mReadAccent is set).
 *
 * setupRead adds the view and starts the steps: DialogViewRead$9 builds the views and shows the
 * content, DialogViewRead$84 sets the web view up in posted steps and asks the source page for its
 * text ($53, $54), setReadHtml lays the text out. The listeners and tasks are the numbered
 * DialogViewRead$N classes; this class uses lambdas and named classes only, so no anonymous class
 * takes one of their names.
 */
public class DialogViewRead extends FrameLayout {
    // Reader events for the host activity
    public interface DialogReadListener {
        // The browser's web view, whose page is read
        WebNestView getWebView();

        // True when the host used the back key itself
        boolean onBackKey();

        void onReadRelease();

        void onReadShown();

        void onPageFinished(WebView webView, String url);

        // The size of the main view and the display width as the reader closes (they differ from
        // those setupRead was given when the screen turned while reading)
        void onReadClosed(int newWidth, int newHeight, int dWidth);

        void onIconLoaded(String url);

        // A link in the read page was opened
        void onOpenUrl(String url);
    }

    // One spoken piece: text of the item index, starting offset characters into that item's text
    public static class TtsItem {
        public int index;
        public int offset;
        public String text;
    }

    // Number of reader views alive
    public static int sCount;

    public Context mContext;
    public MainActivity mActivity;
    public Handler mHandler;
    public DialogReadListener mListener;
    // The view of the host this view is laid over
    public View mMainView;

    // Setup arguments
    public String pageUrl;
    public String mPageTitle;
    public boolean mIsNews;
    public int readWidth;
    public int readHeight;
    public int readDispWidth;

    // News reading (DialogViewRead$7, $84$1$1$1)
    public int mNewsIndex = -1;
    public String mNewsTitle;
    public WebReadTask mNewsLoader;

    // Views
    public MyRoundItem roundItem;
    public WebNestView webView;
    public MyFadeFrame fadeFrame;
    public LinearLayout controlLayout;
    public MyAdFrame adFrame;
    public MyFadeFrame guideFrame;
    public MyProgressBar mProgressBar;
    public MyButtonImage loadingImage;
    // The control frame's button of the reader menu (FontMenuClick, DialogViewRead$66)
    public MyButtonImage fontButton;
    public GestureDetector gestureDetector;
    public int toolbarHeight;

    // State
    public boolean shown;
    public boolean resumed;
    public boolean destroyed;
    public boolean locked;
    public boolean closing;
    public boolean mProgressPending;
    public boolean mBlockLongClick;
    public boolean mJsAdded;
    public boolean mClearPending;
    public MyPopupMenu pendingMenu;
    public Dialog pendingDialog;

    // Page text
    public int readMode;
    public String readText;
    public String pendingHtml;
    public String readData;
    public String pendingUrl;
    public String pendingText;
    public List pendingItems;
    public boolean mReadEnded;
    public boolean mRunAfterLoad;
    public boolean deskLoaded;
    public boolean needReload;
    public boolean useTranslated;
    public String mTransTarget;

    // Speech
    public TextToSpeech tts;
    public boolean ttsLoading;
    // 0 stopped, 1 reading, 2 paused
    public int ttsStatus;
    public boolean ttsActive;
    public boolean stopped;
    public boolean needsRead;
    public boolean autoStart;
    public ArrayList ttsItems;
    public int ttsIndex;
    public List<WebReadTask.ReadItem> readItems;
    public int baseOffset;
    public int highlightStart;
    public int highlightEnd;
    public int rangeStart;
    public boolean highlightPaused;
    public String mTtsEngine;
    public float mTtsRate;
    public float mTtsPitch;

    // Dialogs
    public DialogPrintPage printDialog;
    public DialogSaveSource mDialogSaveSource;
    public List mSourceList;
    public DialogSeekBright mDialogSeekBright;
    public DialogSeekText mDialogSeekText;
    public DialogSeekAudio mDialogSeekAudio;
    public DialogSetTts mDialogSetTts;
    public DialogConfirm mDialogConfirm;

    // Video image mode
    public boolean wasFullScreen;

    public DialogViewRead(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Lays the reader over mainView and starts loading the text of url. The three numbers are the
     * size of mainView and the display width, compared with those of the closing (isChanged,
     * onReadClosed); quickItem, isItem and isNew are not used by any step of the reader.
     */
    public final void setupRead(MainActivity activity, View mainView, String url, String title,
                                QuickAdapter.QuickItem quickItem, boolean isItem, int width, int height,
                                int dispWidth, boolean isNew, DialogReadListener listener) {
        mActivity = activity;
        mContext = activity != null ? activity : getContext();
        mHandler = new Handler(Looper.getMainLooper());
        mMainView = mainView;
        mListener = listener;
        pageUrl = url;
        mPageTitle = title;
        readWidth = width;
        readHeight = height;
        readDispWidth = dispWidth;
        sCount++;
        resumed = true;

        if (mainView instanceof ViewGroup) {
            ((ViewGroup) mainView).addView(this, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        gestureDetector = new GestureDetector(mContext, new DialogViewRead$6(this));
        mHandler.post(new DialogViewRead$9(this));
    }

    public final void setListener(DialogReadListener listener) {
        mListener = listener;
    }

    /**
     * Builds the body (web view in a round frame), the progress bar, the ad frame and the control
     * frame with the button of the reader menu.
     */
    public static void initReadView(DialogViewRead view) {
        if (view.roundItem != null || view.destroyed) {
            return;
        }
        Context context = view.mContext;
        view.setBackgroundColor(MainApp.isDarkMode ? Color.BLACK : Color.WHITE);

        view.roundItem = new MyRoundItem(context);
        view.addView(view.roundItem, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.webView = new WebNestView(context);
        view.webView.setOnLongClickListener(new DialogViewRead$82(view));
        view.roundItem.addView(view.webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        view.adFrame = new MyAdFrame(context);
        LayoutParams adParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        adParams.gravity = android.view.Gravity.BOTTOM;
        view.addView(view.adFrame, adParams);

        view.mProgressBar = new MyProgressBar(context);
        view.mProgressBar.setVisibility(View.GONE);
        view.addView(view.mProgressBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        view.fadeFrame = new MyFadeFrame(context);
        view.controlLayout = new LinearLayout(context);
        view.controlLayout.setOrientation(LinearLayout.VERTICAL);
        view.fadeFrame.addView(view.controlLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.fontButton = new MyButtonImage(context);
        view.fontButton.setImageResource(MainApp.isDarkMode ? R.drawable.outline_text_fields_dark_24
                : R.drawable.outline_text_fields_black_24);
        view.fontButton.setNoti(PrefRead.mNotiRead);
        view.fontButton.setOnClickListener(new FontMenuClick(view));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        buttonParams.gravity = android.view.Gravity.END;
        view.controlLayout.addView(view.fontButton, buttonParams);
        view.addView(view.fadeFrame, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.fadeFrame.reset(false);
    }

    /**
     * Shows the reader and tells the host; the web view is set up in the posted DialogViewRead$84
     * steps and the one-time guide is posted.
     */
    public static void showContent(DialogViewRead view, boolean show) {
        if (view.destroyed) {
            return;
        }
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show || view.shown) {
            return;
        }
        view.shown = true;
        // Focused, so the back key reaches dispatchKeyEvent
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        if (view.mListener != null) {
            view.mListener.onReadShown();
        }
        if (view.mHandler == null) {
            return;
        }
        view.mHandler.post(new DialogViewRead$84(view));
        if (PrefRead.mGuideRead) {
            view.mHandler.post(new DialogViewRead$50(view));
        }
    }

    public static void setWebSettings(DialogViewRead view, WebNestView webView) {
        MainUtil.initWebView(webView, true);
        webView.getSettings().setTextZoom(PrefRead.mTextSize);
        if (view.mHandler != null) {
            view.mHandler.post(new DialogViewRead$88(view));
        }
    }

    public static void setWebClient(DialogViewRead view, WebNestView webView) {
        webView.setWebViewClient(new LocalWebViewClient(view));
    }

    /**
     * Loads the read page already laid out (a reload), if any.
     */
    public static void setWebContent(DialogViewRead view, WebNestView webView) {
        if (TextUtils.isEmpty(view.readData)) {
            return;
        }
        MainUtil.loadHtml(webView, view.pageUrl, view.readData);
    }

    /**
     * Lays the page text out as one paragraph per line, with the ids the speech items refer to,
     * and loads it (the same layout DialogViewTrans makes for its text).
     */
    public final void setReadHtml(String text) {
        if (destroyed) {
            return;
        }
        if (text != null) {
            text = text.replace("\u00a0", " ").trim();
        }
        StringBuilder builder = WebReadTask.getHtmlHead(true, false);
        ArrayList<WebReadTask.ReadItem> items = new ArrayList<>();
        int id = 0;
        if (!TextUtils.isEmpty(text)) {
            for (String line : text.split("\n")) {
                String trimmed = line.trim();
                if (TextUtils.isEmpty(trimmed)) {
                    continue;
                }
                WebReadTask.ReadItem item = new WebReadTask.ReadItem();
                item.index = id++;
                item.text = trimmed;
                items.add(item);
                builder.append("<p id='").append(item.index).append("'>");
                builder.append(TextUtils.htmlEncode(item.text));
                builder.append("</p>");
            }
        }
        pendingItems = items;
        mReadEnded = true;
        hideLoading();
        loadReadData(this, builder.append("</body></html>").toString());
        if (mRunAfterLoad) {
            runAfterLoad(this);
        }
    }

    public static void loadReadData(DialogViewRead view, String data) {
        view.readData = data;
        if (view.webView == null) {
            return;
        }
        MainUtil.loadHtml(view.webView, view.pageUrl, data);
    }

    public static void runAfterLoad(DialogViewRead view) {
        view.mRunAfterLoad = false;
    }

    /**
     * The read page finished loading: the load steps end, automatic reading and translation
     * start.
     */
    public static void onLoadFinished(DialogViewRead view) {
        if (view.webView == null || view.mHandler == null) {
            return;
        }
        view.mHandler.post(new DialogViewRead$60(view));
        if (view.needsRead) {
            view.mHandler.post(new DialogViewRead$64(view));
        }
        if (PrefRead.mAutoTrans) {
            startTranslate(view, true);
        }
    }

    public final void onReadEnded() {
        hideLoading();
        refreshViews();
    }

    public final void startProgress() {
        mProgressPending = false;
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public static void updateProgress(DialogViewRead view, int percent) {
        if (view.mProgressBar == null) {
            return;
        }
        view.mProgressBar.setProgress(percent);
    }

    public final void hideLoading() {
        mProgressPending = false;
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public final void runOnMain(Runnable task) {
        if (mHandler == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mHandler.post(task);
        }
    }

    public final void postLater(Runnable task) {
        // After the next layout pass rather than on the handler queue
        post(task);
    }

    /**
     * Busy while an action shows its loading button (cleared by DialogViewRead$60 and $61).
     */
    public final boolean isBusy() {
        return loadingImage != null;
    }

    public final boolean isDialogShowing() {
        return printDialog != null || mDialogSaveSource != null || mDialogSeekBright != null
                || mDialogSeekText != null || mDialogSeekAudio != null || mDialogSetTts != null
                || mDialogConfirm != null;
    }

    public final void prepareControls() {
        if (fadeFrame != null) {
            fadeFrame.setAutoHide(true);
        }
        refreshViews();
    }

    public final void hideControls() {
        dismissPopupMenu();
        if (fadeFrame != null) {
            fadeFrame.hide(true);
        }
    }

    /**
     * Hides the progress bar once the text is loaded.
     */
    public final void refreshViews() {
        if (mProgressBar != null && mReadEnded && !mProgressPending) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public final void dismissPopupMenu() {
        MyPopupMenu menu = pendingMenu;
        pendingMenu = null;
        if (menu != null) {
            if (mActivity != null && mActivity.popupMenu == menu) {
                mActivity.popupMenu = null;
            }
            menu.dismiss();
        }
        if (fadeFrame != null) {
            fadeFrame.setAutoHide(true);
        }
    }

    public final void dismissDialogPrintPage() {
        if (printDialog != null) {
            printDialog.dismiss();
            printDialog = null;
        }
    }

    public final void dismissDialogConfirm() {
        if (mDialogConfirm != null) {
            mDialogConfirm.dismiss();
            mDialogConfirm = null;
        }
    }

    /**
     * After the brightness, text or volume dialog: the text size may have changed, and the
     * controls fade out again.
     */
    public static void afterSeekDialog(DialogViewRead view) {
        if (view.webView != null) {
            view.webView.getSettings().setTextZoom(PrefRead.mTextSize);
        }
        if (view.fadeFrame != null) {
            view.fadeFrame.setAutoHide(true);
        }
    }

    /**
     * A double tap on the read page (DialogViewRead$6): the page moves down by delta dp.
     */
    public static void scrollPage(DialogViewRead view, int delta) {
        if (view.webView == null) {
            return;
        }
        view.webView.scrollBy(0, Math.round(MainUtil.dpToPx(view.mContext, delta)));
    }

    public static void finishGuide(DialogViewRead view) {
        if (view.fadeFrame != null) {
            view.fadeFrame.startAutoHide();
        }
    }

    /**
     * Takes the page text again; startRead is kept in mRunAfterLoad until it is laid out.
     */
    public final void reloadRead(boolean startRead) {
        if (webView == null || mHandler == null) {
            return;
        }
        mRunAfterLoad = startRead;
        readData = null;
        mClearPending = true;
        mHandler.post(new DialogViewRead$85(this));
        mHandler.post(new DialogViewRead$84(this));
    }

    /**
     * The text lines of the page, translated ones when the translation is in use.
     */
    public static List getSourceList(DialogViewRead view) {
        List items = view.pendingItems;
        if (items == null || items.isEmpty()) {
            return null;
        }
        ArrayList<String> lines = new ArrayList<>();
        for (Object obj : items) {
            WebReadTask.ReadItem item = (WebReadTask.ReadItem) obj;
            String text = view.useTranslated ? item.transText : item.text;
            if (text != null) {
                lines.add(text);
            }
        }
        return lines;
    }

    /**
     * Starts the page translator in the read page; auto translates at once into the target
     * language (PrefAlbum.transLang, else the device language).
     */
    public static void startTranslate(DialogViewRead view, boolean auto) {
        if (view.webView == null) {
            return;
        }
        MainUtil.runTransInit(view.webView);
        if (!auto) {
            return;
        }
        if (TextUtils.isEmpty(view.mTransTarget)) {
            view.mTransTarget = PrefAlbum.transLang;
        }
        if (TextUtils.isEmpty(view.mTransTarget)) {
            MainUtil.runTransAuto(view.webView);
        } else {
            MainUtil.setTransLang(view.webView, view.mTransTarget);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Creates the engine (PrefTts.mEngine) unless there is one; DialogViewRead$57 reports when it
     * is ready.
     */
    public final boolean initTts() {
        if (tts != null || mContext == null) {
            return false;
        }
        mTtsEngine = PrefTts.mEngine;
        mTtsRate = PrefTts.speechRate;
        mTtsPitch = PrefTts.speechPitch;
        ttsLoading = true;
        try {
            if (TextUtils.isEmpty(mTtsEngine)) {
                tts = new TextToSpeech(mContext, new DialogViewRead$57(this));
            } else {
                tts = new TextToSpeech(mContext, new DialogViewRead$57(this), mTtsEngine);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            tts = null;
            ttsLoading = false;
        }
        return false;
    }

    /**
     * The engine is ready: its listener, rate, pitch and language are set, then reading starts
     * where it was asked for.
     */
    public static void startTts(DialogViewRead view) {
        TextToSpeech tts = view.tts;
        if (tts == null) {
            return;
        }
        try {
            tts.setOnUtteranceProgressListener(new DialogViewRead$58(view));
            tts.setSpeechRate(view.mTtsRate);
            tts.setPitch(view.mTtsPitch);
            Locale locale = MainUtil.toLocale(PrefTts.mLangTag);
            if (locale == null) {
                locale = MainApp.getLocale();
            }
            if (locale != null) {
                tts.setLanguage(locale);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (view.mHandler == null) {
            return;
        }
        if (view.needsRead) {
            view.mHandler.post(new DialogViewRead$64(view));
        } else if (view.readItems != null || view.ttsActive) {
            view.mHandler.post(new DialogViewRead$59(view));
        }
    }

    public final void showTtsError() {
        ttsLoading = false;
        needsRead = false;
        releaseTts();
        MainUtil.showToast(mContext, R.string.tts_error);
    }

    /**
     * Speaks on: restart builds the pieces again from the page items (DialogViewRead$59),
     * otherwise the next piece follows.
     */
    public final void readNext(boolean restart) {
        if (restart) {
            List items = pendingItems;
            if (items == null || items.isEmpty()) {
                return;
            }
            readItems = new ArrayList<WebReadTask.ReadItem>(items);
        } else {
            readItems = null;
        }
        stopped = false;
        ttsActive = true;
        if (tts == null) {
            // DialogViewRead$57 and startTts go on once the engine is ready
            initTts();
            return;
        }
        if (ttsLoading || mHandler == null) {
            return;
        }
        mHandler.post(new DialogViewRead$59(this));
    }

    public final void setTtsState(int state, boolean speakWillCall) {
        ttsStatus = state;
        ttsActive = state == 1;
        if (state != 1) {
            clearAccent();
        }
        if (state == 1 && speakWillCall) {
            return;
        }
        runOnMain(this::refreshViews);
    }

    /**
     * Pauses reading: the engine stops, the pieces and the index are kept.
     */
    public final void stopTts(boolean clearHighlight) {
        ttsStatus = 2;
        ttsActive = false;
        if (clearHighlight) {
            clearAccent();
        }
        stopSpeaking();
    }

    /**
     * Ends reading: the pieces are dropped, the engine is kept for the next reading.
     */
    public final void endRead() {
        ttsStatus = 0;
        ttsActive = false;
        ttsItems = null;
        ttsIndex = 0;
        readItems = null;
        resetReadState();
        clearAccent();
        stopSpeaking();
    }

    // The engine stops the piece it is speaking, if any.
    private void stopSpeaking() {
        try {
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetReadState() {
        baseOffset = 0;
        highlightStart = 0;
        highlightEnd = 0;
        rangeStart = 0;
        highlightPaused = false;
    }

    /**
     * Drops the engine so the next reading creates it with the changed settings.
     */
    public final void resetTts() {
        if (ttsStatus == 1) {
            stopTts(false);
        }
        releaseTts();
    }

    public final void releaseTts() {
        if (tts == null) {
            return;
        }
        try {
            if (tts.isSpeaking()) {
                tts.stop();
            }
            tts.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tts = null;
        ttsLoading = false;
    }

    /**
     * Sets the highlight to the start of the piece about to be spoken.
     */
    public final void refreshHighlight() {
        TtsItem item = getTtsItem(ttsIndex);
        if (item == null) {
            return;
        }
        baseOffset = item.offset;
        clearAccent();
    }

    /**
     * Highlights the whole piece being spoken (DialogViewRead$58$1).
     */
    public final void highlightNext() {
        TtsItem item = getTtsItem(ttsIndex);
        if (item == null || item.text == null) {
            return;
        }
        highlightRange(baseOffset, baseOffset + item.text.length(), ttsIndex, true);
    }

    /**
     * Marks characters start to end of the paragraph of piece ttsIndex in the read page; with
     * scroll the page answers with the marked area (WebAppInterface.onHighlight, DialogViewRead$63).
     */
    public final void highlightRange(int start, int end, int ttsIndex, boolean scroll) {
        if (!PrefZtri.mReadAccent || webView == null) {
            return;
        }
        TtsItem item = getTtsItem(ttsIndex);
        if (item == null) {
            return;
        }
        String script = "(function(){var p=document.getElementById('" + item.index + "');"
                + "if(!p||!p.firstChild)return;var t=p.firstChild;var n=t.length;"
                + "var r=document.createRange();r.setStart(t,Math.min(" + start + ",n));"
                + "r.setEnd(t,Math.min(" + end + ",n));var s=window.getSelection();"
                + "s.removeAllRanges();s.addRange(r);var b=r.getBoundingClientRect();"
                + (scroll ? "if(window.android&&android.onHighlight)android.onHighlight(b.top+','+b.bottom);" : "")
                + "})();";
        MainUtil.runJs(webView, script, true);
    }

    public final void clearAccent() {
        if (webView == null) {
            return;
        }
        MainUtil.runJs(webView, "(function(){var s=window.getSelection();if(s)s.removeAllRanges();})();", true);
    }

    private TtsItem getTtsItem(int index) {
        ArrayList items = ttsItems;
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return (TtsItem) items.get(index);
    }

    /**
     * Splits lines into pieces of at most maxLen characters for speech, cutting after a line
     * break, a sentence, a comma or a space in the second half of a piece.
     */
    public static ArrayList splitText(List lines, int maxLen) {
        ArrayList<TtsItem> items = new ArrayList<>();
        if (lines == null || maxLen <= 0) {
            return items;
        }
        int size = lines.size();
        for (int line = 0; line < size; line++) {
            Object obj = lines.get(line);
            String text = obj == null ? null : obj.toString();
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            int length = text.length();
            int start = 0;
            while (start < length) {
                int end = Math.min(start + maxLen, length);
                if (end < length) {
                    int half = start + (end - start) / 2;
                    int split = findSplit(text, half, end, "\n");
                    if (split == -1) {
                        split = findSplit(text, half, end, ". ");
                    }
                    if (split == -1) {
                        split = findSplit(text, half, end, ", ");
                    }
                    if (split == -1) {
                        split = findSplit(text, half, end, " ");
                    }
                    if (split != -1) {
                        end = split;
                    }
                }
                String piece = text.substring(start, end).replace("\n", "");
                if (!TextUtils.isEmpty(piece.trim())) {
                    TtsItem item = new TtsItem();
                    item.index = line;
                    item.offset = start;
                    item.text = piece;
                    items.add(item);
                }
                start = end;
            }
        }
        return items;
    }

    // The position just after the last mark in the second half of start..end, or -1
    private static int findSplit(String text, int half, int end, String mark) {
        int split = text.lastIndexOf(mark, end - 1);
        if (split <= half || split + mark.length() >= end) {
            return -1;
        }
        return split + mark.length();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static void setBarColor(DialogViewRead view, int color) {
        if (view.mActivity == null) {
            return;
        }
        MainUtil.setSystemUi(view.mActivity.getWindow(), color, color);
    }

    public final void setBackColor(int color, boolean dark) {
        setBackgroundColor(color);
        if (webView != null) {
            webView.setBackgroundColor(color);
        }
    }

    public final void hideBars() {
        hideControls();
        if (mActivity != null) {
            MainUtil.setSystemUi(mActivity, false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Back closes, in order: an open popup, the guide, the controls, then the reader (unless the
     * host uses the key itself).
     */
    public final void onBackPressed() {
        if (pendingMenu != null) {
            dismissPopupMenu();
            return;
        }
        if (guideFrame != null) {
            guideFrame.hide(true);
            return;
        }
        if (fadeFrame != null && fadeFrame.isFrameVisible()) {
            fadeFrame.hide(true);
            return;
        }
        if (mListener != null && mListener.onBackKey()) {
            return;
        }
        dismiss();
    }

    /**
     * Whether the main view or the display width changed size while the reader showed.
     */
    public final boolean isChanged() {
        return mMainView != null && (mMainView.getWidth() != readWidth || mMainView.getHeight() != readHeight)
                || getResources().getDisplayMetrics().widthPixels != readDispWidth;
    }

    /**
     * Closes the reader: the host gets the sizes of the main view and display now, then the reader
     * is released.
     */
    public final void dismiss() {
        if (closing) {
            return;
        }
        closing = true;
        DialogReadListener listener = mListener;
        if (listener != null) {
            listener.onReadClosed(mMainView == null ? readWidth : mMainView.getWidth(),
                    mMainView == null ? readHeight : mMainView.getHeight(),
                    getResources().getDisplayMetrics().widthPixels);
        }
        release();
        if (listener != null) {
            listener.onReadRelease();
        }
    }

    public final void release() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        shown = false;
        sCount--;
        stopped = true;
        endRead();
        releaseTts();
        dismissPopupMenu();
        dismissDialogPrintPage();
        dismissDialogConfirm();
        if (mDialogSaveSource != null) {
            mDialogSaveSource.dismiss();
            mDialogSaveSource = null;
        }
        if (mDialogSeekBright != null) {
            mDialogSeekBright.dismiss();
            mDialogSeekBright = null;
        }
        if (mDialogSeekText != null) {
            mDialogSeekText.dismiss();
            mDialogSeekText = null;
        }
        if (mDialogSeekAudio != null) {
            mDialogSeekAudio.dismiss();
            mDialogSeekAudio = null;
        }
        if (mDialogSetTts != null) {
            mDialogSetTts.dismiss();
            mDialogSetTts = null;
        }
        if (guideFrame != null) {
            guideFrame.release();
            guideFrame = null;
        }
        if (fadeFrame != null) {
            fadeFrame.release();
            fadeFrame = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            if (mJsAdded) {
                new DialogViewRead$87(this).run();
            }
            webView.release();
            webView = null;
        }
        if (roundItem != null) {
            roundItem.release();
            roundItem = null;
        }
        MainUtil.removeFromParent(this);
        mHandler = null;
    }

    /**
     * Script interface of the read page ("android").
     */
    public class WebAppInterface {
        // The marked area top and bottom in dp, from highlightRange
        @JavascriptInterface
        public void onHighlight(String coords) {
            Handler handler = mHandler;
            if (handler != null) {
                handler.post(new DialogViewRead$63(DialogViewRead.this, coords));
            }
        }
    }

    /**
     * Page events of the read page: links open through the host, a finished page goes on through
     * DialogViewRead$LocalWebViewClient$2.
     */
    public static class LocalWebViewClient extends WebViewClient {
        public final DialogViewRead dialog;

        public LocalWebViewClient(DialogViewRead dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl() == null ? null : request.getUrl().toString();
            if (TextUtils.isEmpty(url) || dialog.mListener == null) {
                return false;
            }
            // The host drops its reference and opens the link in a tab, so the reader goes
            // (release, not dismiss: the host has already let it go)
            dialog.mListener.onOpenUrl(url);
            dialog.release();
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (dialog.mListener != null) {
                dialog.mListener.onPageFinished(view, url);
            }
            if (dialog.mHandler != null) {
                dialog.mHandler.post(new DialogViewRead$LocalWebViewClient$2(this));
            }
        }
    }
}
