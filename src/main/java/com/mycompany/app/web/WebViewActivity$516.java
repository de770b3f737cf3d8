/*
 * Carries out one command from the browser's main menu. run reads the integer code left in the
 * activity's menuAction field, takes and clears the pending menuAnchor view, and switches on the
 * code. Depending on the code it opens a dialog, starts another screen, flips a stored preference,
 * or moves between pages and tabs. All state it touches lives on the activity, and this object
 * keeps only the reference passed to its constructor. Most branches close the main menu first.
 * Dialog branches check isClosed and isDialogShown, then replace any earlier dialog of the same
 * kind, so only one of that kind is held.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.os.Build;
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
 * The command is read when run executes, not when the object is built, so an instance acts on
 * whatever menuAction holds at that moment.
 */
class WebViewActivity$516 implements Runnable {
    /**
     * Owning activity; every branch reads or changes its fields through this reference, which is
     * set once in the constructor.
     */
    public final WebViewActivity activity;

    /**
     * Stores the activity and does no other work; everything happens in run.
     */
    public WebViewActivity$516(WebViewActivity webViewActivity) {
        // Code 63 adds or removes the page's bookmark. mDeleteRunning guards against re-entry, so
        // every early exit there must reset it.
        this.activity = webViewActivity;
    }

    // Runs the menu action stored in menuAction.
    @Override
    public final void run() {
        // menuAction and menuAnchor are read together, and the anchor is then cleared. This stops
        // a later command from reusing an old view. Only code 2 uses the captured view.
        WebViewActivity webViewActivity = this.activity;
        final int action = webViewActivity.menuAction;
        View view = this.activity.menuAnchor;
        this.activity.menuAnchor = null;
        // Block area (73) uses the same page filter as action 7: empty, shortcut page and about:blank
        // are refused.
        switch (action) {
            // Reload: when skipRefresh is set, the flag is cleared and this one request is dropped
            // without reloading. With no webView the menu is closed and nothing else happens.
            case 1:
                this.activity.closeMainMenu();
                if (this.activity.webView != null) {
                    if (this.activity.skipRefresh) {
                        this.activity.skipRefresh = false;
                        return;
                    } else {
                        this.activity.refreshPage();
                        return;
                    }
                }
                return;
            case 2:
                // The menu is placed at the view captured above, which is null when no anchor was
                // left.
                this.activity.showMainMenu(view);
                return;
            // History list: built only when a page view exists, the activity is open and no other
            // dialog is shown. The list config sets type 18 and the history title, and the
            // keyboard is hidden before the dialog is created.
            case 3:
                this.activity.closeMainMenu();
                if (this.activity.webView != null && !this.activity.isClosed && !this.activity.isDialogShown()) {
                    this.activity.closeListBookDialog();
                    MainListView.ListViewConfig listViewConfig = new MainListView.ListViewConfig();
                    listViewConfig.listType = 18;
                    listViewConfig.titleResId = R.string.history;
                    this.activity.hideKeyboard();
                    this.activity.historyDialog = new DialogListBook(this.activity, listViewConfig, null, new WebViewActivity$337(this.activity));
                    this.activity.historyDialog.setOnDismissListener(new WebViewActivity$338(this.activity));
                    this.activity.historyDialog.userShowListener = new WebViewActivity$339(this.activity);
                    return;
                }
                return;
            case 4:
                this.activity.closeMainMenu();
                // Opens the download list screen, passing 8 as the code given to startForResult.
                this.activity.startForResult(new Intent(this.activity.appContext, MainListDown.class), 8);
                return;
            case 5:
                this.activity.closeMainMenu();
                // Opens a tab on the new-tab URL with true as the third argument. Code 71 makes
                // the same call with false.
                this.activity.addNewTab(null, WebViewActivity.getNewTabUrl(), true, new WebViewActivity$517(this.activity));
                return;
            case 6:
                if (this.activity.webView == null) {
                    return;
                }
                this.activity.closeMainMenu();
                // XOR with true flips the flag, so false becomes true and true becomes false. The
                // new value is saved under mHideImage, the menu item state is refreshed, the
                // webView gets the value, and the page is reloaded so the change shows at once.
                PrefZone.hideImage ^= true;
                PrefSet.setBoolean(15, this.activity.appContext, "mHideImage", PrefZone.hideImage);
                this.activity.updateMenuState(action);
                this.activity.webView.setHideImage(PrefZone.hideImage);
                this.activity.reloadWebView();
                return;
            // URL action: an empty URL, the bundled shortcut page or about:blank gets a
            // not-supported toast. The menu is closed only after the URL passes that check, and
            // nothing happens while isBusy is true.
            case 7:
                if (this.activity.webView == null) {
                    return;
                }
                String url = this.activity.webView.getUrl();
                if (!(TextUtils.isEmpty(url) || "file:///android_asset/shortcut.html".equals(url) || "about:blank".equals(url))) {
                    this.activity.closeMainMenu();
                    if (!this.activity.isBusy()) {
                        this.activity.showUrlAction(url, false);
                        return;
                    }
                    return;
                }
                MainUtil.showToast(this.activity, R.string.not_supported_page);
                return;
            // Same page filter and busy check as code 7, but the URL goes to runUrlAction instead
            // of showUrlAction.
            case 8:
                if (this.activity.webView == null) {
                    return;
                }
                String actionUrl = this.activity.webView.getUrl();
                if (!(TextUtils.isEmpty(actionUrl) || "file:///android_asset/shortcut.html".equals(actionUrl) || "about:blank".equals(actionUrl))) {
                    this.activity.closeMainMenu();
                    if (!this.activity.isBusy()) {
                        this.activity.runUrlAction(actionUrl, false);
                        return;
                    }
                    return;
                }
                MainUtil.showToast(this.activity, R.string.not_supported_page);
                return;
            case 9:
                this.activity.closeMainMenu();
                if (this.activity.isClosed || this.activity.isDialogShown()) {
                    return;
                }
                // Any open download bottom sheet is dismissed before a new one is created. The
                // next step is posted to mainHandler only when that handler exists.
                this.activity.dismissDownMenu();
                this.activity.downBottomDialog = new MyDialogBottom(this.activity);
                this.activity.downBottomDialog.setOnDismissListener(new WebViewActivity$375(this.activity));
                if (this.activity.mainHandler != null) {
                    this.activity.mainHandler.post(new WebViewActivity$376(this.activity));
                    return;
                }
                return;
            case 10:
                this.activity.closeMainMenu();
                // Opens the editor screen, passing 13 as the code given to startForResult.
                this.activity.startForResult(new Intent(this.activity.appContext, EditorActivity.class), 13);
                return;
            case 11:
                this.activity.closeMainMenu();
                this.activity.showTransControl();
                return;
            case 12:
                if (this.activity.webView == null) {
                    return;
                }
                // Home-screen shortcut: only an empty URL or about:blank is refused, so the
                // bundled shortcut page itself can be added. The webView title becomes the
                // shortcut label.
                String shortcutUrl = this.activity.getCurrentUrl(false);
                if (TextUtils.isEmpty(shortcutUrl) || "about:blank".equals(shortcutUrl)) {
                    MainUtil.showToast(this.activity, R.string.blank_page);
                    return;
                }
                this.activity.closeMainMenu();
                this.activity.addHomeShortcut(shortcutUrl, this.activity.webView.getTitle());
                return;
            case 13:
                this.activity.closeMainMenu();
                this.activity.showMenuSettings();
                return;
            // Find bar: only the bundled shortcut page is refused, and an empty URL is not checked
            // here.
            case 14:
                if (this.activity.webView == null) {
                    return;
                }
                if ("file:///android_asset/shortcut.html".equals(this.activity.webView.getUrl())) {
                    MainUtil.showToast(this.activity, R.string.not_supported_page);
                    return;
                }
                this.activity.closeMainMenu();
                this.activity.showFindBar(null);
                return;
            case 15:
                // Save page: the URL is checked before webView is. An empty URL or the shortcut
                // page gets a toast, but the dialog itself also needs webView, an open activity
                // and no other dialog.
                String downUrl = this.activity.getCurrentUrl(false);
                if (TextUtils.isEmpty(downUrl) || "file:///android_asset/shortcut.html".equals(downUrl)) {
                    MainUtil.showToast(this.activity, R.string.not_supported_page);
                    return;
                }
                this.activity.closeMainMenu();
                if (this.activity.webView != null && !this.activity.isClosed && !this.activity.isDialogShown()) {
                    // An existing download dialog is dismissed and dropped first, so at most one
                    // is held at a time.
                    if (this.activity.downPageDialog != null) {
                        this.activity.downPageDialog.dismiss();
                        this.activity.downPageDialog = null;
                    }
                    // The dialog gets the URL, the page title and the favicon. Its callback picks
                    // the second argument of showDownNotice from the saved path: a null path gives
                    // 4 and a real path gives 3, and the path is passed along in both cases.
                    this.activity.downPageDialog = new DialogDownPage(this.activity, downUrl, this.activity.getPageTitle(this.activity.webView, downUrl), this.activity.webView.getFavicon(), (savedUrl, path, icon) -> this.activity.showDownNotice(0, path == null ? 4 : 3, path, null, 1));
                    // The field is set back to null on dismiss, so the next save request starts
                    // with no dialog held.
                    this.activity.downPageDialog.setOnDismissListener(dialog -> this.activity.downPageDialog = null);
                    return;
                }
                return;
            case 16:
                if (this.activity.webView == null) {
                    return;
                }
                if ("file:///android_asset/shortcut.html".equals(this.activity.webView.getUrl())) {
                    MainUtil.showToast(this.activity, R.string.not_supported_page);
                    return;
                }
                this.activity.closeMainMenu();
                if (this.activity.webView != null && !this.activity.isClosed && !this.activity.isDialogShown()) {
                    this.activity.dismissPrintDialog();
                    // The print title comes from the activity's pageUrl field, not from the
                    // webView's current URL.
                    this.activity.printPageDialog = new DialogPrintPage(this.activity, this.activity.getPageTitle(this.activity.webView, this.activity.pageUrl), this.activity.webView.getFavicon(), new WebViewActivity$386(this.activity));
                    this.activity.printPageDialog.setOnDismissListener(new WebViewActivity$387(this.activity));
                    return;
                }
                return;
            case 17:
                if (this.activity.webView == null) {
                    return;
                }
                this.activity.closeMainMenu();
                if (this.activity.webView != null && !this.activity.isClosed && !this.activity.isDialogShown()) {
                    this.activity.dismissDeskDialog();
                    // The desktop-mode state is saved in lastDeskMode before the dialog opens and
                    // can change it. The dialog is seeded with the webView's deskMode value.
                    this.activity.lastDeskMode = this.activity.webView.isDeskMode();
                    this.activity.deskDialog = new DialogSetDesk(this.activity, this.activity.webView.deskMode, new WebViewActivity$417(this.activity));
                    this.activity.deskDialog.setOnDismissListener(new WebViewActivity$418(this.activity));
                    return;
                }
                return;
            case 18:
                this.activity.closeMainMenu();
                if (this.activity.isClosed || this.activity.isDialogShown()) {
                    return;
                }
                // Brightness: an earlier dialog is dismissed, then a new one is built on the
                // activity window with 0 and null as its last arguments.
                if (this.activity.brightDialog != null) {
                    this.activity.brightDialog.dismiss();
                    this.activity.brightDialog = null;
                }
                this.activity.brightDialog = new DialogSeekBright(this.activity, this.activity.getWindow(), 0, null);
                this.activity.brightDialog.setOnDismissListener(new WebViewActivity$557(this.activity));
                return;
            case 19:
                this.activity.closeMainMenu();
                if (this.activity.isClosed || this.activity.isDialogShown()) {
                    return;
                }
                if (this.activity.webTextDialog != null) {
                    this.activity.webTextDialog.dismiss();
                    this.activity.webTextDialog = null;
                }
                // setTextSizeBar(false) runs before the web text dialog is built. Code 47 calls it
                // with true instead of opening a dialog.
                this.activity.setTextSizeBar(false);
                this.activity.webTextDialog = new DialogSeekWebText(this.activity, this.activity.webView, new WebViewActivity$558(this.activity));
                this.activity.webTextDialog.setOnDismissListener(new WebViewActivity$559(this.activity));
                return;
            case 20:
                this.activity.closeMainMenu();
                if (this.activity.isClosed || this.activity.isDialogShown()) {
                    return;
                }
                if (this.activity.fullDialog != null) {
                    this.activity.fullDialog.dismiss();
                    this.activity.fullDialog = null;
                }
                // The four full-screen preference values are copied and fullChanged is reset
                // before the dialog opens. This keeps the state as it was before any edit made in
                // the dialog.
                this.activity.savedFullFlag = PrefWeb.fullStatus;
                this.activity.savedFullNavi = PrefWeb.fullNavi;
                this.activity.savedSizeA = PrefWeb.fullTop;
                this.activity.savedFullBottom = PrefWeb.fullBottom;
                this.activity.fullChanged = false;
                this.activity.fullDialog = new DialogSetFull(this.activity, new WebViewActivity$560(this.activity));
                this.activity.fullDialog.setOnDismissListener(new WebViewActivity$561(this.activity));
                return;
            case 21:
                this.activity.closeMainMenu();
                // Secret-mode switch: refused with a retry toast while DbBookTab.isWorking is set.
                if (DbBookTab.isWorking) {
                    MainUtil.showToast(this.activity, R.string.wait_retry);
                    return;
                }
                boolean secretMode = PrefSync.secretMode;
                // Entering secret mode with a non-zero lock type and the lock enabled goes to the
                // lock screen first, with EXTRA_TYPE 2 and code 3, and does not switch here.
                // Leaving secret mode never asks for the lock.
                if (!secretMode) {
                    int lockType = PrefSecret.lockType;
                    if (lockType != 0 && PrefSecret.lockEnabled) {
                        Intent lockIntent = MainUtil.getLockIntent(this.activity.appContext, lockType);
                        lockIntent.putExtra("EXTRA_TYPE", 2);
                        this.activity.startForResult(lockIntent, 3);
                        return;
                    }
                }
                // A switch still in progress (secretSwitching) makes a second request show a retry
                // toast. Otherwise the mode is set to the opposite of what was read above.
                if (this.activity.secretSwitching) {
                    MainUtil.showToast(this.activity, R.string.wait_retry);
                } else {
                    this.activity.setSecretMode(!secretMode);
                }
                return;
            case 22:
                if (this.activity.webView == null) {
                    return;
                }
                this.activity.closeMainMenu();
                // The old theme values, night flags and tab colour are captured before any change,
                // so applyThemeChange can compare old and new.
                boolean oldThemeSys = PrefWeb.themeSys;
                int oldThemeUi = PrefWeb.themeUi;
                int oldThemeWeb = PrefWeb.themeWeb;
                boolean oldNight = MainUtil.isDarkMode(this.activity.nightMode);
                boolean oldNightWeb = MainApp.darkWeb;
                int currentTab = this.activity.getThemeColor();
                // Only when both dark UI and dark web are on does the toggle go to light, with UI
                // and web theme 0. Any other mix goes to full dark with both themes set to 1. For
                // example, dark UI with light web becomes fully dark. themeSys is cleared in both
                // branches.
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
                // The preferences are written and the theme-change notice is sent only when one of
                // the three stored values really changed. applyThemeChange runs either way.
                if (!(oldThemeSys == PrefWeb.themeSys && oldThemeUi == PrefWeb.themeUi && oldThemeWeb == PrefWeb.themeWeb)) {
                    if (this.activity.appContext != null) {
                        PrefCore core = PrefWeb.getPrefCore(this.activity.appContext, false);
                        if (core != null) {
                            core.putBoolean("mThemeSys", PrefWeb.themeSys);
                            core.putInt(PrefWeb.themeUi, "mThemeUi");
                            core.putInt(PrefWeb.themeWeb, "mThemeWeb");
                            core.apply();
                        }
                    }
                    MainUtil.notifyThemeChanged();
                }
                this.activity.applyThemeChange(currentTab, oldNight, oldNightWeb);
                // The dark-mode notice appears only when web dark has just been switched on,
                // darkType is 1 and mGuideDark is set.
                if (MainApp.darkType == 1 && PrefZtri.mGuideDark && MainApp.darkWeb && !oldNightWeb) {
                    this.activity.showDarkNotice();
                }
                return;
            case 23:
                this.activity.closeMainMenu();
                Intent intent = new Intent(this.activity.appContext, MainListAlbum.class);
                // The album screen gets the saved list view type. albumStarted is set after the
                // launch call.
                intent.putExtra("EXTRA_TYPE", PrefList.mViewType);
                this.activity.startActivity(intent);
                this.activity.albumStarted = true;
                return;
            case 24:
                this.activity.closeMainMenu();
                this.activity.startActivity(new Intent(this.activity.appContext, MainListCast.class));
                return;
            case 25:
                this.activity.closeMainMenu();
                this.activity.exitActivity();
                return;
            // Back needs webFrame rather than webView, and it does nothing while isBusy is true.
            // Code 27 follows the same rules for forward.
            case 26:
                if (this.activity.webFrame == null) {
                    return;
                }
                this.activity.closeMainMenu();
                if (!this.activity.isBusy()) {
                    this.activity.goWebBack();
                    return;
                }
                return;
            case 27:
                if (this.activity.webFrame == null) {
                    return;
                }
                this.activity.closeMainMenu();
                if (!this.activity.isBusy()) {
                    this.activity.goForward();
                    return;
                }
                return;
            case 28:
                this.activity.closeMainMenu();
                // With mHomeButton set, home opens an empty tab. Otherwise the home URL is loaded
                // into the current page.
                if (PrefZone.mHomeButton) {
                    this.activity.addEmptyTab(true);
                    return;
                } else {
                    this.activity.loadInputUrl(WebViewActivity.getHomeUrl(), null);
                    return;
                }
            case 29:
                this.activity.closeMainMenu();
                if (this.activity.webView != null && !this.activity.isClosed && !this.activity.isDialogShown()) {
                    this.activity.closeBookListDialog();
                    // The bookmark list is read from the secret path while secret mode is on and
                    // from the normal path otherwise. Any open book list is closed first.
                    String bookPath = PrefSync.secretMode ? PrefAlbum.secretBookPath : PrefAlbum.bookPath;
                    this.activity.hideKeyboard();
                    DialogWebBookList bookList = new DialogWebBookList(this.activity, bookPath, null, 0, new WebViewActivity$333(this.activity));
                    this.activity.bookListDialog = bookList;
                    bookList.itemListener = new WebViewActivity$334(this.activity);
                    bookList.setOnDismissListener(new WebViewActivity$335(this.activity));
                    this.activity.bookListDialog.userShowListener = new WebViewActivity$339(this.activity);
                    return;
                }
                return;
            case 30:
                if (this.activity.webFrame == null) {
                    return;
                }
                this.activity.closeMainMenu();
                // The tab list opens only after the page has loaded and while the activity is not
                // busy, and the menu is closed in any case.
                if (this.activity.pageLoaded && !this.activity.isBusy()) {
                    if (PrefZone.mGridTab) {
                        this.activity.showTabList();
                    } else {
                        this.activity.showTabList();
                    }
                }
                return;
            case 31:
                // Reader: the URL must be non-empty and not the shortcut page.
                String readUrl = this.activity.getCurrentUrl(false);
                if (TextUtils.isEmpty(readUrl) || "file:///android_asset/shortcut.html".equals(readUrl)) {
                    MainUtil.showToast(this.activity, R.string.not_supported_page);
                    return;
                }
                this.activity.closeMainMenu();
                // readMode picks the route. 2 hands the URL to openReaderApp, 1 opens the reader
                // directly with false as its last argument, and any other value asks through a
                // dialog, which is only built when the activity is open and no dialog is shown.
                if (PrefZtwo.readMode == 2) {
                    this.activity.openReaderApp(readUrl);
                } else if (PrefZtwo.readMode == 1) {
                    this.activity.openReader(readUrl, null, false);
                } else if (!this.activity.isClosed && !this.activity.isDialogShown()) {
                    this.activity.dismissReadDialog();
                    this.activity.readDialog = new DialogSetRead(this.activity, readUrl, new WebViewActivity$576(this.activity));
                    this.activity.readDialog.setOnDismissListener(new WebViewActivity$577(this.activity));
                }
                return;
            case 32:
                String srcUrl = this.activity.getCurrentUrl(false);
                if (TextUtils.isEmpty(srcUrl) || "file:///android_asset/shortcut.html".equals(srcUrl)) {
                    MainUtil.showToast(this.activity, R.string.not_supported_page);
                    return;
                }
                // View source: the URL is checked first, then webView, an open activity and no
                // shown dialog. The keyboard is hidden before the dialog is built.
                this.activity.closeMainMenu();
                if (this.activity.webView != null && !this.activity.isClosed && !this.activity.isDialogShown()) {
                    this.activity.dismissViewSrc();
                    if (this.activity.viewSrcDialog != null) {
                        this.activity.viewSrcDialog.dismiss();
                        this.activity.viewSrcDialog = null;
                    }
                    this.activity.hideKeyboard();
                    this.activity.viewSrcDialog = new DialogViewSrc(this.activity, this.activity.webView, srcUrl, this.activity.getPageTitle(this.activity.webView, srcUrl));
                    this.activity.viewSrcDialog.setOnDismissListener(new WebViewActivity$582(this.activity));
                    this.activity.viewSrcDialog.releaseListener = new WebViewActivity$583(this.activity);
                    return;
                }
                return;
            case 33:
                this.activity.closeMainMenu();
                this.activity.startActivity(new Intent(this.activity.appContext, MainListMemo.class));
                return;
            case 34:
                this.activity.closeMainMenu();
                this.activity.startForResult(new Intent(this.activity.appContext, BarcodeActivity.class), 17);
                return;
            case 35:
                if (this.activity.webView == null) {
                    return;
                }
                this.activity.closeMainMenu();
                // When a crash view is showing, the crashed page's URL is reloaded directly
                // instead of calling refreshPage.
                if (this.activity.webView.crashView == null) {
                    this.activity.refreshPage();
                    return;
                } else {
                    this.activity.webView.reloadUrl(this.activity.webView.crashView.getCrashUrl());
                    return;
                }
            case 36:
                this.activity.closeMainMenu();
                // A non-zero tabMoveState means a tab move is already under way, so the request is
                // dropped.
                if (this.activity.tabMoveState != 0) {
                    return;
                }
                // The posted step needs at least two tabs and either mTabLoop set or tabIndex
                // above 0. For example, with three tabs, index 0 and looping off, nothing is
                // posted, and without mainView nothing runs either.
                if ((this.activity.tabList != null && this.activity.tabList.size() >= 2) && (PrefZtwo.mTabLoop || this.activity.tabIndex > 0)) {
                    if (this.activity.mainView != null) {
                        this.activity.mainView.post(new WebViewActivity$142(this.activity));
                        return;
                    }
                    return;
                }
                return;
            case 37:
                this.activity.closeMainMenu();
                this.activity.showQuickAccess();
                return;
            case 38:
                this.activity.closeMainMenu();
                // Closes only the current tab at tabIndex. Code 39 calls closeTabs(0, 0, 0), and
                // code 59 calls closeTabs(0, tabIndex, 1).
                this.activity.closeTab(this.activity.tabIndex);
                return;
            case 39:
                this.activity.closeMainMenu();
                this.activity.closeTabs(0, 0, 0);
                return;
            case 40:
                this.activity.closeMainMenu();
                if (this.activity.isClosed || this.activity.isDialogShown()) {
                    return;
                }
                if (this.activity.privacyDialog != null) {
                    this.activity.privacyDialog.dismiss();
                    this.activity.privacyDialog = null;
                }
                // Privacy dialog: an earlier one is dismissed first, then a new one is built with
                // false and true as its flags.
                this.activity.privacyDialog = new DialogSetPrivacy(this.activity, false, true, new WebViewActivity$584(this.activity));
                this.activity.privacyDialog.setOnDismissListener(new WebViewActivity$585(this.activity));
                return;
            case 41:
                this.activity.closeMainMenu();
                if (this.activity.isClosed || this.activity.isDialogShown()) {
                    return;
                }
                if (this.activity.vpnDialog != null) {
                    this.activity.vpnDialog.dismiss();
                    this.activity.vpnDialog = null;
                }
                // VPN dialog: built with a null listener after any earlier one is dismissed.
                this.activity.vpnDialog = new DialogSetVpn(this.activity, null);
                this.activity.vpnDialog.setOnDismissListener(new WebViewActivity$587(this.activity));
                return;
            case 42:
                this.activity.closeMainMenu();
                // The user-agent list opens with EXTRA_POPUP set, passing 35 as the code given to
                // startForResult.
                this.activity.startForResult(new Intent(this.activity.appContext, MainListAgent.class).putExtra("EXTRA_POPUP", true), 35);
                return;
            case 43:
                if (this.activity.webView == null) {
                    return;
                }
                // Copy URL refuses only an empty URL, so the shortcut page and about:blank can be
                // copied. The menu is closed only when copying goes ahead.
                String copyUrl = this.activity.getCurrentUrl(false);
                if (TextUtils.isEmpty(copyUrl)) {
                    MainUtil.showToast(this.activity, R.string.blank_page);
                    return;
                }
                this.activity.closeMainMenu();
                MainUtil.copyText(R.string.copied_clipboard, this.activity, "Copied URL", copyUrl);
                return;
            case 44:
                if (this.activity.webView == null) {
                    return;
                }
                // Like code 1, except the menu is closed only when the page is refreshed. A
                // dropped request clears skipRefresh and leaves the menu open.
                if (this.activity.skipRefresh) {
                    this.activity.skipRefresh = false;
                } else {
                    this.activity.closeMainMenu();
                    this.activity.refreshPage();
                }
                return;
            case 45:
                this.activity.closeMainMenu();
                this.activity.openUrlBar(true);
                return;
            case 46:
                // Text-to-speech works only in portrait. The command stops playback when
                // ttsPlaying is set and starts it otherwise. In landscape only a toast is shown.
                if (this.activity.isPortraitMode()) {
                    this.activity.closeMainMenu();
                    if (PrefTts.ttsPlaying) {
                        this.activity.stopTts();
                        return;
                    } else {
                        this.activity.startTtsPlay();
                        return;
                    }
                }
                MainUtil.showToast(this.activity, R.string.not_support_land);
                return;
            case 47:
                // Text size bar: the URL must be non-empty and not the shortcut page before the
                // bar is turned on.
                String infoUrl = this.activity.getCurrentUrl(false);
                if (TextUtils.isEmpty(infoUrl) || "file:///android_asset/shortcut.html".equals(infoUrl)) {
                    MainUtil.showToast(this.activity, R.string.not_supported_page);
                    return;
                }
                this.activity.closeMainMenu();
                this.activity.setTextSizeBar(true);
                return;
            case 48:
                this.activity.closeMainMenu();
                if (this.activity.isClosed || this.activity.isDialogShown()) {
                    return;
                }
                if (this.activity.cookieDialog != null) {
                    this.activity.cookieDialog.dismiss();
                    this.activity.cookieDialog = null;
                }
                // Cookie dialog: built after any earlier one is dismissed, with the usual open and
                // no-dialog checks.
                this.activity.cookieDialog = new DialogSetCookie(this.activity, new WebViewActivity$588(this.activity));
                this.activity.cookieDialog.setOnDismissListener(new WebViewActivity$589(this.activity));
                return;
            case 49:
                this.activity.closeMainMenu();
                if (this.activity.isClosed || this.activity.isDialogShown()) {
                    return;
                }
                if (this.activity.javaDialog != null) {
                    this.activity.javaDialog.dismiss();
                    this.activity.javaDialog = null;
                }
                // JavaScript dialog: it receives the current URL from getCurrentUrl(false), which
                // may be empty because it is not checked here.
                this.activity.javaDialog = new DialogSetJava(this.activity, this.activity.getCurrentUrl(false), new WebViewActivity$573(this.activity));
                this.activity.javaDialog.setOnDismissListener(new WebViewActivity$574(this.activity));
                return;
            case 50:
                this.activity.closeMainMenu();
                // Opens the text viewer screen, with no result expected.
                this.activity.startActivity(new Intent(this.activity.appContext, MainTxtView.class));
                return;
            case 51:
                this.activity.closeMainMenu();
                // With no anchor view, the address bar opens instead of the popup. When urlPopup
                // already exists, no new popup is built and only the anchor is cleared.
                if (this.activity.urlMenuAnchor == null) {
                    this.activity.openUrlBar(false);
                    return;
                }
                if (this.activity.urlPopup == null) {
                    // Item ids 0 to 5 are always present. Ids 6 and 7 depend on the loaded page,
                    // so click handling (onAddressPopupItem) must not assume fixed positions.
                    ArrayList<MyPopupAdapter.PopMenuItem> menu = new ArrayList<>();
                    menu.add(new MyPopupAdapter.PopMenuItem(0, R.string.copy_url));
                    menu.add(new MyPopupAdapter.PopMenuItem(1, R.string.share_url));
                    menu.add(new MyPopupAdapter.PopMenuItem(2, R.string.paste_url));
                    menu.add(new MyPopupAdapter.PopMenuItem(3, R.string.open_copied_url));
                    menu.add(new MyPopupAdapter.PopMenuItem(4, R.string.open_new_tab));
                    menu.add(new MyPopupAdapter.PopMenuItem(5, R.string.open_with));
                    // Items 6 and 7 depend on the page. The cookie entry's label adds the site
                    // host in brackets after the delete-cookie text.
                    if (this.activity.webView != null) {
                        String currentUrl = this.activity.webView.getUrl();
                        // Cookie deletion, labelled with the site's host, is offered only for a
                        // real page, not for an empty URL, the shortcut page or about:blank.
                        if (!(TextUtils.isEmpty(currentUrl) || "file:///android_asset/shortcut.html".equals(currentUrl) || "about:blank".equals(currentUrl))) {
                            menu.add(new MyPopupAdapter.PopMenuItem(6, this.activity.getString(R.string.delete_cookie) + " (" + MainUtil.getHost(currentUrl) + ")"));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && currentUrl.startsWith("https://")) {
                                menu.add(new MyPopupAdapter.PopMenuItem(7, R.string.view_certi));
                            }
                        }
                    }
                    // The one popup is stored as both urlPopup and activePopup. It uses the
                    // activity's popupParent and the current dark-mode setting.
                    this.activity.activePopup = this.activity.urlPopup = new MyPopupMenu(this.activity, this.activity.popupParent, this.activity.urlMenuAnchor, menu, MainUtil.isDarkMode(this.activity.nightMode), new WebViewActivity$305(this.activity));
                    if (this.activity.mainView != null) {
                        // The popup takes its place again after the current layout pass.
                        this.activity.mainView.post(new WebViewActivity$306(this.activity));
                    }
                }
                // The anchor is cleared on every path past the null check, so each popup request
                // needs a new anchor.
                this.activity.urlMenuAnchor = null;
                return;
            case 52:
                // Starts a background task without closing the main menu.
                this.activity.runTask(new WebViewActivity$519(this.activity));
                return;
            case 53:
                this.activity.closeMainMenu();
                // barMenuPosted is set before posting, so repeated requests post nothing while it
                // stays set. The flag is set even when mainView is null and nothing gets posted.
                if (!this.activity.barMenuPosted) {
                    this.activity.barMenuPosted = true;
                    if (this.activity.mainView != null) {
                        this.activity.mainView.post(new WebViewActivity$356(this.activity));
                        return;
                    }
                    return;
                }
                return;
            case 54:
                this.activity.closeMainMenu();
                // Shows the screen filter control after closing the menu.
                this.activity.showScreenFilter();
                return;
            case 55:
                this.activity.closeMainMenu();
                // The four scroll codes each pass one pair of flags: 55 passes true,true, 56
                // passes false,true, 57 passes true,false and 58 passes false,false.
                this.activity.scrollPage(true, true);
                return;
            case 56:
                this.activity.closeMainMenu();
                this.activity.scrollPage(false, true);
                return;
            case 57:
                this.activity.closeMainMenu();
                this.activity.scrollPage(true, false);
                return;
            case 58:
                this.activity.closeMainMenu();
                this.activity.scrollPage(false, false);
                return;
            case 59:
                this.activity.closeMainMenu();
                this.activity.closeTabs(0, this.activity.tabIndex, 1);
                return;
            case 60:
                this.activity.closeMainMenu();
                if (this.activity.isClosed || this.activity.isDialogShown()) {
                    return;
                }
                if (this.activity.ttsDialog != null) {
                    this.activity.ttsDialog.dismiss();
                    this.activity.ttsDialog = null;
                }
                // TTS settings dialog: replaces any earlier one after the open and no-dialog
                // checks.
                this.activity.ttsDialog = new DialogSetUseTts(this.activity, new WebViewActivity$567(this.activity));
                this.activity.ttsDialog.setOnDismissListener(new WebViewActivity$568(this.activity));
                return;
            case 61:
                this.activity.closeMainMenu();
                // Opens the gesture settings screen, with no result expected.
                this.activity.startActivity(new Intent(this.activity.appContext, SettingGesture.class));
                return;
            case 62:
                // Ad-block dialog: needs a page view, and it receives the current URL after any
                // earlier dialog is dismissed.
                if (this.activity.webView == null) {
                    return;
                }
                this.activity.closeMainMenu();
                if (this.activity.isClosed || this.activity.isDialogShown()) {
                    return;
                }
                if (this.activity.adblockDialog != null) {
                    this.activity.adblockDialog.dismiss();
                    this.activity.adblockDialog = null;
                }
                this.activity.adblockDialog = new DialogSetAdblock(this.activity, this.activity.getCurrentUrl(false), new WebViewActivity$569(this.activity));
                this.activity.adblockDialog.setOnDismissListener(new WebViewActivity$570(this.activity));
                return;
            case 63:
                this.activity.closeMainMenu();
                // The add and remove paths are taken only when a page view exists and no earlier
                // bookmark request is still running.
                if (this.activity.webView != null && !this.activity.mDeleteRunning) {
                    this.activity.mDeleteRunning = true;
                    this.activity.mDeleteUrl = null;
                    // A page not bookmarked is added; a bookmarked one is taken out below.
                    if (!this.activity.mIsBookmarked) {
                        this.activity.addBookmark();
                        // Adding finishes on this thread, so the guard is released right after
                        // addBookmark returns.
                        this.activity.mDeleteRunning = false;
                        return;
                    }
                    String qrPageUrl = this.activity.getCurrentUrl(false);
                    // An empty URL unmarks the page, releases the guard and reports failure.
                    if (TextUtils.isEmpty(qrPageUrl)) {
                        this.activity.setBookmarked(false);
                        this.activity.mDeleteRunning = false;
                        MainUtil.setBusy(this.activity.appContext, false);
                        return;
                    }
                    // mDeleteUrl is set before the background removal runs, so it can read it.
                    this.activity.mDeleteUrl = qrPageUrl;
                    this.activity.runTask(new WebViewActivity$340(this.activity));
                    return;
                }
                return;
            case 64:
                this.activity.closeMainMenu();
                // With readList set, playback starts at once. Otherwise the read list opens at
                // position 0.
                if (PrefRead.readList) {
                    this.activity.startTtsPlay();
                    return;
                } else {
                    this.activity.showReadList(0);
                    return;
                }
            case 65:
                this.activity.closeMainMenu();
                // The settings screen opens at a path taken from the current URL, with 1 as the
                // code given to startForResult.
                String settingPath = WebViewActivity.getSettingPath(this.activity.getCurrentUrl(false));
                Intent settingIntent = new Intent(this.activity.appContext, SettingMain.class);
                settingIntent.putExtra("EXTRA_PATH", settingPath);
                this.activity.startForResult(settingIntent, 1);
                return;
            case 66:
                this.activity.closeMainMenu();
                if (this.activity.isClosed || this.activity.isDialogShown()) {
                    return;
                }
                this.activity.dismissDarkDialog();
                // Five values are saved before the dark dialog opens: UI night, web dark, dark
                // level, dark mode and the theme colour. The dialog can change all of them.
                this.activity.savedNightUi = MainUtil.isDarkMode(this.activity.nightMode);
                this.activity.savedNightWeb = MainApp.darkWeb;
                this.activity.savedDarkLevel = PrefWeb.darkLevel;
                this.activity.savedDarkMode = PrefWeb.darkMode;
                this.activity.savedThemeColor = this.activity.getThemeColor();
                this.activity.darkDialog = new DialogSetDark(this.activity, new WebViewActivity$562(this.activity));
                this.activity.darkDialog.setOnDismissListener(new WebViewActivity$563(this.activity));
                return;
            case 67:
                if (this.activity.webView == null) {
                    return;
                }
                // Hands the current URL to openUrlExternally without closing the main menu.
                this.activity.openUrlExternally(this.activity.getCurrentUrl(false));
                return;
            case 69:
                String readerUrl = this.activity.getCurrentUrl(false);
                if (TextUtils.isEmpty(readerUrl) || "file:///android_asset/shortcut.html".equals(readerUrl)) {
                    MainUtil.showToast(this.activity, R.string.not_supported_page);
                    return;
                }
                this.activity.closeMainMenu();
                // Same URL check as code 31, but the reader always opens directly with true as its
                // last argument, whatever readMode holds.
                this.activity.openReader(readerUrl, null, true);
                return;
            case 70:
                this.activity.closeMainMenu();
                if (this.activity.webView != null && !this.activity.isClosed && !this.activity.isDialogShown()) {
                    this.activity.dismissTabMenu();
                    // The expand theme is used unless useDefaultTheme returns true, in which case
                    // 0 is used. Colours are applied only with the expand theme, using the theme
                    // colour, nightMode and isFullScreen.
                    int themeId = R.style.DialogExpandTheme;
                    if (this.activity.useDefaultTheme()) {
                        themeId = 0;
                    }
                    // hasTabs is true only with more than one tab. For example, a single open tab
                    // gives false.
                    boolean hasTabs = this.activity.tabList != null && this.activity.tabList.size() > 1;
                    this.activity.tabMenuDialog = new DialogTabMenu(this.activity, themeId, hasTabs, new WebViewActivity$316(this.activity));
                    this.activity.tabMenuDialog.setOnDismissListener(new WebViewActivity$317(this.activity));
                    if (themeId != 0) {
                        MyDialogBottom bottom = this.activity.tabMenuDialog;
                        boolean nightSetting = this.activity.nightMode;
                        boolean tabBottom = this.activity.isFullScreen;
                        bottom.applyColors(this.activity.getThemeColor(), this.activity.getThemeColor(), nightSetting, tabBottom, true);
                        return;
                    }
                    return;
                }
                return;
            case 71:
                this.activity.closeMainMenu();
                this.activity.addNewTab(null, WebViewActivity.getNewTabUrl(), false, new WebViewActivity$517(this.activity));
                return;
            case 72:
                this.activity.closeMainMenu();
                // Loads the new-tab URL into the current page rather than opening a tab as codes 5
                // and 71 do.
                this.activity.loadWebUrl(null, WebViewActivity.getNewTabUrl(), false, null);
                return;
            case 73:
                if (this.activity.webView == null) {
                    return;
                }
                // The menu is closed and the area view shown only when the page passes the filter.
                // Otherwise a toast is shown and the menu stays open.
                String pageUrl = this.activity.webView.getUrl();
                if (!(TextUtils.isEmpty(pageUrl) || "file:///android_asset/shortcut.html".equals(pageUrl) || "about:blank".equals(pageUrl))) {
                    this.activity.closeMainMenu();
                    this.activity.showAreaView();
                    return;
                }
                MainUtil.showToast(this.activity, R.string.not_supported_page);
                return;
            // Codes with no case, such as 68, do nothing and leave the menu open.
            default:
                return;
        }
    }
}
