/*
 * Takes the pending path and id list and, if a list task exists, makes that path current and
 * reloads the list for it.
 */
package com.mycompany.app.main;

import java.util.ArrayList;

class MainListView2$36$2 implements Runnable {
    public final MainListView2$36 listener;

    public MainListView2$36$2(MainListView2$36 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MainListView2 view = this.listener.listView;
        String path = view.pendingPath;
        ArrayList<Long> ids = view.pendingIds;
        // The pending values are cleared before the task check, so each request is consumed at
        // most once even when nothing loads.
        view.pendingPath = null;
        view.pendingIds = null;
        if (view.listTask == null) {
            return;
        }
        view.currentPath = path;
        view.updatePath(path);
        view = this.listener.listView;
        view.isLoaded = true;
        // hasIds is false for both a null and an empty id list.
        view.hasIds = ids != null && !ids.isEmpty();
        view.listTask.load(true, path, null, ids);
    }
}
