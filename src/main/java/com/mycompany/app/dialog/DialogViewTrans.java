package com.mycompany.app.dialog;

import android.content.Context;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mycompany.app.data.DataTrans;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.web.WebNestView;
import com.mycompany.app.web.WebTransControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that translates a text chosen in a page: the text is laid out as a page of its
 * own (one paragraph a line, TransPrepareRunnable) in a web view, the page translator runs in it
 * and the translation bar (WebTransControl) picks the language, translates and restores. The play
 * button reads the text aloud.
 */
public class DialogViewTrans extends MyDialogBottom {
    public MainActivity activity;
    public Context context;

    // The text to translate, the language the page gave for it and the source language the
    // user chose (PrefAlbum.sourceLang, none: the page's)
    public String sourceText;
    public String pageLang;
    public String sourceLang;
    // The translator state of the page when the dialog opened
    public int transMode;

    // Views
    public MyDialogLinear dialogLinear;
    public LinearLayout contentLayout;
    public WebNestView webView;
    public View logoView;
    public MyButtonImage buttonImage;
    public MyButtonImage loadingImage;

    // Translation bar: pendingControl waits for TransControlAttachRunnable, which makes it
    // transControl; ctrlParam is the target language it shows
    public WebTransControl pendingControl;
    public WebTransControl transControl;
    public String ctrlParam;
    // 1 the translator is loading, 3 it is ready in the page
    public int transState;
    // Speech reads the translated text instead of the source
    public boolean useAltText;
    public DialogTransLang langDialog;

    // The laid-out page (TransPrepareRunnable, TransLoadRunnable)
    public String transHtml;
    public String baseUrl;
    public List readItems;

    // Speech
    public TextToSpeech tts;
    // The engine is starting
    public boolean ttsEnabled;
    public List pendingItems;
    public ArrayList speechItems;
    public int speechIndex;
    // 0 stopped, 1 speaking, 2 stop asked
    public int speechState;
    public boolean isSpeaking;
    public float speechRate;
    public float speechPitch;
    public Runnable speechWait;
    public int rangeBase;
    public int highlightStart;
    public int highlightEnd;
    public int lastRangeStart;
    public boolean rangeLocked;

