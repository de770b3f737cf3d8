/*
 * Popup menu listener for the page effect: dismissing closes the effect's popup, and clicking an
 * item stores that item's id in PrefAlbum.mOcrBack, saves it through PrefSet and refreshes the OCR
 * detector's view if a detector exists.
 */
package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.view.MyPopupMenu;

class ImageViewPageEffect$80 implements MyPopupMenu.MyPopupListener {
    public final ImageViewPageEffect effect;

    public ImageViewPageEffect$80(ImageViewPageEffect imageViewPageEffect) {
        this.effect = imageViewPageEffect;
    }

    @Override
    public void onDismiss() {
        this.effect.closePopup();
    }

    @Override
    public boolean onItemClick(View view, int id) {
        // Picking the item that is already selected skips both the save and the view refresh.
        if (PrefAlbum.mOcrBack != id) {
            PrefAlbum.mOcrBack = id;
            PrefSet.setInt(this.effect.context, 0, id, "mOcrBack");
            if (this.effect.mOcrDetector != null) {
                this.effect.mOcrDetector.updateView();
            }
        }
        // Returns true for every click, whether or not the value changed.
        return true;
    }
}
