/*
 * Applies a scroll and scale from the reader dialog once the post through d2 runs. It compares
 * against V8, W8 and X8 at run time, not post time, so a value already stored in between is not
 * applied twice.
 */
package com.mycompany.app.web;

class ReadScrollRunnable implements Runnable {
    public final ReadDialogListener outer;
    public final int scrollX;
    public final int scrollY;
    public final int zoom;

    public ReadScrollRunnable(ReadDialogListener outer, int scrollX, int scrollY, int newScale) {
        this.outer = outer;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.zoom = newScale;
    }

    @Override
    public void run() {
        final WebViewActivity activity = outer.activity;
        final int scrollX = this.scrollX;
        final int scrollY = this.scrollY;
        final int newScale = this.zoom;
        if (activity.V8 != scrollX || activity.W8 != scrollY) {
            activity.V8 = scrollX;
            activity.W8 = scrollY;
            activity.S7(activity.i3(), (outer.activity.Q2()));
        }
        // X8 is not assigned here; y8 runs whenever newScale differs from it.
        if (activity.X8 != newScale) {
            activity.y8();
        }
    }
}
