package com.mycompany.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebViewSettingScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The cast settings (SettingMain's cast row) open a guide per guide row: the local file row's guide
// tells its steps, and a second tap while it shows opens no other.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingCastGuideTest {

    @Test
    public void localFileRowShowsItsCastGuide() throws Exception {
        SettingCast cast = WebViewSettingScreensTest.openFromMain(22, SettingCast.class);
        int position = cast.listAdapter.findPositionById(5);
        cast.listAdapter.listener.onSettingChanged(null, position, false, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(cast.dialogGuide);
        MainDownSvcTest.waitFor(() -> cast.dialogGuide.guideView != null && cast.dialogGuide.isShowing());
        TextView guide1 = cast.dialogGuide.guideView.findViewById(R.id.guide_1_text);
        assertEquals("1. " + cast.getString(R.string.local_cast_guide_1), guide1.getText().toString());
        TextView guide3 = cast.dialogGuide.guideView.findViewById(R.id.guide_3_text);
        assertEquals(View.VISIBLE, guide3.getVisibility());
        assertTrue(guide3.getText().toString().startsWith(cast.getString(R.string.local_cast_guide_3)));

        // a second guide row does nothing while the guide shows; closing it lets the next open
        cast.listAdapter.listener.onSettingChanged(null, cast.listAdapter.findPositionById(6), false, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, cast.dialogGuide.type);
        cast.dialogGuide.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cast.dialogGuide);
    }
}
