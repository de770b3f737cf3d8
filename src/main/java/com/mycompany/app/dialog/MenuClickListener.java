/*
 * Builds and shows the tab dialog's options popup when the menu button is tapped. It clears the
 * button's notification mark, then returns without opening anything while the adapter is in check
 * mode or a popup is already open, so only one popup exists at a time. Items get fixed ids 0 to 6,
 * which MenuItemClickListener receives. The three checkable items reflect the current PrefZone and
 * PrefZtwo flags.
 */
package com.mycompany.app.dialog;

import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebTabAdapter;

class MenuClickListener implements View.OnClickListener {
    final DialogTabMain main;

    public MenuClickListener(DialogTabMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        if (main.notiButton == null) {
            return;
        }
        main.notiButton.setNoti(false);
        final WebTabAdapter adapter = main.getAdapter(main.isGrid);
        if (adapter == null || adapter.checkMode) {
            return;
        }
        if (main.popupMenu != null) {
            return;
        }

        if (main.popupMenu != null) {
            main.popupMenu.dismiss();
            main.popupMenu = null;
        }

        if (v == null) {
            return;
        }
        // The popup is themed through a ContextThemeWrapper so its colours follow MainApp.isDarkMode.
        if (MainApp.isDarkMode) {
            main.popupMenu = new PopupMenu(new ContextThemeWrapper(main.context, R.style.CheckMenuThemeDark), v);
        } else {
            main.popupMenu = new PopupMenu(new ContextThemeWrapper(main.context, R.style.CheckMenuTheme), v);
        }
        final Menu menu = main.popupMenu.getMenu();
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.type);
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.outline_color);
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.mini_mode)
                .setCheckable(true).setChecked(PrefZone.mTabMiniMode);
        menu.add(Menu.NONE, 3, Menu.NONE, R.string.at_bottom)
                .setCheckable(true).setChecked(PrefZtwo.mTabBottom);
        menu.add(Menu.NONE, 4, Menu.NONE, R.string.swipe_delete)
                .setCheckable(true).setChecked(PrefZone.mSwipeDelete);
        menu.add(Menu.NONE, 5, Menu.NONE, R.string.undelete);
        menu.add(Menu.NONE, 6, Menu.NONE, R.string.search_url);
        main.popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(main));
        main.popupMenu.setOnDismissListener(new PopupDismissListener(main));
        // Showing is deferred to a PopupShowRunnable posted on the main handler; with no handler
        // the popup is built and stored but not shown.
        final Handler handler = main.handler;
        if (handler != null) {
            handler.post(new PopupShowRunnable(main));
        }
    }
}
