package com.mycompany.app.lock;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonText;

class PinActivity$4 implements Runnable {
    public final PinActivity activity;

    public PinActivity$4(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PinActivity pinActivity = activity;
        PinLock pinLockView = pinActivity.pinLock;
        if (pinLockView != null) {
            // Build the keypad only once: rows 1-3, 4-6, 7-9 and delete/0
            if (pinLockView.deleteButton == null) {
                Context context = pinLockView.getContext();
                if (context != null) {
                    int margin = (int) MainUtil.dpToPx(context, 22.0f);
                    pinLockView.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout row = new LinearLayout(context);
                    row.setBaselineAligned(false);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    pinLockView.addView(row, -1, MainApp.buttonSize);
                    MyButtonText button = new MyButtonText(context);
                    button.setGravity(Gravity.CENTER);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    button.setText("1");
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    params.setMarginStart(margin);
                    row.addView(button, params);
                    MyButtonText pinButton = new MyButtonText(context);
                    pinButton.setGravity(Gravity.CENTER);
                    pinButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    pinButton.setText("2");
                    LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    params0.setMarginStart(margin);
                    row.addView(pinButton, params0);
                    MyButtonText pinButton0 = new MyButtonText(context);
                    pinButton0.setGravity(Gravity.CENTER);
                    pinButton0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    pinButton0.setText("3");
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    params2.setMarginStart(margin);
                    row.addView(pinButton0, params2);
                    LinearLayout row0 = new LinearLayout(context);
                    row0.setBaselineAligned(false);
                    row0.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, MainApp.buttonSize);
                    params1.topMargin = MainApp.itemMargin;
                    pinLockView.addView(row0, params1);
                    MyButtonText pinButton1 = new MyButtonText(context);
                    pinButton1.setGravity(Gravity.CENTER);
                    pinButton1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    pinButton1.setText("4");
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    params3.setMarginStart(margin);
                    row0.addView(pinButton1, params3);
                    MyButtonText pinButton2 = new MyButtonText(context);
                    pinButton2.setGravity(Gravity.CENTER);
                    pinButton2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    pinButton2.setText("5");
                    LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    params4.setMarginStart(margin);
                    row0.addView(pinButton2, params4);
                    MyButtonText pinButton3 = new MyButtonText(context);
                    pinButton3.setGravity(Gravity.CENTER);
                    pinButton3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    pinButton3.setText("6");
                    LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    params5.setMarginStart(margin);
                    row0.addView(pinButton3, params5);
                    LinearLayout row1 = new LinearLayout(context);
                    row1.setBaselineAligned(false);
                    row1.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(-1, MainApp.buttonSize);
                    params6.topMargin = MainApp.itemMargin;
                    pinLockView.addView(row1, params6);
                    MyButtonText pinButton4 = new MyButtonText(context);
                    pinButton4.setGravity(Gravity.CENTER);
                    pinButton4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    pinButton4.setText("7");
                    LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    params7.setMarginStart(margin);
                    row1.addView(pinButton4, params7);
                    MyButtonText pinButton5 = new MyButtonText(context);
                    pinButton5.setGravity(Gravity.CENTER);
                    pinButton5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    pinButton5.setText("8");
                    LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    params8.setMarginStart(margin);
                    row1.addView(pinButton5, params8);
                    MyButtonText pinButton6 = new MyButtonText(context);
                    pinButton6.setGravity(Gravity.CENTER);
                    pinButton6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    pinButton6.setText("9");
                    LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    params9.setMarginStart(margin);
                    row1.addView(pinButton6, params9);
                    LinearLayout row2 = new LinearLayout(context);
                    row2.setBaselineAligned(false);
                    row2.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(-1, MainApp.buttonSize);
                    params10.topMargin = MainApp.itemMargin;
                    pinLockView.addView(row2, params10);
                    MyButtonImage imageButton = new MyButtonImage(context);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    params11.setMarginStart(margin);
                    row2.addView(imageButton, params11);
                    MyButtonText pinButton7 = new MyButtonText(context);
                    pinButton7.setGravity(Gravity.CENTER);
                    pinButton7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    pinButton7.setText("0");
                    LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    params12.setMarginStart(margin);
                    row2.addView(pinButton7, params12);
                    MyButtonText[] buttons = new MyButtonText[10];
                    pinLockView.digitButtons = buttons;
                    pinLockView.digitButtons[0] = pinButton7;
                    pinLockView.digitButtons[1] = button;
                    pinLockView.digitButtons[2] = pinButton;
                    pinLockView.digitButtons[3] = pinButton0;
                    pinLockView.digitButtons[4] = pinButton1;
                    pinLockView.digitButtons[5] = pinButton2;
                    pinLockView.digitButtons[6] = pinButton3;
                    pinLockView.digitButtons[7] = pinButton4;
                    pinLockView.digitButtons[8] = pinButton5;
                    pinLockView.digitButtons[9] = pinButton6;
                    pinLockView.deleteButton = imageButton;
                }
            }
            Handler handler = pinActivity.mainHandler;
            if (handler != null) {
                handler.post(new PinActivity$4$1(this));
            }
        }
    }
}
