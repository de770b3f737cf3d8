/*
 * Deletes, moves or renames the web bookmark rows the caller selected, in a bottom dialog whose
 * mode picks the operation. The constructor builds the views in one posted step, then colours
 * them, fills them and wires their handlers in a second posted step. startMove checks the input
 * and works out a source and a destination path prefix, then starts a DialogTask. The task reads
 * all bookmark rows of the current secret mode and adds everything under each selected folder. It
 * then deletes those rows or rewrites their folder fields, and reports progress to the dialog's
 * counter views and the result to a BookMoveListener. cancel and dismiss both set the running
 * task's cancelled flag, and dismiss also releases the views and clears the fields.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyProgressBar;
import com.mycompany.app.view.MyRoundImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Modes 2 and 4 get a header row with an icon and a title, and wait for the action button. Mode 4
 * also shows a name field. Mode 3 has no header and starts working as soon as it is built.
 */
public class DialogWebBookMove extends MyDialogBottom {
    /**
     * Taken from the dialog when the field is initialised after super(activity). dismiss sets it
     * to null, and most callbacks check it so they stop running once the dialog is gone.
     */
    public Context context = getContext();
    public MyDialogLinear mainLayout;
    public MyRoundImage iconView;
    public AppCompatTextView titleView;
    public MyEditText editText;
    public LinearLayout progressLayout;
    public AppCompatTextView totalLabel;
    public AppCompatTextView totalValue;
    public MyProgressBar progressBar;
    public MyLineText actionButton;
    /**
     * Set while a start request is posted and cleared when it has run, so a double tap or a
     * repeated editor action within that window does not start a second task.
     */
    public boolean actionBusy;
    /**
     * Holds the running operation, or null. Each path that replaces it or clears it first sets
     * cancelled on the old task so its loops end.
     */
    public DialogTask task;
    public final int mode;
    public BookMoveListener listener;
    /**
     * The folder the caller is showing. Mode 3 moves items into it. It is also passed back
     * unchanged through BookMoveListener.onResult.
     */
    public String currentPath;
    /**
     * Raw list of MainItem.ChildItem. It must hold at least one item, because the title, the mode
     * 3 source folder and the mode 4 rename all read element 0.
     */
    public List items;
    /**
     * Only created when the single item's icon bitmap has to be loaded. It is kept here so that
     * dismiss can release it.
     */
    public MainListLoader loader;
    /**
     * Created lazily on the task's background thread and reused by later tasks of the same dialog.
     */
    public String dateFormat;

    public DialogWebBookMove(Activity activity, List items,
                             String path, int mode, BookMoveListener listener) {
        super(activity);
        this.listener = listener;
        currentPath = path;
        this.items = items;
        this.mode = mode;
        if (handler == null) {
            return;
        }
        // The view tree is built inside a posted runnable, so a caller that reads the view fields
        // right after construction still finds them null.
        handler.post(() -> {
            if (context == null) {
                return;
            }
            MyDialogLinear mainLayout =
                    com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
            int sizePx = (int) MainUtil.dpToPx(context, 72);
            MyRoundImage iconView = null;
            AppCompatTextView titleView = null;
            // Only the delete and rename modes get a header row, so in mode 3 iconView and
            // titleView stay null and the later steps null-check them.
            if (mode == 2 || mode == 4) {
                MyLineFrame lineFrame = new MyLineFrame(context);
                lineFrame.setLinePad(MainApp.sidePadding);
                mainLayout.addView(lineFrame, ViewGroup.LayoutParams.MATCH_PARENT, sizePx);

                iconView = new MyRoundImage(context);
                iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iconView.setCircleRadius(MainApp.iconSize / 2f);
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                        MainApp.iconSize, MainApp.iconSize);
                iconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                iconParams.setMarginStart(MainApp.sidePadding);
                lineFrame.addView(iconView, iconParams);

                titleView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newMaxLinesText(context, null, 2);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.gravity = Gravity.CENTER_VERTICAL;
                titleParams.setMarginStart(sizePx);
                titleParams.setMarginEnd(MainApp.sidePadding);
                lineFrame.addView(titleView, titleParams);
            }

            // The weight of 1 with a height of 0 lets the scroll area take the space left between
            // the header and the action button.
            ViewGroup scrollView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newNestedScroll(context, null, View.OVER_SCROLL_NEVER);
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0);
            scrollParams.weight = 1;
            mainLayout.addView(scrollView, scrollParams);

            FrameLayout scrollLayout = new FrameLayout(context);
            scrollView.addView(scrollLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            MyEditText editText = new MyEditText(context);
            com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setGravityLineDirection(editText, Gravity.CENTER_VERTICAL, true, View.TEXT_DIRECTION_LTR);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                editText.setTextCursorDrawable(R.drawable.edit_cursor);
            }
            editText.setHintTextColor(0xFF818181);
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            editText.setBackground(null);
            // The name field and the progress block share one FrameLayout and are both hidden at
            // first. Mode 4 shows the field, and startMove swaps it out for the progress block.
            editText.setVisibility(View.GONE);
            FrameLayout.LayoutParams edtParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, sizePx);
            edtParams.setMarginStart(MainApp.sidePadding);
            edtParams.setMarginEnd(MainApp.sidePadding);
            scrollLayout.addView(editText, edtParams);

