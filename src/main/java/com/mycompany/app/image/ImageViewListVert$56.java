/*
 * Handles the OCR control's buttons for the viewer: closing it, opening the translation settings,
 * language and guide dialogs, showing the language and background menus, and starting OCR or
 * translation of the current page. Each dialog opener runs only with an activity and no dialog of
 * that kind already open, closes any leftover one, marks a dialog as shown on both the viewer and
 * MainApp, and attaches a dismiss listener for cleanup.
 */
package com.mycompany.app.image;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.dialog.DialogSetImgTrans;
import com.mycompany.app.dialog.DialogTransLang;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebTransOcrCtrl;

class ImageViewListVert$56 implements WebTransOcrCtrl.OcrCtrlListener {
    public final ImageViewListVert outer;

    public ImageViewListVert$56(ImageViewListVert outer) {
        this.outer = outer;
    }

    @Override
    public final void onClose() {
        this.outer.removeOcrCtrl();
    }

    @Override
    public final void onSetting() {
        if (this.outer.activity != null && this.outer.setTransDialog == null) {
            this.outer.dismissSetTrans();
            this.outer.mDialogShown = true;
            MainApp.dialogShown = true;
            // The settings dialog reports changes to $74, which reshows or releases the
            // translation view.
            this.outer.setTransDialog = new DialogSetImgTrans(this.outer.activity, new ImageViewListVert$74(this.outer));
            this.outer.setTransDialog.setOnDismissListener(new ImageViewListVert$75(this.outer));
        }
    }

    @Override
    public final void onTransLang() {
        if (this.outer.activity != null && this.outer.langDialog == null) {
            this.outer.dismissTransLang();
            this.outer.mDialogShown = true;
            MainApp.dialogShown = true;
            this.outer.langDialog = new DialogTransLang(this.outer.activity, false, new ImageViewListVert$62(this.outer));
            this.outer.langDialog.setOnDismissListener(new ImageViewListVert$63(this.outer));
        }
    }

    @Override
    public final void onLangMenu(View view) {
        ImageViewListVert.showLangMenu(this.outer, view);
    }

    @Override
    public final void onGuide() {
        if (this.outer.activity != null && this.outer.mGuideDialog == null) {
            this.outer.closeGuideDialog();
            this.outer.mDialogShown = true;
            MainApp.dialogShown = true;
            StringBuilder message = new StringBuilder();
            // The guide text is built from three guide strings, the first two passed through
            // appendString with blank-line and newline separators, the third appended as is.
            LayoutSteps.appendString(this.outer.context, R.string.ocr_guide_1, message, "\n\n");
            LayoutSteps.appendString(this.outer.context, R.string.ocr_guide_2, message, "\n");
            message.append(this.outer.context.getString(R.string.ocr_guide_3));
            this.outer.mGuideDialog = new DialogConfirm(this.outer.activity, message.toString(), false, new ImageViewListVert$64(this.outer));
            this.outer.mGuideDialog.setOnDismissListener(new ImageViewListVert$65(this.outer));
        }
    }

    @Override
    public final void onOcr(boolean resize) {
        // OCR needs a loaded image; while a job is running only a retry toast is shown.
        if (this.outer.mImageLoaded) {
            if (this.outer.isRunning()) {
                MainUtil.showToast(this.outer.context, R.string.wait_retry);
            } else if (!resize || !PrefAlbum.mResizeNotice) {
                this.outer.cancelOcr();
                this.outer.showLoading(true);
                ImageViewListVert.startOcr(this.outer, resize);
            } else {
                ImageViewListVert.confirmResize(this.outer);
            }
        }
    }

    @Override
    public final void onTrans() {
        if (this.outer.mImageLoaded) {
            if (this.outer.isRunning()) {
                MainUtil.showToast(this.outer.context, R.string.wait_retry);
                return;
            }
            this.outer.cancelOcr();
            this.outer.showLoading(true);
            if (this.outer.compress != null) {
                // Translation starts from the current page's path in compress, with no converted
                // path and false as the last flag.
                ImageViewListVert.startTrans(this.outer, this.outer.compress.getPath(this.outer.index), null, false);
            }
        }
    }

    @Override
    public final void onBackMenu(View view) {
        ImageViewListVert.showBackMenu(this.outer, view);
    }

    @Override
    public final void onHide() {
        ImageViewListVert.hideTrans(this.outer);
    }
}
