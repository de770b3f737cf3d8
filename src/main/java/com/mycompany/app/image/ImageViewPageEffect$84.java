/*
 * Receives the OCR detector's callbacks for the page effect. onOcrFinished shows or hides the OCR
 * cover depending on the isModel flag. onOcrResult hides the cover, then shows the text for result
 * 0 and does nothing for result 2. For any other code it shows a toast, except that result 1 with
 * the guide enabled opens a confirm dialog whose handlers are ImageViewPageEffect$69 and $70.
 */
package com.mycompany.app.image;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageEffect$84 implements OcrDetector.OcrListener {
    public final ImageViewPageEffect effect;

    public ImageViewPageEffect$84(ImageViewPageEffect imageViewPageEffect) {
        this.effect = imageViewPageEffect;
    }

    @Override
    public void onOcrFinished(boolean isModel) {
        if (isModel) {
            if (this.effect.mOcrCover != null) {
                this.effect.mOcrCover.show(true);
            }
        } else if (this.effect.mOcrCover != null) {
            this.effect.mOcrCover.hide(true);
        }
    }

    @Override
    public void onOcrResult(int result, String name, String text) {
        // With no context nothing can be shown, so the whole result is dropped, and the cover
        // stays as it is.
        if (this.effect.context != null) {
            if (this.effect.mOcrCover != null) {
                this.effect.mOcrCover.hide(true);
            }
            if (result == 0) {
                ImageViewPageEffect.showOcrResult(this.effect, name, text, true);
            } else if (result == 2) {
            } else {
                if (result != 1) {
                    MainUtil.showToast(this.effect.context, R.string.fail);
                } else if (!PrefAlbum.ocrGuide || PrefAlbum.mOcrLang == 5) {
                    MainUtil.showToast(this.effect.context, R.string.ocr_fail);
                } else if (this.effect.activity != null && this.effect.mDialogConfirm == null) {
                    this.effect.closeDialog();
                    this.effect.dialogShown = true;
                    MainApp.dialogShown = true;
                    // The message joins ocr_fail, ocr_guide_2 and ocr_guide_3, with a blank-line
                    // separator given after the first and a line break after the second.
                    StringBuilder buffer = new StringBuilder();
                    LayoutSteps.appendString(this.effect.context, R.string.ocr_fail, buffer, "\n\n");
                    LayoutSteps.appendString(this.effect.context, R.string.ocr_guide_2, buffer, "\n");
                    buffer.append(this.effect.context.getString(R.string.ocr_guide_3));
                    this.effect.mDialogConfirm = new DialogConfirm(this.effect.activity, buffer.toString(), true, new ImageViewPageEffect$69(this.effect));
                    this.effect.mDialogConfirm.setOnDismissListener(new ImageViewPageEffect$70(this.effect));
                }
            }
        }
    }
}
