package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.view.View;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.vpn.VpnSvc;

import java.util.ArrayList;

/**
 * Bottom dialog with the VPN switch: on starts the VPN service (VpnSvc) through MainApp, off
 * stops it. Without the user's VPN consent the system's consent screen opens first and the switch
 * stays off. While the dialog is open it takes MainApp's VPN reports, so the switch follows the
 * service, and the listener is told each time the state changed.
 */
public class DialogSetVpn extends MyDialogBottom {

    public static final int ITEM_VPN = 0;

    public Activity activity;
    public Context context;
    public DialogSetFull.DialogApplyListener applyListener;
    public VpnSvc.VpnSvcListener vpnListener;

    public MyDialogLinear dialogLayout;
    public MyRecyclerView recyclerView;
    public SettingListAdapter adapter;

    public DialogSetVpn(Activity activity, DialogSetFull.DialogApplyListener listener) {
        super(activity);
        this.activity = activity;
        context = getContext();
        applyListener = listener;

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
                viewList.add(new SettingListAdapter.SettingItem(ITEM_VPN, R.string.vpn, 0, 0,
                        isVpnOn(context), true));
                MyManagerLinear layoutManager = new MyManagerLinear(1);
                adapter = new SettingListAdapter(viewList, true, layoutManager,
                        new SettingListAdapter.SettingListener() {
                            @Override
                            public void onSettingChanged(SettingListAdapter.ViewHolder holder,
                                                         int position, boolean isButtonClick, int value) {
                                // The switch toggles its row before this runs; a tap on the
                                // row's text leaves it as stored, so it is toggled here.
                                if (context == null || position != ITEM_VPN) {
                                    return;
                                }
                                if (viewList.get(position).checked == isVpnOn(context)) {
                                    adapter.setChecked(position, !viewList.get(position).checked);
                                }
                                setVpn(viewList.get(position).checked);
                            }
                        });
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);

                MainApp app = MainApp.getApp(context);
                if (app != null) {
                    vpnListener = state -> onVpnState(state);
                    app.vpnListener = vpnListener;
                }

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
     * Whether the VPN service runs.
     */
    public static boolean isVpnOn(Context context) {
        MainApp app = MainApp.getApp(context);
        return app != null && app.vpnSvc != null;
    }

    /**
     * Starts or stops the VPN service. Starting needs the user's consent: without it the consent
     * screen opens and the switch goes back to off.
     */
    public final void setVpn(boolean enable) {
        switchVpn(context, activity, adapter, ITEM_VPN, enable);
    }

    /**
     * Starts or stops the VPN service (the switch of this dialog and of SettingVpn). Starting
     * needs the user's consent: without it activity opens the consent screen and the row item of
     * adapter goes back to off.
     */
    public static void switchVpn(Context context, Activity activity, SettingListAdapter adapter, int item,
                                 boolean enable) {
        MainApp app = MainApp.getApp(context);
        if (app == null) {
            return;
        }
        if (!enable) {
            app.stopVpn();
            return;
        }
        Intent consent;
        try {
            consent = VpnService.prepare(context);
        } catch (Exception e) {
            consent = null;
        }
        if (consent != null) {
            if (adapter != null) {
                adapter.setChecked(item, false);
            }
            try {
                activity.startActivity(consent);
            } catch (Exception e) {
            }
            return;
        }
        app.startVpn();
    }

    // MainApp's report (1 running, 0 ended, 2 failed), which may come from its executor: the
    // switch follows it on the main thread.
    private void onVpnState(int state) {
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (context == null) {
                return;
            }
            if (adapter != null) {
                adapter.setChecked(ITEM_VPN, state == 1);
            }
            if (applyListener != null) {
                applyListener.onApply();
            }
        });
    }

    @Override
    public final void dismiss() {
        showing = false;
        if (context == null) {
            return;
        }
        MainApp app = MainApp.getApp(context);
        if (app != null && app.vpnListener == vpnListener) {
            app.vpnListener = null;
        }
        vpnListener = null;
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
        activity = null;
        context = null;
        applyListener = null;
        super.dismiss();
    }
}
