/*
 * Shows the album list of EXTRA_TYPE (PrefList.albumType): 1 the image albums (ListTaskAlbum),
 * 2 the PDF files (ListTaskPdf), 3 the archives (ListTaskCmp). A tapped file opens in an app that
 * views it. Started from the main menu (code 23) and after an album is made (DialogCreateAlbum).
 */
package com.mycompany.app.main.list;

import android.os.Bundle;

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
        adapter = new MainListAdapter();
        adapter.context = context;
        adapter.listType = type;
        adapter.listView = listView;
        adapter.enabled = true;
        listView.setAdapter(adapter);
        listView.setOnChildClickListener((parent, view, group, child, id) -> {
            openItem(adapter.getChild(group, child));
            return true;
        });
        listTask = ListTask.create(context, type, new ListTask.ListTaskSimpleListener() {
            @Override
            public void onConfig(ListTask.ListTaskConfig config) {
                if (adapter == null) {
                    return;
                }
                adapter.groupList = config.items;
                adapter.selected = config.selected;
                adapter.notifyDataSetChanged();
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    listView.expandGroup(i);
                }
            }
        });
        listTask.setOptions(false, false, true);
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
