/*
 * Builds a bottom-sheet dialog where the user picks a search-suggestion engine and turns four
 * suggestion sources on or off. The constructor posts two tasks to the handler. The first builds a
 * vertical layout holding a weighted list and an apply row. The second reads the stored engine and
 * flags into engineIndex and suggestTypes, fills the adapter and shows the sheet. Row callbacks
 * and the engine popup change only those working copies, and the apply row stores them before
 * dismiss releases every view and clears the references.
 */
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
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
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
import com.mycompany.app.view.MyPopupMenu.MyPopupListener;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * Views and working state are kept in public fields, and each posted task and callback checks them
 * for null, because dismiss can clear them before a queued task runs.
 */
public class DialogSetSuggest extends MyDialogBottom {

    /**
     * Summary string per engine index: index 0 is the not_used entry, and 1 and 2 are the two
     * engines. PrefWeb.searchType is used directly as an index into this table, so it must lie
     * between 0 and 2.
     */
    public static final int[] engineNameIds = {
            R.string.not_used,
            R.string.duckduckgo,
            R.string.google,
    };
    // order in which the engines are listed in the popup menu
    public static final int[] engineOrder = {2, 1, 0};

    public Context dialogContext;
    public MainActivity mainActivity;
    public MyDialogLinear layout;
    public MyRecyclerView recyclerView;
    public MyLineText applyText;
    public SettingListAdapter adapter;

    /**
     * Working copy of the selected engine, an index into engineNameIds. It is loaded from
     * PrefWeb.searchType and changed only by the popup until apply.
     */
    public int engineIndex;
    // bit flags: 2 recent search, 4 history, 8 bookmark, 16 quick access
    public int suggestTypes;

    /**
     * Engine popup, non-null only while it is shown. It is mirrored into the inherited
     * currentPopup field each time it is set or cleared.
     */
    public MyPopupMenu popupMenu;

