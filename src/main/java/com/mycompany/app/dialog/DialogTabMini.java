package com.mycompany.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.quick.TabDragHelper;
import com.mycompany.app.quick.TabSubView;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonRelative;
import com.mycompany.app.view.MyButtonText;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogMenu;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyScrollBar;
import com.mycompany.app.view.MySnackbar;
import com.mycompany.app.web.WebTabAdapter;
import com.mycompany.app.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The mini tab list: a bottom sheet with a page of the normal tabs and a page of the secret tabs
 * (PrefZone.mTabMiniMode picks it over DialogTabMain). Its views are built in posted steps
 * ($1 builds the title bar and pager, $2 themes them, $9 adds the bottom bar, $10 shows the sheet
 * and loads the grids) and released in dismiss.
 */
public class DialogTabMini extends MyDialogBottom {
    // Counts the mini dialogs opened; the posted steps read it
    public static int sDialogId;

    public Context context;
    public WebViewActivity activity;
    // The browser's listener of its tab lists (WebViewActivity$524, as DialogTabMain has it)
    public DialogTabMain.ListTabListener tabListener;
    public ArrayList<WebTabAdapter.WebTabItem> tabList;
    // The page shown: true for the secret tabs (page 1)
    public boolean mSecondList;
    public final boolean isRtl;

    // Title bar and pager ($1)
    public MyDialogMenu menuView;
    public MyButtonImage moreButton;
    public AppCompatTextView countText;
    public MyButtonCheck checkButton;
    public LinearLayout modeLayout;
    public MyButtonRelative normalButton;
    public ImageView normalIcon;
    public MyButtonRelative secretButton;
    public ImageView secretIcon;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public ViewPager2.OnPageChangeCallback pageCallback;
    public MyScrollBar scrollBar;
    public GestureDetector gestureDetector;

    // Bottom bar ($9): the delete-all title and the action for the mode shown
    public MyLineLinear deleteBar;
    public MyLineText actionText;
    public AppCompatTextView deleteText;

    public TabGrid mFirstGrid;
    public TabGrid mSecondGrid;
    // Columns of the rows of a page ($TabGrid$4)
    public int mColumnCount;

    // Popups and dialogs opened from the sheet
    public MyPopupMenu typePopup;
    public MyPopupMenu mPopupSetting;
    // The popup of a row (edit, delete)
    public MyPopupMenu popupMenu;
    public DialogTabFind findDialog;
    public MyPopupMenu notiPopup;
    public MyFadeFrame mGuideFrame;
    public DialogSetTabRestore restoreDialog;
    // The icon editor (DialogEditIcon) of the more menu
    public Dialog editIconDialog;
    public DialogDeleteItem mDialogDelItem;
    public MySnackbar snackbar;

    // The delete of one tab (mIsSingle) or of all tabs of the page (mClearAll) that openMenu asks
    // for ($28, $29)
    public WebTabAdapter.WebTabItem mDelTabItem;
    public WebTabAdapter mDelTabAdapter;
    public int mDelTabCount;
    public boolean mIsSingle;
    public boolean mClearAll;

    // The group of a row that its popup edits ($22, $34: DialogTabEdit) or deletes ($31, $32)
    public int mEditPosition;
    public WebTabAdapter.WebTabItem mEditGroup;
    public WebTabAdapter.WebTabItem mEditItem;
    public List mEditList;
    public Dialog mDialogEdit;
    public int mDelGroupPos;
    public WebTabAdapter.WebTabItem mDelGroupItem;
    public WebTabAdapter.WebTabItem mDelGroupFirst;
    public DialogDeleteItem mDialogDelGroup;

    // The tabs of a group opened over the sheet from the place of its row ($TabGrid$5, $39-$41)
    public int mSubGroupPos;
    public int mSubGroupTop;
    public int mSubSelect;
    public List mSubList;
    public long mSubGroupId;
    public int mSubCount;
    public boolean expandDone;
    public boolean isAnimating;
    public PopupWindow mSubPopup;
    public TabSubView mSubView;
    public boolean mCancelOutside = true;
    public boolean mCheckRunning;
    public boolean mDeleteRunning;
    public boolean mSubChanged;

