/*
 * Watches the passcode field and, after each edit, updates the message line and button states of
 * the activity it was built with. When passMode is 1, the clear button is enabled whenever text is
 * present or a first entry has been taken, and the continue button needs at least four characters.
 * In any other mode only the OK button is gated on four characters. The before and during edit
 * hooks do nothing.
 */
package com.mycompany.app.lock;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

class PassActivity$4 implements TextWatcher {
    public final PassActivity activity;

    public PassActivity$4(PassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every path below writes to messageText, so without it nothing is updated.
        if (activity.messageText == null) {
            return;
        }
        // A null or empty editable both give len 0.
        String key = s == null ? null : s.toString();
        int len = TextUtils.isEmpty(key) ? 0 : key.length();
        if (activity.passMode == 1) {
            if (len == 0) {
                // After a first entry (firstEntered, cleared by the clear listener), an empty
                // field prompts re-input and keeps clear enabled so that entry can still be
                // discarded.
                if (activity.firstEntered) {
                    activity.messageText.setText(R.string.reinput);
                    if (activity.clearButton != null) {
                        activity.clearButton.setEnabled(true);
                        activity.clearButton.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
                    }
                } else {
                    activity.messageText.setText(null);
                    if (activity.clearButton != null) {
                        activity.clearButton.setEnabled(false);
                        activity.clearButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
                    }
                }
            } else {
                activity.messageText.setText(null);
                if (activity.clearButton != null) {
                    activity.clearButton.setEnabled(true);
                    activity.clearButton.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
                }
            }
            if (activity.continueButton != null) {
                // Four-character minimum: "123" gives len 3 and disables continue, "1234" enables
                // it.
                if (len < 4) {
                    activity.continueButton.setEnabled(false);
                    activity.continueButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
                    return;
                }
                activity.continueButton.setEnabled(true);
                activity.continueButton.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
                return;
            }
            return;
        }
        activity.messageText.setText(null);
        if (activity.okButton != null) {
            if (len < 4) {
                activity.okButton.setEnabled(false);
                // In dark mode the alpha is left unchanged and only the enabled state changes.
                if (!MainApp.isDarkMode) {
                    activity.okButton.setAlpha(0.2F);
                    return;
                }
                return;
            }
            activity.okButton.setEnabled(true);
            if (!MainApp.isDarkMode) {
                activity.okButton.setAlpha(1.0F);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
