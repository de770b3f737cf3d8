/*
 * Middle nested step: calls initControls on the shared view once the previous step has set up the
 * panels, then posts the innermost step on rootView.
 */
package com.mycompany.app.web;

class WebVideoFull$39$1$1 implements Runnable
{
    public final WebVideoFull$39$1 parent;

    public WebVideoFull$39$1$1(WebVideoFull$39$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebVideoFull.initControls(parent.parent.webVideo);
        if (parent.parent.webVideo.rootView == null) {
            return;
        }
        parent.parent.webVideo.rootView.post(new WebVideoFull$39$1$1$1(this));
    }
}
