/*
 * Scroll listener for the link list that switches the link view's shadow. Any positive scroll
 * offset calls loadShadow, and reaching the top sets shadowHidden and redraws the view.
 */
package com.mycompany.app.dialog;

import androidx.core.widget.NestedScrollView;

class DialogUrlLink$10 implements NestedScrollView.OnScrollChangeListener {
    public final DialogUrlLink dialog;

    public DialogUrlLink$10(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (this.dialog.linkView != null) {
            if (scrollY > 0) {
                this.dialog.linkView.loadShadow();
            } else {
                // If the shadow is already hidden, the redraw is skipped, so repeated events at
                // the top do no extra work.
                if (this.dialog.linkView.shadowHidden) {
                    return;
                }

                this.dialog.linkView.shadowHidden = true;
                this.dialog.linkView.invalidate();
            }

        }
    }
}
