/*
 * Refreshes the viewer's title whenever the dialog it listens to is dismissed, by any route.
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewListVert$18 implements DialogInterface.OnDismissListener {
    public final ImageViewListVert this$0;

    public ImageViewListVert$18(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        this.this$0.refreshTitle();
    }
}
