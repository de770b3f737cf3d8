/*
 * Popup menu listener for the OCR language. Picking a value different from the current one saves
 * it to the preference, pushes it to the OCR control and the translation view, and can open a
 * download guide dialog; dismissing the menu closes it on the viewer.
 */
package com.mycompany.app.image;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

class ImageViewListVert$76 implements MyPopupMenu.MyPopupListener {
    public final ImageViewListVert outer;

    public ImageViewListVert$76(ImageViewListVert outer) {
        this.outer = outer;
    }

    @Override
    public final void onDismiss() {
        this.outer.closeLangMenu();
    }

    @Override
    public final boolean onItemClick(View view, int value) {
        // Picking the language already in use changes nothing, but the click still counts as
        // handled.
        if (PrefAlbum.mOcrLang != value) {
            PrefAlbum.mOcrLang = value;
            PrefSet.setInt(this.outer.context, 0, value, "mOcrLang");
            if (this.outer.mOcrCtrl != null) {
                this.outer.mOcrCtrl.updateLang();
            }
            if (this.outer.imageTrans != null) {
                this.outer.imageTrans.updateLang();
            }
            // The guide opens only for language value 5, with the guide preference on, an activity
            // present and no guide dialog open; its text joins two strings and it reports to $68
            // and $69.
            if (PrefAlbum.mOcrLangGuide && PrefAlbum.mOcrLang == 5 && this.outer.activity != null && this.outer.mDownGuideDialog == null) {
                this.outer.closeDownGuideDialog();
                this.outer.mDialogShown = true;
                MainApp.dialogShown = true;
                StringBuilder message = new StringBuilder();
                LayoutSteps.appendString(this.outer.context, R.string.fast_down_guide, message, "\n");
                message.append(this.outer.context.getString(R.string.dark_mode_info_2));
                this.outer.mDownGuideDialog = new DialogConfirm(this.outer.activity, message.toString(), true, new ImageViewListVert$68(this.outer));
                this.outer.mDownGuideDialog.setOnDismissListener(new ImageViewListVert$69(this.outer));
            }
        }
        return true;
    }
}
