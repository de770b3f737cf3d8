/*
 * Builds the whole image-grid dialog view tree in code, stores each view on WebEmgDialog fields,
 * and then posts WebEmgDialog$2 to style and wire those views. The root relative layout holds a
 * list frame above a bottom bar. The list frame stacks the grid list, a scroll bar, a logo image,
 * a cover, a header with buttons and a thin progress bar, and most of these are pushed below the
 * header by MainApp.barHeight. WebEmgDialog$2 reads the fields assigned at the end of run, so it
 * must not run before this Runnable has finished.
 */
package com.mycompany.app.web;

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

/**
 * Runnable that builds the layout once it runs. It reads only the dialog's activity and handler
 * and writes the dialog's view fields.
 */
class WebEmgDialog$1 implements Runnable {
    /**
     * Owning dialog. Its activity is the context for every view built here, and its fields receive
     * the finished views.
     */
    public final WebEmgDialog dialog;

    public WebEmgDialog$1(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final void run() {
        WebViewActivity webViewActivity = this.dialog.activity;
        // Without an activity no view can be built. The run then ends with no field assigned, and
        // WebEmgDialog$2 is never posted.
        if (webViewActivity == null) {
            return;
        }
        // These ids link siblings. The title sits START_OF the icon frame (iconFrameId), the icon
        // frame sits START_OF the cast frame (castIconId), and the extra bottom frame sits BELOW the
        // button row (buttonViewId).
        int iconFrameId = R.id.grid_icon_frame;
        int bottomViewId = R.id.grid_bottom_view;
        int buttonViewId = R.id.grid_button_view;
        int castIconId = R.id.grid_cast_icon;
        // The root fills the window.
        MyMainRelative myMainRelative = new MyMainRelative(webViewActivity);
        myMainRelative.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout listFrame = new FrameLayout(webViewActivity);
        // Full-size params anchored ABOVE bottomViewId, so the list frame ends at the top edge of
        // the bottom bar that is added further down under that id.
        myMainRelative.addView(listFrame, ValuesAndParamsSteps.newAnchoredRelativeParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.ABOVE, bottomViewId));
        MyRecyclerView myRecyclerView = new MyRecyclerView(webViewActivity);
        myRecyclerView.initScroll(true, true);
        int padding = MainApp.PADDING_LIST;
        // Padding is horizontal only. Vertical spacing comes from the top margin below.
        myRecyclerView.setPadding(padding, 0, padding, 0);
        // The built-in bars are turned off because MyScrollBar, added next, reads and moves the
        // list through the WebEmgDialog$11 listener.
        myRecyclerView.setVerticalScrollBarEnabled(false);
        myRecyclerView.setHorizontalScrollBarEnabled(false);
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The top margin equals the header height. The header is added later to this same frame at
        // MainApp.barHeight tall, and FrameLayout draws later children on top, so without this
        // margin the header would cover the first row.
        listParams.topMargin = MainApp.barHeight;
        listFrame.addView(myRecyclerView, listParams);
        MyScrollBar myScrollBar = new MyScrollBar(webViewActivity);
        // Matches the list's top margin, so the bar's track starts under the header. headGap adds
        // MainApp.smallPadding as a further gap.
        myScrollBar.topOffset = MainApp.barHeight;
        myScrollBar.headGap = MainApp.smallPadding;
        // The bar starts INVISIBLE and takes up no visible space until something else shows it.
        myScrollBar.setVisibility(View.INVISIBLE);
        // One icon wide and the full frame height.
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(MainApp.iconSize, ViewGroup.LayoutParams.MATCH_PARENT);
        // The bar is pinned to the end edge in both LTR and RTL.
        barParams.gravity = Gravity.END;
        listFrame.addView(myScrollBar, barParams);
        MyFadeImage myFadeImage = new MyFadeImage(webViewActivity);
        myFadeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        myFadeImage.setImageResource(R.drawable.logo_gray);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        logoParams.topMargin = MainApp.barHeight;
        // The logo is added after the list, so it draws over the list area below the header.
        listFrame.addView(myFadeImage, logoParams);
        MyCoverView myCoverView = new MyCoverView(webViewActivity);
        // The cover starts GONE, so it neither draws nor takes part in layout until it is shown.
        myCoverView.setVisibility(View.GONE);
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        coverParams.topMargin = MainApp.barHeight;
        listFrame.addView(myCoverView, coverParams);
        MyHeaderView myHeaderView = new MyHeaderView(webViewActivity);
        // The header is added after the list, scroll bar, logo and cover, so it draws above all of
        // them. It fills the width and is exactly MainApp.barHeight tall.
        listFrame.addView(myHeaderView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        MyButtonImage backButton = new MyButtonImage(webViewActivity);
        backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The back button is one icon wide and as tall as the header, and is inset from the start
        // edge by MainApp.paddingSize.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(MainApp.iconSize, MainApp.barHeight);
        backParams.setMarginStart(MainApp.paddingSize);
        myHeaderView.addView(backButton, backParams);
        AppCompatTextView titleView = new AppCompatTextView(webViewActivity, null);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        titleView.setText(R.string.image_list);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        // The title ends where the icon frame starts, so long text stops before the icons.
        titleParams.addRule(RelativeLayout.START_OF, iconFrameId);
        titleParams.setMarginStart(MainApp.smallPadding);
        myHeaderView.addView(titleView, titleParams);
        FrameLayout iconFrame = new FrameLayout(webViewActivity);
        iconFrame.setId(iconFrameId);
        // The icon frame wraps the width of its children and is one icon tall. Its MainApp.iconTop
        // top margin sets its vertical place inside the taller header.
        RelativeLayout.LayoutParams iconFrameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.iconSize);
        iconFrameParams.addRule(RelativeLayout.START_OF, castIconId);
        iconFrameParams.topMargin = MainApp.iconTop;
        myHeaderView.addView(iconFrame, iconFrameParams);
        MyButtonImage filterButton = new MyButtonImage(webViewActivity);
        filterButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams filterParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        filterParams.gravity = Gravity.END;
        // Both buttons use END gravity. This end margin of one icon shifts the filter button one
        // slot toward the start. With iconSize 48 px, refresh fills the last 48 px and filter
        // fills the 48 px before it.
        filterParams.setMarginEnd(MainApp.iconSize);
        iconFrame.addView(filterButton, filterParams);
        MyButtonImage refreshButton = new MyButtonImage(webViewActivity);
        refreshButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams refreshParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        refreshParams.gravity = Gravity.END;
        iconFrame.addView(refreshButton, refreshParams);
        AppCompatTextView countView = new AppCompatTextView(webViewActivity, null);
        countView.setPadding(MainApp.paddingSize, 0, MainApp.paddingSize, 0);
        countView.setGravity(Gravity.CENTER_VERTICAL);
        // LTR text direction keeps the count text in left-to-right order even in right-to-left
        // locales.
        countView.setTextDirection(View.TEXT_DIRECTION_LTR);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        countView.setVisibility(View.GONE);
        FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.iconSize);
        countParams.gravity = Gravity.END;
        // dpToPx returns a float, which the cast truncates. The 52 dp end margin keeps the count
        // clear of the end-aligned icon slot.
        countParams.setMarginEnd((int) MainUtil.dpToPx(webViewActivity, 52.0f));
        iconFrame.addView(countView, countParams);
        MyButtonCheck myButtonCheck = new MyButtonCheck(webViewActivity);
        myButtonCheck.setVisibility(View.GONE);
        // The check button takes the same end slot as the refresh button, with the same size,
        // gravity and no margin. It starts GONE.
        FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        checkParams.gravity = Gravity.END;
        iconFrame.addView(myButtonCheck, checkParams);
        FrameLayout castFrame = new FrameLayout(webViewActivity);
        castFrame.setId(castIconId);
        // The cast frame starts INVISIBLE rather than GONE, so it keeps its width and the icon
        // frame keeps its place.
        castFrame.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams castParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.barHeight);
        // The cast frame is pinned to the header's end edge, and the icon frame's START_OF rule
        // lines up against it.
        castParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        myHeaderView.addView(castFrame, castParams);
        MyProgressBar myProgressBar = new MyProgressBar(webViewActivity);
        // Both values are truncated when cast. At a density of 3.0, the bar is 1.5 dp → 4.5 → 4 px
        // inside a view of 2 dp → 6 px.
        myProgressBar.setBarHeight((int) MainUtil.dpToPx(webViewActivity, 1.5f));
        int height = (int) MainUtil.dpToPx(webViewActivity, 2.0f);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The top margin places the progress bar just under the header, over the top of the list.
        progressParams.topMargin = MainApp.barHeight;
        listFrame.addView(myProgressBar, progressParams);
        RelativeLayout bottomView = new RelativeLayout(webViewActivity);
        // This id is the one the list frame's ABOVE rule points at. Changing it would let the list
        // run under the bottom bar.
        bottomView.setId(bottomViewId);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom bar wraps its height.
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        myMainRelative.addView(bottomView, bottomParams);
        LinearLayout buttonRow = new LinearLayout(webViewActivity);
        buttonRow.setId(buttonViewId);
        // Baseline alignment is off, so the row does not shift the three texts to line up their
        // baselines.
        buttonRow.setBaselineAligned(false);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // The row fills the bottom bar's width and is one icon tall.
        bottomView.addView(buttonRow, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.iconSize);
        MyLineText downloadText = new MyLineText(webViewActivity);
        downloadText.setGravity(Gravity.CENTER);
        downloadText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        downloadText.setText(R.string.download);
        downloadText.initLine(webViewActivity);
        // Width 0 with weight 1 on each of the three texts splits the row equally. A 1080 px row
        // gives 360 px to each.
        LinearLayout.LayoutParams downloadParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        downloadParams.weight = 1.0f;
        buttonRow.addView(downloadText, downloadParams);
        MyLineText zipText = new MyLineText(webViewActivity);
        zipText.setGravity(Gravity.CENTER);
        zipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        zipText.setText(R.string.zip);
        zipText.initLine(webViewActivity);
        LinearLayout.LayoutParams zipParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        zipParams.weight = 1.0f;
        buttonRow.addView(zipText, zipParams);
        AppCompatTextView albumText = new AppCompatTextView(webViewActivity, null);
        albumText.setGravity(Gravity.CENTER);
        albumText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        LinearLayout.LayoutParams albumParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextLinearParams(albumText,
                R.string.album, 0, ViewGroup.LayoutParams.MATCH_PARENT);
        // The helper's returned params get the same weight of 1 as the other two, so the album
        // text takes the third equal share.
        albumParams.weight = 1.0f;
        buttonRow.addView(albumText, albumParams);
        AppCompatTextView emptyView = new AppCompatTextView(webViewActivity, null);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        emptyView.setVisibility(View.GONE);
        // No rules are given, so RelativeLayout puts this view at the top of the bottom bar at the
        // row's height. Because it is added later, it covers the button row whenever it is
        // visible. It starts GONE here.
        bottomView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.iconSize);
        FrameLayout extraFrame = new FrameLayout(webViewActivity);
        extraFrame.setVisibility(View.GONE);
        // Full width, and WRAP_CONTENT tall, so it adds height to the bottom bar only when it is
        // made visible.
        RelativeLayout.LayoutParams extraParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This extra frame sits under the button row and starts GONE.
        extraParams.addRule(RelativeLayout.BELOW, buttonViewId);
        bottomView.addView(extraFrame, extraParams);
        WebEmgDialog webEmgDialog = this.dialog;
        // These assignments must all happen before WebEmgDialog$2 runs, since that step
        // dereferences each field without a null check.
        webEmgDialog.mainLayout = myMainRelative;
        webEmgDialog.backButton = backButton;
        webEmgDialog.titleView = titleView;
        webEmgDialog.filterButton = filterButton;
        webEmgDialog.refreshButton = refreshButton;
        webEmgDialog.countView = countView;
        webEmgDialog.checkButton = myButtonCheck;
        webEmgDialog.progressBar = myProgressBar;
        webEmgDialog.recyclerView = myRecyclerView;
        webEmgDialog.scrollBar = myScrollBar;
        webEmgDialog.fadeImage = myFadeImage;
        webEmgDialog.coverView = myCoverView;
        webEmgDialog.firstActionText = downloadText;
        webEmgDialog.secondActionText = zipText;
        webEmgDialog.thirdActionText = albumText;
        webEmgDialog.emptyView = emptyView;
        // The root, cast frame and extra frame are passed here and are not kept in their own
        // fields by this Runnable.
        webEmgDialog.setLayouts(myMainRelative, castFrame, extraFrame);
        Handler handler = webEmgDialog.handler;
        // With no handler the views stay built and stored but are never styled, wired or shown.
        // Posting instead of calling directly lets this run return before WebEmgDialog$2 starts.
        if (handler != null) {
            handler.post(new WebEmgDialog$2(webEmgDialog));
        }
    }
}
