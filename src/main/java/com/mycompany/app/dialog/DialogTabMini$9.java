/*
 * Builds the tab sheet's bottom action bar once the bottom dialog's view is created. The bar is a
 * horizontal row holding a weighted "delete all" label and a weighted action label, colored for
 * dark or light mode, stored back on the dialog and pinned to the bottom of the dialog's root
 * layout. When the filter color is 0, two corner views are added just above the bar. Every path
 * that gets past the menu-view check ends by posting DialogTabMini$10 to the dialog's handler,
 * including the early return for a missing root layout or context.
 */
package com.mycompany.app.dialog;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineText;

/**
 * Bound to one dialog; it reads and writes that dialog's fields directly, so the views it builds
 * become the dialog's deleteBar, actionText and deleteText.
 */
class DialogTabMini$9 implements MyDialogBottom.BotViewListener {
    public final DialogTabMini tabMini;

    public DialogTabMini$9(DialogTabMini tabMini) {
        this.tabMini = tabMini;
    }

    @Override
    public final void onViewCreated(View botView) {
        // A null menu view ends the callback at once, without posting the follow-up task.
        if (this.tabMini.menuView == null) {
            return;
        }
        // Without a root layout or context no views can be built, but DialogTabMini$10 is still
        // posted so the follow-up step runs.
        if (this.tabMini.rootLayout == null || this.tabMini.context == null) {
            if (this.tabMini.handler != null) {
                this.tabMini.handler.post(new DialogTabMini$10(this.tabMini));
            }
            return;
        }
        MyLineLinear deleteBar = new MyLineLinear(this.tabMini.context);
        deleteBar.setBaselineAligned(false);
        deleteBar.setOrientation(LinearLayout.HORIZONTAL);
        AppCompatTextView deleteTitle = LayoutSteps.newGravityText(this.tabMini.context, null, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        // Width 0 with weight 1 on this label and on the action label makes the two split the bar
        // evenly.
        LinearLayout.LayoutParams titleParams = LayoutSteps.setTextLinearParams(deleteTitle, R.string.delete_all, 0, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.weight = 1.0f;
        deleteBar.addView(deleteTitle, titleParams);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        MyLineText deleteView = new MyLineText(this.tabMini.context);
        deleteView.initLine(this.tabMini.context);
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        deleteBar.addView(deleteView, layoutParams);
        // Storing the views on the dialog lets updateDeleteBar and the click listeners below reach
        // them.
        this.tabMini.deleteBar = deleteBar;
        this.tabMini.actionText = deleteView;
        this.tabMini.deleteText = deleteTitle;
        // The background color and both selectors are chosen by dark mode; the action label's text
        // color follows the same branch.
        if (MainApp.isDarkMode) {
            deleteBar.setBackgroundColor(ViewCompat.MEASURED_STATE_MASK);
            this.tabMini.actionText.setBackgroundResource(R.drawable.selector_normal_dark);
            this.tabMini.deleteText.setBackgroundResource(R.drawable.selector_normal_dark);
            this.tabMini.actionText.setTextColor(-328966);
        } else {
            deleteBar.setBackgroundColor(-460552);
            this.tabMini.actionText.setBackgroundResource(R.drawable.selector_normal_gray);
            this.tabMini.deleteText.setBackgroundResource(R.drawable.selector_normal_gray);
            this.tabMini.actionText.setTextColor(-14784824);
        }
        this.tabMini.deleteBar.setFilterColor(MainUtil.getFilterColor());
        // Called only after all three views are stored on the dialog and colored.
        this.tabMini.updateDeleteBar();
        this.tabMini.actionText.setOnClickListener(new DialogTabMini$15(this.tabMini));
        // The delete-all label starts disabled, with a muted text color picked by dark mode.
        this.tabMini.deleteText.setEnabled(false);
        this.tabMini.deleteText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        this.tabMini.deleteText.setOnClickListener(new DialogTabMini$16(this.tabMini));
        // If adding the bar to the root layout throws, DialogTabMini$14 is posted instead, and the
        // rest of the method still runs.
        try {
            CoordinatorLayout.LayoutParams barParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
            barParams.gravity = Gravity.BOTTOM;
            this.tabMini.rootLayout.addView(this.tabMini.deleteBar, barParams);
        } catch (Exception e) {
            if (this.tabMini.handler != null) {
                this.tabMini.handler.post(new DialogTabMini$14(this.tabMini));
            }
        }
        // The corners sit exactly one bar height above the bottom edge; with a barHeight of 48 px
        // each gets bottomMargin 48, resting on top of the bar.
        int offset = MainApp.barHeight;
        // Round the bottom corners above the bar when no filter color is set
        if (this.tabMini.rootLayout != null && MainUtil.getFilterColor() == 0) {
            View cornerLeft = new View(this.tabMini.context);
            View cornerRight = new View(this.tabMini.context);
            if (MainApp.isDarkMode) {
                cornerLeft.setBackgroundResource(R.drawable.round_bot_left_b);
                cornerRight.setBackgroundResource(R.drawable.round_bot_right_b);
            } else {
                cornerLeft.setBackgroundResource(R.drawable.round_bot_left_g);
                cornerRight.setBackgroundResource(R.drawable.round_bot_right_g);
            }
            // Each corner is a square of cornerSize pixels, anchored bottom-start or bottom-end.
            CoordinatorLayout.LayoutParams layoutLeft = new CoordinatorLayout.LayoutParams(MainApp.cornerSize, MainApp.cornerSize);
            layoutLeft.gravity = Gravity.BOTTOM | Gravity.START;
            layoutLeft.bottomMargin = offset;
            CoordinatorLayout.LayoutParams layoutRight = new CoordinatorLayout.LayoutParams(MainApp.cornerSize, MainApp.cornerSize);
            layoutRight.gravity = Gravity.BOTTOM | Gravity.END;
            layoutRight.bottomMargin = offset;
            // A failure adding the corners is ignored; the bar is already attached by then.
            try {
                this.tabMini.rootLayout.addView(cornerLeft, layoutLeft);
                this.tabMini.rootLayout.addView(cornerRight, layoutRight);
            } catch (Exception e2) {
            }
        }
        // Posted last, so the follow-up task runs after the bar and any corners are attached.
        if (this.tabMini.handler != null) {
            this.tabMini.handler.post(new DialogTabMini$10(this.tabMini));
        }
    }
}
