/*
 * Carries out one browser main-menu command for a WebViewActivity. run() reads the activity's
 * menuAction code and its menuAnchor view, and a switch picks the branch for that code. Most
 * branches call closeMainMenu, then do one of three things: start another activity (some with a
 * request code through startForResult), open a settings dialog that replaces any earlier instance
 * held in the same activity field, or act on the current WebView. Many branches first check
 * webView, isStopped, isDialogShown or the current URL and stop early, sometimes with a toast. All
 * state lives in the activity's fields and in static preference holders; this object keeps only
 * the activity reference.
 */
package com.mycompany.app.web;

import android.content.Context;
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
import com.mycompany.app.dialog.DialogSetScrFil;
import com.mycompany.app.dialog.DialogSetUseTts;
import com.mycompany.app.dialog.DialogSetVpn;
import com.mycompany.app.dialog.DialogTabMenu;
import com.mycompany.app.dialog.DialogViewSrc;
import com.mycompany.app.dialog.DialogWebBookList;
import com.mycompany.app.editor.EditorActivity;
import com.mycompany.app.help.AgeHelper;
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

/* Runs the main-menu action stored in the activity's pending action code. */
class WebViewActivity$518 implements Runnable {
    /**
     * The activity whose fields decide and receive each action; set once in the constructor and
     * read again on every run.
     */
    public final WebViewActivity activity;
  
  /**
   * Only the activity is captured here. The action code and anchor view are read from it when run
   * executes, so the caller must set menuAction and menuAnchor before this runs.
   */
  public WebViewActivity$518(WebViewActivity activity) {
    this.activity = activity;
  }
  
