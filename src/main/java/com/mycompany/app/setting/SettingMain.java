package com.mycompany.app.setting;

import android.content.Intent;
import android.os.Bundle;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyEditPure;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings root. Each row opens its own settings screen through SettingMain$3. The web
 * screens start it with EXTRA_PATH (the setting path of the current page) and, from a settings
 * notice, EXTRA_NOTI and EXTRA_INDEX.
 */
public class SettingMain extends SettingActivity {

    // The path the web screen passed in EXTRA_PATH; handed on to the screens that take it.
    public String path;

    // The search field; SettingMain$3 hides the keyboard from it before opening a screen. It stays
    // null while no search bar has been built.
    public MyEditPure editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request codes SettingMain$3 starts screens with; each slot is registered before any
        // launch.
        launchActivity(null, 1);
        launchActivity(null, 2);
        launchActivity(null, 4);
        launchActivity(null, 5);
        launchActivity(null, 33);
        path = getIntent().getStringExtra("EXTRA_PATH");
        initMainView(R.string.setting, false, false);
        if (mainHandler == null) {
            return;
        }
        // The list is built in a posted task, so mainHandler is checked again because it may have
        // been cleared before the task runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mainHandler == null || listView == null) {
                    return;
                }
                listAdapter = new SettingListAdapter(
                        (ArrayList<SettingListAdapter.SettingItem>) getSettingItems(), false,
                        layoutManager, new SettingMain$3(SettingMain.this));
                listView.setAdapter(listAdapter);
                onListSet();
            }
        });
    }

    /**
     * The lock screen of a locked row (SettingMain$3: code 2 saved logins, 4 lock, 5 secret mode)
     * answered: unlocked, the row's screen opens as it does without a lock; cancelled, none.
     */
    @Override
    public void onLaunchResult(int requestId, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestId == 2) {
            startActivity(new Intent(context, SettingPassword.class));
        } else if (requestId == 4) {
            startActivity(new Intent(context, SettingSecure.class));
        } else if (requestId == 5) {
            startForResult(new Intent(context, SettingSecret.class), 1);
        }
    }

    @Override
    public List<SettingListAdapter.SettingItem> getSettingItems() {
        // The adapter reports a row by its position, so each row's id is its position: the ids
        // SettingMain$3 opens, in groups, with a spacer at each id it leaves out (5, 11, 17, 23,
        // 29). Each row's text is the title of the screen it opens.
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(1, R.string.general, 0, 0, 1));
        itemList.add(new SettingListAdapter.SettingItem(2, R.string.advanced, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(3, R.string.site, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(4, R.string.backup_title, 0, 0, 2));
        itemList.add(new SettingListAdapter.SettingItem(5, false));
        itemList.add(new SettingListAdapter.SettingItem(6, R.string.inapp_ads, 0, 0, 1));
        itemList.add(new SettingListAdapter.SettingItem(7, R.string.clean_mode, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(8, R.string.download, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(9, R.string.media, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(10, R.string.memory, 0, 0, 2));
        itemList.add(new SettingListAdapter.SettingItem(11, false));
        itemList.add(new SettingListAdapter.SettingItem(12, R.string.display, 0, 0, 1));
        itemList.add(new SettingListAdapter.SettingItem(13, R.string.layout_title, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(14, R.string.main_menu, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(15, R.string.tab, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(16, R.string.custom, 0, 0, 2));
        itemList.add(new SettingListAdapter.SettingItem(17, false));
        itemList.add(new SettingListAdapter.SettingItem(18, R.string.web, 0, 0, 1));
        itemList.add(new SettingListAdapter.SettingItem(19, R.string.gesture, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(20, R.string.translate, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(21, R.string.tts_mode, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(22, R.string.tv_cast, 0, 0, 2));
        itemList.add(new SettingListAdapter.SettingItem(23, false));
        itemList.add(new SettingListAdapter.SettingItem(24, R.string.lock_type, 0, 0, 1));
        itemList.add(new SettingListAdapter.SettingItem(25, R.string.secret_mode, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(26, R.string.password, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(27, R.string.privacy, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(28, R.string.vpn, 0, 0, 2));
        itemList.add(new SettingListAdapter.SettingItem(29, false));
        itemList.add(new SettingListAdapter.SettingItem(30, R.string.review, 0, 0, 1));
        itemList.add(new SettingListAdapter.SettingItem(31, R.string.share, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(32, R.string.feedback, 0, 0, 0));
        itemList.add(new SettingListAdapter.SettingItem(33, R.string.info, 0, 0, 2));
        return itemList;
    }
}
