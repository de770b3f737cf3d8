/*
 * Follows a style change from the subtitle menu through SettingVideoSub and back to the player.
 * The player loads a VTT file on request code 9, and the style row's handler starts
 * SettingVideoSub. The test builds that screen from the started intent, changes the size and alpha
 * rows, applies, and hands the result back to the player. The values pass through the static
 * PrefSub fields and a preferences store, which is why restore resets the static fields after the
 * test.
 */
package com.mycompany.app.video;

import static com.mycompany.app.main.MainDownSvcTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSub;
import com.mycompany.app.setting.SettingVideoSub;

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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

// The subtitle menu's style row (item 1) opens SettingVideoSub; two rows changed and applied are
// what the player's subtitle layer shows when the screen returns.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoActivitySubStyleTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The PrefSub fields are static, so without this the changed size and colour would carry into
     * later tests in the same process.
     */
    @After
    public void restore() {
        PrefSub.mTextSize = 20;
        // -1 is the colour 0xFFFFFFFF, opaque white. Its alpha of 255 is what the setting shows as
        // 100%.
        PrefSub.mTextColor = -1;
        PrefSub.mTextPos = 0.5f;
    }

    private File write(String name, byte[] data) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    @Test
    public void styleRowsChangedInTheSettingReachThePlayersSubtitles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainApp.initResources(app, null);
        PrefSub.mShowSub = true;
        File video = write("style.mp4", new byte[64]);
        File sub = write("style.vtt", ("WEBVTT\n\n00:00:00.000 --> 00:00:09.000\nStyled line\n\n")
                .getBytes(StandardCharsets.UTF_8));
        // Registers a 10000 ms duration for the video so ShadowMediaPlayer has media for its data
        // source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(video)),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class,
                new Intent(app, VideoActivity.class).setData(Uri.fromFile(video))).setup().get();
        // Request code 9 is the player's subtitle slot. The picked VTT uri is delivered as its
        // result right after.
        player.launchActivity(new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*"), 9);
        Intent pick = shadowOf(player).getNextStartedActivityForResult().intent;
        shadowOf(player).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sub)));
        waitFor(() -> player.subLayout != null && player.subLayout.subText != null);

        // the subtitle menu's style row
        new VideoActivity$80(player, null).onMenuItemClick(new RoboMenuItem(1));
        // The style row's handler is called directly with item id 1, without showing the menu.
        // Starting the setting screen sets activityLaunched.
        assertTrue(player.activityLaunched);
        // This started intent is used twice: to build the setting screen, and later to return that
        // screen's result to the player.
        Intent open = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(SettingVideoSub.class.getName(), open.getComponent().getClassName());

        ActivityController<SettingVideoSub> controller = Robolectric.buildActivity(SettingVideoSub.class, open).setup();
        SettingVideoSub setting = controller.get();
        // The rows are wired only after posted work runs, so each poll idles the main looper
        // first. It then waits until the alpha seek bar exists and the plus button has a listener.
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return setting.alphaSeek != null && setting.alphaPlus.hasOnClickListeners();
        });
        assertEquals("20", setting.sizeText.getText().toString());
        // The starting values come from PrefSub: a size of 20 and the alpha 255 of colour -1,
        // shown as 100%.
        assertEquals("100%", setting.alphaText.getText().toString());

        // size up twice; alpha is at its top, so its plus changes nothing, and down once
        setting.sizePlus.performClick();
        setting.sizePlus.performClick();
        setting.alphaPlus.performClick();
        assertEquals("100%", setting.alphaText.getText().toString());
        // Fifty clicks take alpha from 100% to 50%, one percent per click, as the check below
        // expects.
        for (int i = 0; i < 50; i++) {
            setting.alphaMinus.performClick();
        }
        // Each size click adds 1, so two clicks take 20 to 22.
        assertEquals("22", setting.sizeText.getText().toString());
        assertEquals("50%", setting.alphaText.getText().toString());

        // leaving with changes asks first and keeps the screen
        setting.backButton.performClick();
        assertNotNull(setting.saveDialog);
        assertFalse(setting.isFinishing());
        // Dismisses saveDialog so the apply click below acts on the screen itself.
        setting.closeDialogs();

        // apply stores the rows and closes with a result
        setting.applyButton.performClick();
        // The screen does not finish at once on apply, so the poll idles the looper until
        // isFinishing is true.
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return setting.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals(22, PrefSub.mTextSize);
        // Half of 255 is 127.5, and the stored colour's alpha is expected to be 128.
        assertEquals(128, Color.alpha(PrefSub.mTextColor));
        // The size is also stored in the preferences returned by PrefSet.getPref(app, 10). It is
        // read with a default of 0, so a missing key fails the check.
        assertEquals(22, PrefSet.getPref(app, 10).getInt("mTextSize", 0));

        // the player takes the style on return
        shadowOf(player).receiveResult(open, Activity.RESULT_OK, null);
        // The result is returned on the setting screen's own intent with no data. TextView reports
        // its size in pixels, so 22 sp is converted with the display metrics before comparing,
        // within a 0.01 tolerance.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                app.getResources().getDisplayMetrics());
        assertEquals(px, player.subLayout.subText.getTextSize(), 0.01f);
        assertEquals(PrefSub.mTextColor, player.subLayout.subText.getCurrentTextColor());
        // activityLaunched, set when the style row started the setting screen, is false again once
        // the result is handled.
        assertFalse(player.activityLaunched);
    }
}
