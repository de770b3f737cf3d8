/*
 * Opens SettingPay through the activity's startSetting with code 33. EXTRA_PATH carries the value
 * getExtraPath derives from the current URL, read with false. Afterwards the activity's isOpening
 * flag is cleared.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.setting.SettingPay;

class OpenPayTask implements Runnable {
    public final WebViewQuickListener runnable;

    public OpenPayTask(WebViewQuickListener runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        String path = WebViewActivity.getExtraPath(this.runnable.activity.getCurrentUrl(false));
        Intent intent = new Intent(this.runnable.activity.context, SettingPay.class);
        intent.putExtra("EXTRA_PATH", path);
        this.runnable.activity.startSetting(intent, 33);
        this.runnable.activity.isOpening = false;
    }
}
