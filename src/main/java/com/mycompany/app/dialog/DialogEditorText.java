/*
 * A bottom-sheet dialog in which the user enters a line of text and picks its color for an
 * EditorActivity. The constructor records the starting text and color, then posts setupDialog,
 * which builds the view tree: a centered edit field above a translucent panel of eight preset
 * check buttons and a palette, over an apply bar. setupDialog then posts showDialog, which wires
 * the listeners, restores the color state and hands the view to the base dialog. The preset
 * buttons, the palette and the edit field share the color through textColor and textPos, kept in
 * step by updateColorChecks. Apply saves a changed color to PrefRead and preferences, passes the
 * color and text to the listener, and dismiss releases the views and nulls every field.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mycompany.app.editor.EditorActivity;
import com.mycompany.app.help.KeyHelper;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyEditPure;
import com.mycompany.app.view.MyKeypadDialog;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyPaletteView;

public class DialogEditorText extends MyDialogBottom {

    // Check icon drawn on each preset color button
    public static final int[] checkIcons = new int[]{
            R.drawable.outline_check_black_24,
            R.drawable.outline_check_white_24,
            R.drawable.outline_check_white_24,
            R.drawable.outline_check_black_24,
            R.drawable.outline_check_black_24,
            R.drawable.outline_check_white_24,
            R.drawable.outline_check_white_24,
            R.drawable.outline_check_white_24
    };

    /**
     * These three are set to null in dismiss, and the posted runnables and click handlers check
     * for null, so callbacks that run after dismissal do nothing.
     */
    public EditorActivity editor;
    public Context context;
    public EditorSetListener setListener;

    public String initialText;
    public int textColor;
    /**
     * A value of -1.0f means the color was given directly and has no palette position, so
     * showDialog calls palette.setColor instead of setPosColor.
     */
    public float textPos;

    /**
     * Views built by setupDialog; they stay null until it has run on the handler.
     */
    public MyKeypadDialog keypadDialog;
    public FrameLayout layout;
    public MyEditPure editText;
    /**
     * Indexed like MainConst.presetColors and checkIcons, so button i shows preset color i.
     */
    public MyButtonCheck[] checkButtons;
    public MyPaletteView palette;
    public MyLineText applyText;

    /**
     * Called only from the apply button, with non-empty text and the chosen color.
     */
    public interface EditorSetListener {
        void onTextSet(int color, String text);
    }

    /**
     * A color of 0 means "use the saved color", so PrefRead supplies both the color and the
     * palette position. For example, color 0xFFFF0000 gives textColor 0xFFFF0000 and textPos
     * -1.0f, while 0 copies mTextColor and mTextPos. With no handler the views are never built.
     */
    public DialogEditorText(EditorActivity activity, String text, int color,
                            EditorSetListener listener) {
        super(activity);
        dialogMode = 0;

        editor = activity;
        context = getContext();
        setListener = listener;

        initialText = text;
        if (color == 0) {
            textColor = PrefRead.mTextColor;
            textPos = PrefRead.mTextPos;
        } else {
            textColor = color;
            textPos = -1.0f;
        }

        if (handler == null) {
            return;
        }
        // Building the views is posted to the handler rather than done inside the constructor.
        handler.post(() -> setupDialog(this));
    }

    /**
     * Builds every view into locals and stores them on the dialog only after all of them exist. It
     * then posts showDialog, so fields are never seen half-assigned. It returns early if the
     * dialog was already dismissed and its context cleared.
     */
    public static void setupDialog(DialogEditorText dialog) {
        Context context = dialog.context;
        if (context == null) {
            return;
        }
        MyKeypadDialog keypadDialog = new MyKeypadDialog(context);
        keypadDialog.minCtrlHeight = (int) MainUtil.dpToPx(context, 150.0f);

        FrameLayout layout = new FrameLayout(context);
        layout.setPadding(MainApp.PAD_SIDE, MainApp.PADDING_ITEM, MainApp.PAD_SIDE, MainApp.PADDING_ITEM);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Keeps the text area above the color panel; the rule finds the panel through the id set
        // on colorFrame below.
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.item_color_view);
        keypadDialog.addView(layout, layoutParams);

        MyEditPure editText = new MyEditPure(context);
        editText.setPadding(MainApp.PADDING_ITEM, MainApp.PADDING_ITEM, MainApp.PADDING_ITEM, MainApp.PADDING_ITEM);
        editText.setTextDirection(View.TEXT_DIRECTION_LTR);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        editText.setTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(R.drawable.edit_cursor);
        }
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editText.setBackgroundResource(R.drawable.text_border);
        FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineParams.gravity = Gravity.CENTER;
        // The edit field wraps its content and sits centered in the area above the color panel.
        layout.addView(editText, lineParams);

        LinearLayout colorFrame = new LinearLayout(context);
        colorFrame.setId(R.id.item_color_view);
        colorFrame.setPadding(0, MainApp.PADDING_ITEM, 0, MainApp.PAD_GAP);
        colorFrame.setOrientation(LinearLayout.VERTICAL);
        // Translucent black (alpha 0xA1) behind the color controls, the same tint showDialog gives
        // the whole keypad view.
        colorFrame.setBackgroundColor(0xA1000000);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Leaves room for the apply bar, which is also aligned to the parent bottom and is exactly
        // BOT_BAR_HEIGHT tall.
        frameParams.bottomMargin = MainApp.BOT_BAR_HEIGHT;
        keypadDialog.addView(colorFrame, frameParams);

        LinearLayout listTab = new LinearLayout(context);
        listTab.setPadding(MainApp.PAD_SIDE, 0, MainApp.PAD_SIDE, 0);
        listTab.setBaselineAligned(false);
        listTab.setOrientation(LinearLayout.HORIZONTAL);
        colorFrame.addView(listTab, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Check buttons are separated by weighted spacer views
        MyButtonCheck checkButton0 = new MyButtonCheck(context);
        checkButton0.setBgPreRadius(MainApp.PAD_SIDE);
        listTab.addView(checkButton0, MainApp.iconSize, MainApp.iconSize);
        View space0 = new View(context);
        // A zero-size spacer with weight 1 takes an equal share of the leftover width, so the
        // seven spacers spread the eight buttons evenly.
        LinearLayout.LayoutParams spaceParams0 = new LinearLayout.LayoutParams(0, 0);
        spaceParams0.weight = 1.0f;
        listTab.addView(space0, spaceParams0);

        MyButtonCheck checkButton1 = new MyButtonCheck(context);
        checkButton1.setBgPreRadius(MainApp.PAD_SIDE);
        listTab.addView(checkButton1, MainApp.iconSize, MainApp.iconSize);
        View space1 = new View(context);
        LinearLayout.LayoutParams spaceParams1 = new LinearLayout.LayoutParams(0, 0);
        spaceParams1.weight = 1.0f;
        listTab.addView(space1, spaceParams1);

        MyButtonCheck checkButton2 = new MyButtonCheck(context);
        checkButton2.setBgPreRadius(MainApp.PAD_SIDE);
        listTab.addView(checkButton2, MainApp.iconSize, MainApp.iconSize);
        View space2 = new View(context);
        LinearLayout.LayoutParams spaceParams2 = new LinearLayout.LayoutParams(0, 0);
        spaceParams2.weight = 1.0f;
        listTab.addView(space2, spaceParams2);

        MyButtonCheck checkButton3 = new MyButtonCheck(context);
        checkButton3.setBgPreRadius(MainApp.PAD_SIDE);
        listTab.addView(checkButton3, MainApp.iconSize, MainApp.iconSize);
        View space3 = new View(context);
        LinearLayout.LayoutParams spaceParams3 = new LinearLayout.LayoutParams(0, 0);
        spaceParams3.weight = 1.0f;
        listTab.addView(space3, spaceParams3);

        MyButtonCheck checkButton4 = new MyButtonCheck(context);
        checkButton4.setBgPreRadius(MainApp.PAD_SIDE);
        listTab.addView(checkButton4, MainApp.iconSize, MainApp.iconSize);
        View space4 = new View(context);
        LinearLayout.LayoutParams spaceParams4 = new LinearLayout.LayoutParams(0, 0);
        spaceParams4.weight = 1.0f;
        listTab.addView(space4, spaceParams4);

        MyButtonCheck checkButton5 = new MyButtonCheck(context);
        checkButton5.setBgPreRadius(MainApp.PAD_SIDE);
        listTab.addView(checkButton5, MainApp.iconSize, MainApp.iconSize);
        View space5 = new View(context);
        LinearLayout.LayoutParams spaceParams5 = new LinearLayout.LayoutParams(0, 0);
        spaceParams5.weight = 1.0f;
        listTab.addView(space5, spaceParams5);

        MyButtonCheck checkButton6 = new MyButtonCheck(context);
        checkButton6.setBgPreRadius(MainApp.PAD_SIDE);
        listTab.addView(checkButton6, MainApp.iconSize, MainApp.iconSize);
        View space6 = new View(context);
        LinearLayout.LayoutParams spaceParams6 = new LinearLayout.LayoutParams(0, 0);
        spaceParams6.weight = 1.0f;
        listTab.addView(space6, spaceParams6);

        // The last button has no spacer after it, so the row ends at the right side padding.
        MyButtonCheck checkButton7 = new MyButtonCheck(context);
        checkButton7.setBgPreRadius(MainApp.PAD_SIDE);
        listTab.addView(checkButton7, MainApp.iconSize, MainApp.iconSize);

        MyPaletteView palette = new MyPaletteView(context);
        LinearLayout.LayoutParams paletteParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paletteParams.gravity = Gravity.CENTER_HORIZONTAL;
        paletteParams.topMargin = MainApp.PAD_GAP;
        colorFrame.addView(palette, paletteParams);

        MyLineText applyButton = new MyLineText(context);
        applyButton.setGravity(Gravity.CENTER);
        applyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        applyButton.setTextColor(Color.WHITE);
        applyButton.setText(R.string.apply);
        applyButton.setBackgroundResource(R.drawable.selector_view);
        applyButton.setLinePad(MainApp.PAD_SIDE);
        applyButton.setLineUp(true);
        RelativeLayout.LayoutParams applyParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, MainApp.BOT_BAR_HEIGHT);
        applyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        keypadDialog.addView(applyButton, applyParams);

        dialog.keypadDialog = keypadDialog;
        dialog.layout = layout;
        dialog.editText = editText;
        dialog.palette = palette;
        dialog.applyText = applyButton;

        // Sized from presetColors.length, but filled at indexes 0 to 7 from the eight buttons
        // built above.
        dialog.checkButtons = new MyButtonCheck[MainConst.presetColors.length];
        dialog.checkButtons[0] = checkButton0;
        dialog.checkButtons[1] = checkButton1;
        dialog.checkButtons[2] = checkButton2;
        dialog.checkButtons[3] = checkButton3;
        dialog.checkButtons[4] = checkButton4;
        dialog.checkButtons[5] = checkButton5;
        dialog.checkButtons[6] = checkButton6;
        dialog.checkButtons[7] = checkButton7;

        // Showing is posted as well, so it runs after this runnable returns and after all fields
        // are assigned.
        if (dialog.handler != null) {
            dialog.handler.post(dialog::showDialog);
        }
    }

    private void showDialog() {
        // Returns if dismiss ran between the two posts.
        if (keypadDialog == null || context == null) return;

        keypadDialog.setBackgroundColor(0xA1000000);
        KeyHelper.KeyHelperListener keyListener = new KeyHelper.KeyHelperListener() {
            @Override
            public void onKeyHelperRelease() {}

            @Override
            public void onKeyHelperState(boolean show) {
                if (show) return;
                if (handler == null) return;
                handler.post(() -> show());
            }
        };
        keypadDialog.activity = editor;
        keypadDialog.keyListener = keyListener;

        // Tapping the area around the field refocuses it and shows the keyboard 200 ms later. Each
        // nested step checks again for null, because dismiss may run in between.
        layout.setOnClickListener(v -> {
            if (editText == null) {
                return;
            }
            editText.post(() -> {
                if (editText == null) {
                    return;
                }
                editText.requestFocus();
                editText.postDelayed(() -> {
                    if (context == null || editText == null) {
                        return;
                    }
                    MainUtil.showKeyboard(context, editText);
                }, 200);
            });
        });

        if (!TextUtils.isEmpty(initialText)) {
            editText.setText(initialText);
        }
        // Any preset text is selected when the field gains focus, so typing replaces it.
        editText.setSelectAllOnFocus(true);
        // Gives the field focus once it is laid out and opens the keyboard after the same 200 ms
        // delay as the tap handler.
        editText.post(() -> {
            if (editText == null) {
                return;
            }
            editText.requestFocus();
            editText.postDelayed(() -> {
                if (context == null || editText == null) {
                    return;
                }
                MainUtil.showKeyboard(context, editText);
            }, 200);
        });

        for (int i = 0, size = MainConst.presetColors.length; i < size; i++) {
            checkButtons[i].setBgColors(MainConst.presetColors[i], MainConst.presetColors[i]);
            checkButtons[i].setLineColor(0xFF3F3F3F, MainApp.lineSize);
            checkButtons[i].setImageRes(checkIcons[i], 0);
            // A per-iteration copy, because the lambda can capture only an effectively final
            // value.
            int pos = i;
            checkButtons[i].setOnClickListener(v -> {
                if (palette == null) {
                    return;
                }
                int index = pos;
                if (index < 0) {
                    index = 0;
                } else if (index > size - 1) {
                    index = size - 1;
                }
                // A preset sets both the color and its stop from gradientStops at the same index.
                // For example, button 2 gives presetColors[2] and gradientStops[2], and the
                // palette is then moved to match.
                textColor = MainConst.presetColors[index];
                textPos = MainConst.gradientStops[index];
                updateColorChecks();
                palette.setPosColor(textPos, textColor);
            });
        }

        // Dragging on the palette updates both values; a color that lies between presets leaves
        // every check button unchecked.
        palette.setListener((pos, color) -> {
            textColor = color;
            textPos = pos;
            updateColorChecks();
        });
        updateColorChecks();
        // -1.0f marks a color passed to the constructor with no position, so the palette places it
        // by color alone.
        if (textPos == -1.0f) {
            palette.setColor(textColor);
        } else {
            palette.setPosColor(textPos, textColor);
        }
        palette.setBorder(0xFF3F3F3F);

        applyText.setOnClickListener(v -> {
            if (setListener == null || context == null || editText == null) {
                return;
            }
            // Text that is empty after reading shows a toast and keeps the dialog open.
            String text = MainUtil.getEditText(editText, true);
            if (TextUtils.isEmpty(text)) {
                MainUtil.showToast(context, R.string.empty);
                return;
            }
            MainUtil.hideKeyboard(context, editText);
            // The color is written to PrefRead and to preferences only when the color or position
            // differs; the position is compared bit-exactly with Float.compare. For example,
            // opening with an explicit color stores textPos -1.0f, so the next opening with color
            // 0 places the palette by color.
            if (PrefRead.mTextColor != textColor || Float.compare(PrefRead.mTextPos, textPos) != 0) {
                PrefRead.mTextColor = textColor;
                PrefRead.mTextPos = textPos;
                PrefCore core = PrefRead.getPrefCore(context, false);
                core.putInt(PrefRead.mTextColor, "mTextColor");
                core.putFloat("mTextPos", PrefRead.mTextPos);
                core.apply();
            }
            // PrefRead.mTextColor equals textColor here, whether or not it was just written.
            setListener.onTextSet(PrefRead.mTextColor, text);
            // Dismissing after the callback means the listener still runs while the views exist.
            dismiss();
        });

        // Passes the built view to the base dialog with a callback that shows this dialog unless
        // it has already been dismissed.
        setBotView(keypadDialog, view -> {
            if (keypadDialog == null) {
                return;
            }
            DialogEditorText.this.show();
        });
    }

    /**
     * Recolors the edit text and checks only the buttons whose preset equals textColor exactly.
     * For example, a palette color of 0xFF123456 that matches no preset unchecks all eight. It
     * returns without effect before setup and after dismiss.
     */
    public final void updateColorChecks() {
        if (editText == null || checkButtons == null) {
            return;
        }
        editText.setTextColor(textColor);
        for (int i = 0, size = MainConst.presetColors.length; i < size; i++) {
            if (textColor == MainConst.presetColors[i]) {
                checkButtons[i].setCheck(true, true);
            } else {
                checkButtons[i].setCheck(false, true);
            }
        }
    }

    @Override
    public final void dismiss() {
        showing = false;
        if (context == null) {
            return;
        }
        if (checkButtons != null) {
            for (int i = 0, size = checkButtons.length; i < size; ++i) {
                MyButtonCheck check = checkButtons[i];
                if (check != null) {
                    check.release();
                    checkButtons[i] = null;
                }
            }
            checkButtons = null;
        }
        if (keypadDialog != null) {
            keypadDialog.release();
            keypadDialog = null;
        }
        if (palette != null) {
            palette.release();
            palette = null;
        }
        if (applyText != null) {
            applyText.release();
            applyText = null;
        }
        editor = null;
        context = null;
        setListener = null;
        initialText = null;
        layout = null;
        editText = null;
        // Called last, after the views have been released.
        super.dismiss();
    }
}
