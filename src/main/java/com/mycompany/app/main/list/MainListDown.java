/*
 * Shows the download list, list type 32: the rows of DbBookDown that ListBookDown loads, in the
 * groups it makes. A tapped download opens its file in an app that views it. The web screen
 * starts it for a result (request code 8) from the main menu's download list.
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

//다운로드 리스트
public class MainListDown extends CastActivity {

    /**
     * The file name of a download to select when the list loads; ListBookDown reads it once and
     * clears it.
     */
    public static String targetPath;

    public FragmentExpandView listView;
    public MainListAdapter adapter;
    public ListTask listTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainUtil.prepareActivity(this);
        setContentView(R.layout.main_list_down);
        listView = findViewById(R.id.list_view);
        adapter = MainListAdapter.newList(context, 32, listView);
        listView.setOnChildClickListener((parent, view, group, child, id) -> {
            openItem(adapter.getChild(group, child));
            return true;
        });
        listTask = ListTask.create(context, 32, new ListTask.ListTaskSimpleListener() {
            @Override
            public void onConfig(ListTask.ListTaskConfig config) {
                MainListAdapter.showConfig(adapter, listView, config);
            }
        });
        listTask.setOptions(false, false, false);
    }

    /**
     * Opens the downloaded file of a row; a file that is gone or that no app views shows a
     * toast.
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
