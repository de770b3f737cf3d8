/*
 * Reacts to the outcome of an OCR run on the horizontal image list by first hiding the host's
 * cover view and then branching on the result code. Code 0 shows the recognised text with its
 * language. Code 1 opens a guide dialog or shows a failure toast. Any other code except 2 shows a
 * generic failure toast, and 2 shows nothing. onOcrState shows the cover while recognition runs
 * and hides it when it stops.
 */
package com.mycompany.app.image;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCoverView;

class ImageViewListHori$81 implements OcrDetector.OcrListener {
    public final ImageViewListHori host;

    public ImageViewListHori$81(ImageViewListHori host) {
        this.host = host;
    }

    @Override
    public final void onOcrResult(int result, String text, String language) {
        // Once the host has no context, nothing is done for any result, and the cover stays as it
        // was.
        if (this.host.context != null) {
            MyCoverView coverView = this.host.coverView;
            if (coverView != null) {
                coverView.hide(true);
            }

            // Result 2 only hides the cover, with no message.
            if (result != 2) {
                if (result == 0) {
                    ImageViewListHori.showOcrResult(this.host, text, language, true);
                    return;
                }

                if (result != 1) {
                    MainUtil.showToast(this.host.context, R.string.fail);
                    return;
                }

                // The guide dialog is used only when guidance is on and the language setting is
                // not 5. Otherwise it falls through to the plain failure toast.
                if (PrefAlbum.ocrGuide && PrefAlbum.mOcrLang != 5) {
                    if (this.host.activity == null) {
                        return;
                    }

                    // An open confirm dialog is left as it is, so repeated failures never stack a
                    // second dialog.
                    if (this.host.removeConfirmDialog != null) {
                        return;
                    }

                    this.host.dismissRemoveConfirm();
                    this.host.dialogShowing = true;
                    MainApp.dialogShown = true;
                    // Message layout: the fail text, a blank line, guide part 2, a newline, then
                    // guide part 3.
                    StringBuilder builder = new StringBuilder();
                    LayoutSteps.appendString(this.host.context, R.string.ocr_fail, builder, "\n\n");
                    LayoutSteps.appendString(this.host.context, R.string.ocr_guide_2, builder, "\n");
                    builder.append(this.host.context.getString(R.string.ocr_guide_3));
                    // Confirming and dismissing both route to dismissRemoveConfirm, so either way
                    // of closing runs the same cleanup.
                    this.host.removeConfirmDialog = new DialogConfirm(this.host.activity, builder.toString(), true, checked -> this.host.dismissRemoveConfirm());
                    this.host.removeConfirmDialog.setOnDismissListener(dialog -> this.host.dismissRemoveConfirm());
                    return;
                }

                MainUtil.showToast(this.host.context, R.string.ocr_fail);
            }
        }
    }

    @Override
    public final void onOcrState(boolean running) {
        // Unlike onOcrResult, this does not check the host context.
        if (running) {
            MyCoverView coverView = this.host.coverView;
            if (coverView != null) {
                coverView.show(true);
            }
        } else {
            MyCoverView coverView = this.host.coverView;
            if (coverView != null) {
                coverView.hide(true);
                return;
            }
        }

    }
}
