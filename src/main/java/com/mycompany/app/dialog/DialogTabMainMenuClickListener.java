/*
 * Opens the tab dialog's option popup from the menu button. onClick clears the button's notice
 * mark. It then does nothing while the active grid's adapter is missing or in edit mode, or while
 * a popup already exists. Otherwise it builds a PopupMenu themed for dark or light mode with seven
 * items, wires its item and dismiss listeners, and posts DialogTabMainPopupTask on the owner's
 * handler.
 */
package com.mycompany.app.dialog;

import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainMenuClickListener implements View.OnClickListener
{
	final DialogTabMain owner;

	DialogTabMainMenuClickListener(DialogTabMain dialog)
	{
		owner = dialog;
	}

	@Override
	public void onClick(View view) {
		if (owner.menuButton == null) {
			return;
		}
		owner.menuButton.setNoti(false);

		WebTabAdapter adapter = owner.getAdapter(owner.isSecondMode);
		if (adapter == null)
			return;
		if (adapter.isEditMode)
			return;


		if (owner.popupMenu == null) {
			if (owner.popupMenu != null) {
				owner.popupMenu.dismiss();
				owner.popupMenu = null;
			}
			if (view == null) {
				return;
			}

			if (MainApp.isDarkMode) {
				owner.popupMenu = new PopupMenu(new ContextThemeWrapper(owner.activity, R.style.CheckMenuThemeDark), view);
			} else {
				owner.popupMenu = new PopupMenu(new ContextThemeWrapper(owner.activity, R.style.CheckMenuTheme), view);
			}
			Menu menu = owner.popupMenu.getMenu();

			// Item ids 0 to 6 are what DialogTabMainMenuItemListener receives. Ids 2, 3 and 4 are
			// check items whose ticks copy PrefZone.mTabMiniMode, PrefZtwo.mTabBottom and
			// PrefZone.mSwipeDelete at build time.
			menu.add(0, 0, 0, R.string.type);
			menu.add(0, 1, 0, R.string.outline_color);

			menu.add(0, 2, 0, R.string.mini_mode).setCheckable(true).setChecked(PrefZone.mTabMiniMode);
			menu.add(0, 3, 0, R.string.at_bottom).setCheckable(true).setChecked(PrefZtwo.mTabBottom);
			menu.add(0, 4, 0, R.string.swipe_delete).setCheckable(true).setChecked(PrefZone.mSwipeDelete);
			menu.add(0, 5, 0, R.string.undelete);
			menu.add(0, 6, 0, R.string.search_url);

			owner.popupMenu.setOnMenuItemClickListener(new DialogTabMainMenuItemListener(owner));
			owner.popupMenu.setOnDismissListener(new DialogTabMainPopupDismissListener(owner));

			// Without a handler the popup is built and stored, but the task is never posted.
			if (owner.handler != null) {
				owner.handler.post(new DialogTabMainPopupTask(owner));
			}
		}
	}
}
