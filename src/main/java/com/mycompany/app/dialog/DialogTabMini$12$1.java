/*
 * Last step of the load chain started by DialogTabMini$10, run once both grids exist. It sets up
 * the pager, attaches the adapter, the page callback and the tab mediator, fills both grids,
 * selects the saved page and mode, and may post a notice popup. isLoading is cleared at the end
 * even when tabLayout is null, so the loading flag cannot stay set.
 */
package com.mycompany.app.dialog;

import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;

class DialogTabMini$12$1 implements Runnable {
    public final DialogTabMini$12 runner;

    public DialogTabMini$12$1(DialogTabMini$12 runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.runner.tabMini;
        if (tabMini.tabLayout != null) {
            // Below API 31 the pager's overscroll is turned off.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                tabMini.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }

            DialogTabMini dialog = this.runner.tabMini;
            if (dialog.isRtl) {
                dialog.viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }

            MainUtil.initPager(this.runner.tabMini.viewPager);
            ViewPager2 viewPager = this.runner.tabMini.viewPager;
            if (viewPager != null) {
                DialogTabMini owner = this.runner.tabMini;
                // The callback is stored on the dialog and registered right after the adapter is
                // set. DialogTabMini$18 turns page 1 into secret mode.
                owner.pageCallback = new DialogTabMini$18(owner);
                viewPager.setAdapter(owner.new ViewPagerAdapter());
                this.runner.tabMini.viewPager.registerOnPageChangeCallback(this.runner.tabMini.pageCallback);
            }

            // The mediator keeps the tab strip and pager in step, and DialogTabMini$13 sets up
            // each tab.
            TabLayoutMediator mediator = new TabLayoutMediator(this.runner.tabMini.tabLayout, this.runner.tabMini.viewPager, new DialogTabMini$13());
            mediator.attach();
            this.runner.tabMini.updateTabs();
            DialogTabMini.TabGrid grid = this.runner.tabMini.mFirstGrid;
            if (grid != null) {
                // Both grids are filled only after the adapter and mediator are attached.
                grid.updateList(false);
            }

            grid = this.runner.tabMini.mSecondGrid;
            if (grid != null) {
                grid.updateList(false);
            }

            dialog = this.runner.tabMini;
            if (dialog.mSecondList) {
                dialog.viewPager.setCurrentItem(1, false);
            }

            DialogTabMini current = this.runner.tabMini;
            // This passes true as the second argument, while the page callback passes false.
            current.setSecretMode(current.mSecondList, true);
            if (PrefAlbum.mMoreNoti && PrefAlbum.mMoreNoti) {
                // The notice is posted only when no notice popup exists, no other dialog is shown
                // and the menu view was built.
                if (this.runner.tabMini.notiPopup == null && !this.runner.tabMini.isDialogShown()) {
                    if (this.runner.tabMini.menuView != null) {
                        Handler handler = this.runner.tabMini.handler;
                        if (handler != null) {
                            handler.post(new DialogTabMini$23(this.runner.tabMini));
                        }
                    }
                }
            }
        }

        this.runner.tabMini.isLoading = false;
    }
}
