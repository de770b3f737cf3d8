/*
 * Shows the download list, list type 32: the rows of DbBookDown that ListBookDown loads, in the
 * groups it makes, in a MainListView with its row menu (open with, download again, visit, copy,
 * delete file or record, rename, details), its more menu (sort) and, after a long press, the
 * select bar (delete file, delete record, rename, share). A tapped download opens its file in an
 * app that views it. The web screen starts it for a result (request code 8) from the main menu's
 * download list.
 */
package com.mycompany.app.main.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListListener;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyStatusRelative;

//다운로드 리스트
public class MainListDown extends MainListScreen {

    /**
     * The file name of a download to select when the list loads; ListBookDown reads it once and
     * clears it.
     */
    public static String targetPath;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBackCallback(null);
        MainUtil.prepareActivity(this);
        setContentView(R.layout.main_list_down);
        MyStatusRelative root = findViewById(R.id.main_layout);
        root.setWindow(getWindow());

        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        config.listType = 32;
        config.showHeader = true;
        config.holder = new MainListView.ListViewHolder();
        config.holder.rootLayout = root;
        // the header's end button is the list's more button (sort)
        MainListView.buildViews(context, config.holder);
        config.holder.moreButton = config.holder.actionButton;
        config.holder.moreButton.setVisibility(View.VISIBLE);
        config.titleResId = R.string.down_list;
        config.showStatusBar = true;
        config.longClickEnabled = true;
        config.autoLoad = true;
        listView = new MainListView(this, context, config, new MainListListener() {
            @Override
            public void onItemClick(int position, MainItem.ChildItem item, boolean isLong) {
                openItem(item, false);
            }

            // the row menu's open with (MainListView$80, id 1)
            @Override
            public void onItemOpen(MainItem.ChildItem item) {
                openItem(item, true);
            }

            // the row menu's download again (MainListView$80, id 2)
            @Override
            public void onItemSave(MainItem.ChildItem item) {
                downItem(item);
            }
        });
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            if (listView != null) {
                listView.init();
            }
        });
    }

    /**
     * Opens the downloaded file of a row, in the app the user picks with chooser (open with); a
     * file that is gone or that no app views shows a toast.
     */
    public final void openItem(MainItem.ChildItem item, boolean chooser) {
        if (item == null) {
            return;
        }
        if (!MainUtil.openFile(this, item.path, null, chooser, false)) {
            MainUtil.showToast(this, R.string.invalid_file);
        }
    }

    /**
     * Downloads the address of a row again: the download app chosen in the settings takes it when
     * there is one, else the download service saves it into the row's folder under the row's
     * name (numbered when taken), with the page it came from.
     */
    public final void downItem(MainItem.ChildItem item) {
        if (item == null || TextUtils.isEmpty(item.url)) {
            return;
        }
        if (MainUtil.handleDownUrl(this, item.url)) {
            return;
        }
        MainApp app = MainApp.getApp(this);
        if (app == null) {
            MainUtil.showToast(this, R.string.down_fail);
            return;
        }
        String dir = TextUtils.isEmpty(item.dirPath) ? PrefPath.getDownPath(this) : item.dirPath;
        app.startDown(item.url, item.reserved1, MainUri.getUriItem(this, dir, null, item.name), false);
    }
}
