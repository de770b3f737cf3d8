/*
 * Finishes the check animation of a child row. When the animation ends, it reads the row's state
 * from the adapter's childChecks array and either shows a check-circle icon or shows the thumbnail
 * again. The icon view's activated flag records which state was drawn, and the thumbnail loader
 * MainListAdapter$1 reads it so it does not overwrite the check mark. Start, cancel and repeat do
 * nothing.
 */
package com.mycompany.app.main;

import android.animation.Animator;
import android.view.View;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyRoundImage;

class MainListAdapter$13 implements Animator.AnimatorListener {
    public final MainListAdapter adapter;
    public final MainListAdapter.ChildHolder holder;
    public final View view;

    public MainListAdapter$13(MainListAdapter adapter, View view, MainListAdapter.ChildHolder holder) {
        this.adapter = adapter;
        this.view = view;
        this.holder = holder;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.view == null || this.holder == null) {
            return;
        }
        MyRoundImage imageView = this.holder.iconView;
        if (imageView == null) {
            return;
        }
        // Example: with headerCount 2 and childChecks of length 5, position 1 stays unchecked even
        // if childChecks[1] is true. Position 5 is out of range and stays unchecked, and position
        // 3 takes childChecks[3].
        int checked = 0;
        int position = this.holder.position;
        boolean[] checkedItems = this.adapter.childChecks;
        // Positions below headerCount or outside childChecks count as unchecked, so such rows
        // never show a check mark.
        if (!(checkedItems == null || position < 0 || position >= checkedItems.length
                || position < this.adapter.headerCount)) {
            checked = checkedItems[position] ? 1 : 0;
        }
        if (checked != 0) {
            imageView.setScaleX(1.0f);
            // The check drawable follows MainApp.isDarkMode as it stands at the moment the
            // animation ends.
            this.holder.iconView.setIconRes(0, MainApp.isDarkMode ? R.drawable.baseline_check_circle_dark_24 : R.drawable.baseline_check_circle_black_24);
            this.holder.iconView.setVisibility(View.VISIBLE);
            this.holder.iconView.setActivated(true);
            this.holder.thumbView.setVisibility(View.INVISIBLE);
            return;
        }
        imageView.setVisibility(View.INVISIBLE);
        this.holder.iconView.setActivated(false);
        this.holder.thumbView.setScaleX(1.0f);
        this.holder.thumbView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
