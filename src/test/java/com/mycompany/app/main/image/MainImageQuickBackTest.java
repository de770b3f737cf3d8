/*
 * Robolectric tests that MainImageQuick finishes on onBackPressed. It is started once with no
 * extras and once with EXTRA_PATH pointing at a file that cannot be decoded. Each test idles the
 * main looper after setup and first asserts the screen is not finishing. That way the finish seen
 * afterwards can only come from the back press.
 */
package com.mycompany.app.main.image;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

// The back key on the quick image screen: with no guide open it closes the screen, also when the
// image it was given is a damaged file.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainImageQuickBackTest {

    @Test
    public void backClosesTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainImageQuick.class);
        MainImageQuick quick = Robolectric.buildActivity(MainImageQuick.class, intent).setup().get();
        // Runs any work posted during setup, so it has been handled before back is pressed.
        ShadowLooper.idleMainLooper();
        assertFalse(quick.isFinishing());

        quick.onBackPressed();
        assertTrue(quick.isFinishing());
    }

    @Test
    public void backClosesTheScreenOnADamagedImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File bad = new File(app.getCacheDir(), "damaged.png");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            // Seven bytes that no decoder can read as a bitmap.
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        Intent intent = new Intent(app, MainImageQuick.class);
        intent.putExtra("EXTRA_PATH", bad.getAbsolutePath());
        MainImageQuick quick = Robolectric.buildActivity(MainImageQuick.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(quick.isFinishing());

        quick.onBackPressed();
        assertTrue(quick.isFinishing());
    }
}
