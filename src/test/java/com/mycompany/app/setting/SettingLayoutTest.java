/*
 * Exercises the toolbar layout editor: a move reported through the drag helper marks the editor
 * changed, the apply button stores the order and closes the editor, and a WebViewActivity started
 * afterwards is expected to show the swapped order in its bottom bar. The bar lists live both in
 * static PrefMain fields and in stored preferences, so resetBars clears both after each test and
 * the next one starts from the default bars.
 */
package com.mycompany.app.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.web.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The toolbar layout editor: an icon dragged to another place of a bar and applied is where the
 * browser's bar shows it after a restart; leaving with unsaved changes asks first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingLayoutTest {

    @After
    public void resetBars() {
        Context context = RuntimeEnvironment.getApplication();
        PrefMain.mainBarList = null;
        PrefMain.subBarList = null;
        PrefSet.setString(5, context, "mainBarList", null);
        PrefSet.setString(5, context, "subBarList", null);
    }

    /**
     * Opens the editor and lays its root out at 720 by 1600 so the bar lists have bound holders
     * for position lookups.
     */
    private static SettingLayout open() {
        Context context = RuntimeEnvironment.getApplication();
        SettingLayout editor = Robolectric.buildActivity(SettingLayout.class,
                new Intent(context, SettingLayout.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = editor.mainLayout;
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1600);
        return editor;
    }

    @Test
    public void draggedIconIsWhereTheBrowserBarShowsItAfterRestart() {
        Context context = RuntimeEnvironment.getApplication();
        SettingLayout editor = open();
        int[] before = WebViewActivity.BOTTOM_BAR_ITEMS;
        assertEquals(before.length, editor.bottomAdapter.getItemCount());

        // Drag the bottom bar's first icon onto the second, as the touch helper reports it
        RecyclerView.ViewHolder first = editor.bottomList.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = editor.bottomList.findViewHolderForAdapterPosition(1);
        assertNotNull(first);
        // Calling onMove with the holders at positions 0 and 1 changes the order at once, and
        // isChanged must report it before apply is pressed.
        editor.bottomDragHelper.onMove(editor.bottomList, first, second);
        assertTrue(editor.isChanged());

        editor.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());

        // The browser started again reads the stored list
        PrefMain.subBarList = null;
        // subBarList was just cleared, so load must take the order from storage, as a fresh start
        // of the browser would.
        PrefMain.load(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected order is the default with its first two entries swapped, so a default of
        // [a, b, c] becomes [b, a, c].
        int[] expected = before.clone();
        expected[0] = before[1];
        expected[1] = before[0];
        assertArrayEquals(expected, browser.bottomView.iconTypes);
    }

    @Test
    public void backWithUnsavedMoveAsksAndBackWithoutChangeCloses() {
        SettingLayout editor = open();
        editor.backButton.performClick();
        assertTrue(editor.isFinishing());

        editor = open();
        // moveItem(0, 0) leaves the top bar as it was, while moving the bottom bar's second icon
        // to the front is a real change, so back must keep the editor open and show seekDialog
        // instead of finishing.
        editor.topAdapter.moveItem(0, 0);
        editor.bottomAdapter.moveItem(1, 0);
        editor.backButton.performClick();
        assertFalse(editor.isFinishing());
        assertNotNull(editor.seekDialog);
    }
}
