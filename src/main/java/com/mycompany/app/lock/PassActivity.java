package com.mycompany.app.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.widget.WidgetSearchActivity;

/**
 * The password lock screen, a password of at least 4 characters. EXTRA_TYPE gives the mode: 1
 * sets a new password (entered twice); the other modes check the entered password, and then 4
 * reopens the widget search and the rest return RESULT_OK (or open EXTRA_PATH in the browser).
 * EXTRA_PASS picks the password: 1 to 3 the first to third lock, anything else the main lock.
 */
public class PassActivity extends MainActivity {
    public int passMode;
    public int type;
    public String pathToOpen;
    public boolean voiceExtra;
    public TextView messageText;
    public EditText passInput;
    // Checking modes only.
    public MyButtonImage okButton;
    // Mode 1 only: clearButton resets the entry, continueButton continues to the second entry and
    // then applies.
    public TextView clearButton;
    public TextView continueButton;
    // Mode 1: the first entry was made and is held in firstPass.
    public boolean firstEntered;
    public String firstPass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        passMode = intent.getIntExtra("EXTRA_TYPE", 0);
        type = intent.getIntExtra("EXTRA_PASS", 0);
        pathToOpen = intent.getStringExtra("EXTRA_PATH");
        voiceExtra = intent.getBooleanExtra("EXTRA_VOICE", false);

        setContentView(R.layout.lock_pass_view);
        messageText = findViewById(R.id.message_view);
        passInput = findViewById(R.id.input_view);
        okButton = findViewById(R.id.ok_view);
        clearButton = findViewById(R.id.clear_view);
        continueButton = findViewById(R.id.next_view);

        if (passMode == 1) {
            okButton.setVisibility(View.GONE);
            clearButton.setOnClickListener(new PassActivity$7(this));
            clearButton.setEnabled(false);
            clearButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    continueInput();
                }
            });
            continueButton.setEnabled(false);
            continueButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        } else {
            clearButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
            okButton.setImageResource(MainApp.isDarkMode
                    ? R.drawable.outline_check_dark_24 : R.drawable.outline_check_black_24);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkInput();
                }
            });
            okButton.setEnabled(false);
            if (!MainApp.isDarkMode) {
                okButton.setAlpha(0.2F);
            }
        }
        passInput.addTextChangedListener(new PassActivity$4(this));
    }

    private String getInput() {
        return passInput.getText() == null ? null : passInput.getText().toString();
    }

    /**
     * Mode 1: keeps the first entry and asks again, then stores the password when both match.
     */
    public final void continueInput() {
        String input = getInput();
        if (!firstEntered) {
            // Set before clearing the text, so the watcher shows the re-input prompt.
            firstEntered = true;
            firstPass = input;
            passInput.setText(null);
            continueButton.setText(R.string.apply);
            return;
        }
        if (!TextUtils.equals(input, firstPass)) {
            passInput.setText(null);
            messageText.setText(R.string.wrong_input);
            return;
        }
        if (type == 1) {
            PrefSecret.firstLockType = 3;
            PrefSecret.firstLockPin = firstPass;
            PrefSecret.saveFirstLock(this);
        } else if (type == 2) {
            PrefSecret.secondLockType = 3;
            PrefSecret.secondLockPin = firstPass;
            PrefSecret.saveSecondLock(this);
        } else if (type == 3) {
            PrefSecret.thirdLockType = 3;
            PrefSecret.thirdLockPin = firstPass;
            PrefSecret.saveThirdLock(this);
        } else {
            PrefSecret.lockType = 3;
            PrefSecret.lockValue = firstPass;
            PrefSecret.saveMainLock(this);
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Checking modes: compares the entry with the stored password and leaves the lock when they
     * match.
     */
    public final void checkInput() {
        String input = getInput();
        String saved;
        if (type == 1) {
            saved = PrefSecret.firstLockPin;
        } else if (type == 2) {
            saved = PrefSecret.secondLockPin;
        } else if (type == 3) {
            saved = PrefSecret.thirdLockPin;
        } else {
            saved = PrefSecret.lockValue;
        }
        if (TextUtils.isEmpty(input) || !input.equals(saved)) {
            passInput.setText(null);
            messageText.setText(R.string.wrong_input);
            return;
        }
        if (passMode == 4) {
            Intent intent = new Intent(this, WidgetSearchActivity.class);
            intent.putExtra("EXTRA_LOCK", true);
            intent.putExtra("EXTRA_VOICE", voiceExtra);
            startActivity(intent);
            finish();
            return;
        }
        if (!TextUtils.isEmpty(pathToOpen)) {
            Intent intent = MainUtil.getMainIntent(getApplicationContext());
            intent.putExtra("EXTRA_PATH", pathToOpen);
            startActivity(intent);
            finish();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
