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

/**
 * Title type menu listener. The branch depends on listType, and it returns true in every case.
 */
class MainListView$77
	implements MyPopupMenu.MyPopupListener
{
	public final MainListView listView;

	public MainListView$77(MainListView mainListView)
	{
		listView = mainListView;
	}

	@Override
	public final void onDismiss()
	{
		listView.dismissListPopup();
	}

	@Override
	public final boolean onItemClick(View view, int i)
	{
		MainListView mainlistview = listView;
		Context context = mainlistview.context;
		if (mainlistview.titleText != null)
		{
			int j = mainlistview.listType;
			if (j == 13)
			{
				int ai2[] = MainConst.castTypes;
				// The modulo keeps any menu id in range, e.g. id 7 with 5 entries picks index 2.
				// The same index picks the title, so both arrays must line up.
				int l = i % ai2.length;
				int i1 = ai2[l];
				// Picking the current value changes nothing. Otherwise the value is saved, the
				// title updated, selection mode left and the list reloaded.
				if (PrefList.mCastType != i1)
				{
					PrefList.mCastType = i1;
					PrefSet.setInt(context, 4, i1, "mCastType");
					listView.titleText.setText(MainConst.mediaTypeTitles[l]);
					listView.setSelectMode(false, -1, false, false);
					listView.setCoverActive(0L, true);
					DataCast.getInstance(context).reset();
					listView.requestListTask(false, false);
					return true;
				}
			} else
			if (j == 32)
			{
				int ai[] = MainConst.downTypes;
				int k = i % ai.length;
				int j1 = ai[k];
				if (PrefList.mBookDownType != j1)
				{
					PrefList.mBookDownType = j1;
					PrefSet.setInt(context, 4, j1, "mBookDownType");
					listView.titleText.setText(MainConst.fileTypeTitles[k]);
					listView.setSelectMode(false, -1, false, false);
					listView.requestListTask(false, false);
					return true;
				}
			} else
			{
				int ai1[] = MainConst.viewTypes;
				int i2 = i % ai1.length;
				int j2 = ai1[i2];
				if (PrefList.mViewType != j2)
				{
					PrefList.mViewType = j2;
					PrefSet.setInt(context, 4, j2, "mViewType");
					listView.titleText.setText(MainConst.exportTypeTitles[i2]);
					ListTask listtask = listView.listTask;
					if (listtask != null)
						listtask.onStart();
					MainListView mainlistview1 = listView;
					// listType follows the new view type, so the later checks against 1, 2 and 3
					// see the new value.
					mainlistview1.listType = PrefList.mViewType;
					MainListListener mainlistlistener = mainlistview1.listener;
					if (mainlistlistener != null)
						mainlistlistener.onListTypeChanged(mainlistview1.listType);
					listView.setSelectMode(false, -1, false, false);
					listView.setCoverActive(0L, true);
					if (listView.filterBar != null)
					{
						if (listView.listType == 1)
							listView.filterBar.setVisibility(0);
						else
							listView.filterBar.setVisibility(8);
					}
					// Saved positions, the filter flag and the expanded group belong to the old
					// list type, so they are reset before the reload.
					listView.needsReload = true;
					listView.lastSelectedGroup = -1;
					listView.lastSelectedChild = -1;
					listView.hasFilterText = false;
					listView.expandedGroup = -1;
					listView.scrollGroup = -1;
					listView.scrollChild = -1;
					listView.scrollTarget = -1;
					listView.scrollOrigin = -1;
					if (listView.titleText != null)
					{
						TextView textview1 = listView.titleText;
						int k1;
						if (listView.listType == 2)
							k1 = R.string.pdf;
						else
						if (listView.listType == 3)
							k1 = R.string.zip;
						else
							k1 = R.string.album;
						textview1.setText(k1);
					}
					listView.startListTask();
					listView.requestListTask(true, false);
					return true;
				}
			}
		}
		return true;
	}
}
