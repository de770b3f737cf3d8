/*
 * Resolves a tap in the save-location popup. Item ids are positions in pathList, and any id past
 * the list's end means the final direct-select entry.
 */
package com.mycompany.app.dialog;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;

import java.util.ArrayList;

class DialogPassSave$10 implements PopupMenu.OnMenuItemClickListener {
    public final DialogPassSave owner;

    public DialogPassSave$10(DialogPassSave owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        DialogPassSave dialog = this.owner;
        ArrayList<String> pathList = dialog.pathList;
        // With two paths, ids 0 and 1 pick those paths. Id 2, the extra entry, fails the size
        // check and opens the folder picker at the current down path.
        if (pathList != null && itemId < pathList.size()) {
            dialog.selectPath(dialog.pathList.get(itemId));
            return true;
        }
        MainUtil.selectFolder(dialog.activity, MainUri.getDownPath());
        return true;
    }
}
