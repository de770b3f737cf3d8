/*
 * Builds a list in a runnable posted to the handler: one row for filters, two rows for scripts.
 * Each row starts from the static preference it edits. The adapter's callback routes by position
 * to setAuto or setDays. Each of these writes the static field and the preference store only when
 * the value differs. Nothing is written on dismiss, which only releases the list and its layout.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * Bottom dialog of the "auto update" item of the filter list (type 25) and the user script list
 * (type 27). Filters: whether the list checks its filters for updates when it opens
 * (PrefRead.filterAutoCheck). Scripts: whether the browser checks the scripts for updates
 * (PrefPdf.mScriptAuto) and every how many days (PrefPdf.mScriptDays, 0 never). Each change is
 * stored at once.
 */
public class DialogSeekFilter extends MyDialogBottom {

    // Item ids: each is also the row's position in the list
    public static final int ITEM_AUTO = 0;
    /**
     * Present only in script mode, as the second row.
     */
    public static final int ITEM_DAYS = 1;
    // The most days between two script checks
    public static final int MAX_DAYS = 30;

    /**
     * Null after dismiss; the adapter callback checks it before writing.
     */
    public Context context;
    public boolean isScript;

    public MyDialogLinear dialogLayout;
    public MyRecyclerView recyclerView;
    public SettingListAdapter adapter;

    public DialogSeekFilter(Activity activity, boolean isScript) {
        super(activity);
        context = getContext();
        this.isScript = isScript;

        // Without a handler nothing is built or shown.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A dialog dismissed before the post runs builds nothing.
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
                // The switch opens on the stored flag of the list this dialog edits.
                boolean auto = DialogSeekFilter.this.isScript ? PrefPdf.mScriptAuto : PrefRead.filterAutoCheck;
                viewList.add(new SettingListAdapter.SettingItem(ITEM_AUTO, R.string.auto_update, 0, 0, auto, true));
                if (DialogSeekFilter.this.isScript) {
                    // The days row is a seek item from 0 to MAX_DAYS; a stored 45 opens at 30 and
                    // a stored -1 at 0.
                    viewList.add(new SettingListAdapter.SettingItem(ITEM_DAYS, R.string.time_day, MAX_DAYS,
                            Math.min(Math.max(PrefPdf.mScriptDays, 0), MAX_DAYS), null));
                }
                MyManagerLinear layoutManager = new MyManagerLinear(1);
                adapter = new SettingListAdapter(viewList, true, layoutManager,
                        new SettingListAdapter.SettingListener() {
                            @Override
                            public void onSettingChanged(SettingListAdapter.ViewHolder holder,
                                                         int position, boolean isButtonClick, int value) {
                                if (context == null) {
                                    return;
                                }
                                // Positions equal the item ids because the auto row is added first
                                // and the days row second.
                                if (position == ITEM_AUTO) {
                                    // a tap on the row's text leaves its switch, so it is toggled here
                                    if (viewList.get(position).checked == (isScript ? PrefPdf.mScriptAuto : PrefRead.filterAutoCheck)) {
                                        adapter.setChecked(ITEM_AUTO, !viewList.get(position).checked);
                                    }
                                    setAuto(viewList.get(position).checked);
                                } else if (position == ITEM_DAYS) {
                                    // The value from the seek row is clamped again in setDays.
                                    setDays(value);
                                }
                            }
                        });
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);

                setBotView(dialogLayout, new BotViewListener() {
                    @Override
                    public void onViewCreated(View view) {
                        if (dialogLayout == null) {
                            return;
                        }
                        show();
                    }
                });
            }
        });
    }

    /**
     * Stores the auto update switch of the list.
     */
    public final void setAuto(boolean enable) {
        // Each list has its own flag and store; an unchanged flag writes nothing.
        if (isScript) {
            if (PrefPdf.mScriptAuto != enable) {
                PrefPdf.mScriptAuto = enable;
                PrefSet.setBoolean(7, context, "mScriptAuto", enable);
            }
        } else if (PrefRead.filterAutoCheck != enable) {
            PrefRead.filterAutoCheck = enable;
            PrefSet.setBoolean(8, context, "filterAutoCheck", enable);
        }
    }

    /**
     * Stores the days between two script checks (0 to MAX_DAYS).
     */
    public final void setDays(int days) {
        // 31 becomes 30 and -2 becomes 0 before the comparison, so a value that matches the stored
        // one after clamping writes nothing.
        days = Math.min(Math.max(days, 0), MAX_DAYS);
        if (PrefPdf.mScriptDays != days) {
            PrefPdf.mScriptDays = days;
            PrefSet.setInt(context, 7, days, "mScriptDays");
        }
    }

    @Override
    public final void dismiss() {
        showing = false;
        // Returns on a second dismiss; no value is saved here because each change was stored when
        // it was made.
        if (context == null) {
            return;
        }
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
        // A null context makes the adapter callback return if it still fires.
        context = null;
        super.dismiss();
    }
}
