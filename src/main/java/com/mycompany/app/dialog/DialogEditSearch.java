/*
 * Collects a search engine's name and address in a bottom sheet and writes them to DbBookSearch's
 * table. The constructor stores the values and posts initViews. initViews builds a label and an
 * edit box for each field with addRow, prefills them and shows the sheet. apply runs from the
 * button or from the address box's editor action. It checks both fields, updates or inserts the
 * row on a background task, and reports the id, address and name to the listener on the UI thread.
 * mBusy lets only one write run at a time.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookSearch;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineText;

/**
 * Bottom-sheet dialog that adds or edits a search engine of the search list (DbBookSearch): its
 * name and its address, where %s stands for the words searched. An item id of 0 adds a new engine
 * with the given colour. Apply stores it and hands the id, address and name to the listener.
 */
public class DialogEditSearch extends MyDialogBottom {

    public Context mContext;
    /**
     * A positive id updates that row; 0 or below inserts a new one.
     */
    public long mItemId;
    public String mName;
    public String mUrl;
    /**
     * Used only on insert; an update leaves the stored colour as it is.
     */
    public int mColor;
    public DialogEditUrl.EditUrlListener mListener;

    public MyDialogLinear mDialogLayout;
    public AppCompatTextView mNameTitle;
    public MyEditText mNameEdit;
    public AppCompatTextView mUrlTitle;
    public MyEditText mUrlEdit;
    public MyLineText mApplyButton;
    /**
     * True from the start of a write until its UI callback, so repeated taps do nothing.
     */
    public boolean mBusy;

    public DialogEditSearch(Activity activity, long itemId, String name, String url, int color,
                            DialogEditUrl.EditUrlListener listener) {
        super(activity);
        mContext = getContext();
        mItemId = itemId;
        mName = name;
        mUrl = url;
        mColor = color;
        mListener = listener;
        if (this.handler == null) {
            return;
        }
        // Building is deferred to the handler; with no handler the dialog never shows.
        this.handler.post(() -> initViews(this));
    }

    /**
     * Returns the edit box and hands the label back through title[0], since a method has one
     * return value; the caller reads title[0] right after each call.
     */
    private static MyEditText addRow(Context context, MyDialogLinear layout, int titleId,
                                 AppCompatTextView[] title) {
        AppCompatTextView label = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        label.setText(titleId);
        label.setPaddingRelative(MainApp.itemPad, (int) MainUtil.dpToPx(context, 12.0f), MainApp.itemPad, 0);
        label.setTextColor(MainApp.isDarkMode ? -4079167 : -10395295);
        layout.addView(label, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title[0] = label;

        MyEditText edit = new MyEditText(context);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            edit.setTextCursorDrawable(R.drawable.edit_cursor);
        }
        edit.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
        edit.setSingleLine(true);
        edit.setBackground(null);
        edit.setPaddingRelative(MainApp.itemPad, 0, MainApp.itemPad, 0);
        edit.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
        // Focusing the box selects its text, so a prefilled value is replaced in one go.
        edit.setSelectAllOnFocus(true);
        layout.addView(edit, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
        return edit;
    }

    /**
     * Builds the two fields and the apply button, fills them with the engine edited and shows the
     * dialog.
     */
    public static void initViews(DialogEditSearch dialog) {
        Context context = dialog.mContext;
        if (context == null) {
            return;
        }
        MyDialogLinear dialogLayout = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
        AppCompatTextView[] title = new AppCompatTextView[1];
        dialog.mNameEdit = addRow(context, dialogLayout, R.string.name, title);
        dialog.mNameTitle = title[0];
        dialog.mUrlEdit = addRow(context, dialogLayout, R.string.url, title);
        dialog.mUrlTitle = title[0];
        dialog.mUrlEdit.setHint("https://...%s");
        dialog.mUrlEdit.setHintTextColor(-8289919);

        MyLineText applyButton = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.createLineText(context, android.view.Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        applyButton.setText(R.string.apply);
        applyButton.setLinePad(MainApp.itemPad);
        if (MainApp.isDarkMode) {
            applyButton.setBackgroundResource(R.drawable.selector_normal_dark);
            applyButton.setTextColor(-328966);
        } else {
            applyButton.setBackgroundResource(R.drawable.selector_normal);
            applyButton.setTextColor(-14784824);
        }
        dialogLayout.addView(applyButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
        dialog.mApplyButton = applyButton;
        dialog.mDialogLayout = dialogLayout;

        // An empty name or address leaves its box blank, so the hint shows instead.
        if (!TextUtils.isEmpty(dialog.mName)) {
            dialog.mNameEdit.setText(dialog.mName);
        }
        if (!TextUtils.isEmpty(dialog.mUrl)) {
            dialog.mUrlEdit.setText(dialog.mUrl);
        }
        // Any editor action on the address box, such as the keyboard's done key, applies;
        // returning true consumes the action.
        dialog.mUrlEdit.setOnEditorActionListener((v, actionId, event) -> {
            apply(dialog);
            return true;
        });
        applyButton.setOnClickListener(v -> apply(dialog));
        dialog.setBotView(dialogLayout, view -> {
            if (dialog.mDialogLayout != null) {
                dialog.show();
            }
        });
    }

    /**
     * A name and an address are both needed; the engine is stored on the executor and the
     * listener hears of it on the main thread.
     */
    public static void apply(DialogEditSearch dialog) {
        // After dismiss the edit boxes are null, so a late tap does nothing.
        if (dialog.mNameEdit == null || dialog.mBusy) {
            return;
        }
        // Both fields are read on the UI thread before the task starts, and the task uses these
        // copies.
        String name = MainUtil.getEditText(dialog.mNameEdit, true);
        String url = MainUtil.getEditText(dialog.mUrlEdit, true);
        if (TextUtils.isEmpty(name)) {
            MainUtil.showToast(dialog.mContext, R.string.input_name);
            MainUtil.focusEdit(dialog.mNameEdit);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            MainUtil.showToast(dialog.mContext, R.string.input_url);
            MainUtil.focusEdit(dialog.mUrlEdit);
            return;
        }
        dialog.mBusy = true;
        Context context = dialog.mContext;
        // Example: an mItemId of 0 inserts _title, _text and _color and reports the new row's id;
        // an mItemId of 7 updates only _title and _text of row 7 and reports 7.
        MainApp.runTask(context, () -> {
            ContentValues cv = new ContentValues();
            cv.put("_title", name);
            cv.put("_text", url);
            long id = dialog.mItemId;
            if (id > 0) {
                DbUtil.updateById(DbBookSearch.getInstance(context).getWritableDatabase(), "DbBookSearch_table", cv, id);
            } else {
                cv.put("_color", dialog.mColor);
                id = DbUtil.insert(DbBookSearch.getInstance(context).getWritableDatabase(), "DbBookSearch_table", cv);
            }
            final long itemId = id;
            // mBusy is cleared on the UI thread. If the dialog was dismissed meanwhile, mListener
            // is null and no result is sent.
            MainApp.runOnUi(context, () -> {
                dialog.mBusy = false;
                if (dialog.mListener != null) {
                    dialog.mListener.onResult(itemId, url, name);
                }
            });
        });
    }

    @Override
    public void dismiss() {
        // The layout and edit references are cleared after the sheet closes; a write already
        // running still ends in its UI callback.
        super.dismiss();
        mListener = null;
        mDialogLayout = null;
        mNameEdit = null;
        mUrlEdit = null;
        mApplyButton = null;
    }
}
