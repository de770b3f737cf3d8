/*
 * Clears touchBlocked on the activity reached through its WebTouchBlockHandler, so touch input is
 * handled again.
 */
package com.mycompany.app.web;

class WebTouchUnblockTask implements Runnable
{
    public final WebTouchBlockHandler owner;

    public WebTouchUnblockTask(WebTouchBlockHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.touchBlocked = false;
    }
}
