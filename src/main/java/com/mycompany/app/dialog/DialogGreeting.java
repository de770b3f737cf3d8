/*
 * Builds the whole sheet in the constructor: a vertical layout with a single-line title row over
 * an empty frame, passed to setBotView. When the view is created, the window dim is set to 0.6 and
 * the sheet is shown; only after that is the web view posted into the frame. dismiss closes any
 * sub dialog and destroys the web view before the base dismiss.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.web.WebNestView;

/**
 * The greeting sheet of SettingInfo (the title button), or its frequently asked page (faqMode):
 * a header with the title over a page. No address is given to it, so the page loads nothing.
 */
public class DialogGreeting extends MyDialogBottom {
    public Activity activity;
    public Context context;
    public DialogWebView.DialogWebListener listener;
    /**
     * Chooses the title: the freq_asked text when true, the app name when false.
     */
    public final boolean faqMode;

    public LinearLayout mainView;
    public FrameLayout webFrame;
    public WebNestView webView;
    // A page opened from this sheet in its own dialog; paused and resumed with the sheet
    public DialogWebView subWebDialog;

    public DialogGreeting(Activity activity, boolean faqMode, DialogWebView.DialogWebListener listener) {
        super(activity);
        this.activity = activity;
        this.context = getContext();
        this.faqMode = faqMode;
        this.listener = listener;

        mainView = new LinearLayout(context);
        mainView.setOrientation(LinearLayout.VERTICAL);
        // Uses 48 dp when barHeight is not yet positive; at density 2.0 that is 96 px.
        int height = MainApp.barHeight > 0 ? MainApp.barHeight
                : (int) (48 * context.getResources().getDisplayMetrics().density);
        TextView titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(MainApp.paddingSize, 0, MainApp.paddingSize, 0);
        titleView.setText(faqMode ? R.string.freq_asked : R.string.app_name);
        mainView.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, height);

        webFrame = new FrameLayout(context);
        // The page frame takes three quarters of the screen height: 1800 px on a screen 2400 px
        // high.
        int pageHeight = context.getResources().getDisplayMetrics().heightPixels * 3 / 4;
        mainView.addView(webFrame, ViewGroup.LayoutParams.MATCH_PARENT, pageHeight);

        setBotView(mainView, view -> {
            if (mainView == null) {
                return;
            }
            Window window = getWindow();
            if (window != null) {
                window.setDimAmount(0.6F);
            }
            show();
            if (handler != null) {
                // Posted so the web view is created only after show, not in the view callback
                // itself.
                handler.post(this::addWebView);
            }
        });
    }

    /**
     * The page of the sheet, under the header.
     */
    private void addWebView() {
        // Returns when the frame is gone or a page was already added, so a repeated call never
        // adds a second web view.
        if (webFrame == null || webView != null) {
            return;
        }
        // Built from the activity, not the dialog context, and inset by paddingSize on both sides
        // within the frame.
        webView = new WebNestView(activity);
        ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMarginStart(MainApp.paddingSize);
        params.setMarginEnd(MainApp.paddingSize);
        webFrame.addView(webView, params);
    }

    @Override
    public void dismiss() {
        // The sub dialog and the web view are torn down first, so neither is left open once the
        // sheet closes.
        if (subWebDialog != null) {
            subWebDialog.dismiss();
            subWebDialog = null;
        }
        if (webView != null) {
            MainUtil.destroyWebView(webView, true);
            webView = null;
        }
        super.dismiss();
    }
}
