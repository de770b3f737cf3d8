/*
 * Shows the soft keyboard for the search field through MainUtil, doing nothing when the field or
 * the context is missing.
 */
package com.mycompany.app.main;

class MainListView2$33 implements Runnable {
    public final MainListView2 listView;

    public MainListView2$33(MainListView2 view) {
        this.listView = view;
    }

    @Override
    public void run() {
        MainListView2 view = this.listView;
        if (view.searchEdit == null || view.context == null) {
            return;
        }
        MainUtil.showKeyboard(view.context , view.searchEdit);
    }
}
