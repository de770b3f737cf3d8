package com.mycompany.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookPass;
import com.mycompany.app.main.MainDownSvcTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Saved logins from SettingMain's row 26: the password screen opens the list of the logins of
 * the current mode, a row opens its login and its close button deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPassListTest {

    private static int count(Context context) {
        Cursor cursor = DbUtil.query(DbBookPass.getInstance(context).getWritableDatabase(),
                "DbBookPass_table", null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private static SettingPassAdapter.PassListHolder row(SettingPassList screen, int position) {
        screen.listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.listView.layout(0, 0, 720, 1600);
        return (SettingPassAdapter.PassListHolder) screen.listView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsTheLoginsOfTheModeOpensOneAndDeletesOne() {
        Context context = RuntimeEnvironment.getApplication();
        // a login of secret mode
        ContentValues secret = new ContentValues();
        secret.put("_path", "secret.test");
        secret.put("_user_val", "hidden");
        secret.put("_pass_val", "pw0");
        secret.put("_secret", 1);
        secret.put("_time", 1L);
        DbUtil.insert(DbBookPass.getInstance(context).getWritableDatabase(), "DbBookPass_table", secret);
        DbBookPass.insertItem(context, "a.test", null, "anna", "pw1", "http://a.test/login");
        DbBookPass.insertItem(context, "b.test", null, "bert", "pw2", "http://b.test/login");
        // a login without a user name is not stored
        DbBookPass.insertItem(context, "c.test", null, "", "pw3", "http://c.test/login");
        assertEquals(3, count(context));

        SettingPassword password = Robolectric.buildActivity(SettingPassword.class,
                new Intent(context, SettingPassword.class)).setup().get();
        MainDownSvcTest.waitFor(() -> password.listAdapter != null);
        password.listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        password.listView.layout(0, 0, 720, 1600);
        ((SettingListAdapter.ViewHolder) password.listView.findViewHolderForAdapterPosition(
                password.listAdapter.findPositionById(SettingPassword.ITEM_LIST))).rowView.performClick();
        Intent started = shadowOf(password).getNextStartedActivity();
        assertEquals(SettingPassList.class.getName(), started.getComponent().getClassName());

        SettingPassList screen = Robolectric.buildActivity(SettingPassList.class, started).setup().get();
        MainDownSvcTest.waitFor(() -> screen.passAdapter != null);
        // the two logins of normal mode and the footer
        assertEquals(3, screen.passAdapter.items.size());
        int anna = "a.test".equals(screen.passAdapter.items.get(0).title) ? 0 : 1;
        assertEquals("anna", screen.passAdapter.items.get(anna).summary);
        assertEquals("b.test", screen.passAdapter.items.get(1 - anna).title);
        assertEquals("bert", screen.passAdapter.items.get(1 - anna).summary);

        row(screen, anna).frame.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.passInfoDialog);
        assertEquals("anna", screen.passInfoDialog.userName);
        screen.passInfoDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        row(screen, 1 - anna).closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.passAdapter.items.size());
        assertEquals("a.test", screen.passAdapter.items.get(0).title);
        assertEquals(2, count(context));
    }
}
