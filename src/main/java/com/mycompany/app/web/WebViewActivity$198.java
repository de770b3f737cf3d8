/*
 * Routes quick-access, news and quick-control events from the web view to the shared activity
 * instance, reading and writing its fields and calling its methods. Most user-driven callbacks do
 * nothing while the activity reports busy. A news load keeps one loader in activity.newsLoader,
 * and a non-null loader also serves as the "is loading" answer. A translation session is held the
 * same way in transNews. Both scroll callbacks share the quickLoading flag, which they set before
 * posting work to the coordinator view, so repeated events are ignored while it stays set.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainTransNews;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickAdd;
import com.mycompany.app.quick.QuickNewsCustom;
import com.mycompany.app.quick.QuickNewsGoogle;
import com.mycompany.app.quick.QuickView;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyWebBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the activity reference, and every callback works through it.
 */
class WebViewActivity$198 implements WebNestView.WebQuickListener {
    public final WebViewActivity activity;

    public WebViewActivity$198(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQuickOpen(QuickAdapter.QuickItem item, boolean newTab) {
        if (!this.activity.isBusy()) {
            // Prefers the item's url and falls back to its path when url is null or empty; long
            // clicks use the same rule.
            String url = TextUtils.isEmpty(item.url) ? item.path : item.url;
            // openCurrent is true during openQuickUrl only when no new tab was asked for. It is
            // put back to false right after so it does not carry into later opens.
            this.activity.openCurrent = !newTab;
            WebViewActivity.openQuickUrl(this.activity, url, item.referer, false, item.title, false);
            // If a link dialog exists after the open call, it gets the item's icon.
            if (this.activity.dialogUrlLink != null) {
                this.activity.dialogUrlLink.icon = item.icon;
            }
            this.activity.openCurrent = false;
        }
    }

    @Override
    public final void onQuickHeader(View anchor) {
        // A non-null quickMenu blocks opening a second quick menu.
        if (!this.activity.isBusy() && this.activity.quickMenu == null) {
            // Other popups are closed even when anchor is null, and in that case no menu is built.
            this.activity.closePopups();
            if (anchor != null) {
                // Menu ids stay fixed at 0 to 4 whichever entries are left out. For example, with
                // the news and add entries both omitted, the list holds ids 0, 2 and 4.
                ArrayList<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
                menuList.add(new MyPopupAdapter.PopMenuItem(0, R.string.quick_access));
                if (!MainConst.isMarshmallowOrOlder) {
                    menuList.add(new MyPopupAdapter.PopMenuItem(1, R.string.news_title));
                }
                menuList.add(new MyPopupAdapter.PopMenuItem(2, R.string.background));
                if (PrefZtri.quickAddMenu) {
                    menuList.add(new MyPopupAdapter.PopMenuItem(3, R.string.add));
                }
                menuList.add(new MyPopupAdapter.PopMenuItem(4, R.string.at_bottom, 0, PrefZtwo.quickBottom));
                WebViewActivity webViewActivity = this.activity;
                // The same menu is stored in both popupMenu and quickMenu, and quickMenu is the
                // reference the guard above checks.
                this.activity.popupMenu = this.activity.quickMenu = new MyPopupMenu(webViewActivity, this.activity.webBody, anchor, menuList, MainUtil.isDarkMode(this.activity.isShortcut), new WebViewActivity$320(this.activity));
                if (this.activity.webCoord != null) {
                    this.activity.webCoord.post(new WebViewActivity$321(this.activity));
                }
            }
        }
    }

    @Override
    public final void onQuickAction(int type, String url) {
        if (!this.activity.isBusy() && this.activity.webView != null) {
            // Every quick action first hides the quick search.
            this.activity.searchShown = false;
            this.activity.showQuickSearch(false);
            // Type 0 opens url, in a new tab when option 8 is set and in the current tab
            // otherwise; an empty url does nothing. Type 1 starts the add screen with request code
            // 0. Other types only hide the search.
            if (type == 0) {
                if (!TextUtils.isEmpty(url)) {
                    if (MainUtil.hasOption(8)) {
                        this.activity.addNewTab(null, url, true, null);
                    } else {
                        this.activity.loadInputUrl(url, null);
                    }
                }
            } else if (type == 1) {
                this.activity.startForResult(new Intent(this.activity.context, QuickAdd.class), 0);
            }
        }
    }

    @Override
    public final boolean isMultiWindow() {
        return this.activity.isMultiWindow();
    }

    @Override
    public final boolean isFullScreen() {
        return this.activity.isFullScreen();
    }

    @Override
    public final void onSearchDismiss() {
        if (this.activity.quickSearch != null) {
            this.activity.quickSearch.dismissInput();
        }
    }

    @Override
    public final void onNewsLoad() {
        // The floating view is marked as loading before the loader check, so it shows loading even
        // when a load already exists.
        if (this.activity.fltView != null) {
            this.activity.fltView.setLoad(true);
            this.activity.fltView.setHideBlocked(true);
        }
        // A non-null newsLoader means a load is already running, so a second call only updates the
        // floating view.
        if (this.activity.newsLoader == null) {
            // Starting a new load dismisses and drops any running translation and resets paging to
            // page 0.
            if (this.activity.transNews != null) {
                this.activity.transNews.dismiss();
                this.activity.transNews = null;
            }
            this.activity.newsPage = 0;
            String newsUrl = null;
            // Custom news takes its URL from preferences; otherwise a URL for the Google news
            // service is assembled.
            if (QuickView.isCustomNews()) {
                newsUrl = PrefZtwo.mNewsUrl;
                this.activity.newsLoader = new QuickNewsCustom(true);
            } else {
                // Without a context newsUrl stays null, but the loader is still created and
                // initialised with null.
                if (this.activity.context != null) {
                    StringBuilder urlBuilder = new StringBuilder("https://news.google.com");
                    // Topic 9 is the search form: query q gives /search?q=q&hl=<code>. Topic 2
                    // gives /headlines/section/topic/ plus TOPIC_CODE[2] and ?hl=<code>. The
                    // separator differs because the search path already has a query string.
                    if (PrefZtwo.newsTopic == 9) {
                        urlBuilder.append("/search?q=");
                        urlBuilder.append(PrefZtwo.newsQuery);
                    } else {
                        urlBuilder.append("/headlines/section/topic/");
                        urlBuilder.append(QuickView.TOPIC_CODE[PrefZtwo.newsTopic]);
                    }
                    if (PrefZtwo.newsTopic == 9) {
                        urlBuilder.append("&hl=");
                    } else {
                        urlBuilder.append("?hl=");
                    }
                    // The language code comes from QuickView.getNewsCode applied to the news_code
                    // resource array.
                    urlBuilder.append(QuickView.getNewsCode(this.activity.context, this.activity.context.getResources().getStringArray(R.array.news_code)));
                    newsUrl = urlBuilder.toString();
                }
                QuickNewsGoogle google = new QuickNewsGoogle(false);
                // Only this loader is given the activity and the coordinator view.
                google.activity = this.activity;
                google.coordView = this.activity.webCoord;
                this.activity.newsLoader = google;
            }
            // init gets the main handler and a completion callback, and newsShown is set right
            // after, whatever the outcome.
            this.activity.newsLoader.init(this.activity.context, this.activity.mainHandler, newsUrl, new WebViewActivity$461(this.activity));
            this.activity.newsShown = true;
            if (this.activity.mainHandler != null) {
                // A follow-up step runs 200 ms later on the main handler.
                this.activity.mainHandler.postDelayed(new WebViewActivity$462(this.activity), 200L);
            }
        }
    }

    @Override
    public final boolean isQuickHidden() {
        // In album view with PrefAlbum.hideQuick set, the quick panel counts as hidden whatever
        // the activity itself reports.
        if (this.activity.albumView && PrefAlbum.hideQuick) {
            return true;
        }
        return this.activity.isQuickHidden();
    }

    @Override
    public final boolean isNewsLoading() {
        return this.activity.newsLoader != null;
    }

    @Override
    public final void onQuickEdit(QuickAdapter.QuickItem item) {
        if (!this.activity.isBusy()) {
            WebViewActivity.editQuickItem(this.activity, item);
        }
    }

    @Override
    public final boolean isNewsTranslating() {
        return this.activity.transNews != null;
    }

    @Override
    public final void onNewsRefresh() {
        // Auto refresh needs auto mode on, news enabled and non-custom news, so custom feeds are
        // never refreshed from here.
        if (PrefZtwo.newsAuto && PrefZtri.newsEnable && !QuickView.isCustomNews()) {
            this.activity.refreshNews();
        }
    }

    @Override
    public final void onShortcutUpdate() {
        // Only the shortcut page is updated.
        if (this.activity.isShortcut) {
            this.activity.updateShortcut(true);
        }
    }

    @Override
    public final void onQuickLongClick(QuickAdapter.QuickItem item) {
        if (!this.activity.isBusy()) {
            int eventPos = 1;
            // Action 0 opens the quick editor instead of sending a link event.
            if (PrefZtwo.quickLongAction == 0) {
                this.activity.showQuickEdit(null, item, false);
                return;
            }
            // Actions 1 to 5 map to the same event number. Any other value maps to 6, or to 2 in
            // secret mode; for example, action 7 gives 6 normally and 2 in secret mode.
            if (PrefZtwo.quickLongAction == 1) {
                eventPos = 1;
            } else if (PrefZtwo.quickLongAction == 2) {
                eventPos = 2;
            } else if (PrefZtwo.quickLongAction == 3) {
                eventPos = 3;
            } else if (PrefZtwo.quickLongAction == 4) {
                eventPos = 4;
            } else if (PrefZtwo.quickLongAction == 5) {
                eventPos = 5;
            } else if (PrefSync.secretMode) {
                eventPos = 2;
            } else {
                eventPos = 6;
            }
            this.activity.handleUrlLink(eventPos, TextUtils.isEmpty(item.url) ? item.path : item.url, item.title);
        }
    }

    @Override
    public final MyWebBody getWebBody() {
        return this.activity.webBody;
    }

    @Override
    public final void onTabList() {
        if (!this.activity.isBusy()) {
            this.activity.showTabList();
        }
    }

    @Override
    public final void onNewsTranslate(List list) {
        // Only one translation session runs at a time, and calls are ignored while transNews is
        // set.
        if (this.activity.transNews == null) {
            this.activity.transNews = new MainTransNews(this.activity, this.activity.context, this.activity.webCoord, list, new WebViewActivity$463(this.activity));
        }
    }

    @Override
    public final int getNewsPage() {
        return this.activity.newsPage;
    }

    @Override
    public final void onQuickControl(boolean isShow) {
        if (this.activity.webCoord != null) {
            if (isShow) {
                // An existing control view is reattached to the web view. Otherwise one creation
                // is posted, guarded by quickControlLoading so repeated show calls don't queue
                // duplicates.
                if (this.activity.quickControl != null) {
                    this.activity.updateBarMode(1, true);
                    this.activity.quickControl.setQuickMode(this.activity.isShortcut);
                    this.activity.webView.setQuickControl(this.activity.quickControl);
                } else if (!this.activity.quickControlLoading) {
                    this.activity.quickControlLoading = true;
                    if (this.activity.mainHandler != null) {
                        this.activity.mainHandler.post(new WebViewActivity$467(this.activity));
                    }
                }
            } else {
                // Hiding first detaches the control from the web view, then releases it and
                // removes it from the coordinator. quickControl is left null, so the next show
                // creates a new one.
                this.activity.updateBarMode(1, false);
                this.activity.webView.setQuickControl(null);
                if (this.activity.quickControl != null) {
                    this.activity.quickControl.release();
                    this.activity.webCoord.removeView(this.activity.quickControl);
                    this.activity.quickControl = null;
                }
            }
        }
        // Showing always hides the quick search, even when webCoord is null.
        if (isShow) {
            this.activity.showQuickSearch(false);
        }
    }

    @Override
    public final void onQuickContext(int xPos, int yPos, int contentWidth, String anchor, int zoom) {
        if (!this.activity.isBusy() && this.activity.webView != null) {
            WebViewActivity.showQuickContext(this.activity, xPos, yPos, contentWidth, zoom, anchor);
        }
    }

    @Override
    public final void onQuickMenu(QuickAdapter.QuickItem item, int position) {
        if (!this.activity.isBusy()) {
            WebViewActivity.runQuickMenu(this.activity, item, position);
        }
    }

    @Override
    public final void onQuickSetting() {
        this.activity.openQuickSetting();
    }

    @Override
    public final void onQuickScrollTop() {
        // quickLoading is set before posting, so further scroll events are ignored until it is
        // reset.
        if (!this.activity.isBusy() && !this.activity.quickLoading) {
            this.activity.quickLoading = true;
            if (this.activity.webCoord != null) {
                this.activity.webCoord.post(new WebViewActivity$198$2(this));
            }
        }
    }

    @Override
    public final void onQuickScrollEnd() {
        // Uses the same quickLoading flag as scroll-to-top, so a pending top scroll also blocks an
        // end scroll.
        if (!this.activity.isBusy() && !this.activity.quickLoading) {
            this.activity.quickLoading = true;
            if (this.activity.webCoord != null) {
                this.activity.webCoord.post(new WebViewActivity$198$1(this));
            }
        }
    }
}
