package com.mycompany.app.setting;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookPass;
import com.mycompany.app.dialog.DialogPassInfo;
import com.mycompany.app.dialog.DialogPassLoad;
import com.mycompany.app.dialog.DialogPassSave;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved logins of the current mode (DbBookPass), opened from SettingPassword: one row a
 * site and user, then the footer that scrolls back to the top (SettingPassAdapter). A tap opens
 * the login in DialogPassInfo, where it can be copied or edited; the close button deletes it.
 * The title button's menu imports logins from a picked CSV file (DialogPassLoad) or exports them
 * to one (DialogPassSave).
 */
public class SettingPassList extends SettingActivity {

    public SettingPassAdapter passAdapter;
    public DialogPassInfo passInfoDialog;
    public DialogPassLoad passLoadDialog;
    public DialogPassSave passSaveDialog;

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        return new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file picker of the import
        launchActivity(null, 9);
        initMainView(R.string.exist_pass, false, true);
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
            titleButton.setImageResource(MainApp.isDarkMode ? R.drawable.outline_more_vert_dark_24
                    : R.drawable.outline_more_vert_black_24);
            setTitleButton(true, this::showPassMenu);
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
     * The title button's menu: import (0) or export (1).
     */
    public final void showPassMenu(View view) {
        if (activePopup != null) {
            return;
        }
        List<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
        menuList.add(new MyPopupAdapter.PopMenuItem(0, R.string.import_csv));
        menuList.add(new MyPopupAdapter.PopMenuItem(1, R.string.export_csv));
        activePopup = new MyPopupMenu(this, mainLayout, view, menuList, MainApp.isDarkMode,
                new PassMenuListener());
    }

    /**
     * Import picks a file, which onLaunchResult opens in DialogPassLoad; export opens
     * DialogPassSave.
     */
    public class PassMenuListener implements MyPopupMenu.MyPopupListener {
        @Override
        public boolean onItemClick(View view, int position) {
            if (position == 0) {
                if (!MainUtil.startMediaPicker(SettingPassList.this, 0, false, 9)) {
                    MainUtil.showToast(context, R.string.apps_none);
                }
                return true;
            }
            passSaveDialog = new DialogPassSave(SettingPassList.this);
            passSaveDialog.setOnDismissListener(dialog -> passSaveDialog = null);
            return true;
        }

        @Override
        public void onDismiss() {
            activePopup = null;
        }
    }

    /**
     * The picked file of the import: DialogPassLoad adds its logins, and the list shows them once
     * it closes.
     */
    @Override
    public void onLaunchResult(int requestId, int resultCode, Intent data) {
        if (requestId != 9 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        passLoadDialog = new DialogPassLoad(this, data.getData().toString());
        passLoadDialog.setOnDismissListener(dialog -> {
            passLoadDialog = null;
            if (passAdapter != null) {
                passAdapter.items = getPassList();
                passAdapter.notifyDataSetChanged();
            }
        });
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
        if (isFinishing() && passLoadDialog != null) {
            passLoadDialog.dismiss();
            passLoadDialog = null;
        }
        if (isFinishing() && passSaveDialog != null) {
            passSaveDialog.dismiss();
            passSaveDialog = null;
        }
    }
}
