/*
 * Copies the ChildItem rows from the given list at construction. It then builds, on the handler, a
 * message showing their count and a delete button, and shows the sheet once its view exists.
 * Tapping delete runs deleteFiles, which deletes the rows one by one in a task and posts the
 * result to the UI thread, where the sheet is dismissed before onDeleted is called. dismiss clears
 * the context and the views, and after that deleteFiles and dismiss both return at once.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that asks before deleting the files of list rows (albums, PDF and archive files
 * or folders, downloads) and deletes them on the executor. The listener hears onConfirm when the
 * delete button is tapped and onDeleted once the files are gone, with true when any was
 * deleted; the sheet then closes.
 */
public class DialogFileDelete extends MyDialogBottom {

    public interface FileDeleteListener {
        void onConfirm();

        void onDeleted(boolean deleted);
    }

    public Context context;
    public int listType;
    /**
     * Keeps only the MainItem.ChildItem entries of the list passed in; other objects are dropped,
     * and a null list gives an empty one, so the count shown can be 0.
     */
    public List<MainItem.ChildItem> items;
    public FileDeleteListener listener;
    public MyDialogLinear layout;
    public AppCompatTextView messageText;
    public MyLineText applyText;
    /**
     * Set on the first tap and never reset, so a sheet deletes at most once.
     */
    public boolean deleting;

    public DialogFileDelete(MainActivity activity, int listType, List list, FileDeleteListener listener) {
        super(activity);
        context = getContext();
        this.listType = listType;
        this.listener = listener;
        items = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                if (item instanceof MainItem.ChildItem) {
                    items.add((MainItem.ChildItem) item);
                }
            }
        }
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (context == null) {
                return;
            }
            layout = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
            messageText = new AppCompatTextView(context);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            int pad = MainApp.edgeMargin;
            messageText.setPadding(pad, pad, pad, pad);
            // For three rows, the message is the delete_file text followed by " (3)".
            messageText.setText(context.getString(R.string.delete_file) + " (" + items.size() + ")");
            messageText.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
            layout.addView(messageText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            applyText = new MyLineText(context);
            applyText.setGravity(Gravity.CENTER);
            applyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            applyText.setLinePad(MainApp.linePad);
            applyText.setLineUp(true);
            applyText.setText(R.string.delete);
            applyText.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
            applyText.setBackgroundResource(MainApp.isDarkMode ? R.drawable.selector_normal_dark : R.drawable.selector_normal);
            applyText.setOnClickListener(view -> deleteFiles());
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
     * Deletes every row's file on the executor, once; the result is posted back.
     */
    public final void deleteFiles() {
        if (deleting || context == null) {
            return;
        }
        // The flag, together with the disabled button, blocks a second tap while the task is still
        // running.
        deleting = true;
        applyText.setEnabled(false);
        if (listener != null) {
            listener.onConfirm();
        }
        // Copied into locals because dismiss, which may run before the task ends, nulls the
        // fields; the application context outlives the sheet.
        final Context appContext = context.getApplicationContext();
        final List<MainItem.ChildItem> list = items;
        final FileDeleteListener deleteListener = listener;
        runTask(() -> {
            boolean deleted = false;
            // The result is true if any delete succeeds: with three rows where only one file goes,
            // the result is true. An empty list or all deletes failing gives false, and null rows
            // are skipped.
            for (MainItem.ChildItem item : list) {
                if (item != null && MainUtil.deleteFile(appContext, item.path)) {
                    deleted = true;
                }
            }
            final boolean result = deleted;
            // Posted through the app's main handler: the sheet's own handler drops its messages
            // once the sheet is closed.
            MainApp.runOnUi(appContext, () -> {
                // The sheet is dismissed first; the listener comes from the local copy because
                // dismiss has just nulled the field.
                dismiss();
                if (deleteListener != null) {
                    deleteListener.onDeleted(result);
                }
            });
        });
    }

    @Override
    public void dismiss() {
        // A null context means the sheet was already dismissed, so repeated calls do nothing.
        if (context == null) {
            return;
        }
        context = null;
        listener = null;
        layout = null;
        messageText = null;
        applyText = null;
        super.dismiss();
    }
}
