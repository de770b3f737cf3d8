package com.mycompany.app.main;

import java.util.List;

class MainListView2$38$2 implements Runnable {
    public MainListView2$38$2(MainListView2$38 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Takes the pending path and ids and clears both before the list task check, so each posted
        // run uses them once, even when there is no list task.
        String url = this.listener.listView.pendingPath;
        List pendingList = this.listener.listView.pendingIds;
        this.listener.listView.pendingPath = null;
        this.listener.listView.pendingIds = null;
        if(this.listener.listView.listTask == null) {
            return;
        }
        this.listener.listView.currentPath = url;
        this.listener.listView.setFolder(this.listener.listView.currentPath);
        this.listener.listView.isLoaded = true;
        if(pendingList == null || pendingList.isEmpty()) {
            this.listener.listView.hasIds = false;
        } else {
            this.listener.listView.hasIds = true;
        }
        this.listener.listView.listTask.refreshList(true, this.listener.listView.currentPath, null, pendingList);
    }

    public final MainListView2$38 listener;
}
