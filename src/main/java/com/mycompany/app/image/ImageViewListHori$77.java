package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.view.MyPopupMenu;

class ImageViewListHori$77 implements MyPopupMenu.MyPopupListener {
    public final ImageViewListHori this$0;

    public ImageViewListHori$77(ImageViewListHori this$02) {
        this.this$0 = this$02;
    }

    @Override
    public final void onDismiss() {
        this.this$0.dismissColorMenu();
    }

    @Override
    public final boolean onItemClick(View view, int index) {
        // Only a new background index is saved and then applied to the detector, if one exists.
        if (PrefAlbum.mOcrBack != index) {
            PrefAlbum.mOcrBack = index;
            PrefSet.setInt(this.this$0.context, 0, index, "mOcrBack");
            if (this.this$0.ocrDetector != null) {
                this.this$0.ocrDetector.applySetting();
            }
        }
        // The click is always consumed.
        return true;
    }
}
