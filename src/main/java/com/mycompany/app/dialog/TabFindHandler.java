/*
 * Connects tab search to DialogTabMain. A list change reloads the active grid or list and updates
 * the view. Picking a result selects that tab in the active mode, and closing the search calls
 * closeFindView.
 */
package com.mycompany.app.dialog;

class TabFindHandler implements DialogTabFind.TabFindListener{

    public final DialogTabMain main;

    public TabFindHandler(DialogTabMain main) {
        this.main = main;
    }

    @Override
    public void onListChanged() {
        if (main.isGrid) {
            if (main.gridView != null) main.gridView.reloadList(true);
        } else {
            if (main.listView != null) main.listView.reloadList(true);
        }
        main.updateView();
    }

    @Override
    public void onTabSelected(int position) {
        DialogTabMain.selectTab(main, position, main.isGrid);
    }

    @Override
    public void onFindClosed() {
        main.closeFindView();
    }
}
