package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLinkView;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * The list settings sheet of the link sheet's setting button (DialogUrlLink$4): a switch for each
 * item of the link list (type 0) or of the image list (type 1). A switch is stored at once
 * (PrefZone.firstItemState, secondItemState) and the listener is told, so the list follows while
 * the sheet stays open. The sheet is built by DialogSetPopup$1.
 */
public class DialogSetPopup extends MyDialogBottom {

    public Activity activity;
    public Context context;
    public DialogSetFull.DialogApplyListener applyListener;
    // 0 the link list, 1 the image list
    public int listType;
    // The stored order of the list's items (PrefZone.firstItemList, secondItemList), kept as it is
    public String itemList;
    // One character for each item id: '0' the item is hidden, anything else (or none) shown
    public String itemState;
    public ArrayList<SettingListAdapter.SettingItem> items;

    public MyDialogLinear dialogLayout;
    public MyRecyclerView recyclerView;
    public SettingListAdapter adapter;

    public DialogSetPopup(Activity activity) {
        super(activity);
    }

    /**
     * Whether the item id is shown in a list of the given state.
     */
    public static boolean isItemOn(String state, int id) {
        return TextUtils.isEmpty(state) || id < 0 || id >= state.length() || state.charAt(id) != '0';
    }

    /**
     * A switch for each item of the list, on as itemState says (all on with reset).
     */
    public final ArrayList<SettingListAdapter.SettingItem> makeItems(boolean reset) {
        ArrayList<SettingListAdapter.SettingItem> list = new ArrayList<>();
        for (MyLinkView.MainLinkItem item : DialogUrlLink.getAllItems(listType != 0)) {
            list.add(new SettingListAdapter.SettingItem(item.itemId, item.textRes, 0, 0,
                    reset || isItemOn(itemState, item.itemId), true));
        }
        return list;
    }

    /**
     * Stores whether the item id is shown and tells the listener, only when it changed.
     */
    public final void setItemOn(int id, boolean on) {
        if (context == null || id < 0 || isItemOn(itemState, id) == on) {
            return;
        }
        StringBuilder builder = new StringBuilder(itemState == null ? "" : itemState);
        while (builder.length() <= id) {
            builder.append('1');
        }
        builder.setCharAt(id, on ? '1' : '0');
        itemState = builder.toString();
        if (listType == 0) {
            PrefZone.firstItemState = itemState;
            PrefSet.setString(15, context, "firstItemState", itemState);
        } else {
            PrefZone.secondItemState = itemState;
            PrefSet.setString(15, context, "secondItemState", itemState);
        }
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
