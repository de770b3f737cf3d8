package com.mycompany.app.main;

import java.util.List;

class MainListView2$38$2 implements Runnable {
    public MainListView2$38$2(MainListView2$38 listener) {
        this.this$1 = listener;
    }

    @Override
    public final void run() {
        // Takes the pending url and list and clears both before the listener check, so each posted
        // run uses them once, even when no refresh listener is set.
        String url = this.this$1.this$0.pendingUrl;
        List pendingList = this.this$1.this$0.pendingList;
        this.this$1.this$0.pendingUrl = null;
        this.this$1.this$0.pendingList = null;
        if(this.this$1.this$0.refreshListener == null) {
            return;
        }
        this.this$1.this$0.currentUrl = url;
        this.this$1.this$0.showTitle(this.this$1.this$0.currentUrl);
        this.this$1.this$0.needRefresh = true;
        if(pendingList == null || pendingList.isEmpty()) {
            this.this$1.this$0.hasList = false;
        } else {
            this.this$1.this$0.hasList = true;
        }
        this.this$1.this$0.refreshListener.loadList(true, this.this$1.this$0.currentUrl, null, pendingList);
    }

    public final MainListView2$38 this$1;
}
