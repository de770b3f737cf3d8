/*
 * Runs a bottom-sheet dialog that downloads or reads user scripts, one list item at a time, and
 * stores each parsed script through the book database. The constructor posts the view
 * construction, then posts the styling and the first DialogTask. Each task fills the views for the
 * item at taskIndex, fetches and parses the text in doInBackground, then either shows an error
 * with retry and skip or advances through startNext. The dialog and its task share the connection,
 * stream and reader fields, the byte counters and the cancel flags. dismiss reports the last
 * stored script id to the listener and releases every view.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookScript;
import com.mycompany.app.db.book.DbBookScript;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.script.Script;
import com.mycompany.app.script.UnicodeReader;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyProgressBar;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DialogUpdateScript extends MyDialogBottom {
    /**
     * Id of the most recently stored script; it stays 0 until an item succeeds, and dismiss only
     * reports it to the listener when it is above 0.
     */
    public long scriptId;

    /**
     * Items are cast to MainItem.ChildItem by DialogTask and processed in list order, with
     * taskIndex as the position.
     */
    public List items;
    /**
     * Set only when the single item was built from a bare url, so a failure shows the install
     * message instead of the update message.
     */
    public boolean createdFromUrl;
    public Context context = getContext();
    public DialogEditUrl.EditUrlListener listener;
    // no contain views
    public String language;
    /**
     * language and localeTag are worked out once from the app locale on the first successful item,
     * then reused for every later item.
     */
    public String localeTag;
    // contain views
    public MyDialogLinear contentLayout;
    public MyLineRelative itemFrameView;
    public AppCompatTextView nameView;
    public AppCompatTextView countView;
    public AppCompatTextView countHiddenView;
    public RelativeLayout progressLayout;
    public FrameLayout sizeLayout;
    public AppCompatTextView sizeLabel;
    public AppCompatTextView sizeValueView;
    public MyProgressBar progressBar;
    public AppCompatTextView errorView;
    public MyCoverView coverView;
    public MyLineText skipButton;
    public AppCompatTextView cancelButton;
    // async task
    public DialogUpdateScript.DialogTask task;
    /**
     * Index into items of the item being processed; startNext increments it, while retry rebuilds
     * the task for the same index.
     */
    public int taskIndex;
    /**
     * True while the last item's error is shown; in that state the cancel button acts as retry.
     */
    public boolean failed;
    /**
     * Blocks a second skip or cancel tap while the posted action for the first tap is still
     * pending.
     */
    public boolean actionPending;
    /**
     * Dialog-level cancel flag; it stays set after cancelOrDismiss clears task, so isCancelled
     * still reports true to the worker.
     */
    public boolean canceled;
    /**
     * Live download resources shared between the worker thread and the UI thread; closeConnection
     * closes and clears all three.
     */
    public HttpURLConnection connection;
    public InputStream responseStream;
    /**
     * Expected length from the response header, or 0 when unknown; the progress runnable raises it
     * to readBytes whenever the read count exceeds it.
     */
    public long totalBytes;
    /**
     * Sum of the counts returned by the reader, which counts chars rather than raw bytes.
     */
    public long readBytes;
    public UnicodeReader reader;

    /**
     * When items is null, url is used only if item is also null; if both are missing, items stays
     * null, and the first task then dismisses the dialog without doing any work.
     */
    public DialogUpdateScript(Activity activity, List items,
                              MainItem.ChildItem item, String url, DialogEditUrl.EditUrlListener listener) {
        super(activity);

        // Without a list, build a single-item list from the item or the url
        if (items == null) {
            if (item == null && !TextUtils.isEmpty(url)) {
                item = new MainItem.ChildItem();
                item.url = url;
                item.name = MainUtil.getUrlName(context, url);
                createdFromUrl = true;
            }
            if (item != null) {
                items = new ArrayList<>();
                items.add(item);
            }
        }

        // Keeps the caller's list as given, without copying it.
        this.items = items;
        this.listener = listener;

        // Without the inherited handler, nothing is built, no task runs and the dialog is never
        // shown.
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }

        // View construction is deferred to a posted runnable, so none of the view fields are set
        // when the constructor returns.
        handler.post(() -> {
            if (context == null) {
                return;
            }

            final int ITEM_FRAME_VIEW = R.id.item_frame_view;
            final int ITEM_INFO_VIEW = R.id.item_info_view;
            final int ITEM_COUNT_VIEW = R.id.item_count_view;

            MyDialogLinear contentLayout =
                    com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

            RelativeLayout itemLayout = new RelativeLayout(context);
            int padding = MainApp.paddingSize;
            itemLayout.setPadding(padding, padding, padding, padding);
            contentLayout.addView(itemLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            MyLineRelative itemFrameView = new MyLineRelative(context);
            itemFrameView.setId(ITEM_FRAME_VIEW);
            itemFrameView.setPadding(0, 0, 0, padding);
            itemFrameView.setLinePad(MainApp.paddingSize);
            itemFrameView.setVisibility(View.GONE);
            itemLayout.addView(itemFrameView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // This invisible copy of the count still takes up width, so the name, placed at the
            // start of it, stops before the count instead of running under it.
            AppCompatTextView countHiddenView = new AppCompatTextView(context, null);
            countHiddenView.setId(ITEM_COUNT_VIEW);
            countHiddenView.setTextDirection(View.TEXT_DIRECTION_LTR);
            countHiddenView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            countHiddenView.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams countHiddenParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            countHiddenParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            itemFrameView.addView(countHiddenView, countHiddenParams);

            AppCompatTextView nameView =
                    com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            RelativeLayout.LayoutParams nameParams = androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.START_OF, ITEM_COUNT_VIEW);
            nameParams.setMarginEnd(MainApp.paddingSize);
            itemFrameView.addView(nameView, nameParams);

            // The visible count sits in the outer layout, aligned to the bottom of the frame,
            // while its hidden twin reserves space inside the frame.
            AppCompatTextView countView = new AppCompatTextView(context, null);
            countView.setTextDirection(View.TEXT_DIRECTION_LTR);
            countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            countView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            countParams.addRule(RelativeLayout.ALIGN_BOTTOM, ITEM_FRAME_VIEW);
            countParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            countParams.bottomMargin = padding;
            itemLayout.addView(countView, countParams);

            // Holds the size row and progress bar and, on failure, the centered error text in the
            // same space.
            RelativeLayout progressLayout = new RelativeLayout(context);
            progressLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams sizeLayoutParams = androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.BELOW, ITEM_FRAME_VIEW);
            sizeLayoutParams.topMargin = padding;
            itemLayout.addView(progressLayout, sizeLayoutParams);

            FrameLayout sizeLayout = new FrameLayout(context);
            sizeLayout.setId(ITEM_INFO_VIEW);
            progressLayout.addView(sizeLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            AppCompatTextView sizeLabel =
                    com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            sizeLabel.setText(R.string.size);
            sizeLayout.addView(sizeLabel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            AppCompatTextView sizeValueView =
                    com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            FrameLayout.LayoutParams sizeValueViewParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sizeValueViewParams.gravity = Gravity.END;
            sizeLayout.addView(sizeValueView, sizeValueViewParams);

            int height = (int) MainUtil.dpToPx(context, 12.0f);
            MyProgressBar progressBar = new MyProgressBar(context);
            RelativeLayout.LayoutParams progressParams = androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, RelativeLayout.BELOW, ITEM_INFO_VIEW);
            progressParams.topMargin = MainApp.gapSize;
            progressLayout.addView(progressBar, progressParams);

            AppCompatTextView errorView = new AppCompatTextView(context, null);
            errorView.setGravity(Gravity.CENTER_HORIZONTAL);
            errorView.setLineSpacing(MainApp.gapSize, 1.0f);
            errorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            errorView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams errorParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            errorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressLayout.addView(errorView, errorParams);

            MyCoverView coverView = new MyCoverView(context);
            coverView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(MainApp.rowHeight, MainApp.rowHeight);
            coverParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            itemLayout.addView(coverView, coverParams);

            // The buttons share the row with weight 1 each; when skip is GONE, cancel fills the
            // whole row.
            MyLineLinear buttonLayout = new MyLineLinear(context);
            buttonLayout.setBaselineAligned(false);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            buttonLayout.setLinePad(padding);
            buttonLayout.setLineUp(true);
            MyLineText skipButton = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewLineText(contentLayout,
                    buttonLayout, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight, context);
            skipButton.setGravity(Gravity.CENTER);
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            skipButton.setText(R.string.skip);
            skipButton.initLine(context);
            skipButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams skipParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            skipParams.weight = 1.0f;
            AppCompatTextView cancelButton = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewText(
                    buttonLayout, skipButton, skipParams, context, null);
            cancelButton.setGravity(Gravity.CENTER);
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            LinearLayout.LayoutParams cancelParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextLinearParams(
                    cancelButton, R.string.cancel, 0, ViewGroup.LayoutParams.MATCH_PARENT);
            cancelParams.weight = 1.0f;
            buttonLayout.addView(cancelButton, cancelParams);

            // Fields are assigned only after every view exists, so code that checks contentLayout
            // for null sees either no views or all of them.
            this.contentLayout = contentLayout;
            this.itemFrameView = itemFrameView;
            this.nameView = nameView;
            this.countView = countView;
            this.countHiddenView = countHiddenView;
            this.progressLayout = progressLayout;
            this.sizeLayout = sizeLayout;
            this.sizeLabel = sizeLabel;
            this.sizeValueView = sizeValueView;
            this.progressBar = progressBar;
            this.errorView = errorView;
            this.coverView = coverView;
            this.skipButton = skipButton;
            this.cancelButton = cancelButton;

            Handler postHandler = this.handler;
            if (postHandler != null) {
                // The second post styles the views, wires the buttons and starts the first task;
                // it returns early if dismiss has already cleared contentLayout or context.
                postHandler.post(() -> {
                    if (this.contentLayout == null || context == null) {
                        return;
                    }

                    if (MainApp.isDarkMode) {
                        nameView.setTextColor(0xFFFAFAFA);
                        countView.setTextColor(0xFFFAFAFA);
                        sizeLabel.setTextColor(0xFFFAFAFA);
                        sizeValueView.setTextColor(0xFFFAFAFA);
                        errorView.setTextColor(0xFFFAFAFA);

                        skipButton.setBackgroundResource(R.drawable.selector_normal_dark);
                        skipButton.setTextColor(0xFFFAFAFA);
                        cancelButton.setBackgroundResource(R.drawable.selector_normal_dark);
                        cancelButton.setTextColor(0xFFFAFAFA);
                    } else {
                        nameView.setTextColor(Color.BLACK);
                        countView.setTextColor(Color.BLACK);
                        sizeLabel.setTextColor(Color.BLACK);
                        sizeValueView.setTextColor(Color.BLACK);
                        errorView.setTextColor(Color.BLACK);

                        skipButton.setBackgroundResource(R.drawable.selector_normal);
                        skipButton.setTextColor(0xFF1E66C8);
                        cancelButton.setBackgroundResource(R.drawable.selector_normal);
                        cancelButton.setTextColor(0xFF1E66C8);
                    }

                    // Skip abandons the failed item and moves on to the next one by way of
                    // startNext.
                    skipButton.setOnClickListener(v -> {
                        if (this.skipButton == null || actionPending) {
                            return;
                        }
                        // Set before posting and cleared inside the posted runnable, so taps that
                        // land in between are ignored.
                        actionPending = true;
                        this.skipButton.post(() -> {
                            startNext(DialogUpdateScript.this);
                            actionPending = false;
                        });
                    });

                    cancelButton.setOnClickListener(v -> {
                        if (this.cancelButton == null || actionPending) {
                            return;
                        }
                        actionPending = true;
                        this.cancelButton.post(() -> {
                            if (this.cancelButton == null) {
                                return;
                            }
                            // After a failure the button reads retry; it cancels any old task and
                            // builds a new one for the same taskIndex, which resets failed,
                            // canceled and the views.
                            if (failed) {
                                failed = false;
                                if (task != null) {
                                    task.cancelled = true;
                                }
                                task = null;
                                task = new DialogUpdateScript.DialogTask(DialogUpdateScript.this);
                                task.execute(context);
                            } else {
                                // Outside the failed state the button cancels a running download,
                                // or dismisses when no task is running.
                                cancelOrDismiss();
                            }
                            actionPending = false;
                        });
                    });

                    // Marks any previous task as cancelled before replacing it, so its worker loop
                    // and progress posts stop; the same pattern appears wherever a task is
                    // restarted.
                    if (task != null) {
                        task.cancelled = true;
                    }
                    task = null;
                    task = new DialogUpdateScript.DialogTask(DialogUpdateScript.this);
                    task.execute(context);

                    // Shows the dialog once the content is set, unless dismiss has already
                    // released contentLayout.
                    setBotView(this.contentLayout, view -> {
                        if (this.contentLayout == null) {
                            return;
                        }
                        show();
                    });
                });
            }
        });
    }

    /**
     * Advances to the next item and starts a fresh task; once past the end it shows a success
     * toast and dismisses. For example, with 3 items, after index 2 finishes taskIndex becomes 3,
     * which is at least 3, so the dialog closes.
     */
    public static void startNext(DialogUpdateScript parent) {
        // After dismiss, context is null, so a late call from a posted runnable does nothing.
        if (parent.context == null) {
            return;
        }
        parent.taskIndex++;
        if (parent.items == null || parent.taskIndex >= parent.items.size()) {
            MainUtil.showToast(parent.context, R.string.success);
            parent.dismiss();
            return;
        }
        // Each DialogTask snapshots the item at taskIndex in its constructor, so the index must be
        // incremented before the task is built.
        if (parent.task != null) {
            parent.task.cancelled = true;
        }
        parent.task = null;
        parent.task = new DialogUpdateScript.DialogTask(parent);
        parent.task.execute(parent.context);
    }

    /**
     * Runs on the worker thread. Returns the whole body as text, or null on an empty body or any
     * exception. After a cancel it can return partial text, which the task drops before it parses
     * or stores anything.
     */
    public static String downloadText(final DialogUpdateScript parent,
                                      final Context context, String url) {
        // Closes any stream or connection left over from a previous item before opening a new one.
        parent.closeConnection(true);

        if (context == null) {
            return null;
        }
        parent.connection = MainUtil.openConnection(context, url);
        if (parent.connection == null) {
            return null;
        }
        String result = null;
        try {
            parent.connection.setDoInput(true);
            parent.connection.connect();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                parent.totalBytes = parent.connection.getContentLengthLong();
            } else {
                parent.totalBytes = parent.connection.getContentLength();
            }
            // A length of -1, meaning unknown, is stored as 0; the progress runnable then grows
            // totalBytes to match readBytes.
            if (parent.totalBytes < 0) {
                parent.totalBytes = 0;
            }
            parent.readBytes = 0;
            parent.responseStream = parent.connection.getInputStream();
            parent.reader = new UnicodeReader(parent.responseStream,
                    parent.connection.getContentEncoding());

            char[] buffer = new char[4096];
            StringBuilder sb = null;
            int readLen;
            long curTime = 0;
            long sumTime;
            while (true) {
                if (parent.isCancelled()) {
                    break;
                }
                // The cancel check sits both before and after the blocking read, so a cancel
                // during the read ends the loop without another iteration.
                readLen = parent.reader.innerReader.read(buffer, 0, buffer.length);
                if (readLen == -1 || parent.isCancelled()) {
                    break;
                }
                if (readLen > 0) {
                    // The builder is created lazily, so a body that yields no chars leaves sb null
                    // and returns null.
                    if (sb == null) {
                        sb = new StringBuilder();
                    }
                    sb.append(buffer, 0, readLen);
                }
                parent.readBytes += readLen;
                sumTime = System.currentTimeMillis();
                // Updates are throttled to one post every 500 ms or more. For example, reads at
                // 1000, 1300 and 1600 ms post at 1000, skip 1300 (300 ms gap) and post at 1600
                // (600 ms gap). The first read always posts because curTime starts at 0.
                if (curTime != 0 && sumTime - curTime <= 500) {
                    continue;
                }
                curTime = sumTime;
                // dismiss clears progressBar, so a dismissed dialog also stops the read loop here.
                if (parent.progressBar == null) {
                    break;
                }
                parent.progressBar.post(() -> {
                    // A post that lands after the task finished or was cleared is dropped, so it
                    // cannot overwrite the final or error display.
                    if (parent.task == null) {
                        return;
                    }
                    AppCompatTextView sizeValueView = parent.sizeValueView;
                    if (sizeValueView == null) {
                        return;
                    }
                    long readBytes = parent.readBytes;
                    if (readBytes == 0) {
                        return;
                    }
                    // Keeps the divisor at least readBytes, which is above 0 here. For example,
                    // with an unknown length, totalBytes 0 and readBytes 2048 set totalBytes to
                    // 2048, and the bar shows 100.
                    if (parent.totalBytes < readBytes) {
                        parent.totalBytes = readBytes;
                    }
                    String readText = MainUtil.formatSize(readBytes);
                    String totalText = MainUtil.formatSize(parent.totalBytes);
                    sizeValueView.setText(MainUtil.getProgressText(readText, totalText));
                    parent.progressBar.setProgress(
                            parent.readBytes * 100.0f / parent.totalBytes);
                });
            }
            if (sb != null) {
                result = sb.toString();
            }
        } catch (Exception e) {
            // Ignored
        }

        // Runs after both normal completion and a swallowed exception, so every path closes the
        // reader, the stream and the connection.
        parent.closeConnection(true);
        return result;
    }

    /**
     * Checks both flags, because cancelOrDismiss sets canceled and then clears task, while restart
     * paths only set the old task's flag.
     */
    public final boolean isCancelled() {
        return canceled || (task != null && task.cancelled);
    }

    /**
     * With no task running, or with the views already released, there is nothing to stop, so the
     * dialog closes at once. Otherwise it only marks the cancel; the running task then sees
     * isCancelled and dismisses on completion or in onCancelled.
     */
    public final void cancelOrDismiss() {
        if (cancelButton == null || task == null) {
            dismiss();
            return;
        }
        // Disables the button and shows the canceling text so it cannot be tapped again while the
        // worker winds down.
        cancelButton.setEnabled(false);
        cancelButton.setText(R.string.canceling);
        cancelButton.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
        canceled = true;
        // Closing the stream from here makes the worker's blocked read return or throw, which ends
        // the download loop.
        closeConnection(false);
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
    }

    /**
     * The worker passes true and disconnects inline. The UI paths, cancelOrDismiss and dismiss,
     * pass false, so the disconnect is handed to runTask instead.
     */
    public final void closeConnection(boolean async) {
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception e) {
                // Ignored
            }
            this.reader = null;
        }
        if (responseStream != null) {
            try {
                responseStream.close();
            } catch (Exception e) {
                // Ignored
            }
            this.responseStream = null;
        }
        if (async) {
            if (connection != null) {
                connection.disconnect();
                this.connection = null;
            }
            return;
        }
        // The field is cleared before the disconnect is queued, so a later call or a new download
        // cannot disconnect a connection it did not open.
        final HttpURLConnection urlConnection = connection;
        this.connection = null;
        if (urlConnection != null) {
            runTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        urlConnection.disconnect();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            });
        }
    }

    /**
     * Back presses and other cancels go through cancelOrDismiss, so a running download is stopped
     * before the dialog closes.
     */
    @Override
    public final void cancel() {
        cancelOrDismiss();
    }

    /**
     * Stops the task, reports the stored script id, releases the views and clears the references.
     * Because context is cleared near the end, a second call returns early and skips all of this.
     */
    @Override
    public final void dismiss() {
        showing = false;
        if (context == null) {
            return;
        }

        closeConnection(false);

        // Marks the task cancelled before the views are cleared, so its worker loop and pending
        // posts stop instead of touching the released views.
        if (task != null) {
            task.cancelled = true;
        }
        task = null;

        if (listener != null) {
            // Only a positive id, meaning a script that was stored or a userscript item, reaches
            // the listener; the listener is cleared so the result is reported at most once.
            if (scriptId > 0) {
                listener.onResult(scriptId, null, null);
            }
            listener = null;
        }

        if (contentLayout != null) {
            contentLayout.release();
            contentLayout = null;
        }
        if (itemFrameView != null) {
            itemFrameView.release();
            itemFrameView = null;
        }
        if (progressBar != null) {
            progressBar.release();
            progressBar = null;
        }
        if (coverView != null) {
            coverView.release();
            coverView = null;
        }
        if (skipButton != null) {
            skipButton.release();
            skipButton = null;
        }

        context = null;
        items = null;

        nameView = null;
        countView = null;
        countHiddenView = null;
        progressLayout = null;
        sizeLayout = null;
        sizeLabel = null;
        sizeValueView = null;
        errorView = null;
        cancelButton = null;

        language = null;
        localeTag = null;

        super.dismiss();
    }

    /**
     * One task per item: its constructor resets the views for the item at taskIndex,
     * doInBackground loads and stores the script, and onPostExecute or onCancelled decides between
     * advancing, showing the error and closing.
     */
    public static class DialogTask extends MyAsyncTask {
        /**
         * Held weakly, so the task does not keep the dialog alive; each phase returns early if the
         * dialog has been collected.
         */
        public final WeakReference<DialogUpdateScript> scriptRef;

        // no contain views
        public List items;
        public MainItem.ChildItem item;
        public String url;
        public String name;
        /**
         * errorRes takes priority over errorText when the error message is chosen; errorText holds
         * the parser's last error.
         */
        public int errorRes;
        public String errorText;
        /**
         * Set only once the content is loaded; it is cleared again if parsing or the database
         * update fails.
         */
        public boolean success;

        /**
         * Calls view setters on the parent without null checks, so it relies on the views being
         * built; every caller in this class constructs it inside posted runnables after the view
         * fields are assigned.
         */
        public DialogTask(DialogUpdateScript scriptDlg) {
            scriptRef = new WeakReference<>(scriptDlg);

            DialogUpdateScript parent = scriptRef.get();
            if (parent == null) {
                return;
            }
            // An index past the end, or a null entry, leaves item null, which makes doInBackground
            // do nothing.
            items = parent.items;
            int index = parent.taskIndex;
            if (items == null || index >= items.size()) {
                return;
            }
            item = (MainItem.ChildItem) items.get(index);
            if (item == null) {
                return;
            }
            url = item.url;
            name = item.name;

            // Resets the counters so the new item's progress does not start from the previous
            // item's totals.
            parent.totalBytes = 0;
            parent.readBytes = 0;

            // Counts are 1-based for display: index 0 of 3 items shows as 1 of 3.
            String countText = MainUtil.getCountText(index + 1, items.size());

            parent.nameView.setText(name);
            parent.countView.setText(countText);
            parent.countHiddenView.setText(countText);
            parent.sizeValueView.setText("");
            parent.progressBar.setMax(100);
            parent.progressBar.setProgress(0.0f);

            parent.itemFrameView.setVisibility(View.VISIBLE);
            parent.countView.setVisibility(View.VISIBLE);
            parent.progressLayout.setVisibility(View.VISIBLE);
            parent.sizeLayout.setVisibility(View.VISIBLE);
            parent.progressBar.setVisibility(View.VISIBLE);
            parent.errorView.setVisibility(View.GONE);
            parent.canceled = false;
            parent.failed = false;
            parent.skipButton.setVisibility(View.GONE);
            parent.cancelButton.setEnabled(true);
            parent.cancelButton.setText(R.string.cancel);
            // Touching outside does not close the dialog while an item is loading; the error state
            // turns it back on.
            parent.setCanceledOnTouchOutside(false);
        }

        /**
         * Chooses the source by url scheme: userscript items succeed at once, network urls are
         * downloaded, and anything else is read as a local path. Successful text is then parsed
         * and stored.
         */
        @Override
        public final void doInBackground() {
            if (scriptRef == null) {
                return;
            }
            DialogUpdateScript parent = scriptRef.get();
            if (parent == null || cancelled) {
                return;
            }
            // Covers the case where the constructor found no item to snapshot, including an empty
            // or exhausted list.
            if (item == null) {
                return;
            }

            // These items are treated as already stored: no text is fetched or parsed, the
            // counters are set to 1 so the final display is full, and the item's own id becomes
            // the result.
            if (url.startsWith("userscript://")) {
                success = true;
                parent.totalBytes = 1L;
                parent.readBytes = 1L;
                parent.scriptId = item.id;
                return;
            }

            String content = null;
            Context context = parent.context;
            if (URLUtil.isNetworkUrl(url)) {
                content = downloadText(parent, context, url);
                // Text that arrives after a cancel is discarded here, through either the task flag
                // or the dialog flag. A failed download leaves errorRes at 0, so the generic
                // failure message is shown.
                if (!TextUtils.isEmpty(content) && !cancelled && !parent.isCancelled()) {
                    success = true;
                    // Sets both counters to the larger value, so the final text shows them as
                    // equal. For example, a header of 5000 and 4800 chars read both become 5000.
                    parent.readBytes = parent.totalBytes = Math.max(parent.totalBytes, parent.readBytes);
                }
            } else {
                // Any url that is not a network url is resolved as a file path; a read exception
                // is treated as empty content.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        content = MainUtil.readText(context, MainUtil.getPathUri(context, url), false);
                    } catch (Exception e) {
                        content = null;
                    }
                }
                if (!TextUtils.isEmpty(content)) {
                    success = true;
                    // A local file has no length from a download, so the counters are set to 1 to
                    // show a complete bar.
                    parent.totalBytes = parent.readBytes = 1L;
                } else {
                    errorRes = R.string.invalid_path;
                }
            }

            if (success) {
                // update
                if (TextUtils.isEmpty(parent.language)) {
                    // The cached values are built from the locale. For example, language EN with
                    // country US gives "en" and "en-us"; an empty country leaves localeTag null.
                    Locale locale = MainApp.getLocale();
                    if (locale != null) {
                        String language = locale.getLanguage();
                        if (!TextUtils.isEmpty(language)) {
                            language = language.toLowerCase(Locale.US);
                            String country = locale.getCountry();
                            String langCountry = null;
                            if (!TextUtils.isEmpty(country)) {
                                langCountry = language + "-"
                                        + country.toLowerCase(Locale.US);
                            }
                            parent.language = language;
                            parent.localeTag = langCountry;
                        }
                    }
                }
                Script script = Script.parse(context, url, name, content,
                        parent.language, parent.localeTag, true);
                // The parser reports errors through a shared static field, so it is read and
                // cleared right after the call, before the next item can overwrite it.
                errorText = Script.lastError;
                Script.lastError = null;
                if (script == null) {
                    success = false;
                    return;
                }
                // Writes the parsed script against this item; a null result counts as a failure,
                // and no id is recorded.
                MainItem.ChildItem curItem = DbBookScript.updateScript(context, script, item,
                        parent.language, parent.localeTag);
                if (curItem == null) {
                    success = false;
                    return;
                }
                DataBookList book = DataBookScript.getInstance(context);
                // The shared list is updated only when it already holds entries.
                if (book.items != null && book.items.size() > 0) {
                    book.putItem(curItem);
                }
                parent.scriptId = curItem.id;
            }
        }

        /**
         * Runs after the background work: a cancel closes the dialog, failure shows the error with
         * retry and possibly skip, and success fills the bar and then advances.
         */
        @Override
        public final void onPostExecute() {
            if (scriptRef == null) {
                return;
            }
            DialogUpdateScript parent = scriptRef.get();
            if (parent == null) {
                return;
            }
            // Clears the task first, so cancelOrDismiss treats a later cancel tap as a plain
            // dismiss and late progress posts are dropped.
            parent.task = null;

            if (parent.isCancelled()) {
                MainUtil.showToast(parent.context, R.string.cancelled);
                parent.dismiss();
                return;
            }
            // The list was empty or missing, so there was nothing to process, and the dialog
            // closes without a message.
            if (items == null || items.isEmpty()) {
                parent.dismiss();
                return;
            }

            // The message is chosen in order: the resource id first, then the parser's text, then
            // the install message for a url-built item, and the update message otherwise.
            if (!success) {
                if (errorRes != 0) {
                    parent.errorView.setText(errorRes);
                } else if (!TextUtils.isEmpty(errorText)) {
                    parent.errorView.setText(errorText);
                } else if (parent.createdFromUrl) {
                    parent.errorView.setText(R.string.install_fail);
                } else {
                    parent.errorView.setText(R.string.update_fail);
                }

                parent.failed = true;
                // INVISIBLE rather than GONE keeps the height of the progress area, where the
                // centered error text is shown.
                parent.sizeLayout.setVisibility(View.INVISIBLE);
                parent.progressBar.setVisibility(View.INVISIBLE);
                parent.errorView.setVisibility(View.VISIBLE);
                // Skip only makes sense when there is another item to move to, so it stays hidden
                // for a single-item list.
                if (items.size() > 1) {
                    parent.skipButton.setVisibility(View.VISIBLE);
                } else {
                    parent.skipButton.setVisibility(View.GONE);
                }
                parent.cancelButton.setEnabled(true);
                parent.cancelButton.setText(R.string.retry);
                parent.setCanceledOnTouchOutside(true);
                return;
            }

            // Shows the total as both parts of the progress text, such as "5 KB / 5 KB", before
            // the next item replaces it.
            String totalText = MainUtil.formatSize(parent.totalBytes);
            parent.sizeValueView.setText(MainUtil.getProgressText(totalText, totalText));
            parent.progressBar.setProgress(100.0f);
            // Move on to the next item once the full progress is shown
            parent.progressBar.post(() -> startNext(parent));
        }

        /**
         * Clears the task and closes the dialog with a cancelled toast, the same outcome as the
         * cancelled branch of onPostExecute.
         */
        @Override
        public final void onCancelled() {
            if (scriptRef == null) {
                return;
            }
            DialogUpdateScript parent = scriptRef.get();
            if (parent == null) {
                return;
            }
            parent.task = null;
            MainUtil.showToast(parent.context, R.string.cancelled);
            parent.dismiss();
        }
    }
}