    public DialogViewTrans(MainActivity activity, String text, String lang, int mode) {
        super(activity);
        this.activity = activity;
        context = getContext();
        sourceText = text;
        ctrlParam = PrefAlbum.transLang;
        transMode = mode;
        pageLang = lang;
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (context == null) {
                return;
            }
            buildViews();
            postOnUi(new TransShowRunnable(this));
        });
    }

    /**
     * The sheet: the logo and the play button on top, the text page under them; the translation
     * bar is added under the page when it is attached.
     */
    private void buildViews() {
        dialogLinear = new MyDialogLinear(context);
        dialogLinear.setOrientation(LinearLayout.VERTICAL);
        FrameLayout header = new FrameLayout(context);
        logoView = new View(context);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(MainApp.iconSize * 2, MainApp.iconSize);
        logoParams.gravity = android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.START;
        logoParams.setMarginStart(MainApp.padding);
        header.addView(logoView, logoParams);
        buttonImage = new MyButtonImage(context);
        buttonImage.setContentDescription(context.getString(R.string.speak_page));
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        buttonParams.gravity = android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.END;
        header.addView(buttonImage, buttonParams);
        dialogLinear.addView(header, LinearLayout.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        webView = new WebNestView(context);
        webView.setVisibility(View.INVISIBLE);
        contentLayout.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, MainApp.itemHeight * 5);
        dialogLinear.addView(contentLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The sheet is shown: the web view takes the translator's answers, and the translation bar is
     * made and handed to TransControlRunnable, which attaches it and lays the text out.
     */
    public final void initWebView() {
        if (webView == null) {
            return;
        }
        MainUtil.initWebView(webView, false);
        webView.addJavascriptInterface(new WebAppInterface(), "android");
        pendingControl = new WebTransControl(context);
        postOnUi(new TransControlRunnable(this));
    }

    /**
     * The text page is loaded: the translator starts in it with the language the page gave and
     * is told the target language (the one chosen before, else the device's).
     */
    public final void startTrans() {
        if (webView == null) {
            return;
        }
        MainUtil.setPageLang(webView, TextUtils.isEmpty(sourceLang) ? pageLang : sourceLang);
        MainUtil.runTransInit(webView);
        if (!TextUtils.isEmpty(PrefAlbum.transLang)) {
            MainUtil.setTransLang(webView, PrefAlbum.transLang);
        } else {
            MainUtil.runTransAuto(webView);
        }
    }

    public final void postOnUi(Runnable task) {
        if (handler == null || task == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public final void dismissLangDialog() {
        if (langDialog != null) {
            langDialog.dismiss();
            langDialog = null;
        }
    }

    /**
     * Starts the speech engine when there is none; true when it was started now.
     */
    public final boolean isTtsReady() {
        if (tts != null || context == null) {
            return false;
        }
        ttsEnabled = true;
        try {
            tts = new TextToSpeech(context, new TransTtsInitListener(this));
            tts.setOnUtteranceProgressListener(new TransSpeechListener(this));
        } catch (Exception e) {
            tts = null;
            ttsEnabled = false;
            return false;
        }
        return true;
    }

    /**
     * The engine failed to start: it is let go and the text can be read no more.
     */
    public final void disableTts() {
        ttsEnabled = false;
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        speechState = 0;
        isSpeaking = false;
        speechItems = null;
        speechIndex = 0;
        setSpeechState(0, false);
        if (context != null) {
            postOnUi(() -> MainUtil.showToast(context, R.string.not_supported));
        }
    }

    /**
     * Reads the text from its start.
     */
    public final void startSpeech() {
        speakNext(true);
    }

    /**
     * Speaks the next piece, or with restart the text from its start (TransSpeakRunnable).
     */
    public final void speakNext(boolean restart) {
        if (restart) {
            pendingItems = readItems;
        }
        if (handler == null) {
            return;
        }
        handler.post(new TransSpeakRunnable(this));
    }

    /**
     * Reading stops; with now the engine is stopped at once, else when its piece starts.
     */
    public final void stopSpeech(boolean now) {
        speechState = now ? 0 : 2;
        if (now) {
            isSpeaking = false;
            speechItems = null;
            speechIndex = 0;
            if (tts != null) {
                try {
                    tts.stop();
                } catch (Exception e) {
                }
            }
            setSpeechState(0, false);
        }
    }

    /**
     * The play button shows pause while speaking (state 1) and play otherwise; when reading ends
     * the marked words are cleared.
     */
    public final void setSpeechState(int state, boolean started) {
        if (state == 0) {
            isSpeaking = false;
        }
        boolean speaking = state == 1;
        postOnUi(() -> {
            if (buttonImage == null) {
                return;
            }
            if (speaking) {
                buttonImage.setImageResource(MainApp.isDarkMode ? R.drawable.baseline_pause_dark_24 : R.drawable.baseline_pause_black_24);
            } else {
                buttonImage.setImageResource(MainApp.isDarkMode ? R.drawable.baseline_play_arrow_dark_24 : R.drawable.baseline_play_arrow_black_24);
                if (webView != null) {
                    MainUtil.runJs(webView, "(function(){var s=window.getSelection();if(s)s.removeAllRanges();})();", true);
                }
            }
        });
    }

    /**
     * The engine reports word ranges from the start of the piece: rangeBase is where the piece
     * starts in its paragraph.
     */
    public final void resetRange() {
        DialogViewRead.TtsItem item = getSpeechItem(speechIndex);
        rangeBase = item == null ? 0 : item.offset;
        highlightStart = 0;
        highlightEnd = 0;
        lastRangeStart = 0;
    }

    /**
     * Marks characters start to end of the paragraph of piece index in the text page.
     */
    public final void highlightRange(int start, int end, int index, boolean scroll) {
        DialogViewRead.TtsItem item = getSpeechItem(index);
        if (item == null || webView == null) {
            return;
        }
        String script = "(function(){var p=document.getElementById('" + item.index + "');"
                + "if(!p||!p.firstChild)return;var t=p.firstChild;var n=t.length;"
                + "var r=document.createRange();r.setStart(t,Math.min(" + start + ",n));"
                + "r.setEnd(t,Math.min(" + end + ",n));var s=window.getSelection();"
                + "s.removeAllRanges();s.addRange(r);"
                + (scroll ? "p.scrollIntoView({block:'nearest'});" : "")
                + "})();";
        postOnUi(() -> MainUtil.runJs(webView, script, true));
    }

    private DialogViewRead.TtsItem getSpeechItem(int index) {
        ArrayList items = speechItems;
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return (DialogViewRead.TtsItem) items.get(index);
    }

    /**
     * The bar shows the translator's state: the target language and whether the text is
     * translated.
     */
    public final void updateControl(String lang, boolean on) {
        if (!TextUtils.isEmpty(lang)) {
            ctrlParam = lang;
        }
        if (transControl != null) {
            transControl.setState(ctrlParam, transState, on);
        }
    }

    @Override
    public void dismiss() {
        showing = false;
        if (context == null) {
            return;
        }
        dismissLangDialog();
        if (tts != null) {
            try {
                tts.stop();
                tts.shutdown();
            } catch (Exception e) {
            }
            tts = null;
        }
        if (transControl != null) {
            transControl.release();
            transControl = null;
        }
        pendingControl = null;
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (buttonImage != null) {
            buttonImage.release();
            buttonImage = null;
        }
        if (dialogLinear != null) {
            dialogLinear.release();
            dialogLinear = null;
        }
        context = null;
        activity = null;
        super.dismiss();
    }

    /**
     * The translator's answers from the text page (MainUtil's translator script); they arrive
     * on a background thread.
     */
    public class WebAppInterface {
        @JavascriptInterface
        public void onJsResult(String type, String value) {
            if ("onTransList".equals(type) && !TextUtils.isEmpty(value)) {
                // The translator offers its languages: it is ready in the page
                postOnUi(() -> {
                    if (context == null) {
                        return;
                    }
                    DataTrans.getInstance(context).setList(value);
                    transState = 3;
                    updateControl(null, transControl != null && transControl.transOn);
                });
            }
        }

        @JavascriptInterface
        public void onObserDet(String lang, int state) {
            // state 0: not translated, 1 or 2: translated
            postOnUi(() -> {
                if (context == null) {
                    return;
                }
                if (transState == 1 && state != 0) {
                    transState = 3;
                }
                updateControl(state == 2 ? PrefAlbum.transLang : null, state != 0);
            });
        }
    }
}
