package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;

/**
 * Listener for the translated image view. It repeats the OCR control bar's handling of refresh,
 * translate, seek, color and language.
 */
class ImageViewListHori$59 implements ImageTransView.ImageTransListener {
    public final ImageViewListHori this$0;

    public ImageViewListHori$59(ImageViewListHori this$02) {
        this.this$0 = this$02;
    }

    @Override
    public final void onRefresh() {
        // Refresh needs loaded content and no visible cover. The page is then reprocessed without
        // a translated path.
        if (this.this$0.contentLoaded) {
            if (this.this$0.isCoverShown()) {
                MainUtil.showToast(this.this$0.context, R.string.wait_retry);
                return;
            }
            this.this$0.stopOcr();
            this.this$0.setControlAutoHide(true);
            Compress compress = this.this$0.compress;
            if (compress != null) {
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
            // A retry with OCR reload enabled shows the reload dialog instead of translating right
            // away.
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
}
