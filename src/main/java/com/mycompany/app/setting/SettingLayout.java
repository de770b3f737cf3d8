package com.mycompany.app.setting;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.mycompany.app.dialog.DialogSaveConfirm;
import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.main.MenuIconAdapter;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.quick.MenuDragHelper;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyFadeRelative;
import com.mycompany.app.view.MyMainRelative;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar layout editor: a top and a bottom icon list, each with add, icon, info and bar buttons,
 * drag to reorder, a layout type popup (0, 1 or 2), a reset prompt and a save prompt on back.
 * SettingLayout$1 wires the views once the root layout exists.
 */
public class SettingLayout extends SettingActivity {

    // 헤더
    public MyButtonImage backButton;
    public MyButtonImage typeButton;
    public MyButtonImage applyButton;

    // 상단 아이콘
    // The icon types the top list is built from (SettingLayout$1).
    public int[] topItems;
    public MyRecyclerView topList;
    public MyManagerLinear topManager;
    public MenuIconAdapter topAdapter;
    public MenuDragHelper topDragHelper;
    public ItemTouchHelper topTouchHelper;
    public boolean topDragging;
    public MyButtonImage topInfoButton;
    public MyButtonImage topResetButton;
    public MyButtonImage topAddButton;
    public MyButtonImage topIconButton;
    public MyButtonImage moveButton;
    public View moveLayout;

    // 하단 아이콘
    // The icon types the bottom list is built from (SettingLayout$1).
    public int[] bottomItems;
    public MyRecyclerView bottomList;
    public MyManagerLinear bottomManager;
    public MenuIconAdapter bottomAdapter;
    public MenuDragHelper bottomDragHelper;
    public ItemTouchHelper bottomTouchHelper;
    public boolean bottomDragging;
    public MyButtonImage bottomInfoButton;
    public MyButtonImage bottomResetButton;
    public MyButtonImage bottomAddButton;
    public MyButtonImage bottomIconButton;

    // Layout type 0, 1 or 2, chosen in the type popup.
    public int layoutType;
    public PopupMenu typePopup;
    public PopupMenu movePopup;
    public PopupMenu itemPopup;

    // First-run guide overlay
    public MyFadeFrame guideFrame;

    // Night mode the screen colours were last set for.
    public boolean lastNightMode;

    // The reset prompt of this screen (not the base class's DialogSetReset).
    public DialogSetMsg resetDialog;
    // The save prompt on back: result 0 applies, any other value closes the screen.
    public DialogSaveConfirm seekDialog;

    // The per-bar reset prompt of the top and bottom reset buttons (SettingLayout$37 clears it).
    public DialogSetMsg barDialog;
    // The icon picker of the icon and add buttons and of an icon's popup (SettingLayout$34).
    public MyDialogBottom selectDialog;
    // Passed to the adapters with each added or changed icon; the adapters do not use it.
    public int iconMode;
    // The hint that a layout type other than 0 opens the bars (SettingLayout$20 shows it).
    public GestureView gestureView;
    public RelativeLayout headerLayout;
    public LinearLayout topLayout;
    public LinearLayout bottomLayout;
    public AppCompatTextView titleView;

    /**
     * The hint shown for a layout type other than 0; it fades out by itself.
     */
    public static class GestureView extends MyFadeRelative {
        public boolean shown;
        public AppCompatTextView textView;

        public GestureView(Context context) {
            super(context);
            textView = new AppCompatTextView(context);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.round_guide_8);
            textView.setPadding(MainApp.innerPadding, MainApp.innerPadding,
                    MainApp.innerPadding, MainApp.innerPadding);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(textView, params);
            setAutoHide(true);
            setListener(new com.mycompany.app.view.MyFadeListener() {
                @Override
                public void onFadeChanged(boolean show, boolean hide) {
                }

                @Override
                public void onFadeEnd(boolean show) {
                    if (!show) {
                        shown = false;
                    }
                }
            });
        }

