/*
 * Overrides none of the header listener's methods, so it only carries the list view reference.
 */
package com.mycompany.app.main;

class ListHeadActionListener implements MainListAdapter.ListHeadListener {
    public final MainListView listView;

    public ListHeadActionListener(MainListView listView) {
        this.listView = listView;
    }
}
