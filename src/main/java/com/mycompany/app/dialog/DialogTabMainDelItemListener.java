/*
 * Fills and confirms the delete-item dialog on the owning DialogTabMain. onItemBound shows the
 * icon of the tab being deleted and the title of its primary item. onDelete hands the work to the
 * owner as a DialogTabMainDelItemTask. Both methods stop once the owner's deleteItemDialog is
 * null.
 */
package com.mycompany.app.dialog;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyRoundImage;
import com.mycompany.app.web.WebTabAdapter;
import com.mycompany.app.web.WebTabBarAdapter;
import com.mycompany.app.web.WebViewActivity;

class DialogTabMainDelItemListener implements DialogDeleteItem.DelItemListener
{
	final DialogTabMain owner;

	DialogTabMainDelItemListener(DialogTabMain dialog)
	{
		owner = dialog;
	}

	@Override
	public void onItemBound(MyRoundImage primaryTab, final AppCompatTextView tabTitle)
	{
		// Both pending items are read and then cleared on the owner before any check, so a later
		// bind never reuses them, even when this one returns early.
		final WebTabAdapter.WebTabItem primaryItem = owner.delPrimaryItem;
		final WebTabAdapter.WebTabItem deleteItem = owner.delTabItem;
		owner.delPrimaryItem = null;
		owner.delTabItem = null;
		if (deleteItem == null)
			return;
		if (owner.deleteItemDialog == null) {
			return;
		}

		final String deleteTitle = WebViewActivity.getTabTitle(owner.context, primaryItem);
		primaryTab.setIconRes(0, WebTabBarAdapter.getTabIcon(deleteItem.url, MainApp.isDarkMode));
		tabTitle.setText(deleteTitle);
	}

	@Override
	public void onDelete()
	{
		if (owner.deleteItemDialog == null) {
			return;
		}
		owner.runTask(new DialogTabMainDelItemTask(this));
	}
}
