/*
 * Runs when the bottom dialog's view is created. For link types 4 and 9 it delegates to
 * showDefault. Otherwise it builds a full-width Close button, colours it for dark or light mode,
 * and adds it to the bottom layout. A successful add posts one follow-up step to the handler,
 * while a failed add posts a different step and returns.
 */
package com.mycompany.app.dialog;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyLineText;

class DialogUrlLink$15 implements MyDialogBottom.BotViewListener {
    public final DialogUrlLink dialog;

    public DialogUrlLink$15(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onViewCreated(View view) {
        if (this.dialog.linkType == 4 || this.dialog.linkType == 9) {
            DialogUrlLink.showDefault(this.dialog);
        } else if (this.dialog.bottomLayout != null && this.dialog.dialogView != null && this.dialog.context != null) {
            MyLineText closeText = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.createLineText(this.dialog.context, 17, 1, 16.0F);
            closeText.setLinePad(MainApp.sidePadding);
            closeText.setLineUp(true);
            this.dialog.closeButton = closeText;
            if (MainApp.isDarkMode) {
                this.dialog.closeButton.setBackgroundResource(R.drawable.selector_list_back_dark);
                this.dialog.closeButton.setTextColor(-328966);
            } else {
                this.dialog.closeButton.setBackgroundResource(R.drawable.selector_list_back);
                this.dialog.closeButton.setTextColor(-14784824);
            }

            this.dialog.closeButton.setFilterColor(MainUtil.getFilterColor());
            this.dialog.closeButton.setText(R.string.close);
            // A click runs the close step directly on the click thread rather than posting it.
            this.dialog.closeButton.setOnClickListener(v -> new DialogUrlLink$16(this.dialog).run());

            try {
                // The button's width is -1 (match parent) and its height is the shared
                // MainApp.buttonSize.
                CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, MainApp.buttonSize);
                params.gravity = 80;
                this.dialog.bottomLayout.addView(closeText, params);
            } catch (Exception e) {
                if (this.dialog.handler != null) {
                    this.dialog.handler.post(new DialogUrlLink$17(this.dialog));
                }
                return;
            }

            if (this.dialog.handler != null) {
                this.dialog.handler.post(new DialogUrlLink$18(this.dialog));
            }
        }

    }
}
