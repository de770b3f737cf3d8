/*
 * Shows rotateMenu if the field is still set when this runs. A null field makes the run do
 * nothing.
 */
package com.mycompany.app.image;

import android.widget.PopupMenu;

class ImageViewPageScroll$38 implements Runnable {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$38(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void run() {
        PopupMenu rotateMenu = scroll.rotateMenu;
        if (rotateMenu != null) {
            rotateMenu.show();
        }
    }
}
