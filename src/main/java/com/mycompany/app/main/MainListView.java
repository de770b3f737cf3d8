/*
 * Builds and runs one list screen: an expandable list under a header bar, a floating copy of the
 * current group's header, a bottom action bar for select mode, an inline search bar, cast views
 * and a set of edit dialogs, all chosen by an integer list type. The constructor copies a
 * ListViewConfig and decides which holder views become which header buttons for that type; init
 * then wires their listeners and starts a ListTask, or for type 42 opens the search bar instead.
 * Scroll, expand and select changes come back through updateFloatingGroup, showFloatingGroup and
 * setSelectMode, which keep the floating header, the row outlines, the counter and the bottom bar
 * in step with the adapter's check arrays. Each dialog is held in its own field, and most show
 * methods refuse to open while hasOpenDialog finds any of those fields set. release tears down
 * cast views, search, animators, views and finally the adapter, and is meant to be the last call
 * on an instance.
 */
package com.mycompany.app.main;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.mycompany.app.data.DataAlbum;
import com.mycompany.app.data.DataCast;
import com.mycompany.app.data.DataCmp;
import com.mycompany.app.data.DataList;
import com.mycompany.app.data.DataPdf;
import com.mycompany.app.data.book.DataBookAds;
import com.mycompany.app.data.book.DataBookAlbum;
import com.mycompany.app.data.book.DataBookBlock;
import com.mycompany.app.data.book.DataBookCmp;
import com.mycompany.app.data.book.DataBookDc;
import com.mycompany.app.data.book.DataBookDown;
import com.mycompany.app.data.book.DataBookFilter;
import com.mycompany.app.data.book.DataBookHistory;
import com.mycompany.app.data.book.DataBookJava;
import com.mycompany.app.data.book.DataBookLink;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookOver;
import com.mycompany.app.data.book.DataBookPdf;
import com.mycompany.app.data.book.DataBookPms;
import com.mycompany.app.data.book.DataBookPop;
import com.mycompany.app.data.book.DataBookScript;
import com.mycompany.app.data.book.DataBookTmem;
import com.mycompany.app.data.book.DataBookTrans;
import com.mycompany.app.data.book.DataBookUser;
import com.mycompany.app.db.book.DbBookSearch;
import com.mycompany.app.dialog.DialogDeleteBook;
import com.mycompany.app.dialog.DialogEditCmd;
import com.mycompany.app.dialog.DialogEditMemo;
import com.mycompany.app.dialog.DialogEditScript;
import com.mycompany.app.dialog.DialogEditSearch;
import com.mycompany.app.dialog.DialogEditUrl;
import com.mycompany.app.dialog.DialogFileDelete;
import com.mycompany.app.dialog.DialogFileRename;
import com.mycompany.app.dialog.DialogInfo;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.dialog.DialogSeekFilter;
import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.dialog.DialogSetFilter;
import com.mycompany.app.dialog.DialogSetFull;
import com.mycompany.app.dialog.DialogSetHistory;
import com.mycompany.app.dialog.DialogSetPms;
import com.mycompany.app.dialog.DialogSetSort;
import com.mycompany.app.dialog.DialogUpdateFilter;
import com.mycompany.app.dialog.DialogUpdateScript;
import com.mycompany.app.dialog.DialogWebView;
import com.mycompany.app.fragment.FragmentExpandView;
import com.mycompany.app.fragment.FragmentTabPath;
import com.mycompany.app.list.ListTask;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonRelative;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogNormal;
import com.mycompany.app.view.MyEditPure;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyFadeImage;
import com.mycompany.app.view.MyHeaderView;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyListChild;
import com.mycompany.app.view.MyListGroup;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyProgressBar;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyRoundImage;
import com.mycompany.app.view.MyRoundView;
import com.mycompany.app.view.MyScrollBar;
import com.mycompany.app.wview.WebCastView;

import java.util.List;

public class MainListView
{
    /**
     * Cleared in release. showListBookDialog does not pass this listener on; the list dialog it
     * opens gets a separate DcChangeListener of its own.
     */
    public DcChangeListener dcListener;

    //--------------------------------------------------//
    // 설정 클래스
    //--------------------------------------------------//
    // 화면 설정
    public static class ListViewConfig
    {
        /**
         * Drives nearly every branch in this class: which holder views are bound as buttons, which
         * data store is cleared or counted, whether select mode uses the header or only the bottom
         * bar, and how back presses behave.
         */
        public int listType;
        /**
         * Copied to showHeader. refreshList passes 3 to the progress bar when it is set and 1 when
         * it is not.
         */
        public boolean showHeader;
        /**
         * Stored as hasBackListener. When applyListState finds the backing store empty, a set flag
         * calls listener.onListEmpty and a clear one finishes the activity instead.
         */
        public boolean showCounter;
        /**
         * Read only for types 1, 2 and 3. A grouped screen of those types binds just the refresh,
         * search and more buttons, with no sort button, star, counter or check.
         */
        public boolean groupedMode;
        /**
         * When null, the constructor stops after copying the plain settings, so no view field is
         * bound and isAttached stays false until init runs.
         */
        public ListViewHolder holder;
        /**
         * Applied to the title in init only when greater than zero, so a value of 0 leaves the
         * title text as it already is.
         */
        public int titleResId;
        /**
         * Added to each row's y in updateFloatingGroup and handed to the delayed scroll in
         * scrollToItem, so row hit tests and scrolling work in the same shifted frame.
         */
        public int scrollPadding;
        /**
         * When set, init appends a footer image one itemHeight tall below the list, and
         * onConfigChanged swaps its drawables when the theme changes.
         */
        public boolean footerEnabled;
        /**
         * Gates addButton: init makes it visible and setSelectMode hides or shows it only while
         * this is set; a bound add button without it keeps its layout visibility.
         */
        public boolean showExtraButton;
        public boolean showStatusBar;
        /**
         * Turns on the list's long click listener, the floating row's long click, the bottom bar
         * in animateBottomBar and type 13's play button in select mode.
         */
        public boolean longClickEnabled;
        /**
         * When set, startListTask calls setOptions(false, false, false) on the new task straight
         * after creating it.
         */
        public boolean autoLoad;
        // MainListView2: the list option (MainApp.listOption), and whether rows can be dragged
        // to sort, opened for edit from their menu, and deleted.
        public int listOption;
        public boolean allowSort;
        public boolean allowEdit;
        public boolean allowDelete;
    }

    // 화면 요소
    public static class ListViewHolder
    {
        public RelativeLayout searchBarLayout;
        public AppCompatTextView searchHintText;
        public RelativeLayout rootLayout;
        public FrameLayout contentLayout;
        public MyListGroup floatingGroup;
        public MyHeaderView headerView;
        public MyButtonImage backButton;
        public AppCompatTextView titleText;
        public MyButtonRelative sortButton;
        public ImageView dropArrow;
        public MyButtonImage extraButton;
        public MyButtonImage starButton;
        /**
         * The constructor binds this as addButton for types 14 to 16, 19 to 23, 25 to 30 and 36,
         * and as deleteButton for types 18, 24 and 31.
         */
        public MyButtonImage actionButton;
        public MyButtonImage refreshButton;
        /**
         * Types 26 and 27 bind this slot as deleteButton, so those screens have no search button.
         */
        public MyButtonImage searchButton;
        public MyButtonImage moreButton;
        public AppCompatTextView countText;
        public MyButtonCheck checkButton;
        public MyProgressBar progressBar;
        /**
         * When this is null and rootLayout is set, the constructor calls buildViews, which fills
         * this together with the header, title, back and action buttons, content frame, empty
         * image and cover.
         */
        public FragmentExpandView expandView;
        public MyScrollBar scrollBar;
        public MyFadeImage fadeImage;
        public MyCoverView coverView;
        /**
         * attachCastViews puts the cast view in the first container and the cast controls in the
         * second, and attaches nothing unless both are set.
         */
        public FrameLayout castFirstContainer;
        public FrameLayout castSecondContainer;
        public MyRecyclerView recyclerView;
        public LinearLayout bottomContainer;
        public FragmentTabPath tabPath;
    }

    //--------------------------------------------------//
    // 변수 선언
    //--------------------------------------------------//
    // Context / 화면
    public MainActivity activity;
    public Context context;
    public MainListListener listener;
    // init ran and release has not yet: posted steps check it
    public boolean isAttached;
    /**
     * Theme seen at the last theme pass. onConfigChanged compares it with MainApp.isDarkMode and
     * returns without redrawing when they match.
     */
    public boolean nightMode;
    public boolean showHeader;
    /**
     * Set from config.showCounter. applyListState reads it to choose between listener.onListEmpty
     * and finishing the activity once the list has emptied.
     */
    public boolean hasBackListener;
    public boolean groupedMode;
    public int titleResId;
    public int scrollPadding;
    public boolean footerEnabled;
    public boolean showExtraButton;
    public boolean showStatusBar;
    public boolean longClickEnabled;

    // 레이아웃
    public RelativeLayout rootLayout;
    public FrameLayout contentLayout;
    public FragmentExpandView expandView;
    public MyScrollBar scrollBar;
    public MyFadeImage fadeImage;
    public MyFadeFrame fadeFrame;
    public MyCoverView coverView;
    public FrameLayout castFirstContainer;
    public FrameLayout castSecondContainer;
    public MyHeaderView headerView;
    public MyButtonImage backButton;
    public AppCompatTextView titleText;
    public MyProgressBar progressBar;
    public MyListGroup floatingGroup;
    public MyButtonRelative sortButton;
    public ImageView dropArrow;
    public MyButtonImage starButton;
    /**
     * Bound from holder.actionButton for the add types. init sets its click listener, and
     * setSelectMode animates it out and in when showExtraButton is set.
     */
    public MyButtonImage addButton;
    public MyButtonImage deleteButton;
    public MyButtonImage refreshButton;
    public MyButtonImage searchButton;
    public MyButtonImage moreButton;
    public AppCompatTextView countText;
    public MyButtonCheck checkButton;
    /**
     * Created the first time type 13 enters select mode with long clicks on and a content layout;
     * it stays in contentLayout afterwards and is released in release.
     */
    public MyButtonImage playButton;

    // Data
    public int listType;
    public ListTask listTask;
    public MainListAdapter listAdapter;
    public int selectIndex;
    /**
     * Group and child of the item chosen by selectChild, with -1 for none. expandGroups reopens
     * that group during a reload even when the task did not list it.
     */
    public int lastSelectedGroup;
    public int lastSelectedChild;
    /**
     * Starts true. selectChild and loadPage set it, refreshList clears it, and closeSearchBar
     * takes it from its caller for types 1, 2, 3 and 13; expandGroups reads it to decide whether
     * the selected group stays open.
     */
    public boolean needsReload;
    /**
     * True after search was called with a non-empty query; reloadList does not reset it.
     */
    public boolean hasFilterText;
    /**
     * Group whose header the floating view currently shows, or -1 for none. updateFloatingGroup
     * calls showFloatingGroup only when the group under the header differs from this.
     */
    public int expandedGroup;
    public boolean autoLoad;
    /**
     * Set by refreshList for sortable albums and for type 13 just before the reload is requested.
     */
    public boolean reloadPending;
    public GlideRequests glideRequests;

    // 확장뷰/플로팅 스크롤
    public int scrollGroup;
    public int scrollChild;
    public int scrollTarget;
    public int scrollOrigin;
    public boolean scrollFlag;
    /**
     * Start and target of the header-return animation; scrollRunnable passes scrollTargetOffset to
     * updateFloatingGroup on each frame it runs.
     */
    public float scrollStartOffset;
    public float scrollTargetOffset;
    /**
     * Cleared by scrollRunnable when it runs and by animateHeaderBack when it starts a new
     * animation.
     */
    public boolean pendingScrollFlag;
    public ValueAnimator scrollAnimator;
    /**
     * Views of the floating header, built once by showFloatingGroup and then reused for every
     * group that floats.
     */
    public MainListAdapter.GroupHolder groupHolder;
    /**
     * Theme the groupHolder was last styled for; a mismatch with MainApp.isDarkMode makes
     * showFloatingGroup restyle it before use.
     */
    public boolean groupNightMode;

    // 플로팅 헤더 모서리
    public View headerTopLeft;
    /**
     * Corner views paired with headerTopLeft. setFloatingVisible shows or hides both with the
     * floating header, and applyRoundBackground and setFloatingVisible act only when both are set.
     */
    public View headerTopRight;
    /**
     * Holds the animate flag animateBottomBar received while the bottom bar was not built yet, for
     * the step it posts to the root.
     */
    public boolean pendingRefresh;
    /**
     * Set by openSearchBar when it posts the search bar build, which stops a second post.
     * createSearchBar clears it on the paths where no bar is built.
     */
    public boolean footerPending;
    public ImageView footerView;

    // 검색 바
    public FrameLayout searchBarFrame;
    public MyEditPure searchEdit;
    public MyButtonImage searchBackButton;
    public MyButtonImage searchClearButton;
    public MyRoundView searchRound;
    /**
     * Title text saved when select mode starts during a search, because the title then shows the
     * query; it is put back when select mode ends.
     */
    public CharSequence savedLabel;
    public boolean searchFocused;
    /**
     * While true, expandGroups opens every group, the floating header is hidden, and setSelectMode
     * swaps header icons without animation.
     */
    public boolean searchMode;
    public int sortOrder;

    // 다이얼로그
    public MyDialogNormal normalDialog;
    /**
     * With normalDialog, one of the popup owners clearPopupOwner releases; normalDialog is checked
     * first, so this one is cleared only when normalDialog is null.
     */
    public MyDialogBottom bottomDialog;
    public DialogListBook listBookDialog;
    public DialogSetSort setSortDialog;
    public DialogFileDelete fileDeleteDialog;
    public DialogFileRename fileRenameDialog;
    public DialogDeleteBook deleteBookDialog;
    public DialogEditUrl editUrlDialog;
    public DialogSetFilter setFilterDialog;
    public DialogSeekFilter seekFilterDialog;
    public DialogUpdateFilter updateFilterDialog;
    public DialogUpdateScript updateScriptDialog;
    public DialogWebView webViewDialog;
    public DialogEditSearch editSearchDialog;
    public DialogEditMemo editMemoDialog;
    public DialogEditCmd editCmdDialog;
    public DialogEditScript editScriptDialog;
    public DialogSetDown setDownDialog;
    public DialogInfo infoDialog;
    public DialogSetHistory setHistoryDialog;
    public DialogSetPms setPmsDialog;

    // Dialog 상태
    public boolean renameChanged;
    /**
     * With fileDeleteFlag, decides in dismissFileDelete whether the adapter reloads: it reloads
     * only when this is set and the flag is not.
     */
    public boolean fileDeleteChanged;
    public boolean fileDeleteFlag;
    public boolean sortChanged;
    public String pendingTitle;
    public String savedSubtitle;
    public String downText;
    /**
     * Set only for type 24, to the targets of the delete dialog being opened; dismissDeleteDialog
     * clears it for every type.
     */
    public List deleteTargets;
    /**
     * When set at the moment dismissDeleteDialog runs, types 35 and 36 get
     * listener.onItemsDeleted. showDeleteDialog starts it false for each new dialog.
     */
    public boolean notifyOnClose;
    // Title and url of the home-screen shortcut being made for the user filter entry.
    public String shortcutTitle;
    public String shortcutUrl;

    // 검색/히스토리 상태
    public boolean historyOn;
    /**
     * Set from the last argument of showUpdateFilterDialog just before that dialog is created.
     */
    public long updateFilterId;
    /**
     * Set by showEditSearchDialog and cleared by dismissSearchDialog, so it is held only while
     * that dialog may be open.
     */
    public DialogSetFull.DialogApplyListener searchApplyListener;

    // Popup
    public MyPopupMenu listPopup;
    public MyPopupMenu itemPopup;
    public MyPopupMenu menuPopup;
    /**
     * Row and option stored by showItemMenu before it hands its task to MainApp.runTask.
     */
    public int pendingPosition;
    public boolean pendingOption;

    // Redraw
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;
    /**
     * Start values of the show and hide animations. showRunnable and hideRunnable apply whatever
     * these hold when they run.
     */
    public int showTranslation;
    /**
     * Cleared by showRunnable when it runs and reset to false when animateBottomIn starts a new
     * show animation.
     */
    public boolean showPending;
    public int hideTranslation;
    public boolean hidePending;

    // Cast
    public FrameLayout castLayout;
    public WebCastView castView;
    public MediaRouteButton castButton;
    public FrameLayout castButtonContainer;
    public View castControls;

    // 하단 선택 바
    public FrameLayout bottomBar;
    public View bottomLeftCorner;
    public View bottomRightCorner;
    public LinearLayout bottomContainer;
    public MyLineText firstLabel;
    public MyLineText secondLabel;
    public MyLineText thirdLabel;
    public MyLineText fourthLabel;
    public MyLineText fifthLabel;
    public MyLineText sixthLabel;
    public MyLineText seventhLabel;

