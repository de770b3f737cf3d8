/*
 * Builds the image grid dialog's whole view tree in code and hands it to the dialog. A full-screen
 * relative layout holds a frame for the list, anchored above a bottom bar. The frame stacks the
 * recycler, scroll bar, fade logo, cover, header and progress bar, and later children draw over
 * earlier ones. The bottom bar holds a row of three equal buttons, an overlay text of the same
 * height and a hidden extra frame. Once everything is built, the views are stored in the dialog's
 * fields and passed to setLayouts, and the styling and wiring step WebHmgDialog$2 is posted on the
 * dialog's handler.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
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

class WebHmgDialog$1 implements Runnable {

    /**
     * The dialog whose view fields this runnable fills in.
     */
    public final WebHmgDialog dialog;

    public WebHmgDialog$1(WebHmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.dialog.activity;
        // Without an activity nothing is built and WebHmgDialog$2 is never posted, so the dialog's
        // view fields keep their earlier values.
        if (activity != null) {
            MyMainRelative mainLayout = new MyMainRelative(activity);
            // -1 is MATCH_PARENT, so the root fills its parent in both directions; the same value
            // recurs below for full-width or full-height children.
            mainLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            FrameLayout listFrame = new FrameLayout(activity);
            // Placed above the bottom button area
            mainLayout.addView(listFrame, ValuesAndParamsSteps.newAnchoredRelativeParams(-1, -1, 2, R.id.grid_bottom_view));
            MyRecyclerView recyclerView = new MyRecyclerView(activity);
            recyclerView.initScroll(true, true);
            recyclerView.setPadding(MainApp.gridPadding, 0, MainApp.gridPadding, 0);
            recyclerView.setVerticalScrollBarEnabled(false);
            recyclerView.setHorizontalScrollBarEnabled(false);
            FrameLayout.LayoutParams recyclerParams = new FrameLayout.LayoutParams(-1, -1);
            // The top margin equals the header height, so the first grid row starts below the
            // header that is laid over the top of this frame further down.
            recyclerParams.topMargin = MainApp.barHeight;
            listFrame.addView(recyclerView, recyclerParams);
            MyScrollBar scrollBar = new MyScrollBar((Context) activity);
            int barTop = MainApp.barHeight;
            int barEnd = MainApp.smallPadding;
            // topOffset takes the header height, the same value as the list's top margin, and
            // endOffset takes the small padding.
            scrollBar.topOffset = barTop;
            scrollBar.endOffset = barEnd;
            // Hidden at first but, unlike GONE, still measured and laid out; as the list scrolls,
            // WebHmgDialog$10 posts the dialog's scroll runnable on this view.
            scrollBar.setVisibility(View.INVISIBLE);
            // One icon wide and full height, pinned to the end edge of the list frame above the
            // recycler.
            FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(MainApp.iconSize, -1);
            barParams.gravity = GravityCompat.END;
            listFrame.addView(scrollBar, barParams);
            // The gray logo is centered in the list area below the header; it is added after the
            // recycler, so it draws over it.
            MyFadeImage fadeImage = new MyFadeImage(activity);
            fadeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            fadeImage.setImageResource(R.drawable.logo_gray);
            FrameLayout.LayoutParams fadeParams = new FrameLayout.LayoutParams(-1, -1);
            fadeParams.topMargin = MainApp.barHeight;
            listFrame.addView(fadeImage, fadeParams);
            MyCoverView coverView = new MyCoverView(activity);
            // The cover starts GONE, taking no space, and fills the same area below the header
            // when shown.
            coverView.setVisibility(View.GONE);
            FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(-1, -1);
            coverParams.topMargin = MainApp.barHeight;
            listFrame.addView(coverView, coverParams);
            MyHeaderView headerView = new MyHeaderView(activity);
            // The header is added after the list content, so it draws above it, and it spans the
            // top barHeight pixels that the other children leave clear with their top margins.
            listFrame.addView(headerView, -1, MainApp.barHeight);
            MyButtonImage backButton = new MyButtonImage(activity);
            backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(MainApp.iconSize, MainApp.barHeight);
            backParams.setMarginStart(MainApp.smallGap);
            headerView.addView(backButton, backParams);
            AppCompatTextView titleText = new AppCompatTextView(activity, null);
            // Gravity 16 is CENTER_VERTICAL and text-size unit 1 is dip, so the title is 18dp, on
            // one line, centered in the bar height.
            titleText.setGravity(16);
            titleText.setSingleLine(true);
            titleText.setTextSize(1, 18.0F);
            titleText.setText(R.string.image_list);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, MainApp.barHeight);
            // Rule 16 is START_OF: though MATCH_PARENT wide, the title ends where the icon frame
            // begins. The icon frame in turn ends where the cast frame begins, and the cast frame
            // is pinned to the parent's end by rule 21, ALIGN_PARENT_END.
            titleParams.addRule(16, R.id.grid_icon_frame);
            titleParams.setMarginStart(MainApp.smallPadding);
            headerView.addView(titleText, titleParams);
            FrameLayout iconFrame = new FrameLayout(activity);
            iconFrame.setId(R.id.grid_icon_frame);
            // -2 is WRAP_CONTENT, so the icon frame is at least two icons wide, from the filter
            // button plus its one-icon end margin, or wider if the count text plus its 52dp margin
            // needs more.
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(-2, MainApp.iconSize);
            iconParams.addRule(16, R.id.grid_cast_icon);
            // iconTop shifts the icon-sized row down inside the header bar.
            iconParams.topMargin = MainApp.iconTop;
            headerView.addView(iconFrame, iconParams);
            MyButtonImage filterButton = new MyButtonImage(activity);
            filterButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int size = MainApp.iconSize;
            FrameLayout.LayoutParams filterParams = new FrameLayout.LayoutParams(size, size);
            filterParams.gravity = GravityCompat.END;
            // With gravity END and an end margin of one icon, the filter button sits just before
            // the refresh button, which takes the end slot.
            filterParams.setMarginEnd(MainApp.iconSize);
            iconFrame.addView(filterButton, filterParams);
            MyButtonImage refreshButton = new MyButtonImage(activity);
            refreshButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            size = MainApp.iconSize;
            FrameLayout.LayoutParams refreshParams = new FrameLayout.LayoutParams(size, size);
            refreshParams.gravity = GravityCompat.END;
            iconFrame.addView(refreshButton, refreshParams);
            AppCompatTextView countText = new AppCompatTextView(activity, null);
            size = MainApp.smallGap;
            countText.setPadding(size, 0, size, 0);
            countText.setGravity(16);
            // Text direction 3 is LTR, so the count reads left to right regardless of locale.
            countText.setTextDirection(3);
            countText.setTextSize(1, 16.0F);
            countText.setVisibility(View.GONE);
            FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(-2, MainApp.iconSize);
            countParams.gravity = GravityCompat.END;
            // 52dp is converted to pixels; the margin keeps the count clear of the buttons at the
            // end.
            countParams.setMarginEnd((int) MainUtil.dpToPx(activity, 52.0F));
            iconFrame.addView(countText, countParams);
            MyButtonCheck checkButton = new MyButtonCheck(activity);
            checkButton.setVisibility(View.GONE);
            size = MainApp.iconSize;
            // The check button shares the end slot with the refresh button; it starts GONE, so
            // only the refresh button shows there.
            FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(size, size);
            checkParams.gravity = GravityCompat.END;
            iconFrame.addView(checkButton, checkParams);
            FrameLayout castFrame = new FrameLayout(activity);
            castFrame.setId(R.id.grid_cast_icon);
            // INVISIBLE rather than GONE keeps the cast frame in the layout, so the icon frame's
            // START_OF rule still has an anchor.
            castFrame.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams castParams = new RelativeLayout.LayoutParams(-2, MainApp.barHeight);
            castParams.addRule(21);
            headerView.addView(castFrame, castParams);
            MyProgressBar progressBar = new MyProgressBar(activity);
            // A 1.5dp bar inside a 2dp-tall view, whose top margin places it right under the
            // header.
            progressBar.setBarHeight((int) MainUtil.dpToPx(activity, 1.5F));
            size = (int) MainUtil.dpToPx(activity, 2.0F);
            FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(-1, size);
            progressParams.topMargin = MainApp.barHeight;
            listFrame.addView(progressBar, progressParams);
            RelativeLayout bottomLayout = new RelativeLayout(activity);
            bottomLayout.setId(R.id.grid_bottom_view);
            RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(-1, -2);
            // Rule 12 is ALIGN_PARENT_BOTTOM. The list frame is anchored to this view's id, which
            // keeps the list above it whatever height the bottom bar wraps to.
            bottomParams.addRule(12);
            mainLayout.addView(bottomLayout, bottomParams);
            LinearLayout buttonLayout = new LinearLayout(activity);
            buttonLayout.setId(R.id.grid_button_view);
            // Orientation 0 is HORIZONTAL; turning off baseline alignment spares measuring the
            // children's text baselines in this row.
            buttonLayout.setBaselineAligned(false);
            buttonLayout.setOrientation(0);
            bottomLayout.addView(buttonLayout, -1, MainApp.iconSize);
            MyLineText albumText = new MyLineText(activity);
            albumText.setGravity(17);
            albumText.setTextSize(1, 16.0F);
            albumText.setText(R.string.download);
            albumText.initLine(activity);
            // Width 0 with weight 1 on each of the three buttons splits the row evenly: on a
            // 1080px-wide row each gets 360px. Gravity 17 is CENTER.
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, -1);
            buttonParams.weight = 1.0F;
            buttonLayout.addView(albumText, buttonParams);
            MyLineText zipText = new MyLineText(activity);
            zipText.setGravity(17);
            zipText.setTextSize(1, 16.0F);
            zipText.setText(R.string.zip);
            zipText.initLine(activity);
            buttonParams = new LinearLayout.LayoutParams(0, -1);
            buttonParams.weight = 1.0F;
            buttonLayout.addView(zipText, buttonParams);
            AppCompatTextView listText = new AppCompatTextView(activity, null);
            listText.setGravity(17);
            listText.setTextSize(1, 16.0F);
            buttonParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextLinearParams(listText,
                    R.string.album, 0, -1);
            // The third button gets the same weight of 1, so it receives an equal share of the
            // row.
            buttonParams.weight = 1.0F;
            buttonLayout.addView(listText, buttonParams);
            AppCompatTextView emptyText = new AppCompatTextView(activity, null);
            emptyText.setGravity(17);
            emptyText.setTextSize(1, 16.0F);
            emptyText.setVisibility(View.GONE);
            // With no rules, the overlay text sits at the top of the bottom bar at the row's
            // height, covering the buttons while visible; WebHmgDialog$2 shows it with "0 / 0".
            bottomLayout.addView(emptyText, -1, MainApp.iconSize);
            FrameLayout extraFrame = new FrameLayout(activity);
            extraFrame.setVisibility(View.GONE);
            RelativeLayout.LayoutParams extraParams = new RelativeLayout.LayoutParams(-1, -2);
            // Rule 3 is BELOW: the hidden extra frame sits under the button row and, while GONE,
            // adds nothing to the bar's wrapped height.
            extraParams.addRule(3, R.id.grid_button_view);
            bottomLayout.addView(extraFrame, extraParams);

            // These fields must be set before WebHmgDialog$2 runs, since it uses most of them
            // without null checks.
            this.dialog.mainLayout = mainLayout;
            this.dialog.backButton = backButton;
            this.dialog.titleText = titleText;
            this.dialog.filterButton = filterButton;
            this.dialog.refreshButton = refreshButton;
            this.dialog.countText = countText;
            this.dialog.checkButton = checkButton;
            this.dialog.progressBar = progressBar;
            this.dialog.recycler = recyclerView;
            this.dialog.scrollBar = scrollBar;
            this.dialog.fadeImage = fadeImage;
            this.dialog.coverView = coverView;
            this.dialog.albumText = albumText;
            this.dialog.zipText = zipText;
            this.dialog.listText = listText;
            this.dialog.emptyText = emptyText;
            // The cast and extra frames get no field here; setLayouts receives them together with
            // the root.
            this.dialog.setLayouts(mainLayout, castFrame, extraFrame);
            // Posting queues the styling and wiring for a later pass on the handler's thread; with
            // no handler that step is skipped.
            if (this.dialog.handler != null) {
                this.dialog.handler.post(new WebHmgDialog$2(this.dialog));
            }

        }
    }
}
