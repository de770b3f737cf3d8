/*
 * Second fade-out step: it ends the swipe in mode 4 once the back move has run.
 */
package com.mycompany.app.web;

class FadeOutDoneRunnable implements Runnable {

    public final FadeOutRunnable activity;

    public FadeOutDoneRunnable(final FadeOutRunnable a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.activity.endSwipe(4, false);
    }

}
