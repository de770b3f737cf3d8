/*
 * Finishes the check animation of a group row. When the animation ends, it shows the check image
 * or the folder check of the GroupHolder, depending on whether the adapter reports the group as
 * checked, and hides the other one. Start, cancel and repeat do nothing, so a cancelled animation
 * leaves the views as they were.
 */
package com.mycompany.app.main;

import android.animation.Animator;
import android.view.View;

class MainListAdapter$12 implements Animator.AnimatorListener {
    public final MainListAdapter adapter;
    public final MainListAdapter.GroupHolder holder;
    public final View view;

    public MainListAdapter$12(MainListAdapter adapter, View view, MainListAdapter.GroupHolder holder) {
        this.adapter = adapter;
        this.view = view;
        this.holder = holder;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.view != null && this.holder != null) {
            if (this.holder.checkImage != null) {
                if (this.adapter.isGroupChecked(this.holder.groupPosition)) {
                    this.holder.folderCheck.setVisibility(View.INVISIBLE);
                    // scaleX is set back to 1 on the view being shown, so it appears at full width
                    // whatever scale the animation left it at.
                    this.holder.checkImage.setScaleX(1.0f);
                    this.holder.checkImage.setVisibility(View.VISIBLE);
                } else {
                    this.holder.checkImage.setVisibility(View.INVISIBLE);
                    this.holder.folderCheck.setScaleX(1.0f);
                    this.holder.folderCheck.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
