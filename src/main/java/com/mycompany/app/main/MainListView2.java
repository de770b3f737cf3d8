package com.mycompany.app.main;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.mycompany.app.dialog.DialogDeleteBook;
import com.mycompany.app.dialog.DialogEditMemo;
import com.mycompany.app.dialog.DialogInfo;
import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.dialog.DialogSetSort2;
import com.mycompany.app.dialog.DialogWebBookEdit;
import com.mycompany.app.dialog.DialogWebBookList;
import com.mycompany.app.dialog.DialogWebBookMove;
import com.mycompany.app.fragment.FragmentTabPath;
import com.mycompany.app.list.ListTask;
import com.mycompany.app.quick.ListDragHelper;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogNormal;
import com.mycompany.app.view.MyFadeImage;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//리스트뷰 (RecyclerView, 드래그 정렬)
/**
 * The flat list screen of MainListMemo (list type 37) and of the bookmark list DialogWebBookList
 * (list type 17): initList builds a header (back, title, add and options buttons) and the list in
 * the screen's root layout, and ListTask fills it through MainListView2$1. A tapped memo opens its
 * menu (MainListView2$39, handled by $46): delete, edit and details; a tapped bookmark row opens
 * (clickItem), its more button opens the menu: open, edit, move, delete and more.
 */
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
    public ViewGroup rootView;
    // 팝업 메뉴의 부모 (rootView)
    public ViewGroup parentView;
    // 대화상자 안의 리스트일 때 그 대화상자 (팝업을 맡긴다)
    public MyDialogNormal parentDialog;
    public boolean showHeader;
    public boolean addMode;
    public int titleResId;
    public int listOption;
    public boolean nightMode;

    //헤더
    public RelativeLayout headerView;
    public MyButtonImage backButton;
    public AppCompatTextView titleText;
    public MyButtonImage addButton;
    public MyButtonImage menuButton;
    public FragmentTabPath tabPath;
    public String currentPath;
    // 다운로드 목록에서 열렸을 때 (가져오기, 내보내기 없음)
    public boolean isDown;
    public boolean isSearch;

    //리스트
    public ListTask listTask;
    public MainListAdapter2 adapter;
    public MyRecyclerView recyclerView;
    public MyManagerLinear layoutManager;
    public ItemTouchHelper touchHelper;
    public ListDragHelper dragHelper;
    // 옮길 수 없는 앞, 뒤 행의 수
    public int headerCount;
    public int footerCount;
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
    public boolean scrollToResult;
    public int selectedPosition = -1;
    public boolean isEditing;
    public boolean isDeleted;
    public boolean isMoved;
    public Runnable loadRunnable;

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
    public DialogWebBookEdit webBookDialog;
    public DialogWebBookMove moveDialog;
    public DialogDeleteBook deleteDialog;
    // 책갈피 이동: 옮길 폴더를 고르는 목록
    public DialogWebBookList listDialog;
    public String setDownUrl;
    public String downReferer;
    public String currentUrl;

    public MainListView2(MainActivity activity, Context context, MainListView.ListViewConfig config, MainListListener listener) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        if (config != null) {
            this.mode = config.listType;
            showHeader = config.showHeader;
            addMode = config.showExtraButton;
            titleResId = config.titleResId;
            listOption = config.listOption;
            hasDrag = config.allowSort;
            hasSwipe = config.allowEdit || config.allowDelete;
            if (config.holder != null) {
                rootView = config.holder.rootLayout;
            }
        }
        parentView = rootView;
        // A memo or bookmark list ends with an end row (viewType 2) that rows never move below.
        if (mode == 37 || mode == 17) {
            footerCount = 1;
        }
        nightMode = MainApp.isDarkMode;
        pathPositions = new HashMap<>();
    }

    /**
     * Builds the header and the list in rootView and makes the list task; loadList fills it.
     */
    public void initList() {
        if (rootView == null || context == null) {
            return;
        }
        int barHeight = MainApp.barHeight > 0 ? MainApp.barHeight : (int) MainUtil.dpToPx(context, 56);
        int buttonSize = barHeight;
        if (showHeader) {
            headerView = new RelativeLayout(context);
            headerView.setId(View.generateViewId());
            rootView.addView(headerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

            backButton = new MyButtonImage(context);
            backButton.setId(View.generateViewId());
            backButton.setScaleType(android.widget.ImageView.ScaleType.CENTER);
            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            headerView.addView(backButton, backParams);
            backButton.setOnClickListener(new MainListView2$3(this));

            menuButton = new MyButtonImage(context);
            menuButton.setId(View.generateViewId());
            menuButton.setScaleType(android.widget.ImageView.ScaleType.CENTER);
            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            menuParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            headerView.addView(menuButton, menuParams);
            menuButton.setOnClickListener(new MainListView2$7(this));

            if (addMode) {
                addButton = new MyButtonImage(context);
                addButton.setId(View.generateViewId());
                addButton.setScaleType(android.widget.ImageView.ScaleType.CENTER);
                RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
                addParams.addRule(RelativeLayout.START_OF, menuButton.getId());
                headerView.addView(addButton, addParams);
                addButton.setOnClickListener(v -> {
                    if (listener != null && !isBusy()) {
                        listener.onAddClick(v);
                    }
                });
            }

            titleText = new AppCompatTextView(context);
            titleText.setGravity(Gravity.CENTER_VERTICAL);
            titleText.setSingleLine(true);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            if (titleResId > 0) {
                titleText.setText(titleResId);
            }
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            titleParams.addRule(RelativeLayout.END_OF, backButton.getId());
            titleParams.addRule(RelativeLayout.START_OF, addButton != null ? addButton.getId() : menuButton.getId());
            headerView.addView(titleText, titleParams);
        }

        FrameLayout listFrame = new FrameLayout(context);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (headerView != null) {
            frameParams.addRule(RelativeLayout.BELOW, headerView.getId());
        }
        rootView.addView(listFrame, frameParams);
        recyclerView = new MyRecyclerView(context);
        listFrame.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AppCompatTextView emptyText = new AppCompatTextView(context);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        emptyText.setText(R.string.empty);
        emptyText.setVisibility(View.GONE);
        listFrame.addView(emptyText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView = emptyText;
        coverView = new MyCoverView(context);
        coverView.setVisibility(View.GONE);
        listFrame.addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        applyTheme();

        listTask = ListTask.create(context, mode, new MainListView2$1(this));
    }

    // 다크 모드 색
    public void applyTheme() {
        boolean dark = MainApp.isDarkMode;
        if (headerView != null) {
            headerView.setBackgroundColor(dark ? Color.BLACK : 0xFFF8F8F8);
        }
        if (titleText != null) {
            titleText.setTextColor(dark ? -328966 : Color.BLACK);
        }
        if (backButton != null) {
            backButton.setImageResource(dark ? R.drawable.outline_chevron_left_dark_24 : R.drawable.outline_chevron_left_black_24);
        }
        if (addButton != null) {
            addButton.setImageResource(dark ? R.drawable.outline_add_dark_24 : R.drawable.outline_add_black_24);
        }
        if (menuButton != null) {
            menuButton.setImageResource(dark ? R.drawable.outline_more_vert_dark_24 : R.drawable.outline_more_vert_black_24);
        }
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(dark ? -15263977 : Color.WHITE);
        }
        if (emptyView instanceof AppCompatTextView) {
            ((AppCompatTextView) emptyView).setTextColor(dark ? -328966 : -10395295);
        }
    }

    /**
     * Reads the list again; ids are the rows to mark (a saved memo), path the folder.
     */
    public void loadList(String path, List<Long> ids) {
        if (listTask == null) {
            return;
        }
        isLoaded = true;
        hasIds = ids != null && !ids.isEmpty();
        listTask.refreshList(true, path, null, ids);
    }

    // 새 아이템을 표시하며 다시 읽기
    public void addItems(String path, List<Long> checked, List<Long> added) {
        if (listTask == null) {
            return;
        }
        restoreFlag = true;
        listTask.refreshList(true, path, checked, added);
    }

    // 뒤로 가기: 열린 메뉴, 편집, 검색을 먼저 닫는다
    public boolean handleBack() {
        if (popupMenu != null) {
            dismissPopup();
            return true;
        }
        if (isEditing) {
            finishEdit();
            return true;
        }
        if (isSearch) {
            hideSearch();
            return true;
        }
        return false;
    }

    // 검색 닫기: 전체 목록을 다시 읽는다
    public void hideSearch() {
        isSearch = false;
        if (listTask != null) {
            listTask.setFolder(null, false, false);
        }
    }

    // 테마가 바뀌었으면 다시 칠한다
    public boolean updateConfig(Configuration newConfig) {
        if (nightMode == MainApp.isDarkMode) {
            return false;
        }
        nightMode = MainApp.isDarkMode;
        applyTheme();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return true;
    }

    public void onPause(boolean isFinishing) {
        dismissPopup();
        if (isFinishing) {
            release();
        }
    }

    // 다른 화면에서 돌아오면 목록을 다시 읽는다
    public void onResume(boolean newList, boolean reload) {
        if (reload && isLoaded && listTask != null && !isBusy()) {
            listTask.refreshList(true, null, null, null);
        }
    }

    // 위치의 행을 보이고 선택 표시 (position < 0: 맨 위)
    public void selectPosition(int position, long id, boolean center, boolean keep) {
        if (adapter == null || layoutManager == null) {
            return;
        }
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        MainItem.ChildItem item = adapter.getChildItem(position);
        if (item != null && id != -10 && (keep || scrollToResult || hasIds || restoreFlag)) {
            adapter.parentId = item.id;
        }
        int offset = center && recyclerView != null ? recyclerView.getHeight() / 3 : 0;
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    // 행을 보인다 (옮긴 행)
    public void openItem(MainItem.ChildItem item, int index, boolean center, boolean keep) {
        if (item == null) {
            return;
        }
        selectPosition(index, item.id, center, keep);
    }

    // 저장된 위치로 (top: 행의 위쪽 여백)
    public void selectRow(int position, boolean center, boolean keep, int top, int index) {
        if (adapter == null || layoutManager == null) {
            return;
        }
        int count = adapter.getItemCount();
        if (count == 0) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(Math.max(0, Math.min(position, count - 1)), top);
    }

    /**
     * The list after a load: the edit state of the rows and the loading cover taken away.
     */
    public void updateSelection(int position, boolean edit, boolean animate) {
        isEditing = edit;
        scrollToResult = false;
        hasIds = false;
        showLoad(-1, false, false);
        if (adapter != null && adapter.isEdit != edit) {
            adapter.isEdit = edit;
            adapter.notifyDataSetChanged();
        }
    }

    // 편집 모드 끝내기
    public void finishEdit() {
        updateSelection(-1, false, true);
    }

    // 공유 후: 편집을 끝낸다
    public void onShareDone() {
        if (isEditing) {
            finishEdit();
        }
    }

    // id의 행까지 스크롤 (0: 없음)
    public void scrollToId(long id, boolean animate) {
        if (id <= 0 || adapter == null || recyclerView == null) {
            return;
        }
        int position = adapter.toPosition(id);
        if (position < 0) {
            return;
        }
        if (animate) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    // 적용 중 미뤄둔 다시 읽기
    public void applyUpdate() {
        pendingUpdate = false;
        if (listTask != null) {
            listTask.refreshList(true, pendingPath, null, pendingIds);
        }
        pendingPath = null;
        pendingIds = null;
    }

    /**
     * The loading cover: show puts it over the list (with progress) while a task works on the
     * rows, otherwise it goes away.
     */
    public void showLoad(int position, boolean animate, boolean show) {
        if (coverView == null) {
            return;
        }
        if (show) {
            coverView.setVisibility(View.VISIBLE);
            coverView.show(true);
        } else if (coverView.getVisibility() == View.VISIBLE) {
            coverView.hide(animate);
            coverView.setVisibility(View.GONE);
        }
    }

    // delay 후 로딩 표시 (show가 아니면 지금 닫는다)
    public void scheduleRefresh(long delay, boolean show) {
        if (recyclerView == null) {
            return;
        }
        if (loadRunnable != null) {
            recyclerView.removeCallbacks(loadRunnable);
            loadRunnable = null;
        }
        if (!show) {
            showLoad(-1, false, false);
            return;
        }
        loadRunnable = () -> {
            loadRunnable = null;
            showLoad(-1, false, true);
        };
        recyclerView.postDelayed(loadRunnable, delay);
    }

    // 다운로드 대화상자가 닫히면 넘길 값도 버린다
    public void clearPending() {
        if (setDownDialog != null) {
            setDownDialog.dismiss();
            setDownDialog = null;
        }
        setDownUrl = null;
        downReferer = null;
    }

    // 대화상자가 닫힌 뒤 행을 다시 그린다
    public void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // 메모 삭제 확인
    public static void deleteMemo(MainListView2 view, List items) {
        if (view.activity == null || items == null || items.isEmpty() || view.isBusy()) {
            return;
        }
        view.closeDeleteDialog();
        view.deleteDialog = new DialogDeleteBook(view.activity, view.mode, items, null, false, false,
                new MainListView2$56(view));
        view.deleteDialog.setOnDismissListener(new MainListView2$57(view));
    }

    public void closeDeleteDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    // 책갈피 삭제(2), 이동(3), 이름 바꾸기(4)
    public static void runItemAction(MainListView2 view, List items, String path, int action) {
        if (view.activity == null || items == null || items.isEmpty() || view.isBusy()) {
            return;
        }
        view.closeMoveDialog();
        view.moveDialog = new DialogWebBookMove(view.activity, items, path == null ? view.currentPath : path,
                action, new MainListView2$54(view));
        view.moveDialog.setOnDismissListener(new MainListView2$55(view));
    }

    /**
     * Moves bookmarks: a folder list (DialogWebBookList, pick mode) opens at the shown folder, and
     * the folder picked there takes the items (MainListView2$52, runItemAction with action 3).
     */
    public static void moveItems(MainListView2 view, List items) {
        if (view.activity == null || items == null || items.isEmpty() || view.isBusy()) {
            return;
        }
        view.closeListDialog();
        view.listDialog = new DialogWebBookList(view.activity, view.currentPath, null, 3,
                new MainListView2$52(view, view.currentPath, items));
        view.listDialog.setOnDismissListener(new MainListView2$53(view));
    }

    public void closeListDialog() {
        if (listDialog != null) {
            listDialog.dismiss();
            listDialog = null;
        }
    }

    /**
     * A tapped row of the bookmark list (MainListAdapter2.clickListener): a folder (or "..")
     * opens in the list, a bookmark goes to the listener to open (action 0).
     */
    public void clickItem(int position) {
        if (adapter == null || isBusy()) {
            return;
        }
        MainItem.ChildItem item = adapter.getChildItem(position);
        if (item == null || item.viewType == 2) {
            return;
        }
        if (item.isDir) {
            loadList(item.path, null);
        } else {
            listener.openUrl(0, item);
        }
    }

    public void closeMoveDialog() {
        if (moveDialog != null) {
            moveDialog.dismiss();
            moveDialog = null;
        }
    }

    // 폴더 경로 표시
    public void setFolder(String path) {
        currentPath = path;
        if (tabPath != null) {
            tabPath.setPath(context, path);
        }
    }

    public void closeEditDialog() {
        if (webBookDialog != null) {
            webBookDialog.dismiss();
            webBookDialog = null;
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

    /**
     * After a drop was written (MainListView2$40$2$1): the list takes touches again and reads the
     * folder it shows, under the load cover when show is set (MainListView2$1 takes it away).
     */
    public void reloadFrom(int position, boolean animate, boolean show) {
        dragMoving = false;
        showLoad(position, animate, show);
        loadList(currentPath, null);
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
        closeDeleteDialog();
        closeMoveDialog();
        closeEditDialog();
        closeListDialog();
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
