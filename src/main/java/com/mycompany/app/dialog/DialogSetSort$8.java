/*
 * Popup-menu listener for a sort setting. A click maps the menu position to a sort code, stores
 * that code on the owning dialog and refreshes the summary of setting row 2, while dismissal
 * clears the dialog's popup references.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.view.MyPopupMenu;

class DialogSetSort$8 implements MyPopupMenu.MyPopupListener {
    public final DialogSetSort dialog;
    /**
     * Maps each menu position to a sort code, and that code in turn indexes
     * DialogSetSort.sortNames.
     */
    public final int[] indexes;
    public final int size;

    @Override
    public final void onDismiss() {
        int[] sortNames = DialogSetSort.sortNames;
        DialogSetSort dialog = this.dialog;
        MyPopupMenu popupMenu = dialog.popupMenu;
        if (popupMenu != null) {
            // Both references are cleared around dismiss(), so a later dismissal finds popupMenu
            // null and does nothing.
            dialog.currentPopup = null;
            popupMenu.dismiss();
            dialog.popupMenu = null;
        }
    }

    @Override
    public final boolean onItemClick(View view, int position) {
        // The modulo keeps idx between 0 and size - 1 for any non-negative position: with size 3,
        // position 4 reads indexes[1].
        int idx = position % this.size;
        int sort = this.indexes[idx];
        DialogSetSort dialog = this.dialog;
        // Only a changed code updates the mode and the summary; picking the current sort again
        // changes nothing, yet the click is still reported as handled.
        if (dialog.sortMode != sort) {
            dialog.sortMode = sort;
            SettingListAdapter settingAdapter = dialog.settingAdapter;
            if (settingAdapter != null) {
                settingAdapter.setSummaryRes(2, DialogSetSort.sortNames[sort]);
            }
        }
        return true;
    }

    public DialogSetSort$8(DialogSetSort dialog, int[] indexes, int size) {
        this.dialog = dialog;
        this.indexes = indexes;
        this.size = size;
    }
}
