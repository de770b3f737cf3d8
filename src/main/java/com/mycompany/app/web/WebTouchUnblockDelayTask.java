/*
 * Clears touchBlocked on the activity reached through its WebTouchBlockDelayHandler, so touches
 * are handled again.
 */
package com.mycompany.app.web;

class WebTouchUnblockDelayTask implements Runnable
{
    public final WebTouchBlockDelayHandler owner;

    public WebTouchUnblockDelayTask(WebTouchBlockDelayHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.touchBlocked = false;
    }
}
