/*
 * Styles the dialog's frame, play button and logo for dark or light mode, and sets the button's
 * click handler. It then sets transState to 1, copies the source language from PrefAlbum and
 * installs the bottom view. Nothing happens when dialogLinear or context is null.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;

class TransShowRunnable implements Runnable {
    public final DialogViewTrans trans;

    public TransShowRunnable(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void run() {
        DialogViewTrans dialogViewTrans = this.trans;
        if (!(dialogViewTrans.dialogLinear == null || dialogViewTrans.context == null)) {
            // The frame's line is set only in dark mode.
            if (MainApp.isDarkMode) {
                dialogViewTrans.dialogLinear.setLineColor(-5197648, MainApp.borderWidth);
                dialogViewTrans.buttonImage.setImageResource(R.drawable.baseline_play_arrow_dark_24);
                dialogViewTrans.buttonImage.setBgNorColor(-11513776);
                dialogViewTrans.buttonImage.setBgPreColor(-12632257);
                dialogViewTrans.logoView.setBackgroundResource(R.drawable.trans_logo_short_back_dark);
            } else {
                dialogViewTrans.buttonImage.setImageResource(R.drawable.baseline_play_arrow_black_24);
                dialogViewTrans.buttonImage.setBgNorColor(-460552);
                dialogViewTrans.buttonImage.setBgPreColor(-2039584);
                dialogViewTrans.logoView.setBackgroundResource(R.drawable.trans_logo_short_back_color);
            }
            dialogViewTrans.buttonImage.setOnClickListener(new DialogViewTrans$3(dialogViewTrans));
            // State 1 is the state in which the control listener answers confirm and restore with
            // a retry toast.
            dialogViewTrans.transState = 1;
            dialogViewTrans.sourceLang = PrefAlbum.sourceLang;
            dialogViewTrans.setBotView(dialogViewTrans.dialogLinear, new DialogViewTrans$4(dialogViewTrans));
        }
    }
}
