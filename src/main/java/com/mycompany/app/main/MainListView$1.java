/*
 * Receives list-task callbacks for a MainListView and applies each loaded result to it. onConfig
 * is the main path. It first compares the view's stored settings snapshot (scrollGroup,
 * scrollChild, scrollFlag, scrollTarget, scrollOrigin) with the current preferences. It then
 * either builds a new MainListAdapter or refills the existing one, and goes on to expand groups,
 * scroll, update the footer and fade image, and either hide the cover or leave it waiting.
 * onListChanged raises the cover when that snapshot no longer matches the preferences, and
 * onListStart, onTaskUpdate and onTaskStop lower it. The reloadPending flag is shared by these
 * callbacks: onConfig sets it for an empty editable list, and the other callbacks clear it. All
 * state read or written lives on the MainListView held in listView.
 */
package com.mycompany.app.main;

import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;

import com.mycompany.app.fragment.FragmentExpandView;
import com.mycompany.app.list.ListTask;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefUtil;
import com.mycompany.app.view.GlideApp;
import com.mycompany.app.view.GlideRequests;

import java.util.List;

/**
 * Holds no state of its own: its only field is listView, so every flag it reads or writes belongs
 * to that one MainListView.
 */
class MainListView$1 implements ListTask.ListTaskListener {
    public final MainListView listView;

    public MainListView$1(MainListView main) {
        listView = main;
    }

    /**
     * Only compares and never stores the snapshot, so each later change notice raises the cover
     * again until the next onConfig stores new values.
     */
    @Override
    public final void onListChanged() {
        if (listView.listener != null) {
            listView.listener.getClass();
        }

        // E.g. if only PrefList.listOption changed since the last load, scrollOrigin differs and
        // the cover is raised with 200 and true.
        if (listView.scrollGroup != PrefUtil.getViewMode(listView.listType) || listView.scrollChild != PrefUtil.getListStyle(listView.listType) || listView.scrollFlag != PrefUtil.isOptionEnabled(listView.listType) || listView.scrollTarget != PrefList.mViewType || listView.scrollOrigin != PrefList.listOption) {
            listView.setCoverActive(200, true);
        }
    }

