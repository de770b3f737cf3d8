package com.mycompany.app.main.image;

import android.view.View;

/**
 * The first button (save): hides the controls and looks up the image's type off the main thread
 * (MainImagePreview$43), which then opens the download sheet.
 */
class MainImagePreview$6 implements View.OnClickListener {
    public final MainImagePreview owner;

    public MainImagePreview$6(MainImagePreview owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.controlFrame == null) {
            return;
        }
        owner.controlFrame.hide(true);
        owner.runOnExecutor(new MainImagePreview$43(owner));
    }
}
