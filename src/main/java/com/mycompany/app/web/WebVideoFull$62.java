/*
 * Posted task that shows the rate menu through WebVideoFull.showMenu.
 */
package com.mycompany.app.web;

class WebVideoFull$62 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$62(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        // The menu may have been dismissed between posting and running, so it is shown only if it
        // still exists.
        if (this.owner.rateMenu != null) {
            WebVideoFull.showMenu(this.owner);
        }
    }
}
