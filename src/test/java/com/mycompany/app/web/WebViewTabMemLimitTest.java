package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.data.book.DataBookTmem;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookTmem;
import com.mycompany.app.dialog.DialogSetTmem;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The memory limit row of the tab menu (menu code 70, item 7): it opens DialogSetTmem for the
 * site of the page, whose switch takes the site out of the memory limit (into the memory site
 * list, DbBookTmem) and back. On a page with no site the switch goes back with a message. It runs
 * under the app's own MainApp, which holds the memory site list (DataBookTmem).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTabMemLimitTest {

    private static final String ONE = "http://127.0.0.1:8000/one.html";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the tab menu and taps its memory limit row; returns the dialog it opens. */
    private static DialogSetTmem openLimit(WebViewActivity activity) {
        int shift = activity.tabList.size() > 1 ? 0 : 2;
        activity.runMenuItem(70);
        idle();
        MainDownSvcTest.waitFor(() -> activity.tabMenuDialog != null && activity.tabMenuDialog.isShowing());
        RecyclerView list = activity.tabMenuDialog.recyclerView;
        layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(7 - shift);
        assertNotNull(row);
        row.itemView.performClick();
        idle();
        MainDownSvcTest.waitFor(() -> activity.mTmemDialog != null && activity.mTmemDialog.adapter != null);
        layout(activity.mTmemDialog.recyclerView);
        return activity.mTmemDialog;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 3000);
    }

    private static SettingListAdapter.ViewHolder switchRow(DialogSetTmem dialog) {
        return (SettingListAdapter.ViewHolder) dialog.recyclerView.findViewHolderForAdapterPosition(
                dialog.adapter.findPositionById(DialogSetTmem.ITEM_TMEM));
    }

    private static int storedRows(WebViewActivity activity, String host) {
        try (Cursor cursor = DbUtil.query(DbBookTmem.getInstance(activity).getReadableDatabase(),
                "DbBookTmem_table", null, "_path=?", new String[]{host}, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    @Test
    public void memoryLimitSwitchKeepsTheSiteInTheListAndBack() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(ONE);
        activity.addNewTab(null, "http://127.0.0.1:8000/two.html", false, null);
        idle();
        assertTrue(activity.tabList.size() >= 2);
        String host = "127.0.0.1";

        // The site's limit is on; off puts the site in the memory site list
        DialogSetTmem dialog = openLimit(activity);
        assertTrue(dialog.isShowing());
        SettingListAdapter.ViewHolder row = switchRow(dialog);
        assertTrue(row.switchView.checked);
        row.switchView.performClick();
        idle();
        assertFalse(row.switchView.checked);
        assertTrue(DataBookTmem.getInstance(activity).keyList.contains(host));
        assertEquals(1, storedRows(activity, host));
        dialog.dismiss();
        idle();

        // Opened again it shows the limit off; on takes the site out again
        dialog = openLimit(activity);
        row = switchRow(dialog);
        assertFalse(row.switchView.checked);
        row.switchView.performClick();
        idle();
        assertTrue(row.switchView.checked);
        assertFalse(DataBookTmem.getInstance(activity).keyList.contains(host));
        assertEquals(0, storedRows(activity, host));
        dialog.dismiss();
        idle();

        // The new-tab page has no site: the switch goes back on with a message, nothing stored
        activity.selectTab(activity.tabList.size() - 1, false);
        activity.loadWebUrl(null, WebViewActivity.getNewTabUrl(), false, null);
        idle();
        dialog = openLimit(activity);
        row = switchRow(dialog);
        row.switchView.performClick();
        idle();
        assertTrue(row.switchView.checked);
        assertEquals(activity.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast());
        assertFalse(DataBookTmem.getInstance(activity).keyList.contains(""));
    }
}
