package com.mycompany.app.main;

class MainListView$65 implements Runnable {
    public final MainListView listView;

    public MainListView$65(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        // The mark of startCoverFade is cleared and the cover taken away for good, only while the
        // cover is still marked.
        if (this.listView.coverView != null && this.listView.coverView.isActivated()) {
            this.listView.coverView.setActivated(false);
            this.listView.coverView.hide(false);
        }
    }
}
