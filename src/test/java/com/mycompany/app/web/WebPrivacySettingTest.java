/*
 * Checks two privacy features of the browser against real app classes. In the first test, the
 * clear data dialog's settings button starts the privacy screen. That screen's row opens a second
 * dialog in apply mode, where picking history stores a mask but deletes nothing, and the browser's
 * exit then empties the history table. In the second test, a web view shadow that can hold a
 * certificate lets address popup item 7 be tried without and then with a certificate.
 * PrefWeb.clearFlags is static and shared across tests, so it is reset after each one.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.http.SslCertificate;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.dialog.DialogSetPrivacy;
import com.mycompany.app.dialog.DialogWebCerti;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.setting.SettingPrivacy;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/**
 * The privacy settings screen: its row picks the data the browser clears when it exits, and the
 * browser's exit clears it. The address popup's certificate item shows the page's certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPrivacySettingTest {

    /**
     * The same string is used as the start page and as the _path of the history row inserted in
     * the first test.
     */
    private static final String PAGE = "http://127.0.0.1:8000/one.html";

    /**
     * The first test leaves PrefWeb.clearFlags at 4, and a static value would carry into later
     * tests in the same process.
     */
    @After
    public void resetPrefs() {
        PrefWeb.clearFlags = 0;
    }

    /** The page certificate a secure page's web view reports (the stock shadow reports none). */
    @Implements(WebView.class)
    public static class ShadowCertWebView extends ShadowWebView {
        /**
         * Stays null until setCertificate is called, so the page first reports no certificate.
         */
        private SslCertificate certificate;

        @Implementation
        protected SslCertificate getCertificate() {
            return certificate;
        }

        /**
         * Stores the value that getCertificate hands back, which lets a test give the page a
         * certificate.
         */
        @Implementation
        protected void setCertificate(SslCertificate certificate) {
            this.certificate = certificate;
        }
    }

    /**
     * Runs the tasks that clicks and dismissals post to the main looper, so their effects can be
     * asserted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list at this position, laid out. */
    private static SettingListAdapter.ViewHolder row(RecyclerView list, int position) {
        // RecyclerView binds no holders until it is measured and laid out; a position outside the
        // 720 by 1600 area gives null, and the caller's field access then fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1600);
        return (SettingListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    @Config(application = Application.class)
    public void clearOnExitPickedInThePrivacySettingsIsClearedWhenTheBrowserExits() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(PAGE);
        Context context = activity.getApplicationContext();
        // This row is what the exit must delete; the table counts after apply and after exit
        // depend on it.
        ContentValues visit = new ContentValues();
        visit.put("_path", PAGE);
        visit.put("_secret", 0);
        DbBookHistory.getInstance(context).getWritableDatabase().insert("DbBookHistory_table", null, visit);

        // The clear data dialog as menu code 40 opens it (the dispatcher, WebViewActivity$516,
        // waits for other menu jobs): its settings button starts the privacy screen
        activity.privacyDialog = new DialogSetPrivacy(activity, false, true, new WebViewActivity$584(activity));
        // Uses the activity's own dismiss listener, so closing the dialog takes the same path as
        // in the browser.
        activity.privacyDialog.setOnDismissListener(new WebViewActivity$585(activity));
        DialogSetPrivacy clearDialog = activity.privacyDialog;
        // The dialog's list adapter is set after the dialog is built, so this polls rather than
        // asserting at once.
        MainDownSvcTest.waitFor(() -> clearDialog.listAdapter != null && clearDialog.isShowing());
        clearDialog.settingButton.performClick();
        idle();
        // Robolectric only records the start, so the screen is built from this intent on the next
        // lines.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SettingPrivacy.class.getName(), intent.getComponent().getClassName());
        SettingPrivacy screen = Robolectric.buildActivity(SettingPrivacy.class, intent).setup().get();
        idle();
        assertNotNull(screen.listAdapter);
        row(screen.listView, 1).rowView.performClick();
        idle();
        DialogSetPrivacy dialog = screen.privacyDialog;
        assertNotNull(dialog);
        MainDownSvcTest.waitFor(() -> dialog.listAdapter != null && dialog.isShowing());
        // apply mode: nothing is picked yet, and no settings button leads back here
        assertFalse(row(dialog.listView, 1).switchView.checked);
        assertNull(dialog.settingButton);

        // History on, then apply: stored as the mask the exit clears, nothing is deleted now
        row(dialog.listView, 1).switchView.performClick();
        idle();
        dialog.actionText.performClick();
        idle();
        // The screen drops its reference to the dialog once the apply finishes.
        MainDownSvcTest.waitFor(() -> screen.privacyDialog == null);
        assertFalse(dialog.isShowing());
        assertEquals(4, PrefWeb.clearFlags);
        // The same mask is also persisted in preference file 14, not just the static field.
        assertEquals(4, PrefSet.getPref(context, 14).getInt("mExitDelete2", 0));
        assertTrue(DatabaseUtils.queryNumEntries(
                DbBookHistory.getInstance(context).getReadableDatabase(), "DbBookHistory_table") > 0);

        // The browser's exit reads it: the history is gone
        activity.exitActivity();
        idle();
        // Waits until the activity is finishing before counting rows, then expects the history
        // table to be empty.
        MainDownSvcTest.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(0L, DatabaseUtils.queryNumEntries(
                DbBookHistory.getInstance(context).getReadableDatabase(), "DbBookHistory_table"));
    }

    @Test
    @Config(shadows = ShadowCertWebView.class)
    public void theAddressPopupShowsTheCertificateOfThePage() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("https://127.0.0.1:8443/one.html");
        // A page without a certificate has nothing to show
        WebViewActivity.onAddressPopupItem(activity, 7);
        idle();
        assertNull(activity.dialogWebCerti);
        assertEquals(activity.getString(R.string.empty), ShadowToast.getTextOfLatestToast());

        // Only the until date is checked, through DialogWebCerti.getDate, so the expected text
        // follows that method's formatting.
        Date from = new Date(1700000000000L);
        Date until = new Date(1800000000000L);
        activity.webView.setCertificate(new SslCertificate("CN=127.0.0.1, O=Test", "CN=Test CA, O=Test", from, until));
        WebViewActivity.onAddressPopupItem(activity, 7);
        DialogWebCerti dialog = activity.dialogWebCerti;
        assertNotNull(dialog);
        MainDownSvcTest.waitFor(() -> dialog.adapter != null && dialog.isShowing());
        assertEquals("127.0.0.1", row(dialog.recyclerView, DialogWebCerti.ITEM_SITE).valueView.getText().toString());
        assertEquals("127.0.0.1", row(dialog.recyclerView, DialogWebCerti.ITEM_TO).valueView.getText().toString());
        assertEquals("Test CA", row(dialog.recyclerView, DialogWebCerti.ITEM_BY).valueView.getText().toString());
        assertEquals(DialogWebCerti.getDate(until), row(dialog.recyclerView, DialogWebCerti.ITEM_UNTIL).valueView.getText().toString());

        // Cancelling clears activity.dialogWebCerti once the posted dismiss work has run.
        dialog.cancel();
        idle();
        assertNull(activity.dialogWebCerti);
    }
}
