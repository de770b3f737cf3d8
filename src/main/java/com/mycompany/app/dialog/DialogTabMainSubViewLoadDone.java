package com.mycompany.app.dialog;

import com.mycompany.app.quick.TabSubView;

/**
 * Final UI step of a sub view load. It selects the tab and clears isLoading, so the next onTabChecked
 * can start.
 */
class DialogTabMainSubViewLoadDone implements Runnable {
    public final DialogTabMainSubViewLoad parent;

    public DialogTabMainSubViewLoadDone(DialogTabMainSubViewLoad load) {
        parent = load;
    }

    @Override // java.lang.Runnable
    public void run() {
        DialogTabMainSubViewListener tabMainSubViewListener = parent.parent;
        int showIndex = tabMainSubViewListener.index;
        boolean animate = tabMainSubViewListener.animate;
        DialogTabMain dialogTabMain = tabMainSubViewListener.main;
        DialogTabMain.selectTab(dialogTabMain, showIndex);
        // Without animation, the sub view's position is corrected at once.
        if (!animate) {
            TabSubView subView = dialogTabMain.subView;
            if (subView != null) {
                subView.updateCheck();
            }
        }
        dialogTabMain.isLoading = false;
    }
}
