package com.mycompany.app.main;

import com.mycompany.app.view.MyProgressBar;

/**
 * Progress is tied only to reloadPending; the reported value is always 0.
 */
class MainListView$70 implements MyProgressBar.MyProgressListener {
    public final MainListView listView;

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public void onStart() {
    }

    public MainListView$70(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean isRunning() {
        return this.listView.reloadPending;
    }
}
