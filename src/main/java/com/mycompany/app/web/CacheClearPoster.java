/*
 * Second link of the clear chain: stops the activity's pending work, then posts CacheClearTask to
 * the main handler. If the handler is null, the chain ends here.
 */
package com.mycompany.app.web;

class CacheClearPoster implements Runnable {

    public final MenuItemListener owner;

    public CacheClearPoster(MenuItemListener owner) {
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
        context.mainHandler.post(new CacheClearTask(this));
    }
}
