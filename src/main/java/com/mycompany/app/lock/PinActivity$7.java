/*
 * Click handler that advances the two-entry flow for setting a PIN. The first click saves the
 * entry as firstPin, clears it and switches to the confirming step. Later clicks compare the new
 * entry with firstPin. A mismatch clears the entry and stays in the confirming step. A match
 * writes the PIN to the PrefSecret slot chosen by type, sets that slot's type to 2, saves it, and
 * finishes with RESULT_OK.
 */
package com.mycompany.app.lock;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.soulbrowser.R;

class PinActivity$7 implements View.OnClickListener {
    public final PinActivity activity;

    public PinActivity$7(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PinActivity pinActivity = activity;
        if (pinActivity.pinLock == null) {
            return;
        }
        // Read before either branch clears pinLock.input; the comparison below calls equals on it,
        // so it must not be null.
        String input = pinActivity.pinLock.getInput();
        // Enabled in every path past the null check, so the flow can still be restarted while
        // confirming.
        activity.confirmButton.setEnabled(true);
        TextView confirmButton = activity.confirmButton;
        int confirmButtonColor;
        if (MainApp.isDarkMode) {
            confirmButtonColor = -328966;
        } else {
            confirmButtonColor = -14784824;
        }
        confirmButton.setTextColor(confirmButtonColor);
        // First entry: remember it and ask for the PIN again
        if (!activity.confirming) {
            activity.confirming = true;
            // The first entry is kept as typed; the next button stays disabled until PinActivity$5
            // sees four digits again.
            activity.firstPin = input;
            activity.pinLock.input = "";
            activity.setInput((String) null);
            activity.messageView.setText(R.string.reinput);
            activity.nextButton.setText(R.string.apply);
            activity.nextButton.setEnabled(false);
            TextView nextButton = activity.nextButton;
            int nextButtonColor;
            if (MainApp.isDarkMode) {
                nextButtonColor = -8355712;
            } else {
                nextButtonColor = -2434342;
            }
            nextButton.setTextColor(nextButtonColor);
            return;
        }
        // A mismatch keeps confirming true and firstPin unchanged; for example, firstPin "1234"
        // and input "1243" clears only the second entry and shows wrong_input.
        if (!input.equals(activity.firstPin)) {
            activity.pinLock.input = "";
            activity.setInput((String) null);
            activity.messageView.setText(R.string.wrong_input);
            activity.nextButton.setEnabled(false);
            TextView nextButton = activity.nextButton;
            int nextButtonColor;
            if (MainApp.isDarkMode) {
                nextButtonColor = -8355712;
            } else {
                nextButtonColor = -2434342;
            }
            nextButton.setTextColor(nextButtonColor);
            return;
        }
        // Types 1, 2 and 3 pick the three numbered slots and any other value picks the main lock;
        // in each case the type field and PIN are assigned before that slot's save method is
        // called with the activity's context.
        int type = activity.type;
        if (type == 1) {
            PrefSecret.firstLockType = 2;
            PrefSecret.firstLockPin = activity.firstPin;
            PrefSecret.saveFirstLock(activity.context);
        } else if (type == 2) {
            PrefSecret.secondLockType = 2;
            PrefSecret.secondLockPin = activity.firstPin;
            PrefSecret.saveSecondLock(activity.context);
        } else if (type == 3) {
            PrefSecret.thirdLockType = 2;
            PrefSecret.thirdLockPin = activity.firstPin;
            PrefSecret.saveThirdLock(activity.context);
        } else {
            PrefSecret.lockType = 2;
            PrefSecret.lockValue = activity.firstPin;
            PrefSecret.saveMainLock(activity.context);
        }
        // RESULT_OK is set only after a matching second entry has been saved.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
