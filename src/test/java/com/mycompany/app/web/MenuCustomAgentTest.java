/*
 * Tests the user agent screen opened by menu code 42 in three ways. Stored agents are listed and
 * picking one saves it; the add dialog requires a name; and a picked agent reaches the browser's
 * WebView and is still there after a relaunch. Agents are written straight into DbBookAgent's
 * table before the screen opens. The screen is built from the intent the browser recorded, and
 * rows are found by their text after a forced layout. PrefZtwo's agent fields and the DbBookAgent
 * instance are static, so tearDown puts them back after each test.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookAgent;
import com.mycompany.app.dialog.DialogEditMemo;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.list.MainListAgent;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The custom agents of the user agent screen (menu code 42): below the four basic agents,
 * MainListView (type 36) lists the agents stored in DbBookAgent under a header with the add
 * button; a tapped one is saved as the agent in use (its id plus 100, and its text) and the screen
 * closes. The add button's dialog refuses an agent without a name and adds a named one to the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuCustomAgentTest {

    /**
     * The check on isInited matters because the image loader is one instance shared by every test
     * in the process.
     */
    @Before
    public void setUp() {
        // The image loader that MainApp sets up (this test runs without MainApp)
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    @After
    public void tearDown() {
        // Resets the saved agent choice and closes the agent database. Both are static, and the
        // tests assert on values written into them.
        PrefZtwo.agentType = 0;
        PrefZtwo.agentString = null;
        if (DbBookAgent.instance != null) {
            DbBookAgent.instance.close();
            DbBookAgent.instance = null;
        }
    }

    /**
     * Builds one row for DbBookAgent_table: the name shown in the list and the agent text.
     */
    private static ContentValues agent(String title, String text) {
        ContentValues values = new ContentValues();
        values.put("_title", title);
        values.put("_text", text);
        return values;
    }

    @Test
    public void theStoredAgentsAreListedAndATappedOneIsUsed() throws Exception {
        // Starts from type 0, so the check below can only pass on a value this test wrote.
        PrefZtwo.agentType = 0;
        WebViewActivity browser = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        DbUtil.insert(DbBookAgent.getInstance(browser).getWritableDatabase(), "DbBookAgent_table",
                agent("Desk", "Mozilla/5.0 (X11; Linux x86_64)"));
        // Keeps the row id that insert returns. The saved type is expected to be this id plus 100;
        // for example, id 2 would give 102.
        long phone = DbUtil.insert(DbBookAgent.getInstance(browser).getWritableDatabase(), "DbBookAgent_table",
                agent("Phone", "Mozilla/5.0 (Linux; Android 14)"));

        WebViewHistoryListTest.tapMenuRow(browser, 42);
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertNotNull("the user agent screen did not start", started);
        MainListAgent screen = Robolectric.buildActivity(MainListAgent.class, started).setup().get();
        // Runs queued main-thread work so the screen's lists exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the screen has no custom agent list", screen.mainListView.expandView);
        assertEquals(View.VISIBLE, screen.mainListView.addButton.getVisibility());
        // The basic agents come from their own adapter of four entries. Stored agents appear only
        // in the expandable list.
        assertEquals(4, screen.selectAdapter.getItemCount());

        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return findRow(screen.mainListView.expandView, "Desk") != null
                    && findRow(screen.mainListView.expandView, "Phone") != null;
        });
        View row = findRow(screen.mainListView.expandView, "Phone");
        // The click needs the row's flat position and item id, both taken from the laid-out list.
        int flat = screen.mainListView.expandView.getPositionForView(row);
        screen.mainListView.expandView.performItemClick(row, flat,
                screen.mainListView.expandView.getItemIdAtPosition(flat));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(phone + 100, PrefZtwo.agentType);
        assertEquals("Mozilla/5.0 (Linux; Android 14)", PrefZtwo.agentString);
        // A pick also finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAddButtonRefusesAnAgentWithoutNameAndAddsANamedOne() throws Exception {
        WebViewActivity browser = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        DbUtil.insert(DbBookAgent.getInstance(browser).getWritableDatabase(), "DbBookAgent_table",
                agent("Desk", "Mozilla/5.0 (X11; Linux x86_64)"));
        WebViewHistoryListTest.tapMenuRow(browser, 42);
        Intent started = shadowOf(browser).getNextStartedActivity();
        MainListAgent screen = Robolectric.buildActivity(MainListAgent.class, started).setup().get();
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return findRow(screen.mainListView.expandView, "Desk") != null;
        });

        screen.mainListView.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogEditMemo dialog = screen.mainListView.editMemoDialog;
        assertNotNull("the add button opened no dialog", dialog);
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return dialog.nameEdit != null && dialog.saveButton != null;
        });
        // Only the agent text is filled and the name is left empty. Saving must then show the
        // input_name toast and add no row.
        dialog.memoEdit.setText("Mozilla/5.0 (iPad)");
        dialog.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        assertNull(findRow(screen.mainListView.expandView, "Tablet"));

        // The same dialog, now given a name. After saving, the new row must appear and the stored
        // "Desk" row must remain.
        dialog.nameEdit.setText("Tablet");
        dialog.saveButton.performClick();
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return findRow(screen.mainListView.expandView, "Tablet") != null;
        });
        assertNotNull(findRow(screen.mainListView.expandView, "Desk"));

        // The closed dialog is let go, so the add button opens another one
        screen.mainListView.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("a second add opened no dialog", screen.mainListView.editMemoDialog);
        // Compares references: the second add must build a new dialog instead of reusing the
        // closed one.
        assertTrue(screen.mainListView.editMemoDialog != dialog);
    }

    @Test
    public void aPickedCustomAgentReachesTheShownWebViewAndStaysAfterARelaunch() throws Exception {
        String kiosk = "Mozilla/5.0 (X11; CarOS 2) Kiosk/1.0";
        WebViewActivity browser = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        WebViewHistoryListTest.tapMenuRow(browser, 42);
        // Captures the start for a result, because the browser applies the chosen agent only when
        // the screen's result comes back.
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        assertNotNull("the user agent screen did not start for a result", started);
        MainListAgent screen = Robolectric.buildActivity(MainListAgent.class, started.intent).setup().get();
        screen.mainListView.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogEditMemo dialog = screen.mainListView.editMemoDialog;
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return dialog.nameEdit != null && dialog.saveButton != null;
        });
        dialog.nameEdit.setText("Car kiosk");
        dialog.memoEdit.setText(kiosk);
        dialog.saveButton.performClick();
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return findRow(screen.mainListView.expandView, "Car kiosk") != null;
        });
        View row = findRow(screen.mainListView.expandView, "Car kiosk");
        int flat = screen.mainListView.expandView.getPositionForView(row);
        screen.mainListView.expandView.performItemClick(row, flat,
                screen.mainListView.expandView.getItemIdAtPosition(flat));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        // Back in the browser with the list's answer: the shown page reloads with the picked agent
        int reloads = shadowOf(browser.webView).getReloadInvocations();
        // Hands the screen's result code and intent back to the browser, as the system does when
        // the screen closes.
        shadowOf(browser).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The picked text must be set on the WebView's settings, and the page reloaded exactly
        // once.
        assertEquals(kiosk, browser.webView.getSettings().getUserAgentString());
        assertEquals(reloads + 1, shadowOf(browser.webView).getReloadInvocations());

        // Code 25 finishes the browser. The relaunched activity's WebView must still read the
        // picked agent.
        WebViewHistoryListTest.tapMenuRow(browser, 25);
        MainDownSvcTest.waitFor(browser::isFinishing);
        WebViewActivity again = WebViewExitTest.relaunch();
        assertEquals(kiosk, again.webView.getSettings().getUserAgentString());
    }

    /** The shown row of the list with a text view reading text, or null. */
    private static View findRow(ViewGroup list, String text) {
        // Forces a layout at 1080 by 1920 so the off-screen list creates its rows. Only rows that
        // fit in that height are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ViewGroup && hasText((ViewGroup) row, text)) {
                return row;
            }
        }
        return null;
    }

    private static boolean hasText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Matches a TextView whose characters equal text exactly.
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return true;
            }
            // Recurses into nested groups, so a title at any depth in a row is found.
            if (child instanceof ViewGroup && hasText((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }
}
