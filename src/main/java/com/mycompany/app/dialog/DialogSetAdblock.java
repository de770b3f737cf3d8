package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.mycompany.app.data.book.DataBookAds;
import com.mycompany.app.data.book.DataBookJava;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookPop;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookAds;
import com.mycompany.app.db.book.DbBookJava;
import com.mycompany.app.db.book.DbBookPop;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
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
 * Bottom dialog of the ad blocker for the page's site: the ad block switch (PrefWeb.blockAds) and
 * two switches of the site, ads allowed (DbBookAds) and popups allowed (DbBookPop). The page's
 * requests read these (WebClean blocks the filter matches of a site whose ads are not allowed).
 * Each switch is stored at once and the listener is told, so the page takes it on a reload.
 */
public class DialogSetAdblock extends MyDialogBottom {

    /**
     * Told after a change: whether JavaScript changed and is on for the site, whether ads show
     * and popups are allowed on the site, whether the page must load again, and the page url.
     */
    public interface DialogAdsListener {
        void onChanged(boolean jsChanged, boolean enableJs, boolean enableAds, boolean enablePop,
                       boolean needReload, String url);
    }

    // The book types of the site lists (as the list screens number them)
    public static final int TYPE_ADS = 19;
    public static final int TYPE_POP = 21;
    public static final int TYPE_JAVA = 28;

    // Item ids: each is also the row's position in the list.
    public static final int ITEM_SITE = 0;
    public static final int ITEM_BLOCK = 1;
    public static final int ITEM_ADS = 2;
    public static final int ITEM_POP = 3;

    public Context context;
    public DialogAdsListener adsListener;
    public String pageUrl;
    public String pageHost;

    public MyDialogLinear dialogLayout;
    public MyRecyclerView recyclerView;
    public SettingListAdapter adapter;

    public DialogSetAdblock(Activity activity, String url, DialogAdsListener listener) {
        super(activity);
        context = getContext();
        adsListener = listener;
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
                viewList.add(new SettingListAdapter.SettingItem(ITEM_BLOCK, R.string.ads_block, 0, 0,
                        PrefWeb.blockAds, true));
                viewList.add(new SettingListAdapter.SettingItem(ITEM_ADS, R.string.website_ads, 0, 0,
                        isListed(context, TYPE_ADS, pageHost), true));
                viewList.add(new SettingListAdapter.SettingItem(ITEM_POP, R.string.pop_allow, 0, 0,
                        isListed(context, TYPE_POP, pageHost), true));
                MyManagerLinear layoutManager = new MyManagerLinear(1);
                adapter = new SettingListAdapter(viewList, true, layoutManager,
                        new SettingListAdapter.SettingListener() {
                            @Override
                            public void onSettingChanged(SettingListAdapter.ViewHolder holder,
                                                         int position, boolean isButtonClick, int value) {
                                // The switch toggles its row before this runs; a tap on the
                                // row's text leaves it as stored, so it is toggled here.
                                if (context == null || position <= ITEM_SITE || position >= viewList.size()) {
                                    return;
                                }
                                if (viewList.get(position).checked == (position == ITEM_BLOCK ? PrefWeb.blockAds
                                        : isListed(context, position == ITEM_ADS ? TYPE_ADS : TYPE_POP, pageHost))) {
                                    adapter.setChecked(position, !viewList.get(position).checked);
                                }
                                setAds(position, viewList.get(position).checked);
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
     * Stores one switch and tells the listener, only when the value really changed. A site
     * switch of a page without a host goes back.
     */
    public final void setAds(int item, boolean value) {
        if (item == ITEM_BLOCK) {
            if (PrefWeb.blockAds == value) {
                return;
            }
            PrefWeb.blockAds = value;
            PrefSet.setBoolean(14, context, "blockAds", value);
        } else {
            int type = item == ITEM_ADS ? TYPE_ADS : TYPE_POP;
            if (TextUtils.isEmpty(pageHost)) {
                MainUtil.showToast(context, R.string.invalid_url);
                if (adapter != null) {
                    adapter.setChecked(item, !value);
                }
                return;
            }
            if (isListed(context, type, pageHost) == value) {
                return;
            }
            setListed(context, type, pageHost, value);
        }
        if (adsListener != null) {
            boolean adsOn = !PrefWeb.blockAds || isListed(context, TYPE_ADS, pageHost);
            adsListener.onChanged(false, !isListed(context, TYPE_JAVA, pageHost), adsOn,
                    isListed(context, TYPE_POP, pageHost), true, pageUrl);
        }
    }

    /**
     * Whether the site list of the type (TYPE_ADS, TYPE_POP, TYPE_JAVA) holds the host.
     */
    public static boolean isListed(Context context, int type, String host) {
        return getSiteId(context, type, host) > 0;
    }

    private static long getSiteId(Context context, int type, String host) {
        if (context == null || TextUtils.isEmpty(host)) {
            return 0;
        }
        long id = 0;
        Cursor cursor = null;
        try {
            cursor = DbUtil.query(getDb(context, type), getTable(type), new String[]{"_id"},
                    "_path=?", new String[]{host}, null);
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndex("_id"));
            }
        } catch (Exception e) {
            id = 0;
        }
        if (cursor != null) {
            cursor.close();
        }
        return id;
    }

    /**
     * Puts the host into the site list of the type or takes it out: the table and the list the
     * browser reads (keyList of DataBookAds, DataBookPop or DataBookJava).
     */
    public static void setListed(Context context, int type, String host, boolean listed) {
        if (context == null || TextUtils.isEmpty(host)) {
            return;
        }
        DataBookList data;
        ArrayList<String> keys;
        if (type == TYPE_ADS) {
            DataBookAds ads = DataBookAds.getInstance(context);
            if (listed) {
                ads.addKey(host);
            }
            data = ads;
            keys = ads.keyList;
        } else if (type == TYPE_POP) {
            DataBookPop pop = DataBookPop.getInstance(context);
            if (listed) {
                pop.addKey(host);
            }
            data = pop;
            keys = pop.keyList;
        } else {
            DataBookJava java = DataBookJava.getInstance(context);
            if (listed) {
                java.addKey(host);
            }
            data = java;
            keys = java.keyList;
        }
        if (listed) {
            MainItem.ChildItem item;
            if (type == TYPE_ADS) {
                item = DbBookAds.addItem(context, host);
            } else if (type == TYPE_POP) {
                item = DbBookPop.addItem(context, host);
            } else {
                item = DbBookJava.addItem(context, host);
            }
            data.putItem(item);
            return;
        }
        if (keys != null) {
            keys.remove(host);
        }
        long id = getSiteId(context, type, host);
        if (id > 0) {
            data.removeItem(id);
        }
        DbUtil.delete(getDb(context, type), getTable(type), "_path=?", new String[]{host});
    }

    private static SQLiteDatabase getDb(Context context, int type) {
        if (type == TYPE_ADS) {
            return DbBookAds.getInstance(context).getWritableDatabase();
        }
        if (type == TYPE_POP) {
            return DbBookPop.getInstance(context).getWritableDatabase();
        }
        return DbBookJava.getInstance(context).getWritableDatabase();
    }

    private static String getTable(int type) {
        if (type == TYPE_ADS) {
            return "DbBookAds_table";
        }
        if (type == TYPE_POP) {
            return "DbBookPop_table";
        }
        return "DbBookJava_table";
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
        adsListener = null;
        super.dismiss();
    }
}
