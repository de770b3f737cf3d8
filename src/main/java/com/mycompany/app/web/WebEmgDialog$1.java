package com.mycompany.app.web;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.work.impl.workers.ValuesAndParamsSteps;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyFadeImage;
import com.mycompany.app.view.MyHeaderView;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyMainRelative;
import com.mycompany.app.view.MyProgressBar;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyScrollBar;

class WebEmgDialog$1 implements Runnable {
    public final WebEmgDialog dialog;

    public WebEmgDialog$1(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final void run() {
        // Builds the whole dialog view tree in code. It returns early without an activity, because
        // every view needs it as context.
        WebViewActivity webViewActivity = this.dialog.activity;
        if (webViewActivity == null) {
            return;
        }
        // These ids link siblings. The title sits START_OF the icon frame (i), the icon frame sits
        // START_OF the cast frame (i4), and the extra bottom frame sits BELOW the button row (i3).
        int i = R.id.grid_icon_frame;
        int i2 = R.id.grid_bottom_view;
        int i3 = R.id.grid_button_view;
        int i4 = R.id.grid_cast_icon;
        // The root fills the window; -1 is MATCH_PARENT and -2 is WRAP_CONTENT throughout.
        MyMainRelative myMainRelative = new MyMainRelative(webViewActivity);
        myMainRelative.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        FrameLayout frameLayout = new FrameLayout(webViewActivity);
        myMainRelative.addView(frameLayout, ValuesAndParamsSteps.newAnchoredRelativeParams(-1, -1, 2, i2));
        MyRecyclerView myRecyclerView = new MyRecyclerView(webViewActivity);
        myRecyclerView.initScroll(true, true);
        int i5 = MainApp.PADDING_LIST;
        myRecyclerView.setPadding(i5, 0, i5, 0);
        // The built-in bars are off because MyScrollBar below draws the scroll position instead.
        myRecyclerView.setVerticalScrollBarEnabled(false);
        myRecyclerView.setHorizontalScrollBarEnabled(false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        // The list, logo, cover and progress bar all start headerHeight down, so the header added
        // later in the same frame never covers their top.
        layoutParams.topMargin = MainApp.barHeight;
        frameLayout.addView(myRecyclerView, layoutParams);
        MyScrollBar myScrollBar = new MyScrollBar((Context) webViewActivity);
        int i6 = MainApp.barHeight;
        int i7 = MainApp.smallPadding;
        // The bar track begins below the header. It starts INVISIBLE, so it keeps its size in
        // layout.
        myScrollBar.topOffset = i6;
        myScrollBar.headGap = i7;
        myScrollBar.setVisibility(4);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(MainApp.iconSize, -1);
        // 8388613 is Gravity.END, which pins the bar to the end edge in both LTR and RTL.
        layoutParams2.gravity = 8388613;
        frameLayout.addView(myScrollBar, layoutParams2);
        MyFadeImage myFadeImage = new MyFadeImage(webViewActivity);
        myFadeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        myFadeImage.setImageResource(R.drawable.logo_gray);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, -1);
        layoutParams3.topMargin = MainApp.barHeight;
        // Children of a FrameLayout draw in add order, so the logo is drawn over the list and the
        // cover over both.
        frameLayout.addView(myFadeImage, layoutParams3);
        MyCoverView myCoverView = new MyCoverView(webViewActivity);
        myCoverView.setVisibility(8);
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-1, -1);
        layoutParams4.topMargin = MainApp.barHeight;
        frameLayout.addView(myCoverView, layoutParams4);
        MyHeaderView myHeaderView = new MyHeaderView(webViewActivity);
        // The header is added after the list, logo and cover so it draws above them. Its height is
        // headerHeight, which matches their top margins.
        frameLayout.addView(myHeaderView, -1, MainApp.barHeight);
        MyButtonImage myButtonImage = new MyButtonImage(webViewActivity);
        myButtonImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(MainApp.iconSize, MainApp.barHeight);
        layoutParams5.setMarginStart(MainApp.paddingSize);
        myHeaderView.addView(myButtonImage, layoutParams5);
        AppCompatTextView appCompatTextView = new AppCompatTextView(webViewActivity, null);
        // 16 is Gravity.CENTER_VERTICAL. Text sizes use unit 1, which is dip.
        appCompatTextView.setGravity(16);
        appCompatTextView.setSingleLine(true);
        appCompatTextView.setTextSize(1, 18.0f);
        appCompatTextView.setText(R.string.image_list);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(-1, MainApp.barHeight);
        // Rule 16 is START_OF. The title ends where the icon frame starts, so long text stops
        // before the icons.
        layoutParams6.addRule(16, i);
        layoutParams6.setMarginStart(MainApp.smallPadding);
        myHeaderView.addView(appCompatTextView, layoutParams6);
        FrameLayout frameLayout2 = new FrameLayout(webViewActivity);
        frameLayout2.setId(i);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(-2, MainApp.iconSize);
        // The icon frame wraps its width and sits just before the cast frame.
        layoutParams7.addRule(16, i4);
        layoutParams7.topMargin = MainApp.iconTop;
        myHeaderView.addView(frameLayout2, layoutParams7);
        MyButtonImage myButtonImage2 = new MyButtonImage(webViewActivity);
        myButtonImage2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        layoutParams8.gravity = 8388613;
        // The filter icon is END-aligned but pushed one iconSize inward, so it sits beside the end
        // slot used by the refresh icon.
        layoutParams8.setMarginEnd(MainApp.iconSize);
        frameLayout2.addView(myButtonImage2, layoutParams8);
        MyButtonImage myButtonImage3 = new MyButtonImage(webViewActivity);
        myButtonImage3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        layoutParams9.gravity = 8388613;
        frameLayout2.addView(myButtonImage3, layoutParams9);
        AppCompatTextView appCompatTextView2 = new AppCompatTextView(webViewActivity, null);
        appCompatTextView2.setPadding(MainApp.paddingSize, 0, MainApp.paddingSize, 0);
        appCompatTextView2.setGravity(16);
        // 3 is TEXT_DIRECTION_LTR.
        appCompatTextView2.setTextDirection(3);
        appCompatTextView2.setTextSize(1, 16.0f);
        appCompatTextView2.setVisibility(8);
        FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams(-2, MainApp.iconSize);
        layoutParams10.gravity = 8388613;
        // A 52dp end margin keeps the info text off the end icon slots. For example, at density
        // 2.0 it becomes 104 px.
        layoutParams10.setMarginEnd((int) MainUtil.dpToPx(webViewActivity, 52.0f));
        frameLayout2.addView(appCompatTextView2, layoutParams10);
        MyButtonCheck myButtonCheck = new MyButtonCheck(webViewActivity);
        // The check button takes the same end slot as the refresh icon and starts GONE.
        myButtonCheck.setVisibility(8);
        FrameLayout.LayoutParams layoutParams11 = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        layoutParams11.gravity = 8388613;
        frameLayout2.addView(myButtonCheck, layoutParams11);
        FrameLayout frameLayout3 = new FrameLayout(webViewActivity);
        frameLayout3.setId(i4);
        // The cast frame starts INVISIBLE rather than GONE, so it keeps its width and the icon
        // frame keeps its place. Rule 21 is ALIGN_PARENT_END.
        frameLayout3.setVisibility(4);
        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(-2, MainApp.barHeight);
        layoutParams12.addRule(21);
        myHeaderView.addView(frameLayout3, layoutParams12);
        MyProgressBar myProgressBar = new MyProgressBar(webViewActivity);
        // The bar draws a 1.5dp line inside a 2dp-tall view set just under the header. At density
        // 3.0 the casts truncate 4.5 to 4 px and give 6 px.
        myProgressBar.setBarHeight((int) MainUtil.dpToPx(webViewActivity, 1.5f));
        int height = (int) MainUtil.dpToPx(webViewActivity, 2.0f);
        FrameLayout.LayoutParams layoutParams13 = new FrameLayout.LayoutParams(-1, height);
        layoutParams13.topMargin = MainApp.barHeight;
        frameLayout.addView(myProgressBar, layoutParams13);
        RelativeLayout relativeLayout = new RelativeLayout(webViewActivity);
        relativeLayout.setId(i2);
        RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(-1, -2);
        // Rule 12 is ALIGN_PARENT_BOTTOM. The bottom bar wraps its height.
        layoutParams14.addRule(12);
        myMainRelative.addView(relativeLayout, layoutParams14);
        LinearLayout linearLayout = new LinearLayout(webViewActivity);
        linearLayout.setId(i3);
        linearLayout.setBaselineAligned(false);
        // 0 is HORIZONTAL.
        linearLayout.setOrientation(0);
        relativeLayout.addView(linearLayout, -1, MainApp.iconSize);
        MyLineText myLineText = new MyLineText(webViewActivity);
        myLineText.setGravity(17);
        myLineText.setTextSize(1, 16.0f);
        myLineText.setText(R.string.download);
        myLineText.initLine(webViewActivity);
        // Width 0 with weight 1 splits the row into equal thirds for download, zip and album.
        LinearLayout.LayoutParams layoutParams15 = new LinearLayout.LayoutParams(0, -1);
        layoutParams15.weight = 1.0f;
        linearLayout.addView(myLineText, layoutParams15);
        MyLineText myLineText2 = new MyLineText(webViewActivity);
        myLineText2.setGravity(17);
        myLineText2.setTextSize(1, 16.0f);
        myLineText2.setText(R.string.zip);
        myLineText2.initLine(webViewActivity);
        LinearLayout.LayoutParams layoutParams16 = new LinearLayout.LayoutParams(0, -1);
        layoutParams16.weight = 1.0f;
        linearLayout.addView(myLineText2, layoutParams16);
        AppCompatTextView appCompatTextView3 = new AppCompatTextView(webViewActivity, null);
        appCompatTextView3.setGravity(17);
        appCompatTextView3.setTextSize(1, 16.0f);
        LinearLayout.LayoutParams layoutParams17 = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextLinearParams(appCompatTextView3,
                R.string.album, 0, -1);
        layoutParams17.weight = 1.0f;
        linearLayout.addView(appCompatTextView3, layoutParams17);
        AppCompatTextView appCompatTextView4 = new AppCompatTextView(webViewActivity, null);
        appCompatTextView4.setGravity(17);
        appCompatTextView4.setTextSize(1, 16.0f);
        appCompatTextView4.setVisibility(8);
        // The count text overlaps the button row at the same height and starts GONE.
        relativeLayout.addView(appCompatTextView4, -1, MainApp.iconSize);
        FrameLayout frameLayout4 = new FrameLayout(webViewActivity);
        frameLayout4.setVisibility(8);
        RelativeLayout.LayoutParams layoutParams18 = new RelativeLayout.LayoutParams(-1, -2);
        // Rule 3 is BELOW. This extra frame sits under the button row and starts GONE.
        layoutParams18.addRule(3, i3);
        relativeLayout.addView(frameLayout4, layoutParams18);
        WebEmgDialog webEmgDialog = this.dialog;
        // The views are published to the dialog only after the tree is complete, because
        // WebEmgDialog$2 reads these fields.
        webEmgDialog.mainLayout = myMainRelative;
        webEmgDialog.backButton = myButtonImage;
        webEmgDialog.titleView = appCompatTextView;
        webEmgDialog.filterButton = myButtonImage2;
        webEmgDialog.refreshButton = myButtonImage3;
        webEmgDialog.countView = appCompatTextView2;
        webEmgDialog.checkButton = myButtonCheck;
        webEmgDialog.progressBar = myProgressBar;
        webEmgDialog.recyclerView = myRecyclerView;
        webEmgDialog.scrollBar = myScrollBar;
        webEmgDialog.fadeImage = myFadeImage;
        webEmgDialog.coverView = myCoverView;
        webEmgDialog.firstActionText = myLineText;
        webEmgDialog.secondActionText = myLineText2;
        webEmgDialog.thirdActionText = appCompatTextView3;
        webEmgDialog.emptyView = appCompatTextView4;
        webEmgDialog.setLayouts(myMainRelative, frameLayout3, frameLayout4);
        // Styling and wiring run in a later handler pass. Without a handler they never run.
        Handler handler = webEmgDialog.handler;
        if (handler != null) {
            handler.post(new WebEmgDialog$2(webEmgDialog));
        }
    }
}
