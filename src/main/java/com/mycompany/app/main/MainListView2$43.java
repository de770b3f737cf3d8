/*
 * Handles clicks on the list view's popup menu. Item id 0 opens a sort dialog, ids 1 and 2 flip
 * per-mode display preferences and refresh the adapter, and ids 3 to 5 pass import and export
 * requests to the view's listener. Every path returns true, so the click is always consumed.
 */
package com.mycompany.app.main;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.dialog.DialogSetSort2;
import com.mycompany.app.pref.PrefUtil;

class MainListView2$43 implements PopupMenu.OnMenuItemClickListener {
    public final MainListView2 listView;

    public MainListView2$43(MainListView2 listView) {
        this.listView = listView;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Id 0 is the sort entry and is handled after the switch. Every other id is routed through
        // the switch.
        if (itemId != 0) {
            switch (itemId) {
                case 1:
                    // The stored value is the inverse of the item's current check state, so a
                    // checked item stores false. It is saved under the view's current mode.
                    PrefUtil.setDetailEnabled(this.listView.context, this.listView.mode, !menuItem.isChecked());
                    if (this.listView.adapter != null) {
                        // Rows are redrawn so the changed preference shows at once. With no
                        // adapter, only the preference is saved.
                        this.listView.adapter.notifyDataSetChanged();
                        return true;
                    }
                    return true;
                case 2:
                    PrefUtil.setSingleEnabled(this.listView.context, this.listView.mode, !menuItem.isChecked());
                    if (this.listView.adapter != null) {
                        this.listView.adapter.notifyDataSetChanged();
                        return true;
                    }
                    return true;
                case 3:
                    if (this.listView.listener != null) {
                        this.listView.listener.onImport(true);
                        return true;
                    }
                    return true;
                case 4:
                    if (this.listView.listener != null) {
                        this.listView.listener.onExport();
                        return true;
                    }
                    return true;
                case 5:
                    if (this.listView.listener != null) {
                        // Ids 3 and 5 both call onImport and differ only in the flag they pass.
                        this.listView.listener.onImport(false);
                        return true;
                    }
                    return true;
                // Unknown ids are consumed without doing anything.
                default:
                    return true;
            }
        }
        // No sort dialog opens without an activity or while another dialog is showing.
        if (this.listView.activity == null || this.listView.isDialogShowing()) {
            return true;
        }
        // Any earlier sort dialog is dismissed before it is replaced, so only one is held at a
        // time.
        if (this.listView.sortDialog != null) {
            this.listView.sortDialog.dismiss();
            this.listView.sortDialog = null;
        }
        this.listView.sortDialog = new DialogSetSort2(this.listView.activity, new MainListView2$50(this.listView));
        this.listView.sortDialog.setOnDismissListener(new MainListView2$51(this.listView));
        return true;
    }
}
