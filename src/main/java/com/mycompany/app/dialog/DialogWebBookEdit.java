/*
 * Edits a saved bookmark in a bottom sheet. The constructor only stores the row item, the starting
 * address and title and the listener, then posts buildLayout so the views are built after
 * construction. buildLayout makes two single-line edits and a save button, and the sheet is shown
 * from the callback given to setBotView. save reads the trimmed edits, writes them with the
 * current time through DbBookWeb.updateItem keyed by the item's id, tells the listener and
 * dismisses, and dismiss then drops the view references.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditPure;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundFrame;

/**
 * Edits one bookmark row of DbBookWeb_table: its title and address. Save writes both (an empty
 * title or address is refused with a toast) and reports the row's id, folder and title to the
 * listener; the dialog then closes.
 */
public class DialogWebBookEdit extends MyDialogBottom {

    public interface BookEditListener {
        // 아이콘 (없으면 null)
        android.graphics.Bitmap getIcon();

        void onResult(long id, String folder, String title);
    }

    public Context context = getContext();
    public BookEditListener listener;
    public MainItem.ChildItem item;
    public String initialUrl;
    public String initialTitle;
    public MyDialogLinear layout;
    public MyEditPure titleEdit;
    public MyEditPure urlEdit;
    public MyLineText saveButton;

    public DialogWebBookEdit(Activity activity, MainItem.ChildItem item, String url, String title,
                             BookEditListener listener) {
        super(activity);
        this.item = item;
        this.initialUrl = url;
        this.initialTitle = title;
        this.listener = listener;
        // Without a handler nothing is posted, so the layout is never built and the sheet never
        // shows.
        if (handler == null) {
            return;
        }
        handler.post(this::buildLayout);
    }

    public final void buildLayout() {
        // context is taken from getContext() when the fields are set up; the check guards the
        // posted call.
        if (context == null) {
            return;
        }
        // The dark flag is read once, so every view built here takes the same theme even if the
        // mode changes later.
        boolean dark = MainApp.isDarkMode;
        layout = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
        // viewPad, 12 dp in pixels, is both the bottom padding of the input block and the top
        // margin of each edit frame, so the gap above each field equals the gap below the last
        // one.
        int viewPad = (int) MainUtil.dpToPx(context, 12);
        LinearLayout inputView = new LinearLayout(context);
        inputView.setPadding(MainApp.sidePadding, 0, MainApp.sidePadding, viewPad);
        inputView.setOrientation(LinearLayout.VERTICAL);
        layout.addView(inputView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleEdit = addEdit(inputView, viewPad, R.string.title, initialTitle, dark);
        urlEdit = addEdit(inputView, viewPad, R.string.url, initialUrl, dark);

        saveButton = new MyLineText(context);
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        saveButton.setText(R.string.save);
        saveButton.setLinePad(MainApp.sidePadding);
        saveButton.setBackgroundResource(dark ? R.drawable.selector_normal_dark : R.drawable.selector_normal);
        saveButton.setTextColor(dark ? -328966 : -14784824);
        layout.addView(saveButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        saveButton.setOnClickListener(v -> save());

        // Showing waits for this callback; if dismiss has already cleared layout, it does nothing
        // and the sheet stays hidden.
        setBotView(layout, view -> {
            if (layout == null) {
                return;
            }
            show();
        });
    }

    /**
     * Each edit sits in its own rounded frame added to parent in call order, so the title field
     * lies above the address field; the edit is returned so save can read it.
     */
    public final MyEditPure addEdit(LinearLayout parent, int viewPad, int hintId, String text, boolean dark) {
        MyRoundFrame frame = new MyRoundFrame(context);
        frame.setBgColor(dark ? -13816531 : -460552);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = viewPad;
        parent.addView(frame, params);
        MyEditPure edit = new MyEditPure(context);
        edit.setPadding(MainApp.sidePadding, MainApp.editPad, MainApp.sidePadding, MainApp.editPad);
        edit.setSingleLine(true);
        edit.setTextDirection(View.TEXT_DIRECTION_LTR);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        edit.setTextColor(dark ? -328966 : Color.BLACK);
        edit.setHint(hintId);
        edit.setHintTextColor(-8289919);
        edit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        edit.setBackground(null);
        // A null or empty starting text leaves the field blank with its hint showing.
        if (!TextUtils.isEmpty(text)) {
            edit.setText(text);
        }
        frame.addView(edit, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return edit;
    }

    // 저장: 제목과 주소를 바꾼다
    public final void save() {
        // After dismiss these fields are null, so a late click does nothing.
        if (titleEdit == null || urlEdit == null || item == null) {
            return;
        }
        // Trimming means a title of only spaces counts as empty and is refused; the title is
        // checked first, so with both fields empty only its toast shows.
        String title = titleEdit.getText() == null ? null : titleEdit.getText().toString().trim();
        String url = urlEdit.getText() == null ? null : urlEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            MainUtil.showToast(context, R.string.input_name);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            MainUtil.showToast(context, R.string.input_url);
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("_title", title);
        cv.put("_path", url);
        // _time is set to now on every save, even when neither field changed.
        cv.put("_time", System.currentTimeMillis());
        DbBookWeb.updateItem(context, item.id, cv);
        if (listener != null) {
            // The listener gets the trimmed title as saved, not the one the dialog opened with,
            // plus the folder from the item.
            listener.onResult(item.id, item.dir, title);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, then the views are cleared; item, listener and context are
        // kept.
        super.dismiss();
        layout = null;
        titleEdit = null;
        urlEdit = null;
        saveButton = null;
    }
}
