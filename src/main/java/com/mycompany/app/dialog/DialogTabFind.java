/*
 * Builds a full-screen tab-finding list inside a parent view group and connects its row clicks,
 * deletions and close action to a TabFindListener. The constructor only stores its arguments and
 * then runs the setup as a chain of posts to the parent's message queue. The first stage builds
 * the view tree and a holder, the second makes the MainListView, and the last ones bind its
 * buttons and start an empty search. release() nulls the shared fields that every stage checks
 * first, so any stage still queued after release() returns without doing anything. configChanged()
 * only acts once the list view exists.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.fragment.FragmentExpandView;
import com.mycompany.app.list.book.ListBookTab;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListListener;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogNormal;
import com.mycompany.app.view.MyFadeImage;
import com.mycompany.app.view.MyHeaderView;
import com.mycompany.app.view.MyMainRelative;
import com.mycompany.app.view.MyProgressBar;
import com.mycompany.app.view.MyScrollBar;
import com.mycompany.app.web.WebViewActivity;

/**
 * Owns the find list's view tree and its MainListView from construction until release(); callers
 * pick the dialog to pass to the list by setting normalDialog or bottomDialog.
 */
public class DialogTabFind {

    public Context context;
    public MainActivity activity;
    public ViewGroup parentView;
    public TabFindListener listener;
    /**
     * Given to the list view when the second setup stage runs, and preferred over bottomDialog
     * when both are set; setting it after that stage has run has no effect on the list.
     */
    public MyDialogNormal normalDialog;
    public MyDialogBottom bottomDialog;
    public MainListView listView;
    public MyMainRelative mainRelative;
    /**
     * When true, the tab task is refreshed through passSecretTab() before the first search runs.
     */
    public final boolean isSecretTab;
    public final boolean showOnCreate;
    /**
     * Handed from the first setup stage to the second and cleared there, so the second stage uses
     * the holder only once.
     */
    public MainListView.ListViewHolder listHolder;

    public interface TabFindListener {
        void onIndexChanged(int pos);

        void onShow();

        void onHide();
    }

    /**
     * With a null parent, the object keeps its fields but builds no views and never creates a list
     * view.
     */
    public DialogTabFind(WebViewActivity activity, Context context, ViewGroup parent, boolean isSecretTab, boolean show, TabFindListener listener) {
        this.activity = activity;
        this.context = context;
        this.parentView = parent;
        this.listener = listener;
        this.isSecretTab = isSecretTab;
        this.showOnCreate = show;
        if (parent == null) {
            return;
        }

        //setup dialog view
        parent.post(() -> {
            // Each queued stage checks fields that release() nulls, so a release() between posts
            // ends the setup.
            if (this.activity == null) {
                return;
            }
            //List Root
            int listFrameId = R.id.list_icon_frame;
            int bottomId = R.id.list_bottom_view;
            int castIconId = R.id.list_cast_icon;
            // This local shadows the mainRelative field; the field is assigned only after the
            // whole tree is built.
            MyMainRelative mainRelative = new MyMainRelative(this.activity);
            mainRelative.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            //List Main
            FrameLayout listMain = new FrameLayout(this.activity);
            // The content frame is laid out above the bottom bar through the ABOVE rule on
            // bottomId, so the bottom bar must get that id before layout.
            mainRelative.addView(listMain,
                    androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.ABOVE, bottomId));

            //List View
            FragmentExpandView expandView = new FragmentExpandView(this.activity);
            expandView.setGroupIndicator(null);
            expandView.setChildDivider(null);
            expandView.setDivider(null);
            expandView.setVerticalScrollBarEnabled(false);
            expandView.setHorizontalScrollBarEnabled(false);
            expandView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Every layer that fills listMain, apart from the scroll bar and header, starts one
            // bar height down, because the header is drawn over the top barHeight pixels.
            listParams.topMargin = MainApp.barHeight;
            listMain.addView(expandView, listParams);

            //List Scroll Bar
            MyScrollBar listScroll = new MyScrollBar(this.activity);
            listScroll.topOffset = MainApp.barHeight;
            listScroll.headGap = MainApp.smallGap;
            // INVISIBLE rather than GONE keeps the scroll bar measured at its icon-sized width on
            // the end side while hidden.
            listScroll.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(
                    MainApp.iconSize, ViewGroup.LayoutParams.MATCH_PARENT);
            scrollParams.gravity = Gravity.END;
            listMain.addView(listScroll, scrollParams);

            //List Image
            MyFadeImage listImage = new MyFadeImage(this.activity);
            listImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            listImage.setImageResource(R.drawable.logo_gray);
            listImage.setVisibility(View.GONE);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageParams.topMargin = MainApp.barHeight;
            listMain.addView(listImage, imageParams);

            //List Cover
            MyCoverView listCover = new MyCoverView(this.activity);
            listCover.setVisibility(View.GONE);
            FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            coverParams.topMargin = MainApp.barHeight;
            listMain.addView(listCover, coverParams);

            //Header
            MyHeaderView listHeader = new MyHeaderView(this.activity);
            // The header is added after the list, image and cover, so in the FrameLayout it draws
            // above them.
            listMain.addView(listHeader, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);

            //Header Image
            MyButtonImage headerImage = new MyButtonImage(this.activity);
            headerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RelativeLayout.LayoutParams imageHeadParams = new RelativeLayout.LayoutParams(
                    MainApp.iconSize, MainApp.barHeight);
            imageHeadParams.setMarginStart(MainApp.GAP_NORMAL);
            listHeader.addView(headerImage, imageHeadParams);

            //Header Text
            AppCompatTextView headerText = new AppCompatTextView(this.activity, null);
            headerText.setGravity(Gravity.CENTER_VERTICAL);
            headerText.setSingleLine(true);
            headerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
            // The header row is laid out from the end: headerIcon aligns to the parent end,
            // listFrame sits before it, and the title fills the space before listFrame.
            textParams.addRule(RelativeLayout.START_OF, listFrameId);
            textParams.setMarginStart(MainApp.smallGap);
            listHeader.addView(headerText, textParams);

            //Header List
            FrameLayout listFrame = new FrameLayout(this.activity);
            listFrame.setId(listFrameId);
            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.iconSize);
            frameParams.addRule(RelativeLayout.START_OF, castIconId);
            frameParams.topMargin = MainApp.iconTop;
            listHeader.addView(listFrame, frameParams);

            //Header Count
            AppCompatTextView headerCount = new AppCompatTextView(this.activity, null);
            headerCount.setPadding(MainApp.GAP_NORMAL, 0, MainApp.GAP_NORMAL, 0);
            headerCount.setGravity(Gravity.CENTER_VERTICAL);
            headerCount.setTextDirection(View.TEXT_DIRECTION_LTR);
            headerCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            headerCount.setVisibility(View.GONE);
            FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.iconSize);
            countParams.gravity = Gravity.END;
            // Both the count text and the check button use END gravity in the same frame; this end
            // margin moves the count text in from the end edge, where the check button sits.
            countParams.setMarginEnd((int) MainUtil.dpToPx(this.activity, 52.0f));
            listFrame.addView(headerCount, countParams);

