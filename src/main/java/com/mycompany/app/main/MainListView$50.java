/*
 * Final stage of opening the search bar. It focuses searchEdit and posts MainListView$51 to show
 * the keyboard 200 ms later. Then it starts the list task for listType 42, or otherwise calls
 * listTask.setPath(null), and finally clears footerPending.
 */
package com.mycompany.app.main;

class MainListView$50 implements Runnable {
    public final MainListView This;

    public MainListView$50(MainListView listView) {
        This = listView;
    }

    @Override
    public final void run() {
        if (!This.isAttached || This.searchBarFrame == null) {
            This.footerPending = false;
            return;
        }
        if (This.headerView == null) {
            This.footerPending = false;
            return;
        }
        This.searchEdit.requestFocus();
        This.searchEdit.postDelayed(new MainListView$51(This), 200L);
        // listType 42 starts a new list task. Other types only reset the existing task's path, and
        // do nothing when there is no task.
        if (This.listType == 42) {
            This.startListTask();
        } else if (This.listTask != null) {
            This.listTask.setPath(null);
        }
        This.footerPending = false;
    }
}
