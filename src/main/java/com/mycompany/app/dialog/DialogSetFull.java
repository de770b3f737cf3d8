package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * Bottom dialog with the four full-screen switches of the web screen: status bar, navigation bar,
 * top bar and bottom bar (PrefWeb.fullStatus, fullNavi, fullTop, fullBottom). Each switch is
 * stored at once, and the listener is told after every change so the page shows it while the
 * dialog stays open.
 */
public class DialogSetFull extends MyDialogBottom {

    /**
     * Told when a setting of the dialog that opened it has been applied.
     */
    public interface DialogApplyListener {
        void onApply();
    }

    // Item ids: each is also the row's position in the list.
    public static final int ITEM_STATUS = 0;
    public static final int ITEM_NAVI = 1;
    public static final int ITEM_TOP = 2;
    public static final int ITEM_BOTTOM = 3;

    public Context context;
    public DialogApplyListener applyListener;

    public MyDialogLinear dialogLayout;
    public MyRecyclerView recyclerView;
    public SettingListAdapter adapter;

    public DialogSetFull(Activity activity, DialogApplyListener applyListener) {
        super(activity);
        context = getContext();
        this.applyListener = applyListener;

        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // dismiss() nulls context, so a post that runs after it builds nothing.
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
                viewList.add(new SettingListAdapter.SettingItem(ITEM_STATUS, R.string.hide_status_bar, 0, 0,
                        PrefWeb.fullStatus, true));
                viewList.add(new SettingListAdapter.SettingItem(ITEM_NAVI, R.string.hide_navi_bar, 0, 0,
                        PrefWeb.fullNavi, true));
                viewList.add(new SettingListAdapter.SettingItem(ITEM_TOP, R.string.hide_top_bar, 0, 0,
                        PrefWeb.fullTop, true));
                viewList.add(new SettingListAdapter.SettingItem(ITEM_BOTTOM, R.string.hide_bottom_bar, 0, 0,
                        PrefWeb.fullBottom, true));
                MyManagerLinear layoutManager = new MyManagerLinear(1);
                adapter = new SettingListAdapter(viewList, true, layoutManager,
                        new SettingListAdapter.SettingListener() {
                            @Override
                            public void onSettingChanged(SettingListAdapter.ViewHolder holder,
                                                         int position, boolean isButtonClick, int value) {
                                // The switch toggles its row before this runs; a tap on the row's
                                // text leaves it as stored, so it is toggled here.
                                if (context == null || position < 0 || position >= viewList.size()) {
                                    return;
                                }
                                if (viewList.get(position).checked == new boolean[]{PrefWeb.fullStatus,
                                        PrefWeb.fullNavi, PrefWeb.fullTop, PrefWeb.fullBottom}[position]) {
                                    adapter.setChecked(position, !viewList.get(position).checked);
                                }
                                setFull(position, viewList.get(position).checked);
                            }
                        });
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);

                setBotView(dialogLayout, new BotViewListener() {
                    @Override
                    public void onViewCreated(View view) {
                        // The dialog may have been dismissed while the view was being attached.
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
     * Stores one full-screen switch and tells the listener, only when the value really changed.
     */
    public final void setFull(int item, boolean value) {
        String key;
        switch (item) {
            case ITEM_STATUS:
                if (PrefWeb.fullStatus == value) {
                    return;
                }
                PrefWeb.fullStatus = value;
                key = "fullStatus";
                break;
            case ITEM_NAVI:
                if (PrefWeb.fullNavi == value) {
                    return;
                }
                PrefWeb.fullNavi = value;
                key = "fullNavi";
                break;
            case ITEM_TOP:
                if (PrefWeb.fullTop == value) {
                    return;
                }
                PrefWeb.fullTop = value;
                key = "fullTop";
                break;
            case ITEM_BOTTOM:
                if (PrefWeb.fullBottom == value) {
                    return;
                }
                PrefWeb.fullBottom = value;
                key = "fullBottom";
                break;
            default:
                return;
        }
        PrefSet.setBoolean(14, context, key, value);
        if (applyListener != null) {
            applyListener.onApply();
        }
    }

    @Override
    public final void dismiss() {
        showing = false;
        // A null context means an earlier call already released everything.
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
        context = null;
        applyListener = null;
        super.dismiss();
    }
}
