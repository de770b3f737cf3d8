/*
 * Builds the whole view tree of the update dialog, stores each view that later steps change in a
 * field of the dialog, and then posts the styling and start-up step to the dialog's handler. The
 * header row holds a title placed to the start of a sub-count at its end. A separate count sits at
 * the bottom end of the header. Below the header is a hidden progress block with a size row, a
 * progress bar and a centred message. A cover view is centred over the top area, and a bottom bar
 * holds the skip and cancel buttons. Most pieces start GONE or INVISIBLE, and no click listener is
 * attached here.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyProgressBar;

class DialogUpdateScript$1 implements Runnable {
    /**
     * The dialog whose context and handler this step reads and whose view fields it fills.
     */
    public final DialogUpdateScript dialog;

    public DialogUpdateScript$1(DialogUpdateScript dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogUpdateScript dialog = this.dialog;

        Context context = dialog.context;
        // Without a context no view can be created, so the step ends and nothing is posted.
        if (context == null) {
            return;
        }

        MyDialogLinear dialogView = new MyDialogLinear(context);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout topLayout = new RelativeLayout(context);
        topLayout.setPadding(MainApp.paddingSize, MainApp.paddingSize, MainApp.paddingSize,
                MainApp.paddingSize);
        // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the top area spans the
        // dialog's width and is only as tall as its children.
        dialogView.addView(topLayout, -1, -2);

        MyLineRelative headerView = new MyLineRelative(context);
        // The id lets siblings in topLayout anchor to the header: the count aligns to its bottom
        // and the progress block sits below it.
        headerView.setId(R.id.item_frame_view);
        headerView.setPadding(0, 0, 0, MainApp.paddingSize);
        headerView.setLinePad(MainApp.paddingSize);
        headerView.setVisibility(View.GONE);
        topLayout.addView(headerView, -1, -2);

        AppCompatTextView subCountView = new AppCompatTextView(context, null);
        subCountView.setId(R.id.item_count_view);
        subCountView.setTextDirection(View.TEXT_DIRECTION_LTR);
        subCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        // INVISIBLE keeps the sub-count in the layout, so the title placed START_OF it still
        // leaves room for it.
        subCountView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams countLps = new RelativeLayout.LayoutParams(-2, -2);
        countLps.addRule(RelativeLayout.ALIGN_PARENT_END);
        headerView.addView(subCountView, countLps);

        AppCompatTextView titleView = new AppCompatTextView(context, null);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        RelativeLayout.LayoutParams titleLps = new RelativeLayout.LayoutParams(-1, -2);
        // The title fills the width up to the sub-count's start edge, with one padding of space
        // between them.
        titleLps.addRule(RelativeLayout.START_OF, R.id.item_count_view);
        titleLps.setMarginEnd(MainApp.paddingSize);
        headerView.addView(titleView, titleLps);

        AppCompatTextView countView = new AppCompatTextView(context, null);
        countView.setTextDirection(View.TEXT_DIRECTION_LTR);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        countView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams bottomLps = new RelativeLayout.LayoutParams(-2, -2);
        // The count is pinned to the header's bottom end, so it overlaps the header row instead of
        // adding a row. Its bottom margin equals the header's bottom padding.
        bottomLps.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.item_frame_view);
        bottomLps.addRule(RelativeLayout.ALIGN_PARENT_END);
        bottomLps.bottomMargin = MainApp.paddingSize;
        topLayout.addView(countView, bottomLps);

        RelativeLayout progressLayout = new RelativeLayout(context);
        progressLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams progressLps = new RelativeLayout.LayoutParams(-1, -2);
        // The progress block starts GONE and sits one padding below the header frame.
        progressLps.addRule(RelativeLayout.BELOW, R.id.item_frame_view);
        progressLps.topMargin = MainApp.paddingSize;
        topLayout.addView(progressLayout, progressLps);

        FrameLayout sizeLayout = new FrameLayout(context);
        // The id lets the progress bar be placed BELOW this size row.
        sizeLayout.setId(R.id.item_info_view);
        progressLayout.addView(sizeLayout, -1, -2);

        AppCompatTextView sizeLabel = new AppCompatTextView(context, null);
        sizeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        sizeLabel.setText(R.string.size);
        sizeLayout.addView(sizeLabel, -2, -2);

        AppCompatTextView sizeValue = new AppCompatTextView(context, null);
        sizeValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        FrameLayout.LayoutParams rightLps = new FrameLayout.LayoutParams(-2, -2);
        // END gravity pushes the value to the far edge of the frame, so the label and the value
        // share one line.
        rightLps.gravity = Gravity.END;
        sizeLayout.addView(sizeValue, rightLps);

        // The bar is 12 dp tall, converted to pixels for the screen density. It fills the width
        // and sits padSmall under the size row.
        int height = (int) MainUtil.dpToPx(context, 12.0f);
        MyProgressBar progressBar = new MyProgressBar(context);
        RelativeLayout.LayoutParams bottomLps2 = new RelativeLayout.LayoutParams(-1, height);
        bottomLps2.addRule(RelativeLayout.BELOW, R.id.item_info_view);
        bottomLps2.topMargin = MainApp.padSmall;
        progressLayout.addView(progressBar, bottomLps2);

        AppCompatTextView messageView = new AppCompatTextView(context, null);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Adds padSmall pixels between the lines of a multi-line message, with the multiplier left
        // at 1.
        messageView.setLineSpacing(MainApp.padSmall, 1.0f);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        messageView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams centerLps = new RelativeLayout.LayoutParams(-2, -2);
        // Centred in the progress block, so it overlaps the size row and the bar instead of
        // stacking below them.
        centerLps.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressLayout.addView(messageView, centerLps);

        MyCoverView coverView = new MyCoverView(context);
        coverView.setVisibility(View.GONE);
        // A barHeight square centred in the top area. It is added last, so it draws over the views
        // added before it.
        RelativeLayout.LayoutParams sizeLps =
                new RelativeLayout.LayoutParams(MainApp.barHeight, MainApp.barHeight);
        sizeLps.addRule(RelativeLayout.CENTER_IN_PARENT);
        topLayout.addView(coverView, sizeLps);

        MyLineLinear buttonLayout = new MyLineLinear(context);
        // Turning off baseline alignment lets the two weighted buttons lay out by height alone.
        buttonLayout.setBaselineAligned(false);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setLinePad(MainApp.paddingSize);
        buttonLayout.setLineUp(true);
        dialogView.addView(buttonLayout, -1, MainApp.barHeight);

        MyLineText skipButton = new MyLineText(context);
        skipButton.setGravity(Gravity.CENTER);
        skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        skipButton.setText(R.string.skip);
        skipButton.initLine(context);
        skipButton.setVisibility(View.GONE);
        // A width of 0 with weight 1 shares the bar's width among the visible buttons. While skip
        // is GONE, cancel takes the whole width.
        LinearLayout.LayoutParams expandLps = new LinearLayout.LayoutParams(0, -1);
        expandLps.weight = 1;
        buttonLayout.addView(skipButton, expandLps);

        AppCompatTextView cancelButton = new AppCompatTextView(context, null);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        cancelButton.setText(R.string.cancel);
        expandLps = new LinearLayout.LayoutParams(0, -1);
        expandLps.weight = 1;
        buttonLayout.addView(cancelButton, expandLps);

        // The next step uses these fields without null checks, so all of them must be set before
        // it is posted.
        MyDialogLinear dialogLayout = dialogView;
        dialog.dialogLayout = dialogLayout;
        dialog.headerView = headerView;
        dialog.titleView = titleView;
        dialog.countView = countView;
        dialog.subCountView = subCountView;

        dialog.progressLayout = progressLayout;
        dialog.sizeLayout = sizeLayout;
        dialog.sizeLabel = sizeLabel;
        dialog.sizeValue = sizeValue;
        dialog.progressBar = progressBar;
        dialog.messageView = messageView;
        dialog.coverView = coverView;
        dialog.skipButton = skipButton;
        dialog.cancelButton = cancelButton;

        // With no handler, the views stay built and stored but are never styled, wired or shown,
        // and no task starts.
        Handler handler = dialog.handler;
        if (handler == null) {
            return;
        }
        // Posting, rather than calling, runs the next step on the handler's thread after this run
        // returns.
        handler.post(new DialogUpdateScript$2(dialog));
    }
}
