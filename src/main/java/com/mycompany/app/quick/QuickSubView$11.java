package com.mycompany.app.quick;

import android.view.View;

/**
 * After QuickSubView$9 placed the grid: the grid and the folder's name show, the grid growing
 * from the touch it opens at (mTouchX, mTouchY inside it).
 */
class QuickSubView$11 implements Runnable {
    public final QuickSubView subView;

    public QuickSubView$11(QuickSubView subView) {
        this.subView = subView;
    }

    @Override
    public final void run() {
        if (this.subView.mListView == null) {
            return;
        }
        this.subView.requestLayout();
        this.subView.mListView.setPivotX(this.subView.mTouchX);
        this.subView.mListView.setPivotY(this.subView.mTouchY);
        this.subView.mListView.setScaleX(0.5f);
        this.subView.mListView.setScaleY(0.5f);
        this.subView.mListView.setVisibility(View.VISIBLE);
        this.subView.mListView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
        if (this.subView.mHeadView != null) {
            this.subView.mHeadView.setVisibility(View.VISIBLE);
        }
    }
}
