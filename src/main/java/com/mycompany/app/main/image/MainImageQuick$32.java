package com.mycompany.app.main.image;

import com.mycompany.app.main.MainActivity;

/**
 * The quick image screen's system bars: it always runs full screen over its dark button bar, with
 * a dark status bar and no light navigation bar.
 */
class MainImageQuick$32 implements MainActivity.SystemBarListener {

    @Override
    public final boolean isDarkStatusBar() {
        return true;
    }

    @Override
    public final boolean isLightNavBar() {
        return false;
    }

    @Override
    public final boolean isFullscreen() {
        return true;
    }
}
