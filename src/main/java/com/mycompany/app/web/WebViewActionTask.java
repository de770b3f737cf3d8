/*
 * Dispatches the pending menu action held by a WebViewActivity. Each run reads the action code and
 * anchor view from the activity, clears the anchor, and switches on the code. Depending on the
 * code it opens a dialog, starts another activity, toggles a shared preference flag, or drives
 * navigation and tabs. Most cases call closeMenu first and then check guards such as a null
 * webView, dialogLocked or hasOpenPopup before doing anything. Dialog cases dismiss and drop any
 * earlier dialog of the same kind, store the new one in its activity field, and attach a dismiss
 * listener. A code with no case does nothing.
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
 * Runs the menu action stored in the activity's pending action code.
 */
class WebViewActionTask implements Runnable {
    /**
     * Fixed at construction; every field read and call in run goes through this activity, so it
     * must be non-null or run throws NullPointerException at its first line.
     */
    public final WebViewActivity activity;

    /**
     * Only stores the activity; the action to perform is read later, at run time, from the
     * activity's menuAction and menuAnchor fields.
     */
    public WebViewActionTask(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads menuAction once at the start, so a change to that field during the switch does not
     * alter the branch taken. menuAction itself is not reset, so running the same task again
     * repeats the same action.
     */
    @Override
    public final void run() {
        WebViewActivity act = activity;
        int action = act.menuAction;
        View view = act.menuAnchor;
        // Clears the anchor before dispatching, so a later run for another code cannot reuse a
        // stale view. Only case 2 uses the local copy.
        act.menuAnchor = null;
        switch (action) {
            // Closes the menu even when there is no webView. The skipToggle flag is one-shot: when
            // set, this run only clears it, and the next run shows the tab list.
            case 1:
                act.closeMenu();
                if (act.webView == null) return;
                if (act.skipToggle) {
                    act.skipToggle = false;
                } else {
                    act.showTabList(true);
                }
                break;
            case 2:
                act.openMenuPopup(view);
                break;
            case 3: {
                act.closeMenu();
                // These guards run after closeMenu, so the menu closes even when no dialog opens
                // because one is locked or a popup is already showing.
                if (act.webView == null || act.dialogLocked || act.hasOpenPopup()) return;
                // The old history dialog is closed before the new one is built, so historyDialog
                // never refers to two open dialogs at once.
                act.closeHistoryDialog();
                MainListView.ListViewConfig config = new MainListView.ListViewConfig();
                config.listType = 18;
                config.titleId = R.string.history;
                // prepareListDialog runs before the list dialog is constructed; cases 29 and 32
                // keep the same order.
                act.prepareListDialog();
                // The null argument is passed as is, and listType 18 with the history title
                // selects what the list shows.
                act.historyDialog = new DialogListBook(act, config, null, new WebViewActivity$335(act));
                act.historyDialog.setOnDismissListener(new WebViewActivity$336(act));
                act.historyDialog.hideListener = new WebViewActivity$337(act);
                break;
            }
            case 4: {
                act.closeMenu();
                Context context = act.appContext;
                // Started with request code 8, so its result comes back through the activity's
                // result handling under that code.
                act.startForResult(new Intent(context, MainListDown.class), 8);
                break;
            }
            case 5:
                act.closeMenu();
                // Loads the URL returned by getHomeUrl through loadHome, with a null first
                // argument and true as the third.
                act.loadHome(null, WebViewActivity.getHomeUrl(), true, new WebViewActivity$511(act));
                break;
            case 6:
                if (act.webView == null) return;
                act.closeMenu();
                // Flips the shared flag, persists it under the "mHideImage" key, redraws the
                // matching menu item, and pushes the value into the web view. The reload comes
                // last so the page loads again under the new setting.
                PrefZone.hideImage = !PrefZone.hideImage;
                PrefSet.setBoolean(15, act.appContext, "mHideImage",
                        PrefZone.hideImage);
                act.updateMenuItem(action);
                act.webView.setHideImage(PrefZone.hideImage);
                act.reloadWeb();
                break;
            case 7: {
                WebNestView webView = act.webView;
                if (webView == null) return;
                String url = webView.getUrl();
                // Rejects an empty URL, the bundled shortcut page and about:blank with a toast. It
                // returns before closeMenu, so the menu stays open; for example, a URL of
                // "about:blank" leaves the menu showing with the not-supported message.
                if (TextUtils.isEmpty(url)
                        || "file:///android_asset/shortcut.html".equals(url)
                        || "about:blank".equals(url)) {
                    MainUtil.showToast(act, R.string.not_supported_page);
                    return;
                }
                act.closeMenu();
                // isBusy is checked after closeMenu, so a busy activity still loses its menu but
                // gets no page dialog.
                if (act.isBusy()) return;
                act.openPageDialog(url, false);
                break;
            }
            case 8: {
                WebNestView webView = act.webView;
                if (webView == null) return;
                String url = webView.getUrl();
                // Same URL filter as case 7; only the final call differs, opening the page editor
                // instead of the page dialog, again with false.
                if (TextUtils.isEmpty(url)
                        || "file:///android_asset/shortcut.html".equals(url)
                        || "about:blank".equals(url)) {
                    MainUtil.showToast(act, R.string.not_supported_page);
                    return;
                }
                act.closeMenu();
                if (act.isBusy()) return;
                act.openPageEditor(url, false);
                break;
            }
            case 9: {
                act.closeMenu();
                if (act.dialogLocked || act.hasOpenPopup()) return;
                // Any earlier bottom dialog is closed and replaced before the dismiss listener is
                // attached to the new one.
                act.closeBottomDialog();
                act.bottomDialog = new MyDialogBottom(act);
                act.bottomDialog.setOnDismissListener(new WebViewActivity$369(act));
                Handler handler = act.uiHandler;
                // With no UI handler the dialog is still created and stored, but the posted
                // follow-up runnable is skipped.
                if (handler == null) return;
                handler.post(new WebViewActivity$370(act));
                break;
            }
            case 10:
                act.closeMenu();
                // Starts the editor with request code 13.
                act.startForResult(new Intent(act.appContext, EditorActivity.class), 13);
                break;
            case 11:
                act.closeMenu();
                act.moveBack();
                break;
            case 12: {
                if (act.webView == null) return;
                // Uses getCurrentUrl(false) rather than the view's URL. Only empty and about:blank
                // are refused here, so the shortcut page can still be shared, with the view's
                // title.
                String url = act.getCurrentUrl(false);
                if (TextUtils.isEmpty(url) || "about:blank".equals(url)) {
                    MainUtil.showToast(act, R.string.blank_page);
                    return;
                }
                act.closeMenu();
                act.shareUrl(url, act.webView.getTitle());
                break;
            }
            case 13:
                act.closeMenu();
                act.moveForward();
                break;
            case 14: {
                WebNestView webView = act.webView;
                if (webView == null) return;
                // Only the shortcut page is refused. A null URL passes, because equals on the
                // literal returns false for null.
                if ("file:///android_asset/shortcut.html".equals(webView.getUrl())) {
                    MainUtil.showToast(act, R.string.not_supported_page);
                    return;
                }
                act.closeMenu();
                act.showFindBar(null);
                break;
            }
            case 15: {
                // The URL check runs before the null webView check. So with no webView but a
                // usable URL, the menu closes and then nothing else happens.
                String url = act.getCurrentUrl(false);
                if (TextUtils.isEmpty(url)
                        || "file:///android_asset/shortcut.html".equals(url)) {
                    MainUtil.showToast(act, R.string.not_supported_page);
                    return;
                }
                act.closeMenu();
                if (act.webView == null || act.dialogLocked || act.hasOpenPopup()) return;
                // The previous download dialog is dismissed and cleared first, so only one
                // instance is ever held in downPageDialog.
                if (act.downPageDialog != null) {
                    act.downPageDialog.dismiss();
                    act.downPageDialog = null;
                }
                act.downPageDialog = new DialogDownPage(act, url,
                        act.getPageTitle(act.webView, url), act.webView.getFavicon(),
                        new WebViewActivity$379(act));
                act.downPageDialog.setOnDismissListener(new WebViewActivity$380(act));
                break;
            }
            case 16: {
                WebNestView webView = act.webView;
                if (webView == null) return;
                if ("file:///android_asset/shortcut.html".equals(webView.getUrl())) {
                    MainUtil.showToast(act, R.string.not_supported_page);
                    return;
                }
                act.closeMenu();
                // webView is checked a second time after closeMenu, together with the dialog lock
                // and popup guards.
                if (act.webView == null || act.dialogLocked || act.hasOpenPopup()) return;
                act.closePrintDialog();
                // The title comes from act.pageUrl, not from the URL just checked, while the
                // favicon comes from the current web view.
                act.printDialog = new DialogPrintPage(act,
                        act.getPageTitle(act.webView, act.pageUrl), act.webView.getFavicon(),
                        new WebViewActivity$382(act));
                act.printDialog.setOnDismissListener(new WebViewActivity$383(act));
                break;
            }
            case 17:
                if (act.webView == null) return;
                act.closeMenu();
                if (act.webView == null || act.dialogLocked || act.hasOpenPopup()) return;
                act.closeDeskDialog();
                // Records the desktop mode in effect before the dialog opens. The dialog itself
                // starts from the view's desktopValue.
                act.desktopBefore = act.webView.getDesktopMode();
                act.deskDialog = new DialogSetDesk(act, act.webView.desktopValue,
                        new WebViewActivity$413(act));
                act.deskDialog.setOnDismissListener(new WebViewActivity$414(act));
                break;
            case 18:
                act.closeMenu();
                if (act.dialogLocked || act.hasOpenPopup()) return;
                if (act.brightDialog != null) {
                    act.brightDialog.dismiss();
                    act.brightDialog = null;
                }
                // The brightness dialog works on the activity window; 0 and null are passed as is.
                act.brightDialog = new DialogSeekBright(act, act.getWindow(), 0, null);
                act.brightDialog.setOnDismissListener(new WebViewActivity$553(act));
                break;
            case 19:
                act.closeMenu();
                if (act.dialogLocked || act.hasOpenPopup()) return;
                if (act.webTextDialog != null) {
                    act.webTextDialog.dismiss();
                    act.webTextDialog = null;
                }
                // Text dialog mode is set to false before the dialog is built around the current
                // webView, which may be null here since this case does not check it.
                act.setTextDialogMode(false);
                act.webTextDialog = new DialogSeekWebText(act, act.webView,
                        new WebViewActivity$554(act));
                act.webTextDialog.setOnDismissListener(new WebViewActivity$555(act));
                break;
            case 20:
                act.closeMenu();
                if (act.dialogLocked || act.hasOpenPopup()) return;
                if (act.fullDialog != null) {
                    act.fullDialog.dismiss();
                    act.fullDialog = null;
                }
                // remember the current values so changes can be detected later
                act.prevFullStatus = PrefWeb.fullStatus;
                act.prevFullNavi = PrefWeb.fullNavi;
                act.prevFullTop = PrefWeb.fullTop;
                act.prevFullBottom = PrefWeb.fullBottom;
                // The change flag starts false for each opening, so it only reflects edits made in
                // this dialog session.
                act.fullChanged = false;
                act.fullDialog = new DialogSetFull(act, new WebViewActivity$556(act));
                act.fullDialog.setOnDismissListener(new WebViewActivity$557(act));
                break;
            case 21: {
                act.closeMenu();
                // While DbBookTab reports work in progress, the switch is refused with a retry
                // toast after the menu has already closed.
                if (DbBookTab.isWorking) {
                    MainUtil.showToast(act, R.string.wait_retry);
                    return;
                }
                boolean secret = PrefSync.secretMode;
                // Unlocking is required only when entering secret mode, and only if a lock type is
                // set and locking is enabled. In that case the lock screen starts with EXTRA_TYPE
                // 2 and request code 3, and this run returns without toggling. Leaving secret mode
                // never asks for the lock.
                if (!secret) {
                    int lockType = PrefSecret.lockType;
                    if (lockType != 0 && PrefSecret.lockEnabled) {
                        // unlock first before entering secret mode
                        Intent intent = MainUtil.getLockIntent(act.appContext, lockType);
                        intent.putExtra("EXTRA_TYPE", 2);
                        act.startForResult(intent, 3);
                        return;
                    }
                }
                // A switch already in progress blocks a second one; this check comes after the
                // lock check, so the lock screen can still open during a switch.
                if (act.secretSwitching) {
                    MainUtil.showToast(act, R.string.wait_retry);
                    return;
                }
                // Inverts the mode read at the start of the case, for example secret false becomes
                // setSecretMode(true).
                act.setSecretMode(!secret);
                break;
            }
            case 22: {
                if (act.webView == null) return;
                act.closeMenu();
                // The previous theme values, the current dark state and the bar color index are
                // all captured before the flip, so applyTheme can compare old and new.
                boolean prevSys = PrefWeb.themeSys;
                int prevUi = PrefWeb.themeUi;
                int prevWeb = PrefWeb.themeWeb;
                boolean isDark = MainUtil.isDarkMode(act.darkUi);
                boolean isPrevDark = MainApp.darkWeb;
                int index = act.getBarColor();
                // Toggles between two fixed states. If both the app and the web content are dark,
                // both become light with themeUi and themeWeb 0. Any other mix, for example dark
                // app with light web, becomes fully dark with both set to 1. themeSys is always
                // cleared.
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
                // Preferences are written and a theme change is broadcast only when one of the
                // three stored values changed. Example: values already false, 1, 1 while darkWeb
                // was false means no write, but applyTheme still runs.
                if (prevSys != PrefWeb.themeSys || prevUi != PrefWeb.themeUi
                        || prevWeb != PrefWeb.themeWeb) {
                    Context context = act.appContext;
                    if (context != null) {
                        PrefCore webPref = PrefWeb.getPrefCore(context, false);
                        if (webPref != null) {
                            webPref.putBoolean("mThemeSys", PrefWeb.themeSys);
                            // putInt takes the value first and the key second in this PrefCore
                            // call, matching the lines around it.
                            webPref.putInt(PrefWeb.themeUi, "mThemeUi");
                            webPref.putInt(PrefWeb.themeWeb, "mThemeWeb");
                            webPref.apply();
                        }
                    }
                    MainUtil.notifyThemeChanged();
                }
                act.applyTheme(index, isDark, isPrevDark);
                // The tip shows only when darkType is 1, the guide flag is still set, and web
                // content has just switched from light to dark.
                if (MainApp.darkType == 1 && PrefZtri.mGuideDark && MainApp.darkWeb && !isPrevDark) {
                    act.showThemeTip();
                }
                break;
            }
            case 23: {
                act.closeMenu();
                Intent intent = new Intent(act.appContext, MainListAlbum.class);
                // Passes the list view type preference to the album screen, and marks albumOpened
                // only after the activity has been started.
                intent.putExtra("EXTRA_TYPE", PrefList.mViewType);
                act.startActivity(intent);
                act.albumOpened = true;
                break;
            }
            case 24:
                act.closeMenu();
                act.startActivity(new Intent(act.appContext, MainListCast.class));
                break;
            case 25:
                act.closeMenu();
                // Finishes the activity itself after closing the menu.
                act.finish();
                break;
            case 26:
                // Without a webFrame the case returns before closeMenu, leaving the menu open;
                // case 27 follows the same order.
                if (act.webFrame == null) return;
                act.closeMenu();
                if (act.isBusy()) return;
                act.showPageMenu(null);
                break;
            case 27:
                if (act.webFrame == null) return;
                act.closeMenu();
                if (act.isBusy()) return;
                act.showPageInfo();
                break;
            case 28:
                act.closeMenu();
                // The home button preference chooses between the quick access panel and loading
                // the new tab URL in place.
                if (PrefZone.mHomeButton) {
                    act.openQuickAccess(true);
                } else {
                    act.loadPage(WebViewActivity.getNewTabUrl(), null);
                }
                break;
            case 29: {
                act.closeMenu();
                if (act.webView == null || act.dialogLocked || act.hasOpenPopup()) return;
                act.closeBookDialog();
                // The bookmark path follows the current secret mode, so secret and normal sessions
                // read different book files.
                String path = PrefSync.secretMode ? PrefAlbum.secretBookPath : PrefAlbum.bookPath;
                act.prepareListDialog();
                DialogWebBookList bookList = new DialogWebBookList(act, path, null, 0,
                        new WebViewActivity$331(act));
                // The dialog is stored in bookDialog before its add, dismiss and hide listeners
                // are attached.
                act.bookDialog = bookList;
                bookList.addListener = new WebViewActivity$332(act);
                bookList.setOnDismissListener(new WebViewActivity$333(act));
                act.bookDialog.hideListener = new WebViewActivity$334(act);
                break;
            }
            case 30:
                if (act.webFrame == null) return;
                act.closeMenu();
                // barsReady must be true and the activity not busy. The grid tab preference then
                // chooses showBarsAuto over showBars.
                if (!act.barsReady || act.isBusy()) return;
                if (PrefZone.mGridTab) {
                    act.showBarsAuto();
                } else {
                    act.showBars();
                }
                break;
            case 31: {
                String url = act.getCurrentUrl(false);
                if (TextUtils.isEmpty(url)
                        || "file:///android_asset/shortcut.html".equals(url)) {
                    MainUtil.showToast(act, R.string.not_supported_page);
                    return;
                }
                act.closeMenu();
                // readMode 2 hands the URL to a reader app and 1 opens the built-in reader. Any
                // other value opens a settings dialog, and only that branch checks dialogLocked
                // and hasOpenPopup.
                int mode = PrefZtwo.readMode;
                if (mode == 2) {
                    act.openReaderApp(url);
                } else if (mode == 1) {
                    act.openReader(url, null, false);
                } else {
                    if (act.dialogLocked || act.hasOpenPopup()) return;
                    act.closeReadDialog();
                    act.readDialog = new DialogSetRead(act, url, new WebViewActivity$572(act));
                    act.readDialog.setOnDismissListener(new WebViewActivity$573(act));
                }
                break;
            }
            case 32: {
                String url = act.getCurrentUrl(false);
                if (TextUtils.isEmpty(url)
                        || "file:///android_asset/shortcut.html".equals(url)) {
                    MainUtil.showToast(act, R.string.not_supported_page);
                    return;
                }
                act.closeMenu();
                if (act.webView == null || act.dialogLocked || act.hasOpenPopup()) return;
                // Stops any source load in progress before the old source dialog is dismissed and
                // a new one is built for the current URL.
                act.stopSourceLoad();
                if (act.sourceDialog != null) {
                    act.sourceDialog.dismiss();
                    act.sourceDialog = null;
                }
                act.prepareListDialog();
                act.sourceDialog = new DialogViewSrc(act, act.webView, url,
                        act.getPageTitle(act.webView, url));
                act.sourceDialog.setOnDismissListener(new WebViewActivity$578(act));
                act.sourceDialog.hideListener = new WebViewActivity$579(act);
                break;
            }
            case 33:
                act.closeMenu();
                act.startActivity(new Intent(act.appContext, MainListMemo.class));
                break;
            case 34:
                act.closeMenu();
                act.startForResult(new Intent(act.appContext, BarcodeActivity.class), 17);
                break;
            case 35: {
                if (act.webView == null) return;
                act.closeMenu();
                WebNestView webView = act.webView;
                WebCrashView crashView = webView.crashView;
                // With no crash view, the activity's crash reload runs. Otherwise the view loads
                // the URL that its crash view recorded.
                if (crashView == null) {
                    act.reloadCrashed();
                } else {
                    webView.loadCrashUrl(crashView.getCrashUrl());
                }
                break;
            }
            case 36:
                act.closeMenu();
                // Nothing happens while a tab move is in progress, that is, whenever tabMoveState
                // is not 0.
                if (act.tabMoveState != 0) return;
                // Needs at least two tabs and either tab looping or a tab index above 0. Example:
                // three tabs, index 0 and looping off means nothing is posted.
                if (act.tabList != null && act.tabList.size() >= 2
                        && (PrefZtwo.mTabLoop || act.tabIndex > 0)) {
                    View mainView = act.mainView;
                    if (mainView == null) return;
                    // The work is posted to mainView, so it runs later on that view's queue rather
                    // than inside this run.
                    mainView.post(new WebViewActivity$142(act));
                }
                break;
            case 37:
                act.closeMenu();
                act.showTabGrid();
                break;
            case 38:
                act.closeMenu();
                act.closeOtherTabs();
                break;
            case 39:
                act.closeMenu();
                // Opens the tab manager with all three arguments at 0; case 59 passes the current
                // tab index and 1 instead.
                act.openTabManager(0, 0, 0);
                break;
            case 40:
                act.closeMenu();
                if (act.dialogLocked || act.hasOpenPopup()) return;
                if (act.privacyDialog != null) {
                    act.privacyDialog.dismiss();
                    act.privacyDialog = null;
                }
                // The privacy dialog is built with the flags false and true as given, after any
                // older one is dismissed.
                act.privacyDialog = new DialogSetPrivacy(act, false, true,
                        new WebViewActivity$580(act));
                act.privacyDialog.setOnDismissListener(new WebViewActivity$581(act));
                break;
            case 41:
                act.closeMenu();
                if (act.dialogLocked || act.hasOpenPopup()) return;
                if (act.vpnDialog != null) {
                    act.vpnDialog.dismiss();
                    act.vpnDialog = null;
                }
                act.vpnDialog = new DialogSetVpn(act, new WebViewActivity$582(act));
                act.vpnDialog.setOnDismissListener(new WebViewActivity$583(act));
                break;
            case 42:
                act.closeMenu();
                act.startActivity(new Intent(act.appContext, MainListAgent.class));
                break;
            case 43: {
                if (act.webView == null) return;
                String url = act.getCurrentUrl(false);
                // Only an empty URL is refused; the shortcut page and about:blank can still be
                // copied with the "Copied URL" label.
                if (TextUtils.isEmpty(url)) {
                    MainUtil.showToast(act, R.string.blank_page);
                    return;
                }
                act.closeMenu();
                MainUtil.copyText(R.string.copied_clipboard, act, "Copied URL", url);
                break;
            }
            case 44:
                // Unlike case 1, webView is checked before closeMenu, and a set skipToggle is
                // consumed without closing the menu.
                if (act.webView == null) return;
                if (act.skipToggle) {
                    act.skipToggle = false;
                } else {
                    act.closeMenu();
                    act.showTabList(true);
                }
                break;
            case 45:
                act.closeMenu();
                act.openUrlBar(true);
                break;
            case 46:
                // Speech is allowed only in portrait. In landscape a toast appears and the menu
                // stays open; otherwise the current playing state decides between stop and start.
                if (!act.isPortrait()) {
                    MainUtil.showToast(act, R.string.not_support_land);
                    return;
                }
                act.closeMenu();
                if (PrefTts.ttsPlaying) {
                    act.stopTts();
                } else {
                    act.startTts();
                }
                break;
            case 47: {
                String url = act.getCurrentUrl(false);
                // Same empty and shortcut filter as case 31. showTranslate then runs without the
                // URL being passed in.
                if (TextUtils.isEmpty(url)
                        || "file:///android_asset/shortcut.html".equals(url)) {
                    MainUtil.showToast(act, R.string.not_supported_page);
                    return;
                }
                act.closeMenu();
                act.showTranslate();
                break;
            }
            case 48:
                act.closeMenu();
                if (act.dialogLocked || act.hasOpenPopup()) return;
                if (act.cookieDialog != null) {
                    act.cookieDialog.dismiss();
                    act.cookieDialog = null;
                }
                act.cookieDialog = new DialogSetCookie(act, new WebViewActivity$584(act));
                act.cookieDialog.setOnDismissListener(new WebViewActivity$585(act));
                break;
            case 49:
                act.closeMenu();
                if (act.dialogLocked || act.hasOpenPopup()) return;
                if (act.javaDialog != null) {
                    act.javaDialog.dismiss();
                    act.javaDialog = null;
                }
                // The JavaScript dialog receives the current URL, which may be empty, since this
                // case does not filter it.
                act.javaDialog = new DialogSetJava(act, act.getCurrentUrl(false),
                        new WebViewActivity$569(act));
                act.javaDialog.setOnDismissListener(new WebViewActivity$570(act));
                break;
            case 50:
                act.closeMenu();
                act.startActivity(new Intent(act.appContext, MainTxtView.class));
                break;
            case 51: {
                act.closeMenu();
                View anchor = act.urlMenuAnchor;
                // Without an anchor view the popup cannot be placed, so the URL bar opens instead.
                if (anchor == null) {
                    act.openUrlBar(false);
                    return;
                }
                // An already open URL menu is left as it is. In both paths the anchor is cleared
                // at the end, so the next run starts without one.
                if (act.urlMenu == null) {
                    act.closeUrlMenu();
                    act.urlMenuItem = null;
                    ArrayList<MyPopupAdapter.PopMenuItem> items = new ArrayList<>();
                    items.add(new MyPopupAdapter.PopMenuItem(0, R.string.copy_url));
                    items.add(new MyPopupAdapter.PopMenuItem(1, R.string.share_url));
                    items.add(new MyPopupAdapter.PopMenuItem(2, R.string.paste_url));
                    items.add(new MyPopupAdapter.PopMenuItem(3, R.string.open_copied_url));
                    items.add(new MyPopupAdapter.PopMenuItem(4, R.string.open_with));
                    WebNestView webView = act.webView;
                    if (webView != null) {
                        String url = webView.getUrl();
                        if (!TextUtils.isEmpty(url)
                                && !"file:///android_asset/shortcut.html".equals(url)
                                && !"about:blank".equals(url)) {
                            String cookieText = act.getString(R.string.delete_cookie);
                            String host = MainUtil.getHost(act.pageHost);
                            items.add(new MyPopupAdapter.PopMenuItem(5, cookieText + " (" + host + ")"));
                            if (Build.VERSION.SDK_INT >= 29 && url.startsWith("https://")) {
                                items.add(new MyPopupAdapter.PopMenuItem(6, R.string.view_certi));
                            }
                        }
                    }
                    // popupMenu and urlMenu point to the same popup, so code that checks either
                    // one sees it as open.
                    act.popupMenu = act.urlMenu = new MyPopupMenu(act, act.mainFrame, anchor, items,
                            MainUtil.isDarkMode(act.darkUi), new WebViewActivity$305(act));
                    View mainView = act.mainView;
                    if (mainView != null) {
                        mainView.post(new WebViewActivity$306(act));
                    }
                }
                act.urlMenuAnchor = null;
                break;
            }
            case 52:
                // The runnable is handed to runChecked instead of being run directly, and the menu
                // is not closed by this case.
                act.runChecked(new WebViewActivity$513(act));
                break;
            case 53: {
                act.closeMenu();
                if (act.tabPickerShown) return;
                // The flag is set before the mainView check, so it stays set even if nothing is
                // posted, and later runs of this code return early until it is cleared.
                act.tabPickerShown = true;
                View mainView = act.mainView;
                if (mainView == null) return;
                mainView.post(new WebViewActivity$352(act));
                break;
            }
            case 54:
                act.closeMenu();
                if (act.dialogLocked || act.hasOpenPopup()) return;
                if (act.filterDialog != null) {
                    act.filterDialog.dismiss();
                    act.filterDialog = null;
                }
                act.filterDialog = new DialogSetScrFil(act, new WebViewActivity$586(act));
                act.filterDialog.setOnDismissListener(new WebViewActivity$587(act));
                break;
            case 55:
                act.closeMenu();
                // Cases 55 to 58 cover all four true and false combinations of the two scrollPage
                // arguments.
                act.scrollPage(true, true);
                break;
            case 56:
                act.closeMenu();
                act.scrollPage(false, true);
                break;
            case 57:
                act.closeMenu();
                act.scrollPage(true, false);
                break;
            case 58:
                act.closeMenu();
                act.scrollPage(false, false);
                break;
            case 59:
                act.closeMenu();
                act.openTabManager(0, act.tabIndex, 1);
                break;
            case 60:
                act.closeMenu();
                if (act.dialogLocked || act.hasOpenPopup()) return;
                if (act.ttsDialog != null) {
                    act.ttsDialog.dismiss();
                    act.ttsDialog = null;
                }
                act.ttsDialog = new DialogSetUseTts(act, new WebViewActivity$563(act));
                act.ttsDialog.setOnDismissListener(new WebViewActivity$564(act));
                break;
            case 61:
                act.closeMenu();
                act.startActivity(new Intent(act.appContext, SettingGesture.class));
                break;
            case 62:
                if (act.webView == null) return;
                act.closeMenu();
                if (act.dialogLocked || act.hasOpenPopup()) return;
                if (act.adblockDialog != null) {
                    act.adblockDialog.dismiss();
                    act.adblockDialog = null;
                }
                act.adblockDialog = new DialogSetAdblock(act, act.getCurrentUrl(false),
                        new WebViewActivity$565(act));
                act.adblockDialog.setOnDismissListener(new WebViewActivity$566(act));
                break;
            case 63: {
                act.closeMenu();
                // pageTaskRunning stops a second start while one is active, and pageTaskUrl is
                // cleared first so no stale URL remains.
                if (act.webView == null || act.pageTaskRunning) return;
                act.pageTaskRunning = true;
                act.pageTaskUrl = null;
                // When the page task is not enabled it is only started, and the running flag is
                // cleared right away.
                if (!act.pageTaskEnabled) {
                    act.startPageTask();
                    act.pageTaskRunning = false;
                    return;
                }
                String url = act.getCurrentUrl(false);
                // With no URL the task is finished as failed, the running flag is cleared, and the
                // app busy state is reset to false.
                if (TextUtils.isEmpty(url)) {
                    act.finishPageTask(false);
                    act.pageTaskRunning = false;
                    MainUtil.setBusy(act.appContext, false);
                    return;
                }
                // On this path pageTaskRunning stays true and the URL is stored for the checked
                // runnable; this method does not clear the flag.
                act.pageTaskUrl = url;
                act.runChecked(new WebViewActivity$338(act));
                break;
            }
            case 64:
                act.closeMenu();
                // The readList preference chooses between the read list and read mode opened with
                // argument 0.
                if (PrefRead.readList) {
                    act.openReadList();
                } else {
                    act.openReadMode(0);
                }
                break;
            case 65: {
                act.closeMenu();
                // The settings screen opens at a path derived from the current URL, with request
                // code 1.
                String path = WebViewActivity.getSettingPath(act.getCurrentUrl(false));
                Intent intent = new Intent(act.appContext, SettingMain.class);
                intent.putExtra("EXTRA_PATH", path);
                act.startForResult(intent, 1);
                break;
            }
            case 66:
                act.closeMenu();
                if (act.dialogLocked || act.hasOpenPopup()) return;
                if (act.darkDialog != null) {
                    act.darkDialog.dismiss();
                    act.darkDialog = null;
                }
                // The dark state is saved before the dark dialog opens, so the values in effect
                // before any edit are kept.
                act.saveDarkState(MainUtil.isDarkMode(act.darkUi));
                act.darkDialog = new DialogSetDark(act, new WebViewActivity$558(act));
                act.darkDialog.setOnDismissListener(new WebViewActivity$559(act));
                break;
            case 67:
                if (act.webView == null) return;
                // Shows the code for the current URL without closing the menu, and only when a
                // webView exists.
                act.showUrlCode(act.getCurrentUrl(false));
                break;
            case 69: {
                String url = act.getCurrentUrl(false);
                if (TextUtils.isEmpty(url)
                        || "file:///android_asset/shortcut.html".equals(url)) {
                    MainUtil.showToast(act, R.string.not_supported_page);
                    return;
                }
                act.closeMenu();
                // Same reader as readMode 1 in case 31, but with true as the third argument.
                act.openReader(url, null, true);
                break;
            }
            case 70: {
                act.closeMenu();
                if (act.webView == null || act.dialogLocked || act.hasOpenPopup()) return;
                act.closeTabMenu();
                // Uses the expanded dialog theme unless the screen is large, in which case 0 is
                // passed. hasTabs is true only with more than one tab.
                int theme = R.style.DialogExpandTheme;
                if (act.isLargeScreen()) {
                    theme = 0;
                }
                boolean hasTabs = act.tabList != null && act.tabList.size() > 1;
                act.tabMenuDialog = new DialogTabMenu(act, theme, hasTabs, new WebViewActivity$316(act));
                act.tabMenuDialog.setOnDismissListener(new WebViewActivity$317(act));
                // Colors are applied when expandMenu is on or the expanded theme was used.
                // Example: large screen with expandMenu off returns here and skips applyColors.
                if (!MainConst.expandMenu && theme == 0) return;
                MyDialogBottom tabMenu = act.tabMenuDialog;
                boolean darkUi = act.darkUi;
                boolean pageDark = act.isPageDark();
                tabMenu.applyColors(act.getBackColor(), act.getBarColor(), darkUi, pageDark, true);
                break;
            }
            case 71:
                act.closeMenu();
                // Opens the home URL as a home tab, with a callback for when it is done; case 72
                // instead adds a plain new tab at the same URL.
                act.openHomeTab(WebViewActivity.getHomeUrl(), new WebViewActivity$512(act));
                break;
            case 72:
                act.closeMenu();
                act.addTab(WebViewActivity.getHomeUrl());
                break;
            case 73: {
                WebNestView webView = act.webView;
                if (webView == null) return;
                String url = webView.getUrl();
                // Same three-way URL filter as cases 7 and 8, and again the toast path leaves the
                // menu open.
                if (TextUtils.isEmpty(url)
                        || "file:///android_asset/shortcut.html".equals(url)
                        || "about:blank".equals(url)) {
                    MainUtil.showToast(act, R.string.not_supported_page);
                    return;
                }
                act.closeMenu();
                act.showPageShare(false);
                break;
            }
            // Codes with no case, including 0 and 68, fall through here and change nothing; even
            // the menu stays as it was.
            default:
                break;
        }
    }
}
