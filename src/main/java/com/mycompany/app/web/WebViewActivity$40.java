/*
 * Builds the first-run splash screen once and stores its views on the activity, then posts
 * WebViewActivity$41 to wire them up. The root is a fading relative layout: a notice text at the
 * bottom, a start button above it, a horizontal pager filling the rest, and an overlay on the
 * pager's area holding four page dots, a caption and previous/next arrows. A square splash size is
 * taken from the web body, then the stored screen size, then the measured screen size, with a 120
 * dp fallback. The result goes into mSplashSize and mSplashHeight, which set the height of the
 * overlay's spacer.
 */
package com.mycompany.app.web;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.workers.ValuesAndParamsSteps;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonText;
import com.mycompany.app.view.MyFadeRelative;

class WebViewActivity$40 implements Runnable
{
    public final WebViewActivity activity;

    public WebViewActivity$40(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // mSplashView is assigned near the end of this method, so once the splash exists any later
        // run returns here; a missing web body also stops it.
        if (this.activity.mSplashView != null || this.activity.webBody == null) {
            return;
        }
        // These ids let the RelativeLayout rules chain siblings: the start button sits above the
        // notice, the pager and overlay above the button, and the dots, caption and arrows around
        // the blank spacer.
        final int splash_notice_view = R.id.splash_notice_view;
        final int splash_apply_view = R.id.splash_apply_view;
        final int splash_blank_view = R.id.splash_blank_view;
        final MyFadeRelative splashView = new MyFadeRelative(this.activity);
        // White background with black text below, regardless of night mode.
        splashView.setBackgroundColor(Color.WHITE);
        final AppCompatTextView noticeView = new AppCompatTextView(this.activity, null);
        noticeView.setId(splash_notice_view);
        noticeView.setPadding(0, MainApp.padSmall, 0, MainApp.padSmall);
        noticeView.setGravity(Gravity.CENTER_HORIZONTAL);
        noticeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        noticeView.setTextColor(Color.BLACK);
        // Colors the link text in the notice, where WebViewActivity$41 later sets its two
        // clickable ranges.
        noticeView.setLinkTextColor(-13022805);
        final RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The notice is pinned to the bottom edge, and every other row stacks upward from it.
        noticeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        noticeParams.setMarginStart(MainApp.padSmall);
        noticeParams.setMarginEnd(MainApp.padSmall);
        splashView.addView(noticeView, noticeParams);
        final MyButtonText applyButton = new MyButtonText(this.activity);
        applyButton.setId(splash_apply_view);
        final int padding = (int) MainUtil.dpToPx(this.activity, 10.0f);
        applyButton.setPadding(0, padding, 0, padding);
        applyButton.setGravity(Gravity.CENTER);
        applyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        applyButton.setTextColor(Color.BLACK);
        applyButton.setText(R.string.start);
        applyButton.setBackgroundResource(R.drawable.round_splash);
        applyButton.setElevation((int) MainUtil.dpToPx(this.activity, 2.0f));
        applyButton.setRoundRect(true);
        applyButton.setRoundRadius(MainApp.iconSize);
        applyButton.setBgPreColor(-2039584);
        final RelativeLayout.LayoutParams applyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        applyParams.addRule(RelativeLayout.ABOVE, splash_notice_view);
        final int sideMargin = (int) MainUtil.dpToPx(this.activity, 24.0f);
        applyParams.setMarginStart(sideMargin);
        applyParams.setMarginEnd(sideMargin);
        splashView.addView(applyButton, applyParams);
        // The pager fills all the height above the start button.
        final ViewPager2 pager = new ViewPager2(this.activity);
        pager.setPadding(0, MainApp.PADDING_LARGE, 0, MainApp.PADDING_LARGE);
        pager.setOrientation(0);
        final RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pagerParams.addRule(RelativeLayout.ABOVE, splash_apply_view);
        splashView.addView(pager, pagerParams);
        // The overlay has the same size and anchor as the pager and is added after it, so it draws
        // on top of the pager.
        final RelativeLayout relativeLayout = new RelativeLayout(this.activity);
        relativeLayout.setPadding(0, MainApp.PADDING_LARGE, 0, MainApp.PADDING_LARGE);
        splashView.addView(relativeLayout, ValuesAndParamsSteps.newAnchoredRelativeParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.ABOVE, splash_apply_view));
        int width;
        int height;
        if (this.activity.webBody != null) {
            width = this.activity.webBody.getRectWidth();
            height = this.activity.webBody.getRectHeight();
        }
        else {
            width = (height = 0);
        }
        // One small padding per side, taken off each dimension before the smaller side is chosen.
        final int margin = MainApp.padSmall + MainApp.padSmall;
        int size;
        // Fall back to the stored screen size, then the measured one, while the body has no size yet
        if (width <= margin || height <= margin) {
            if (this.activity.screenSize != null) {
                width = this.activity.screenSize.x;
                height = this.activity.screenSize.y;
            }
            if (width <= margin || height <= margin) {
                final android.graphics.Point sizeItem = MainUtil.getScreenSize(this.activity);
                if (sizeItem != null) {
                    width = sizeItem.x;
                    height = sizeItem.y;
                }
            }
        }
        // The splash is square and fits the smaller side. For example, 1080 by 1920 with padSmall
        // 16 gives a margin of 32 and a size of min(1048, 1888) = 1048. If no source gave a usable
        // size, the size falls back to 120 dp.
        if (width > margin && height > margin) {
            size = Math.min(width - margin, height - margin);
        }
        else {
            size = (int) MainUtil.dpToPx(this.activity.context, 120.0f);
        }
        this.activity.mSplashSize = size;
        final WebViewActivity activity = this.activity;
        // The spacer gets 80% of the size, so a size of 1048 gives Math.round(838.4) = 838.
        activity.mSplashHeight = Math.round(activity.mSplashSize * 0.8f);
        // The dot frame fits four 20 dp dots placed 30 dp apart: the last dot starts at 90 dp and
        // ends at exactly 110 dp.
        final int dotFrameWidth = (int) MainUtil.dpToPx(this.activity, 110.0f);
        final int dotSize = (int) MainUtil.dpToPx(this.activity, 20.0f);
        final int dotGap = (int) MainUtil.dpToPx(this.activity, 30.0f);
        final int buttonHeight = (int) MainUtil.dpToPx(this.activity, 80.0f);
        // An invisible spacer, mSplashHeight tall and centered vertically in the overlay, with the
        // dots above it and the caption and arrows below it.
        final View view = new View(this.activity);
        view.setId(splash_blank_view);
        final RelativeLayout.LayoutParams blankParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.activity.mSplashHeight);
        blankParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addView(view, blankParams);
        final FrameLayout frameLayout = new FrameLayout(this.activity);
        final RelativeLayout.LayoutParams dotFrameParams = new RelativeLayout.LayoutParams(dotFrameWidth, dotSize);
        dotFrameParams.addRule(RelativeLayout.ABOVE, splash_blank_view);
        dotFrameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dotFrameParams.bottomMargin = (int) MainUtil.dpToPx(this.activity, 10.0f);
        relativeLayout.addView(frameLayout, dotFrameParams);
        final AppCompatTextView textView = new AppCompatTextView(this.activity, null);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        textView.setTextColor(Color.BLACK);
        final ViewGroup.MarginLayoutParams textParams = ValuesAndParamsSteps.newAnchoredRelativeParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight, RelativeLayout.BELOW, splash_blank_view);
        // The side margins equal the arrow width, which keeps the caption clear of the
        // iconSize-wide previous and next buttons.
        textParams.setMarginStart(MainApp.iconSize);
        textParams.setMarginEnd(MainApp.iconSize);
        relativeLayout.addView(textView, textParams);
        final MyButtonImage prevButton = new MyButtonImage(this.activity);
        prevButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        prevButton.setImageResource(R.drawable.outline_keyboard_arrow_left_black_24);
        prevButton.setBgPreColor(-2039584);
        // The previous arrow starts hidden, while the next arrow stays visible.
        prevButton.setVisibility(View.GONE);
        final RelativeLayout.LayoutParams prevParams = new RelativeLayout.LayoutParams(MainApp.iconSize, buttonHeight);
        prevParams.addRule(RelativeLayout.BELOW, splash_blank_view);
        relativeLayout.addView(prevButton, prevParams);
        final MyButtonImage nextButton = new MyButtonImage(this.activity);
        nextButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        nextButton.setImageResource(R.drawable.outline_keyboard_arrow_right_black_24);
        nextButton.setBgPreColor(-2039584);
        final RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(MainApp.iconSize, buttonHeight);
        nextParams.addRule(RelativeLayout.BELOW, splash_blank_view);
        // Only the next arrow is aligned to the end edge; the previous arrow keeps the default
        // start edge.
        nextParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        relativeLayout.addView(nextButton, nextParams);
        final View dot1 = new View(this.activity);
        dot1.setBackgroundResource(R.drawable.seek_thumb_nor_b);
        // FrameLayout places children at its start corner, so each dot's position comes only from
        // its start margin: 0, dotGap, twice dotGap and three times dotGap.
        frameLayout.addView(dot1, dotSize, dotSize);
        final View dot2 = new View(this.activity);
        dot2.setBackgroundResource(R.drawable.seek_thumb_nor_b);
        final FrameLayout.LayoutParams dot2Params = new FrameLayout.LayoutParams(dotSize, dotSize);
        dot2Params.setMarginStart(dotGap);
        frameLayout.addView(dot2, dot2Params);
        final View dot3 = new View(this.activity);
        dot3.setBackgroundResource(R.drawable.seek_thumb_nor_b);
        final FrameLayout.LayoutParams dot3Params = new FrameLayout.LayoutParams(dotSize, dotSize);
        dot3Params.setMarginStart(dotGap * 2);
        frameLayout.addView(dot3, dot3Params);
        final View dot4 = new View(this.activity);
        dot4.setBackgroundResource(R.drawable.seek_thumb_nor_b);
        final FrameLayout.LayoutParams dot4Params = new FrameLayout.LayoutParams(dotSize, dotSize);
        dot4Params.setMarginStart(dotGap * 3);
        frameLayout.addView(dot4, dot4Params);
        // The views are published only after all of them are built. WebViewActivity$41 reads these
        // fields, and the mSplashView assignment makes the guard at the top stop later runs.
        this.activity.mSplashView = splashView;
        this.activity.mSplashNotice = noticeView;
        this.activity.mSplashApply = applyButton;
        this.activity.mSplashPager = pager;
        this.activity.mSplashPrev = prevButton;
        this.activity.mSplashNext = nextButton;
        this.activity.mSplashText = textView;
        this.activity.mSplashDotFrame = frameLayout;
        this.activity.mSplashDot1 = dot1;
        this.activity.mSplashDot2 = dot2;
        this.activity.mSplashDot3 = dot3;
        this.activity.mSplashDot4 = dot4;
        // WebViewActivity$41 sets the listeners and the notice text on a later handler pass;
        // without a handler the splash is never wired.
        if (this.activity.mainHandler != null) {
            this.activity.mainHandler.post(new WebViewActivity$41(this.activity));
        }
    }
}
