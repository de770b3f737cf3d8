package com.mycompany.app.image;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

class ImageViewListHori$76 implements MyPopupMenu.MyPopupListener {
    public final ImageViewListHori this$0;

    public ImageViewListHori$76(ImageViewListHori this$02) {
        this.this$0 = this$02;
    }

    @Override
    public final void onDismiss() {
        this.this$0.dismissLangMenu();
    }

    @Override
    public final boolean onItemClick(View view, int index) {
        // Picking the current language does nothing. A new choice is saved and pushed to both OCR
        // views.
        if (PrefAlbum.mOcrLang != index) {
            PrefAlbum.mOcrLang = index;
            PrefSet.setInt(this.this$0.context, 0, index, "mOcrLang");
            if (this.this$0.ocrController != null) {
                this.this$0.ocrController.updateLang();
            }
            if (this.this$0.transView != null) {
                this.this$0.transView.updateLang();
            }
            // For language index 5 with the guide enabled, a confirm dialog opens, but only when
            // none is already open.
            if (!(!PrefAlbum.mOcrLangGuide || PrefAlbum.mOcrLang != 5 || this.this$0.activity == null || this.this$0.saveConfirmDialog != null)) {
                this.this$0.dismissSaveConfirm();
                this.this$0.dialogShowing = true;
                MainApp.dialogShown = true;
                StringBuilder guide = new StringBuilder();
                LayoutSteps.appendString(this.this$0.context, R.string.fast_down_guide, guide, "\n");
                guide.append(this.this$0.context.getString(R.string.dark_mode_info_2));
                this.this$0.saveConfirmDialog = new DialogConfirm(this.this$0.activity, guide.toString(), true, new ImageViewListHori$68(this.this$0));
                this.this$0.saveConfirmDialog.setOnDismissListener(new ImageViewListHori$69(this.this$0));
            }
        }
        // The click is always consumed.
        return true;
    }
}
