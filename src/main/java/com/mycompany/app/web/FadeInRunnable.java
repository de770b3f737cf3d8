/*
 * Starts the fade-in by moving the swipe to 0.5 in mode 4, then posts the step that moves it to 0.
 * The chain stops without a main layout.
 */
package com.mycompany.app.web;

class FadeInRunnable implements Runnable {

    public final WebViewActivity activity;

    public FadeInRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        activity.moveSwipe(0.5f, 4, false);
        if (activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new FadeInDoneRunnable(this));
    }

}
