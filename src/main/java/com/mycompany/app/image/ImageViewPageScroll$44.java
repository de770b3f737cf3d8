package com.mycompany.app.image;

import android.content.DialogInterface;

/**
 * On settings dialog close, shows the control again only if nothing changed. Otherwise it clears
 * the flag for the next dialog.
 */
class ImageViewPageScroll$44 implements DialogInterface.OnDismissListener {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$44(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ImageViewPageScroll scroll = this.scroll;
        scroll.onSetDismissed();
        if (scroll.settingsChanged) {
            scroll.settingsChanged = false;
        } else {
            scroll.showControl(true);
        }
    }
}
