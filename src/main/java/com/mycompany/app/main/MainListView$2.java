package com.mycompany.app.main;

import com.mycompany.app.view.GlideApp;

/**
 * Creates the Glide request manager for the list view's activity only once; later runs, or runs
 * with no activity, leave the field as it is.
 */
class MainListView$2 implements Runnable {
    public final MainListView listView;
    public MainListView$2(MainListView listView) {
        this.listView = listView;
    }
    @Override
    public final void run() {
        if (listView.activity == null) {
            return;
        }
		if (listView.glideRequests == null) {
            listView.glideRequests = GlideApp.with(listView.activity);
        }
    }
}
