/*
 * Drives WebViewActivity's site-permission handling by calling its WebChromeClient directly with
 * the test's own PermissionRequest and GeolocationPermissions.Callback objects, which only record
 * the answer they get. Stored answers are read back from the DbBookPms table through stored(),
 * which returns a site's _allow and _block bit columns keyed by host. The answer and the database
 * write can arrive after the click, so the tests poll with MainDownSvcTest.waitFor until both
 * appear. The values seen are 6 for camera plus microphone, 8 for location and 16 for protected
 * media, each placed in the allow or the block column.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.view.inputmethod.EditorInfo;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.mycompany.app.db.book.DbBookPms;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.dialog.DialogPermission;
import com.mycompany.app.dialog.DialogSetPms;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Site permissions: a page asks for the camera and microphone or for the location; the user is
 * asked once per site in the permission sheet, and the answer is stored for the site and given
 * again without asking. A sheet closed without an answer stores nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSitePermissionTest {

    /**
     * Closes the shared DbBookPms instance and nulls it, so the next test's getInstance builds a
     * new one instead of reusing this test's helper.
     */
    @After
    public void tearDown() {
        if (DbBookPms.instance != null) {
            DbBookPms.instance.close();
            DbBookPms.instance = null;
        }
    }

    /** A page's request for resources, as the web view hands it to its chrome client. */
    private static class Request extends PermissionRequest {
        /**
         * granted stays null until grant is called and denied stays false until deny is called;
         * the tests poll these fields to see how the activity answered.
         */
        final String[] resources;
        String[] granted;
        boolean denied;

        Request(String... resources) {
            this.resources = resources;
        }

        @Override
        public Uri getOrigin() {
            // The same origin is reported for every request; the pages under test are served from
            // this host, and their answers are stored under 127.0.0.1.
            return Uri.parse("http://127.0.0.1:8000/");
        }

        @Override
        public String[] getResources() {
            return resources;
        }

        @Override
        public void grant(String[] resources) {
            granted = resources;
        }

        @Override
        public void deny() {
            denied = true;
        }
    }

    /** A location answer as the web view gets it. */
    private static class Location implements GeolocationPermissions.Callback {
        /**
         * Null means the callback was never invoked; invoke stores only allow and ignores retain.
         */
        Boolean allowed;

        @Override
        public void invoke(String origin, boolean allow, boolean retain) {
            allowed = allow;
        }
    }

    private static DialogPermission waitDialog(WebViewActivity activity) {
        // Waits until the sheet exists, is showing and has its allowButton set, so callers can
        // click allowButton or denyButton right away.
        MainDownSvcTest.waitFor(() -> activity.dialogPermission != null && activity.dialogPermission.isShowing()
                && activity.dialogPermission.allowButton != null);
        return activity.dialogPermission;
    }

    /** The stored allow and block bits of a site, or null without a row. */
    private static int[] stored(Context context, String site) {
        try (Cursor cursor = DbBookPms.getInstance(context).getReadableDatabase().query("DbBookPms_table",
                new String[]{"_allow", "_block"}, "_path=?", new String[]{site}, null, null, null)) {
            // Reads only the first matching row; a null result is how the tests check that nothing
            // was stored for a site.
            return cursor.moveToFirst() ? new int[]{cursor.getInt(0), cursor.getInt(1)} : null;
        }
    }

    @Test
    public void askedOncePerSiteThenAnsweredFromWhatIsStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Camera and microphone are already granted to the app here, unlike the location test,
        // where allowing first leads to a system permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/call.html");
        WebChromeClient client = shadowOf(activity.webView).getWebChromeClient();
        String[] both = {PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE};

        // Camera and microphone: the sheet asks, allowing grants them and stores them for the site
        Request first = new Request(both);
        client.onPermissionRequest(first);
        waitDialog(activity).allowButton.performClick();
        // Waits for all three effects of the click: the grant, the sheet being cleared from the
        // activity, and the site's row being written.
        MainDownSvcTest.waitFor(() -> first.granted != null && activity.dialogPermission == null
                && stored(context, "127.0.0.1") != null);
        assertArrayEquals(both, first.granted);
        // 6 in the allow column combines the two capture resources; nothing is blocked.
        assertArrayEquals(new int[]{6, 0}, stored(context, "127.0.0.1"));
        // Asked again by the site: granted with no sheet
        Request again = new Request(both);
        client.onPermissionRequest(again);
        MainDownSvcTest.waitFor(() -> again.granted != null);
        // The second request is answered from the stored row, so no sheet is opened.
        assertNull(activity.dialogPermission);

        // Another site asks for the location; the sheet is closed without an answer: nothing is
        // stored and it is asked again, then denied, which is stored as a block for that site only
        activity.editAuto.requestFocus();
        // Moves to a second host through the address bar, so the location answer is stored under a
        // different site.
        activity.editAuto.setText("http://localhost:8000/map.html");
        activity.editAuto.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("localhost", activity.pageHost);
        Location closed = new Location();
        client.onGeolocationPermissionsShowPrompt("http://localhost:8000/", closed);
        // Dismissing the sheet without a choice must clear both the sheet and the pending
        // callback, and must write no row.
        waitDialog(activity).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.dialogPermission);
        assertNull(activity.pendingCallback);
        assertNull(stored(context, "localhost"));

        Location denied = new Location();
        client.onGeolocationPermissionsShowPrompt("http://localhost:8000/", denied);
        waitDialog(activity).denyButton.performClick();
        MainDownSvcTest.waitFor(() -> denied.allowed != null && stored(context, "localhost") != null);
        assertFalse(denied.allowed);
        // The callback of the dismissed sheet is never invoked, even after a later answer for the
        // same site.
        assertNull(closed.allowed);
        // Location denied puts 8 in the block column of localhost.
        assertArrayEquals(new int[]{0, 8}, stored(context, "localhost"));
        Location deniedAgain = new Location();
        client.onGeolocationPermissionsShowPrompt("http://localhost:8000/", deniedAgain);
        MainDownSvcTest.waitFor(() -> deniedAgain.allowed != null);
        assertFalse(deniedAgain.allowed);
        assertArrayEquals(new int[]{6, 0}, stored(context, "127.0.0.1"));
    }

    @Test
    public void aRequestWhileTheSheetAsksIsDenied() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/call.html");
        WebChromeClient client = shadowOf(activity.webView).getWebChromeClient();
        Request first = new Request(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        client.onPermissionRequest(first);
        DialogPermission sheet = waitDialog(activity);

        // The page asks again while the sheet is open: the second request is denied, not left waiting
        Request second = new Request(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        client.onPermissionRequest(second);
        // A second request made while the first sheet is open is denied at once, the open sheet
        // stays the same object, and the first request is still unanswered.
        MainDownSvcTest.waitFor(() -> second.denied);
        assertEquals(sheet, activity.dialogPermission);
        assertNull(first.granted);
    }

    @Test
    public void allowedLocationWaitsForTheSystemPermission() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/map.html");
        WebChromeClient client = shadowOf(activity.webView).getWebChromeClient();

        // The app does not hold the location permission yet: allowing asks the system first
        Location location = new Location();
        // The app holds no location permission in this test, so allowing cannot be answered yet.
        client.onGeolocationPermissionsShowPrompt("http://127.0.0.1:8000/", location);
        waitDialog(activity).allowButton.performClick();
        // waitPermission marks that a system permission request is pending; the callback is still
        // unanswered at this point.
        MainDownSvcTest.waitFor(() -> activity.waitPermission);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // Request code 4 is the one passed back to onRequestPermissionsResult below.
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(location.allowed);

        // Simulates the system granting fine location for that request, which completes the
        // pending answer.
        activity.onRequestPermissionsResult(4, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        MainDownSvcTest.waitFor(() -> location.allowed != null && stored(context, "127.0.0.1") != null);
        assertTrue(location.allowed);
        assertFalse(activity.isPermissionBusy());
        // The allowed location is stored as 8 in the allow column.
        assertArrayEquals(new int[]{8, 0}, stored(context, "127.0.0.1"));
    }

    /** The row of the site in the site permission list, or -1. */
    private static long sitePosition(MainListView view, String site) {
        // Walks every group and child of the list, compares each child's path with the host, and
        // returns the flat list position of the first match, which performItemClick needs; -1
        // means the site is not listed yet.
        for (int g = 0; g < view.listAdapter.getGroupCount(); g++) {
            for (int c = 0; c < view.listAdapter.getChildrenCount(g); c++) {
                if (site.equals(((MainItem.ChildItem) view.listAdapter.getChild(g, c)).path)) {
                    return view.expandView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                }
            }
        }
        return -1;
    }

    @Test
    public void mediaAnsweredOnThePageIsChangedInTheSitePermissionList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/film.html");
        WebChromeClient client = shadowOf(activity.webView).getWebChromeClient();
        String[] media = {PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID};

        // Protected media: the sheet asks, allowed it is granted and stored for the site
        Request first = new Request(media);
        client.onPermissionRequest(first);
        waitDialog(activity).allowButton.performClick();
        MainDownSvcTest.waitFor(() -> first.granted != null && stored(context, "127.0.0.1") != null);
        assertArrayEquals(media, first.granted);
        // Protected media allowed is stored as 16 in the allow column.
        assertArrayEquals(new int[]{16, 0}, stored(context, "127.0.0.1"));
        // A second site, denied the location on its page
        activity.editAuto.requestFocus();
        activity.editAuto.setText("http://localhost:8000/map.html");
        activity.editAuto.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        Location denied = new Location();
        client.onGeolocationPermissionsShowPrompt("http://localhost:8000/", denied);
        waitDialog(activity).denyButton.performClick();
        MainDownSvcTest.waitFor(() -> denied.allowed != null && stored(context, "localhost") != null);

        // The site permission list (type 31) shows both; a tap on a site opens its permissions
        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        config.listType = 31;
        DialogListBook list = new DialogListBook(activity, config, null, null);
        // The poll drains the looper on each try, so the list can fill before the check runs
        // again.
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.listView != null && list.listView.listAdapter != null
                    && sitePosition(list.listView, "127.0.0.1") >= 0 && sitePosition(list.listView, "localhost") >= 0;
        });
        MainListView view = list.listView;
        view.expandView.performItemClick(null, (int) sitePosition(view, "127.0.0.1"), 0);
        DialogSetPms sheet = view.setPmsDialog;
        assertNotNull("no permission sheet of the site", sheet);
        MainDownSvcTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return sheet.adapter != null && sheet.isShowing();
        });
        // Lays out the sheet's list so findViewHolderForAdapterPosition returns a bound holder
        // instead of null.
        sheet.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        sheet.recyclerView.layout(0, 0, 720, 1600);
        SettingListAdapter.ViewHolder mediaRow = (SettingListAdapter.ViewHolder)
                sheet.recyclerView.findViewHolderForAdapterPosition(4);
        assertEquals(activity.getString(R.string.allow), mediaRow.valueView.getText().toString());

        // Allowed moves on to denied: stored for this site only, and its page is denied unasked
        mediaRow.rowView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.deny), mediaRow.valueView.getText().toString());
        // The click moves 16 from the allow column to the block column for this site, while
        // localhost keeps its own row.
        assertArrayEquals(new int[]{0, 16}, stored(context, "127.0.0.1"));
        assertArrayEquals(new int[]{0, 8}, stored(context, "localhost"));
        sheet.dismiss();
        list.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the site sheet clears the list view's reference to it.
        assertNull(view.setPmsDialog);

        activity.editAuto.requestFocus();
        activity.editAuto.setText("http://127.0.0.1:8000/film.html");
        activity.editAuto.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        Request again = new Request(media);
        client.onPermissionRequest(again);
        // With media blocked for the site, the new request is denied without opening a sheet.
        MainDownSvcTest.waitFor(() -> again.denied);
        assertNull(again.granted);
        assertNull(activity.dialogPermission);
    }
}
