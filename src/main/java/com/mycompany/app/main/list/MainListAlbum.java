/*
 * Shows the album list of EXTRA_TYPE (PrefList.mViewType): 1 the image albums (ListTaskAlbum),
 * 2 the PDF files (ListTaskPdf), 3 the archives (ListTaskCmp), in a MainListView with its row
 * menu (rename, details), its more menu (sort, scan) and, after a long press, the select bar
 * (delete, rename, share). A tapped row opens in the image viewer. Started from the main menu
 * (code 23) and after an album is made (DialogCreateAlbum).
 */
package com.mycompany.app.main.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListListener;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyStatusRelative;

//앨범 리스트
public class MainListAlbum extends MainListScreen {

    // 1 album, 2 pdf, 3 archive
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBackCallback(null);
        MainUtil.prepareActivity(this);
        type = getIntent().getIntExtra("EXTRA_TYPE", 1);
        setContentView(R.layout.main_list_album);
        MyStatusRelative root = findViewById(R.id.main_layout);
        root.setWindow(getWindow());

        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        config.listType = type;
        config.holder = new MainListView.ListViewHolder();
        config.holder.rootLayout = root;
        // the header's end button is the list's more button (sort)
        MainListView.buildViews(context, config.holder);
        config.holder.moreButton = config.holder.actionButton;
        config.holder.moreButton.setVisibility(View.VISIBLE);
        config.titleResId = type == 2 ? R.string.pdf : type == 3 ? R.string.zip : R.string.album;
        config.showStatusBar = true;
        config.longClickEnabled = true;
        listView = new MainListView(this, context, config, new MainListListener() {
            @Override
            public void onItemClick(int position, MainItem.ChildItem item, boolean isLong) {
                openItem(item, position);
            }
        });
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            if (listView == null) {
                return;
            }
            listView.init();
            // the folder set for the type (PrefPath.albumPath, pdfPath ...) is scanned for new
            // files as the list loads
            if (listView.listTask != null) {
                listView.listTask.setOptions(true, false, false);
            }
        });
    }

    /**
     * Opens a row in the image viewer: the images of the album folder, the pages of the PDF or
     * of the archive; index is the row's place in the list.
     */
    public final void openItem(MainItem.ChildItem item, int index) {
        if (item == null || TextUtils.isEmpty(item.path)) {
            return;
        }
        Intent intent = MainUtil.getViewerIntent(context);
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_PATH", item.path);
        intent.putExtra("EXTRA_NAME", TextUtils.isEmpty(item.title) ? item.name : item.title);
        intent.putExtra("EXTRA_INDEX", index);
        startActivity(intent);
    }
}
