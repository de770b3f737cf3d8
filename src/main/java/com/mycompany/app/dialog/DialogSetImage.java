/*
 * Builds, in a posted task, a list of four setting rows backed by a SettingListAdapter. The
 * adapter's callback toggles the two-page row in place; for any other row it opens a popup menu of
 * values anchored on that row. getValue reads an item's current value from PrefImage. setValue
 * stores a changed value, refreshes the row's subtitle and tells the listener. popupMenu holds at
 * most one open menu, and both dismissChoices and the menu's own onDismiss clear it. dismiss
 * closes the menu and releases the views, guarded by context so a second call does nothing.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * The image viewer's view settings, opened from its control bar (controlSetImage): the view mode
 * in portrait and in landscape (MainConst.viewModeTitles), two pages side by side in landscape
 * (PrefImage.mAltPage) and how long the screen stays on (PrefImage.screenOn: 0 as the system
 * says, 1 for a while, 2 always). A choice opens a menu of its values. Each change is stored at
 * once and the listener is told, so the viewer takes it while the dialog stays open.
 * Built like DialogSetJava.
 */
public class DialogSetImage extends MyDialogBottom {

    /**
     * Told when a setting of the dialog has been changed, so the viewer can reload while the
     * dialog stays open.
     */
    public interface ChangedListener {
        /**
         * Called from setValue only after a value has actually changed, never on a pick of the
         * current value.
         */
        void onChanged();
    }

    // Item ids: each is also the row's position in the list.
    public static final int ITEM_MODE_PORT = 0;
    public static final int ITEM_MODE_LAND = 1;
    public static final int ITEM_ALT_PAGE = 2;
    public static final int ITEM_SCREEN = 3;

    // The titles of PrefImage.screenOn's values.
    public static final int[] SCREEN_TITLES = {R.string.system_name, R.string.screen_hour,
            R.string.screen_always};

    /**
     * Nulled by dismiss; the posted build task and the adapter callback both return early when it
     * is null.
     */
    public Context context;
    public ChangedListener listener;

    public MyDialogLinear dialogLayout;
    public MyRecyclerView recyclerView;
    public SettingListAdapter adapter;
    /**
     * Non-null while a value menu is open, and showChoices refuses to open a second one.
     */
    public MyPopupMenu popupMenu;

    public DialogSetImage(Activity activity, ChangedListener listener) {
        super(activity);
        context = getContext();
        this.listener = listener;

        // Without a handler the list is never built and the dialog is never shown.
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            // The dialog may have been dismissed before this task runs, in which case nothing is
            // built.
            if (context == null) {
                return;
            }
            MyDialogLinear layout = new MyDialogLinear(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            MyRecyclerView listView = new MyRecyclerView(context);
            listView.initScroll(true, false);
            layout.addView(listView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            dialogLayout = layout;
            recyclerView = listView;

            ArrayList<SettingListAdapter.SettingItem> viewList = new ArrayList<>();
            // Choice rows show their current value as the subtitle: the title at the stored index
            // of the matching titles array.
            viewList.add(new SettingListAdapter.SettingItem(ITEM_MODE_PORT, R.string.view_mode_port, 0,
                    MainConst.viewModeTitles[PrefImage.viewModePort], 0));
            viewList.add(new SettingListAdapter.SettingItem(ITEM_MODE_LAND, R.string.view_mode_land, 0,
                    MainConst.viewModeTitles[PrefImage.viewModeLand], 0));
            viewList.add(new SettingListAdapter.SettingItem(ITEM_ALT_PAGE, R.string.two_pages, 0, 0,
                    PrefImage.mAltPage, true));
            viewList.add(new SettingListAdapter.SettingItem(ITEM_SCREEN, R.string.keep_screen, 0,
                    SCREEN_TITLES[PrefImage.screenOn], 0));
            MyManagerLinear layoutManager = new MyManagerLinear(1);
            adapter = new SettingListAdapter(viewList, true, layoutManager,
                    (holder, position, isButtonClick, value) -> {
                        // Positions outside the four rows are ignored, as are callbacks that
                        // arrive after dismiss has nulled context.
                        if (context == null || position < 0 || position >= viewList.size()) {
                            return;
                        }
                        if (position == ITEM_ALT_PAGE) {
                            // The switch toggles its row; a tap on its text is toggled here.
                            if (viewList.get(position).checked == PrefImage.mAltPage) {
                                adapter.setChecked(position, !PrefImage.mAltPage);
                            }
                            // Passes 1 or 0. For example, with the stored value false and a tap on
                            // the text, the row is set to true and setValue(2, 1) stores true.
                            setValue(position, viewList.get(position).checked ? 1 : 0);
                        } else if (holder != null) {
                            showChoices(holder.itemView, position);
                        }
                    });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            // dialogLayout is null when the dialog was dismissed while its view was being
            // attached, so show() is skipped.
            setBotView(dialogLayout, view -> {
                if (dialogLayout == null) {
                    return;
                }
                show();
            });
        });
    }

