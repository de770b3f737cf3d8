/*
 * Shows one site's four permission settings as a list and lets each be cycled, storing every step
 * in the site's database row. The constructor posts the build to the handler; the posted code
 * makes a site row and one row per entry of PMS_BITS, each labelled by getStateRes from the item's
 * pmsAllow and pmsBlock masks. A tap on a permission row reaches nextState, which computes the new
 * masks and writes them. Only after that write succeeds does it update the shared ChildItem, the
 * row's text and the apply listener. dismiss releases the views and adapter and nulls the fields,
 * so a late post or callback finds no context and stops.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookPms;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * Bottom dialog of one site of the site permission list (DbBookPms): the camera, audio, location
 * and media permissions the site was given (allow) or refused (deny). A tap on a permission moves
 * it on: asked (neither) to allow, allow to deny, deny to asked again. Each change is stored in
 * the site's row at once and the listener reloads the list.
 */
public class DialogSetPms extends MyDialogBottom {

    // Item ids: each is also the row's position in the list
    public static final int ITEM_SITE = 0;
    // The permission bits of DbBookPms (_allow, _block), one a row after the site
    public static final int[] PMS_BITS = {2, 4, 8, 16};
    /**
     * Labels in the same order as PMS_BITS, so index i names bit PMS_BITS[i]; the two arrays must
     * keep the same length.
     */
    public static final int[] PMS_NAMES = {R.string.camera, R.string.audio, R.string.location, R.string.media};

    public Context context;
    /**
     * The site's row, shared with the caller: nextState writes the new masks and permission texts
     * back into this object.
     */
    public MainItem.ChildItem item;
    public DialogSetFull.DialogApplyListener applyListener;

    public MyDialogLinear dialogLayout;
    public MyRecyclerView recyclerView;
    public SettingListAdapter adapter;

    public DialogSetPms(Activity activity, MainItem.ChildItem item, DialogSetFull.DialogApplyListener listener) {
        super(activity);
        context = getContext();
        this.item = item;
        applyListener = listener;

        // Without a site nothing is posted, so the list is never built and show is never reached.
        if (handler == null || item == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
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

                // dismiss nulls item together with context, so once the context check has passed
                // the site is still set.
                MainItem.ChildItem site = DialogSetPms.this.item;
                ArrayList<SettingListAdapter.SettingItem> viewList = new ArrayList<>();
                viewList.add(new SettingListAdapter.SettingItem(ITEM_SITE, R.string.site, 0, site.path, 0));
                for (int i = 0; i < PMS_BITS.length; i++) {
                    // Row ids run from 1 to 4 and match the positions, so position p maps to
                    // PMS_BITS[p - 1]. The state text resource is 0 while neither mask holds the
                    // bit.
                    viewList.add(new SettingListAdapter.SettingItem(i + 1, PMS_NAMES[i], 0,
                            getStateRes(site.pmsAllow, site.pmsBlock, PMS_BITS[i]), 0));
                }
                MyManagerLinear layoutManager = new MyManagerLinear(1);
                adapter = new SettingListAdapter(viewList, true, layoutManager,
                        new SettingListAdapter.SettingListener() {
                            @Override
                            public void onSettingChanged(SettingListAdapter.ViewHolder holder,
                                                         int position, boolean isButtonClick, int value) {
                                // Position 0 is the site row and anything past 4 has no bit, so
                                // only rows 1 to 4 reach nextState, which keeps PMS_BITS[position
                                // - 1] in range.
                                if (context == null || position <= ITEM_SITE || position > PMS_BITS.length) {
                                    return;
                                }
                                nextState(position);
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
     * The text of one permission: allow, deny, or none while the site is asked.
     */
    public static int getStateRes(int allow, int block, int bit) {
        // allow is checked first, so a bit set in both masks reads as allow. Example: with allow 2
        // and block 6, bit 4 gives deny and bit 2 gives allow.
        if ((allow & bit) == bit) {
            return R.string.allow;
        }
        if ((block & bit) == bit) {
            return R.string.deny;
        }
        return 0;
    }

    /**
     * Moves the permission of the row on (asked, allow, deny, asked) and stores the site's row.
     */
    public final void nextState(int position) {
        // Worked example, audio row (position 2, bit 4) with allow 6 and block 0: the bit is
        // allowed, so allow becomes 2 and block becomes 4. The next tap clears it from block, and
        // the one after that sets allow back to 6.
        int bit = PMS_BITS[position - 1];
        int allow = item.pmsAllow;
        int block = item.pmsBlock;
        if ((allow & bit) == bit) {
            allow &= ~bit;
            block |= bit;
        } else if ((block & bit) == bit) {
            block &= ~bit;
        } else {
            allow |= bit;
        }
        ContentValues values = new ContentValues();
        values.put("_allow", allow);
        values.put("_block", block);
        values.put("_time", System.currentTimeMillis());
        // When no row is updated the method stops before touching the item, the row or the
        // listener, so they keep matching what is stored.
        if (DbUtil.updateById(DbBookPms.getInstance(context).getWritableDatabase(), "DbBookPms_table", values, item.id) <= 0) {
            return;
        }
        item.pmsAllow = allow;
        item.pmsBlock = block;
        // The texts are rebuilt from the new masks so they follow the stored state.
        item.allowText = DbBookPms.getPermText(context, allow);
        item.blockText = DbBookPms.getPermText(context, block);
        if (adapter != null) {
            adapter.setValueRes(position, getStateRes(allow, block, bit));
        }
        if (applyListener != null) {
            applyListener.onApply();
        }
    }

    @Override
    public final void dismiss() {
        // showing is cleared even on a repeated call; the release steps run once, since the first
        // call nulls context.
        showing = false;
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
        item = null;
        applyListener = null;
        super.dismiss();
    }
}
