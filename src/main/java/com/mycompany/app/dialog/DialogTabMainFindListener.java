package com.mycompany.app.dialog;

/**
 * Links the find bar to the shown grid. Find mode turns on when the bar opens, each match opens
 * its tab, and hiding the bar closes find.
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
            DialogTabMain.TabGrid tabGrid = dialogTabMain.secretGrid;
            if (tabGrid != null) {
                tabGrid.setFindMode(true);
            }
        } else {
            DialogTabMain.TabGrid tabGrid2 = dialogTabMain.normalGrid;
            if (tabGrid2 != null) {
                tabGrid2.setFindMode(true);
            }
        }
        dialogTabMain.updateTabState();
    }

    @Override // com.mycompany.app.dialog.DialogTabFind.TabFindListener
    public void onIndexChanged(int index) {
        DialogTabMain dialogTabMain = main;
        // Each match index opens that tab in the list being shown.
        DialogTabMain.openTabAt(dialogTabMain, index, dialogTabMain.isSecretTab);
    }

    @Override // com.mycompany.app.dialog.DialogTabFind.TabFindListener
    public void onHide() {
        main.closeFind();
    }
}