    /** The menu of a choice row's values, the current one checked. */
    public final void showChoices(View anchor, int item) {
        // Opens only while the dialog is alive and no menu is already open, so rapid taps give one
        // menu.
        if (context == null || dialogLayout == null || popupMenu != null) {
            return;
        }
        // Only the two view-mode rows and the screen row reach here, because the two-page row is
        // handled in the callback.
        int[] titles = item == ITEM_SCREEN ? SCREEN_TITLES : MainConst.viewModeTitles;
        int current = getValue(item);
        ArrayList<MyPopupAdapter.PopMenuItem> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Each entry's id equals its value index, so the position given to onItemClick is the
            // value itself. For example, the third entry on the screen row calls setValue(3, 2),
            // which sets screenOn to 2.
            list.add(new MyPopupAdapter.PopMenuItem(i, titles[i], i == current));
        }
        popupMenu = new MyPopupMenu(context, dialogLayout, anchor, list, MainApp.isDarkMode,
                new MyPopupMenu.MyPopupListener() {
                    @Override
                    public boolean onItemClick(View view, int position) {
                        setValue(item, position);
                        dismissChoices();
                        return true;
                    }

                    @Override
                    public void onDismiss() {
                        // Clearing the field when the menu closes in any way lets the next tap
                        // open a new one.
                        popupMenu = null;
                    }
                });
    }

    public final void dismissChoices() {
        // Clears the field before dismissing, so the onDismiss callback and any repeated call find
        // it already null.
        MyPopupMenu menu = popupMenu;
        popupMenu = null;
        if (menu != null) {
            menu.dismiss();
        }
    }

    /**
     * Any item other than 0, 1 and 2, including ITEM_SCREEN, falls through to screenOn.
     */
    public static int getValue(int item) {
        if (item == ITEM_MODE_PORT) {
            return PrefImage.viewModePort;
        } else if (item == ITEM_MODE_LAND) {
            return PrefImage.viewModeLand;
        } else if (item == ITEM_ALT_PAGE) {
            return PrefImage.mAltPage ? 1 : 0;
        }
        return PrefImage.screenOn;
    }

    /** Stores a setting and tells the listener, only when it really changed. */
    public final void setValue(int item, int value) {
        // Picking the current value is a no-op: nothing is written and the listener is not called.
        if (getValue(item) == value) {
            return;
        }
        // Each branch first updates the in-memory PrefImage field, which getValue reads, and then
        // writes the same key name to PrefSet.
        if (item == ITEM_MODE_PORT) {
            PrefImage.viewModePort = value;
            PrefSet.setInt(context, 3, value, "viewModePort");
        } else if (item == ITEM_MODE_LAND) {
            PrefImage.viewModeLand = value;
            PrefSet.setInt(context, 3, value, "viewModeLand");
        } else if (item == ITEM_ALT_PAGE) {
            PrefImage.mAltPage = value == 1;
            PrefSet.setBoolean(3, context, "mAltPage", PrefImage.mAltPage);
        } else if (item == ITEM_SCREEN) {
            PrefImage.screenOn = value;
            PrefSet.setInt(context, 3, value, "screenOn");
        } else {
            // An unknown item returns here, before any subtitle update or listener call.
            return;
        }
        // The two-page row shows a switch rather than a subtitle, so only choice rows get new
        // text. For example, value 2 on the screen row shows SCREEN_TITLES[2].
        if (adapter != null && item != ITEM_ALT_PAGE) {
            adapter.setValueRes(item, item == ITEM_SCREEN ? SCREEN_TITLES[value]
                    : MainConst.viewModeTitles[value]);
        }
        if (listener != null) {
            listener.onChanged();
        }
    }

    @Override
    public final void dismiss() {
        showing = false;
        if (context == null) {
            return;
        }
        // The menu is anchored inside dialogLayout, so it is closed before that layout is
        // released.
        dismissChoices();
        if (dialogLayout != null) {
            dialogLayout.release();
            dialogLayout = null;
        }
        if (recyclerView != null) {
            recyclerView.release();
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        context = null;
        listener = null;
        super.dismiss();
    }
}
