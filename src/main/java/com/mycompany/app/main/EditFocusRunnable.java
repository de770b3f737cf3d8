/*
 * Hides the soft keyboard for the list view's focused edit field when run; it does nothing while
 * no field holds focus.
 */
package com.mycompany.app.main;

class EditFocusRunnable implements Runnable {
    public final MainListView listView;

    @Override
    public final void run() {
        if (listView.focusEdit != null) {
            MainUtil.hideKeyboard(listView.context, listView.focusEdit);
        }
    }

    public EditFocusRunnable(MainListView listView) {
        this.listView = listView;
    }
}
