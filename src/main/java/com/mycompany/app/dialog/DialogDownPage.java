package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;

import java.io.File;

/**
 * The page save dialog (main menu code 15): the page at url is saved as a web archive (.mht)
 * under the name typed, in the download folder, and recorded in the download list; the listener
 * is told the file, or null when the save failed. A save dialog (DialogDownEdit,
 * DialogSaveSource) tells its listener the file it made the same way.
 */
public class DialogDownPage extends MyDialogBottom
{
    public interface DownPageListener {
        /**
         * path is the file made for the save, or null when none could be made; bitmap is the
         * image the dialog was given.
         */
        void onDownDone(String url, String path, Bitmap bitmap);
    }

    public MainActivity activity;
    public Context context;
    public String url;
    public Bitmap icon;
    public DownPageListener listener;

    public LinearLayout contentLayout;
    public EditText nameEdit;
    public TextView pathText;
    public Button saveButton;
    public boolean saving;

    /**
     * title is the page title, the name offered for the file; icon is the page icon, handed back
     * with the result.
     */
    public DialogDownPage(MainActivity activity, String url, String title, Bitmap icon,
                          DownPageListener listener) {
        super(activity);
        this.activity = activity;
        this.context = getContext();
        this.url = url;
        this.icon = icon;
        this.listener = listener;

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(MainApp.isDarkMode ? 0xFF202020 : Color.WHITE);
        contentLayout.setPadding(MainApp.padding, MainApp.padding, MainApp.padding, MainApp.padding);
        nameEdit = new EditText(context);
        nameEdit.setSingleLine(true);
        nameEdit.setHint(R.string.input_name);
        nameEdit.setText(MainUtil.getSafeName(186, title, "Page"));
        contentLayout.addView(nameEdit, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pathText = new TextView(context);
        pathText.setText(PrefPath.getDownPath(context));
        contentLayout.addView(pathText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        saveButton = new Button(context);
        saveButton.setText(R.string.save);
        saveButton.setOnClickListener(v -> savePage());
        contentLayout.addView(saveButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setBotView(contentLayout, view -> {
            if (contentLayout == null) {
                return;
            }
            setCanceledOnTouchOutside(true);
            show();
        });
    }

    /**
     * Saves the page under the typed name. An empty or too long name keeps the dialog open with
     * a toast; otherwise the page is saved off the main thread, and the result goes to the
     * listener before the dialog closes.
     */
    public final void savePage() {
        if (saving || nameEdit == null) {
            return;
        }
        String name = MainUtil.getEditText(nameEdit, true);
        if (TextUtils.isEmpty(name)) {
            MainUtil.showToast(context, R.string.input_name);
            return;
        }
        name = MainUtil.getSafeName(name);
        if (name.getBytes().length > 200) {
            MainUtil.showToast(context, R.string.long_name);
            return;
        }
        saving = true;
        setBusy(true);
        final Context appContext = context.getApplicationContext();
        final String path = new File(PrefPath.getDownPath(appContext), name + ".mht").getPath();
        new Thread(() -> {
            boolean saved = MainUtil.savePage(appContext, url, path);
            if (saved) {
                MainUri.UriItem uriItem = MainUri.getUriItem(appContext, path, MainUri.getDownPath());
                if (uriItem != null) {
                    DbBookDown.insertItem(appContext, url, null, uriItem);
                }
            }
            if (handler == null) {
                return;
            }
            handler.post(() -> {
                saving = false;
                setBusy(false);
                if (listener != null) {
                    listener.onDownDone(url, saved ? path : null, icon);
                }
                dismiss();
            });
        }).start();
    }
}
