/*
 * Handles the OCR background popup the same way as the language popup: a new choice is saved to
 * PrefAlbum.mOcrBack and the key mOcrBack, then the OCR detector is told through onBackChanged.
 */
package com.mycompany.app.main.image;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.view.MyPopupMenu;

class MainImagePreview$67 implements MyPopupMenu.MyPopupListener {
    public final MainImagePreview owner;

    public MainImagePreview$67(MainImagePreview owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        if (owner.ocrBackPopup == null) {
            return;
        }
        owner.popupMenu = null;
        owner.ocrBackPopup.closeMenu();
        owner.ocrBackPopup = null;
    }

    @Override
    public final boolean onItemClick(View view, int i) {
        // Reselecting the current item returns true without saving or notifying.
        if (PrefAlbum.mOcrBack == i) {
            return true;
        }
        PrefAlbum.mOcrBack = i;
        PrefSet.setInt(owner.context, 0, i, "mOcrBack");
        if (owner.ocrDetector != null) {
            owner.ocrDetector.onBackChanged();
        }
        return true;
    }
}
