/*
 * Feeds each frame of the hide animation into the list view. It stores the animated integer in
 * hideTranslation and posts hideRunnable to the UI thread only when hidePending is not already
 * set.
 */
package com.mycompany.app.main;

import android.animation.ValueAnimator;

class MainListView$37 implements ValueAnimator.AnimatorUpdateListener {
    public final MainListView This;

    public MainListView$37(MainListView listView) {
        This = listView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator vauAnim) {
        // Frames that arrive after hideAnimator was cleared or bottomBar removed are dropped, so a
        // finished animation never writes hideTranslation.
        if (This.hideAnimator == null || This.bottomBar == null) {
            return;
        }
        int value = (int)vauAnim.getAnimatedValue();
        if (This.hideAnimator == null || This.bottomBar == null) {
            return;
        }
        This.hideTranslation = value;
        if (!This.hidePending) {
            This.hidePending = true;
            MainApp.runOnUi(This.context, This.hideRunnable);
        }
    }
}
