/*
 * Builds a bottom-sheet prompt with an optional title, message and site-permission detail above a
 * deny/allow button row, and reports the choice to the listener as true for allow and false for
 * deny. The constructor builds no views directly: it posts one runnable to the dialog's handler
 * that creates the views and stores them in fields. That runnable posts a second one that sets
 * texts and colors, wires the clicks and passes the layout to setBotView, whose callback calls
 * show(). dismiss() releases and nulls the views and inputs, and each posted step checks context
 * or dialogLinear first, so work queued before a dismissal stops early.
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
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineText;

/**
 * Bottom dialog whose content is built in two handler-posted steps; fields stay null until the
 * first step has run.
 */
public class DialogPermission extends MyDialogBottom
{
    /**
     * Taken from getContext() and cleared by dismiss; a null value is what the build step and
     * dismiss treat as already dismissed.
     */
    public Context context;
    /**
     * Receives onDeskChanged(true) from the allow button and onDeskChanged(false) from deny; may
     * be null after dismiss.
     */
    public DialogSetDesk.SetDeskListener listener;
    /**
     * A null or empty title, message or detail means its view is never created.
     */
    public String title;
    public String message;
    public String detail;
    // blocks further clicks until the listener has been called
    public boolean busy;

    /**
     * Root view handed to setBotView; the second build step and onViewCreated return early once
     * dismiss has nulled it.
     */
    public MyDialogLinear dialogLinear;
    public AppCompatTextView titleText;
    public AppCompatTextView messageText;
    /**
     * Exists only when detail is non-empty; its text is the fixed R.string.site_permission, not a
     * caller value.
     */
    public AppCompatTextView permissionLabel;
    public AppCompatTextView detailText;
    public AppCompatTextView allowButton;
    /**
     * Only this button and the root get release() in dismiss; the other views are just dropped.
     */
    public MyLineText denyButton;

    /**
     * Stores the inputs, then queues the view building; the dialog appears only after both posted
     * steps run.
     */
    public DialogPermission(Activity activity, String title, String message, String detail, DialogSetDesk.SetDeskListener listener) {
        super(activity);
        context = getContext();
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.detail = detail;
        // Without a handler the fields are set but no views are built and the dialog is never
        // shown.
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                // A dismiss that runs before this step nulls context, so nothing is built.
                if (context == null) return;
                MyDialogLinear linearView = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
                ViewGroup dialogFrame = LayoutSteps.newNestedScroll(context, null, View.OVER_SCROLL_NEVER);
                // Height 0 with weight 1 makes the scroll area take whatever vertical space the
                // root's other children leave.
                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0);
                frameParams.weight = 1.0f;
                linearView.addView(dialogFrame, frameParams);

