/*
 * Click handler that returns the set-PIN flow to its first step: it leaves the confirming state,
 * forgets firstPin, clears the entry and its display, shows the input prompt, disables both
 * buttons, and restores the next button's label to continue_input.
 */
package com.mycompany.app.lock;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

class PinActivity$6 implements View.OnClickListener {
    public final PinActivity activity;

    public PinActivity$6(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PinActivity pinActivity = activity;
        PinLock pinLock = pinActivity.pinLock;
        // Without a PinLock view nothing is reset.
        if (pinLock == null) {
            return;
        }
        pinActivity.confirming = false;
        pinActivity.firstPin = null;
        // The view's stored input and the activity's display are cleared separately; clearing only
        // one would leave them out of step.
        pinLock.input = "";
        pinActivity.setInput((String) null);
        // messageView, confirmButton and nextButton are dereferenced without checks here, so they
        // must be non-null whenever pinLock is.
        pinActivity.messageView.setText(R.string.input);
        pinActivity.confirmButton.setEnabled(false);
        TextView confirmButton = pinActivity.confirmButton;
        int confirmButtonColor1;
        if (MainApp.isDarkMode) {
            confirmButtonColor1 = -8355712;
        } else {
            confirmButtonColor1 = -2434342;
        }
        confirmButton.setTextColor(confirmButtonColor1);
        // Restores the first-step label that PinActivity$7 replaces with apply when it enters the
        // confirming step.
        pinActivity.nextButton.setText(R.string.continue_input);
        pinActivity.nextButton.setEnabled(false);
        TextView nextButton = pinActivity.nextButton;
        int nextButtonColor;
        if (MainApp.isDarkMode) {
            nextButtonColor = -8355712;
        } else {
            nextButtonColor = -2434342;
        }
        nextButton.setTextColor(nextButtonColor);
    }
}