            //Header Check
            MyButtonCheck headerCheck = new MyButtonCheck(this.activity);
            headerCheck.setVisibility(View.GONE);
            FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(
                    MainApp.iconSize, MainApp.iconSize);
            checkParams.gravity = Gravity.END;
            listFrame.addView(headerCheck, checkParams);

            //Header Icon
            FrameLayout headerIcon = new FrameLayout(this.activity);
            headerIcon.setId(castIconId);
            // INVISIBLE keeps this container in layout, so listFrame's START_OF rule still has an
            // anchor while it is hidden.
            headerIcon.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.barHeight);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            listHeader.addView(headerIcon, iconParams);

            //Header Progress
            MyProgressBar headerProgress = new MyProgressBar(this.activity);
            // The 1.5 dp bar is drawn inside a 2 dp frame placed just under the header, and it is
            // added last, so it draws above the other content layers.
            headerProgress.setBarHeight(
                    (int) MainUtil.dpToPx(this.activity, 1.5f));
            FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) MainUtil.dpToPx(this.activity, 2f));
            progressParams.topMargin = MainApp.barHeight;
            listMain.addView(headerProgress, progressParams);

            //Bottom
            RelativeLayout listBottom = new RelativeLayout(this.activity);
            // This id is the one the content frame's ABOVE rule refers to, which ties the two
            // together.
            listBottom.setId(bottomId);
            RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mainRelative.addView(listBottom, bottomParams);

            //Bottom Empty
            FrameLayout bottomEmpty = new FrameLayout(this.activity);
            bottomEmpty.setVisibility(View.GONE);
            listBottom.addView(bottomEmpty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            this.mainRelative = mainRelative;
            this.mainRelative.setWindow(this.activity.getWindow());
            // The outline is applied only when the dialog was asked to show on creation.
            if (this.showOnCreate) {
                this.mainRelative.applyOutline();
            }

            //ListView Config
            MainListView.ListViewHolder tempHolder = new MainListView.ListViewHolder();
            tempHolder.rootLayout = mainRelative;
            tempHolder.contentLayout = listMain;
            tempHolder.headerView = listHeader;
            tempHolder.backButton = headerImage;
            tempHolder.titleText = headerText;
            tempHolder.countText = headerCount;
            tempHolder.checkButton = headerCheck;
            tempHolder.progressBar = headerProgress;
            tempHolder.expandView = expandView;
            tempHolder.scrollBar = listScroll;
            tempHolder.fadeImage = listImage;
            tempHolder.coverView = listCover;
            tempHolder.castFirstContainer = headerIcon;
            tempHolder.castSecondContainer = bottomEmpty;
            this.listHolder = tempHolder;

            if (this.parentView == null) {
                return;
            }
            // The find view covers the tab list in the parent; release() takes it out again.
            this.parentView.addView(mainRelative);
            // The list view is created one queue pass after the root is attached to the parent,
            // not in the same pass.
            this.parentView.post(() -> {
                MainListView.ListViewHolder holder = this.listHolder;
                this.listHolder = null;
                if (holder == null || this.activity == null || this.context == null) {
                    return;
                }

                //ListView Create
                MainListView.ListViewConfig config = new MainListView.ListViewConfig();
                config.listType = 42;
                config.showCounter = true;
                config.showHeader = true;
                config.holder = holder;
                // The scroll padding equals the header height used as the top margin of the
                // content layers.
                config.scrollPadding = MainApp.barHeight;
                this.listView = new MainListView(this.activity, this.context,
                        config, new MainListListener() {
                    // The listener used in these callbacks is the constructor argument captured by
                    // the lambdas, not the field, so nulling the field in release() does not
                    // change which object they call.
                    @Override
                    public void onItemClick(int position, MainItem.ChildItem item, boolean isLong) {
                        // A found row opens its tab: orderIndex is the tab's place in the list.
                        if (listener != null && item != null) {
                            listener.onIndexChanged(item.orderIndex);
                        }
                    }

                    @Override
                    public void onBooksDeleted() {
                        // Tabs were deleted from the found rows: the tab list reads its tabs again.
                        if (listener != null) {
                            listener.onShow();
                        }
                    }

                    @Override
                    public void onClose() {
                        if (listener != null) {
                            listener.onHide();
                        }
                    }
                });

                //Attach Dialog
                if (this.normalDialog != null) {
                    // Only one dialog is handed over; bottomDialog is used only when normalDialog
                    // is null.
                    this.listView.normalDialog = this.normalDialog;
                } else if (this.bottomDialog != null) {
                    this.listView.bottomDialog = this.bottomDialog;
                }
                if (this.parentView == null) {
                    return;
                }
                // init() runs in a later queue pass than the list view's creation, and it is
                // skipped if release() has nulled listView by then.
                this.parentView.post(() -> {
                    if (listView == null) {
                        return;
                    }
                    //Bind Buttons
                    listView.init();
                    if (this.parentView == null) {
                        return;
                    }
                    // Two more posts run before the search, and each one checks parentView or
                    // listView again.
                    this.parentView.post(() -> {
                        if (this.parentView == null) {
                            return;
                        }
                        this.parentView.post(() -> {
                            if (listView == null) {
                                return;
                            }
                            // The secret-tab pass comes before search(null), so a secret find
                            // starts from refreshed tabs.
                            passSecretTab();
                            listView.search(null);
                        });
                    });
                });
            });
        });
    }

    /**
     * Once the search bar steps of the list (type 42) have made its list task, the task of the
     * secret page's find takes the secret tabs (ListBookTab.onRefresh) before it reads the tab
     * database.
     */
    private void passSecretTab() {
        // Reads the fields into a local and leaves early once release() has nulled listView or
        // parentView, which also stops the re-posting below.
        MainListView view = listView;
        if (view == null || parentView == null) {
            return;
        }
        // While the list still has a footer pending, this method re-posts itself on each queue
        // pass instead of refreshing now, and repeats until footerPending is false or release()
        // clears the fields.
        if (view.footerPending) {
            parentView.post(this::passSecretTab);
            return;
        }
        // For a tab that is not secret, or a list task of any other type, nothing is done.
        if (isSecretTab && view.listTask instanceof ListBookTab) {
            ((ListBookTab) view.listTask).onRefresh();
        }
    }

    /**
     * Re-colours the window only when onConfigChanged(null) reports true and the root view exists:
     * black in dark mode, and the fixed light value otherwise.
     */
    public final void configChanged() {
        // After release() listView is null, so the short-circuit here keeps the null activity from
        // being read.
        if (this.listView != null && this.listView.onConfigChanged(null)
                && this.mainRelative != null) {
            this.mainRelative.applyWindowColor(this.activity.getWindow(),
                    MainApp.isDarkMode ? Color.BLACK : -460552);
        }
    }

    /**
     * Tears down the list view and detaches the root from the parent; the fields it nulls make any
     * setup stage still queued return early.
     */
    public final void release() {
        if (this.listView != null) {
            // onDataChanged(true) runs while the list view is still live, before release() and
            // before the field is cleared.
            this.listView.onDataChanged(true);
            this.listView.release();
            this.listView = null;
        }
        // The root is removed only when both parentView and mainRelative are set, so calling
        // release() again finds parentView null and does nothing here.
        if (this.parentView != null) {
            if (this.mainRelative != null) {
                this.parentView.removeView(this.mainRelative);
            }
            this.parentView = null;
        }
        // Clearing activity and context makes the second setup stage return, because it checks
        // both before it creates the list view.
        this.activity = null;
        this.context = null;
        this.listener = null;
        this.mainRelative = null;
        this.normalDialog = null;
        this.bottomDialog = null;
    }
}
