package com.mycompany.app.main.image;

import android.animation.ValueAnimator;

/**
 * A step of the crop view's fade-out (MainImageQuick.setCropMode): the view takes the alpha.
 */
class MainImageView$12 implements ValueAnimator.AnimatorUpdateListener {
    public final MainImageView view;

    public MainImageView$12(MainImageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.view.setAlpha((float) animation.getAnimatedValue());
    }
}