    /**
     * Applies one load result to the view. A result for a favor type other than the current one
     * returns before anything else, so it also skips the dialog dismissals and the floating-group
     * refresh.
     */
    @Override
    public final void onConfig(ListTask.ListTaskConfig data) {
        // For list types 1, 2 and 3 outside grouped mode, a result is dropped unless the type
        // matches the current PrefList.mViewType.
        if (!listView.groupedMode && (listView.listType == 1 || listView.listType == 2 || listView.listType == 3) && listView.listType != PrefList.mViewType) {
            return;
        }

        // Type 13 clears reloadPending at the start of every result; the empty-editable branch
        // below can set it again.
        if (listView.listType == 13) {
            listView.reloadPending = false;
        }

        // Everything from here to the listener call needs the view; with expandView null, the
        // snapshot, adapter, footer and cover stay as they were.
        if (listView.expandView != null) {
            // Read before the snapshot is overwritten, so the background check below can still see
            // whether the view mode changed.
            int newGroup = PrefUtil.getViewMode(listView.listType);
            if (listView.scrollGroup != newGroup) {
                // A list-mode change resets the background: the night color under night mode,
                // opaque white otherwise.
                listView.expandView.setBackColor(MainApp.isDarkMode ? -14606047 : Color.WHITE);
            }

            // Remembers the parent's group and child position, or -1 and -1 when the result has no
            // parent; lastSelectedChild feeds the scroll choice below.
            if (data.parent != null) {
                listView.lastSelectedGroup = data.parent.groupPos;
                listView.lastSelectedChild = data.parent.childPos;
            } else {
                listView.lastSelectedGroup = -1;
                listView.lastSelectedChild = -1;
            }

            // changed becomes 1 when any snapshot value differs, which forces a new adapter below.
            // In that case needsReload is taken from the album-option preference, and it decides
            // whether scrolling returns to lastSelectedChild.
            int changed = 0;
            int newChild = PrefUtil.getListStyle(listView.listType);
            boolean newFlag = PrefUtil.isOptionEnabled(listView.listType);
            int newTarget = PrefList.mViewType;
            int newOrigin = PrefList.listOption;
            if (listView.scrollGroup != newGroup || listView.scrollChild != newChild || listView.scrollFlag != newFlag || listView.scrollTarget != newTarget || listView.scrollOrigin != newOrigin) {
                changed = 1;
                listView.needsReload = PrefUtil.isAlbumOptionEnabled(listView.listType);
            }

            // Stored after the comparison so the next onListChanged and load compare against this
            // load's settings.
            listView.scrollGroup = newGroup;
            listView.scrollChild = newChild;
            listView.scrollFlag = newFlag;
            listView.scrollTarget = newTarget;
            listView.scrollOrigin = newOrigin;

            // Group counts before and after this load; a null adapter, group list or item list
            // counts as zero.
            int oldCount = 0;
            if (listView.listAdapter != null) {
                if (listView.listAdapter.groupList != null) {
                    oldCount = listView.listAdapter.groupList.size();
                }
            }

            int newCount = 0;
            if (data.items != null) {
                newCount = data.items.size();
            }

            // E.g. 5 old groups and 3 new ones collapse group 4, the old last index; equal or
            // larger counts collapse nothing.
            if (newCount < oldCount) {
                listView.expandView.collapseGroup(oldCount - 1);
            }

            MainActivity activity = listView.activity;
            ListTask listTask = listView.listTask;
            // Adapter work runs only when both the task and the view exist.
            if (!(listTask == null || listView.expandView == null)) {
                // Stamps the result with the view's type, its header flag and the task's isAlbum
                // answer, so a new adapter copies them from the result.
                data.type = listView.listType;
                data.checked = listView.showHeader;
                data.isAll = listTask.isAlbum();
                // A settings change or a missing adapter builds a new adapter. Otherwise the
                // existing adapter is refilled in place and notified, which keeps its loader,
                // type, header flag and isAll.
                if (changed != 0 || listView.listAdapter == null) {
                    FragmentExpandView expandView = listView.expandView;

                    // The new adapter takes the result's lists and counts as given;
                    // lastSelectedChild falls back to -1 without a parent, and pressedPos starts
                    // at -1.
                    MainListAdapter adapter = new MainListAdapter();
                    adapter.cacheArray = new SparseArray<>();
                    adapter.enabled = true;
                    adapter.context = activity;
                    adapter.listType = data.type;
                    adapter.showHeader = data.checked;
                    adapter.listView = expandView;
                    adapter.groupList = data.items;
                    adapter.selected = data.selected;
                    adapter.groupChecks = data.checkedFlags;
                    adapter.groupCounts = data.positions;
                    adapter.childChecks = data.hiddenFlags;
                    adapter.selectCount = data.count;
                    adapter.index = data.index;
                    adapter.isAll = data.isAll;
                    if (data.parent != null) {
                        adapter.lastSelectedChild = data.parent.childPos;
                    } else {
                        adapter.lastSelectedChild = -1;
                    }
                    adapter.selectMode = data.isEdit;
                    adapter.pressedPos = -1;
                    adapter.keyword = data.keyword;

                    adapter.dateFormat = MainUtil.getDatePattern("yyyy.MM.dd");
                    // Types 24, 31 and 42 never start MainListAdapter$14; other types start it
                    // only for a non-empty selected list, with isRunning set first.
                    if (data.type != 24 && data.type != 31 && data.type != 42) {
                        List<?> selectedList = adapter.selected;
                        if (selectedList != null && !selectedList.isEmpty()) {
                            adapter.isRunning = true;
                            MainApp.runTask(activity, new MainListAdapter$14(adapter));
                        }
                    }

                    // The loader gets the activity, false and a listener bound to this adapter,
                    // and it is attached before the adapter is stored on the view.
                    MainListAdapter$1 adapterListener = new MainListAdapter$1(adapter);
                    adapter.loader = new MainListLoader(activity, false, adapterListener);
                    listView.listAdapter = adapter;
                    // Types 13 and 32 share one GlideRequests per view, created on first need from
                    // the activity and handed to the new loader; type 42 sets albumMode instead.
                    if (listView.listType == 13 || listView.listType == 32) {
                        if (listView.glideRequests == null) {
                            listView.glideRequests = GlideApp.with(activity);
                        }

                        MainListAdapter adapterThumb = listView.listAdapter;
                        GlideRequests requests = listView.glideRequests;
                        if (adapterThumb.loader != null) {
                            adapterThumb.loader.glideRequests = requests;
                        }
                    } else if (listView.listType == 42) {
                        adapter.albumMode = true;
                    }

                    // The more listener is attached only when showStatusBar is set; the rect and
                    // long-click listeners are attached to every new adapter.
                    if (listView.showStatusBar) {
                        listView.listAdapter.moreListener = new MainListView$71(listView);
                    }

                    MainListAdapter currentAdapter = listView.listAdapter;
                    currentAdapter.rectListener = new MainListView$72(listView);
                    currentAdapter.longClickListener = new MainListView$73(listView);
                    // setAdapter comes last, after every field and listener is in place.
                    listView.expandView.setAdapter(listView.listAdapter);
                } else {
                    // Refill path: the result takes the adapter's current selectMode, so the
                    // setSelectMode call below keeps the edit state already shown.
                    data.isEdit = listView.listAdapter.selectMode;
                    // Clears isRunning and any pendingItems left from the previous lists before
                    // those lists are replaced.
                    listView.listAdapter.isRunning = false;
                    if (listView.listAdapter.loader != null) {
                        listView.listAdapter.loader.pendingItems = null;
                    }

                    listView.listAdapter.groupList = data.items;
                    listView.listAdapter.selected = data.selected;
                    listView.listAdapter.groupChecks = data.checkedFlags;
                    listView.listAdapter.groupCounts = data.positions;
                    listView.listAdapter.childChecks = data.hiddenFlags;
                    listView.listAdapter.selectCount = data.count;
                    listView.listAdapter.index = data.index;
                    if (data.parent != null) {
                        listView.listAdapter.lastSelectedChild = data.parent.childPos;
                    } else {
                        listView.listAdapter.lastSelectedChild = -1;
                    }
                    listView.listAdapter.pressedPos = -1;
                    listView.listAdapter.keyword = data.keyword;

                    // Unlike the build path, type, showHeader and isAll are not copied here; they
                    // keep the values set when this adapter was built.
                    listView.listAdapter.notifyDataSetChanged();
                }
            }

            // Scroll target in priority order: the result's depth, then lastSelectedChild when
            // needsReload is set, then, for a dirty result only, viewMode, lastSelectedChild or
            // the top. Only the depth case passes hasFilterText, and a clean result with neither
            // of the first two does not scroll. E.g. depth -1, needsReload false, dirty, viewMode
            // -1 and lastSelectedChild 7 scrolls to child 7 in group getGroupIndex(7).
            listView.expandGroups(data);
            if (data.depth != -1) {
                listView.scrollToItem(listView.listAdapter.getGroupIndex(data.depth), data.depth, false, listView.hasFilterText);
            } else if (listView.needsReload && listView.lastSelectedChild != -1) {
                listView.scrollToItem(listView.listAdapter.getGroupIndex(listView.lastSelectedChild), listView.lastSelectedChild, true, false);
            } else if (data.dirty) {
                if (data.viewMode != -1) {
                    listView.scrollToItem(listView.listAdapter.getGroupIndex(data.viewMode), data.viewMode, true, false);
                } else if (listView.lastSelectedChild != -1) {
                    listView.scrollToItem(listView.listAdapter.getGroupIndex(listView.lastSelectedChild), listView.lastSelectedChild, true, false);
                } else {
                    // Fallback for a dirty result with nothing to restore: group 0 with -10 as the
                    // second argument.
                    listView.scrollToItem(0, -10, true, false);
                }
            }

            // Both flags are cleared after the scroll that may read them, so each one affects only
            // this load.
            listView.needsReload = false;
            listView.hasFilterText = false;

            // itemCount is the size of the adapter's selected list, zero when that list is null;
            // it drives the footer, the fade image and the cover below.
            int itemCount = 0;
            if (listView.listAdapter.selected != null) {
                itemCount = listView.listAdapter.selected.size();
            }

            if (itemCount == 0) {
                if (listView.footerView != null) {
                    listView.footerView.setVisibility(View.GONE);
                }

                if (listView.fadeImage != null) {
                    listView.fadeImage.fadeOut();
                }
            } else {
                if (listView.footerView != null) {
                    int visibility;
                    // Footer becomes VISIBLE (0) above 20 items and INVISIBLE (4) from 1 to 20, so
                    // it still takes its space; at zero it is GONE. E.g. 21 items show it and 20
                    // hide it.
                    if (itemCount > 20) {
                        visibility = 0;
                    } else {
                        visibility = 4;
                    }
                    listView.footerView.setVisibility(visibility);
                }

                if (listView.fadeImage != null) {
                    listView.fadeImage.fadeIn();
                }
            }

            listView.setSelectMode(data.isEdit, -1, false, false);

            // An empty editable list keeps the cover until onTaskUpdate or onTaskStop clears
            // reloadPending; otherwise the cover is hidden now.
            if (itemCount == 0 && listView.listTask != null && listView.listTask.isEditable()) {
                listView.reloadPending = true;
            } else {
                listView.setCoverActive(0, false);
            }

            // The listener sees the result only after the adapter, scroll, footer and cover are
            // updated.
            if (listView.listener != null) {
                listView.listener.onListTaskStart(data);
            }
        }

        // Runs even when expandView is null, as do the dialog dismissals below.
        listView.resetHeaderIfTop();

        // Each flag closes its own dialog on every result; none of them is cleared in this
        // callback.
        if (listView.fileDeleteChanged) {
            listView.dismissFileDelete();
        }

        if (listView.renameChanged) {
            listView.dismissRename();
        }

        if (listView.notifyOnClose) {
            listView.dismissDeleteDialog();
        }

        if (listView.historyOn) {
            listView.dismissHistoryDialog();
        }

        // refresh the floating group once the list has been laid out
        View view = listView.expandView;
        if (view != null) {
            // The runnable checks expandView again when it runs, since the view can be cleared
            // between posting and running.
            view.post(new MainListView$1$1(this));
        }
    }

    @Override
    public final void onListStart() {
        // As in onConfig, type 13 always drops reloadPending; the cover is hidden whenever the
        // task ends.
        if (listView.listType == 13) {
            listView.reloadPending = false;
        }

        listView.setCoverActive(0, false);
    }

    /**
     * Returns the live adapter, which is null until the first load builds one.
     */
    @Override
    public final MainListAdapter getAdapter() {
        return listView.listAdapter;
    }

    @Override
    public final MainListAdapter2 getAdapter2() {
        // This listener supplies no second adapter and always answers null.
        return null;
    }

    /**
     * Lowers the cover only if onConfig left it waiting for an empty editable list, and clears the
     * flag so this happens once per load.
     */
    @Override
    public final void onTaskUpdate() {
        if (listView.reloadPending) {
            listView.reloadPending = false;
            listView.setCoverActive(0, false);
        }
    }

    @Override
    public final void onTaskStop() {
        if (listView.reloadPending) {
            listView.reloadPending = false;
            listView.setCoverActive(0, false);
        }
    }
}
