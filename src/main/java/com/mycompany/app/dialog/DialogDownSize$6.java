/*
 * Shows the outcome of a measurement on the UI by ending the measuring state, swapping the cover
 * for the size value, and setting the button to ok or retry. Only a positive size reaches the
 * caller's listener.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCoverView;

class DialogDownSize$6 implements Runnable {
    public final DialogDownSize dialog;
    public DialogDownSize$6(DialogDownSize dialog) { this.dialog = dialog; }

    @Override
    public void run() {
        DialogDownSize dialog = this.dialog;
        MyCoverView coverView = dialog.coverView;
        // dismiss clears coverView along with the other views, so a result that arrives after the
        // dialog closed changes nothing.
        if (coverView != null) {
            dialog.isDownSizing = false;
            coverView.setVisibility(View.GONE);
            dialog.sizeValueText.setVisibility(View.VISIBLE);
            long resultSize = dialog.resultSize;
            // Zero or negative means no usable size; for example, 0 shows unknown with a retry
            // button, and a click then calls startDownSize again.
            if (resultSize <= 0) {
                dialog.sizeValueText.setText(R.string.unknown);
                dialog.actionButton.setText(R.string.retry);
            } else {
                dialog.sizeValueText.setText(MainUtil.formatSize(resultSize));
                dialog.actionButton.setText(R.string.ok);
                DialogDownSize.DownSizeListener listener = dialog.listener;
                if (listener != null) {
                    listener.onSizeResult(dialog.resultSize);
                }
            }
        }
    }
}
