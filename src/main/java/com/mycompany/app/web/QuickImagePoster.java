/*
 * Stops the activity's pending work, then posts QuickImageLauncher to the main handler; a null
 * handler ends the chain, as in CacheClearPoster.
 */
package com.mycompany.app.web;

class QuickImagePoster implements Runnable {

    public final MenuItemListener owner;

    public QuickImagePoster(MenuItemListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebViewActivity context = owner.activity;
        final int flag = WebViewActivity.stateFlag;
        context.stopPending();
        if (context.mainHandler == null) {
            return;
        }
        context.mainHandler.post(new QuickImageLauncher(this));
    }
}
