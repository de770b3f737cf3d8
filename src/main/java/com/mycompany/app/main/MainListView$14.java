/*
 * Scroll listener for the expandable list that drives the scroll shadow, the floating group, the
 * header offset and the scroll bar. It stores the first visible position in sortOrder, so the
 * top-of-list work runs only when the list moves to item 0.
 */
package com.mycompany.app.main;

import com.mycompany.app.fragment.FragmentExpandView;
import com.mycompany.app.pref.PrefUtil;

class MainListView$14 implements FragmentExpandView.FragmentScrollListener {
    public final MainListView listView;

    public MainListView$14(MainListView main) {
        listView = main;
    }

    @Override
    public final void onScrollStateChanged(int which, boolean triedScroll) {
        // State 0 resets the header if the list is at the top, and any tried scroll re-animates
        // the floating group.
        if (which == 0) {
            listView.resetHeaderIfTop();
        }

        if (triedScroll) {
            listView.animateFloatingGroup(false);
        }
    }

    @Override
    public final void onScroll(int firstItem, int firstOffset, int visibleCount, int totalCount, int amount, int offset) {
        boolean setEnable = false;
        if (listView.expandView == null) {
            return;
        }

        // Shadow shows only in search mode or view mode 0, and only when firstOffset is positive.
        if (listView.searchMode || PrefUtil.getViewMode(listView.listType) == 0) {
            if (firstOffset > 0) {
                setEnable = true;
            }
            listView.expandView.setScrollShadow(setEnable);
        } else {
            listView.expandView.setScrollShadow(false);
        }
        if (firstItem == 0) {
            // Runs once per arrival at item 0. E.g. coming from 5, a firstOffset below barHeight
            // or a total of 2 hides the floating group; a total of 1 slides the header to
            // -barHeight unless it is already there.
            if (listView.sortOrder != firstItem) {
                listView.sortOrder = firstItem;
                if (firstOffset < MainApp.barHeight || totalCount == 2) {
                    listView.hideFloatingGroup();
                } else if (totalCount == 1 && listView.headerView != null && Float.compare(listView.headerView.getTranslationY(), -MainApp.barHeight) != 0) {
                    listView.animateHeaderBack(-MainApp.barHeight, true);
                }
            }
        } else {
            // Away from the top, every scroll event clears needsReload, updates the scroll bar and
            // moves the header back to 0.
            listView.sortOrder = firstItem;
            listView.needsReload = false;
            if (listView.scrollBar != null) {
                listView.scrollBar.setItemCount(amount, offset);
            }

            if (listView.headerView != null) {
                listView.animateHeaderBack(0.0f, false);
            }
        }
    }
}
