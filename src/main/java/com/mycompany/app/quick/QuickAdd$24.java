/*
 * Recolours the two tab labels when the pager page changes, highlighting the label of the selected
 * page.
 */
package com.mycompany.app.quick;

import androidx.viewpager2.widget.ViewPager2;

import com.mycompany.app.main.MainApp;

class QuickAdd$24 extends ViewPager2.OnPageChangeCallback {
    public final QuickAdd owner;

    public QuickAdd$24(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        if (this.owner.quickTab == null) {
            return;
        }

        // Position 0 highlights quickTab; every other position highlights histTab. The colours
        // repeat the initial ones set in QuickAdd$1, so the two must stay in step.
        if (position == 0) {
            if (MainApp.isDarkMode) {
                this.owner.quickTab.setTextColor(-328966);
                this.owner.histTab.setTextColor(-4079167);
            } else {
                this.owner.quickTab.setTextColor(-14784824);
                this.owner.histTab.setTextColor(-10395295);
            }
        } else if (MainApp.isDarkMode) {
            this.owner.quickTab.setTextColor(-4079167);
            this.owner.histTab.setTextColor(-328966);
        } else {
            this.owner.quickTab.setTextColor(-10395295);
            this.owner.histTab.setTextColor(-14784824);
        }

    }
}
