/*
 * Shows a bottom-sheet dialog holding a fixed 4 by 4 grid of round check buttons, one for each
 * entry of MainConst.themeColors, and reports the tapped entry's color through QuickColorListener.
 * The constructor works in two chained posts to the inherited handler. The first post builds the
 * scrollable grid and stores the sixteen buttons in colorButtons in row order. The second colors
 * each button, checks the one equal to selectedColor, wires the click handlers and hands
 * colorLayout to setBotView, whose callback calls show(). dismiss() clears colorLayout, context,
 * listener and colorButtons, so a post still queued returns early and a later dismiss call stops
 * before super.dismiss().
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;

public class DialogQuickColor extends MyDialogBottom {
    /**
     * The color passed to the constructor. A button starts checked only when its table color
     * equals this value exactly, so a color that is not in the table leaves every button
     * unchecked.
     */
    public final int selectedColor;

    public QuickColorListener listener;
    /**
     * Filled from getContext() during field initialization, which runs after super(activity)
     * returns. dismiss() sets it to null, and each posted step and dismiss() itself test it to
     * tell whether the dialog is finished.
     */
    public Context context = getContext();
    public MyDialogLinear colorLayout;
    /**
     * Holds the sixteen grid buttons in row order, so index i matches MainConst.themeColors[i] and
     * the tag set on that button.
     */
    public MyButtonCheck[] colorButtons;



    /**
     * Receives the chosen color on each tap; the dialog does not dismiss itself after a pick, so
     * the caller decides when to close it.
     */
    public interface QuickColorListener {
        public void onColorPicked(int color);
    }


    /**
     * When the inherited handler is null the constructor returns at once, and the dialog is never
     * built or shown.
     */
    public DialogQuickColor(Activity activity, int color, QuickColorListener l) {
        super(activity);
        listener = l;

        selectedColor = color;

        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }


                // The vertical root that becomes the bottom view; it is kept in colorLayout for
                // setBotView and for release in dismiss().
                final MyDialogLinear dialogQuickColor = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
                NestedScrollView scrollView = LayoutSteps.newNestedScroll(context, null, View.OVER_SCROLL_NEVER);
                // A height of 0 with weight 1 makes the scroll view take the vertical space left
                // in the root rather than its content height.
                LinearLayout.LayoutParams scrollParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                scrollParam.weight = 1.0f;
                ViewGroup forScrollView = LayoutSteps.addAndNewLinear(dialogQuickColor, scrollView,
                        scrollParam, context, LinearLayout.VERTICAL);

                FrameLayout.LayoutParams subParam = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // NestedScrollView is a FrameLayout, so this gravity centers the narrower grid
                // column horizontally inside it.
                subParam.gravity = Gravity.CENTER_HORIZONTAL;
                scrollView.addView(forScrollView, subParam);


                //padding
                forScrollView.addView(new View(context), 1, MainApp.smallGap);


                //第一个, 4x4 色块的每一行
                LinearLayout first = new LinearLayout(context);
                // Each of the four rows is built the same way: horizontal, no baseline alignment
                // between the buttons, and wrap_content in both directions.
                first.setBaselineAligned(false);
                first.setOrientation(LinearLayout.HORIZONTAL);
                forScrollView.addView(first, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                MyButtonCheck p0 = new MyButtonCheck(context);

                // Despite its name, padding is 20 dp converted to pixels and is used only as the
                // background radius of every button.
                int padding = (int) MainUtil.dpToPx(context, 20.0f);

                p0.setBgPreRadius(padding);

                // The first button of each row has no start margin and the other three get
                // MainApp.smallGap, so a row is four buttonSize widths plus three gaps wide.
                first.addView(p0, MainApp.buttonSize, MainApp.buttonSize);



                MyButtonCheck p1 = new MyButtonCheck(context);
                p1.setBgPreRadius(padding);


                LinearLayout.LayoutParams p1Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                p1Params.setMarginStart(MainApp.smallGap);
                first.addView(p1, p1Params);


                MyButtonCheck p2 = new MyButtonCheck(context);
                p2.setBgPreRadius(padding);


                LinearLayout.LayoutParams p2Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                p2Params.setMarginStart(MainApp.smallGap);
                first.addView(p2, p2Params);




                MyButtonCheck p3 = new MyButtonCheck(context);
                p3.setBgPreRadius(padding);


                LinearLayout.LayoutParams p3Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                p3Params.setMarginStart(MainApp.smallGap);
                first.addView(p3, p3Params);



                //第二个
                LinearLayout second = new LinearLayout(context);
                second.setBaselineAligned(false);
                second.setOrientation(LinearLayout.HORIZONTAL);
                FrameLayout.LayoutParams second_ = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Rows two to four get a smallGap top margin, so rows are spaced like the buttons
                // inside a row.
                second_.topMargin = MainApp.smallGap;
                forScrollView.addView(second, second_);




                MyButtonCheck p4 = new MyButtonCheck(context);
                p4.setBgPreRadius(padding);


                second.addView(p4, MainApp.buttonSize, MainApp.buttonSize);



                MyButtonCheck p5 = new MyButtonCheck(context);
                p5.setBgPreRadius(padding);


                LinearLayout.LayoutParams p5Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                p5Params .setMarginStart(MainApp.smallGap);
                second.addView(p5, p5Params);




                MyButtonCheck p6 = new MyButtonCheck(context);
                p6.setBgPreRadius(padding);


                LinearLayout.LayoutParams p6Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                p6Params.setMarginStart(MainApp.smallGap);
                second.addView(p6, p6Params);




                MyButtonCheck p7 = new MyButtonCheck(context);
                p7.setBgPreRadius(padding);


                LinearLayout.LayoutParams p7Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                p7Params.setMarginStart(MainApp.smallGap);
                second.addView(p7, p7Params);




                //第三个
                LinearLayout third = new LinearLayout(context);
                third.setBaselineAligned(false);
                third.setOrientation(LinearLayout.HORIZONTAL);
                FrameLayout.LayoutParams third_ = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                third_.topMargin = MainApp.smallGap;
                forScrollView.addView(third, third_);




                MyButtonCheck p8 = new MyButtonCheck(context);
                p8.setBgPreRadius(padding);


                third.addView(p8, MainApp.buttonSize, MainApp.buttonSize);



                MyButtonCheck p9 = new MyButtonCheck(context);
                p9.setBgPreRadius(padding);


                LinearLayout.LayoutParams p9Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                p9Params .setMarginStart(MainApp.smallGap);
                third.addView(p9, p9Params);




                MyButtonCheck p10 = new MyButtonCheck(context);
                p10.setBgPreRadius(padding);


                LinearLayout.LayoutParams p10Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                p10Params.setMarginStart(MainApp.smallGap);
                third.addView(p10, p10Params);




                MyButtonCheck p11 = new MyButtonCheck(context);
                p11.setBgPreRadius(padding);


                LinearLayout.LayoutParams p11Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                p11Params.setMarginStart(MainApp.smallGap);
                third.addView(p11, p11Params);




                //第四个
                LinearLayout four = new LinearLayout(context);
                four.setBaselineAligned(false);
                four.setOrientation(LinearLayout.HORIZONTAL);
                FrameLayout.LayoutParams four_ = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                four_.topMargin = MainApp.smallGap;
                forScrollView.addView(four, four_);




                MyButtonCheck p12 = new MyButtonCheck(context);
                p12.setBgPreRadius(padding);


                four.addView(p12, MainApp.buttonSize, MainApp.buttonSize);



                MyButtonCheck p13 = new MyButtonCheck(context);
                p13.setBgPreRadius(padding);


                LinearLayout.LayoutParams p13Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                p13Params .setMarginStart(MainApp.smallGap);
                four.addView(p13, p13Params);




                MyButtonCheck p14 = new MyButtonCheck(context);
                p14.setBgPreRadius(padding);


                LinearLayout.LayoutParams p14Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                p14Params.setMarginStart(MainApp.smallGap);
                four.addView(p14, p14Params);




                MyButtonCheck p15 = new MyButtonCheck(context);
                p15.setBgPreRadius(padding);


                LinearLayout.LayoutParams p15Params = new LinearLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
                p15Params.setMarginStart(MainApp.smallGap);
                four.addView(p15, p15Params);





                //padding
                forScrollView.addView(new View(context), 1, MainApp.smallGap);

                //数据初始化
                colorLayout = dialogQuickColor;
                // The array length comes from the color table while exactly sixteen buttons are
                // stored below, so the code relies on themeColors having sixteen entries; the
                // configuration loop runs over the array length.
                colorButtons = new MyButtonCheck[MainConst.themeColors.length];
                int i=0;
                colorButtons[i++]=p0;
                colorButtons[i++]=p1;
                colorButtons[i++]=p2;
                colorButtons[i++]=p3;
                colorButtons[i++]=p4;
                colorButtons[i++]=p5;
                colorButtons[i++]=p6;
                colorButtons[i++]=p7;
                colorButtons[i++]=p8;
                colorButtons[i++]=p9;
                colorButtons[i++]=p10;
                colorButtons[i++]=p11;
                colorButtons[i++]=p12;
                colorButtons[i++]=p13;
                colorButtons[i++]=p14;
                colorButtons[i++]=p15;

                // Configuration is posted as a separate step after the views exist; a null handler
                // at this point leaves the views built but never shown.
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stops here if dismiss() ran between the two posts.
                        if (colorLayout == null || context == null) {
                            return;
                        }

                        for (int i = 0, size = colorButtons.length; i < size; ++i) {
                            // Button i takes color i, so the grid shows the table in row order,
                            // four entries per row.
                            final int newColor = MainConst.themeColors[i];
                            // the tag holds the index into the color table
                            colorButtons[i].setTag(i);
                            // Both background color arguments get the same table color.
                            colorButtons[i].setBgColors(newColor, newColor);
                            // Line colors change only in dark mode, to a fixed color and
                            // MainApp.checkedColor; in light mode the button keeps its own line
                            // colors.
                            if (MainApp.isDarkMode) {
                                colorButtons[i].setLineColors(-12632257,
                                        MainApp.checkedColor);
                            }
                            colorButtons[i].setImageRes(R.drawable.outline_check_white_24, 0);
                            // Exact int comparison: if selectedColor equals themeColors[5], only
                            // the second button of row two starts checked and the other fifteen
                            // start unchecked.
                            if (newColor == selectedColor) {
                                colorButtons[i].setCheck(true, false);
                            } else {
                                colorButtons[i].setCheck(false, false);
                            }
                            colorButtons[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The handler reads the index back from the tag instead of
                                    // capturing i. It drops the tap if the listener is gone, the
                                    // tag is not an Integer, or the index is outside the table,
                                    // and it does not move the check mark.
                                    if (listener == null || view == null) {
                                        return;
                                    }
                                    Object tag = view.getTag();
                                    if (tag == null || !(tag instanceof Integer)) {
                                        return;
                                    }
                                    int which = (int) tag;
                                    if (which < 0 || which >= MainConst.themeColors.length) {
                                        return;
                                    }
                                    int newColor = MainConst.themeColors[which];
                                    listener.onColorPicked(newColor);
                                }
                            });
                        }


                        // setBotView places colorLayout as the dialog body; show() runs only from
                        // its callback, and only while colorLayout is still set.
                        setBotView(colorLayout, new BotViewListener() {
                            @Override
                            public void onViewCreated(View botView) {
                                if (colorLayout == null) {
                                    return;
                                }
                                show();
                            }
                        });
                    }
                });

            }
        });
    }


    @Override
    public final void dismiss() {
        // showing is cleared on every call, but the rest runs only once, because context is null
        // after the first pass.
        showing = false;
        if (context == null) {
            return;
        }

        if (colorLayout != null) {
            // Releases the root and drops references so queued posts and click handlers find null
            // and do nothing.
            colorLayout.release();
            colorLayout = null;
        }


        context = null;
        listener = null;

        colorButtons = null;

        super.dismiss();
    }
}
