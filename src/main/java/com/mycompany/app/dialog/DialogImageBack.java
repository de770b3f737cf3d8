/*
 * Builds a bottom dialog for choosing an image's background color and position, either from six
 * grayscale buttons or from a palette view, with a square preview above them. The constructor
 * posts the layout build to the handler, and that step posts a second one that wires the colors,
 * listeners and preview. Both steps stop early if the handler or context is gone. Edits are kept
 * in backColor and backPos, and applyState brings the buttons, the error icon and the preview
 * background into line with them. Apply saves both values to PrefImage and its stored preferences,
 * and dismiss releases every view and clears the fields.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonRelative;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyPaletteView;

public class DialogImageBack extends MyDialogBottom
{
    public Context context;
    public LinearLayout rootLayout;
    public MyDialogLinear contentLayout;
    public MyButtonRelative previewButton;
    public ImageView previewImage;
    public MyButtonCheck[] colorButtons;
    public MyPaletteView palette;
    public MyLineText applyText;

    /**
     * Held only until the second posted step reads it; that step then clears the field.
     */
    public Bitmap bitmap;
    /**
     * Working color and position, seeded from PrefImage and written back only when the apply text
     * is tapped.
     */
    public int backColor;
    public float backPos;

    /**
     * Called after apply only when the color differs from the saved one; cleared by dismiss.
     */
    public DialogSetImage.ChangedListener changedListener;

    // error icon shown when the bitmap is not usable, 0 while the bitmap is shown
    public int imageResId;

    public DialogImageBack(Activity activity, Bitmap bitmap,
                           DialogSetImage.ChangedListener listener)
    {
        super(activity);
        context = getContext();

        changedListener = listener;
        this.bitmap = bitmap;
        backColor = PrefImage.mBackColor;
        backPos = PrefImage.mBackPos;

        // Without a handler nothing is built or shown.
        if(handler == null) return;
        handler.post(() -> {
            if(context == null) return;
            LinearLayout rootLayout = new LinearLayout(context);
            rootLayout.setOrientation(LinearLayout.VERTICAL);

            // The weighted empty view fills the space above, which pushes the preview and content
            // to the bottom; taps on it reach rootLayout and dismiss the dialog.
            View topView = new View(context);
            LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0);
            topParams.weight = 1;
            rootLayout.addView(topView, topParams);

            int size = (int) MainUtil.dpToPx(context, 80);
            MyButtonRelative previewButton = new MyButtonRelative(context);
            previewButton.setBgRadius(MainApp.bgRadius, false);
            LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(size, size);
            previewParams.gravity = Gravity.CENTER_HORIZONTAL;
            previewParams.bottomMargin = MainApp.padDefault;
            rootLayout.addView(previewButton, previewParams);

            ImageView previewImage = new ImageView(context);
            previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    MainApp.iconSize, MainApp.iconSize);
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            previewButton.addView(previewImage, imageParams);

            MyDialogLinear contentLayout = new MyDialogLinear(context);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            rootLayout.addView(contentLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout colorLayout = new LinearLayout(context);
            colorLayout.setPadding(MainApp.padDefault, MainApp.padDefault, MainApp.padDefault, 0);
            colorLayout.setBaselineAligned(false);
            colorLayout.setOrientation(LinearLayout.HORIZONTAL);
            contentLayout.addView(colorLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // six color buttons separated by weighted spacers
            MyButtonCheck button0 = new MyButtonCheck(context);
            button0.setBgPreRadius(MainApp.padDefault);
            // The returned view is paired with weight-1 params in DialogUtils.addButtonCheck,
            // which yields the next button; the same pattern repeats up to button5, which is added
            // directly with nothing after it.
            View spacer = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewView(colorLayout, button0,
                    MainApp.checkSize, MainApp.checkSize, context);
            LinearLayout.LayoutParams colorParams = new LinearLayout.LayoutParams(0, 0);
            colorParams.weight = 1;
            MyButtonCheck button1 = DialogUtils.addButtonCheck(colorLayout, spacer,
                    colorParams, context);

            button1.setBgPreRadius(MainApp.padDefault);
            spacer = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewView(colorLayout, button1,
                    MainApp.checkSize, MainApp.checkSize, context);
            colorParams = new LinearLayout.LayoutParams(0, 0);
            colorParams.weight = 1;
            MyButtonCheck button2 = DialogUtils.addButtonCheck(colorLayout, spacer,
                    colorParams, context);

            button2.setBgPreRadius(MainApp.padDefault);
            spacer = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewView(colorLayout, button2,
                    MainApp.checkSize, MainApp.checkSize, context);
            colorParams = new LinearLayout.LayoutParams(0, 0);
            colorParams.weight = 1;
            MyButtonCheck button3 = DialogUtils.addButtonCheck(colorLayout, spacer,
                    colorParams, context);

            button3.setBgPreRadius(MainApp.padDefault);
            spacer = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewView(colorLayout, button3,
                    MainApp.checkSize, MainApp.checkSize, context);
            colorParams = new LinearLayout.LayoutParams(0, 0);
            colorParams.weight = 1;
            MyButtonCheck button4 = DialogUtils.addButtonCheck(colorLayout, spacer,
                    colorParams, context);

            button4.setBgPreRadius(MainApp.padDefault);
            spacer = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewView(colorLayout, button4,
                    MainApp.checkSize, MainApp.checkSize, context);
            colorParams = new LinearLayout.LayoutParams(0, 0);
            colorParams.weight = 1;
            MyButtonCheck button5 = DialogUtils.addButtonCheck(colorLayout, spacer,
                    colorParams, context);

            button5.setBgPreRadius(MainApp.padDefault);
            colorLayout.addView(button5, MainApp.checkSize, MainApp.checkSize);

            MyPaletteView palette = new MyPaletteView(context);
            LinearLayout.LayoutParams paletteParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paletteParams.gravity = Gravity.CENTER_HORIZONTAL;
            paletteParams.topMargin = MainApp.PADDING_LARGE;
            contentLayout.addView(palette, paletteParams);

            MyLineText applyText = new MyLineText(context);
            applyText.setGravity(Gravity.CENTER);
            applyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            applyText.setText(R.string.apply);
            applyText.setLinePad(MainApp.padDefault);
            applyText.setLineUp(true);
            contentLayout.addView(applyText, LinearLayout.LayoutParams.MATCH_PARENT, MainApp.lineHeight);

            // Fields are assigned only after the whole tree is built, so later code that checks
            // rootLayout sees either null or a finished layout.
            this.rootLayout = rootLayout;
            this.contentLayout = contentLayout;
            this.previewButton = previewButton;
            this.previewImage = previewImage;
            this.palette = palette;
            this.applyText = applyText;

            // The array is sized from grayscaleColors and filled in order, so index i of
            // colorButtons matches index i of grayscaleColors and grayscaleStops in the click
            // handlers and in applyState.
            this.colorButtons = new MyButtonCheck[MainConst.grayscaleColors.length];
            this.colorButtons[0] = button0;
            this.colorButtons[1] = button1;
            this.colorButtons[2] = button2;
            this.colorButtons[3] = button3;
            this.colorButtons[4] = button4;
            this.colorButtons[5] = button5;
            if(handler == null) return;
            // The second step runs after layout creation; it takes the bitmap and clears the field
            // before the context check, so the dialog drops its bitmap reference even when it
            // returns early.
            handler.post(() -> {
                Bitmap tempBitmap = this.bitmap;
                this.bitmap = null;
                if(this.rootLayout == null || context == null) return;
                if (MainApp.isDarkMode) {
                    this.applyText.setBackgroundResource(R.drawable.selector_normal_dark);
                    this.applyText.setTextColor(-328966);
                } else {
                    this.applyText.setBackgroundResource(R.drawable.selector_normal);
                    this.applyText.setTextColor(-14784824);
                }
                if(this.previewImage != null) {
                    if(MainUtil.isValidBitmap(tempBitmap)) {
                        this.previewImage.setImageBitmap(tempBitmap);
                    } else {
                        // With an unusable bitmap the icon follows backPos: 0.5 picks the dark
                        // variant and 0.1 the black one. The nonzero imageResId then tells
                        // applyState to keep the icon in step.
                        this.imageResId = this.backPos > 0.2f
                                ? R.drawable.outline_error_dark_web_48
                                : R.drawable.outline_error_black_web_48;
                        this.previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        this.previewImage.setImageResource(this.imageResId);
                    }
                }
                // Taps outside the content dismiss the dialog; the empty listeners on
                // contentLayout and previewButton consume taps so they do not reach rootLayout.
                rootLayout.setOnClickListener(v -> dismiss());
                contentLayout.setOnClickListener(v -> {});
                this.previewButton.setBgNorColor(this.backColor);
                this.previewButton.setOnClickListener(v -> {});

                int length = MainConst.grayscaleColors.length;
                for (int index = 0; index < length; index++) {
                    final int clickIndex = index;
                    final int count = length;
                    int itemColor = MainConst.grayscaleColors[index];
                    this.colorButtons[index].setBgColors(itemColor, itemColor);
                    this.colorButtons[index].setLineColors(-12632257, MainApp.checkLineColor);
                    // the first two colors get a black check mark, the rest a white one
                    if (index <= 1) {
                        this.colorButtons[index].setImageRes(R.drawable.outline_check_black_24, 0);
                    } else {
                        this.colorButtons[index].setImageRes(R.drawable.outline_check_white_24, 0);
                    }
                    if (this.backColor == itemColor) {
                        this.colorButtons[index].setCheck(true, false);
                    } else {
                        this.colorButtons[index].setCheck(false, false);
                    }
                    // Example: tapping button 3 sets backColor to grayscaleColors[3] and backPos
                    // to grayscaleStops[3]; applyState then checks only that button, and the
                    // palette moves to match. A tap that gives the same color and stop does
                    // nothing.
                    this.colorButtons[index].setOnClickListener(v -> {
                        if(this.palette == null) return;
                        int idx = clickIndex;
                        // clickIndex comes from the loop index, so the clamp leaves it unchanged
                        // for every button.
                        if (idx < 0) idx = 0;
                        else if (idx > count - 1) idx = count - 1;
                        int item = MainConst.grayscaleColors[idx];
                        float stop = MainConst.grayscaleStops[idx];
                        if (this.backColor != item ||
                                Float.compare(this.backPos, stop) != 0) {
                            this.backColor = item;
                            this.backPos = stop;
                            applyState(this);
                            this.palette.setPosColor(this.backPos, this.backColor);
                        }
                    });
                }
                this.palette.setType(3);
                // Palette changes update the state without calling setPosColor, because the
                // palette already shows the new position; identical values are ignored.
                this.palette.setListener((pos, bgColor) -> {
                    if (this.backColor == bgColor && Float.compare(this.backPos, pos) == 0) {
                        return;
                    }
                    this.backColor = bgColor;
                    this.backPos = pos;
                    applyState(this);
                });
                this.palette.setPosColor(this.backPos, this.backColor);
                this.applyText.setOnClickListener(v -> {
                    // Only a color change notifies the listener: changing just the position saves
                    // both values but skips onChanged. When nothing has changed, only dismiss
                    // runs.
                    boolean isChanged = PrefImage.mBackColor != this.backColor;
                    if (isChanged || Float.compare(PrefImage.mBackPos, this.backPos) != 0) {
                        PrefImage.mBackColor = this.backColor;
                        PrefImage.mBackPos = this.backPos;
                        PrefCore pref = PrefImage.getPrefCore(context, false);
                        pref.putInt(PrefImage.mBackColor, "mBackColor");
                        pref.putFloat("mBackPos", PrefImage.mBackPos);
                        pref.apply();
                        if (isChanged &&
                                this.changedListener != null) {
                            this.changedListener.onChanged();
                        }
                    }
                    dismiss();
                });
                // The show callback checks rootLayout, so a dialog dismissed before the bottom
                // view is ready is never shown.
                setBotView(this.rootLayout, v -> {
                    if(this.rootLayout == null) return;
                    show();
                });
            });
        });
    }

    /**
     * Checks exactly the buttons whose color equals backColor, refreshes the error icon and
     * recolors the preview background. It returns at once after dismiss, when colorButtons is
     * null.
     */
    public static void applyState(DialogImageBack dialog) {
        if (dialog.colorButtons == null) return;
        int length = MainConst.grayscaleColors.length;
        for (int index = 0; index < length; index++) {
            if (dialog.backColor == MainConst.grayscaleColors[index]) {
                dialog.colorButtons[index].setCheck(true, true);
            } else {
                dialog.colorButtons[index].setCheck(false, true);
            }
        }
        // imageResId is nonzero only while the error icon is shown. The resource is reloaded only
        // when backPos crosses 0.2: moving from 0.1 to 0.5 switches to the dark icon once, and a
        // later move to 0.6 leaves it alone.
        if (dialog.imageResId != 0) {
            int resId;
            if (dialog.backPos > 0.2f) {
                resId = R.drawable.outline_error_dark_web_48;
            } else {
                resId = R.drawable.outline_error_black_web_48;
            }
            if (dialog.imageResId != resId) {
                dialog.imageResId = resId;
                dialog.previewImage.setImageResource(resId);
            }
        }
        dialog.previewButton.setBgNorColor(dialog.backColor);
    }

    @Override
    public final void dismiss() {
        // showing is cleared first; a second call then stops at the null context check and skips
        // super.dismiss.
        showing = false;
        if (context == null) {
            return;
        }
        // Each view is released and set to null, which makes the null guards in applyState, the
        // button handlers and the show callback stop.
        if (contentLayout != null) {
            contentLayout.release();
            contentLayout = null;
        }
        if (previewButton != null) {
            previewButton.release();
            previewButton = null;
        }
        if (colorButtons != null) {
            int length = colorButtons.length;
            for (int index = 0; index < length; index++) {
                MyButtonCheck button = colorButtons[index];
                if (button == null) continue;
                button.release();
                colorButtons[index] = null;
            }
            colorButtons = null;
        }
        if (palette != null) {
            palette.release();
            palette = null;
        }
        if (applyText != null) {
            applyText.release();
            applyText = null;
        }
        // With context cleared, posted steps that have not run yet and repeated dismiss calls
        // return early.
        context = null;
        changedListener = null;
        rootLayout = null;
        previewImage = null;
        super.dismiss();
    }
}