    public DialogSetSuggest(final MainActivity activity) {
        super(activity);

        mainActivity = activity;
        dialogContext = getContext();
        // Without a handler nothing is built, and the dialog is never shown.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dialogContext == null) {
                    return;
                }
                MyDialogLinear myDialogLinear = LayoutSteps.newDialogLinear(dialogContext, LinearLayout.VERTICAL);
                final MyRecyclerView listView = LayoutSteps.newRecyclerView(dialogContext, true, false);
                // The list gets height 0 with weight 1, so it takes whatever height the
                // fixed-height apply row leaves.
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0);
                listParams.weight = 1;
                myDialogLinear.addView(listView, listParams);

                final MyLineText applyView = new MyLineText(dialogContext);
                applyView.setGravity(Gravity.CENTER);
                applyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                applyView.setLinePad(MainApp.linePad);
                applyView.setLineUp(true);
                myDialogLinear.addView(applyView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight);
                // The fields are set only after every view is built and before the second task is
                // posted, since that task reads them.
                layout = myDialogLinear;
                recyclerView = listView;
                applyText = applyView;

                if (handler == null) {
                    return;
                }
                // This task runs after the layout task has finished. By then dismiss may already
                // have cleared layout or dialogContext, which is why it checks both first.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (layout == null || dialogContext == null) {
                            return;
                        }
                        // The background and text colour of the apply row follow the dark-mode
                        // setting.
                        if (MainApp.isDarkMode) {
                            applyText.setBackgroundResource(R.drawable.selector_normal_dark);
                            applyText.setTextColor(-328966);
                        } else {
                            applyText.setBackgroundResource(R.drawable.selector_normal);
                            applyText.setTextColor(-14784824);
                        }
                        // A negative stored type means no engine has been chosen yet. It becomes 1
                        // when MainUtil.useDuckDuckGo() holds, otherwise 2, and it is saved at
                        // once, so this default is stored even if the dialog is closed without
                        // apply.
                        if (PrefWeb.searchType < 0) {
                            if (MainUtil.useDuckDuckGo()) {
                                PrefWeb.searchType = 1;
                            } else {
                                PrefWeb.searchType = 2;
                            }
                            PrefSet.setInt(dialogContext, 14, PrefWeb.searchType, "searchType");
                        }
                        engineIndex = PrefWeb.searchType;
                        suggestTypes = PrefWeb.searchFlags;
                        applyText.setText(R.string.apply);

                        // Each source row starts from its own bit. For example, suggestTypes 10 (8
                        // + 2) turns on recent search and bookmark, with history and quick access
                        // off.
                        boolean rec_enable = ((suggestTypes & 2) == 2);
                        boolean his_enable = ((suggestTypes & 4) == 4);
                        boolean bkm_enable = ((suggestTypes & 8) == 8);
                        boolean acc_enable = ((suggestTypes & 16) == 16);

                        ArrayList<SettingItem> settingList = new ArrayList<>();
                        settingList.add(new SettingItem(0,
                                R.string.suggest_engine, engineNameIds[engineIndex], 0, 0));
                        settingList.add(new SettingItem(1,
                                R.string.recent_search, 0, 0, rec_enable, true));
                        settingList.add(new SettingItem(2,
                                R.string.history, 0, 0, his_enable, true));
                        settingList.add(new SettingItem(3,
                                R.string.bookmark, 0, 0, bkm_enable, true));
                        // The quick-access row is not added with the others but passed to
                        // LayoutSteps.addAndNewManager together with the list. The manager it
                        // returns is shared by the adapter and the recycler view.
                        MyManagerLinear manager = LayoutSteps.addAndNewManager(settingList, new SettingItem(4,
                                R.string.quick_access, 0, 0, acc_enable, true), LinearLayoutManager.VERTICAL);

                        adapter = new SettingListAdapter(settingList, true, manager,
                                new SettingListener() {
                                    @Override
                                    public void onSettingChanged(ViewHolder holder, int viewId,
                                                                 boolean value, int intValue) {
                                        // viewId matches the row ids given above: 0 is the engine
                                        // row and 1 to 4 are the source toggles. A tap on a toggle's
                                        // text leaves its switch as its bit holds, so it is toggled here.
                                        if (viewId > 0 && adapter.getItem(viewId).checked == ((suggestTypes & (1 << viewId)) != 0)) {
                                            // 1 << viewId maps row 1 to 2, 2 to 4, 3 to 8 and 4 to
                                            // 16. When the row's checked state still equals its
                                            // bit, the row is flipped, and value takes the new
                                            // state, so the switch below sets or clears that bit
                                            // to match.
                                            adapter.setChecked(viewId, value = !adapter.getItem(viewId).checked);
                                        }
                                        switch (viewId) {
                                            case 0:
                                                // Tapping the engine row while its popup is open
                                                // does nothing, because a new popup is built only
                                                // when none exists.
                                                if (popupMenu == null) {
                                                    if (popupMenu != null) {
                                                        currentPopup = null;
                                                        popupMenu.dismiss();
                                                        popupMenu = null;
                                                    }

                                                    // The popup is anchored to the row's spacer, so
                                                    // without the holder or its spacer no menu is shown.
                                                    if (mainActivity == null || holder == null
                                                            || holder.spacer == null) {
                                                        return;
                                                    }
                                                    // Menu item i lists engine engineOrder[i] and is
                                                    // checked when that engine is current. With
                                                    // engineOrder {2, 1, 0}, item 0 is engine 2 and item
                                                    // 2 is the not_used entry 0.
                                                    ArrayList<PopMenuItem> menuList = new ArrayList<>();
                                                    for (int i = 0; i < 3; i++) {
                                                        int engine = engineOrder[i];
                                                        int textRes = engineNameIds[engine];
                                                        boolean check = (engineIndex == engine);
                                                        menuList.add(new PopMenuItem(i, textRes, check));
                                                    }
                                                    currentPopup = popupMenu = new MyPopupMenu(mainActivity,
                                                            layout, holder.spacer, menuList,
                                                            MainApp.isDarkMode, new MyPopupListener() {
                                                        @Override
                                                        public boolean onItemClick(View view, int value) {
                                                            // The clicked item value is mapped back through
                                                            // engineOrder, so value 1 gives engine 1 and value 0
                                                            // gives engine 2. The modulo keeps the index inside
                                                            // the three-entry table. Only the working index and
                                                            // the row summary change here; nothing is stored.
                                                            int engine = engineOrder[value % 3];
                                                            if (engineIndex != engine) {
                                                                engineIndex = engine;
                                                                if (adapter != null) {
                                                                    adapter.setSummaryRes(0,
                                                                            engineNameIds[engine]);
                                                                }
                                                            }
                                                            return true;
                                                        }

                                                        @Override
                                                        public void onDismiss() {
                                                            // Clearing popupMenu on dismissal lets the next tap
                                                            // on the engine row build a fresh popup.
                                                            if (popupMenu != null) {
                                                                currentPopup = null;
                                                                popupMenu.dismiss();
                                                                popupMenu = null;
                                                            }
                                                        }
                                                    });
                                                }
                                                return;
                                            // Cases 1 to 4 set or clear the matching bit from the
                                            // switch state. For example, case 3 with value false
                                            // turns 24 into 16, and case 1 with value true turns
                                            // 16 into 18.
                                            case 1:
                                                if (value) {
                                                    suggestTypes |= 2;
                                                } else {
                                                    suggestTypes &= ~2;
                                                }
                                                return;
                                            case 2:
                                                if (value) {
                                                    suggestTypes |= 4;
                                                } else {
                                                    suggestTypes &= ~4;
                                                }
                                                return;
                                            case 3:
                                                if (value) {
                                                    suggestTypes |= 8;
                                                } else {
                                                    suggestTypes &= ~8;
                                                }
                                                return;
                                            case 4:
                                                if (value) {
                                                    suggestTypes |= 16;
                                                } else {
                                                    suggestTypes &= ~16;
                                                }
                                                return;
                                            default:
                                                return;
                                        }
                                    }
                                });
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        applyText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Writes only when something differs from the stored values. The
                                // type flags are saved under the key "searchFlags", and apply()
                                // commits both values together.
                                if (PrefWeb.searchType != engineIndex
                                        || PrefWeb.searchFlags != suggestTypes) {
                                    // The PrefWeb statics take the new values first, and those
                                    // same values are then put into the store.
                                    PrefWeb.searchType = engineIndex;
                                    PrefWeb.searchFlags = suggestTypes;
                                    PrefCore core = PrefWeb.getPrefCore(dialogContext, false);
                                    core.putInt(PrefWeb.searchType, "searchType");
                                    core.putInt(PrefWeb.searchFlags, "searchFlags");
                                    core.apply();
                                }
                                // Tapping apply always closes the dialog, whether or not anything
                                // was written.
                                dismiss();
                            }
                        });
                        // show() is called only once the bottom view has been created, and not at
                        // all if the dialog was dismissed before that callback.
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
                });
            }
        });
    }

    @Override
    public final void dismiss() {
        // showing is cleared on every call, but the rest runs only on the first call, because
        // dialogContext is nulled at the end. A later call therefore returns before reaching
        // super.dismiss.
        showing = false;
        if (dialogContext == null) {
            return;
        }
        // The popup is closed first, before the layout it was given is released.
        if (popupMenu != null) {
            currentPopup = null;
            popupMenu.dismiss();
            popupMenu = null;
        }
        // Each view and the adapter is released and its field nulled, so any handler task or view
        // callback still pending finds layout null and stops.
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
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        // Dropping the activity and context also stops a still-queued first task, which returns
        // when dialogContext is null.
        mainActivity = null;
        dialogContext = null;
        super.dismiss();
    }
}
