package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.db.book.DbBookRecent;
import com.mycompany.app.dialog.DialogSetSuggest;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.setting.SettingWeb;
import com.mycompany.app.view.MyIconView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The address bar's own buttons and items (the typed input and the bottom bar are
 * WebViewAddressTest's): copy, insert, the engine menu and clear recents around the field, the
 * prefix popup and voice search of the bar list, the address popup's items, and a javascript:
 * input that runs in the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewAddressBarTest {
    private static final String PAGE = "http://127.0.0.1:8000/page.html";

    /** The settings the cases change go back to their defaults (the next start reloads them). */
    @After
    public void resetSettings() {
        PrefZtwo.searchEngine = MainConst.searchEngineOrder[0];
        PrefZtwo.searchIcon = null;
        PrefZtwo.searchFavicon = 0;
        PrefWeb.searchFlags = 0;
        PrefWeb.searchType = 0;
        PrefZtri.recentMode = 0;
        PrefMain.addrIconList = null;
    }

    private static String clipText() {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = clip.getPrimaryClip();
        return data == null || data.getItemCount() == 0 ? null : String.valueOf(data.getItemAt(0).getText());
    }

    private static void setClipText(String text) {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("test", text));
    }

    /** Taps the address field and types text, as a user does. */
    private static void type(WebViewActivity activity, String text) {
        activity.editAuto.clearFocus();
        activity.editAuto.requestFocus();
        activity.editAuto.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonsBesideTheFieldCopyInsertAndAskBeforeClearingRecents() throws Exception {
        // Recent words are kept (mode 1), so the clear-recents button shows (stored and loaded as
        // the app does)
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 17).edit().putInt("recentMode", 1).commit();
        PrefZtri.recentMode = 1;
        WebViewActivity activity = WebViewAddressTest.start(PAGE);

        // Outside edit mode the field shows the page and the buttons are hidden
        assertEquals(PAGE, activity.editAuto.getText().toString());
        assertEquals(View.GONE, activity.copyIcon.getVisibility());

        // Typed text brings them; copy puts the text on the clipboard
        type(activity, "example.org/copied");
        tap(activity.copyIcon);
        MainDownSvcTest.waitFor(() -> "example.org/copied".equals(clipText()));

        // Insert empties the field for new text and keeps it in edit mode
        tap(activity.cancelIcon);
        assertEquals("", activity.editAuto.getText().toString());
        assertTrue(activity.editMode);

        // Clear recents asks first
        type(activity, "words");
        tap(activity.deleteIcon);
        MainDownSvcTest.waitFor(() -> activity.mDialogSetMsg != null && activity.mDialogSetMsg.isShowing());

        // The engine button opens the engine menu; a picked engine is kept and its icon shows
        activity.closeDialogSetMsg();
        tap(activity.mEngineView);
        assertNotNull(activity.engineMenu);
        assertEquals(activity.engineMenu, activity.activePopup);
        RecyclerView list = activity.engineMenu.listView;
        // The popup is not laid out here, so its list is laid out to reach the rows
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        int engine = MainConst.searchEngineOrder[1];
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(engine, PrefZtwo.searchEngine);
        assertEquals(MainConst.searchEngineIcons[engine], shadowOf(activity.mEngineView.getDrawable()).getCreatedFromResId());
        assertEquals(null, activity.engineMenu);
        assertEquals(null, activity.activePopup);
    }

    @Test
    public void barItemsInsertAPrefixAndStartVoiceSearch() throws Exception {
        // The bar list: 0 the prefix popup, 2 voice search (stored and loaded as the app does)
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 5).edit().putString("addrIconList", "0,2").commit();
        PrefMain.addrIconList = "0,2";
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        type(activity, "");
        assertEquals(2, activity.addrView.iconList.size());
        MyIconView prefix = activity.addrView.iconList.get(0);
        MyIconView voice = activity.addrView.iconList.get(1);

        // The prefix popup puts its prefix into the field
        tap(prefix);
        assertNotNull(activity.popupMenu);
        new WebViewActivity$312(activity).onItemClick(null, 0);
        assertEquals("https://", activity.editAuto.getText().toString());
        activity.dismissPopupMenu();

        // Voice search starts the speech recognizer for a web search
        type(activity, "");
        tap(voice);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", intent.getAction());
        assertEquals("web_search", intent.getStringExtra("android.speech.extra.LANGUAGE_MODEL"));
    }

    @Test
    public void addressPopupCopiesSharesPastesAndOpensTheCopiedAddress() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);

        // Copy: the page address on the clipboard
        WebViewActivity.onAddressPopupItem(activity, 0);
        MainDownSvcTest.waitFor(() -> PAGE.equals(clipText()));

        // Share: the address goes to the share sheet
        WebViewActivity.onAddressPopupItem(activity, 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        // Paste: the field opens with the copied text
        setClipText("http://127.0.0.1:8000/pasted.html");
        WebViewActivity.onAddressPopupItem(activity, 2);
        MainDownSvcTest.waitFor(() -> activity.editMode);
        assertEquals("http://127.0.0.1:8000/pasted.html", activity.editAuto.getText().toString());
        activity.showEditBar(false);

        // Open copied: the copied address loads in the tab
        setClipText("http://127.0.0.1:8000/copied.html");
        WebViewActivity.onAddressPopupItem(activity, 3);
        MainDownSvcTest.waitFor(() -> "http://127.0.0.1:8000/copied.html".equals(shadowOf(activity.webView).getLastLoadedUrl()));
    }

    @Test
    public void typedPrefixListsARecentWordAndATapSearchesIt() throws Exception {
        // A recent search word, as the browser keeps it, and recent words on in the search
        // settings (stored and loaded as the app does)
        ContentValues values = new ContentValues();
        values.put("_text", "cats and dogs");
        values.put("_time", System.currentTimeMillis());
        values.put("_secret", 0);
        DbUtil.insert(DbBookRecent.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase(),
                "DbBookRecent_table", values);
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 14).edit().putInt("searchFlags", 2).commit();
        PrefSet.getPref(RuntimeEnvironment.getApplication(), 17).edit().putInt("recentMode", 1).commit();
        PrefWeb.searchFlags = 2;
        PrefZtri.recentMode = 1;
        WebViewActivity activity = WebViewAddressTest.start(PAGE);

        // The field opens for editing and its list loads
        type(activity, "");
        MainDownSvcTest.waitFor(() -> activity.searchAdapter != null && activity.searchTask == null);
        activity.editAuto.setText("cats");
        MainDownSvcTest.waitFor(() -> activity.editAuto.isPopupShowing());

        ListView list = activity.editAuto.popupWindow.getListView();
        // The popup is not laid out here, so its list is laid out to reach the rows
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        int row = -1;
        for (int i = 0; i < activity.searchAdapter.getCount(); i++) {
            WebSearchAdapter.SearchItem item = activity.searchAdapter.getItem(i);
            if (item != null && "cats and dogs".equals(item.text)) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        list.performItemClick(list.getChildAt(row), row, 0);
        MainDownSvcTest.waitFor(() -> String.valueOf(shadowOf(activity.webView).getLastLoadedUrl()).contains("cats+and+dogs")
                || String.valueOf(shadowOf(activity.webView).getLastLoadedUrl()).contains("cats%20and%20dogs"));
        assertTrue(!activity.editAuto.isPopupShowing());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1600);
    }

    /**
     * The suggestion settings of the web settings (from the browser's settings row): the engine
     * of the menu position (none below 0) is picked, the switches of the rows are tapped, and
     * the settings are applied.
     */
    private static void setSuggest(WebViewActivity activity, int engine, int... rows) throws Exception {
        SettingWeb web = WebViewSettingScreensTest.openRow(WebViewSettingScreensTest.openMain(activity), 18,
                SettingWeb.class);
        ((SettingListAdapter.ViewHolder) web.listView.findViewHolderForAdapterPosition(SettingWeb.ITEM_SUGGEST))
                .rowView.performClick();
        MainDownSvcTest.waitFor(() -> web.suggestDialog != null && web.suggestDialog.adapter != null
                && web.suggestDialog.isShowing());
        DialogSetSuggest dialog = web.suggestDialog;
        layout(dialog.recyclerView);
        if (engine >= 0) {
            tap(((SettingListAdapter.ViewHolder) dialog.recyclerView.findViewHolderForAdapterPosition(0)).rowView);
            layout(dialog.popupMenu.listView);
            tap(dialog.popupMenu.listView.findViewHolderForAdapterPosition(engine).itemView);
        }
        for (int row : rows) {
            tap(((SettingListAdapter.ViewHolder) dialog.recyclerView.findViewHolderForAdapterPosition(row)).switchView);
        }
        tap(dialog.applyText);
        web.finish();
    }

    @Test
    public void aTapOnASuggestRowsTextTogglesItsSwitchAndApplyStoresIt() throws Exception {
        SettingWeb web = WebViewSettingScreensTest.openRow(WebViewSettingScreensTest.openMain(
                WebViewAddressTest.start(PAGE)), 18, SettingWeb.class);
        tap(((SettingListAdapter.ViewHolder) web.listView.findViewHolderForAdapterPosition(SettingWeb.ITEM_SUGGEST)).rowView);
        MainDownSvcTest.waitFor(() -> web.suggestDialog != null && web.suggestDialog.adapter != null);
        layout(web.suggestDialog.recyclerView);
        SettingListAdapter.ViewHolder history =
                (SettingListAdapter.ViewHolder) web.suggestDialog.recyclerView.findViewHolderForAdapterPosition(2);
        tap(history.rowView);
        assertTrue(history.switchView.checked);
        tap(web.suggestDialog.applyText);
        assertEquals(4, PrefWeb.searchFlags);
        assertEquals(4, PrefSet.getPref(RuntimeEnvironment.getApplication(), 14).getInt("searchFlags", 0));
    }

    /** The rows the address field lists for the typed text, once its list has loaded. */
    private static int visitedRows(WebViewActivity activity, String text) {
        WebSearchAdapter old = activity.searchAdapter;
        type(activity, "");
        MainDownSvcTest.waitFor(() -> activity.searchAdapter != old && activity.searchTask == null);
        activity.editAuto.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        int count = 0;
        for (int i = 0; activity.searchAdapter != null && i < activity.searchAdapter.getCount(); i++) {
            WebSearchAdapter.SearchItem item = activity.searchAdapter.getItem(i);
            if (item != null && item.url != null && item.url.contains("/cats")) {
                count++;
            }
        }
        // the field is left empty, as the user clears it
        activity.editAuto.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        return count;
    }

    @Test
    public void suggestionSettingsListVisitedPagesAndAskTheEnginesAddress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DbBookHistory.addHistory(context, "http://127.0.0.1:8000/cats1.html", "Cats one", null, false, false);
        DbBookHistory.addHistory(context, "http://127.0.0.1:8000/cats2.html", "Cats two", null, false, false);
        WebViewActivity activity = WebViewAddressTest.start(PAGE);

        // recent searches and visited pages on: typing lists the two visited pages
        setSuggest(activity, -1, 1, 2);
        assertEquals(6, PrefWeb.searchFlags);
        assertEquals(6, PrefSet.getPref(context, 14).getInt("searchFlags", 0));
        MainDownSvcTest.waitFor(() -> visitedRows(activity, "cats") == 2);

        // off again: none
        setSuggest(activity, -1, 1, 2);
        assertEquals(0, PrefWeb.searchFlags);
        assertEquals(0, visitedRows(activity, "cats"));

        // DuckDuckGo's suggestions (second in the engine menu): the request goes to its address,
        // here through a proxy on this machine that only notes where each request goes
        setSuggest(activity, 1);
        assertEquals(1, PrefWeb.searchType);
        List<String> asked = new CopyOnWriteArrayList<>();
        ProxySelector system = ProxySelector.getDefault();
        try (ServerSocket proxy = proxy(asked)) {
            visitedRows(activity, "cats");
            MainDownSvcTest.waitFor(() -> asked.contains("CONNECT duckduckgo.com:443 HTTP/1.1"));
        } finally {
            ProxySelector.setDefault(system);
        }
    }

    /**
     * Every request of the JVM goes to a proxy on this machine that only notes where each goes
     * (the first line of each request, into asked).
     */
    private static ServerSocket proxy(List<String> asked) throws IOException {
        ServerSocket proxy = new ServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            while (!proxy.isClosed()) {
                try (Socket socket = proxy.accept()) {
                    asked.add(new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine());
                } catch (IOException ignored) {
                }
            }
        }).start();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress("127.0.0.1", proxy.getLocalPort())));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return proxy;
    }

    @Test
    public void pageChangesAskNoEngineAndTypingAsksTheEngineJustChosen() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        ProxySelector system = ProxySelector.getDefault();
        try (ServerSocket proxy = proxy(asked)) {
            WebViewActivity activity = WebViewAddressTest.start(PAGE);
            // DuckDuckGo's suggestions; the field is opened once (its list is built) and left
            setSuggest(activity, 1);
            WebSearchAdapter old = activity.searchAdapter;
            type(activity, "");
            MainDownSvcTest.waitFor(() -> activity.searchAdapter != old && activity.searchTask == null);
            activity.showEditBar(false);

            // two pages load: the field shows their address and asks no engine
            WebViewBookmarkAddTest.visit(activity, "http://127.0.0.1:8000/one.html");
            WebViewBookmarkAddTest.visit(activity, "http://127.0.0.1:8000/two.html");
            assertEquals("http://127.0.0.1:8000/two.html", activity.editAuto.getText().toString());

            // Google's suggestions (first in the engine menu): what is typed next asks Google
            setSuggest(activity, 0);
            assertEquals(2, PrefWeb.searchType);
            type(activity, "cats");
            MainDownSvcTest.waitFor(() -> asked.contains("CONNECT suggestqueries.google.com:443 HTTP/1.1"));
            assertFalse(asked.toString(), asked.contains("CONNECT duckduckgo.com:443 HTTP/1.1"));
        } finally {
            ProxySelector.setDefault(system);
        }
    }

    @Test
    public void javascriptInputRunsInThePage() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        type(activity, "javascript:document.title='typed'");
        activity.editAuto.onEditorAction(EditorInfo.IME_ACTION_GO);

        MainDownSvcTest.waitFor(() -> "document.title='typed'".equals(shadowOf(activity.webView).getLastEvaluatedJavascript()));
        // The page stays: nothing loads in its place
        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
    }
}
