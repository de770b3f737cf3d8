/*
 * Checks the subtitle path of VideoActivity against the DbBookSub database. The first test plays a
 * video, loads a VTT file on request code 9, and moves the shown line by setting subSync and
 * calling updateSub. The second sets the sync through the sync dialog and reads the stored row
 * back with readSaved. The third stores a subtitle and an audio track for the video before
 * starting, checks that both come back, and then clears the audio. In every case the shown line
 * matches a lookup time of the play position minus subSync, compared against the cue times.
 */
package com.mycompany.app.video;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;

import com.mycompany.app.db.book.DbBookSub;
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
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

// The player started on a local video file as the browser starts it (data uri); a subtitle file is
// picked through the subtitle slot (9) and its lines follow the play position.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoActivitySubTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the bytes into a new file with that name in the test's temporary folder.
     */
    private File write(String name, byte[] data) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    @Test
    public void pickedSubtitleShowsInTimeWithTheVideo() throws Exception {
        MainApp.initResources(RuntimeEnvironment.getApplication(), null);
        PrefSub.mShowSub = true;
        File video = write("clip.mp4", new byte[64]);
        File sub = write("clip.vtt", ("WEBVTT\n\n00:00:00.000 --> 00:00:02.000\nFirst line\n\n"
                + "00:00:02.000 --> 00:00:04.000\nSecond<br />line\n\n").getBytes(StandardCharsets.UTF_8));

        // the host's player knows the file as a 10 s video
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.fromFile(video)), new ShadowMediaPlayer.MediaInfo(10000, 0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .setData(Uri.fromFile(video));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // The activity keeps the data uri's string form as videoPath, and the saved rows below are
        // keyed by it.
        assertEquals(Uri.fromFile(video).toString(), activity.videoPath);
        // the video's surface comes up and the prepared file plays
        SurfaceView surface = (SurfaceView) activity.mFrameView.getChildAt(0);
        // Calling surfaceCreated with the view's holder gives the player its surface. After that
        // it plays the registered 10000 ms media.
        activity.surfaceCreated(surface.getHolder());
        waitFor(() -> activity.mPlayer.isPlaying());

        // the subtitle menu's "open file" asks for a document on slot 9
        Intent open = new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*");
        // 9 is the subtitle slot. The picker intent's own content does not matter, because the
        // test answers it with the VTT file's uri.
        activity.launchActivity(open, 9);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sub)));

        // The text is not shown at once on the result, so the test waits until the text view is
        // visible.
        waitFor(() -> activity.subLayout != null && activity.subLayout.subText != null
                && activity.subLayout.subText.getVisibility() == View.VISIBLE);
        assertEquals("First line", activity.subLayout.subText.getText().toString());
        // A parent shows subLayout was added to the view tree, not only created.
        assertNotNull(activity.subLayout.getParent());

        // as the video plays on, the next line follows
        waitFor(() -> "Second\nline".equals(activity.subLayout.subText.getText().toString()));
        // The cue's "<br />" shows in the TextView as a line break, so the awaited text is
        // "Second\nline". By then play has reached the second cue, which starts at 2000 ms.
        assertTrue(activity.getPlayPosition() >= 2000);

        // paused, a sync moves the lines: 1.5 s later subtitles bring the first line back
        activity.mPlayer.pause();
        // With subSync at position minus 500, position minus subSync is 500 ms, inside the first
        // cue (0 to 2000 ms). Pausing first keeps the position fixed between these calls.
        activity.subSync = activity.getPlayPosition() - 500;
        // updateSub is called directly with the current position, so the line changes without
        // waiting for playback.
        activity.updateSub(activity.getPlayPosition());
        assertEquals("First line", activity.subLayout.subText.getText().toString());

        // past the last line the text goes
        activity.subSync = activity.getPlayPosition() - 5000;
        // Position minus subSync is now 5000 ms, after the last cue ends at 4000 ms, so the text
        // view is hidden.
        activity.updateSub(activity.getPlayPosition());
        assertEquals(View.GONE, activity.subLayout.subText.getVisibility());

        // the subtitle setting hides the layer
        PrefSub.mShowSub = false;
        // applyShowSub works from the static PrefSub.mShowSub, so the field is set before the
        // call.
        activity.applyShowSub();
        assertEquals(View.GONE, activity.subLayout.getVisibility());
        // The field is static, so it is turned back on for other tests.
        PrefSub.mShowSub = true;
    }

    @Test
    public void syncDialogMovesTheLinesAndIsKeptForTheVideo() throws Exception {
        MainApp.initResources(RuntimeEnvironment.getApplication(), null);
        PrefSub.mShowSub = true;
        File video = write("talk.mp4", new byte[64]);
        File sub = write("talk.vtt", ("WEBVTT\n\n00:00:00.000 --> 00:00:02.000\nFirst\n\n"
                + "00:00:02.000 --> 00:00:04.000\nSecond\n\n").getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .setData(Uri.fromFile(video));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        activity.launchActivity(new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*"), 9);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sub)));
        // The first cue covers the start, so "First" is the line expected right after loading.
        waitFor(() -> activity.subLayout != null && activity.subLayout.subText != null
                && "First".equals(activity.subLayout.subText.getText().toString()));

        // the subtitle menu's sync item: two steps back (2 s earlier lines), then apply
        VideoActivity.showSubSyncDialog(activity, false);
        // The dialog's buttons are wired later, so the test waits for a listener on applyText
        // before clicking.
        waitFor(() -> activity.syncDialog != null && activity.syncDialog.applyText != null
                && activity.syncDialog.applyText.hasOnClickListeners());
        // Each minus step moves subSync back 1000 ms, reaching -2000 after two, as asserted below.
        activity.syncDialog.minusButton.performClick();
        activity.syncDialog.minusButton.performClick();
        activity.syncDialog.applyText.performClick();
        waitFor(() -> activity.syncDialog == null);
        assertEquals(-2000, activity.subSync);
        // With subSync at -2000, a position under 2000 ms gives a lookup time between 2000 and
        // 4000 ms, the second cue. For example, position 0 gives 0 − (−2000) = 2000.
        assertEquals("Second", activity.subLayout.subText.getText().toString());

        // the file and its sync are kept for the video
        DbBookSub.DbSubItem saved = readSaved(activity, activity.videoPath);
        // The row for the video path holds the picked file's uri string and the applied sync.
        assertEquals(Uri.fromFile(sub).toString(), saved.sub);
        assertEquals(-2000, saved.sync);
    }

    @Test
    public void keptSubtitleAndAudioComeBackOnTheNextStart() throws Exception {
        MainApp.initResources(RuntimeEnvironment.getApplication(), null);
        PrefSub.mShowSub = true;
        File video = write("again.mp4", new byte[64]);
        File sub = write("again.vtt", ("WEBVTT\n\n00:00:00.000 --> 00:00:02.000\nHello\n\n"
                + "00:00:02.000 --> 00:00:04.000\nAgain\n\n").getBytes(StandardCharsets.UTF_8));
        File audio = write("again.m4a", new byte[64]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.fromFile(audio)), new ShadowMediaPlayer.MediaInfo(10000, 0));
        String videoPath = Uri.fromFile(video).toString();
        // what an earlier start kept: the subtitle 2 s early, an audio track 0.5 s late
        DbBookSub.saveSub(-2000, 0, RuntimeEnvironment.getApplication(), videoPath, Uri.fromFile(sub).toString());
        // saveSub takes the sync first, then a second value left at 0, the context, the video path
        // and the subtitle uri. saveAudio takes its 500 ms sync the same way.
        DbBookSub.saveAudio(500, RuntimeEnvironment.getApplication(), videoPath, Uri.fromFile(audio).toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .setData(Uri.fromFile(video));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // Nothing is picked in this test, so the restored row is what loads. "Again" shows because
        // position minus −2000 puts the lookup at 2000 ms or later, in the second cue.
        waitFor(() -> activity.subLayout != null && activity.subLayout.subText != null
                && "Again".equals(activity.subLayout.subText.getText().toString()));
        assertEquals(-2000, activity.subSync);
        assertNotNull(activity.mVideoAudio);
        assertEquals(500, activity.mVideoAudio.sync);
        assertEquals(Uri.fromFile(audio).toString(), activity.mVideoAudio.audioPath);
        // the audio menu's "clear" forgets the track for this video
        VideoActivity.clearAudio(activity, true);
        // clearAudio leaves mVideoAudio null. The query below shows that the video's row stays,
        // with its _rsv1 column null.
        assertNull(activity.mVideoAudio);
        try (Cursor cursor = DbBookSub.getInstance(activity).getReadableDatabase().query("DbBookSub_table",
                new String[]{"_rsv1"}, "_path=?", new String[]{videoPath}, null, null, null)) {
            // moveToFirst being true shows the row for the video is still there after the audio is
            // cleared.
            assertTrue(cursor.moveToFirst());
            assertNull(cursor.getString(0));
        }
    }

    /**
     * Reads the saved _sub and _sync for a video path directly from DbBookSub_table. It fails if
     * no row exists and reads only the first matching row.
     */
    private static DbBookSub.DbSubItem readSaved(VideoActivity activity, String path) {
        try (Cursor cursor = DbBookSub.getInstance(activity).getReadableDatabase().query("DbBookSub_table",
                new String[]{"_sub", "_sync"}, "_path=?", new String[]{path}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            DbBookSub.DbSubItem item = new DbBookSub.DbSubItem();
            item.sub = cursor.getString(0);
            item.sync = cursor.getInt(1);
            return item;
        }
    }
}
