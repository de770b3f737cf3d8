/*
 * Last stage of the posted setup chain. It colours both lists for the theme, sets up the
 * ViewPager2 and links it to the TabLayout. It then gives each RecyclerView its own adapter,
 * selection listener and divider scroll listener, styles the optional retry buttons and starts
 * both loads. The quick list load goes through loadQuickList, and the history load runs in a fresh
 * HistTask; both loading indicators are shown first.
 */
package com.mycompany.app.quick;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.google.android.material.tabs.TabLayoutMediator;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.view.MyManagerLinear;

class QuickAdd$16$1$1 implements Runnable {
    public final QuickAdd$16$1 owner;

    public QuickAdd$16$1$1(QuickAdd$16$1 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        QuickAdd quick = this.owner.owner.owner;
        // The chain may run after the screen is gone; a null mainLayout ends it here.
        if (quick.mainLayout != null) {
            if (MainApp.isDarkMode) {
                quick.quickList.setBackgroundColor(-14606047);
                quick.histList.setBackgroundColor(-14606047);
            } else {
                quick.quickList.setBackgroundColor(Color.WHITE);
                quick.histList.setBackgroundColor(Color.WHITE);
            }

            // Overscroll is turned off only below API 31.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                quick.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }

            // Page order follows a right-to-left locale.
            if (MainUtil.isRtl(quick.context)) {
                quick.viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }

            // initPager runs before the adapter and page callback are attached to the pager.
            MainUtil.initPager(quick.viewPager);
            if (quick.viewPager != null) {
                // The callback is kept in pageCallback as well as registered, so the same object
                // is available to unregister later.
                quick.pageCallback = new QuickAdd$24(quick);
                quick.viewPager.setAdapter(quick.new ViewPagerAdapter());
                quick.viewPager.registerOnPageChangeCallback(quick.pageCallback);
            }

            (new TabLayoutMediator(quick.tabLayout, quick.viewPager, (tab, position) -> {
            }))
                    .attach();
            quick.quickManager = new MyManagerLinear(1);
            // The two adapters differ only in their listener: QuickAdd$18 can open folders, while
            // QuickAdd$20 always fills the form.
            quick.quickAdapter = new QuickAddAdapter(quick.context, new QuickAdd$18(quick));
            quick.quickList.setLayoutManager(quick.quickManager);
            quick.quickList.setAdapter(quick.quickAdapter);
            quick.quickList.addOnScrollListener(new QuickAdd$19(quick));
            quick.histManager = new MyManagerLinear(1);
            quick.histAdapter = new QuickAddAdapter(quick.context, new QuickAdd$20(quick));
            quick.histList.setLayoutManager(quick.histManager);
            quick.histList.setAdapter(quick.histAdapter);
            quick.histList.addOnScrollListener(new QuickAdd$21(quick));
            // Either retry button may be absent; the null checks let the setup continue without
            // it.
            if (quick.quickRetry != null) {
                if (MainApp.isDarkMode) {
                    quick.quickRetry.setTextColor(-328966);
                    quick.quickRetry.setBgColors(Color.BLACK, -14211289);
                } else {
                    quick.quickRetry.setTextColor(Color.BLACK);
                    quick.quickRetry.setBgColors(-460552, 553648128);
                }

                quick.quickRetry.setOnClickListener(new QuickAdd$22(quick));
            }

            if (quick.histRetry != null) {
                if (MainApp.isDarkMode) {
                    quick.histRetry.setTextColor(-328966);
                    quick.histRetry.setBgColors(Color.BLACK, -14211289);
                } else {
                    quick.histRetry.setTextColor(Color.BLACK);
                    quick.histRetry.setBgColors(-460552, 553648128);
                }

                quick.histRetry.setOnClickListener(new QuickAdd$23(quick));
            }

            quick.quickLoad.show(true);
            quick.histLoad.show(true);
            // The secret-mode flag is stored in isSync so later folder navigation in QuickAdd$18
            // reloads with the same value used for this first load.
            quick.isSync = PrefSync.secretMode;
            quick.loadQuickList(null, quick.isSync, false);
            boolean sync = PrefSync.secretMode;
            // Any earlier history task is flagged cancelled before the field is replaced, so only
            // the newest task is referenced.
            if (quick.histTask != null) {
                quick.histTask.cancelled = true;
            }

            quick.histTask = null;
            quick.histTask = new QuickAdd.HistTask(quick, sync, false);
            quick.histTask.execute(quick.context);
        }
    }
}
