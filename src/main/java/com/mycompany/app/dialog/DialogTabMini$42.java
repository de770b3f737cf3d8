/*
 * Find-panel listener: it opens the tab at the chosen index, refreshes the current grid's list
 * when the panel shows, and calls closeFindView when it hides.
 */
package com.mycompany.app.dialog;

class DialogTabMini$42 implements DialogTabFind.TabFindListener {
    public final DialogTabMini dialog;

    public DialogTabMini$42(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public final void onIndexChanged(int i) {
        DialogTabMini.openTab(this.dialog, i, this.dialog.mSecondList);
    }

    @Override
    public final void onShow() {
        if (this.dialog.mSecondList) {
            if (this.dialog.mSecondGrid != null) {
                // Only the grid chosen by mSecondList is updated; refreshView then runs even when
                // that grid is null.
                this.dialog.mSecondGrid.updateList(true);
            }
        } else if (this.dialog.mFirstGrid != null) {
            this.dialog.mFirstGrid.updateList(true);
        }
        this.dialog.refreshView();
    }

    @Override
    public final void onHide() {
        this.dialog.closeFindView();
    }
}
