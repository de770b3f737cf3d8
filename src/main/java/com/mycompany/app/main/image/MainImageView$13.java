package com.mycompany.app.main.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the crop view's fade-out: the view is hidden and gets its alpha back for the next time
 * it shows. A cancelled fade (release) leaves it as it is.
 */
class MainImageView$13 extends AnimatorListenerAdapter {
    public final MainImageView view;

    public MainImageView$13(MainImageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.view.fadeCanceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        MainImageView view = this.view;
        view.fadeAnim = null;
        if (view.fadeCanceled) {
            return;
        }
        view.setVisibility(View.INVISIBLE);
        view.setAlpha(view.fadeAlpha);
    }
}
