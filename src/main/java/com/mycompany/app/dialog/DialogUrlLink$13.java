package com.mycompany.app.dialog;

import androidx.core.widget.NestedScrollView;

class DialogUrlLink$13 implements NestedScrollView.OnScrollChangeListener {
    public final DialogUrlLink dialog;

    public DialogUrlLink$13(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(NestedScrollView view, int scrollY) {
        if (this.dialog.imageLinkView != null) {
            if (scrollY > 0) {
                this.dialog.imageLinkView.loadShadow();
            } else {
                if (this.dialog.imageLinkView.shadowHidden) {
                    return;
                }

                this.dialog.imageLinkView.shadowHidden = true;
                this.dialog.imageLinkView.invalidate();
            }

        }
    }
}
