package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogSeekAudio;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;

/**
 * The OCR text size picked in the size dialog (showTextSizeDialog): stored, and the detector
 * draws its results with it.
 */
class ImageViewListHori$72 implements DialogSeekAudio.DialogSeekListener {
    public final ImageViewListHori this$0;

    public ImageViewListHori$72(ImageViewListHori this$02) {
        this.this$0 = this$02;
    }

    @Override
    public final void onVolumeChanged(int volume) {
        if (PrefAlbum.ocrTextSize == volume) {
            return;
        }
        PrefAlbum.ocrTextSize = volume;
        PrefSet.setInt(this.this$0.context, 0, volume, "ocrTextSize");
        if (this.this$0.ocrDetector != null) {
            this.this$0.ocrDetector.applySetting();
        }
    }
}
