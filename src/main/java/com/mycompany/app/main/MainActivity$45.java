/*
 * Sets the keep-screen-on flag on the activity's screenView. A null view is skipped, and
 * setKeepScreenOn(true) is called only while the flag is off, so repeated runs change nothing.
 */
package com.mycompany.app.main;

// 화면 유지 시작.
class MainActivity$45 implements Runnable {
    public final MainActivity activity;

    //---------------------------------------------------------------------------------------------

	public MainActivity$45(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
        if (activity.screenView != null && !activity.screenView.getKeepScreenOn()) {
            activity.screenView.setKeepScreenOn(true);
        }
    }
}