    // 하단바 보이기 애니메이션 프레임 적용
    public final Runnable showRunnable = () -> {
            // Applies showTranslation to the bar and makes the bar visible if it was not. It does
            // nothing once showAnimator is null, so a run left over after hideBottomBar or release
            // cannot move the bar.
            showPending = false;
            if (showAnimator != null) {
                int translation = showTranslation;
                View bar = bottomBar;
                if (bar != null) {
                    bar.setTranslationY(translation);
                    if (bottomBar.getVisibility() != View.VISIBLE) {
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                }
            }
    };

    // 하단바 감추기 애니메이션 프레임 적용
    public final Runnable hideRunnable = () -> {
            // Applies hideTranslation to the bar in the same way as showRunnable, but never
            // changes the bar's visibility itself; it too does nothing once hideAnimator is null.
            hidePending = false;
            if (hideAnimator != null) {
                int translation = hideTranslation;
                View bar = bottomBar;
                if (bar != null) {
                    bar.setTranslationY(translation);
                }
            }
    };

    // 플로팅 그룹 애니메이션 프레임 적용
    public final Runnable scrollRunnable = () -> {
            // Passes animate true to updateFloatingGroup, which cancels scrollAnimator only when
            // animate is false, so a frame of the running animation does not stop that same
            // animation.
            pendingScrollFlag = false;
            if (scrollAnimator != null) {
                float offset = scrollTargetOffset;
                if (floatingGroup != null) {
                    updateFloatingGroup(offset, true);
                }
            }
    };

    //--------------------------------------------------//
    // 초기화
    //--------------------------------------------------//
    /**
     * A screen that hands over only its root layout (MainListImage, MainListAgent) gets the list's
     * views built in it: a header with the back button, the title and the add button (shown where
     * the type has one), and below it the list with its empty image and cover. Views the screen
     * already laid in the root (MainListAgent's basic agents) go between the header and the list.
     */
    public static void buildViews(Context context, ListViewHolder holder) {
        // Takes a snapshot of the views already in the root before the header is added, so only
        // those views are chained under it. Example: a root holding A and B ends with the header
        // at the top, A below the header, B below A and the content frame below B; with no such
        // views the content sits right under the header.
        RelativeLayout root = holder.rootLayout;
        // Falls back to 56dp while MainApp.barHeight is not positive. The header's height and the
        // square back and action buttons all use this value.
        int barHeight = MainApp.barHeight > 0 ? MainApp.barHeight : (int) MainUtil.dpToPx(context, 56);
        View[] laid = new View[root.getChildCount()];
        for (int i = 0; i < laid.length; i++) {
            laid[i] = root.getChildAt(i);
        }
        MyHeaderView header = new MyHeaderView(context);
        header.setId(View.generateViewId());
        root.addView(header, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        int above = header.getId();
        for (View view : laid) {
            // BELOW rules point at view ids, so a view without one gets a generated id before the
            // next view is placed under it.
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, above);
            view.setLayoutParams(params);
            above = view.getId();
        }
        MyButtonImage back = new MyButtonImage(context);
        back.setId(View.generateViewId());
        back.setScaleType(ImageView.ScaleType.CENTER);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(barHeight, barHeight);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        header.addView(back, backParams);
        AppCompatTextView title = new AppCompatTextView(context);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setSingleLine(true);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MyButtonImage action = new MyButtonImage(context);
        action.setId(View.generateViewId());
        action.setScaleType(ImageView.ScaleType.CENTER);
        action.setVisibility(View.GONE);
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(barHeight, barHeight);
        actionParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        header.addView(action, actionParams);
        // The title spans the space between the back button at the start and the action button at
        // the end; the action button starts out GONE.
        titleParams.addRule(RelativeLayout.END_OF, back.getId());
        titleParams.addRule(RelativeLayout.START_OF, action.getId());
        header.addView(title, titleParams);

        // The content frame stacks the list, then the empty image, then the cover, so the cover
        // draws above both when it is shown.
        FrameLayout content = new FrameLayout(context);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.addRule(RelativeLayout.BELOW, above);
        root.addView(content, contentParams);
        FragmentExpandView list = new FragmentExpandView(context);
        content.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MyFadeImage empty = new MyFadeImage(context);
        empty.setScaleType(ImageView.ScaleType.CENTER);
        empty.setVisibility(View.GONE);
        content.addView(empty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MyCoverView cover = new MyCoverView(context);
        cover.setVisibility(View.GONE);
        content.addView(cover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Only the views made here are written into the holder; other holder fields keep whatever
        // the caller set.
        holder.headerView = header;
        holder.backButton = back;
        holder.titleText = title;
        holder.actionButton = action;
        holder.contentLayout = content;
        holder.expandView = list;
        holder.fadeImage = empty;
        holder.coverView = cover;
    }

    /**
     * Copies the config into fields and binds holder views to button fields for the list type; no
     * listener is set here, which is init's job. A null config leaves every field at its default,
     * and a null holder keeps the settings but binds no view and leaves isAttached false.
     */
    public MainListView(MainActivity activity, Context context, ListViewConfig config, MainListListener listener)
    {
        if (config == null)
            return;

        this.activity = activity;
        this.context = context;
        listType = config.listType;
        showHeader = config.showHeader;
        hasBackListener = config.showCounter;
        groupedMode = config.groupedMode;
        titleResId = config.titleResId;
        scrollPadding = config.scrollPadding;
        footerEnabled = config.footerEnabled;
        showExtraButton = config.showExtraButton;
        showStatusBar = config.showStatusBar;
        longClickEnabled = config.longClickEnabled;
        autoLoad = config.autoLoad;
        this.listener = listener;

        // nightMode records the starting theme so onConfigChanged can tell a real theme change;
        // the -1 values mean no selected item, floating group or scroll target yet.
        nightMode = MainApp.isDarkMode;
        needsReload = true;
        lastSelectedGroup = -1;
        lastSelectedChild = -1;
        hasFilterText = false;
        expandedGroup = -1;
        scrollGroup = -1;
        scrollChild = -1;
        scrollTarget = -1;
        scrollOrigin = -1;

        ListViewHolder holder = config.holder;
        if (holder == null)
            return;
        // A holder that already has a list is used as given; one with only a root gets its header,
        // list, empty image and cover from buildViews.
        if (holder.expandView == null && holder.rootLayout != null)
            buildViews(context, holder);

        isAttached = true;
        rootLayout = holder.rootLayout;
        contentLayout = holder.contentLayout;
        expandView = holder.expandView;
        scrollBar = holder.scrollBar;
        fadeImage = holder.fadeImage;
        coverView = holder.coverView;
        castFirstContainer = holder.castFirstContainer;
        castSecondContainer = holder.castSecondContainer;
        // Type 35 takes no header, title, progress bar or floating group, and turns off clipping
        // to the list's outline. Type 36 takes the header and title but no progress bar or
        // floating group, and type 13 takes everything except the floating group.
        if (listType == 35)
        {
            if (expandView != null)
                expandView.setClipToOutline(false);
        }
        else
        {
            headerView = holder.headerView;
            backButton = holder.backButton;
            titleText = holder.titleText;
            if (listType != 36)
            {
                progressBar = holder.progressBar;
                if (listType != 13)
                    floatingGroup = holder.floatingGroup;
            }
        }

        // Each branch binds the header buttons its types use, and types without a branch bind
        // none. Example: type 26 binds holder.actionButton as addButton and holder.searchButton as
        // deleteButton, so it gets no search button and no refresh button.
        if (listType == 1 || listType == 2 || listType == 3)
        {
            if (groupedMode)
            {
                refreshButton = holder.refreshButton;
                searchButton = holder.searchButton;
                moreButton = holder.moreButton;
            }
            else
            {
                sortButton = holder.sortButton;
                dropArrow = holder.dropArrow;
                starButton = holder.starButton;
                refreshButton = holder.refreshButton;
                searchButton = holder.searchButton;
                moreButton = holder.moreButton;
                countText = holder.countText;
                checkButton = holder.checkButton;
            }
        }
        else if (listType == 13)
        {
            sortButton = holder.sortButton;
            dropArrow = holder.dropArrow;
            refreshButton = holder.refreshButton;
            searchButton = holder.searchButton;
            moreButton = holder.moreButton;
            countText = holder.countText;
            checkButton = holder.checkButton;
        }
        else if (listType == 14 || listType == 15 || listType == 16
                || listType == 19 || listType == 20 || listType == 21
                || listType == 22 || listType == 23 || listType == 25
                || listType == 28 || listType == 29 || listType == 30)
        {
            // In this branch only type 25 binds and shows the refresh button; the other types here
            // leave refreshButton unset.
            if (listType == 25)
            {
                refreshButton = holder.refreshButton;
                if (refreshButton != null)
                    refreshButton.setVisibility(View.VISIBLE);
            }
            addButton = holder.actionButton;
            searchButton = holder.searchButton;
            moreButton = holder.moreButton;
            countText = holder.countText;
            checkButton = holder.checkButton;
        }
        else if (listType == 24)
        {
            deleteButton = holder.actionButton;
            searchButton = holder.searchButton;
            moreButton = holder.moreButton;
            countText = holder.countText;
            checkButton = holder.checkButton;
        }
        else if (listType == 26)
        {
            addButton = holder.actionButton;
            // 검색 버튼 자리를 삭제 버튼으로 사용
            deleteButton = holder.searchButton;
            moreButton = holder.moreButton;
            countText = holder.countText;
            checkButton = holder.checkButton;
        }
        else if (listType == 27)
        {
            refreshButton = holder.refreshButton;
            if (refreshButton != null)
                refreshButton.setVisibility(View.VISIBLE);
            addButton = holder.actionButton;
            deleteButton = holder.searchButton;
            moreButton = holder.moreButton;
            countText = holder.countText;
            checkButton = holder.checkButton;
        }
        else if (listType == 18 || listType == 31)
        {
            deleteButton = holder.actionButton;
            searchButton = holder.searchButton;
            moreButton = holder.moreButton;
            countText = holder.countText;
            checkButton = holder.checkButton;
        }
        else if (listType == 32)
        {
            sortButton = holder.sortButton;
            dropArrow = holder.dropArrow;
            refreshButton = holder.refreshButton;
            searchButton = holder.searchButton;
            moreButton = holder.moreButton;
            countText = holder.countText;
            checkButton = holder.checkButton;
        }
        else if (listType == 36)
        {
            addButton = holder.actionButton;
            countText = holder.countText;
            checkButton = holder.checkButton;
        }
        else if (listType == 42)
        {
            countText = holder.countText;
            checkButton = holder.checkButton;
        }
    }

    //--------------------------------------------------//
    // UI 제어
    //--------------------------------------------------//
    public static void setButtonEnabled(TextView text, boolean enabled) {
        // A null view is ignored. The text is enabled or disabled and given one of two colors per
        // state chosen by MainApp.isDarkMode, so a theme change needs another call to recolor it.
        if (text == null) return;
        text.setEnabled(enabled);
        if (enabled) {
            text.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
            return;
        }
        text.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
    }

    // 검색 바 생성
    public static void createSearchBar(MainListView view) {
        // Builds the bar only in search mode, only once and only when there is a header: a round
        // background, a back button at the start, a clear button at the end that starts invisible,
        // and the edit box between them inset by each button's width plus padding. Nothing is
        // built when the activity is null.
        if (view.searchMode && view.searchBarFrame == null && view.headerView != null) {
            MainActivity activity = view.activity;
            if (activity != null) {
                FrameLayout barFrame = new FrameLayout(activity);
                MyRoundView roundView = new MyRoundView(activity);
                barFrame.addView(roundView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);

                MyButtonImage backView = new MyButtonImage(activity);
                backView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.barHeight);
                leftParams.setMarginStart(MainApp.padding);
                barFrame.addView(backView, leftParams);

                MyButtonImage clearView = new MyButtonImage(activity);
                clearView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                clearView.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(MainApp.smallIconSize, MainApp.barHeight);
                rightParams.gravity = Gravity.END;
                rightParams.setMarginEnd(MainApp.padding);
                barFrame.addView(clearView, rightParams);

                MyEditPure editView = new MyEditPure(activity);
                editView.setGravity(Gravity.CENTER_VERTICAL);
                editView.setSingleLine(true);
                editView.setTextDirection(View.TEXT_DIRECTION_LTR);
                editView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                // setTextCursorDrawable(int) exists only from API 29, so older devices keep the
                // default cursor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    editView.setTextCursorDrawable(R.drawable.edit_cursor);
                editView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
                editView.setSelectAllOnFocus(true);
                editView.setBackground(null);

                FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
                centerParams.setMarginStart(MainApp.padding + MainApp.iconSize);
                centerParams.setMarginEnd(MainApp.padding + MainApp.smallIconSize);
                barFrame.addView(editView, centerParams);

                // The new views are stored on the view before the step is posted to the root; this
                // method itself does not add the frame to the header, while closeSearchBar later
                // removes it from headerView.
                view.searchBarFrame = barFrame;
                view.searchEdit = editView;
                view.searchBackButton = backView;
                view.searchClearButton = clearView;
                view.searchRound = roundView;
                View root = view.rootLayout;
                if (root != null) {
                    root.post(new MainListView$43(view));
                    return;
                }
            }
            return;
        }
        // Reached when search mode is off, the bar already exists or there is no header; clearing
        // footerPending lets a later openSearchBar post a build again.
        view.footerPending = false;
    }

    // 그룹 펼침/접힘 또는 선택 모드 토글
    public static boolean toggleGroup(MainListView view, int groupPosition) {
        // Returns false and changes nothing while there is no list or adapter, while a dialog is
        // open, or when the group index is outside the adapter's groups.
        if (view.expandView != null && view.listAdapter != null && !view.hasOpenDialog()
                && groupPosition >= 0 && groupPosition < view.listAdapter.getGroupCount()) {
            MainListAdapter adapter = view.listAdapter;
            // Outside select mode a group tap enters it with that group checked; passing isDown
            // true makes setSelectMode use setGroupChecked rather than setChecked.
            if (!adapter.selectMode) {
                view.setSelectMode(true, groupPosition, true, true);
                return true;
            }
            // Inside select mode the group's check is flipped, with the bound checked again
            // against groupChecks, which setSelectMode sized from the groups when select mode
            // started.
            boolean[] checks = adapter.groupChecks;
            if (checks != null && groupPosition >= 0 && groupPosition < checks.length)
                adapter.setGroupChecked(groupPosition, !checks[groupPosition]);
            view.refreshSelectionUi();
            view.updateCounter();
            return true;
        }
        return false;
    }

    // 아이템 메뉴 표시
    public static void showItemMenu(MainListView view, int position, boolean pendingOption) {
        // Ignored while the cover shows, so a second tap does not queue another menu task. The
        // cover goes up at once and the list is disabled, and position and option are stored in
        // fields for the task handed to MainApp.runTask.
        if (view.listAdapter != null) {
            MyCoverView cover = view.coverView;
            if (cover == null || !cover.isShowing()) {
                view.setCoverActive(0L, true);
                view.pendingPosition = position;
                view.pendingOption = pendingOption;
                MainApp.runTask(view.context, new MainListView$83(view));
            }
        }
    }

    // 파일/DB삭제 대화상자
    public static void showDeleteDialog(MainListView view, List targets, String title, boolean isSearch) {
        // Any earlier delete dialog is closed first, which may notify types 35 and 36; nothing new
        // opens for a null or empty target list.
        if (view.activity != null && !view.hasOpenDialog()) {
            view.dismissDeleteDialog();
            if (view.listAdapter != null && targets != null && !targets.isEmpty()) {
                // Type 42 hides the keyboard from its search box before the dialog opens over it.
                if (view.listType == 42) {
                    MyEditPure editBox = view.searchEdit;
                    if (editBox != null) {
                        MainUtil.hideKeyboard(view.context, editBox);
                    }
                }
                // deleteAll is true only outside search mode when the targets are every item the
                // adapter holds, and type 32 also needs PrefList.mBookDownType to be 0. Example: 5
                // targets of 5 items gives true, 4 of 5 gives false, and any search gives false.
                boolean deleteAll;
                if (!view.searchMode) {
                    deleteAll = true;
                    if (view.listType == 32) {
                        if (PrefList.mBookDownType != 0) {
                            deleteAll = false;
                        } else if (targets.size() != view.listAdapter.getItemCount()) {
                            deleteAll = false;
                        }
                    } else if (targets.size() != view.listAdapter.getItemCount()) {
                        deleteAll = false;
                    }
                } else {
                    deleteAll = false;
                }
                if (view.listType == 24) {
                    view.deleteTargets = targets;
                }
                view.deleteBookDialog = new DialogDeleteBook(view.activity, view.listType, targets, title,
                        deleteAll, isSearch, new MainListView$93(view));
                view.deleteBookDialog.setOnDismissListener(new MainListView$94(view));
                view.notifyOnClose = false;
            }
        }
    }

    // 명령어 수정 대화상자
    public static void showEditCmdDialog(MainListView view, MainItem.ChildItem pageItem) {
        // A held command dialog is dismissed and replaced. A null item opens the dialog with id 0
        // and no path.
        if (view.activity == null || view.hasOpenDialog()) return;
        DialogEditCmd cmd = view.editCmdDialog;
        if (cmd != null) {
            cmd.dismiss();
            view.editCmdDialog = null;
        }
        String path;
        long itemId;
        if (pageItem != null) {
            itemId = pageItem.id;
            path = pageItem.path;
        } else {
            path = null;
            itemId = 0L;
        }
        view.editCmdDialog = new DialogEditCmd(view.activity, itemId, path, false, new MainListView$111(view));
        view.editCmdDialog.setOnDismissListener(new MainListView$110(view));
    }

    // 파일 삭제 대화상자
    public static void showFileDeleteDialog(MainListView view, List list) {
        MainActivity activity = view.activity;
        // Checks fileDeleteDialog itself rather than hasOpenDialog before opening. As the dialog
        // opens, fileDeleteChanged is set false and fileDeleteFlag true, which dismissFileDelete
        // reads to decide on a reload.
        if (activity != null && view.fileDeleteDialog == null) {
            view.dismissFileDelete();
            if (list != null && !list.isEmpty()) {
                view.fileDeleteDialog = new DialogFileDelete(activity, view.listType, list, new MainListView$89(view));
                view.fileDeleteDialog.setOnDismissListener(new MainListView$90(view));
                view.fileDeleteChanged = false;
                view.fileDeleteFlag = true;
            }
        }
    }

    // 메모 수정 대화상자
    public static void showEditMemoDialog(MainListView view, MainItem.ChildItem pageItem) {
        if (view.activity == null || view.hasOpenDialog()) {
            return;
        }
        DialogEditMemo memo = view.editMemoDialog;
        if (memo != null) {
            memo.dismiss();
            view.editMemoDialog = null;
        }
        long itemId = 0L;
        // Type 24 opens the memo dialog with the item's path, sub text and memo, plus a flag that
        // is true when the item's state is 1. Every other type passes its list type, title and
        // path. A null item gives id 0 and null texts in both forms.
        if (view.listType == 24) {
            boolean disp = false;
            String memoText;
            String path;
            String subText;
            if (pageItem != null) {
                itemId = pageItem.id;
                if (pageItem.state == 1) {
                    disp = true;
                }
                path = pageItem.path;
                subText = pageItem.subText;
                memoText = pageItem.memo;
            } else {
                path = null;
                subText = null;
                memoText = null;
            }
            view.editMemoDialog = new DialogEditMemo(view.activity, itemId, disp, path, subText, memoText,
                    new MainListView$108(view));
        } else {
            String path;
            String title;
            if (pageItem != null) {
                itemId = pageItem.id;
                title = pageItem.title;
                path = pageItem.path;
            } else {
                title = null;
                path = null;
            }
            view.editMemoDialog = new DialogEditMemo(view.activity, view.listType, itemId, title, path,
                    new MainListView$109(view));
        }
        // No part clears the memo dialog ($110 clears the command dialog), so it is cleared here.
        view.editMemoDialog.setOnDismissListener(dialog -> view.editMemoDialog = null);
    }

    // 파일명 변경 대화상자
    public static void showFileRenameDialog(MainListView view, MainItem.ChildItem childItem) {
        MainActivity activity = view.activity;
        // Closing a previous rename dialog first reloads the adapter if that one changed a name; a
        // new dialog opens only for a non-null item, with renameChanged reset.
        if (activity != null && !view.hasOpenDialog()) {
            view.dismissRename();
            if (childItem != null) {
                view.fileRenameDialog = new DialogFileRename(activity, view.listType, childItem, new MainListView$91(view));
                view.fileRenameDialog.setOnDismissListener(new MainListView$92(view));
                view.renameChanged = false;
            }
        }
    }

    // 정보 팝업
    public static void showInfoDialog(MainListView view, MainItem.ChildItem pageItem) {
        MainActivity activity = view.activity;
        if (activity == null || view.hasOpenDialog()) {
            return;
        }
        // A held info dialog is dismissed and replaced; the item is passed on as given, null
        // included.
        DialogInfo info = view.infoDialog;
        if (info != null) {
            info.dismiss();
            view.infoDialog = null;
        }
        view.infoDialog = new DialogInfo(activity, view.listType, pageItem);
        view.infoDialog.setOnDismissListener(new MainListView$117(view));
    }

    // 필터 업데이트 대화상자
    public static void showUpdateFilterDialog(MainListView view, List list, String id, String regex, long updatedValue) {
        if (view.activity == null || view.hasOpenDialog()) {
            return;
        }
        DialogUpdateFilter filter = view.updateFilterDialog;
        if (filter != null) {
            filter.dismiss();
            view.updateFilterDialog = null;
        }
        // updatedValue is stored in updateFilterId before the dialog opens; the dismiss lambda
        // clears only the dialog field.
        view.updateFilterId = updatedValue;
        view.updateFilterDialog = new DialogUpdateFilter(view.activity, list, id, regex, new MainListView$100(view));
        view.updateFilterDialog.setOnDismissListener(dialog -> view.updateFilterDialog = null);
    }

    // 검색 필터 대화상자 종료
    public final void dismissFilterDialog() {
        // Clearing the field as well lets hasOpenDialog stop counting this dialog.
        DialogSetFilter dialogTemp = setFilterDialog;
        if (dialogTemp != null) {
            dialogTemp.dismiss();
            setFilterDialog = null;
        }
    }

    // 히스토리 삭제/등록 대화상자 종료
    public final void dismissHistoryDialog() {
        // historyOn is cleared even when no history dialog is held.
        historyOn = false;
        DialogSetHistory dialogTemp = setHistoryDialog;
        if (dialogTemp != null) {
            dialogTemp.dismiss();
            setHistoryDialog = null;
        }
    }

    // 팝업 메뉴 종료
    public final void dismissMenuPopup() {
        // The owner's popup reference is cleared before the popup is dismissed and the field
        // dropped; dismissItemPopup and dismissListPopup follow the same order.
        MyPopupMenu popup = menuPopup;
        if (popup != null) {
            clearPopupOwner();
            popup.dismiss();
            menuPopup = null;
        }
    }

    public final void dismissItemPopup() {
        MyPopupMenu popup = itemPopup;
        if (popup != null) {
            clearPopupOwner();
            popup.dismiss();
            itemPopup = null;
        }
    }

    public final void dismissListPopup() {
        MyPopupMenu popup = listPopup;
        if (popup != null) {
            clearPopupOwner();
            popup.dismiss();
            listPopup = null;
        }
    }

    // 팝업을 띄운 화면의 참조 해제
    private void clearPopupOwner() {
        // Clears exactly one owner: the normal dialog's popupWrap when that dialog is held,
        // otherwise the bottom dialog's currentPopup, otherwise the activity's popupMenu.
        MyDialogNormal normal = normalDialog;
        if (normal != null) {
            normal.popupWrap = null;
        } else {
            MyDialogBottom bottom = bottomDialog;
            if (bottom != null) {
                bottom.currentPopup = null;
            } else {
                MainActivity mainActivity = activity;
                if (mainActivity != null) {
                    mainActivity.popupMenu = null;
                }
            }
        }
    }

    // 하단 버튼 동작
    public final void animateBottomBar(boolean animate) {
        // Needs long clicks enabled and a content layout. With the bar built it animates in now;
        // otherwise the animate flag is kept in pendingRefresh and a step is posted to the root,
        // and without a root nothing is posted.
        if (longClickEnabled && contentLayout != null) {
            if (bottomBar != null) {
                animateBottomIn(animate);
                return;
            }
            pendingRefresh = animate;
            View root = rootLayout;
            if (root != null) {
                root.post(new MainListView$23(this));
            }
        }
    }

    // 검색 모드 시작
    public final void openSearchBar() {
        // Sets search mode on the view and the adapter and repaints the list background; the bar
        // itself is built from a step posted to the root, at most one while footerPending is set.
        searchMode = true;
        FragmentExpandView view = expandView;
        if (view != null) {
            view.setBackColor(MainApp.isDarkMode ? -14606047 : Color.WHITE);
        }
        MainListAdapter adapter = listAdapter;
        if (adapter != null) {
            adapter.searchMode = true;
        }
        if (searchBarFrame == null && headerView != null && !footerPending) {
            footerPending = true;
            View root = rootLayout;
            if (root != null) {
                root.post(new MainListView$42(this));
            }
        }
    }

    // 목록 작업 생성
    public final void startListTask() {
        // Replaces any earlier task held in listTask. With autoLoad the new task gets options
        // (false, false, false) straight away, the same call requestListTask(false, false) makes.
        ListTask task = listTask = ListTask.create(context, listType, new MainListView$1(this));
        if (autoLoad) {
            task.setOptions(false, false, false);
        }
    }

    // 화면 요소 초기화
    public final void init() {
        // Marks the view attached, then sets listeners and the theme only when a list exists; the
        // search bar or the task is started even without one.
        isAttached = true;
        if (expandView != null) {
            applyButtonTheme();
            View header = headerView;
            if (header != null) {
                // The header's click listener is built without a reference to this view, unlike
                // the other listeners set here.
                header.setOnClickListener(new MainListView$3());
            }
            MyButtonImage back = backButton;
            if (back != null) {
                back.setOnClickListener(new MainListView$4(this));
            }
            MyButtonRelative sort = sortButton;
            if (sort != null) {
                sort.setOnClickListener(new MainListView$5(this));
            }
            TextView title = titleText;
            if (title != null) {
                int resId = titleResId;
                if (resId > 0) {
                    title.setText(resId);
                }
            }
            MyButtonImage star = starButton;
            if (star != null) {
                star.setOnClickListener(new MainListView$7(this));
            }
            MyButtonImage add = addButton;
            if (add != null) {
                // For type 25 the add button's notice mark is set from PrefAlbum.mFilterNoti2.
                if (listType == 25) {
                    add.setNoti(PrefAlbum.mFilterNoti2);
                }
                if (showExtraButton) {
                    addButton.setVisibility(View.VISIBLE);
                }
                addButton.setOnClickListener(new MainListView$8(this));
            }
            MyButtonImage delete = deleteButton;
            // A bound delete button is made visible here unconditionally, while the add button is
            // shown only with showExtraButton.
            if (delete != null) {
                delete.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(new MainListView$9(this));
            }
            MyButtonImage refresh = refreshButton;
            if (refresh != null) {
                refresh.setOnClickListener(new MainListView$10(this));
            }
            MyButtonImage search = searchButton;
            if (search != null) {
                search.setOnClickListener(new MainListView$11(this));
            }
            MyButtonImage more = moreButton;
            if (more != null) {
                more.setOnClickListener(new MainListView$12(this));
            }
            MyButtonCheck check = checkButton;
            if (check != null) {
                check.setOnClickListener(new MainListView$13(this));
            }
            expandView.setFragmentScrollListener(new MainListView$14(this));
            // The footer is added with no data and as not selectable, so it is neither a group nor
            // a child of the adapter and is handled by its own click listener.
            if (footerEnabled) {
                footerView = new ImageView(activity);
                footerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (MainApp.isDarkMode) {
                    footerView.setImageResource(R.drawable.outline_list_footer_dark_24);
                    footerView.setBackgroundResource(R.drawable.selector_normal_dark);
                } else {
                    footerView.setImageResource(R.drawable.outline_list_footer_black_24);
                    footerView.setBackgroundResource(R.drawable.selector_normal);
                }
                footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight));
                expandView.addFooterView(footerView, null, false);
                footerView.setOnClickListener(new MainListView$15(this));
            }
            expandView.setOnGroupClickListener(new MainListView$16(this));
            expandView.setOnGroupExpandListener(new MainListView$17(this));
            expandView.setOnGroupCollapseListener(new MainListView$18(this));
            expandView.setOnChildClickListener(new MainListView$19(this));
            if (longClickEnabled) {
                expandView.setOnItemLongClickListener(new MainListView$20(this));
            }
            MyScrollBar bar = scrollBar;
            if (bar != null) {
                bar.setListener(new MainListView$21(this));
            }
            // With PrefRead.filterAutoCheck on, type 25 posts a step to the content layout once
            // init has run.
            if (listType == 25 && PrefRead.filterAutoCheck) {
                contentLayout.post(new MainListView$22(this));
            }
        }
        // Type 42 starts in search mode with no task created here; every other type starts its
        // list task.
        if (listType == 42) {
            openSearchBar();
        } else {
            startListTask();
        }
        // Types 13 and 32 also hand a task to MainApp.runTask after their list task starts.
        if (listType != 13 && listType != 32) {
            return;
        }
        MainApp.runTask(context, new MainListView$2(this));
    }

