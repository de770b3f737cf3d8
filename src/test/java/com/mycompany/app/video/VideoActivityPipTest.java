/*
 * Starts VideoActivity on a 64-byte video file and checks that leaving the screen puts it into
 * picture-in-picture mode. start brings the activity through Robolectric's full setup lifecycle.
 * The test then drives userLeaving and pause on the same controller.
 */
package com.mycompany.app.video;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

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

// Leaving the player screen (home key) puts it into picture-in-picture.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoActivityPipTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<VideoActivity> start() throws Exception {
        MainApp.initResources(RuntimeEnvironment.getApplication(), null);
        // newFile with no name gives a fresh, uniquely named file in the temporary folder.
        File video = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .setData(Uri.fromFile(video));
        return Robolectric.buildActivity(VideoActivity.class, intent).setup();
    }

    @Test
    public void leavingThePlayerGoesPictureInPicture() throws Exception {
        ActivityController<VideoActivity> controller = start();
        VideoActivity activity = controller.get();
        assertFalse(activity.isInPictureInPictureMode());

        // userLeaving comes before pause, the order a home key press gives. The mode is then
        // awaited rather than asserted, because it may switch after the pause call returns.
        controller.userLeaving().pause();
        waitFor(activity::isInPictureInPictureMode);
    }
}
