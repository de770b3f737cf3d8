/*
 * Carries out the main-menu action that the WebViewActivity has chosen. run reads the pending
 * action id and anchor view from the activity, clears the stored view, and branches on the id.
 * Each branch opens a dialog, starts another screen, flips a setting or acts on the current page.
 * Dialog branches follow one pattern: close the menu, check that dialogs are not locked or busy,
 * dismiss any open dialog of the same kind, then build a new one whose listener and dismiss
 * handler wrap the same activity. The activity must set mMenuActionId and mMenuActionView before
 * this runnable runs; an id with no case does nothing.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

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

/**
 * Runnable that performs one menu action on the activity it holds. Its only state is that
 * reference, so which action runs is decided when run is called, not when the object is built.
 */
class WebViewActivityAction implements Runnable
{
    /**
     * The activity whose fields and methods every case reads and changes; final so the runnable
     * always acts on the activity it was created for.
     */
    public final WebViewActivity activity;

    public WebViewActivityAction(WebViewActivity webViewActivity1)
    {
        activity = webViewActivity1;
    }

    /**
     * The id and view are read at call time, so the caller must store them on the activity before
     * posting this. The view field is cleared at once so the activity keeps no reference to it
     * after the action, while mMenuActionId is left as it was. Only case 2 uses the captured view.
     */
    @Override
    public final void run()
    {
        WebViewActivity webviewactivity = activity;
        int i = webviewactivity.mMenuActionId;
        View view = webviewactivity.mMenuActionView;
        webviewactivity.mMenuActionView = null;
        switch (i) {
        default:
            return;

        // Full-screen settings. The four PrefWeb full-screen flags are copied into the mPrev
        // fields and mFullChanged is reset before the dialog opens, so its listener and dismiss
        // handler can compare against the values in force when it appeared.
        case 20:
            activity.closeMainMenu();
            // The menu is already closed at this point, so a locked or busy dialog state silently
            // drops the action instead of leaving the menu up.
            if (activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            // An older full-screen dialog is dismissed and its field nulled first, so two dialogs
            // of this kind never stack and the field always refers to the one on screen.
            if (activity.mFullDialog != null) {
                activity.mFullDialog.dismiss();
                activity.mFullDialog = null;
            }
            activity.mPrevFullScreen = PrefWeb.fullTop;
            activity.mPrevFullStatus = PrefWeb.fullStatus;
            activity.mPrevFullNavi = PrefWeb.fullNavi;
            activity.mPrevFullFloat = PrefWeb.fullBottom;
            activity.mFullChanged = false;
            activity.mFullDialog = new DialogSetFull(activity, new WebViewActivityFullListener(activity));
            activity.mFullDialog.setOnDismissListener(new WebViewActivityFullDismiss(activity));
            return;

        // VPN settings dialog, built with the same dismiss-then-create pattern and wrappers bound
        // to this activity.
        case 41:
            activity.closeMainMenu();
            if (activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            if (activity.mVpnDialog != null) {
                activity.mVpnDialog.dismiss();
                activity.mVpnDialog = null;
            }
            activity.mVpnDialog = new DialogSetVpn(activity, new WebViewActivityVpnListener(activity));
            activity.mVpnDialog.setOnDismissListener(new WebViewActivityVpnDismiss(activity));
            return;

        // JavaScript settings dialog, given the current URL from getCurrentUrl(false) so it can
        // act on the page being viewed.
        case 49:
            activity.closeMainMenu();
            if (activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            if (activity.mJavaDialog != null) {
                activity.mJavaDialog.dismiss();
                activity.mJavaDialog = null;
            }
            activity.mJavaDialog = new DialogSetJava(activity, activity.getCurrentUrl(false), new WebViewActivityJavaListener(activity));
            activity.mJavaDialog.setOnDismissListener(new WebViewActivityJavaDismiss(activity));
            return;

        // Page info. The URL check runs before closeMainMenu, so for an empty URL or the bundled
        // shortcut page the menu stays open and only a toast appears.
        case 47:
            String pageInfoUrl = activity.getCurrentUrl(false);
            if (TextUtils.isEmpty(pageInfoUrl) || "file:///android_asset/shortcut.html".equals(pageInfoUrl)) {
                MainUtil.showToast(activity, R.string.not_supported_page);
                return;
            }
            activity.closeMainMenu();
            activity.showPageInfo();
            return;

        // View source. The same URL check runs first; then the web view, lock and busy checks run
        // after the menu has closed.
        case 32:
            String sourceUrl = activity.getCurrentUrl(false);
            if (TextUtils.isEmpty(sourceUrl) || "file:///android_asset/shortcut.html".equals(sourceUrl)) {
                MainUtil.showToast(activity, R.string.not_supported_page);
                return;
            }
            activity.closeMainMenu();
            if (activity.mWebView == null || activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            // The order matters: prepareViewSource runs before the old dialog is dismissed, and
            // prepareListDialog runs just before the new dialog is built.
            activity.prepareViewSource();
            if (activity.mViewSrcDialog != null) {
                activity.mViewSrcDialog.dismiss();
                activity.mViewSrcDialog = null;
            }
            activity.prepareListDialog();
            // The dialog gets both the URL and a title derived from that same URL, so the header
            // matches the source shown.
            activity.mViewSrcDialog = new DialogViewSrc(activity, activity.mWebView, sourceUrl, activity.getPageTitle(activity.mWebView, sourceUrl));
            activity.mViewSrcDialog.setOnDismissListener(new WebViewActivityViewSrcDismiss(activity));
            // The callback is set after construction, so anything the dialog does in its
            // constructor cannot reach it yet.
            activity.mViewSrcDialog.mCallback = new WebViewActivityViewSrcCallback(activity);
            return;

        // Bookmark. Unlike the page-info cases, the shortcut page is accepted here; only an empty
        // URL or about:blank is refused, with the blank_page toast.
        case 12:
            if (activity.mWebView == null) {
                return;
            }
            String bookmarkUrl = activity.getCurrentUrl(false);
            if (TextUtils.isEmpty(bookmarkUrl) || "about:blank".equals(bookmarkUrl)) {
                MainUtil.showToast(activity, R.string.blank_page);
                return;
            } else {
                activity.closeMainMenu();
                // The title comes from the WebView itself, not from getPageTitle as in the source
                // and save cases.
                activity.addBookmark(bookmarkUrl, activity.mWebView.getTitle());
                return;
            }

        case 46:
            // Speech is portrait-only; in landscape the menu stays open and only a toast shows.
            // The same item starts or stops speech, depending on PrefTts.ttsPlaying.
            if (!activity.isPortraitMode()) {
                MainUtil.showToast(activity, R.string.not_support_land);
                return;
            }
            activity.closeMainMenu();
            if (PrefTts.ttsPlaying) {
                activity.stopTts();
                return;
            } else {
                activity.startTts();
                return;
            }

        // Gesture settings open as a plain activity, with no result expected back.
        case 61:
            activity.closeMainMenu();
            activity.startActivity(new Intent(activity.mContext, SettingGesture.class));
            return;

        // The only case that uses the captured view, passed as the popup anchor. The main menu is
        // not closed here, unlike most other cases.
        case 2:
            activity.showActionPopup(view);
            return;

        // Reader for the current page. The third argument is true here, while case 31 passes false
        // for the same call.
        case 69:
            String readUrl = activity.getCurrentUrl(false);
            if (TextUtils.isEmpty(readUrl) || "file:///android_asset/shortcut.html".equals(readUrl)) {
                MainUtil.showToast(activity, R.string.not_supported_page);
                return;
            } else {
                activity.closeMainMenu();
                activity.startReader(readUrl, null, true);
                return;
            }

        // Tab switcher opened with the current tab position and a last argument of 1; case 39
        // calls the same method with all zeros.
        case 59:
            activity.closeMainMenu();
            activity.showTabSwitcher(0, activity.mTabPosition, 1);
            return;

        // Capture. Only the shortcut page is refused, and the check reads WebView.getUrl rather
        // than getCurrentUrl, so an empty URL passes through to startCapture.
        case 14:
            if (activity.mWebView == null) {
                return;
            }
            if ("file:///android_asset/shortcut.html".equals(activity.mWebView.getUrl())) {
                MainUtil.showToast(activity, R.string.not_supported_page);
                return;
            } else {
                activity.closeMainMenu();
                activity.startCapture(null);
                return;
            }

        // Downloads list, started for a result under request code 8 so the activity can tell this
        // return apart from others.
        case 4:
            activity.closeMainMenu();
            activity.startForResult(new Intent(activity.mContext, MainListDown.class), 8);
            return;

        // New tab at the start page; the callback object receives the outcome of openNewTab.
        case 5:
            activity.closeMainMenu();
            activity.openNewTab(null, WebViewActivity.getStartPage(), true, new WebViewActivityNewTabCallback(activity));
            return;

        // Text viewer screen, started with no extras and no result.
        case 50:
            activity.closeMainMenu();
            activity.startActivity(new Intent(activity.mContext, MainTxtView.class));
            return;

        // Also opens the start page, but through openNewTabWith and its own callback rather than
        // openNewTab.
        case 71:
            activity.closeMainMenu();
            activity.openNewTabWith(WebViewActivity.getStartPage(), new WebViewActivityNewTabWithCallback(activity));
            return;

        // The menu is not closed here; all work is left to the posted task, which runs later on
        // the activity's queue.
        case 52:
            activity.postTask(new WebViewActivityMenuTask(activity));
            return;

        // Editor, started for a result under request code 13.
        case 10:
            activity.closeMainMenu();
            activity.startForResult(new Intent(activity.mContext, EditorActivity.class), 13);
            return;

        case 24:
            activity.closeMainMenu();
            activity.startActivity(new Intent(activity.mContext, MainListCast.class));
            return;

        // Opens the start page in a new window rather than a new tab.
        case 72:
            activity.closeMainMenu();
            activity.openNewWindow(WebViewActivity.getStartPage());
            return;

        case 42:
            activity.closeMainMenu();
            activity.startActivity(new Intent(activity.mContext, MainListAgent.class));
            return;

        // Settings open at a path derived from the current URL, passed as EXTRA_PATH, with request
        // code 1 for the result.
        case 65:
            activity.closeMainMenu();
            String settingPath = WebViewActivity.getSettingPath(activity.getCurrentUrl(false));
            Intent settingIntent = new Intent(activity.mContext, SettingMain.class);
            settingIntent.putExtra("EXTRA_PATH", settingPath);
            activity.startForResult(settingIntent, 1);
            return;

        // Reload. When the web view is showing a crash view, the URL that crashed is reloaded
        // through reloadCrash, because a normal reload would act on the crash state instead of the
        // lost page.
        case 35:
            if (activity.mWebView == null) {
                return;
            }
            activity.closeMainMenu();
            WebCrashView webcrashview = activity.mWebView.mCrashView;
            if (webcrashview == null) {
                activity.reloadPage();
                return;
            } else {
                activity.mWebView.reloadCrash(webcrashview.getCrashUrl());
                return;
            }

        // Send URL. Empty, shortcut and about:blank pages are refused before the menu closes;
        // isActionBlocked is checked only after the menu has closed.
        case 8:
            if (activity.mWebView == null) {
                return;
            }
            String sendPageUrl = activity.mWebView.getUrl();
            if (TextUtils.isEmpty(sendPageUrl) || "file:///android_asset/shortcut.html".equals(sendPageUrl) || "about:blank".equals(sendPageUrl)) {
                MainUtil.showToast(activity, R.string.not_supported_page);
                return;
            }
            activity.closeMainMenu();
            if (activity.isActionBlocked()) {
                return;
            } else {
                activity.sendUrl(sendPageUrl, false);
                return;
            }

        // Share URL, guarded exactly like send in case 8 but ending in shareUrl.
        case 7:
            if (activity.mWebView == null) {
                return;
            }
            String sharePageUrl = activity.mWebView.getUrl();
            if (TextUtils.isEmpty(sharePageUrl) || "file:///android_asset/shortcut.html".equals(sharePageUrl) || "about:blank".equals(sharePageUrl)) {
                MainUtil.showToast(activity, R.string.not_supported_page);
                return;
            }
            activity.closeMainMenu();
            if (activity.isActionBlocked()) {
                return;
            } else {
                activity.shareUrl(sharePageUrl, false);
                return;
            }

        // Settings list bottom sheet. The old one is removed through dismissSetListDialog rather
        // than inline, and its content comes from dialog_set_list filled by the content wrapper.
        case 9:
            activity.closeMainMenu();
            if (activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            activity.dismissSetListDialog();
            activity.mSetListDialog = new MyDialogBottom(activity);
            activity.mSetListDialog.setContent(R.layout.dialog_set_list, new WebViewActivitySetListContent(activity));
            activity.mSetListDialog.setOnDismissListener(new WebViewActivitySetListDismiss(activity));
            return;

        // Closes the menu, then finishes the activity.
        case 25:
            activity.closeMainMenu();
            activity.finish();
            return;

        case 38:
            activity.closeMainMenu();
            activity.showClearData();
            return;

        case 45:
            activity.closeMainMenu();
            activity.showAddressBar(true);
            return;

        // Privacy dialog, built with the flag arguments false and true, using the usual replace
        // pattern.
        case 40:
            activity.closeMainMenu();
            if (activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            if (activity.mPrivacyDialog != null) {
                activity.mPrivacyDialog.dismiss();
                activity.mPrivacyDialog = null;
            }
            activity.mPrivacyDialog = new DialogSetPrivacy(activity, false, true, new WebViewActivityPrivacyListener(activity));
            activity.mPrivacyDialog.setOnDismissListener(new WebViewActivityPrivacyDismiss(activity));
            return;

        // Cookie settings dialog, built with the same replace pattern.
        case 48:
            activity.closeMainMenu();
            if (activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            if (activity.mCookieDialog != null) {
                activity.mCookieDialog.dismiss();
                activity.mCookieDialog = null;
            }
            activity.mCookieDialog = new DialogSetCookie(activity, new WebViewActivityCookieListener(activity));
            activity.mCookieDialog.setOnDismissListener(new WebViewActivityCookieDismiss(activity));
            return;

        // TTS settings dialog, also built with the replace pattern. It differs from case 46, which
        // starts or stops speech directly.
        case 60:
            activity.closeMainMenu();
            if (activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            if (activity.mTtsDialog != null) {
                activity.mTtsDialog.dismiss();
                activity.mTtsDialog = null;
            }
            activity.mTtsDialog = new DialogSetUseTts(activity, new WebViewActivityTtsListener(activity));
            activity.mTtsDialog.setOnDismissListener(new WebViewActivityTtsDismiss(activity));
            return;

        // Ad-block dialog for the current URL. Unlike most dialog cases, it needs a web view
        // before the menu is closed.
        case 62:
            if (activity.mWebView == null) {
                return;
            }
            activity.closeMainMenu();
            if (activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            if (activity.mAdblockDialog != null) {
                activity.mAdblockDialog.dismiss();
                activity.mAdblockDialog = null;
            }
            activity.mAdblockDialog = new DialogSetAdblock(activity, activity.getCurrentUrl(false), new WebViewActivityAdblockListener(activity));
            activity.mAdblockDialog.setOnDismissListener(new WebViewActivityAdblockDismiss(activity));
            return;

        // Tab switcher opened with all arguments zero.
        case 39:
            activity.closeMainMenu();
            activity.showTabSwitcher(0, 0, 0);
            return;

        // Tab overview. It requires the web layout and tabs marked ready, and PrefZone.mGridTab
        // chooses grid or list.
        case 30:
            if (activity.mWebLayout == null) {
                return;
            }
            activity.closeMainMenu();
            if (!activity.mTabReady || activity.isActionBlocked()) {
                return;
            }
            if (PrefZone.mGridTab) {
                activity.showTabGrid();
                return;
            } else {
                activity.showTabList();
                return;
            }

        // mFindPending is set before the task is posted, so picking this item again before the
        // task runs returns at the first check and posts nothing more.
        case 53:
            activity.closeMainMenu();
            if (activity.mFindPending) {
                return;
            } else {
                activity.mFindPending = true;
                if (activity.mMainView == null) {
                    return;
                }
                activity.mMainView.post(new WebViewActivityFindTask(activity));
                return;
            }

        case 54:
            activity.closeMainMenu();
            activity.showQuickMenu();
            return;

        // Memo list screen, started with no result.
        case 33:
            activity.closeMainMenu();
            activity.startActivity(new Intent(activity.mContext, MainListMemo.class));
            return;

        // Desk mode dialog. The current desk type is saved in mPrevDeskType before the dialog
        // opens, so later handlers can tell whether the user changed it.
        case 17:
            if (activity.mWebView == null) {
                return;
            }
            activity.closeMainMenu();
            if (activity.mWebView == null || activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            activity.dismissDeskDialog();
            activity.mPrevDeskType = activity.mWebView.getDeskType();
            activity.mDeskDialog = new DialogSetDesk(activity, activity.mWebView.mDeskSetting, new WebViewActivityDeskListener(activity));
            activity.mDeskDialog.setOnDismissListener(new WebViewActivityDeskDismiss(activity));
            return;

        // PrefRead.readList chooses between the reading list and the read panel, which opens at
        // index 0.
        case 64:
            activity.closeMainMenu();
            if (PrefRead.readList) {
                activity.showReadList();
                return;
            } else {
                activity.openReadPanel(0);
                return;
            }

        // Barcode scanner, started for a result under request code 17.
        case 34:
            activity.closeMainMenu();
            activity.startForResult(new Intent(activity.mContext, BarcodeActivity.class), 17);
            return;

        case 37:
            activity.closeMainMenu();
            activity.showTabManager();
            return;

        // With PrefZone.mHomeButton set, goHome handles the action; otherwise the home URL is
        // loaded as an ordinary page.
        case 28:
            activity.closeMainMenu();
            if (PrefZone.mHomeButton) {
                activity.goHome(true);
                return;
            } else {
                activity.loadPage(WebViewActivity.getHomeUrl(), null);
                return;
            }

        // Tab switch. It does nothing while tabs are moving (mTabMoveState not 0) or when fewer
        // than two tabs exist. With mTabLoop off it also stops at position 0; for example, with
        // three tabs at position 0 and looping off it returns, but with looping on the task is
        // posted.
        case 36:
            activity.closeMainMenu();
            if (activity.mTabMoveState != 0) {
                return;
            }
            if (activity.mTabList == null || activity.mTabList.size() < 2) {
                return;
            }
            if (!PrefZtwo.mTabLoop && activity.mTabPosition <= 0) {
                return;
            }
            if (activity.mMainView == null) {
                return;
            } else {
                activity.mMainView.post(new WebViewActivityTabSwitchTask(activity));
                return;
            }

        // Cases 55 to 58 cover the four true and false pairs for movePage: 55 passes (true, true),
        // 56 (false, true), 57 (true, false) and this one (false, false).
        case 58:
            activity.closeMainMenu();
            activity.movePage(false, false);
            return;

        case 56:
            activity.closeMainMenu();
            activity.movePage(false, true);
            return;

        // Site info, refused for empty, shortcut or about:blank URLs before the menu closes.
        case 73:
            if (activity.mWebView == null) {
                return;
            }
            String sitePageUrl = activity.mWebView.getUrl();
            if (TextUtils.isEmpty(sitePageUrl) || "file:///android_asset/shortcut.html".equals(sitePageUrl) || "about:blank".equals(sitePageUrl)) {
                MainUtil.showToast(activity, R.string.not_supported_page);
                return;
            } else {
                activity.closeMainMenu();
                activity.showSiteInfo(false);
                return;
            }

        // Tab menu dialog. On a wide screen it is built with theme 0 and keeps its default colors.
        // Otherwise it uses DialogExpandTheme and receives the activity's colors, night and
        // full-screen state.
        case 70:
            activity.closeMainMenu();
            if (activity.mWebView == null || activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            activity.dismissTabMenu();
            int themeId = R.style.DialogExpandTheme;
            if (activity.isWideScreen()) {
                themeId = 0;
            }
            // The dialog is told that tabs exist only when more than one tab is open; a null list
            // counts as none.
            boolean hasTabs = activity.mTabList != null && activity.mTabList.size() > 1;
            activity.mTabMenuDialog = new DialogTabMenu(activity, themeId, hasTabs, new WebViewActivityTabMenuListener(activity));
            activity.mTabMenuDialog.setOnDismissListener(new WebViewActivityTabMenuDismiss(activity));
            if (themeId != 0) {
                boolean systemNight = activity.mSystemNight;
                boolean fullScreen = activity.isFullScreen();
                activity.mTabMenuDialog.setColors(activity.getMainColor(), activity.getSubColor(), systemNight, fullScreen, true);
                return;
            }
            // break ends run just as the returns do, since nothing follows the switch.
            break;

        // Dark mode dialog. The current UI dark state, web dark flag, dark mode, dark level and
        // main color are saved first, so the dialog's handlers can compare against or restore
        // them.
        case 66:
            activity.closeMainMenu();
            if (activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            activity.dismissDarkDialog();
            activity.mPrevNightUi = MainUtil.isDarkMode(activity.mSystemNight);
            activity.mPrevNightWeb = MainApp.darkWeb;
            activity.mPrevDarkWeb = PrefWeb.darkMode;
            activity.mPrevDarkLevel = PrefWeb.darkLevel;
            activity.mPrevMainColor = activity.getMainColor();
            activity.mDarkDialog = new DialogSetDark(activity, new WebViewActivityDarkListener(activity));
            activity.mDarkDialog.setOnDismissListener(new WebViewActivityDarkDismiss(activity));
            return;

        // Opens the current URL in an external app without closing the menu and without checking
        // the URL.
        case 67:
            if (activity.mWebView == null) {
                return;
            }
            activity.openExternal(activity.getCurrentUrl(false));
            return;

        // Find-in-page bar, shown directly with no pending flag, unlike case 53.
        case 13:
            activity.closeMainMenu();
            activity.showFindBar();
            return;

        case 55:
            activity.closeMainMenu();
            activity.movePage(true, true);
            return;

        case 57:
            activity.closeMainMenu();
            activity.movePage(true, false);
            return;

        // Reopens closed tabs. It needs the web layout, and isActionBlocked is checked after the
        // menu closes.
        case 27:
            if (activity.mWebLayout == null) {
                return;
            }
            activity.closeMainMenu();
            if (activity.isActionBlocked()) {
                return;
            } else {
                activity.openClosedTabs();
                return;
            }

        // Opens a tab group with a null argument, guarded like case 27.
        case 26:
            if (activity.mWebLayout == null) {
                return;
            }
            activity.closeMainMenu();
            if (activity.isActionBlocked()) {
                return;
            } else {
                activity.openTabGroup(null);
                return;
            }

        // Shows the extended menu.
        case 11:
            activity.closeMainMenu();
            activity.showMoreMenu();
            return;

        // Toggles secret mode. Nothing happens while DbBookTab is working or a mode change is
        // already running; the user sees a retry toast instead.
        case 21:
            activity.closeMainMenu();
            if (DbBookTab.isWorking) {
                MainUtil.showToast(activity, R.string.wait_retry);
                return;
            }
            boolean secretMode = PrefSync.secretMode;
            // The lock applies only when entering secret mode. Leaving it never asks for the lock,
            // and a lock type of 0 or a disabled lock also skips it.
            if (!secretMode) {
                int lockType = PrefSecret.lockType;
                if (lockType != 0 && PrefSecret.lockEnabled) {
                    // a set lock has to be passed before switching
                    Intent lockIntent = MainUtil.getLockIntent(activity.mContext, lockType);
                    // On this path the mode is not changed here; the lock screen runs under
                    // request code 3 with EXTRA_TYPE 2, and the switch is left to whatever handles
                    // that result.
                    lockIntent.putExtra("EXTRA_TYPE", 2);
                    activity.startForResult(lockIntent, 3);
                    return;
                }
            }
            if (activity.mModeChanging) {
                MainUtil.showToast(activity, R.string.wait_retry);
                return;
            }
            // secretMode was read before any checks, so this flips the value found at the start.
            // For example, false becomes true when no lock is set.
            activity.setSecretMode(!secretMode);
            return;

        // Copy URL. Only an empty URL is refused, so the shortcut page and about:blank can be
        // copied to the clipboard.
        case 43:
            if (activity.mWebView == null) {
                return;
            }
            String copyUrl = activity.getCurrentUrl(false);
            if (TextUtils.isEmpty(copyUrl)) {
                MainUtil.showToast(activity, R.string.blank_page);
                return;
            } else {
                activity.closeMainMenu();
                MainUtil.copyText(R.string.copied_clipboard, activity, "Copied URL", copyUrl);
                return;
            }

        // Reader action. PrefZtwo.readMode 2 opens the reader view and 1 starts the reader. Any
        // other value shows a dialog for the user to choose, which needs dialogs to be unlocked
        // and not busy.
        case 31:
            String readerUrl = activity.getCurrentUrl(false);
            if (TextUtils.isEmpty(readerUrl) || "file:///android_asset/shortcut.html".equals(readerUrl)) {
                MainUtil.showToast(activity, R.string.not_supported_page);
                return;
            }
            activity.closeMainMenu();
            if (PrefZtwo.readMode == 2) {
                activity.openReaderView(readerUrl);
                return;
            }
            if (PrefZtwo.readMode == 1) {
                activity.startReader(readerUrl, null, false);
                return;
            }
            if (activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            activity.dismissReadDialog();
            activity.mReadDialog = new DialogSetRead(activity, readerUrl, new WebViewActivityReadListener(activity));
            activity.mReadDialog.setOnDismissListener(new WebViewActivityReadDismiss(activity));
            return;

        // Brightness dialog, tied to the activity window with a level argument of 0 and no
        // listener; only its dismiss handler is set.
        case 18:
            activity.closeMainMenu();
            if (activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            if (activity.mBrightDialog != null) {
                activity.mBrightDialog.dismiss();
                activity.mBrightDialog = null;
            }
            activity.mBrightDialog = new DialogSeekBright(activity, activity.getWindow(), 0, null);
            activity.mBrightDialog.setOnDismissListener(new WebViewActivityBrightDismiss(activity));
            return;

        // mSkipRefresh suppresses exactly one refresh: if it is set, it is cleared and nothing
        // happens. In that case the menu also stays open, unlike case 1, which closes it first.
        case 44:
            if (activity.mWebView == null) {
                return;
            }
            if (activity.mSkipRefresh) {
                activity.mSkipRefresh = false;
                return;
            } else {
                activity.closeMainMenu();
                activity.refreshPage(true);
                return;
            }

        // History list. The config selects list type 18 with the history title, prepareListDialog
        // runs before the dialog is built, and the callback is attached after construction.
        case 3:
            activity.closeMainMenu();
            if (activity.mWebView == null) {
                return;
            }
            if (activity.mDialogLocked) {
                return;
            }
            if (activity.isDialogBusy()) {
                return;
            }
            activity.dismissHistoryDialog();
            MainListView.ListViewConfig listviewconfig = new MainListView.ListViewConfig();
            listviewconfig.mListType = 18;
            listviewconfig.mTitleId = R.string.history;
            activity.prepareListDialog();
            activity.mHistoryDialog = new DialogListBook(activity, listviewconfig, null, new WebViewActivityHistoryListener(activity));
            activity.mHistoryDialog.setOnDismissListener(new WebViewActivityHistoryDismiss(activity));
            activity.mHistoryDialog.mCallback = new WebViewActivityHistoryCallback(activity);
            return;

        // Save page dialog, given the URL, the page title derived from it and the current favicon.
        // It is refused for empty or shortcut URLs before the menu closes.
        case 15:
            String downUrl = activity.getCurrentUrl(false);
            if (TextUtils.isEmpty(downUrl) || "file:///android_asset/shortcut.html".equals(downUrl)) {
                MainUtil.showToast(activity, R.string.not_supported_page);
                return;
            }
            activity.closeMainMenu();
            if (activity.mWebView == null) {
                return;
            }
            if (activity.mDialogLocked) {
                return;
            }
            if (activity.isDialogBusy()) {
                return;
            }
            if (activity.mDownPageDialog != null) {
                activity.mDownPageDialog.dismiss();
                activity.mDownPageDialog = null;
            }
            activity.mDownPageDialog = new DialogDownPage(activity, downUrl, activity.getPageTitle(activity.mWebView, downUrl), activity.mWebView.getFavicon(), new WebViewActivityDownPageListener(activity));
            activity.mDownPageDialog.setOnDismissListener(new WebViewActivityDownPageDismiss(activity));
            return;

        // Book list dialog. Its folder depends on secret mode, so secret and normal sessions read
        // separate paths.
        case 29:
            activity.closeMainMenu();
            if (activity.mWebView == null) {
                return;
            }
            if (activity.mDialogLocked) {
                return;
            }
            if (activity.isDialogBusy()) {
                return;
            }
            activity.dismissBookListDialog();
            String bookPath;
            if (PrefSync.secretMode) {
                bookPath = PrefAlbum.secretBookPath;
            } else {
                bookPath = PrefAlbum.bookPath;
            }
            activity.prepareListDialog();
            activity.mBookListDialog = new DialogWebBookList(activity, bookPath, null, 0, new WebViewActivityBookListListener(activity));
            activity.mBookListDialog.mItemListener = new WebViewActivityBookListItemListener(activity);
            activity.mBookListDialog.setOnDismissListener(new WebViewActivityBookListDismiss(activity));
            activity.mBookListDialog.mCallback = new WebViewActivityBookListCallback(activity);
            return;

        // Refresh. The menu closes before the mSkipRefresh check, so a suppressed refresh still
        // closes the menu.
        case 1:
            activity.closeMainMenu();
            if (activity.mWebView == null) {
                return;
            }
            if (activity.mSkipRefresh) {
                activity.mSkipRefresh = false;
                return;
            } else {
                activity.refreshPage(true);
                return;
            }

        // Print dialog. Only the shortcut page is refused, and the title is derived from mPageUrl
        // rather than getCurrentUrl.
        case 16:
            if (activity.mWebView == null) {
                return;
            }
            if ("file:///android_asset/shortcut.html".equals(activity.mWebView.getUrl())) {
                MainUtil.showToast(activity, R.string.not_supported_page);
                return;
            }
            activity.closeMainMenu();
            if (activity.mWebView == null) {
                return;
            }
            if (activity.mDialogLocked) {
                return;
            }
            if (activity.isDialogBusy()) {
                return;
            }
            activity.dismissPrintDialog();
            activity.mPrintDialog = new DialogPrintPage(activity, activity.getPageTitle(activity.mWebView, activity.mPageUrl), activity.mWebView.getFavicon(), new WebViewActivityPrintListener(activity));
            activity.mPrintDialog.setOnDismissListener(new WebViewActivityPrintDismiss(activity));
            return;

        // Toggles image hiding. The flag is flipped, saved as mHideImage, shown on the menu icon
        // for this same id and applied to the web view, in that order.
        case 6:
            if (activity.mWebView == null) {
                return;
            }
            activity.closeMainMenu();
            PrefZone.hideImage = PrefZone.hideImage ^ true;
            PrefSet.setBoolean(15, activity.mContext, "mHideImage", PrefZone.hideImage);
            activity.updateMenuIcon(i);
            activity.mWebView.setHideImage(PrefZone.hideImage);
            activity.applyImageSetting();
            return;

        // Quick dark toggle. It turns dark off only when both dark UI and dark web are on; any
        // other mix switches both on. For example, dark UI on with dark web off gives turnOn true,
        // and both theme values become 1.
        case 22:
            if (activity.mWebView == null) {
                return;
            }
            activity.closeMainMenu();
            // The old theme values and dark states are captured before anything changes, so the
            // comparison below and applyTheme can see what was in force before.
            boolean oldThemeSys = PrefWeb.themeSys;
            int oldThemeUi = PrefWeb.themeUi;
            int oldThemeWeb = PrefWeb.themeWeb;
            boolean wasNightUi = MainUtil.isDarkMode(activity.mSystemNight);
            boolean wasDarkWeb = MainApp.darkWeb;
            int subColor = activity.getSubColor();
            boolean turnOn;
            if (MainApp.isDarkMode && MainApp.darkWeb) {
                turnOn = false;
            } else {
                turnOn = true;
            }
            if (turnOn) {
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
            // Preferences are written and a theme change is announced only when one of the three
            // stored theme values actually changed. The applyTheme call below still runs either
            // way.
            if (oldThemeSys != PrefWeb.themeSys || oldThemeUi != PrefWeb.themeUi || oldThemeWeb != PrefWeb.themeWeb) {
                if (activity.mContext != null) {
                    PrefCore precore = PrefWeb.getPrefCore(activity.mContext, false);
                    if (precore != null) {
                        precore.putBoolean("mThemeSys", PrefWeb.themeSys);
                        precore.putInt(PrefWeb.themeUi, "mThemeUi");
                        precore.putInt(PrefWeb.themeWeb, "mThemeWeb");
                        precore.apply();
                    }
                }
                MainUtil.notifyThemeChanged();
            }
            activity.applyTheme(subColor, wasNightUi, wasDarkWeb);
            // The dark-web tip appears only for dark type 1 with its guide enabled, and only when
            // web dark has just gone from off to on.
            if (MainApp.darkType == 1 && PrefZtri.mGuideDark && MainApp.darkWeb && !wasDarkWeb) {
                activity.showDarkWebTip();
                return;
            }
            break;

        // Text size dialog. Text zoom mode is set to false before the dialog is built around the
        // current web view.
        case 19:
            activity.closeMainMenu();
            if (activity.mDialogLocked || activity.isDialogBusy()) {
                return;
            }
            if (activity.mTextSizeDialog != null) {
                activity.mTextSizeDialog.dismiss();
                activity.mTextSizeDialog = null;
            }
            activity.setTextZoomMode(false);
            activity.mTextSizeDialog = new DialogSeekWebText(activity, activity.mWebView, new WebViewActivityTextSizeListener(activity));
            activity.mTextSizeDialog.setOnDismissListener(new WebViewActivityTextSizeDismiss(activity));
            return;

        // Album list opens with the stored view type; mAlbumOpened is set after the start so the
        // activity can tell the album was opened.
        case 23:
            activity.closeMainMenu();
            Intent albumIntent = new Intent(activity.mContext, MainListAlbum.class);
            albumIntent.putExtra("EXTRA_TYPE", PrefList.mViewType);
            activity.startActivity(albumIntent);
            activity.mAlbumOpened = true;
            return;

        // URL popup. Without an anchor it falls back to showing the address bar, and the anchor
        // stays null.
        case 51:
            activity.closeMainMenu();
            if (activity.mUrlAnchor == null) {
                activity.showAddressBar(false);
                return;
            }
            // A popup is built only when none exists, so an existing popup is left alone. In both
            // cases mUrlAnchor is cleared afterwards.
            if (activity.mUrlPopup == null) {
                if (activity.mUrlPopup != null) {
                    activity.clearPopupState();
                    activity.mUrlPopup.dismiss();
                    activity.mUrlPopup = null;
                }
                activity.mPopupUrl = null;
                if (MainUtil.isDarkMode(activity.mSystemNight)) {
                    activity.mUrlPopup = new PopupMenu(new ContextThemeWrapper(activity, R.style.MenuThemeDark), activity.mUrlAnchor);
                } else {
                    activity.mUrlPopup = new PopupMenu(activity, activity.mUrlAnchor);
                }
                Menu menu = activity.mUrlPopup.getMenu();
                // Items 0 to 4 always appear. Item 5, delete cookies for the page's domain,
                // appears only for a real page URL. Item 6, view certificate, also needs API level
                // 29 or higher and an https URL.
                menu.add(0, 0, 0, R.string.copy_url);
                menu.add(0, 1, 0, R.string.share_url);
                menu.add(0, 2, 0, R.string.paste_url);
                menu.add(0, 3, 0, R.string.open_copied_url);
                menu.add(0, 4, 0, R.string.open_with);
                if (activity.mWebView != null) {
                    String menuUrl = activity.mWebView.getUrl();
                    if (!TextUtils.isEmpty(menuUrl) && !"file:///android_asset/shortcut.html".equals(menuUrl) && !"about:blank".equals(menuUrl)) {
                        menu.add(0, 5, 0, (new StringBuilder()).append(activity.getString(R.string.delete_cookie)).append(" (").append(MainUtil.getDomain(activity.mPageHost)).append(")").toString());
                        if (Build.VERSION.SDK_INT >= 29 && menuUrl.startsWith("https://")) {
                            menu.add(0, 6, 0, R.string.view_certi);
                        }
                    }
                }
                activity.mUrlPopup.setOnMenuItemClickListener(new WebViewActivityUrlMenuClick(activity));
                activity.mUrlPopup.setOnDismissListener(new WebViewActivityUrlMenuDismiss(activity));
                // Showing the popup is posted to the main view rather than done here; if the main
                // view is null, the popup is built but never shown by this code.
                if (activity.mMainView != null) {
                    activity.mMainView.post(new WebViewActivityUrlMenuShow(activity));
                }
            }
            activity.mUrlAnchor = null;
            return;

        // Page capture. mCaptureBusy blocks a second start. It is reset on both early exits, and
        // is left set only when the task is posted.
        case 63:
            activity.closeMainMenu();
            if (activity.mWebView == null) {
                return;
            }
            if (activity.mCaptureBusy) {
                return;
            }
            activity.mCaptureBusy = true;
            activity.mCaptureUrl = null;
            // A page that has not finished loading is refused with a notice; mCaptureUrl has
            // already been cleared.
            if (!activity.mPageLoaded) {
                activity.showNotLoaded();
                activity.mCaptureBusy = false;
                return;
            }
            String captureUrl = activity.getCurrentUrl(false);
            // An empty URL turns capture mode off, clears the busy flags and returns. Otherwise
            // the URL is stored in mCaptureUrl for the posted task to read.
            if (TextUtils.isEmpty(captureUrl)) {
                activity.setCaptureMode(false);
                activity.mCaptureBusy = false;
                MainUtil.setBusy(activity.mContext, false);
                return;
            } else {
                activity.mCaptureUrl = captureUrl;
                activity.postTask(new WebViewActivityCaptureTask(activity));
                return;
            }
        }
    }
}
