/*
 * Second fade-in step: it moves the swipe to 0 in mode 4, passing true where the first step passed
 * false.
 */
package com.mycompany.app.web;

class FadeInDoneRunnable implements Runnable {

    public final FadeInRunnable activity;

    public FadeInDoneRunnable(final FadeInRunnable a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.activity.moveSwipe(0.0f, 4, true);
    }

}
