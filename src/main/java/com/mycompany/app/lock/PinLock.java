package com.mycompany.app.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonText;

/**
 * The PIN keypad. PinActivity builds its buttons once; each press changes the entered digits and
 * reports them to the listener.
 */
public class PinLock extends LinearLayout {
    public interface PinLockListener {
        void onPinChanged(String current);
    }

    // A PIN has 4 digits; further presses are ignored.
    public static final int PIN_LENGTH = 4;

    // Indexed by the digit each button enters.
    public MyButtonText[] digitButtons;
    public MyButtonImage deleteButton;
    public String input = "";
    public PinLockListener listener;

    public PinLock(Context context) {
        super(context);
    }

    public PinLock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getInput() {
        return input;
    }

    /**
     * Wires the digit and delete buttons, once they are built, to change the input and report it.
     */
    public void setListener(PinLockListener pinListener) {
        listener = pinListener;
        if (digitButtons != null) {
            for (int i = 0; i < digitButtons.length; i++) {
                final String digit = Integer.toString(i);
                digitButtons[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (input.length() >= PIN_LENGTH) {
                            return;
                        }
                        input = input + digit;
                        if (listener != null) {
                            listener.onPinChanged(input);
                        }
                    }
                });
            }
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (input.isEmpty()) {
                        return;
                    }
                    input = input.substring(0, input.length() - 1);
                    if (listener != null) {
                        listener.onPinChanged(input);
                    }
                }
            });
        }
    }
}
