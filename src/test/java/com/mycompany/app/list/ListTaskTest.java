/*
 * Tests lists built by ListTask.create: the list for number 36 loaded from rows put into the agent
 * table, how a screen's select mode is carried into the delivered config, and a load that replaces
 * a running one. setUp clears the DbBookAgent singleton and inserts three rows, so each test lists
 * the same rows. A Recorder stands in as the task's listener and keeps the config it is handed.
 * load starts a task through setOptions and runs the main looper until that config arrives.
 */
package com.mycompany.app.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookAgent;
import com.mycompany.app.db.book.DbBookPop;
import com.mycompany.app.list.book.ListBookAgent;
import com.mycompany.app.list.book.ListBookPop;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainListAdapter2;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefZtwo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListTaskTest {
    /**
     * The row ids from setUp; the tests use them to pick the agent in use and to build the
     * screen's items.
     */
    private Context context;
    private long deskId;
    private long phoneId;

    /** Records what a list task hands to its screen. */
    private static class Recorder implements ListTask.ListTaskListener {
        MainListAdapter adapter;
        ListTask.ListTaskConfig config;
        int changed;

        @Override public void onTaskStop() {}
        @Override public void onTaskUpdate() {}
        @Override public void onListStart() {}
        @Override public void onListChanged() { changed++; }
        @Override public MainListAdapter getAdapter() { return adapter; }
        @Override public MainListAdapter2 getAdapter2() { return null; }
        @Override public void onConfig(ListTask.ListTaskConfig config) { this.config = config; }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // With the singleton cleared, getInstance opens a new database for this test's
        // application, which the inserts below then fill.
        DbBookAgent.instance = null;
        SQLiteDatabase db = DbBookAgent.getInstance(context).getWritableDatabase();
        // The rows go in as Desk, Empty, Phone; the first test expects Desk at index 0 and Phone
        // at index 1 once the empty row is left out.
        deskId = DbUtil.insert(db, "DbBookAgent_table", agent("Desk", "Mozilla/5.0 (X11; Linux x86_64)"));
        // a row without an agent string is not listed
        DbUtil.insert(db, "DbBookAgent_table", agent("Empty", null));
        phoneId = DbUtil.insert(db, "DbBookAgent_table", agent("Phone", "Mozilla/5.0 (Linux; Android 14)"));
        PrefZtwo.agentType = 0;
    }

    @After
    public void tearDown() {
        // Closes the database opened in setUp and clears the singleton, and resets agentType
        // because the first test changes it.
        DbBookAgent.instance.close();
        DbBookAgent.instance = null;
        PrefZtwo.agentType = 0;
    }

    private static ContentValues agent(String title, String text) {
        ContentValues values = new ContentValues();
        values.put("_title", title);
        values.put("_text", text);
        return values;
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and idling the main looper each time, so work posted
     * to the main thread can reach the recorder; it fails if no config came.
     */
    private static ListTask.ListTaskConfig load(ListTask task, Recorder recorder) throws InterruptedException {
        task.setOptions(false, false, false);
        for (int i = 0; i < 500 && recorder.config == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the task delivered no list", recorder.config);
        return recorder.config;
    }

    @Test
    public void agentListLoadsTheStoredAgentsAndMarksTheOneInUse() throws Exception {
        // a custom agent in use is stored as its id plus 100
        PrefZtwo.agentType = (int) phoneId + 100;
        Recorder recorder = new Recorder();
        // The assertion below checks that number 36 makes the factory return a ListBookAgent.
        ListTask task = ListTask.create(context, 36, recorder);
        assertTrue(task instanceof ListBookAgent);

        ListTask.ListTaskConfig config = load(task, recorder);

        // A single load reports exactly one list change.
        assertEquals(1, recorder.changed);
        List<MainItem.ChildItem> rows = config.selected;
        // Only two of the three rows are listed; a row's title comes from _title and its path from
        // _text.
        assertEquals(2, rows.size());
        assertEquals("Desk", rows.get(0).title);
        assertEquals("Mozilla/5.0 (Linux; Android 14)", rows.get(1).path);
        List<MainItem.GroupItem> groups = config.items;
        // Both rows sit under a single group.
        assertEquals(1, groups.size());
        assertEquals(2, groups.get(0).childCount);
        // agentType was phoneId + 100, so the item in use is the Phone row; for a phoneId of 3 the
        // setting is 103.
        assertEquals(phoneId, config.parent.id);
        // No adapter was given, so the config is not in edit mode.
        assertFalse(config.isEdit);
        assertEquals(-1, config.depth);
    }

    @Test
    public void selectModeKeepsTheChecksOfTheScreen() throws Exception {
        // the screen is in select mode with the second row checked
        MainListAdapter adapter = new MainListAdapter();
        // Only the ids are set on these items; they stand for the Desk and Phone rows.
        MainItem.ChildItem desk = new MainItem.ChildItem();
        desk.id = deskId;
        MainItem.ChildItem phone = new MainItem.ChildItem();
        phone.id = phoneId;
        adapter.selected = new ArrayList<>(java.util.Arrays.asList(desk, phone));
        adapter.selectMode = true;
        adapter.childChecks = new boolean[]{false, true};
        Recorder recorder = new Recorder();
        recorder.adapter = adapter;

        ListTask.ListTaskConfig config = load(ListTask.create(context, 36, recorder), recorder);

        assertTrue(config.isEdit);
        // The screen's checks come back as hiddenFlags; count and positions report one entry, at
        // index 1, the checked row.
        assertArrayEquals(new boolean[]{false, true}, config.hiddenFlags);
        assertEquals(1, config.count);
        assertArrayEquals(new boolean[]{false}, config.checkedFlags);
        assertArrayEquals(new int[]{1}, config.positions);
        assertEquals(-1, config.depth);
    }

    @Test
    public void aReplacedLoadLeavesTheNewLoadCancellable() throws Exception {
        // each load waits in getAdapter until the test lets it go on
        CountDownLatch first = new CountDownLatch(1);
        CountDownLatch second = new CountDownLatch(1);
        AtomicInteger calls = new AtomicInteger();
        // An array, so the anonymous listener can set the flag.
        boolean[] restarted = {false};
        Recorder recorder = new Recorder() {
            @Override public MainListAdapter getAdapter() {
                try {
                    (calls.incrementAndGet() == 1 ? first : second).await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that await cleared.
                    Thread.currentThread().interrupt();
                }
                return null;
            }
            @Override public void onListStart() { restarted[0] = true; }
        };
        DbBookPop.instance = null;
        // The cast fails unless number 21 gives a ListBookPop.
        ListBookPop pop = (ListBookPop) ListTask.create(context, 21, recorder);
        pop.setOptions(false, false, false);
        // Waits until the first load is blocked in getAdapter, so the second setOptions comes
        // while it is still running.
        MainDownSvcTest.waitFor(() -> calls.get() == 1);
        // a second load replaces the running one, which then ends cancelled
        pop.setOptions(false, false, false);
        // pop.task now holds the replacing load; it is kept to compare once the first load has
        // ended.
        Object newer = pop.task;
        // Releases the first load; the test then waits until onListStart has been called.
        first.countDown();
        MainDownSvcTest.waitFor(() -> restarted[0]);

        // After the replaced load ends, the task field must still point to the newer load.
        assertSame(newer, pop.task);
        second.countDown();
        MainDownSvcTest.waitFor(() -> recorder.config != null);
        // Closes and clears the DbBookPop singleton, as tearDown does for the agent database.
        DbBookPop.instance.close();
        DbBookPop.instance = null;
    }
}
