/*
 * Runnable that hides the owner's fadeView unless skipHide is set or the view is null.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyFadeRelative;

class WebVideoFull$83 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$83(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The flag is read when the task runs, so setting it beforehand cancels the hide.
        if (!this.owner.skipHide) {
            MyFadeRelative myFadeRelative = this.owner.fadeView;
            if (myFadeRelative != null) {
                myFadeRelative.hide(false);
            }
        }
    }
}
