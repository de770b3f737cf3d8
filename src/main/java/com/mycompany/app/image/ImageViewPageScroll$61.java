/*
 * Routes the actions of the OCR control to static helpers and fields of the scroller. Start and
 * run actions do nothing unless mTransEnabled is set. While OCR is running, they show a wait_retry
 * toast instead. A translation start with the flag set and PrefAlbum.ocrConfirm on shows a
 * confirmation first. The language, guide and settings openers each need an activity and a null
 * dialog field. Before building a dialog, each raises mDialogOpen and MainApp.dialogShown and
 * wires sibling listener classes.
 */
package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.dialog.DialogSetImgTrans;
import com.mycompany.app.dialog.DialogTransLang;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebTransOcrCtrl;

class ImageViewPageScroll$61 implements WebTransOcrCtrl.OcrCtrlListener {
    public final ImageViewPageScroll pageScroll;

    public ImageViewPageScroll$61(ImageViewPageScroll imageViewPageScroll) {
        this.pageScroll = imageViewPageScroll;
    }

    @Override
    public final void onOcrRetry() {
        this.pageScroll.retryOcr();
    }

    @Override
    public final void onOcrStart(boolean z) {
        if (this.pageScroll.mTransEnabled) {
            if (this.pageScroll.isOcrRunning()) {
                MainUtil.showToast(this.pageScroll.context, R.string.wait_retry);
            } else if (!z || !PrefAlbum.ocrConfirm) {
                this.pageScroll.removeOcrCtrl();
                this.pageScroll.hideControl(true);
                ImageViewPageScroll.startTrans(this.pageScroll, z);
            } else {
                ImageViewPageScroll.showTransConfirm(this.pageScroll);
            }
        }
    }

    @Override
    public final void onOcrClose() {
        ImageViewPageScroll.closeTrans(this.pageScroll);
    }

    @Override
    public final void onOcrAnchor(View view) {
        ImageViewPageScroll.clickAnchor(this.pageScroll, view);
    }

    @Override
    public final void onOcrRun() {
        if (this.pageScroll.mTransEnabled) {
            if (this.pageScroll.isOcrRunning()) {
                MainUtil.showToast(this.pageScroll.context, R.string.wait_retry);
                return;
            }
            this.pageScroll.removeOcrCtrl();
            this.pageScroll.hideControl(true);
            // OCR runs on the archive path of the current page; without an archive nothing starts,
            // even though the control was already removed.
            if (this.pageScroll.compress != null) {
                ImageViewPageScroll.startOcr(this.pageScroll, this.pageScroll.compress.getPath(this.pageScroll.mPageIndex), null, false);
            }
        }
    }

    @Override
    public final void showTransLang() {
        if (this.pageScroll.activity != null) {
            // The null check keeps a second language dialog from opening.
            if (this.pageScroll.mDialogTransLang == null) {
                this.pageScroll.dismissTransLang();
                this.pageScroll.mDialogOpen = true;
                MainApp.dialogShown = true;
                this.pageScroll.mDialogTransLang = new DialogTransLang(this.pageScroll.activity, false, new ImageViewPageScroll$67(this.pageScroll));
                this.pageScroll.mDialogTransLang.setOnDismissListener(new ImageViewPageScroll$68(this.pageScroll));
            }
        }
    }

    @Override
    public final void showOcrGuide() {
        if (this.pageScroll.activity != null) {
            if (this.pageScroll.mDialogOcrGuide == null) {
                this.pageScroll.dismissOcrGuide();
                this.pageScroll.mDialogOpen = true;
                MainApp.dialogShown = true;
                // The guide text is the first guide line, a blank line, then the second and third
                // lines.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.pageScroll.context.getString(R.string.ocr_guide_1));
                stringBuilder.append("\n\n");
                stringBuilder.append(this.pageScroll.context.getString(R.string.ocr_guide_2));
                stringBuilder.append("\n");
                stringBuilder.append(this.pageScroll.context.getString(R.string.ocr_guide_3));
                this.pageScroll.mDialogOcrGuide = new DialogConfirm(this.pageScroll.activity, stringBuilder.toString(), false, new ImageViewPageScroll$69(this.pageScroll));
                this.pageScroll.mDialogOcrGuide.setOnDismissListener(new ImageViewPageScroll$70(this.pageScroll));
            }
        }
    }

    @Override
    public final void showTransSetting() {
        if (this.pageScroll.activity != null) {
            // The null check keeps a second settings dialog from opening.
            if (this.pageScroll.mDialogSetTrans == null) {
                this.pageScroll.dismissSetTrans();
                this.pageScroll.mDialogOpen = true;
                MainApp.dialogShown = true;
                this.pageScroll.mDialogSetTrans = new DialogSetImgTrans(this.pageScroll.activity, new ImageViewPageScroll$79(this.pageScroll));
                this.pageScroll.mDialogSetTrans.setOnDismissListener(new ImageViewPageScroll$80(this.pageScroll));
            }
        }
    }

    @Override
    public final void onOcrAnchorTouch(View view) {
        ImageViewPageScroll.touchAnchor(this.pageScroll, view);
    }
}
