/*
 * Builds and shows a bottom-sheet dialog that lists five features (download, ad blocking, secret
 * mode, background play, VPN), each with an icon, under a notification-permission title and guide
 * text. The constructor does its work in two tasks posted one after the other to the inherited
 * handler. The first task creates and nests the views and stores them in the fields. The second
 * fills in text, icons and colours, wires the OK button, and hands the container to setBotView,
 * whose callback calls show(). dismiss() releases the views and nulls context and the view fields,
 * and both posted tasks check for those nulls before doing anything.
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
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

public class DialogGuideNoti extends MyDialogBottom {
    /**
     * Read from getContext() when the instance is created, right after super(activity) returns.
     * dismiss() sets it to null, and the posted tasks treat a null context as a sign that the
     * dialog is already closed.
     */
    public Context context = getContext();
    // UI 객체
    public MyDialogLinear container;
    /**
     * Each view field stays null until the first posted task has run, and dismiss() sets it back
     * to null, so code outside the constructor must allow for null.
     */
    public View notiIcon;
    public AppCompatTextView titleText;
    public AppCompatTextView guideText;
    public View downloadIcon;
    public AppCompatTextView downloadText;
    public View verifiedIcon;
    public AppCompatTextView adsBlockText;
    public View secretIcon;
    public AppCompatTextView secretText;
    public View playIcon;
    public AppCompatTextView backPlayText;
    public View vpnIcon;
    public AppCompatTextView vpnText;
    public MyLineText okButton;

    public DialogGuideNoti(MainActivity activity) {
        super(activity);

        // The OK button's click handler runs this, so a tap goes through the overridden dismiss()
        // below.
        final Runnable closeRunnable = this::dismiss;
        Handler handler = this.handler;
        // If the superclass has no handler, the constructor returns with no views built and
        // nothing is ever shown.
        if(handler == null) {
            return;
        }
        // The views are built later on the handler, so the constructor returns while every view
        // field is still null.
        handler.post(() -> {
            Context context = this.context;
            // The context is null here only if dismiss() ran before this task did, and in that
            // case nothing is built.
            if(context == null) {
                return;
            }

            MyDialogLinear container = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
            ViewGroup viewGroup = LayoutSteps.newNestedScroll(context, null, View.OVER_SCROLL_NEVER);
            // Height 0 with weight 1 lets this child take whatever height the OK button (fixed at
            // BAR_HEIGHT) leaves in the container.
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            scrollParams.weight = 1.0f;
            container.addView(viewGroup, scrollParams);

            // The padded column inside the scroll view that holds the title, the guide text and
            // the five feature rows.
            LinearLayout mainView = new LinearLayout(context);
            mainView.setPadding(MainApp.paddingSize, MainApp.paddingSize, MainApp.paddingSize, MainApp.paddingSize);
            mainView.setOrientation(LinearLayout.VERTICAL);
            viewGroup.addView(mainView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // noti
            LinearLayout.LayoutParams titleParams;
            // The FrameLayout wraps its content and is centred, so the icon and title together sit
            // in the middle of the row.
            FrameLayout titleView = new FrameLayout(context);
            titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = MainApp.paddingSize;
            titleParams.gravity = Gravity.CENTER_HORIZONTAL;
            mainView.addView(titleView, titleParams);

            // The title icon is a square half the bar height, with integer division; for example,
            // a barHeight of 45 px gives a 22 px icon.
            int typeImeSize = MainApp.barHeight / 2;
            View notiIcon = new View(context);
            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(typeImeSize, typeImeSize);
            labelParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            titleView.addView(notiIcon, labelParams);

            // The title text fills the same frame as the icon, so its start padding of itemSize
            // moves the text past the icon and sideGap (32dp) keeps it clear of the far edge.
            int sideGap = (int)MainUtil.dpToPx(context, 32.0f);
            AppCompatTextView titleText = new AppCompatTextView(context, null);
            titleText.setPaddingRelative(MainApp.itemSize, 0, sideGap, 0);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            titleView.addView(titleText, textParams);

            // The body text sits 28dp below the title and gets its content in the second task.
            AppCompatTextView guideText = new AppCompatTextView(context, null);
            guideText.setLineSpacing(MainApp.lineSpacing, 1.0f);
            guideText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapParams.topMargin = (int)MainUtil.dpToPx(context, 28.0f);
            mainView.addView(guideText, wrapParams);

            // download
            LinearLayout.LayoutParams wrapParams2;
            // Only this first row uses paddingSize as its top margin; the other four use
            // groupMargin. Every row is indented by paddingSize.
            FrameLayout guideGroup1View = new FrameLayout(context);
            wrapParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapParams2.topMargin = MainApp.paddingSize;
            wrapParams2.setMarginStart(MainApp.paddingSize);
            mainView.addView(guideGroup1View, wrapParams2);

            // Each feature icon is a square half of itemSize; for example, an itemSize of 48 px
            // gives 24 px icons.
            int guideIconSize = MainApp.itemSize / 2;
            View downloadIcon = new View(context);
            FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(guideIconSize, guideIconSize);
            buttonParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            guideGroup1View.addView(downloadIcon, buttonParams);

            // Each row's text shares its FrameLayout with the icon, and this 36dp start margin is
            // what puts the text to the right of the icon. The text stays clear only while
            // guideIconSize in pixels is below this margin.
            int guideTextStart = (int)MainUtil.dpToPx(context, 36.0f);
            // Only this row's text comes from LayoutSteps.newSizedText; the other four rows build
            // an AppCompatTextView and set the same 16dp size directly.
            AppCompatTextView downloadText = LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            FrameLayout.LayoutParams guideText1Params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guideText1Params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            guideText1Params.setMarginStart(guideTextStart);
            guideGroup1View.addView(downloadText, guideText1Params);

            // ads_block
            int groupMargin = (int)MainUtil.dpToPx(context, 12.0f);
            FrameLayout guideGroup2View = new FrameLayout(context);
            wrapParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapParams2.topMargin = groupMargin;
            wrapParams2.setMarginStart(MainApp.paddingSize);
            mainView.addView(guideGroup2View, wrapParams2);

            // Each of the remaining four rows repeats the download row's pattern with new
            // LayoutParams objects, because the params are handed to addView and are not reused.
            View verifiedIcon = new View(context);
            buttonParams = new FrameLayout.LayoutParams(guideIconSize, guideIconSize);
            buttonParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            guideGroup2View.addView(verifiedIcon, buttonParams);

            AppCompatTextView adsBlockText = new AppCompatTextView(context, null);
            adsBlockText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            guideText1Params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guideText1Params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            guideText1Params.setMarginStart(guideTextStart);
            guideGroup2View.addView(adsBlockText, guideText1Params);

            // secret_mode
            FrameLayout guideGroup3View = new FrameLayout(context);
            wrapParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapParams2.topMargin = groupMargin;
            wrapParams2.setMarginStart(MainApp.paddingSize);
            mainView.addView(guideGroup3View, wrapParams2);

            View secretIcon = new View(context);
            buttonParams = new FrameLayout.LayoutParams(guideIconSize, guideIconSize);
            buttonParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            guideGroup3View.addView(secretIcon, buttonParams);

            AppCompatTextView secretText = new AppCompatTextView(context, null);
            secretText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            guideText1Params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guideText1Params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            guideText1Params.setMarginStart(guideTextStart);
            guideGroup3View.addView(secretText, guideText1Params);

            // back_play
            FrameLayout guideGroup4View = new FrameLayout(context);
            wrapParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapParams2.topMargin = groupMargin;
            wrapParams2.setMarginStart(MainApp.paddingSize);
            mainView.addView(guideGroup4View, wrapParams2);

            View playIcon = new View(context);
            buttonParams = new FrameLayout.LayoutParams(guideIconSize, guideIconSize);
            buttonParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            guideGroup4View.addView(playIcon, buttonParams);

            AppCompatTextView backPlayText = new AppCompatTextView(context, null);
            backPlayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            guideText1Params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guideText1Params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            guideText1Params.setMarginStart(guideTextStart);
            guideGroup4View.addView(backPlayText, guideText1Params);

            // vpn
            FrameLayout guideGroup5View = new FrameLayout(context);
            wrapParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapParams2.topMargin = groupMargin;
            wrapParams2.setMarginStart(MainApp.paddingSize);
            mainView.addView(guideGroup5View, wrapParams2);

            View vpnIcon = new View(context);
            buttonParams = new FrameLayout.LayoutParams(guideIconSize, guideIconSize);
            buttonParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            guideGroup5View.addView(vpnIcon, buttonParams);

            AppCompatTextView vpnText = new AppCompatTextView(context, null);
            vpnText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            guideText1Params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guideText1Params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            guideText1Params.setMarginStart(guideTextStart);
            guideGroup5View.addView(vpnText, guideText1Params);

            // The OK button is added to the outer container, not to the scroll content, so it
            // stays visible at the bottom at barHeight while the list scrolls above it.
            MyLineText okButton = LayoutSteps.createLineText(context, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            okButton.setText(R.string.ok);
            okButton.setLinePad(MainApp.paddingSize);
            okButton.setLineUp(true);
            container.addView(okButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);

            // The fields are set only after the whole tree is built, so a field that is not null
            // means every view exists.
            this.container = container;
            this.notiIcon = notiIcon;
            this.titleText = titleText;
            this.guideText = guideText;
            this.downloadIcon = downloadIcon;
            this.downloadText = downloadText;
            this.verifiedIcon = verifiedIcon;
            this.adsBlockText = adsBlockText;
            this.secretIcon = secretIcon;
            this.secretText = secretText;
            this.playIcon = playIcon;
            this.backPlayText = backPlayText;
            this.vpnIcon = vpnIcon;
            this.vpnText = vpnText;
            this.okButton = okButton;

            // Text, icons and colours are applied in a second posted task, not in this one.
            Handler nextHandler = this.handler;
            if(nextHandler == null) {
                return;
            }
            nextHandler.post(() -> {
                // This checks the fields to catch a dismiss() that happened between the two posts,
                // but the code below works on the captured locals.
                if(this.container == null || this.context == null) {
                    return;
                }

                // The guide text is the first guide string, added through LayoutSteps.appendString
                // with a newline argument, followed by the change-in-setting string.
                StringBuilder strBuilder = new StringBuilder();
                LayoutSteps.appendString(context, R.string.noti_pms_guide_1, strBuilder, "\n");
                strBuilder.append(context.getString(R.string.change_in_setting));
                titleText.setText(R.string.noti_pms);
                guideText.setText(strBuilder.toString());
                downloadText.setText(R.string.download);
                adsBlockText.setText(R.string.ads_block);
                secretText.setText(R.string.secret_mode);
                backPlayText.setText(R.string.back_play);
                vpnText.setText(R.string.vpn);

                // Only the five row icons get full opacity set here; the title icon keeps its
                // default.
                downloadIcon.setAlpha(1.0f);
                verifiedIcon.setAlpha(1.0f);
                secretIcon.setAlpha(1.0f);
                playIcon.setAlpha(1.0f);
                vpnIcon.setAlpha(1.0f);

                // The theme is read from the global MainApp.isDarkMode each time the dialog is
                // built, so every icon uses a drawable chosen for the current theme.
                if(MainApp.isDarkMode) {
                    notiIcon.setBackgroundResource(R.drawable.outline_notifications_active_dark_24);
                    downloadIcon.setBackgroundResource(R.drawable.outline_download_dark_24);
                    verifiedIcon.setBackgroundResource(R.drawable.outline_verified_user_dark_24);
                    secretIcon.setBackgroundResource(R.drawable.outline_secret_mode_dark_24);
                    playIcon.setBackgroundResource(R.drawable.baseline_play_arrow_dark_24);
                    vpnIcon.setBackgroundResource(R.drawable.outline_vpn_key_dark_24);
                    // In dark mode every text and the OK button share one fixed colour value.
                    titleText.setTextColor(-328966);
                    guideText.setTextColor(-328966);
                    downloadText.setTextColor(-328966);
                    adsBlockText.setTextColor(-328966);
                    secretText.setTextColor(-328966);
                    backPlayText.setTextColor(-328966);
                    vpnText.setTextColor(-328966);
                    okButton.setTextColor(-328966);
                    okButton.setBackgroundResource(R.drawable.selector_normal_dark);
                } else {
                    notiIcon.setBackgroundResource(R.drawable.outline_notifications_active_black_24);
                    downloadIcon.setBackgroundResource(R.drawable.outline_download_black_24);
                    verifiedIcon.setBackgroundResource(R.drawable.outline_verified_user_black_24);
                    secretIcon.setBackgroundResource(R.drawable.outline_secret_mode_black_24);
                    playIcon.setBackgroundResource(R.drawable.baseline_play_arrow_black_24);
                    vpnIcon.setBackgroundResource(R.drawable.outline_vpn_key_black_24);
                    titleText.setTextColor(Color.BLACK);
                    guideText.setTextColor(Color.BLACK);
                    downloadText.setTextColor(Color.BLACK);
                    adsBlockText.setTextColor(Color.BLACK);
                    secretText.setTextColor(Color.BLACK);
                    backPlayText.setTextColor(Color.BLACK);
                    vpnText.setTextColor(Color.BLACK);
                    // In light mode the OK button uses its own fixed colour value, while all other
                    // text is black.
                    okButton.setTextColor(-14784824);
                    okButton.setBackgroundResource(R.drawable.selector_normal);
                }

                okButton.setOnClickListener(view -> closeRunnable.run());
                // setBotView is given the container and a callback. The callback shows the dialog
                // only if it has not been dismissed in the meantime.
                setBotView(container, view -> {
                    if(this.container == null) {
                        return;
                    }
                    show();
                });
            });
        });
    }

    @Override
    public final void dismiss() {
        // This is cleared first, so the dialog is marked as not showing even on a repeat call that
        // returns early below.
        showing = false;
        // After the first dismiss the context is null, so later calls stop here and do not release
        // anything again or call super.dismiss() a second time.
        if(context == null) {
            return;
        }
        // The container and the OK button are released before their fields are set to null, and
        // these are the only two views that get release() calls.
        if(container != null) {
            container.release();
            container = null;
        }
        if(okButton != null) {
            okButton.release();
            okButton = null;
        }

        // Clearing the context marks the dialog as dismissed for the posted tasks' checks and for
        // the early return above.
        context = null;
        notiIcon = null;
        titleText = null;
        guideText = null;
        downloadIcon = null;
        downloadText = null;
        verifiedIcon = null;
        adsBlockText = null;
        secretIcon = null;
        secretText = null;
        playIcon = null;
        backPlayText = null;
        vpnIcon = null;
        vpnText = null;

        // The superclass dismiss runs last, after the views have been released.
        super.dismiss();
    }
}
