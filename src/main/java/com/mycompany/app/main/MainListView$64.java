/*
 * Listener that acts only when an animation ends. If no group is expanded at that moment
 * (expandedGroup is -1), it hides the floating group and calls setFloatingVisible(false).
 */
package com.mycompany.app.main;

import android.animation.Animator;
import android.view.View;

class MainListView$64 implements Animator.AnimatorListener {
    public final MainListView This;

    public MainListView$64(MainListView listView) {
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
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // If a group was expanded again before the end, or the animation was cancelled, the
        // floating group keeps its visibility.
        if (This.expandedGroup == -1 && This.floatingGroup != null) {
            This.floatingGroup.setVisibility(View.GONE);
            This.setFloatingVisible(false);
        }
    }
}
