/*
 * Carries out one menu action for a WebViewActivity. run reads the activity's pending menuAction
 * id and menuAnchor view, clears the anchor, and switches on the id to do one thing: flip a
 * preference, start another screen, build a settings or list dialog, or post follow-up work. Most
 * branches call closeMenu first. Many also give up when webView is null, the activity is closing
 * or another dialog is already open. Each dialog built here is stored in a field of the activity
 * and gets a dismiss listener bound to the same activity. An id with no case falls to default and
 * does nothing.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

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
import com.mycompany.app.dialog.DialogSetScrFil;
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
 * Runnable for menu item action handling.
 */
class MenuActionRunnable implements Runnable {
    /**
     * All state read and written by run lives on this activity; the runnable keeps none of its
     * own, so each run acts on whatever menuAction holds at that moment.
     */
    public final WebViewActivity activity;

    public MenuActionRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // menuAction must be set on the activity before this runs; it is read but never reset
        // here.
        int menuId = activity.menuAction;
        View anchor = activity.menuAnchor;
        // The anchor is cleared as soon as it is read, so a later run cannot reuse a stale view;
        // only id 2 passes it on.
        activity.menuAnchor = null;

        switch (menuId) {
            // Here the menu is closed before the checks, so a missing web view or a pending skip
            // still closes it.
            case 1: {
                activity.closeMenu();
                if (activity.webView == null) {
                    return;
                }
                // skipBookmarkOnce swallows exactly one bookmark request and is reset at once, so
                // the next request adds the bookmark normally.
                if (activity.skipBookmarkOnce) {
                    activity.skipBookmarkOnce = false;
                    return;
                }
                activity.addBookmark(true);
                return;
            }
            case 2: {
                activity.showMenuPopup(anchor);
                return;
            }
            case 3: {
                activity.closeMenu();
                // Usual dialog guard: after the menu closes, any of these three conditions drops
                // the action without feedback.
                if (activity.webView == null || activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                // Any earlier history dialog is dismissed first so the activity only ever
                // references one.
                activity.dismissHistoryDialog();
                MainListView.ListViewConfig config = new MainListView.ListViewConfig();
                config.type = 18;
                config.titleId = R.string.history;
                // prepareListDialog is called before the list dialog is built, here and for the
                // web-book and source dialogs below.
                activity.prepareListDialog();
                // The dialog takes the list config (type 18, history title) and an item listener;
                // dismiss and dialog listeners are attached right after, all bound to the
                // activity.
                activity.historyDialog = new DialogListBook(activity, config,
                        null, new HistoryItemListener(activity));
                activity.historyDialog.setOnDismissListener(new HistoryDismissListener(activity));
                activity.historyDialog.dialogListener = new HistoryDialogListener(activity);
                return;
            }
            case 4: {
                activity.closeMenu();
                Context context = activity.appContext;
                // Launched through startForResult with request code 8; the other codes used in
                // this class are 13, 3 and 1.
                activity.startForResult(new Intent(context, MainListDown.class), 8);
                return;
            }
            case 5: {
                activity.closeMenu();
                // Opens a new tab on the home URL; TabAddForwarder receives the callback from
                // addNewTab.
                activity.addNewTab(null, WebViewActivity.getHomeUrl(),
                        true, new TabAddForwarder(activity));
                return;
            }
            case 6: {
                if (activity.webView == null) {
                    return;
                }
                activity.closeMenu();
                // The compound XOR flips the static flag in place and yields the new value, e.g.
                // false becomes true so hideImage is true; that value is then persisted under
                // "mHideImage".
                boolean hideImage = PrefZone.hideImage ^= true;
                PrefSet.setBoolean(15, activity.appContext, "mHideImage", hideImage);
                // The menu item is refreshed and the web view updated before refreshPage, so the
                // reload already uses the new image setting.
                activity.updateMenuItem(menuId);
                activity.webView.setHideImage(PrefZone.hideImage);
                activity.refreshPage();
                return;
            }
            case 7: {
                WebNestView webView = activity.webView;
                if (webView == null) {
                    return;
                }
                // The URL comes straight from the web view here, not from getCurrentUrl.
                String sourceUrl = webView.getUrl();
                // An empty URL, the bundled shortcut page or about:blank cannot be captured. The
                // toast fires before closeMenu, so the menu stays open on rejection.
                if (TextUtils.isEmpty(sourceUrl)
                        || "file:///android_asset/shortcut.html".equals(sourceUrl)
                        || "about:blank".equals(sourceUrl)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                // The busy check comes after closing the menu, so a busy activity drops the
                // capture silently.
                if (activity.isBusy()) {
                    return;
                }
                activity.captureImage(sourceUrl, false);
                return;
            }
            case 8: {
                WebNestView webView = activity.webView;
                if (webView == null) {
                    return;
                }
                String currentUrl = webView.getUrl();
                // Same rejection rule as the image capture above, applied before the menu closes.
                if (TextUtils.isEmpty(currentUrl)
                        || "file:///android_asset/shortcut.html".equals(currentUrl)
                        || "about:blank".equals(currentUrl)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                if (activity.isBusy()) {
                    return;
                }
                // The PDF capture takes the same arguments as the image capture, the URL plus a
                // false flag.
                activity.capturePdf(currentUrl, false);
                return;
            }
            case 9: {
                activity.closeMenu();
                // No web view check here; clearing data is offered even without a page.
                if (activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                // The old clear dialog is dismissed before the new MyDialogBottom replaces it, and
                // the new one refreshes the page when dismissed.
                activity.dismissClearDialog();
                activity.clearDialog = new MyDialogBottom(activity);
                activity.clearDialog.setOnDismissListener(new DismissRefreshListener(activity));
                if (activity.handler == null) {
                    return;
                }
                // The dialog's content is handed to ClearDialogRunnable through the handler, which
                // is posted only when a handler exists.
                activity.handler.post(new ClearDialogRunnable(activity));
                return;
            }
            case 10: {
                activity.closeMenu();
                // Editor launch uses request code 13.
                activity.startForResult(new Intent(activity.appContext, EditorActivity.class),13);
                return;
            }
            case 11: {
                activity.closeMenu();
                activity.startAutoScroll();
                return;
            }
            case 12: {
                if (activity.webView == null) {
                    return;
                }
                // getCurrentUrl(false) is used rather than webView.getUrl(). Only empty and
                // about:blank are rejected, so the shortcut page can still be shared.
                String currentUrl = activity.getCurrentUrl(false);
                if (TextUtils.isEmpty(currentUrl) || "about:blank".equals(currentUrl)) {
                    MainUtil.showToast(activity, R.string.blank_page);
                    return;
                }
                activity.closeMenu();
                // The page title comes from the web view itself, not from getPageTitle.
                activity.sharePage(currentUrl, activity.webView.getTitle());
                return;
            }
            case 13: {
                activity.closeMenu();
                activity.showTileView();
                return;
            }
            case 14: {
                if (activity.webView == null) {
                    return;
                }
                // Only the shortcut page is rejected here; an empty URL still reaches
                // showPageInfo.
                if ("file:///android_asset/shortcut.html".equals(activity.webView.getUrl())) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                activity.showPageInfo(null);
                return;
            }
            case 15: {
                // The URL is checked before the web view, and before the menu closes, so an
                // unsupported page keeps the menu open with a toast.
                String pageUrl = activity.getCurrentUrl(false);
                if (TextUtils.isEmpty(pageUrl)
                        || "file:///android_asset/shortcut.html".equals(pageUrl)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                if (activity.webView == null || activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                // Any existing download dialog is dismissed and nulled before the new one is
                // assigned.
                if (activity.downPageDialog != null) {
                    activity.downPageDialog.dismiss();
                    activity.downPageDialog = null;
                }
                // Title, favicon and URL are captured at construction, so the dialog describes the
                // page as it was when the menu item was tapped.
                activity.downPageDialog = new DialogDownPage(activity, pageUrl,
                        activity.getPageTitle(activity.webView, pageUrl),
                        activity.webView.getFavicon(), new DownPageListener(activity));
                activity.downPageDialog.setOnDismissListener(new DownPageDismissListener(activity));
                return;
            }
            case 16: {
                if (activity.webView == null) {
                    return;
                }
                if ("file:///android_asset/shortcut.html".equals(activity.webView.getUrl())) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                // Rechecked after closeMenu together with the closing and open-dialog state.
                if (activity.webView == null || activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                activity.dismissPrintDialog();
                // The print title is derived from loadedUrl, not from the URL the web view
                // reports.
                activity.printDialog = new DialogPrintPage(activity,
                        activity.getPageTitle(activity.webView, activity.loadedUrl),
                        activity.webView.getFavicon(), new PrintPageListener(activity));
                activity.printDialog.setOnDismissListener(new PrintDismissListener(activity));
                return;
            }
            case 17: {
                if (activity.webView == null) {
                    return;
                }
                activity.closeMenu();
                if (activity.webView == null || activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                activity.dismissDeskDialog();
                // The web view's desk state is copied onto the activity before the dialog opens,
                // so the state from before any change in the dialog stays available.
                activity.savedDeskState = activity.webView.getDeskState();
                activity.deskDialog = new DialogSetDesk(activity, activity.webView.deskMode,
                        new DeskChangeListener(activity));
                activity.deskDialog.setOnDismissListener(new DeskDismissListener(activity));
                return;
            }
            case 18: {
                activity.closeMenu();
                if (activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                if (activity.brightDialog != null) {
                    activity.brightDialog.dismiss();
                    activity.brightDialog = null;
                }
                // The brightness dialog works on the activity's own window, with 0 and null as its
                // last two arguments.
                activity.brightDialog = new DialogSeekBright(activity, activity.getWindow(), 0, null);
                activity.brightDialog.setOnDismissListener(new BrightDismissListener(activity));
                return;
            }
            case 19: {
                activity.closeMenu();
                if (activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                if (activity.textSizeDialog != null) {
                    activity.textSizeDialog.dismiss();
                    activity.textSizeDialog = null;
                }
                // setZoomView(false) runs before the text size dialog is built.
                activity.setZoomView(false);
                activity.textSizeDialog = new DialogSeekWebText(activity, activity.webView,
                        new TextSizeListener(activity));
                activity.textSizeDialog.setOnDismissListener(new TextSizeDismissListener(activity));
                return;
            }
            case 20: {
                activity.closeMenu();
                if (activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                if (activity.fullDialog != null) {
                    activity.fullDialog.dismiss();
                    activity.fullDialog = null;
                }
                // The four fullscreen preferences are copied into backup fields, paired in order,
                // and fullChanged is cleared, so the activity holds the values from before the
                // dialog.
                activity.backupFullMove = PrefWeb.fullStatus;
                activity.backupFullBar = PrefWeb.fullNavi;
                activity.backupFullBlock = PrefWeb.fullTop;
                activity.backupFullOrient = PrefWeb.fullBottom;
                activity.fullChanged = false;
                activity.fullDialog = new DialogSetFull(activity,
                        new FullChangeListener(activity));
                activity.fullDialog.setOnDismissListener(new FullDismissListener(activity));
                return;
            }
            case 21: {
                activity.closeMenu();
                // While DbBookTab.isWorking is set, the toggle is refused with a retry toast.
                if (DbBookTab.isWorking) {
                    MainUtil.showToast(activity, R.string.wait_retry);
                    return;
                }
                // Toggles sync. Turning it off never needs the lock; e.g. secretMode true goes
                // straight to setBookSync(false).
                boolean syncEnabled = PrefSync.secretMode;
                if (!syncEnabled) {
                    int lockType = PrefSecret.lockType;
                    // turning sync on needs the lock screen when a lock is set
                    if (lockType != 0 && PrefSecret.lockEnabled) {
                        if (lockType == 0 || !PrefSecret.lockEnabled) {
                            return;
                        }
                        // The lock screen is launched with EXTRA_TYPE 2 and request code 3, and
                        // the toggle itself is not done here.
                        Intent intent = MainUtil.getLockIntent(
                                activity.appContext, lockType);
                        intent.putExtra("EXTRA_TYPE", 2);
                        activity.startForResult(intent, 3);
                        return;
                    }
                }
                // A sync already in progress blocks the toggle with a retry toast; with no lock
                // set and secretMode false this leads to setBookSync(true).
                if (activity.isSyncing) {
                    MainUtil.showToast(activity, R.string.wait_retry);
                    return;
                }
                activity.setBookSync(!syncEnabled);
                return;
            }
            case 22: {
                if (activity.webView == null) {
                    return;
                }
                activity.closeMenu();
                // The theme preferences, effective dark state, dark-web flag and apply colour are
                // snapshotted first so persistence and applyNightChange can compare before and
                // after.
                boolean savedThemeSys = PrefWeb.themeSys;
                final int savedThemeUi = PrefWeb.themeUi;
                final int savedThemeWeb = PrefWeb.themeWeb;
                boolean lastDarkUse = MainUtil.isDarkMode(activity.useNight);
                final boolean lastDarkMain = MainApp.darkWeb;
                final int lastApplyColor = activity.getApplyColor();

                // Dark is chosen unless both flags are already on. E.g. isDarkMode true and
                // darkWeb false still switches to dark with themeUi and themeWeb 1. Both branches
                // clear themeSys.
                if (!MainApp.isDarkMode || !MainApp.darkWeb) {
                    PrefWeb.themeSys = false;
                    PrefWeb.themeUi = 1;
                    PrefWeb.themeWeb = 1;
                    MainApp.isDarkMode = true;
                    MainApp.darkWeb = true;
                } else {
                    PrefWeb.themeSys = false;
                    PrefWeb.themeUi = 0;
                    PrefWeb.themeWeb = 0;
                    MainApp.isDarkMode = false;
                    MainApp.darkWeb = false;
                }

                // Preferences are written and listeners notified only if a stored value changed.
                // E.g. themeSys false, themeUi 1 and themeWeb 1 already saved while turning dark
                // gives no write.
                if (savedThemeSys != PrefWeb.themeSys
                        || savedThemeUi != PrefWeb.themeUi
                        || savedThemeWeb != PrefWeb.themeWeb) {
                    if (activity.appContext != null) {
                        PrefCore pref = PrefWeb.getPrefCore(activity.appContext, false);
                        if (pref != null) {
                            pref.putBoolean("mThemeSys", PrefWeb.themeSys);
                            // putInt takes the value first and the key second.
                            pref.putInt(PrefWeb.themeUi, "mThemeUi");
                            pref.putInt(PrefWeb.themeWeb, "mThemeWeb");
                            pref.apply();
                        }
                    }
                    MainUtil.notifyThemeChanged();
                }
                // applyNightChange always runs, with the snapshots taken before the toggle.
                activity.applyNightChange(lastApplyColor, lastDarkUse, lastDarkMain);
                // The dark tip shows only when this call turned dark web on (it was off before),
                // darkType is 1 and the guide flag is still set.
                if (MainApp.darkType == 1 && PrefZtri.mGuideDark && MainApp.darkWeb && !lastDarkMain) {
                    activity.showDarkTip();
                }
                return;
            }
            case 23: {
                activity.closeMenu();
                Intent intent = new Intent(activity.appContext, MainListAlbum.class);
                // mViewType selects which album list opens.
                intent.putExtra("EXTRA_TYPE", PrefList.mViewType);
                activity.startActivity(intent);
                // albumOpened is set after the album screen is started.
                activity.albumOpened = true;
                return;
            }
            case 24: {
                activity.closeMenu();
                activity.startActivity(new Intent(activity.appContext, MainListCast.class));
                return;
            }
            case 25: {
                activity.closeMenu();
                activity.finish();
                return;
            }
            case 26: {
                // Reload and back check webContainer, not webView, and drop silently while the
                // activity is busy.
                if (activity.webContainer == null) {
                    return;
                }
                activity.closeMenu();
                if (activity.isBusy()) {
                    return;
                }
                // reloadPage is called with null.
                activity.reloadPage(null);
                return;
            }
            case 27: {
                if (activity.webContainer == null) {
                    return;
                }
                activity.closeMenu();
                if (activity.isBusy()) {
                    return;
                }
                activity.loadPrevPage();
                return;
            }
            case 28: {
                activity.closeMenu();
                // With mHomeButton set the main list is shown in place; otherwise it is opened at
                // the path from getMainListPath.
                if (PrefZone.mHomeButton) {
                    activity.showMainList(true);
                    return;
                }
                activity.openMainList(WebViewActivity.getMainListPath(), null);
                return;
            }
            case 29: {
                activity.closeMenu();
                if (activity.webView == null || activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                activity.dismissWebBookDialog();
                // Secret mode picks the secret book path, so each mode lists its own bookmarks.
                String path = PrefSync.secretMode ? PrefAlbum.secretBookPath : PrefAlbum.bookPath;
                activity.prepareListDialog();
                // Three listeners are wired: the item listener passed to the constructor, a second
                // one assigned to itemListener, and dialogListener set through the activity field.
                DialogWebBookList bookList = new DialogWebBookList(activity, path, null, 0,
                        new WebBookItemListener(activity));
                activity.webBookDialog = bookList;
                bookList.itemListener = new WebBookSubListener(activity);
                bookList.setOnDismissListener(new WebBookDismissListener(activity));
                activity.webBookDialog.dialogListener = new WebBookDialogListener(activity);
                return;
            }
            case 30: {
                if (activity.webContainer == null) {
                    return;
                }
                activity.closeMenu();
                // Stop only acts while a page is loading and the activity is not busy; grid tab
                // mode stops every tab instead of only the current one.
                if (!activity.isLoading || activity.isBusy()) {
                    return;
                }
                if (PrefZone.mGridTab) {
                    activity.stopAllLoading();
                    return;
                }
                activity.stopLoading();
                return;
            }
            case 31: {
                String readUrl = activity.getCurrentUrl(false);
                if (TextUtils.isEmpty(readUrl)
                        || "file:///android_asset/shortcut.html".equals(readUrl)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                // readMode 2 opens the read view and 1 the text view, both without the closing or
                // dialog guard; any other value asks through DialogSetRead.
                int readMode = PrefZtwo.readMode;
                if (readMode == 2) {
                    activity.openReadView(readUrl);
                    return;
                }
                if (readMode == 1) {
                    activity.openTextView(readUrl, null, false);
                    return;
                }
                if (activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                activity.dismissReadDialog();
                activity.readDialog = new DialogSetRead(activity, readUrl,
                        new ReadSettingListener(activity));
                activity.readDialog.setOnDismissListener(new ReadDismissListener(activity));
                return;
            }
            case 32: {
                String viewUrl = activity.getCurrentUrl(false);
                if (TextUtils.isEmpty(viewUrl)
                        || "file:///android_asset/shortcut.html".equals(viewUrl)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                if (activity.webView == null || activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                // prepareSourceView runs before the old source dialog is dismissed, and
                // prepareListDialog before the new one is built.
                activity.prepareSourceView();
                if (activity.sourceDialog != null) {
                    activity.sourceDialog.dismiss();
                    activity.sourceDialog = null;
                }
                activity.prepareListDialog();
                WebNestView webView = activity.webView;
                activity.sourceDialog = new DialogViewSrc(activity, webView, viewUrl,
                        activity.getPageTitle(webView, viewUrl));
                activity.sourceDialog.setOnDismissListener(new SourceDismissListener(activity));
                activity.sourceDialog.dialogListener = new SourceDialogListener(activity);
                return;
            }
            case 33: {
                activity.closeMenu();
                activity.startActivity(new Intent(activity.appContext, MainListMemo.class));
                return;
            }
            case 34: {
                activity.closeMenu();
                // isAddingShortcut is set before the work is posted, so repeated taps return at
                // once while it stays true.
                if (activity.isAddingShortcut) {
                    return;
                }
                activity.isAddingShortcut = true;
                if (activity.mainView == null) {
                    return;
                }
                activity.mainView.post(new ShortcutAddRunnable(activity));
                return;
            }
            case 35: {
                if (activity.webView == null) {
                    return;
                }
                activity.closeMenu();
                WebNestView webView = activity.webView;
                // A crashed web view reloads the URL kept by its crash view; otherwise reloadWeb
                // runs.
                WebCrashView crashView = webView.crashView;
                if (crashView == null) {
                    activity.reloadWeb();
                } else {
                    webView.loadPage(crashView.getCrashUrl());
                }
                return;
            }
            case 36: {
                activity.closeMenu();
                // Nothing happens while moveState is nonzero.
                if (activity.moveState != 0) {
                    return;
                }
                // && binds tighter than ||, so the last test is !mTabLoop && tabIndex <= 0. E.g.
                // two tabs, loop off, tabIndex 0 returns; the same tabs with loop on go ahead.
                if (activity.tabList == null || activity.tabList.size() < 2
                        || !PrefZtwo.mTabLoop && activity.tabIndex <= 0) {
                    return;
                }
                if (activity.mainView == null) {
                    return;
                }
                // The fade-in is posted to mainView rather than run inline.
                activity.mainView.post(new FadeInRunnable(activity));
                return;
            }
            case 37: {
                activity.closeMenu();
                activity.openWifi();
                return;
            }
            case 38: {
                activity.closeMenu();
                activity.toggleOrientation();
                return;
            }
            case 39: {
                activity.closeMenu();
                // Moves with all-zero arguments; id 59 below passes the current tabIndex and 1
                // instead.
                activity.moveView(0, 0, 0);
                return;
            }
            case 40: {
                activity.closeMenu();
                if (activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                if (activity.privacyDialog != null) {
                    activity.privacyDialog.dismiss();
                    activity.privacyDialog = null;
                }
                activity.privacyDialog = new DialogSetPrivacy(activity, false, true,
                        new PrivacyListener(activity));
                activity.privacyDialog.setOnDismissListener(new PrivacyDismissListener(activity));
                return;
            }
            case 41: {
                activity.closeMenu();
                if (activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                if (activity.vpnDialog != null) {
                    activity.vpnDialog.dismiss();
                    activity.vpnDialog = null;
                }
                activity.vpnDialog = new DialogSetVpn(activity, new VpnListener(activity));
                activity.vpnDialog.setOnDismissListener(new VpnDismissListener(activity));
                return;
            }
            case 42: {
                activity.closeMenu();
                activity.startActivity(new Intent(activity.appContext, MainListAgent.class));
                return;
            }
            case 43: {
                if (activity.webView == null) {
                    return;
                }
                String copyUrl = activity.getCurrentUrl(false);
                if (TextUtils.isEmpty(copyUrl)) {
                    MainUtil.showToast(activity, R.string.blank_page);
                    return;
                }
                activity.closeMenu();
                // The clipboard entry is labelled "Copied URL", and the toast text is passed as
                // the first argument.
                MainUtil.copyText(R.string.copied_clipboard,
                        activity, "Copied URL", copyUrl);
                return;
            }
            case 44: {
                if (activity.webView == null) {
                    return;
                }
                // Unlike id 1, the skip is checked before closeMenu, so a skipped request leaves
                // the menu open.
                if (activity.skipBookmarkOnce) {
                    activity.skipBookmarkOnce = false;
                    return;
                }
                activity.closeMenu();
                activity.addBookmark(true);
                return;
            }
            case 45: {
                activity.closeMenu();
                activity.openUrlBar(true);
                return;
            }
            case 46: {
                // Speech is refused in landscape with a toast before the menu closes; in portrait
                // the same id toggles between stop and start on ttsPlaying.
                if (!activity.isPortrait()) {
                    MainUtil.showToast(activity, R.string.not_support_land);
                    return;
                }
                activity.closeMenu();
                if (PrefTts.ttsPlaying) {
                    activity.stopTts();
                    return;
                }
                activity.startTts();
                return;
            }
            case 47: {
                String transUrl = activity.getCurrentUrl(false);
                if (TextUtils.isEmpty(transUrl)
                        || "file:///android_asset/shortcut.html".equals(transUrl)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                // translatePage takes no URL; the URL is read only to reject empty or shortcut
                // pages.
                activity.translatePage();
                return;
            }
            case 48: {
                activity.closeMenu();
                if (activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                if (activity.cookieDialog != null) {
                    activity.cookieDialog.dismiss();
                    activity.cookieDialog = null;
                }
                activity.cookieDialog = new DialogSetCookie(activity,
                        new CookieListener(activity));
                activity.cookieDialog.setOnDismissListener(new CookieDismissListener(activity));
                return;
            }
            case 49: {
                activity.closeMenu();
                if (activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                if (activity.javaDialog != null) {
                    activity.javaDialog.dismiss();
                    activity.javaDialog = null;
                }
                // The script dialog is built for the current URL as getCurrentUrl(false) reports
                // it.
                activity.javaDialog = new DialogSetJava(activity, activity.getCurrentUrl(false),
                        new JavaListener(activity));
                activity.javaDialog.setOnDismissListener(new JavaDismissListener(activity));
                return;
            }
            case 50: {
                activity.closeMenu();
                activity.startActivity(new Intent(activity.appContext, MainTxtView.class));
                return;
            }
            case 51: {
                activity.closeMenu();
                // Without a URL anchor the URL bar opens instead of the popup.
                if (activity.urlAnchor == null) {
                    activity.openUrlBar(false);
                    return;
                }
                // When a URL popup already exists nothing new is built, but the anchor is still
                // cleared below.
                if (activity.urlPopup == null) {
                    activity.dismissUrlMenus();
                    final ArrayList<MyPopupAdapter.PopMenuItem> menuList =
                            new ArrayList<>();
                    activity.popupUrl = null;
                    // The integer given to each item identifies it to the popup; entries 0 to 5
                    // are always present.
                    menuList.add(new MyPopupAdapter.PopMenuItem(0, R.string.copy_url));
                    menuList.add(new MyPopupAdapter.PopMenuItem(1, R.string.share_url));
                    menuList.add(new MyPopupAdapter.PopMenuItem(2, R.string.paste_url));
                    menuList.add(new MyPopupAdapter.PopMenuItem(3, R.string.open_copied_url));
                    menuList.add(new MyPopupAdapter.PopMenuItem(4, R.string.open_new_tab));
                    menuList.add(new MyPopupAdapter.PopMenuItem(5, R.string.open_with));
                    if (activity.webView != null) {
                        String pageUrl = activity.webView.getUrl();
                        // Entry 6 deletes cookies for the host of cookieUrl, not pageUrl. It and
                        // entry 7 appear only for a real page: not empty, not the shortcut page,
                        // not about:blank.
                        if (!TextUtils.isEmpty(pageUrl)
                                && !"file:///android_asset/shortcut.html".equals(pageUrl)
                                && !"about:blank".equals(pageUrl)) {
                            String book = activity.getString(R.string.delete_cookie);
                            String cookieData = MainUtil.getHost(activity.cookieUrl);
                            menuList.add(new MyPopupAdapter.PopMenuItem(6, book + " ("
                                    + cookieData + ")"));
                            // Entry 7 needs API level 29 (Q) or higher and an https page. E.g. an
                            // https page there gives 8 entries, an http page 7, about:blank 6.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (pageUrl.startsWith("https://")) {
                                    menuList.add(new MyPopupAdapter.PopMenuItem(7, R.string.view_certi));
                                }
                            }
                        }
                    }
                    // The popup is stored both as urlPopup and as activePopup, and its colours
                    // follow the effective dark mode.
                    activity.activePopup = activity.urlPopup = new MyPopupMenu(activity, activity.rootView,
                            activity.urlAnchor, menuList,
                            MainUtil.isDarkMode(activity.useNight), new UrlMenuListener(activity));
                    if (activity.mainView != null) {
                        // The follow-up is posted to mainView, so it runs after this runnable
                        // returns.
                        activity.mainView.post(new UrlMenuRunnable(activity));
                    }
                }
                // The anchor is cleared on every path that got past the null check, so each popup
                // needs a fresh anchor.
                activity.urlAnchor = null;
                return;
            }
            case 52: {
                // Runs UrlLoadTask2 off the UI thread; this branch does not call closeMenu.
                activity.runInBackground(new UrlLoadTask2(activity));
                return;
            }
            case 53: {
                activity.closeMenu();
                // Same guard as the shortcut flag above: isAddingHome blocks repeats while it
                // stays true.
                if (activity.isAddingHome) {
                    return;
                }
                activity.isAddingHome = true;
                if (activity.mainView == null) {
                    return;
                }
                activity.mainView.post(new HomeShortcutRunnable(activity));
                return;
            }
            case 54: {
                activity.closeMenu();
                if (activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                if (activity.scrFilterDialog != null) {
                    activity.scrFilterDialog.dismiss();
                    activity.scrFilterDialog = null;
                }
                activity.scrFilterDialog = new DialogSetScrFil(activity,
                        new ScrFilterListener(activity));
                activity.scrFilterDialog.setOnDismissListener(new ScrFilterDismissListener(activity));
                return;
            }
            case 55: {
                activity.closeMenu();
                // The four ids 55 to 58 call openLink with every combination of its two flags.
                activity.openLink(true, true);
                return;
            }
            case 56: {
                activity.closeMenu();
                activity.openLink(false, true);
                return;
            }
            case 57: {
                activity.closeMenu();
                activity.openLink(true, false);
                return;
            }
            case 58: {
                activity.closeMenu();
                activity.openLink(false, false);
                return;
            }
            case 59: {
                activity.closeMenu();
                // Moves with the current tabIndex and 1 as the last two arguments.
                activity.moveView(0, activity.tabIndex, 1);
                return;
            }
            case 60: {
                activity.closeMenu();
                if (activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                if (activity.ttsDialog != null) {
                    activity.ttsDialog.dismiss();
                    activity.ttsDialog = null;
                }
                activity.ttsDialog = new DialogSetUseTts(activity,
                        new TtsListener(activity));
                activity.ttsDialog.setOnDismissListener(new TtsDismissListener(activity));
                return;
            }
            case 61: {
                activity.closeMenu();
                activity.startActivity(new Intent(activity.appContext, SettingGesture.class));
                return;
            }
            case 62: {
                // The adblock dialog needs a web view and is built for the current URL.
                if (activity.webView == null) {
                    return;
                }
                activity.closeMenu();
                if (activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                if (activity.adblockDialog != null) {
                    activity.adblockDialog.dismiss();
                    activity.adblockDialog = null;
                }
                activity.adblockDialog = new DialogSetAdblock(activity,
                        activity.getCurrentUrl(false), new AdblockListener(activity));
                activity.adblockDialog.setOnDismissListener(new AdblockDismissListener(activity));
                return;
            }
            case 63: {
                activity.closeMenu();
                // isResetting stops a second reset from starting while one is running.
                if (activity.webView == null || activity.isResetting) {
                    return;
                }
                activity.isResetting = true;
                activity.resetUrl = null;
                // If the page has not finished loading, only the page state is updated and the
                // flag is released at once.
                if (!activity.pageLoaded) {
                    activity.updatePageState();
                    activity.isResetting = false;
                    return;
                }
                final String resetUrl = activity.getCurrentUrl(false);
                // An empty URL undoes the reset view, releases the flag and clears the busy state
                // before returning.
                if (TextUtils.isEmpty(resetUrl)) {
                    activity.setResetView(false);
                    activity.isResetting = false;
                    MainUtil.setBusy(activity.appContext, false);
                    return;
                }
                // The URL is stored on the activity before the task starts, since ResetPageTask
                // receives only the activity; isResetting stays true on this path.
                activity.resetUrl = resetUrl;
                activity.runInBackground(new ResetPageTask(activity));
                return;
            }
            case 64: {
                activity.closeMenu();
                // With readList set the guide is shown; otherwise openGuide starts at 0.
                if (PrefRead.readList) {
                    activity.showGuide();
                    return;
                }
                activity.openGuide(0);
                return;
            }
            case 65: {
                activity.closeMenu();
                // The settings screen receives a path derived from the current URL as EXTRA_PATH
                // and is launched with request code 1.
                String settingPath = WebViewActivity.getSettingPath(activity.getCurrentUrl(false));
                Intent intent = new Intent(activity.appContext, SettingMain.class);
                intent.putExtra("EXTRA_PATH", settingPath);
                activity.startForResult(intent, 1);
                return;
            }
            case 66: {
                activity.closeMenu();
                if (activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                if (activity.darkDialog != null) {
                    activity.darkDialog.dismiss();
                    activity.darkDialog = null;
                }
                // The current effective dark state is backed up before the dialog can change it.
                activity.setDarkBackup(MainUtil.isDarkMode(activity.useNight));
                activity.darkDialog = new DialogSetDark(activity,
                        new DarkListener(activity));
                activity.darkDialog.setOnDismissListener(new DarkDismissListener(activity));
                return;
            }
            case 67: {
                if (activity.webView == null) {
                    return;
                }
                // The page check runs on the current URL without closing the menu.
                activity.checkPage(activity.getCurrentUrl(false));
                return;
            }
            case 69: {
                // Same rejection rule as reading mode; the text view is then opened with true as
                // its last flag, where reading mode passes false.
                String textUrl = activity.getCurrentUrl(false);
                if (TextUtils.isEmpty(textUrl)
                        || "file:///android_asset/shortcut.html".equals(textUrl)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                activity.openTextView(textUrl, null, true);
                return;
            }
            case 70: {
                activity.closeMenu();
                if (activity.webView == null || activity.isClosing || activity.hasOpenDialog()) {
                    return;
                }
                activity.dismissTabMenu();
                // Narrow screens use the expanding dialog theme; wide screens pass 0.
                int theme = R.style.DialogExpandTheme;
                if (activity.isWideScreen()) {
                    theme = 0;
                }
                // multiTab is true only with more than one tab; a null list counts as a single
                // tab.
                boolean multiTab = activity.tabList != null && activity.tabList.size() > 1;
                activity.tabMenuDialog = new DialogTabMenu(
                        activity, theme, multiTab, new TabMenuListener(activity));
                activity.tabMenuDialog.setOnDismissListener(new TabMenuDismissListener(activity));
                // Colours are applied whenever expandMenu is set or the expand theme was chosen,
                // so every narrow screen gets them.
                if (MainConst.expandMenu || theme != 0) {
                    MyDialogBottom bottom = activity.tabMenuDialog;
                    boolean useNight = activity.useNight;
                    boolean fullScreen = activity.isFullScreen();
                    bottom.applyColors(activity.getBottomHeight(), activity.getApplyColor(),
                            useNight, fullScreen, true);
                }
                return;
            }
            case 71: {
                activity.closeMenu();
                // Copies the tab with the home URL; TabAddForwarderSecond receives the callback.
                activity.copyTab(WebViewActivity.getHomeUrl(), new TabAddForwarderSecond(activity));
                return;
            }
            case 72: {
                activity.closeMenu();
                activity.moveTab(WebViewActivity.getHomeUrl());
                return;
            }
            case 73: {
                WebNestView webView = activity.webView;
                if (webView == null) {
                    return;
                }
                String windowUrl = webView.getUrl();
                // The volume dialog is offered only for real pages, with the same three rejections
                // as capture; the toast leaves the menu open.
                if (TextUtils.isEmpty(windowUrl)
                        || "file:///android_asset/shortcut.html".equals(windowUrl)
                        || "about:blank".equals(windowUrl)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                    return;
                }
                activity.closeMenu();
                activity.showVolumeDialog(false);
                return;
            }
            default:
                break;
        }
    }
}
