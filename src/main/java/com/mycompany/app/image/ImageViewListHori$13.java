/*
 * Tap handler that toggles the control overlay: if the control is showing, it hides it and then
 * the controls, otherwise it shows the controls. Nothing happens while controlView is null.
 */
package com.mycompany.app.image;

import android.view.View;

class ImageViewListHori$13 implements View.OnClickListener {
    public final ImageViewListHori viewer;

    public ImageViewListHori$13(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onClick(View view) {
        if (this.viewer.controlView != null) {
            if (this.viewer.controlView.isShowing()) {
                if (this.viewer.controlView != null) {
                    this.viewer.controlView.hide(true);
                }
                this.viewer.hideControl(true);
            } else {
                this.viewer.toggleControl();
            }
        }
    }
}
