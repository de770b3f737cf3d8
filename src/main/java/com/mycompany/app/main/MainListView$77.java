/*
 * Handles picks from the title popup, which switches what the list shows. For list types 13 and
 * 32, a pick changes the stored cast or download type and requests a reload. For any other type it
 * changes the view type, which also becomes the new listType, resets remembered positions and
 * restarts the list task. Each choice is saved in PrefList and through PrefSet, and a pick equal
 * to the current value changes nothing.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mycompany.app.data.DataCast;
import com.mycompany.app.list.ListTask;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

class MainListView$77
	implements MyPopupMenu.MyPopupListener
{
	public final MainListView listView;

	public MainListView$77(MainListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void onDismiss()
	{
		listView.dismissListPopup();
	}

	@Override
	public final boolean onItemClick(View view, int position)
	{
		MainListView mainListView = listView;
		Context context = mainListView.context;
		if (mainListView.titleText != null)
		{
			int listType = mainListView.listType;
			if (listType == 13)
			{
				int castTypes[] = MainConst.castTypes;
				// Reducing the position modulo the table length keeps the index inside both
				// castTypes and the matching title table. With three entries, position 4 would
				// pick index 1.
				int index = position % castTypes.length;
				int castType = castTypes[index];
				if (PrefList.mCastType != castType)
				{
					PrefList.mCastType = castType;
					PrefSet.setInt(context, 4, castType, "mCastType");
					listView.titleText.setText(MainConst.mediaTypeTitles[index]);
					listView.setSelectMode(false, -1, false, false);
					listView.setCoverActive(0L, true);
					DataCast.getInstance(context).reset();
					listView.requestListTask(false, false);
					return true;
				}
			} else
			if (listType == 32)
			{
				int downTypes[] = MainConst.downTypes;
				int index = position % downTypes.length;
				int downType = downTypes[index];
				if (PrefList.mBookDownType != downType)
				{
					PrefList.mBookDownType = downType;
					PrefSet.setInt(context, 4, downType, "mBookDownType");
					listView.titleText.setText(MainConst.fileTypeTitles[index]);
					listView.setSelectMode(false, -1, false, false);
					listView.requestListTask(false, false);
					return true;
				}
			} else
			{
				int viewTypes[] = MainConst.viewTypes;
				int index = position % viewTypes.length;
				int viewType = viewTypes[index];
				if (PrefList.mViewType != viewType)
				{
					PrefList.mViewType = viewType;
					PrefSet.setInt(context, 4, viewType, "mViewType");
					listView.titleText.setText(MainConst.exportTypeTitles[index]);
					// The running list task gets onStart before listType changes. Afterwards
					// listType is copied from the saved view type and the listener is told.
					ListTask listTask = listView.listTask;
					if (listTask != null)
						listTask.onStart();
					mainListView.listType = PrefList.mViewType;
					MainListListener listener = mainListView.listener;
					if (listener != null)
						listener.onListTypeChanged(mainListView.listType);
					listView.setSelectMode(false, -1, false, false);
					listView.setCoverActive(0L, true);
					// The seventh label stays visible only for list type 1.
					if (listView.seventhLabel != null)
					{
						if (listView.listType == 1)
							listView.seventhLabel.setVisibility(View.VISIBLE);
						else
							listView.seventhLabel.setVisibility(View.GONE);
					}
					// Remembered group, child and scroll positions are reset to -1, so none from
					// the previous list carries over.
					listView.needsReload = true;
					listView.lastSelectedGroup = -1;
					listView.lastSelectedChild = -1;
					listView.hasFilterText = false;
					listView.expandedGroup = -1;
					listView.scrollGroup = -1;
					listView.scrollChild = -1;
					listView.scrollTarget = -1;
					listView.scrollOrigin = -1;
					// The title set from exportTypeTitles above is replaced here by a resource
					// chosen from the new listType: 2 gives pdf, 3 gives zip, and any other value
					// gives album.
					if (listView.titleText != null)
					{
						TextView titleView = listView.titleText;
						int titleRes;
						if (listView.listType == 2)
							titleRes = R.string.pdf;
						else
						if (listView.listType == 3)
							titleRes = R.string.zip;
						else
							titleRes = R.string.album;
						titleView.setText(titleRes);
					}
					listView.startListTask();
					listView.requestListTask(true, false);
					return true;
				}
			}
		}
		// Every path returns true, including a pick that matched the current value.
		return true;
	}
}
