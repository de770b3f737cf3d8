/*
 * Builds the import dialog's views in code and stores them in the dialog's fields, then finishes
 * setup in a runnable posted to the dialog's handler. That runnable applies the dark or light
 * colours, wires the check row, the skip button and the bottom button, starts the first import
 * task, and shows the dialog once its bottom view is created. The bottom button's action depends
 * on dialog state: overwrite while a conflict is pending, retry after a failed load, cancel
 * otherwise. The posted callbacks test dialog fields for null first, since dismiss clears them.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundImage;

/**
 * Runs synchronously from the dialog constructor, so the view fields are set before any task can
 * start.
 */
class LayoutBuilder implements Runnable {
    public final DialogWebBookLoad dialog;

    public LayoutBuilder(DialogWebBookLoad dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        DialogWebBookLoad dialog = this.dialog;
        Context context = dialog.context;
        // With no context nothing is built and every view field stays null.
        if (context == null) {
            return;
        }

        // These ids let the RelativeLayout rules place each image and text row below the label or
        // title views.
        int area_view_1 = R.id.area_view_1;
        int area_view_2 = R.id.area_view_2;
        int area_view_3 = R.id.area_view_3;
        int area_view_4 = R.id.area_view_4;

        MyDialogLinear dialogLayout = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
        // mainView stacks the loading text, the hidden comparison layout and the progress cover in
        // one frame, and DialogTask switches which one is visible.
        FrameLayout mainView = new FrameLayout(context);
        dialogLayout.addView(mainView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 72dp is both the loading text's minimum height and the start margin that moves the title
        // and URL rows past the icon column.
        int minSize = (int) MainUtil.dpToPx(context, 72.0f);
        AppCompatTextView loadingView = new AppCompatTextView(context, null);
        loadingView.setPadding(MainApp.padDefault, MainApp.padDefault, MainApp.padDefault, MainApp.padDefault);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        loadingView.setText(R.string.loading);
        loadingView.setMinHeight(minSize);
        mainView.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Hidden until onPostExecute finds a conflict.
        LinearLayout resultLayout = new LinearLayout(context);
        resultLayout.setOrientation(LinearLayout.VERTICAL);
        resultLayout.setVisibility(View.GONE);
        mainView.addView(resultLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int textHeight = (int) MainUtil.dpToPx(context, 32.0f);
        AppCompatTextView existTitleView = new AppCompatTextView(context, null);
        existTitleView.setPadding(MainApp.padDefault, 0, MainApp.padDefault, 0);
        existTitleView.setGravity(Gravity.CENTER_VERTICAL);
        existTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        existTitleView.setText(R.string.exist_url);
        // Heading row of fixed 32dp height above the two compared entries.
        resultLayout.addView(existTitleView, ViewGroup.LayoutParams.MATCH_PARENT, textHeight);

        // infoHeight pads the bottom of the before and after blocks.
        int infoHeight = (int) MainUtil.dpToPx(context, 12.0f);
        // Before block: label on top, then the icon at the start with the folder path and title
        // rows beside it. The after block repeats this layout with its own ids.
        MyLineRelative beforeLayout = new MyLineRelative(context);
        beforeLayout.setPadding(0, MainApp.padSmall, 0, infoHeight);
        beforeLayout.setLinePad(MainApp.padDefault);
        resultLayout.addView(beforeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AppCompatTextView beforeLabelView = new AppCompatTextView(context, null);
        beforeLabelView.setId(area_view_1);
        beforeLabelView.setGravity(Gravity.CENTER_VERTICAL);
        beforeLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        beforeLabelView.setText(R.string.change_before);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.setMarginStart(MainApp.padDefault);
        beforeLayout.addView(beforeLabelView, labelParams);

        // 20dp is used as the image's circle radius and passed to the text-row helpers; the image
        // itself is MainApp.iconSize square.
        int iconSize = (int) MainUtil.dpToPx(context, 20.0f);
        MyRoundImage beforeImage = new MyRoundImage(context);
        beforeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        beforeImage.setCircleRadius(iconSize);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        imageParams.addRule(RelativeLayout.BELOW, area_view_1);
        imageParams.topMargin = MainApp.padSmall;
        imageParams.setMarginStart(MainApp.padDefault);
        beforeLayout.addView(beforeImage, imageParams);

        AppCompatTextView beforeTitleView = new AppCompatTextView(context, null);
        beforeTitleView.setId(area_view_2);
        beforeTitleView.setGravity(Gravity.CENTER_VERTICAL);
        beforeTitleView.setSingleLine(true);
        // The helper supplies the text size and RelativeLayout params, to which the BELOW rule and
        // margins are added.
        RelativeLayout.LayoutParams beforeParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setSizeRelativeParams(beforeTitleView,
                TypedValue.COMPLEX_UNIT_DIP, 16.0f, ViewGroup.LayoutParams.MATCH_PARENT, iconSize);
        beforeParams.addRule(RelativeLayout.BELOW, area_view_1);
        beforeParams.topMargin = MainApp.padSmall;
        beforeParams.setMarginStart(minSize);
        beforeParams.setMarginEnd(MainApp.padDefault);
        beforeLayout.addView(beforeTitleView, beforeParams);

        AppCompatTextView beforeUrlView = new AppCompatTextView(context, null);
        beforeUrlView.setGravity(Gravity.CENTER_VERTICAL);
        beforeUrlView.setSingleLine(true);
        RelativeLayout.LayoutParams beforeUrlParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setSizeRelativeParams(beforeUrlView,
                TypedValue.COMPLEX_UNIT_DIP, 16.0f, ViewGroup.LayoutParams.MATCH_PARENT, iconSize);
        // The second row sits below the first through area_view_2; the after block uses
        // area_view_4 the same way.
        beforeUrlParams.addRule(RelativeLayout.BELOW, area_view_2);
        beforeUrlParams.setMarginStart(minSize);
        beforeUrlParams.setMarginEnd(MainApp.padDefault);
        beforeLayout.addView(beforeUrlView, beforeUrlParams);

        MyLineRelative afterLayout = new MyLineRelative(context);
        afterLayout.setPadding(0, MainApp.padSmall, 0, infoHeight);
        afterLayout.setLinePad(MainApp.padDefault);
        resultLayout.addView(afterLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AppCompatTextView afterLabelView = new AppCompatTextView(context, null);
        afterLabelView.setId(area_view_3);
        afterLabelView.setGravity(Gravity.CENTER_VERTICAL);
        afterLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        afterLabelView.setText(R.string.change_after);
        RelativeLayout.LayoutParams labelAfterParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelAfterParams.setMarginStart(MainApp.padDefault);
        afterLayout.addView(afterLabelView, labelAfterParams);

        MyRoundImage afterImage = new MyRoundImage(context);
        afterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        afterImage.setCircleRadius(iconSize);
        RelativeLayout.LayoutParams imageAfterParams = new RelativeLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        imageAfterParams.addRule(RelativeLayout.BELOW, area_view_3);
        imageAfterParams.topMargin = MainApp.padSmall;
        imageAfterParams.setMarginStart(MainApp.padDefault);
        afterLayout.addView(afterImage, imageAfterParams);

        AppCompatTextView afterTitleView = new AppCompatTextView(context, null);
        afterTitleView.setId(area_view_4);
        afterTitleView.setGravity(Gravity.CENTER_VERTICAL);
        afterTitleView.setSingleLine(true);
        RelativeLayout.LayoutParams afterParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setSizeRelativeParams(afterTitleView,
                TypedValue.COMPLEX_UNIT_DIP, 16.0f, ViewGroup.LayoutParams.MATCH_PARENT, iconSize);
        afterParams.addRule(RelativeLayout.BELOW, area_view_3);
        afterParams.topMargin = MainApp.padSmall;
        afterParams.setMarginStart(minSize);
        afterParams.setMarginEnd(MainApp.padDefault);
        afterLayout.addView(afterTitleView, afterParams);

        AppCompatTextView afterUrlView = new AppCompatTextView(context, null);
        afterUrlView.setGravity(Gravity.CENTER_VERTICAL);
        afterUrlView.setSingleLine(true);
        RelativeLayout.LayoutParams afterUrlParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setSizeRelativeParams(afterUrlView,
                TypedValue.COMPLEX_UNIT_DIP, 16.0f, ViewGroup.LayoutParams.MATCH_PARENT, iconSize);
        afterUrlParams.addRule(RelativeLayout.BELOW, area_view_4);
        afterUrlParams.setMarginStart(minSize);
        afterUrlParams.setMarginEnd(MainApp.padDefault);
        afterLayout.addView(afterUrlView, afterUrlParams);

        // Check row under the blocks. Ticking it makes the chosen skip or overwrite apply to every
        // later conflict in this import.
        FrameLayout buttonLayout = new FrameLayout(context);
        resultLayout.addView(buttonLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        MyButtonCheck checkButton = new MyButtonCheck(context);
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
        buttonParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        buttonParams.setMarginStart(MainApp.checkPad);
        buttonLayout.addView(checkButton, buttonParams);

        AppCompatTextView applyUrlView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        FrameLayout.LayoutParams applyParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextFrameParams(applyUrlView, R.string.apply_url_equal,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        applyParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        applyParams.setMarginStart(MainApp.checkTextStart);
        applyParams.setMarginEnd(MainApp.padDefault);
        buttonLayout.addView(applyUrlView, applyParams);

        // Sits centred over mainView and is shown while a task runs.
        MyCoverView coverView = new MyCoverView(context);
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
        coverParams.gravity = Gravity.CENTER;
        mainView.addView(coverView, coverParams);

        // Bottom row holding skip, hidden until a conflict, and the bottom button.
        MyLineLinear linearLayout = new MyLineLinear(context);
        linearLayout.setBaselineAligned(false);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLinePad(MainApp.padDefault);
        linearLayout.setLineUp(true);
        MyLineText skipView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewLineText(dialogLayout, linearLayout,
                ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize, context);
        skipView.setGravity(Gravity.CENTER);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        skipView.setText(R.string.skip);
        skipView.initLine(context);
        skipView.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        // cancelView takes weight 1 in the row. The task callbacks switch its label between
        // cancel, retry and overwrite.
        AppCompatTextView cancelView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewText(linearLayout, skipView, layoutParams, context, null);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        LinearLayout.LayoutParams resultParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextLinearParams(cancelView, R.string.cancel, 0, ViewGroup.LayoutParams.MATCH_PARENT);
        resultParams.weight = 1.0f;
        linearLayout.addView(cancelView, resultParams);

        // Fields are assigned only after every view exists, so they are all set or, when context
        // was null, all left null.
        dialog.dialogLayout = dialogLayout;
        dialog.loadingView = loadingView;
        dialog.resultLayout = resultLayout;
        dialog.existTitleView = existTitleView;
        dialog.beforeLabelView = beforeLabelView;
        dialog.beforeImage = beforeImage;
        dialog.beforeTitleView = beforeTitleView;
        dialog.beforeUrlView = beforeUrlView;
        dialog.afterLabelView = afterLabelView;
        dialog.afterImage = afterImage;
        dialog.afterTitleView = afterTitleView;
        dialog.afterUrlView = afterUrlView;
        dialog.buttonLayout = buttonLayout;
        dialog.checkButton = checkButton;
        dialog.applyUrlView = applyUrlView;
        dialog.coverView = coverView;
        dialog.skipView = skipView;
        dialog.cancelView = cancelView;

        // Without a handler the views exist, but no colours, listeners or task are set and the
        // dialog is never shown.
        Handler handler = dialog.handler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Guards against a dismiss that ran before this posted setup.
                if (dialog.dialogLayout == null || dialog.context == null) {
                    return;
                }
                // Colours follow MainApp.isDarkMode as read at this moment.
                if (MainApp.isDarkMode) {
                    dialog.loadingView.setTextColor(-328966);
                    dialog.existTitleView.setBackgroundColor(-12632257);
                    dialog.existTitleView.setTextColor(-2434342);
                    dialog.beforeLabelView.setTextColor(-4079167);
                    dialog.beforeTitleView.setTextColor(-328966);
                    dialog.beforeUrlView.setTextColor(-328966);
                    dialog.afterLabelView.setTextColor(-4079167);
                    dialog.afterTitleView.setTextColor(-328966);
                    dialog.afterUrlView.setTextColor(-328966);
                    dialog.buttonLayout.setBackgroundResource(R.drawable.selector_normal_dark);
                    dialog.applyUrlView.setTextColor(-328966);
                    dialog.skipView.setBackgroundResource(R.drawable.selector_normal_dark);
                    dialog.skipView.setTextColor(-328966);
                    dialog.cancelView.setBackgroundResource(R.drawable.selector_normal_dark);
                    dialog.cancelView.setTextColor(-328966);
                    dialog.checkButton.setImageRes(R.drawable.baseline_check_circle_dark_24, R.drawable.outline_radio_button_unchecked_dark_24);
                    dialog.checkButton.setBgPreColor(-12632257);
                } else {
                    dialog.loadingView.setTextColor(Color.BLACK);
                    dialog.existTitleView.setBackgroundColor(-460552);
                    dialog.existTitleView.setTextColor(Color.DKGRAY);
                    dialog.beforeLabelView.setTextColor(-10395295);
                    dialog.beforeTitleView.setTextColor(Color.BLACK);
                    dialog.beforeUrlView.setTextColor(Color.BLACK);
                    dialog.afterLabelView.setTextColor(-10395295);
                    dialog.afterTitleView.setTextColor(Color.BLACK);
                    dialog.afterUrlView.setTextColor(Color.BLACK);
                    dialog.buttonLayout.setBackgroundResource(R.drawable.selector_normal);
                    dialog.applyUrlView.setTextColor(Color.BLACK);
                    dialog.skipView.setBackgroundResource(R.drawable.selector_normal);
                    dialog.skipView.setTextColor(-14784824);
                    dialog.cancelView.setBackgroundResource(R.drawable.selector_normal);
                    dialog.cancelView.setTextColor(-14784824);
                    dialog.checkButton.setImageRes(R.drawable.baseline_check_circle_black_24, R.drawable.outline_radio_button_unchecked_black_24);
                    dialog.checkButton.setBgPreColor(-2039584);
                }
                // Tapping anywhere on the row toggles the check, the same as tapping the button.
                dialog.buttonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.checkButton == null) {
                            return;
                        }
                        dialog.checkButton.setCheck(!dialog.checkButton.checked, true);
                    }
                });
                dialog.checkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.checkButton == null) {
                            return;
                        }
                        dialog.checkButton.setCheck(!dialog.checkButton.checked, true);
                    }
                });
                dialog.skipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // clickBusy drops taps while an earlier click's runnable is still queued.
                        if (dialog.skipView == null || dialog.clickBusy) {
                            return;
                        }
                        dialog.clickBusy = true;
                        dialog.skipView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog.newItem == null) {
                                    return;
                                }
                                // With the box ticked, later conflicts in this import are skipped
                                // without asking.
                                if (dialog.checkButton.checked) {
                                    dialog.conflictMode = 1;
                                }
                                // Marking the item done makes the resumed task pass over it and go
                                // on with the next item; items is kept, so startTask resumes
                                // rather than parsing again.
                                dialog.newItem.state = 1;
                                dialog.startTask(dialog.path);
                                dialog.clickBusy = false;
                            }
                        });
                    }
                });
                dialog.cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.cancelView == null || dialog.clickBusy) {
                            return;
                        }
                        dialog.clickBusy = true;
                        dialog.cancelView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog.cancelView == null) {
                                    return;
                                }
                                // A pending conflict makes this button Overwrite. State 2 makes
                                // the resumed task update the stored bookmark, and a ticked box
                                // overwrites later conflicts too.
                                if (dialog.newItem != null) {
                                    if (dialog.checkButton.checked) {
                                        dialog.conflictMode = 2;
                                    }
                                    dialog.newItem.state = 2;
                                    dialog.startTask(dialog.path);
                                    dialog.clickBusy = false;
                                    return;
                                }
                                // After a failed load onPostExecute set retryable and cleared the
                                // lists, so this starts a full reparse; otherwise it cancels the
                                // running load or closes the dialog.
                                if (dialog.retryable) {
                                    dialog.retryable = false;
                                    dialog.startTask(dialog.path);
                                } else {
                                    dialog.cancelLoad();
                                }
                                dialog.clickBusy = false;
                            }
                        });
                    }
                });
                // The first task starts before the dialog is shown; its constructor sets the
                // loading state.
                dialog.startTask(dialog.path);
                // show runs only once the bottom view has been created and the dialog has not been
                // dismissed.
                dialog.setBotView(dialog.dialogLayout, new MyDialogBottom.BotViewListener() {
                    @Override
                    public void onViewCreated(View view) {
                        if (dialog.dialogLayout == null) {
                            return;
                        }
                        dialog.show();
                    }
                });
            }
        });
    }
}
