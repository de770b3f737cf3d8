/*
 * Marks settingsChanged so the dialog's dismiss listener ($44) does not show the control again,
 * then refreshes the layout straight away.
 */
package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogSetImage;

class ImageViewPageScroll$43 implements DialogSetImage.ChangedListener {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$43(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void onChanged() {
        ImageViewPageScroll scroll = this.scroll;
        scroll.settingsChanged = true;
        scroll.refreshLayout(true);
    }
}
