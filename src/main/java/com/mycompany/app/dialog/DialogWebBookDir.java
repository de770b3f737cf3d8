/*
 * Shows a bottom dialog that asks for a folder name and creates a bookmark folder under a given
 * parent path. The constructor builds the views at once through CreateViewRunnable. Styling,
 * listeners and show are posted to the dialog's handler. Submitting from the keyboard action or
 * the button checks the name and starts a DialogTask. That task inserts the folder off the main
 * flow and hands the new id and the parent path to the move listener. setTaskState switches the
 * controls between busy and idle. The cancel paths set the task's cancelled flag. dismiss releases
 * the views and nulls the fields, and every posted callback checks those fields for null first.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DialogWebBookDir extends MyDialogBottom {
    /**
     * Set to null by dismiss, so posted callbacks and createView treat a null context as "already
     * dismissed".
     */
    public Context context;
    /**
     * The folder is checked for duplicates and inserted under this path, and the same path is
     * passed back to the listener.
     */
    public String parentPath;
    public DialogWebBookMove.BookMoveListener bookMoveListener;

    /**
     * True from a submit until its posted createFolder returns, so a second key action or click in
     * that window is dropped.
     */
    public boolean busy;
    /**
     * The running folder task, or null; the task clears it in both of its callbacks, and
     * cancelTask and dismiss clear it too.
     */
    public DialogTask task;

    public MyDialogLinear dialogLinear;
    public MyEditText editText;
    public MyLineText actionText;

    public DialogWebBookDir(Context context, String parentPath, DialogWebBookMove.BookMoveListener listener) {
        super(context);
        this.context = getContext();
        this.parentPath = parentPath;
        this.bookMoveListener = listener;
        new CreateViewRunnable(this).run();
    }

    /**
     * The views are created and stored on the dialog synchronously. Everything else waits for the
     * handler post, so it runs after the constructor returns. If the dialog has no handler, the
     * views exist but the dialog is never shown.
     */
    public static void createView(DialogWebBookDir dialog) {
        final Context context = dialog.context;
        if (context == null) {
            return;
        }

        // 전체 레이아웃
        MyDialogLinear dialogLinear = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

        // 입력 필드
        int height = (int) MainUtil.dpToPx(context, 72.0f);
        MyEditText editText = new MyEditText(context);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setSingleLine(true);
        editText.setTextDirection(View.TEXT_DIRECTION_LTR);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(R.drawable.edit_cursor);
        }
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editText.setBackground(null);
        editText.setElineColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.setMarginStart(MainApp.edgeMargin);
        params.setMarginEnd(MainApp.edgeMargin);
        dialogLinear.addView(editText, params);

        // 하단 메뉴
        MyLineText actionText = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.createLineText(context, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        actionText.setLinePad(MainApp.edgeMargin);
        dialogLinear.addView(actionText, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.bottomHeight);

        // The lambdas below read the views through these fields and never through the locals, so
        // once dismiss nulls them the null checks stop any late callback.
        dialog.dialogLinear = dialogLinear;
        dialog.editText = editText;
        dialog.actionText = actionText;
        Handler handler = dialog.handler;
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            // The dialog may have been dismissed between the post and this run.
            if (dialog.dialogLinear == null || dialog.context == null) {
                return;
            }
            if (MainApp.isDarkMode) {
                dialog.editText.setTextColor(-328966);
                dialog.actionText.setTextColor(-328966);
                dialog.actionText.setBackgroundResource(R.drawable.selector_normal_dark);
            } else {
                dialog.editText.setTextColor(Color.BLACK);
                dialog.actionText.setTextColor(-14784824);
                dialog.actionText.setBackgroundResource(R.drawable.selector_normal);
            }
            dialog.actionText.setText(R.string.create_folder);

            dialog.editText.setSelectAllOnFocus(true);
            // Focus is requested one post later and the keyboard is shown 200 ms after that; each
            // step checks its fields again because dismiss can run in between.
            dialog.editText.post(() -> {
                if (dialog.editText == null) {
                    return;
                }
                dialog.editText.requestFocus();
                // 포커스 후 키보드 표시
                dialog.editText.postDelayed(() -> {
                    if (dialog.context == null || dialog.editText == null) {
                        return;
                    }
                    MainUtil.showKeyboard(dialog.context, dialog.editText);
                }, 200);
            });
            // Every action id submits, and the event is always consumed.
            dialog.editText.setOnEditorActionListener((view, actionId, event) -> {
                // 중복 실행 방지
                if (dialog.editText == null || dialog.busy) {
                    return true;
                }
                dialog.busy = true;
                // busy is cleared as soon as createFolder returns, which is after validation and
                // the task start, not after the insert; during the insert the activated button
                // handles clicks.
                dialog.editText.post(() -> {
                    createFolder(dialog);
                    dialog.busy = false;
                });
                return true;
            });
            dialog.actionText.setOnClickListener(v -> {
                if (dialog.actionText == null) {
                    return;
                }
                // setTaskState marks the button activated while a task runs, so a click then
                // cancels instead of submitting.
                if (dialog.actionText.isActivated()) {
                    dialog.cancelTask();
                    return;
                }
                if (dialog.busy) {
                    return;
                }
                dialog.busy = true;
                dialog.actionText.post(() -> {
                    createFolder(dialog);
                    dialog.busy = false;
                });
            });
            // The dialog is shown only from the callback after the bottom view is set, with
            // outside-touch cancel enabled.
            dialog.setBotView(dialog.dialogLinear, view -> {
                if (dialog.dialogLinear == null) {
                    return;
                }
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            });
        });
    }

    /**
     * Checks run in order: an empty name shows the input_name toast, and a name that already
     * exists under parentPath shows the exist_name toast; neither starts a task. Otherwise any
     * previous task is flagged cancelled and a new task is created and executed with the context.
     */
    public static void createFolder(DialogWebBookDir dialog) {
        if (dialog.editText == null) {
            return;
        }
        final String folderName = MainUtil.getEditText(dialog.editText, true);
        if (TextUtils.isEmpty(folderName)) {
            MainUtil.showToast(dialog.context, R.string.input_name);
            return;
        }
        if (DbBookWeb.hasDir(dialog.context, dialog.parentPath, folderName)) {
            MainUtil.showToast(dialog.context, R.string.exist_name);
            return;
        }
        if (dialog.task != null) {
            dialog.task.cancelled = true;
        }
        dialog.task = null;
        dialog.task = new DialogTask(dialog, folderName);
        dialog.task.execute(dialog.context);
    }

    /**
     * Holds the dialog weakly, so a pending task does not keep a dismissed dialog in memory.
     */
    public static class DialogTask extends MyAsyncTask {
        public final WeakReference<DialogWebBookDir> dirRef;
        public String folderName;
        public ArrayList<Long> resultIds;
        public boolean success;

        /**
         * The dialog is switched to its busy state before execute is called.
         */
        public DialogTask(DialogWebBookDir dialog, final String folderName) {
            dirRef = new WeakReference<>(dialog);

            DialogWebBookDir dir = dirRef.get();
            if (dir == null) {
                return;
            }
            this.folderName = folderName;
            setTaskState(dir, true);
        }

        @Override
        public final void doInBackground() {
            if (dirRef == null) {
                return;
            }
            DialogWebBookDir dir = dirRef.get();
            if (dir == null) {
                return;
            }

            // The cancelled flag is checked only before the insert; once insertDir starts, it runs
            // to the end.
            if (cancelled) {
                return;
            }
            resultIds = new ArrayList<>();
            // A null result leaves success false and resultIds empty; otherwise the list holds
            // exactly the one new id.
            MainItem.ChildItem item = DbBookWeb.insertDir(-1L, dir.context, dir.parentPath, folderName, true);
            if (item != null) {
                resultIds.add(item.id);
                success = true;
            }
        }

        /**
         * A cancelled task clears the dialog's reference and closes the dialog.
         */
        @Override
        public final void onCancelled() {
            if (dirRef == null) {
                return;
            }
            DialogWebBookDir dir = dirRef.get();
            if (dir == null) {
                return;
            }

            dir.task = null;
            dir.dismiss();
        }

        /**
         * On failure the controls return to idle so the user can try again; on success a toast is
         * shown and the listener receives the one-id list and the parent path, and nothing here
         * closes the dialog.
         */
        @Override
        public final void onPostExecute() {
            if (dirRef == null) {
                return;
            }
            DialogWebBookDir dir = dirRef.get();
            if (dir == null) {
                return;
            }

            dir.task = null;
            if (!success) {
                MainUtil.showToast(dir.context, R.string.fail);
                setTaskState(dir, false);
                return;
            }
            MainUtil.showToast(dir.context, R.string.success);

            if (dir.bookMoveListener != null) {
                dir.bookMoveListener.onResult(resultIds, dir.parentPath);
            }
        }
    }

    /**
     * Does nothing once dismiss has nulled the views. Busy blocks outside-touch cancel, shows
     * progress, turns the button into an activated cancel button and disables the input; idle
     * reverses each of these.
     */
    public static void setTaskState(DialogWebBookDir dialog, boolean busy) {
        if (dialog.dialogLinear == null) {
            return;
        }
        if (busy) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.dialogLinear.showProgress(0, 0, true, false);
            dialog.actionText.setActivated(true);
            dialog.actionText.setText(R.string.cancel);
            dialog.actionText.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
            dialog.editText.setEnabled(false);
            return;
        }

        dialog.dialogLinear.showProgress(0, 0, false, false);
        dialog.actionText.setText(R.string.create_folder);
        dialog.actionText.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
        dialog.actionText.setActivated(false);
        dialog.editText.setEnabled(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public final void cancel() {
        cancelTask();
    }

    /**
     * With no task or no views, this simply dismisses. Otherwise it shows a disabled "canceling"
     * state, flags the task and drops the reference, and the dialog itself stays open.
     */
    public final void cancelTask() {
        if (dialogLinear == null || task == null) {
            dismiss();
            return;
        }
        dialogLinear.showProgress(0, 0, true, false);
        actionText.setEnabled(false);
        actionText.setActivated(true);
        actionText.setText(R.string.canceling);
        actionText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
    }

    @Override
    public final void dismiss() {
        // When context is already null this returns before super.dismiss, so a second call does no
        // work.
        showing = false;
        if (context == null) {
            return;
        }
        if (task != null) {
            task.cancelled = true;
        }
        task = null;

        // Each view is released and nulled so that pending posted lambdas see null and return.
        if (dialogLinear != null) {
            dialogLinear.release();
            dialogLinear = null;
        }
        if (editText != null) {
            editText.release();
            editText = null;
        }
        if (actionText != null) {
            actionText.release();
            actionText = null;
        }

        context = null;
        bookMoveListener = null;
        parentPath = null;
        super.dismiss();
    }
}
