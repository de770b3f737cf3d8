package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;


import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookPass;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.setting.SettingPassList;
import com.mycompany.app.view.MyPopupMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Saved logins on a page: as a page finishes, the browser asks it whether it has a password
 * field; when it has one and logins are saved for its address, the floating login button shows,
 * and its popup lists each login's user name and masked password, a tap copying the one picked.
 * A saved login without a password is not offered; the button goes as another page starts, and a
 * page without a password field, or one with no saved logins, gets none. A login form that the
 * page submits is offered for saving, unless that login is saved already, its password is empty,
 * or the user closed the offer of that page before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebSavedLoginTest {
    private static final String LOGIN = "http://127.0.0.1:8000/login.html";

    @After
    public void tearDown() {
        if (DbBookPass.instance != null) {
            DbBookPass.instance.close();
            DbBookPass.instance = null;
        }
    }

    /** The page finishes loading, and answers the browser's password-field check with found. */
    private static void finish(WebViewActivity activity, String url, String found) {
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onPageStarted(activity.webView, url, null);
        assertNull(activity.passView);
        client.onPageFinished(activity.webView, url);
        String check = shadowOf(activity.webView).getLastEvaluatedJavascript();
        assertTrue(check, check.contains("'onCheckPass'"));
        Object bridge = shadowOf((WebView) activity.webView).getJavascriptInterface("android");
        ((WebViewActivity.WebAppInterface) bridge).onJsResult("onCheckPass", found);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the popup row at position, as the user does. */
    private static void tapRow(MyPopupMenu popup, int position) {
        RecyclerView list = popup.listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page submits its login form: its form script calls the bridge so. */
    private static void submit(WebViewActivity activity, String user, String pass) {
        Object bridge = shadowOf((WebView) activity.webView).getJavascriptInterface("android");
        ((WebViewActivity.WebAppInterface) bridge).onPassSubmit(LOGIN + "?next=home", user, pass);
    }

    /** The save offer shows, its user and password filled in. */
    private static void offered(WebViewActivity activity, String user) {
        MainDownSvcTest.waitFor(() -> activity.dialogPassInfo != null && activity.dialogPassInfo.isShowing());
        assertEquals(user, activity.dialogPassInfo.userInput.getText().toString());
    }

    /** No offer follows the last submit. */
    private static void notOffered(WebViewActivity activity) {
        int[] rounds = {0};
        MainDownSvcTest.waitFor(() -> ++rounds[0] >= 5);
        assertNull(activity.dialogPassInfo);
    }

    private static int count(Context context) {
        Cursor cursor = DbUtil.query(DbBookPass.getInstance(context).getWritableDatabase(),
                "DbBookPass_table", null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private static String clip(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return manager.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void floatingLoginButtonCopiesTheSavedLoginsOfThePage() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(LOGIN);
        String path = "127.0.0.1:8000/login.html";
        DbBookPass.insertItem(activity, path, null, "no-pass", null, LOGIN);
        Thread.sleep(5L);
        DbBookPass.insertItem(activity, path, null, "alice", "alice-secret", LOGIN);
        Thread.sleep(5L);
        DbBookPass.insertItem(activity, path, null, "bob", "bob-secret", LOGIN);
        DbBookPass.insertItem(activity, "127.0.0.1:8000/other.html", null, "carol", "carol-secret", null);

        finish(activity, LOGIN, "1");
        MainDownSvcTest.waitFor(() -> activity.passView != null);
        assertEquals(3, activity.passList.size());
        assertTrue(activity.passView.getParent() == activity.webBody);

        // The popup lists the two logins with a password, newest first, and none for "no-pass"
        tap(activity.passView);
        MyPopupMenu popup = activity.passPopup;
        assertNotNull(popup);
        assertEquals(4, popup.items.size());
        assertEquals("bob", popup.items.get(0).text);
        assertEquals("**********", popup.items.get(1).text);
        assertEquals("alice", popup.items.get(2).text);
        assertEquals("************", popup.items.get(3).text);

        tapRow(popup, 3);
        assertEquals("alice-secret", clip(activity));
        assertNull(activity.passPopup);

        tap(activity.passView);
        tapRow(activity.passPopup, 0);
        assertEquals("bob", clip(activity));

        // A page without a password field has no button
        finish(activity, "http://127.0.0.1:8000/other.html", "0");
        assertNull(activity.passView);

        // A page with a password field and no saved logins has none either
        finish(activity, "http://127.0.0.1:8000/signup.html", "1");
        int[] rounds = {0};
        MainDownSvcTest.waitFor(() -> ++rounds[0] >= 5);
        assertNull(activity.passView);
    }

    @Test
    public void submittedLoginIsOfferedSavedListedAndFilledByTheFloatingButton() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(LOGIN);
        finish(activity, LOGIN, "1");
        assertNull(activity.passView);

        submit(activity, "alice", "alice-secret");
        offered(activity, "alice");
        activity.dialogPassInfo.saveButton.performClick();
        MainDownSvcTest.waitFor(() -> activity.dialogPassInfo == null);

        // The login list shows it under the page's address
        SettingPassList list = Robolectric.buildActivity(SettingPassList.class,
                new Intent(activity, SettingPassList.class)).setup().get();
        MainDownSvcTest.waitFor(() -> list.passAdapter != null);
        assertEquals(2, list.passAdapter.items.size());
        assertEquals("127.0.0.1:8000/login.html", list.passAdapter.items.get(0).path);
        assertEquals("alice", list.passAdapter.items.get(0).userVal);
        assertEquals("alice-secret", list.passAdapter.items.get(0).password);

        // The same login again, and a form with an empty password, are not offered
        submit(activity, "alice", "alice-secret");
        notOffered(activity);
        submit(activity, "bob", "");
        notOffered(activity);
        assertEquals(1, count(activity));

        // Back on the form, the floating login button fills in the saved login
        finish(activity, LOGIN, "1");
        MainDownSvcTest.waitFor(() -> activity.passView != null);
        tap(activity.passView);
        assertEquals("alice", activity.passPopup.items.get(0).text);
        tapRow(activity.passPopup, 1);
        assertEquals("alice-secret", clip(activity));
    }

    @Test
    public void closedOfferIsNotMadeAgainOnThatPage() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(LOGIN);
        finish(activity, LOGIN, "1");
        submit(activity, "carol", "carol-secret");
        offered(activity, "carol");
        activity.dialogPassInfo.cancel();
        MainDownSvcTest.waitFor(() -> activity.dialogPassInfo == null);

        submit(activity, "dave", "dave-secret");
        notOffered(activity);
        assertEquals(0, count(activity));
    }
}
