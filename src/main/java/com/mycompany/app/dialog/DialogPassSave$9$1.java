/*
 * Runs on the handler after DialogPassSave$9 has saved the new down path and recomputed pathText.
 * It writes that text into the path line and resets the line to the normal dark or light colour,
 * replacing any warning colour set by DialogPassSave$3.
 */
package com.mycompany.app.dialog;

import android.widget.TextView;

import com.mycompany.app.main.MainApp;

class DialogPassSave$9$1 implements Runnable {
    public final DialogPassSave$9 owner;

    public DialogPassSave$9$1(DialogPassSave$9 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DialogPassSave$9 task = this.owner;
        DialogPassSave dialog = task.dialog;
        TextView pathView = dialog.pathView;
        if (pathView == null) {
            return;
        }
        pathView.setText(dialog.pathText);
        task.dialog.pathView.setTextColor(MainApp.isDarkMode ? -328966 : -16777216);
    }
}
