package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogSeekAudio;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;

/**
 * The OCR text size picked in the size dialog (showTextSizeDialog): stored, and the detector
 * draws its results with it.
 */
class ImageViewListHori$72 implements DialogSeekAudio.DialogSeekListener {
    public final ImageViewListHori owner;

    public ImageViewListHori$72(ImageViewListHori owner) {
        this.owner = owner;
    }

    @Override
    public final void onVolumeChanged(int volume) {
        if (PrefAlbum.ocrTextSize == volume) {
            return;
        }
        PrefAlbum.ocrTextSize = volume;
        PrefSet.setInt(this.owner.context, 0, volume, "ocrTextSize");
        if (this.owner.ocrDetector != null) {
            this.owner.ocrDetector.applySetting();
        }
    }
}
