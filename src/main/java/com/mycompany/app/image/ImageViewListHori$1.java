/*
 * Keeps the viewer's own bar in step with system UI visibility: when the fullscreen bit appears
 * the bar is hidden, and when it clears the bar is shown, each only if the bar is not already in
 * that state.
 */
package com.mycompany.app.image;

import android.view.View;

class ImageViewListHori$1 implements View.OnSystemUiVisibilityChangeListener {
    public final ImageViewListHori viewer;

    public ImageViewListHori$1(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onSystemUiVisibilityChange(int flag) {
        // Changes that arrive once the viewer's window is null are ignored.
        if (this.viewer.window == null) {
            return;
        }
        // 4: View.SYSTEM_UI_FLAG_FULLSCREEN
        if ((flag & 4) == 4) {
            if (this.viewer.isBarShown()) {
                this.viewer.toggleBar();
            }
        } else if (!this.viewer.isBarShown()) {
            this.viewer.toggleBar();
        }
    }
}
