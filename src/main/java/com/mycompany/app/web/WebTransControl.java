package com.mycompany.app.web;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;

/**
 * The translation bar over a page: the language button (the target language), translate, the
 * original page and close. What its buttons do is the listener's.
 */
public class WebTransControl extends LinearLayout {

    public interface TransCtrlListener {
        void onLangClick(View view);

        void onClose();

        void onConfirm();

        void onRestore();
    }

    public TransCtrlListener listener;
    // Where the bar stands (2: a page sheet), the target language, the translation mode and
    // whether the page is translated
    public int type;
    public String lang;
    public int mode;
    public boolean transOn;
    public boolean loading;
    // Where the bar points at its anchor inside its frame (WebViewActivity$411$1)
    public int posX;
    public int posY;

    public TextView langView;
    public TextView confirmView;
    public TextView restoreView;
    public MyButtonImage closeView;

    public WebTransControl(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int height = MainApp.barHeight > 0 ? MainApp.barHeight
                : (int) (48 * context.getResources().getDisplayMetrics().density);
        langView = addText(context, R.string.select_lang, height);
        langView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLangClick(v);
            }
        });
        confirmView = addText(context, R.string.translate, height);
        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        restoreView = addText(context, R.string.original_page, height);
        restoreView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRestore();
            }
        });
        closeView = new MyButtonImage(context);
        closeView.setImageResource(R.drawable.outline_close_black_24);
        closeView.setContentDescription(context.getString(R.string.close));
        closeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        addView(closeView, height, height);
    }

    private TextView addText(Context context, int textRes, int height) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setText(textRes);
        addView(view, new LayoutParams(0, height, 1.0f));
        return view;
    }

    public void setListener(TransCtrlListener ctrlListener) {
        listener = ctrlListener;
    }

    public void setType(int barType) {
        type = barType;
    }

    /**
     * The bar shows the target language (or asks for one) and whether the page is translated.
     */
    public void setState(String transLang, int transMode, boolean on) {
        lang = transLang;
        mode = transMode;
        transOn = on;
        if (TextUtils.isEmpty(transLang)) {
            langView.setText(R.string.select_lang);
        } else {
            langView.setText(transLang);
        }
        restoreView.setEnabled(on);
    }

    /**
     * Whether the translation of the page is loading.
     */
    public void setTransLoad(boolean load) {
        loading = load;
    }

    /**
     * The bar starts over at the given step (0: nothing is loading).
     */
    public void setStep(int step) {
        setTransLoad(step != 0);
    }

    /**
     * The page's target language and translator state (3: ready); the page counts as translated
     * when the translator is ready with a language set. auto is the auto translate setting.
     */
    public void setTransInfo(String transLang, int state, boolean auto) {
        setState(transLang, state, state == 3 && !TextUtils.isEmpty(transLang));
    }

    /**
     * The bar comes into sight, with a fade when anim.
     */
    public void showControl(boolean anim) {
        setVisibility(View.VISIBLE);
        if (anim) {
            setAlpha(0.0f);
            animate().alpha(1.0f);
        } else {
            setAlpha(1.0f);
        }
    }

    /**
     * The bar closes as its close button does: it goes out of sight (with a fade when anim) and
     * the listener is told.
     */
    public void dismissControl(boolean anim) {
        if (anim) {
            animate().alpha(0.0f).withEndAction(() -> setVisibility(View.GONE));
        } else {
            setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * The bar is done: it lets go of its listener and its close button.
     */
    public void release() {
        listener = null;
        if (closeView != null) {
            closeView.release();
            closeView = null;
        }
    }
}
