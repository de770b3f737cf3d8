/*
 * Handles the OCR language popup. Picking a new entry stores the index in PrefAlbum.mOcrLang,
 * saves it under "mOcrLang" and tells the OCR control and the translation view to reload their
 * language. For index 5, when the guide preference is on, it can also open a one-time guide
 * dialog. Dismissing the popup lets the owner close it.
 */
package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

class ImageViewPageScroll$81 implements MyPopupMenu.MyPopupListener {
    public final ImageViewPageScroll this$0;

    public ImageViewPageScroll$81(ImageViewPageScroll imageViewPageScroll) {
        this.this$0 = imageViewPageScroll;
    }

    @Override
    public final void onDismiss() {
        this.this$0.closePopupLang();
    }

    @Override
    public final boolean onItemClick(View view, int index) {
        // Choosing the entry already selected changes nothing. The method still returns true.
        if (PrefAlbum.mOcrLang == index) {
            return true;
        }
        PrefAlbum.mOcrLang = index;
        PrefSet.setInt(this.this$0.context, 0, index, "mOcrLang");
        if (this.this$0.ocrCtrl != null) {
            this.this$0.ocrCtrl.updateLang();
        }
        if (this.this$0.transView != null) {
            this.this$0.transView.updateLang();
        }
        // The guide opens only when all of these hold: the guide preference is on, index 5 was
        // picked, an activity exists, and no guide dialog is open yet. The last check stops a
        // second dialog from stacking on the first.
        if (!PrefAlbum.mOcrLangGuide || PrefAlbum.mOcrLang != 5 || this.this$0.activity == null || this.this$0.langGuideDialog != null) {
            return true;
        }
        this.this$0.hideForLangGuide();
        // Both the owner's flag and the app-wide flag mark a dialog as open before it is created,
        // so other code can tell the screen is covered.
        this.this$0.mDialogOpen = true;
        MainApp.dialogShown = true;
        this.this$0.langGuideDialog = new DialogConfirm(this.this$0.activity, new StringBuilder(String.valueOf(this.this$0.context.getString(R.string.fast_down_guide)) + "\n" + this.this$0.context.getString(R.string.dark_mode_info_2)).toString(), true, new ImageViewPageScroll$73(this.this$0));
        this.this$0.langGuideDialog.setOnDismissListener(new ImageViewPageScroll$74(this.this$0));
        return true;
    }
}
