/*
 * Seeds two top-level tiles straight into the quick table, starts the browser, shows Quick Access
 * and drives the edit dialog that a long press opens. The dialog is first checked to show the
 * tile's own name and address. An emptied address must raise a toast and leave the dialog open. A
 * new name and address must close the dialog, rename the tile and replace the stored path, while
 * the other tile is kept. Each wait polls activity fields, because the grid and the dialog are
 * built after the calls that request them return.
 */
package com.mycompany.app.web;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickView;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A long press on a tile of the Quick Access grid opens its edit dialog (long-press action 0); the
 * new name and address are stored and shown on the tile, an emptied address is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewQuickEditTest {

    /**
     * Writes a row with only path, title, order and the secret flag, so the row shows on the main
     * grid; the order values the test passes put One before Two.
     */
    private static void addQuick(Context context, String path, String title, int order) {
        ContentValues cv = new ContentValues();
        cv.put("_path", path);
        cv.put("_title", title);
        cv.put("_order", order);
        cv.put("_secret", 0);
        DbUtil.insert(DbBookQuick.getInstance(context).getWritableDatabase(), "DbBookQuick_table", cv);
    }

    /**
     * Matches against the title text bound into each attached holder, so only tiles already bound
     * and laid out can be found; it returns null otherwise, which is why callers poll it.
     */
    private static View tile(QuickView quick, String title) {
        for (int i = 0; i < quick.listView.getChildCount(); i++) {
            View child = quick.listView.getChildAt(i);
            QuickAdapter.QuickHolder holder = (QuickAdapter.QuickHolder) quick.listView.getChildViewHolder(child);
            if (title.equals(holder.mTitleView.getText().toString())) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void longPressEditsATile() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        addQuick(context, "http://127.0.0.1:8000/one.html", "One", 100);
        addQuick(context, "http://127.0.0.1:8000/two.html", "Two", 101);
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        activity.showQuickAccess();
        // Waiting for the Two tile, and not only for the view, makes sure the grid has read its
        // rows from the table before the long press.
        waitFor(() -> activity.webView.quickView != null && tile(activity.webView.quickView, "Two") != null);
        QuickView quick = activity.webView.quickView;

        tile(quick, "Two").performLongClick();
        // The dialog field is set before its edit views exist, so both are awaited before its
        // fields are read.
        waitFor(() -> activity.quickEditDialog != null && activity.quickEditDialog.nameEdit != null);
        assertEquals("Two", activity.quickEditDialog.nameEdit.getText().toString());
        assertEquals("http://127.0.0.1:8000/two.html", activity.quickEditDialog.urlEdit.getText().toString());

        // An emptied address is refused and the dialog stays
        activity.quickEditDialog.urlEdit.setText("");
        activity.quickEditDialog.applyView.performClick();
        // Runs the work queued on the main looper so the toast from the refused apply is shown
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.input_url), ShadowToast.getTextOfLatestToast());
        // The dialog field is still set, which shows the refusal kept the dialog open.
        assertNotNull(activity.quickEditDialog);

        activity.quickEditDialog.nameEdit.setText("Second");
        activity.quickEditDialog.urlEdit.setText("http://127.0.0.1:8000/second.html");
        activity.quickEditDialog.applyView.performClick();
        // Both conditions are needed, since the dialog closing does not by itself show that the
        // grid has been bound again with the new title.
        waitFor(() -> activity.quickEditDialog == null && tile(quick, "Second") != null);
        // hasPath reads the table, so these checks show the old path is gone and not kept beside
        // the new one.
        assertTrue(DbBookQuick.hasPath(context, "http://127.0.0.1:8000/second.html"));
        assertFalse(DbBookQuick.hasPath(context, "http://127.0.0.1:8000/two.html"));
        assertNotNull(tile(quick, "One"));
    }
}
