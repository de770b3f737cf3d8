package com.mycompany.app.web;

import static com.mycompany.app.web.WebViewHistoryListTest.idle;
import static com.mycompany.app.web.WebViewHistoryListTest.rows;
import static com.mycompany.app.web.WebViewHistoryListTest.tapMenuRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.view.MyPopupAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorting a list screen through its more menu, on the history list of menu code 3: the sort row
 * opens DialogSetSort, whose reverse switch and apply button store the order and reload the
 * list; applying with nothing changed leaves the list as it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryListSortTest {

    @Before
    public void setUp() {
        // The image loader that MainApp sets up (this test runs without MainApp)
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    // A history database left open by an earlier test would hold that test's visits
    @Before
    @After
    public void tearDown() {
        if (DbBookHistory.instance != null) {
            DbBookHistory.instance.close();
            DbBookHistory.instance = null;
        }
    }

    private static ContentValues visit(String title, String url, long time) {
        ContentValues values = new ContentValues();
        values.put("_path", url);
        values.put("_title", title);
        values.put("_time", time);
        values.put("_secret", 0);
        return values;
    }

    private static List<String> titles(MainListView view) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < view.listAdapter.getGroupCount(); i++) {
            for (int j = 0; j < view.listAdapter.getChildrenCount(i); j++) {
                titles.add(view.listAdapter.getChild(i, j).title);
            }
        }
        return titles;
    }

    /** Lays out a list that is not on the activity's screen (a popup or a bottom sheet). */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** Taps the more button and the sort row of its menu, and waits for the sort dialog. */
    static void openSort(MainListView view) {
        view.moreButton.performClick();
        idle();
        RecyclerView menu = view.menuPopup.listView;
        List<MyPopupAdapter.PopMenuItem> items = view.menuPopup.items;
        layOut(menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (items.get(menu.getChildAdapterPosition(row)).id == 1) {
                row.performClick();
                break;
            }
        }
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.setSortDialog != null && view.setSortDialog.settingAdapter != null;
        });
    }

    @Test
    public void theReverseSwitchOfTheSortDialogTurnsTheListAround() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start("http://127.0.0.1:8000/start.html");
        long now = System.currentTimeMillis();
        DbUtil.insert(DbBookHistory.getInstance(activity).getWritableDatabase(), "DbBookHistory_table",
                visit("One", "http://127.0.0.1:8000/one.html", now - 2000L));
        DbUtil.insert(DbBookHistory.getInstance(activity).getWritableDatabase(), "DbBookHistory_table",
                visit("Two", "http://127.0.0.1:8000/two.html", now - 1000L));
        tapMenuRow(activity, 3);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return activity.historyDialog != null && activity.historyDialog.listView != null
                    && activity.historyDialog.listView.listAdapter != null
                    && rows(activity.historyDialog.listView) == 2;
        });
        MainListView view = activity.historyDialog.listView;
        List<String> before = titles(view);

        // nothing changed: the dialog closes and the list stays
        openSort(view);
        view.setSortDialog.applyText.performClick();
        idle();
        assertNull(view.setSortDialog);
        assertEquals(before, titles(view));

        openSort(view);
        RecyclerView settings = view.setSortDialog.recyclerView;
        layOut(settings);
        for (int i = 0; i < settings.getChildCount(); i++) {
            SettingListAdapter.ViewHolder holder =
                    (SettingListAdapter.ViewHolder) settings.getChildViewHolder(settings.getChildAt(i));
            if (holder.switchView != null && holder.switchView.getVisibility() == View.VISIBLE) {
                holder.switchView.performClick();
            }
        }
        view.setSortDialog.applyText.performClick();
        List<String> reversed = new ArrayList<>(before);
        java.util.Collections.reverse(reversed);
        MainDownSvcTest.waitFor(() -> {
            idle();
            return view.listAdapter != null && rows(view) == 2 && reversed.equals(titles(view));
        });
    }
}
