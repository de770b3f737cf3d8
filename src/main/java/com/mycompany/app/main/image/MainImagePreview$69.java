/*
 * Receives OCR detector callbacks for the preview: onRunning shows or hides the cover view as a
 * busy overlay, and onResult hides it and acts on the status code.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;

class MainImagePreview$69 implements OcrDetector.OcrListener {
    public final MainImagePreview owner;

    public MainImagePreview$69(MainImagePreview owner) {
        this.owner = owner;
    }

    @Override
    public final void onRunning(boolean z) {
        if (z) {
            if (owner.coverView != null) {
                owner.coverView.show(true);
            }
        } else if (owner.coverView != null) {
            owner.coverView.hide(true);
        }
    }

    @Override
    public final void onResult(int i, String str, String str2) {
        // A null context stops handling before any view, dialog or toast is touched.
        if (owner.context == null) {
            return;
        }
        if (owner.coverView != null) {
            owner.coverView.hide(true);
        }
        // Status 0 shows the recognised text from the third argument; 2 ends silently; 1 is a
        // recognition failure; any other status shows a generic failure toast.
        if (i == 0) {
            owner.showOcrResult(str2, true);
            return;
        }
        if (i == 2) {
            return;
        }
        if (i == 1) {
            // With the guide enabled and a language other than index 5, a failure opens a confirm
            // dialog joining the failure text and two guide lines; otherwise only a toast appears.
            if (PrefAlbum.ocrGuide && PrefAlbum.mOcrLang != 5) {
                // If a failure dialog is already open, nothing more is shown.
                if (owner.ocrFailDialog == null) {
                    owner.closeOcrFailDialog();
                    owner.dialogShown = true;
                    MainApp.dialogShown = true;
                    String string = owner.getString(R.string.ocr_fail);
                    String string2 = owner.getString(R.string.ocr_guide_2);
                    String string3 = owner.getString(R.string.ocr_guide_3);
                    owner.ocrFailDialog = new DialogConfirm(owner, string + "\n\n" + string2 + "\n" + string3, true, new MainImagePreview$58(owner));
                    owner.ocrFailDialog.setOnDismissListener(new MainImagePreview$59(owner));
                    return;
                }
                return;
            }
            MainUtil.showToast(owner.context, R.string.ocr_fail);
            return;
        }
        MainUtil.showToast(owner.context, R.string.fail);
    }
}