                // Half the item height in pixels with integer division, e.g. 49 gives 24; used as
                // top/bottom padding and as the label and detail top margins.
                final int padding = MainApp.itemHeight / 2;
                LinearLayout mainView = new LinearLayout(context);
                mainView.setPadding(MainApp.paddingSize, padding, MainApp.paddingSize, padding);
                // 72 dp is converted to pixels so even a prompt with no texts keeps a minimum
                // height.
                mainView.setMinimumHeight((int) MainUtil.dpToPx(context, 72));
                mainView.setOrientation(LinearLayout.VERTICAL);
                dialogFrame.addView(mainView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Optional views stay null when their text is empty; the second step null-checks
                // each one before use.
                AppCompatTextView titleView = null;
                if (!TextUtils.isEmpty(title)) {
                    titleView = new AppCompatTextView(context, null);
                    titleView.setPadding(0, 0, 0, MainApp.paddingSize);
                    titleView.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Title and message are each capped at two lines and end with an ellipsis when
                    // longer.
                    titleView.setMaxLines(2);
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    mainView.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                AppCompatTextView messageView = null;
                if (!TextUtils.isEmpty(message)) {
                    messageView = new AppCompatTextView(context, null);
                    messageView.setGravity(Gravity.CENTER_HORIZONTAL);
                    messageView.setMaxLines(2);
                    messageView.setEllipsize(TextUtils.TruncateAt.END);
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    mainView.addView(messageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                AppCompatTextView labelView = null;
                AppCompatTextView detailView = null;
                // Label and detail are created together, so permissionLabel is non-null exactly
                // when detailText is.
                if (!TextUtils.isEmpty(detail)) {
                    labelView = new AppCompatTextView(context, null);
                    labelView.setGravity(Gravity.CENTER_HORIZONTAL);
                    labelView.setLineSpacing(MainApp.lineSpacing, 1.0f);
                    labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    LinearLayout.LayoutParams permissionParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    permissionParams.topMargin = padding;
                    mainView.addView(labelView, permissionParams);

                    detailView = new AppCompatTextView(context, null);
                    detailView.setGravity(Gravity.CENTER_HORIZONTAL);
                    detailView.setLineSpacing(MainApp.lineSpacing, 1.0f);
                    detailView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    detailParams.topMargin = padding;
                    mainView.addView(detailView, detailParams);
                }

                MyLineLinear buttonLine = new MyLineLinear(context);
                buttonLine.setBaselineAligned(false);
                buttonLine.setOrientation(LinearLayout.HORIZONTAL);
                buttonLine.setLinePad(MainApp.paddingSize);
                buttonLine.setLineUp(true);

                MyLineText denyView = LayoutSteps.addAndNewLineText(linearView, buttonLine, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight, context);
                denyView.setGravity(Gravity.CENTER);
                denyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // Width 0 with weight 1 on both buttons splits the row into two equal halves.
                LinearLayout.LayoutParams denyParams = LayoutSteps.setLineTextParams(denyView, R.string.deny, context, 0, ViewGroup.LayoutParams.MATCH_PARENT);
                denyParams.weight = 1.0f;
                AppCompatTextView allowView = LayoutSteps.addAndNewText(buttonLine, denyView, denyParams, context, null);
                allowView.setGravity(Gravity.CENTER);
                allowView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                LinearLayout.LayoutParams allowParams = LayoutSteps.setTextLinearParams(allowView, R.string.allow, 0, ViewGroup.LayoutParams.MATCH_PARENT);
                allowParams.weight = 1.0f;
                buttonLine.addView(allowView, allowParams);

                // Fields are assigned only after every view exists, so the next step never sees a
                // half-built set.
                dialogLinear = linearView;
                titleText = titleView;
                messageText = messageView;
                permissionLabel = labelView;
                detailText = detailView;
                allowButton = allowView;
                denyButton = denyView;

                // If the handler is gone here, the views exist but texts, clicks and show() never
                // happen.
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            // Covers a dismiss that ran between the two posted steps.
                            if (dialogLinear == null || context == null) return;
                            if (titleText != null) titleText.setText(title);
                            if (messageText != null) messageText.setText(message);
                            if (permissionLabel != null) permissionLabel.setText(R.string.site_permission);
                            if (detailText != null) detailText.setText(detail);

                            // Dark mode is read once here; the colors are fixed for the life of
                            // this dialog.
                            if (MainApp.isDarkMode) {
                                if (titleText != null) titleText.setTextColor(-328966);
                                if (messageText != null) messageText.setTextColor(-328966);
                                if (permissionLabel != null) permissionLabel.setTextColor(-328966);
                                if (detailText != null) detailText.setTextColor(-328966);
                                // Both buttons are always created in the first step, so they need
                                // no null check.
                                allowButton.setBackgroundResource(R.drawable.selector_normal_dark);
                                denyButton.setBackgroundResource(R.drawable.selector_normal_dark);
                                allowButton.setTextColor(-328966);
                                denyButton.setTextColor(-328966);
                            } else {
                                if (titleText != null) titleText.setTextColor(Color.BLACK);
                                if (messageText != null) messageText.setTextColor(Color.BLACK);
                                if (permissionLabel != null) permissionLabel.setTextColor(Color.BLACK);
                                if (detailText != null) detailText.setTextColor(Color.BLACK);
                                allowButton.setBackgroundResource(R.drawable.selector_normal);
                                denyButton.setBackgroundResource(R.drawable.selector_normal);
                                allowButton.setTextColor(-14784824);
                                denyButton.setTextColor(-14784824);
                            }

                            allowButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    // A second tap on either button is ignored while a listener
                                    // call is still queued.
                                    if (busy) return;
                                    busy = true;
                                    // When handler is null nothing is posted and busy stays true,
                                    // so later taps on either button are ignored.
                                    if (handler != null) handler.post(new Runnable() {
                                        @Override
                                        public final void run() {
                                            // busy is cleared only after the listener returns, so
                                            // a tap made during the callback is still dropped.
                                            if (listener != null) listener.onDeskChanged(true);
                                            busy = false;
                                        }
                                    });
                                }
                            });

                            denyButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (busy) return;
                                    busy = true;
                                    // Same flow as allow, with false passed to the listener.
                                    if (handler != null) handler.post(new Runnable() {
                                        @Override
                                        public final void run() {
                                            if (listener != null) listener.onDeskChanged(false);
                                            busy = false;
                                        }
                                    });
                                }
                            });

                            // show() is called only once the bottom view has been created and only
                            // if dismiss has not run meanwhile.
                            setBotView(dialogLinear, new MyDialogBottom.BotViewListener() {
                                @Override
                                public final void onViewCreated(View view) {
                                    if (dialogLinear == null) return;
                                    show();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Tears down views and inputs before the base dismiss.
     */
    @Override
    public final void dismiss() {
        // Cleared before the context check, so showing is false even on a repeated call.
        showing = false;
        // A second call returns here, so super.dismiss runs only on the first call.
        if (context == null) return;
        if (dialogLinear != null) {
            dialogLinear.release();
            dialogLinear = null;
        }
        if (denyButton != null) {
            denyButton.release();
            denyButton = null;
        }
        // With context null, any build step still queued returns without creating views.
        context = null;
        listener = null;
        title = null;
        message = null;
        detail = null;
        titleText = null;
        messageText = null;
        permissionLabel = null;
        detailText = null;
        allowButton = null;
        // Runs last, after the fields are cleared.
        super.dismiss();
    }
}
