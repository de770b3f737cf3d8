/*
 * The list screens that host one MainListView (the album, cast and download lists): back leaves the
 * list's select mode or search before the screen, and the list follows the screen's pause, resume
 * (a new list after the first) and end.
 */
package com.mycompany.app.main.list;

import com.mycompany.app.main.MainListView;
import com.mycompany.app.setting.CastActivity;

public abstract class MainListScreen extends CastActivity {

    public MainListView listView;
    public boolean firstResume = true;

    @Override
    public void onBackKey() {
        // back first leaves the list's select mode or search
        if (listView != null && listView.onBackPressed()) {
            return;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackKey();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listView != null) {
            listView.onPause(isFinishing());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean newList = !firstResume;
        firstResume = false;
        if (listView != null) {
            listView.onResume(newList, newList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listView != null) {
            listView.release();
            listView = null;
        }
    }
}
