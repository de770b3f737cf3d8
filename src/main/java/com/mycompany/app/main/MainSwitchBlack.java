/*
 * Starts the main activity's intent, forwarding EXTRA_PATH and adding EXTRA_KEYPAD for
 * "short_new_tab" when the keypad preference is on, then finishes itself; any exception while
 * starting is ignored and finish still runs.
 */
package com.mycompany.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mycompany.app.pref.PrefTts;

public class MainSwitchBlack extends MainActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the superclass sees it during creation.
        blackMode = true;
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String extraPath = intent.getStringExtra("EXTRA_PATH");
        try {
            Intent mainIntent = MainUtil.getMainIntent(MainSwitchBlack.this);
            if (!TextUtils.isEmpty(extraPath)) {
                mainIntent.putExtra("EXTRA_PATH", extraPath);
                if (PrefTts.mUseKeypad && extraPath.equals("short_new_tab")) {
                    mainIntent.putExtra("EXTRA_KEYPAD", true);
                }
            }
            startActivity(mainIntent);
        } catch (Exception e) {
        }
        finish();
    }
}
