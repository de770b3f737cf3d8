/*
 * Opens the tab edit dialog from the edit state left on the owner once a back-release fires.
 * onRelease takes editPrimaryItem, editTabItem and editGroupList and clears them on the owner. It
 * then builds a DialogTabEdit from the group list, the primary item's group id, and the tab's
 * title and URL.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

import java.util.ArrayList;

class DialogTabMainEditBackListener implements DialogTabMain.ReleaseBackListener
{
	final DialogTabMain owner;

	DialogTabMainEditBackListener(DialogTabMain dialog)
	{
		owner = dialog;
	}

	@Override
	public void onRelease() {
		final WebTabAdapter.WebTabItem primaryItem = owner.editPrimaryItem;
		final WebTabAdapter.WebTabItem editItem = owner.editTabItem;
		final ArrayList<WebTabAdapter.WebTabItem> groupList = owner.editGroupList;
		owner.editPrimaryItem = null;
		owner.editTabItem = null;
		owner.editGroupList = null;

		// Without an activity no dialog is built, and the state already cleared above is lost.
		if (owner.activity != null) {
			owner.tabEditDialog = new DialogTabEdit(owner.activity, groupList, primaryItem.groupId,
					editItem.title, editItem.url, new DialogTabMainEditApplyListener(owner));
			owner.tabEditDialog.setOnDismissListener(new DialogTabMainEditDismissListener(owner));
		}
	}
}