    // 열린 대화상자 여부
    public final boolean hasOpenDialog() {
        // Counts only the dialogs held in these fields; popups and the normal or bottom dialog are
        // not counted. A show method that checks this stays blocked until the held dialog's field
        // is cleared by a dismiss helper or its dismiss listener.
        if (listBookDialog != null) return true;
        if (setSortDialog != null) return true;
        if (fileDeleteDialog != null) return true;
        if (fileRenameDialog != null) return true;
        if (deleteBookDialog != null) return true;
        if (editUrlDialog != null) return true;
        if (setFilterDialog != null) return true;
        if (seekFilterDialog != null) return true;
        if (updateFilterDialog != null) return true;
        if (updateScriptDialog != null) return true;
        if (webViewDialog != null) return true;
        if (editSearchDialog != null) return true;
        if (editMemoDialog != null) return true;
        if (editCmdDialog != null) return true;
        if (editScriptDialog != null) return true;
        if (setDownDialog != null) return true;
        if (infoDialog != null) return true;
        if (setHistoryDialog != null) return true;
        return setPmsDialog != null;
    }

    // 조작 불가 상태 여부
    public final boolean isBusy() {
        // True after release, since the listener is gone, while any held dialog is open, or while
        // the cover shows; a missing cover alone does not make it busy.
        if (listener == null || hasOpenDialog()) {
            return true;
        }
        MyCoverView cover = coverView;
        if (cover == null) {
            return false;
        }
        return cover.isShowing();
    }

    // 선택 모드 UI 갱신
    public final void refreshSelectionUi() {
        // Redraws the floating header's check state with animation, then recomputes which bottom
        // labels are enabled for the new count.
        refreshFloatingGroup(true);
        updateButtonsEnabled();
    }

