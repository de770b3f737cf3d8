package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * Bottom dialog with the JavaScript switch of the page's site. A site with JavaScript off is kept
 * in the JavaScript site list (DbBookJava, DataBookJava), which the web view reads when it loads a
 * page. The switch is stored at once and the listener is told, so the page loads again with it.
 */
public class DialogSetJava extends MyDialogBottom {

    // Item ids: each is also the row's position in the list.
    public static final int ITEM_SITE = 0;
    public static final int ITEM_JAVA = 1;

    public Context context;
    public DialogSetAdblock.DialogAdsListener adsListener;
    public String pageUrl;
    public String pageHost;

    public MyDialogLinear dialogLayout;
    public MyRecyclerView recyclerView;
    public SettingListAdapter adapter;

    public DialogSetJava(Activity activity, String url, DialogSetAdblock.DialogAdsListener listener) {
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
                viewList.add(new SettingListAdapter.SettingItem(ITEM_JAVA, R.string.js_title, 0, 0,
                        isJavaEnabled(context, pageHost), true));
                MyManagerLinear layoutManager = new MyManagerLinear(1);
                adapter = new SettingListAdapter(viewList, true, layoutManager,
                        new SettingListAdapter.SettingListener() {
                            @Override
                            public void onSettingChanged(SettingListAdapter.ViewHolder holder,
                                                         int position, boolean isButtonClick, int value) {
                                // The switch toggles its row before this runs; a tap on the
                                // row's text leaves it as stored, so it is toggled here.
                                if (context == null || position != ITEM_JAVA) {
                                    return;
                                }
                                if (viewList.get(position).checked == isJavaEnabled(context, pageHost)) {
                                    adapter.setChecked(position, !viewList.get(position).checked);
                                }
                                setJava(viewList.get(position).checked);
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
     * Whether JavaScript runs on the site: on unless the site is in the JavaScript site list.
     */
    public static boolean isJavaEnabled(Context context, String host) {
        return !DialogSetAdblock.isListed(context, DialogSetAdblock.TYPE_JAVA, host);
    }

    /**
     * Stores the switch for the site and tells the listener, only when it really changed. A page
     * without a host keeps JavaScript on and the switch goes back.
     */
    public final void setJava(boolean enable) {
        if (TextUtils.isEmpty(pageHost)) {
            MainUtil.showToast(context, R.string.invalid_url);
            if (adapter != null) {
                adapter.setChecked(ITEM_JAVA, !enable);
            }
            return;
        }
        if (isJavaEnabled(context, pageHost) == enable) {
            return;
        }
        DialogSetAdblock.setListed(context, DialogSetAdblock.TYPE_JAVA, pageHost, !enable);
        if (adsListener != null) {
            adsListener.onChanged(true, enable, false, false, true, pageUrl);
        }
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
