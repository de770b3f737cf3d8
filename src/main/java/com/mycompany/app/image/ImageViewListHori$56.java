package com.mycompany.app.image;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.dialog.DialogSetImgTrans;
import com.mycompany.app.dialog.DialogTransLang;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebTransOcrCtrl;

/**
 * Listener for the OCR control bar. Refresh and translate act only after the content has loaded,
 * and are refused with a toast while the cover is visible.
 */
class ImageViewListHori$56 implements WebTransOcrCtrl.OcrCtrlListener {
    public final ImageViewListHori this$0;

    public ImageViewListHori$56(ImageViewListHori this$02) {
        this.this$0 = this$02;
    }

    @Override
    public final void onClose() {
        this.this$0.dismissTransViews();
    }

    @Override
    public final void onRefresh() {
        if (this.this$0.contentLoaded) {
            if (this.this$0.isCoverShown()) {
                MainUtil.showToast(this.this$0.context, R.string.wait_retry);
                return;
            }
            this.this$0.stopOcr();
            this.this$0.setControlAutoHide(true);
            Compress compress = this.this$0.compress;
            if (compress != null) {
                // The current page is reprocessed with no translated image path, which drops any
                // translated overlay for it.
                ImageViewListHori.setTrans(this.this$0, compress.getPath(this.this$0.pageIndex), null, false);
            }
        }
    }

    @Override
    public final void onTrans(boolean retry) {
        if (this.this$0.contentLoaded) {
            if (this.this$0.isCoverShown()) {
                MainUtil.showToast(this.this$0.context, R.string.wait_retry);
                return;
            }
            // A retry asks through the reload dialog first when OCR reload is enabled. Otherwise
            // OCR stops and the cover state is set from retry.
            if (retry && PrefAlbum.mOcrReload) {
                ImageViewListHori.showReloadDialog(this.this$0);
                return;
            }
            this.this$0.stopOcr();
            this.this$0.setControlAutoHide(true);
            ImageViewListHori.reloadTrans(this.this$0, retry);
        }
    }

    @Override
    public final void onSeek() {
        ImageViewListHori.showTextSizeDialog(this.this$0);
    }

    @Override
    public final void onColor(View anchorView) {
        ImageViewListHori.showColorMenu(this.this$0, anchorView);
    }

    @Override
    public final void onLang(View anchorView) {
        ImageViewListHori.showLangMenu(this.this$0, anchorView);
    }

    @Override
    public final void onGuide() {
        // The guide opens only when no guide dialog already exists. The dialog flags are set
        // before it is built.
        if (this.this$0.activity != null && this.this$0.filterConfirmDialog == null) {
            this.this$0.dismissFilterConfirm();
            this.this$0.dialogShowing = true;
            MainApp.dialogShown = true;
            StringBuilder guide = new StringBuilder();
            LayoutSteps.appendString(this.this$0.context, R.string.ocr_guide_1, guide, "\n\n");
            LayoutSteps.appendString(this.this$0.context, R.string.ocr_guide_2, guide, "\n");
            guide.append(this.this$0.context.getString(R.string.ocr_guide_3));
            this.this$0.filterConfirmDialog = new DialogConfirm(this.this$0.activity, guide.toString(), false, checked -> this.this$0.dismissFilterConfirm());
            this.this$0.filterConfirmDialog.setOnDismissListener(dialog -> this.this$0.dismissFilterConfirm());
        }
    }

    @Override
    public final void onSetting() {
        // Only one setting dialog at a time. The global dialog flag is raised while it is shown.
        if (this.this$0.activity != null && this.this$0.transSettingDialog == null) {
            this.this$0.dismissTransSettingDialog();
            this.this$0.dialogShowing = true;
            MainApp.dialogShown = true;
            this.this$0.transSettingDialog = new DialogSetImgTrans(this.this$0.activity, new ImageViewListHori$74(this.this$0));
            this.this$0.transSettingDialog.setOnDismissListener(new ImageViewListHori$75(this.this$0));
        }
    }

    @Override
    public final void onTransLang() {
        // Only one language dialog at a time. Its dismiss listener is attached right after
        // creation.
        if (this.this$0.activity != null && this.this$0.transLangDialog == null) {
            this.this$0.dismissTransLangDialog();
            this.this$0.dialogShowing = true;
            MainApp.dialogShown = true;
            this.this$0.transLangDialog = new DialogTransLang(this.this$0.activity, false, new ImageViewListHori$66(this.this$0));
            this.this$0.transLangDialog.setOnDismissListener(new ImageViewListHori$67(this.this$0));
        }
    }
}
