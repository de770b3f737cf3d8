/*
 * Runnable that shows the dialog's sub popup over the root layout at offset (0, 0) with no
 * gravity, then calls the tab sub view's onShow; it does nothing once subPopup is null.
 */
package com.mycompany.app.dialog;

import android.view.Gravity;

    class DialogTabMini$47 implements Runnable {
        public final DialogTabMini dialog;

        public DialogTabMini$47(DialogTabMini dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            if(dialog.subPopup == null) {
                return;
            }

            dialog.subPopup.showAtLocation(dialog.rootLayout, Gravity.NO_GRAVITY, 0, 0);
            dialog.tabSubView.onShow();
        }
    }
