package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.mycompany.app.data.book.DataBookTmem;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookTmem;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * Bottom dialog with the memory limit switch of the page's site (the tab menu's item 7). Tabs left
 * unused are emptied to save memory; a site with the limit off is kept in the memory site list
 * (DbBookTmem, DataBookTmem), whose tabs are left as they are. The switch is stored at once.
 */
public class DialogSetTmem extends MyDialogBottom {

    // Item ids: each is also the row's position in the list.
    public static final int ITEM_SITE = 0;
    public static final int ITEM_TMEM = 1;

    public Context context;
    public String pageUrl;
    public String pageHost;

    public MyDialogLinear dialogLayout;
    public MyRecyclerView recyclerView;
    public SettingListAdapter adapter;

    public DialogSetTmem(Activity activity, String url) {
        super(activity);
        context = getContext();
        pageUrl = url;
        pageHost = MainUtil.getHost(url);

        if (handler == null) {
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

                ArrayList<SettingListAdapter.SettingItem> viewList = new ArrayList<>();
                viewList.add(new SettingListAdapter.SettingItem(ITEM_SITE, R.string.site, 0, pageHost, 0));
                viewList.add(new SettingListAdapter.SettingItem(ITEM_TMEM, R.string.mem_limit, 0, 0,
                        isLimited(context, pageHost), true));
                MyManagerLinear layoutManager = new MyManagerLinear(1);
                adapter = new SettingListAdapter(viewList, true, layoutManager,
                        new SettingListAdapter.SettingListener() {
                            @Override
                            public void onSettingChanged(SettingListAdapter.ViewHolder holder,
                                                         int position, boolean isButtonClick, int value) {
                                // The switch toggles its row before this runs; a tap on the
                                // row's text leaves it as stored, so it is toggled here.
                                if (context == null || position != ITEM_TMEM) {
                                    return;
                                }
                                if (viewList.get(position).checked == isLimited(context, pageHost)) {
                                    adapter.setChecked(position, !viewList.get(position).checked);
                                }
                                setLimited(viewList.get(position).checked);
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
     * Whether the memory limit applies to the site: on unless the site is in the memory site list.
     */
    public static boolean isLimited(Context context, String host) {
        if (context == null || TextUtils.isEmpty(host)) {
            return true;
        }
        ArrayList<String> keys = DataBookTmem.getInstance(context).keyList;
        return keys == null || !keys.contains(host);
    }

    /**
     * Stores the switch for the site, only when it really changed: the site goes into the memory
     * site list (limit off) or out of it. A page without a host keeps the limit and the switch goes
     * back.
     */
    public final void setLimited(boolean limited) {
        if (TextUtils.isEmpty(pageHost)) {
            MainUtil.showToast(context, R.string.invalid_url);
            if (adapter != null) {
                adapter.setChecked(ITEM_TMEM, !limited);
            }
            return;
        }
        if (isLimited(context, pageHost) == limited) {
            return;
        }
        DataBookTmem data = DataBookTmem.getInstance(context);
        if (!limited) {
            data.addKey(pageHost);
            MainItem.ChildItem item = DbBookTmem.addItem(context, pageHost);
            if (item != null) {
                data.putItem(item);
            }
            return;
        }
        data.keyList.remove(pageHost);
        if (data.items != null) {
            for (MainItem.ChildItem item : new ArrayList<>(data.items)) {
                if (item != null && pageHost.equals(item.path)) {
                    data.removeItem(item.id);
                }
            }
        }
        DbUtil.delete(DbBookTmem.getInstance(context).getWritableDatabase(), "DbBookTmem_table",
                "_path=?", new String[]{pageHost});
    }

    @Override
    public final void dismiss() {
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
        super.dismiss();
    }
}
