package com.mycompany.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebViewSettingScreensTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The translation screen of SettingMain's row 20: its mode row opens the popup of the three
 * translation modes, and a pick is stored as mTransMode2 (PrefAlbum.transMode, which the browser's
 * language check reads) and shown on the row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingTransTest {

    @After
    public void resetMode() {
        PrefAlbum.transMode = 0;
        PrefSet.setInt(RuntimeEnvironment.getApplication(), 0, 0, "mTransMode2");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1600);
    }

    private static SettingListAdapter.ViewHolder modeRow(SettingTrans screen) {
        layout(screen.listView);
        return (SettingListAdapter.ViewHolder) screen.listView.findViewHolderForAdapterPosition(
                screen.listAdapter.findPositionById(1));
    }

    /** Taps the mode row and the popup's entry at position. */
    private static void pickMode(SettingTrans screen, int position) {
        modeRow(screen).rowView.performClick();
        idle();
        assertNotNull(screen.transModeMenu);
        RecyclerView menu = screen.transModeMenu.listView;
        layout(menu);
        assertEquals(3, menu.getAdapter().getItemCount());
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void theModeRowStoresThePickedMode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SettingMain main = WebViewSettingScreensTest.openMain();
        assertNotNull(main.listAdapter);
        // SettingMain's row 20 is the translation row; a tap on it starts the translation screen
        assertEquals(R.string.translate, main.listAdapter.getItem(main.listAdapter.findPositionById(20)).titleRes);
        SettingTrans screen = WebViewSettingScreensTest.openRow(main, 20, SettingTrans.class);
        idle();
        assertNotNull(screen.listAdapter);
        assertEquals(context.getString(R.string.trans_allowed), modeRow(screen).valueView.getText().toString());

        // translation never offered, then translated at once
        pickMode(screen, 2);
        assertEquals(2, PrefAlbum.transMode);
        assertEquals(context.getString(R.string.trans_blocked), modeRow(screen).valueView.getText().toString());
        pickMode(screen, 1);
        PrefAlbum.transMode = 0;
        PrefAlbum.load(context);
        assertEquals(1, PrefAlbum.transMode);
        assertEquals(context.getString(R.string.trans_auto), modeRow(screen).valueView.getText().toString());

        // the mode in use picked again: the popup closes and the stored mode stays
        pickMode(screen, 1);
        assertNull(screen.transModeMenu);
        PrefAlbum.load(context);
        assertEquals(1, PrefAlbum.transMode);
    }
}
