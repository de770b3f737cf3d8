/*
 * Builds the bottom dialog around the pending WebTransControl: it takes the control, wraps it in a
 * MyDialogRelative whose background is chosen by dark mode, sets the trans settings and listeners,
 * and hands the layout to a MyDialogBottom made on the activity.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.web.WebTransControl;

class TransDialogTask implements Runnable {

    final TransControlTask owner;

    TransDialogTask(TransControlTask task) {
        owner = task;
    }

    @Override
    public final void run() {
        WebTransControl webView = owner.owner.pendingTrans;
        // pendingTrans is taken and cleared first, so a control is used at most once; if a
        // transControl is already installed, the pending one is dropped.
        owner.owner.pendingTrans = null;
        if (webView == null || owner.owner.transControl != null) return;
        // Assigned before the try, so an exception while building leaves transControl set and
        // later runs return at the check above.
        owner.owner.transControl = webView;
        try {
            owner.owner.transLayout = new MyDialogRelative(owner.owner.context);
            if (MainApp.isDarkMode) {
                owner.owner.transLayout.setBackColor(-5197648, MainApp.dialogCorner);
            } else {
                owner.owner.transLayout.setBackColor(-16777216, MainApp.dialogCorner);
            }
            if (owner.owner.transControl != null) {
                owner.owner.transControl.setTrans(owner.owner.transType, owner.owner.transIndex, owner.owner.transEnabled);
            }
            owner.owner.transControl.setListener(new DialogViewRead$100(owner.owner));
            // The control is added to the layout before the layout is given to the bottom dialog.
            owner.owner.transLayout.addView(owner.owner.transControl, -1, -2);
            owner.owner.transDialog = new MyDialogBottom(owner.owner.activity);
            owner.owner.transDialog.setView(owner.owner.transLayout, new DialogViewRead$101(owner.owner));
            owner.owner.transDialog.setOnDismissListener(new DialogViewRead$102(owner.owner));
        } catch (Exception e) {
        }
    }
}
