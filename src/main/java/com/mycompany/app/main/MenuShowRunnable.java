/*
 * Shows the stored list popup when run; it does nothing if the field has been cleared.
 */
package com.mycompany.app.main;

class MenuShowRunnable implements Runnable {
    public final MainListView listView;

    @Override
    public final void run() {
        if (listView.listPopup != null) {
            listView.listPopup.show();
        }
    }

    public MenuShowRunnable(MainListView listView) {
        this.listView = listView;
    }
}
