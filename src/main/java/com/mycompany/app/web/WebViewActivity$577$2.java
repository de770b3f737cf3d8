/*
 * Runnable that applies a new reading position and scale to the activity; the position is stored
 * and the layout refreshed only when it differs, and the scale is refreshed only when it differs.
 */
package com.mycompany.app.web;

class WebViewActivity$577$2 implements Runnable {
    public final WebViewActivity$577 outer;
    public final int newPosX;
    public final int newPosY;
    public final int newScale;

    public WebViewActivity$577$2(WebViewActivity$577 outer, int newPosX, int newPosY, int newScale) {
        this.outer = outer;
        this.newPosX = newPosX;
        this.newPosY = newPosY;
        this.newScale = newScale;
    }

    @Override
    public final void run() {
        WebViewActivity$577 listener = outer;
        // The update is skipped only when both coordinates match; e.g. old (10,20) and new (10,30)
        // differ in Y, so both fields are rewritten.
        if (!(listener.activity.readPosX == this.newPosX && outer.activity.readPosY == this.newPosY)) {
            outer.activity.readPosX = this.newPosX;
            outer.activity.readPosY = this.newPosY;
            listener = outer;
            listener.activity.updateReadPos(listener.activity.getViewWidth(), outer.activity.getTopHeight());
        }
        listener = outer;
        if (listener.activity.readScale != this.newScale) {
            outer.activity.updateReadScale();
        }
    }
}
