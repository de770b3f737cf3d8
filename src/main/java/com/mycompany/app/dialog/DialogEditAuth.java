/*
 * Shows a bottom-sheet dialog that collects a user name and password for a WebView HTTP
 * authentication request and answers its HttpAuthHandler. The constructor posts the view building
 * to the inherited handler, and a second posted step sets colors and listeners, then passes the
 * layout to setBotView, whose callback calls show. The apply view and the editor action of either
 * field all post submit, which checks both fields, calls proceed and then dismiss. Because dismiss
 * cancels any handler still held, closing the dialog without a valid submit cancels the request.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.HttpAuthHandler;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineText;

public class DialogEditAuth extends MyDialogBottom {

    private Context context;
    private MyDialogLinear mainLayout;
    private AppCompatTextView nameTitle;
    private MyEditText nameEdit;
    private AppCompatTextView passTitle;
    private MyEditText passEdit;
    private MyButtonCheck passCheck;
    private MyLineText applyView;
    /**
     * Held until proceed or cancel is called, then set to null, so the request is answered once at
     * most.
     */
    private HttpAuthHandler authHandler;
    /**
     * Set before submit is posted and cleared after it runs, so taps or editor actions arriving
     * while a submit is queued are ignored.
     */
    private boolean isApplying;

    public DialogEditAuth(Activity activity, HttpAuthHandler httpAuthHandler) {
        super(activity);
        context = getContext();
        authHandler = httpAuthHandler;

        // With no handler nothing is built, and this constructor never reaches show.
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (context == null) {
                return;
            }
            mainLayout = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
            NestedScrollView nestedScrollView = LayoutSteps.newNestedScroll(context, null, View.OVER_SCROLL_NEVER);
            // A height of 0 with weight 1 lets the scroll area take only the space left after the
            // apply view, which keeps its fixed height at the bottom of mainLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0);
            params.weight = 1;
            ViewGroup linearLayout = LayoutSteps.addAndNewLinear(mainLayout, nestedScrollView, params, context, LinearLayout.VERTICAL);
            nestedScrollView.addView(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Each row is taller than the edit field so the title sits at the top and the field,
            // aligned to the bottom, sits below it.
            int itemHeight = (int) MainUtil.dpToPx(context, 88.0f);
            int backPadding = (int) MainUtil.dpToPx(context, 12.0f);

            MyLineFrame itemName = new MyLineFrame(context);
            itemName.setPadding(MainApp.PAD_SIDE, backPadding, MainApp.PAD_SIDE, backPadding);
            itemName.setLinePad(MainApp.PAD_SIDE);
            linearLayout.addView(itemName, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);

            nameTitle = LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            nameTitle.setText(R.string.name);
            itemName.addView(nameTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            nameEdit = new MyEditText(context);
            LayoutSteps.setGravityLineDirection(nameEdit, Gravity.CENTER_VERTICAL, true, View.TEXT_DIRECTION_LTR);
            nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                nameEdit.setTextCursorDrawable(R.drawable.edit_cursor);
            }
            nameEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            nameEdit.setBackground(null);
            FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
            nameParams.gravity = Gravity.BOTTOM | Gravity.START;
            itemName.addView(nameEdit, nameParams);

            FrameLayout itemPassword = new FrameLayout(context);
            itemPassword.setPaddingRelative(MainApp.PAD_SIDE, backPadding, MainApp.endPadding, backPadding);
            linearLayout.addView(itemPassword, ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);

            passTitle = LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            passTitle.setText(R.string.password);
            itemPassword.addView(passTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            passEdit = new MyEditText(context);
            LayoutSteps.setGravityLineDirection(passEdit, Gravity.CENTER_VERTICAL, true, View.TEXT_DIRECTION_LTR);
            passEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                passEdit.setTextCursorDrawable(R.drawable.edit_cursor);
            }
            passEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            passEdit.setBackground(null);
            FrameLayout.LayoutParams passParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
            passParams.gravity = Gravity.BOTTOM | Gravity.START;
            // Leaves room at the end for passCheck, which is an itemHeight square aligned to the
            // bottom end of the same frame.
            passParams.setMarginEnd(MainApp.iconMargin);
            itemPassword.addView(passEdit, passParams);

            passCheck = new MyButtonCheck(context);
            FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(
                    MainApp.itemHeight, MainApp.itemHeight);
            checkParams.gravity = Gravity.BOTTOM | Gravity.END;
            checkParams.setMarginStart(MainApp.PAD_SIDE);
            itemPassword.addView(passCheck, checkParams);

            applyView = LayoutSteps.createLineText(context, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16);
            applyView.setText(R.string.apply);
            applyView.setLinePad(MainApp.PAD_SIDE);
            mainLayout.addView(applyView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);

            if (handler == null) {
                return;
            }
            // Runs as a later message, after the views above exist; dismiss may have run in
            // between, which is why mainLayout and context are checked again.
            handler.post(() -> {
                if (mainLayout == null || context == null) {
                    return;
                }
                if (MainApp.isDarkMode) {
                    nameTitle.setTextColor(-4079167);
                    nameEdit.setTextColor(-328966);
                    passTitle.setTextColor(-4079167);
                    passEdit.setTextColor(-328966);
                    passCheck.setImageRes(R.drawable.outline_visibility_off_dark_24, R.drawable.outline_visibility_dark_24);
                    applyView.setBackgroundResource(R.drawable.selector_normal_dark);
                    applyView.setTextColor(-328966);
                    passCheck.setBgPreColor(-12632257);
                } else {
                    nameTitle.setTextColor(-10395295);
                    nameEdit.setTextColor(Color.BLACK);
                    passTitle.setTextColor(-10395295);
                    passEdit.setTextColor(Color.BLACK);
                    passCheck.setImageRes(R.drawable.outline_visibility_off_black_24, R.drawable.outline_visibility_black_24);
                    applyView.setBackgroundResource(R.drawable.selector_normal);
                    applyView.setTextColor(-14784824);
                    passCheck.setBgPreColor(-2039584);
                }
                // The name underline starts highlighted and the password one dimmed; the two focus
                // listeners below swap these same two colors to follow focus.
                nameEdit.setElineColor(-14784824);
                passEdit.setElineColor(-2434342);
                nameEdit.setSelectAllOnFocus(true);
                nameEdit.setOnFocusChangeListener((v, hasFocus) -> {
                    if (!hasFocus || nameEdit == null) {
                        return;
                    }
                    nameEdit.setElineColor(-14784824);
                    passEdit.setElineColor(-2434342);
                });
                // Any action id triggers a submit, and returning true marks the action as handled
                // even when the call is ignored.
                nameEdit.setOnEditorActionListener((v, actionId, event) -> {
                    if (nameEdit == null || isApplying) {
                        return true;
                    }
                    isApplying = true;
                    // Posting defers submit until the current event finishes; isApplying is
                    // cleared even when validation fails, so the user can correct a field and try
                    // again.
                    nameEdit.post(() -> {
                        submit();
                        isApplying = false;
                    });
                    return true;
                });
                passEdit.setSelectAllOnFocus(true);
                passEdit.setOnFocusChangeListener((v, hasFocus) -> {
                    if (!hasFocus || nameEdit == null) {
                        return;
                    }
                    nameEdit.setElineColor(-2434342);
                    passEdit.setElineColor(-14784824);
                });
                passEdit.setOnEditorActionListener((v, actionId, event) -> {
                    if (passEdit == null || isApplying) {
                        return true;
                    }
                    isApplying = true;
                    passEdit.post(() -> {
                        submit();
                        isApplying = false;
                    });
                    return true;
                });
                // The password field starts masked, both in its input type and its transformation.
                passEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Toggles between hidden and visible password text
                passCheck.setOnClickListener(v -> {
                    if (passCheck == null) {
                        return;
                    }
                    // A checked passCheck means the text is visible, so a click while checked
                    // masks it again and a click while unchecked reveals it.
                    if (passCheck.checked) {
                        passCheck.setCheck(false, true);
                        passEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        passEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passCheck.setCheck(true, true);
                        passEdit.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        passEdit.setTransformationMethod(null);
                    }
                    // After the input type and transformation change, the cursor is put back at
                    // the end of the current text; an empty field needs no selection.
                    String nameStr = MainUtil.getEditText(passEdit, false);
                    if (!TextUtils.isEmpty(nameStr)) {
                        passEdit.setSelection(nameStr.length());
                    }
                });
                // Same guarded, posted submit as the editor actions, so the apply view and the
                // keyboard go through one path.
                applyView.setOnClickListener(v -> {
                    if (applyView == null || isApplying) {
                        return;
                    }
                    isApplying = true;
                    applyView.post(() -> {
                        submit();
                        isApplying = false;
                    });
                });

                // The callback shows the dialog only if mainLayout still exists, that is, if
                // dismiss has not run before the bottom view was set.
                setBotView(mainLayout, view -> {
                    if (mainLayout == null) {
                        return;
                    }
                    show();
                });
            });
        });
    }

    /**
     * Validates in order and stops at the first empty field: with name "a" and an empty password,
     * passEdit gets focus, the input_password toast shows, the handler is untouched and the dialog
     * stays open.
     */
    private void submit() {
        if (nameEdit == null) {
            return;
        }
        String nameStr = MainUtil.getEditText(nameEdit, true);
        // An empty name is reported before the password is read, so only one toast shows per
        // attempt.
        if (TextUtils.isEmpty(nameStr)) {
            MainUtil.focusEdit(nameEdit);
            MainUtil.showToast(context, R.string.input_name);
            return;
        }
        String passStr = MainUtil.getEditText(passEdit, true);
        if (TextUtils.isEmpty(passStr)) {
            MainUtil.focusEdit(passEdit);
            MainUtil.showToast(context, R.string.input_password);
            return;
        }
        // The handler is set to null right after proceed, so the dismiss call below does not also
        // cancel an answered request.
        if (authHandler != null) {
            authHandler.proceed(nameStr, passStr);
            authHandler = null;
        }
        dismiss();
    }

    /**
     * Clears showing first, answers any unanswered request with cancel, releases the custom views
     * and sets every view field to null so queued lambdas find nulls and return, then calls
     * super.dismiss last.
     */
    @Override
    public final void dismiss() {
        showing = false;
        // Context is null only after an earlier dismiss or when getContext returned null; a repeat
        // call stops here and does not reach super.dismiss again.
        if (context == null) {
            return;
        }
        // Cancels the request if no credentials were submitted
        if (authHandler != null) {
            // Reached when the dialog closes without a successful submit, so the WebView request
            // is not left waiting.
            authHandler.cancel();
            authHandler = null;
        }
        if (mainLayout != null) {
            mainLayout.release();
            mainLayout = null;
        }
        if (nameEdit != null) {
            nameEdit.release();
            nameEdit = null;
        }
        if (passEdit != null) {
            passEdit.release();
            passEdit = null;
        }
        if (passCheck != null) {
            passCheck.release();
            passCheck = null;
        }
        if (applyView != null) {
            applyView.release();
            applyView = null;
        }
        // With context null, later dismiss calls and any still-posted layout step return early.
        context = null;
        nameTitle = null;
        passTitle = null;
        super.dismiss();
    }
}
