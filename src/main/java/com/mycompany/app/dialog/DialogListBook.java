/*
 * Builds a full-screen bookmark-style list dialog entirely in code, hands the views to a
 * MainListView, and reports the list's edits back to the caller when it closes. The constructor
 * runs in four stages, each posted to `handler` after the one before it. The stages build the view
 * tree, create the MainListView from the caller's config, initialise it and the bottom view, and
 * finally show the dialog and run the first search. Several fields only carry values from one
 * posted stage to the next and are nulled once read, so each value is used once. While the dialog
 * is open, the list's add and remove callbacks fill `selectedItems` and `addedItems`, and
 * `dismiss()` passes both to `dcListener.onListChanged`. A separate path imports a picked file.
 * The picker started with request code 9 returns through `handleActivityResult`, which may add or
 * refresh a DbBookFilter row through `executeTask`.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.data.book.DataBookFilter;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookAds;
import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.db.book.DbBookJava;
import com.mycompany.app.db.book.DbBookLink;
import com.mycompany.app.db.book.DbBookOver;
import com.mycompany.app.db.book.DbBookPop;
import com.mycompany.app.db.book.DbBookTmem;
import com.mycompany.app.db.book.DbBookTrans;
import com.mycompany.app.fragment.FragmentExpandView;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListListener;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogNormal;
import com.mycompany.app.view.MyFadeImage;
import com.mycompany.app.view.MyHeaderView;
import com.mycompany.app.view.MyListGroup;
import com.mycompany.app.view.MyMainRelative;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyProgressBar;
import com.mycompany.app.view.MyScrollBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every posted step and public method re-checks its fields against null. `dismiss()` clears the
 * activity, context, list view and root layout, so work that arrives after closing simply returns.
 */
public class DialogListBook extends MyDialogNormal {
    public static final int NONE_TYPE = 0;

    /**
     * Host activity. It builds the views, starts the file picker and keeps the screen view swapped
     * in; `dismiss()` sets it to null.
     */
    public MainActivity mainActivity2;
    public Context context;
    /**
     * Copied from `config.listType`. It decides which entries the add menu offers, which database
     * table `addBookItem` searches, and whether the first search gets a URL.
     */
    public final int bookType;
    /**
     * Trimmed form of the constructor's title. `addBookItem` uses it as the URL to add, or derives
     * the site URL from it.
     */
    public String pageTitle;
    public ListBookListener listener;
    public MainListView listView;
    public ListDcListener dcListener;
    public MyPopupMenu popupMenu;
    /**
     * Held only until the second posted stage, which takes it and sets the field to null.
     */
    public MainListView.ListViewConfig listConfig;
    /**
     * Filled by the list's `onItemsRemoved` callback, duplicates included. `dismiss()` passes it
     * as the first argument of `onListChanged`.
     */
    public ArrayList<MainItem.ChildItem> addedItems;
    /**
     * Filled by the list's `onItemAdded` callback with at most one entry per path; entries leave
     * again when an item with the same path is removed. `dismiss()` passes it as the second
     * argument of `onListChanged`.
     */
    public ArrayList<MainItem.ChildItem> selectedItems;
    public MyMainRelative rootLayout;
    /**
     * Carries the built views from the first posted stage to the second, which nulls it after
     * reading.
     */
    public MainListView.ListViewHolder listHolder;
    /**
     * The untrimmed constructor title. It is read once, after `show()`, as the first search text,
     * and then cleared.
     */
    public String pendingUrl;
    /**
     * Hands the picked file's path from `handleActivityResult` to the task it starts; the task
     * clears it on entry.
     */
    public String pendingPath;
    /**
     * Display name paired with `pendingPath`, cleared in the same place.
     */
    public String pendingName;

    /**
     * String resource for the toast after a file import; 0 means no toast. The import task writes
     * it and the posted runnable reads it.
     */
    public int resultResId;
    /**
     * Row id the list moves to after a file import, written next to `resultResId`.
     */
    public long resultId;


    /**
     * Receives the dialog's outcome: a chosen item, or a request to close the list.
     */
    public interface ListBookListener {
        void onListClosed();

        /**
         * `type` and `cnt` depend on the caller. A plain click sends the group position with `cnt`
         * 2, and "open with" sends -1 with the open type in `cnt`.
         */
        void onItemSelected(int type, MainItem.ChildItem data, int cnt);
    }

    /**
     * Receives changes to the list's content: single item updates, and the two collected lists
     * when the dialog is dismissed.
     */
    public interface ListDcListener {
        void onItemUpdated(int type, MainItem.ChildItem data);

        void onListChanged(ArrayList<MainItem.ChildItem> addedList, ArrayList<MainItem.ChildItem> removedList);

        /**
         * Called for each added item that has a path. A non-empty result replaces the item's
         * `infoText`; null or empty keeps the old text.
         */
        String resolveTitle(String url, String title);
    }

