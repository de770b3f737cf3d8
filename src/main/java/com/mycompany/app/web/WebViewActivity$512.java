/*
 * Carries out the menu action that WebViewActivity has queued, as a Runnable that acts only on the
 * activity's fields. It reads the integer code in menuAction and takes the anchor view from
 * menuAnchor. It then switches on the code to open dialogs, start other activities, toggle stored
 * preferences or call navigation methods on the activity. Most branches call closeMenu first.
 * Dialog branches mostly check isClosing and isDialogShowing, dismiss any earlier dialog of the
 * same kind, build a new one and attach listeners implemented by sibling WebViewActivity$NNN
 * classes. The caller must set menuAction, and menuAnchor where needed, before this runs.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.barcode.BarcodeActivity;
import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.dialog.DialogDownPage;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.dialog.DialogPrintPage;
import com.mycompany.app.dialog.DialogSeekBright;
import com.mycompany.app.dialog.DialogSeekWebText;
import com.mycompany.app.dialog.DialogSetAdblock;
import com.mycompany.app.dialog.DialogSetCookie;
import com.mycompany.app.dialog.DialogSetDark;
import com.mycompany.app.dialog.DialogSetDesk;
import com.mycompany.app.dialog.DialogSetFull;
import com.mycompany.app.dialog.DialogSetJava;
import com.mycompany.app.dialog.DialogSetPrivacy;
import com.mycompany.app.dialog.DialogSetRead;
import com.mycompany.app.dialog.DialogSetUseTts;
import com.mycompany.app.dialog.DialogSetVpn;
import com.mycompany.app.dialog.DialogTabMenu;
import com.mycompany.app.dialog.DialogViewSrc;
import com.mycompany.app.dialog.DialogWebBookList;
import com.mycompany.app.editor.EditorActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainTxtView;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.main.list.MainListAgent;
import com.mycompany.app.main.list.MainListAlbum;
import com.mycompany.app.main.list.MainListCast;
import com.mycompany.app.main.list.MainListDown;
import com.mycompany.app.main.list.MainListMemo;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.setting.SettingGesture;
import com.mycompany.app.setting.SettingMain;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

/**
 * Holds no state of its own; every flag, dialog reference and preference it touches belongs to the
 * bound activity or to static preference holders, so each run sees whatever the activity holds at
 * that moment.
 */
class WebViewActivity$512 implements Runnable {
    /**
     * The activity whose pending action is executed; set once in the constructor and read at the
     * start of every run.
     */
    public final WebViewActivity activity;

