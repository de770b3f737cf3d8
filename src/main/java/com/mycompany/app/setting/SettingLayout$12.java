/*
 * Opens a popup, anchored to the tapped move button, offering to move an item up or down. The
 * popup is kept in owner.movePopup, so a tap while one is already open does nothing.
 * SettingLayout$26 handles the chosen item and SettingLayout$27 clears the field on dismiss.
 */
package com.mycompany.app.setting;

import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

class SettingLayout$12 implements View.OnClickListener {
    public final SettingLayout owner;

    public SettingLayout$12(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.movePopup == null) {
            if (owner.movePopup != null) {
                owner.movePopup.dismiss();
                owner.movePopup = null;
            }
            if (view == null) {
                return;
            }
            // In dark mode the popup takes the dark menu theme through a themed context wrapper.
            if (MainApp.isDarkMode) {
                owner.movePopup = new PopupMenu(new ContextThemeWrapper(owner,
                        R.style.MenuThemeDark), view);
            } else {
                owner.movePopup = new PopupMenu(owner, view);
            }
            Menu menu = owner.movePopup.getMenu();
            // SettingLayout$26 compares these ids: 1 means down and any other id means up.
            menu.add(Menu.NONE, 0, Menu.NONE, R.string.move_up);
            menu.add(Menu.NONE, 1, Menu.NONE, R.string.move_down);
            owner.movePopup.setOnMenuItemClickListener(new SettingLayout$26(owner));
            owner.movePopup.setOnDismissListener(new SettingLayout$27(owner));
            // Showing is posted to the root layout instead of done inline; without that layout the
            // popup is built but not shown.
            if (owner.mainLayout != null) {
                owner.mainLayout.post(new SettingLayout$28(owner));
            }
        }
    }
}
