/*
 * Robolectric tests of the backup screen, reached the way a user reaches it: a started
 * WebViewActivity's menu code 65 opens SettingMain, and its row 4 opens SettingBackup. Helpers lay
 * out the recycler lists at a fixed size so their view holders exist, and find rows by id. Other
 * helpers feed a picked file back through the document picker result, and tap apply on the load
 * dialog until it finishes or aborts. Each test seeds bookmarks, and the first also a preference.
 * The tests then export, wipe the data and import, comparing counts, both for files in a
 * TemporaryFolder and for StandInDrive folders.
 */
package com.mycompany.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.dialog.DialogBackupLoad;
import com.mycompany.app.dialog.DialogBackupSave;
import com.mycompany.app.dialog.DialogListGdrive;
import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.setting.SettingBackup;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.setting.SettingMain;
import com.mycompany.app.soulbrowser.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import gdrive.StandInDrive;

/**
 * The backup screen (row 4 of SettingMain, from the browser's menu code 65): its export row saves
 * the app's data to a backup file in the backup folder, its import row reads a picked backup file
 * back, and a file that is not a backup restores nothing. Its Google Drive rows do the same on Drive, here
 * the Drive stand-in that keeps the files in a folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebBackupSettingTest {
    /**
     * The page each test starts the browser on before opening the settings.
     */
    private static final String URL = "http://127.0.0.1:8000/backup.html";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void resetPrefs() {
        // Static preference fields live on for the whole JVM, so they are reset after each test.
        PrefPath.backupPath = null;
        PrefZtwo.autoUnmute = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        // A RecyclerView binds view holders only after measure and layout; the tall fixed size
        // lays out the rows the tests use.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2400);
    }

    private static SettingListAdapter.ViewHolder row(SettingListAdapter adapter,
                                                     androidx.recyclerview.widget.RecyclerView list, int id) {
        // Rows are found by id, not by position. findViewHolderForAdapterPosition gives null for a
        // row that is not laid out, which shows up at the caller as a NullPointerException.
        return (SettingListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(adapter.findPositionById(id));
    }

    // The backup screen as a tap on SettingMain's row 4 opens it, SettingMain opened from the
    // browser's menu code 65
    private static SettingBackup openBackup() throws Exception {
        WebViewActivity activity = WebViewAddressTest.start(URL);
        WebViewMenuCodesTest.tapMenuRow(activity, 65);
        // The shadow only records the started intent, so the test builds SettingMain from it with
        // Robolectric.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        SettingMain main = Robolectric.buildActivity(SettingMain.class, started).setup().get();
        idle();
        layout(main.listView);
        // Confirms that row 4 really is the backup row before tapping it.
        assertEquals(main.getString(R.string.backup_title),
                row(main.listAdapter, main.listView, 4).titleView.getText().toString());
        SettingBackup backup = WebViewSettingScreensTest.openRow(main, 4, SettingBackup.class);
        idle();
        layout(backup.listView);
        return backup;
    }

    private static long bookmarkCount(Context context) {
        return DatabaseUtils.queryNumEntries(DbBookWeb.getInstance(context).getReadableDatabase(),
                "DbBookWeb_table");
    }

    // The import row, and the picked file as the document picker returns it
    private static void pickFile(SettingBackup backup, File file) {
        // Row 2 is the import row; its tap starts the document picker for a result.
        row(backup.listAdapter, backup.listView, 2).rowView.performClick();
        idle();
        ShadowActivity shadow = shadowOf(backup);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Delivers RESULT_OK with a file uri, as the picker would return it.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private static DialogBackupLoad applyLoad(SettingBackup backup) {
        // The load dialog appears only after the pick is handled, so the wait covers its creation,
        // its apply button and its being shown.
        MainDownSvcTest.waitFor(() -> backup.getLoadDialog() != null && backup.getLoadDialog().applyButton != null
                && backup.getLoadDialog().isShowing());
        DialogBackupLoad load = backup.getLoadDialog();
        load.applyButton.performClick();
        // isFinished and isAborted are the two end states; the caller asserts which one was
        // reached.
        MainDownSvcTest.waitFor(() -> load.isFinished || load.isAborted);
        return load;
    }

    @Test
    public void exportSavesTheDataAndImportReadsItBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = folder.newFolder("backups");
        // the folder the save dialog's folder row picked before
        PrefPath.backupPath = dir.getPath();
        DbBookWeb.insertItem(context, "/", "http://127.0.0.1:8000/a.html", "A", null);
        DbBookWeb.insertItem(context, "/", "http://127.0.0.1:8000/b.html", "B", null);
        PrefZtwo.autoUnmute = true;
        // Both the static field and stored preference 16 are set true, so the export sees
        // autoUnmute on.
        PrefSet.setBoolean(16, context, "autoUnmute", true);
        // The count before the backup, compared with the count after the import.
        long saved = bookmarkCount(context);

        SettingBackup backup = openBackup();
        // Row 3 is the export row.
        row(backup.listAdapter, backup.listView, 3).rowView.performClick();
        MainDownSvcTest.waitFor(() -> backup.getSaveDialog() != null && backup.getSaveDialog().isShowing());
        DialogBackupSave save = backup.getSaveDialog();
        // The default name starts with Soul_backup. It is replaced with mine, which the dialog
        // saves as mine.dat in the backup folder.
        assertTrue(save.nameEdit.getText().toString().startsWith("Soul_backup"));
        assertEquals(dir.getPath(), save.folderValue.getText().toString());
        save.nameEdit.setText("mine");
        save.saveButton.performClick();
        File file = new File(dir, "mine.dat");
        MainDownSvcTest.waitFor(() -> backup.getSaveDialog() == null);
        assertTrue(file.length() > 0);

        // the data changes after the backup
        DbBookWeb.getInstance(context).getWritableDatabase().delete("DbBookWeb_table", null, null);
        // The stored value is set false, so PrefZtwo.load after the import reads true only if the
        // backup restored it.
        PrefSet.setBoolean(16, context, "autoUnmute", false);
        assertEquals(0, bookmarkCount(context));

        pickFile(backup, file);
        DialogBackupLoad load = applyLoad(backup);
        assertTrue(load.isFinished);
        assertEquals(context.getString(R.string.success), load.messageText.getText().toString());
        // the screen restarts the browser when the dialog closes
        assertTrue(backup.isRestoreApplied());
        // Deleted bookmarks are back to the count taken before the export.
        assertEquals(saved, bookmarkCount(context));
        PrefZtwo.load(context);
        assertTrue(PrefZtwo.autoUnmute);
    }

    @Test
    public void aFileThatIsNotABackupRestoresNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DbBookWeb.insertItem(context, "/", "http://127.0.0.1:8000/c.html", "C", null);
        long count = bookmarkCount(context);
        SettingBackup backup = openBackup();

        // a name that does not end in .dat is turned away before the dialog
        File text = folder.newFile("notes.txt");
        // notes.txt does not end in .dat, so no load dialog opens; only the invalid_file toast
        // shows.
        pickFile(backup, text);
        assertNull(backup.getLoadDialog());
        assertEquals(context.getString(R.string.invalid_file), ShadowToast.getTextOfLatestToast());

        // a .dat file that is not a backup
        File bad = folder.newFile("bad.dat");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            // A .dat name with non-backup content passes the name check. It fails only inside the
            // load, which ends aborted.
            out.write("not a backup".getBytes("UTF-8"));
        }
        pickFile(backup, bad);
        DialogBackupLoad load = applyLoad(backup);
        assertTrue(load.isAborted);
        assertFalse(backup.isRestoreApplied());
        assertEquals(context.getString(R.string.invalid_file), load.messageText.getText().toString());
        // The unchanged bookmark count shows that the aborted load wrote nothing.
        assertEquals(count, bookmarkCount(context));
    }

    // The Drive import row's list, and a tap on the row of name; the count of rows listed
    private static int pickDriveFile(SettingBackup backup, String name) {
        // Row 6 is the Drive import row. The wait lasts until the list dialog's task is cleared
        // and its adapter holds items.
        row(backup.listAdapter, backup.listView, 6).rowView.performClick();
        MainDownSvcTest.waitFor(() -> backup.getListDialog() != null && backup.getListDialog().listTask == null
                && backup.getListDialog().adapter != null && backup.getListDialog().adapter.items != null);
        DialogListGdrive list = backup.getListDialog();
        layout(list.recyclerView);
        // The number of listed files is returned: two after the saves, three after bad.dat is
        // added.
        int count = list.adapter.items.size();
        for (int i = 0; i < count; i++) {
            // Matches the exact file name; if no row matches, nothing is clicked.
            if (name.equals(list.adapter.items.get(i).name)) {
                list.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                break;
            }
        }
        idle();
        return count;
    }

    @Test
    public void driveRowsSaveListAndLoadBackups() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInDrive drive = new StandInDrive(folder.newFolder("drive"));
        DbBookWeb.insertItem(context, "/", "http://127.0.0.1:8000/d.html", "D", null);
        long saved = bookmarkCount(context);
        SettingBackup backup = openBackup();
        // the token of a Drive authorization granted before (Play services are not here), and the
        // Drive client it makes pointed at the stand-in
        SettingBackup.applyAccount(backup, "token");
        idle();
        // After applyAccount the manager has a Drive client; connect replaces it with one backed
        // by the StandInDrive folder.
        backup.getGdriveManager().drive = drive.connect(backup.getGdriveManager().drive);

        for (String name : new String[]{"one", "two"}) {
            // Row 7 is the Drive export row. Each pass saves one backup and waits for the dialog
            // to close before the next.
            row(backup.listAdapter, backup.listView, 7).rowView.performClick();
            MainDownSvcTest.waitFor(() -> backup.getSaveDialog() != null && backup.getSaveDialog().isShowing());
            backup.getSaveDialog().nameEdit.setText(name);
            backup.getSaveDialog().saveButton.performClick();
            MainDownSvcTest.waitFor(() -> backup.getSaveDialog() == null);
        }
        // Saved backups land in a SoulBrowser folder under the drive root.
        File dir = new File(drive.root, "SoulBrowser");
        assertTrue(new File(dir, "one.dat").length() > 0 && new File(dir, "two.dat").length() > 0);
        DbBookWeb.getInstance(context).getWritableDatabase().delete("DbBookWeb_table", null, null);

        // two.dat is loaded, and one.dat holds the same data; the count check shows the bookmarks
        // came back.
        assertEquals(2, pickDriveFile(backup, "two.dat"));
        DialogBackupLoad load = applyLoad(backup);
        assertTrue(load.isFinished);
        assertEquals(saved, bookmarkCount(context));

        // a .dat file on Drive that is not a backup
        try (FileOutputStream out = new FileOutputStream(new File(dir, "bad.dat"))) {
            out.write("not a backup".getBytes("UTF-8"));
        }
        // The finished load dialog is dismissed before the list is opened again.
        load.dismiss();
        idle();
        // bad.dat, written straight into the folder, is listed as the third file.
        assertEquals(3, pickDriveFile(backup, "bad.dat"));
        load = applyLoad(backup);
        assertTrue(load.isAborted);
        assertEquals(context.getString(R.string.invalid_file), load.messageText.getText().toString());
        drive.stop();
    }
}
