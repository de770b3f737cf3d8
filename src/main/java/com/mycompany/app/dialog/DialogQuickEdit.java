/*
 * Shows a bottom sheet filled with a quick access item's title and address. On apply it writes the
 * new title and address to the DbBookQuick_table row whose _path equals the item's old path. The
 * database write runs on the app executor, and the listener is then called on the main thread
 * through the apply view's post. Both fields must be non-empty before anything is written.
 * Dismissing clears the view fields, which makes a later apply return at once and keeps a pending
 * write from calling the listener.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyEditText;

import java.util.List;

/**
 * Edits the name and address of a quick access item. The change is stored in DbBookQuick and
 * handed to the listener; an empty name or address is refused with a prompt.
 */
public class DialogQuickEdit extends MyDialogBottom {

    public interface QuickEditListener {
        void onAdded(String name, int type, int color, String url);

        /**
         * Called on the main thread after the row update, with the item's old path as key, the new
         * title and address, the item's own color and null for the list.
         */
        void onChanged(String oldUrl, String name, String url, int color, List items);
    }

    public Activity activity;
    public QuickEditListener listener;
    public QuickAdapter.QuickItem item;
    public View editView;
    public MyEditText nameEdit;
    public MyEditText urlEdit;
    public TextView applyView;

    public DialogQuickEdit(Activity activity, QuickAdapter.QuickItem item, QuickEditListener listener) {
        super(activity);
        this.activity = activity;
        this.item = item;
        this.listener = listener;
        setBotView(R.layout.dialog_quick_edit, new BotViewListener() {
            @Override
            public void onViewCreated(View view) {
                if (view == null) {
                    return;
                }
                editView = view;
                nameEdit = view.findViewById(R.id.name_edit);
                urlEdit = view.findViewById(R.id.url_edit);
                applyView = view.findViewById(R.id.apply_view);
                int textColor = MainApp.isDarkMode ? -328966 : Color.BLACK;
                nameEdit.setTextColor(textColor);
                urlEdit.setTextColor(textColor);
                applyView.setTextColor(textColor);
                nameEdit.setText(DialogQuickEdit.this.item.title);
                // An item with an empty url shows its path in the address field instead.
                urlEdit.setText(TextUtils.isEmpty(DialogQuickEdit.this.item.url)
                        ? DialogQuickEdit.this.item.path : DialogQuickEdit.this.item.url);
                applyView.setOnClickListener(v -> applyEdit());
                // The sheet is shown only once its layout exists, so the fields above are filled
                // before the user sees them.
                show();
            }
        });
    }

    /**
     * Stores the new name and address over the row of the old address, then tells the listener.
     */
    public void applyEdit() {
        // Null after dismiss, so a late tap on apply does nothing.
        if (this.nameEdit == null) {
            return;
        }
        String name = MainUtil.getEditText(this.nameEdit, true);
        if (TextUtils.isEmpty(name)) {
            MainUtil.showKeyboard(this.nameEdit);
            MainUtil.showToast(this.activity, R.string.input_name);
            return;
        }
        String url = MainUtil.getEditText(this.urlEdit, true);
        if (TextUtils.isEmpty(url)) {
            MainUtil.showKeyboard(this.urlEdit);
            MainUtil.showToast(this.activity, R.string.input_url);
            return;
        }
        // The old path, not the old url, selects the row; it and the color are read here so the
        // background task uses the values from the time of the tap.
        String oldUrl = this.item.path;
        int color = this.item.color;
        // Disabled so a second tap cannot start another write while this one runs.
        this.applyView.setEnabled(false);
        MainApp.getExecutor(this.activity).execute(() -> {
            ContentValues cv = new ContentValues();
            cv.put("_path", url);
            cv.put("_title", name);
            DbUtil.update(DbBookQuick.getInstance(this.activity).getWritableDatabase(), "DbBookQuick_table",
                    cv, "_path=?", new String[]{oldUrl});
            // After a dismiss the view is null, so the row is still updated but the listener is
            // not called.
            TextView view = this.applyView;
            if (view == null) {
                return;
            }
            view.post(() -> {
                if (this.listener != null) {
                    this.listener.onChanged(oldUrl, name, url, color, null);
                }
            });
        });
    }

    @Override
    public void dismiss() {
        this.nameEdit = null;
        this.urlEdit = null;
        this.applyView = null;
        super.dismiss();
    }
}