    public WebViewActivity$512(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies menuAction into a local once, so the branch is fixed for this run even if the field
     * changes. Codes with no case, such as 68 or anything above 73, reach the default branch and
     * do nothing.
     */
    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        int action = activity.menuAction;
        // the anchor view is consumed once per pending menu action
        View pageView = activity.menuAnchor;
        // Because the field is cleared before the switch, only case 2 can make use of the anchor,
        // and a run that follows without a new anchor gets null.
        activity.menuAnchor = null;
        switch (action) {
            // Reload from the menu: the menu is closed first, then a set skipReload flag swallows
            // exactly one reload and resets itself. For example, with the flag true this run
            // reloads nothing, and the next run with code 1 reloads.
            case 1:
                activity.closeMenu();
                if (activity.webView == null) {
                    return;
                }
                if (activity.skipReload) {
                    activity.skipReload = false;
                    return;
                }
                activity.reloadPage(true);
                return;
            case 2:
                // Shows a menu anchored on the view captured above without closing the current
                // menu; the anchor is null when none was queued.
                activity.showAnchorMenu(pageView);
                return;
            case 3:
                activity.closeMenu();
                // The same guard used by most dialog branches: there is no page view, the activity
                // is closing, or another dialog is already up. The menu has already been closed in
                // each of these cases.
                if (activity.webView == null || activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                activity.dismissHistoryDialog();
                MainListView.ListViewConfig listViewConfig = new MainListView.ListViewConfig();
                listViewConfig.type = 18;
                listViewConfig.titleId = R.string.history;
                // The list-dialog preparation step runs before the dialog is built, here and in
                // cases 29 and 32.
                activity.prepareListDialog();
                // History is shown as a list dialog of type 18 titled with the history string.
                // Item, dismiss and back handling come from the sibling classes $337 to $339.
                activity.historyDialog = new DialogListBook(activity, listViewConfig, null, new WebViewActivity$337(activity));
                activity.historyDialog.setOnDismissListener(new WebViewActivity$338(activity));
                activity.historyDialog.backListener = new WebViewActivity$339(activity);
                return;
            case 4:
                activity.closeMenu();
                // Opens the download list through launchActivity with request code 8. Other
                // launches in this switch use their own codes: 13 for the editor, 3 for the lock
                // screen, 17 for the barcode scanner and 1 for settings.
                activity.launchActivity(new Intent(activity.context, MainListDown.class), 8);
                return;
            case 5:
                activity.closeMenu();
                activity.addTab(null, WebViewActivity.getNewTabUrl(), true, new WebViewActivity$513(activity));
                return;
            case 6:
                if (activity.webView == null) {
                    return;
                }
                activity.closeMenu();
                // Flips the global image-hiding flag, stores it under "mHideImage", refreshes the
                // menu item for this action code, pushes the flag into the current view and then
                // updates the content settings.
                PrefZone.hideImage = !PrefZone.hideImage;
                PrefSet.setBoolean(15, activity.context, "mHideImage", PrefZone.hideImage);
                activity.updateMenuItem(action);
                activity.webView.setHideImage(PrefZone.hideImage);
                activity.updateContentSetting();
                return;
            case 7: {
                if (activity.webView == null) {
                    return;
                }
                String url = activity.webView.getUrl();
                // Empty URLs, the bundled shortcut page and about:blank are rejected with a toast
                // before closeMenu runs, so on rejection the menu stays open. Case 8 and case 73
                // use the same test.
                if (TextUtils.isEmpty(url) || "file:///android_asset/shortcut.html".equals(url) || "about:blank".equals(url)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                // When the activity reports busy, the menu is closed but no dialog opens.
                if (!activity.isBusy()) {
                    activity.openUrlDialog(url, false);
                    return;
                }
                return;
            }
            case 8: {
                if (activity.webView == null) {
                    return;
                }
                String url2 = activity.webView.getUrl();
                if (TextUtils.isEmpty(url2) || "file:///android_asset/shortcut.html".equals(url2) || "about:blank".equals(url2)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                if (!activity.isBusy()) {
                    // The same flow as case 7, except that it calls openLinkDialog instead of
                    // openUrlDialog.
                    activity.openLinkDialog(url2, false);
                    return;
                }
                return;
            }
            case 9: {
                activity.closeMenu();
                if (activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                activity.dismissBottomDialog();
                // Unlike most dialogs here, this bottom dialog gets no content at construction;
                // the work in $372 is posted to the main handler instead of running inline. With
                // no handler the post is skipped and the dialog stays as constructed.
                activity.bottomDialog = new MyDialogBottom(activity);
                activity.bottomDialog.setOnDismissListener(new WebViewActivity$371(activity));
                Handler handler = activity.mainHandler;
                if (handler == null) {
                    return;
                }
                handler.post(new WebViewActivity$372(activity));
                return;
            }
            case 10:
                activity.closeMenu();
                // Launches the editor with request code 13.
                activity.launchActivity(new Intent(activity.context, EditorActivity.class), 13);
                return;
            case 11:
                activity.closeMenu();
                activity.openSearch();
                return;
            case 12: {
                if (activity.webView == null) {
                    return;
                }
                // Uses getPageUrl(false) instead of the view's URL and rejects only an empty URL
                // or about:blank, with the blank_page toast. The shortcut page is not excluded
                // here.
                String pageUrl = activity.getPageUrl(false);
                if (TextUtils.isEmpty(pageUrl) || "about:blank".equals(pageUrl)) {
                    MainUtil.showToast(activity, R.string.blank_page);
                    return;
                }
                activity.closeMenu();
                // The shortcut is built from the page URL and the view's current title.
                activity.addShortcut(pageUrl, activity.webView.getTitle());
                return;
            }
            case 13:
                activity.closeMenu();
                activity.showPageInfo();
                return;
            case 14:
                if (activity.webView == null) {
                    return;
                }
                // Only the shortcut page is rejected here; an empty URL still reaches
                // showPageAction.
                if ("file:///android_asset/shortcut.html".equals(activity.webView.getUrl())) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                } else {
                    activity.closeMenu();
                    activity.showPageAction(null);
                    return;
                }
            case 15: {
                // The page URL is read and checked before webView is null-checked. That null check
                // comes after closeMenu in the shared guard below.
                String downUrl = activity.getPageUrl(false);
                if (TextUtils.isEmpty(downUrl) || "file:///android_asset/shortcut.html".equals(downUrl)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                if (activity.webView == null || activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                // Any earlier download dialog is dismissed and cleared first, so the activity
                // refers to at most one at a time. The same dismiss-then-replace pattern repeats
                // in cases 18, 19, 20, 40, 41, 48, 49, 60 and 62.
                if (activity.downPageDialog != null) {
                    activity.downPageDialog.dismiss();
                    activity.downPageDialog = null;
                }
                // The dialog receives the URL, a title built by getPageTitle from the view and
                // URL, and the view's favicon.
                activity.downPageDialog = new DialogDownPage(activity, downUrl, activity.getPageTitle(activity.webView, downUrl), activity.webView.getFavicon(), new WebViewActivity$381(activity));
                activity.downPageDialog.setOnDismissListener(new WebViewActivity$382(activity));
                return;
            }
            case 16:
                if (activity.webView == null) {
                    return;
                }
                if ("file:///android_asset/shortcut.html".equals(activity.webView.getUrl())) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                if (activity.webView == null || activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                activity.dismissPrintDialog();
                // The print dialog's title comes from loadedUrl instead of the URL from getPageUrl
                // used by the other page dialogs.
                activity.printPageDialog = new DialogPrintPage(activity, activity.getPageTitle(activity.webView, activity.loadedUrl), activity.webView.getFavicon(), new WebViewActivity$384(activity));
                activity.printPageDialog.setOnDismissListener(new WebViewActivity$387(activity));
                return;
            case 17:
                if (activity.webView == null) {
                    return;
                }
                activity.closeMenu();
                if (activity.webView == null || activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                activity.dismissDeskDialog();
                // Records the view's desk mode before the dialog opens; the dialog itself is
                // handed the view's deskState.
                activity.deskModeBefore = activity.webView.isDeskMode();
                activity.deskDialog = new DialogSetDesk(activity, activity.webView.deskState, new WebViewActivity$417(activity));
                activity.deskDialog.setOnDismissListener(new WebViewActivity$418(activity));
                return;
            case 18:
                activity.closeMenu();
                if (activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                if (activity.brightDialog != null) {
                    activity.brightDialog.dismiss();
                    activity.brightDialog = null;
                }
                // The brightness dialog receives the activity's window, a 0 argument and no
                // listener; only a dismiss listener is attached.
                activity.brightDialog = new DialogSeekBright(activity, activity.getWindow(), 0, null);
                activity.brightDialog.setOnDismissListener(new WebViewActivity$555(activity));
                return;
            case 19:
                activity.closeMenu();
                if (activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                if (activity.webTextDialog != null) {
                    activity.webTextDialog.dismiss();
                    activity.webTextDialog = null;
                }
                // Zoom controls are hidden before the text-size dialog opens on the current view.
                activity.showZoomControls(false);
                activity.webTextDialog = new DialogSeekWebText(activity, activity.webView, new WebViewActivity$556(activity));
                activity.webTextDialog.setOnDismissListener(new WebViewActivity$557(activity));
                return;
            case 20:
                activity.closeMenu();
                if (activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                if (activity.fullDialog != null) {
                    activity.fullDialog.dismiss();
                    activity.fullDialog = null;
                }
                // The four full-screen preferences are copied into prev fields and fullChanged is
                // cleared before the dialog opens, so the activity keeps the values from before
                // the dialog.
                activity.prevFullStatus = PrefWeb.fullStatus;
                activity.prevFullNavi = PrefWeb.fullNavi;
                activity.prevFullTop = PrefWeb.fullTop;
                activity.prevFullBottom = PrefWeb.fullBottom;
                activity.fullChanged = false;
                activity.fullDialog = new DialogSetFull(activity, new WebViewActivity$558(activity));
                activity.fullDialog.setOnDismissListener(new WebViewActivity$559(activity));
                return;
            case 21: {
                activity.closeMenu();
                // While the book-tab database is working, the secret-mode toggle is refused with a
                // retry toast after the menu closes.
                if (DbBookTab.isWorking) {
                    MainUtil.showToast(activity, R.string.wait_retry);
                    return;
                }
                // Leaving secret mode (secretMode true) skips the lock check entirely. Entering it
                // with a lock configured (lockType non-zero and lockEnabled) starts the lock
                // activity with EXTRA_TYPE 2 and request code 3 instead of switching. For example,
                // secretMode false, lockType 1 and lockEnabled true opens the lock screen, while
                // secretMode true goes straight to setSecretMode(false).
                boolean secretMode = PrefSync.secretMode;
                if (!secretMode) {
                    int lockType = PrefSecret.lockType;
                    if (lockType != 0 && PrefSecret.lockEnabled) {
                        if (lockType == 0 ? true : !PrefSecret.lockEnabled) {
                            return;
                        }
                        Intent lockIntent = MainUtil.getLockIntent(activity.context, lockType);
                        lockIntent.putExtra("EXTRA_TYPE", 2);
                        activity.launchActivity(lockIntent, 3);
                        return;
                    }
                }
                // A change already in progress blocks another toggle, with the same retry toast.
                if (activity.secretChanging) {
                    MainUtil.showToast(activity, R.string.wait_retry);
                    return;
                }
                activity.setSecretMode(!secretMode);
                return;
            }
            case 22: {
                if (activity.webView == null) {
                    return;
                }
                activity.closeMenu();
                // The old theme preferences, dark state, web dark flag and theme colour are
                // captured before the toggle; the first three decide below whether anything is
                // persisted.
                boolean themeSys = PrefWeb.themeSys;
                int themeUi = PrefWeb.themeUi;
                int themeWeb = PrefWeb.themeWeb;
                boolean darkMode = MainUtil.isDarkMode(activity.nightMode);
                boolean darkWeb = MainApp.darkWeb;
                int themeColor = activity.getThemeColor();
                // Light is chosen only when both the app and the web are dark; every other
                // combination switches to dark with UI and web theme 1. For example, isDarkMode
                // true with darkWeb false turns both dark rather than light.
                if (MainApp.isDarkMode && MainApp.darkWeb) {
                    PrefWeb.themeSys = false;
                    PrefWeb.themeUi = 0;
                    PrefWeb.themeWeb = 0;
                    MainApp.isDarkMode = false;
                    MainApp.darkWeb = false;
                } else {
                    PrefWeb.themeSys = false;
                    PrefWeb.themeUi = 1;
                    PrefWeb.themeWeb = 1;
                    MainApp.isDarkMode = true;
                    MainApp.darkWeb = true;
                }
                // Prefs are written and the change is broadcast only when one of the three stored
                // values changed. MainApp.isDarkMode and darkWeb are updated above even when nothing
                // is persisted.
                if (!(themeSys == PrefWeb.themeSys && themeUi == PrefWeb.themeUi && themeWeb == PrefWeb.themeWeb)) {
                    Context context = activity.context;
                    if (context != null) {
                        // The three theme values are written through the web preference store and
                        // applied in one batch; a missing context or store skips the write, but
                        // the theme-change notification still runs.
                        PrefCore core = PrefWeb.getPrefCore(context, false);
                        if (core != null) {
                            core.putBoolean("mThemeSys", PrefWeb.themeSys);
                            core.putInt(PrefWeb.themeUi, "mThemeUi");
                            core.putInt(PrefWeb.themeWeb, "mThemeWeb");
                            core.apply();
                        }
                    }
                    MainUtil.notifyThemeChanged();
                }
                // applyTheme is given the colour and dark flags captured before the toggle, not
                // the new values.
                activity.applyTheme(themeColor, darkMode, darkWeb);
                // The dark guide appears only for dark type 1 with the guide preference on, and
                // only when web darkness has just turned on (false before, true now).
                if (MainApp.darkType == 1 && PrefZtri.mGuideDark && MainApp.darkWeb && !darkWeb) {
                    activity.showDarkGuide();
                    return;
                }
                return;
            }
            case 23: {
                activity.closeMenu();
                Intent intent = new Intent(activity.context, MainListAlbum.class);
                // The album list opens with the stored list view type, and albumStarted is set
                // once the activity has been started.
                intent.putExtra("EXTRA_TYPE", PrefList.mViewType);
                activity.startActivity(intent);
                activity.albumStarted = true;
                return;
            }
            case 24:
                activity.closeMenu();
                activity.startActivity(new Intent(activity.context, MainListCast.class));
                return;
            case 25:
                activity.closeMenu();
                activity.finish();
                return;
            case 26:
                // Bookmark, quick-add and quick-access actions (26, 27 and 30) need webFrame
                // rather than webView and do nothing without it, leaving the menu open.
                if (activity.webFrame == null) {
                    return;
                }
                activity.closeMenu();
                if (!activity.isBusy()) {
                    activity.showAddBookmark(null);
                    return;
                }
                return;
            case 27:
                if (activity.webFrame == null) {
                    return;
                }
                activity.closeMenu();
                if (!activity.isBusy()) {
                    activity.showAddQuick();
                    return;
                }
                return;
            case 28:
                activity.closeMenu();
                // With the home-button preference on, goHome handles navigation; otherwise the
                // home URL is loaded into the current view with no extra argument.
                if (PrefZone.mHomeButton) {
                    activity.goHome(true);
                    return;
                } else {
                    activity.loadUrl(WebViewActivity.getHomeUrl(), null);
                    return;
                }
            case 29: {
                activity.closeMenu();
                if (activity.webView == null || activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                activity.dismissBookListDialog();
                // The book list is read from the secret book path while secret mode is on,
                // otherwise from the normal path.
                String str = PrefSync.secretMode ? PrefAlbum.secretBookPath : PrefAlbum.bookPath;
                activity.prepareListDialog();
                activity.bookListDialog = new DialogWebBookList(activity, str, null, 0, new WebViewActivity$333(activity));
                activity.bookListDialog.itemListener = new WebViewActivity$334(activity);
                activity.bookListDialog.setOnDismissListener(new WebViewActivity$335(activity));
                activity.bookListDialog.backListener = new WebViewActivity$336(activity);
                return;
            }
            case 30:
                if (activity.webFrame == null) {
                    return;
                }
                activity.closeMenu();
                // Quick access also needs pageReady and a non-busy activity; the grid-tab
                // preference chooses the quick bar over the quick menu.
                if (!activity.pageReady || activity.isBusy()) {
                    return;
                }
                if (PrefZone.mGridTab) {
                    activity.showQuickBar();
                    return;
                }
                activity.showQuickMenu();
                return;
            case 31: {
                String readUrl = activity.getPageUrl(false);
                if (TextUtils.isEmpty(readUrl) || "file:///android_asset/shortcut.html".equals(readUrl)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                // readMode 2 hands the page to the reader app, 1 opens the built-in reader with a
                // false flag, and any other value shows the reader choice dialog. Only that last
                // path checks isClosing and isDialogShowing.
                int readMode = PrefZtwo.readMode;
                if (readMode == 2) {
                    activity.openReaderApp(readUrl);
                    return;
                } else if (readMode == 1) {
                    activity.openReader(readUrl, null, false);
                    return;
                } else if (activity.isClosing || activity.isDialogShowing()) {
                    return;
                } else {
                    activity.dismissReadDialog();
                    activity.readDialog = new DialogSetRead(activity, readUrl, new WebViewActivity$574(activity));
                    activity.readDialog.setOnDismissListener(new WebViewActivity$575(activity));
                    return;
                }
            }
            case 32: {
                String sourceUrl = activity.getPageUrl(false);
                if (TextUtils.isEmpty(sourceUrl) || "file:///android_asset/shortcut.html".equals(sourceUrl)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                if (activity.webView == null || activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                activity.dismissSourceDialog();
                if (activity.sourceDialog != null) {
                    activity.sourceDialog.dismiss();
                    activity.sourceDialog = null;
                }
                activity.prepareListDialog();
                // The current view is held in a local so the same view both feeds the source
                // dialog and supplies its title.
                WebNestView sourceView = activity.webView;
                activity.sourceDialog = new DialogViewSrc(activity, sourceView, sourceUrl, activity.getPageTitle(sourceView, sourceUrl));
                activity.sourceDialog.setOnDismissListener(new WebViewActivity$580(activity));
                activity.sourceDialog.backListener = new WebViewActivity$581(activity);
                return;
            }
            case 33:
                activity.closeMenu();
                activity.startActivity(new Intent(activity.context, MainListMemo.class));
                return;
            case 34:
                activity.closeMenu();
                // Starts the barcode scanner with request code 17.
                activity.launchActivity(new Intent(activity.context, BarcodeActivity.class), 17);
                return;
            case 35: {
                if (activity.webView == null) {
                    return;
                }
                activity.closeMenu();
                WebNestView crashedView = activity.webView;
                // When the view has a crash view, the URL it holds is loaded back into the same
                // view with loadUrlSafe; otherwise reloadTab handles the whole tab.
                WebCrashView webCrashView = crashedView.crashView;
                if (webCrashView == null) {
                    activity.reloadTab();
                    return;
                } else {
                    crashedView.loadUrlSafe(webCrashView.getCrashUrl());
                    return;
                }
            }
            case 36:
                activity.closeMenu();
                // Acts only in tab mode 0 with at least two tabs. $142 is then posted to the root
                // view when tab looping is on or the current index is above 0. For example, index
                // 0 with looping off posts nothing, while index 2 posts regardless of looping.
                if (activity.tabMode != 0 || activity.tabList == null || activity.tabList.size() < 2) {
                    return;
                } else {
                    if ((PrefZtwo.mTabLoop || activity.tabIndex > 0) && activity.rootView != null) {
                        activity.rootView.post(new WebViewActivity$142(activity));
                    }
                    return;
                }
            case 37:
                activity.closeMenu();
                activity.openTabGroup();
                return;
            case 38:
                activity.closeMenu();
                activity.clearTabs();
                return;
            case 39:
                activity.closeMenu();
                // Opens the tab list with all three arguments 0; case 59 passes the current tab
                // index and 1 instead.
                activity.showTabList(0, 0, 0);
                return;
            case 40:
                activity.closeMenu();
                if (activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                if (activity.privacyDialog != null) {
                    activity.privacyDialog.dismiss();
                    activity.privacyDialog = null;
                }
                // The privacy dialog is built with the flags false and true and gets listeners
                // $584 and $585.
                activity.privacyDialog = new DialogSetPrivacy(activity, false, true, new WebViewActivity$584(activity));
                activity.privacyDialog.setOnDismissListener(new WebViewActivity$585(activity));
                return;
            case 41:
                activity.closeMenu();
                if (activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                if (activity.vpnDialog != null) {
                    activity.vpnDialog.dismiss();
                    activity.vpnDialog = null;
                }
                activity.vpnDialog = new DialogSetVpn(activity, new WebViewActivity$584(activity));
                activity.vpnDialog.setOnDismissListener(new WebViewActivity$585(activity));
                return;
            case 42:
                activity.closeMenu();
                activity.startActivity(new Intent(activity.context, MainListAgent.class));
                return;
            case 43: {
                if (activity.webView == null) {
                    return;
                }
                String copyUrl = activity.getPageUrl(false);
                // Only an empty URL is rejected here, so about:blank and the shortcut page can
                // still be copied. The clipboard label is "Copied URL" and the toast uses
                // copied_clipboard.
                if (TextUtils.isEmpty(copyUrl)) {
                    MainUtil.showToast(activity, R.string.blank_page);
                    return;
                }
                activity.closeMenu();
                MainUtil.copyText(R.string.copied_clipboard, activity, "Copied URL", copyUrl);
                return;
            }
            case 44:
                if (activity.webView == null) {
                    return;
                }
                // Unlike case 1, the skip flag is checked before closeMenu, so a swallowed reload
                // leaves the menu open.
                if (activity.skipReload) {
                    activity.skipReload = false;
                    return;
                } else {
                    activity.closeMenu();
                    activity.reloadPage(true);
                    return;
                }
            case 45:
                activity.closeMenu();
                activity.showUrlEdit(true);
                return;
            case 46:
                // The TTS bar is offered only in portrait; landscape gets a toast and the menu
                // stays open. ttsPlaying decides whether the bar is hidden or shown.
                if (!activity.isPortrait()) {
                    MainUtil.showToast(activity, R.string.not_support_land);
                    return;
                } else {
                    activity.closeMenu();
                    if (PrefTts.ttsPlaying) {
                        activity.hideTtsBar();
                        return;
                    } else {
                        activity.showTtsBar();
                        return;
                    }
                }
            case 47: {
                // Uses the same empty-or-shortcut rejection as cases 15, 31, 32 and 69 before
                // opening the page tool.
                String toolUrl = activity.getPageUrl(false);
                if (TextUtils.isEmpty(toolUrl) || "file:///android_asset/shortcut.html".equals(toolUrl)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                activity.openPageTool();
                return;
            }
            case 48:
                activity.closeMenu();
                if (activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                if (activity.cookieDialog != null) {
                    activity.cookieDialog.dismiss();
                    activity.cookieDialog = null;
                }
                activity.cookieDialog = new DialogSetCookie(activity, new WebViewActivity$586(activity));
                activity.cookieDialog.setOnDismissListener(new WebViewActivity$587(activity));
                return;
            case 49:
                activity.closeMenu();
                if (activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                if (activity.javaDialog != null) {
                    activity.javaDialog.dismiss();
                    activity.javaDialog = null;
                }
                // The JavaScript settings dialog receives the current page URL, which may be
                // empty.
                activity.javaDialog = new DialogSetJava(activity, activity.getPageUrl(false), new WebViewActivity$573(activity));
                activity.javaDialog.setOnDismissListener(new WebViewActivity$574(activity));
                return;
            case 50:
                activity.closeMenu();
                activity.startActivity(new Intent(activity.context, MainTxtView.class));
                return;
            case 51: {
                activity.closeMenu();
                // With a URL anchor present and no URL popup open, a popup is built; with no
                // anchor, the URL editor opens through showUrlEdit(false).
                View urlAnchor = activity.urlAnchor;
                if (urlAnchor != null) {
                    if (activity.urlPopup == null) {
                        activity.dismissUrlPopup();
                        activity.popupItem = null;
                        // Items 0 to 4 (copy, share, paste, open copied, open with) are always
                        // present; the ids are the positions the popup listener $305 receives.
                        ArrayList arrayList = new ArrayList<>();
                        arrayList.add(new MyPopupAdapter.PopMenuItem(0, R.string.copy_url));
                        arrayList.add(new MyPopupAdapter.PopMenuItem(1, R.string.share_url));
                        arrayList.add(new MyPopupAdapter.PopMenuItem(2, R.string.paste_url));
                        arrayList.add(new MyPopupAdapter.PopMenuItem(3, R.string.open_copied_url));
                        arrayList.add(new MyPopupAdapter.PopMenuItem(4, R.string.open_with));
                        WebNestView menuView = activity.webView;
                        if (menuView != null) {
                            String url3 = menuView.getUrl();
                            // Cookie deletion (id 5) is added only for a real page, labelled with
                            // the domain taken from pageHost, for example "<label> (host)".
                            // Certificate viewing (id 6) also needs API 29 or higher and an https
                            // URL.
                            if (!TextUtils.isEmpty(url3) && !"file:///android_asset/shortcut.html".equals(url3) && !"about:blank".equals(url3)) {
                                String deleteCookie = activity.getString(R.string.delete_cookie);
                                String domain = MainUtil.getDomain(activity.pageHost);
                                arrayList.add(new MyPopupAdapter.PopMenuItem(5, deleteCookie + " (" + domain + ")"));
                                if (Build.VERSION.SDK_INT >= 29 && url3.startsWith("https://")) {
                                    arrayList.add(new MyPopupAdapter.PopMenuItem(6, R.string.view_certi));
                                }
                            }
                        }
                        // The new popup is stored both as urlPopup and as currentPopup, and $306
                        // is posted to the root view afterwards rather than run inline.
                        activity.currentPopup = activity.urlPopup = new MyPopupMenu(activity, activity.popupParent, urlAnchor, arrayList, MainUtil.isDarkMode(activity.nightMode), new WebViewActivity$305(activity));
                        View rootView = activity.rootView;
                        if (rootView != null) {
                            rootView.post(new WebViewActivity$306(activity));
                        }
                    }
                    // The anchor is cleared whether or not a popup was built, so a second run
                    // without a new anchor falls through to the URL editor.
                    activity.urlAnchor = null;
                    return;
                }
                activity.showUrlEdit(false);
                return;
            }
            case 52:
                // This action does not close the menu; it only hands $515 to runChecked.
                activity.runChecked(new WebViewActivity$515(activity));
                return;
            case 53:
                activity.closeMenu();
                // guideShown is set before the root view is checked, so the guide is posted at
                // most once while the flag stays set, even if the first attempt finds no root
                // view.
                if (activity.guideShown) {
                    return;
                }
                activity.guideShown = true;
                if (activity.rootView == null) {
                    return;
                }
                activity.rootView.post(new WebViewActivity$354(activity));
                return;
            case 54:
                activity.closeMenu();
                activity.showToolbox();
                return;
            case 55:
                activity.closeMenu();
                // Cases 55 to 58 cover all four combinations of scrollPage's two boolean
                // arguments.
                activity.scrollPage(true, true);
                return;
            case 56:
                activity.closeMenu();
                activity.scrollPage(false, true);
                return;
            case 57:
                activity.closeMenu();
                activity.scrollPage(true, false);
                return;
            case 58:
                activity.closeMenu();
                activity.scrollPage(false, false);
                return;
            case 59:
                activity.closeMenu();
                // Opens the tab list on the current tab index with mode 1.
                activity.showTabList(0, activity.tabIndex, 1);
                return;
            case 60:
                activity.closeMenu();
                if (activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                if (activity.ttsDialog != null) {
                    activity.ttsDialog.dismiss();
                    activity.ttsDialog = null;
                }
                activity.ttsDialog = new DialogSetUseTts(activity, new WebViewActivity$567(activity));
                activity.ttsDialog.setOnDismissListener(new WebViewActivity$568(activity));
                return;
            case 61:
                activity.closeMenu();
                activity.startActivity(new Intent(activity.context, SettingGesture.class));
                return;
            case 62:
                if (activity.webView == null) {
                    return;
                }
                activity.closeMenu();
                if (activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                // Ad-block settings need a page view and receive the current page URL.
                if (activity.adblockDialog != null) {
                    activity.adblockDialog.dismiss();
                    activity.adblockDialog = null;
                }
                activity.adblockDialog = new DialogSetAdblock(activity, activity.getPageUrl(false), new WebViewActivity$569(activity));
                activity.adblockDialog.setOnDismissListener(new WebViewActivity$570(activity));
                return;
            case 63: {
                activity.closeMenu();
                // checking stops a second check from starting while one runs. Early exits reset
                // it. On success it stays true and checkUrl is stored for $340, which runChecked
                // receives.
                if (activity.webView == null || activity.checking) {
                    return;
                }
                activity.checking = true;
                activity.checkUrl = null;
                // Before the page has loaded, the user is told to load it first and no check
                // starts.
                if (!activity.pageLoaded) {
                    activity.showLoadFirst();
                    activity.checking = false;
                    return;
                }
                String checkUrl = activity.getPageUrl(false);
                // An empty URL ends the check at once: the checking state, the flag and the busy
                // mark are all cleared.
                if (TextUtils.isEmpty(checkUrl)) {
                    activity.setChecking(false);
                    activity.checking = false;
                    MainUtil.setBusy(activity.context, false);
                    return;
                }
                activity.checkUrl = checkUrl;
                activity.runChecked(new WebViewActivity$340(activity));
                return;
            }
            case 64:
                activity.closeMenu();
                // With the read-list preference on, the list is shown; otherwise the read page at
                // index 0 opens.
                if (PrefRead.readList) {
                    activity.showReadList();
                    return;
                } else {
                    activity.openReadPage(0);
                    return;
                }
            case 65: {
                activity.closeMenu();
                // The settings screen opens at a path derived from the current page URL, passed as
                // EXTRA_PATH with request code 1.
                String settingPath = WebViewActivity.getSettingPath(activity.getPageUrl(false));
                Intent intent2 = new Intent(activity.context, SettingMain.class);
                intent2.putExtra("EXTRA_PATH", settingPath);
                activity.launchActivity(intent2, 1);
                return;
            }
            case 66:
                activity.closeMenu();
                if (activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                activity.dismissDarkDialog();
                // The dark state, web darkness, dark option, dark level and background colour are
                // copied into prev fields before the dark dialog opens, so they are kept as they
                // were before the dialog.
                activity.prevDarkMode = MainUtil.isDarkMode(activity.nightMode);
                activity.prevDarkWeb = MainApp.darkWeb;
                activity.prevDarkOption = PrefWeb.darkMode;
                activity.prevDarkLevel = PrefWeb.darkLevel;
                activity.prevBackColor = activity.getBackColor();
                activity.darkDialog = new DialogSetDark(activity, new WebViewActivity$560(activity));
                activity.darkDialog.setOnDismissListener(new WebViewActivity$561(activity));
                return;
            case 67:
                if (activity.webView == null) {
                    return;
                }
                // The URL info action does not close the menu and passes the page URL unchecked.
                activity.showUrlInfo(activity.getPageUrl(false));
                return;
            case 69: {
                String readerUrl = activity.getPageUrl(false);
                if (TextUtils.isEmpty(readerUrl) || "file:///android_asset/shortcut.html".equals(readerUrl)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                // The same rejection rules as case 31, but openReader is always called directly,
                // with a true flag.
                activity.openReader(readerUrl, null, true);
                return;
            }
            case 70: {
                activity.closeMenu();
                if (activity.webView == null || activity.isClosing || activity.isDialogShowing()) {
                    return;
                }
                activity.dismissTabMenu();
                // The tab menu uses the expand theme unless useFullDialog holds, in which case the
                // theme id is 0.
                int themeId = R.style.DialogExpandTheme;
                if (activity.useFullDialog()) {
                    themeId = 0;
                }
                // hasTabs is true only when more than one tab exists; a null list counts as one
                // tab or none.
                boolean hasTabs = activity.tabList != null && activity.tabList.size() > 1;
                activity.tabMenuDialog = new DialogTabMenu(activity, themeId, hasTabs, new WebViewActivity$316(activity));
                activity.tabMenuDialog.setOnDismissListener(new WebViewActivity$317(activity));
                // Colours are applied explicitly only when menus expand or the expand theme was
                // chosen, using the current background colour, theme colour, night mode and
                // full-screen state.
                if (MainConst.expandMenu || themeId != 0) {
                    MyDialogBottom tabMenu = activity.tabMenuDialog;
                    boolean nightMode = activity.nightMode;
                    boolean fullScreen = activity.isFullScreen();
                    tabMenu.applyColors(activity.getBackColor(), activity.getThemeColor(), nightMode, fullScreen, true);
                    return;
                }
                return;
            }
            case 71:
                activity.closeMenu();
                // Adds a tab next to the current one with the new-tab URL, while case 5 goes
                // through addTab with a null first argument; case 72 loads that same URL into the
                // current tab instead.
                activity.addTabNext(WebViewActivity.getNewTabUrl(), new WebViewActivity$514(activity));
                return;
            case 72:
                activity.closeMenu();
                activity.openInCurrent(WebViewActivity.getNewTabUrl());
                return;
            case 73: {
                if (activity.webView == null) {
                    return;
                }
                String url4 = activity.webView.getUrl();
                // Uses the same rejection as cases 7 and 8 before opening the page menu with
                // false.
                if (TextUtils.isEmpty(url4) || "file:///android_asset/shortcut.html".equals(url4) || "about:blank".equals(url4)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                activity.showPageMenu(false);
                return;
            }
            default:
                return;
        }
    }
}
