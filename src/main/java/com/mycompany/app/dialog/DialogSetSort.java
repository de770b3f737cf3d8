package com.mycompany.app.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefUtil;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.setting.SettingListAdapter.SettingItem;
import com.mycompany.app.setting.SettingListAdapter.SettingListener;
import com.mycompany.app.setting.SettingListAdapter.ViewHolder;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyPopupAdapter.PopMenuItem;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * Bottom sheet for the sort order of one list type: the sort type (picked in a popup,
 * DialogSetSort$8) and reverse order. The choice is held in sortMode and sortReverse and reaches
 * the list's settings (PrefUtil.getListStyle / isOptionEnabled) only when the apply row is tapped;
 * then the listener reloads the list. Any other dismissal discards it.
 */
public class DialogSetSort extends MyDialogBottom {

    /**
     * Indexed by sort type, as MainUtil.getComparator reads it: 0 name, 1 modified time, 2 size,
     * 3 path, 4 name with numbers in reading order.
     */
    public static final int[] sortNames = {
            R.string.name,
            R.string.modified,
            R.string.size,
            R.string.path,
            R.string.name_number,
    };
    // order in which the sort types are listed in the popup menu
    public static final int[] sortOrder = {0, 4, 1, 2, 3};

    public Context context;
    public MainActivity activity;
    public int listType;
    public DialogSetFull.DialogApplyListener listener;
    public MyDialogLinear layout;
    public MyRecyclerView recyclerView;
    public MyLineText applyText;
    public SettingListAdapter settingAdapter;
    public MyPopupMenu popupMenu;

    public int sortMode;
    public boolean sortReverse;

    /**
     * Builds the views in one posted step and fills them in a second, as DialogSetSuggest does.
     * Each step returns early if dismiss() has already cleared the fields it needs.
     */
    public DialogSetSort(MainActivity mainActivity, int type, DialogSetFull.DialogApplyListener applyListener) {
        super(mainActivity);
        activity = mainActivity;
        context = getContext();
        listType = type;
        listener = applyListener;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                MyDialogLinear myDialogLinear = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
                MyRecyclerView listView = LayoutSteps.newRecyclerView(context, true, false);
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0);
                listParams.weight = 1;
                myDialogLinear.addView(listView, listParams);

                MyLineText applyView = new MyLineText(context);
                applyView.setGravity(Gravity.CENTER);
                applyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                applyView.setLinePad(MainApp.linePad);
                applyView.setLineUp(true);
                myDialogLinear.addView(applyView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight);
                layout = myDialogLinear;
                recyclerView = listView;
                applyText = applyView;

                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (layout == null || context == null) {
                            return;
                        }
                        fillViews();
                    }
                });
            }
        });
    }

    public final void fillViews() {
        if (MainApp.isDarkMode) {
            applyText.setBackgroundResource(R.drawable.selector_normal_dark);
            applyText.setTextColor(-328966);
        } else {
            applyText.setBackgroundResource(R.drawable.selector_normal);
            applyText.setTextColor(-14784824);
        }
        applyText.setText(R.string.apply);
        sortMode = PrefUtil.getListStyle(listType);
        sortReverse = PrefUtil.isOptionEnabled(listType);

        // Row 2 is the one DialogSetSort$8 updates when another sort type is picked.
        ArrayList<SettingItem> settingList = new ArrayList<>();
        settingList.add(new SettingItem(2, R.string.sort, sortNames[sortMode], 0, 0));
        MyManagerLinear manager = LayoutSteps.addAndNewManager(settingList,
                new SettingItem(3, R.string.reverse, 0, 0, sortReverse, true), LinearLayoutManager.VERTICAL);

        settingAdapter = new SettingListAdapter(settingList, true, manager, new SettingListener() {
            @Override
            public void onSettingChanged(ViewHolder holder, int position, boolean value, int intValue) {
                // The adapter reports the row's position; a switch row has its item toggled
                // before this runs, a tap on its text is toggled here.
                SettingItem item = settingAdapter == null ? null : settingAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (item.id == 2) {
                    showSortMenu(holder);
                } else if (item.id == 3) {
                    if (item.checked == sortReverse) {
                        settingAdapter.setChecked(3, !item.checked);
                    }
                    sortReverse = item.checked;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(settingAdapter);
        applyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applySort();
            }
        });
        setBotView(layout, new BotViewListener() {
            @Override
            public void onViewCreated(View view) {
                if (layout == null) {
                    return;
                }
                show();
            }
        });
    }

    /**
     * Opens the sort type popup at the row, unless one is showing. Item ids are positions in
     * sortOrder; DialogSetSort$8 maps them back.
     */
    public final void showSortMenu(ViewHolder holder) {
        if (popupMenu != null || activity == null || holder == null || holder.spacer == null) {
            return;
        }
        ArrayList<PopMenuItem> menuList = new ArrayList<>();
        for (int i = 0; i < sortOrder.length; i++) {
            int sort = sortOrder[i];
            menuList.add(new PopMenuItem(i, sortNames[sort], sortMode == sort));
        }
        currentPopup = popupMenu = new MyPopupMenu(activity, layout, holder.spacer, menuList,
                MainApp.isDarkMode, new DialogSetSort$8(this, sortOrder, sortOrder.length));
    }

    /**
     * Stores the choice for the list type when it differs from the stored one, tells the listener
     * so the list is sorted again, and closes.
     */
    public final void applySort() {
        boolean changed = false;
        if (PrefUtil.getListStyle(listType) != sortMode) {
            PrefUtil.setListStyle(context, listType, sortMode);
            changed = true;
        }
        if (PrefUtil.isOptionEnabled(listType) != sortReverse) {
            PrefUtil.setOptionEnabled(context, listType, sortReverse);
            changed = true;
        }
        if (changed && listener != null) {
            listener.onApply();
        }
        dismiss();
    }

    /**
     * Releases the popup and views and drops the context. A context of null marks a dialog that
     * was already dismissed, so a second call returns before super.dismiss().
     */
    @Override
    public final void dismiss() {
        showing = false;
        if (context == null) {
            return;
        }
        if (popupMenu != null) {
            currentPopup = null;
            popupMenu.dismiss();
            popupMenu = null;
        }
        if (layout != null) {
            layout.release();
            layout = null;
        }
        if (recyclerView != null) {
            recyclerView.release();
            recyclerView = null;
        }
        if (applyText != null) {
            applyText.release();
            applyText = null;
        }
        if (settingAdapter != null) {
            settingAdapter.release();
            settingAdapter = null;
        }
        activity = null;
        listener = null;
        context = null;
        super.dismiss();
    }
}
