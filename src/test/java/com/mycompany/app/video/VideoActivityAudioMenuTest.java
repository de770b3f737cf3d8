/*
 * Drives the player's audio menu under Robolectric, starting the activity on a 64-byte video file
 * and running menu items by id. Item 0 starts a document picker whose result loads the track into
 * mVideoAudio, item 1 clears PrefSub.mUseAudio, and item 2 leaves mVideoAudio null. Each step
 * reopens the menu through openMenu, so every action runs on a freshly shown popup.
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

// The player control's audio button opens the audio menu: "file" picks an audio track that then
// plays beside the video, the audio item turns the track off, and "delete" removes it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoActivityAudioMenuTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates the file in this test's temporary folder and fills it with 64 zero bytes, so it
     * exists and is not empty.
     */
    private File write(String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        return file;
    }

    private static PopupMenu openMenu(VideoActivity activity) {
        activity.mVideoControl.audioButton.performClick();
        // The click may post work to the main looper, so idling runs that work before the menu
        // field is read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupMenu menu = activity.mAudioMenu;
        assertNotNull(menu);
        // The two checks together make sure the activity's menu field holds the popup Robolectric
        // last showed, not an older one.
        assertSame(menu, ShadowPopupMenu.getLatestPopupMenu());
        assertTrue(shadowOf(menu).isShowing());
        return menu;
    }

    @Test
    public void audioButtonMenuPicksATrackTurnsItOffAndRemovesIt() throws Exception {
        MainApp.initResources(RuntimeEnvironment.getApplication(), null);
        // Set before the activity starts. Item 1 is expected to be checked on the first open while
        // this is true.
        PrefSub.mUseAudio = true;
        File video = write("track.mp4");
        File audio = write("track.m4a");
        // Registers a 10000 ms duration for the audio file's data source so ShadowMediaPlayer has
        // media to open for that uri.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.fromFile(audio)), new ShadowMediaPlayer.MediaInfo(10000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .setData(Uri.fromFile(video));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        // "file": an audio document is asked for on the audio slot and the picked track loads
        PopupMenu menu = openMenu(activity);
        // Three items: 0 opens the picker, 1 is the audio on/off item, and 2 removes the track.
        assertEquals(3, menu.getMenu().size());
        assertTrue(menu.getMenu().findItem(1).isChecked());
        assertTrue(menu.getMenu().performIdentifierAction(0, 0));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        // Hands the audio file's uri back as the result of the picker request the activity
        // started.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio)));
        // The test polls instead of asserting at once, so a track that is loaded after the result
        // returns still passes.
        waitFor(() -> activity.mVideoAudio != null
                && Uri.fromFile(audio).toString().equals(activity.mVideoAudio.audioPath));

        // the audio item turns the track off
        menu = openMenu(activity);
        assertTrue(menu.getMenu().performIdentifierAction(1, 0));
        assertFalse(PrefSub.mUseAudio);

        // "delete" removes the track
        menu = openMenu(activity);
        assertTrue(menu.getMenu().performIdentifierAction(2, 0));
        assertNull(activity.mVideoAudio);
    }
}
