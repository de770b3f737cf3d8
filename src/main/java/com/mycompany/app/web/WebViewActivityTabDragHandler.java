/*
 * Turns drag events from the tab bar into reordering, grouping and the tab menu. onDragState uses
 * mTabPressed and mTabDragging to track whether a press became a drag. onDragMove moves items in
 * the adapter, and onDragJoin merges the dragged tab or group into the target, either by joining
 * an existing group or by forming a new one. onDragEnd opens the tab menu only for a press that
 * never became a drag. Group identity is written to the main items returned by getTabItem, and
 * each moved list entry is flagged mGroupChanged.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.quick.TabDragHelper;

import java.util.ArrayList;

class WebViewActivityTabDragHandler implements TabDragHelper.TabDragListener {

    public final WebViewActivity activity;

    public WebViewActivityTabDragHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // TabDragHelper.TabDragListener
    public void onDragState(int state) {
        // 1: pressed, 2: dragging, 0: released
        if (state == 1) {
            activity.mTabDragging = false;
            activity.mTabPressed = true;
        } else if (state == 2) {
            activity.mTabDragging = true;
            activity.mTabPressed = false;
        } else if (state == 0) {
            // A release matters only after a real drag. A plain press is left to onDragEnd, which
            // needs mTabPressed still set.
            if (!activity.mTabDragging) {
                return;
            }
            if (activity.mWebCoord == null) {
                return;
            }
            // Posting runs etScaleBox after this drag callback has returned.
            activity.mWebCoord.post(activity::etScaleBox);
        }
    }

    @Override // TabDragHelper.TabDragListener
    public boolean onDragMove(int fromPos, int toPos) {
        if (activity.mTabBarAdapter == null) {
            return false;
        }
        // The last target is kept in mTabDragTo. Whether the move is accepted is decided by the
        // adapter, and that result goes back to the drag helper.
        activity.mTabDragTo = toPos;
        return activity.mTabBarAdapter.moveItem(fromPos, toPos);
    }

    @Override // TabDragHelper.TabDragListener
    public void onDragJoin(int fromPos, int toPos) {
        // Every early exit below clears mTabDragging, so a join that fails still ends the drag
        // state set in onDragState.
        if (activity.mTabBarAdapter == null) {
            activity.mTabDragging = false;
            return;
        }
        View tabBar = activity.mTabBarView;
        WebTabBarAdapter adapter = activity.mTabBarAdapter;

        ArrayList<WebTabAdapter.WebTabItem> listTab = adapter.mTabItems;
        if (listTab == null) {
            activity.mTabDragging = false;
            return;
        }
        int listSize = listTab.size();
        // Both positions must lie inside the current list: with 5 items, positions 0 to 4 pass and
        // 5 is rejected.
        if (fromPos < 0 || toPos < 0 || fromPos >= listSize || toPos >= listSize) {
            activity.mTabDragging = false;
            return;
        }
        WebTabAdapter.WebTabItem fromItem = adapter.getItem(fromPos);
        if (fromItem == null) {
            activity.mTabDragging = false;
            return;
        }
        WebTabAdapter.WebTabItem toItem = adapter.getItem(toPos);
        if (toItem == null) {
            activity.mTabDragging = false;
            return;
        }
        // A single timestamp is taken first, so every tab placed into a new group gets the same
        // mGroupTime.
        long nowTime = System.currentTimeMillis();
        if (toItem.mSubList != null) {
            // add the dragged tab(s) to the existing group
            adapter.mTabItems.remove(fromItem);
            // The first member of the target group supplies the time, name and color that identify
            // the group.
            WebTabAdapter.WebTabItem firstItem = toItem.mSubList.get(0);
            if (firstItem != null) {
                if (fromItem.mSubList != null) {
                    for (WebTabAdapter.WebTabItem subItem : fromItem.mSubList) {
                        // The main item of each dragged member copies the target group's identity.
                        // A member whose main item cannot be found is skipped and is not added.
                        WebTabAdapter.WebTabItem mainItem = adapter.getTabItem(subItem.mIndex);
                        if (mainItem == null) {
                            continue;
                        }
                        WebTabAdapter.WebTabItem firstMainItem = adapter.getTabItem(firstItem.mIndex);
                        if (firstMainItem == null) {
                            continue;
                        }
                        mainItem.mGroupTime = firstMainItem.mGroupTime;
                        mainItem.mGroupName = firstMainItem.mGroupName;
                        mainItem.mGroupColor = firstMainItem.mGroupColor;
                        subItem.mGroupChanged = true;
                        toItem.mSubList.add(subItem);
                    }
                } else {
                    // For a single dragged tab, a missing main item or group leader aborts the
                    // join.
                    WebTabAdapter.WebTabItem mainItem = adapter.getTabItem(fromItem.mIndex);
                    if (mainItem == null) {
                        activity.mTabDragging = false;
                        return;
                    }
                    WebTabAdapter.WebTabItem firstMainItem = adapter.getTabItem(firstItem.mIndex);
                    if (firstMainItem == null) {
                        activity.mTabDragging = false;
                        return;
                    }
                    mainItem.mGroupTime = firstMainItem.mGroupTime;
                    mainItem.mGroupName = firstMainItem.mGroupName;
                    mainItem.mGroupColor = firstMainItem.mGroupColor;
                    fromItem.mGroupChanged = true;
                    toItem.mSubList.add(fromItem);
                }
            }
            // The adapter is refreshed once, after all members have moved, and notifyTabJoined is
            // posted so it runs after this callback.
            adapter.updateTabs(false);
            if (tabBar != null) {
                tabBar.post(adapter::notifyTabJoined);
            }
        } else {
            // make a new group of the target tab and the dragged tab(s)
            adapter.mTabItems.remove(toItem);
            adapter.mTabItems.remove(fromItem);
            WebTabAdapter.WebTabItem mainItem = adapter.getTabItem(toItem.mIndex);
            if (mainItem == null) {
                activity.mTabDragging = false;
                return;
            }
            mainItem.mGroupTime = nowTime;
            toItem.mGroupChanged = true;
            // When a whole group is dropped onto a single tab, the new group keeps the dragged
            // group's name and color, taken from its first member.
            if (fromItem.mSubList != null) {
                WebTabAdapter.WebTabItem firstItem = fromItem.mSubList.get(0);
                if (firstItem != null) {
                    WebTabAdapter.WebTabItem firstMainItem = adapter.getTabItem(firstItem.mIndex);
                    if (firstMainItem == null) {
                        activity.mTabDragging = false;
                        return;
                    }
                    mainItem.mGroupName = firstMainItem.mGroupName;
                    mainItem.mGroupColor = firstMainItem.mGroupColor;
                }
            }
            // Members are ordered with the target tab first, followed by the dragged tab or by the
            // dragged group's members in their previous order.
            ArrayList<WebTabAdapter.WebTabItem> listSub = new ArrayList<>();
            listSub.add(toItem);
            if (fromItem.mSubList != null) {
                for (WebTabAdapter.WebTabItem subItem : fromItem.mSubList) {
                    // The main item of each member gets the shared time, so all members match;
                    // members without a main item are left out.
                    WebTabAdapter.WebTabItem firstMainItem = adapter.getTabItem(subItem.mIndex);
                    if (firstMainItem == null) {
                        continue;
                    }
                    firstMainItem.mGroupTime = nowTime;
                    subItem.mGroupChanged = true;
                    listSub.add(subItem);
                }
            } else {
                WebTabAdapter.WebTabItem firstMainItem = adapter.getTabItem(fromItem.mIndex);
                if (firstMainItem == null) {
                    activity.mTabDragging = false;
                    return;
                }
                firstMainItem.mGroupTime = nowTime;
                fromItem.mGroupChanged = true;
                listSub.add(fromItem);
            }
            // Take tabs A to E. Dragging B (1) onto E (4) leaves A, C, D after the removals, so
            // the group is inserted at 3, where E stood. Dragging E onto B inserts at 1 without
            // adjustment.
            if (fromPos < toPos) {
                toPos -= 1;
            }
            WebTabAdapter.WebTabItem groupItem = new WebTabAdapter.WebTabItem();
            groupItem.mSubList = listSub;
            adapter.mTabItems.add(toPos, groupItem);
            adapter.updateTabs(false);
            if (tabBar != null) {
                tabBar.post(adapter::notifyTabGrouped);
            }
        }
        activity.mTabDragging = false;
    }

    @Override // TabDragHelper.TabDragListener
    public void onDragEnd(int clearView) {
        // Consuming mTabPressed here opens the menu at most once per press. A drag has already
        // cleared the flag in onDragState, so a drag ends here with no menu.
        if (activity.mTabPressed) {
            activity.mTabPressed = false;
        } else {
            return;
        }
        if (activity.mTabBarAdapter == null) {
            return;
        }
        // A key already held in mTabMenuKey (any value except -1) takes precedence over the item
        // under the view.
        if (activity.mTabMenuKey != -1) {
            WebViewActivity.showTabMenu(activity, activity.mTabMenuKey, clearView);
            return;
        }
        WebTabAdapter.WebTabItem item = activity.mTabBarAdapter.getItem(clearView);
        // Groups and single tabs get separate keys. A group uses its group index plus 10000, so
        // group index 2 gives 10002, while a single tab uses its own mIndex. With no item the key
        // stays -1.
        int listenerKey = -1;
        if (item != null) {
            if (item.mSubList != null) {
                listenerKey = WebTabBarAdapter.getGroupIndex(item) + 10000;
            } else {
                listenerKey = item.mIndex;
            }
        }
        WebViewActivity.showTabMenu(activity, listenerKey, clearView);
    }

    @Override // TabDragHelper.TabDragListener
    public void onDragHeight(int dragHeight) {
        activity.mTabDragHeight = dragHeight;
    }
}