    // The drag of a row ($TabGrid$6): swipeClosing while a swipe closes it
    public boolean isDragging;
    public boolean swipeClosing;
    public int dragPosition = -1;
    // Rows the list shows at once, for the scroll bar ($TabGrid$8)
    public int rowCount;

    // The fling of a tab row sideways ($6)
    public boolean mFlingEnabled;
    public int mFlingPosition = -1;
    public float mFlingDistance;

    public boolean isLoading = true;
    public boolean isClicked;
    public boolean isDeleting;
    public boolean isChanging;
    public boolean isHiddenRunning;
    public boolean isDismissRunning;
    public boolean isReleasing;
    public boolean isSnackDone;
    public DialogTabMain.ReleaseBackListener backListener;

    public DialogTabMini(WebViewActivity activity, ArrayList<WebTabAdapter.WebTabItem> tabItems, boolean secretTab,
                         DialogTabMain.ListTabListener listener) {
        super(activity);
        // The delete bar ($9) sits under the sheet at the bottom of the window
        bottomPad = MainApp.barHeight;
        sDialogId++;
        this.activity = activity;
        context = getContext();
        tabList = tabItems;
        tabListener = listener;
        mSecondList = secretTab;
        isRtl = MainUtil.isRtl(context);
        // Columns of the pages as DialogTabMain has them: thumbnails (type 0) in 2 columns, or 3
        // when the screen is wide; the other types in one
        if (PrefZone.mTabListType == 0) {
            mColumnCount = activity.isPortraitMode() ? 2 : 3;
        } else {
            mColumnCount = 1;
        }
        // The views are built on a later loop turn, after the constructor returns. Without a
        // handler nothing is built.
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        handler.post(new DialogTabMini$1(this));
    }

    /**
     * The adapter of the normal (false) or secret (true) page, null before its grid is loaded.
     */
    public final WebTabAdapter getAdapter(boolean secret) {
        TabGrid grid = secret ? mSecondGrid : mFirstGrid;
        return grid != null ? grid.adapter : null;
    }

    public final MyRecyclerView getListView(boolean secret) {
        TabGrid grid = secret ? mSecondGrid : mFirstGrid;
        return grid != null ? grid.listView : null;
    }

    /**
     * Shows the page of the normal or secret tabs as the mode of the sheet: the mode icons, the
     * title of the bottom action and the delete-all state follow it. Picking the mode already
     * shown does nothing unless validate is set.
     */
    public final void setSecretMode(boolean secret, boolean validate) {
        if (!validate && mSecondList == secret) {
            return;
        }
        mSecondList = secret;
        if (normalIcon != null && secretIcon != null) {
            normalIcon.setAlpha(secret ? 0.4f : 1.0f);
            secretIcon.setAlpha(secret ? 1.0f : 0.4f);
        }
        updateDeleteBar();
    }

    /**
     * The bottom bar: the action names the mode shown, and delete-all is on while the page shown
     * has tabs.
     */
    public final void updateDeleteBar() {
        if (actionText != null) {
            actionText.setText(mSecondList ? R.string.secret_mode : R.string.normal_mode);
        }
        if (deleteText != null) {
            MyRecyclerView listView = getListView(mSecondList);
            RecyclerView.Adapter<?> adapter = listView != null ? listView.getAdapter() : null;
            boolean enabled = adapter != null && adapter.getItemCount() > 0;
            deleteText.setEnabled(enabled);
            if (enabled) {
                deleteText.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
            } else {
                deleteText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
            }
        }
    }

