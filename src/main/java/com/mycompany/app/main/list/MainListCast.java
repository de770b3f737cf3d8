/*
 * Shows the cast list, list type 13: the media files on the device that ListTaskCast finds, in
 * the groups it makes, with the cast button and controls of CastActivity. A tapped file opens in
 * an app that views it. The web screen starts it from the main menu's cast list.
 */
package com.mycompany.app.main.list;

import android.os.Bundle;
import android.view.View;

import com.mycompany.app.fragment.FragmentExpandView;
import com.mycompany.app.list.ListTask;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.setting.CastActivity;
import com.mycompany.app.soulbrowser.R;

//캐스트 리스트
public class MainListCast extends CastActivity {

    public FragmentExpandView listView;
    public MainListAdapter adapter;
    public ListTask listTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainUtil.prepareActivity(this);
        // the cast button goes above the list and the cast controls below it (CastActivity's
        // initCast on resume)
        View content = getLayoutInflater().inflate(R.layout.main_list_cast, null);
        setContentViews(content, content.findViewById(R.id.cast_top), content.findViewById(R.id.cast_bottom));
        listView = content.findViewById(R.id.list_view);
        adapter = MainListAdapter.newList(context, 13, listView);
        listView.setOnChildClickListener((parent, view, group, child, id) -> {
            openItem(adapter.getChild(group, child));
            return true;
        });
        listTask = ListTask.create(context, 13, new ListTask.ListTaskSimpleListener() {
            @Override
            public void onConfig(ListTask.ListTaskConfig config) {
                MainListAdapter.showConfig(adapter, listView, config);
            }
        });
        listTask.setOptions(false, false, false);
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
