/*
 * Lets the user type a short text and pick one colour from MainConst.presetColors, then passes
 * both to the listener. The views are built in a runnable posted to handler. Each swatch carries
 * its colour as a tag, and setColor keeps iconColor and the swatches' alpha in step. applyEdit
 * reads the text, calls the listener and dismisses, which drops the view references.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineText;

/**
 * Edits an icon: its text and its colour (one of MainConst.presetColors). The type tells the
 * caller's icon (6 the outline of the tab rows). Applied, the listener gets the colour and the
 * text and the dialog closes.
 */
public class DialogEditIcon extends MyDialogBottom {
    public Context context;
    public int type;
    /**
     * Starts as the first preset colour; setColor updates it even before the swatches exist.
     */
    public int iconColor;
    public DialogEditorText.EditorSetListener listener;
    public MyDialogLinear linear;
    public MyEditText textEdit;
    public LinearLayout colorLayout;
    public MyLineText applyText;

    public DialogEditIcon(Context context, int type, DialogEditorText.EditorSetListener listener) {
        super(context);
        this.context = getContext();
        this.type = type;
        this.iconColor = MainConst.presetColors[0];
        this.listener = listener;
        // Without a handler no views are built and the dialog never shows.
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            // With a null context the posted runnable builds nothing, and the dialog is never
            // shown.
            if (this.context == null) {
                return;
            }
            Context ctx = this.context;
            MyDialogLinear newLinear = LayoutSteps.newDialogLinear(ctx, LinearLayout.VERTICAL);

            MyEditText edit = new MyEditText(ctx);
            edit.setSingleLine(true);
            edit.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonHeight);
            editParams.setMarginStart(MainApp.padding);
            editParams.setMarginEnd(MainApp.padding);
            newLinear.addView(edit, editParams);

            // A swatch per colour; the chosen one is shown opaque
            LinearLayout colors = new LinearLayout(ctx);
            colors.setOrientation(LinearLayout.HORIZONTAL);
            colors.setGravity(Gravity.CENTER);
            int size = MainApp.buttonHeight;
            for (int i = 0; i < MainConst.presetColors.length; i++) {
                View swatch = new View(ctx);
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(MainConst.presetColors[i]);
                swatch.setBackground(shape);
                // The tag holds the colour as an Integer; both the click and setColor read the
                // colour back from the tag.
                swatch.setTag(MainConst.presetColors[i]);
                swatch.setOnClickListener(v -> setColor((Integer) v.getTag()));
                // Each swatch is half the button height wide, with a quarter on each side, so it
                // takes one button height of the row: a height of 48 gives a 24 px dot with 12 px
                // margins.
                LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(size / 2, size / 2);
                swatchParams.setMarginStart(size / 4);
                swatchParams.setMarginEnd(size / 4);
                colors.addView(swatch, swatchParams);
            }
            // The row scrolls sideways when the colours are wider than the sheet.
            HorizontalScrollView colorScroll = new HorizontalScrollView(ctx);
            colorScroll.setHorizontalScrollBarEnabled(false);
            colorScroll.addView(colors, ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.buttonHeight);
            newLinear.addView(colorScroll, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonHeight);

            MyLineText apply = LayoutSteps.createLineText(ctx, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            apply.setText(R.string.apply);
            apply.setLinePad(MainApp.padding);
            apply.setLineUp(true);
            apply.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
            apply.setBackgroundResource(MainApp.isDarkMode ? R.drawable.selector_normal_dark : R.drawable.selector_normal);
            apply.setOnClickListener(v -> applyEdit());
            newLinear.addView(apply, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonHeight);

            linear = newLinear;
            textEdit = edit;
            colorLayout = colors;
            applyText = apply;
            // Marks the starting colour opaque now that colorLayout exists.
            setColor(iconColor);
            // Shows the sheet only if dismiss has not cleared linear first.
            setBotView(linear, view -> {
                if (linear != null) {
                    show();
                }
            });
        });
    }

    /**
     * Picks the colour of the icon.
     */
    public final void setColor(int color) {
        iconColor = color;
        if (colorLayout == null) {
            return;
        }
        // Every swatch whose tag equals color is drawn opaque and every other one at 0.4 alpha.
        // Two equal presets would both look chosen.
        for (int i = 0; i < colorLayout.getChildCount(); i++) {
            View swatch = colorLayout.getChildAt(i);
            swatch.setAlpha(((Integer) swatch.getTag()) == color ? 1.0f : 0.4f);
        }
    }

    /**
     * The listener gets the colour and the text, then the dialog closes.
     */
    public final void applyEdit() {
        if (textEdit == null) {
            return;
        }
        // The text is passed on even when it is empty; only a missing edit box stops the apply.
        String text = MainUtil.getEditText(textEdit, true);
        if (listener != null) {
            listener.onTextSet(iconColor, text);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // Dropping the views first makes later setColor and applyEdit calls return early.
        linear = null;
        textEdit = null;
        colorLayout = null;
        applyText = null;
        super.dismiss();
    }
}
