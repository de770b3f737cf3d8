package com.mycompany.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mycompany.app.main.MainDownSvcTest;
import com.mycompany.app.setting.SettingInfo;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * The greeting sheet of the information screen: the "Frequently asked" row opens it in FAQ mode,
 * the title button in greeting mode; it holds a page that loads no address, only one sheet opens
 * at a time, and closing it lets the next one open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogGreetingTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SettingInfo openInfo() {
        return openInfo(Robolectric.buildActivity(SettingInfo.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingInfo.class)));
    }

    private static SettingInfo openInfo(ActivityController<SettingInfo> controller) {
        SettingInfo info = controller.setup().get();
        MainDownSvcTest.waitFor(() -> {
            idle();
            return info.listAdapter != null;
        });
        info.listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        info.listView.layout(0, 0, 720, 2400);
        return info;
    }

    private static DialogGreeting waitShown(SettingInfo info) {
        MainDownSvcTest.waitFor(() -> {
            idle();
            return info.greetingDialog != null && info.greetingDialog.webView != null;
        });
        return info.greetingDialog;
    }

    private static String title(DialogGreeting dialog) {
        return ((TextView) dialog.mainView.getChildAt(0)).getText().toString();
    }

    @Test
    public void faqRowOpensTheSheetOnceAndClosingLetsItOpenAgain() {
        SettingInfo info = openInfo();
        SettingListAdapter.ViewHolder row = (SettingListAdapter.ViewHolder)
                info.listView.findViewHolderForAdapterPosition(7);
        row.rowView.performClick();
        DialogGreeting dialog = waitShown(info);
        assertTrue(dialog.faqMode);
        assertTrue(dialog.isShowing());
        assertEquals(info.getString(R.string.freq_asked), title(dialog));
        // No address is given to the sheet: its page loads nothing
        assertNull(shadowOf((WebView) dialog.webView).getLastLoadedUrl());

        // A second tap while it is open opens no other sheet
        row.rowView.performClick();
        idle();
        assertSame(dialog, info.greetingDialog);

        // Closing it clears the screen's field, so the title button opens a new one
        dialog.dismiss();
        idle();
        assertNull(info.greetingDialog);
        assertNull(dialog.webView);
        info.titleButton.performClick();
        DialogGreeting greeting = waitShown(info);
        assertFalse(greeting.faqMode);
        assertEquals(info.getString(R.string.app_name), title(greeting));
        assertNotNull(greeting.webView.getParent());
    }

    @Test
    public void leavingTheScreenClosesTheSheet() {
        ActivityController<SettingInfo> controller = Robolectric.buildActivity(SettingInfo.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingInfo.class));
        SettingInfo info = openInfo(controller);
        info.titleButton.performClick();
        DialogGreeting dialog = waitShown(info);
        info.finish();
        controller.pause();
        idle();
        assertNull(info.greetingDialog);
        assertFalse(dialog.isShowing());
    }
}
