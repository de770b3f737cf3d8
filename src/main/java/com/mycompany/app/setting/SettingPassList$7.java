package com.mycompany.app.setting;

import com.mycompany.app.main.MainItem;

/**
 * The pass list's row listener: taps and close buttons of SettingPassAdapter go to the list
 * (SettingPassList.onItemAction); the adapter's footer reads the list's view through passList.
 */
class SettingPassList$7 implements SettingPassAdapter.PassListListener {
    public final SettingPassList passList;

    public SettingPassList$7(SettingPassList passList) {
        this.passList = passList;
    }

    @Override
    public void onItemAction(int position, MainItem.ChildItem item, boolean remove) {
        passList.onItemAction(position, item, remove);
    }
}
