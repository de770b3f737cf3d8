/*
 * Reconciles the viewer with system UI visibility changes. toggleSystemUi is called only when bit
 * 0x4 is set while isUiVisible returns true, or clear while it returns false, so a state that
 * already matches causes no toggle.
 */
package com.mycompany.app.image;

import android.view.View;

class ImageViewListVert$1 implements View.OnSystemUiVisibilityChangeListener {
    public final ImageViewListVert this$0;

    public ImageViewListVert$1(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onSystemUiVisibilityChange(final int n) {
        // Changes are ignored until mainLayout exists.
        if (this.this$0.mainLayout == null) {
            return;
        }
        if ((n & 0x4) == 0x4) {
            if (this.this$0.isUiVisible()) {
                this.this$0.toggleSystemUi();
            }
        }
        else if (!this.this$0.isUiVisible()) {
            this.this$0.toggleSystemUi();
        }
    }
}
