/*
 * Receives progress and results from the OCR detector. The cover view shows while recognition is
 * busy and hides when it ends or a result arrives. Each result code leads to its own outcome: a
 * result screen, a guide dialog, a toast, or nothing.
 */
package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageScroll$86 implements OcrDetector.OcrListener {
    public final ImageViewPageScroll owner;

    public ImageViewPageScroll$86(ImageViewPageScroll imageViewPageScroll) {
        this.owner = imageViewPageScroll;
    }

    @Override
    public final void onOcrBusy(boolean busy) {
        if (busy) {
            if (this.owner.coverView != null) {
                this.owner.coverView.show(true);
            }
        } else if (this.owner.coverView != null) {
            this.owner.coverView.hide(true);
        }
    }

    @Override
    public final void onOcrResult(int result, String thumbPath, String ocrPath) {
        // Nothing happens once the owner has lost its context, not even hiding the cover.
        if (this.owner.context != null) {
            if (this.owner.coverView != null) {
                this.owner.coverView.hide(true);
            }
            // Code 2 ends silently, 0 shows the result, 1 means recognition failed, and any other
            // code shows a generic failure toast.
            if (result == 2) {
                return;
            }
            if (result == 0) {
                ImageViewPageScroll.showOcrResult(this.owner, thumbPath, ocrPath, true);
            } else if (result != 1) {
                MainUtil.showToast(this.owner.context, R.string.fail);
            } else if (!PrefAlbum.ocrGuide || PrefAlbum.mOcrLang == 5) {
                MainUtil.showToast(this.owner.context, R.string.ocr_fail);
            } else if (this.owner.activity != null && this.owner.ocrGuideDialog == null) {
                this.owner.hideForOcrGuide();
                this.owner.mDialogOpen = true;
                MainApp.dialogShown = true;
                this.owner.ocrGuideDialog = new DialogConfirm(this.owner.activity, new StringBuilder(String.valueOf(this.owner.context.getString(R.string.ocr_fail))).append("\n\n").append(this.owner.context.getString(R.string.ocr_guide_2)).append("\n").append(this.owner.context.getString(R.string.ocr_guide_3)).toString(), true, new ImageViewPageScroll$71(this.owner));
                this.owner.ocrGuideDialog.setOnDismissListener(new ImageViewPageScroll$72(this.owner));
            }
        }
    }
}
