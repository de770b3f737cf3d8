/*
 * System bar policy for this viewer. It always asks for fullscreen and never for a dark status
 * bar. It asks for a light navigation bar only while the viewer's bar is shown and the screen is
 * not landscape.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainActivity;

class ImageViewListHori$29 implements MainActivity.SystemBarListener {
    public final ImageViewListHori viewer;

    public ImageViewListHori$29(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final boolean isFullscreen() {
        return true;
    }

    @Override
    public final boolean isDarkStatusBar() {
        return false;
    }

    @Override
    public final boolean isLightNavBar() {
        return this.viewer.isBarShown() && !this.viewer.isLandscape();
    }
}
