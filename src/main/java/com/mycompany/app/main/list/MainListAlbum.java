/*
 * Shows the album list of EXTRA_TYPE (PrefList.albumType): 1 the image albums (ListTaskAlbum),
 * 2 the PDF files (ListTaskPdf), 3 the archives (ListTaskCmp). A tapped row opens in the image
 * viewer. Started from the main menu (code 23) and after an album is made (DialogCreateAlbum).
 */
package com.mycompany.app.main.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mycompany.app.fragment.FragmentExpandView;
import com.mycompany.app.list.ListTask;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.setting.CastActivity;
import com.mycompany.app.soulbrowser.R;

//앨범 리스트
public class MainListAlbum extends CastActivity {

    // 1 album, 2 pdf, 3 archive
    public int type;
    public FragmentExpandView listView;
    public MainListAdapter adapter;
    public ListTask listTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainUtil.prepareActivity(this);
        type = getIntent().getIntExtra("EXTRA_TYPE", 1);
        setContentView(R.layout.main_list_album);
        listView = findViewById(R.id.list_view);
        adapter = MainListAdapter.newList(context, type, listView);
        listView.setOnChildClickListener((parent, view, group, child, id) -> {
            openItem(adapter.getChild(group, child), (int) adapter.getChildId(group, child));
            return true;
        });
        listTask = ListTask.create(context, type, new ListTask.ListTaskSimpleListener() {
            @Override
            public void onConfig(ListTask.ListTaskConfig config) {
                MainListAdapter.showConfig(adapter, listView, config);
            }
        });
        // the folder set for the type (PrefPath.albumPath, pdfPath ...) is scanned for new files
        // as the list loads
        listTask.setOptions(true, false, false);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listTask != null) {
            listTask.onStart();
            listTask = null;
        }
        adapter = null;
        listView = null;
    }
}
