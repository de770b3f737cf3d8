/*
 * Shows, hides or removes the translation logo, then posts WebViewActivity$405 to push state to
 * the translation control. The logo is wanted only on a translated page whose mTransStatus is 3
 * while mTransShown is set. It is created in mainView on first need, anchored to the bottom bar,
 * with a drawable chosen by dark mode and a gravity chosen by PrefZone.mTransLogoPos.
 * mPrevTransLogo keeps the last decision, so that a logo that was showing can be hidden or
 * removed.
 */
package com.mycompany.app.web;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$404 implements Runnable
{
    public final WebViewActivity this$0;

    public WebViewActivity$404(WebViewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        // This is the previous run's decision, read before mPrevTransLogo is overwritten at the
        // end.
        final boolean prevLogo = this.this$0.mPrevTransLogo;
        boolean showLogo;
        if (this.this$0.isTransPage() && this.this$0.mTransStatus == 3) {
            showLogo = this.this$0.mTransShown;
        }
        else {
            showLogo = false;
        }
        if (showLogo) {
            // The logo view is built once and reused until WebViewActivity$410 removes it and
            // clears the field.
            if (this.this$0.mTransLogo == null && this.this$0.mainView != null) {
                // Fixed logo box of 130 by 24 dp, rounded to whole pixels.
                final int logoWidth = Math.round(MainUtil.dpToPx(this.this$0.context, 130.0f));
                final int logoHeight = Math.round(MainUtil.dpToPx(this.this$0.context, 24.0f));
                // One value serves as both anchor gravity and layout gravity; a position of 3
                // keeps 51, and any other position gives 53.
                int gravity = 51;
                if (PrefZone.mTransLogoPos != 3) {
                    gravity = 53;
                }
                final WebViewActivity this$0 = this.this$0;
                final CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(logoWidth, logoHeight);
                // Anchor the logo to the bottom bar
                layoutParams.setAnchorId(R.id.web_bot_view);
                layoutParams.anchorGravity = gravity;
                layoutParams.gravity = gravity;
                // Creation errors are ignored, and showTransLogo(true) still runs afterwards.
                try {
                    this$0.mTransLogo = new View(this$0);
                    if (MainApp.isDarkMode) {
                        this$0.mTransLogo.setBackgroundResource(R.drawable.trans_logo_short_back_white);
                    }
                    else {
                        this$0.mTransLogo.setBackgroundResource(R.drawable.trans_logo_short_back_color);
                    }
                    this$0.mainView.addView(this$0.mTransLogo, layoutParams);
                }
                catch (Exception ex) {}
            }
            this.this$0.showTransLogo(true);
        }
        else if (prevLogo) {
            if (this.this$0.mTransLogo != null && this.this$0.mainView != null) {
                final int type = PrefAlbum.mTransType;
                // Types 1 and 2 only hide the logo and keep it; any other type removes it on a
                // later mainView pass.
                if (type == 1 || type == 2) {
                    this.this$0.showTransLogo(false);
                }
                else {
                    this.this$0.mainView.post(new WebViewActivity$410(this.this$0));
                }
            }
        }
        else {
            // The logo is neither wanted nor was it showing, so showTransLogo(false) is called
            // even when no logo was ever created.
            this.this$0.showTransLogo(false);
        }
        this.this$0.mPrevTransLogo = showLogo;
        if (this.this$0.mainView != null) {
            this.this$0.mainView.post(new WebViewActivity$405(this.this$0));
        }
    }
}
