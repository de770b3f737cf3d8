/*
 * Edits user-script source in a bottom sheet and stores it through Script.parse and
 * DbBookScript.updateScript. The constructor posts the view building to handler; for an existing
 * item, the box is prefilled with a metadata block that getHeader builds from the stored fields.
 * saveScript parses the text with the app locale, writes the row, refreshes the in-memory script
 * list when it is loaded, and reports the row to the listener before closing. applyTheme and
 * updateLayout restyle and resize the built views. dismiss releases them and clears every
 * reference, so later calls return early.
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
import android.widget.LinearLayout;

import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookScript;
import com.mycompany.app.db.book.DbBookScript;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.script.Script;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditPure;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundFrame;

import java.util.Locale;

/**
 * Bottom-sheet dialog that adds a user script (item null) or edits one of the script list. The
 * text is read as a user script: its metadata block names it, and it is stored over the row of
 * the item, or of the same name and namespace, as the update dialog stores a downloaded script.
 * The listener gets the stored row's id.
 */
public class DialogEditScript extends MyDialogBottom {

    public MainActivity activity;
    public Context context;
    /**
     * Null when adding a script; otherwise the row that the text is stored over.
     */
    public MainItem.ChildItem item;
    /**
     * Receives the stored row's id, url and name.
     */
    public DialogEditUrl.EditUrlListener listener;
    // The theme the views were coloured for; MainListView colours them again when it changes
    public boolean nightMode;

    public MyDialogLinear bodyLayout;
    public MyRoundFrame editFrame;
    public MyEditPure editText;
    public MyLineText applyButton;

