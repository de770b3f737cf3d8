/*
 * Listens to the crop view's grow to full screen and turns crop mode on only when that transition
 * ends; on end or cancel it removes itself from the transition.
 */
package com.mycompany.app.main.image;

import android.transition.Transition;

/**
 * The crop view has grown to the whole screen (enterFullscreen): cropping starts on it.
 */
class MainImageQuick$16 implements Transition.TransitionListener {
    public final MainImageQuick activity;

    public MainImageQuick$16(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // Removed first so this transition object cannot call setCropMode again later.
        transition.removeListener(this);
        this.activity.setCropMode(true);
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        // A cancelled grow never starts cropping, but the listener is still dropped.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }
}
