/*
 * Applies theme colors to the built views, wires the action button, and either shows a size given
 * by the caller or starts a measurement. It then attaches the layout to the bottom dialog, which
 * shows itself once its view is created.
 */
package com.mycompany.app.dialog;

import android.graphics.Color;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogDownSize$2 implements Runnable {
    public final DialogDownSize dialog;
    public DialogDownSize$2(DialogDownSize dialog) { this.dialog = dialog; }

    @Override
    public void run() {
        DialogDownSize dialog = this.dialog;
        // dismiss clears both dialogLayout and context, so if either is null the dialog was closed
        // after the views were built.
        if(dialog.dialogLayout != null) {
            if(dialog.context != null) {
                if (MainApp.isDarkMode) {
                    dialog.sizeTitleText.setTextColor(0xFFC1C1C1);
                    dialog.sizeValueText.setTextColor(0xFFFAFAFA);
                    dialog.sizeInfoText.setTextColor(0xFFC1C1C1);
                    dialog.actionButton.setBackgroundResource(R.drawable.selector_normal_dark);
                    dialog.actionButton.setTextColor(0xFFFAFAFA);
                } else {
                    dialog.sizeTitleText.setTextColor(0xFF616161);
                    dialog.sizeValueText.setTextColor(Color.BLACK);
                    dialog.sizeInfoText.setTextColor(0xFF616161);
                    dialog.actionButton.setBackgroundResource(R.drawable.selector_normal);
                    dialog.actionButton.setTextColor(0xFF1E66C8);
                }
                dialog.actionButton.setOnClickListener(new DialogDownSize$3(dialog));
                // A caller-supplied result above zero skips measuring; for example, 5000 is
                // formatted and shown with an ok button, while zero or less starts a measurement.
                if (dialog.resultSize > 0) {
                    dialog.sizeValueText.setVisibility(View.VISIBLE);
                    dialog.sizeValueText.setText(MainUtil.formatSize(dialog.resultSize));
                    dialog.actionButton.setText(R.string.ok);
                } else {
                    dialog.startDownSize();
                }
                // Attachment happens in both branches, so a measurement may already be running
                // when the dialog appears.
                dialog.setBotView(dialog.dialogLayout, new DialogDownSize$4(dialog));
            }
        }
    }
}
