/*
 * Lists one row per touch area with its swipe sensitivity and changes it through a slider. A tap
 * on rows 1 to 5 opens the slider seeded by getSenseValue, and each value it reports goes to
 * applySenseValue. That method checks the range, skips an unchanged value, sets the PrefZtwo
 * field, stores its key and replaces that row. The reset listener sets all five areas back to 100
 * and rebuilds the list from the fields.
 */
package com.mycompany.app.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.mycompany.app.dialog.DialogSeekSimple;
import com.mycompany.app.dialog.DialogSetReset;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen for the swipe sensitivity of each touch area (PrefZtwo.mSense*, set 16), opened
 * from SettingGesture. Each row opens the swipe sensitivity slider (DialogSeekSimple type 0,
 * 10 to 200 percent). The row ids 1 to 5 are the area codes applySenseValue takes.
 */
public class SettingSense extends SettingActivity {

    /**
     * Non-null while a slider is open; a tap on a row does nothing until it is cleared.
     */
    public DialogSeekSimple seekDialog;

    /**
     * Stores the sensitivity of one area. Values outside the slider's range of 10 to 200 are
     * ignored.
     */
    public static void applySenseValue(SettingSense main, int area, int value) {
        // Example: 5 and 250 are dropped, while 150 goes on to the area checks.
        if (value < 10 || value > 200) {
            return;
        }
        // An unchanged value returns before storing, so neither the stored key nor the row is
        // touched.
        if (area == 1) {
            if (PrefZtwo.mSenseTop == value) {
                return;
            }
            PrefZtwo.mSenseTop = value;
            // The stored keys carry a 2 suffix; resetSensePrefs removes these same names, so both
            // places must change together.
            PrefSet.setInt(main.context, 16, value, "mSenseTop2");
        } else if (area == 2) {
            if (PrefZtwo.mSenseBot == value) {
                return;
            }
            PrefZtwo.mSenseBot = value;
            PrefSet.setInt(main.context, 16, value, "mSenseBot2");
        } else if (area == 3) {
            if (PrefZtwo.mSenseLeft == value) {
                return;
            }
            PrefZtwo.mSenseLeft = value;
            PrefSet.setInt(main.context, 16, value, "mSenseLeft2");
        } else if (area == 4) {
            if (PrefZtwo.mSenseRight == value) {
                return;
            }
            PrefZtwo.mSenseRight = value;
            PrefSet.setInt(main.context, 16, value, "mSenseRight2");
        } else if (area == 5) {
            if (PrefZtwo.mSenseCenter == value) {
                return;
            }
            PrefZtwo.mSenseCenter = value;
            PrefSet.setInt(main.context, 16, value, "mSenseCenter2");
        } else {
            // An unknown area code stores nothing and leaves the list as it is.
            return;
        }
        // The new row has the area code as its id, so replaceItem swaps the row it was built from;
        // area 3 with 150 gives row 3 showing 150%.
        if (main.listAdapter != null) {
            main.listAdapter.replaceItem(getSenseItem(area, value));
        }
    }

    // The stored sensitivity of an area code, 100 for any other code.
    public static int getSenseValue(int area) {
        if (area == 1) {
            return PrefZtwo.mSenseTop;
        } else if (area == 2) {
            return PrefZtwo.mSenseBot;
        } else if (area == 3) {
            return PrefZtwo.mSenseLeft;
        } else if (area == 4) {
            return PrefZtwo.mSenseRight;
        } else if (area == 5) {
            return PrefZtwo.mSenseCenter;
        }
        return 100;
    }

    // The row of an area: its name and the value in percent, as the slider shows it.
    public static SettingListAdapter.SettingItem getSenseItem(int area, int value) {
        int titleRes;
        int roundness = 0;
        // Area 1 gets roundness 1; the else branch, which takes area 5 and any other code, gets
        // the center title and 2; areas 2 to 4 keep 0.
        if (area == 1) {
            titleRes = R.string.area_top;
            roundness = 1;
        } else if (area == 2) {
            titleRes = R.string.area_bottom;
        } else if (area == 3) {
            titleRes = R.string.area_left;
        } else if (area == 4) {
            titleRes = R.string.area_right;
        } else {
            titleRes = R.string.area_center;
            roundness = 2;
        }
        return new SettingListAdapter.SettingItem(area, titleRes, 0, value + "%", roundness);
    }

    // Restores 100 on every area; true when a shown value changed.
    public static boolean resetSensePrefs(Context context) {
        if (context == null) {
            return false;
        }
        // When every area is already 100, nothing is written and false reports that no row
        // changed.
        if (PrefZtwo.mSenseTop == 100 && PrefZtwo.mSenseBot == 100 && PrefZtwo.mSenseLeft == 100
                && PrefZtwo.mSenseRight == 100 && PrefZtwo.mSenseCenter == 100) {
            return false;
        }
        PrefZtwo.mSenseTop = 100;
        PrefZtwo.mSenseBot = 100;
        PrefZtwo.mSenseLeft = 100;
        PrefZtwo.mSenseRight = 100;
        PrefZtwo.mSenseCenter = 100;
        // The fields are set before the keys are removed, and the removals go out in one apply.
        PrefCore pre = PrefZtwo.getPrefCore(context, false);
        pre.remove("mSenseTop2");
        pre.remove("mSenseBot2");
        pre.remove("mSenseLeft2");
        pre.remove("mSenseRight2");
        pre.remove("mSenseCenter2");
        pre.apply();
        return true;
    }

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        // Rows 1 to 5 carry the area codes as ids and sit at the same positions after row 0; row 6
        // ends the list.
        for (int area = 1; area <= 5; area++) {
            itemList.add(getSenseItem(area, getSenseValue(area)));
        }
        itemList.add(new SettingListAdapter.SettingItem(6, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.swipe_sense, true, false);
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            if (mainHandler == null || listView == null) {
                return;
            }
            // doReset does the work, and onResult rebuilds every row from the fields only when the
            // reset was applied.
            setResetListener(0, new DialogSetReset.DialogResetListener() {
                @Override
                public boolean doReset() {
                    return resetSensePrefs(context);
                }

                @Override
                public void onResult(boolean isApply) {
                    if (isApply && listAdapter != null) {
                        listAdapter.setItems(getSettingItems());
                    }
                }
            });
            listAdapter = new SettingListAdapter(
                    (ArrayList<SettingListAdapter.SettingItem>) getSettingItems(), false,
                    layoutManager, (holder, viewId, isCheck, curVal) -> {
                        // Rows 0 and 6 are not areas and are ignored, as is any tap while a slider
                        // is open.
                        if (viewId < 1 || viewId > 5 || seekDialog != null) {
                            return;
                        }
                        // Slider type 0 starts at the stored value; viewId is captured, so each
                        // value the slider reports goes to the area of the tapped row.
                        seekDialog = new DialogSeekSimple(SettingSense.this, 0,
                                getSenseValue(viewId),
                                value -> applySenseValue(SettingSense.this, viewId, value));
                        // Clearing seekDialog here lets the next tap open a new slider.
                        seekDialog.setOnDismissListener((DialogInterface dialog) -> {
                            if (seekDialog != null) {
                                seekDialog.dismiss();
                                seekDialog = null;
                            }
                        });
                    });
            listView.setAdapter(listAdapter);
            onListSet();
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isFinishing() && seekDialog != null) {
            seekDialog.dismiss();
            seekDialog = null;
        }
    }
}
