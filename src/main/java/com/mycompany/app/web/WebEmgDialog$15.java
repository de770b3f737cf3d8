/*
 * Click handler for the count bar that lies over the action buttons. A tap only shows the
 * wait-and-retry toast through the dialog's context and changes no state.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebEmgDialog$15 implements View.OnClickListener {
    public final WebEmgDialog dialog;

    public WebEmgDialog$15(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final void onClick(View v) {
        MainUtil.showToast(this.dialog.context, R.string.wait_retry);
    }
}
