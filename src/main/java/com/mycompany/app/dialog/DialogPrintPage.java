/*
 * Shows a bottom-sheet dialog where the user edits a name for a print page and hands the confirmed
 * name to a PathChangeListener. The constructor derives a suggested name from the path inside
 * runTask, then posts buildViews to the dialog's handler. buildViews creates the view tree, stores
 * its widgets in fields, and posts a second step that colors them, fills in the icon, title and
 * name, wires the editor action and apply button to submit, and shows the sheet. submit checks the
 * name, notifies the listener and dismisses. dismiss releases the views and nulls context, which
 * every posted step checks so that work queued after dismissal stops.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundImage;

public class DialogPrintPage extends MyDialogBottom {

    public interface PathChangeListener {
        void onPathChanged(String path);
    }

    /**
     * Set to null by dismiss, which marks the dialog as gone for buildViews, the posted styling
     * step, submit and any later dismiss call.
     */
    public Context context;
    public PathChangeListener listener;
    public MyDialogLinear contentLayout;
    
    public MyRoundImage iconImage;
    public AppCompatTextView titleText;
    public AppCompatTextView nameLabel;
    public MyEditText nameEdit;
    public MyLineText applyButton;

    /**
     * Read once by the posted styling step, which also nulls this field.
     */
    public Bitmap icon;
    public String path;
    /**
     * Suggested name shown in the edit box; it stays null when path is empty, so the box then
     * starts blank.
     */
    public String printName;
    // Blocks repeated submits until the posted one has run
    public boolean isBusy;

    public DialogPrintPage(Activity activity, String path, Bitmap icon, PathChangeListener listener) {
        super(activity);
        this.listener = listener;
        this.context = getContext();
        this.path = path;
        this.icon = icon;
        // The name is computed before the views are built, so printName is ready when the styling
        // step fills the edit box.
        runTask(() -> {
            if (this.context == null) return;
            if (!TextUtils.isEmpty(this.path)) {
                printName = MainUtil.getSafeName(186, this.path, "Printpage");
            }
            // Without a handler the dialog is never built or shown.
            if (this.handler != null) {
                this.handler.post(() -> {
                    DialogPrintPage.buildViews(DialogPrintPage.this);
                });
            }
        });
    }

    /**
     * Works in two phases: it builds and stores the views synchronously, then posts the styling,
     * listener wiring and show step to the handler.
     */
    public static void buildViews(DialogPrintPage d) {
        if (d.context == null) return;
        Context c = d.context;
        MyDialogLinear mainLayout = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(c, LinearLayout.VERTICAL);
        // Reused below as the title text's start margin, so the text begins past the icon column
        // inside the title band.
        final int titleHeight = (int) MainUtil.dpToPx(c, 72.0f);

        MyLineFrame titleFrame = new MyLineFrame(c);
        titleFrame.setLinePad(MainApp.padding);
        mainLayout.addView(titleFrame, ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);

        MyRoundImage iconImage = new MyRoundImage(c);
        iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        iconParams.setMarginStart(MainApp.padding);
        titleFrame.addView(iconImage, iconParams);

        AppCompatTextView titleText = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newMaxLinesText(c, null, 2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        FrameLayout.LayoutParams militilteparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        militilteparams.gravity = Gravity.CENTER_VERTICAL;
        militilteparams.setMarginStart(titleHeight);
        militilteparams.setMarginEnd(MainApp.padding);
        titleFrame.addView(titleText, militilteparams);

        // normal 본문 영역
        ViewGroup bodyGroup = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newNestedScroll(c, null, View.OVER_SCROLL_NEVER);
        // Zero height with weight 1 makes the scrolling body fill whatever space is left between
        // the title band and the apply button.
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        mainParams.weight = 1.0f;
        mainLayout.addView(bodyGroup, mainParams);

        FrameLayout fileLayout = new FrameLayout(c);
        bodyGroup.addView(fileLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This bar holds the label at its top and, through the BOTTOM gravity below, the edit box
        // at its bottom.
        final int barHeight = (int) MainUtil.dpToPx(c, 88.0f);
        final int pad = (int) MainUtil.dpToPx(c, 12.0f);
        FrameLayout nameLayout = new FrameLayout(c);
        nameLayout.setPadding(MainApp.padding, pad, MainApp.padding, pad);
        fileLayout.addView(nameLayout, ViewGroup.LayoutParams.MATCH_PARENT, barHeight);

        AppCompatTextView nameLabel = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(c, null, TypedValue.COMPLEX_UNIT_DIP, 14f);
        nameLabel.setText(R.string.name);
        nameLayout.addView(nameLabel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        MyEditText nameEdit = new MyEditText(c);
        com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setGravityLineDirection(nameEdit, Gravity.CENTER_VERTICAL, true, View.TEXT_DIRECTION_LTR);
        nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        // setTextCursorDrawable with a resource id exists only from API 29, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            nameEdit.setTextCursorDrawable(R.drawable.edit_cursor);
        }
        // Keeps the keyboard from replacing the dialog with a full-screen extract editor in
        // landscape.
        nameEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        nameEdit.setBackground(null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        nameLayout.addView(nameEdit, layoutParams);

        MyLineText applyButton = new MyLineText(c);
        applyButton.setGravity(Gravity.CENTER);
        applyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        applyButton.setText(R.string.apply);
        applyButton.setLineUp(MainApp.padding);
        mainLayout.addView(applyButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
        // The fields are filled only once the whole tree exists, so the posted step sees all of
        // them together.
        d.contentLayout = mainLayout;
        d.iconImage = iconImage;
        d.titleText = titleText;
        d.nameLabel = nameLabel;
        d.nameEdit = nameEdit;
        d.applyButton = applyButton;
        if (d.handler == null) return;
        d.handler.post(() -> {
            // The bitmap is taken out of the field so the dialog no longer holds it after this
            // step.
            Bitmap temp = d.icon;
            d.icon = null;
            // The dialog may have been dismissed before this posted step runs; in that case
            // nothing is styled or shown.
            if (d.contentLayout == null || d.context == null) {
                return;
            }
            if (MainApp.isDarkMode) {
                d.titleText.setTextColor(-328966);
                d.nameLabel.setTextColor(-4079167);
                d.nameEdit.setTextColor(-328966);
                d.applyButton.setTextColor(-328966);
                d.applyButton.setBackgroundResource(R.drawable.selector_normal_dark);
            } else {
                d.titleText.setTextColor(Color.BLACK);
                d.nameLabel.setTextColor(-10395295);
                d.nameEdit.setTextColor(Color.BLACK);
                d.applyButton.setTextColor(-14784824);
                d.applyButton.setBackgroundResource(R.drawable.selector_normal);
            }
            // A usable bitmap is shown as a small icon; otherwise a PDF outline drawable in the
            // current theme is used.
            if (MainUtil.isValidBitmap(temp)) {
                if (d.iconImage != null && MainUtil.isValidBitmap(temp)) {
                    d.iconImage.setIconSmall(true);
                    d.iconImage.setImageBitmap(temp);
                }
            } else {
                if (MainApp.isDarkMode) {
                    d.iconImage.setIconRes(-460552, R.drawable.outline_picture_as_pdf_dark_24);
                } else {
                    d.iconImage.setIconRes(-460552, R.drawable.outline_picture_as_pdf_black_24);
                }
            }
            // The title shows the raw path, while the edit box gets the derived name, and only
            // when a path was given.
            if (!TextUtils.isEmpty(d.path)) {
                d.titleText.setText(d.path);
                if (!TextUtils.isEmpty(d.printName)) {
                    d.nameEdit.setText(d.printName);
                }
            }

            // Selecting all on focus lets typing replace the suggested name at once.
            d.nameEdit.setSelectAllOnFocus(true);
            d.nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    View view = d.nameEdit;
                    // Any editor action is consumed, even a repeat while a submit is pending, so
                    // the keyboard does not handle it too.
                    if (view == null || d.isBusy) {
                        return true;
                    }
                    d.isBusy = true;
                    // Posting runs submit after the current event finishes, and isBusy is cleared
                    // only once it has run.
                    view.post(() -> {
                        submit(d);
                        d.isBusy = false;
                    });
                    return true;
                }
            });

            d.applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View v = d.applyButton;
                    if (v == null || d.isBusy) {
                        return;
                    }
                    d.isBusy = true;
                    v.post(() -> {
                        submit(d);
                        d.isBusy = false;
                    });
                }
            });

            // show is called only from the view-created callback and only if the dialog was not
            // dismissed in the meantime.
            d.setBotView(d.contentLayout, new BotViewListener() {
                @Override // com.mycompany.app.view.MyDialogBottom.BotViewListener
                public void onViewCreated(View view) {
                    if (d.contentLayout == null) {
                        return;
                    }
                    d.show();
                }
            });
        });
    }

    /**
     * Blank input keeps the dialog open with a prompt to enter a name; input over 200 bytes keeps
     * it open with a too-long message. The limit counts bytes, not characters: on Android getBytes
     * uses UTF-8, so 70 characters of 3 bytes each make 210 bytes and are rejected.
     */
    public static void submit(final DialogPrintPage why) {
        if (why.context == null || why.nameEdit == null) {
            return;
        }
        String path = MainUtil.getEditText(why.nameEdit, true);
        if (TextUtils.isEmpty(path)) {
            MainUtil.showToast(why.context, R.string.input_name);
            return;
        }
        byte[] bytes = path.getBytes();
        if (bytes != null && bytes.length > 200) {
            MainUtil.showToast(why.context, R.string.long_name);
            return;
        }
        // The keyboard is hidden while nameEdit is still attached; dismiss releases it just after.
        MainUtil.hideKeyboard(why.context, why.nameEdit);
        if (why.listener != null) {
            why.listener.onPathChanged(path);
        }
        // The listener is called before dismiss, because dismiss nulls the listener.
        why.dismiss();
    }

    @Override // com.mycompany.app.view.MyDialogBottom
    public final void dismiss() {
        showing = false;
        if (context == null) return;
        if (contentLayout != null) {
            contentLayout.release();
            contentLayout = null;
        }
        if (iconImage != null) {
            iconImage.release();
            iconImage = null;
        }
        if (nameEdit != null) {
            nameEdit.release();
            nameEdit = null;
        }
        if (applyButton != null) {
            applyButton.release();
            applyButton = null;
        }
        context = null;
        listener = null;
        path = null;
        printName = null;
        titleText = null;
        nameLabel = null;
        super.dismiss();
    }
}
