package com.mycompany.app.setting;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookPass;
import com.mycompany.app.dialog.DialogPassInfo;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved logins of the current mode (DbBookPass), opened from SettingPassword: one row a
 * site and user, then the footer that scrolls back to the top (SettingPassAdapter). A tap opens
 * the login in DialogPassInfo, where it can be copied or edited; the close button deletes it.
 */
public class SettingPassList extends SettingActivity {

    public SettingPassAdapter passAdapter;
    public DialogPassInfo passInfoDialog;

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        return new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.exist_pass, false, false);
        viewConfig = MainApp.viewConfig;
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            if (mainHandler == null || listView == null) {
                return;
            }
            passAdapter = new SettingPassAdapter();
            passAdapter.listener = new SettingPassList$7(this);
            passAdapter.items = getPassList();
            listView.setAdapter(passAdapter);
            onListSet();
        });
    }

    /**
     * The logins of the current mode, newest first, and the footer as the last element.
     */
    public final List<MainItem.ChildItem> getPassList() {
        ArrayList<MainItem.ChildItem> list = new ArrayList<>();
        Cursor cursor = DbUtil.query(DbBookPass.getInstance(context).getWritableDatabase(),
                "DbBookPass_table", null, "_secret=?",
                new String[]{PrefSync.secretMode ? "1" : "0"}, "_time DESC");
        if (cursor != null) {
            try {
                int idIndex = cursor.getColumnIndex("_id");
                int pathIndex = cursor.getColumnIndex("_path");
                int userIndex = cursor.getColumnIndex("_user_val");
                int passIndex = cursor.getColumnIndex("_pass_val");
                int urlIndex = cursor.getColumnIndex("_rsv1");
                while (cursor.moveToNext()) {
                    MainItem.ChildItem item = new MainItem.ChildItem();
                    item.id = cursor.getLong(idIndex);
                    item.path = cursor.getString(pathIndex);
                    item.userVal = cursor.getString(userIndex);
                    item.password = cursor.getString(passIndex);
                    item.url = cursor.getString(urlIndex);
                    item.title = item.path;
                    item.summary = item.userVal;
                    list.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        list.add(new MainItem.ChildItem());
        return list;
    }

    /**
     * A row's tap (remove false) opens the login; its close button (remove true) deletes it.
     */
    public final void onItemAction(int position, MainItem.ChildItem item, boolean remove) {
        if (passAdapter == null || item == null || item.id <= 0) {
            return;
        }
        if (remove) {
            DbUtil.deleteId(DbBookPass.getInstance(context).getWritableDatabase(), "DbBookPass_table", item.id);
            passAdapter.items = getPassList();
            passAdapter.notifyDataSetChanged();
            return;
        }
        if (passInfoDialog != null) {
            return;
        }
        passInfoDialog = new DialogPassInfo(this, item.id, item.path, item.userVal, item.password,
                item.url, new PassInfoListener(item.path));
        passInfoDialog.setOnDismissListener(dialog -> passInfoDialog = null);
    }

    /**
     * The open login's dialog: an edit saved reloads the list; the icon is the one stored with
     * the site.
     */
    public class PassInfoListener implements DialogPassInfo.PassInfoListener {
        public final String path;

        public PassInfoListener(String path) {
            this.path = path;
        }

        @Override
        public void onSaved(String userName, String password) {
            if (passAdapter != null) {
                passAdapter.items = getPassList();
                passAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onClosed(String pageUrl) {
        }

        @Override
        public Bitmap getIcon() {
            return TextUtils.isEmpty(path) ? null : DbBookPass.getIcon(context, path);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing() && passInfoDialog != null) {
            passInfoDialog.dismiss();
            passInfoDialog = null;
        }
    }
}
