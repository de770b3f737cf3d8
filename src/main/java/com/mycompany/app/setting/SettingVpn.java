package com.mycompany.app.setting;

import android.os.Bundle;

import com.mycompany.app.dialog.DialogSetVpn;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.vpn.VpnSvc;

import java.util.ArrayList;
import java.util.List;

/**
 * VPN settings, opened from row 28 of SettingMain: the VPN switch of DialogSetVpn (row 1). On
 * starts the VPN service through MainApp, off stops it; without the user's VPN consent the
 * system's consent screen opens first and the switch stays off. While the screen is open it takes
 * MainApp's VPN reports, so the switch follows the service.
 */
public class SettingVpn extends SettingActivity {

    public static final int ITEM_VPN = 1;

    public VpnSvc.VpnSvcListener vpnListener;

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
        itemList.add(new SettingListAdapter.SettingItem(0, true));
        itemList.add(new SettingListAdapter.SettingItem(ITEM_VPN, R.string.vpn, 0, 0,
                DialogSetVpn.isVpnOn(context), true));
        itemList.add(new SettingListAdapter.SettingItem(2, false));
        return itemList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.vpn, false, false);
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            if (mainHandler == null || listView == null) {
                return;
            }
            listAdapter = new SettingListAdapter(
                    (ArrayList<SettingListAdapter.SettingItem>) getSettingItems(), false,
                    layoutManager, (holder, viewId, isCheck, curVal) -> {
                        // The switch toggles its row before this runs; a tap on the row's text
                        // leaves it as the service stands, so it is toggled here.
                        SettingListAdapter.SettingItem item = listAdapter == null ? null
                                : listAdapter.getItem(listAdapter.findPositionById(viewId));
                        if (item != null && viewId == ITEM_VPN && item.checked == DialogSetVpn.isVpnOn(context)) {
                            listAdapter.setChecked(viewId, !item.checked);
                        }
                        if (item != null && viewId == ITEM_VPN) {
                            setVpn(item.checked);
                        }
                    });
            listView.setAdapter(listAdapter);
            onListSet();
            MainApp app = MainApp.getApp(context);
            if (app != null) {
                vpnListener = state -> runOnUiThread(() -> {
                    if (listAdapter != null) {
                        listAdapter.setChecked(ITEM_VPN, state == 1);
                    }
                });
                app.vpnListener = vpnListener;
            }
        });
    }

    /**
     * Starts or stops the VPN service. Starting needs the user's consent: without it the consent
     * screen opens and the switch goes back to off.
     */
    public final void setVpn(boolean enable) {
        DialogSetVpn.switchVpn(context, this, listAdapter, ITEM_VPN, enable);
    }

    @Override
    public void onDestroy() {
        MainApp app = MainApp.getApp(context);
        if (app != null && app.vpnListener == vpnListener) {
            app.vpnListener = null;
        }
        vpnListener = null;
        super.onDestroy();
    }
}
