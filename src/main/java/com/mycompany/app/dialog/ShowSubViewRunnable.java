/*
 * Adds the prepared sub view to the container with -1, Android's match-parent value, for both
 * width and height, then calls showView. Nothing happens if either the container or the sub view
 * is null.
 */
package com.mycompany.app.dialog;

class ShowSubViewRunnable implements  Runnable{

    public final DialogTabMain main;

    public ShowSubViewRunnable(DialogTabMain main) {
        this.main = main;
    }

    @Override
    public void run() {
        if (main.container != null && main.subView != null) {
            main.container.addView(main.subView, -1, -1);
            main.subView.showView();
        }
    }
}
