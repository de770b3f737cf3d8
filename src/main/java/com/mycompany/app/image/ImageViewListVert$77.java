/*
 * Popup menu listener for the OCR background setting: dismissing closes the menu on the viewer,
 * and picking a new value saves it under mOcrBack and makes an existing detector reapply its
 * settings; every click counts as handled.
 */
package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.view.MyPopupMenu;

class ImageViewListVert$77 implements MyPopupMenu.MyPopupListener {
    public final ImageViewListVert outer;

    public ImageViewListVert$77(ImageViewListVert outer) {
        this.outer = outer;
    }

    @Override
    public final void onDismiss() {
        this.outer.closeBackMenu();
    }

    @Override
    public final boolean onItemClick(View view, int value) {
        if (PrefAlbum.mOcrBack != value) {
            PrefAlbum.mOcrBack = value;
            PrefSet.setInt(this.outer.context, 0, value, "mOcrBack");
            if (this.outer.mOcrDetector != null) {
                this.outer.mOcrDetector.applySetting();
            }
        }
        return true;
    }
}
