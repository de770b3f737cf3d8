/*
 * Builds and runs the gesture settings screen: rows for swipe type, swipe sensitivity, four
 * diagonal swipe actions and a two-finger tab gesture toggle. Row taps reach the listener made in
 * onCreate, which opens the swipe or sensitivity screen, shows a popup and then a DialogSetItem
 * for a diagonal row, or saves the toggle. A chosen diagonal action goes through
 * applyGestureValue, which writes the static PrefZone field, stores it in preference set 15 and
 * updates the row summary. The reset dialog calls resetGesturePrefs, and when it reports a change
 * the list is rebuilt from those static fields by getSettingItems. The popup and dialog are held
 * in fields so at most one of each is open, and both are closed when the activity finishes.
 */
package com.mycompany.app.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.mycompany.app.dialog.DialogSetItem;
import com.mycompany.app.dialog.DialogSetReset;
import com.mycompany.app.dialog.DialogUtils;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings activity whose list rows mirror static preference fields in PrefZone, PrefZtwo and
 * PrefWeb; every change is written to the static field and to storage together, so the rows and
 * the rest of the app see the same value.
 */
public class SettingGesture extends SettingActivity {
    /**
     * Action value for a diagonal gesture that has no action; set to 0 in the static block, used
     * by the popup's second item and by reset, and its stored key is removed rather than written.
     */
    public static final int DEFAULT_CODE;

    /**
     * The open action chooser, or null; onItemClick returns early while it is set, so only one
     * chooser exists, and it is cleared on dismiss, on a successful apply and when the activity
     * finishes.
     */
    public DialogSetItem itemDialog;
    /**
     * The popup shown over a diagonal row, also kept in the inherited activePopup; a tap on
     * another diagonal row does nothing while this is set.
     */
    public MyPopupMenu popupMenu;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Applies the action value picked for diagonal row area 4, 5, 6 or 7 (up-left, up-right,
     * down-left, down-right). Example: area 5 with value 12 closes the chooser, sets
     * PrefZone.mGesUpRt to 12, saves 12 under "mGesUpRt3" in set 15 and sets row 5's summary to
     * the text for 12. Value 74 or -1 returns before anything, leaving the chooser open.
     */
    public static void applyGestureValue(SettingGesture main,
                                          int area, int value) {
        // only values inside the gesture action range are accepted
        if (value < 0 || value >= 74) {
            return;
        }
        // The chooser is closed before the unchanged-value checks, so picking the current value
        // still closes it even though nothing is saved.
        if (main.itemDialog != null) {
            main.itemDialog.dismiss();
            main.itemDialog = null;
        }
        // Each branch returns early when the value is unchanged, which skips both the write and
        // the summary update. An area outside 4 to 7 changes no preference, though the summary
        // update below still runs for that row id.
        if (area == 4) {
            if (PrefZone.mGesUpLt == value) {
                return;
            }
            PrefZone.mGesUpLt = value;
            PrefSet.setInt(main.context, 15, value, "mGesUpLt3");
        } else if (area == 5) {
            if (PrefZone.mGesUpRt == value) {
                return;
            }
            PrefZone.mGesUpRt = value;
            PrefSet.setInt(main.context, 15, value, "mGesUpRt3");
        } else if (area == 6) {
            if (PrefZone.mGesDnLt == value) {
                return;
            }
            PrefZone.mGesDnLt = value;
            PrefSet.setInt(main.context, 15, value, "mGesDnLt3");
        } else if (area == 7) {
            if (PrefZone.mGesDnRt == value) {
                return;
            }
            PrefZone.mGesDnRt = value;
            PrefSet.setInt(main.context, 15, value, "mGesDnRt3");
        }
        // The row id equals the area, so the matching row's summary text is swapped in place
        // instead of the whole list being rebuilt.
        if (main.listAdapter != null) {
            main.listAdapter.setSummaryRes(area, MainUtil.getGestureTextId(value));
        }
    }

