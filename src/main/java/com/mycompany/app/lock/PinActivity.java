package com.mycompany.app.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.widget.WidgetSearchActivity;

/**
 * The PIN lock screen. EXTRA_TYPE gives the mode: 1 sets a new PIN (entered twice); the other
 * modes check the entered PIN, and then 4 reopens the widget search and the rest return RESULT_OK
 * (or open EXTRA_PATH in the browser). EXTRA_PASS picks the PIN: 1 to 3 the first to third lock,
 * anything else the main lock.
 */
public class PinActivity extends MainActivity {
    public Context context;
    public int mode;
    public int type;
    public String pathToOpen;
    public boolean voiceExtra;
    public TextView messageView;
    public TextView inputView;
    public PinLock pinLock;
    // Mode 1 only: confirmButton resets the entry, nextButton continues to the second entry and
    // then applies.
    public TextView confirmButton;
    public TextView nextButton;
    // Mode 1: the first entry was made and is held in firstPin.
    public boolean confirming;
    public String firstPin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        Intent intent = getIntent();
        mode = intent.getIntExtra("EXTRA_TYPE", 0);
        type = intent.getIntExtra("EXTRA_PASS", 0);
        pathToOpen = intent.getStringExtra("EXTRA_PATH");
        voiceExtra = intent.getBooleanExtra("EXTRA_VOICE", false);

        setContentView(R.layout.lock_pin_view);
        messageView = findViewById(R.id.message_view);
        inputView = findViewById(R.id.input_view);
        pinLock = findViewById(R.id.pin_lock);
        confirmButton = findViewById(R.id.clear_view);
        nextButton = findViewById(R.id.next_view);

        if (mode == 1) {
            messageView.setText(R.string.input);
            confirmButton.setOnClickListener(new PinActivity$6(this));
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
            nextButton.setOnClickListener(new PinActivity$7(this));
            nextButton.setEnabled(false);
            nextButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        } else {
            confirmButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }
        // Builds the keypad, which then starts taking presses
        mainHandler.post(new PinActivity$4(this));
    }

    /**
     * Shows the entered digits as dots.
     */
    public final void setInput(String input) {
        int length = TextUtils.isEmpty(input) ? 0 : input.length();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append('\u25CF');
        }
        inputView.setText(builder.toString());
    }

    /**
     * A full PIN that does not match: the entry is dropped to be made again.
     */
    public static void showWrongPin(PinActivity activity, String input) {
        activity.pinLock.input = "";
        activity.setInput(null);
        activity.messageView.setText(R.string.wrong_input);
    }

    /**
     * Mode 4: the widget search asked for the lock; reopen it as unlocked, with its voice flag.
     */
    public static void completeMode(PinActivity activity) {
        Intent intent = new Intent(activity.context, WidgetSearchActivity.class);
        intent.putExtra("EXTRA_LOCK", true);
        intent.putExtra("EXTRA_VOICE", activity.voiceExtra);
        activity.startActivity(intent);
        activity.finish();
    }
}
