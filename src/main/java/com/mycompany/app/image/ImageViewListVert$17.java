/*
 * Handles the name dialog. Cancelling clears the edit and calls applyEdit with false and true.
 * Entering text stores it as name, refreshes the title and reloads the page with false.
 */
package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogEditText;

class ImageViewListVert$17 implements DialogEditText.EditTextListener {
    public final ImageViewListVert this$0;

    public ImageViewListVert$17(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onCancel() {
        ImageViewListVert.clearEdit(this.this$0);
        ImageViewListVert.applyEdit(this.this$0, false, true);
    }

    @Override
    public final void onConfirm(final String name) {
        this.this$0.name = name;
        this.this$0.refreshTitle();
        this.this$0.reloadPage(false);
    }
}
