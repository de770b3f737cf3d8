/*
 * Runnable that builds the tab guide overlay in code and attaches it to the dialog's main layout.
 * The overlay is a MyFadeFrame holding a rounded panel with two white lines of text. A touch
 * anywhere on the overlay (DialogTabMain$26) or a click on the panel (DialogTabMain$27) clears
 * mGuideTab and hides the frame. When the fade ends, DialogTabMain$25 removes the frame from the
 * layout.
 */
package com.mycompany.app.dialog;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.web.WebViewActivity;

class DialogTabMain$24 implements Runnable {
    public final DialogTabMain dialog;

    public DialogTabMain$24(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final void run() {
        // Shows the tab guide overlay once until it is dismissed
        if (PrefAlbum.mGuideTab && this.dialog.mGuideFrame == null && !this.dialog.isClosed() && this.dialog.mMainLayout != null && this.dialog.mActivity != null) {
            WebViewActivity webViewActivity = this.dialog.mActivity;
            MyFadeFrame myFadeFrame = new MyFadeFrame(webViewActivity);
            int i = MainApp.PADDING_FRAME;
            myFadeFrame.setPadding(i, i, i, i);
            FrameLayout frameLayout = new FrameLayout(webViewActivity);
            frameLayout.setBackgroundResource(R.drawable.round_guide_8);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; gravity 8388691 is Gravity.BOTTOM
            // combined with Gravity.START, so the panel spans the full width at the bottom.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
            layoutParams.gravity = 8388691;
            myFadeFrame.addView(frameLayout, layoutParams);
            LinearLayout linearLayout = new LinearLayout(webViewActivity);
            i = MainApp.smallPadding;
            linearLayout.setPadding(i, i, i, i);
            // Orientation 1 is LinearLayout.VERTICAL, so the two texts stack; gravity 1 is
            // Gravity.CENTER_HORIZONTAL, so the column is centered in the panel.
            linearLayout.setOrientation(1);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
            layoutParams2.gravity = 1;
            frameLayout.addView(linearLayout, layoutParams2);
            AppCompatTextView appCompatTextView = new AppCompatTextView(webViewActivity, null);
            appCompatTextView.setLineSpacing((float) MainApp.PADDING_ITEM, 1.0f);
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is 16dp; color -1 is opaque
            // white.
            appCompatTextView.setTextSize(1, 16.0f);
            appCompatTextView.setTextColor(-1);
            linearLayout.addView(appCompatTextView, -2, -2);
            AppCompatTextView appCompatTextView2 = new AppCompatTextView(webViewActivity, null);
            appCompatTextView2.setLineSpacing((float) MainApp.PADDING_ITEM, 1.0f);
            appCompatTextView2.setTextSize(1, 16.0f);
            appCompatTextView2.setTextColor(-1);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams3.topMargin = MainApp.smallPadding;
            linearLayout.addView(appCompatTextView2, layoutParams3);
            // mGuideFrame is set before the listeners are attached, because all three of them act
            // on this field.
            this.dialog.mGuideFrame = myFadeFrame;
            appCompatTextView.setText(R.string.tab_guide_1);
            appCompatTextView2.setText(R.string.tab_guide_2);
            this.dialog.mGuideFrame.setListener(new DialogTabMain$25(this.dialog));
            this.dialog.mGuideFrame.setOnTouchListener(new DialogTabMain$26(this.dialog));
            frameLayout.setOnClickListener(new DialogTabMain$27(this.dialog));
            // If addView throws, mGuideFrame stays set, so the null check above keeps a later run
            // from building a second overlay.
            try {
                this.dialog.mMainLayout.addView(this.dialog.mGuideFrame, -1, -1);
            } catch (Exception e) {
            }
        }
    }
}
