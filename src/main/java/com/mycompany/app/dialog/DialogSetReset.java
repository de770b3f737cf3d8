/*
 * Holds the state of the bottom-sheet dialog that asks to reset settings, and controls how it
 * closes. The constructor posts DialogSetResetBuilder to the inherited handler, which fills the
 * view fields below and starts the chain that themes and shows the dialog. The reset itself runs
 * through DialogResetListener, and isResetting, isCancelled and isReset are shared with the click
 * and task classes in this package.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

public class DialogSetReset extends MyDialogBottom {
    public Context context;
    public MyDialogLinear dialogLayout;

    public AppCompatTextView titleView;
    public AppCompatTextView guideView;

    public View languageIcon;
    public AppCompatTextView languageText;
    public View storageIcon;
    public AppCompatTextView storageText;
    public View castIcon;
    public AppCompatTextView castText;
    
    public View lockIcon;
    public AppCompatTextView lockText;
    public View vpnIcon;
    public AppCompatTextView vpnText;
    
    public MyLineText resetButton;
    /**
     * Bit mask of the rows to show; 0 gives only the title and the reset button.
     */
    public final int flags;

    public boolean isResetting;
    public boolean isCancelled;
    public boolean isReset;

    public DialogResetListener listener;

    public DialogSetReset(Activity activity, final int flags, DialogResetListener listener) {
        super(activity);
        context = getContext();
        this.listener = listener;
        this.flags = flags;

        // 초기화
        if (handler == null) {
            return;
        }
        // Building is deferred to the handler, so every view field stays null until
        // DialogSetResetBuilder has run.
        handler.post(new DialogSetResetBuilder(this));
    }

    @Override
    public final void cancel() {
        // While doReset is in progress the dialog stays open, and the flag only makes
        // DialogSetResetFinishTask show a cancelled toast.
        if (isResetting) {
            isCancelled = true;
            return;
        }
        dismiss();
    }

    @Override
    public final void dismiss() {
        showing = false;
        // context is nulled below, so a second dismiss returns here without calling super.dismiss
        // again, and builder or themer runs posted earlier stop at their own context checks.
        if (context == null) {
            return;
        }
        if (dialogLayout != null) {
            dialogLayout.release();
            dialogLayout = null;
        }
        if (resetButton != null) {
            resetButton.release();
            resetButton = null;
        }
        context = null;
        listener = null;
        titleView = null;
        guideView = null;
        languageIcon = null;
        languageText = null;
        storageIcon = null;
        storageText = null;
        castIcon = null;
        castText = null;
        lockIcon = null;
        lockText = null;
        vpnIcon = null;
        vpnText = null;
        super.dismiss();
    }

    public interface DialogResetListener {
        boolean doReset();
        void onResult(boolean isReset);
    }
}
