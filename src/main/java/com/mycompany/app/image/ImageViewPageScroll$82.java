/*
 * Handles the OCR background popup. A new choice is stored in PrefAlbum.mOcrBack and saved under
 * "mOcrBack". An existing detector is told to reload the background setting. Dismissing the popup
 * lets the owner close it.
 */
package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.view.MyPopupMenu;

class ImageViewPageScroll$82 implements MyPopupMenu.MyPopupListener {
    public final ImageViewPageScroll this$0;

    public ImageViewPageScroll$82(ImageViewPageScroll imageViewPageScroll) {
        this.this$0 = imageViewPageScroll;
    }

    @Override
    public final void onDismiss() {
        this.this$0.closePopupBack();
    }

    @Override
    public final boolean onItemClick(View view, int index) {
        // Picking the entry already selected returns true without saving or notifying anything.
        if (PrefAlbum.mOcrBack == index) {
            return true;
        }
        PrefAlbum.mOcrBack = index;
        PrefSet.setInt(this.this$0.context, 0, index, "mOcrBack");
        // With no detector yet, nothing is updated now. A detector created later reads the setting
        // through updateBack when it is built.
        if (this.this$0.ocrDetector != null) {
            this.this$0.ocrDetector.updateBack();
        }
        return true;
    }
}
