/*
 * Handler step that puts the view list built by DialogTabMini$TabGrid$3 into the grid. If an
 * adapter already exists, it swaps in the new lists and refreshes. Otherwise it creates the layout
 * manager, adapter, drag and touch helpers and listeners, attaches them to the list view, makes
 * the list invisible and posts DialogTabMini$TabGrid$9. In both paths dbList and viewList are
 * nulled once handed to the adapter.
 */
package com.mycompany.app.dialog;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.TabDragHelper;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$TabGrid$3$1 implements Runnable {
    public final DialogTabMini$TabGrid$3 owner;

    public DialogTabMini$TabGrid$3$1(DialogTabMini$TabGrid$3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.owner.tabGrid.dialog;
        // The whole step depends on coverView; when it is null, nothing runs and the staged lists
        // stay on the grid.
        if (this.owner.tabGrid.coverView != null) {
            this.owner.tabGrid.coverView.hide(false);
            if (this.owner.tabGrid.adapter != null) {
                // setList receives the current id, index and view position computed by the
                // building step.
                this.owner.tabGrid.adapter.setList(this.owner.tabGrid.dbList, this.owner.tabGrid.viewList, this.owner.tabGrid.curId, this.owner.tabGrid.curIndex, this.owner.tabGrid.curPos);
                this.owner.tabGrid.dbList = null;
                this.owner.tabGrid.viewList = null;
                tabMini.refreshView();
                tabMini.refreshBar();
                return;
            }
            // The manager's second argument is 0 when headerType is 0 and 1 otherwise. This is the
            // same condition that decides whether the view list starts with a header item.
            DialogTabMini$TabGrid$4 manager = new DialogTabMini$TabGrid$4(this.owner.tabGrid, PrefZone.headerType == 0 ? 0 : 1);
            this.owner.tabGrid.layoutManager = manager;
            this.owner.tabGrid.adapter = new WebTabAdapter(tabMini.context, this.owner.tabGrid.listView, false, this.owner.tabGrid.dbList, this.owner.tabGrid.viewList, this.owner.tabGrid.curId, this.owner.tabGrid.curIndex, this.owner.tabGrid.curPos, tabMini.mColumnCount, tabMini.rowCount, this.owner.tabGrid.isSync, manager);
            this.owner.tabGrid.dbList = null;
            this.owner.tabGrid.viewList = null;
            // listView and webFrame are set on the adapter only when this grid's isSync equals the
            // current secretMode.
            if (PrefSync.secretMode == this.owner.tabGrid.isSync) {
                this.owner.tabGrid.adapter.listView = this.owner.tabGrid.listView;
                this.owner.tabGrid.adapter.webFrame = tabMini.activity.webFrame;
            }
            this.owner.tabGrid.adapter.listener = new DialogTabMini$TabGrid$5(this.owner.tabGrid);
            this.owner.tabGrid.dragHelper = new TabDragHelper(null, null, false, new DialogTabMini$TabGrid$6(this.owner.tabGrid));
            this.owner.tabGrid.touchHelper = new ItemTouchHelper(this.owner.tabGrid.dragHelper);
            this.owner.tabGrid.touchHelper.attachToRecyclerView(this.owner.tabGrid.listView);
            // Sized from the list view's current height; the size listener set next receives later
            // size changes.
            this.owner.tabGrid.adapter.setLayout(this.owner.tabGrid.listView.getHeight(), tabMini.mColumnCount, tabMini.rowCount, PrefZtwo.gridMode);
            this.owner.tabGrid.listView.setSizeListener(new DialogTabMini$TabGrid$7(this.owner.tabGrid));
            this.owner.tabGrid.listView.setLayoutManager(this.owner.tabGrid.layoutManager);
            this.owner.tabGrid.listView.setAdapter(this.owner.tabGrid.adapter);
            this.owner.tabGrid.listView.addOnScrollListener(new DialogTabMini$TabGrid$8(this.owner.tabGrid));
            this.owner.tabGrid.listView.setVisibility(View.INVISIBLE);
            if (tabMini.handler != null) {
                tabMini.handler.post(new DialogTabMini$TabGrid$9(this.owner.tabGrid));
            }
        }
    }
}
