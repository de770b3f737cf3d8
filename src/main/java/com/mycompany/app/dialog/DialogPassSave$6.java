/*
 * Handles taps on the save-location row. When paths are known, it builds a popup listing each
 * path's display name plus a final direct_select entry. It wires DialogPassSave$10 and
 * DialogPassSave$11 and posts DialogPassSave$12 to show the popup. When there are no paths, it
 * opens the folder picker at the current down path straight away.
 */
package com.mycompany.app.dialog;

import android.os.Build;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.material.internal.PopupMenuSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;

class DialogPassSave$6 implements View.OnClickListener {
    public final DialogPassSave dialog;

    public DialogPassSave$6(DialogPassSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogPassSave dialog = this.dialog;
        ArrayList<String> pathList = dialog.pathList;
        if (pathList != null && !pathList.isEmpty()) {
            PopupMenu popupMenu = dialog.popupMenu;
            // A menu is built only while no popup is held, so a tap while one is open does
            // nothing. DialogPassSave$11 clears the field on dismiss, so the next tap rebuilds the
            // menu.
            if (popupMenu == null) {
                if (popupMenu != null) {
                    popupMenu.dismiss();
                    dialog.popupMenu = null;
                }
                if (dialog.activity != null && view != null && dialog.pathList != null) {
                    if (MainApp.isDarkMode) {
                        // In dark mode the activity is wrapped in MenuThemeDark, so the popup uses
                        // the dark menu style.
                        dialog.popupMenu = new PopupMenu(new ContextThemeWrapper(dialog.activity, R.style.MenuThemeDark), view);
                    } else {
                        dialog.popupMenu = new PopupMenu(dialog.activity, view);
                    }
                    // alignToEnd runs only on API 23 and up, and only when MainUtil.useMenuStyle
                    // returns true.
                    if (Build.VERSION.SDK_INT >= 23 && MainUtil.useMenuStyle(dialog.context)) {
                        PopupMenuSteps.alignToEnd(dialog.popupMenu);
                    }

                    Menu menu = dialog.popupMenu.getMenu();
                    // Item ids equal list positions. The extra entry gets id pathList.size(),
                    // which is how DialogPassSave$10 tells it apart.
                    int index = 0;
                    for (String path : dialog.pathList) {
                        menu.add(0, index, 0, MainUri.getPathName(dialog.context, path));
                        index++;
                    }
                    menu.add(0, index, 0, R.string.direct_select);
                    dialog.popupMenu.setOnMenuItemClickListener(new DialogPassSave$10(dialog));
                    dialog.popupMenu.setOnDismissListener(new DialogPassSave$11(dialog));
                    Handler handler = dialog.handler;
                    if (handler != null) {
                        handler.post(new DialogPassSave$12(dialog));
                    }
                }
            }
        } else {
            MainUtil.selectFolder(dialog.activity, MainUri.getDownPath());
        }
    }
}
