/*
 * Handles a tap on the header of group groupPosition. A collapsed group expands with animation. An
 * expanded group collapses with animation, using an offset computed from the floating group when
 * that group is visible.
 */
package com.mycompany.app.main;

import android.view.View;

class MainListView$61 implements View.OnClickListener {
    public final MainListView This;
    public final int groupPosition;

    public MainListView$61(MainListView listView, int _groupPosition) {
        This = listView;
        groupPosition = _groupPosition;
    }

    @Override
    public final void onClick(View view) {
        if (This.expandView == null) {
            return;
        }
        if (This.listAdapter != null) {
            // groupClicked is set on the adapter before either animation starts.
            This.listAdapter.groupClicked = true;
        }
        int tempPosition = groupPosition;
        if (!This.expandView.isGroupExpanded(tempPosition)) {
            This.expandView.expandGroupAnim(tempPosition);
            return;
        }
        if (This.expandView == null) {
            return;
        }
        // The offset stays 0 when the floating group is hidden or no visible child row of this
        // group is found.
        int offset = 0;
        if (This.floatingGroup != null &&
                This.floatingGroup.getVisibility() == View.VISIBLE) {
            // Scans the visible rows for the first one tagged with a ChildHolder of this group.
            int count = This.expandView.getChildCount();
            for (int i = 0; i < count; ++i) {
                View listChild = This.expandView.getChildAt(i);
                if (listChild == null) continue;
                Object tag = listChild.getTag();
                if (tag == null || !(tag instanceof MainListAdapter.ChildHolder)) {
                    continue;
                }
                MainListAdapter.ChildHolder childHolder = (MainListAdapter.ChildHolder)tag;
                if (childHolder.groupPosition != tempPosition) {
                    continue;
                }
                // The offset is the floating group's bottom (translationY plus its height) minus
                // the child's top in list coordinates (y plus scrollPadding). For example,
                // translationY 0, height 120, y 80 and padding 10 give round(120 - 90) = 30.
                float listY = listChild.getY() + This.scrollPadding;
                offset = Math.round(
                        This.floatingGroup.getTranslationY() +
                                This.getFloatingGroupHeight() - listY);
                break;
            }
        }
        This.expandView.collapseGroupAnim(tempPosition, offset);
    }
}
