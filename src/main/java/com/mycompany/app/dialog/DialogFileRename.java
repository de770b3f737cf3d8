/*
 * Builds its view on the handler: an edit box prefilled with the current file name and a rename
 * button, shown once setBotView has created the view. rename checks the typed name and renames
 * through the document provider or java.io.File, depending on the path's scheme. It then updates
 * the database record that matches listType, and reads the listener, type and id before dismiss
 * clears the fields. After dismiss, the null context makes both rename and dismiss return at once.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.db.DbAlbum;
import com.mycompany.app.db.DbCmp;
import com.mycompany.app.db.DbPdf;
import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineText;

import java.io.File;

/**
 * Bottom sheet that renames the file of one list row: a file path is renamed in its folder, a
 * document uri through its provider. An empty name, the same name or a name already taken shows
 * a notice and keeps the sheet open; a done rename points a download's record (list type 32) or an
 * album's row (types 1 to 3: its table and the loaded item the list reloads from) at the new file,
 * tells the listener the row's type, the new path and the row id, and closes.
 */
public class DialogFileRename extends MyDialogBottom {

    public interface FileRenameListener {
        void onRenamed(int type, String path, long id);
    }

    public Context context;
    /**
     * Kept so rename can show its toasts.
     */
    public MainActivity activity;
    public int listType;
    public MainItem.ChildItem item;
    public FileRenameListener listener;
    public MyDialogLinear layout;
    public MyEditText nameEdit;
    public MyLineText applyText;

    public DialogFileRename(MainActivity activity, int listType, MainItem.ChildItem item, FileRenameListener listener) {
        super(activity);
        this.activity = activity;
        context = getContext();
        this.listType = listType;
        this.item = item;
        this.listener = listener;
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (context == null) {
                return;
            }
            layout = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
            nameEdit = new MyEditText(context);
            nameEdit.setSingleLine(true);
            nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            nameEdit.setHint(R.string.input_name);
            nameEdit.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
            // Prefilled with the name MainUtil.getFileName gives for the row's path. A null item
            // leaves the box empty, and rename then does nothing.
            nameEdit.setText(item == null ? null : MainUtil.getFileName(item.path));
            int pad = MainApp.edgeMargin;
            nameEdit.setPadding(pad, pad, pad, pad);
            layout.addView(nameEdit, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            applyText = new MyLineText(context);
            applyText.setGravity(Gravity.CENTER);
            applyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            applyText.setLinePad(MainApp.linePad);
            applyText.setLineUp(true);
            applyText.setText(R.string.rename);
            applyText.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
            applyText.setBackgroundResource(MainApp.isDarkMode ? R.drawable.selector_normal_dark : R.drawable.selector_normal);
            applyText.setOnClickListener(view -> rename());
            layout.addView(applyText, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight);

            setBotView(layout, new BotViewListener() {
                @Override
                public void onViewCreated(View view) {
                    if (layout == null) {
                        return;
                    }
                    show();
                }
            });
        });
    }

    /**
     * Renames the row's file to the typed name, or shows why it cannot.
     */
    public final void rename() {
        if (context == null || item == null || nameEdit == null) {
            return;
        }
        // Trimmed, so a name of only spaces counts as empty and shows the input_name notice.
        String name = nameEdit.getText() == null ? null : nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MainUtil.showToast(activity, R.string.input_name);
            return;
        }
        String path = item.path;
        // The trimmed input is compared with the current name: for a row at ".../x.jpg", typing "
        // x.jpg " shows the same_name notice.
        if (name.equals(MainUtil.getFileName(path))) {
            MainUtil.showToast(activity, R.string.same_name);
            return;
        }
        String newPath = null;
        // For a document uri, the provider renames the document and returns its new uri. Any
        // exception or a null uri leaves newPath null, which leads to the fail notice; name
        // clashes are left to the provider here.
        if (path != null && path.startsWith("content://")) {
            try {
                Uri uri = DocumentsContract.renameDocument(context.getContentResolver(), Uri.parse(path), name);
                if (uri != null) {
                    newPath = uri.toString();
                }
            } catch (Exception e) {
                newPath = null;
            }
        } else if (path != null) {
            File file = new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
            File target = new File(file.getParentFile(), name);
            // Checked before renameTo, so an existing file is never replaced.
            if (target.exists()) {
                MainUtil.showToast(activity, R.string.exist_name);
                return;
            }
            if (file.renameTo(target)) {
                newPath = target.getPath();
            }
        }
        // Null here when the path was null, the provider failed, or renameTo returned false.
        if (newPath == null) {
            MainUtil.showToast(activity, R.string.fail);
            return;
        }
        // a download's record follows its file (the list reloads it by id)
        if (listType == 32) {
            // The download record is found by the row id, while the album, PDF and archive tables
            // get the old path, which is still held in path because item.path changes only below.
            DbBookDown.updateDown(item.id, context, newPath, name, false);
        } else if (listType == 1) {
            DbAlbum.updateItem(context, path, newPath, name);
        } else if (listType == 2) {
            DbPdf.updateItem(context, path, newPath, name);
        } else if (listType == 3) {
            DbCmp.updateItem(context, path, newPath, name);
        }
        // the album lists reload from their loaded items (ListTaskAlbum, ListTaskPdf, ListTaskCmp)
        if (listType >= 1 && listType <= 3) {
            item.path = newPath;
            // Type 1 rows keep the name after MainUtil.removeExtension; types 2 and 3 keep the
            // full name.
            item.name = listType == 1 ? MainUtil.removeExtension(name) : name;
        }
        // Read before dismiss, which nulls listener; the listener is called after the sheet has
        // closed.
        FileRenameListener renameListener = listener;
        int type = item.fileType;
        long id = item.id;
        dismiss();
        if (renameListener != null) {
            renameListener.onRenamed(type, newPath, id);
        }
    }

    @Override
    public void dismiss() {
        // A null context means the sheet was already dismissed, so repeated calls do nothing.
        if (context == null) {
            return;
        }
        context = null;
        activity = null;
        listener = null;
        layout = null;
        nameEdit = null;
        applyText = null;
        super.dismiss();
    }
}
