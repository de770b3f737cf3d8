/*
 * Handles a back invocation. If keyBackListener is set, its onKeyBack(true, true) returning true
 * consumes the event. Without a listener, checkBackKey returning true consumes it. In every other
 * case doBackPressed runs.
 */
package com.mycompany.app.main;

import android.window.OnBackInvokedCallback;

// 뒤로 가기 처리.
class MainActivity$49 implements OnBackInvokedCallback {
    public final MainActivity activity;

    //---------------------------------------------------------------------------------------------

    public MainActivity$49(final MainActivity activity) {
        this.activity = activity;
    }

    public final void onBackInvoked() {
   		if (activity.keyBackListener != null) {
   			if (activity.keyBackListener.onKeyBack(true, true)) {
   				return;
   			}
   		}
   		else if (activity.checkBackKey()) {
            return;
        }
        activity.doBackPressed();
    }
}