  /**
   * The code is read once at the start, so a later change to menuAction does not change which
   * branch this run takes.
   */
  @Override
  public final void run() {
    // Only the anchor view is cleared after reading, so this run does not keep it alive. The
    // action code is left in menuAction.
    int i = this.activity.menuAction;
    // The anchor is used only by code 2, which passes it to showMenuPopup; every other code
    // ignores it.
    View view = this.activity.menuAnchor;
    this.activity.menuAnchor = null;
    // These locals are declared once before the switch because all cases share one scope, and
    // several cases reuse them for unrelated values.
    String str;
    String str2;
    Intent intent;
    Context context;
    boolean bool;
    boolean bool1;
    int b;
    int n;
    switch (i) {
      // Codes with no case, such as 0, 68 or any value above 73, do nothing, and the main menu is
      // left as it is.
      default:
        return;
      case 73:
        if (this.activity.webView == null)
          return; 
        str = this.activity.webView.getUrl();
        // A real loaded page is required. An empty URL, the bundled shortcut page and about:blank
        // are rejected with a toast. closeMainMenu comes after this check, so the menu stays open
        // when the page is rejected.
        if (TextUtils.isEmpty(str) || "file:///android_asset/shortcut.html".equals(str) || "about:blank".equals(str)) {
          MainUtil.showToast(this.activity, R.string.not_supported_page);
          return;
        } 
        this.activity.closeMainMenu();
        this.activity.showPageInfo(false);
        return;
      case 72:
        this.activity.closeMainMenu();
        this.activity.openTabDirect(WebViewActivity.getNewTabUrl());
        return;
      case 71:
        this.activity.closeMainMenu();
        this.activity.openInBackground(WebViewActivity.getNewTabUrl(), new WebViewActivity$520(this.activity));
        return;
      case 70:
        this.activity.closeMainMenu();
        if (this.activity.webView == null || this.activity.isStopped || this.activity.isDialogShown())
          return; 
        this.activity.dismissTabMenu();
        if (this.activity.isPopupMode()) {
          // b is the dialog style: 0 in popup mode, R.style.DialogExpandTheme otherwise.
          b = 0;
        } else {
          b = R.style.DialogExpandTheme;
        } 
        // bool1 is true only when more than one tab exists. For example, a null list or a single
        // tab gives false, and two tabs give true.
        if (this.activity.tabList == null || this.activity.tabList.size() <= 1) {
          bool1 = false;
        } else {
          bool1 = true;
        } 
        this.activity.tabMenuDialog = new DialogTabMenu(this.activity, b, bool1, new WebViewActivity$316(this.activity));
        this.activity.tabMenuDialog.setOnDismissListener(new WebViewActivity$317(this.activity));
        // Colors are applied only when MainConst.expandMenu is set or a style was chosen. In popup
        // mode with expandMenu off, the dialog keeps its own colors.
        if (MainConst.expandMenu || b != 0) {
          MyDialogBottom tabMenu = this.activity.tabMenuDialog;
          tabMenu.applyColors(this.activity.getMenuColor(), this.activity.getBarColor(), this.activity.isNightMode, this.activity.isFullMode(), true);
          return;
        } 
        return;
      case 69:
        str = this.activity.getCurrentUrl(false);
        // Unlike code 73, about:blank is not rejected here; only an empty URL and the shortcut
        // page are.
        if (TextUtils.isEmpty(str) || "file:///android_asset/shortcut.html".equals(str)) {
          MainUtil.showToast(this.activity, R.string.not_supported_page);
          return;
        } 
        this.activity.closeMainMenu();
        this.activity.openReadMode(str, null, true);
        return;
      case 67:
        if (this.activity.webView == null)
          return; 
        // Code 67 needs a WebView, but unlike most codes it never calls closeMainMenu.
        this.activity.openWithApp(this.activity.getCurrentUrl(false));
        return;
      case 66:
        this.activity.closeMainMenu();
        // Dialog pattern shared by many codes below: skip when the activity is stopped or another
        // dialog is showing, dismiss and null any previous instance so the field holds at most one
        // dialog, then build a new one with a result callback and a dismiss listener.
        if (this.activity.isStopped || this.activity.isDialogShown())
          return; 
        if (this.activity.darkDialog != null) {
          this.activity.darkDialog.dismiss();
          this.activity.darkDialog = null;
        } 
        // The current dark-mode result from MainUtil.isDarkMode is saved through saveDarkState
        // before DialogSetDark is created.
        this.activity.saveDarkState(MainUtil.isDarkMode(this.activity.isNightMode));
        this.activity.darkDialog = new DialogSetDark(this.activity, new WebViewActivity$566(this.activity));
        this.activity.darkDialog.setOnDismissListener(new WebViewActivity$567(this.activity));
        return;
      case 65:
        this.activity.closeMainMenu();
        // The settings screen gets a path derived from the current URL by getSettingPath, and it
        // is started with request code 1.
        str = WebViewActivity.getSettingPath(this.activity.getCurrentUrl(false));
        intent = new Intent(this.activity.appContext, SettingMain.class);
        intent.putExtra("EXTRA_PATH", str);
        this.activity.startForResult(intent, 1);
        return;
      case 64:
        this.activity.closeMainMenu();
        // PrefRead.readList chooses between showReadList and openReadList(0).
        if (PrefRead.readList) {
          this.activity.showReadList();
          return;
        } 
        this.activity.openReadList(0);
        return;
      case 63:
        this.activity.closeMainMenu();
        // iconTaskRunning stops a second icon task from starting while one is flagged. Both early
        // exits after it is set reset it to false. iconTaskUrl is cleared first, so a URL from an
        // earlier run is not left behind.
        if (this.activity.webView == null || this.activity.iconTaskRunning)
          return; 
        this.activity.iconTaskRunning = true;
        this.activity.iconTaskUrl = null;
        // If the page has not finished loading, skipIconTask is called and no task is queued.
        if (!this.activity.pageFinished) {
          this.activity.skipIconTask();
          this.activity.iconTaskRunning = false;
          return;
        } 
        str = this.activity.getCurrentUrl(false);
        // With an empty URL, the icon state is set to false and MainUtil.setBusy is called with
        // false instead of queuing a task.
        if (TextUtils.isEmpty(str)) {
          this.activity.updateIconState(false);
          this.activity.iconTaskRunning = false;
          MainUtil.setBusy(this.activity.appContext, false);
          return;
        } 
        // iconTaskUrl is set before runTask queues WebViewActivity$340.
        this.activity.iconTaskUrl = str;
        this.activity.runTask(new WebViewActivity$340(this.activity));
        return;
      case 62:
        if (this.activity.webView == null)
          return; 
        this.activity.closeMainMenu();
        if (this.activity.isStopped || this.activity.isDialogShown())
          return; 
        if (this.activity.adblockDialog != null) {
          this.activity.adblockDialog.dismiss();
          this.activity.adblockDialog = null;
        } 
        this.activity.adblockDialog = new DialogSetAdblock(this.activity, this.activity.getCurrentUrl(false), new WebViewActivity$569(this.activity));
        this.activity.adblockDialog.setOnDismissListener(new WebViewActivity$570(this.activity));
        return;
      case 61:
        this.activity.closeMainMenu();
        this.activity.startActivity(new Intent(this.activity.appContext, SettingGesture.class));
        return;
      case 60:
        this.activity.closeMainMenu();
        if (this.activity.isStopped || this.activity.isDialogShown())
          return; 
        if (this.activity.ttsDialog != null) {
          this.activity.ttsDialog.dismiss();
          this.activity.ttsDialog = null;
        } 
        this.activity.ttsDialog = new DialogSetUseTts(this.activity, new WebViewActivity$567(this.activity));
        this.activity.ttsDialog.setOnDismissListener(new WebViewActivity$568(this.activity));
        return;
      case 59:
        this.activity.closeMainMenu();
        // Passes the current tabIndex. Code 39 calls the same method with 0, 0, 0.
        this.activity.moveToTab(0, this.activity.tabIndex, 1);
        return;
      // Codes 55 to 58 cover the four combinations of scrollPage's two flags: 58 is (false,
      // false), 57 is (true, false), 56 is (false, true) and 55 is (true, true).
      case 58:
        this.activity.closeMainMenu();
        this.activity.scrollPage(false, false);
        return;
      case 57:
        this.activity.closeMainMenu();
        this.activity.scrollPage(true, false);
        return;
      case 56:
        this.activity.closeMainMenu();
        this.activity.scrollPage(false, true);
        return;
      case 55:
        this.activity.closeMainMenu();
        this.activity.scrollPage(true, true);
        return;
      case 54:
        this.activity.closeMainMenu();
        if (this.activity.isStopped || this.activity.isDialogShown())
          return; 
        if (this.activity.scrFilDialog != null) {
          this.activity.scrFilDialog.dismiss();
          this.activity.scrFilDialog = null;
        } 
        this.activity.scrFilDialog = new DialogSetScrFil(this.activity, new WebViewActivity$594(this.activity));
        this.activity.scrFilDialog.setOnDismissListener(new WebViewActivity$595(this.activity));
        return;
      case 53:
        this.activity.closeMainMenu();
        // tabMoving is checked and then set before the post, so another code 53 arriving while it
        // is true does nothing. WebViewActivity$360 runs later, from the main layout's message
        // queue.
        if (this.activity.tabMoving)
          return; 
        this.activity.tabMoving = true;
        if (this.activity.mainLayout == null)
          return; 
        this.activity.mainLayout.post(new WebViewActivity$360(this.activity));
        return;
      case 52:
        // Code 52 neither closes the menu nor checks any state. It only hands WebViewActivity$519
        // to runTask.
        this.activity.runTask(new WebViewActivity$519(this.activity));
        return;
      case 51:
        this.activity.closeMainMenu();
        // When urlMenuView was set, the popup is anchored to it and urlMenuView is cleared
        // afterwards. When it is null, showUrlMenu(false) is used instead.
        View anchor = this.activity.urlMenuView;
        if (anchor != null) {
          // A popup is built only while urlPopup is null. A request made while a popup exists just
          // clears the anchor view.
          if (this.activity.urlPopup == null) {
            this.activity.dismissUrlPopup();
            this.activity.popupTarget = null;
            // The ints are item ids. Items 0 to 5 are always added; items 6 and 7 are added only
            // for a real page.
            ArrayList<MyPopupAdapter.PopMenuItem> arrayList = new ArrayList<>();
            arrayList.add(new MyPopupAdapter.PopMenuItem(0, R.string.copy_url));
            arrayList.add(new MyPopupAdapter.PopMenuItem(1, R.string.share_url));
            arrayList.add(new MyPopupAdapter.PopMenuItem(2, R.string.paste_url));
            arrayList.add(new MyPopupAdapter.PopMenuItem(3, R.string.open_copied_url));
            arrayList.add(new MyPopupAdapter.PopMenuItem(4, R.string.open_new_tab));
            arrayList.add(new MyPopupAdapter.PopMenuItem(5, R.string.open_with));
            if (this.activity.webView != null) {
              str = this.activity.webView.getUrl();
              if (!TextUtils.isEmpty(str) && !"file:///android_asset/shortcut.html".equals(str) && !"about:blank".equals(str)) {
                String str1 = this.activity.getString(R.string.delete_cookie);
                // The cookie item's label is the localized string followed by the host of
                // loadedUrl in parentheses. The host comes from loadedUrl, not from the getUrl
                // value that was checked above.
                str1 = str1 + " (" + MainUtil.getHost(this.activity.loadedUrl) + ")";
                arrayList.add(new MyPopupAdapter.PopMenuItem(6, str1));
                if (Build.VERSION.SDK_INT >= 29 && str.startsWith("https://"))
                  arrayList.add(new MyPopupAdapter.PopMenuItem(7, R.string.view_certi)); 
              } 
            } 
            // The same popup object is stored in both activePopup and urlPopup, and
            // WebViewActivity$305 is its item listener.
            this.activity.activePopup = this.activity.urlPopup = new MyPopupMenu(this.activity, this.activity.popupParent, anchor, arrayList, MainUtil.isDarkMode(this.activity.isNightMode), new WebViewActivity$305(this.activity));
            // WebViewActivity$306 is posted only after the popup exists, so it runs on a later
            // pass of the main layout's queue.
            if (this.activity.mainLayout != null)
              this.activity.mainLayout.post(new WebViewActivity$306(this.activity)); 
          } 
          this.activity.urlMenuView = null;
          return;
        } 
        this.activity.showUrlMenu(false);
        return;
      case 50:
        this.activity.closeMainMenu();
        this.activity.startActivity(new Intent(this.activity.appContext, MainTxtView.class));
        return;
      case 49:
        this.activity.closeMainMenu();
        if (this.activity.isStopped || this.activity.isDialogShown())
          return; 
        if (this.activity.javaDialog != null) {
          this.activity.javaDialog.dismiss();
          this.activity.javaDialog = null;
        } 
        // The Java dialog receives the current URL, unlike the cookie, VPN and other dialogs here,
        // which get only the activity and a callback.
        this.activity.javaDialog = new DialogSetJava(this.activity, this.activity.getCurrentUrl(false), new WebViewActivity$573(this.activity));
        this.activity.javaDialog.setOnDismissListener(new WebViewActivity$574(this.activity));
        return;
      case 48:
        this.activity.closeMainMenu();
        if (this.activity.isStopped || this.activity.isDialogShown())
          return; 
        if (this.activity.cookieDialog != null) {
          this.activity.cookieDialog.dismiss();
          this.activity.cookieDialog = null;
        } 
        this.activity.cookieDialog = new DialogSetCookie(this.activity, new WebViewActivity$592(this.activity));
        this.activity.cookieDialog.setOnDismissListener(new WebViewActivity$593(this.activity));
        return;
      case 47:
        str = this.activity.getCurrentUrl(false);
        if (TextUtils.isEmpty(str) || "file:///android_asset/shortcut.html".equals(str)) {
          MainUtil.showToast(this.activity, R.string.not_supported_page);
          return;
        } 
        this.activity.closeMainMenu();
        this.activity.translatePage();
        return;
      case 46:
        // Read aloud is offered only in portrait. In landscape a toast is shown and the menu stays
        // open.
        if (!this.activity.isPortrait()) {
          MainUtil.showToast(this.activity, R.string.not_support_land);
          return;
        } 
        this.activity.closeMainMenu();
        // PrefTts.ttsPlaying makes this item a toggle: it stops playback when playing and starts
        // it otherwise.
        if (PrefTts.ttsPlaying) {
          this.activity.stopReadAloud();
          return;
        } 
        this.activity.startReadAloud();
        return;
      case 45:
        this.activity.closeMainMenu();
        // Same call as the fallback of code 51, but with true instead of false.
        this.activity.showUrlMenu(true);
        return;
      case 44:
        if (this.activity.webView == null)
          return; 
        // skipRefresh absorbs one refresh request. When it is set, it is cleared and nothing else
        // happens; the menu is not closed either, because the check comes first. Code 1 uses the
        // same flag but closes the menu before checking.
        if (this.activity.skipRefresh) {
          this.activity.skipRefresh = false;
          return;
        } 
        this.activity.closeMainMenu();
        this.activity.refreshPage(true);
        return;
      case 43:
        if (this.activity.webView == null)
          return; 
        str2 = this.activity.getCurrentUrl(false);
        if (TextUtils.isEmpty(str2)) {
          MainUtil.showToast(this.activity, R.string.blank_page);
          return;
        } 
        this.activity.closeMainMenu();
        // The URL goes to the clipboard under the clip label "Copied URL". An empty URL gets the
        // blank-page toast instead.
        MainUtil.copyText(R.string.copied_clipboard, this.activity, "Copied URL", str2);
        return;
      case 42:
        this.activity.closeMainMenu();
        this.activity.startActivity(new Intent(this.activity.appContext, MainListAgent.class));
        return;
      case 41:
        this.activity.closeMainMenu();
        if (this.activity.isStopped || this.activity.isDialogShown())
          return; 
        if (this.activity.vpnDialog != null) {
          this.activity.vpnDialog.dismiss();
          this.activity.vpnDialog = null;
        } 
        this.activity.vpnDialog = new DialogSetVpn(this.activity, new WebViewActivity$590(this.activity));
        this.activity.vpnDialog.setOnDismissListener(new WebViewActivity$591(this.activity));
        return;
      case 40:
        this.activity.closeMainMenu();
        if (this.activity.isStopped || this.activity.isDialogShown())
          return; 
        if (this.activity.privacyDialog != null) {
          this.activity.privacyDialog.dismiss();
          this.activity.privacyDialog = null;
        } 
        // Privacy dialog is built with the flags false and true and the WebViewActivity$584
        // callback.
        this.activity.privacyDialog = new DialogSetPrivacy(this.activity, false, true, new WebViewActivity$584(this.activity));
        this.activity.privacyDialog.setOnDismissListener(new WebViewActivity$585(this.activity));
        return;
      case 39:
        this.activity.closeMainMenu();
        this.activity.moveToTab(0, 0, 0);
        return;
      case 38:
        this.activity.closeMainMenu();
        this.activity.addEmptyTab();
        return;
      case 37:
        this.activity.closeMainMenu();
        this.activity.openTabGroup();
        return;
      case 36:
        this.activity.closeMainMenu();
        // Runs only in tabMode 0 with at least two tabs.
        if (this.activity.tabMode != 0)
          return; 
        if (this.activity.tabList == null || this.activity.tabList.size() < 2)
          return; 
        // At tabIndex 0 or below, the post goes ahead only when PrefZtwo.mTabLoop is true.
        // Example: three tabs, index 0, mTabLoop false, so nothing is posted.
        if (!PrefZtwo.mTabLoop && this.activity.tabIndex <= 0)
          return; 
        if (this.activity.mainLayout == null)
          return; 
        this.activity.mainLayout.post(new WebViewActivity$142(this.activity));
        return;
      case 35:
        if (this.activity.webView == null)
          return; 
        this.activity.closeMainMenu();
        // If the WebView holds a crash view, the URL that view recorded is reloaded through
        // reloadUrl. Otherwise reloadTab reloads the tab.
        WebCrashView webCrashView = this.activity.webView.crashView;
        if (webCrashView == null) {
          this.activity.reloadTab();
          return;
        } 
        this.activity.webView.reloadUrl(webCrashView.getCrashUrl());
        return;
      case 34:
        this.activity.closeMainMenu();
        // The barcode scanner is started with request code 17, so its result comes back to the
        // activity's result handling.
        this.activity.startForResult(new Intent(this.activity.appContext, BarcodeActivity.class), 17);
        return;
      case 33:
        this.activity.closeMainMenu();
        this.activity.startActivity(new Intent(this.activity.appContext, MainListMemo.class));
        return;
      case 32:
        str2 = this.activity.getCurrentUrl(false);
        if (TextUtils.isEmpty(str2) || "file:///android_asset/shortcut.html".equals(str2)) {
          MainUtil.showToast(this.activity, R.string.not_supported_page);
          return;
        } 
        this.activity.closeMainMenu();
        if (this.activity.webView == null || this.activity.isStopped || this.activity.isDialogShown())
          return; 
        // dismissSourceDialog runs first, then any instance still held in sourceDialog is
        // dismissed and cleared as well.
        this.activity.dismissSourceDialog();
        if (this.activity.sourceDialog != null) {
          this.activity.sourceDialog.dismiss();
          this.activity.sourceDialog = null;
        } 
        // Web focus is cleared before DialogViewSrc is built from the WebView, the URL and the
        // page title. The back listener is attached after creation.
        this.activity.clearWebFocus();
        this.activity.sourceDialog = new DialogViewSrc(this.activity, this.activity.webView, str2, this.activity.getPageTitle(this.activity.webView, str2));
        this.activity.sourceDialog.setOnDismissListener(new WebViewActivity$586(this.activity));
        this.activity.sourceDialog.backListener = new WebViewActivity$587(this.activity);
        return;
      case 31:
        str2 = this.activity.getCurrentUrl(false);
        if (TextUtils.isEmpty(str2) || "file:///android_asset/shortcut.html".equals(str2)) {
          MainUtil.showToast(this.activity, R.string.not_supported_page);
          return;
        } 
        this.activity.closeMainMenu();
        // PrefZtwo.readMode picks the route: 2 calls openReadPage, 1 calls openReadMode with false
        // (code 69 passes true), and any other value opens DialogSetRead.
        if (PrefZtwo.readMode == 2) {
          this.activity.openReadPage(str2);
          return;
        } 
        if (PrefZtwo.readMode == 1) {
          this.activity.openReadMode(str2, null, false);
          return;
        } 
        if (this.activity.isStopped || this.activity.isDialogShown())
          return; 
        this.activity.dismissReadDialog();
        this.activity.readDialog = new DialogSetRead(this.activity, str2, new WebViewActivity$580(this.activity));
        this.activity.readDialog.setOnDismissListener(new WebViewActivity$581(this.activity));
        return;
      case 30:
        if (this.activity.webFrame == null)
          return; 
        this.activity.closeMainMenu();
        // The tab switcher needs isFrameReady and the activity not busy. The menu is already
        // closed when these checks fail.
        if (!this.activity.isFrameReady || this.activity.isBusy())
          return; 
        // PrefZone.mGridTab chooses the grid over the list.
        if (!PrefZone.mGridTab) {
          this.activity.showTabList();
          return;
        } 
        this.activity.showTabGrid();
        return;
      case 29:
        this.activity.closeMainMenu();
        if (this.activity.webView == null || this.activity.isStopped || this.activity.isDialogShown())
          return; 
        this.activity.dismissBookListDialog();
        // The bookmark list reads PrefAlbum.bookPath normally, and PrefAlbum.secretBookPath while
        // PrefSync.secretMode is on.
        str2 = PrefAlbum.bookPath;
        if (PrefSync.secretMode)
          str2 = PrefAlbum.secretBookPath; 
        this.activity.clearWebFocus();
        this.activity.bookListDialog = new DialogWebBookList(this.activity, str2, null, 0, new WebViewActivity$339(this.activity));
        this.activity.bookListDialog.itemListener = new WebViewActivity$340(this.activity);
        this.activity.bookListDialog.setOnDismissListener(new WebViewActivity$341(this.activity));
        this.activity.bookListDialog.backListener = new WebViewActivity$342(this.activity);
        return;
      case 28:
        this.activity.closeMainMenu();
        // With PrefZone.mHomeButton set, openHomeTab(true) is used. Otherwise the home URL from
        // getHomeUrl is passed to loadPage.
        if (PrefZone.mHomeButton) {
          this.activity.openHomeTab(true);
          return;
        } 
        this.activity.loadPage(WebViewActivity.getHomeUrl(), null);
        return;
      case 27:
        if (this.activity.webFrame == null)
          return; 
        this.activity.closeMainMenu();
        // Codes 27 and 26 share the same web-frame and busy checks; 27 calls focusAddress, and 26
        // calls editAddress with null.
        if (this.activity.isBusy())
          return; 
        this.activity.focusAddress();
        return;
      case 26:
        if (this.activity.webFrame == null)
          return; 
        this.activity.closeMainMenu();
        if (this.activity.isBusy())
          return; 
        this.activity.editAddress(null);
        return;
      case 25:
        this.activity.closeMainMenu();
        this.activity.finish();
        return;
      case 24:
        this.activity.closeMainMenu();
        this.activity.startActivity(new Intent(this.activity.appContext, MainListCast.class));
        return;
      case 23:
        this.activity.closeMainMenu();
        intent = new Intent(this.activity.appContext, MainListAlbum.class);
        // PrefList.mViewType is passed as EXTRA_TYPE, and albumOpened is set only after
        // startActivity has been called.
        intent.putExtra("EXTRA_TYPE", PrefList.mViewType);
        this.activity.startActivity(intent);
        this.activity.albumOpened = true;
        return;
      case 22:
        if (this.activity.webView == null)
          return; 
        this.activity.closeMainMenu();
        // The three theme preferences, the current dark result, darkWeb and the bar color are
        // captured before anything changes, so they can be compared and passed on below.
        bool = PrefWeb.themeSys;
        b = PrefWeb.themeUi;
        n = PrefWeb.themeWeb;
        bool1 = MainUtil.isDarkMode(this.activity.isNightMode);
        boolean bool2 = MainApp.darkWeb;
        int barColor = this.activity.getBarColor();
        // Full dark (both MainApp.isDarkMode and darkWeb true) switches everything to light: 0 and
        // false. Any other state switches everything to dark: 1 and true. Example: dark UI with
        // light web content (isDarkMode true, darkWeb false) becomes full dark, not light.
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
        // Preferences are written, and the theme change is announced, only when a stored theme
        // value actually differs from its captured value. Example: stored (false, 1, 1) with
        // darkWeb false is set to dark again, which gives the same values and writes nothing.
        if (bool != PrefWeb.themeSys || b != PrefWeb.themeUi || n != PrefWeb.themeWeb) {
          if (this.activity.appContext != null) {
            PrefCore prefCore = PrefWeb.getPrefCore(this.activity.appContext, false);
            if (prefCore != null) {
              prefCore.putBoolean("mThemeSys", PrefWeb.themeSys);
              prefCore.putInt(PrefWeb.themeUi, "mThemeUi");
              prefCore.putInt(PrefWeb.themeWeb, "mThemeWeb");
              prefCore.apply();
            } 
          } 
          MainUtil.notifyThemeChanged();
        } 
        // applyTheme gets the bar color and dark flags from before the change, not the new ones.
        this.activity.applyTheme(barColor, bool1, bool2);
        // The dark notice is shown only when MainApp.darkType is 1, PrefZtri.mGuideDark is on, and
        // web darkening has just been switched on (darkWeb is now true and was false before).
        if (MainApp.darkType != 1 || !PrefZtri.mGuideDark)
          return; 
        if (!MainApp.darkWeb || bool2)
          return; 
        this.activity.showDarkNotice();
        return;
      case 21:
        // Entering secret mode is blocked when AgeHelper.isRestricted returns true, and the menu
        // stays open. Leaving secret mode skips that check.
        if (!PrefSync.secretMode && 
          AgeHelper.isRestricted(this.activity))
          return; 
        this.activity.closeMainMenu();
        // While DbBookTab.isWorking is set, the switch is refused with a retry toast.
        if (DbBookTab.isWorking) {
          MainUtil.showToast(this.activity, R.string.wait_retry);
          return;
        } 
        // Outside secret mode, a lock type other than 0 with PrefSecret.lockEnabled true sends the
        // user to the lock screen instead of switching now.
        if (!PrefSync.secretMode && PrefSecret.lockType != 0) {
          n = PrefSecret.lockType;
          if (n != 0) {
            bool = PrefSecret.lockEnabled;
          } else {
            bool = false;
          } 
          if (bool) {
            if (n != 0) {
              bool = PrefSecret.lockEnabled;
            } else {
              bool = false;
            } 
            if (!bool)
              return; 
            // The lock screen from getLockIntent is started with EXTRA_TYPE 2 and request code 3.
            // Secret mode is not changed here.
            intent = MainUtil.getLockIntent(this.activity.appContext, n);
            intent.putExtra("EXTRA_TYPE", 2);
            this.activity.startForResult(intent, 3);
            return;
          } 
        } 
        // An ongoing sync also refuses the switch with a retry toast.
        if (this.activity.isSyncing) {
          MainUtil.showToast(this.activity, R.string.wait_retry);
          return;
        } 
        // Toggles the mode: the new value is the opposite of the current PrefSync.secretMode.
        this.activity.changeSecretMode(!PrefSync.secretMode);
        return;
      case 20:
        this.activity.closeMainMenu();
        if (this.activity.isStopped || this.activity.isDialogShown())
          return; 
        if (this.activity.fullDialog != null) {
          this.activity.fullDialog.dismiss();
          this.activity.fullDialog = null;
        } 
        // The full-screen settings are copied into the prev* fields, and fullChanged is reset,
        // before DialogSetFull opens. These fields hold the values from when the dialog opened.
        this.activity.prevFullStatus = PrefWeb.fullStatus;
        this.activity.prevFullNavi = PrefWeb.fullNavi;
        this.activity.prevFullTop = PrefWeb.fullTop;
        this.activity.prevFullBottom = PrefWeb.fullBottom;
        this.activity.fullChanged = false;
        this.activity.fullDialog = new DialogSetFull(this.activity, new WebViewActivity$564(this.activity));
        this.activity.fullDialog.setOnDismissListener(new WebViewActivity$565(this.activity));
        return;
      case 19:
        this.activity.closeMainMenu();
        if (this.activity.isStopped || this.activity.isDialogShown())
          return; 
        if (this.activity.webTextDialog != null) {
          this.activity.webTextDialog.dismiss();
          this.activity.webTextDialog = null;
        } 
        // The text bar is hidden with showTextBar(false) before the text-size dialog is built on
        // the WebView.
        this.activity.showTextBar(false);
        this.activity.webTextDialog = new DialogSeekWebText(this.activity, this.activity.webView, new WebViewActivity$562(this.activity));
        this.activity.webTextDialog.setOnDismissListener(new WebViewActivity$563(this.activity));
        return;
      case 18:
        this.activity.closeMainMenu();
        if (this.activity.isStopped || this.activity.isDialogShown())
          return; 
        if (this.activity.brightDialog != null) {
          this.activity.brightDialog.dismiss();
          this.activity.brightDialog = null;
        } 
        // The brightness dialog gets the activity window, 0 and no result callback. Only a dismiss
        // listener is attached.
        this.activity.brightDialog = new DialogSeekBright(this.activity, this.activity.getWindow(), 0, null);
        this.activity.brightDialog.setOnDismissListener(new WebViewActivity$561(this.activity));
        return;
      case 17:
        if (this.activity.webView == null)
          return; 
        this.activity.closeMainMenu();
        // webView is tested again here, together with isStopped and isDialogShown, after
        // closeMainMenu has run.
        if (this.activity.webView == null || this.activity.isStopped || this.activity.isDialogShown())
          return; 
        this.activity.dismissDeskDialog();
        // prevDeskMode records isDeskMode() before DialogSetDesk opens with the view's deskMode
        // value.
        this.activity.prevDeskMode = this.activity.webView.isDeskMode();
        this.activity.deskDialog = new DialogSetDesk(this.activity, this.activity.webView.deskMode, new WebViewActivity$417(this.activity));
        this.activity.deskDialog.setOnDismissListener(new WebViewActivity$418(this.activity));
        return;
      case 16:
        if (this.activity.webView == null)
          return; 
        // Only the shortcut page is refused here; an empty URL or about:blank is not checked. The
        // title passed to the dialog comes from pageUrl.
        if ("file:///android_asset/shortcut.html".equals(this.activity.webView.getUrl())) {
          MainUtil.showToast(this.activity, R.string.not_supported_page);
          return;
        } 
        this.activity.closeMainMenu();
        if (this.activity.webView == null || this.activity.isStopped || this.activity.isDialogShown())
          return; 
        this.activity.dismissPrintDialog();
        // The print dialog gets the page title, the WebView favicon and the WebViewActivity$390
        // callback.
        this.activity.printDialog = new DialogPrintPage(this.activity, this.activity.getPageTitle(this.activity.webView, this.activity.pageUrl), this.activity.webView.getFavicon(), new WebViewActivity$390(this.activity));
        this.activity.printDialog.setOnDismissListener(new WebViewActivity$391(this.activity));
        return;
      case 15:
        str2 = this.activity.getCurrentUrl(false);
        if (TextUtils.isEmpty(str2) || "file:///android_asset/shortcut.html".equals(str2)) {
          MainUtil.showToast(this.activity, R.string.not_supported_page);
          return;
        } 
        this.activity.closeMainMenu();
        if (this.activity.webView == null || this.activity.isStopped || this.activity.isDialogShown())
          return; 
        if (this.activity.downPageDialog != null) {
          this.activity.downPageDialog.dismiss();
          this.activity.downPageDialog = null;
        } 
        // DialogDownPage gets the same URL, title and favicon kind of data as printing, but the
        // title is looked up from the current URL.
        this.activity.downPageDialog = new DialogDownPage(this.activity, str2, this.activity.getPageTitle(this.activity.webView, str2), this.activity.webView.getFavicon(), new WebViewActivity$387(this.activity));
        this.activity.downPageDialog.setOnDismissListener(new WebViewActivity$388(this.activity));
        return;
      case 14:
        if (this.activity.webView == null)
          return; 
        if ("file:///android_asset/shortcut.html".equals(this.activity.webView.getUrl())) {
          MainUtil.showToast(this.activity, R.string.not_supported_page);
          return;
        } 
        this.activity.closeMainMenu();
        // Capture refuses only the shortcut page, then calls capturePage with null.
        this.activity.capturePage(null);
        return;
      case 13:
        this.activity.closeMainMenu();
        this.activity.openFindPage();
        return;
      case 12:
        if (this.activity.webView == null)
          return; 
        str2 = this.activity.getCurrentUrl(false);
        // Here about:blank, not the shortcut page, counts as blank. An empty URL or about:blank
        // gets the blank-page toast, and the share uses the WebView's title.
        if (TextUtils.isEmpty(str2) || "about:blank".equals(str2)) {
          MainUtil.showToast(this.activity, R.string.blank_page);
          return;
        } 
        this.activity.closeMainMenu();
        this.activity.sharePage(str2, this.activity.webView.getTitle());
        return;
      case 11:
        this.activity.closeMainMenu();
        this.activity.openSearchMenu();
        return;
      case 10:
        this.activity.closeMainMenu();
        intent = new Intent(this.activity.appContext, EditorActivity.class);
        // The editor is started with request code 13.
        this.activity.startForResult(intent, 13);
        return;
      case 9:
        this.activity.closeMainMenu();
        if (this.activity.isStopped || this.activity.isDialogShown())
          return; 
        this.activity.dismissBottomDialog();
        // bottomDialog is created and its dismiss listener is attached before WebViewActivity$376
        // is posted. If mainHandler is null, the dialog exists but nothing is posted.
        this.activity.bottomDialog = new MyDialogBottom(this.activity);
        this.activity.bottomDialog.setOnDismissListener(new WebViewActivity$375(this.activity));
        if (this.activity.mainHandler == null)
          return; 
        this.activity.mainHandler.post(new WebViewActivity$376(this.activity));
        return;
      case 8:
        if (this.activity.webView == null)
          return; 
        str2 = this.activity.webView.getUrl();
        if (TextUtils.isEmpty(str2) || "file:///android_asset/shortcut.html".equals(str2) || "about:blank".equals(str2)) {
          MainUtil.showToast(this.activity, R.string.not_supported_page);
          return;
        } 
        this.activity.closeMainMenu();
        // URL checks are the same as in code 73. The busy check comes after closeMainMenu, so a
        // busy activity closes the menu but adds no shortcut. Code 7 does the same for bookmarks.
        if (this.activity.isBusy())
          return; 
        this.activity.addShortcut(str2, false);
        return;
      case 7:
        if (this.activity.webView == null)
          return; 
        str2 = this.activity.webView.getUrl();
        if (TextUtils.isEmpty(str2) || "file:///android_asset/shortcut.html".equals(str2) || "about:blank".equals(str2)) {
          MainUtil.showToast(this.activity, R.string.not_supported_page);
          return;
        } 
        this.activity.closeMainMenu();
        if (this.activity.isBusy())
          return; 
        this.activity.addBookmark(str2, false);
        return;
      case 6:
        if (this.activity.webView == null)
          return; 
        this.activity.closeMainMenu();
        // XOR with true flips the flag. Example: false becomes true, so images become hidden.
        PrefZone.hideImage ^= true;
        // The new value is saved under "mHideImage" before the menu item is refreshed with
        // updateMenuState for this same code. It is then applied to the WebView and the page is
        // reloaded through reloadHideImage.
        PrefSet.setBoolean(15, this.activity.appContext, "mHideImage", PrefZone.hideImage);
        this.activity.updateMenuState(i);
        this.activity.webView.setHideImage(PrefZone.hideImage);
        this.activity.reloadHideImage();
        return;
      case 5:
        this.activity.closeMainMenu();
        // Opens a tab at getNewTabUrl with a null first argument and true, and hands
        // WebViewActivity$519 as the last argument (the same class code 52 queues).
        this.activity.openNewTab(null, WebViewActivity.getNewTabUrl(), true, new WebViewActivity$519(this.activity));
        return;
      case 4:
        this.activity.closeMainMenu();
        context = this.activity.appContext;
        // The download list is started with request code 8.
        this.activity.startForResult(new Intent(context, MainListDown.class), 8);
        return;
      case 3:
        this.activity.closeMainMenu();
        if (this.activity.webView == null || this.activity.isStopped || this.activity.isDialogShown())
          return; 
        this.activity.dismissHistoryDialog();
        // The history dialog uses list type 18 with the history title, and web focus is cleared
        // just before it is built.
        MainListView.ListViewConfig listViewConfig = new MainListView.ListViewConfig();
        listViewConfig.listType = 18;
        listViewConfig.titleRes = R.string.history;
        this.activity.clearWebFocus();
        this.activity.historyDialog = new DialogListBook(this.activity, listViewConfig, null, new WebViewActivity$337(this.activity));
        this.activity.historyDialog.setOnDismissListener(new WebViewActivity$338(this.activity));
        this.activity.historyDialog.backListener = new WebViewActivity$345(this.activity);
        return;
      case 2:
        // Only code 2 uses the anchor view read at the top, and it does not call closeMainMenu.
        this.activity.showMenuPopup(view);
        return;
      case 1:
        this.activity.closeMainMenu();
        if (this.activity.webView == null)
          return; 
        // Same one-shot skipRefresh rule as code 44, but here the menu is closed and webView is
        // checked first, so a skipped refresh still closes the menu.
        if (this.activity.skipRefresh) {
          this.activity.skipRefresh = false;
          return;
        } 
        this.activity.refreshPage(true);
        return;
    } 
  }
}