    /**
     * Only stores fields and queues the first stage; the views and the list are created in later
     * posted runnables. `show()` runs only from the last stage, so if `handler` is null at any
     * stage the dialog is never shown.
     */
    public DialogListBook(MainActivity activity, MainListView.ListViewConfig config, String title,
                          ListBookListener listener) {
        super(activity, MainApp.isDarkMode ? R.style.DialogFullBlack : R.style.DialogFullTheme);
        // Registers the back callback before any view exists, so a back press is routed from the
        // start.
        registerBackCallback();
        mainActivity2 = activity;
        context = getContext();

        bookType = config.listType;
        pageTitle = MainUtil.trimText(title);
        this.listener = listener;
        listConfig = config;
        // The raw title is kept apart from `pageTitle` because the first search uses the untrimmed
        // text.
        pendingUrl = title;

        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mainActivity2 == null) {
                    return;
                }

                // The root is a RelativeLayout subclass: the list frame fills the space above the
                // bottom bar, and the bottom bar is pinned to the bottom.
                rootLayout = new MyMainRelative(mainActivity2);
                rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                FrameLayout listFrame = new FrameLayout(mainActivity2);
                RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The rule refers to `list_bottom_view` before that view is added. RelativeLayout
                // resolves ids at layout time, so the order of `addView` calls does not matter
                // here.
                listParams.addRule(RelativeLayout.ABOVE, R.id.list_bottom_view);
                rootLayout.addView(listFrame, listParams);

                // The expandable list draws no indicators, dividers, scroll bars or selector
                // highlight of its own; the custom scroll bar and the floating group header take
                // those roles.
                FragmentExpandView expandView = new FragmentExpandView(mainActivity2);
                expandView.setGroupIndicator(null);
                expandView.setChildDivider(null);
                expandView.setDivider(null);
                expandView.setVerticalScrollBarEnabled(false);
                expandView.setHorizontalScrollBarEnabled(false);
                expandView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                FrameLayout.LayoutParams listViewParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The header is added to this same frame later, so this margin keeps the first
                // rows below its `barHeight` strip.
                listViewParams.topMargin = MainApp.barHeight;
                listFrame.addView(expandView, listViewParams);

                // Starts invisible; the holder passes it to MainListView as `floatingGroup`.
                MyListGroup groupBar = new MyListGroup(mainActivity2);
                groupBar.setVisibility(View.INVISIBLE);
                listFrame.addView(groupBar, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                MyScrollBar scrollBar = new MyScrollBar(mainActivity2);
                // The offsets keep the custom scroll bar's track between the header and the bottom
                // text margin. The bar is one `iconSize` wide on the end edge.
                scrollBar.topOffset = MainApp.barHeight;
                scrollBar.endOffset = MainApp.textMargin;
                scrollBar.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
                        MainApp.iconSize, ViewGroup.LayoutParams.MATCH_PARENT);
                barParams.gravity = Gravity.END;
                listFrame.addView(scrollBar, barParams);

                // A gray logo shown in place of the list; it starts gone and is handed over as
                // `fadeImage`.
                MyFadeImage statusView = new MyFadeImage(mainActivity2);
                statusView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                statusView.setImageResource(R.drawable.logo_gray);
                statusView.setVisibility(View.GONE);
                FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                statusParams.topMargin = MainApp.barHeight;
                listFrame.addView(statusView, statusParams);

                // Starts gone. `setCoverActive(0, …)` in the file import and in `setListLoading`
                // works on the list's cover, which this view is registered as.
                MyCoverView coverView = new MyCoverView(mainActivity2);
                coverView.setVisibility(View.GONE);
                FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                coverParams.topMargin = MainApp.barHeight;
                listFrame.addView(coverView, coverParams);

                // Added after the list, status and cover views, so FrameLayout draws the header
                // above them.
                MyHeaderView headerView = new MyHeaderView(mainActivity2);
                listFrame.addView(headerView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);

                // Leftmost header button, registered in the holder as `backButton`.
                MyButtonImage updateButton = new MyButtonImage(mainActivity2);
                updateButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                RelativeLayout.LayoutParams updateParams = new RelativeLayout.LayoutParams(
                        MainApp.iconSize, MainApp.barHeight);
                updateParams.setMarginStart(MainApp.edgeMargin);
                headerView.addView(updateButton, updateParams);

                AppCompatTextView titleTextView = new AppCompatTextView(mainActivity2);
                titleTextView.setGravity(Gravity.CENTER_VERTICAL);
                titleTextView.setSingleLine(true);
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
                // The title stops where `rightFrame` begins, and `rightFrame` stops where
                // `castFrame` begins. This chain of START_OF rules keeps the single-line title
                // from running under the icons.
                titleParams.addRule(RelativeLayout.START_OF, R.id.list_icon_frame);
                titleParams.setMarginStart(MainApp.textMargin);
                headerView.addView(titleTextView, titleParams);

