/*
 * Click handler that toggles the viewer's controls, taking fadeLayout's shown state as the truth.
 * If it is shown, fadeLayout fades out and the controls are hidden; otherwise the controls are
 * shown.
 */
package com.mycompany.app.image;

import android.view.View;

class ImageViewListVert$13 implements View.OnClickListener {
    public final ImageViewListVert this$0;

    public ImageViewListVert$13(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(final View view) {
        // Without a fadeLayout the click does nothing.
        if (this.this$0.fadeLayout == null) {
            return;
        }
        if (this.this$0.fadeLayout.isFadeShown()) {
            if (this.this$0.fadeLayout != null) {
                this.this$0.fadeLayout.fadeOut(true, true);
            }
            this.this$0.setBusy(true);
        }
        else {
            this.this$0.showControls();
        }
    }
}
