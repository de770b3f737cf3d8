/*
 * Feeds each frame of the show animation into the list view. It stores the animated integer in
 * showTranslation and posts showRunnable to the UI thread only when showPending is not already
 * set.
 */
package com.mycompany.app.main;

import android.animation.ValueAnimator;

class MainListView$33 implements ValueAnimator.AnimatorUpdateListener {
    public final MainListView This;

    public MainListView$33(MainListView listView) {
        This = listView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator vauAnim) {
        // Frames that arrive after showAnimator was cleared (for example by cancel), or after
        // bottomBar is gone, are dropped at either check.
        if (This.showAnimator == null || This.bottomBar == null) {
            return;
        }
        int value = (int)vauAnim.getAnimatedValue();
        if (This.showAnimator == null || This.bottomBar == null) {
            return;
        }
        This.showTranslation = value;
        // While showPending is true no further post happens, so many frames collapse into one
        // pending run that reads the latest showTranslation.
        if (!This.showPending) {
            This.showPending = true;
            MainApp.runOnUi(This.context, This.showRunnable);
        }
    }
}
