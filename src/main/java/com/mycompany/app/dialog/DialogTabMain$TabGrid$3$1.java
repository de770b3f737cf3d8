/*
 * Shows on the handler thread the tab rows that $3 built. If the grid already has an adapter, the
 * new list and anchor go to setList and the dialog header is refreshed. On first load it builds
 * the layout manager, WebTabAdapter, drag helper and listeners, attaches them to the recycler
 * view, and posts $10 to restore the scroll position. Nothing happens when the cover view is null.
 */
package com.mycompany.app.dialog;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.TabDragHelper;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMain$TabGrid$3$1 implements Runnable {
    public final DialogTabMain$TabGrid$3 parent;

    public DialogTabMain$TabGrid$3$1(DialogTabMain$TabGrid$3 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogTabMain.TabGrid grid = parent.grid;
        DialogTabMain main = grid.owner;
        MyCoverView coverView = grid.coverView;
        if (coverView == null) {
            return;
        }
        coverView.hide(false);

        WebTabAdapter adapter = grid.adapter;
        if (adapter != null) {
            adapter.setList(grid.tabs, grid.rows, grid.anchorId, grid.anchorGroup, grid.anchorIndex);
            // Once the adapter holds tabs and rows, the grid drops its own references so the next
            // load starts from fresh fields.
            grid.tabs = null;
            grid.rows = null;

            main.updateButtons();
            main.updateTitle();
            return;
        }

        // First load: build the grid's layout manager, adapter and drag support
        (grid.layoutManager = new DialogTabMain$TabGrid$4(grid, main.gridColumns)).setSpanSizeLookup(new DialogTabMain$TabGrid$5(grid));
        WebTabAdapter tabAdapter = new WebTabAdapter(main.context, grid.recyclerView, false,
                grid.tabs, grid.rows, grid.anchorId, grid.anchorGroup, grid.anchorIndex, main.gridColumns,
                main.gridRowHeight, grid.secret, grid.layoutManager);
        grid.adapter = tabAdapter;
        grid.tabs = null;
        grid.rows = null;
        // Only the grid matching secretSync gets the snap view. This is the same grid that reads
        // the dialog's tabList in $3.
        if (PrefSync.secretMode == grid.secret) {
            tabAdapter.listView = grid.recyclerView;
            tabAdapter.webFrame = null;
        }
        // Item clicks, the item menu, dismissals and drag requests from the adapter are handled by
        // $6.
        tabAdapter.listener = new DialogTabMain$TabGrid$6(grid);

        // The drag helper reports through $7, and ItemTouchHelper wires it to the recycler view's
        // touch events.
        TabDragHelper helper = grid.dragHelper = new TabDragHelper(null, null, false,
                new DialogTabMain$TabGrid$7(grid));
        (grid.itemTouchHelper = new ItemTouchHelper(helper)).attachToRecyclerView(grid.recyclerView);

        WebTabAdapter currentAdapter = grid.adapter;
        boolean gridMode = PrefZtwo.gridMode;
        // The layout is sized from the recycler view's current height, the dialog's column count
        // and row height, and the grid-mode flag.
        currentAdapter.setLayout(grid.recyclerView.getHeight(), main.gridColumns, main.gridRowHeight, gridMode);
        grid.recyclerView.setSizeListener(new DialogTabMain$TabGrid$8(grid));
        grid.recyclerView.setLayoutManager(grid.layoutManager);
        grid.recyclerView.setAdapter(grid.adapter);
        grid.recyclerView.addOnScrollListener(new DialogTabMain$TabGrid$9(grid));
        // The list is made invisible before $10 is posted to restore the scroll position.
        grid.recyclerView.setVisibility(View.INVISIBLE);

        Handler handler = main.handler;
        if (handler != null) {
            handler.post(new DialogTabMain$TabGrid$10(grid));
        }
    }
}
