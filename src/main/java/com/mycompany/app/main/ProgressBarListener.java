/*
 * Feeds the list view's busy state to the custom progress bar: it reports running while the list
 * is busy, a constant progress of 0, and does nothing on start.
 */
package com.mycompany.app.main;

import com.mycompany.app.view.MyProgressBar;

class ProgressBarListener implements MyProgressBar.MyProgressListener {
    public final MainListView listView;

    // MyProgressListener
    @Override
    public final int getProgress() {
        return 0;
    }

    // MyProgressListener
    @Override
    public final boolean isRunning() {
        return listView.isBusy;
    }

    // MyProgressListener
    @Override
    public final void onStart() {}

    public ProgressBarListener(MainListView listView) {
        this.listView = listView;
    }
}
