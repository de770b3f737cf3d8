/*
 * Shows the cast list, list type 13: the media files on the device that ListTaskCast finds, in
 * the groups it makes, in a MainListView with its row menu (rename, details) and more menu
 * (sort), between the cast button and controls of CastActivity. A tapped file opens in an app
 * that views it. The web screen starts it from the main menu's cast list.
 */
package com.mycompany.app.main.list;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListListener;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

//캐스트 리스트
public class MainListCast extends MainListScreen {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBackCallback(null);
        MainUtil.prepareActivity(this);
        // the cast button goes above the list and the cast controls below it (CastActivity's
        // initCast on resume)
        View content = getLayoutInflater().inflate(R.layout.main_list_cast, null);
        setContentViews(content, content.findViewById(R.id.cast_top), content.findViewById(R.id.cast_bottom));

        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        config.listType = 13;
        config.holder = new MainListView.ListViewHolder();
        config.holder.rootLayout = (RelativeLayout) content.findViewById(R.id.main_layout);
        // the header's end button is the list's more button (sort)
        MainListView.buildViews(context, config.holder);
        config.holder.moreButton = config.holder.actionButton;
        config.holder.moreButton.setVisibility(View.VISIBLE);
        config.titleResId = R.string.tv_cast;
        config.showStatusBar = true;
        config.autoLoad = true;
        listView = new MainListView(this, context, config, new MainListListener() {
            @Override
            public void onGroupClick(int position, int groupId) {
                if (listView != null && listView.listAdapter != null) {
                    openItem(listView.listAdapter.getChildItem(position));
                }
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
     * Opens the file of a row; a file that is gone or that no app views shows a toast.
     */
    public final void openItem(MainItem.ChildItem item) {
        if (item == null) {
            return;
        }
        if (!MainUtil.openFile(this, item.path, null, false, false)) {
            MainUtil.showToast(this, R.string.invalid_file);
        }
    }
}
