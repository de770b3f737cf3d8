/*
 * Runnable posted by WebBundleApplyNotifier that calls applyBundle on the notifier's activity.
 */
package com.mycompany.app.web;

class PostedApplyBundleRunnable implements Runnable {
    final WebBundleApplyNotifier parent;

    public PostedApplyBundleRunnable(WebBundleApplyNotifier parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.applyBundle();
    }
}
