/*
 * Bottom-sheet dialog that shows an estimated size for a source and target path, building its
 * views and measuring in a chain of posted steps. The constructor posts view building, and
 * startDownSize runs the measurement through runTask. dismiss cancels any running task, releases
 * the custom views and nulls the references. isDownSizing, resultSize and the view fields are
 * shared by all steps, which act only while those fields are still set.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainDownSize;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

public class DialogDownSize extends MyDialogBottom {
    public interface DownSizeListener {
        void onSizeResult(long result);
    }
    public DownSizeListener listener;
    public String sourcePath;
    public String targetPath;
    public boolean isDownSizing;
    public long resultSize;
    public MainDownSize downSizeTask;
    public MyDialogLinear dialogLayout;
    public AppCompatTextView sizeTitleText;
    public MyCoverView coverView;
    public AppCompatTextView sizeValueText;
    public AppCompatTextView sizeInfoText;
    public MyLineText actionButton;
    /**
     * Read from the dialog when it is constructed; dismiss sets it to null, and the posted steps
     * treat a null context as closed.
     */
    public Context context = getContext();

    public DialogDownSize(Activity activity, String source, String target, long result, DownSizeListener listener) {
        super(activity);
        this.listener = listener;
        sourcePath = source;
        targetPath = target;
        resultSize = result;
        // Views are built in a later post rather than here, so the constructor returns before any
        // layout exists.
        if (handler == null) return;
        handler.post(new DialogDownSize$1(this));
    }

    public void startDownSize() {
        // The guard prevents a second measurement while one is running, and also prevents a start
        // before the views are built or after dismiss.
        if (coverView == null || isDownSizing) {
            return;
        }
        isDownSizing = true;
        coverView.setVisibility(View.VISIBLE);
        sizeValueText.setVisibility(View.GONE);
        actionButton.setText(R.string.cancel);
        // A new task is created for each attempt, so a retry after an unknown result does not
        // reuse the previous one.
        downSizeTask = new MainDownSize();
        runTask(new DialogDownSize$5(this));
    }

    @Override
    public void dismiss() {
        showing = false;
        // A null context means dismiss already ran, so a second call returns at once and does not
        // reach super.dismiss again.
        if (context == null) {
            return;
        }
        if (downSizeTask != null) {
            // Errors from cancel are ignored so that the rest of the teardown still runs.
            try {
                downSizeTask.cancel();
            } catch (Exception e) {
            }
            downSizeTask = null;
        }
        if (dialogLayout != null) {
            dialogLayout.release();
            dialogLayout = null;
        }
        if (coverView != null) {
            coverView.release();
            coverView = null;
        }
        if (actionButton != null) {
            actionButton.release();
            actionButton = null;
        }
        context = null;
        listener = null;
        sourcePath = null;
        targetPath = null;
        sizeTitleText = null;
        sizeValueText = null;
        sizeInfoText = null;
        super.dismiss();
    }
}
