/*
 * Lets the user edit the bit flags stored in PrefZtwo.mTabOpen2 through five switch rows in a
 * bottom dialog. The constructor posts a runnable to the dialog's handler that builds the views.
 * That runnable posts a second one, which loads the flags, fills the list, wires the apply row and
 * shows the dialog through setBotView. Switch changes only alter the local copy in openFlags; the
 * apply row writes it back when it differs and then dismisses. dismiss releases each view and
 * clears context, and the posted runnables test those fields so they stop if the dialog was
 * dismissed first.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DialogSetOpen extends MyDialogBottom
{
    public static final int defaultIndex = 0;

    public MyDialogLinear linearLayout;
    public MyRecyclerView recyclerView;
    public MyLineText applyText;
    public SettingListAdapter settingAdapter;

    // Bit flags: 2 link, 4 search url, 8 quick access, 16 bookmark, 32 history
    public int openFlags;

    /**
     * Read when the instance is created, after super(activity) returns. dismiss sets it to null,
     * which is what the posted runnables and a repeated dismiss test for.
     */
    public Context context = getContext();

    /**
     * All views are created later on the handler, so right after construction linearLayout,
     * recyclerView, applyText and settingAdapter are still null.
     */
    public DialogSetOpen(Activity activity) {
        super(activity);

        // Without a handler nothing is built, and show is never reached, because this class calls
        // it only from the setBotView callback.
        if (this.handler == null) return;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) return;
                linearLayout = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
                recyclerView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newRecyclerView(context, true, false);
                // A height of 0 with weight 1 gives the list all the height left after the apply
                // row, which is added below it with the fixed MainApp.rowHeight.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                linearParams.weight = 1.0f;
                linearLayout.addView(recyclerView, linearParams);

                applyText = new MyLineText(context);
                applyText.setGravity(Gravity.CENTER);
                applyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                applyText.setLinePad(MainApp.linePad);
                applyText.setLineUp(true);
                linearLayout.addView(applyText, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight);

                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs one handler turn after the views were built. If dismiss ran in
                        // between, linearLayout or context is null, and nothing is loaded or
                        // shown.
                        if (linearLayout == null || context == null) return;

                        if (MainApp.isDarkMode) {
                            applyText.setBackgroundResource(R.drawable.selector_normal_dark);
                            applyText.setTextColor(-328966);
                        } else {
                            applyText.setBackgroundResource(R.drawable.selector_normal);
                            applyText.setTextColor(-14784824);
                        }
                        // The rows work on this copy, so toggling does not change the preference
                        // until the apply row is tapped. Dismissing any other way goes through
                        // dismiss, which saves nothing.
                        openFlags = PrefZtwo.mTabOpen2;
                        applyText.setText(R.string.apply);

                        // Row id n maps to flag 2 << n, so ids 0 to 4 give 2, 4, 8, 16 and 32. No
                        // row reads the lowest bit (1), and the listener never changes it.
                        boolean link = (openFlags & 2) == 2;
                        boolean search = (openFlags & 4) == 4;
                        boolean quick = (openFlags & 8) == 8;
                        boolean bookmark = (openFlags & 16) == 16;
                        boolean history = (openFlags & 32) == 32;
                        List<SettingListAdapter.SettingItem> settingList = new ArrayList<>();
                        settingList.add(new SettingListAdapter.SettingItem(
                                0, R.string.link, 0, 0, link, true));
                        settingList.add(new SettingListAdapter.SettingItem(
                                1, R.string.search_url, 0, 0, search, true));
                        settingList.add(new SettingListAdapter.SettingItem(
                                2, R.string.quick_access, 0, 0, quick, true));
                        settingList.add(new SettingListAdapter.SettingItem(
                                3, R.string.bookmark, 0, 0, bookmark, true));
                        // The history row gets id 4, matching 2 << 4 = 32 in the listener's check.
                        MyManagerLinear managerLinear = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewManager(settingList, new SettingListAdapter.SettingItem(
                                        4, R.string.history, 0, 0, history, true),
                                LinearLayoutManager.VERTICAL);
                        // The cast holds because settingList was created as an ArrayList.
                        settingAdapter = new SettingListAdapter((ArrayList<SettingListAdapter.SettingItem>) settingList, true, managerLinear,
                                new SettingListAdapter.SettingListener() {
                                    @Override
                                    public void onSettingChanged(SettingListAdapter.ViewHolder holder, int type, boolean checked, int value) {
                                        // The type is the item id given when the list was built (0
                                        // link, 1 search url, 2 quick access, 3 bookmark, 4
                                        // history). Any other type leaves the flags unchanged. A tap
                                        // on a row's text leaves its switch, so it is toggled here.
                                        if (type >= 0 && type < 5 && settingAdapter.getItem(type).checked == ((openFlags & (2 << type)) != 0)) {
                                            // Example: openFlags is 6 and row 1 is tapped. 2 << 1
                                            // = 4 is set and the row still shows checked, so the
                                            // states match, the row is flipped to unchecked and
                                            // checked becomes false. Case 1 then gives 6 & -5 = 2.
                                            // If the adapter had already flipped the row, the
                                            // states differ, nothing is toggled, and the passed
                                            // checked value is used as is.
                                            settingAdapter.setChecked(type, checked = !settingAdapter.getItem(type).checked);
                                        }
                                        // Each clear mask is the complement of its bit (-3 is ~2,
                                        // -5 is ~4, and so on). Clearing one row's bit therefore
                                        // leaves every other bit, higher unused ones included, as
                                        // it was. Setting uses OR with the same bit.
                                        switch (type) {
                                            case 0:
                                                if (checked) {
                                                    openFlags = openFlags | 2;
                                                } else {
                                                    openFlags = openFlags & -3;
                                                }
                                                break;
                                            case 1:
                                                if (checked) {
                                                    openFlags = openFlags | 4;
                                                } else {
                                                    openFlags = openFlags & -5;
                                                }
                                                break;
                                            case 2:
                                                if (checked) {
                                                    openFlags = openFlags | 8;
                                                } else {
                                                    openFlags = openFlags & -9;
                                                }
                                                break;
                                            case 3:
                                                if (checked) {
                                                    openFlags = openFlags | 16;
                                                } else {
                                                    openFlags = openFlags & -17;
                                                }
                                                break;
                                            case 4:
                                                if (checked) {
                                                    openFlags = openFlags | 32;
                                                } else {
                                                    openFlags = openFlags & -33;
                                                }
                                                break;
                                        }
                                    }
                                });
                        recyclerView.setLayoutManager(managerLinear);
                        recyclerView.setAdapter(settingAdapter);

                        applyText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Skips the preference write when the flags ended where they
                                // began, for example when a row was turned on and then off again.
                                if (PrefZtwo.mTabOpen2 != openFlags) {
                                    PrefZtwo.mTabOpen2 = openFlags;
                                    PrefSet.setInt(context, 16, openFlags, "mTabOpen2");
                                }
                                // Dismisses whether or not anything was saved.
                                DialogSetOpen.this.dismiss();
                            }
                        });

                        // show waits until setBotView reports the view as created. It is skipped
                        // if dismiss has already set linearLayout to null.
                        setBotView(linearLayout, new BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                if (linearLayout == null) {
                                    return;
                                }
                                DialogSetOpen.this.show();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public final void dismiss() {
        // Cleared first so the flag is false even on the early return below.
        super.showing = false;
        // A second call finds context null and returns, so the releases and super.dismiss run only
        // once.
        if (this.context == null) {
            return;
        }
        if (this.linearLayout != null) {
            this.linearLayout.release();
            this.linearLayout = null;
        }
        if (this.recyclerView != null) {
            this.recyclerView.release();
            this.recyclerView = null;
        }
        if (this.applyText != null) {
            this.applyText.release();
            this.applyText = null;
        }
        if (this.settingAdapter != null) {
            this.settingAdapter.release();
            this.settingAdapter = null;
        }
        this.context = null;
        super.dismiss();
    }
}
