/*
 * Loads resources, preferences and web settings, seeds the quick-access table on first run, then
 * chooses the activity's current tab and page URL. Saved tabs are read unless clear flags forbid
 * it, and an empty list gets a home tab. The start tab then comes from restoreTab, a newly
 * supplied URL, or a match against pageUrl. Every result is written straight into shared
 * WebViewActivity fields. At the end ReadyNotifyTask is posted to the activity's handler so the
 * ready state is set there.
 */
package com.mycompany.app.web;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import androidx.work.impl.workers.ValuesAndParamsSteps;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.db.book.DbTabState;
import com.mycompany.app.main.BitmapUtil;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;

import java.io.ByteArrayOutputStream;

class InitTabsTask implements Runnable {
    public final WebViewActivity activity;

    public InitTabsTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean keepTab;
        DbBookQuick dbBookQuick;
        ContentValues cv;
        int i;
        String path;
        Bitmap bmp;
        ByteArrayOutputStream output;
        WebTabAdapter.WebTabItem item;
        long id = 0;
        String url;
        boolean isSetUrl;
        boolean found;
        WebTabAdapter.WebTabItem tabItem;
        WebViewActivity activity = this.activity;
        // These init calls come before any of the Pref fields below are read.
        MainApp.initResources(activity.context, activity.getResources());
        MainUtil.initPrefs(activity.context);
        MainUtil.initWebSetting(activity.context);
        MainApp.initConfig(activity.context);
        // The one-time flag is cleared in memory and persisted before inserting, so later runs
        // skip seeding even if an insert fails.
        if (PrefSecret.mInitQuick) {
            PrefSecret.mInitQuick = false;
            PrefSet.setBoolean(9, activity.context, "mInitQuick", false);
            dbBookQuick = DbBookQuick.instance;
            if (activity.context != null) {
                String[] path2 = new String[]{"https://www.google.com/", "https://m.youtube.com/", "https://m.facebook.com/", "https://www.instagram.com/", "https://x.com/"};
                String[] NAME = new String[]{"Google", "YouTube", "Facebook", "Instagram", "X"};
                int[] ICON = new int[]{R.drawable.baseline_search_google, R.drawable.baseline_search_youtube, R.drawable.ic_facebook, R.drawable.ic_instagram, R.drawable.ic_twitter};
                // There are five default entries. Each is inserted only when its path is absent,
                // so a rerun adds no duplicate rows, and the loop index becomes _order, 0 to 4.
                for (int i2 = 0; i2 < 5; i2++) {
                    path = path2[i2];
                    if (!DbBookQuick.hasPath(activity.context, path)) {
                        cv = ValuesAndParamsSteps.newContentValues("_path", path);
                        cv.put("_title", NAME[i2]);
                        cv.put("_order", i2);
                        cv.put("_secret", 0);
                        bmp = BitmapUtil.decodeRes(activity.context.getResources(), ICON[i2]);
                        // A valid bitmap is stored as PNG bytes at quality 100 in _icon; otherwise
                        // the row gets DbBookQuick.getIconColor in _rsv4. A compression error is
                        // only logged, and the row is still inserted without an icon.
                        if (MainUtil.isValidBitmap(bmp)) {
                            try {
                                output = new ByteArrayOutputStream();
                                bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
                                cv.put("_icon", output.toByteArray());
                                output.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            cv.put("_rsv4", DbBookQuick.getIconColor());
                        }
                        DbUtil.insert(DbBookQuick.getInstance(activity.context).getWritableDatabase(), "DbBookQuick_table", cv);
                    }
                }
            }
        }
        // A news topic of 9 is reset to topic 0 with an empty query and saved at once.
        if (PrefZtwo.newsTopic == 9) {
            PrefZtwo.newsTopic = 0;
            PrefZtwo.newsQuery = "";
            PrefZtwo.save(activity.context);
        }
        // The hasNewUrl and keepTab flags are copied into locals and cleared, so each request is
        // handled by this run only.
        isSetUrl = activity.hasNewUrl;
        keepTab = activity.keepTab;
        activity.hasNewUrl = false;
        activity.keepTab = false;
        try {
            // Saved tabs load only when clearFlags is not 126 and the mode's bit is clear: 64 in
            // secret mode, 32 otherwise. Example: clearFlags 32 skips loading in normal mode, but
            // in secret mode 32 & 64 is 0, so the tabs still load.
            if (PrefWeb.clearFlags != 126) {
                if (PrefSync.secretMode) {
                    if ((PrefWeb.clearFlags & 64) != 64) {
                        activity.tabList = DbBookTab.getTabList(activity.context, PrefSync.secretMode);
                    }
                } else if ((PrefWeb.clearFlags & 32) != 32) {
                    activity.tabList = DbBookTab.getTabList(activity.context, PrefSync.secretMode);
                }
            }
            // With no saved tabs, a home-page tab is added at position 0 and made current, giving
            // the branches below a tab to work with.
            if (activity.tabList == null || activity.tabList.isEmpty()) {
                activity.tabIndex = activity.addTab(0, WebViewActivity.getHomeUrl(), null, false, false);
            }
            // Restore mode reuses the current tab's id, URL and desktop flag. If there is no tab
            // item, id stays 0 and url stays null.
            if (activity.restoreTab) {
                tabItem = activity.getTabItem(activity.tabIndex);
                if (tabItem != null) {
                    id = tabItem.id;
                    url = tabItem.url;
                    activity.desktopMode = tabItem.desktop;
                } else {
                    url = null;
                }
                // This applies only when no start page is set. A saved URL is reused together with
                // its stored tab state; an empty one falls back to the shortcut page, which is
                // also written back into the tab.
                if (TextUtils.isEmpty(PrefWeb.mStartPage)) {
                    if (!TextUtils.isEmpty(url)) {
                        activity.pageUrl = url;
                        activity.isQuickPage = "file:///android_asset/shortcut.html".equals(url);
                        activity.tabState = DbTabState.getState(activity.context, id);
                    } else {
                        activity.pageUrl = "file:///android_asset/shortcut.html";
                        activity.isQuickPage = true;
                        if (tabItem != null) {
                            tabItem.url = "file:///android_asset/shortcut.html";
                        }
                    }
                    // noQuickPage clears the quick-page flag even when the URL is the shortcut
                    // page.
                    if (activity.noQuickPage) {
                        activity.isQuickPage = false;
                    }
                }
            } else if (isSetUrl) {
                if (!TextUtils.isEmpty(activity.pageUrl)) {
                    activity.tabIndex = activity.addTab(activity.getNextIndex(false), activity.pageUrl, null, false, false);
                    tabItem = activity.getTabItem(activity.tabIndex);
                    if (tabItem != null) {
                        tabItem.isNew = true;
                    }
                }
            } else if (!keepTab) {
                // select the tab that already shows the url, else open a new one
                i = 0;
                found = false;
                // Urls are compared with MainUtil.isSameUrl and null entries are skipped. The
                // first match supplies the tab index, desktop flag and saved state.
                int size = activity.tabList.size();
                while (i < size) {
                    item = (WebTabAdapter.WebTabItem) activity.tabList.get(i);
                    if (item == null || !MainUtil.isSameUrl(activity.pageUrl, item.url)) {
                        i++;
                    } else {
                        activity.tabIndex = item.index;
                        activity.desktopMode = item.desktop;
                        activity.tabState = DbTabState.getState(activity.context, item.id);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    activity.tabIndex = activity.addTab(activity.getNextIndex(false), activity.pageUrl, null, false, false);
                }
            }
            // applyTabs runs after every branch with whatever tabIndex was chosen. desktopAll then
            // forces desktop mode over any per-tab flag.
            activity.applyTabs();
            if (PrefWeb.desktopAll) {
                activity.desktopMode = true;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (!activity.noQuickPage) {
            // isSetUrl is reused here to hold whether pageUrl is the shortcut page. quickChanged
            // is raised only when isQuickPage actually flips.
            isSetUrl = "file:///android_asset/shortcut.html".equals(activity.pageUrl);
            if (activity.isQuickPage != isSetUrl) {
                activity.isQuickPage = isSetUrl;
                activity.quickChanged = true;
            }
        }
        Handler handler = activity.handler;
        // Without a handler, ReadyNotifyTask is never posted and tabsReady stays unset.
        if (handler != null) {
            handler.post(new ReadyNotifyTask(this));
        }
    }
}
