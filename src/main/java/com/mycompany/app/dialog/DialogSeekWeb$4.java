/*
 * Click handler that starts the preview: when both views exist and the web frame is hidden, it
 * swaps the start view for the frame and calls startPreview.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogSeekWeb$4 implements View.OnClickListener {
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$4(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogSeekWeb dialog = this.dialog;
        if (dialog.startView != null && dialog.webView != null) {
            View view2 = dialog.webFrame;
            // Once the frame is visible, further clicks do nothing, so the preview starts once.
            if (view2 != null && view2.getVisibility() != View.VISIBLE) {
                dialog.startView.setVisibility(View.GONE);
                dialog.webFrame.setVisibility(View.VISIBLE);
                DialogSeekWeb.startPreview(dialog);
            }
        }
    }
}
