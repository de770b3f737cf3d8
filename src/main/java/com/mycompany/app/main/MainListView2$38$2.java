package com.mycompany.app.main;

import java.util.List;

class MainListView2$38$2 implements Runnable {
    public MainListView2$38$2(MainListView2$38 listener) {
        this.this$1 = listener;
    }

    @Override
    public final void run() {
        // Takes the pending path and ids and clears both before the list task check, so each posted
        // run uses them once, even when there is no list task.
        String url = this.this$1.listView.pendingPath;
        List pendingList = this.this$1.listView.pendingIds;
        this.this$1.listView.pendingPath = null;
        this.this$1.listView.pendingIds = null;
        if(this.this$1.listView.listTask == null) {
            return;
        }
        this.this$1.listView.currentPath = url;
        this.this$1.listView.setFolder(this.this$1.listView.currentPath);
        this.this$1.listView.isLoaded = true;
        if(pendingList == null || pendingList.isEmpty()) {
            this.this$1.listView.hasIds = false;
        } else {
            this.this$1.listView.hasIds = true;
        }
        this.this$1.listView.listTask.refreshList(true, this.this$1.listView.currentPath, null, pendingList);
    }

    public final MainListView2$38 this$1;
}
