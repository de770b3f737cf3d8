package com.mycompany.app.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.dialog.DialogSaveConfirm;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MySwitchView;
import com.mycompany.app.web.WebNestView;

import java.util.ArrayList;
import java.util.List;

/**
 * Font screen of the reader (EXTRA_PAGE true: PrefRead) or of the web pages (PrefZone). onCreate
 * builds the views and posts SettingFont$1, which sets up the preview WebView and the buttons and
 * posts the list setup (SettingFont$10). A picked font goes through selectFont ($24) and applyFont
 * ($26); the confirm button saves through confirmDiscard ($31).
 */
public class SettingFont extends SettingActivity {
    /** Read by SettingFont$4 only; nothing sets it. */
    public static int sState;

    // 화면
    public LinearLayout contentView;
    public FrameLayout webContainer;
    public WebNestView webView;
    public MyButtonImage backButton;
    public MyButtonImage confirmButton;
    public MyButtonImage minusButton;
    public View plusButton;
    public MySwitchView useDefaultToggle;
    public AppCompatTextView importButton;
    public AppCompatTextView deleteButton;
    public TabLayout tabLayout;
    public ViewPager2 pager;
    public ViewPager2.OnPageChangeCallback pageListener;

    // Page 0 holds listView (the base's list), page 1 userListView and pathButton.
    public FrameLayout listPage;
    public FrameLayout userPage;
    public MyRecyclerView userListView;
    public MyManagerLinear userLayoutManager;
    public MyCoverView coverView;
    public MyCoverView userCoverView;
    public AppCompatTextView pathButton;
    public SettingFontAdapter adapter;
    public SettingFontAdapter userAdapter;
    public MyAsyncTask baseTask;
    public MyAsyncTask appTask;
    public MyAsyncTask userTask;

    /** True when started by the reader with EXTRA_PAGE: PrefRead is used instead of PrefZone. */
    public boolean useReadPref;
    public boolean isDarkBackground;

    /** The font path saved when the screen opened (null when the default font is in use). */
    public String pathKey;
    /** The font the lists mark; SettingFont$26 sets it from mFontPath. */
    public String currentFont;
    /** The chosen font path, saved by SettingFont$31; null or empty is the default font. */
    public String mFontPath;
    public boolean mFontBold;
    /** The path applyFont was last run for on saving. */
    public String mLoadedPath;
    public List<String> fontFiles;

    // 미리보기
    public String pendingHtml;
    public String fileName;
    public boolean isSaving;
    public boolean isClearing;

    // 진행 상태
    public boolean busy;
    public boolean isRunning;
    public boolean mRefreshing;
    public boolean mSaving;

    public DialogConfirm mGuideDialog;
    public DialogSaveConfirm mOtherDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        useReadPref = intent != null && intent.getBooleanExtra("EXTRA_PAGE", false);
        pathKey = getSavedPath(useReadPref);
        mFontPath = pathKey;
        currentFont = pathKey;
        mFontBold = useReadPref ? PrefRead.mFontBold : PrefZone.mFontBold;

        MainUtil.prepareActivity(this);
        boolean darkMode = MainApp.isDarkMode;
        int preColor = darkMode ? 0xFF3F3F3F : 0x21000000;
        int textColor = darkMode ? 0xFFFAFAFA : Color.BLACK;

        contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(darkMode ? 0xFF161616 : Color.WHITE);

