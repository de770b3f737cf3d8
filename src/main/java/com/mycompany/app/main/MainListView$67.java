package com.mycompany.app.main;

import com.mycompany.app.view.MyFadeListener;

class MainListView$67 implements MyFadeListener {
    public final MainListView listView;

    @Override
    public void onFadeChanged(boolean open, boolean change) {
    }

    public MainListView$67(MainListView listView) {
        this.listView = listView;
    }

    /**
     * The guide is removed and the field reset only when the fade is not reported as outside.
     * Otherwise fadeFrame stays set, and the guide builder will not build a new one.
     */
    @Override
    public void onFadeEnd(boolean outside) {
        if (!outside && this.listView.fadeFrame != null) {
            if (this.listView.contentLayout == null) {
                return;
            }
            this.listView.fadeFrame.release();
            this.listView.contentLayout.removeView(this.listView.fadeFrame);
            this.listView.fadeFrame = null;
        }
    }
}
