/*
 * Finishes building the font screen once the lists are prepared. It colours the two lists and the
 * tab indicator for the current theme, and wires the ViewPager2 to its tabs and page callback. It
 * gives the system and user lists their own SettingFontAdapter, layout manager and scroll
 * listener, then restarts the three loading tasks. The activity is reached through parent.parent,
 * and nothing happens if mContentView is null. Which list the tasks should select is derived from
 * the saved user-font setting and the saved path.
 */
package com.mycompany.app.setting;

import android.os.Build;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.view.MyManagerLinear;

class SettingFont$11$1$1 implements Runnable {
    public final SettingFont$11$1 parent;

    public SettingFont$11$1$1(SettingFont$11$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        SettingFont activity = this.parent.parent.activity;
        if (activity.mContentView != null) {
            // The system list has its own pair of colours when mAltColor is set; the user list
            // below always uses the plain dark or light value.
            if (activity.mAltColor) {
                activity.mSystemList.setBackgroundColor(MainApp.isDarkMode ? -16777216 : -460552);
            } else {
                activity.mSystemList.setBackgroundColor(MainApp.isDarkMode ? -15263977 : -1);
            }
            if (MainApp.isDarkMode) {
                activity.mTabLayout.setSelectedTabIndicatorColor(-5197648);
                activity.mUserList.setBackgroundColor(-15263977);
            } else {
                activity.mTabLayout.setSelectedTabIndicatorColor(-5854742);
                activity.mUserList.setBackgroundColor(-1);
            }
            // Mode 2 is View.OVER_SCROLL_NEVER, applied only below API level 31.
            if (Build.VERSION.SDK_INT < 31) {
                activity.mViewPager.setOverScrollMode(2);
            }
            // Value 1 is View.LAYOUT_DIRECTION_RTL, so the pager lays its pages out right to left
            // for RTL locales.
            if (MainUtil.isRtl(activity.mContext)) {
                activity.mViewPager.setLayoutDirection(1);
            }
            MainUtil.initPager(activity.mViewPager);
            ViewPager2 pager = activity.mViewPager;
            if (pager != null) {
                activity.mPageCallback = new SettingFont$18(activity);
                pager.setAdapter(activity.new ViewPagerAdapter());
                activity.mViewPager.registerOnPageChangeCallback(activity.mPageCallback);
            }
            // TabLayoutMediator.attach() needs the pager to already have an adapter, which is why
            // the adapter is set just above and not after this line.
            new TabLayoutMediator(activity.mTabLayout, activity.mViewPager, new SettingFont$12()).attach();
            activity.mSystemManager = new MyManagerLinear(1);
            activity.mSystemAdapter = new SettingFontAdapter(activity.mFontType, new SettingFont$13(activity));
            activity.mSystemList.setLayoutManager(activity.mSystemManager);
            activity.mSystemList.setAdapter(activity.mSystemAdapter);
            activity.mSystemList.addOnScrollListener(new SettingFont$14(activity));
            activity.mUserManager = new MyManagerLinear(1);
            activity.mUserAdapter = new SettingFontAdapter(activity.mFontType, new SettingFont$15(activity));
            activity.mUserList.setLayoutManager(activity.mUserManager);
            activity.mUserList.setAdapter(activity.mUserAdapter);
            activity.mUserList.addOnScrollListener(new SettingFont$16(activity));
            activity.mPathView.setOnClickListener(new SettingFont$17(activity));
            activity.mSystemCover.show(true);
            activity.mUserCover.show(true);
            boolean selectSystem;
            boolean selectUser;
            // The setting is read from PrefRead when mIsRead is set, else from PrefZone. With the
            // flag on and a tree URI saved, only the user task is asked to select. With the flag
            // on and any other path, only the system tasks are asked. With the flag off, neither
            // is.
            if (activity.mIsRead ? PrefRead.mUserFont : PrefZone.mUserFont) {
                if (MainUri.isTreeUri(activity.mSavedPath)) {
                    // the saved font is a user font, so open the user page
                    activity.mViewPager.setCurrentItem(1, false);
                    selectSystem = false;
                    selectUser = true;
                } else {
                    selectSystem = true;
                    selectUser = false;
                }
            } else {
                selectSystem = false;
                selectUser = false;
            }
            // Each old task is flagged cancelled and dropped before its replacement starts, so
            // only the newest task of each kind stays referenced.
            MyAsyncTask baseTask = activity.mBaseTask;
            if (baseTask != null) {
                baseTask.cancelled = true;
            }
            activity.mBaseTask = null;
            // BaseTask and AppTask both receive selectSystem, while UserTask below receives
            // selectUser plus a second flag of false.
            activity.mBaseTask = new SettingFont.BaseTask(activity, selectSystem);
            activity.mBaseTask.execute(activity.mContext);
            MyAsyncTask appTask = activity.mAppTask;
            if (appTask != null) {
                appTask.cancelled = true;
            }
            activity.mAppTask = null;
            activity.mAppTask = new SettingFont.AppTask(activity, selectSystem);
            activity.mAppTask.execute(activity.mContext);
            MyAsyncTask userTask = activity.mUserTask;
            if (userTask != null) {
                userTask.cancelled = true;
            }
            activity.mUserTask = null;
            activity.mUserTask = new SettingFont.UserTask(activity, selectUser, false);
            activity.mUserTask.execute(activity.mContext);
        }
    }
}
