/*
 * Listener for OCR progress and results. Loading events show or hide the cover view. A result
 * hides the cover and picks an outcome from the status code: 0 shows the recognized text, 1 opens
 * a confirm dialog or a failure toast, 2 does nothing more, and any other code shows a generic
 * failure toast.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;

class MainImagePreview$74
implements OcrDetector.OcrListener
{
    public final MainImagePreview preview;

    public MainImagePreview$74(MainImagePreview mainImagePreview) {
        preview = mainImagePreview;
    }

    @Override
    public final void onLoading(boolean flag) {
        MyCoverView coverView = preview.coverView;
        if (flag)
        {
            if (coverView != null) {
                coverView.show(true);
            }
            return;
        } else
        {
            if (coverView != null) {
                coverView.hide(true);
            }
            return;
        }
    }

    @Override
    public final void onResult(int i, String info, String text) {
        // A null context means the preview is gone, so even the cover view is left as it is.
        if (preview.context == null) {
            return;
        }
        MyCoverView coverView = preview.coverView;
        if (coverView != null) {
            coverView.hide(true);
        }
        if (i == 2)
        {
            return;
        }
        if (i == 0) {
            preview.showOcrResult(text, true);
        } else if (i == 1) {
            // The dialog opens only when auto OCR is on and the language setting is not 5; in
            // every other case status 1 gives the OCR failure toast.
            if (PrefAlbum.ocrAuto && PrefAlbum.mOcrLang != 5) {
                // An open confirm dialog blocks a second one; before a new one is built, other
                // dialogs are dismissed and both the preview's and the app-wide shown flags are
                // set.
                if (preview.confirmDialog == null) {
                    preview.dismissDialogs();
                    preview.dialogShown = true;
                    MainApp.dialogShown = true;
                    preview.confirmDialog = new MyDialogBottom(preview);
                    preview.confirmDialog.setContent(R.layout.dialog_confirm, new MainImagePreview$59(preview));
                    preview.confirmDialog.setOnDismissListener(new MainImagePreview$60(preview));
                    preview.confirmDialog.show();
                }
            } else {
                MainUtil.showToast(preview.context, R.string.ocr_fail);
            }
        } else {
            MainUtil.showToast(preview.context, R.string.fail);
        }
    }
}
