/*
 * Clear-button listener that returns passcode entry to its starting state: it drops the stored
 * first entry, empties the field and message, restores the continue label, and disables both clear
 * and continue.
 */
package com.mycompany.app.lock;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

class PassActivity$7 implements View.OnClickListener {
    public final PassActivity activity;

    public PassActivity$7(PassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.passInput != null) {
            // Reset firstEntered before emptying the field, so the text watcher fired by setText
            // takes the no-first-entry branch.
            activity.firstEntered = false;
            activity.firstPass = null;
            activity.passInput.setText(null);
            activity.messageText.setText(null);
            activity.clearButton.setEnabled(false);
            activity.clearButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
            activity.continueButton.setText(R.string.continue_input);
            activity.continueButton.setEnabled(false);
            activity.continueButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        }
    }
}
