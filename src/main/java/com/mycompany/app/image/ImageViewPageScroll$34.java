/*
 * Sets the system bars for the viewer. It is always fullscreen and the status bar is never dark.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainActivity;

class ImageViewPageScroll$34 implements MainActivity.SystemBarListener {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$34(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final boolean isDarkStatusBar() {
        return false;
    }

    @Override
    public final boolean isLightNavBar() {
        ImageViewPageScroll scroll = this.scroll;
        // The light navigation bar is used only in dual-page mode when the page is not cropped; a
        // cropped dual page returns false.
        return scroll.isDualPage() && !scroll.isCropped();
    }

    @Override
    public final boolean isFullscreen() {
        return true;
    }
}
