/*
 * Starts the fade-out by moving the swipe back to just under the swipe width, then posts the step
 * that ends the swipe.
 */
package com.mycompany.app.web;

class FadeOutRunnable implements Runnable {

    public final WebViewActivity activity;

    public FadeOutRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        // Half a pixel short of the width, e.g. 1079.5 for a width of 1080.
        float fAnim = activity.getSwipeWidth() - 0.5f;
        activity.moveSwipeBack(fAnim, false);
        if (activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new FadeOutDoneRunnable(this));
    }

}
