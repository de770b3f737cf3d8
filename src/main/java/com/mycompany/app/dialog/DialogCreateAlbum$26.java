/*
 * Handles a click in a popup menu whose item ids index album.treeUris.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPath;

class DialogCreateAlbum$26 implements PopupMenu.OnMenuItemClickListener {
    public final DialogCreateAlbum album;

    public DialogCreateAlbum$26(DialogCreateAlbum album) {
        this.album = album;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int pos = menuItem.getItemId();
        // An id past the list, or no list at all, opens the directory picker at
        // MainUri.getDownPath(); with two stored entries, id 2 opens the picker.
        if (this.album.treeUris == null || pos >= this.album.treeUris.size()) {
            MainUtil.pickDirectory(this.album.activity, MainUri.getDownPath());
        } else {
            String value = (String) this.album.treeUris.get(pos);
            // Only a non-empty path that differs from the current one replaces PrefPath.downPath
            // and runs DialogCreateAlbum$16 through runTask.
            if (!(TextUtils.isEmpty(value) || value.equals(PrefPath.downPath))) {
                PrefPath.downPath = value;
                this.album.runTask(new DialogCreateAlbum$16(this.album));
            }
        }
        // The click is always reported as handled.
        return true;
    }
}
