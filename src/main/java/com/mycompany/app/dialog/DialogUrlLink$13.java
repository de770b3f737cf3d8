/*
 * Scroll listener for the image list that switches the image link view's shadow. Any positive
 * scroll offset calls loadShadow, and reaching the top marks the shadow hidden and redraws the
 * view.
 */
package com.mycompany.app.dialog;

import androidx.core.widget.NestedScrollView;

class DialogUrlLink$13 implements NestedScrollView.OnScrollChangeListener {
    public final DialogUrlLink dialog;

    public DialogUrlLink$13(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (this.dialog.imageLinkView != null) {
            if (scrollY > 0) {
                this.dialog.imageLinkView.loadShadow();
            } else {
                // If the shadow is already hidden, nothing changes, so repeated events at the top
                // skip the invalidate call.
                if (this.dialog.imageLinkView.shadowHidden) {
                    return;
                }

                this.dialog.imageLinkView.shadowHidden = true;
                this.dialog.imageLinkView.invalidate();
            }

        }
    }
}
