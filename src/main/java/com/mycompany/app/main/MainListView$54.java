/*
 * Finishes the scroll animation. Cancel simply drops scrollAnimator, while a normal end posts
 * MainListView$56, which clears it and moves the floating group to scrollStartOffset.
 */
package com.mycompany.app.main;

import android.animation.Animator;

class MainListView$54 implements Animator.AnimatorListener {
    public final MainListView This;

    public MainListView$54(MainListView listView) {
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
        // Unlike the end path, cancel does not reposition the floating group.
        This.scrollAnimator = null;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (This.scrollAnimator == null) {
            return;
        }
        MainApp.runOnUi(This.context, new MainListView$56(This));
    }
}
