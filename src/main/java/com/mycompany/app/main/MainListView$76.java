package com.mycompany.app.main;

import com.mycompany.app.view.MyEditPure;

class MainListView$76
implements Runnable
{
	public final MainListView listView;

	public MainListView$76(MainListView mainListView)
	{
		listView = mainListView;
	}

	@Override
	public final void run()
	{
		MainListView mainListView = listView;
		MyEditPure searchEdit = mainListView.searchEdit;
		if (searchEdit == null)
			return;
		else
		{
			// Posted task. It does nothing if searchEdit was cleared before it ran.
			MainUtil.showKeyboard(mainListView.context, searchEdit);
			return;
		}
	}
}
