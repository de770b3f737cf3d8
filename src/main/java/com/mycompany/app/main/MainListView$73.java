/*
 * Ties a MainListAdapter list-head listener to the MainListView it was built with.
 */
package com.mycompany.app.main;

class MainListView$73 implements MainListAdapter.ListHeadListener {
	public final MainListView listView;

	public MainListView$73(MainListView listView) {
		this.listView = listView;
	}
}
