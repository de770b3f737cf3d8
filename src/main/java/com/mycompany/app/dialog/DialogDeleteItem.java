/*
 * Builds and shows a dialog that asks to delete one item: a row with a circular image and up to
 * two lines of text above a single delete button. Setup runs in two steps posted to the dialog's
 * handler. The first step builds the views and stores them in fields. The second applies the
 * current theme's colours, lets the listener fill the image and text through onBind, wires the
 * button, and passes the layout to setBotView, which shows the dialog once its view is created.
 * Tapping the button turns on the loading state and posts onDelete to the listener.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundImage;

public class DialogDeleteItem extends MyDialogBottom {

    /**
     * dismiss sets this to null, and each posted step checks it to tell whether the dialog is
     * still alive.
     */
    public Context context;
    /**
     * The four view fields stay null until the first posted step has built every view, and dismiss
     * sets them back to null.
     */
    public MyDialogLinear linear;
    public MyRoundImage image;
    public AppCompatTextView textView;
    public MyLineText lineText;

    public DelItemListener listener;

    /**
     * onBind runs once, after the theme colours are applied, so the listener's text colour takes
     * precedence.
     */
    public interface DelItemListener {
        void onBind(MyRoundImage image, AppCompatTextView textView);

        void onDelete();
    }

    public DialogDeleteItem(Activity activity, DelItemListener dialogListener) {
        super(activity);
        context = getContext();
        listener = dialogListener;

        // Without a handler no views are built and the dialog is never shown.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }

                MyDialogLinear newLinear = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
                // The same 72 dp value sets the row height and the text's start margin, which
                // keeps the start of the row free for the image.
                int textPad = (int) MainUtil.dpToPx(context, 72);

                FrameLayout frameLayout = new FrameLayout(context);
                newLinear.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, textPad);

                MyRoundImage newImage = new MyRoundImage(context);
                newImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The radius is half the side length, so a 40 px image gets a radius of 20.
                newImage.setCircleRadius(MainApp.imageSize / 2.0f);
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(MainApp.imageSize, MainApp.imageSize);
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                params.setMarginStart(MainApp.padding);
                frameLayout.addView(newImage, params);

                // Text longer than two lines is cut with an ellipsis at the end.
                AppCompatTextView newText = LayoutSteps.newMaxLinesText(context, null, 2);
                newText.setEllipsize(TextUtils.TruncateAt.END);
                newText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                params.setMarginStart(textPad);
                params.setMarginEnd(MainApp.padding);
                frameLayout.addView(newText, params);

                MyLineText newLine = LayoutSteps.createLineText(context, Gravity.CENTER,
                        TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                newLine.setText(R.string.delete);
                newLine.setLinePad(MainApp.padding);
                newLine.setLineUp(true);
                newLinear.addView(newLine, ViewGroup.LayoutParams.MATCH_PARENT,
                        MainApp.buttonHeight);

                // Fields are assigned only after all views exist, so later code that finds linear
                // set can also use the other views.
                linear = newLinear;
                image = newImage;
                textView = newText;
                lineText = newLine;

                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog may have been dismissed between the two posted steps; if so,
                        // setup stops here.
                        if (linear == null || context == null) {
                            return;
                        }
                        if (MainApp.isDarkMode) {
                            textView.setTextColor(-328966);
                            lineText.setBackgroundResource(R.drawable.selector_normal_dark);
                            lineText.setTextColor(-328966);
                        } else {
                            textView.setTextColor(Color.BLACK);
                            lineText.setBackgroundResource(R.drawable.selector_normal);
                            lineText.setTextColor(-14784824);
                        }
                        if (listener != null) {
                            listener.onBind(image, textView);
                        }
                        lineText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The button becomes unclickable at once, so repeated taps cannot
                                // queue more deletes. onDelete is posted to a later handler turn.
                                setLoading(true);
                                if (handler == null) {
                                    return;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The listener is null if the dialog was dismissed before
                                        // this post ran.
                                        if (listener != null) {
                                            listener.onDelete();
                                        }
                                    }
                                });
                            }
                        });
                        setBotView(linear, new BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                // If the dialog was dismissed before its view was created, it is
                                // not shown.
                                if (linear == null) {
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

    /**
     * Does nothing before the views are built or after dismiss. The button's clickability is
     * always the opposite of the loading flag.
     */
    public final void setLoading(boolean set) {
        if (linear == null) {
            return;
        }
        linear.showProgress(0, 0, set, false);
        lineText.setClickable(!set);
    }

    @Override
    public final void dismiss() {
        // showing is cleared even when context is already null, so a repeated dismiss leaves this
        // flag consistent.
        showing = false;
        // A null context means dismiss already ran, so super.dismiss is not called a second time.
        if (context == null) {
            return;
        }
        if (linear != null) {
            linear.release();
            linear = null;
        }
        if (image != null) {
            image.release();
            image = null;
        }
        if (lineText != null) {
            lineText.release();
            lineText = null;
        }
        // With context and listener cleared, any handler steps still pending return without doing
        // work.
        context = null;
        listener = null;
        super.dismiss();
    }
}
