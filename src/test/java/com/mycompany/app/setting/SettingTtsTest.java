/*
 * Sets SettingTts's rate and pitch bars and checks what PrefTts.load reads back afterwards. Each
 * bar step adds 0.1 to a base of 0.5: progress 15 gives 0.5 plus 1.5, or 2.0, and progress 0 gives
 * 0.5. The @After method puts 1.0 back so later tests see neutral values.
 */
package com.mycompany.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefTts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The read-aloud screen of SettingMain's row 21: its rate and pitch bars store the speech rate
 * and pitch (0.5 plus 0.1 per step) that the readers load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingTtsTest {

    @After
    public void resetSpeech() {
        // Writes 1.0 to the PrefCore entries named speechRate and speechPitch, then to the static
        // fields, so both storage and memory are reset.
        PrefCore core = PrefCore.open(RuntimeEnvironment.getApplication(), 12, false);
        core.putFloat("speechRate", 1.0f);
        core.putFloat("speechPitch", 1.0f);
        core.apply();
        PrefTts.speechRate = 1.0f;
        PrefTts.speechPitch = 1.0f;
    }

    private static void slide(SettingTts screen, int id, int progress) {
        // A layout pass is needed before a bar's row can be found by position.
        screen.listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.listView.layout(0, 0, 720, 1600);
        SettingListAdapter.ViewHolder row = (SettingListAdapter.ViewHolder)
                screen.listView.findViewHolderForAdapterPosition(screen.listAdapter.findPositionById(id));
        // Fails clearly if the row has no seek bar, instead of throwing a null error.
        assertNotNull(row.seekBar);
        // setProgress notifies the bar's listener, and idling runs what that listener posts.
        row.seekBar.setProgress(progress);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateAndPitchBarsStoreTheValuesTheReadersLoad() {
        Context context = RuntimeEnvironment.getApplication();
        PrefTts.load(context);
        SettingTts screen = Robolectric.buildActivity(SettingTts.class,
                new Intent(context, SettingTts.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Progress 15 should store a rate of 0.5 + 15 × 0.1 = 2.0.
        slide(screen, SettingTts.ITEM_RATE, 15);
        slide(screen, SettingTts.ITEM_PITCH, 0);

        // Overwriting the fields first means the asserts can pass only on values read back from
        // storage.
        PrefTts.speechRate = 1.0f;
        PrefTts.speechPitch = 1.0f;
        PrefTts.load(context);
        assertEquals(2.0f, PrefTts.speechRate, 0.001f);
        assertEquals(0.5f, PrefTts.speechPitch, 0.001f);
    }
}
