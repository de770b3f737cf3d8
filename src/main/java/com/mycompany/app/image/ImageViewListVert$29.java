/*
 * Describes the system bars for this viewer: always fullscreen, never a dark status bar, and a
 * light navigation bar only while the viewer's UI is visible and not in landscape.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainActivity;

class ImageViewListVert$29 implements MainActivity.SystemBarListener {
    public final ImageViewListVert this$0;

    public ImageViewListVert$29(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final boolean isDarkStatusBar() {
        return false;
    }

    @Override
    public final boolean isFullscreen() {
        return true;
    }

    @Override
    public final boolean isLightNavBar() {
        return this.this$0.isUiVisible() && !this.this$0.isLandscape();
    }
}