        // Title bar: back, title, guide (resetButton) and confirm.
        LinearLayout titleLayout = new LinearLayout(this);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentView.addView(titleLayout, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        backButton = new MyButtonImage(this);
        backButton.setImageResource(darkMode ? R.drawable.outline_chevron_left_dark_24
                : R.drawable.outline_chevron_left_black_24);
        backButton.setBgPreColor(preColor);
        titleLayout.addView(backButton, MainApp.barHeight, MainApp.barHeight);
        AppCompatTextView titleView = new AppCompatTextView(this);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setTextColor(textColor);
        titleView.setText(R.string.font);
        titleLayout.addView(titleView, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        resetButton = new MyButtonImage(this);
        resetButton.setImageResource(darkMode ? R.drawable.outline_help_dark_24
                : R.drawable.outline_help_black_24);
        resetButton.setBgPreColor(preColor);
        titleLayout.addView(resetButton, MainApp.barHeight, MainApp.barHeight);
        confirmButton = new MyButtonImage(this);
        confirmButton.setImageResource(darkMode ? R.drawable.outline_check_dark_24
                : R.drawable.outline_check_black_24);
        confirmButton.setBgPreColor(preColor);
        titleLayout.addView(confirmButton, MainApp.barHeight, MainApp.barHeight);

        // SettingFont$1 adds the preview WebView here.
        webContainer = new FrameLayout(this);
        contentView.addView(webContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Option row: refresh (minusButton) and the bold row (plusButton with its switch).
        LinearLayout optionLayout = new LinearLayout(this);
        optionLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentView.addView(optionLayout, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        minusButton = new MyButtonImage(this);
        minusButton.setImageResource(darkMode ? R.drawable.outline_replay_dark_20
                : R.drawable.outline_replay_black_20);
        minusButton.setBgPreColor(preColor);
        optionLayout.addView(minusButton, MainApp.barHeight, MainApp.barHeight);
        AppCompatTextView boldView = new AppCompatTextView(this);
        boldView.setGravity(Gravity.CENTER_VERTICAL);
        boldView.setTextColor(textColor);
        boldView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        plusButton = boldView;
        optionLayout.addView(boldView, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        useDefaultToggle = new MySwitchView(this);
        optionLayout.addView(useDefaultToggle, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Page buttons (SettingFont$8, $9) over the tab strip the mediator keeps in step.
        LinearLayout pageLayout = new LinearLayout(this);
        pageLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentView.addView(pageLayout, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        importButton = new AppCompatTextView(this);
        importButton.setGravity(Gravity.CENTER);
        importButton.setTextColor(textColor);
        pageLayout.addView(importButton, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        deleteButton = new AppCompatTextView(this);
        deleteButton.setGravity(Gravity.CENTER);
        deleteButton.setTextColor(textColor);
        pageLayout.addView(deleteButton, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tabLayout = new TabLayout(this);
        contentView.addView(tabLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pager = new ViewPager2(this);
        contentView.addView(pager, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // The two pages that ViewPagerAdapter shows.
        listPage = new FrameLayout(this);
        listView = new MyRecyclerView(this);
        listView.initScroll(true, false);
        listPage.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        coverView = new MyCoverView(this);
        listPage.addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        userPage = new FrameLayout(this);
        LinearLayout userLayout = new LinearLayout(this);
        userLayout.setOrientation(LinearLayout.VERTICAL);
        userPage.addView(userLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pathButton = new AppCompatTextView(this);
        pathButton.setGravity(Gravity.CENTER_VERTICAL);
        pathButton.setTextColor(textColor);
        userLayout.addView(pathButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        userListView = new MyRecyclerView(this);
        userListView.initScroll(true, false);
        userLayout.addView(userListView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        userCoverView = new MyCoverView(this);
        userPage.addView(userCoverView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        setContentView(contentView);
        initMainScreenOn(contentView);
        // The rest of the setup waits until the content view is attached.
        contentView.post(new SettingFont$1(this));
    }

    /** The font path saved in the pref set of the screen, or null when the default font is on. */
    private static String getSavedPath(boolean read) {
        if (read) {
            return PrefRead.mUserFont ? PrefRead.mFontPath : null;
        }
        return PrefZone.mUserFont ? PrefZone.mFontPath : null;
    }

    /** Not a list of setting rows: this screen builds its own views in onCreate. */
    @Override
    public List<SettingListAdapter.SettingItem> getSettingItems() {
        return null;
    }

    /** Marks the page button of the shown page (SettingFont$17 calls it on each page change). */
    public void selectPage(int position) {
        if (importButton != null) {
            importButton.setSelected(position == 0);
        }
        if (deleteButton != null) {
            deleteButton.setSelected(position == 1);
        }
    }

    /** Colours the tab indicator for the current theme. */
    public void updateTabs() {
        if (tabLayout == null) {
            return;
        }
        tabLayout.setSelectedTabIndicatorColor(MainApp.isDarkMode ? -5197648 : -5854742);
    }

    /** Whether the chosen font or bold differs from what the pref set holds. */
    public boolean hasChanges() {
        boolean savedBold = useReadPref ? PrefRead.mFontBold : PrefZone.mFontBold;
        if (mFontBold != savedBold) {
            return true;
        }
        String savedPath = getSavedPath(useReadPref);
        if (TextUtils.isEmpty(mFontPath)) {
            return !TextUtils.isEmpty(savedPath);
        }
        return !mFontPath.equals(savedPath);
    }

    /**
     * Asks whether to keep the changes before leaving: SettingFont$29 saves on choice 0 and
     * finishes otherwise; SettingFont$30 clears the dialog on dismiss.
     */
    public void showDiscardDialog() {
        if (mGuideDialog != null || mOtherDialog != null) {
            return;
        }
        mOtherDialog = new DialogSaveConfirm(this, new SettingFont$29(this));
        mOtherDialog.setOnDismissListener(new SettingFont$30(this));
    }

    /** Saves the chosen font and closes the screen (SettingFont$31), once. */
    public static void confirmDiscard(SettingFont activity) {
        if (activity.mSaving) {
            return;
        }
        activity.mSaving = true;
        activity.runOnExecutor(new SettingFont$31(activity));
    }

    /** Closes the guide dialog (SettingFont$27, $28). */
    public void clearPending() {
        if (mGuideDialog != null) {
            mGuideDialog.dismiss();
            mGuideDialog = null;
        }
    }

    /** Closes the dialog of showDiscardDialog (SettingFont$29, $30). */
    public void clearSeekState() {
        if (mOtherDialog != null) {
            mOtherDialog.dismiss();
            mOtherDialog = null;
        }
    }

    /** Closes the popup menu shown now, before a dialog opens. */
    public void prepareDialog() {
        if (activePopup != null) {
            activePopup.dismiss();
            activePopup = null;
        }
    }

    /** Whether a font pick, an apply or a refresh is still running. */
    public boolean isBlocked() {
        return busy || isRunning || mRefreshing;
    }

    /** Bold row and switch (SettingFont$6, $7): turns bold over and rebuilds the preview ($20). */
    public static void onRadioClick(SettingFont activity) {
        activity.mFontBold = !activity.mFontBold;
        if (activity.useDefaultToggle != null) {
            activity.useDefaultToggle.setChecked(activity.mFontBold, true);
        }
        activity.isSaving = true;
        activity.runOnExecutor(new SettingFont$20(activity));
    }

    /** A font row was picked in either list: SettingFont$24 checks the file off the main thread. */
    public static void selectFont(SettingFont activity, String path, String name) {
        if (activity.isRunning) {
            return;
        }
        activity.isRunning = true;
        activity.runOnExecutor(new SettingFont$24(activity, path));
    }

    /**
     * Applies mFontPath to the preview and both lists: SettingFont$26 runs on the main thread and
     * ends by hiding the covers and releasing busy and isRunning.
     */
    public static void applyFont(SettingFont activity) {
        if (activity.contentView == null) {
            return;
        }
        activity.contentView.post(new SettingFont$26(activity));
    }

    /**
     * While the lists are set up (SettingFont$10, $10$1) the screen takes no pick.
     */
    public static void setLoading(SettingFont activity, boolean loading) {
        activity.busy = loading;
    }

    /**
     * The preview page: a sample text in the chosen font (mFontPath: a font file, an "app://"
     * family, or the default font when empty), bold when mFontBold is on.
     */
    public static String buildFontHtml(SettingFont activity) {
        String path = activity.mFontPath;
        String face = "";
        String family = "sans-serif";
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("app://")) {
                family = path.substring(6);
            } else {
                String url = path.startsWith("/") ? "file://" + path : path;
                face = "@font-face{font-family:'userfont';src:url('" + url.replace("'", "%27") + "');}";
                family = "'userfont'";
            }
        }
        String color = MainApp.isDarkMode ? "#FAFAFA" : "#000000";
        String back = MainApp.isDarkMode ? "#161616" : "#FFFFFF";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><style>"
                + face + "body{margin:16px;font-family:" + family + ";font-weight:"
                + (activity.mFontBold ? "bold" : "normal") + ";color:" + color + ";background:" + back
                + ";font-size:18px;line-height:1.6;}</style></head><body>"
                + "<p>ABCDEFGHIJKLMNOPQRSTUVWXYZ<br>abcdefghijklmnopqrstuvwxyz<br>0123456789</p>"
                + "<p>The quick brown fox jumps over the lazy dog.</p></body></html>";
    }

    /**
     * A new font was picked (SettingFont$24$2$1, on the executor): the preview is built again for
     * it before applyFont reloads it and marks it in the lists.
     */
    public static void resetList(SettingFont activity) {
        new SettingFont$20(activity).run();
    }

    /** Scrolls a list to the row of the font in use. */
    public static void scrollToCurrent(MyRecyclerView list, SettingFontAdapter adapter) {
        if (list == null || adapter == null) {
            return;
        }
        int position = adapter.getCurrentPosition();
        if (position >= 0) {
            list.scrollToPosition(position);
        }
    }

    /** The first rows of the built-in list: the default font. */
    public static class BaseTask extends MyAsyncTask {
        public final SettingFont activity;
        public final boolean selected;
        public final List<SettingFontAdapter.FontItem> items = new ArrayList<>();

        public BaseTask(SettingFont activity, boolean selected) {
            this.activity = activity;
            this.selected = selected;
        }

        @Override
        public void doInBackground() {
            items.add(new SettingFontAdapter.FontItem(null, activity.getString(R.string.basic)));
        }

        @Override
        public void onPostExecute() {
            if (activity.adapter == null) {
                return;
            }
            activity.adapter.setItems(0, items);
            if (selected) {
                scrollToCurrent(activity.listView, activity.adapter);
            }
            activity.coverView.hide(true);
        }
    }

    /** The rows after them: the font families of the system, as "app://family". */
    public static class AppTask extends MyAsyncTask {
        public final SettingFont activity;
        public final boolean selected;
        public final List<SettingFontAdapter.FontItem> items = new ArrayList<>();

        public AppTask(SettingFont activity, boolean selected) {
            this.activity = activity;
            this.selected = selected;
        }

        @Override
        public void doInBackground() {
            for (String family : new String[]{"serif", "sans-serif", "monospace", "cursive"}) {
                items.add(new SettingFontAdapter.FontItem("app://" + family, family));
            }
        }

        @Override
        public void onPostExecute() {
            if (activity.adapter == null) {
                return;
            }
            activity.adapter.setItems(1, items);
            if (selected) {
                scrollToCurrent(activity.listView, activity.adapter);
            }
        }
    }

    /** The user list: the font files in the font folder (PrefPath.fontFolder). */
    public static class UserTask extends MyAsyncTask {
        public final SettingFont activity;
        public final boolean selected;
        // With toTop the list shows its first row instead of the font in use
        public final boolean toTop;
        public final List<SettingFontAdapter.FontItem> items = new ArrayList<>();

        public UserTask(SettingFont activity, boolean selected, boolean toTop) {
            this.activity = activity;
            this.selected = selected;
            this.toTop = toTop;
        }

        @Override
        public void doInBackground() {
            for (String path : MainUtil.getReadFonts(activity.getApplicationContext())) {
                items.add(new SettingFontAdapter.FontItem(path, MainUtil.getFileName(path)));
            }
        }

        @Override
        public void onPostExecute() {
            if (activity.userAdapter == null) {
                return;
            }
            activity.userAdapter.setItems(0, items);
            if (activity.pathButton != null) {
                activity.pathButton.setText(PrefPath.fontFolder);
            }
            if (toTop) {
                activity.userListView.scrollToPosition(0);
            } else if (selected) {
                scrollToCurrent(activity.userListView, activity.userAdapter);
            }
            activity.userCoverView.hide(true);
        }
    }

    /** The preview WebView's client. */
    public class LocalWebViewClient extends WebViewClient {
    }

    /** The two pages of the pager: built-in fonts (listPage) and user fonts (userPage). */
    public class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = viewType == 0 ? listPage : userPage;
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            page.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }
    }

    @Override
    public void onDestroy() {
        if (baseTask != null) {
            baseTask.cancel();
            baseTask = null;
        }
        if (appTask != null) {
            appTask.cancel();
            appTask = null;
        }
        if (userTask != null) {
            userTask.cancel();
            userTask = null;
        }
        clearPending();
        clearSeekState();
        if (pager != null && pageListener != null) {
            pager.unregisterOnPageChangeCallback(pageListener);
        }
        MainUtil.destroyWebView(webView);
        webView = null;
        if (userListView != null) {
            userListView.release();
            userListView = null;
        }
        if (coverView != null) {
            coverView.release();
            coverView = null;
        }
        if (userCoverView != null) {
            userCoverView.release();
            userCoverView = null;
        }
        if (backButton != null) {
            backButton.release();
            backButton = null;
        }
        if (confirmButton != null) {
            confirmButton.release();
            confirmButton = null;
        }
        if (minusButton != null) {
            minusButton.release();
            minusButton = null;
        }
        if (useDefaultToggle != null) {
            useDefaultToggle.release();
            useDefaultToggle = null;
        }
        // SettingFont$1 and the posted steps check contentView, so nothing runs after this.
        contentView = null;
        pager = null;
        pageListener = null;
        adapter = null;
        userAdapter = null;
        super.onDestroy();
    }
}
