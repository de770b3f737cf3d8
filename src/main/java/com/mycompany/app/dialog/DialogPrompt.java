/*
 * Answers a web page's JavaScript prompt with a bottom-sheet dialog holding the message, an edit
 * box preset to the default value, and an OK button. The constructor posts buildViews, which
 * builds the views, then posts a step that colors them, fills in the text, wires both Enter and OK
 * to submit, and shows the sheet. submit takes the JsPromptResult out of its field, confirms it
 * with the entered text and posts dismiss. Because the field is cleared first, the result is
 * answered once: dismiss cancels it only when the dialog closes without a submit.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsPromptResult;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineText;

public class DialogPrompt extends MyDialogBottom {

    public Context context;
    public MyDialogLinear contentLayout;
    
    public AppCompatTextView messageText;
    public MyEditText inputEdit;
    public MyLineText okButton;
    
    public String title;
    public String defaultValue;
    /**
     * Pending answer for the page; null once confirmed or cancelled.
     */
    public JsPromptResult result;

    public DialogPrompt(MainActivity activity, String title, String defaultValue, JsPromptResult result) {
        super(activity);
        this.context = getContext();
        this.title = title;
        this.defaultValue = defaultValue;
        this.result = result;
        // Without a handler nothing is built or shown.
        if (this.handler == null) return;
        this.handler.post(() -> {
            DialogPrompt.buildViews(DialogPrompt.this);
        });
    }

    public static void buildViews(DialogPrompt r) {
        if (r.context == null) return;
        Context c = r.context;
        MyDialogLinear mainLayout = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(c, LinearLayout.VERTICAL);

        // Zero height with weight 1 lets the scrolling body take the space above the OK button.
        ViewGroup bodyGroup = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newNestedScroll(c, null, View.OVER_SCROLL_NEVER);
        LinearLayout.LayoutParams LinearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        LinearParams.weight = 1.0f;
        mainLayout.addView(bodyGroup, LinearParams);

        LinearLayout layout = new LinearLayout(c);
        int pad = (int) MainUtil.dpToPx(c, 12.0f);
        layout.setPadding(MainApp.padding, MainApp.padding, MainApp.padding, pad);
        layout.setOrientation(LinearLayout.VERTICAL);
        bodyGroup.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AppCompatTextView messageText = new AppCompatTextView(c, null);
        messageText.setGravity(Gravity.CENTER);
        messageText.setLineSpacing(MainApp.lineSpacing, 1.0f);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        layout.addView(messageText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        MyEditText inputEdit = new MyEditText(c);
        com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setGravityLineDirection(inputEdit, Gravity.CENTER_VERTICAL, true, View.TEXT_DIRECTION_LTR);
        inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        // setTextCursorDrawable with a resource id exists only from API 29, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            inputEdit.setTextCursorDrawable(R.drawable.edit_cursor);
        }
        // Keeps the keyboard from switching to a full-screen extract editor in landscape.
        inputEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputEdit.setBackground(null);
        layout.addView(inputEdit, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);

        MyLineText lineText = new MyLineText(c);
        lineText.setGravity(Gravity.CENTER);
        lineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        lineText.setText(R.string.ok);
        lineText.setLinePad(MainApp.padding);
        lineText.setLineUp(true);
        mainLayout.addView(lineText, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);      
        // The fields are set together after the whole tree is built, for the posted step to use.
        r.contentLayout = mainLayout;
        r.messageText = messageText;
        r.inputEdit = inputEdit;
        r.okButton = lineText;
        if (r.handler == null) return;
        r.handler.post(() -> {
            // Skips styling and showing if the dialog was dismissed before this step ran.
            if (r.contentLayout == null || r.context == null) {
                return;
            }
            if (MainApp.isDarkMode) {
                r.messageText.setTextColor(-328966);
                r.inputEdit.setTextColor(-328966);
                r.okButton.setBackgroundResource(R.drawable.selector_normal_dark);
                r.okButton.setTextColor(-328966);
            } else {
                r.messageText.setTextColor(Color.BLACK);
                r.inputEdit.setTextColor(Color.BLACK);
                r.okButton.setBackgroundResource(R.drawable.selector_normal);
                r.okButton.setTextColor(-14784824);
            }
            // An empty title leaves the message blank, and an empty default leaves the box empty.
            if (!TextUtils.isEmpty(r.title)) {
                r.messageText.setText(r.title);
            }
            if (!TextUtils.isEmpty(r.defaultValue)) {
                r.inputEdit.setText(r.defaultValue);
            }
            r.inputEdit.setSelectAllOnFocus(true);
            // Every editor action submits, whatever its id, and is reported as handled.
            r.inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override // android.widget.TextView.OnEditorActionListener
                public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                    submit(r);
                    return true;
                }
            });

            r.okButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    submit(r);
                }
            });
            // show happens only after the sheet's view is created, and only if the dialog is still
            // live.
            r.setBotView(r.contentLayout, new MyDialogBottom.BotViewListener() {
                @Override // com.mycompany.app.view.MyDialogBottom.BotViewListener
                public void onViewCreated(View view) {
                    if (r.contentLayout == null) {
                        return;
                    }
                    r.show();
                }
            });
        });
    }

    /**
     * The result is cleared before confirming, so a second submit from Enter and OK together
     * returns at once, and the later dismiss does not cancel an answered prompt.
     */
    public static void submit(final DialogPrompt r) {
        JsPromptResult myconfirm = r.result;
        r.result = null;
        if (myconfirm == null) return;
        // The text goes through MainUtil.trimText; if that gives null or an empty string, "" is
        // confirmed, so an empty answer still counts as OK rather than cancel.
        String doDefault = MainUtil.trimText(MainUtil.getEditText(r.inputEdit, false));
        if (TextUtils.isEmpty(doDefault)) {
            myconfirm.confirm("");
        } else {
            myconfirm.confirm(doDefault);
        }
        if (r.handler == null) return;
        // dismiss is posted so it runs after the current click or editor event completes.
        r.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                r.dismiss();
            }
        });
    }

    @Override // com.mycompany.app.view.MyDialogBottom
    public final void dismiss() {
        showing = false;
        if (context == null) return;
        if (result != null) {
            result.cancel();
            result = null;
        }
        if (contentLayout != null) {
            contentLayout.release();
            contentLayout = null;
        }
        if (inputEdit != null) {
            inputEdit.release();
            inputEdit = null;
        }
        if (okButton != null) {
            okButton.release();
            okButton = null;
        }
        context = null;
        messageText = null;
        title = null;
        defaultValue = null;
        super.dismiss();
    }
}
