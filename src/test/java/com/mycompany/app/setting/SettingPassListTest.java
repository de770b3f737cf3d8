/*
 * Tests the saved-login screens end to end: rows of DbBookPass_table, inserted directly or through
 * DbBookPass.insertItem, appear in SettingPassList, reached from SettingPassword or from
 * SettingMain through a PIN lock, and the title menu's import and export move them through CSV
 * files. Helpers lay lists out at fixed sizes to reach row holders, answer started activities
 * through the shadow activity, and wait on dialog fields or row counts until the screens' own work
 * ends. The PrefSecret lock fields, PrefPath.downPath and the DbBookPass handle are static, so
 * tearDown resets them after each test.
 */
package com.mycompany.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookPass;
import com.mycompany.app.lock.PinActivity;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Saved logins from SettingMain's row 26: the password screen opens the list of the logins of
 * the current mode, a row opens its login and its close button deletes it; the title button's menu
 * imports the logins of a picked CSV file and exports them to one.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPassListTest {

    @After
    public void tearDown() {
        PrefSecret.passLockType = 0;
        PrefSecret.firstLockType = 0;
        PrefSecret.firstLockPin = null;
        PrefPath.downPath = null;
        // The database is closed and the static instance dropped so the next test does not reuse
        // this test's open handle.
        if (DbBookPass.instance != null) {
            DbBookPass.instance.close();
            DbBookPass.instance = null;
        }
    }

    /**
     * Counts the rows a query of DbBookPass_table with no selection returns, from any mode, and
     * closes the cursor before returning.
     */
    private static int count(Context context) {
        Cursor cursor = DbUtil.query(DbBookPass.getInstance(context).getWritableDatabase(),
                "DbBookPass_table", null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Lays the list out first so the holder at the position is bound; the cast expects a login
     * row, not the footer.
     */
    private static SettingPassAdapter.PassListHolder row(SettingPassList screen, int position) {
        screen.listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.listView.layout(0, 0, 720, 1600);
        return (SettingPassAdapter.PassListHolder) screen.listView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsTheLoginsOfTheModeOpensOneAndDeletesOne() {
        Context context = RuntimeEnvironment.getApplication();
        // a login of secret mode
        ContentValues secret = new ContentValues();
        secret.put("_path", "secret.test");
        secret.put("_user_val", "hidden");
        secret.put("_pass_val", "pw0");
        // Written straight into the table with _secret set to 1, this row counts toward the table
        // total but must not be listed by the normal-mode list below.
        secret.put("_secret", 1);
        secret.put("_time", 1L);
        DbUtil.insert(DbBookPass.getInstance(context).getWritableDatabase(), "DbBookPass_table", secret);
        DbBookPass.insertItem(context, "a.test", null, "anna", "pw1", "http://a.test/login");
        DbBookPass.insertItem(context, "b.test", null, "bert", "pw2", "http://b.test/login");
        // a login without a user name is not stored
        DbBookPass.insertItem(context, "c.test", null, "", "pw3", "http://c.test/login");
        // 3 is the secret login plus anna and bert, so the insert with an empty user name added no
        // row.
        assertEquals(3, count(context));

        SettingPassword password = Robolectric.buildActivity(SettingPassword.class,
                new Intent(context, SettingPassword.class)).setup().get();
        MainDownSvcTest.waitFor(() -> password.listAdapter != null);
        password.listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        password.listView.layout(0, 0, 720, 1600);
        ((SettingListAdapter.ViewHolder) password.listView.findViewHolderForAdapterPosition(
                password.listAdapter.findPositionById(SettingPassword.ITEM_LIST))).rowView.performClick();
        // The click does not run another activity here; the shadow records the intent, which the
        // test then builds itself as the SettingPassList screen.
        Intent started = shadowOf(password).getNextStartedActivity();
        assertEquals(SettingPassList.class.getName(), started.getComponent().getClassName());

        SettingPassList screen = Robolectric.buildActivity(SettingPassList.class, started).setup().get();
        MainDownSvcTest.waitFor(() -> screen.passAdapter != null);
        // the two logins of normal mode and the footer
        assertEquals(3, screen.passAdapter.items.size());
        // The two logins may come in either order, so anna's index is taken from the first title
        // and bert is at the other index, 1 - anna.
        int anna = "a.test".equals(screen.passAdapter.items.get(0).title) ? 0 : 1;
        assertEquals("anna", screen.passAdapter.items.get(anna).summary);
        assertEquals("b.test", screen.passAdapter.items.get(1 - anna).title);
        assertEquals("bert", screen.passAdapter.items.get(1 - anna).summary);

        // Tapping the row's frame opens passInfoDialog for that login; it is dismissed before the
        // delete so no dialog stays over the list.
        row(screen, anna).frame.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.passInfoDialog);
        assertEquals("anna", screen.passInfoDialog.userName);
        screen.passInfoDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // The close button on bert's row must remove it from the adapter, leaving anna and the
        // footer, and from the table, leaving anna and the secret login.
        row(screen, 1 - anna).closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.passAdapter.items.size());
        assertEquals("a.test", screen.passAdapter.items.get(0).title);
        assertEquals(2, count(context));
    }

    /** SettingMain's row 26 as its click router (SettingMain$3) gets it, and the lock it asks for. */
    private static ShadowActivity.IntentForResult openLogins(SettingMain main) {
        main.listAdapter.listener.onSettingChanged(null, main.listAdapter.findPositionById(26), false, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // the lock is among the started screens too
        shadowOf(main).getNextStartedActivity();
        // The lock is started for a result, and its request intent is what receiveResult must be
        // given later to route the answer back to main.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private static PinActivity enter(ShadowActivity.IntentForResult asked, String pin) {
        PinActivity lock = Robolectric.buildActivity(PinActivity.class, asked.intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (char digit : pin.toCharArray()) {
            // Each character's offset from '0' picks the digit button, so '3' presses
            // digitButtons[3].
            lock.pinLock.digitButtons[digit - '0'].performClick();
        }
        return lock;
    }

    @Test
    @Config(application = Application.class)
    public void lockedLoginsOpenOnlyAfterTheRightPin() {
        // The saved logins' lock: a PIN kept as the first lock (as a restored backup holds it)
        PrefSecret.passLockType = 2;
        PrefSecret.firstLockType = 2;
        PrefSecret.firstLockPin = "3691";
        Context context = RuntimeEnvironment.getApplication();
        SettingMain main = Robolectric.buildActivity(SettingMain.class,
                new Intent(context, SettingMain.class)).setup().get();
        MainDownSvcTest.waitFor(() -> main.listAdapter != null);

        // A wrong PIN is refused; the user leaves the lock and no login screen opens
        ShadowActivity.IntentForResult asked = openLogins(main);
        assertNotNull(asked);
        assertEquals(PinActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The lock must carry EXTRA_PASS set to 1; the 0 passed here is only the default returned
        // when the extra is missing.
        assertEquals(1, asked.intent.getIntExtra("EXTRA_PASS", 0));
        PinActivity wrong = enter(asked, "3690");
        // A wrong PIN leaves the lock open with the wrong_input message; the cancel is then passed
        // back by hand, after which main must start nothing.
        assertFalse(wrong.isFinishing());
        assertEquals(wrong.getString(R.string.wrong_input), wrong.messageView.getText().toString());
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // The right PIN opens the saved login settings
        asked = openLogins(main);
        PinActivity right = enter(asked, "3691");
        assertTrue(right.isFinishing());
        // The lock's own result code and intent are handed to main, so main acts on what the PIN
        // screen returned; only then is SettingPassword started.
        shadowOf(main).receiveResult(asked.intent, shadowOf(right).getResultCode(), shadowOf(right).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SettingPassword.class.getName(), started.getComponent().getClassName());
    }

    private static SettingPassList openList() {
        Context context = RuntimeEnvironment.getApplication();
        SettingPassList screen = Robolectric.buildActivity(SettingPassList.class,
                new Intent(context, SettingPassList.class)).setup().get();
        MainDownSvcTest.waitFor(() -> screen.passAdapter != null);
        return screen;
    }

    /** Taps the title button, then the entry at position of its menu. */
    private static void menu(SettingPassList screen, int position) {
        screen.titleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is a popup kept in activePopup; its list is laid out at 600 by 1000 so the
        // holder at the entry position exists before it is clicked.
        RecyclerView list = screen.activePopup.listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Imports through the menu, the user picking file in the file picker, until logins are stored. */
    private static void importFile(SettingPassList screen, File file, int logins) {
        menu(screen, 0);
        // Entry 0 must start a picker for a result with ACTION_GET_CONTENT; answering with a file:
        // uri lets the screen read the CSV from the cache folder.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The import finishes later than the result call, so the helper waits until the table
        // holds the expected number of rows instead of asserting at once.
        MainDownSvcTest.waitFor(() -> count(screen) == logins);
    }

    private static void assertLogin(MainItem.ChildItem item, String path, String user, String pass, String url) {
        assertEquals(path, item.path);
        assertEquals(user, item.userVal);
        assertEquals(pass, item.password);
        assertEquals(url, item.url);
    }

    @Test
    public void importAddsTheLoginsOfAPickedCsvFile() throws Exception {
        File csv = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logins.csv");
        // The carol line lacks the password column, so of three data lines only a.test and b.test
        // are expected to be stored, 2 logins.
        Files.write(csv.toPath(), ("name,url,username,password\n"
                + "a.test,http://a.test/login,anna,pw1\n"
                + "c.test,http://c.test/login,carol\n"
                + "b.test,http://b.test/login?from=x,bert,pw2\n").getBytes(StandardCharsets.UTF_8));
        SettingPassList list = openList();
        importFile(list, csv, 2);

        // once the import closes, the open list shows the two logins and the footer
        MainDownSvcTest.waitFor(() -> list.passLoadDialog == null);
        assertEquals(3, list.passAdapter.items.size());
        int anna = "anna".equals(list.passAdapter.items.get(0).userVal) ? 0 : 1;
        assertLogin(list.passAdapter.items.get(anna), "a.test/login", "anna", "pw1", "http://a.test/login");
        assertLogin(list.passAdapter.items.get(1 - anna), "b.test/login", "bert", "pw2",
                "http://b.test/login?from=x");
    }

    /** Exports the logins from the list's menu (code 1) into dir under the given file name. */
    private static File exportAs(SettingPassList screen, File dir, String name) {
        Context context = RuntimeEnvironment.getApplication();
        menu(screen, 1);
        MainDownSvcTest.waitFor(() -> screen.passSaveDialog != null && screen.passSaveDialog.isShowing());
        // The user names the file. (The host's own stream of a file uri cannot close on Java 17,
        // so the resolver hands out a plain stream of that file.)
        File file = new File(dir, name + ".csv");
        // The supplier is keyed by the target file's uri, so the save dialog's write to that uri
        // goes into a FileOutputStream on a file the test can read back.
        shadowOf(context.getContentResolver()).registerOutputStreamSupplier(Uri.fromFile(file), () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        View form = screen.passSaveDialog.getWindow().getDecorView();
        ArrayList<View> views = new ArrayList<>();
        // The file-name field is found by its default name text, and each EditText showing it gets
        // the chosen name.
        form.findViewsWithText(views, "Soul_passwords", View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view instanceof EditText) {
                ((EditText) view).setText(name);
            }
        }
        views.clear();
        form.findViewsWithText(views, context.getString(R.string.save), View.FIND_VIEWS_WITH_TEXT);
        // its save button (the last view with that text, after the save location's label)
        views.get(views.size() - 1).performClick();
        // passSaveDialog turning null marks the end of the save; the file in dir and the toast are
        // checked only after it.
        MainDownSvcTest.waitFor(() -> screen.passSaveDialog == null);
        return file;
    }

    @Test
    @Config(application = Application.class)
    public void exportWritesAFileThatImportReadsBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "export");
        // downPath points at the export folder, so the check of exactly one file in dir shows the
        // export landed there.
        dir.mkdirs();
        PrefPath.downPath = dir.getPath();
        DbBookPass.insertItem(context, "a.test/login", null, "anna", "pw1", "http://a.test/login");
        DbBookPass.insertItem(context, "b.test/login", null, "bert", "pw2", "http://b.test/login");
        SettingPassList screen = openList();

        File file = exportAs(screen, dir, "logins");
        assertEquals(1, dir.listFiles().length);
        assertEquals(context.getString(R.string.success), ShadowToast.getTextOfLatestToast());

        // With the logins gone, the file brings them back
        DbBookPass.getInstance(context).getWritableDatabase().delete("DbBookPass_table", null, null);
        importFile(screen, file, 2);
        // A new list screen is opened to read the logins as stored, not the adapter of the screen
        // that ran the import.
        SettingPassList list = openList();
        assertEquals(3, list.passAdapter.items.size());
        int anna = "anna".equals(list.passAdapter.items.get(0).userVal) ? 0 : 1;
        assertLogin(list.passAdapter.items.get(anna), "a.test/login", "anna", "pw1", "http://a.test/login");
        assertLogin(list.passAdapter.items.get(1 - anna), "b.test/login", "bert", "pw2", "http://b.test/login");
    }

    @Test
    @Config(application = Application.class)
    public void aPasswordWithACommaAndAQuoteComesBackWhole() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "export");
        dir.mkdirs();
        PrefPath.downPath = dir.getPath();
        // The password holds a comma and a double quote, the two characters CSV must quote or
        // escape, so a round trip that splits or cuts on either fails the final check.
        DbBookPass.insertItem(context, "a.test/login", null, "anna", "p,w\"1", "http://a.test/login");
        SettingPassList screen = openList();

        File file = exportAs(screen, dir, "logins");

        // With the login gone, the file brings it back with the same password
        DbBookPass.getInstance(context).getWritableDatabase().delete("DbBookPass_table", null, null);
        importFile(screen, file, 1);
        SettingPassList list = openList();
        assertLogin(list.passAdapter.items.get(0), "a.test/login", "anna", "p,w\"1", "http://a.test/login");
    }
}
