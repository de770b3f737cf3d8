/*
 * Click listener that opens the list book dialog through the owning list view.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListView$7
implements android.view.View.OnClickListener
{
	public final MainListView listView;

	public MainListView$7(MainListView mainListView)
	{
		listView = mainListView;
	}

	@Override
	public final void onClick(View view)
	{
		listView.showListBookDialog();
	}
}
