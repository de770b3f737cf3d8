/*
 * Click handler that hides the control frame and starts a download of the current image, passing
 * null and true; it does nothing when the frame is null.
 */
package com.mycompany.app.main.image;

import android.view.View;

class MainImagePreview$7 implements View.OnClickListener {
    public final MainImagePreview owner;

    public MainImagePreview$7(MainImagePreview owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.controlFrame == null) {
            return;
        }
        owner.controlFrame.hide(true);
        MainImagePreview.startDownload(owner, null, true);
    }
}
