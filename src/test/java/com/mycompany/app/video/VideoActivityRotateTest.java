/*
 * Checks that a change to landscape reaches the running VideoActivity without recreating it, and
 * that the change closes the open subtitle sync dialog. The dialog is opened through the static
 * showSubSyncDialog. The change goes through the same ActivityController, so the instance
 * afterwards can be compared with the original one.
 */
package com.mycompany.app.video;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;

import com.mycompany.app.main.MainApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

// The player turned while a dialog is open: the turn closes its dialogs and the player goes on.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoActivityRotateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void turningTheScreenClosesTheOpenDialog() throws Exception {
        MainApp.initResources(RuntimeEnvironment.getApplication(), null);
        File video = folder.newFile("turn.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .setData(Uri.fromFile(video));
        ActivityController<VideoActivity> controller =
                Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity activity = controller.get();

        // the subtitle menu's sync dialog is open
        VideoActivity.showSubSyncDialog(activity, false);
        // The dialog is not set at once, so the test waits until syncDialog holds it.
        waitFor(() -> activity.syncDialog != null);

        // the screen turns to landscape
        RuntimeEnvironment.setQualifiers("+land");
        // The qualifier change makes resources load as landscape, and this copy of the current
        // configuration differs only in the orientation set next. The activity therefore sees a
        // change of orientation alone.
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        // Runs any work the change posted before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        // the same screen takes the turn (it handles orientation changes itself)
        assertSame(activity, controller.get());
        // A null syncDialog shows the dialog was closed. The frame view still being there and the
        // activity not finishing show the player stayed up.
        assertNull(activity.syncDialog);
        assertNotNull(activity.mFrameView);
        assertFalse(activity.isFinishing());
    }
}
