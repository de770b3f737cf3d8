/*
 * Toggles translated display of the locale list. A click goes ahead only when the list has
 * entries, no loadTask is running, DataTrans reports loaded and no toggle is in progress. In the
 * posted runnable, the notification marker is cleared once and mLocTrans is flipped and saved.
 * Turning translation off refreshes the view and adapter directly; turning it on hands off to
 * runOnReady with DialogNewsLocale$13.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.data.DataTrans;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;

class DialogNewsLocale$6 implements View.OnClickListener {
    public final DialogNewsLocale dialog;

    public DialogNewsLocale$6(DialogNewsLocale dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DialogNewsLocale dialog = this.dialog;
        if (dialog.langList == null || dialog.langList.isEmpty()) {
            return;
        }
        if (dialog.notiButton == null) {
            return;
        }
        // A running load and an unloaded DataTrans both show the same wait_retry toast and leave
        // the flag untouched.
        if (dialog.loadTask != null) {
            MainUtil.showToast(dialog.context, R.string.wait_retry);
            return;
        }
        if (!DataTrans.getInstance(dialog.context).isLoaded()) {
            MainUtil.showToast(dialog.context, R.string.wait_retry);
            return;
        }
        if (dialog.transRunning) {
            return;
        }
        // The flag is set before posting, so a second tap made before the runnable runs is
        // ignored; on the off path it is cleared below.
        dialog.transRunning = true;
        dialog.notiButton.post(new Runnable() {
            public final void run() {
                DialogNewsLocale dialog = DialogNewsLocale$6.this.dialog;
                if (PrefZtwo.mLocNoti) {
                    PrefZtwo.mLocNoti = false;
                    PrefSet.setBoolean(16, dialog.context, "mLocNoti", false);
                    if (dialog.notiButton != null) {
                        dialog.notiButton.setNoti(false);
                    }
                }
                // XOR with true flips the static flag in place (true becomes false, false becomes
                // true), and the new value is both saved and tested on the next line.
                boolean isSelected = PrefZtwo.mLocTrans ^= true;
                PrefSet.setBoolean(16, dialog.context, "mLocTrans", isSelected);
                if (!PrefZtwo.mLocTrans) {
                    dialog.updateView();
                    if (dialog.langAdapter != null) {
                        dialog.langAdapter.transMode = PrefZtwo.mLocTrans;
                        // When keepPosition is false, firstPos and lastPos are reset to -1 and
                        // every row is redrawn; otherwise the adapter only gets the new transMode.
                        if (!dialog.keepPosition) {
                            dialog.langAdapter.firstPos = -1;
                            dialog.langAdapter.lastPos = -1;
                            dialog.langAdapter.notifyDataSetChanged();
                        }
                    }
                    dialog.transRunning = false;
                    return;
                }
                // On this path transRunning is still true when the runnable returns.
                dialog.runOnReady(new DialogNewsLocale$13(dialog));
            }
        });
    }
}