    // 선택 모드 변경
    public final void setSelectMode(boolean enabled, int position, boolean isDown, boolean animate) {
        // Does nothing without an adapter. The rest of the method keeps the row buttons, check
        // arrays, header icons, counter and bottom bar in step with the new mode.
        MainListAdapter adapter = listAdapter;
        if (adapter == null)
            return;
        // Asking for the mode already in force only refreshes the floating header, and for type 32
        // the fifth label, keeping the current check arrays.
        if (enabled == adapter.selectMode) {
            refreshFloatingGroup(false);
            if (listType == 32)
                updateCheckButton();
            return;
        }
        // Select mode does not start on a list with no items; only the floating header is
        // refreshed.
        if (enabled && adapter.getItemCount() == 0) {
            refreshFloatingGroup(false);
            return;
        }
        // Rows already on screen are updated here by their holder tags; untagged rows are skipped,
        // and the whole pass needs the adapter's listView.
        ViewGroup parent = adapter.listView;
        if (parent != null && adapter.selectMode != enabled) {
            adapter.selectMode = enabled;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = adapter.listView.getChildAt(i);
                if (child == null) continue;
                Object tag = child.getTag();
                if (tag == null) continue;
                if (tag instanceof MainListAdapter.GroupHolder) {
                    MainListAdapter.GroupHolder holder = (MainListAdapter.GroupHolder) tag;
                    // Group rows fade their more button out and their select check in when
                    // entering, and the reverse when leaving; the more button is touched only when
                    // the adapter has a more listener.
                    if (adapter.moreListener != null) {
                        MyButtonImage more = holder.moreButton;
                        if (!enabled) {
                            more.fadeIn();
                        } else {
                            more.fadeOut(false);
                        }
                    }
                    MyButtonCheck check = holder.selectCheck;
                    if (enabled) {
                        check.fadeIn();
                    } else {
                        check.fadeOut();
                    }
                } else if (tag instanceof MainListAdapter.ChildHolder) {
                    MainListAdapter.ChildHolder holder = (MainListAdapter.ChildHolder) tag;
                    if (adapter.moreListener != null) {
                        // Type 32 rebinds the child's buttons from its item, and only when the
                        // holder position is inside selected.
                        if (adapter.listType == 32) {
                            int childPosition = holder.position;
                            if (childPosition >= 0 && childPosition < adapter.selected.size()) {
                                adapter.bindChildButtons(holder, (MainItem.ChildItem) adapter.selected.get(holder.position));
                            }
                        } else if (holder.checkButton != null) {
                            // Child rows that carry their own check button hide both buttons in
                            // select mode and show them again outside it, without fading.
                            holder.moreButton.setVisibility(adapter.selectMode ? View.INVISIBLE : View.VISIBLE);
                            holder.checkButton.setVisibility(adapter.selectMode ? View.INVISIBLE : View.VISIBLE);
                        } else {
                            MyButtonImage more = holder.moreButton;
                            if (!enabled) {
                                more.fadeIn();
                            } else {
                                more.fadeOut(enabled);
                            }
                        }
                    }
                }
            }
            // Fresh check arrays are sized from the current groups and adapter.selected, then the
            // tapped row is checked. Example: 3 groups and 10 entries in selected give groupChecks
            // and groupCounts of length 3 and childChecks of length 10, and isDown with position 1
            // checks group 1.
            if (enabled) {
                int size = adapter.groupList.size();
                adapter.groupChecks = new boolean[size];
                adapter.groupCounts = new int[size];
                adapter.childChecks = new boolean[adapter.selected.size()];
                adapter.selectCount = 0;
                if (isDown) {
                    adapter.setGroupChecked(position, true);
                } else {
                    adapter.setChecked(position, true);
                }
            } else {
                // Leaving select mode drops all three arrays and clears every selection.
                adapter.groupChecks = null;
                adapter.groupCounts = null;
                adapter.childChecks = null;
                adapter.selectCount = 0;
                adapter.setAllSelected(false);
            }
        }
        refreshSelectionUi();
        // Type 35 binds no header buttons: entering reports the count and mode to the listener and
        // slides the bottom bar in, leaving reports the mode and slides it out.
        if (listType == 35) {
            if (enabled) {
                if (listener != null) {
                    listener.onSelectCount(listAdapter.selectCount, listAdapter.getItemCount(), listAdapter.isAllSelected());
                    listener.onSelectMode(enabled, animate);
                }
                // 확장 모드: 하단 메뉴 표시
                animateBottomBar(animate);
                return;
            }
            // 기본 모드: 하단 메뉴 숨김
            if (listener != null)
                listener.onSelectMode(enabled, animate);
            animateBottomOut(animate);
            return;
        }
        boolean hasExtraButton = showExtraButton;
        Context context = this.context;
        if (enabled) {
            if (countText != null) {
                countText.setText(MainUtil.getCountText(listAdapter.selectCount, listAdapter.getItemCount()));
            }
            if (checkButton != null)
                checkButton.setCheck(listAdapter.isAllSelected(), true);
            // In search mode the title shows the query while the drop arrow and search bar are
            // hidden, and the icons below swap without animation.
            if (searchMode) {
                if (titleText != null) {
                    savedLabel = titleText.getText();
                    titleText.setText(MainUtil.getEditText(searchEdit, false));
                }
                if (dropArrow != null)
                    dropArrow.setVisibility(View.GONE);
                if (searchBarFrame != null)
                    searchBarFrame.setVisibility(View.GONE);
                if (searchEdit != null)
                    searchEdit.post(new MainListView$76(this));
                animate = false;
            }
            // Going in, header actions scale or rotate out and the counter and check come in; type
            // 36's add button rotates. Without animation the same visibilities are set at once.
            if (animate) {
                if (addButton != null && hasExtraButton) {
                    if (listType == 36)
                        MainUtil.startIconAnim(context, addButton, R.anim.ic_rotate_out, true);
                    else
                        MainUtil.startIconAnim(context, addButton, R.anim.ic_scale_out, true);
                }
                if (starButton != null)
                    MainUtil.startIconAnim(context, starButton, R.anim.ic_scale_out, true);
                if (deleteButton != null)
                    MainUtil.startIconAnim(context, deleteButton, R.anim.ic_scale_out, true);
                if (refreshButton != null)
                    MainUtil.startIconAnim(context, refreshButton, R.anim.ic_scale_out, true);
                if (searchButton != null)
                    MainUtil.startIconAnim(context, searchButton, R.anim.ic_scale_out, true);
                if (moreButton != null)
                    MainUtil.startIconAnim(context, moreButton, R.anim.ic_rotate_out, true);
                if (countText != null)
                    MainUtil.startIconAnim(context, countText, R.anim.ic_scale_in, false);
                if (checkButton != null)
                    MainUtil.startIconAnim(context, checkButton, R.anim.ic_rotate_in, false);
            } else {
                if (addButton != null && hasExtraButton)
                    addButton.setVisibility(View.GONE);
                if (starButton != null)
                    starButton.setVisibility(View.GONE);
                if (deleteButton != null)
                    deleteButton.setVisibility(View.GONE);
                if (refreshButton != null)
                    refreshButton.setVisibility(View.GONE);
                if (searchButton != null)
                    searchButton.setVisibility(View.GONE);
                if (moreButton != null)
                    moreButton.setVisibility(View.GONE);
                if (countText != null)
                    countText.setVisibility(View.VISIBLE);
                if (checkButton != null)
                    checkButton.setVisibility(View.VISIBLE);
            }
            // All types but 13 slide the bottom bar in; type 13 shows a floating play button
            // instead.
            if (listType != 13) {
                animateBottomBar(animate);
                return;
            }
            if (longClickEnabled && contentLayout != null && playButton == null) {
                playButton = new MyButtonImage(activity);
                playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                playButton.setImageResource(R.drawable.baseline_play_arrow_white_24);
                playButton.setBgPreRadius(MainApp.cornerRadius + MainApp.smallPadding);
                playButton.setBgColors(-5854742, -5854742);
                playButton.setVisibility(View.GONE);
                // The play button goes just below the content layout's last child, which is the
                // cover when buildViews made the layout. Example: three children give index 2,
                // moving the cover to 3; an empty layout gives index 0.
                int lastIndex = contentLayout.getChildCount() - 1;
                int index = lastIndex < 0 ? 0 : lastIndex;
                FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                        MainApp.iconSize, MainApp.iconSize);
                buttonParams.gravity = Gravity.END | Gravity.BOTTOM;
                buttonParams.bottomMargin = MainApp.padding;
                buttonParams.setMarginEnd(buttonParams.bottomMargin);
                contentLayout.addView(playButton, index, buttonParams);
                playButton.setOnClickListener(new MainListView$41(this));
            }
            if (playButton != null) {
                if (animate) {
                    playButton.fadeIn();
                } else {
                    playButton.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        // Leaving select mode during a search puts back the saved title, the drop arrow and the
        // search bar, again without animation.
        if (searchMode) {
            if (titleText != null)
                titleText.setText(savedLabel);
            if (dropArrow != null)
                dropArrow.setVisibility(View.VISIBLE);
            if (searchBarFrame != null)
                searchBarFrame.setVisibility(View.VISIBLE);
            animate = false;
        }
        if (animate) {
            if (addButton != null && hasExtraButton) {
                if (listType == 36)
                    MainUtil.startIconAnim(context, addButton, R.anim.ic_rotate_in, false);
                else
                    MainUtil.startIconAnim(context, addButton, R.anim.ic_scale_in, false);
            }
            if (starButton != null)
                MainUtil.startIconAnim(context, starButton, R.anim.ic_scale_in, false);
            if (deleteButton != null)
                MainUtil.startIconAnim(context, deleteButton, R.anim.ic_scale_in, false);
            if (refreshButton != null)
                MainUtil.startIconAnim(context, refreshButton, R.anim.ic_scale_in, false);
            if (searchButton != null)
                MainUtil.startIconAnim(context, searchButton, R.anim.ic_scale_in, false);
            if (moreButton != null)
                MainUtil.startIconAnim(context, moreButton, R.anim.ic_rotate_in, false);
            if (countText != null)
                MainUtil.startIconAnim(context, countText, R.anim.ic_scale_out, true);
            if (checkButton != null)
                MainUtil.startIconAnim(context, checkButton, R.anim.ic_rotate_out, true);
        } else {
            if (addButton != null && hasExtraButton)
                addButton.setVisibility(View.VISIBLE);
            if (starButton != null)
                starButton.setVisibility(View.VISIBLE);
            if (deleteButton != null)
                deleteButton.setVisibility(View.VISIBLE);
            if (refreshButton != null)
                refreshButton.setVisibility(View.VISIBLE);
            if (searchButton != null)
                searchButton.setVisibility(View.VISIBLE);
            if (moreButton != null)
                moreButton.setVisibility(View.VISIBLE);
            if (countText != null)
                countText.setVisibility(View.GONE);
            if (checkButton != null)
                checkButton.setVisibility(View.GONE);
        }
        // All types but 13 slide the bottom bar out; type 13 fades or hides its play button.
        if (listType != 13) {
            animateBottomOut(animate);
            return;
        }
        if (playButton != null) {
            if (animate) {
                playButton.fadeOut(false);
                return;
            }
            playButton.setVisibility(View.GONE);
        }
    }

    // 검색 바 테마 적용
    public final void applySearchBarTheme() {
        // Does nothing until createSearchBar has built the bar; once it has, the edit box, both
        // buttons and the round view are styled with it.
        View frame = searchBarFrame;
        if (frame == null) return;

        if (MainApp.isDarkMode) {
            frame.setBackgroundColor(Color.BLACK);
            searchEdit.setTextColor(-328966);
            searchBackButton.setImageResource(R.drawable.outline_chevron_left_dark_24);
            searchClearButton.setImageResource(R.drawable.outline_cancel_dark_18);
            searchBackButton.setBgPreColor(-12632257);
            searchClearButton.setBgPreColor(-12632257);
        } else {
            frame.setBackgroundColor(-460552);
            searchEdit.setTextColor(Color.BLACK);
            searchBackButton.setImageResource(R.drawable.outline_chevron_left_black_24);
            searchClearButton.setImageResource(R.drawable.outline_cancel_black_18);
            searchBackButton.setBgPreColor(-2039584);
            searchClearButton.setBgPreColor(-2039584);
        }

        searchRound.setBackColor(MainApp.isDarkMode ? -14606047 : Color.WHITE);
    }

    // 위치로 스크롤
    public final void scrollToItem(int position, int childPosition, boolean animate, boolean retry)
    {
        // Negative positions and a missing list or adapter are ignored. Position 0 selects the top
        // at once and posts the rest, while any other position is handled 200 ms later with
        // scrollPadding read now.
        FragmentExpandView view = expandView;
        if (view == null || listAdapter == null || position < 0)
            return;

        if (position == 0)
        {
            view.setSelection(0);
            expandView.post(new MainListView$74(this, retry, animate, childPosition));
            return;
        }

        view.postDelayed(new MainListView$75(this, position, scrollPadding, retry, animate, childPosition), 200L);
    }

    // 자식 위치를 선택으로 설정
    public final boolean selectChild(int position, boolean animate) {
        // An unknown child clears the selection and returns false. Otherwise the selection is
        // stored, expandGroups reopens its group while needsReload is true, and the list scrolls
        // to the group; needsReload is true only for this call.
        MainListAdapter adapter = listAdapter;
        if (adapter == null)
            return false;
        MainItem.ChildItem item = adapter.getChildItem(position);
        if (item == null) {
            lastSelectedGroup = -1;
            lastSelectedChild = -1;
            listAdapter.setSelectedChild(-1, animate);
            return false;
        }
        needsReload = true;
        lastSelectedGroup = item.groupPos;
        lastSelectedChild = position;
        listAdapter.setSelectedChild(position, animate);
        expandGroups(null);
        scrollToItem(listAdapter.getGroupIndex(position), position, animate, false);
        needsReload = false;
        return true;
    }

    // 플로팅 그룹 숨김
    public void hideFloatingGroup() {
        // Types 13, 35 and 36 have no floating view. The old group's children are restored before
        // expandedGroup is cleared.
        if (floatingGroup != null)
            floatingGroup.setVisibility(View.GONE);
        setFloatingVisible(false);
        updateChildHighlight(expandedGroup, true);
        expandedGroup = -1;
    }

    // 플로팅 그룹 위치 갱신
    public final void updateFloatingGroup(float translationY, boolean animate) {
        // Works out which group's header should float for a header at translationY and where.
        // Without a header it only clears expandedGroup; search mode and view mode 0 hide the
        // floating header.
        if (headerView != null) {
            View group = floatingGroup;
            if (group != null && expandView != null) {
                // Stops any running view animation on the floating group, such as the slide from
                // animateFloatingGroup, so it does not overwrite the position set here.
                group.animate().cancel();
                if (!searchMode && PrefUtil.getViewMode(listType) != 0) {
                    // A direct call stops the header-return animation; frames of that animation
                    // come through scrollRunnable with animate true and leave it running.
                    if (!animate && scrollAnimator != null) {
                        scrollAnimator.cancel();
                        scrollAnimator = null;
                    }
                    // At the very top of the list no group header floats.
                    if (expandView.computeVerticalScrollOffset() == 0) {
                        // 닫기
                        hideFloatingGroup();
                        return;
                    }
                    float offset = headerView.getTranslationY();
                    float padding = scrollPadding;
                    // The test line is the header's offset plus scrollPadding, and the first
                    // tagged row whose padded span holds it, top at or above and bottom below,
                    // gives the current group whether it is a group row or a child row. Example:
                    // header at 0, padding 0, a row at y -20 with height 48 spans -20 to 28 and
                    // wins.
                    float headerOffset = offset + padding;
                    int childCount = expandView.getChildCount();
                    int currentView = 0;
                    int currentGroup;
                    while (true) {
                        if (currentView >= childCount) {
                            currentGroup = -1;
                            currentView = -1;
                            break;
                        }
                        View childView = expandView.getChildAt(currentView);
                        if (childView != null) {
                            Object tag = childView.getTag();
                            if (tag != null) {
                                float childY = childView.getY() + padding;
                                float childBottom = childView.getHeight() + childY;
                                if (!(childY > headerOffset) && !(childBottom <= headerOffset)) {
                                    if (tag instanceof MainListAdapter.GroupHolder) {
                                        currentGroup = ((MainListAdapter.GroupHolder) tag).groupPosition;
                                        break;
                                    }
                                    if (tag instanceof MainListAdapter.ChildHolder) {
                                        currentGroup = ((MainListAdapter.ChildHolder) tag).groupPosition;
                                        break;
                                    }
                                    // A tagged row that is neither holder ends the search with no
                                    // group, which hides the floating header below.
                                    currentGroup = -1;
                                    break;
                                }
                            }
                        }
                        currentView++;
                    }
                    // Only an expanded group floats; a collapsed one or no group hides the view.
                    if (currentGroup != -1 && expandView.isGroupExpanded(currentGroup)) {
                        // The next group row on screen pushes the floating header up so it does
                        // not overlap that row, and shadowBottom is how far the shadow reaches
                        // past it. Example: padding 0, translationY 0, height 48, shadow 6, next
                        // group at y 30: the offset is clamped to -18 and shadowBottom is 48 - 18
                        // + 6 - 30 = 6; with the next group at y 100 the offset stays 0 and
                        // shadowBottom is -46.
                        float groupOffset = translationY + padding;
                        int nextView = currentView + 1;
                        float shadowBottom;
                        found: {
                            if (nextView < childCount && currentGroup + 1 < listAdapter.getGroupCount()) {
                                for (; nextView < childCount; nextView++) {
                                    View nextChild = expandView.getChildAt(nextView);
                                    if (nextChild == null) continue;
                                    Object tag = nextChild.getTag();
                                    if (tag instanceof MainListAdapter.GroupHolder) {
                                        float nextY = nextChild.getY() + padding;
                                        float groupHeight = getFloatingGroupHeight();
                                        float minTop = nextY - groupHeight;
                                        if (groupOffset > minTop) groupOffset = minTop;
                                        shadowBottom = groupHeight + groupOffset + MainApp.shadowHeight - nextY;
                                        break found;
                                    }
                                }
                            }
                            // No later group row on screen, or this is the last group: the header
                            // keeps its offset and shadowBottom is 0.
                            shadowBottom = 0.0F;
                        }
                        floatingGroup.setTranslationY(groupOffset);
                        floatingGroup.setShadowBottom(shadowBottom);
                        // The header views are refilled only when the group changes; moving within
                        // the same group only shifts and reshadows it.
                        if (expandedGroup != currentGroup) {
                            expandedGroup = currentGroup;
                            showFloatingGroup(currentGroup, false);
                        }
                        return;
                    }
                    hideFloatingGroup();
                    return;
                }
                hideFloatingGroup();
                return;
            }
        }
        expandedGroup = -1;
    }

    //--------------------------------------------------//
    // 데이터 로딩
    //--------------------------------------------------//
    // 체크 버튼 갱신
    public final void updateCheckButton() {
        // Only re-evaluates the fifth label while it is disabled and exactly one item is selected:
        // it becomes enabled unless that item's fileType is other than 3 or 5. Example: one
        // selected item of fileType 5 enables it, fileType 1 leaves it disabled; with any other
        // count nothing changes.
        if (bottomBar == null)
            return;
        MainListAdapter adapter = listAdapter;
        if (adapter == null || !adapter.selectMode)
            return;
        View fifth = fifthLabel;
        if (fifth != null && !fifth.isEnabled()) {
            boolean enabled = true;
            if (adapter.selectCount == 1) {
                List list = adapter.getSelectedItems();
                if (list != null && !list.isEmpty()) {
                    MainItem.ChildItem childItem = (MainItem.ChildItem) list.get(0);
                    if (childItem != null) {
                        int fileType = childItem.fileType;
                        if (fileType != 3 && fileType != 5)
                            enabled = false;
                    }
                }
                setButtonEnabled(fifthLabel, enabled);
            }
        }
    }

    // 전체 선택 토글
    public final void toggleAllSelected() {
        // Ignored while busy or outside select mode. Selects everything unless all are already
        // selected, in which case it clears them, then refreshes the counter and buttons.
        if (isBusy())
            return;
        MainListAdapter adapter = listAdapter;
        if (adapter != null && adapter.selectMode) {
            boolean set = !adapter.isAllSelected();
            listAdapter.setAllSelected(set);
            updateCounter();
            refreshSelectionUi();
        }
    }

    // 버튼 활성화 설정
    public final void updateButtonsEnabled() {
        // Acts only with a built bottom bar and an adapter in select mode.
        if (bottomBar == null)
            return;
        MainListAdapter adapter = listAdapter;
        if (adapter == null || !adapter.selectMode)
            return;
        int count = adapter.selectCount;
        boolean selected = count > 0;
        boolean single = count == 1;
        boolean fileOk = false;
        List items;
        MainItem.ChildItem item;
        int fileType;
        // fileOk follows single, except that type 32 also needs the one selected item's fileType
        // to be 3 or 5. Example: type 32 with one item of fileType 3 gives true and of fileType 1
        // false; any other type gives true for one item and false for two.
        if (listType != 32 || !single || (items = adapter.getSelectedItems()) == null || items.isEmpty()
                || (item = (MainItem.ChildItem) items.get(0)) == null || (fileType = item.fileType) == 3 || fileType == 5) {
            fileOk = single;
        }

        // The first, second, third and seventh labels need any selection and the fourth exactly
        // one.
        setButtonEnabled(firstLabel, selected);
        setButtonEnabled(secondLabel, selected);
        setButtonEnabled(thirdLabel, selected);
        setButtonEnabled(fourthLabel, single);
        setButtonEnabled(fifthLabel, fileOk);
        setButtonEnabled(seventhLabel, selected);

        // The sixth label needs any selection, except for types 35 and 36, where it needs exactly
        // one.
        if (listType != 35 && listType != 36) {
            setButtonEnabled(sixthLabel, selected);
            return;
        }
        setButtonEnabled(sixthLabel, single);
    }

    // 그룹 확장 처리
    public final void expandGroups(ListTask.ListTaskConfig config) {
        MainListAdapter adapter = listAdapter;
        if (adapter == null)
            return;
        List groups = adapter.groupList;
        if (groups == null || groups.isEmpty())
            return;
        int groupIndex = 0;
        // In search mode or view mode 0 every group is opened; with the adapter's autoExpand off
        // every group is closed.
        if (searchMode || PrefUtil.getViewMode(listType) == 0) {
            int size = groups.size();
            for (; groupIndex < size; groupIndex++) {
                expandView.expandGroup(groupIndex);
            }
            return;
        }
        if (!listAdapter.autoExpand) {
            int size = groups.size();
            for (; groupIndex < size; groupIndex++) {
                expandView.collapseGroup(groupIndex);
            }
            return;
        }
        // config.children lists groups to open, and that list is used only when config.depth is
        // not -1; a null config leaves just the selected group to reopen during a reload.
        List expandedGroups;
        int expandedCount;
        if (config != null) {
            expandedGroups = config.children;
            expandedCount = config.depth;
        } else {
            expandedGroups = null;
            expandedCount = -1;
        }
        boolean hasExpanded = expandedGroups != null && expandedCount != -1;
        int foundCount = 0;
        // In this branch type 1 groups are left as they are and empty groups collapse. Others open
        // when listed, with foundCount ending the lookups once every listed group was found, or
        // when they hold the last selected child while needsReload is set. Example: children [0,
        // 2] opens groups 0 and 2 and leaves group 1 unchanged unless it is the selected one.
        for (MainItem.GroupItem item : (List<MainItem.GroupItem>) groups) {
            if (item.type != 1) {
                if (item.childCount == 0) {
                    expandView.collapseGroup(groupIndex);
                } else if (hasExpanded) {
                    if (foundCount < expandedGroups.size() && expandedGroups.contains(groupIndex)) {
                        expandView.expandGroup(groupIndex);
                        foundCount++;
                    } else if (needsReload && lastSelectedGroup == groupIndex && lastSelectedChild != -1) {
                        expandView.expandGroup(groupIndex);
                    }
                } else if (needsReload && lastSelectedGroup == groupIndex && lastSelectedChild != -1) {
                    expandView.expandGroup(groupIndex);
                }
            }
            groupIndex++;
        }
    }

    // 플로팅 그룹 애니메이션
    public final void animateFloatingGroup(boolean expand) {
        View header = headerView;
        if (header == null)
            return;
        View group = floatingGroup;
        if (group == null)
            return;
        // Without expand, only the floating header's position and group are refreshed.
        if (!expand) {
            // 플로팅 그룹 갱신
            updateFloatingGroup(header.getTranslationY(), false);
            return;
        }
        // Visibility is compared across the refresh so only a change is animated. A header that
        // appeared slides down from one header height above over 300 ms; one that vanished is made
        // visible again and slides up by that height, with a listener on the end. Example: height
        // 48 at 10 slides from -38 to 10.
        boolean beforeVisible = group.getVisibility() == View.VISIBLE;
        // 플로팅 그룹 갱신
        updateFloatingGroup(headerView.getTranslationY(), false);
        boolean afterVisible = floatingGroup.getVisibility() == View.VISIBLE;
        if (beforeVisible == afterVisible) return;
        float translationY = floatingGroup.getTranslationY();
        float floatingGroupHeight = getFloatingGroupHeight();
        // 열기 애니메이션
        if (afterVisible) {
            floatingGroup.setTranslationY(translationY - floatingGroupHeight);
            floatingGroup.animate()
                    .translationY(translationY)
                    .setDuration(300L)
                    .setListener(null)
                    .start();
            return;
        }
        // 닫기 애니메이션
        floatingGroup.setVisibility(View.VISIBLE);
        setFloatingVisible(true);
        floatingGroup.setTranslationY(translationY);
        floatingGroup.animate()
                .translationY(translationY - floatingGroupHeight)
                .setDuration(300L)
                .setListener(new MainListView$64(this))
                .start();
    }

    //--------------------------------------------------//
    // 공개 메서드 (MainActivity에서 호출)
    //--------------------------------------------------//
    // 목록 갱신
    public final void refreshList() {
        // The refresh icon turns even when no reload starts; a missing or already running progress
        // bar stops here, so taps during a reload do not request another.
        if (listTask == null)
            return;
        MainUtil.startIconAnim(context, refreshButton, R.anim.ic_rotate, false);
        MyProgressBar bar = progressBar;
        if (bar == null || bar.isRunning)
            return;
        // Sortable albums reload by taking the task out of select mode; other types request the
        // task without reset or force, and type 13 also marks reloadPending.
        if (listTask.isAlbumSortable()) {
            reloadPending = true;
            listTask.setSelectMode(false);
        } else {
            if (listType == 13)
                reloadPending = true;
            needsReload = false;
            requestListTask(false, false);
        }
        // The progress bar is started with 3 when the header shows and 1 when it does not.
        progressBar.startProgress(true, showHeader ? 3 : 1, new MainListView$70(this));
    }

    // 화면 일시정지: a screen that ends closes the list's dialogs and popups with it
    public final void onPause(boolean finishing) {
        if (finishing) {
            dismissAllDialogs();
            dismissListPopup();
            dismissItemPopup();
            dismissMenuPopup();
        }
    }

    // 화면 복귀: a list that may have changed meanwhile is read again, and an emptied one is
    // handled as applyListState does
    public final void onResume(boolean reload, boolean checkEmpty) {
        if (reload || checkEmpty) {
            applyListState(checkEmpty, reload, false);
        }
    }

    // 데이터 변경 콜백
    public final void onDataChanged(boolean needsReload) {
        // The list is re-enabled first. Without a reload only the list dialog is told; with one,
        // every dialog and popup closes, the task's onStart runs and the type's store is cleared.
        View view = expandView;
        if (view != null)
            view.setEnabled(true);
        if (!needsReload) {
            if (listBookDialog != null)
                listBookDialog.onDataChanged(false);
            return;
        }
        dismissAllDialogs();
        dismissListPopup();
        dismissItemPopup();
        dismissMenuPopup();
        if (listTask != null)
            listTask.onStart();
        this.needsReload = true;
        Context context = this.context;
        if (context == null)
            return;
        // Types 1, 2 and 3, and any type without a case, keep their stores here; type 13 resets
        // DataCast rather than clearing a list.
        switch (listType) {
            case 13:
                DataCast.getInstance(context).reset();
                break;
            case 14:
                DataBookAlbum.getInstance(context).clearList();
                break;
            case 15:
                DataBookPdf.getInstance(context).clearList();
                break;
            case 16:
                DataBookCmp.getInstance(context).clearList();
                break;
            case 18:
                DataBookHistory.getInstance(context).clearList();
                break;
            case 19:
                DataBookAds.getInstance(context).clearList();
                break;
            case 20:
                DataBookOver.getInstance(context).clearList();
                break;
            case 21:
                DataBookPop.getInstance(context).clearList();
                break;
            case 22:
                DataBookLink.getInstance(context).clearList();
                break;
            case 23:
                DataBookBlock.getInstance(context).clearList();
                break;
            case 24:
                DataBookDc.getInstance(context).clearList();
                break;
            case 25:
                DataBookFilter.getInstance(context).clearList();
                // The ad blocker reads the lists again: one may have been added, switched, deleted or updated
                if (MainApp.getWebClean(context, false) != null)
                    MainApp.getWebClean(context, false).startClean(context, true, true);
                break;
            case 26:
                DataBookUser.getInstance(context).clearList();
                break;
            case 27:
                DataBookScript.getInstance(context).clearList();
                break;
            case 28:
                DataBookJava.getInstance(context).clearList();
                break;
            case 29:
                DataBookTmem.getInstance(context).clearList();
                break;
            case 30:
                DataBookTrans.getInstance(context).clearList();
                break;
            case 31:
                DataBookPms.getInstance(context).clearList();
                break;
            case 32:
                DataBookDown.getInstance(context).clearList();
                break;
        }
    }

    // 선택 모드 상태에 따른 UI 갱신
    public final void applyListState(boolean isEnabled, boolean reloadImmediately, boolean forceReload) {
        View cover = coverView;
        boolean isEmpty = false;
        // An activated cover is one startCoverFade set fading; it is cut short here without
        // animation.
        if (cover != null && cover.isActivated()) {
            coverView.setActivated(false);
            coverView.hide(false);
        }
        View view = expandView;
        if (view != null)
            view.setEnabled(true);
        if (reloadImmediately)
            requestListTask(false, false);
        // isEnabled reaches the list dialog whether or not the emptiness check below runs.
        if (listBookDialog != null)
            listBookDialog.onListApplied(isEnabled);
        // Looks for a store that emptied while the adapter still shows items; both must hold, so
        // an empty adapter does not trigger it. Types with no store here, such as 35, 36 and 42,
        // are not treated as empty.
        if (isEnabled && !forceReload) {
            MainListAdapter adapter = listAdapter;
            check: {
                if (adapter != null && adapter.getItemCount() != 0) {
                    Context context = this.context;
                    if (context != null) {
                        int count;
                        if (listType == 1) {
                            count = DataAlbum.getInstance(context).getCount();
                        } else if (listType == 2) {
                            count = DataPdf.getInstance(context).getCount();
                        } else if (listType == 3) {
                            count = DataCmp.getInstance(context).getCount();
                        } else if (listType == 13) {
                            count = DataCast.getInstance(context).getCount();
                        } else if (listType == 14) {
                            count = DataBookAlbum.getInstance(context).getCount();
                        } else if (listType == 15) {
                            count = DataBookPdf.getInstance(context).getCount();
                        } else if (listType == 16) {
                            count = DataBookCmp.getInstance(context).getCount();
                        } else if (listType == 18) {
                            count = DataBookHistory.getInstance(context).getCount();
                        } else if (listType == 19) {
                            count = DataBookAds.getInstance(context).getCount();
                        } else if (listType == 20) {
                            count = DataBookOver.getInstance(context).getCount();
                        } else if (listType == 21) {
                            count = DataBookPop.getInstance(context).getCount();
                        } else if (listType == 22) {
                            count = DataBookLink.getInstance(context).getCount();
                        } else if (listType == 23) {
                            count = DataBookBlock.getInstance(context).getCount();
                        } else if (listType == 24) {
                            count = DataBookDc.getInstance(context).getCount();
                        } else if (listType == 25) {
                            count = DataBookFilter.getInstance(context).getCount();
                        } else if (listType == 26) {
                            count = DataBookUser.getInstance(context).getCount();
                        } else if (listType == 27) {
                            count = DataBookScript.getInstance(context).getCount();
                        } else if (listType == 28) {
                            count = DataBookJava.getInstance(context).getCount();
                        } else if (listType == 29) {
                            count = DataBookTmem.getInstance(context).getCount();
                        } else if (listType == 30) {
                            count = DataBookTrans.getInstance(context).getCount();
                        } else if (listType == 31) {
                            count = DataBookPms.getInstance(context).getCount();
                        } else {
                            if (listType != 32)
                                break check;
                            count = DataBookDown.getInstance(context).getCount();
                        }
                        if (count == 0)
                            isEmpty = true;
                    }
                }
            }
            // An emptied list tells the listener when hasBackListener is set and finishes the
            // activity when it is not.
            if (isEmpty) {
                if (hasBackListener) {
                    if (listener != null)
                        listener.onListEmpty();
                } else {
                    Activity mainActivity = activity;
                    if (mainActivity != null)
                        mainActivity.finish();
                }
            }
        }
    }

    // 데이터 로드
    public final void loadPage(long id, boolean needsRefresh) {
        // With no task nothing changes, needsReload included; otherwise a reload is marked before
        // the id and refresh flag go to the task.
        ListTask task = listTask;
        if (task == null) {
            return;
        }
        needsReload = true;
        task.setItemId(id, needsRefresh);
    }

    // 검색 실행
    public final void search(String query) {
        // Without a task hasFilterText keeps its value; a null or empty query counts as no filter.
        if (listTask == null) {
            return;
        }
        hasFilterText = !TextUtils.isEmpty(query);
        listTask.setFolder(query, false, false);
    }

    // 현재 리스트 초기화
    public final void reloadList() {
        // The same task call search makes with a null query, but hasFilterText is left unchanged.
        if (listTask == null)
            return;
        listTask.setFolder(null, false, false);
    }

    // 검색 바 닫기
    public final void closeSearchBar(boolean needsReload, boolean requestReload) {
        // Search state in the view and adapter is cleared and the keyboard hidden even when no bar
        // was built; everything after the frame check runs only once a bar exists.
        boolean restoreDown = false;
        this.searchMode = false;
        MyEditPure searchBoxView = this.searchEdit;
        Context context = this.context;
        if (searchBoxView != null) {
            MainUtil.hideKeyboard(context, searchBoxView);
        }
        FragmentExpandView fragmentExpandView = this.expandView;
        if (fragmentExpandView != null) {
            fragmentExpandView.setBackColor(MainApp.isDarkMode ? -14606047 : Color.WHITE);
        }
        MainListAdapter resultListAdapter = this.listAdapter;
        if (resultListAdapter != null) {
            resultListAdapter.searchMode = false;
            resultListAdapter.searchEdit = null;
        }
        if (this.searchBarFrame == null) {
            return;
        }
        // Types 1, 2, 3 and 13 take needsReload from the caller and end the search in their
        // DataList; book types restore their DataBookList from the search. Types 26 and 27 have no
        // branch here.
        if (context != null) {
            if (listType == 1) {
                this.needsReload = needsReload;
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataList data = mainApp.dataList1;
                    if (data != null) {
                        data.finishSearch(context, requestReload);
                    }
                }
            } else if (listType == 2) {
                this.needsReload = needsReload;
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataList data = mainApp.dataList2;
                    if (data != null) {
                        data.finishSearch(context, requestReload);
                    }
                }
            } else if (listType == 3) {
                this.needsReload = needsReload;
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataList data = mainApp.dataList3;
                    if (data != null) {
                        data.finishSearch(context, requestReload);
                    }
                }
            } else if (listType == 13) {
                this.needsReload = needsReload;
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataList data = mainApp.dataList13;
                    if (data != null) {
                        data.finishSearch(context, requestReload);
                    }
                }
            } else if (listType == 14) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookAlbum;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 15) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookPdf;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 16) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookCmp;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 18) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookHistory;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 19) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookAds;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 20) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookOver;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 21) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookPop;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 22) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookLink;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 23) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookBlock;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 24) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookDc;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 25) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookFilter;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 28) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookJava;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 29) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookTmem;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 30) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookTrans;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 31) {
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookPms;
                    if (b != null) {
                        b.restoreFromSearch(context, requestReload);
                    }
                }
            } else if (listType == 32) {
                // Type 32 passes the reload request on only when PrefList.mBookDownType is 0;
                // otherwise its store is restored without one.
                if (requestReload && PrefList.mBookDownType == 0) {
                    restoreDown = true;
                }
                MainApp mainApp = MainApp.getApp(context);
                if (mainApp != null) {
                    DataBookList b = mainApp.bookDown;
                    if (b != null) {
                        b.restoreFromSearch(context, restoreDown);
                    }
                }
            }
        }
        // The task is released, and the bar is removed from the header and its views released and
        // dropped, so the next openSearchBar builds a fresh bar.
        ListTask task = this.listTask;
        if (task != null) {
            task.onRelease();
        }
        ViewGroup viewGroup = this.headerView;
        if (viewGroup != null) {
            viewGroup.removeView(searchBarFrame);
            searchBarFrame = null;
        }
        MyButtonImage myButtonImage = this.searchBackButton;
        if (myButtonImage != null) {
            myButtonImage.release();
            this.searchBackButton = null;
        }
        MyButtonImage clearButton = this.searchClearButton;
        if (clearButton != null) {
            clearButton.release();
            this.searchClearButton = null;
        }
        MyRoundView myRoundView = this.searchRound;
        if (myRoundView != null) {
            myRoundView.release();
            this.searchRound = null;
        }
        this.searchEdit = null;
    }

    // 캐스트 뷰 해제
    public final void dismissCastViews() {
        // Removal errors during layout are ignored so that both containers are still hidden and
        // every cast reference dropped; with castView null again, attachCastViews may attach
        // later.
        ViewGroup layout = castLayout;
        if (layout != null) {
            try {
                layout.removeAllViewsInLayout();
            } catch (Exception e) {
                // 레이아웃 중 제거 실패는 무시
            }
            castLayout.setVisibility(View.INVISIBLE);
            castLayout.requestLayout();
            castLayout = null;
        }
        ViewGroup container = castButtonContainer;
        if (container != null) {
            try {
                container.removeAllViewsInLayout();
            } catch (Exception e) {
                // 레이아웃 중 제거 실패는 무시
            }
            castButtonContainer.setVisibility(View.GONE);
            castButtonContainer = null;
        }
        castView = null;
        castButton = null;
        castControls = null;
    }

    // 목록 작업 요청
    public final void requestListTask(boolean reset, boolean force) {
        // Without a task the request is dropped; the third option is passed as false.
        ListTask task = listTask;
        if (task != null) {
            task.setOptions(reset, force, false);
        }
    }

    // 리소스/뷰/어댑터 해제
    public final void release()
    {
        // isAttached goes false first, then cast views and search are torn down while the view
        // fields they use are still set.
        isAttached = false;
        dismissCastViews();
        // closeSearchBar uses headerView, searchEdit and listTask, so it runs before those are
        // cleared.
        if (searchMode)
            closeSearchBar(false, false);

        if (glideRequests != null)
            glideRequests = null;

        if (scrollAnimator != null)
        {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }

        if (floatingGroup != null)
        {
            floatingGroup.drawEnabled = false;
            floatingGroup.borderDrawable = null;
            floatingGroup.cornerLeft = null;
            floatingGroup.cornerRight = null;
            floatingGroup = null;
        }

        if (backButton != null)
        {
            backButton.release();
            backButton = null;
        }

        if (sortButton != null)
        {
            sortButton.release();
            sortButton = null;
        }

        if (starButton != null)
        {
            starButton.release();
            starButton = null;
        }

        if (addButton != null)
        {
            addButton.release();
            addButton = null;
        }

        if (deleteButton != null)
        {
            deleteButton.release();
            deleteButton = null;
        }

        if (refreshButton != null)
        {
            refreshButton.release();
            refreshButton = null;
        }

        if (searchButton != null)
        {
            searchButton.release();
            searchButton = null;
        }

        if (moreButton != null)
        {
            moreButton.release();
            moreButton = null;
        }

        if (checkButton != null)
        {
            checkButton.release();
            checkButton = null;
        }

        if (progressBar != null)
        {
            progressBar.release();
            progressBar = null;
        }

        if (expandView != null)
        {
            // Nested scrolling is stopped and its listeners dropped only while it is active; the
            // list view itself is kept in its parent.
            if (expandView.nestedScrolling)
            {
                expandView.nestedScrolling = false;
                expandView.stopNestedScroll();
                expandView.scrollListener = null;
                expandView.touchListener = null;
            }
            expandView = null;
        }

        if (scrollBar != null)
        {
            scrollBar.release();
            scrollBar = null;
        }

        if (fadeImage != null)
        {
            fadeImage.release();
            fadeImage = null;
        }

        if (firstLabel != null)
        {
            firstLabel.release();
            firstLabel = null;
        }

        if (secondLabel != null)
        {
            secondLabel.release();
            secondLabel = null;
        }

        if (thirdLabel != null)
        {
            thirdLabel.release();
            thirdLabel = null;
        }

        if (fourthLabel != null)
        {
            fourthLabel.release();
            fourthLabel = null;
        }

        if (fifthLabel != null)
        {
            fifthLabel.release();
            fifthLabel = null;
        }

        if (sixthLabel != null)
        {
            sixthLabel.release();
            sixthLabel = null;
        }

        if (seventhLabel != null)
        {
            seventhLabel.release();
            seventhLabel = null;
        }

        if (showAnimator != null)
        {
            showAnimator.cancel();
            showAnimator = null;
        }

        if (hideAnimator != null)
        {
            hideAnimator.cancel();
            hideAnimator = null;
        }

        if (playButton != null)
        {
            playButton.release();
            playButton = null;
        }

        if (coverView != null)
        {
            coverView.release();
            coverView = null;
        }

        normalDialog = null;
        bottomDialog = null;
        listener = null;
        rootLayout = null;
        contentLayout = null;
        headerView = null;
        titleText = null;
        dropArrow = null;
        groupHolder = null;
        headerTopLeft = null;
        headerTopRight = null;
        countText = null;
        footerView = null;
        bottomBar = null;
        bottomLeftCorner = null;
        bottomRightCorner = null;
        bottomContainer = null;
        castFirstContainer = null;
        castSecondContainer = null;
        dcListener = null;

        // The adapter is cleared last. Setting enabled false and isRunning false comes before its
        // loader is released.
        if (listAdapter != null)
        {
            listAdapter.enabled = false;
            listAdapter.isRunning = false;

            if (listAdapter.loader != null)
            {
                listAdapter.loader.release();
                listAdapter.loader = null;
            }

            listAdapter.listView = null;
            listAdapter.groupList = null;
            listAdapter.selected = null;
            listAdapter.groupChecks = null;
            listAdapter.groupCounts = null;
            listAdapter.childChecks = null;
            listAdapter.selectCount = 0;
            listAdapter.checkedGroupCount = 0;
            listAdapter.popupItems = null;
            listAdapter.moreListener = null;
            listAdapter.rectListener = null;
            listAdapter.popupListener = null;
            listAdapter.searchEdit = null;
            listAdapter.itemListener = null;
            listAdapter.itemStates = null;
            listAdapter = null;
        }
    }

    // 백 키 처리
    public final boolean onBackPressed() {
        // Back first leaves select mode, then closes an open search and reloads; true means the
        // press was used. Type 42, whose search bar init opened in place of a list, and any screen
        // not searching return false.
        MainListAdapter adapter = listAdapter;
        if (adapter != null && adapter.selectMode) {
            setSelectMode(false, -1, false, true);
            return true;
        }
        if (listType == 42 || !searchMode) {
            return false;
        }
        closeSearchBar(true, true);
        reloadList();
        return true;
    }

    // 테마 적용
    public final void applyTheme()
    {
        // Styles the bottom bar only once it is built, with its corners and container taken as
        // present alongside it; single labels may be missing. Enabled states are set again since
        // setButtonEnabled's colors depend on the theme.
        if (bottomBar == null)
            return;

        if (MainApp.isDarkMode)
        {
            bottomLeftCorner.setBackgroundResource(R.drawable.round_bot_left_b);
            bottomRightCorner.setBackgroundResource(R.drawable.round_bot_right_b);
            bottomContainer.setBackgroundColor(Color.BLACK);
            if (firstLabel != null)
                firstLabel.setBackgroundResource(R.drawable.selector_normal_dark);
            if (secondLabel != null)
                secondLabel.setBackgroundResource(R.drawable.selector_normal_dark);
            if (thirdLabel != null)
                thirdLabel.setBackgroundResource(R.drawable.selector_normal_dark);
            if (fourthLabel != null)
                fourthLabel.setBackgroundResource(R.drawable.selector_normal_dark);
            if (fifthLabel != null)
                fifthLabel.setBackgroundResource(R.drawable.selector_normal_dark);
            if (sixthLabel != null)
                sixthLabel.setBackgroundResource(R.drawable.selector_normal_dark);
            if (seventhLabel != null)
                seventhLabel.setBackgroundResource(R.drawable.selector_normal_dark);
        }
        else
        {
            bottomLeftCorner.setBackgroundResource(R.drawable.round_bot_left_g);
            bottomRightCorner.setBackgroundResource(R.drawable.round_bot_right_g);
            bottomContainer.setBackgroundColor(-460552);
            if (firstLabel != null)
                firstLabel.setBackgroundResource(R.drawable.selector_normal_gray);
            if (secondLabel != null)
                secondLabel.setBackgroundResource(R.drawable.selector_normal_gray);
            if (thirdLabel != null)
                thirdLabel.setBackgroundResource(R.drawable.selector_normal_gray);
            if (fourthLabel != null)
                fourthLabel.setBackgroundResource(R.drawable.selector_normal_gray);
            if (fifthLabel != null)
                fifthLabel.setBackgroundResource(R.drawable.selector_normal_gray);
            if (sixthLabel != null)
                sixthLabel.setBackgroundResource(R.drawable.selector_normal_gray);
            if (seventhLabel != null)
                seventhLabel.setBackgroundResource(R.drawable.selector_normal_gray);
        }

        updateButtonsEnabled();
    }

    // 하단바 즉시 상태 적용
    public final void hideBottomBar() {
        // Stops both animations and jumps to the end state: fully shown at translation 0 in select
        // mode, gone otherwise. animateBottomIn and animateBottomOut call this when animate is
        // false.
        if (bottomBar == null || listAdapter == null) {
            return;
        }
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        if (listAdapter.selectMode) {
            bottomBar.setTranslationY(0.0F);
            bottomBar.setVisibility(View.VISIBLE);
            return;
        }
        bottomBar.setVisibility(View.GONE);
    }

    // 캐스트 버튼 적용
    public final void updateCastButton()
    {
        // Needs both the cast layout and the route button; the layout background and the route
        // button color follow the theme.
        View layout = castLayout;
        if (layout == null || castButton == null)
            return;

        layout.setBackgroundColor(MainApp.isDarkMode ? Color.BLACK : -460552);
        MainUtil.setRouteColor(MainApp.isDarkMode ? -328966 : Color.BLACK, context, castButton);
    }

    // 선택 개수 갱신
    public final void updateCounter() {
        // Type 35 reports selected, total and all-selected to the listener; other types write the
        // count text and set the check with animation.
        MainListAdapter adapter = listAdapter;
        if (adapter == null)
            return;
        if (listType == 35) {
            if (listener != null) {
                listener.onSelectCount(adapter.selectCount, adapter.getItemCount(), listAdapter.isAllSelected());
            }
        } else {
            if (countText != null) {
                countText.setText(MainUtil.getCountText(adapter.selectCount, adapter.getItemCount()));
            }
            if (checkButton != null) {
                checkButton.setCheck(listAdapter.isAllSelected(), true);
            }
        }
    }

    // 설정 변경 처리
    public final boolean onConfigChanged(Configuration config) {
        // Type 42 keeps the app's current dark flags rather than reading them from the new
        // configuration.
        if (listType != 42) {
            MainApp.isDarkMode = MainUtil.checkDarkMode(true, config);
            MainApp.darkWeb = MainUtil.checkDarkMode(false, config);
        }
        boolean current = MainApp.isDarkMode;
        // Returns false when the theme did not change, leaving everything else as it is.
        if (nightMode == current) {
            return false;
        }
        // Popups close since they were styled when they opened; then each themed part is redone in
        // turn.
        nightMode = current;
        dismissListPopup();
        dismissItemPopup();
        dismissMenuPopup();
        applyButtonTheme();
        refreshFloatingGroup(false);
        applyRoundBackground();
        applyTheme();
        applySearchBarTheme();
        updateCastButton();
        View header = headerView;
        if (header != null) {
            header.invalidate();
        }
        if (floatingGroup != null) {
            floatingGroup.invalidate();
        }
        MyProgressBar bar = progressBar;
        if (bar != null) {
            Paint paint = bar.barPaint;
            if (paint != null) {
                int color;
                if (MainApp.isDarkMode) {
                    color = -922746881;
                } else {
                    color = bar.defaultColor;
                }
                bar.barColor = color;
                paint.setColor(color);
            }
        }
        if (scrollBar != null) {
            scrollBar.applyTheme();
        }
        // Notifying the adapter rebinds the visible rows so they pick up the new theme.
        BaseExpandableListAdapter adapter = listAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (footerView != null) {
            if (MainApp.isDarkMode) {
                footerView.setImageResource(R.drawable.outline_list_footer_dark_24);
                footerView.setBackgroundResource(R.drawable.selector_normal_dark);
            } else {
                footerView.setImageResource(R.drawable.outline_list_footer_black_24);
                footerView.setBackgroundResource(R.drawable.selector_normal);
            }
        }
        // The list dialog gets the configuration, and the script dialog is restyled only when its
        // own flag differs, while its layout is updated either way.
        if (listBookDialog != null) {
            listBookDialog.handleConfigChange(config);
        }
        DialogEditScript script = editScriptDialog;
        if (script != null) {
            if (script.nightMode != MainApp.isDarkMode) {
                script.nightMode = MainApp.isDarkMode;
                script.applyTheme();
            }
            script.updateLayout();
        }
        return true;
    }

    //--------------------------------------------------//
    // UI 래퍼 메서드
    //--------------------------------------------------//
    // 플로팅 그룹 헤더 테마 적용
    private void applyGroupHolderTheme(MainListAdapter.GroupHolder holder, boolean dark) {
        // Styles the row, count text, more button and select check of a group holder for the given
        // theme; used here for the floating header's holder.
        if (dark) {
            holder.itemRow.setBackgroundResource(R.drawable.selector_list_back_dark);
            holder.countText.setTextColor(-328966);
            holder.moreButton.setImageResource(R.drawable.outline_more_vert_dark_24);
            holder.moreButton.setBgPreColor(-12632257);
            holder.selectCheck.setImageRes(R.drawable.baseline_check_circle_dark_24,
                    R.drawable.outline_radio_button_unchecked_dark_24);
            holder.selectCheck.setBgPreColor(-12632257);
        } else {
            holder.itemRow.setBackgroundResource(R.drawable.selector_list_back);
            holder.countText.setTextColor(-10395295);
            holder.moreButton.setImageResource(R.drawable.outline_more_vert_black_24);
            holder.moreButton.setBgPreColor(553648128);
            holder.selectCheck.setImageRes(R.drawable.baseline_check_circle_black_24,
                    R.drawable.outline_radio_button_unchecked_black_24);
            holder.selectCheck.setBgPreColor(553648128);
        }
    }

    // 플로팅 그룹 헤더 뷰 설정
    public final void showFloatingGroup(int groupPosition, boolean animate) {
        // Fills the floating header for one group. No floating view or group -1 gives
        // expandedGroup -1; search mode, view mode 0 or an unknown group hide the header.
        if (floatingGroup == null || groupPosition == -1) {
            expandedGroup = -1;
            return;
        }
        if (searchMode || PrefUtil.getViewMode(listType) == 0) {
            hideFloatingGroup();
            return;
        }
        MainItem.GroupItem groupItem = listAdapter.getGroup(groupPosition);
        if (groupItem == null) {
            hideFloatingGroup();
            return;
        }
        // The holder is built once: the view gets its border and corner drawables and a bottom
        // padding of shadowHeight, which getFloatingGroupHeight takes off again, then a row with
        // name and count, a corner frame with check image and folder check, and a button frame
        // with more button and select check.
        MainListAdapter.GroupHolder floatHolder = groupHolder;
        if (floatHolder == null) {
            MyListGroup floatingView = floatingGroup;
            Context currentContext = floatingView.getContext();
            if (currentContext == null) {
                floatHolder = null;
            } else {
                floatingView.drawEnabled = true;
                floatingView.lastNightMode = MainApp.isDarkMode;
                floatingView.borderDrawable = MainUtil.getDrawableCompat(currentContext, R.drawable.shadow_list_up);
                floatingView.boundsDirty = true;
                floatingView.shadowBottom = MainApp.shadowHeight;
                if (MainApp.isDarkMode) {
                    floatingView.cornerLeft = MainUtil.getDrawableCompat(currentContext, R.drawable.round_top_left_d);
                    floatingView.cornerRight = MainUtil.getDrawableCompat(currentContext, R.drawable.round_top_right_d);
                } else {
                    floatingView.cornerLeft = MainUtil.getDrawableCompat(currentContext, R.drawable.round_top_left_w);
                    floatingView.cornerRight = MainUtil.getDrawableCompat(currentContext, R.drawable.round_top_right_w);
                }

                int groupId = R.id.group_item_name;
                floatingView.setPadding(0, 0, 0, MainApp.shadowHeight);

                MyLineRelative row = new MyLineRelative(currentContext);
                row.setPadding(MainApp.itemHeight, MainApp.padding, MainApp.iconSize, MainApp.padding);
                row.setMinimumHeight(MainApp.itemHeight);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setCornerRadius(MainApp.cornerRadius);
                floatingView.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                AppCompatTextView groupName = new AppCompatTextView(currentContext, null);
                groupName.setId(groupId);
                groupName.setSingleLine(true);
                groupName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                row.addView(groupName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                AppCompatTextView countView = new AppCompatTextView(currentContext, null);
                countView.setSingleLine(true);
                countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                countView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                countParams.addRule(RelativeLayout.BELOW, groupId);
                countParams.topMargin = MainApp.smallPadding;
                row.addView(countView, countParams);

                FrameLayout cornerLayout = new FrameLayout(currentContext);
                cornerLayout.setVisibility(View.GONE);
                floatingView.addView(cornerLayout, MainApp.itemHeight, MainApp.itemHeight);

                MyRoundImage checkImage = new MyRoundImage(currentContext);
                checkImage.setCircleRadius(MainApp.circleRadius);
                checkImage.setIconRes(-6381922, R.drawable.outline_check_white_24);
                checkImage.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(MainApp.smallIconSize, MainApp.smallIconSize);
                imageParams.gravity = Gravity.CENTER;
                cornerLayout.addView(checkImage, imageParams);

                MyButtonCheck folderCheck = new MyButtonCheck(currentContext);
                folderCheck.setCheckSize(MainApp.circleRadius, MainApp.strokeWidth);
                folderCheck.setImageRes(R.drawable.baseline_folder_white_24, R.drawable.outline_folder_white_24);
                FrameLayout.LayoutParams folderParams = new FrameLayout.LayoutParams(MainApp.smallIconSize, MainApp.smallIconSize);
                folderParams.gravity = Gravity.CENTER;
                cornerLayout.addView(folderCheck, folderParams);

                FrameLayout buttonLayout = new FrameLayout(currentContext);
                buttonLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(MainApp.iconSize, MainApp.itemHeight);
                buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                floatingView.addView(buttonLayout, buttonParams);

                MyButtonImage moreView = new MyButtonImage(currentContext);
                moreView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                moreView.setVisibility(View.GONE);
                FrameLayout.LayoutParams moreParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.itemHeight);
                moreParams.setMarginStart(MainApp.padding);
                buttonLayout.addView(moreView, moreParams);

                MyButtonCheck selectCheck = new MyButtonCheck(currentContext);
                selectCheck.setVisibility(View.GONE);
                FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.itemHeight);
                checkParams.gravity = Gravity.END;
                buttonLayout.addView(selectCheck, checkParams);

                floatHolder = new MainListAdapter.GroupHolder();
                floatHolder.checkLayout = cornerLayout;
                floatHolder.checkImage = checkImage;
                floatHolder.folderCheck = folderCheck;
                floatHolder.itemRow = row;
                floatHolder.nameText = groupName;
                floatHolder.countText = countView;
                floatHolder.buttonLayout = buttonLayout;
                floatHolder.moreButton = moreView;
                floatHolder.selectCheck = selectCheck;
            }

            // A floating view without a context builds no holder, and the method stops.
            if (floatHolder == null || floatHolder.checkLayout == null) return;

            groupNightMode = MainApp.isDarkMode;
            applyGroupHolderTheme(floatHolder, groupNightMode);
            groupHolder = floatHolder;
        }

        // A holder styled for the other theme is restyled before it is filled.
        if (groupNightMode != MainApp.isDarkMode) {
            groupNightMode = MainApp.isDarkMode;
            applyGroupHolderTheme(floatHolder, groupNightMode);
        }

        // With animate, a header that already shows the same check and select state needs no
        // redraw; a changed select state redraws without animation.
        boolean isChecked = listAdapter.isGroupChecked(groupPosition);
        if (animate && isChecked == floatHolder.itemRow.isActivated()) {
            if ((floatHolder.selectCheck.getVisibility() == View.VISIBLE) == listAdapter.selectMode) {
                return;
            }
            animate = false;
        }

        floatHolder.checkLayout.setVisibility(View.GONE);
        floatHolder.itemRow.setVisibility(View.GONE);
        floatHolder.buttonLayout.setVisibility(View.GONE);
        floatHolder.countText.setVisibility(View.GONE);
        // Type 1 groups and untitled groups are not shown: the view hides, the rows of the
        // previous group get their outlines back and expandedGroup is cleared.
        if (groupItem.type == 1 || TextUtils.isEmpty(groupItem.title)) {
            floatingGroup.setVisibility(View.GONE);
            setFloatingVisible(false);
            floatHolder.moreButton.setVisibility(View.GONE);
            floatHolder.selectCheck.setVisibility(View.GONE);
            updateChildHighlight(expandedGroup, true);
            expandedGroup = -1;
            return;
        }
        floatHolder.checkLayout.setVisibility(View.VISIBLE);
        floatHolder.folderCheck.setBgNorColor(Color.BLACK);
        floatHolder.folderCheck.setCheck(false, false);
        // With animate the folder and check images flip into each other; without it one is shown
        // at full scale and the other hidden.
        if (animate) {
            Animator animator;
            if (isChecked)
                animator = MainUtil.flipViews(floatHolder.folderCheck, floatHolder.checkImage);
            else
                animator = MainUtil.flipViews(floatHolder.checkImage, floatHolder.folderCheck);
            if (animator != null) {
                animator.addListener(new MainListView$57(this));
            }
        } else if (isChecked) {
            floatHolder.folderCheck.setVisibility(View.INVISIBLE);
            floatHolder.checkImage.setScaleX(1.0F);
            floatHolder.checkImage.setVisibility(View.VISIBLE);
        } else {
            floatHolder.checkImage.setVisibility(View.INVISIBLE);
            floatHolder.folderCheck.setScaleX(1.0F);
            floatHolder.folderCheck.setVisibility(View.VISIBLE);
        }
        floatHolder.itemRow.setVisibility(View.VISIBLE);
        floatHolder.nameText.setText(groupItem.title);
        floatHolder.nameText.setSingleLine(PrefUtil.isSingleEnabled(listType));
        MainListAdapter adapter = listAdapter;
        // The group holding the adapter's last selected child gets the highlight color when the
        // album option is on for this type; other groups use the plain text color.
        if (groupPosition == adapter.getGroupPosition(adapter.lastSelectedChild)) {
            if (PrefUtil.isAlbumOptionEnabled(listType)) {
                floatHolder.nameText.setTextColor(-769226);
            } else {
                floatHolder.nameText.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
            }
        } else {
            floatHolder.nameText.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
        }
        // Example: a group with 1 child reads "1" followed by the item string, and one with 4
        // children reads "4" followed by the items string.
        if (PrefUtil.isDetailEnabled(listType)) {
            TextView textView = floatHolder.countText;
            StringBuilder append = new StringBuilder().append(groupItem.childCount);
            int countRes = groupItem.childCount > 1 ? R.string.items : R.string.item;
            textView.setText(append.append(activity.getString(countRes)).toString());
            floatHolder.countText.setVisibility(View.VISIBLE);
        }

        MainListAdapter buttonAdapter = listAdapter;
        MainListAdapter.ListMoreListener moreListener = buttonAdapter.moreListener;
        MainListAdapter.ListRectListener rectListener = buttonAdapter.rectListener;
        boolean showCheck;
        boolean showMore;
        // With neither a more nor a rect listener no buttons show. Otherwise the more button shows
        // outside select mode and the select check inside it, each tagged with the group position
        // for its click listener.
        if (moreListener == null && rectListener == null) {
            showCheck = false;
            showMore = false;
        } else {
            boolean selectMode = buttonAdapter.selectMode;
            floatHolder.buttonLayout.setVisibility(View.VISIBLE);
            floatHolder.buttonLayout.setOnTouchListener(new MainListView$58(selectMode));
            if (moreListener != null && !selectMode) {
                floatHolder.moreButton.setVisibility(View.VISIBLE);
                floatHolder.moreButton.setTag(Integer.valueOf(groupPosition));
                floatHolder.moreButton.setOnClickListener(new MainListView$59(this));
                showMore = true;
            } else {
                showMore = false;
            }
            if (rectListener != null && selectMode) {
                floatHolder.selectCheck.setVisibility(View.VISIBLE);
                floatHolder.selectCheck.setCheck(isChecked, animate);
                floatHolder.selectCheck.setTag(Integer.valueOf(groupPosition));
                floatHolder.selectCheck.setOnClickListener(new MainListView$60(this));
                showCheck = true;
            } else {
                showCheck = false;
            }
        }
        if (!showMore) {
            floatHolder.moreButton.setVisibility(View.GONE);
        }
        if (!showCheck) {
            floatHolder.selectCheck.setVisibility(View.GONE);
        }
        // Row click and long click are bound to this group each time, since the one holder is
        // shared by every group that floats.
        floatHolder.itemRow.setOnClickListener(new MainListView$61(this, groupPosition));
        if (longClickEnabled) {
            floatHolder.itemRow.setOnLongClickListener(new MainListView$62(this, groupPosition));
        }
        floatHolder.itemRow.setActivated(isChecked);
        floatingGroup.setVisibility(View.VISIBLE);
        setFloatingVisible(true);
        // Showing the header sets extendBottom false on its group's rows; while both corner views
        // are unset, a step is posted to the content layout.
        updateChildHighlight(expandedGroup, false);
        if (headerTopLeft == null && headerTopRight == null) {
            View content = contentLayout;
            if (content != null) {
                content.post(new MainListView$63(this));
            }
        }
    }

    // 플로팅 헤더 모서리 배경
    public final void applyRoundBackground() {
        // Acts only when both corner views exist; each gets the dark or light drawable for the
        // current theme.
        View left = headerTopLeft;
        if (left != null && headerTopRight != null) {
            if (MainApp.isDarkMode) {
                left.setBackgroundResource(R.drawable.round_top_left_b);
                headerTopRight.setBackgroundResource(R.drawable.round_top_right_b);
                return;
            }
            left.setBackgroundResource(R.drawable.round_top_left_g);
            headerTopRight.setBackgroundResource(R.drawable.round_top_right_g);
        }
    }

    // 캐스트 뷰 연결
    public final void attachCastViews(WebCastView webCastView, MediaRouteButton routeButton, View controls) {
        // With casting off or a sync running, any attached cast views are removed.
        if (PrefMain.castEnabled && !PrefSync.syncRunning) {
            // Attaches only once, while castView is null, and only with all three views and both
            // containers; otherwise nothing changes.
            if (webCastView != null && routeButton != null && controls != null && castView == null
                    && castFirstContainer != null && castSecondContainer != null) {
                castView = webCastView;
                castButton = routeButton;
                castControls = controls;
                try {
                    // Each view leaves its current parent before it is added here. Any failure
                    // tears everything down again through dismissCastViews, while a failure in
                    // setting up the route button alone is ignored.
                    MainUtil.removeFromParent(webCastView);
                    castView.setMovable(false);
                    castLayout = castFirstContainer;
                    castLayout.addView(castView, MainApp.iconSize, ViewGroup.LayoutParams.MATCH_PARENT);
                    castLayout.setVisibility(View.VISIBLE);
                    MainUtil.removeFromParent(castControls);
                    castButtonContainer = castSecondContainer;
                    castButtonContainer.addView(castControls, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    castButtonContainer.setVisibility(View.VISIBLE);
                    updateCastButton();
                    MediaRouteButton button = castButton;
                    if (button != null) {
                        try {
                            CastButtonFactory.setUpMediaRouteButton(context, button);
                        } catch (Exception e) {
                            // 캐스트 버튼 설정 실패는 무시
                        }
                        castButton.post(new MainListView$52(this));
                    }
                    // Open dialogs are closed once the cast views are in place.
                    dismissAllDialogs();
                } catch (Exception e) {
                    dismissCastViews();
                }
            }
            return;
        }
        dismissCastViews();
    }

    // 상단 버튼 테마 적용
    public final void applyButtonTheme() {
        // Each bound header view gets its dark or light drawable and pressed color, and unbound
        // ones are skipped, so the same call works for every list type.
        FragmentExpandView view = expandView;
        if (view != null) {
            view.setBackColor(MainApp.isDarkMode ? -14606047 : Color.WHITE);
        }
        if (MainApp.isDarkMode) {
            if (sortButton != null)
                sortButton.setBgPreColor(-12632257);
            if (titleText != null)
                titleText.setTextColor(-328966);
            if (countText != null)
                countText.setTextColor(-328966);
            if (dropArrow != null)
                dropArrow.setImageResource(R.drawable.outline_arrow_drop_down_dark_20);
            if (backButton != null) {
                backButton.setImageResource(R.drawable.outline_chevron_left_dark_24);
                backButton.setBgPreColor(-12632257);
            }
            if (starButton != null) {
                starButton.setImageResource(R.drawable.outline_kid_star_2_dark_20);
                starButton.setBgPreColor(-12632257);
            }
            if (addButton != null) {
                addButton.setImageResource(R.drawable.outline_add_dark_20);
                addButton.setBgPreColor(-12632257);
            }
            if (deleteButton != null) {
                deleteButton.setImageResource(R.drawable.outline_delete_dark_20);
                deleteButton.setBgPreColor(-12632257);
            }
            if (refreshButton != null) {
                refreshButton.setImageResource(R.drawable.outline_refresh_dark_20);
                refreshButton.setBgPreColor(-12632257);
            }
            if (searchButton != null) {
                searchButton.setImageResource(R.drawable.outline_search_dark_20);
                searchButton.setBgPreColor(-12632257);
            }
            if (moreButton != null) {
                moreButton.setImageResource(R.drawable.outline_more_vert_dark_20);
                moreButton.setBgPreColor(-12632257);
            }
            if (checkButton != null) {
                checkButton.setImageRes(R.drawable.baseline_check_circle_dark_24, R.drawable.outline_radio_button_unchecked_dark_24);
                checkButton.setBgPreColor(-12632257);
            }
        } else {
            if (sortButton != null)
                sortButton.setBgPreColor(553648128);
            if (titleText != null)
                titleText.setTextColor(Color.BLACK);
            if (countText != null)
                countText.setTextColor(Color.BLACK);
            if (dropArrow != null)
                dropArrow.setImageResource(R.drawable.outline_arrow_drop_down_black_20);
            if (backButton != null) {
                backButton.setImageResource(R.drawable.outline_chevron_left_black_24);
                backButton.setBgPreColor(553648128);
            }
            if (starButton != null) {
                starButton.setImageResource(R.drawable.outline_kid_star_2_black_20);
                starButton.setBgPreColor(553648128);
            }
            if (addButton != null) {
                addButton.setImageResource(R.drawable.outline_add_black_20);
                addButton.setBgPreColor(553648128);
            }
            if (deleteButton != null) {
                deleteButton.setImageResource(R.drawable.outline_delete_black_20);
                deleteButton.setBgPreColor(553648128);
            }
            if (refreshButton != null) {
                refreshButton.setImageResource(R.drawable.outline_refresh_black_20);
                refreshButton.setBgPreColor(553648128);
            }
            if (searchButton != null) {
                searchButton.setImageResource(R.drawable.outline_search_black_20);
                searchButton.setBgPreColor(553648128);
            }
            if (moreButton != null) {
                moreButton.setImageResource(R.drawable.outline_more_vert_black_20);
                moreButton.setBgPreColor(553648128);
            }
            if (checkButton != null) {
                checkButton.setImageRes(R.drawable.baseline_check_circle_black_24, R.drawable.outline_radio_button_unchecked_black_24);
                checkButton.setBgPreColor(553648128);
            }
        }
    }

    // 상단 근처에서 헤더 위치 복원
    public final void resetHeaderIfTop() {
        // Returns the header only when it is moved and the list is scrolled less than one bar
        // height. Example: with a bar of 56, an offset of 40 resets it and 80 leaves it.
        View header = headerView;
        if (header != null && Float.compare(header.getTranslationY(), 0.0F) != 0
                && expandView.computeVerticalScrollOffset() < MainApp.barHeight) {
            resetHeader();
        }
    }

    // 헤더 위치 복원 애니메이션
    public final void animateHeaderBack(float offset, boolean animate)
    {
        View header = headerView;
        if (header == null)
        {
            expandedGroup = -1;
            return;
        }
        header.animate().cancel();
        // Animated: the header slides to 0 over 300 ms while scrollAnimator moves the floating
        // header along the same path from the header's current offset, so both land together;
        // without a floating header in use the group is hidden.
        if (animate)
        {
            headerView.animate().translationY(0.0F).setDuration(300L).start();
            float translationY = headerView.getTranslationY();
            if (headerView != null && floatingGroup != null)
            {
                if (!searchMode && PrefUtil.getViewMode(listType) != 0)
                {
                    if (scrollAnimator != null)
                    {
                        scrollAnimator.cancel();
                        scrollAnimator = null;
                    }
                    scrollStartOffset = 0.0F;
                    scrollTargetOffset = translationY;
                    pendingScrollFlag = false;
                    scrollAnimator = ValueAnimator.ofFloat(translationY, 0.0F);
                    scrollAnimator.setDuration(300L);
                    scrollAnimator.addUpdateListener(new MainListView$53(this));
                    scrollAnimator.addListener(new MainListView$54(this));
                    scrollAnimator.start();
                    return;
                }
                hideFloatingGroup();
                return;
            }
            expandedGroup = -1;
            return;
        }
        // Not animated: the header jumps to 0 and the floating header is placed for it at once.
        headerView.setTranslationY(0.0F);
        updateFloatingGroup(0.0F, animate);
    }

    // 커버 표시/숨김
    public final void setCoverActive(long delay, boolean start) {
        // Showing the cover disables the list and hiding re-enables it; the delay is used only
        // when showing. The activated flag is cleared both ways, so applyListState does not take
        // it for a fade in progress.
        if (start) {
            View cover = coverView;
            if (cover != null) {
                cover.setActivated(false);
                coverView.show(true, 1.0F, delay);
            }
            View view = expandView;
            if (view != null) {
                view.setEnabled(false);
            }
        } else {
            View cover = coverView;
            if (cover != null) {
                cover.setActivated(false);
                coverView.hide(false);
            }
            View view = expandView;
            if (view != null) {
                view.setEnabled(true);
            }
        }
    }

    // 플로팅 그룹 다시 그리기
    public final void refreshFloatingGroup(boolean animate) {
        // Redraws only a floating header that is visible and showing a group.
        if (expandedGroup != -1) {
            View group = floatingGroup;
            if (group != null && group.getVisibility() == View.VISIBLE) {
                showFloatingGroup(expandedGroup, animate);
            }
        }
    }

    // 자식 항목 모서리 표시 갱신
    public final void updateChildHighlight(int groupPosition, boolean reset) {
        // Only child rows of itemType 0 change: with reset false, rows of groupPosition get
        // extendBottom false and all others true, and with reset true all get true. Outlines are
        // rebuilt only where the flag changes, and -1 does nothing.
        if (groupPosition == -1)
            return;
        MainListAdapter adapter = listAdapter;
        if (adapter == null)
            return;
        ViewGroup parent = adapter.listView;
        if (parent == null)
            return;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = adapter.listView.getChildAt(i);
            if (child == null) continue;
            Object tag = child.getTag();
            if (tag instanceof MainListAdapter.ChildHolder) {
                MainListAdapter.ChildHolder holder = (MainListAdapter.ChildHolder) tag;
                if (holder.itemType == 0) {
                    MyListChild childView = holder.childView;
                    if (childView != null) {
                        boolean roundTop;
                        if (!reset && holder.groupPosition == groupPosition) {
                            roundTop = false;
                        } else {
                            roundTop = true;
                        }
                        if (childView.extendBottom != roundTop) {
                            childView.extendBottom = roundTop;
                            childView.updateOutline();
                            childView.invalidateOutline();
                        }
                    }
                }
            }
        }
    }

    // 터치 종료시 스크롤바 처리
    public final void handleTouchEvent(MotionEvent event) {
        // Lifting or cancelling a touch starts the scrollbar fade; other actions and a missing
        // scrollbar are ignored.
        if (event != null && scrollBar != null) {
            int actionMasked = event.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                scrollBar.startFade();
            }
        }
    }

    // 플로팅 그룹 높이 (그림자 제외)
    public final int getFloatingGroupHeight() {
        // Before the first layout the height is 0, so the view is measured without bounds instead.
        // The shadow padding is taken off; example: 54 measured with a shadow of 6 gives 48.
        View group = floatingGroup;
        if (group == null) {
            return 0;
        }
        int height = group.getHeight();
        if (height == 0) {
            floatingGroup.measure(0, 0);
            height = floatingGroup.getMeasuredHeight();
        }
        return height - MainApp.shadowHeight;
    }

    // 커버 페이드 아웃
    public final void startCoverFade() {
        // Marks the cover as fading, starts its animated hide and posts a step 400 ms later.
        View cover = coverView;
        if (cover == null)
            return;
        cover.setActivated(true);
        coverView.hide(true);
        coverView.postDelayed(new MainListView$65(this), 400L);
    }

    // 헤더 위치 복원
    public final void resetHeader() {
        // Only a moved header is animated back.
        View header = headerView;
        if (header != null && Float.compare(header.getTranslationY(), 0.0F) != 0) {
            animateHeaderBack(0.0F, true);
        }
    }

    // 플로팅 헤더 모서리 표시
    public final void setFloatingVisible(boolean visible) {
        // Acts only when both corner views exist, showing or hiding them together.
        View left = headerTopLeft;
        if (left != null && headerTopRight != null) {
            if (visible) {
                left.setVisibility(View.VISIBLE);
                headerTopRight.setVisibility(View.VISIBLE);
                return;
            }
            left.setVisibility(View.GONE);
            headerTopRight.setVisibility(View.GONE);
        }
    }

    //--------------------------------------------------//
    // 대화상자 관리
    //--------------------------------------------------//
    // 모든 대화상자 종료
    public final void dismissAllDialogs() {
        // Closes every held dialog through its dismiss helper or directly, so the helpers' side
        // effects still run: a pending delete or rename can reload the adapter and types 35 and 36
        // may get onItemsDeleted. downText and historyOn are cleared too.
        dismissListBook();
        DialogSetSort sort = setSortDialog;
        if (sort != null) {
            sort.dismiss();
            setSortDialog = null;
        }
        dismissFileDelete();
        dismissRename();
        dismissDeleteDialog();
        dismissUrlDialog();
        dismissFilterDialog();
        DialogSeekFilter seek = seekFilterDialog;
        if (seek != null) {
            seek.dismiss();
            seekFilterDialog = null;
        }
        DialogUpdateFilter updateFilter = updateFilterDialog;
        if (updateFilter != null) {
            updateFilter.dismiss();
            updateFilterDialog = null;
        }
        DialogUpdateScript updateScript = updateScriptDialog;
        if (updateScript != null) {
            updateScript.dismiss();
            updateScriptDialog = null;
        }
        DialogWebView webView = webViewDialog;
        if (webView != null) {
            webView.dismiss();
            webViewDialog = null;
        }
        dismissSearchDialog();
        DialogEditMemo memo = editMemoDialog;
        if (memo != null) {
            memo.dismiss();
            editMemoDialog = null;
        }
        DialogEditCmd cmd = editCmdDialog;
        if (cmd != null) {
            cmd.dismiss();
            editCmdDialog = null;
        }
        DialogEditScript script = editScriptDialog;
        if (script != null) {
            script.dismiss();
            editScriptDialog = null;
        }
        DialogSetDown down = setDownDialog;
        if (down != null) {
            down.dismiss();
            setDownDialog = null;
        }
        downText = null;
        DialogInfo info = infoDialog;
        if (info != null) {
            info.dismiss();
            infoDialog = null;
        }
        dismissHistoryDialog();
        DialogSetPms pms = setPmsDialog;
        if (pms != null) {
            pms.dismiss();
            setPmsDialog = null;
        }
    }

    // 리스트 대화상자
    public final void showListBookDialog() {
        // Opens the book list that goes with this list: types 1, 2 and 3 get types 14, 15 and 16,
        // and type 25 gets 26 with the user filter title. Other types leave the config's type at
        // 0.
        MainActivity mainActivity = activity;
        if (mainActivity == null || hasOpenDialog())
            return;
        dismissListBook();
        ListViewConfig config = new ListViewConfig();
        if (listType == 1)
            config.listType = 14;
        else if (listType == 2)
            config.listType = 15;
        else if (listType == 3)
            config.listType = 16;
        else if (listType == 25) {
            config.listType = 26;
            config.titleResId = R.string.user_filter;
        }
        listBookDialog = new DialogListBook(mainActivity, config, null, new MainListView$84(this));
        listBookDialog.setOnDismissListener(new MainListView$85(this));
        listBookDialog.dcListener = new MainListView$86(this);
    }

    // 필터 강도 대화상자가 닫혔다 (MainListView$99)
    public final void onDialogDismissed() {
        seekFilterDialog = null;
    }

    // 리스트 대화상자 종료
    public final void dismissListBook() {
        DialogListBook dialogTemp = listBookDialog;
        if (dialogTemp != null) {
            dialogTemp.dismiss();
            listBookDialog = null;
        }
    }

    // 파일 삭제 대화상자 종료
    public final void dismissFileDelete()
    {
        // Both flags are cleared whether or not a dialog is held.
        if (!fileDeleteFlag && fileDeleteChanged)
        {
            if (listAdapter != null)
            {
                listAdapter.reload();
            }
        }

        fileDeleteChanged = false;
        fileDeleteFlag = false;
        if (fileDeleteDialog != null)
        {
            fileDeleteDialog.dismiss();
            fileDeleteDialog = null;
        }
    }

    // 파일명 변경 대화상자 종료
    public final void dismissRename()
    {
        // A name changed through the dialog reloads the adapter once here; the flag is cleared
        // either way.
        if (renameChanged)
        {
            if (listAdapter != null)
            {
                listAdapter.reload();
            }
        }

        renameChanged = false;
        if (fileRenameDialog != null)
        {
            fileRenameDialog.dismiss();
            fileRenameDialog = null;
        }
    }

    // 파일/DB삭제 대화상자 종료
    public final void dismissDeleteDialog()
    {
        // onItemsDeleted goes only to types 35 and 36; the flag and targets are cleared for every
        // type.
        if (notifyOnClose)
        {
            if (listType == 35 || listType == 36)
            {
                if (listener != null)
                {
                    listener.onItemsDeleted();
                }
            }
        }

        notifyOnClose = false;
        if (deleteBookDialog != null)
        {
            deleteBookDialog.dismiss();
            deleteBookDialog = null;
        }

        deleteTargets = null;
    }

    // URL 등록/편집 대화상자
    public final void showEditUrlDialog(MainItem.ChildItem childItem)
    {
        // A null item opens the dialog for a new entry with id -1; an item without a path shows a
        // toast and opens nothing.
        MainActivity mainActivity = activity;
        if (mainActivity == null || hasOpenDialog())
        {
            return;
        }
        dismissUrlDialog();
        if (childItem == null)
        {
            childItem = new MainItem.ChildItem();
            childItem.id = -1L;
        }
        else if (TextUtils.isEmpty(childItem.path))
        {
            MainUtil.showToast(mainActivity, R.string.empty);
            return;
        }

        editUrlDialog = new DialogEditUrl(mainActivity, listType, childItem, new MainListView$95(this));
        editUrlDialog.setOnDismissListener(new MainListView$96(this));
    }

    // URL 등록/편집 대화상자 종료
    public final void dismissUrlDialog()
    {
        DialogEditUrl dialogTemp = editUrlDialog;
        if (dialogTemp != null)
        {
            dialogTemp.dismiss();
            editUrlDialog = null;
        }
    }

    // 필터 설정 대화상자
    public final void showSetFilterDialog(boolean isScriptFilter)
    {
        // Any previous filter dialog is closed first; the flag is passed straight to the new
        // dialog.
        MainActivity mainActivity = activity;
        if (mainActivity == null || hasOpenDialog())
        {
            return;
        }
        dismissFilterDialog();
        setFilterDialog = new DialogSetFilter(mainActivity, isScriptFilter, new MainListView$97(this));
        setFilterDialog.setOnDismissListener(new MainListView$98(this));
    }

    // 스크립트 업데이트 대화상자
    public final void showUpdateScriptDialog(List list, MainItem.ChildItem pageItem, String userString)
    {
        // A held update dialog is replaced; its dismiss lambda clears only the field.
        if (activity == null || hasOpenDialog())
        {
            return;
        }
        DialogUpdateScript dialogTemp = updateScriptDialog;
        if (dialogTemp != null)
        {
            dialogTemp.dismiss();
            updateScriptDialog = null;
        }
        updateScriptDialog = new DialogUpdateScript(activity, list, pageItem, userString, new MainListView$102(this));
        updateScriptDialog.setOnDismissListener(dialog -> updateScriptDialog = null);
    }

    // 검색엔진 편집 대화상자
    public final void showEditSearchDialog(MainItem.ChildItem pageItem, DialogSetFull.DialogApplyListener listItem) {
        // Any previous search engine dialog is closed, which also drops its apply listener, before
        // the new listener is stored.
        if (activity == null || hasOpenDialog()) {
            return;
        }
        dismissSearchDialog();

        long itemId;
        int color;
        String name;
        String url;
        if (pageItem != null) {
            itemId = pageItem.id;
            name = pageItem.title;
            url = pageItem.path;
            color = pageItem.color;
        } else {
            // 새 항목은 색상 목록을 순환하며 선택
            int[] colors = MainConst.themeColors;
            // A new engine takes the next theme color and moves the shared index on by three,
            // wrapping. Example: with 10 colors and colorIndex 8, color 8 is used and the index
            // becomes 11 % 10 = 1; a negative index starts at 0.
            int length = colors.length;
            int index = DbBookSearch.colorIndex % length;
            if (index < 0) {
                index = 0;
            }
            color = colors[index];
            index += 3;
            DbBookSearch.colorIndex = index % length;
            itemId = 0L;
            name = null;
            url = null;
        }
        searchApplyListener = listItem;
        editSearchDialog = new DialogEditSearch(activity, itemId, name, url, color, new MainListView$106(this));
        editSearchDialog.setOnDismissListener(new MainListView$107(this));
    }

    // 검색엔진 편집 대화상자 종료
    public final void dismissSearchDialog() {
        // The apply listener is dropped with the dialog even when no dialog was open.
        DialogEditSearch dialogTemp = editSearchDialog;
        if (dialogTemp != null) {
            dialogTemp.dismiss();
            editSearchDialog = null;
        }
        searchApplyListener = null;
    }

    // 스크립트 추가 | 편집 대화상자
    public final void showEditScriptDialog(MainItem.ChildItem pageItem) {
        // A held script dialog is replaced; the item may be null and is passed as given.
        MainActivity mainActivity = activity;
        if (mainActivity == null || hasOpenDialog()) return;
        DialogEditScript dialogTemp = editScriptDialog;
        if (dialogTemp != null) {
            dialogTemp.dismiss();
            editScriptDialog = null;
        }
        editScriptDialog = new DialogEditScript(mainActivity, pageItem, new MainListView$113(this));
        editScriptDialog.setOnDismissListener(new MainListView$112(this));
    }

    // 하단 버튼 보이기
    public final void animateBottomIn(boolean animate) {
        if (!animate) {
            hideBottomBar();
            return;
        }

        // A running show animation is left to finish; a hide in progress is cancelled so the bar
        // turns back.
        if (bottomBar == null || showAnimator != null) {
            return;
        }

        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }

        int startTranslation;
        // A visible bar starts from where it is, and one already at 0 needs nothing; a hidden bar
        // starts one icon plus shadow below. Example: iconSize 48 and shadowHeight 6 start it at
        // 54 and move it to 0 over 200 ms.
        if (bottomBar.getVisibility() == View.VISIBLE) {
            startTranslation = Math.round(bottomBar.getTranslationY());
            if (startTranslation == 0) {
                return;
            }
        } else {
            startTranslation = MainApp.iconSize + MainApp.shadowHeight;
        }
        showTranslation = startTranslation;
        showPending = false;
        showAnimator = ValueAnimator.ofInt(startTranslation, 0);
        showAnimator.setDuration(200L);
        showAnimator.addUpdateListener(new MainListView$33(this));
        showAnimator.addListener(new MainListView$34(this));
        showAnimator.start();
    }

    // 하단 버튼 감추기
    public final void animateBottomOut(boolean animate) {
        if (!animate) {
            hideBottomBar();
            return;
        }

        // A running hide is left alone and a running show cancelled; a bar that is not visible
        // needs nothing.
        if (bottomBar == null || hideAnimator != null) {
            return;
        }

        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }

        if (bottomBar.getVisibility() != View.VISIBLE) {
            return;
        }

        // The end offset is one icon plus shadow, and a bar already there is just hidden. Example:
        // iconSize 48 and shadowHeight 6 move it from 0 to 54 over 200 ms.
        int startTranslation = Math.round(bottomBar.getTranslationY());
        int endTranslation = MainApp.iconSize + MainApp.shadowHeight;
        if (startTranslation == endTranslation) {
            bottomBar.setVisibility(View.GONE);
            return;
        }
        hideTranslation = startTranslation;
        hidePending = false;
        hideAnimator = ValueAnimator.ofInt(startTranslation, endTranslation);
        hideAnimator.setDuration(200L);
        hideAnimator.addUpdateListener(new MainListView$37(this));
        hideAnimator.addListener(new MainListView$38(this));
        hideAnimator.start();
    }

    // 항목 변경 알림
    public interface DcChangeListener {
        /**
         * Three callbacks: an item at a position, an added item and a list of removed items.
         */
        void onItemUpdate(int position, MainItem.ChildItem item);

        void onItemAdded(MainItem.ChildItem item);

        void onItemsRemoved(List<MainItem.ChildItem> items);
    }
}
