/*
 * Finishes the hide animation. On cancel it clears hideAnimator and calls hideBottomBar at once.
 * On a normal end it posts MainListView$40, which checks again and then does the same on the UI
 * thread.
 */
package com.mycompany.app.main;

import android.animation.Animator;

class MainListView$38 implements Animator.AnimatorListener {
    public final MainListView This;

    public MainListView$38(MainListView listView) {
        This = listView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // A null hideAnimator means the cleanup already ran, so this returns without a second
        // hideBottomBar.
        if (This.hideAnimator == null) {
            return;
        }
        This.hideAnimator = null;
        This.hideBottomBar();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (This.hideAnimator == null) {
            return;
        }
        MainApp.runOnUi(This.context, new MainListView$40(This));
    }
}
