package com.mycompany.app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.pref.PrefZone;

class DialogTabMini$TabGrid$8 extends RecyclerView.OnScrollListener {
	public final DialogTabMini.TabGrid tabGrid;

	public DialogTabMini$TabGrid$8(DialogTabMini.TabGrid tabGrid) {
		this.tabGrid = tabGrid;
	}

	@Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
	public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
		DialogTabMini.TabGrid tabGrid = this.tabGrid;
		RecyclerView recyclerView2 = tabGrid.recyclerView;
		if (recyclerView2 == null) {
			return;
		}
		if (recyclerView2.computeVerticalScrollOffset() > 0) {
			tabGrid.recyclerView.showDivider();
		} else {
			tabGrid.recyclerView.hideDivider();
		}
		final Runnable runnable = tabGrid.scrollRunnable;
		DialogTabMini dialogTabMini = tabGrid.owner;
		View barView = dialogTabMini.barView;
		// Needs non-zero row and column counts. removeCallbacks keeps only one pending copy.
		if (barView != null && tabGrid.recyclerView != null && dialogTabMini.rowCount != 0 && dialogTabMini.columnCount != 0 && !tabGrid.scrollPosted) {
			tabGrid.scrollPosted = true;
			barView.removeCallbacks(runnable);
			dialogTabMini.barView.post(runnable);
		}
		if (PrefZone.mTabListType == 0 || tabGrid.recyclerView.getScrollState() != 2) {
			return;
		}
		// Exactly one direction still scrollable means the list sits at its top or bottom edge.
		if (tabGrid.recyclerView.canScrollVertically(-1) != tabGrid.recyclerView.canScrollVertically(1)) {
			tabGrid.recyclerView.stopScroll();
		}
	}
}
