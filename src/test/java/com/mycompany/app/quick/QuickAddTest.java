/*
 * Robolectric tests of the QuickAdd screen and of the quick-access grid that starts it. Each test
 * inserts rows straight into DbBookQuick_table, launches QuickAdd, and waits for its adapter
 * before driving nameEdit, urlEdit and applyButton. A save must finish the activity with
 * RESULT_OK, put the new site's extras in the result intent and store the row. An empty or already
 * stored address must instead leave the screen open with a toast. Other tests cover the keyboard
 * done action, the add cell of the WebViewActivity grid taking the result back, and image and
 * colour icons.
 */
package com.mycompany.app.quick;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebViewActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The QuickAdd screen of the manifest lists the stored quick items, stores a new site with its
 * name and address and hands it back; an empty address and an address already stored are refused.
 * Its icon is the site's own, a picked image or a colour of the icon menu.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickAddTest {

    /**
     * Inserts a quick row directly with a path, a title, an order and _secret 0. The keys are the
     * table's column names, so renaming a column breaks these tests.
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
     * Builds QuickAdd through setup and polls until its adapter holds at least two items, so the
     * inserted rows are shown before any field is touched.
     */
    private static QuickAdd start(Context context) {
        QuickAdd quick = Robolectric.buildActivity(QuickAdd.class, new Intent(context, QuickAdd.class)).setup().get();
        waitFor(() -> quick.quickAdapter != null && quick.quickAdapter.getItemCount() >= 2);
        return quick;
    }

    @Test
    public void addsASiteAndRefusesAnEmptyOrStoredAddress() {
        Context context = RuntimeEnvironment.getApplication();
        addQuick(context, "http://127.0.0.1:8000/one.html", "One", 1);
        addQuick(context, "http://127.0.0.1:8000/two.html", "Two", 2);
        QuickAdd quick = start(context);

        // The name alone is refused and nothing is stored
        quick.nameEdit.setText("Three");
        // The name is set but the address is empty. After idling, the screen must still be open
        // with the input-url toast.
        quick.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(quick.isFinishing());
        assertEquals(context.getString(R.string.input_url), ShadowToast.getTextOfLatestToast());

        quick.urlEdit.setText("http://127.0.0.1:8000/three.html");
        // getNextOrder is read before the save, so the EXTRA_INDEX returned must equal the order
        // the new row receives.
        int next = DbBookQuick.getNextOrder(context);
        quick.applyButton.performClick();
        // The save may complete after the click returns, so the test polls isFinishing instead of
        // asserting at once.
        waitFor(quick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(quick).getResultCode());
        Intent result = shadowOf(quick).getResultIntent();
        assertEquals("http://127.0.0.1:8000/three.html", result.getStringExtra("EXTRA_PATH"));
        assertEquals("Three", result.getStringExtra("EXTRA_NAME"));
        assertEquals(next, result.getIntExtra("EXTRA_INDEX", -1));
        assertTrue(DbBookQuick.hasPath(context, "http://127.0.0.1:8000/three.html"));

        // A tap on a stored item fills both fields; saving it again is refused as a duplicate
        QuickAdd again = start(context);
        // Finds the last adapter position whose title is Two. The cast assumes every item in the
        // list is a MainItem.ChildItem.
        int pos = -1;
        for (int i = 0; i < again.quickAdapter.items.size(); i++) {
            if ("Two".equals(((MainItem.ChildItem) again.quickAdapter.items.get(i)).title)) {
                pos = i;
            }
        }
        int twoPos = pos;
        // Scrolling first makes the RecyclerView bind a holder for that position;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        again.quickList.scrollToPosition(twoPos);
        waitFor(() -> again.quickList.findViewHolderForAdapterPosition(twoPos) != null);
        QuickAddAdapter.QuickListHolder two =
                (QuickAddAdapter.QuickListHolder) again.quickList.findViewHolderForAdapterPosition(twoPos);
        // Tapping the row copies its address into urlEdit, so the following apply hits an address
        // that is already stored.
        two.frame.performClick();
        assertEquals("http://127.0.0.1:8000/two.html", again.urlEdit.getText().toString());
        again.applyButton.performClick();
        waitFor(() -> context.getString(R.string.already_added).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void theKeyboardActionSavesAgainAfterAStoredAddress() {
        Context context = RuntimeEnvironment.getApplication();
        // Rows of this run alone, taken out again, so the shared database is left as it was
        long run = System.nanoTime();
        String first = "http://127.0.0.1:8000/first" + run + ".html";
        String stored = "http://127.0.0.1:8000/stored" + run + ".html";
        String fresh = "http://127.0.0.1:8000/fresh" + run + ".html";
        addQuick(context, first, "First", 1);
        addQuick(context, stored, "Stored", 2);
        try {
            QuickAdd quick = start(context);
            quick.nameEdit.setText("Seven");
            quick.urlEdit.setText(stored);
            // The done action of the address field must take the same save path as the button; the
            // stored address gets the already_added toast and the screen stays open.
            quick.urlEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
            waitFor(() -> context.getString(R.string.already_added).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(quick.isFinishing());

            // The mended address goes through the same keyboard action
            quick.urlEdit.setText(fresh);
            quick.urlEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
            waitFor(quick::isFinishing);
            assertEquals(fresh, shadowOf(quick).getResultIntent().getStringExtra("EXTRA_PATH"));
        } finally {
            // Deletes all three addresses whether or not the assertions passed. fresh is in the
            // list even though it is stored only when its save worked.
            DbUtil.delete(DbBookQuick.getInstance(context).getWritableDatabase(), "DbBookQuick_table",
                    "_path IN (?, ?, ?)", new String[] {first, stored, fresh});
        }
    }

    /**
     * Searches only the children the grid has currently attached, reading each holder's title
     * view. It returns null while the tile is not laid out or is off screen.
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
    public void theAddCellOfTheNewTabAddsATile() {
        Context context = RuntimeEnvironment.getApplication();
        addQuick(context, "http://127.0.0.1:8000/one.html", "One", 1);
        addQuick(context, "http://127.0.0.1:8000/two.html", "Two", 2);
        // The app's own launch intent starts WebViewActivity. The test waits for the web view to
        // have a URL before it opens quick access.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, launch).setup().get();
        waitFor(() -> activity.webView != null && activity.webView.getUrl() != null);
        activity.showQuickAccess();
        waitFor(() -> activity.webView.quickView != null && tile(activity.webView.quickView, "Two") != null);
        QuickView grid = activity.webView.quickView;

        // The add cell after the tiles starts QuickAdd for a result
        int addPos = grid.adapter.mList.size() - 1;
        assertEquals(1, grid.adapter.getItem(addPos).type);
        grid.listView.findViewHolderForAdapterPosition(addPos).itemView.performClick();
        // The click must start QuickAdd for a result. The recorded intent is reused to build the
        // QuickAdd instance, so it sees exactly the extras the grid sent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QuickAdd.class.getName(), started.intent.getComponent().getClassName());

        QuickAdd quick = Robolectric.buildActivity(QuickAdd.class, started.intent).setup().get();
        waitFor(() -> quick.quickAdapter != null && quick.quickAdapter.getItemCount() >= 2);
        quick.nameEdit.setText("Four");
        quick.urlEdit.setText("http://127.0.0.1:8000/four.html");
        quick.applyButton.performClick();
        waitFor(quick::isFinishing);

        // The stored site joins the grid after the others
        shadowOf(activity).receiveResult(started.intent, shadowOf(quick).getResultCode(), shadowOf(quick).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> tile(grid, "Four") != null);
        // After the result, the new tile must sit just before the add cell, second to last in
        // mList.
        QuickAdapter.QuickItem last = grid.adapter.getItem(grid.adapter.mList.size() - 2);
        assertEquals("Four", last.title);
        assertEquals("http://127.0.0.1:8000/four.html", last.path);
    }

    @Test
    public void aPickedImageBecomesTheIconOfTheSite() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        addQuick(context, "http://127.0.0.1:8000/one.html", "One", 1);
        addQuick(context, "http://127.0.0.1:8000/two.html", "Two", 2);
        QuickAdd quick = start(context);
        // A 32 by 32 red PNG is registered as the stream behind a made-up content URI, so the
        // content resolver returns those bytes when QuickAdd opens the URI.
        Bitmap picked = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://com.mycompany.app.test/icon.png");
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        // Item 1 of the icon menu picks an image from the gallery
        new QuickAdd$27(quick).onItemClick(null, 1);
        // The listener must start an ACTION_GET_CONTENT picker for a result. Returning RESULT_OK
        // with the URI makes QuickAdd decode the stream into iconBitmap, which is checked by its
        // 32-pixel width.
        Intent pick = shadowOf(quick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(quick).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> quick.hasIconBitmap);
        assertEquals(32, quick.iconBitmap.getWidth());

        quick.nameEdit.setText("Five");
        quick.urlEdit.setText("http://127.0.0.1:8000/five.html");
        quick.applyButton.performClick();
        waitFor(quick::isFinishing);
        // A stored image leaves no colour in the result
        assertEquals(0, shadowOf(quick).getResultIntent().getIntExtra("EXTRA_ICON", -1));
        assertTrue(DbBookQuick.hasPath(context, "http://127.0.0.1:8000/five.html"));
    }

    @Test
    public void aColourOfTheIconMenuIsStoredWithTheSite() {
        Context context = RuntimeEnvironment.getApplication();
        addQuick(context, "http://127.0.0.1:8000/one.html", "One", 1);
        addQuick(context, "http://127.0.0.1:8000/two.html", "Two", 2);
        QuickAdd quick = start(context);

        // Item 3 of the icon menu opens the colour grid (DialogQuickColor); a cell picks its colour
        quick.iconFrame.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Uses the same fixed layout as the icon test, so row 3 of the menu exists as a child view
        // that can be clicked.
        quick.iconMenu.listView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        quick.iconMenu.listView.layout(0, 0, 600, 1200);
        quick.iconMenu.listView.getChildAt(3).performClick();
        waitFor(() -> quick.colorDialog != null && quick.colorDialog.isShowing());
        // The expected colour is read from themeColors at the same index as the clicked cell, so
        // it tracks that table rather than a literal value.
        int colour = MainConst.themeColors[5];
        quick.colorDialog.colorButtons[5].performClick();
        // Picking a cell must clear colorDialog and set iconColor at once, with no looper idle in
        // between.
        assertNull(quick.colorDialog);
        assertEquals(colour, quick.iconColor);

        quick.nameEdit.setText("Six");
        quick.urlEdit.setText("http://127.0.0.1:8000/six.html");
        quick.applyButton.performClick();
        waitFor(quick::isFinishing);
        assertEquals(colour, shadowOf(quick).getResultIntent().getIntExtra("EXTRA_ICON", -1));
        // Scans the stored quick list for the Six row. stored stays -1 only if no row with that
        // title is read, which fails the final check.
        int stored = -1;
        for (QuickAdapter.QuickItem item : DbBookQuick.getQuickList(context, false, false)) {
            if ("Six".equals(item.title)) {
                stored = item.color;
            }
        }
        assertEquals(colour, stored);
    }
}
