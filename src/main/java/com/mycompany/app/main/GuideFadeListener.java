/*
 * Tears down the guide overlay once its fade-out finishes, releasing the frame, detaching it from
 * the root layout and clearing the list view's reference.
 */
package com.mycompany.app.main;

import com.mycompany.app.view.MyFadeListener;

class GuideFadeListener implements MyFadeListener {
    public final MainListView listView;

    // MyFadeListener
    @Override
    public final void onFadeChanged(boolean isShow, boolean isHidden) {}

    // MyFadeListener
    @Override
    public final void onFadeEnd(boolean isShow) {
        // Fade-in endings are ignored; only a completed hide removes the view.
        if (isShow) {
            return;
        }

        if (listView.guideFrame != null && listView.rootLayout != null) {
            listView.guideFrame.release();
            listView.rootLayout.removeView(listView.guideFrame);
            listView.guideFrame = null;
        }
    }

    public GuideFadeListener(MainListView listView) {
        this.listView = listView;
    }
}