            LinearLayout progressLayout = new LinearLayout(context);
            progressLayout.setPadding(MainApp.sidePadding, MainApp.smallPadding,
                    MainApp.sidePadding, MainApp.smallPadding);
            progressLayout.setOrientation(LinearLayout.VERTICAL);
            progressLayout.setVisibility(View.GONE);
            scrollLayout.addView(progressLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            FrameLayout totalLayout = new FrameLayout(context);
            totalLayout.setPadding(0, MainApp.smallPadding, 0, MainApp.smallPadding);
            progressLayout.addView(totalLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            AppCompatTextView totalLabel =
                    com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 16);
            totalLabel.setText(R.string.total);
            totalLayout.addView(totalLabel, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            AppCompatTextView totalValue =
                    com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 16);
            FrameLayout.LayoutParams valueParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            valueParams.gravity = Gravity.END;
            totalLayout.addView(totalValue, valueParams);

            MyProgressBar progressBar = new MyProgressBar(context);
            progressLayout.addView(progressBar, ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) MainUtil.dpToPx(context, 12));

            MyLineText actionButton = new MyLineText(context);
            actionButton.setGravity(Gravity.CENTER);
            actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            actionButton.setLinePad(MainApp.sidePadding);
            mainLayout.addView(actionButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonHeight);

            // The views are built into locals and stored in the fields only once the whole tree is
            // complete, so the second posted step and dismiss never see a half-built layout.
            this.mainLayout = mainLayout;
            this.iconView = iconView;
            this.titleView = titleView;
            this.editText = editText;
            this.progressLayout = progressLayout;
            this.totalLabel = totalLabel;
            this.totalValue = totalValue;
            this.progressBar = progressBar;
            this.actionButton = actionButton;

