/*
 * System bar settings for the preview: the status bar is never dark and the screen is always
 * fullscreen. The navigation bar is light only while the bars are hidden and the activity is not
 * in multi-window mode.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.main.MainActivity;

class MainImagePreview$76
implements MainActivity.SystemBarListener
{
    public final MainImagePreview preview;

    public MainImagePreview$76(MainImagePreview mainImagePreview) {
        preview = mainImagePreview;
    }

    @Override
    public final boolean isDarkStatusBar() {
        return false;
    }

    @Override
    public final boolean isLightNavBar() {
        return preview.isBarHidden() && !preview.isMultiWindow();
    }

    @Override
    public final boolean isFullscreen() {
        return true;
    }
}
