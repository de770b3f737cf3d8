/*
 * Runnable that recolors the dialog's route button for the current theme, using the dark-mode
 * color or black; attachCast posts it to the button after setting the button up.
 */
package com.mycompany.app.dialog;

import android.graphics.Color;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;

class DialogCast$1 implements Runnable {
    public final DialogCast dialog;

    public DialogCast$1(final DialogCast dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        MainUtil.setRouteColor(MainApp.isDarkMode ? -328966 : Color.BLACK, this.dialog.appContext, this.dialog.routeButton);
    }
}
