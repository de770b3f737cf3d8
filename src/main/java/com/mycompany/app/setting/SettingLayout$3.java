/*
 * Opens the layout-type popup anchored to the type button. It holds three checkable items whose
 * ids 0, 1 and 2 are the possible values of owner.layoutType, and only the current type is
 * checked. SettingLayout$20 applies a choice, $21 clears owner.typePopup on dismiss, and $22 shows
 * the popup after a post to the root layout.
 */
package com.mycompany.app.setting;

import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

class SettingLayout$3 implements View.OnClickListener {
    public final SettingLayout owner;

    public SettingLayout$3(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // While owner.typePopup is set, a popup is already open, so further taps are ignored until
        // $21 clears it.
        if (owner.typePopup == null) {
            if (owner.typePopup != null) {
                owner.typePopup.dismiss();
                owner.typePopup = null;
            }
            if (view == null) {
                return;
            }
            if (MainApp.isDarkMode) {
                owner.typePopup = new PopupMenu(new ContextThemeWrapper(owner,
                        R.style.MenuThemeDark), view);
            } else {
                owner.typePopup = new PopupMenu(owner, view);
            }
            Menu menu = owner.typePopup.getMenu();
            // setCheckable and setChecked each return the same item, so every entry is configured
            // in one chain.
            menu.add(Menu.NONE, 0, Menu.NONE, R.string.layout_title)
                    .setCheckable(true)
                    .setChecked(owner.layoutType == 0);
            menu.add(Menu.NONE, 1, Menu.NONE, R.string.long_press)
                    .setCheckable(true)
                    .setChecked(owner.layoutType == 1);
            menu.add(Menu.NONE, 2, Menu.NONE, R.string.swipe_up)
                    .setCheckable(true)
                    .setChecked(owner.layoutType == 2);
            owner.typePopup.setOnMenuItemClickListener(new SettingLayout$20(owner));
            owner.typePopup.setOnDismissListener(new SettingLayout$21(owner));
            // Showing is deferred by posting to the root layout; without that layout the popup is
            // not shown.
            if (owner.mainLayout != null) {
                owner.mainLayout.post(new SettingLayout$22(owner));
            }
        }
    }
}