        public void startShow() {
            restartHide();
        }
    }

    /**
     * The screen shows no rows in the settings list; its content is the two icon bars.
     */
    @Override
    public List<SettingListAdapter.SettingItem> getSettingItems() {
        return new ArrayList<>();
    }

    /**
     * True while the reset or the save dialog is open (the parts' other dialogs are not built).
     */
    public boolean isDialogShowing() {
        return resetDialog != null || seekDialog != null;
    }

    public void closeResetDialog() {
        if (resetDialog != null) {
            resetDialog.dismiss();
            resetDialog = null;
        }
    }

    /**
     * Asks whether to save the changes; SettingLayout$38 applies or closes the screen.
     */
    public void showSaveDialog() {
        if (isDialogShowing()) {
            return;
        }
        seekDialog = new DialogSaveConfirm(this, new SettingLayout$38(this));
        seekDialog.setOnDismissListener(new SettingLayout$39(this));
    }

    public void dismissSeekDialog() {
        if (seekDialog != null) {
            seekDialog.dismiss();
            seekDialog = null;
        }
    }

    /**
     * Scrolls the top (isTop) or bottom list to the icon at index, once the list has laid out.
     */
    public void scrollToItem(int index, boolean isTop) {
        MyRecyclerView list = isTop ? topList : bottomList;
        if (list == null) {
            return;
        }
        list.post(new SettingLayout$41(this, isTop, index));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainUtil.prepareActivity(this);
        lastNightMode = MainApp.isDarkMode;
        topItems = readBarList(true);
        bottomItems = readBarList(false);
        mainLayout = new MyMainRelative(this);
        setContentView(mainLayout);
        mainLayout.setWindow(getWindow());
        new SettingLayout$1(this).run();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainLayout != null) {
            mainLayout.post(new SettingLayout$40(this));
        }
    }

    /**
     * The icons a bar shows: the saved list (PrefMain.mainBarList for the top bar, subBarList for
     * the bottom bar), or the browser's default items while none is saved.
     */
    public static int[] readBarList(boolean isTop) {
        int[] items = MainUtil.parseIntArray(isTop ? PrefMain.mainBarList : PrefMain.subBarList);
        if (items == null) {
            items = isTop ? WebViewActivity.TOP_BAR_ITEMS : WebViewActivity.BOTTOM_BAR_ITEMS;
        }
        return items.clone();
    }

    /**
     * The icon types of an adapter, comma separated as the bar lists are saved.
     */
    public static String getListText(MenuIconAdapter adapter) {
        StringBuilder builder = new StringBuilder();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(adapter.getItem(i).type);
        }
        return builder.toString();
    }

    /**
     * Builds the header once: back, title, type, reset and apply buttons.
     */
    public void setHeaderView() {
        if (headerLayout != null) {
            return;
        }
        headerLayout = new RelativeLayout(this);
        headerLayout.setId(View.generateViewId());
        mainLayout.addView(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        backButton = new MyButtonImage(this);
        backButton.setId(View.generateViewId());
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                MainApp.barHeight, MainApp.barHeight);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        headerLayout.addView(backButton, backParams);
        LinearLayout endLayout = new LinearLayout(this);
        endLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        endParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        headerLayout.addView(endLayout, endParams);
        typeButton = new MyButtonImage(this);
        endLayout.addView(typeButton, MainApp.barHeight, MainApp.barHeight);
        resetButton = new MyButtonImage(this);
        endLayout.addView(resetButton, MainApp.barHeight, MainApp.barHeight);
        applyButton = new MyButtonImage(this);
        endLayout.addView(applyButton, MainApp.barHeight, MainApp.barHeight);
        titleView = new AppCompatTextView(this);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setSingleLine(true);
        titleView.setTextSize(18);
        titleView.setText(R.string.layout_title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.END_OF, backButton.getId());
        titleParams.addRule(RelativeLayout.START_OF, endLayout.getId());
        headerLayout.addView(titleView, titleParams);
        updateTitleTheme();
    }

    /**
     * Builds the top bar block once (its list, the info, reset, add and icon buttons and the move
     * row) and lays it under the header.
     */
    public void setTopView() {
        if (topLayout == null) {
            topLayout = new LinearLayout(this);
            topLayout.setId(View.generateViewId());
            topLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout buttons = new LinearLayout(this);
            topInfoButton = new MyButtonImage(this);
            topResetButton = new MyButtonImage(this);
            topAddButton = new MyButtonImage(this);
            topIconButton = new MyButtonImage(this);
            buttons.addView(topInfoButton, MainApp.barHeight, MainApp.barHeight);
            buttons.addView(topResetButton, MainApp.barHeight, MainApp.barHeight);
            buttons.addView(topAddButton, MainApp.barHeight, MainApp.barHeight);
            buttons.addView(topIconButton, MainApp.barHeight, MainApp.barHeight);
            topLayout.addView(buttons, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            topList = new MyRecyclerView(this);
            topLayout.addView(topList, ViewGroup.LayoutParams.MATCH_PARENT, PrefPdf.mTopHeight > 0
                    ? PrefPdf.mTopHeight : MainApp.defBarHeight);
            // Shown while no bar holds icon 1; its button puts it on a bar (SettingLayout$12).
            LinearLayout moveRow = new LinearLayout(this);
            moveRow.setGravity(Gravity.CENTER_VERTICAL);
            AppCompatTextView moveText = new AppCompatTextView(this);
            moveText.setText(MainConst.pageMenuTitles[1]);
            moveRow.addView(moveText, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            moveButton = new MyButtonImage(this);
            moveRow.addView(moveButton, MainApp.barHeight, MainApp.barHeight);
            moveLayout = moveRow;
            topLayout.addView(moveRow, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, headerLayout.getId());
            mainLayout.addView(topLayout, params);
        }
        updateListTheme();
    }

    /**
     * Builds the bottom bar block once at the foot of the screen, and the layout type hint.
     */
    public void setBottomView() {
        if (bottomLayout == null) {
            bottomLayout = new LinearLayout(this);
            bottomLayout.setId(View.generateViewId());
            bottomLayout.setOrientation(LinearLayout.VERTICAL);
            bottomList = new MyRecyclerView(this);
            bottomLayout.addView(bottomList, ViewGroup.LayoutParams.MATCH_PARENT,
                    PrefPdf.mBotHeight > 0 ? PrefPdf.mBotHeight : MainApp.defBarHeight);
            LinearLayout buttons = new LinearLayout(this);
            bottomInfoButton = new MyButtonImage(this);
            bottomResetButton = new MyButtonImage(this);
            bottomAddButton = new MyButtonImage(this);
            bottomIconButton = new MyButtonImage(this);
            buttons.addView(bottomInfoButton, MainApp.barHeight, MainApp.barHeight);
            buttons.addView(bottomResetButton, MainApp.barHeight, MainApp.barHeight);
            buttons.addView(bottomAddButton, MainApp.barHeight, MainApp.barHeight);
            buttons.addView(bottomIconButton, MainApp.barHeight, MainApp.barHeight);
            bottomLayout.addView(buttons, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mainLayout.addView(bottomLayout, params);
            gestureView = new GestureView(this);
            gestureView.setVisibility(View.GONE);
            mainLayout.addView(gestureView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (layoutType != 0) {
            gestureView.textView.setText(layoutType == 1 ? R.string.long_press : R.string.swipe_up);
        }
        updateListTheme();
    }

    /**
     * Refreshes the buttons after a change: the move row shows while neither bar holds icon 1,
     * and the add buttons dim while their bar is full.
     */
    public void updateState() {
        if (topAdapter == null || bottomAdapter == null) {
            return;
        }
        if (moveLayout != null) {
            boolean hasMove = hasType(topAdapter, 1) || hasType(bottomAdapter, 1);
            moveLayout.setVisibility(hasMove ? View.GONE : View.VISIBLE);
        }
        boolean topFull = isListFull(this, true);
        boolean bottomFull = isListFull(this, false);
        topAddButton.setAlpha(topFull ? 0.2f : 1.0f);
        topIconButton.setAlpha(topFull ? 0.2f : 1.0f);
        bottomAddButton.setAlpha(bottomFull ? 0.2f : 1.0f);
        bottomIconButton.setAlpha(bottomFull ? 0.2f : 1.0f);
        applyButton.setEnabled(isChanged());
    }

    public static boolean hasType(MenuIconAdapter adapter, int type) {
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            if (adapter.getItem(i).type == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the top (isTop) or bottom bar holds as many icons as fit across the screen.
     */
    public static boolean isListFull(SettingLayout layout, boolean isTop) {
        MenuIconAdapter adapter = isTop ? layout.topAdapter : layout.bottomAdapter;
        if (adapter == null) {
            return true;
        }
        int width = layout.getResources().getDisplayMetrics().widthPixels;
        return adapter.getItemCount() >= width / Math.max(MainApp.iconSize, 1);
    }

    /**
     * True while either bar differs from its saved list.
     */
    public boolean isChanged() {
        if (topAdapter == null || bottomAdapter == null) {
            return false;
        }
        return !getListText(topAdapter).equals(joinList(readBarList(true)))
                || !getListText(bottomAdapter).equals(joinList(readBarList(false)));
    }

    public static String joinList(int[] items) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(items[i]);
        }
        return builder.toString();
    }

    /**
     * Saves both bars to PrefMain's bar lists, which the browser reads when it builds its bars;
     * closes the screen when finish is true.
     */
    public void applySetting(boolean finish) {
        if (topAdapter != null && bottomAdapter != null) {
            PrefMain.mainBarList = getListText(topAdapter);
            PrefSet.setString(5, context, "mainBarList", PrefMain.mainBarList);
            PrefMain.subBarList = getListText(bottomAdapter);
            PrefSet.setString(5, context, "subBarList", PrefMain.subBarList);
        }
        if (finish) {
            finish();
            return;
        }
        updateState();
    }

    /**
     * A tap on an icon: a popup to change it, move it to the other bar, or (for icon 1) take it
     * off both bars to the move row. SettingLayout$23 acts on the choice.
     */
    public static void showItemPopup(SettingLayout layout, View view, int kind, int index,
                                     boolean isTop) {
        if (layout.itemPopup != null || view == null) {
            return;
        }
        if (MainApp.isDarkMode) {
            layout.itemPopup = new PopupMenu(new ContextThemeWrapper(layout,
                    R.style.MenuThemeDark), view);
        } else {
            layout.itemPopup = new PopupMenu(layout, view);
        }
        Menu menu = layout.itemPopup.getMenu();
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.icon_edit_guide);
        menu.add(Menu.NONE, 1, Menu.NONE, isTop ? R.string.move_down : R.string.move_up);
        if (kind == 1) {
            menu.add(Menu.NONE, 2, Menu.NONE, R.string.bar_remove_info);
        }
        layout.itemPopup.setOnMenuItemClickListener(new SettingLayout$23(index, kind, layout, isTop));
        layout.itemPopup.setOnDismissListener(new SettingLayout$24(layout));
        if (layout.mainLayout != null) {
            layout.mainLayout.post(new SettingLayout$25(layout));
        }
    }

    /**
     * The info button of a bar (1 top, 2 bottom): shows how icons are edited.
     */
    public static void showInfo(SettingLayout layout, int type) {
        MainUtil.showToast(layout, type == 1 ? R.string.icon_edit_guide : R.string.bar_remove_info);
    }

    /**
     * The reset button of a bar: asks, then puts that bar's default icons back.
     */
    public static void showBarSetting(SettingLayout layout, boolean isTop) {
        if (layout.barDialog != null || layout.isDialogShowing()) {
            return;
        }
        layout.barDialog = new DialogSetMsg(layout, R.string.reset_setting, R.string.reset, () -> {
            MenuIconAdapter adapter = isTop ? layout.topAdapter : layout.bottomAdapter;
            if (adapter != null) {
                adapter.setMenuList(isTop ? WebViewActivity.TOP_BAR_ITEMS.clone()
                        : WebViewActivity.BOTTOM_BAR_ITEMS.clone(), true);
            }
            if (layout.barDialog != null) {
                layout.barDialog.dismiss();
                layout.barDialog = null;
            }
            layout.updateIconList();
        });
        layout.barDialog.setOnDismissListener(new SettingLayout$37(layout));
    }

    public static void showAddList(SettingLayout layout, boolean isTop) {
        showIconDialog(0, 1000, layout, isTop);
    }

    public static void showAddDialog(SettingLayout layout, boolean isTop) {
        showIconDialog(0, 1000, layout, isTop);
    }

    /**
     * The icon picker: every menu icon; kind 1000 adds the picked icon to the bar, any other kind
     * changes the icon at index (SettingLayout$34).
     */
    public static void showIconDialog(int index, int kind, SettingLayout layout, boolean isTop) {
        if (layout.selectDialog != null) {
            return;
        }
        ArrayList<MainSelectAdapter.MainSelectItem> list = new ArrayList<>();
        for (int i = 0; i < MainConst.pageMenuTitles.length && i < 74; i++) {
            MainSelectAdapter.MainSelectItem item =
                    new MainSelectAdapter.MainSelectItem(i, MainConst.pageMenuTitles[i]);
            item.iconResId = MainUtil.getIconResource(i, MainUtil.getIconColor(0, false));
            list.add(item);
        }
        MyRecyclerView listView = new MyRecyclerView(layout);
        listView.setLayoutManager(new MyManagerLinear(LinearLayoutManager.VERTICAL));
        listView.setAdapter(new MainSelectAdapter(list, kind, 1, true,
                new SettingLayout$34(kind, index, layout, isTop)));
        layout.selectDialog = new MyDialogBottom(layout);
        layout.selectDialog.setBotView(listView, null);
        layout.selectDialog.setOnDismissListener(new SettingLayout$35(layout));
        layout.selectDialog.show();
    }

    public void closeSelectDialog() {
        if (selectDialog != null) {
            selectDialog.dismiss();
            selectDialog = null;
        }
    }

    /**
     * After icons were added, changed or reset.
     */
    public void updateIconList() {
        updateState();
    }

    public void updateBarView(boolean notify) {
        if (notify) {
            if (topAdapter != null) {
                topAdapter.notifyDataSetChanged();
            }
            if (bottomAdapter != null) {
                bottomAdapter.notifyDataSetChanged();
            }
        }
        updateListTheme();
    }

    /**
     * Gives the lists the bar heights PrefPdf keeps.
     */
    public void updateHeightView() {
        setListHeight(topList, PrefPdf.mTopHeight);
        setListHeight(bottomList, PrefPdf.mBotHeight);
    }

    public static void setListHeight(View view, int height) {
        if (view == null || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            view.requestLayout();
        }
    }

    public void updateTitleTheme() {
        if (headerLayout == null) {
            return;
        }
        boolean dark = MainApp.isDarkMode;
        int preColor = dark ? 0xFF3F3F3F : 0x21000000;
        backButton.setImageResource(dark ? R.drawable.outline_chevron_left_dark_24
                : R.drawable.outline_chevron_left_black_24);
        resetButton.setImageResource(dark ? R.drawable.outline_replay_dark_20
                : R.drawable.outline_replay_black_20);
        typeButton.setImageResource(dark ? R.drawable.outline_settings_dark_20
                : R.drawable.outline_settings_black_20);
        for (MyButtonImage button : new MyButtonImage[]{backButton, typeButton, resetButton,
                applyButton}) {
            button.setBgPreColor(preColor);
        }
        titleView.setTextColor(dark ? 0xFFFAFAFA : Color.BLACK);
    }

    public void updateListTheme() {
        int color = MainApp.isDarkMode ? 0xFF202020 : Color.WHITE;
        if (topList != null) {
            topList.setBackgroundColor(color);
        }
        if (bottomList != null) {
            bottomList.setBackgroundColor(color);
        }
    }

    public void updateSystemBar() {
        if (mainLayout != null) {
            mainLayout.setWindow(getWindow());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            closeResetDialog();
            dismissSeekDialog();
        }
    }
}
