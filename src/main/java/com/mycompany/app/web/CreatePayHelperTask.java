/*
 * Builds the activity's PayHelper and wires it to PayListenerImpl, so connection and purchase
 * results come back through this task's activity. It is skipped when the activity is closed.
 */
package com.mycompany.app.web;

import com.mycompany.app.help.PayHelper;

class CreatePayHelperTask implements Runnable {
    public final WebViewActivity activity;

    public CreatePayHelperTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.isClosed) {
            return;
        }
        // An existing helper is kept, so repeated runs never create a second connection.
        if (this.activity.payHelper != null) {
            return;
        }
        this.activity.payHelper = new PayHelper(this.activity.getApplicationContext(), false, new PayListenerImpl(this));
    }
}
