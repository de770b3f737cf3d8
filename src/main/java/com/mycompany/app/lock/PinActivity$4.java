/*
 * When run, builds a numeric PIN keypad inside the activity's PinLock view, then posts a follow-up
 * task to the activity's main handler. The keypad has four rows: 1-2-3, 4-5-6, 7-8-9, and a bottom
 * row with an image button followed by 0. Each digit button is stored in the view's digitButtons
 * array at the index of its digit, and the image button is stored in deleteButton. Because
 * deleteButton is set last and is the "already built" test, a run that finds no context builds
 * nothing and leaves a later run free to try again. The follow-up is posted whenever pinLock
 * exists, whether or not the keypad was built on this run.
 */
package com.mycompany.app.lock;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonText;

class PinActivity$4 implements Runnable {
    /**
     * The owning activity; its pinLock and mainHandler are read fresh on every run rather than
     * captured at construction.
     */
    public final PinActivity activity;

    public PinActivity$4(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PinActivity pinActivity = activity;
        PinLock pinLockView = pinActivity.pinLock;
        // With no PinLock view nothing happens at all, and the follow-up task is not posted
        // either.
        if (pinLockView != null) {
            // Build the keypad only once: rows 1-3, 4-6, 7-9 and delete/0
            if (pinLockView.deleteButton == null) {
                Context context = pinLockView.getContext();
                // A null context skips the build but leaves deleteButton null, so the keypad can
                // still be built by a later run.
                if (context != null) {
                    // Start margin in pixels, converted from 22 dp and truncated to an int; every
                    // button in every row uses this same value.
                    int margin = (int) MainUtil.dpToPx(context, 22.0f);
                    // Stacks the four rows top to bottom; the rows themselves are horizontal.
                    pinLockView.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout row123 = new LinearLayout(context);
                    // Turns off text-baseline alignment between the children of the row, so each
                    // button is laid out by its box alone.
                    row123.setBaselineAligned(false);
                    row123.setOrientation(LinearLayout.HORIZONTAL);
                    // The first row gets no top margin; rows 4-6, 7-9 and the bottom row each get
                    // MainApp.itemMargin above them instead.
                    pinLockView.addView(row123, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
                    MyButtonText button1 = new MyButtonText(context);
                    button1.setGravity(Gravity.CENTER);
                    button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    button1.setText("1");
                    // Each key is a square of MainApp.buttonSize on both sides; with a start
                    // margin on every key, a three-key row takes 3 × (buttonSize + margin) of
                    // width.
                    LinearLayout.LayoutParams button1Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    // setMarginStart follows layout direction, so in a right-to-left locale the
                    // gap moves to the other side of each key.
                    button1Params.setMarginStart(margin);
                    row123.addView(button1, button1Params);
                    MyButtonText button2 = new MyButtonText(context);
                    button2.setGravity(Gravity.CENTER);
                    button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    button2.setText("2");
                    LinearLayout.LayoutParams button2Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    button2Params.setMarginStart(margin);
                    row123.addView(button2, button2Params);
                    MyButtonText button3 = new MyButtonText(context);
                    button3.setGravity(Gravity.CENTER);
                    button3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    button3.setText("3");
                    LinearLayout.LayoutParams button3Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    button3Params.setMarginStart(margin);
                    row123.addView(button3, button3Params);
                    LinearLayout row456 = new LinearLayout(context);
                    row456.setBaselineAligned(false);
                    row456.setOrientation(LinearLayout.HORIZONTAL);
                    // Full width, exactly one button high, so the row never grows with its
                    // content.
                    LinearLayout.LayoutParams row456Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
                    row456Params.topMargin = MainApp.itemMargin;
                    pinLockView.addView(row456, row456Params);
                    MyButtonText button4 = new MyButtonText(context);
                    button4.setGravity(Gravity.CENTER);
                    button4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    button4.setText("4");
                    LinearLayout.LayoutParams button4Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    button4Params.setMarginStart(margin);
                    row456.addView(button4, button4Params);
                    MyButtonText button5 = new MyButtonText(context);
                    button5.setGravity(Gravity.CENTER);
                    button5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    button5.setText("5");
                    LinearLayout.LayoutParams button5Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    button5Params.setMarginStart(margin);
                    row456.addView(button5, button5Params);
                    MyButtonText button6 = new MyButtonText(context);
                    button6.setGravity(Gravity.CENTER);
                    button6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    button6.setText("6");
                    LinearLayout.LayoutParams button6Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    button6Params.setMarginStart(margin);
                    row456.addView(button6, button6Params);
                    LinearLayout row789 = new LinearLayout(context);
                    row789.setBaselineAligned(false);
                    row789.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams row789Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
                    row789Params.topMargin = MainApp.itemMargin;
                    pinLockView.addView(row789, row789Params);
                    MyButtonText button7 = new MyButtonText(context);
                    button7.setGravity(Gravity.CENTER);
                    button7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    button7.setText("7");
                    LinearLayout.LayoutParams button7Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    button7Params.setMarginStart(margin);
                    row789.addView(button7, button7Params);
                    MyButtonText button8 = new MyButtonText(context);
                    button8.setGravity(Gravity.CENTER);
                    button8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    button8.setText("8");
                    LinearLayout.LayoutParams button8Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    button8Params.setMarginStart(margin);
                    row789.addView(button8, button8Params);
                    MyButtonText button9 = new MyButtonText(context);
                    button9.setGravity(Gravity.CENTER);
                    button9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    button9.setText("9");
                    LinearLayout.LayoutParams button9Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    button9Params.setMarginStart(margin);
                    row789.addView(button9, button9Params);
                    LinearLayout bottomRow = new LinearLayout(context);
                    bottomRow.setBaselineAligned(false);
                    bottomRow.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams bottomRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
                    bottomRowParams.topMargin = MainApp.itemMargin;
                    pinLockView.addView(bottomRow, bottomRowParams);
                    // The image key takes the first column of the bottom row, under 7; 0 takes the
                    // second column, under 8, and the third column stays empty.
                    MyButtonImage deleteButton = new MyButtonImage(context);
                    // CENTER_INSIDE scales the image down only if it is larger than the square
                    // key, keeping its aspect ratio.
                    deleteButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    deleteParams.setMarginStart(margin);
                    bottomRow.addView(deleteButton, deleteParams);
                    MyButtonText button0 = new MyButtonText(context);
                    button0.setGravity(Gravity.CENTER);
                    button0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    button0.setText("0");
                    LinearLayout.LayoutParams button0Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                    button0Params.setMarginStart(margin);
                    bottomRow.addView(button0, button0Params);
                    // The array index is the digit itself: index 0 holds the 0 key even though it
                    // was created last, so code reading digitButtons can map a position straight
                    // to a digit.
                    MyButtonText[] buttons = new MyButtonText[10];
                    pinLockView.digitButtons = buttons;
                    pinLockView.digitButtons[0] = button0;
                    pinLockView.digitButtons[1] = button1;
                    pinLockView.digitButtons[2] = button2;
                    pinLockView.digitButtons[3] = button3;
                    pinLockView.digitButtons[4] = button4;
                    pinLockView.digitButtons[5] = button5;
                    pinLockView.digitButtons[6] = button6;
                    pinLockView.digitButtons[7] = button7;
                    pinLockView.digitButtons[8] = button8;
                    pinLockView.digitButtons[9] = button9;
                    // Assigned only after digitButtons is filled, so a non-null deleteButton also
                    // means all ten digit keys are in place.
                    pinLockView.deleteButton = deleteButton;
                }
            }
            // Posting rather than calling directly makes the follow-up run after this run returns,
            // on a later pass of the handler's queue; without a handler the follow-up is skipped.
            Handler handler = pinActivity.mainHandler;
            if (handler != null) {
                handler.post(new PinActivity$4$1(this));
            }
        }
    }
}
