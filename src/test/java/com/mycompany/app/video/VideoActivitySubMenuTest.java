/*
 * Drives the subtitle popup. openMenu clicks subButton and returns subPopup once it is the popup
 * being shown, and the test runs items by id: 0 picks a file, 2 toggles PrefSub.mShowSub and 3
 * opens the sync dialog. The picked VTT file's text appears in subLayout. The checked state of
 * item 2 is read again after the toggle, so the menu is seen to follow the static preference.
 */
package com.mycompany.app.video;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSub;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

// The player control's subtitle button opens the subtitle menu: "file" picks a subtitle file whose
// line then shows, the subtitle item hides the lines, and sync opens the sync dialog.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoActivitySubMenuTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the given bytes into a new file with that name in the test's temporary folder.
     * newFile fails if that name is already taken there.
     */
    private File write(String name, byte[] data) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private static PopupMenu openMenu(VideoActivity activity) {
        activity.mVideoControl.subButton.performClick();
        // Idling runs whatever the click posted, so the popup is in place before subPopup is read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupMenu menu = activity.subPopup;
        assertNotNull(menu);
        assertSame(menu, ShadowPopupMenu.getLatestPopupMenu());
        assertTrue(shadowOf(menu).isShowing());
        return menu;
    }

    @Test
    public void subtitleButtonMenuPicksAFileHidesTheLinesAndOpensTheSync() throws Exception {
        MainApp.initResources(RuntimeEnvironment.getApplication(), null);
        // Subtitles start on, which is why item 2 is checked on the first open.
        PrefSub.mShowSub = true;
        File video = write("menu.mp4", new byte[64]);
        // A single cue running from 0 to 9000 ms, so its text is the one expected once the file is
        // read.
        File sub = write("menu.vtt", ("WEBVTT\n\n00:00:00.000 --> 00:00:09.000\nFrom the menu\n\n")
                .getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .setData(Uri.fromFile(video));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertNotNull(activity.mVideoControl.subButton);

        // "file": a document is asked for on the subtitle slot, and the picked file's line shows
        PopupMenu menu = openMenu(activity);
        // Five items. Ids 0, 2 and 3 are used here, and id 1 is the style row used in
        // VideoActivitySubStyleTest.
        assertEquals(5, menu.getMenu().size());
        assertTrue(menu.getMenu().findItem(2).isChecked());
        assertTrue(menu.getMenu().performIdentifierAction(0, 0));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sub)));
        waitFor(() -> activity.subLayout != null && activity.subLayout.subText != null
                && "From the menu".equals(activity.subLayout.subText.getText().toString()));

        // the subtitle item turns the lines off and the menu shows it unchecked next time
        menu = openMenu(activity);
        assertTrue(menu.getMenu().performIdentifierAction(2, 0));
        assertFalse(PrefSub.mShowSub);
        // Hiding acts on the whole subLayout, not just its text view.
        assertEquals(View.GONE, activity.subLayout.getVisibility());
        // After the dismissal runs, subPopup is expected to be null. The next open therefore
        // builds a new menu, whose checked state is read again.
        menu.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.subPopup);
        menu = openMenu(activity);
        assertFalse(menu.getMenu().findItem(2).isChecked());
        // Running item 2 again turns the preference back on, so the sync step below starts with
        // subtitles shown.
        assertTrue(menu.getMenu().performIdentifierAction(2, 0));
        assertTrue(PrefSub.mShowSub);

        // sync opens the subtitle sync dialog
        menu = openMenu(activity);
        assertTrue(menu.getMenu().performIdentifierAction(3, 0));
        // The dialog field is set right after the click, with no idling. useAudio is still false
        // after it.
        assertNotNull(activity.syncDialog);
        assertFalse(activity.useAudio);
    }
}
