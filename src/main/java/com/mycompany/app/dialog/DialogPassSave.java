/*
 * Exports the saved passwords of the current secret mode to a CSV file in a chosen download
 * folder, from a dialog with a name field, a location row and a save button. The constructor looks
 * up the folder list and the location name on a background task, then builds the views in three
 * chained handler posts, and shows the dialog only at the end. Save, or the keyboard action, calls
 * startSave, which checks the input and starts a DialogTask; the task reads the password table,
 * writes rows through writeCsv and reports back in onPostExecute. Cancel state is shared through
 * taskCanceled and the task's own cancelled flag, and writeCsv reads both between rows. dismiss
 * releases the views and nulls the fields, so every later callback checks for null before it
 * touches them.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookPass;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRoundImage;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DialogPassSave extends MyDialogBottom {

    /**
     * Needed for the popup menu and for MainUtil.selectFolder; dismiss sets it to null.
     */
    private MainActivity activity;

    private Context context;
    private MyDialogLinear contentLayout;
    private RelativeLayout formContainer;
    private MyRoundImage lockImage;
    private AppCompatTextView fileNameView;
    private MyLineLinear formLayout;
    private AppCompatTextView existFileView;
    private AppCompatTextView nameLabel;
    private MyEditText nameEdit;
    private MyLineRelative locationRow;
    private AppCompatTextView locationLabel;
    private AppCompatTextView locationView;
    private AppCompatTextView saveButton;

    private MyPopupMenu popupMenu;

    /**
     * Becomes true the first time the user's text differs from lastAppliedName, and is never
     * reset. From then on setFileName keeps the typed text instead of overwriting it with
     * lastFileName.
     */
    private boolean nameEdited;
    /**
     * The text this class itself last put into nameEdit, so the TextWatcher can tell its own
     * setText calls from user edits.
     */
    private String lastAppliedName;
    /**
     * The last non-empty name passed to setFileName, used while the user has not edited the field.
     */
    private String lastFileName;
    private String defaultFileName;
    /**
     * Set by cancelSave and cleared by each new DialogTask; writeCsv and onPostExecute read it to
     * tell a user cancel apart from a failure.
     */
    private boolean taskCanceled;
    /**
     * Drops a second click or editor action that arrives before the runnable posted by the first
     * one has run.
     */
    private boolean clickLocked;
    /**
     * Rows loaded by the running task; every outcome in onPostExecute and onCancelled sets it back
     * to null, so each save reads the table again.
     */
    private ArrayList<MainItem.ChildItem> passList;
    /**
     * Non-null only while an export runs, and the save button uses this to decide whether a click
     * starts or cancels.
     */
    private DialogTask saveTask;
    /**
     * Candidate folders from MainUri.getPathList. Popup entry ids are indexes into this list.
     */
    private ArrayList<String> folderList;
    /**
     * Display name of the current download path, computed off the main thread and then shown in
     * locationView.
     */
    private String locationText;

    /**
     * Runs one export. It holds the dialog only weakly, and each callback fetches it again and
     * returns if it is gone.
     */
    private static class DialogTask extends MyAsyncTask {

        private final WeakReference<DialogPassSave> dialogRef;
        private String fileName;
        /**
         * Written at the end of doInBackground and read in onPostExecute once the cancel and
         * empty-list cases have been ruled out.
         */
        private boolean saveSucceeded;

        /**
         * Called from startSave and switches the UI into the running state. Progress is shown and
         * the name and location inputs are disabled, but the save button stays enabled and is
         * relabelled cancel so the same button can stop the task. Touching outside no longer
         * closes the dialog. Clearing taskCanceled keeps an earlier cancel from stopping this run.
         */
        public DialogTask(DialogPassSave dialog, String name) {
            dialogRef = new WeakReference<>(dialog);
            DialogPassSave dialogView = dialogRef.get();
            if (dialogView == null) {
                return;
            }

            fileName = name;
            dialogView.taskCanceled = false;
            dialogView.passList = null;

            dialogView.contentLayout.showProgress(0, 0, true, false);
            dialogView.nameEdit.setEnabled(false);
            dialogView.locationRow.setEnabled(false);
            dialogView.saveButton.setEnabled(true);
            dialogView.saveButton.setText(R.string.cancel);
            dialogView.setCanceledOnTouchOutside(false);
        }

        /**
         * result stays false unless rows were loaded and the file was written and closed without
         * error. passList is stored on the dialog so that onPostExecute can tell "no passwords"
         * from "write failed".
         */
        @Override
        public void doInBackground() {
            if (dialogRef == null) {
                return;
            }
            DialogPassSave dialogView = dialogRef.get();
            if (dialogView == null || this.cancelled) {
                return;
            }

            Context context = dialogView.context;
            boolean result = false;
            if (context != null) {
                // load the saved passwords of the current secret mode
                Cursor cursor = null;
                ArrayList<MainItem.ChildItem> list = null;
                try {
                    // The selection argument is "1" or "0" depending on PrefSync.secretMode, so
                    // only entries of the mode now active are exported.
                    cursor = DbUtil.query(DbBookPass.getInstance(context).getWritableDatabase(),
                            "DbBookPass_table", null, "_secret=?",
                            new String[]{PrefSync.secretMode ? "1" : "0"}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int pathIndex = cursor.getColumnIndex("_path");
                        int userIndex = cursor.getColumnIndex("_user_val");
                        int passIndex = cursor.getColumnIndex("_pass_val");
                        int urlIndex = cursor.getColumnIndex("_rsv1");
                        // The list is created only when the cursor has a first row; with no rows
                        // it stays null, which onPostExecute reports as no_password.
                        list = new ArrayList<>();
                        do {
                            MainItem.ChildItem item = new MainItem.ChildItem();
                            item.path = cursor.getString(pathIndex);
                            item.userVal = cursor.getString(userIndex);
                            item.password = cursor.getString(passIndex);
                            item.url = cursor.getString(urlIndex);
                            if (TextUtils.isEmpty(item.url)) {
                                item.url = "https://" + item.path;
                            }
                            list.add(item);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception ignored) {
                }
                // Closed here, outside the try, so the cursor is released whether the read
                // finished or threw.
                if (cursor != null) {
                    cursor.close();
                }
                // Any exception while reading ends the loop, and rows added before it remain in
                // the list that is stored here.
                dialogView.passList = list;

                if (list != null && !list.isEmpty()) {
                    // Resolves the output file by name inside the current download path. A null
                    // item skips the write, leaving result false.
                    MainUri.UriItem uriItem = MainUri.getUriItem(context, MainUri.getDownPath(), null,
                            fileName);
                    if (uriItem != null) {
                        OutputStream outputStream = null;
                        BufferedWriter writer = null;
                        try {
                            outputStream = context.getContentResolver().openOutputStream(uriItem.uri);
                            writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            result = dialogView.writeCsv(writer, dialogView.passList, this);
                        } catch (Exception ignored) {
                        }
                        // Closing the writer flushes its buffer into the stream. A failed close
                        // sets result to false even after writeCsv returned true, because buffered
                        // rows may not have been written.
                        if (writer != null) {
                            try {
                                writer.close();
                            } catch (Exception ignored) {
                                result = false;
                            }
                        }
                        // Closed on its own because writer is null when building the
                        // OutputStreamWriter threw, and the stream still needs closing.
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Exception ignored) {
                                result = false;
                            }
                        }
                    }
                }
            }
            this.saveSucceeded = result;
        }

        /**
         * Clears the dialog's task, shows the cancelled toast and dismisses.
         */
        @Override
        public void onCancelled() {
            if (dialogRef == null) {
                return;
            }
            DialogPassSave dialogView = dialogRef.get();
            if (dialogView == null) {
                return;
            }

            dialogView.saveTask = null;
            dialogView.passList = null;
            MainUtil.showToast(dialogView.context, R.string.cancelled);
            dialogView.dismiss();
        }

        /**
         * Checks run in a fixed order: user cancel, then nothing loaded, then success, then
         * failure. Only failure keeps the dialog open; it re-enables the inputs and relabels the
         * button retry, so the next click goes through startSave again.
         */
        @Override
        public void onPostExecute() {
            if (dialogRef == null) {
                return;
            }
            DialogPassSave dialogView = dialogRef.get();
            if (dialogView == null) {
                return;
            }

            dialogView.saveTask = null;
            // Tested first so that a cancel reports as cancelled even when writeCsv had already
            // stopped and left result false.
            if (dialogView.taskCanceled) {
                dialogView.passList = null;
                MainUtil.showToast(dialogView.context, R.string.cancelled);
                dialogView.dismiss();
                return;
            }

            // Null or empty means no rows matched the current secret mode, or the read failed
            // before the first row.
            if (dialogView.passList == null || dialogView.passList.isEmpty()) {
                dialogView.passList = null;
                MainUtil.showToast(dialogView.context, R.string.no_password);
                dialogView.dismiss();
                return;
            }

            if (saveSucceeded) {
                dialogView.passList = null;
                MainUtil.showToast(dialogView.context, R.string.success);
                dialogView.dismiss();
                return;
            }

            // If dismiss has already released the views, there is nothing to restore.
            if (dialogView.contentLayout == null) {
                return;
            }

            MainUtil.showToast(dialogView.context, R.string.fail);

            dialogView.passList = null;
            dialogView.contentLayout.showProgress(0, 0, false, false);
            dialogView.nameEdit.setEnabled(true);
            dialogView.locationRow.setEnabled(true);
            dialogView.saveButton.setEnabled(true);
            dialogView.saveButton.setText(R.string.retry);
            dialogView.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Building is split into a background step and three nested handler posts. Each stage returns
     * early if dismiss has nulled context or views in between. The dialog appears only from the
     * setBotView callback in the last stage.
     */
    public DialogPassSave(MainActivity activity) {
        super(activity);

        this.activity = activity;
        context = getContext();

        runTask(() -> {
            Context workContext = context;
            if (workContext == null) {
                return;
            }

            // Folder lookup and path check run off the main thread; checkPath's result replaces
            // PrefPath.downPath, which is what MainUri.getDownPath is then called on.
            folderList = MainUri.getPathList(workContext);
            PrefPath.downPath = MainUri.checkPath(workContext, PrefPath.downPath, folderList);
            locationText = MainUri.getPathName(workContext, MainUri.getDownPath());

            if (handler == null) {
                return;
            }
            handler.post(() -> {
                if (context == null) {
                    return;
                }

                MyDialogLinear dialogLayout = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

                NestedScrollView scrollView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newNestedScroll(context,
                        null, View.OVER_SCROLL_NEVER);
                // Height 0 with weight 1 lets the scroll area take whatever height is left, so the
                // save bar added to dialogLayout later stays below it and never scrolls.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0);
                linearParams.weight = 1.0f;

                ViewGroup scrollContent = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewLinear(dialogLayout,
                        scrollView, linearParams, context, LinearLayout.VERTICAL);
                scrollView.addView(scrollContent, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                FrameLayout headerFrame = new FrameLayout(context);
                scrollContent.addView(headerFrame, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                MyLineFrame lineFrame = new MyLineFrame(context);
                lineFrame.setLinePad(MainApp.paddingSize);
                FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lineParams.gravity = Gravity.BOTTOM;
                headerFrame.addView(lineFrame, lineParams);

                MyRoundImage lockImage = new MyRoundImage(context);
                lockImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                lockImage.setCircleRadius(MainApp.iconSize / 2.0f);
                FrameLayout.LayoutParams iconParams =
                        new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
                iconParams.gravity = (Gravity.CENTER_VERTICAL | Gravity.START);
                iconParams.setMarginStart(MainApp.paddingSize);
                lineFrame.addView(lockImage, iconParams);

                AppCompatTextView fileNameView = new AppCompatTextView(context, null);
                fileNameView.setGravity(Gravity.CENTER_VERTICAL);
                fileNameView.setMaxLines(2);
                fileNameView.setEllipsize(TextUtils.TruncateAt.END);
                fileNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // The same 72dp is used as the text height and as its start margin, which leaves
                // room for the lock icon on the start side.
                int sideSpace = (int) MainUtil.dpToPx(context, 72.0f);
                FrameLayout.LayoutParams textParams =
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sideSpace);
                textParams.setMarginStart(sideSpace);
                textParams.setMarginEnd(MainApp.paddingSize);
                lineFrame.addView(fileNameView, textParams);

                RelativeLayout formContainer = new RelativeLayout(context);
                scrollContent.addView(formContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                MyLineLinear formLayout = new MyLineLinear(context);
                formLayout.setOrientation(LinearLayout.VERTICAL);
                formLayout.setLinePad(MainApp.paddingSize);
                formLayout.setLineUp(true);
                formContainer.addView(formLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                AppCompatTextView existFileView = new AppCompatTextView(context, null);
                existFileView.setPadding(MainApp.paddingSize, 0, MainApp.paddingSize, 0);
                existFileView.setGravity(Gravity.CENTER_VERTICAL);
                existFileView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                existFileView.setText(R.string.exist_file);
                // Starts hidden, and every branch of setFileName sets it hidden again.
                existFileView.setVisibility(View.GONE);
                // sideSpace is reused for unrelated sizes: 72dp above, 32dp here, and 12dp for the
                // name layout below.
                sideSpace = (int) MainUtil.dpToPx(context, 32.0f);
                LinearLayout.LayoutParams textParam =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sideSpace);
                formLayout.addView(existFileView, textParam);

                FrameLayout nameLayout = new FrameLayout(context);
                sideSpace = (int) MainUtil.dpToPx(context, 12.0f);
                int topSpace = (int) MainUtil.dpToPx(context, 10.0f);
                // The resulting padding is paddingSize at the start, 12dp top and bottom, and 10dp
                // at the end.
                nameLayout.setPaddingRelative(MainApp.paddingSize, sideSpace, topSpace, sideSpace);
                textParam = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) MainUtil.dpToPx(context, 88.0f));
                formLayout.addView(nameLayout, textParam);

                AppCompatTextView nameLabel = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 14);
                nameLabel.setText(R.string.name);
                nameLayout.addView(nameLabel, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                MyEditText nameEdit = new MyEditText(context);
                com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setGravityLineDirection(nameEdit, Gravity.CENTER_VERTICAL,
                        true, View.TEXT_DIRECTION_LTR);
                nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    nameEdit.setTextCursorDrawable(R.drawable.edit_cursor);
                }
                nameEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                nameEdit.setBackground(null);
                FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, MainApp.barHeight);
                nameParams.gravity = (Gravity.START | Gravity.BOTTOM);
                nameParams.setMarginEnd((int) MainUtil.dpToPx(context, 6.0f));
                nameLayout.addView(nameEdit, nameParams);

                // The fields are assigned only after the whole subtree is built, so the next
                // stage's null checks see either none of them or all of them.
                contentLayout = dialogLayout;
                this.formContainer = formContainer;
                this.lockImage = lockImage;
                this.fileNameView = fileNameView;
                this.formLayout = formLayout;
                this.existFileView = existFileView;
                this.nameLabel = nameLabel;
                this.nameEdit = nameEdit;

                if (handler == null) {
                    return;
                }
                handler.post(() -> {
                    if (context == null || contentLayout == null || this.formContainer == null
                            || this.formLayout == null) {
                        return;
                    }

                    MyLineRelative locationRow = new MyLineRelative(context);
                    locationRow.setPaddingRelative(MainApp.paddingSize, 0, (int) MainUtil.dpToPx(context, 6.0f), 0);
                    locationRow.setMinimumHeight(MainApp.itemHeight);
                    locationRow.setLinePad(MainApp.paddingSize);
                    this.formLayout.addView(locationRow, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    RelativeLayout locationContainer = new RelativeLayout(context);
                    locationContainer.setPadding(0, MainApp.paddingSize, 0, MainApp.paddingSize);
                    RelativeLayout.LayoutParams locParams =
                            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    locParams.addRule(RelativeLayout.START_OF, R.id.down_icon_frame);
                    locParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    locParams.setMarginEnd((int) MainUtil.dpToPx(context, 10.0f));
                    locationRow.addView(locationContainer, locParams);

                    AppCompatTextView locationLabel = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newIdSizedText(
                            context, null, R.id.down_path_title, TypedValue.COMPLEX_UNIT_DIP, 14);
                    locationLabel.setText(R.string.down_location);
                    locationContainer.addView(locationLabel, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    AppCompatTextView locationView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newMaxLinesText(context, null, 2);
                    locationView.setEllipsize(TextUtils.TruncateAt.END);
                    locationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    // Anchored below the view that has id down_path_title, which is the label
                    // created just above.
                    RelativeLayout.LayoutParams subParams = androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.BELOW, R.id.down_path_title);
                    subParams.topMargin = MainApp.padSmall;
                    locationContainer.addView(locationView, subParams);

                    MyLineLinear saveLayout = new MyLineLinear(context);
                    saveLayout.setBaselineAligned(false);
                    saveLayout.setOrientation(LinearLayout.HORIZONTAL);
                    saveLayout.setLinePad(MainApp.paddingSize);
                    saveLayout.setLineUp(true);
                    // Added to dialogLayout, not scrollContent, so the button bar is outside the
                    // scrolling area.
                    contentLayout.addView(saveLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                            MainApp.barHeight);

                    AppCompatTextView saveButton = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newGravityText(context, null, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16);
                    LinearLayout.LayoutParams saveParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextLinearParams(saveButton, R.string.download, 0, ViewGroup.LayoutParams.MATCH_PARENT);
                    saveParams.weight = 1.0f;
                    saveLayout.addView(saveButton, saveParams);

                    this.locationRow = locationRow;
                    this.locationLabel = locationLabel;
                    this.locationView = locationView;
                    this.saveButton = saveButton;

                    if (handler == null) {
                        return;
                    }
                    handler.post(() -> {
                        if (contentLayout == null || context == null) {
                            return;
                        }

                        // Colors depend on MainApp.isDarkMode and are set only once, when the
                        // dialog is built.
                        if (MainApp.isDarkMode) {
                            this.nameLabel.setTextColor(-4079167);
                            this.locationLabel.setTextColor(-4079167);
                            this.lockImage.setIconRes(-460552,
                                    R.drawable.outline_lock_dark_24);
                            this.existFileView.setBackgroundColor(-12632257);
                            this.existFileView.setTextColor(-2434342);
                            this.fileNameView.setTextColor(-328966);
                            this.nameEdit.setTextColor(-328966);
                            this.locationView.setTextColor(-328966);
                            this.locationRow.setBackgroundResource(R.drawable.selector_normal_dark);
                            this.saveButton.setBackgroundResource(R.drawable.selector_normal_dark);
                            this.saveButton.setTextColor(-328966);
                        } else {
                            this.nameLabel.setTextColor(-10395295);
                            this.locationLabel.setTextColor(-10395295);
                            this.lockImage.setIconRes(-460552,
                                    R.drawable.outline_lock_black_24);
                            this.existFileView.setBackgroundColor(-460552);
                            this.existFileView.setTextColor(Color.DKGRAY);
                            this.fileNameView.setTextColor(Color.BLACK);
                            this.nameEdit.setTextColor(Color.BLACK);
                            this.locationView.setTextColor(Color.BLACK);
                            this.locationRow.setBackgroundResource(R.drawable.selector_normal);
                            this.saveButton.setBackgroundResource(R.drawable.selector_normal);
                            this.saveButton.setTextColor(-14784824);
                        }

                        // These texts replace the down_location and download labels given when the
                        // views were created.
                        this.locationLabel.setText(R.string.save_location);
                        this.saveButton.setText(R.string.save);

                        // The default name is a fixed prefix plus the date text, with one trailing
                        // "." removed; if there is no date text, the prefix alone is used.
                        String dateText = MainUtil.getDateText(System.currentTimeMillis());
                        if (!TextUtils.isEmpty(dateText) && dateText.endsWith(".")) {
                            dateText = dateText.substring(0, dateText.length() - 1);
                        }
                        if (TextUtils.isEmpty(dateText)) {
                            defaultFileName = "Soul_passwords";
                        } else {
                            defaultFileName = "Soul_passwords_" + dateText;
                        }
                        this.fileNameView.setText(defaultFileName);

                        // Fills the name field and the location view; nameEdited is still false
                        // here, so the default name is used.
                        setFileName(defaultFileName);

                        MainUtil.setEditFocus(this.nameEdit, false);

                        this.nameEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                    int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Once set, the flag stays set. setFileName assigns
                                // lastAppliedName before calling setText, so its own updates
                                // compare equal and are not counted as edits.
                                if (nameEdited || editable == null) {
                                    return;
                                }
                                String value = editable.toString();
                                if (!MainUtil.isSameText(lastAppliedName, value)) {
                                    nameEdited = true;
                                }
                            }
                        });
                        // Any editor action starts a save, and returning true consumes the event.
                        this.nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                                if (DialogPassSave.this.nameEdit == null || clickLocked) {
                                    return true;
                                }
                                clickLocked = true;
                                // Posting runs startSave after the current event; clickLocked
                                // drops repeats until then.
                                DialogPassSave.this.nameEdit.post(() -> {
                                    startSave();
                                    clickLocked = false;
                                });
                                return true;
                            }
                        });

                        this.locationRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With known folders, a click opens a popup listing each folder
                                // plus a final direct_select entry. With none, it goes straight to
                                // MainUtil.selectFolder. While a popup is already open, clicks do
                                // nothing.
                                if (!(folderList == null || folderList.isEmpty())) {
                                    if (popupMenu == null) {
                                        popupMenu();
                                        if (activity == null || view == null || folderList == null) {
                                            return;
                                        }
                                        ArrayList<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
                                        // Entry ids equal positions in folderList, so a clicked
                                        // position maps back to a folder. For example, with 2
                                        // folders the ids are 0 and 1, and direct_select gets id
                                        // 2.
                                        int count = 0;
                                        for (String path : folderList) {
                                            menuList.add(new MyPopupAdapter.PopMenuItem(
                                                    count, MainUri.getPathName(context, path)));
                                            count++;
                                        }
                                        menuList.add(new MyPopupAdapter.PopMenuItem(
                                                count, R.string.direct_select));
                                        currentPopup = popupMenu = new MyPopupMenu(activity, contentLayout, view, menuList,
                                                MainApp.isDarkMode, new MyPopupMenu.MyPopupListener() {
                                            @Override
                                            public boolean onItemClick(View view1,
                                                    int position) {
                                                // A position at or past the folder count can only be
                                                // the direct_select entry.
                                                if (folderList == null || position >= folderList.size()) {
                                                    MainUtil.selectFolder(activity, MainUri.getDownPath());
                                                    return true;
                                                }
                                                String dir = folderList.get(position);
                                                // setDefaultPath ignores the folder that is already
                                                // selected.
                                                setDefaultPath(dir);
                                                return true;
                                            }

                                            @Override
                                            public void onDismiss() {
                                                // Clearing popupMenu here lets the next click on the
                                                // row build a new popup.
                                                popupMenu();
                                            }
                                        });
                                    }
                                    return;
                                }
                                MainUtil.selectFolder(activity, MainUri.getDownPath());
                            }
                        });

                        this.saveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // While saveTask is non-null the button acts as cancel; otherwise
                                // it starts a save.
                                if (DialogPassSave.this.saveButton == null || clickLocked) {
                                    return;
                                }
                                clickLocked = true;
                                DialogPassSave.this.saveButton.post(() -> {
                                    if (saveTask != null) {
                                        cancelSave();
                                    } else {
                                        startSave();
                                    }
                                    clickLocked = false;
                                });
                            }
                        });

                        setBotView(contentLayout, view -> {
                            if (contentLayout == null || context == null) {
                                return;
                            }
                            show();
                        });
                    });
                });
            });
        });
    }

    /**
     * Dismisses the popup, if any, and clears both popupMenu and the base class's currentPopup.
     */
    private void popupMenu() {
        if (popupMenu == null) {
            return;
        }
        currentPopup = null;
        popupMenu.dismiss();
        popupMenu = null;
    }

    /**
     * Flags any running task as cancelled so writeCsv stops at its next row and the task's
     * callbacks find the fields null. It then releases the views and drops all state. A second
     * call finds context null and returns before reaching super.dismiss.
     */
    @Override
    public void dismiss() {
        showing = false;
        if (context == null) {
            return;
        }

        if (saveTask != null) {
            saveTask.cancelled = true;
        }
        saveTask = null;

        popupMenu();

        if (contentLayout != null) {
            contentLayout.release();
            contentLayout = null;
        }
        if (lockImage != null) {
            lockImage.release();
            lockImage = null;
        }
        if (formLayout != null) {
            formLayout.release();
            formLayout = null;
        }
        if (nameEdit != null) {
            nameEdit.release();
            nameEdit = null;
        }
        if (locationRow != null) {
            locationRow.release();
            locationRow = null;
        }
        activity = null;
        context = null;
        fileNameView = null;
        existFileView = null;
        locationView = null;
        saveButton = null;

        defaultFileName = null;
        lastFileName = null;
        lastAppliedName = null;
        passList = null;
        folderList = null;
        locationText = null;

        super.dismiss();
    }

    /**
     * Routes Dialog.cancel, as triggered by back or an outside touch, through cancelSave, so
     * during a save it stops the task instead of closing the dialog at once.
     */
    @Override
    public void cancel() {
        cancelSave();
    }

    /**
     * With no task running this just dismisses. Otherwise it greys out every control and sets
     * taskCanceled, and the task's onPostExecute later sees the flag and dismisses. saveTask is
     * nulled at once, so a second cancel goes straight to dismiss.
     */
    private void cancelSave() {
        if (saveButton == null || saveTask == null) {
            dismiss();
            return;
        }

        nameEdit.setEnabled(false);
        locationRow.setEnabled(false);
        saveButton.setEnabled(false);
        saveButton.setText(R.string.canceling);
        saveButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        taskCanceled = true;

        if (saveTask != null) {
            saveTask.cancelled = true;
        }
        saveTask = null;
    }

    /**
     * The name shown is the typed text once the user has edited it, otherwise lastFileName, passed
     * through MainUtil.getSafeName. Without a download path, the location view shows not_selected.
     * Every branch sets lastAppliedName before setText so the TextWatcher does not count the
     * change as a user edit.
     */
    private void setFileName(String defaultName) {
        if (nameEdit == null) {
            return;
        }

        if (!TextUtils.isEmpty(defaultName)) {
            lastFileName = defaultName;
        }

        String name = nameEdited ? MainUtil.getEditText(nameEdit, true) : lastFileName;
        name = MainUtil.getSafeName(name);

        String savePath = MainUri.getDownPath();
        if (TextUtils.isEmpty(savePath)) {
            lastAppliedName = name;
            nameEdit.setText(name);
            locationView.setText(R.string.not_selected);
            locationView.setTextColor(-769226);
            formLayout.setDrawLine(true);
            existFileView.setVisibility(View.GONE);
            return;
        }

        locationView.setText(locationText);
        locationView.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);

        if (TextUtils.isEmpty(name)) {
            lastAppliedName = name;
            nameEdit.setText(name);
            formLayout.setDrawLine(true);
            existFileView.setVisibility(View.GONE);
            return;
        }

        MainUri.getDownPath();
        formLayout.setDrawLine(true);
        existFileView.setVisibility(View.GONE);
        lastAppliedName = name;
        nameEdit.setText(name);
    }

    /**
     * Rejects the save, with a toast, if no folder is chosen, if the name is empty, or if it is
     * longer than 200 bytes. Otherwise it appends ".csv" and starts a new DialogTask.
     */
    private void startSave() {
        if (context == null || nameEdit == null) {
            return;
        }

        String savePath = MainUri.getDownPath();
        if (TextUtils.isEmpty(savePath)) {
            MainUtil.showToast(context, R.string.select_dir);
            return;
        }

        String name = MainUtil.getEditText(nameEdit, true);
        if (TextUtils.isEmpty(name)) {
            MainUtil.showToast(context, R.string.input_name);
            return;
        }

        // The byte limit is checked before ".csv" is appended; for example, 70 characters of 3
        // bytes each give 210 bytes and are rejected.
        byte[] byteArray = name.getBytes();
        if (byteArray != null && byteArray.length > 200) {
            MainUtil.showToast(context, R.string.long_name);
            return;
        }

        // The extension is added before getSafeName, so the sanitising also covers the final file
        // name.
        name += ".csv";
        name = MainUtil.getSafeName(name);

        MainUri.getDownPath();
        MainUtil.hideKeyboard(context, nameEdit);
        // Any earlier task is flagged so its writeCsv loop stops. The new DialogTask then clears
        // taskCanceled, which is why the flag on the old task object is what stops it.
        if (saveTask != null) {
            saveTask.cancelled = true;
        }
        saveTask = null;
        saveTask = new DialogTask(this, name);
        saveTask.execute(context);
    }

    /**
     * Updates PrefPath.downPath right away on the calling thread, so a save started now already
     * uses the new folder. The path is saved through PrefSet and its display name recomputed in
     * the background, and the name is then shown on the main thread.
     */
    private void setDefaultPath(String folderPath) {
        if (TextUtils.isEmpty(folderPath) || folderPath.equals(PrefPath.downPath)) {
            return;
        }
        PrefPath.downPath = folderPath;

        runTask(() -> {
            if (context == null) {
                return;
            }

            String path = MainUri.getDownPath();
            PrefSet.setDownPath(context, path);
            locationText = MainUri.getPathName(context, path);

            if (handler == null) {
                return;
            }
            handler.post(() -> {
                if (locationView == null) {
                    return;
                }
                locationView.setText(locationText);
                locationView.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
            });
        });
    }

    /**
     * Writes a header and then one line per entry: path, url, user, pass. Values are joined with
     * commas, and a value holding a comma, quote or line break is quoted. Returns false for a null
     * or empty list, on cancel, or on any exception or OutOfMemoryError.
     */
    private boolean writeCsv(BufferedWriter writer, List<MainItem.ChildItem> itemList, DialogTask task) {
        // Returning false here leaves result false, and onPostExecute never reaches the
        // write-failure branch this way because it checks for an empty list first.
        if (itemList == null || itemList.isEmpty()) {
            return false;
        }
        try {
            // The first column is headed "name" but holds each entry's path.
            writer.write("name,url,username,password\n");
            for (MainItem.ChildItem item : itemList) {
                // Checked before every row. taskCanceled covers cancelSave, which has already
                // nulled saveTask; task.cancelled, the flag of the writing task, covers dismiss
                // and a replaced task.
                boolean isCanceled = taskCanceled;
                if (!isCanceled) {
                    // A null task is treated as cancelled, so rows are written only on behalf of a
                    // live task.
                    isCanceled = task == null || task.cancelled;
                }
                if (isCanceled) {
                    return false;
                }
                writer.write(csvField(item.path) + "," + csvField(item.url) + "," + csvField(item.userVal) + ","
                        + csvField(item.password) + "\n");
            }
            return true;
        } catch (OutOfMemoryError | Exception e) {
            return false;
        }
    }

    /**
     * Wraps a field in double quotes when it holds a comma, quote, CR or LF, doubling any quotes
     * inside; for example, a"b,c becomes "a""b,c". Other values are written unchanged.
     */
    private static String csvField(String value) {
        String text = String.valueOf(value);
        if (text.contains(",") || text.contains("\"") || text.contains("\n") || text.contains("\r")) {
            return "\"" + text.replace("\"", "\"\"") + "\"";
        }
        return text;
    }
}
