/*
 * Connects the quick-access panel to the activity: item taps and long presses, the panel menu, the
 * search box, the control bar and news loading all end in activity calls. Most handlers return
 * early once the activity is closed. Activity flags guard work that finishes later:
 * quickTaskPosted for news and pay tasks, quickControlLoading for inflating the control bar, and
 * newsLoader for a news load in progress. Deferred work is posted to the coordinator view or to
 * the activity handler.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainInflater;
import com.mycompany.app.main.MainTransNews;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickAdapter.QuickItem;
import com.mycompany.app.quick.QuickAdd;
import com.mycompany.app.quick.QuickNewsCustom;
import com.mycompany.app.quick.QuickNewsGoogle;
import com.mycompany.app.quick.QuickView;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyWebBody;

import java.util.List;

class WebViewQuickListener implements WebNestView.WebQuickListener {
    public final WebViewActivity activity;

    public WebViewQuickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isWebBusy() {
        return activity.isWebWorking();
    }

    @Override
    public boolean isLocked() {
        return activity.isQuickLocked();
    }

    @Override
    public void onQuickClick(QuickItem item, boolean isHold) {
        if (activity.isActivityClosed()) {
            return;
        }
        // An item with an empty title shows its URL as the title instead.
        String title = TextUtils.isEmpty(item.title) ? item.url : item.title;
        // quickTapOpen is true only during the open call and only for a plain tap, so code run
        // inside that call can tell a tap from a hold.
        activity.quickTapOpen = !isHold;
        WebViewActivity.openQuickUrl(activity, title, item.icon, false, item.path, false);
        // If a link dialog exists after opening, it records the tapped item's key.
        if (activity.urlLinkDialog != null) {
            activity.urlLinkDialog.quickKey = item.itemKey;
        }
        activity.quickTapOpen = false;
    }

    @Override
    public boolean hasTransNews() {
        return activity.transNews != null;
    }

    @Override
    public void onQuickLongClick(QuickItem item) {
        if (activity.isActivityClosed()) {
            return;
        }
        // A setting of 0 opens the item editor instead of running an action.
        if (PrefZtwo.quickLongAction == 0) {
            activity.showQuickEdit(null, item, false);
            return;
        }
        int type;
        // Settings 1 to 5 pass through unchanged as the action type. Any other value gives 2 in
        // secret mode and 6 otherwise; for example, a setting of 7 with secret mode off yields
        // type 6.
        switch (PrefZtwo.quickLongAction) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 4;
                break;
            case 5:
                type = 5;
                break;
            default:
                if (PrefSync.secretMode) {
                    type = 2;
                } else {
                    type = 6;
                }
                break;
        }
        int keyType = type;
        String title = TextUtils.isEmpty(item.title) ? item.url : item.title;
        activity.runQuickAction(keyType, title, item.path);
    }

    @Override
    public MyWebBody getWebBody() {
        return activity.webBody;
    }

    @Override
    public int getNewsIndex() {
        return activity.newsIndex;
    }

    @Override
    public void onControlShow(boolean show) {
        // Without the coordinator view the control bar is left untouched, though showing still
        // refreshes the toolbar below.
        if (activity.webCoord != null) {
            // Hiding clears bar state 1 and detaches the control from the web view. It then
            // releases and removes the control, so a later show must build a new one.
            if (!show) {
                activity.setBarState(1, false);
                activity.webView.setQuickControl(null);
                if (activity.quickControl != null) {
                    activity.quickControl.release();
                    activity.webCoord.removeView(activity.quickControl);
                    activity.quickControl = null;
                }
            } else if (activity.quickControl != null) {
                activity.setBarState(1, true);
                activity.quickControl.setQuickMode(activity.quickMode);
                activity.webView.setQuickControl(activity.quickControl);
            } else if (!activity.quickControlLoading) {
                activity.quickControlLoading = true;
                new MainInflater(activity, activity.appContext, activity.handler)
                        .inflate(R.layout.quick_control, new QuickControlInflateListener(activity));
            }
        }
        if (show) {
            activity.updateToolbar(false);
        }
    }

    @Override
    public void onQuickHide() {
        activity.hideQuickView();
    }

    @Override
    public void onOpenNews() {
        if (activity.isActivityClosed()) {
            return;
        }
        // Only one news or pay task can be queued. The flag is set before posting, so further
        // requests are dropped until it is cleared.
        if (activity.quickTaskPosted) {
            return;
        }
        activity.quickTaskPosted = true;
        if (activity.webCoord == null) {
            return;
        }
        activity.webCoord.post(new OpenNewsTask(this));
    }

    @Override
    public void onOpenPay() {
        if (activity.isActivityClosed()) {
            return;
        }
        if (activity.quickTaskPosted) {
            return;
        }
        activity.quickTaskPosted = true;
        if (activity.webCoord == null) {
            return;
        }
        activity.webCoord.post(new OpenPayTask(this));
    }

    @Override
    public void onQuickEdit(QuickItem item) {
        if (activity.isActivityClosed()) {
            return;
        }
        WebViewActivity.editQuickItem(activity, item);
    }

    @Override
    public void onTransNews(List list) {
        // The translated-news helper is created once; lists that arrive while one exists are
        // ignored.
        if (activity.transNews == null) {
            activity.transNews = new MainTransNews(activity, activity.appContext, activity.webCoord, list,
                    new TransNewsCallback(activity));
        }
    }

    @Override
    public void onQuickMove(QuickItem item, int value) {
        if (activity.isActivityClosed()) {
            return;
        }
        WebViewActivity.moveQuickItem(activity, item, value);
    }

    @Override
    public void onNewsClick(int header, int pos, int hash, String url, int getTab) {
        if (activity.isActivityClosed()) {
            return;
        }
        if (activity.webView == null) {
            return;
        }
        WebViewActivity.openQuickLink(activity, header, pos, hash, getTab, url);
    }

    @Override
    public boolean isHidden() {
        // In album mode with the hide setting on, the panel counts as hidden whatever the activity
        // reports.
        if (activity.albumMode && PrefAlbum.hideQuick) {
            return true;
        }
        return activity.isQuickHidden();
    }

    @Override
    public void onMenuShow(View view) {
        if (activity.isActivityClosed()) {
            return;
        }
        // While a popup is open, further menu requests are ignored, so no second popup is built.
        if (activity.quickPopup != null) {
            return;
        }
        if (activity.quickPopup != null) {
            activity.clearQuickPopup();
            activity.quickPopup.dismiss();
            activity.quickPopup = null;
        }
        if (view == null) {
            return;
        }
        // Dark mode picks the dark checkable menu theme; otherwise the light one is used.
        if (MainUtil.isDarkMode(activity.quickMode)) {
            activity.quickPopup = new PopupMenu(new ContextThemeWrapper(activity, R.style.CheckMenuThemeDark), view);
        } else {
            activity.quickPopup = new PopupMenu(new ContextThemeWrapper(activity, R.style.CheckMenuTheme), view);
        }
        // Item ids are fixed at 0 to 4, so ids can skip. The news item is left out when news is
        // hidden, and the add item appears only when its setting is on. The last item is checkable
        // and shows whether the panel sits at the bottom.
        Menu menu = activity.quickPopup.getMenu();
        //noinspection ConstantConditions
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.quick_access);
        if (!MainConst.hideNews) {
            //noinspection ConstantConditions
            menu.add(Menu.NONE, 1, Menu.NONE, R.string.news_title);
        }
        //noinspection ConstantConditions
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.background);
        if (PrefZtri.quickAddMenu) {
            //noinspection ConstantConditions
            menu.add(Menu.NONE, 3, Menu.NONE, R.string.add);
        }
        //noinspection ConstantConditions
        menu.add(Menu.NONE, 4, Menu.NONE, R.string.at_bottom).setCheckable(true).setChecked(PrefZtwo.quickBottom);
        activity.quickPopup.setOnMenuItemClickListener(new QuickMenuClickListener(activity, view));
        activity.quickPopup.setOnDismissListener(new QuickMenuDismissListener(activity));
        if (activity.webCoord == null) {
            return;
        }
        // The popup is shown from a posted task, so it opens after the current event. Without the
        // coordinator view it is built but never shown.
        activity.webCoord.post(new QuickMenuShowTask(activity));
    }

    @Override
    public void onSearch(int type, String url) {
        if (activity.isActivityClosed()) {
            return;
        }
        if (activity.webView == null) {
            return;
        }
        // Search mode is left first, so an empty URL or an unknown type still ends the search.
        activity.searchMode = false;
        activity.setSearchMode(false);
        switch (type) {
            case 0:
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Type 0 opens the URL in a new tab when the check against the current URL calls
                // for one; otherwise it loads the URL in place.
                if (MainUtil.isNewTabUrl(8, activity.currentUrl, url)) {
                    activity.openUrlInTab(null, url, true, null);
                } else {
                    activity.loadUrl(url, null);
                }
                break;
            case 1:
                // Type 1 opens the add screen with request code 0.
                Intent intent = new Intent(activity.appContext, QuickAdd.class);
                activity.startForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onQuickTop() {
        if (!activity.quickMode) {
            return;
        }
        activity.showQuickBar(true);
    }

    @Override
    public void onSearchHide() {
        if (activity.quickSearch != null) {
            activity.quickSearch.hide();
        }
    }

    @Override
    public void onQuickClose() {
        if (activity.isActivityClosed()) {
            return;
        }
        activity.closeQuickView(true, true);
    }

    @Override
    public boolean hasNewsLoader() {
        return activity.newsLoader != null;
    }

    @Override
    public void onNewsLoad() {
        // The floating view is marked as loading and blocked from hiding before the early return
        // below, so this happens even when a load is already running.
        if (activity.fltView != null) {
            activity.fltView.setLoad(true);
            activity.fltView.setHideBlocked(true);
        }
        // An existing loader means a load is under way, so only one load runs at a time.
        if (activity.newsLoader != null) {
            return;
        }
        // Translated news from an earlier list is destroyed and the index reset to 0, because the
        // new list replaces that list.
        if (activity.transNews != null) {
            activity.transNews.destroy();
            activity.transNews = null;
        }
        activity.newsIndex = 0;
        String url = null;
        // Custom news takes its URL from the settings.
        if (QuickView.isCustomNews()) {
            url = PrefZtwo.mNewsUrl;
            activity.newsLoader = new QuickNewsCustom(true);
        } else {
            // Without an app context the URL stays null, yet the Google loader is still created
            // and started.
            if (activity.appContext != null) {
                StringBuilder urlBuild = new StringBuilder("https://news.google.com");
                if (PrefZtwo.newsTopic == 9) {
                    urlBuild.append("/search?q=");
                    urlBuild.append(PrefZtwo.newsQuery);
                } else {
                    urlBuild.append("/headlines/section/topic/");
                    urlBuild.append(QuickView.newsTopics[PrefZtwo.newsTopic]);
                }
                if (PrefZtwo.newsTopic == 9) {
                    urlBuild.append("&hl=");
                } else {
                    urlBuild.append("?hl=");
                }
                urlBuild.append(QuickView.getNewsCode(activity.appContext,
                        activity.appContext.getResources().getStringArray(R.array.news_code)));
                url = urlBuild.toString();
            }
            QuickNewsGoogle newsView = new QuickNewsGoogle(false);
            newsView.parentActivity = activity;
            newsView.parentCoord = activity.webCoord;
            activity.newsLoader = newsView;
        }
        // Loaded items come back through NewsListCallback.
        activity.newsLoader.load(activity.appContext, activity.handler, url, new NewsListCallback(activity));
        activity.newsLoading = true;
        if (activity.handler == null) {
            return;
        }
        // A reset runnable is scheduled for 200 ms later; with no handler it is skipped.
        activity.handler.postDelayed(new ResetFlagRunnable(activity), 200L);
    }
}
