/*
 * Handles the OCR language popup: choosing an entry stores its index as the OCR language in memory
 * and in preferences, tells the OCR translation controller, and may open a guide dialog;
 * dismissing clears the owner's popup references.
 */
package com.mycompany.app.main.image;

import android.view.View;

import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

class MainImagePreview$66 implements MyPopupMenu.MyPopupListener {
    public final MainImagePreview owner;

    public MainImagePreview$66(final MainImagePreview owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        // Returns early once the popup is cleared, so a repeated dismiss does not reset popupMenu
        // or call closeMenu twice.
        if (this.owner.ocrLangPopup == null) {
            return;
        }
        this.owner.popupMenu = null;
        this.owner.ocrLangPopup.closeMenu();
        this.owner.ocrLangPopup = null;
    }

    @Override
    public final boolean onItemClick(final View view, final int v) {
        // Picking the language already selected is consumed without saving or notifying anyone.
        if (PrefAlbum.mOcrLang == v) {
            return true;
        }

        PrefAlbum.mOcrLang = v;
        // The in-memory value is set before persisting and before onLangChanged, so the controller
        // reads the new index.
        PrefSet.setInt(this.owner.context, 0, v, "mOcrLang");

        if (this.owner.transOcrCtrl != null) {
            this.owner.transOcrCtrl.onLangChanged();
        }

        // Guide dialog for OCR language 5
        if (PrefAlbum.mOcrLangGuide && PrefAlbum.mOcrLang == 5 && this.owner.ocrLangDialog == null) {
            this.owner.closeOcrLangDialog();
            // The preview flag and the app-wide flag are both set before the dialog is built.
            this.owner.dialogShown = true;
            MainApp.dialogShown = true;
            String title = this.owner.getString(R.string.fast_down_guide);
            String msg = this.owner.getString(R.string.dark_mode_info_2);
            this.owner.ocrLangDialog = new DialogConfirm(this.owner, title + "\n" + msg, true, new MainImagePreview$60(this.owner));
            this.owner.ocrLangDialog.setOnDismissListener(new MainImagePreview$61(this.owner));
        }
        return true;
    }
}
