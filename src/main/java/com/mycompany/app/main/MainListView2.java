package com.mycompany.app.main;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.mycompany.app.dialog.DialogEditMemo;
import com.mycompany.app.dialog.DialogInfo;
import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.dialog.DialogSetSort2;
import com.mycompany.app.list.ListTask;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyFadeImage;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//리스트뷰 (RecyclerView, 드래그 정렬)
public class MainListView2 {

    /**
     * A saved scroll position, keyed by title in pathPositions.
     */
    public static class ListPos {
        public String path;
        public int index;
        public int top;
    }

    //일반
    public MainActivity activity;
    public Context context;
    public MainListListener listener;
    public int mode;
    public View rootView;

    //리스트
    public ListTask listTask;
    public MainListAdapter2 adapter;
    public MyRecyclerView recyclerView;
    public MyManagerLinear layoutManager;
    public ItemTouchHelper touchHelper;
    public MyFadeImage emptyImage;
    public View emptyView;
    public MyCoverView coverView;
    public MyPopupMenu popupMenu;

    //상태
    public long itemId = -1;
    public int listIndex;
    public int sortType;
    public HashMap<String, ListPos> pathPositions;
    public boolean lastCompact;
    public boolean lastThumb;
    public int lastSize;
    public boolean lastWrap;
    public boolean restoreById;
    public boolean restoreByOrder;
    public boolean restoreFlag;
    public boolean pendingUpdate;
    public boolean pendingRelease;
    public String pendingPath;
    public ArrayList<Long> pendingIds;
    public boolean isLoaded;
    public boolean hasIds;
    public boolean scrollLock;

    //드래그
    public boolean hasSwipe;
    public boolean hasDrag;
    public boolean isDragging;
    public boolean isAnimating;
    public boolean isReordering;
    public boolean isMoving;
    public boolean dragMoving;
    public int dragStart;
    public int dragEnd;

    //다이얼로그
    public DialogInfo infoDialog;
    public DialogSetDown setDownDialog;
    public DialogEditMemo memoDialog;
    public DialogSetSort2 sortDialog;
    public String setDownUrl;

    public MainListView2(MainActivity activity, Context context, MainListView.ListViewConfig config, MainListListener listener) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        if (config != null) {
            this.mode = config.listType;
        }
    }

    public boolean isEmpty() {
        if (adapter == null || adapter.items == null) {
            return true;
        }
        return adapter.items.isEmpty();
    }

    /**
     * Busy while dragging, animating or writing a move, or once released.
     */
    public boolean isBusy() {
        return listener == null || isDragging || isAnimating || isReordering || isMoving || dragMoving;
    }

    public void dismissPopup() {
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
    }

    // 리스트 다시 읽기
    public void reloadList() {
        if (listTask == null) {
            return;
        }
        listTask.setFolder(null, false, false);
    }

    // 정렬 다이얼로그 닫기 (닫힐 때마다 놓는다)
    public void closeSortDialog() {
        if (sortDialog != null) {
            sortDialog.dismiss();
            sortDialog = null;
        }
    }

    public void release() {
        // A release requested while a list task is applying waits for MainListView2$1.
        dismissPopup();
        if (infoDialog != null) {
            infoDialog.dismiss();
            infoDialog = null;
        }
        if (setDownDialog != null) {
            setDownDialog.dismiss();
            setDownDialog = null;
        }
        if (memoDialog != null) {
            memoDialog.dismiss();
            memoDialog = null;
        }
        closeSortDialog();
        if (listTask != null) {
            listTask.release();
            listTask = null;
        }
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
            touchHelper = null;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        adapter = null;
        layoutManager = null;
        listener = null;
        activity = null;
        context = null;
    }
}
