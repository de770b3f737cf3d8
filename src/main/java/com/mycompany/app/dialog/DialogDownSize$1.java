/*
 * Builds every view of the size dialog on the handler thread and stores the views in the dialog's
 * public fields. It then posts the next step, which styles the views and either shows a known size
 * or starts a measurement. The stored fields are the shared state that later steps read, and those
 * steps check that the fields are non-null before touching the UI.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

class DialogDownSize$1 implements Runnable {
    public final DialogDownSize dialog;
    public DialogDownSize$1(DialogDownSize dialog) { this.dialog = dialog; }

    @Override
    public void run() {
        DialogDownSize dialog = this.dialog;
        Context context = dialog.context;
        // Context is cleared by dismiss, so a null here means the dialog was closed before this
        // post ran, and no views are built.
        if(context != null) {
            // Builds the dialog content: title, size value over a loading cover, info text and action button
            MyDialogLinear dialogLayout = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
            AppCompatTextView sizeTitleText = new AppCompatTextView(context, null);
            sizeTitleText.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = MainApp.padding;
            sizeTitleText.setPadding(padding, 0, padding, 0);
            sizeTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            LinearLayout.LayoutParams titleParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextLinearParams(
                    sizeTitleText, R.string.estimated_size, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = MainApp.padding;
            dialogLayout.addView(sizeTitleText, titleParams);
            // The frame stacks the loading cover and the size value in the same item-height slot,
            // and only one of them is made visible at a time, by startDownSize or by the result
            // step.
            FrameLayout coverGroup = new FrameLayout(context);
            dialogLayout.addView(coverGroup, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
            // The cover color follows the dark-mode flag, with one fixed color per theme.
            int color;
            if (MainApp.isDarkMode) {
                color = 0xFFFAFAFA;
            } else {
                color = 0xFF3949AB;
            }
            // The corner radius is 2 dp converted to pixels for the screen density.
            int radius = (int) MainUtil.dpToPx(context, 2.0F);
            MyCoverView coverView = new MyCoverView(context, color, radius, MainApp.COVER_SIZE);
            // Both overlaid views start hidden, and the next step shows the value if a size is
            // already known or the cover through startDownSize otherwise.
            coverView.setVisibility(View.GONE);
            coverGroup.addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            AppCompatTextView sizeValueText = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps
                    .newGravityText(context, null, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16);
            sizeValueText.setVisibility(View.GONE);
            coverGroup.addView(sizeValueText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            AppCompatTextView sizeInfoText = new AppCompatTextView(context, null);
            sizeInfoText.setGravity(Gravity.CENTER_HORIZONTAL);
            sizeInfoText.setPadding(MainApp.padding, 0, MainApp.padding, 0);
            sizeInfoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            sizeInfoText.setText(R.string.estimated_info);
            dialogLayout.addView(sizeInfoText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The button text is not set here; later steps set it to ok, cancel or retry depending
            // on the state.
            MyLineText actionButton = new MyLineText(context);
            actionButton.setGravity(Gravity.CENTER);
            actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            actionButton.setLinePad(MainApp.padding);
            ViewGroup.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
            ((LinearLayout.LayoutParams) buttonParams).topMargin = MainApp.padding;
            dialogLayout.addView(actionButton, buttonParams);
            // Fields are assigned only after all views exist, so later steps that test
            // dialogLayout or coverView never see a half-built layout.
            dialog.dialogLayout = dialogLayout;
            dialog.sizeTitleText = sizeTitleText;
            dialog.coverView = coverView;
            dialog.sizeValueText = sizeValueText;
            dialog.sizeInfoText = sizeInfoText;
            dialog.actionButton = actionButton;
            // Without a handler the styling step never runs and the dialog is never shown.
            if (dialog.handler == null) {
                return;
            }
            dialog.handler.post(new DialogDownSize$2(dialog));
        }
    }
}
