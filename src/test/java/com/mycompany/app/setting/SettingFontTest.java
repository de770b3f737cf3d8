/*
 * Drives the reader's font screen against a temporary font folder, tapping rows by their shown
 * name and reading the screen's fields back. The screen loads its lists and previews a pick on its
 * own, so each step waits on busy, isRunning and currentFont before asserting. PrefPath.fontFolder
 * and the PrefRead font fields are static, and tearDown clears them so a later test starts with no
 * folder and no picked font.
 */
package com.mycompany.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyRecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The reader's font screen (SettingFont, started as DialogViewRead$66 starts it): the built-in
 * list and the files of the font folder are listed, a picked font is previewed and marked, the
 * check button stores it for the reader; a file gone since the list was made is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingFontTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        PrefPath.fontFolder = null;
        PrefRead.mUserFont = false;
        PrefRead.mFontPath = null;
        PrefRead.mFontBold = false;
    }

    /**
     * Runs the main looper's queued tasks, so work posted by a click is done before the next
     * check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(MyRecyclerView list, String name) {
        // The list is measured and laid out at a fixed 720 by 1600 size first, because a
        // RecyclerView that was never laid out has no child rows to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1600);
        boolean tapped = false;
        // Only rows laid out as children are searched, so a name below the 1600 pixels of laid-out
        // rows is not found and the assertion below fails.
        for (int i = 0; i < list.getChildCount() && !tapped; i++) {
            SettingFontAdapter.FontHolder holder =
                    (SettingFontAdapter.FontHolder) list.getChildViewHolder(list.getChildAt(i));
            if (name.equals(holder.nameView.getText().toString())) {
                holder.nameView.performClick();
                tapped = true;
            }
        }
        assertTrue("no row " + name, tapped);
        idle();
    }

    @Test
    public void pickedFontsArePreviewedAndTheLastIsStoredForTheReader() throws Exception {
        File fonts = folder.newFolder("fonts");
        File first = new File(fonts, "First.ttf");
        File second = new File(fonts, "Second.otf");
        Files.write(first.toPath(), new byte[]{0, 1, 0, 0});
        Files.write(second.toPath(), new byte[]{0, 1, 0, 0});
        // notes.txt is not a font file; the userAdapter count of 2 below expects only the .ttf and
        // .otf files to be listed.
        Files.write(new File(fonts, "notes.txt").toPath(), new byte[]{1});
        PrefPath.fontFolder = fonts.getPath();

        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, SettingFont.class);
        intent.putExtra("EXTRA_PAGE", true);
        ActivityController<SettingFont> controller = Robolectric.buildActivity(SettingFont.class, intent).setup();
        SettingFont screen = controller.get();
        // All five built-in entries, the two font files and a cleared busy flag are awaited
        // together, so no row is tapped while a list is still loading.
        MainDownSvcTest.waitFor(() -> screen.adapter != null && screen.adapter.getItemCount() == 5
                    && screen.userAdapter != null && screen.userAdapter.getItemCount() == 2 && !screen.busy);
        assertEquals(context.getString(R.string.basic), screen.adapter.getItem(0).name);
        assertEquals("First.ttf", screen.userAdapter.getItem(0).name);
        assertEquals("Second.otf", screen.userAdapter.getItem(1).name);

        // a user font file: previewed and marked in both lists
        tapRow(screen.userListView, "First.ttf");
        MainDownSvcTest.waitFor(() -> !screen.isRunning && first.getPath().equals(screen.currentFont));
        assertEquals(first.getPath(), screen.mFontPath);
        assertTrue(screen.userAdapter.isCurrent(screen.userAdapter.getItem(0)));
        assertTrue(SettingFont.buildFontHtml(screen).contains("file://" + first.getPath()));

        // a file deleted since the list was made: refused, the pick stays
        assertTrue(second.delete());
        tapRow(screen.userListView, "Second.otf");
        MainDownSvcTest.waitFor(() -> !screen.isRunning);
        assertEquals(context.getString(R.string.invalid_file), ShadowToast.getTextOfLatestToast());
        assertEquals(first.getPath(), screen.mFontPath);

        // a family of the system from the built-in list, then the check button stores it
        tapRow(screen.listView, "serif");
        MainDownSvcTest.waitFor(() -> !screen.isRunning && "app://serif".equals(screen.currentFont));
        screen.confirmButton.performClick();
        MainDownSvcTest.waitFor(() -> screen.isFinishing());
        assertTrue(PrefRead.mUserFont);
        assertEquals("app://serif", PrefRead.mFontPath);
        assertFalse(PrefRead.mFontBold);
        // Clearing the field and reloading from preferences shows the pick was written to storage,
        // not only set in the static field.
        PrefRead.mFontPath = null;
        PrefRead.load(context);
        assertEquals("app://serif", PrefRead.mFontPath);
    }

    @Test
    public void aRowTappedBeforeTheMarkedListIsLaidOutAgainIsIgnored() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingFont.class);
        intent.putExtra("EXTRA_PAGE", true);
        SettingFont screen = Robolectric.buildActivity(SettingFont.class, intent).setup().get();
        MainDownSvcTest.waitFor(() -> screen.adapter != null && screen.adapter.getItemCount() == 5 && !screen.busy);

        // one frame a wait: the tap lands after the pick refreshed the list, before its next layout
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        tapRow(screen.listView, "serif");
        View basic = screen.listView.getChildAt(0);
        MainDownSvcTest.waitFor(() -> "app://serif".equals(screen.adapter.currentPath)
                && screen.listView.getChildViewHolder(basic).getBindingAdapterPosition() == RecyclerView.NO_POSITION);
        // The click lands on a row whose holder reports NO_POSITION; mFontPath staying at the
        // serif pick shows such a stale row is not acted on.
        basic.performClick();
        MainDownSvcTest.waitFor(() -> !screen.isRunning);
        assertEquals("app://serif", screen.mFontPath);
    }
}
