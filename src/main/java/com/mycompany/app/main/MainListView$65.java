package com.mycompany.app.main;

class MainListView$65 implements Runnable {
    public final MainListView listView;

    public MainListView$65(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        // Both flags are cleared together, and only while the view is still activated.
        if (this.listView.selectedView != null && this.listView.selectedView.isActivated()) {
            this.listView.selectedView.setActivated(false);
            this.listView.selectedView.setHighlight(false);
        }
    }
}
