package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

/**
 * Handles taps on the folder row. When saved folder Uris exist, it opens a MyPopupMenu listing
 * each Uri's display name, followed by a final direct-select entry. When there are none, it goes
 * straight to MainUtil.selectFolder with the current selection. DialogBackupSave$22 handles the
 * popup's clicks and its dismissal, mapping a click's position back into uriList.
 */
class DialogBackupSave$16 implements View.OnClickListener {

    public final DialogBackupSave dialog;

    public DialogBackupSave$16(DialogBackupSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogBackupSave thisView = dialog;
        if (thisView.uriList != null && !thisView.uriList.isEmpty()) {
            // While a popup is already open, further taps are ignored until DialogBackupSave$22
            // dismisses it and clears popupMenu.
            if (thisView.popupMenu != null) {
                return;
            }
            if (thisView.popupMenu != null) {
                thisView.popupHolder = null;
                thisView.popupMenu.dismiss();
                thisView.popupMenu = null;
            }
            // The popup needs an activity and an anchor view, so without either no menu is built.
            if (thisView.activity == null || view == null || thisView.uriList == null) {
                return;
            }

            ArrayList<MyPopupAdapter.PopMenuItem> itemArray = new ArrayList<>();
            int itemIdx = 0;
            // Item ids follow the list order, so item i maps back to uriList.get(i). With three
            // saved Uris, the direct-select entry gets id 3.
            for (String pathValue : thisView.uriList) {
                itemArray.add(new MyPopupAdapter.PopMenuItem(itemIdx,
                        MainUri.getPathName(thisView.context, pathValue)));
                itemIdx += 1;
            }
            itemArray.add(new MyPopupAdapter.PopMenuItem(itemIdx, R.string.direct_select));
            // The menu reference goes into both popupMenu and popupHolder, and the dismiss
            // callback nulls both of them.
            thisView.popupHolder = thisView.popupMenu = new MyPopupMenu(thisView.activity,
                    thisView.rootView, view, itemArray, MainApp.isDarkMode,
                    new DialogBackupSave$22(thisView));
            return;
        }

        // Uri 목록 없음
        MainUtil.selectFolder(thisView.activity, MainUri.getSelectedUri());
    }
}
