/*
 * Handles every change to the PinLock input string and drives the on-screen state from it. When
 * mode is 1, a new PIN is being set: the message and the confirm and next buttons follow the entry
 * length, and a four-digit entry in the confirming step must equal firstPin. In every other mode,
 * a four-digit entry is compared with the stored PIN chosen by type. A match finishes the activity
 * in one of three ways, and a mismatch goes to showWrongPin.
 */
package com.mycompany.app.lock;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.soulbrowser.R;

class PinActivity$5 implements PinLock.PinLockListener {
    public final PinActivity activity;

    public PinActivity$5(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPinChanged(String current) {
        PinActivity pinActivity = activity;
        // A null messageView makes the whole callback a no-op, including mirroring the input
        // through setInput.
        if (pinActivity.messageView != null) {
            pinActivity.setInput(current);
            final int mode = pinActivity.mode;
            if (mode == 1) {
                // Setting a new PIN: update the buttons for the entered length
                int length;
                // TextUtils.isEmpty is true for both null and "", so either case counts as length
                // 0.
                if (TextUtils.isEmpty(current)) {
                    length = 0;
                } else {
                    length = current.length();
                }
                if (length == 0) {
                    // With nothing typed, the confirm button stays enabled only in the confirming
                    // step; in the first step it is disabled until a digit is entered.
                    if (pinActivity.confirming) {
                        pinActivity.messageView.setText(R.string.reinput);
                        TextView confirmButton = pinActivity.confirmButton;
                        if (confirmButton != null) {
                            confirmButton.setEnabled(true);
                            // In all these listeners the first colour of each dark/light pair goes
                            // with an enabled button and the second pair with a disabled one.
                            confirmButton.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
                        }
                    } else {
                        pinActivity.messageView.setText(R.string.input);
                        TextView confirmButton = pinActivity.confirmButton;
                        if (confirmButton != null) {
                            confirmButton.setEnabled(false);
                            confirmButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
                        }
                    }
                } else {
                    // Any typed digit clears the prompt and enables the confirm button, in either
                    // step.
                    pinActivity.messageView.setText(null);
                    TextView confirmButton = pinActivity.confirmButton;
                    if (confirmButton != null) {
                        confirmButton.setEnabled(true);
                        confirmButton.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
                    }
                }
                // Next is enabled only at exactly four characters; for example "123" disables it,
                // and "1234" enables it unless the confirming check below fails.
                if (length == 4) {
                    // In the confirming step a four-digit mismatch is handed to showWrongPin, and
                    // the method returns before the next button is touched.
                    if (pinActivity.confirming && !current.equals(pinActivity.firstPin)) {
                        PinActivity.showWrongPin(pinActivity, current);
                        return;
                    }
                    TextView nextButton = pinActivity.nextButton;
                    if (nextButton != null) {
                        nextButton.setEnabled(true);
                        nextButton.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
                    }
                } else {
                    TextView nextButton = pinActivity.nextButton;
                    if (nextButton != null) {
                        nextButton.setEnabled(false);
                        nextButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
                    }
                }
            } else {
                // Checking the entered PIN against the stored one
                pinActivity.messageView.setText(null);
                // Lengths other than 4, including 0 and anything longer, only clear the message
                // here.
                int length = 0;
                if (!TextUtils.isEmpty(current)) {
                    length = current.length();
                }
                if (length == 4) {
                    // Types 1, 2 and 3 pick the three numbered PIN slots; any other value, such as
                    // 0, falls back to PrefSecret.lockValue.
                    int type = pinActivity.type;
                    String savedPin;
                    if (type == 1) {
                        savedPin = PrefSecret.firstLockPin;
                    } else if (type == 2) {
                        savedPin = PrefSecret.secondLockPin;
                    } else if (type == 3) {
                        savedPin = PrefSecret.thirdLockPin;
                    } else {
                        savedPin = PrefSecret.lockValue;
                    }
                    // equals is called on the entered string, so a null saved PIN never matches
                    // and always leads to showWrongPin.
                    if (!current.equals(savedPin)) {
                        PinActivity.showWrongPin(pinActivity, current);
                        return;
                    }
                    // This branch already excludes mode 1; mode 4 hands a correct PIN to
                    // completeMode instead of finishing here.
                    if (pinActivity.mode == 4) {
                        PinActivity.completeMode(pinActivity);
                        return;
                    }
                    // With a path to open, the main screen is started with it as EXTRA_PATH and
                    // this activity finishes without setting a result.
                    if (!TextUtils.isEmpty(pinActivity.pathToOpen)) {
                        Intent intent = MainUtil.getMainIntent(pinActivity.getApplicationContext());
                        intent.putExtra("EXTRA_PATH", pinActivity.pathToOpen);
                        pinActivity.startActivity(intent);
                        pinActivity.finish();
                        return;
                    }
                    // Otherwise the caller receives RESULT_OK.
                    pinActivity.setResult(Activity.RESULT_OK);
                    pinActivity.finish();
                }
            }
        }
    }
}
