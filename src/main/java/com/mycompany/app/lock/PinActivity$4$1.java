/*
 * Finishes the PIN keypad set-up for PinActivity$4: it picks the delete icon by dark mode and
 * hands PinLock a PinActivity$5 listener, after which digit and delete presses change the entry.
 */
package com.mycompany.app.lock;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

class PinActivity$4$1 implements Runnable {
    public final PinActivity$4 parent;

    public PinActivity$4$1(PinActivity$4 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The keypad is built: give the delete button its icon and start taking presses
        PinActivity pinActivity = parent.activity;
        PinLock pinLock = pinActivity.pinLock;
        // Without a keypad view there is nothing to wire.
        if (pinLock == null) {
            return;
        }
        if (pinLock.deleteButton != null) {
            pinLock.deleteButton.setImageResource(MainApp.isDarkMode
                    ? R.drawable.outline_keyboard_arrow_left_dark_24
                    : R.drawable.outline_keyboard_arrow_left_black_24);
        }
        // setListener wires only buttons that already exist, so this call has to come after the
        // keypad is built.
        pinLock.setListener(new PinActivity$5(pinActivity));
    }
}
