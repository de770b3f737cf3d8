/*
 * Builds the view tree of the dialog's bottom menu and hands off to the handler. The saved list
 * type picks one of two heights. Inside a frame it creates a pager, an optional scroll bar, a
 * title bar with two mode buttons, count text, a check button and a more button, plus a thin
 * TabLayout. Each stored view is written into a field of the owning DialogTabMini. Only after that
 * is DialogTabMini$2 posted, because that step reads those fields to colour the views and attach
 * listeners.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonRelative;
import com.mycompany.app.view.MyDialogMenu;
import com.mycompany.app.view.MyScrollBar;

class DialogTabMini$1 implements Runnable {
    public final DialogTabMini tabMini;

    public DialogTabMini$1(DialogTabMini tabMini) {
        this.tabMini = tabMini;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.tabMini;
        Context context = tabMini.context;
        // With no context nothing is built and DialogTabMini$2 is never posted, so every view
        // field keeps its earlier value.
        if (context != null) {
            int menuHeight;
            float pagerHeight;
            // type 0 uses the compact size
            if (PrefZone.mTabListType == 0) {
                // In both branches the menu is 56 dp taller than the pager (222 - 166 and 320 -
                // 264), which leaves room above the pager inside the same frame.
                menuHeight = (int) MainUtil.dpToPx(context, 222.0F);
                pagerHeight = MainUtil.dpToPx(context, 166.0F);
            } else {
                menuHeight = (int) MainUtil.dpToPx(context, 320.0F);
                pagerHeight = MainUtil.dpToPx(context, 264.0F);
            }

            // The cast drops any fractional pixel from the converted height.
            int pagerSize = (int) pagerHeight;
            MyDialogMenu menuView = new MyDialogMenu(context);
            ViewGroup frameView = new FrameLayout(context);
            // The frame takes the full menu height, and its children are layered by margins and
            // gravity instead of being stacked by a linear layout.
            menuView.addView(frameView, ViewGroup.LayoutParams.MATCH_PARENT, menuHeight);
            ViewPager2 viewPager = new ViewPager2(context);
            // The two mode pages swipe sideways.
            viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pagerSize);
            // The top margin puts the pager below the title bar, which is added later to the same
            // frame with height barHeight.
            pagerParams.topMargin = MainApp.barHeight;
            frameView.addView(viewPager, pagerParams);
            MyScrollBar scrollBar;
            // Only the larger list type gets a scroll bar. For type 0 the field is set to null, so
            // later readers must null-check it, as DialogTabMini$2 does.
            if (PrefZone.mTabListType != 0) {
                scrollBar = new MyScrollBar(context);
                // The top padding equals the pager's top margin, so the bar starts level with the
                // pager.
                scrollBar.setPadTop(MainApp.barHeight);
                // Invisible, not gone, so it still takes its place at the end edge.
                scrollBar.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(MainApp.iconSize, ViewGroup.LayoutParams.MATCH_PARENT);
                // The bar follows the end side in right-to-left layouts.
                barParams.gravity = Gravity.END;
                frameView.addView(scrollBar, barParams);
            } else {
                scrollBar = null;
            }

            // This is added after the pager and scroll bar, so the FrameLayout draws it over them
            // across the top barHeight pixels.
            ViewGroup titleView = new FrameLayout(context);
            frameView.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
            LinearLayout modeLayout = new LinearLayout(context);
            // With baseline alignment off, the two weighted buttons are sized by weight alone.
            modeLayout.setBaselineAligned(false);
            modeLayout.setOrientation(LinearLayout.HORIZONTAL);
            FrameLayout.LayoutParams modeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.iconSize);
            modeParams.topMargin = MainApp.iconTop;
            modeParams.setMarginStart(MainApp.sideMargin);
            modeParams.setMarginEnd(MainApp.sideMargin);
            titleView.addView(modeLayout, modeParams);
            MyButtonRelative normalButton = new MyButtonRelative(context);
            // Width 0 with weight 1 on both mode buttons splits the row evenly between the normal
            // and secret buttons.
            LinearLayout.LayoutParams normalParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            normalParams.weight = 1.0F;
            modeLayout.addView(normalButton, normalParams);
            ImageView normalIcon = new ImageView(context);
            // One padding value is reused for both mode icons and the more button, so each image
            // is drawn smaller inside its icon-sized box.
            int iconPad = (int) MainUtil.dpToPx(context, 14.0F);
            normalIcon.setPadding(iconPad, iconPad, iconPad, iconPad);
            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
            normalIcon.setScaleType(scaleType);
            normalButton.addView(normalIcon, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            MyButtonRelative secretButton = new MyButtonRelative(context);
            LinearLayout.LayoutParams secretParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            secretParams.weight = 1.0F;
            modeLayout.addView(secretButton, secretParams);
            ImageView secretIcon = new ImageView(context);
            secretIcon.setPadding(iconPad, iconPad, iconPad, iconPad);
            secretIcon.setScaleType(scaleType);
            secretButton.addView(secretIcon, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView startButton = new MyButtonImage(context);
            startButton.setScaleType(scaleType);
            ViewGroup.MarginLayoutParams startParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.barHeight);
            startParams.setMarginStart(MainApp.gapSize);
            titleView.addView(startButton, startParams);
            AppCompatTextView countText = new AppCompatTextView(context, null);
            int textPad = MainApp.gapSize;
            countText.setPadding(textPad, 0, textPad, 0);
            countText.setGravity(Gravity.CENTER_VERTICAL);
            // The text direction is forced left-to-right, so the count reads the same under a
            // right-to-left layout.
            countText.setTextDirection(View.TEXT_DIRECTION_LTR);
            countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
            // The count text and check button start gone and share the end edge with the more
            // button.
            countText.setVisibility(View.GONE);
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.iconSize);
            textParams.gravity = Gravity.END;
            textParams.topMargin = MainApp.iconTop;
            // Only the count text has an end margin, so it sits inward of the check and more
            // buttons, which both hug the end edge with no margin.
            textParams.setMarginEnd(MainApp.endMargin);
            titleView.addView(countText, textParams);
            MyButtonCheck checkButton = new MyButtonCheck(context);
            checkButton.setVisibility(View.GONE);
            int checkSize = MainApp.iconSize;
            FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(checkSize, checkSize);
            checkParams.gravity = Gravity.END;
            checkParams.topMargin = MainApp.iconTop;
            titleView.addView(checkButton, checkParams);
            MyButtonImage moreButton = new MyButtonImage(context);
            moreButton.setPadding(iconPad, iconPad, iconPad, iconPad);
            moreButton.setScaleType(scaleType);
            int moreSize = MainApp.iconSize;
            FrameLayout.LayoutParams moreParams = new FrameLayout.LayoutParams(moreSize, moreSize);
            moreParams.gravity = Gravity.END;
            moreParams.topMargin = MainApp.iconTop;
            titleView.addView(moreButton, moreParams);
            TabLayout tabLayout = new TabLayout(context);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // The strip is 2 dp tall, placed 54 dp from the top and inset 20 dp on each side.
            int tabHeight = (int) MainUtil.dpToPx(context, 2.0F);
            int tabMargin = (int) MainUtil.dpToPx(context, 20.0F);
            FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
            tabParams.topMargin = (int) MainUtil.dpToPx(context, 54.0F);
            tabParams.setMarginStart(tabMargin);
            tabParams.setMarginEnd(tabMargin);
            frameView.addView(tabLayout, tabParams);
            // The views are published to the dialog only after the whole tree exists, so later
            // steps never see a half-built menu.
            tabMini.menuView = menuView;
            tabMini.moreButton = moreButton;
            tabMini.countText = countText;
            tabMini.checkButton = checkButton;
            tabMini.modeLayout = modeLayout;
            tabMini.normalButton = normalButton;
            tabMini.normalIcon = normalIcon;
            tabMini.secretButton = secretButton;
            tabMini.secretIcon = secretIcon;
            tabMini.tabLayout = tabLayout;
            tabMini.viewPager = viewPager;
            tabMini.scrollBar = scrollBar;
            Handler handler = tabMini.handler;
            // Posting instead of calling directly lets styling run in a later handler turn. With
            // no handler the views exist but are never coloured or given listeners.
            if (handler != null) {
                handler.post(new DialogTabMini$2(tabMini));
            }
        }
    }
}