    /**
     * The tab strip under the title follows the page shown.
     */
    public final void updateTabs() {
        if (tabLayout == null) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(mSecondList ? 1 : 0);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * A load, delete, change or release of the tabs is under way; the guide waits for none.
     */
    public final boolean isWorking() {
        return isLoading || isDeleting || isChanging || isReleasing;
    }

    public final boolean isDialogShown() {
        return restoreDialog != null || editIconDialog != null || mDialogDelItem != null
                || mDialogDelGroup != null || mDialogEdit != null || mSubPopup != null;
    }

    /**
     * Closes the open popups of the sheet.
     */
    public final void clearPopup() {
        closePopup();
        closeMenuPopup();
        closeTypePopup();
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
    }

    public final void closeMenuPopup() {
        if (mPopupSetting != null) {
            if (currentPopup == mPopupSetting) {
                currentPopup = null;
            }
            mPopupSetting.dismiss();
            mPopupSetting = null;
        }
    }

    /**
     * The count of the checked rows and the bottom bar follow the list of the page shown.
     */
    public final void refreshView() {
        updateDeleteBar();
        if (scrollBar != null) {
            scrollBar.needUpdate = true;
        }
    }

    /**
     * The scroll bar follows the length of the list.
     */
    public final void refreshBar() {
        if (scrollBar != null) {
            scrollBar.needUpdate = true;
            scrollBar.updateBar(false);
        }
    }

    /**
     * After a delete the page of the mode secret reads its tabs again.
     */
    public final void refreshList(int position, boolean scroll, boolean secret) {
        TabGrid grid = secret ? mSecondGrid : mFirstGrid;
        if (grid != null) {
            grid.updateList(true);
        }
    }

    /**
     * The sub view of a group changed the list: the browser's tabs follow and the page shown reads
     * its tabs again.
     */
    public static void updatePosition(DialogTabMini dialog, int position) {
        dialog.updateTabList();
        dialog.refreshList(position, true, dialog.mSecondList);
    }

    /**
     * The order or the content of the tabs of the browser's mode changed in the sheet.
     */
    public final void updateTabList() {
        if (tabListener != null && PrefSync.secretMode == mSecondList) {
            WebTabAdapter adapter = getAdapter(mSecondList);
            if (adapter != null) {
                tabListener.onListChanged(adapter.tabIndex, adapter.tabList);
            }
            tabListener.onTabChanged();
        }
    }

    /**
     * The tabs of a group were closed (no undo is offered for a group): the tab bar of the
     * browser's mode shows the tabs left.
     */
    public static void onGroupDeleted(DialogTabMini dialog, WebTabAdapter.WebTabItem item) {
        dialog.updateTabList();
        dialog.refreshView();
    }

    /**
     * A row is dragged (drag) or let go: the pager does not turn pages while a row moves.
     */
    public final void setDragTab(int position, boolean drag, boolean secret) {
        dragPosition = position;
        if (viewPager != null) {
            viewPager.setUserInputEnabled(!drag);
        }
    }

    public final boolean isPagerLocked() {
        return viewPager == null || !viewPager.isUserInputEnabled();
    }

    public final boolean isAnimating() {
        return isAnimating;
    }

    /**
     * The rows make way for the tabs of a group; the listener opens them on the next loop turn.
     */
    public final void animateTabs(boolean show, DialogTabMain.ReleaseBackListener listener) {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        isAnimating = true;
        handler.post(() -> {
            isAnimating = false;
            expandDone = true;
            listener.onRelease();
        });
    }

    /**
     * Runs listener once what is touched is let go ($19 then $19$1): one run at a time, a second
     * call while one waits is dropped. snackDone hides the undo snackbar with its animation.
     */
    public final void runAfterRelease(boolean snackDone, DialogTabMain.ReleaseBackListener listener) {
        if (isReleasing) {
            return;
        }
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        isReleasing = true;
        isSnackDone = snackDone;
        backListener = listener;
        handler.post(new DialogTabMini$19(this));
    }

    /**
     * The delete-all title (item null) asks for the delete of every tab of the page shown; a row's
     * popup asks for one tab.
     */
    public static void openMenu(DialogTabMini dialog, WebTabAdapter.WebTabItem item) {
        if (dialog.activity == null || dialog.isWorking() || dialog.isDialogShown()) {
            return;
        }
        WebTabAdapter adapter = dialog.getAdapter(dialog.mSecondList);
        if (adapter == null) {
            return;
        }
        dialog.closeDelItemDialog();
        dialog.mIsSingle = item != null;
        dialog.mClearAll = item == null;
        dialog.mDelTabItem = item;
        dialog.mDelTabAdapter = adapter;
        dialog.mDelTabCount = item != null ? 1 : adapter.getTabCount();
        dialog.runAfterRelease(false, new DialogTabMini$28(dialog));
    }

    public final void closeDelItemDialog() {
        if (mDialogDelItem != null) {
            mDialogDelItem.dismiss();
            mDialogDelItem = null;
        }
    }

    public final void closeDelGroupDialog() {
        if (mDialogDelGroup != null) {
            mDialogDelGroup.dismiss();
            mDialogDelGroup = null;
        }
    }

    public final void closeEditDialog() {
        if (mDialogEdit != null) {
            mDialogEdit.dismiss();
            mDialogEdit = null;
        }
    }

    public final void closeFindView() {
        if (findDialog != null) {
            findDialog.release();
            findDialog = null;
        }
    }

    /**
     * Closes the tabs of a group opened over the sheet.
     */
    public final void closeSubView() {
        if (mSubPopup != null) {
            mSubPopup.dismiss();
            mSubPopup = null;
        }
        if (mSubView != null) {
            mSubView.release();
            mSubView = null;
        }
        if (mCancelOutside) {
            setCanceledOnTouchOutside(true);
        }
    }

    public final void closeTypePopup() {
        if (typePopup != null) {
            if (currentPopup == typePopup) {
                currentPopup = null;
            }
            typePopup.dismiss();
            typePopup = null;
        }
    }

    /**
     * A tap on a tab: the browser shows the tab at index of the mode secret, switching the mode
     * first when it is not the current one, and the sheet closes.
     */
    public static void openTab(DialogTabMini dialog, int index, boolean secret) {
        WebViewActivity activity = dialog.activity;
        if (activity == null || dialog.isClicked) {
            return;
        }
        dialog.isClicked = true;
        if (PrefSync.secretMode != secret) {
            activity.setSecretMode(secret);
        }
        activity.selectTab(index, false);
        dialog.dismiss();
    }

    /**
     * The browser goes to the mode secret (showing its current tab) and the sheet closes.
     */
    public static void changeMode(DialogTabMini dialog, boolean secret) {
        WebViewActivity activity = dialog.activity;
        if (activity != null && PrefSync.secretMode != secret) {
            activity.setSecretMode(secret);
        }
        dialog.dismiss();
    }

    /**
     * A new thumbnail of a tab is in the memory cache: the grids show it.
     */
    public final void updateThumb() {
        for (boolean secret : new boolean[] {false, true}) {
            MyRecyclerView listView = getListView(secret);
            RecyclerView.Adapter<?> adapter = listView != null ? listView.getAdapter() : null;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void dismiss() {
        super.showing = false;
        // A second call returns here, so the views are released and super.dismiss() runs once.
        if (context == null) {
            return;
        }
        clearPopup();
        closeTypePopup();
        if (notiPopup != null) {
            notiPopup.dismiss();
            notiPopup = null;
        }
        if (restoreDialog != null) {
            restoreDialog.dismiss();
            restoreDialog = null;
        }
        if (editIconDialog != null) {
            editIconDialog.dismiss();
            editIconDialog = null;
        }
        closeDelItemDialog();
        closeDelGroupDialog();
        closeEditDialog();
        closeFindView();
        closeSubView();
        if (snackbar != null) {
            snackbar.hide(false);
            snackbar = null;
        }
        if (mGuideFrame != null) {
            mGuideFrame.release();
            mGuideFrame = null;
        }
        if (viewPager != null) {
            if (pageCallback != null) {
                viewPager.unregisterOnPageChangeCallback(pageCallback);
            }
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (mFirstGrid != null) {
            mFirstGrid.releaseViews();
            mFirstGrid = null;
        }
        if (mSecondGrid != null) {
            mSecondGrid.releaseViews();
            mSecondGrid = null;
        }
        if (moreButton != null) {
            moreButton.release();
            moreButton = null;
        }
        if (scrollBar != null) {
            scrollBar.release();
            scrollBar = null;
        }
        if (actionText != null) {
            actionText.release();
            actionText = null;
        }
        if (activity != null && activity.mDialogTabMini == this) {
            activity.mDialogTabMini = null;
        }
        // Clearing context also makes any build step still in the queue return early.
        context = null;
        activity = null;
        tabListener = null;
        tabList = null;
        menuView = null;
        countText = null;
        checkButton = null;
        modeLayout = null;
        normalButton = null;
        normalIcon = null;
        secretButton = null;
        secretIcon = null;
        tabLayout = null;
        pageCallback = null;
        gestureDetector = null;
        deleteBar = null;
        deleteText = null;
        super.dismiss();
    }

    public static class ViewPagerHolder extends RecyclerView.ViewHolder {
        public ViewPagerHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The two pages of the pager: the grid of the normal tabs and the grid of the secret tabs.
     */
    public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerHolder> {
        @Override
        public final int getItemCount() {
            return 2;
        }

        @Override
        public final int getItemViewType(int position) {
            return position;
        }

        @Override
        public final ViewPagerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TabGrid grid = viewType == 1 ? mSecondGrid : mFirstGrid;
            View pageView = grid != null ? grid.gridLayout : null;
            if (pageView == null) {
                pageView = new View(parent.getContext());
            }
            MainUtil.removeFromParent(pageView);
            pageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new ViewPagerHolder(pageView);
        }

        @Override
        public final void onBindViewHolder(ViewPagerHolder holder, int position) {
        }
    }

    /**
     * The page of one mode: the list of its tabs with a cover while they load, and over the
     * secret page the lock while the secret tabs are locked.
     */
    public class TabGrid {
        public final DialogTabMini dialog;
        public final boolean isSync;
        public FrameLayout gridLayout;
        public MyRecyclerView listView;
        public MyCoverView coverView;
        public LinearLayout lockLayout;
        public MyButtonText unlockButton;
        public WebTabAdapter adapter;
        public LinearLayoutManager layoutManager;
        public TabDragHelper dragHelper;
        public ItemTouchHelper touchHelper;

        // The load of the tabs ($3, $3$1)
        public List<WebTabAdapter.WebTabItem> dbList;
        public ArrayList<WebTabAdapter.WebTabItem> viewList;
        public long curId;
        public int curIndex;
        public int curPos;

        // The delete of a row ($10, $11) with its undo
        public int deletePos;
        public boolean isCurrent;
        public boolean delGroup;
        public boolean delUndo;
        public WebTabAdapter.WebTabItem delItem;
        public boolean postGroup;
        public boolean postUndo;
        public WebTabAdapter.WebTabItem postItem;
        // The scroll bar is told of a scroll once per loop turn
        public boolean scrollPosted;
        public final Runnable scrollRunnable = () -> {
            scrollPosted = false;
            refreshBar();
        };

        public TabGrid(boolean secret) {
            dialog = DialogTabMini.this;
            isSync = secret;
            Context context = DialogTabMini.this.context;
            if (context == null) {
                return;
            }
            FrameLayout layout = new FrameLayout(context);
            MyRecyclerView recycler = new MyRecyclerView(context);
            recycler.setVerticalScrollBarEnabled(false);
            recycler.setHorizontalScrollBarEnabled(false);
            layout.addView(recycler, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            MyCoverView cover = new MyCoverView(context);
            layout.addView(cover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            gridLayout = layout;
            listView = recycler;
            coverView = cover;
            // The secret tabs stay under the lock until it is opened ($2 starts the lock screen)
            if (secret && PrefSecret.lockEnabled && PrefSecret.lockType != 0) {
                LinearLayout lock = new LinearLayout(context);
                lock.setOrientation(LinearLayout.VERTICAL);
                lock.setGravity(android.view.Gravity.CENTER);
                lock.setBackgroundColor(MainApp.isDarkMode ? -14606047 : -328966);
                lock.setOnClickListener(new DialogTabMini$TabGrid$1());
                MyButtonText unlock = new MyButtonText(context);
                unlock.setText(R.string.unlock);
                unlock.setOnClickListener(new DialogTabMini$TabGrid$2(this));
                lock.addView(unlock, ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.buttonHeight);
                layout.addView(lock, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lockLayout = lock;
                unlockButton = unlock;
            }
        }

        /**
         * Loads the tabs of this mode in the background ($3) and shows them ($3$1); with reload
         * they are read again from DbBookTab.
         */
        public final void updateList(boolean reload) {
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
            }
            DialogTabMini.this.runTask(new DialogTabMini$TabGrid$3(this, reload));
        }

        /**
         * The rows are read again in the order PrefZtwo.mTabDown2 gives.
         */
        public final void updateOrder() {
            updateList(true);
        }

        /**
         * The list stops moving (a fling or a drag in progress ends).
         */
        public final void release() {
            if (listView != null) {
                listView.stopScroll();
            }
        }

        /**
         * Closes the tab of the row at position ($10 takes the row out, $11 the tab).
         */
        public final void closeTab(int position) {
            if (isDeleting) {
                return;
            }
            isDeleting = true;
            deletePos = position;
            Handler handler = DialogTabMini.this.handler;
            if (handler == null) {
                isDeleting = false;
                return;
            }
            handler.post(new DialogTabMini$TabGrid$10(this));
        }

        /**
         * The delete of all the tabs of the page is confirmed (the delete dialog of the delete-all
         * title, $29$1, off the main thread): every row and its tabs leave the list and DbBookTab,
         * and the browser's tabs follow on the main thread.
         */
        public final void confirmClear() {
            WebTabAdapter tabAdapter = adapter;
            if (tabAdapter == null || tabAdapter.viewList == null) {
                return;
            }
            for (WebTabAdapter.WebTabItem row : tabAdapter.viewList) {
                row.deleted = row.viewType == 0;
            }
            tabAdapter.deleteTabs(false);
            Handler handler = DialogTabMini.this.handler;
            if (handler != null) {
                handler.post(() -> {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    refreshView();
                    updateTabList();
                });
            }
        }

        /**
         * The delete dialog of the delete-all title closed without the delete: the rows stay and
         * are drawn again.
         */
        public final void cancelClear() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * The delete held for its undo is final: its tabs leave DbBookTab.
         */
        public final void commitDelete() {
            WebTabAdapter tabAdapter = adapter;
            if (tabAdapter == null || tabAdapter.removedList == null) {
                return;
            }
            DbBookTab.deleteTabList(DialogTabMini.this.getContext(), tabAdapter.removedList);
            tabAdapter.removedList = null;
            tabAdapter.removedItem = null;
        }

        /**
         * The undo of the snackbar: the row deleted last and its tabs come back, in the browser too.
         */
        public final void undoDelete() {
            if (adapter == null || !adapter.restoreRemove()) {
                return;
            }
            refreshView();
            refreshBar();
            updateTabList();
        }

        public final void releaseViews() {
            if (listView != null) {
                listView.release();
                listView = null;
            }
            if (coverView != null) {
                coverView.release();
                coverView = null;
            }
            if (unlockButton != null) {
                unlockButton.releaseText();
                unlockButton = null;
            }
            if (touchHelper != null) {
                touchHelper.attachToRecyclerView(null);
                touchHelper = null;
            }
            adapter = null;
            dragHelper = null;
            layoutManager = null;
            lockLayout = null;
            gridLayout = null;
            dbList = null;
            viewList = null;
            delItem = null;
            postItem = null;
        }
    }
}
