package com.mycompany.app.video;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

// The player screen's controls: its play button pauses and resumes the video, and dragging the
// seek bar shows the position on the seek panel and moves the video there on letting go.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoActivityControlTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void playButtonPausesAndSeekBarMovesTheVideo() throws Exception {
        MainApp.initResources(RuntimeEnvironment.getApplication(), null);
        File video = folder.newFile("clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        Uri uri = Uri.fromFile(video);
        // the host's player knows the clip as one minute long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).setData(uri);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        // the host makes the video's surface
        SurfaceView surfaceView = (SurfaceView) activity.mFrameView.getChildAt(0);
        SurfaceHolder holder = surfaceView.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        waitFor(() -> activity.isPlaying());
        VideoControl control = activity.mVideoControl;
        assertNotNull(control);
        assertEquals(View.VISIBLE, control.playButton.getVisibility());
        assertEquals(60000, control.seekBar.getMax());

        // the play button pauses, and a second tap goes on
        control.playButton.performClick();
        assertFalse(activity.isPlaying());
        control.playButton.performClick();
        assertTrue(activity.isPlaying());

        // drag the seek bar to its middle: the seek panel shows, and the video moves on letting go
        SeekBar seekBar = control.seekBar;
        int left = seekBar.getPaddingLeft();
        int width = seekBar.getWidth() - left - seekBar.getPaddingRight();
        assertTrue(width > 0);
        touch(seekBar, MotionEvent.ACTION_DOWN, left + width / 2f);
        touch(seekBar, MotionEvent.ACTION_MOVE, left + width / 2f);
        assertEquals(View.VISIBLE, activity.mPlayView.getVisibility());
        touch(seekBar, MotionEvent.ACTION_UP, left + width / 2f);
        shadowOf(Looper.getMainLooper()).idle();
        int position = activity.getPlayPosition();
        assertTrue("position " + position, position >= 29000 && position <= 31000);
    }

    @Test
    public void aVideoThatCannotOpenSaysSo() throws Exception {
        MainApp.initResources(RuntimeEnvironment.getApplication(), null);
        // the host's player knows nothing of this file, so it cannot be opened
        Uri uri = Uri.fromFile(folder.newFile("broken.mp4"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).setData(uri);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        waitFor(() -> activity.getString(R.string.invalid_file).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isPrepared);
    }
}
