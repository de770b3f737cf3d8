/*
 * Click handler for the overlay text shown over the bottom buttons: it only shows the wait_retry
 * toast and starts no action itself.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebHmgDialog$15 implements View.OnClickListener {
    public final WebHmgDialog dialog;

    public WebHmgDialog$15(WebHmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainUtil.showToast(this.dialog.context, R.string.wait_retry);
    }
}