    public DialogEditScript(MainActivity activity, MainItem.ChildItem item, DialogEditUrl.EditUrlListener listener) {
        super(activity);
        this.activity = activity;
        context = getContext();
        this.item = item;
        this.listener = listener;
        nightMode = MainApp.isDarkMode;

        // Without a handler no views are built and the dialog never shows.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // dismiss may have cleared context before this posted runnable ran.
                if (context == null) {
                    return;
                }
                MyDialogLinear linearView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

                int padding = (int) MainUtil.dpToPx(context, 12.0f);
                MyRoundFrame frame = new MyRoundFrame(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = padding;
                params.bottomMargin = padding;
                params.setMarginStart(MainApp.PADDING_LARGE);
                params.setMarginEnd(MainApp.PADDING_LARGE);
                linearView.addView(frame, params);

                MyEditPure edit = new MyEditPure(context);
                edit.setPadding(MainApp.PADDING_LARGE, MainApp.padSmall, MainApp.PADDING_LARGE, MainApp.padSmall);
                edit.setGravity(Gravity.START | Gravity.TOP);
                edit.setMinLines(5);
                edit.setTextDirection(View.TEXT_DIRECTION_LTR);
                edit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    edit.setTextCursorDrawable(R.drawable.edit_cursor);
                }
                edit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                edit.setBackground(null);
                frame.addView(edit, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                MyLineText apply = new MyLineText(context);
                apply.setGravity(Gravity.CENTER);
                apply.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                apply.setText(R.string.apply);
                apply.setLinePad(MainApp.PADDING_LARGE);
                apply.setLineUp(true);
                linearView.addView(apply, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);

                bodyLayout = linearView;
                editFrame = frame;
                editText = edit;
                applyButton = apply;
                // Runs after all four view fields are set, since applyTheme stops when bodyLayout
                // is null.
                applyTheme();

                // An edited script starts from its metadata block
                if (DialogEditScript.this.item != null) {
                    String header = getHeader(DialogEditScript.this.item);
                    editText.setText(header);
                    // The cursor goes after the block, so typing starts below it.
                    editText.setSelection(header.length());
                }
                applyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveScript();
                    }
                });
                setBotView(bodyLayout, new BotViewListener() {
                    @Override
                    public void onViewCreated(View view) {
                        // Shows the sheet only when dismiss has not already cleared the layout.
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
     * The metadata block of a stored script, as a user script starts.
     */
    public static String getHeader(MainItem.ChildItem item) {
        // Example: name "Dark", namespace "ns", version "v1.2" and no description or url give a
        // block with @name Dark, @namespace ns and @version 1.2 between the opening and closing
        // markers.
        StringBuilder builder = new StringBuilder("// ==UserScript==\n");
        builder.append("// @name ").append(item.name).append('\n');
        builder.append("// @namespace ").append(item.namespace).append('\n');
        if (!TextUtils.isEmpty(item.version)) {
            // The list shows the version as "v1.0"
            builder.append("// @version ").append(item.version.startsWith("v") ? item.version.substring(1) : item.version).append('\n');
        }
        if (!TextUtils.isEmpty(item.description)) {
            builder.append("// @description ").append(item.description).append('\n');
        }
        if (!TextUtils.isEmpty(item.url)) {
            builder.append("// @downloadURL ").append(item.url).append('\n');
        }
        builder.append("// ==/UserScript==\n");
        return builder.toString();
    }

    /**
     * Reads the text as a user script and stores it; a text without a metadata block, name or
     * namespace stays in the dialog with the reason shown.
     */
    public final void saveScript() {
        if (context == null || editText == null) {
            return;
        }
        String content = MainUtil.getEditText(editText, false);
        if (TextUtils.isEmpty(content)) {
            MainUtil.focusEdit(editText);
            MainUtil.showToast(context, R.string.empty);
            return;
        }
        // The locale gives a language and a language-country tag, both passed to the parser and
        // the store. English in the US gives "en" and "en-us"; a locale with no country leaves the
        // tag null, and one with no language leaves both null.
        Locale locale = MainApp.getLocale();
        String language = null;
        String localeTag = null;
        if (locale != null && !TextUtils.isEmpty(locale.getLanguage())) {
            // Lower-casing with Locale.US keeps the result independent of the device's own case
            // rules.
            language = locale.getLanguage().toLowerCase(Locale.US);
            if (!TextUtils.isEmpty(locale.getCountry())) {
                localeTag = language + "-" + locale.getCountry().toLowerCase(Locale.US);
            }
        }
        String url = item != null ? item.url : null;
        // The item's url, if any, goes to the parser together with the text.
        Script script = Script.parse(context, url, null, content, language, localeTag, true);
        // The parser reports a failure reason in a static field; it is read and cleared at once,
        // so a later save does not show a stale reason.
        String error = Script.lastError;
        Script.lastError = null;
        MainItem.ChildItem saved = null;
        // A script without a namespace is not stored and falls through to the failure toast.
        if (script != null && !TextUtils.isEmpty(script.namespace)) {
            saved = DbBookScript.updateScript(context, script, item, language, localeTag);
        }
        // A failed parse or store keeps the dialog open. The parser's reason is shown when there
        // is one, and a generic install failure otherwise.
        if (saved == null) {
            MainUtil.focusEdit(editText);
            if (!TextUtils.isEmpty(error)) {
                MainUtil.showToast(context, error);
            } else {
                MainUtil.showToast(context, R.string.install_fail);
            }
            return;
        }
        DataBookList book = DataBookScript.getInstance(context);
        // The cached list is updated only when it already holds items; an empty or unloaded list
        // is left alone.
        if (book.items != null && book.items.size() > 0) {
            book.putItem(saved);
        }
        if (listener != null) {
            listener.onResult(saved.id, saved.url, saved.name);
        }
        dismiss();
    }

    /**
     * Colours the views for the app's theme.
     */
    public final void applyTheme() {
        // Before the views are built, or after dismiss, there is nothing to colour.
        if (bodyLayout == null) {
            return;
        }
        if (MainApp.isDarkMode) {
            editFrame.setBgColor(-13816531);
            editText.setTextColor(-328966);
            applyButton.setBackgroundResource(R.drawable.selector_normal_dark);
            applyButton.setTextColor(-328966);
        } else {
            editFrame.setBgColor(-460552);
            editText.setTextColor(Color.BLACK);
            applyButton.setBackgroundResource(R.drawable.selector_normal);
            applyButton.setTextColor(-14784824);
        }
    }

    /**
     * The screen changed: the edit box keeps at most half the screen's height.
     */
    public final void updateLayout() {
        if (editText == null || context == null) {
            return;
        }
        // Example: a screen 2400 px high caps the box at 1200 px, so a long script scrolls inside
        // it.
        editText.setMaxHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
    }

    @Override
    public final void dismiss() {
        // showing is cleared first; a second call then stops at the null context without calling
        // super.dismiss again.
        showing = false;
        if (context == null) {
            return;
        }
        if (bodyLayout != null) {
            bodyLayout.release();
            bodyLayout = null;
        }
        editFrame = null;
        editText = null;
        applyButton = null;
        activity = null;
        context = null;
        item = null;
        listener = null;
        super.dismiss();
    }
}
