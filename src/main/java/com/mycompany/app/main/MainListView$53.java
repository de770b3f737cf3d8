/*
 * Per-frame listener for the floating group's scroll animation. It stores the animated float in
 * scrollTargetOffset and posts scrollRunnable to the UI thread. While pendingScrollFlag is true,
 * frames only update the offset that the pending run will read.
 */
package com.mycompany.app.main;

import android.animation.ValueAnimator;

class MainListView$53 implements ValueAnimator.AnimatorUpdateListener {
    public final MainListView This;

    public MainListView$53(MainListView listView) {
        This = listView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator vauAnim) {
        // Frames after scrollAnimator was cleared, or without a floatingGroup, change nothing.
        if (This.scrollAnimator == null) {
            return;
        }
        float value = (float) vauAnim.getAnimatedValue();
        if (This.scrollAnimator == null || This.floatingGroup == null) {
            return;
        }
        This.scrollTargetOffset = value;
        if (!This.pendingScrollFlag) {
            This.pendingScrollFlag = true;
            MainApp.runOnUi(This.context, This.scrollRunnable);
        }
    }
}
