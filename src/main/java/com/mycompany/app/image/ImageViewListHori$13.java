/*
 * Tap handler that toggles the control overlay: if the control frame's fade is showing, it hides
 * the fade and then the controls, otherwise it shows the controls. Nothing happens while
 * controlFrame is null.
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
        if (this.viewer.controlFrame != null) {
            if (this.viewer.controlFrame.isFadeShown()) {
                if (this.viewer.controlFrame != null) {
                    this.viewer.controlFrame.hideFade(true, true);
                }
                this.viewer.hideControl(true);
            } else {
                this.viewer.showControl();
            }
        }
    }
}