                FrameLayout rightFrame = new FrameLayout(mainActivity2);
                rightFrame.setId(R.id.list_icon_frame);
                RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.iconSize);
                rightParams.addRule(RelativeLayout.START_OF, R.id.list_cast_icon);
                rightParams.topMargin = MainApp.iconTop;
                headerView.addView(rightFrame, rightParams);

                // 14 dp of padding on each side shrinks the image inside every square `iconSize`
                // button.
                int iconPadding = (int) MainUtil.dpToPx(mainActivity2, 14F);
                // The four header buttons share one frame and are placed by end margins of 3, 2, 1
                // and 0 times `iconSize`. With an `iconSize` of 48 px that is 144, 96, 48 and 0 px
                // from the end, so they sit in a row without overlapping.
                MyButtonImage showkButton = new MyButtonImage(mainActivity2);
                showkButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                showkButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                showkButton.setVisibility(View.GONE);
                FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
                fullParams.gravity = Gravity.END;
                fullParams.setMarginEnd(MainApp.iconSize * 3);
                rightFrame.addView(showkButton, fullParams);

                MyButtonImage hiddenButton = new MyButtonImage(mainActivity2);
                hiddenButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                hiddenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                hiddenButton.setVisibility(View.GONE);
                FrameLayout.LayoutParams hiddenParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
                hiddenParams.gravity = Gravity.END;
                hiddenParams.setMarginEnd(MainApp.iconSize * 2);
                rightFrame.addView(hiddenButton, hiddenParams);

                MyButtonImage noneButton = new MyButtonImage(mainActivity2);
                noneButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                noneButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams noneParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
                noneParams.gravity = Gravity.END;
                noneParams.setMarginEnd(MainApp.iconSize);
                rightFrame.addView(noneButton, noneParams);

                MyButtonImage sortButton = new MyButtonImage(mainActivity2);
                sortButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                sortButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                FrameLayout.LayoutParams sortParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
                sortParams.gravity = Gravity.END;
                rightFrame.addView(sortButton, sortParams);

                // A counter text placed 52 dp from the end, in front of the last button slot; it
                // starts gone and becomes the holder's `countText`.
                AppCompatTextView ruleTextView = new AppCompatTextView(mainActivity2);
                ruleTextView.setPadding(MainApp.edgeMargin, 0, MainApp.edgeMargin, 0);
                ruleTextView.setGravity(Gravity.CENTER_VERTICAL);
                ruleTextView.setTextDirection(View.TEXT_DIRECTION_LTR);
                ruleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                ruleTextView.setVisibility(View.GONE);
                FrameLayout.LayoutParams ruleParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.iconSize);
                ruleParams.gravity = Gravity.END;
                ruleParams.setMarginEnd((int) MainUtil.dpToPx(mainActivity2, 52F));
                rightFrame.addView(ruleTextView, ruleParams);

                // Shares the zero-margin end slot with `sortButton`; it starts gone.
                MyButtonCheck checkButton = new MyButtonCheck(mainActivity2);
                checkButton.setVisibility(View.GONE);
                FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
                checkParams.gravity = Gravity.END;
                rightFrame.addView(checkButton, checkParams);

                // INVISIBLE rather than GONE, so the frame still takes its measured width and
                // keeps anchoring `rightFrame`'s START_OF rule.
                FrameLayout castFrame = new FrameLayout(mainActivity2);
                castFrame.setId(R.id.list_cast_icon);
                castFrame.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams castParamsR = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.barHeight);
                castParamsR.addRule(RelativeLayout.ALIGN_PARENT_END);
                headerView.addView(castFrame, castParamsR);

                // The view is 2 dp tall and the bar inside it 1.5 dp. It sits exactly under the
                // header because of the `barHeight` top margin.
                MyProgressBar progressBar = new MyProgressBar(mainActivity2);
                progressBar.setBarHeight((int) MainUtil.dpToPx(mainActivity2, 1.5F));
                FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) MainUtil.dpToPx(mainActivity2, 2F));
                progressParams.topMargin = MainApp.barHeight;
                listFrame.addView(progressBar, progressParams);

                // The id set here is the one the list frame's ABOVE rule refers to, so the list
                // ends where this bar begins.
                RelativeLayout botViewLayout = new RelativeLayout(mainActivity2);
                botViewLayout.setId(R.id.list_bottom_view);
                RelativeLayout.LayoutParams botViewParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                botViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rootLayout.addView(botViewLayout, botViewParams);

                // Starts gone and is registered as `castSecondContainer`; `castFrame` is the first
                // container.
                FrameLayout botPageView = new FrameLayout(mainActivity2);
                botPageView.setVisibility(View.GONE);
                botViewLayout.addView(botPageView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                rootLayout.setWindow(getWindow());
                // Swapped back out with `(null, false)` in `dismiss()`.
                mainActivity2.swapKeepScreenView(rootLayout, true);

                // Several holder slots differ from the local names. `updateButton` goes in as the
                // back button, `hiddenButton` as the action button, `showkButton` as refresh,
                // `noneButton` as search, `sortButton` as more, and `ruleTextView` as the count
                // text.
                MainListView.ListViewHolder newHolder = new MainListView.ListViewHolder();
                newHolder.rootLayout = rootLayout;
                newHolder.contentLayout = listFrame;
                newHolder.floatingGroup = groupBar;
                newHolder.headerView = headerView;
                newHolder.backButton = updateButton;
                newHolder.titleText = titleTextView;
                newHolder.actionButton = hiddenButton;
                newHolder.refreshButton = showkButton;
                newHolder.searchButton = noneButton;
                newHolder.moreButton = sortButton;
                newHolder.countText = ruleTextView;
                newHolder.checkButton = checkButton;
                newHolder.progressBar = progressBar;
                newHolder.expandView = expandView;
                newHolder.scrollBar = scrollBar;
                newHolder.fadeImage = statusView;
                newHolder.coverView = coverView;
                newHolder.castFirstContainer = castFrame;
                newHolder.castSecondContainer = botPageView;
                listHolder = newHolder;

                // Each stage is posted separately, so the views are attached before MainListView
                // is built.
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The config and holder are copied to locals and the fields nulled, so
                        // this hand-off happens once even if the runnable were posted again.
                        MainListView.ListViewConfig config = listConfig;
                        MainListView.ListViewHolder holder = listHolder;
                        listConfig = null;
                        listHolder = null;

                        if (config == null || holder == null || mainActivity2 == null || context == null) {
                            return;
                        }
                        // These flags override whatever the caller set, so every list opened
                        // through this dialog has a header, counter, footer, status bar and long
                        // click.
                        config.showHeader = true;
                        config.showCounter = true;
                        config.holder = holder;
                        config.scrollPadding = MainApp.barHeight;
                        config.footerEnabled = true;
                        config.showStatusBar = true;
                        config.longClickEnabled = true;
                        // Type 26 shows the extra button; the viewers' book lists set it themselves.
                        if (bookType == 26) {
                            config.showExtraButton = true;
                        }
                        // A config without a title gets the bookmark string.
                        if (config.titleResId == 0) {
                            config.titleResId = R.string.bookmark;
                        }

                        MainListView newListView = new MainListView(mainActivity2, context,
                                config, new MainListListener() {
                            @Override
                            public void onListEmpty() {
                                if (DialogListBook.this.listener != null) {
                                    DialogListBook.this.listener.onListClosed();
                                }
                            }

                            @Override
                            public void onAddClick(View anchorView) {
                                // Type 23 has no add menu: the add button opens the URL editor
                                // with no item.
                                if (bookType == 23) {
                                    if (listView != null) {
                                        listView.showEditUrlDialog(null);
                                    }
                                    return;
                                }
                                // An add menu that is already showing blocks a second one.
                                if (popupMenu != null) {
                                    return;
                                }
                                if (popupMenu != null) {
                                    popupWrap = null;
                                    popupMenu.dismiss();
                                    popupMenu = null;
                                }
                                if (anchorView == null) {
                                    return;
                                }

                                // Menu ids mean different things per type. For 25 and 27, id 1
                                // opens the file picker; for other types, id 1 adds the site and
                                // id 2 adds the page. For 25, id 2 opens `showListBookDialog`; for
                                // 27, id 2 opens the script editor.
                                ArrayList<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
                                if (bookType == 25) {
                                    menuList.add(new MyPopupAdapter.PopMenuItem(0, R.string.url));
                                    menuList.add(new MyPopupAdapter.PopMenuItem(1, R.string.file));
                                    menuList.add(new MyPopupAdapter.PopMenuItem(2, R.string.user_filter));
                                    menuList.add(new MyPopupAdapter.PopMenuItem(3, R.drawable.ic_adblock, "Adblock Plus"));
                                    menuList.add(new MyPopupAdapter.PopMenuItem(4, R.drawable.ic_adguard, "AdGuard"));
                                } else if (bookType == 27) {
                                    menuList.add(new MyPopupAdapter.PopMenuItem(0, R.string.url));
                                    menuList.add(new MyPopupAdapter.PopMenuItem(1, R.string.file));
                                    menuList.add(new MyPopupAdapter.PopMenuItem(2, R.string.direct_input));
                                } else {
                                    menuList.add(new MyPopupAdapter.PopMenuItem(0, R.string.direct_input));
                                    menuList.add(new MyPopupAdapter.PopMenuItem(1, R.string.add_site));
                                    menuList.add(new MyPopupAdapter.PopMenuItem(2, R.string.add_page));
                                }
                                // `popupWrap` holds the same menu. Every close path below clears
                                // both together.
                                popupWrap = popupMenu = new MyPopupMenu(mainActivity2, rootLayout, anchorView,
                                        menuList, MainApp.isDarkMode, new MyPopupMenu.MyPopupListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Closing by outside touch or back clears the fields, so
                                        // the next add click may open a new menu.
                                        if (popupMenu != null) {
                                            popupWrap = null;
                                            popupMenu.dismiss();
                                            popupMenu = null;
                                        }
                                    }

                                    @Override
                                    public boolean onItemClick(View view, int id) {
                                        switch (id) {
                                            case 0:
                                                // Id 0 is the first entry for every type (URL or
                                                // direct input), and each opens the empty URL
                                                // editor.
                                                if (listView != null) {
                                                    listView.showEditUrlDialog(null);
                                                }
                                                return true;
                                            case 1:
                                                // Only types 25 and 27 reach the picker. Any other
                                                // type falls through to adding the site URL.
                                                if (bookType == 25 || bookType == 27) {
                                                    try {
                                                        if (mainActivity2 == null) {
                                                            return true;
                                                        }
                                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                                        if (bookType == 27) {
                                                            String type = MimeTypeMap.getSingleton()
                                                                    .getMimeTypeFromExtension("js");
                                                            String[] types = new String[2];
                                                            types[0] = !TextUtils.isEmpty(type) ? type : "application/javascript";
                                                            types[1] = "text/*";
                                                            intent.setType("*/*");
                                                            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
                                                        } else {
                                                            String type = MimeTypeMap.getSingleton()
                                                                    .getMimeTypeFromExtension("txt");
                                                            intent.setType(!TextUtils.isEmpty(type) ? type : "text/*");
                                                        }
                                                        // The read and persistable grants let
                                                        // `takeUriPermission` in `handleActivityResult` keep
                                                        // access to the chosen document later.
                                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                                                        // Request code 9 is the one `handleActivityResult`
                                                        // accepts; any other code returns false there.
                                                        mainActivity2.startForResult(intent, 9);
                                                        return true;
                                                    } catch (Exception e) {
                                                        return true;
                                                    }
                                                }
                                                addBookItem(DialogListBook.this, true);
                                                return true;
                                            case 2:
                                                if (bookType == 25) {
                                                    if (listView != null) {
                                                        listView.showListBookDialog();
                                                    }
                                                } else if (bookType == 27) {
                                                    if (listView != null) {
                                                        listView.showEditScriptDialog(null);
                                                    }
                                                } else {
                                                    addBookItem(DialogListBook.this, false);
                                                }
                                                return true;
                                            // Ids 3 and 4 exist only in the type 25 menu. They
                                            // pass false and true to `showSetFilterDialog`,
                                            // matching the Adblock Plus and AdGuard entries.
                                            case 3:
                                                if (bookType == 25) {
                                                    if (listView != null) {
                                                        listView.showSetFilterDialog(false);
                                                    }
                                                }
                                                return true;
                                            case 4:
                                                if (bookType == 25) {
                                                    if (listView != null) {
                                                        listView.showSetFilterDialog(true);
                                                    }
                                                }
                                                return true;
                                            default:
                                                return true;
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onItemClick(int groupPosition, MainItem.ChildItem childItem, boolean runEdit) {
                                if (DialogListBook.this.listener != null) {
                                    DialogListBook.this.listener.onItemSelected(groupPosition, childItem, 2);
                                }
                            }

                            @Override
                            public void onClose() {
                                dismiss();
                            }

                            @Override
                            public void onButtonClick() {
                                // the top button of the viewers' book lists: the open page is kept
                                if (DialogListBook.this.listener != null) {
                                    DialogListBook.this.listener.onListClosed();
                                }
                            }

                            @Override
                            public void onItemOpenWith(int type, MainItem.ChildItem data) {
                                if (DialogListBook.this.listener != null) {
                                    DialogListBook.this.listener.onItemSelected(-1, data, type);
                                }
                            }
                        });
                        // Assigned before the next stage is posted, because that stage and all the
                        // menu handlers read `listView`.
                        listView = newListView;
                        // Gives the list a reference to this dialog.
                        newListView.normalDialog = DialogListBook.this;
                        // Bridges the list's change events into this dialog: updates go straight
                        // to `dcListener`, and adds and removes are collected until `dismiss()`.
                        newListView.dcListener = new MainListView.DcChangeListener() {
                            @Override
                            public void onItemUpdate(int tabType, MainItem.ChildItem data) {
                                if (dcListener != null) {
                                    dcListener.onItemUpdated(tabType, data);
                                }
                            }

                            @Override
                            public void onItemAdded(MainItem.ChildItem data) {
                                // Items without a path are neither renamed nor collected.
                                if (TextUtils.isEmpty(data.path)) {
                                    return;
                                }
                                // Assumes `dcListener` was set by the caller before the first add.
                                String title = dcListener.resolveTitle(data.path, data.infoText);
                                if (!TextUtils.isEmpty(title)) {
                                    data.infoText = title;
                                }
                                // A null or empty collection takes the item without a duplicate
                                // scan.
                                if (selectedItems == null) {
                                    selectedItems = new ArrayList<>();
                                    selectedItems.add(data);
                                    return;
                                }
                                if (selectedItems.isEmpty()) {
                                    selectedItems.add(data);
                                    return;
                                }

                                // Duplicates are found by path, not by identity. With path A
                                // already collected, a second A is ignored, while B is appended.
                                for (MainItem.ChildItem item : selectedItems) {
                                    if (item == null) {
                                        continue;
                                    }
                                    if (data.path.equals(item.path)) {
                                        return;
                                    }
                                }
                                selectedItems.add(data);
                            }

                            @Override
                            public void onItemsRemoved(List<MainItem.ChildItem> items) {
                                if (items == null || items.isEmpty()) {
                                    return;
                                }
                                if (addedItems == null) {
                                    addedItems = new ArrayList<>();
                                }
                                // Every removed item is appended, duplicates included, before
                                // `selectedItems` is adjusted.
                                addedItems.addAll(items);

                                if (selectedItems == null || selectedItems.isEmpty()) {
                                    return;
                                }
                                for (MainItem.ChildItem addItem : items) {
                                    if (addItem == null || TextUtils.isEmpty(addItem.path)) {
                                        continue;
                                    }

                                    // Only the first entry with a matching path is removed. The
                                    // `break` right after `remove` ends the for-each before its
                                    // iterator can see the change, so no
                                    // ConcurrentModificationException is thrown.
                                    for (MainItem.ChildItem item : selectedItems) {
                                        if (item == null) {
                                            continue;
                                        }
                                        if (addItem.path.equals(item.path)) {
                                            selectedItems.remove(item);
                                            break;
                                        }
                                    }

                                    // Once nothing is left to match, the remaining removed items
                                    // are skipped.
                                    if (selectedItems.isEmpty()) {
                                        break;
                                    }
                                }
                            }
                        };

                        // Posted again so that `init()` runs after the listener bridge is
                        // attached.
                        if (handler == null) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (rootLayout == null || listView == null) {
                                    return;
                                }
                                // `init()` runs before the bottom view is set up, and the dialog
                                // is shown only from that bottom view's callback.
                                listView.init();
                                setBotView(rootLayout, new MyDialogBottom.BotViewListener() {
                                    @Override
                                    public void onViewCreated(View view) {
                                        if (rootLayout == null) {
                                            return;
                                        }
                                        // Touches outside never cancel the dialog; only back or
                                        // the list's close request closes it.
                                        setCanceledOnTouchOutside(false);
                                        show();
                                        if (handler == null) {
                                            return;
                                        }
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Read and cleared before the null check, so the
                                                // title is consumed even when the dialog was
                                                // dismissed in the meantime.
                                                String url = pendingUrl;
                                                pendingUrl = null;
                                                if (rootLayout == null || listView == null) {
                                                    return;
                                                }
                                                // The listed types start with a search for null; any
                                                // other type searches for the constructor's
                                                // untrimmed title.
                                                if (bookType == 19
                                                        || bookType == 20
                                                        || bookType == 21
                                                        || bookType == 22
                                                        || bookType == 23
                                                        || bookType == 25
                                                        || bookType == 26
                                                        || bookType == 27
                                                        || bookType == 28
                                                        || bookType == 29
                                                        || bookType == 30
                                                        || bookType == 31) {
                                                    listView.search(null);
                                                    return;
                                                }
                                                listView.search(url);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    // Adds the page (or its site) to the list, or moves to the existing entry
    public static void addBookItem(DialogListBook book, boolean isSite) {
        // Without a list view there is nowhere to show the editor or the existing entry, so
        // nothing happens.
        if (book.listView == null) {
            return;
        }
        // With `isSite` the site URL is derived from the page title; otherwise the title itself is
        // used. An empty result shows the invalid URL toast and stops.
        String url = isSite ? MainUtil.getSiteUrl(book.pageTitle, true) : book.pageTitle;
        if (TextUtils.isEmpty(url)) {
            MainUtil.showToast(book.context, R.string.invalid_url);
            return;
        }
        // 0 means no existing row; only a positive id counts as already added.
        long itemId = 0L;
        Context context = book.context;
        if (context != null) {
            String[] columns = {"_id"};
            String[] args = {url};
            Cursor cursor = null;
            try {
                // Each listed type has its own table, queried by exact `_path`. Types without a
                // case leave the cursor null, so their URL always goes to the editor as new.
                switch (book.bookType) {
                    case 19:
                        cursor = DbUtil.query(DbBookAds.getInstance(context).getWritableDatabase(),
                                "DbBookAds_table", columns, "_path=?", args, null);
                        break;
                    case 20:
                        cursor = DbUtil.query(DbBookOver.getInstance(context).getWritableDatabase(),
                                "DbBookOver_table", columns, "_path=?", args, null);
                        break;
                    case 21:
                        cursor = DbUtil.query(DbBookPop.getInstance(context).getWritableDatabase(),
                                "DbBookPop_table", columns, "_path=?", args, null);
                        break;
                    case 22:
                        cursor = DbUtil.query(DbBookLink.getInstance(context).getWritableDatabase(),
                                "DbBookLink_table", columns, "_path=?", args, null);
                        break;
                    case 28:
                        cursor = DbUtil.query(DbBookJava.getInstance(context).getWritableDatabase(),
                                "DbBookJava_table", columns, "_path=?", args, null);
                        break;
                    case 29:
                        cursor = DbUtil.query(DbBookTmem.getInstance(context).getWritableDatabase(),
                                "DbBookTmem_table", columns, "_path=?", args, null);
                        break;
                    case 30:
                        cursor = DbUtil.query(DbBookTrans.getInstance(context).getWritableDatabase(),
                                "DbBookTrans_table", columns, "_path=?", args, null);
                        break;
                    default:
                        break;
                }
                // Only the first matching row is used, even if the table holds several rows with
                // the same path.
                if (cursor != null && cursor.moveToFirst()) {
                    itemId = cursor.getLong(cursor.getColumnIndex("_id"));
                }
            } catch (Exception e) {
                itemId = 0L;
            }
            // The cursor is closed after the try, so it is released both after a normal read and
            // after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        // An existing row shows the already added toast and moves the list to that row.
        if (itemId > 0L) {
            MainUtil.showToast(book.context, R.string.already_added);
            book.listView.loadPage(itemId, false);
        } else {
            MainItem.ChildItem item = new MainItem.ChildItem();
            // Id -1 marks the item as new to the editor, with the URL prefilled as both path and
            // title.
            item.id = -1L;
            item.path = url;
            item.title = url;
            book.listView.showEditUrlDialog(item);
        }
    }

    @Override
    public void dismiss() {
        showEnabled = false;
        if (context == null) {
            return;
        }
        // An open add menu is closed here, since its anchor view goes away with the dialog.
        if (popupMenu != null) {
            popupWrap = null;
            popupMenu.dismiss();
            popupMenu = null;
        }
        // Both lists are taken and the fields nulled before the callback, so the receiver owns
        // them and nothing can be reported twice.
        ArrayList<MainItem.ChildItem> addedList = this.addedItems;
        ArrayList<MainItem.ChildItem> selectedList = this.selectedItems;
        addedItems = null;
        selectedItems = null;

        if (dcListener != null) {
            // The callback runs only when at least one list has entries. Either argument may be
            // null when the other is not.
            if ((addedList != null && !addedList.isEmpty())
                    || (selectedList != null && !selectedList.isEmpty())) {
                dcListener.onListChanged(addedList, selectedList);
            }
            dcListener = null;
        }
        if (mainActivity2 != null) {
            // Undoes the `swapKeepScreenView(rootLayout, true)` call from the first stage.
            mainActivity2.swapKeepScreenView(null, false);
            mainActivity2 = null;
        }

        context = null;
        this.listener = null;
        if (listView != null) {
            // The list is told its data changed before it is released.
            listView.onDataChanged(true);
            listView.release();
            listView = null;
        }
        pageTitle = null;
        rootLayout = null;
        super.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!showEnabled || listView == null) {
            return false;
        }
        listView.handleTouchEvent(event);
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void closeDialog() {
        if (listView != null && listView.onBackPressed()) {
            return;
        }
        dismiss();
    }

    @Override
    public void onBackPressed() {
        if (hidePopup()) {
            return;
        }
        closeDialog();
    }

    /**
     * Returns true for request code 9 whatever the outcome, including a cancelled picker, and
     * false for any other code so the caller can route that result elsewhere.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // A missing or empty URI shows the invalid file toast and stops.
                Uri uri = intent.getData();
                if (uri == null) {
                    MainUtil.showToast(context, R.string.invalid_file);
                    return true;
                }
                String path = uri.toString();
                if (TextUtils.isEmpty(path)) {
                    MainUtil.showToast(context, R.string.invalid_file);
                    return true;
                }
                // The persistable grant is taken before the name and existence checks read the
                // document.
                MainUtil.takeUriPermission(context, uri);
                String name = MainUri.getFileName(context, path);

                if (listView != null) {
                    // Non-script types accept only names whose extension passes
                    // `Compress.isTextType`. "rules.TXT" becomes "txt" before the check, while a
                    // name with no dot or no name at all is rejected.
                    if (bookType != 27) {
                        boolean fileState = false;
                        if (!TextUtils.isEmpty(name)) {
                            int index = name.lastIndexOf('.');
                            if (index != -1) {
                                String ext = name.substring(index + 1);
                                ext = ext.toLowerCase(Locale.US);
                                fileState = Compress.isTextType(ext);
                            }
                        }
                        if (!fileState) {
                            MainUtil.showToast(context, R.string.invalid_file);
                            return true;
                        }
                    }

                    // Every type, scripts included, must point at a document that still exists.
                    if (!MainUri.exists(context, path)) {
                        MainUtil.showToast(context, R.string.invalid_file);
                        return true;
                    }
                    // Scripts skip the database and go straight to the update dialog with the
                    // picked path.
                    if (bookType == 27) {
                        listView.showUpdateScriptDialog(null, null, path);
                        return true;
                    }

                    if (listView != null) {
                        // The cover stays on until the posted result handler turns it off.
                        listView.setCoverActive(0, true);
                        // The path and name travel through fields into the task, which reads and
                        // clears them on entry.
                        pendingPath = path;
                        pendingName = name;
                        executeTask(new Runnable() {
                            @Override
                            public void run() {
                                String path = pendingPath;
                                String name = pendingName;
                                pendingPath = null;
                                pendingName = null;
                                // Both results are reset first, so a run that skips the database
                                // (null context or empty path) reports id 0 with no toast.
                                resultResId = 0;
                                resultId = 0;

                                Context context = DialogListBook.this.context;
                                if (context != null && !TextUtils.isEmpty(path)) {
                                    long itemId = 0L;
                                    String[] columns = {"_id"};
                                    String[] args = {path};
                                    Cursor cursor = null;
                                    try {
                                        cursor = DbUtil.query(DbBookFilter.getInstance(context).getWritableDatabase(),
                                                "DbBookFilter_table", columns, "_path=?", args, null);
                                        if (cursor != null && cursor.moveToFirst()) {
                                            itemId = cursor.getLong(cursor.getColumnIndex("_id"));
                                        }
                                    } catch (Exception e) {
                                        itemId = 0L;
                                    }
                                    if (cursor != null) {
                                        cursor.close();
                                    }

                                    // A path not yet in DbBookFilter is inserted and also put into
                                    // DataBookFilter, and the new row's id becomes the list's
                                    // target.
                                    if (itemId <= 0) {
                                        MainItem.ChildItem addItem = DbBookFilter.insertItem(context, path, name);
                                        DataBookFilter.getInstance(context).putItem(addItem);
                                        resultResId = 0;
                                        resultId = addItem.id;
                                    } else {
                                        MainItem.ChildItem item = DataBookFilter.getInstance(context).getItem(itemId);
                                        // An existing row that is missing from DataBookFilter, or
                                        // that already has a positive size, is reported as already
                                        // added. Only a row with size 0 or less is re-read below.
                                        if (item == null || item.size > 0) {
                                            resultResId = R.string.already_added;
                                            resultId = itemId;
                                        } else {
                                            // The size is read again from the document, to refresh
                                            // a row whose stored size is 0 or less.
                                            item.size = MainUtil.getFileSize(context, path);
                                            // A size of -1234 selects the permission removed text,
                                            // both for the item's date line and for the toast; the
                                            // info text is cleared.
                                            if (item.size == -1234L) {
                                                int resId = R.string.permission_removed;
                                                item.dateText = context.getString(resId);
                                                item.infoText = null;
                                                resultResId = resId;
                                                resultId = itemId;
                                            } else {
                                                // Any other size restores the date and size texts
                                                // and reports the permission granted string.
                                                item.dateText = MainUtil.formatDate(item.time, null, "yyyy.MM.dd");
                                                item.infoText = MainUtil.formatSize(item.size);
                                                resultResId = R.string.permission_granted;
                                                resultId = itemId;
                                            }
                                        }
                                    }
                                }

                                // Results are applied through `handler`, so the list is updated by
                                // a posted runnable rather than from inside the task.
                                if (handler == null) {
                                    return;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The list moves to `resultId` even when it is 0, and a
                                        // toast appears only for a non-zero string id.
                                        int resId = resultResId;
                                        long id = resultId;
                                        MainListView view = listView;
                                        if (view != null) {
                                            view.setCoverActive(0, false);
                                            listView.loadPage(id, false);
                                            if (resId != 0) {
                                                MainUtil.showToast(DialogListBook.this.context, resId);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Config changes go to the list first. Only when it reports a change does the window color
     * follow the theme: black in dark mode, 0xFFF8F8F8 otherwise. The popup is cleared in every
     * case.
     */
    public void handleConfigChange(Configuration newConfig) {
        if (listView == null) {
            return;
        }
        if (listView.onConfigChanged(newConfig)) {
            if (rootLayout != null) {
                rootLayout.applyWindowColor(getWindow(), MainApp.isDarkMode
                        ? Color.BLACK : 0xFFF8F8F8);
            }
        }
        clearPopup();
    }

    /**
     * Forwards the caller's data change to the list; it does nothing once the list is released.
     */
    public void onDataChanged(boolean isEnabled) {
        if (listView != null) {
            listView.onDataChanged(isEnabled);
        }
    }

    /**
     * Passes the flag on with both other arguments of `applyListState` set to false.
     */
    public void onListApplied(boolean isEnabled) {
        if (listView != null) {
            listView.applyListState(isEnabled, false, false);
        }
    }

    /**
     * Uses cover index 0, the same cover the file import toggles.
     */
    public void setListLoading(boolean isEnabled) {
        if (listView != null) {
            listView.setCoverActive(0, isEnabled);
        }
    }

    // The viewer is paused: a finishing viewer closes the book list with it.
    public void onPause(boolean finishing) {
        if (finishing) {
            dismiss();
        }
    }

    // The viewer is back: with reload the list is read again (books may have changed meanwhile).
    public void onResume(boolean reload) {
        if (reload) {
            notifyListChanged();
        }
    }

    /**
     * Posted, so the refresh runs after any work already queued on `handler`. The adapter is
     * always notified; a list of type 32 also calls `refreshList()`.
     */
    public void notifyListChanged() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MainListView view = listView;
                if (view != null) {
                    BaseExpandableListAdapter adapter = view.listAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        if (view.listType == 32) {
                            view.refreshList();
                        }
                    }
                }
            }
        });
    }
}