    // Restores the gesture defaults; the result tells whether the shown list needs a refresh.
    public static boolean resetGesturePrefs(Context context) {
        // A null context makes no change and reports no refresh.
        if (context == null) {
            return false;
        }
        boolean isApply = false;
        // Default for the left and right edge swipe type: 2 on Android 10 (API 29) and later, 0
        // before it. For example, an API 28 device resets mGesLeft and mGesRight to 0.
        final int sebDef = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? 2 : 0);
        // The portrait side areas reset to areaPortSideDef, while landscape sides use
        // areaLandSideDef and all top and bottom areas use areaTopBotDef.
        final int minDef = MainApp.areaPortSideDef;
        // The swipe types and touch areas are compared as one group; if any differs from its
        // default, all thirteen are set back and their keys removed, so the stored defaults come
        // from reading absent keys. This group does not set isApply.
        if (PrefZone.mGesTop != 1
                || PrefZone.mGesBot != 1 ||
                PrefZone.mGesLeft != sebDef || PrefZone.mGesRight != sebDef ||
                PrefZone.mGesCenter != 2 ||
                PrefZone.mPortAreaTop != MainApp.areaTopBotDef ||
                PrefZone.mPortAreaBot != MainApp.areaTopBotDef || PrefZone.mPortAreaLeft != minDef ||
                PrefZone.mPortAreaRight != minDef || PrefZone.mLandAreaTop != MainApp.areaTopBotDef ||
                PrefZone.mLandAreaBot != MainApp.areaTopBotDef || PrefZone.mLandAreaLeft != MainApp.areaLandSideDef ||
                PrefZone.mLandAreaRight != MainApp.areaLandSideDef) {
            PrefZone.mGesTop = 1;
            PrefZone.mGesBot = 1;
            PrefZone.mGesLeft = sebDef;
            PrefZone.mGesRight = sebDef;
            PrefZone.mGesCenter = 2;
            PrefZone.mPortAreaTop = MainApp.areaTopBotDef;
            PrefZone.mPortAreaBot = MainApp.areaTopBotDef;
            PrefZone.mPortAreaLeft = minDef;
            PrefZone.mPortAreaRight = minDef;
            PrefZone.mLandAreaTop = MainApp.areaTopBotDef;
            PrefZone.mLandAreaBot = MainApp.areaTopBotDef;
            PrefZone.mLandAreaLeft = MainApp.areaLandSideDef;
            PrefZone.mLandAreaRight = MainApp.areaLandSideDef;
            // The keys are removed through a single PrefCore editor and committed once with
            // apply(), rather than one write per key.
            PrefCore pref = PrefZone.getPrefCore(context, false);
            pref.remove("mGesTop");
            pref.remove("mGesBot");
            pref.remove("mGesLeft");
            pref.remove("mGesRight");
            pref.remove("mGesCenter");
            pref.remove("mPortAreaTop");
            pref.remove("mPortAreaBot");
            pref.remove("mPortAreaLeft");
            pref.remove("mPortAreaRight");
            pref.remove("mLandAreaTop");
            pref.remove("mLandAreaBot");
            pref.remove("mLandAreaLeft");
            pref.remove("mLandAreaRight");
            pref.apply();
        }
        // Sensitivities default to 100 for all five regions; their stored keys carry a "2" suffix,
        // unlike the field names. Like the group above, this one does not set isApply.
        if (PrefZtwo.mSenseTop != 100
                || PrefZtwo.mSenseBot != 100 ||
                PrefZtwo.mSenseLeft != 100 ||
                PrefZtwo.mSenseRight != 100 ||
                PrefZtwo.mSenseCenter != 100) {
            PrefZtwo.mSenseTop = 100;
            PrefZtwo.mSenseBot = 100;
            PrefZtwo.mSenseLeft = 100;
            PrefZtwo.mSenseRight = 100;
            PrefZtwo.mSenseCenter = 100;
            PrefCore pre = PrefZtwo.getPrefCore(context, false);
            pre.remove("mSenseTop2");
            pre.remove("mSenseBot2");
            pre.remove("mSenseLeft2");
            pre.remove("mSenseRight2");
            pre.remove("mSenseCenter2");
            pre.apply();
        }
        // Each diagonal action is checked alone. Only these four checks and the tab toggle below
        // set isApply, because those are the values the rows of this screen show.
        if (PrefZone.mGesUpLt != DEFAULT_CODE) {
            isApply = true;
            PrefZone.mGesUpLt = DEFAULT_CODE;
            PrefSet.remove(context, 15, "mGesUpLt3");
        }
        if (PrefZone.mGesUpRt != DEFAULT_CODE) {
            isApply = true;
            PrefZone.mGesUpRt = DEFAULT_CODE;
            PrefSet.remove(context, 15, "mGesUpRt3");
        }
        if (PrefZone.mGesDnLt != DEFAULT_CODE) {
            isApply = true;
            PrefZone.mGesDnLt = DEFAULT_CODE;
            PrefSet.remove(context, 15, "mGesDnLt3");
        }
        if (PrefZone.mGesDnRt != DEFAULT_CODE) {
            isApply = true;
            PrefZone.mGesDnRt = DEFAULT_CODE;
            PrefSet.remove(context, 15, "mGesDnRt3");
        }
        // The two-finger toggle defaults to off; its key lives in set 14, the same set the row's
        // listener writes.
        if (PrefWeb.mTabMulti) {
            isApply = true;
            PrefWeb.mTabMulti = false;
            PrefSet.remove(context, 14, "mTabMulti");
        }
        // Example: if only mSenseTop was 80, it is reset and stored, yet false is returned and the
        // list is not rebuilt; if mGesDnRt was 5, true is returned.
        return isApply;
    }

    /**
     * Builds the rows from the current static preference values, so calling it again after a reset
     * shows the reset values. Row ids 4 to 7 are the areas passed to applyGestureValue, and ids 1,
     * 2, 4 to 7 and 9 are the cases handled by the listener in onCreate.
     */
    @Override
    public final List getSettingItems() {
        // Labels are read from resources each time, so they follow the current locale.
        String type_swipe = getString(R.string.swipe);
        String arrow_up = getString(R.string.move_up);
        String arrow_down = getString(R.string.move_down);
        String arrow_left = getString(R.string.move_left);
        String arrow_right = getString(R.string.move_right);
        // Diagonal labels join two direction strings, for example the up and left labels joined by
        // " + " for row 4.
        String diag_up_left = arrow_up + " + " + arrow_left;
        String diag_up_right = arrow_up + " + " + arrow_right;
        String diag_down_left = arrow_down + " + " + arrow_left;
        String diag_down_right = arrow_down + " + " + arrow_right;
        String tab_gesture = getString(R.string.tab_gesture) + " "
                + getString(R.string.two_finger);
        String tab_info = getString(R.string.two_finger_info_1) + "\n"
                + getString(R.string.two_finger_info_2);

        // Rows 0, 3 and 8 are built with the two-argument constructor and carry no title, icon or
        // summary.
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        // The two branches add the same ids, labels and summaries and differ only in the dark or
        // black drawable for the icons.
        if (MainApp.isDarkMode) {
            itemList.add(new SettingListAdapter.SettingItem(1, type_swipe, R.drawable.outline_arrow_range_dark_24, 0, 1, 0));
            itemList.add(new SettingListAdapter.SettingItem(2, R.string.swipe_sense, 0, 0, 2));
            itemList.add(new SettingListAdapter.SettingItem(3, false));
            itemList.add(new SettingListAdapter.SettingItem(4, diag_up_left, R.drawable.outline_subdirectory_arrow_up_left_dark_24, MainUtil.getGestureTextId(PrefZone.mGesUpLt), 1, 0));
            itemList.add(new SettingListAdapter.SettingItem(5, diag_up_right, R.drawable.outline_subdirectory_arrow_up_right_dark_24, MainUtil.getGestureTextId(PrefZone.mGesUpRt), 0, 0));
            itemList.add(new SettingListAdapter.SettingItem(6, diag_down_left, R.drawable.outline_subdirectory_arrow_left_dark_24, MainUtil.getGestureTextId(PrefZone.mGesDnLt), 0, 0));
            itemList.add(new SettingListAdapter.SettingItem(7, diag_down_right, R.drawable.outline_subdirectory_arrow_right_dark_24, MainUtil.getGestureTextId(PrefZone.mGesDnRt), 2, 0));
        } else {
            itemList.add(new SettingListAdapter.SettingItem(1, type_swipe, R.drawable.outline_arrow_range_black_24, 0, 1, 0));
            itemList.add(new SettingListAdapter.SettingItem(2, R.string.swipe_sense, 0, 0, 2));
            itemList.add(new SettingListAdapter.SettingItem(3, false));
            itemList.add(new SettingListAdapter.SettingItem(4, diag_up_left, R.drawable.outline_subdirectory_arrow_up_left_black_24, MainUtil.getGestureTextId(PrefZone.mGesUpLt), 1, 0));
            itemList.add(new SettingListAdapter.SettingItem(5, diag_up_right, R.drawable.outline_subdirectory_arrow_up_right_black_24, MainUtil.getGestureTextId(PrefZone.mGesUpRt), 0, 0));
            itemList.add(new SettingListAdapter.SettingItem(6, diag_down_left, R.drawable.outline_subdirectory_arrow_left_black_24, MainUtil.getGestureTextId(PrefZone.mGesDnLt), 0, 0));
            itemList.add(new SettingListAdapter.SettingItem(7, diag_down_right, R.drawable.outline_subdirectory_arrow_right_black_24, MainUtil.getGestureTextId(PrefZone.mGesDnRt), 2, 0));
        }
        // The toggle row is built field by field, with viewType 6, so it can carry a checked
        // state, here taken from PrefWeb.mTabMulti.
        itemList.add(new SettingListAdapter.SettingItem(8, false));
        SettingListAdapter.SettingItem tabItem = new SettingListAdapter.SettingItem();
        tabItem.viewType = 6;
        tabItem.id = 9;
        tabItem.title = tab_gesture;
        tabItem.value = null;
        tabItem.checked = PrefWeb.mTabMulti;
        tabItem.roundness = 1;
        itemList.add(tabItem);
        // Adds the explanatory text row (id 10) for the two-finger gesture through DialogUtils,
        // passing 11.
        DialogUtils.addSettingItem(itemList, new SettingListAdapter.SettingItem(10, 0, tab_info, false, 2), 11, false);
        return itemList;
    }

    /**
     * Sets up the screen; the reset listener and then the list adapter are each built in a later
     * message on mainHandler rather than inline.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.gesture, true, false);
        viewConfig = MainApp.viewConfig;
        // With no handler nothing further is set up: no reset listener and no list.
        if (mainHandler == null) {
            return;
        }
        // Each posted runnable checks mainHandler again, since it may be null by the time the
        // message runs, and then skips the remaining setup.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mainHandler == null) { return; }
                // doReset runs resetGesturePrefs, and onResult receives its boolean, so the list
                // is rebuilt only when a diagonal action or the tab toggle changed.
                setResetListener(0, new DialogSetReset.DialogResetListener() {
                    @Override
                    public boolean doReset() {
                        return SettingGesture.resetGesturePrefs(context);
                    }

                    @Override
                    public void onResult(boolean isApply) {
                        // A false result leaves the list as it was, even if swipe types, areas or
                        // sensitivities were reset.
                        if (!isApply) {
                            return;
                        }
                        if (listAdapter != null) {
                            listAdapter.setItems(getSettingItems());
                        }
                    }
                });
                if (mainHandler == null) { return; }
                // The adapter is created in a second posted message, after the reset listener is
                // in place.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mainHandler == null) { return; }
                        List<SettingListAdapter.SettingItem> items = getSettingItems();
                        // The cast holds because getSettingItems always returns an ArrayList.
                        listAdapter = new SettingListAdapter((ArrayList<SettingListAdapter.SettingItem>) items, false, layoutManager,
                                new SettingListAdapter.SettingListener() {
                                    @Override
                                    public void onSettingChanged(SettingListAdapter.ViewHolder holder, int viewId, boolean isCheck, int curVal) {
                                        // Ids 1 and 2 open the separate swipe and sensitivity
                                        // screens; other ids, such as the text row, fall through
                                        // with no action.
                                        switch (viewId) {
                                            case 1:
                                                startActivity(new Intent(context, SettingSwipe.class));
                                                break;
                                            case 2:
                                                startActivity(new Intent(context, SettingSense.class));
                                                break;
                                            case 4:
                                            case 5:
                                            case 6:
                                            case 7:
                                                // A second diagonal row tap is ignored while a popup
                                                // is already open; the popup must be dismissed
                                                // first.
                                                if (popupMenu != null) {
                                                    return;
                                                }
                                                if (popupMenu != null) {
                                                    activePopup = null;
                                                    popupMenu.dismiss();
                                                    popupMenu = null;
                                                }
                                                // The popup is anchored to the row's spacer view;
                                                // without a holder or spacer no popup opens.
                                                if (holder != null && holder.spacer != null) {
                                                    List<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
                                                    menuList.add(new MyPopupAdapter.PopMenuItem(0, R.string.do_change));
                                                    menuList.add(new MyPopupAdapter.PopMenuItem(1, R.string.not_used));
                                                    // The popup has two items: 0 opens the action
                                                    // chooser and 1 sets the action to DEFAULT_CODE.
                                                    activePopup = popupMenu = new MyPopupMenu(SettingGesture.this, mainLayout, holder.spacer, menuList, MainApp.isDarkMode,
                                                            new MyPopupMenu.MyPopupListener() {
                                                                @Override
                                                                public void onDismiss() {
                                                                    if (popupMenu != null) {
                                                                        activePopup = null;
                                                                        popupMenu.dismiss();
                                                                        popupMenu = null;
                                                                    }
                                                                }

                                                                @Override
                                                                public boolean onItemClick(View view, int id) {
                                                                    // viewId is the tapped row's id, so the chooser's
                                                                    // pick is applied to the same area the popup was
                                                                    // opened from.
                                                                    if (id == 0) {
                                                                        if (itemDialog != null) {
                                                                            return true;
                                                                        }
                                                                        if (itemDialog != null) {
                                                                            itemDialog.dismiss();
                                                                            itemDialog = null;
                                                                        }
                                                                        // The chooser starts at the row's current action;
                                                                        // any other id would start it at 0.
                                                                        int defVal;
                                                                        if (viewId == 4) {
                                                                            defVal = PrefZone.mGesUpLt;
                                                                        } else if (viewId == 5) {
                                                                            defVal = PrefZone.mGesUpRt;
                                                                        } else if (viewId == 6) {
                                                                            defVal = PrefZone.mGesDnLt;
                                                                        } else if (viewId == 7) {
                                                                            defVal = PrefZone.mGesDnRt;
                                                                        } else {
                                                                            defVal = 0;
                                                                        }
                                                                        // Selecting an item calls applyGestureValue, which
                                                                        // closes this dialog and clears itemDialog when the
                                                                        // value is in range.
                                                                        itemDialog = new DialogSetItem(SettingGesture.this, defVal, null, null, new MainSelectAdapter.MainSelectListener() {
                                                                            @Override
                                                                            public void onItemSelected(int itemVal) {
                                                                                applyGestureValue(SettingGesture.this, viewId, itemVal);
                                                                            }
                                                                        });
                                                                        // Dismissing the dialog by any route clears
                                                                        // itemDialog, which allows a later tap to open a new
                                                                        // chooser.
                                                                        itemDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                                            @Override
                                                                            public void onDismiss(DialogInterface dialog) {
                                                                                if (itemDialog != null) {
                                                                                    itemDialog.dismiss();
                                                                                    itemDialog = null;
                                                                                }
                                                                            }
                                                                        });
                                                                    } else {
                                                                        // Setting DEFAULT_CODE saves 0 under the row's key
                                                                        // and updates the summary, unless the row already
                                                                        // holds 0.
                                                                        applyGestureValue(SettingGesture.this, viewId, DEFAULT_CODE);
                                                                    }
                                                                    return true;
                                                                }
                                                            });
                                                }
                                                break;
                                            case 9:
                                                // The toggle is saved at once, both in the static
                                                // field and in set 14, under the same key that reset
                                                // removes. The switch toggles the row before it
                                                // calls here; a tap on the row's text is toggled here.
                                                if (listAdapter.getItem(listAdapter.findPositionById(9)).checked == PrefWeb.mTabMulti) {
                                                    listAdapter.setChecked(9, !PrefWeb.mTabMulti);
                                                }
                                                // The row's checked state, now final after any flip
                                                // above, is the single source for both the static
                                                // field and the stored value.
                                                boolean tabChecked = listAdapter.getItem(listAdapter.findPositionById(9)).checked;
                                                PrefWeb.mTabMulti = tabChecked;
                                                PrefSet.setBoolean(14, context, "mTabMulti", tabChecked);
                                                break;
                                        }
                                    }
                                });
                        // onListSet runs only after the adapter is attached to listView.
                        listView.setAdapter(listAdapter);
                        onListSet();
                    }
                });
            }
        });
    }

    /**
     * The popup and dialog are closed only when the activity is finishing; an ordinary pause
     * leaves them open.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // activePopup is cleared along with popupMenu so that no stale popup reference is kept
        // after the screen closes.
        if (isFinishing()) {
            if (popupMenu != null) {
                activePopup = null;
                popupMenu.dismiss();
                popupMenu = null;
            }
            if (itemDialog != null) {
                itemDialog.dismiss();
                itemDialog = null;
            }
        }
    }
}
