/*
 * Builds a dark bubble panel with two rows of controls and hands each tap to the OcrCtrlListener.
 * Every callback checks listener for null, so taps before setListener or after release do nothing.
 * The constructor adds arrowSize of bottom padding, which keeps the rows inside the bubble and
 * leaves room for the arrow that onDraw paints there. updateLang shows the OCR language label at
 * construction and whenever it is called again.
 */
package com.mycompany.app.web;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;

/**
 * The translation panel of an image viewer, opened from the control's translate button: a bubble
 * whose arrow points at (anchorX, anchorY), the button it came from, with the translation's tools
 * (translate, a long press translates again; original; text size; text colour; OCR language;
 * guide; settings; target language) and a close button. The viewer places it in its frame and
 * sets its OcrCtrlListener; close fades it out and tells the listener.
 */
public class WebTransOcrCtrl extends LinearLayout {
    public interface OcrCtrlListener {
        void onClose();

        // Shows the page without its translation.
        void onRefresh();

        /**
         * retry is false for a tap on the translate button and true for a long press.
         */
        void onTrans(boolean retry);

        void onSeek();

        /**
         * Receives the tapped palette button itself.
         */
        void onColor(View anchorView);

        void onLang(View anchorView);

        void onGuide();

        void onSetting();

        void onTransLang();
    }

    // OCR script names of PrefAlbum.mOcrLang 0 to 4; 5 is automatic.
    public static final String[] LANG_NAMES = {"Alphabet", "Chinese", "Devanagari", "Japanese", "Korean"};

    public OcrCtrlListener listener;
    // Where the arrow points, in the panel: x from its left, y the panel height it points below.
    public int anchorX;
    /**
     * onDraw only checks whether this is positive: at zero or below, no arrow is drawn.
     */
    public int anchorY;
    public final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path arrowPath = new Path();
    /**
     * Eight dp, used as the arrow's half-width, its height, the bottom padding and the corner
     * radius of the bubble.
     */
    public final int arrowSize;
    public TextView langText;

    public WebTransOcrCtrl(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        // A LinearLayout skips onDraw unless this is cleared, and without onDraw neither the
        // bubble nor the arrow would paint.
        setWillNotDraw(false);
        bubblePaint.setColor(0xE0202020);
        arrowSize = (int) MainUtil.dpToPx(activity, 8.0f);
        setPadding(0, 0, 0, arrowSize);

        LinearLayout firstRow = new LinearLayout(activity);
        firstRow.setGravity(Gravity.CENTER);
        addButton(firstRow, R.drawable.outline_translate_dark_24, v -> {
            if (listener != null) {
                listener.onTrans(false);
            }
        }).setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onTrans(true);
            }
            // Returning true consumes the long press, so the click listener does not also send
            // onTrans(false).
            return true;
        });
        addButton(firstRow, R.drawable.outline_refresh_dark_24, v -> {
            if (listener != null) {
                listener.onRefresh();
            }
        });
        addButton(firstRow, R.drawable.outline_text_fields_dark_24, v -> {
            if (listener != null) {
                listener.onSeek();
            }
        });
        addButton(firstRow, R.drawable.outline_palette_dark_24, v -> {
            if (listener != null) {
                listener.onColor(v);
            }
        });
        addButton(firstRow, R.drawable.outline_close_dark_24, v -> close(true));
        // A height of 0 with weight 1 on both rows splits the height above the padding evenly
        // between them.
        addView(firstRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

        LinearLayout secondRow = new LinearLayout(activity);
        secondRow.setGravity(Gravity.CENTER);
        langText = new TextView(activity);
        langText.setTextColor(Color.WHITE);
        langText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        langText.setGravity(Gravity.CENTER);
        langText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLang(v);
            }
        });
        // The label takes all width the fixed MainApp.itemSize buttons leave over.
        secondRow.addView(langText, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        addButton(secondRow, R.drawable.outline_language_dark_24, v -> {
            if (listener != null) {
                listener.onTransLang();
            }
        });
        addButton(secondRow, R.drawable.outline_help_dark_24, v -> {
            if (listener != null) {
                listener.onGuide();
            }
        });
        addButton(secondRow, R.drawable.outline_settings_dark_24, v -> {
            if (listener != null) {
                listener.onSetting();
            }
        });
        addView(secondRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        // Must run after langText is created, since updateLang writes to it.
        updateLang();
    }

    /**
     * Returns the button so the caller can add more listeners, as the translate button does with
     * its long press.
     */
    public final MyButtonImage addButton(LinearLayout row, int icon, View.OnClickListener click) {
        MyButtonImage button = new MyButtonImage(getContext());
        button.setImageResource(icon);
        button.setScaleType(android.widget.ImageView.ScaleType.CENTER);
        button.setBgPreColor(0x40FFFFFF);
        button.setOnClickListener(click);
        row.addView(button, new LayoutParams(MainApp.itemSize, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    public final void setListener(OcrCtrlListener ctrlListener) {
        listener = ctrlListener;
    }

    public final void updateLang() {
        int lang = PrefAlbum.mOcrLang;
        // For example, mOcrLang 3 shows "Japanese", while 5 or a negative value falls to the
        // automatic string.
        if (lang >= 0 && lang < LANG_NAMES.length) {
            langText.setText(LANG_NAMES[lang]);
        } else {
            langText.setText(R.string.automatic);
        }
    }

    // Fades the panel out (or hides it at once) and tells the listener.
    public final void close(boolean animate) {
        if (!animate) {
            setVisibility(GONE);
            if (listener != null) {
                listener.onClose();
            }
            return;
        }
        // The end action runs only if the fade finishes and is not cancelled. Alpha stays at 0
        // afterwards, so the panel stays transparent when made visible again unless alpha is set
        // back.
        animate().alpha(0f).setDuration(150L).withEndAction(() -> {
            setVisibility(GONE);
            if (listener != null) {
                listener.onClose();
            }
        }).start();
    }

    public final void release() {
        // Cancelling a running fade drops its end action, so the listener hears no onClose after
        // release.
        animate().cancel();
        listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bubble stops arrowSize above the bottom, inside the padding, so the arrow tip
        // reaches the view's bottom edge.
        int bottom = getHeight() - arrowSize;
        canvas.drawRoundRect(0, 0, getWidth(), bottom, arrowSize, arrowSize, bubblePaint);
        if (anchorY > 0) {
            // Clamping keeps the triangle's base inside the view. For example, with a width of
            // 300, an arrowSize of 24 and an anchorX of 5, x becomes 24 and the base spans 0 to
            // 48.
            float x = Math.max(arrowSize, Math.min(anchorX, getWidth() - arrowSize));
            arrowPath.reset();
            arrowPath.moveTo(x - arrowSize, bottom);
            arrowPath.lineTo(x, getHeight());
            arrowPath.lineTo(x + arrowSize, bottom);
            arrowPath.close();
            canvas.drawPath(arrowPath, bubblePaint);
        }
        // The bubble is painted first, and the rows' children are drawn over it afterwards.
        super.onDraw(canvas);
    }
}
