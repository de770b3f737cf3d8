/*
 * Sends clicks on the subFrame icon built by ShowIconTask to WebViewActivity.clickIcon, unless the
 * activity no longer holds that icon view.
 */
package com.mycompany.app.web;

import android.view.View;

class IconClickListener implements View.OnClickListener {
    public final ShowIconTask runnable;

    public IconClickListener(ShowIconTask runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(View v) {
        if (this.runnable.activity.subIconView == null) {
            return;
        }
        WebViewActivity.clickIcon(this.runnable.activity, v);
    }
}
