/*
 * Tells the main activity how to style the system bars for the preview: never a dark status bar,
 * always fullscreen, and a light navigation bar only when fullscreen outside multi-window mode.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.main.MainActivity;

class MainImagePreview$71 implements MainActivity.SystemBarListener {
    public final MainImagePreview owner;

    public MainImagePreview$71(MainImagePreview owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isDarkStatusBar() {
        return false;
    }

    @Override
    public final boolean isLightNavBar() {
        if (owner.isFullScreen() && !owner.isMultiWindow()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isFullscreen() {
        return true;
    }
}
