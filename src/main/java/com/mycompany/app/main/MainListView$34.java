/*
 * Finishes the show animation. On cancel it clears showAnimator and calls hideBottomBar at once;
 * on a normal end it posts MainListView$36 to the UI thread to do the same.
 */
package com.mycompany.app.main;

import android.animation.Animator;

class MainListView$34 implements Animator.AnimatorListener {
    public final MainListView This;

    public MainListView$34(MainListView listView) {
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
        // A null showAnimator means the cleanup already ran or the animator was dropped, so
        // nothing is done twice.
        if (This.showAnimator == null) {
            return;
        }
        This.showAnimator = null;
        This.hideBottomBar();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (This.showAnimator == null) {
            return;
        }
        // MainListView$36 checks showAnimator again before acting, because cancel may run first.
        MainApp.runOnUi(This.context, new MainListView$36(This));
    }
}
