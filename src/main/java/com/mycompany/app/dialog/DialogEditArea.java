/*
 * Shows a bottom sheet with the picked area's host and its CSS selector, then turns the applied
 * selector into an element rule and a hiding script for the listener. The constructor stores the
 * inputs and posts the view building to handler, so the views exist only after that runnable runs.
 * applyArea reads the edit box. dismiss clears every view and the context, which makes later calls
 * of applyArea and the posted runnable return at once. The static getSelector and getHideScript do
 * the string work and need no dialog instance.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditPure;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundFrame;

/**
 * Bottom dialog of a picked page area (the area mode's edit button). text is what the page's area
 * script returned: the CSS selector of the picked element, then its id, class and tag, each after
 * "!@!". The selector shows for editing (locked: as picked, not edited); apply hands the listener
 * the host, the selector as the element rule of the host, and the script that hides its elements
 * on the shown page. An empty selector stays in the dialog.
 */
public class DialogEditArea extends MyDialogBottom {

    /**
     * Receives the page host, the rule as typed in the box, and the script built from that rule by
     * getHideScript.
     */
    public interface EditAreaListener {
        void onApply(String host, String rule, String script);
    }

    // The separator of the selector and the element's id, class and tag in the area result
    public static final String SPLIT = "!@!";

    /**
     * Cleared by dismiss; a null context marks the dialog as already closed.
     */
    public Context context;
    public EditAreaListener listener;
    public String pageUrl;
    /**
     * Falls back to the host parsed from pageUrl when the caller passes an empty host.
     */
    public String pageHost;
    /**
     * Holds only the selector part of the area result, and is null when the text was empty.
     */
    public String selector;
    /**
     * When true, the edit box is disabled, so apply hands on the selector as picked.
     */
    public boolean locked;

    public MyDialogLinear bodyLayout;
    public AppCompatTextView hostView;
    public MyRoundFrame editFrame;
    public MyEditPure editText;
    public MyLineText applyButton;

    public DialogEditArea(Activity activity, String url, String host, String text, boolean locked, EditAreaListener listener) {
        super(activity);
        context = getContext();
        this.listener = listener;
        pageUrl = url;
        pageHost = TextUtils.isEmpty(host) ? MainUtil.getHost(url) : host;
        selector = getSelector(text);
        this.locked = locked;

        // Without a handler nothing is built and the dialog never shows.
        if (handler == null) {
            return;
        }
        // Building is deferred to the handler; the context check inside catches a dismiss that ran
        // before this runnable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                MyDialogLinear linearView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

                AppCompatTextView host = new AppCompatTextView(context);
                host.setGravity(Gravity.CENTER_VERTICAL);
                host.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                host.setSingleLine(true);
                host.setPadding(MainApp.PADDING_LARGE, 0, MainApp.PADDING_LARGE, 0);
                host.setText(pageHost);
                linearView.addView(host, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);

                int padding = (int) MainUtil.dpToPx(context, 12.0f);
                MyRoundFrame frame = new MyRoundFrame(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = padding;
                params.setMarginStart(MainApp.PADDING_LARGE);
                params.setMarginEnd(MainApp.PADDING_LARGE);
                linearView.addView(frame, params);

                MyEditPure edit = new MyEditPure(context);
                edit.setPadding(MainApp.PADDING_LARGE, MainApp.padSmall, MainApp.PADDING_LARGE, MainApp.padSmall);
                edit.setGravity(Gravity.START | Gravity.TOP);
                edit.setMinLines(3);
                edit.setTextDirection(View.TEXT_DIRECTION_LTR);
                edit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    edit.setTextCursorDrawable(R.drawable.edit_cursor);
                }
                edit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                edit.setBackground(null);
                edit.setText(selector);
                edit.setEnabled(!DialogEditArea.this.locked);
                frame.addView(edit, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                MyLineText apply = new MyLineText(context);
                apply.setGravity(Gravity.CENTER);
                apply.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                apply.setText(R.string.block_area);
                apply.setLinePad(MainApp.PADDING_LARGE);
                apply.setLineUp(true);
                linearView.addView(apply, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);

                if (MainApp.isDarkMode) {
                    host.setTextColor(-328966);
                    frame.setBgColor(-13816531);
                    edit.setTextColor(-328966);
                    apply.setBackgroundResource(R.drawable.selector_normal_dark);
                    apply.setTextColor(-328966);
                } else {
                    host.setTextColor(Color.BLACK);
                    frame.setBgColor(-460552);
                    edit.setTextColor(Color.BLACK);
                    apply.setBackgroundResource(R.drawable.selector_normal);
                    apply.setTextColor(-14784824);
                }
                // The fields are set only here, so until this runnable has run, applyArea sees a
                // null editText and does nothing.
                bodyLayout = linearView;
                hostView = host;
                editFrame = frame;
                editText = edit;
                applyButton = apply;
                applyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyArea();
                    }
                });
                // Shows the sheet only if dismiss has not cleared bodyLayout in the meantime.
                setBotView(bodyLayout, new BotViewListener() {
                    @Override
                    public void onViewCreated(View view) {
                        if (bodyLayout == null) {
                            return;
                        }
                        show();
                    }
                });
            }
        });
    }

    /**
     * The selector of an area result (the part before the first "!@!").
     */
    public static String getSelector(String text) {
        // Example: "div.ad > img!@!top!@!ad!@!IMG" gives "div.ad > img". Text with no separator is
        // taken whole and trimmed.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        int index = text.indexOf(SPLIT);
        return (index < 0 ? text : text.substring(0, index)).trim();
    }

    /**
     * The script that hides the elements of selector on the shown page.
     */
    public static String getHideScript(String selector) {
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of
        // each quote is not doubled again; a[title='x'] becomes a[title=\'x\'] inside the
        // single-quoted JavaScript string. An error thrown by querySelectorAll, such as for an
        // invalid selector, is swallowed by the script's catch.
        String value = selector.replace("\\", "\\\\").replace("'", "\\'");
        return "(function(){try{var eles=document.querySelectorAll('" + value
                + "');for(var i=0;i<eles.length;i++){eles[i].style.display='none';}}catch(e){}})();";
    }

    /**
     * Hands the edited selector to the listener and closes; an empty one stays with a toast.
     */
    public final void applyArea() {
        if (editText == null || context == null) {
            return;
        }
        // An empty box keeps the dialog open and puts the focus back on it.
        String rule = MainUtil.getEditText(editText, true);
        if (TextUtils.isEmpty(rule)) {
            MainUtil.focusEdit(editText);
            MainUtil.showToast(context, R.string.empty);
            return;
        }
        if (listener != null) {
            // The rule handed on is the text of the edit box, which can differ from selector when
            // the box was unlocked.
            listener.onApply(pageHost, rule, getHideScript(rule));
        }
        dismiss();
    }

    @Override
    public final void dismiss() {
        // showing is reset before the context check, so a second call still marks the dialog
        // hidden but skips the rest, including super.dismiss.
        showing = false;
        if (context == null) {
            return;
        }
        if (bodyLayout != null) {
            // The layout is released before the references to its children are dropped.
            bodyLayout.release();
            bodyLayout = null;
        }
        hostView = null;
        editFrame = null;
        editText = null;
        applyButton = null;
        context = null;
        listener = null;
        super.dismiss();
    }
}
