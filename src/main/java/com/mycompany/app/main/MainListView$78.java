/*
 * Handles picks from the list view's menu popup, dispatching on the item id. Some ids forward to
 * the MainListListener (edit, add, backup, restore, clear), some open a dialog, and ids 2 to 5
 * flip a checkable setting. Each flip stores the opposite of the popup's current check mark. The
 * dialog cases run only with an activity and no other dialog open, close any earlier instance
 * first, and attach a dismiss listener.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

import com.mycompany.app.dialog.DialogSeekFilter;
import com.mycompany.app.dialog.DialogSetHistory;
import com.mycompany.app.dialog.DialogSetSort;
import com.mycompany.app.dialog.DialogWebView;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefUtil;
import com.mycompany.app.view.MyPopupMenu;

class MainListView$78
	implements MyPopupMenu.MyPopupListener
{
	public final MainListView listView;

	public MainListView$78(MainListView mainListView)
	{
		listView = mainListView;
	}

	@Override
	public final void onDismiss()
	{
		listView.dismissMenuPopup();
	}

	@Override
	public final boolean onItemClick(View view, int i)
	{
		final MainListView l = listView;
		final Context context = l.context;
		final MainActivity activity = l.activity;
		switch (i)
		{
		case 0: // '\0'
			MainListListener editListener = l.listener;
			if (editListener != null)
				editListener.onListEdit();
			break;

		case 1: // '\001'
			// The old sort dialog is dismissed and dropped before a new one is built, so
			// setSortDialog holds at most one.
			if (activity != null && !l.hasOpenDialog())
			{
				DialogSetSort setSortDialog = l.setSortDialog;
				if (setSortDialog != null)
				{
					setSortDialog.dismiss();
					l.setSortDialog = null;
				}
				l.setSortDialog = new DialogSetSort(activity, l.listType, new MainListView$87(l));
				l.setSortDialog.setOnDismissListener(new MainListView$88(l));
			}
			break;

		case 2: // '\002'
			if (l.menuPopup != null)
			{
				// A checked entry turns the setting off, and an unchecked one turns it on.
				boolean checked = l.menuPopup.isChecked(i);
				boolean recent = !checked;
				int listType = l.listType;
				// List types 1, 2 and 3 all store the same mAlbumRecent flag. Other types store
				// nothing.
				if (listType == 1) {
					PrefList.mAlbumRecent = recent;
					PrefSet.setBoolean(4, context, "mAlbumRecent", recent);

				} else if (listType == 2) {
					PrefList.mAlbumRecent = recent;
					PrefSet.setBoolean(4, context, "mAlbumRecent", recent);

				} else if (listType == 3) {
					PrefList.mAlbumRecent = recent;
					PrefSet.setBoolean(4, context, "mAlbumRecent", recent);
				}

				// When the option turns on, the floating group is refreshed and the list scrolls
				// back to lastSelectedChild within its group. When it turns off, the adapter only
				// redraws.
				if (!checked)
				{
					l.refreshFloatingGroup(false);
					l.scrollToItem(l.listAdapter.getGroupIndex(l.lastSelectedChild), l.lastSelectedChild, true, false);
				}
				else
				{
					BaseExpandableListAdapter adapter = l.listAdapter;
					if (adapter != null)
					{
						adapter.notifyDataSetChanged();
						l.refreshFloatingGroup(false);
					}
				}
			}
			break;

		case 3: // '\003'
			if (l.menuPopup != null)
			{
				// The detail setting is stored per list type through PrefUtil. The adapter then
				// redraws and the floating group is refreshed to match.
				PrefUtil.setDetailEnabled(context, l.listType, !l.menuPopup.isChecked(i));
				BaseExpandableListAdapter adapter = l.listAdapter;
				if (adapter != null)
				{
					adapter.notifyDataSetChanged();
					l.refreshFloatingGroup(false);
				}
			}
			break;

		case 4: // '\004'
			if (l.menuPopup != null)
			{
				PrefUtil.setSingleEnabled(context, l.listType, !l.menuPopup.isChecked(i));
				BaseExpandableListAdapter adapter = l.listAdapter;
				if (adapter != null)
				{
					adapter.notifyDataSetChanged();
					l.refreshFloatingGroup(false);
				}
			}
			break;

		case 5: // '\005'
			if (l.menuPopup != null)
			{
				int listType = l.listType;
				// The continue setting uses the same inversion and is stored only for list types 1
				// to 3. Nothing is redrawn.
				boolean resume = !l.menuPopup.isChecked(i);
				if (listType == 1) {
					PrefList.mAlbumContinue = resume;
					PrefSet.setBoolean(4, context, "mAlbumContinue", resume);

				} else if (listType == 2) {
					PrefList.mAlbumContinue = resume;
					PrefSet.setBoolean(4, context, "mAlbumContinue", resume);

				} else if (listType == 3) {
					PrefList.mAlbumContinue = resume;
					PrefSet.setBoolean(4, context, "mAlbumContinue", resume);
				}
			}
			break;

		case 6: // '\006'
			MainListListener addListener = l.listener;
			if (addListener != null)
				addListener.onListAdd();
			break;

		case 7: // '\007'
			if (activity != null && !l.hasOpenDialog())
			{
				// Any previous history dialog is closed first, and historyOn is reset to false
				// once the new dialog exists.
				l.dismissHistoryDialog();
				l.setHistoryDialog = new DialogSetHistory(activity, new MainListView$118(l));
				l.setHistoryDialog.setOnDismissListener(new MainListView$119(l));
				l.historyOn = false;
			}
			break;

		// Ids 8 and 9 share onListBackup: true for backup, false for restore.
		case 8: // '\b'
			MainListListener backupListener = l.listener;
			if (backupListener != null)
				backupListener.onListBackup(true);
			break;

		case 9: // '\t'
			MainListListener restoreListener = l.listener;
			if (restoreListener != null)
				restoreListener.onListBackup(false);
			break;

		case 10: // '\n'
			MainListListener clearListener = l.listener;
			if (clearListener != null)
				clearListener.onListClear();
			break;

		case 11: // '\013'
			if (activity != null && !l.hasOpenDialog())
			{
				DialogSeekFilter seekFilterDialog = l.seekFilterDialog;
				if (seekFilterDialog != null)
				{
					seekFilterDialog.dismiss();
					l.seekFilterDialog = null;
				}
				l.seekFilterDialog = new DialogSeekFilter(activity, l.listType == 27);
				l.seekFilterDialog.setOnDismissListener(new MainListView$99(l));
			}
			break;

		case 12: // '\f'
			if (activity != null && !l.hasOpenDialog())
			{
				DialogWebView webViewDialog = l.webViewDialog;
				if (webViewDialog != null)
				{
					webViewDialog.dismiss();
					l.webViewDialog = null;
				}
				// Opens a web view dialog on a fixed help page. Its dismiss lambda clears
				// webViewDialog, so a later pick builds a fresh one.
				l.webViewDialog = new DialogWebView(l.activity,
						"https://help.adblockplus.org/hc/en-us/articles/360062733293-How-to-write-filters#basic",
						"https://help.adblockplus.org/hc/en-us/articles/360062733293-How-to-write-filters#basic",
						false, 2, new MainListView$104(l));
				l.webViewDialog.setOnDismissListener(dialog -> l.webViewDialog = null);
			}
			break;

		default:
			break;
		}
		// Every id, unknown ones included, reports the click as handled.
		return true;
	}
}
