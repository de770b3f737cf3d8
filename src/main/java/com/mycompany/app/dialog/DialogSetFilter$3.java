/*
 * Handles callbacks from the filter list. A call with no view holder opens the filter's
 * description page in a DialogWebView. A call with a holder stores the row's new checked state in
 * checkStates and refreshes the dialog through updateChecked(true).
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.setting.SettingListAdapter;

class DialogSetFilter$3 implements SettingListAdapter.SettingListener {
    public final DialogSetFilter dialog;

    @Override
    // com.mycompany.app.setting.SettingListAdapter.SettingListener
    public void onSettingChanged(SettingListAdapter.ViewHolder holder, int position, boolean isChecked, int value) {
        if (holder == null) {
            // no holder: open the description page of the filter
            if (this.dialog.activity != null) {
                String url;
                if (this.dialog.adguard) {
                    // Only indexes inside the filter tables have a page; any other position is
                    // ignored.
                    if (position < 0 || position >= 18) {
                        return;
                    }
                    url = "https://kb.adguard.com/en/general/adguard-ad-filters";
                } else {
                    if (position < 0 || position >= 44) {
                        return;
                    }
                    url = DialogSetFilter.abpFilters[position][2];
                    // Table entries holding "abp" are sent to the general subscription list page
                    // instead.
                    if ("abp".equals(url)) {
                        url = "https://adblockplus.org/en/subscriptions";
                    }
                }
                // No page opens while a confirm dialog is up or a page is already showing.
                // DialogSetFilter$12 clears webDialog on dismiss so that a later tap can open
                // another page.
                if (this.dialog.activity != null && this.dialog.confirmDialog == null) {
                    DialogWebView webDialog = this.dialog.webDialog;
                    if (webDialog == null) {
                        if (webDialog != null) {
                            webDialog.dismiss();
                            this.dialog.webDialog = null;
                        }
                        this.dialog.webDialog = new DialogWebView((MainActivity) this.dialog.activity, url, url, false, 2, new DialogSetFilter$11(this.dialog));
                        this.dialog.webDialog.setOnDismissListener(new DialogSetFilter$12(this.dialog));
                    }
                }
            }
            return;
        }
        // A position past the end of the array changes no flag, but updateChecked still runs.
        if (this.dialog.checkStates != null && position < this.dialog.checkStates.length) {
            this.dialog.checkStates[position] = isChecked;
        }
        this.dialog.updateChecked(true);
    }

    public DialogSetFilter$3(DialogSetFilter dialog) {
        this.dialog = dialog;
    }
}
