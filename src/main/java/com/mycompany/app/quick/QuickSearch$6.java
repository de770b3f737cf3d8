/*
 * Callbacks from QuickSearch's list adapter. A click on a type 0 item passes its value through
 * MainUtil.getInputUrl, and a type 1 item sends null; both go out through onQuickClick. A folder
 * click computes where the folder should open relative to the anchor view and calls onQuickOpen.
 * Focus on a type 0 item reports its position plus one, and recent rows are allowed only in
 * landscape. The remaining callbacks do nothing or return fixed values.
 */
package com.mycompany.app.quick;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;

import java.util.List;

class QuickSearch$6 implements QuickAdapter.QuickListener {
    public final QuickSearch owner;

    public QuickSearch$6(QuickSearch quickSearch) {
        this.owner = quickSearch;
    }

    @Override // com.mycompany.app.quick.QuickAdapter.QuickListener
    public final boolean canShowRecent() {
        int i = QuickSearch.STATE_NONE;
        // Recent rows are allowed only while QuickSearch is in landscape.
        return this.owner.isLandscape();
    }

    @Override // com.mycompany.app.quick.QuickAdapter.QuickListener
    public final int getExtraCount() {
        // No extra rows are ever counted.
        return 0;
    }

    @Override // com.mycompany.app.quick.QuickAdapter.QuickListener
    public final boolean isSelectable() {
        return false;
    }

    @Override // com.mycompany.app.quick.QuickAdapter.QuickListener
    public final void onDataReset() {
    }

    @Override // com.mycompany.app.quick.QuickAdapter.QuickListener
    public final void onItemChecked(QuickAdapter.QuickItem quickItem, boolean z) {
    }

    @Override // com.mycompany.app.quick.QuickAdapter.QuickListener
    public final void onItemClick(QuickAdapter.QuickHolder quickHolder, int i) {
        QuickSearch quickSearch = this.owner;
        QuickAdapter quickAdapter = quickSearch.adapter;
        // Nothing happens without an adapter or a listener, and a missing item or a non-folder
        // type other than 0 or 1 is ignored.
        if (quickAdapter != null && quickSearch.listener != null) {
            QuickAdapter.QuickItem item = quickAdapter.getItem(i);
            if (item != null) {
                if (!item.isFolder) {
                    int type = item.type;
                    if (type == 0) {
                        quickSearch.listener.onQuickClick(type, MainUtil.getInputUrl(null, item.value));
                        return;
                    }
                    if (type == 1) {
                        quickSearch.listener.onQuickClick(type, null);
                        return;
                    }
                } else {
                    // For a folder, a missing anchor view means nothing opens.
                    View view = quickSearch.listener.getAnchorView();
                    if (view != null) {
                        int[] iArr = new int[2];
                        view.getLocationOnScreen(iArr);
                        // left and top are the anchor's content origin on screen: its position
                        // plus its start and top padding.
                        int left = view.getPaddingStart() + iArr[0];
                        int top = view.getPaddingTop() + iArr[1];
                        quickSearch.getLocationOnScreen(iArr);
                        int baseX = iArr[0];
                        int baseY = iArr[1];
                        View itemView;
                        int centerX;
                        int centerY;
                        int width;
                        int height;
                        // The row center is taken relative to QuickSearch and lifted by
                        // labelOffset. For example, a row 200 wide at screen x 300, with
                        // QuickSearch at x 0, gives centerX 400.
                        if (quickHolder != null && (itemView = quickHolder.itemView) != null) {
                            width = itemView.getWidth();
                            height = itemView.getHeight();
                            itemView.getLocationOnScreen(iArr);
                            centerX = width / 2 + (iArr[0] - baseX);
                            centerY = height / 2 + (iArr[1] - baseY) - MainApp.labelOffset;
                            // In right-to-left layouts the x center is mirrored across
                            // QuickSearch's width.
                            if (MainUtil.isRtl(quickSearch.webActivity)) {
                                centerX = quickSearch.getWidth() - centerX;
                            }
                        } else {
                            // no item view: open from the center of this view
                            width = MainApp.iconSize * 5;
                            centerX = quickSearch.getWidth() / 2;
                            centerY = quickSearch.getHeight() / 2;
                            height = width;
                        }
                        // The center moves from QuickSearch coordinates to anchor-content
                        // coordinates as baseX - left + centerX; with baseX 0, left 50 and centerX
                        // 400 the result is 350. Width comes before the value and height comes
                        // last.
                        quickSearch.listener.onQuickOpen(baseX - left + centerX, baseY - top + centerY, width, item.value, height);
                    }
                }
            }
        }
    }

    @Override // com.mycompany.app.quick.QuickAdapter.QuickListener
    public final void onItemFocus(QuickAdapter.QuickHolder quickHolder, int i) {
        QuickSearch quickSearch = this.owner;
        QuickAdapter quickAdapter2 = quickSearch.adapter;
        if (quickAdapter2 != null && quickSearch.listener != null) {
            QuickAdapter.QuickItem item = quickAdapter2.getItem(i);
            if (item != null && item.type == 0) {
                // The position is reported one-based, so item 0 reports 1.
                quickSearch.listener.onQuickFocus(i + 1);
            }
        }
    }

    @Override // com.mycompany.app.quick.QuickAdapter.QuickListener
    public final void onItemRemoved(QuickAdapter.QuickItem quickItem) {
    }

    @Override // com.mycompany.app.quick.QuickAdapter.QuickListener
    public final void onListChanged() {
    }

    @Override // com.mycompany.app.quick.QuickAdapter.QuickListener
    public final void onListLoaded(List list) {
    }

    @Override // com.mycompany.app.quick.QuickAdapter.QuickListener
    public final void onSelectionChanged(boolean z) {
    }
}
