/*
 * Refreshes the dialog's scroll bar position when run; GridListener posts it after a grid scroll
 * ends, and it is skipped when scrollBar is null.
 */
package com.mycompany.app.web;

class ScrollBarRunnable implements Runnable {
    private final GridListener gridListener;

    ScrollBarRunnable(GridListener gridListener) {
        this.gridListener = gridListener;
    }

    @Override
    public final void run() {
        GridListener listener = gridListener;
        if (listener.dialog.scrollBar != null) {
            listener.dialog.scrollBar.updatePosition();
        }
    }
}
