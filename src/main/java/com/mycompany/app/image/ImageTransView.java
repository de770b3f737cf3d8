package com.mycompany.app.image;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;

/**
 * The translation bar of the image viewer, shown over the pages while the page's text is
 * translated (ImageViewListHori.showTransView): translate (a long press translates again), show
 * the original, text size, text colour and the OCR language. The viewer sets parentView,
 * listener, childIndex (where it goes among the parent's children) and isTrans (the page shows
 * its translation), then attach adds it.
 */
public class ImageTransView extends LinearLayout {
    public interface ImageTransListener {
        // Shows the page without its translation.
        void onRefresh();

        // Translates the page; retry translates it again.
        void onTrans(boolean retry);

        void onSeek();

        void onColor(View anchorView);

        void onLang(View anchorView);
    }

    // OCR script names of PrefAlbum.mOcrLang 0 to 4; 5 is automatic.
    public static final String[] LANG_NAMES = {"Alphabet", "Chinese", "Devanagari", "Japanese", "Korean"};

    public ViewGroup parentView;
    public ImageTransListener listener;
    public int childIndex;
    public boolean isTrans;
    public MyButtonImage transButton;
    public MyButtonImage originButton;
    public MyButtonImage sizeButton;
    public MyButtonImage colorButton;
    public TextView langText;

    public ImageTransView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xA1000000);
        transButton = addButton(R.drawable.outline_translate_dark_24, v -> {
            if (listener != null) {
                listener.onTrans(false);
            }
        });
        transButton.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onTrans(true);
            }
            return true;
        });
        originButton = addButton(R.drawable.outline_refresh_dark_24, v -> {
            if (listener != null) {
                listener.onRefresh();
            }
        });
        sizeButton = addButton(R.drawable.outline_text_fields_dark_24, v -> {
            if (listener != null) {
                listener.onSeek();
            }
        });
        colorButton = addButton(R.drawable.outline_palette_dark_24, v -> {
            if (listener != null) {
                listener.onColor(v);
            }
        });
        langText = new TextView(context);
        langText.setTextColor(Color.WHITE);
        langText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        langText.setGravity(Gravity.CENTER);
        langText.setPadding(MainApp.PADDING_MEDIUM, 0, MainApp.PADDING_MEDIUM, 0);
        langText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLang(v);
            }
        });
        addView(langText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.barHeight));
        updateLang();
    }

    public final MyButtonImage addButton(int icon, View.OnClickListener click) {
        MyButtonImage button = new MyButtonImage(getContext());
        button.setImageResource(icon);
        button.setScaleType(android.widget.ImageView.ScaleType.CENTER);
        button.setBgPreColor(0x40FFFFFF);
        button.setOnClickListener(click);
        addView(button, new LinearLayout.LayoutParams(MainApp.barHeight, MainApp.barHeight));
        return button;
    }

    // Adds the bar to parentView at childIndex, at the bottom end above the control's bar.
    public final void attach() {
        if (parentView == null || getParent() != null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        params.bottomMargin = MainApp.barHeight * 2;
        int index = Math.min(Math.max(childIndex, 0), parentView.getChildCount());
        parentView.addView(this, index, params);
        setIconTrans(isTrans);
    }

    // The page changed or the layout did: the buttons follow the page's state again.
    public final void refresh() {
        setIconTrans(isTrans);
        updateLang();
        requestLayout();
    }

    public final void setIconTrans(boolean trans) {
        isTrans = trans;
        originButton.setEnabled(trans);
        originButton.setAlpha(trans ? 1.0f : 0.4f);
        transButton.setSelected(trans);
    }

    public final void updateLang() {
        int lang = PrefAlbum.mOcrLang;
        if (lang >= 0 && lang < LANG_NAMES.length) {
            langText.setText(LANG_NAMES[lang]);
        } else {
            langText.setText(R.string.automatic);
        }
    }

    public final void release() {
        listener = null;
        if (parentView != null && getParent() == parentView) {
            parentView.removeView(this);
        }
        parentView = null;
    }
}
