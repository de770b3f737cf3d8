/*
 * Startup work: it initialises app resources and settings, seeds default quick-access entries
 * once, loads or creates the tab list, and picks the current tab and URL. The one-shot flags
 * reloadTab, fromIntent and skipUrlTab are copied and cleared first. One of three paths then runs:
 * restore the last tab, add a tab for an intent URL, or find or add a tab for currentUrl.
 * Exceptions during tab loading are swallowed, so the shortcut check and the posting of view setup
 * still happen.
 */
package com.mycompany.app.web;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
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
import java.util.List;

class WebViewActivity$2 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$2(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainApp.initResources(this.activity.context, this.activity.getResources());
        MainUtil.initDisplay(this.activity.context);
        MainUtil.initWebSetting(this.activity.context);
        MainApp.initConfig(this.activity.context);
        // Seed the quick access list with default sites on first run
        if (PrefSecret.mInitQuick) {
            // The flag is cleared and saved before seeding, so a failure during the inserts does
            // not repeat seeding on the next start.
            PrefSecret.mInitQuick = false;
            PrefSet.setBoolean(9, this.activity.context, "mInitQuick", false);
            Context context = this.activity.context;
            if (context != null) {
                // The three arrays are parallel, with index i giving url, title and icon. The loop
                // bound 5 must match their length.
                String[] urlArray = new String[]{"https://www.google.com/", "https://m.youtube.com/", "https://m.facebook.com/", "https://www.instagram.com/", "https://x.com/"};
                String[] titleArray = new String[]{"Google", "YouTube", "Facebook", "Instagram", "X"};
                int[] iconArray = new int[]{R.drawable.baseline_search_google, R.drawable.baseline_search_youtube, R.drawable.ic_facebook, R.drawable.ic_instagram, R.drawable.ic_twitter};
                for (int i = 0; i < 5; i++) {
                    String url = urlArray[i];
                    // A URL that is already stored is skipped, so a partly seeded list gets no
                    // duplicates.
                    if (!DbBookQuick.hasPath(context, url)) {
                        ContentValues cv = ValuesAndParamsSteps.newContentValues("_path", url);
                        cv.put("_title", titleArray[i]);
                        // _order is the array index, so the defaults keep their listed order 0 to
                        // 4.
                        cv.put("_order", Integer.valueOf(i));
                        cv.put("_secret", Integer.valueOf(0));
                        Bitmap bitmap = BitmapUtil.decodeResource(context.getResources(), iconArray[i]);
                        // A valid bitmap is stored as PNG bytes in _icon; otherwise a colour from
                        // getIconColor goes in _rsv4. If compression throws, the row is still
                        // inserted without an icon.
                        if (MainUtil.isValidBitmap(bitmap)) {
                            try {
                                ByteArrayOutputStream os = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                                cv.put("_icon", os.toByteArray());
                                os.close();
                            } catch (Exception e) {
                            }
                        } else {
                            cv.put("_rsv4", Integer.valueOf(DbBookQuick.getIconColor()));
                        }
                        DbUtil.insert(DbBookQuick.getInstance(context).getWritableDatabase(), "DbBookQuick_table", cv);
                    }
                }
            }
        }
        // A saved search topic (9) is reset at start to topic 0 with an empty query, so search
        // news does not carry over between launches.
        if (PrefZtwo.newsTopic == 9) {
            PrefZtwo.newsTopic = 0;
            PrefZtwo.newsQuery = "";
            PrefZtwo.save(this.activity.context);
        }
        // The one-shot flags are read and then cleared, so they affect only this run.
        boolean reload = this.activity.reloadTab;
        boolean intent = this.activity.fromIntent;
        boolean skipUrl = this.activity.skipUrlTab;
        this.activity.reloadTab = false;
        this.activity.fromIntent = false;
        this.activity.skipUrlTab = false;
        try {
            // Stored tabs are loaded unless clearFlags equals 126, or bit 64 is set in secret
            // mode, or bit 32 is set in normal mode. When loading is skipped, tabList keeps its
            // previous value.
            if (PrefWeb.clearFlags != 126) {
                if (PrefSync.secretMode) {
                    if ((PrefWeb.clearFlags & 64) != 64) {
                        this.activity.tabList = DbBookTab.getTabList(this.activity.context, PrefSync.secretMode);
                    }
                } else if ((PrefWeb.clearFlags & 32) != 32) {
                    this.activity.tabList = DbBookTab.getTabList(this.activity.context, PrefSync.secretMode);
                }
            }
            List list = this.activity.tabList;
            // A missing or empty list gets one start-URL tab at index 0, and that tab becomes
            // tabIndex.
            if (list == null || list.isEmpty()) {
                this.activity.tabIndex = this.activity.addTab(0, WebViewActivity.getStartUrl(), null, false, false);
            }
            // restoreLast reopens the tab at tabIndex using its id, URL and desktop flag; a null
            // item gives id 0 and no URL.
            if (this.activity.restoreLast) {
                WebTabAdapter.WebTabItem item = this.activity.getTabItem(this.activity.tabIndex);
                long id;
                String url;
                if (item != null) {
                    id = item.tabId;
                    url = item.url;
                    this.activity.isDesktop = item.desktop;
                } else {
                    id = 0L;
                    url = null;
                }
                // The tab's URL becomes current only when reloading or when no start page is set.
                // A tab without a URL falls back to the shortcut page, and the item is updated to
                // match.
                if (reload || TextUtils.isEmpty(PrefWeb.mStartPage)) {
                    if (!TextUtils.isEmpty(url)) {
                        this.activity.currentUrl = url;
                        this.activity.isShortcut = "file:///android_asset/shortcut.html".equals(url);
                        // Saved tab state is fetched only for a tab that has a URL.
                        this.activity.tabState = DbTabState.getState(this.activity.context, id);
                    } else {
                        this.activity.currentUrl = "file:///android_asset/shortcut.html";
                        this.activity.isShortcut = true;
                        if (item != null) {
                            item.url = "file:///android_asset/shortcut.html";
                        }
                    }
                    // noShortcut overrides the shortcut flag computed above.
                    if (this.activity.noShortcut) {
                        this.activity.isShortcut = false;
                    }
                }
            } else if (intent) {
                // An intent URL always gets a new tab at getInsertIndex(false), marked new; an
                // empty URL leaves tabIndex as it was.
                if (!TextUtils.isEmpty(this.activity.currentUrl)) {
                    this.activity.tabIndex = this.activity.addTab(this.activity.getInsertIndex(false), this.activity.currentUrl, null, false, false);
                    WebTabAdapter.WebTabItem item = this.activity.getTabItem(this.activity.tabIndex);
                    if (item != null) {
                        item.isNew = true;
                    }
                }
            } else if (!skipUrl) {
                // Otherwise the first tab whose URL matches currentUrl by isSameUrl is reused,
                // taking its position, desktop flag and saved state; with no match a new tab is
                // inserted. skipUrl skips this whole search.
                boolean found = false;
                for (WebTabAdapter.WebTabItem item : this.activity.tabList) {
                    if (item != null && MainUtil.isSameUrl(this.activity.currentUrl, item.url)) {
                        this.activity.tabIndex = item.position;
                        this.activity.isDesktop = item.desktop;
                        this.activity.tabState = DbTabState.getState(this.activity.context, item.tabId);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    this.activity.tabIndex = this.activity.addTab(this.activity.getInsertIndex(false), this.activity.currentUrl, null, false, false);
                }
            }
            this.activity.setTabAdapter();
            // desktopAll forces desktop mode over any per-tab value set above.
            if (PrefWeb.desktopAll) {
                this.activity.isDesktop = true;
            }
        } catch (Exception e) {
        }
        // Unless noShortcut is set, isShortcut is re-derived from whether currentUrl is the
        // shortcut asset page. For example, a current URL of the shortcut page with isShortcut
        // false makes isShortcut true and sets shortcutChanged.
        if (!this.activity.noShortcut) {
            boolean urlUiMode = "file:///android_asset/shortcut.html".equals(this.activity.currentUrl);
            if (this.activity.isShortcut != urlUiMode) {
                this.activity.isShortcut = urlUiMode;
                this.activity.shortcutChanged = true;
            }
        }
        if (this.activity.mainHandler != null) {
            // View setup is posted last, after the tab index and URL are final.
            this.activity.mainHandler.post(new WebViewActivity$2$1(this));
        }
    }
}
