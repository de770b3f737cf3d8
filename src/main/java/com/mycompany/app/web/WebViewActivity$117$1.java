/*
 * Posted on tabBarView by onReceivedTitle. It reads activity.titleIndex when it runs, maps that
 * tab index to an adapter position, and refreshes only that row. Because the index is read at run
 * time, a later title can redirect an earlier post.
 */
package com.mycompany.app.web;

class WebViewActivity$117$1 implements Runnable {
    public final WebViewActivity$117 parent;

    public WebViewActivity$117$1(WebViewActivity$117 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        int index = this.parent.activity.titleIndex;
        if (this.parent.activity.tabBarAdapter != null) {
            int position = this.parent.activity.tabBarAdapter.getItemPosition(index);
            this.parent.activity.tabBarAdapter.refreshItem(position);
        }
    }
}
