/*
 * Dismisses the activity's current popup wrapper, if there is one.
 */
package com.mycompany.app.main;

import com.mycompany.app.view.MyPopupWrap;

class MainActivity$50 implements Runnable {
    public final MainActivity activity;

    //---------------------------------------------------------------------------------------------

	public MainActivity$50(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
        MyPopupWrap wrap = activity.popupWrap;
        // The field is cleared before dismiss is called. A second run then finds null and does
        // nothing.
        activity.popupWrap = null;
        if (wrap == null) {
            return;
        }
        wrap.dismiss();
	}
}
