/*
 * When the check animation ends, shows the final icon for the expanded group's state. If the
 * adapter reports expandedGroup as checked, checkImage is shown and folderCheck hidden; otherwise
 * it is the reverse.
 */
package com.mycompany.app.main;

import android.animation.Animator;
import android.view.View;

class MainListView$57 implements Animator.AnimatorListener {
    public final MainListView This;

    public MainListView$57(MainListView listView) {
        This = listView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    /**
     * Cancel does nothing, so a cancelled animation leaves both icons at whatever visibility and
     * scale they had.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (This.listAdapter == null || This.groupHolder == null) {
            return;
        }
        // The icon being shown gets its scaleX set back to 1.0, so it appears at full width after
        // the animation.
        if (This.listAdapter.isGroupChecked(This.expandedGroup)) {
            This.groupHolder.folderCheck.setVisibility(View.INVISIBLE);
            This.groupHolder.checkImage.setScaleX(1.0f);
            This.groupHolder.checkImage.setVisibility(View.VISIBLE);
            return;
        }
        This.groupHolder.checkImage.setVisibility(View.INVISIBLE);
        This.groupHolder.folderCheck.setScaleX(1.0f);
        This.groupHolder.folderCheck.setVisibility(View.VISIBLE);
    }
}
