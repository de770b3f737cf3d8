/*
 * Second stage of the splash setup, posted by WebViewActivity$40 once the views are stored. It
 * does nothing unless both a splash view and a web body exist. It fills the notice with the notice
 * format string, marking the two inserted strings as clickable ranges. It then attaches the click,
 * fade and size listeners, selects page 0, connects the pager to a ViewPagerAdapter with a
 * page-change callback, and posts WebViewActivity$48 for the next step.
 */
package com.mycompany.app.web;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.mycompany.app.soulbrowser.R;

import java.util.Locale;

class WebViewActivity$41 implements Runnable
{
    public final WebViewActivity activity;

    public WebViewActivity$41(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.mSplashView != null) {
            if (this.activity.webBody == null) {
                return;
            }
            this.activity.mSplashPrev.setMaxAlpha(0.5f);
            this.activity.mSplashNext.setMaxAlpha(0.5f);
            if (this.activity.mSplashNotice != null) {
                final String tosText = this.activity.getString(R.string.notice_tos);
                final String privacyText = this.activity.getString(R.string.notice_privacy);
                // A fixed locale keeps the formatting independent of the device locale.
                final String format = String.format(Locale.US, this.activity.getString(R.string.notice), tosText, privacyText);
                final int length = format.length();
                // Each range starts where its string first occurs, falling back to 0 if it is
                // absent, and its end is clamped to the text length. For example, "Read Terms and
                // Privacy" (length 22) with "Terms" and "Privacy" gives 5..10 and 15..22.
                int tosStart = format.indexOf(tosText);
                if (tosStart < 0) {
                    tosStart = 0;
                }
                int tosEnd;
                if ((tosEnd = tosText.length() + tosStart) > length) {
                    tosEnd = length;
                }
                int privacyStart;
                if ((privacyStart = format.indexOf(privacyText)) < 0) {
                    privacyStart = 0;
                }
                final int end = privacyText.length() + privacyStart;
                int privacyEnd;
                if (end > length) {
                    privacyEnd = length;
                }
                else {
                    privacyEnd = end;
                }
                final WebViewActivity$52 tosSpan = new WebViewActivity$52(this.activity);
                final WebViewActivity$53 privacySpan = new WebViewActivity$53(this.activity);
                final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
                spannableStringBuilder.setSpan(tosSpan, tosStart, tosEnd, 33);
                spannableStringBuilder.setSpan(privacySpan, privacyStart, privacyEnd, 33);
                this.activity.mSplashNotice.setText(spannableStringBuilder);
                this.activity.mSplashNotice.setLinksClickable(true);
                // LinkMovementMethod passes taps on the text to the spans; without it the ranges
                // are colored but do not respond.
                this.activity.mSplashNotice.setMovementMethod(LinkMovementMethod.getInstance());
            }
            this.activity.mSplashApply.setOnClickListener(new WebViewActivity$42(this.activity));
            this.activity.mSplashView.setOnClickListener(new WebViewActivity$43());
            this.activity.mSplashView.setListener(new WebViewActivity$44(this.activity));
            this.activity.mSplashView.setSizeListener(new WebViewActivity$45(this.activity));
            // The first splash page is selected before the adapter is attached below.
            this.activity.setSplashPage(0);
            // Below API 31 overscroll is turned off. Newer versions keep the
            // default.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                this.activity.mSplashPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            // For right-to-left activities the pager is laid out right to left.
            if (this.activity.mIsRtl) {
                this.activity.mSplashPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
            if (this.activity.mSplashPager != null) {
                // The callback is kept on the activity; the same instance is registered on the
                // pager below.
                this.activity.mSplashCallback = new WebViewActivity$51(this.activity);
                this.activity.mSplashPager.setAdapter(this.activity.new ViewPagerAdapter());
                this.activity.mSplashPager.registerOnPageChangeCallback(this.activity.mSplashCallback);
            }
            this.activity.mSplashPrev.setOnClickListener(new WebViewActivity$46(this.activity));
            this.activity.mSplashNext.setOnClickListener(new WebViewActivity$47(this.activity));
            // The next step runs on a later handler pass, after this wiring is complete.
            if (this.activity.mainHandler != null) {
                this.activity.mainHandler.post(new WebViewActivity$48(this.activity));
            }
        }
    }
}
