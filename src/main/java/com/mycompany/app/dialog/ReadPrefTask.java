/*
 * Runs for the dialog's web view client: when auto-read is on, it posts DialogViewRead$50, but
 * only if there is no sub view and the dialog is still active.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.pref.PrefRead;

class ReadPrefTask implements Runnable {

    final DialogViewRead.LocalWebViewClient owner;

    ReadPrefTask(DialogViewRead.LocalWebViewClient client) {
        owner = client;
    }

    @Override
    public final void run() {
        if (PrefRead.autoRead) {
            if (owner.dialog.subView == null && owner.dialog.isActive) {
                if (owner.dialog.handler != null) owner.dialog.handler.post(new DialogViewRead$50(owner.dialog));
            }
            // Returns even when the post is skipped, so with auto-read on the code below is never
            // reached.
            return;
        }
        // static value is read but not used
        int i = DialogViewRead.sReadState;
    }
}
