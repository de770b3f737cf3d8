/*
 * Builds the tab sub-view from the sub-window state stored on the owner once a back-release fires.
 * onRelease copies the window type, positions, group list, adapter id and adapter maximum, and
 * clears only subGroupList. It then creates a TabSubView, initialises it and sets it up, and posts
 * DialogTabMainSubViewAddTask to attach it.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.quick.TabSubView;
import com.mycompany.app.web.WebTabAdapter;

import java.util.ArrayList;

class DialogTabMainSubViewBackListener implements DialogTabMain.ReleaseBackListener
{
	private final DialogTabMain owner;

	DialogTabMainSubViewBackListener(DialogTabMain dialog)
	{
		owner = dialog;
	}

	@Override
	public void onRelease() {
		final int windowType = owner.subWindowType;
		final int primaryPosition = owner.subPrimaryPosition;
		final int pagePosition = owner.subPagePosition;
		final ArrayList<WebTabAdapter.WebTabItem> groupList = owner.subGroupList;
		final long adapterId = owner.subAdapterId;
		final int adapterMax = owner.subAdapterMax;
		owner.subGroupList = null;

		// Returns when there is no layout to add into or a sub-view already exists, so a second
		// sub-view is not built here.
		if (owner.contentLayout == null || owner.tabSubView != null) {
			return;
		}

		owner.tabSubView = new TabSubView(owner.activity);
		owner.tabSubView.init(owner.activity, null, windowType, primaryPosition, owner.spanCount, pagePosition,
				groupList, adapterId, adapterMax, owner.isSecondMode, new DialogTabMainSubViewListener(owner));
		owner.tabSubView.setupView();

		if (owner.handler != null) {
			owner.handler.post(new DialogTabMainSubViewAddTask(owner));
		}
	}
}