            if (handler == null) {
                return;
            }
            // The second step runs on a later pass of the handler. It returns early if dismiss has
            // already cleared the layout, the context or the items.
            handler.post(() -> {
                if (this.mainLayout == null || context == null || this.items == null) {
                    return;
                }

                if (MainApp.isDarkMode) {
                    if (this.titleView != null) {
                        this.titleView.setTextColor(0xFFFAFAFA);
                    }
                    this.editText.setTextColor(0xFFFAFAFA);
                    this.totalLabel.setTextColor(0xFFFAFAFA);
                    this.totalValue.setTextColor(0xFFFAFAFA);
                    this.actionButton.setBackgroundResource(R.drawable.selector_normal_dark);
                    this.actionButton.setTextColor(0xFFFAFAFA);
                } else {
                    if (this.titleView != null) {
                        this.titleView.setTextColor(Color.BLACK);
                    }
                    this.editText.setTextColor(Color.BLACK);
                    this.totalLabel.setTextColor(Color.BLACK);
                    this.totalValue.setTextColor(Color.BLACK);
                    this.actionButton.setBackgroundResource(R.drawable.selector_normal);
                    this.actionButton.setTextColor(0xFF1E66C8);
                }

                // firstItem is used for the header title, as the mode 3 source folder and as the
                // old name in mode 4.
                MainItem.ChildItem firstItem = (MainItem.ChildItem) this.items.get(0);
                String firstTitle = firstItem.title;
                if (mode == 2) {
                    if (this.titleView == null) {
                        return;
                    }

                    // One item shows its own title. Several show the count followed by the items
                    // string, so three items show "3" and then that string.
                    if (this.items.size() == 1) {
                        this.titleView.setText(firstTitle);
                    } else {
                        this.titleView.setText(this.items.size() + context.getString(R.string.items));
                    }
                    showIcon(this.items);

                    this.actionButton.setText(R.string.delete);
                    this.actionButton.setDrawLine(false);
                } else if (mode == 4) {
                    if (this.titleView == null) {
                        return;
                    }

                    this.titleView.setText(firstTitle);
                    showIcon(this.items);

                    this.actionButton.setText(R.string.rename);
                    this.editText.setVisibility(View.VISIBLE);
                    this.editText.setText(firstTitle);
                    this.editText.setSelectAllOnFocus(true);
                    // Focus is requested after the field is laid out, and the keyboard opens 200
                    // ms later. Each step re-checks the field because dismiss may have cleared it
                    // in between.
                    this.editText.post(() -> {
                        if (this.editText == null) {
                            return;
                        }
                        this.editText.requestFocus();
                        this.editText.postDelayed(() -> {
                            if (context == null || this.editText == null) {
                                return;
                            }
                            MainUtil.showKeyboard(context, this.editText);
                        }, 200);
                    });
                    // Pressing the keyboard action starts the rename in the same way as the button
                    // does. The handler always returns true so the editor does not run its default
                    // action.
                    this.editText.setOnEditorActionListener((textView, actionId, event) -> {
                        if (this.editText == null) {
                            return true;
                        }

                        // The title passed on is the item's current title, which startMove
                        // compares with the typed name to refuse a rename that changes nothing.
                        final boolean doIt = !actionBusy;
                        if (doIt) {
                            actionBusy = true;
                            this.editText.post(() -> {
                                if (this.items != null) {
                                    String title = ((MainItem.ChildItem) this.items.get(0)).title;
                                    startMove(mode, currentPath, title, this.items);
                                }
                                actionBusy = false;
                            });
                        }
                        return true;
                    });
                }

                this.actionButton.setOnClickListener(v -> {
                    if (this.actionButton == null) {
                        return;
                    }

                    // The button is activated once a task starts, so a tap while it is activated
                    // cancels the task instead of starting another one.
                    if (this.actionButton.isActivated()) {
                        cancelMove();
                    } else {
                        final boolean doIt = !actionBusy;
                        if (doIt) {
                            actionBusy = true;
                            this.actionButton.post(() -> {
                                if (this.items != null) {
                                    String title = ((MainItem.ChildItem) this.items.get(0)).title;
                                    startMove(mode, currentPath, title, this.items);
                                }
                                actionBusy = false;
                            });
                        }
                    }
                });

                // Moving starts right away, no confirmation needed
                if (mode == 3) {
                    startMove(mode, currentPath, firstTitle, this.items);
                }

                // show() is only called from the callback passed to setBotView, and only if
                // dismiss has not already cleared the layout.
                setBotView(this.mainLayout, view -> {
                    if (this.mainLayout == null) {
                        return;
                    }

                    show();
                });
            });
        });
    }

    /**
     * Routing cancel through cancelMove means that a back press while work is running stops the
     * task instead of closing the dialog at once.
     */
    @Override
    public final void cancel() {
        cancelMove();
    }

    /**
     * After the first call the context is null, so later calls return early without running
     * super.dismiss again.
     */
    @Override
    public final void dismiss() {
        showing = false;
        if (context == null) {
            return;
        }

        // Setting the flag lets doInBackground stop at its next check. The task's own callbacks
        // reach the dialog only through a weak reference.
        if (task != null) {
            task.cancelled = true;
        }
        task = null;

        if (loader != null) {
            loader.release();
            loader = null;
        }

        if (mainLayout != null) {
            mainLayout.release();
            mainLayout = null;
        }

        if (iconView != null) {
            iconView.release();
            iconView = null;
        }

        if (editText != null) {
            editText.release();
            editText = null;
        }

        if (progressBar != null) {
            progressBar.release();
            progressBar = null;
        }

        if (actionButton != null) {
            actionButton.release();
            actionButton = null;
        }

        context = null;
        listener = null;
        currentPath = null;
        items = null;

        titleView = null;
        progressLayout = null;
        totalLabel = null;
        totalValue = null;
        dateFormat = null;
        super.dismiss();
    }

    /**
     * With no layout or no running task, cancelling simply closes the dialog. Otherwise the dialog
     * stays open, shows progress, and shows a greyed, disabled button labelled as cancelling.
     */
    public final void cancelMove() {
        if (mainLayout == null || task == null) {
            dismiss();
            return;
        }

        mainLayout.showProgress(0, 0, true, false);
        actionButton.setEnabled(false);
        actionButton.setActivated(true);
        actionButton.setText(R.string.canceling);
        actionButton.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
    }

    /**
     * The selection must not be empty, and the views must be built and not yet released, which is
     * checked here through editText.
     */
    public final void startMove(int mode, String currentPath, String title, List items) {
        if (items == null || items.isEmpty() || editText == null) {
            return;
        }
        // onStart is called before the mode 4 name checks, so it also fires when the rename is
        // then refused with a toast.
        if (listener != null) {
            listener.onStart();
        }

        String targetPath = currentPath;
        String immigrantsPath = null;
        // A move rewrites every path that starts with the first item's folder. Both prefixes end
        // with a slash, so a folder /a gives the source /a/ and a current path /b gives the
        // destination /b/. An empty path or / gives / for either.
        if (mode == 3) {
            immigrantsPath = ((MainItem.ChildItem) items.get(0)).dir;
            if (TextUtils.isEmpty(immigrantsPath) || immigrantsPath.equals("/")) {
                immigrantsPath = "/";
            } else {
                immigrantsPath += "/";
            }

            if (TextUtils.isEmpty(targetPath) || targetPath.equals("/")) {
                targetPath = "/";
            } else {
                targetPath += "/";
            }
        } else if (mode == 4) {
            // The name is compared with the old title before slashes are stripped. Removing
            // slashes keeps the new name a single path segment, so "a/b" becomes "ab", and a name
            // made only of slashes is then empty and refused.
            String newName = MainUtil.getEditText(editText, true);
            if (TextUtils.isEmpty(newName)) {
                MainUtil.showToast(context, R.string.input_name);
                return;
            }
            if (newName.equals(title)) {
                MainUtil.showToast(context, R.string.same_name);
                return;
            }
            newName = newName.replace("/", "");
            if (TextUtils.isEmpty(newName)) {
                MainUtil.showToast(context, R.string.input_name);
                return;
            }

            // Renaming rewrites the prefix of the first item's own path. For a folder /a/old
            // renamed to new, the source is /a/old/ and the destination is /a/new/.
            String immiPath = ((MainItem.ChildItem) items.get(0)).path;
            String parentPath = ((MainItem.ChildItem) items.get(0)).dir;
            if (TextUtils.isEmpty(immiPath) || immiPath.equals("/")) {
                immigrantsPath = "/";
            } else {
                immigrantsPath = immiPath + "/";
            }

            if (TextUtils.isEmpty(parentPath) || parentPath.equals("/")) {
                targetPath = android.support.v4.media.StringSteps.join("/", newName, "/");
            } else {
                targetPath = parentPath + "/" + newName + "/";
            }
        } else {
            // Only modes other than 3 and 4, such as delete, reach this branch. It turns back on
            // the divider line that mode 2 hid on the button.
            actionButton.setDrawLine(true);
        }
        // While work runs, a touch outside no longer closes the dialog. The name field is replaced
        // by the counter and the progress bar.
        setCanceledOnTouchOutside(false);
        editText.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);

        actionButton.setActivated(true);
        actionButton.setText(R.string.cancel);
        actionButton.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK);
        // Any earlier task is flagged before the new one replaces it, so two tasks never keep
        // writing through the same dialog.
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
        task = new DialogTask(DialogWebBookMove.this, items, immigrantsPath, targetPath, mode);
        task.execute(context);
    }

    /**
     * The header icon comes from one of several sources, tried in order: a generic icon for
     * several items, a resource icon, a text icon, a cached bitmap, then a background load.
     */
    public final void showIcon(List items) {
        if (iconView == null || items == null || items.isEmpty()) {
            return;
        }

        if (items.size() != 1) {
            iconView.setIconRes(0xFFF8F8F8, R.drawable.outline_public_black_24);
            return;
        }

        MainItem.ChildItem item = (MainItem.ChildItem) items.get(0);
        if (item == null) {
            return;
        }

        // Only icon type 11 carries an image path. Any other type draws the item's colour and
        // resource directly.
        if (item.iconType != 11) {
            iconView.setIconRes(item.iconColor, item.iconRes);
            return;
        }

        // A separate item with list type 17 is built for the loader, with path set to the icon
        // path, so the selected item itself is left unchanged.
        MainItem.ChildItem iconItem = new MainItem.ChildItem();
        iconItem.listType = 17;
        iconItem.iconType = item.iconType;
        iconItem.path = item.iconPath;
        iconItem.iconPath = item.iconPath;
        iconItem.id = item.id;
        iconItem.tagId = item.tagId;
        iconItem.iconColor = item.iconColor;
        iconItem.iconRes = item.iconRes;
        iconItem.title = item.title;
        if (TextUtils.isEmpty(iconItem.iconPath)) {
            iconView.setIconText(item.iconColor, item.iconRes, item.title, null);
            return;
        }

        // A valid cached bitmap is shown straight away and no loader is created.
        Bitmap bitmap = MainListLoader.getCachedBitmap(iconItem);
        if (MainUtil.isValidBitmap(bitmap)) {
            iconView.setIconSmall(true);
            iconView.setImageBitmap(bitmap);
            return;
        }

        // If the load fails, the header falls back to the same text icon used when there is no
        // icon path. Both callbacks check iconView in case dismiss has already run.
        loader = new MainListLoader(context, false,
                new MainListLoader.ListLoadListener() {
            @Override
            public void onLoadComplete(MainItem.ChildItem item, View view, Bitmap bitmap) {
                if (iconView == null) {
                    return;
                }
                iconView.setIconSmall(true);
                iconView.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(MainItem.ChildItem item, View view) {
                if (iconView != null && item != null) {
                    iconView.setIconText(item.iconColor, item.iconRes, item.title, null);
                }
            }
        });
        // The view is tagged with the item's tagId before the load is queued.
        iconView.setTag(iconItem.tagId);

        loader.queueLoad(iconItem, iconView);
    }

    /**
     * Works out the affected rows and writes them in doInBackground. Progress and the result are
     * applied to the dialog in the other callbacks.
     */
    public static class DialogTask extends MyAsyncTask {
        /**
         * A weak reference, so the task does not keep a dismissed dialog in memory. Every callback
         * returns if the dialog has been collected.
         */
        public final WeakReference<DialogWebBookMove> moveRef;
        /**
         * totalCount is the size of the expanded list. doneCount grows by one for each row
         * processed, whether that row was skipped, deleted or updated.
         */
        public int totalCount;
        public int doneCount;

        public List items;
        public String srcPath;
        public String destPath;
        public int mode;
        /**
         * Holds the ids of updated rows in modes 3 and 4, and stays empty in mode 2. It stays null
         * if the task returns before the expanded list is built, so listeners can receive null.
         */
        public ArrayList<Long> resultList;

        public DialogTask(DialogWebBookMove move, List items,
                          String srcPath, String destPath, int mode) {
            moveRef = new WeakReference<>(move);
            DialogWebBookMove dialog = moveRef.get();
            if (dialog == null) {
                return;
            }

            this.items = items;
            this.srcPath = srcPath;
            this.destPath = destPath;
            this.mode = mode;
        }

        @Override
        public void doInBackground() {
            if (moveRef == null) {
                return;
            }
            DialogWebBookMove dialog = moveRef.get();
            if (dialog == null || cancelled || dialog.context == null) {
                return;
            }
            Context context = dialog.context;
            if (items == null || items.isEmpty()) {
                return;
            }

            // The selection is reduced to row ids, and the rows fetched below are matched against
            // these ids.
            ArrayList<Long> immigrants = new ArrayList<>();
            for (MainItem.ChildItem item : (List<MainItem.ChildItem>) items) {
                immigrants.add(item.id);
            }
            if (immigrants.isEmpty()) {
                return;
            }

            if (dialog.dateFormat == null) {
                dialog.dateFormat = MainUtil.getDatePattern("yyyy.MM.dd");
            }

            List<MainItem.ChildItem> allItems = new ArrayList<>();
            // Only rows in the same secret mode as the app setting are loaded, so the expansion
            // never reaches rows of the other mode.
            StringBuilder where = new StringBuilder("_secret=?");
            String secretStr = PrefSync.secretMode ? "1" : "0";
            String[] whereArgs = {secretStr};
            Cursor cursor = null;
            try {
                cursor = DbUtil.query(
                        DbBookWeb.getInstance(context).getWritableDatabase(),
                        "DbBookWeb_table",
                        null,
                        where.toString(),
                        whereArgs,
                        null);
                if (cursor != null && cursor.moveToFirst()) {
                    int idColumn = cursor.getColumnIndex("_id");
                    int isFolderColumn = cursor.getColumnIndex("_isdir");
                    int parentColumn = cursor.getColumnIndex("_dir");
                    int pathColumn = cursor.getColumnIndex("_path");
                    int titleColumn = cursor.getColumnIndex("_title");
                    int timeColumn = cursor.getColumnIndex("_time");
                    do {
                        MainItem.ChildItem item = new MainItem.ChildItem();
                        // Rows with an empty folder are skipped. A folder row's path is built from
                        // its folder and its title, so folder / with title x gives /x, and folder
                        // /a gives /a/x. Other rows need a stored path or are skipped.
                        item.dir = cursor.getString(parentColumn);
                        if (!TextUtils.isEmpty(item.dir)) {
                            item.isDir = cursor.getInt(isFolderColumn) == 1;
                            item.title = cursor.getString(titleColumn);
                            if (item.isDir) {
                                if (item.dir.equals("/")) {
                                    item.path = "/" + item.title;
                                } else {
                                    item.path = item.dir + "/" + item.title;
                                }
                                item.id = cursor.getLong(idColumn);
                                item.time = cursor.getLong(timeColumn);
                                item.dateText = MainUtil.formatDate(item.time, dialog.dateFormat, "yyyy.MM.dd");
                                allItems.add(item);
                            } else {
                                item.path = cursor.getString(pathColumn);
                                if (!TextUtils.isEmpty(item.path)) {
                                    item.id = cursor.getLong(idColumn);
                                    item.time = cursor.getLong(timeColumn);
                                    item.dateText = MainUtil.formatDate(item.time, dialog.dateFormat, "yyyy.MM.dd");
                                    allItems.add(item);
                                }
                            }
                        }
                        // The scan is checked for cancellation after each row. A query error is
                        // swallowed, and whatever rows were read before it are still used.
                        if (cancelled) {
                            break;
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // Ignore
            }
            // The cursor is closed even after an exception, because this step sits outside the try
            // block.
            if (cursor != null) {
                cursor.close();
            }
            if (cancelled || allItems.isEmpty()) {
                return;
            }

            // Selected items plus everything inside the selected folders
            List<MainItem.ChildItem> list = new ArrayList<>();
            for (MainItem.ChildItem item : allItems) {
                if (cancelled) {
                    return;
                }
                if (item == null || !immigrants.contains(item.id)) {
                    continue;
                }

                list.add(item);
                if (!item.isDir) {
                    continue;
                }

                // Children are matched on slash-terminated prefixes. A folder /a takes rows in /a
                // and /a/b, but a folder named /ab does not match.
                String itemDir = android.support.v4.media.StringSteps.appendToString(new StringBuilder(), item.path, "/");
                for (MainItem.ChildItem childItem : allItems) {
                    String checkDir = childItem.dir + "/";
                    if (checkDir.startsWith(itemDir) && !list.contains(childItem)) {
                        list.add(childItem);
                    }
                }
            }
            if (list.isEmpty()) {
                return;
            }
            // The total is fixed here before any write, so the progress bar's maximum stays stable
            // for the whole run.
            totalCount = list.size();
            resultList = new ArrayList<>();

            // Each row is deleted one at a time, with a progress update after each. A cancel
            // partway through leaves the rows already deleted gone.
            if (mode == 2) {
                for (MainItem.ChildItem item : list) {
                    if (cancelled) {
                        return;
                    }
                    if (item == null) {
                        continue;
                    }
                    DbBookWeb.deleteItem(context, item.id);
                    doneCount++;
                    publishProgress();
                }
                return;
            }

            int prefixLen;
            if (mode == 3) {
                // Move into another folder; a folder that already exists there is dropped
                prefixLen = srcPath.length();
                for (MainItem.ChildItem item : list) {
                    if (cancelled) {
                        return;
                    }
                    if (item == null) {
                        continue;
                    }
                    ContentValues cv = new ContentValues();
                    if (TextUtils.isEmpty(item.dir) || item.dir.equals("/")) {
                        item.dir = "/";
                    } else {
                        item.dir = android.support.v4.media.StringSteps.appendToString(new StringBuilder(), item.dir, "/");
                    }
                    // Rows outside the source prefix are counted but not changed.
                    if (!item.dir.startsWith(srcPath)) {
                        doneCount++;
                        publishProgress();
                        continue;
                    }

                    item.dir = android.support.v4.media.StringSteps.newBuilder(destPath)
                            .append(item.dir.substring(prefixLen)).toString();
                    item.dir = MainUtil.trimPath(item.dir);
                    if (TextUtils.isEmpty(item.dir)) {
                        item.dir = "/";
                    }
                    // When the destination already has a folder with the same name, the moved
                    // folder row is deleted. Its children get a rewritten folder that names that
                    // same path, so they end up inside the existing folder.
                    if (item.isDir && DbBookWeb.hasDir(context, item.dir, item.title)) {
                        DbBookWeb.deleteItem(context, item.id);
                        doneCount++;
                        publishProgress();
                        continue;
                    }
                    // A move also sets the time column and the _rsv4 column to the current time. A
                    // rename leaves both unchanged.
                    long time = System.currentTimeMillis();
                    cv.put("_dir", item.dir);
                    cv.put("_time", time);
                    cv.put("_rsv4", time);
                    DbBookWeb.updateItem(context, item.id, cv);
                    resultList.add(item.id);
                    doneCount++;
                    publishProgress();
                }
                return;
            }

            // Rename a folder and rewrite the paths beneath it
            prefixLen = srcPath.length();
            for (MainItem.ChildItem item : list) {
                if (cancelled) {
                    return;
                }
                if (item == null) {
                    continue;
                }
                ContentValues cv = new ContentValues();
                // A folder row has its path rewritten, and its title and parent are then derived
                // again from the new path. A bookmark row only has its folder rewritten, so a
                // bookmark in /a/old moves to /a/new.
                if (item.isDir) {
                    if (TextUtils.isEmpty(item.path) || item.path.equals("/")) {
                        item.path = "/";
                    } else {
                        item.path = android.support.v4.media.StringSteps.appendToString(new StringBuilder(), item.path, "/");
                    }
                    if (!item.path.startsWith(srcPath)) {
                        doneCount++;
                        publishProgress();
                        continue;
                    }

                    item.path = android.support.v4.media.StringSteps.newBuilder(destPath)
                            .append(item.path.substring(prefixLen)).toString();
                    item.path = MainUtil.trimPath(item.path);
                    item.title = MainUtil.getFileName(context, item.path);
                    item.dir = MainUtil.getParentPath(context, item.path);
                    cv.put("_dir", item.dir);
                    cv.put("_title", item.title);
                } else {
                    if (TextUtils.isEmpty(item.dir) || item.dir.equals("/")) {
                        item.dir = "/";
                    } else {
                        item.dir = android.support.v4.media.StringSteps.appendToString(new StringBuilder(), item.dir, "/");
                    }
                    if (!item.dir.startsWith(srcPath)) {
                        doneCount++;
                        publishProgress();
                        continue;
                    }

                    item.dir = android.support.v4.media.StringSteps.newBuilder(destPath)
                            .append(item.dir.substring(prefixLen)).toString();
                    item.dir = MainUtil.trimPath(item.dir);
                    cv.put("_dir", item.dir);
                }
                DbBookWeb.updateItem(context, item.id, cv);
                resultList.add(item.id);
                doneCount++;
                publishProgress();
            }
        }

        @Override
        public void onProgressUpdate() {
            if (moveRef == null) {
                return;
            }
            DialogWebBookMove dialog = moveRef.get();
            if (dialog == null) {
                return;
            }

            if (dialog.totalValue != null) {
                int max = totalCount;
                // doneCount is capped at totalCount before display, so the counter never shows
                // more done than the total.
                if (doneCount > max) {
                    doneCount = max;
                }
                dialog.totalValue.setText(MainUtil.getCountText(doneCount, max));
                dialog.progressBar.setMax(totalCount);
                dialog.progressBar.setProgress(doneCount);
            }
        }

        /**
         * The listener gets the same result on normal completion as on cancellation, together with
         * the unchanged current path.
         */
        @Override
        public void onPostExecute() {
            if (moveRef == null) {
                return;
            }
            DialogWebBookMove dialog = moveRef.get();
            if (dialog == null) {
                return;
            }
            dialog.task = null;
            if (dialog.listener != null) {
                dialog.listener.onResult(resultList, dialog.currentPath);
            }
        }

        /**
         * A cancelled task still reports the ids of the rows it had already updated, so the caller
         * can refresh those changes.
         */
        @Override
        public void onCancelled() {
            if (moveRef == null) {
                return;
            }
            DialogWebBookMove dialog = moveRef.get();
            if (dialog == null) {
                return;
            }
            dialog.task = null;
            if (dialog.listener != null) {
                dialog.listener.onResult(resultList, dialog.currentPath);
            }
        }
    }

    /**
     * onStart is called when startMove begins work. onResult receives the changed ids, which may
     * be empty or null, together with the dialog's current path.
     */
    public interface BookMoveListener {
        void onStart();
        void onResult(ArrayList<Long> resultList, String path);
    }
}
