package com.mycompany.app.dialog;

/**
 * Links the find list to the shown grid. When tabs were deleted from the found rows the grid
 * reads its tabs again, each match opens its tab, and hiding the list closes find.
 */
class DialogTabMainFindListener implements DialogTabFind.TabFindListener {
    public final DialogTabMain main;

    public DialogTabMainFindListener(DialogTabMain mainVar) {
        main = mainVar;
    }

    @Override // com.mycompany.app.dialog.DialogTabFind.TabFindListener
    public void onShow() {
        DialogTabMain dialogTabMain = main;
        if (dialogTabMain.isSecretTab) {
            DialogTabMain.TabGrid secretGrid = dialogTabMain.secretGrid;
            if (secretGrid != null) {
                secretGrid.load(true);
            }
        } else {
            DialogTabMain.TabGrid normalGrid = dialogTabMain.normalGrid;
            if (normalGrid != null) {
                normalGrid.load(true);
            }
        }
        dialogTabMain.updateButtons();
    }

    @Override // com.mycompany.app.dialog.DialogTabFind.TabFindListener
    public void onIndexChanged(int index) {
        DialogTabMain dialogTabMain = main;
        // Each match index opens that tab in the list being shown.
        DialogTabMain.notifyTabIndex(dialogTabMain, index, dialogTabMain.isSecretTab);
    }

    @Override // com.mycompany.app.dialog.DialogTabFind.TabFindListener
    public void onHide() {
        main.dismissFindDialog();
    }
}
