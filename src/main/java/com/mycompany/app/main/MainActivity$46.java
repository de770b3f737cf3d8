/*
 * Counterpart of MainActivity$45: clears the keep-screen-on flag on screenView. A null view is
 * skipped, and setKeepScreenOn(false) is called only while the flag is set.
 */
package com.mycompany.app.main;

// 화면 유지 해제.
class MainActivity$46 implements Runnable {
    public final MainActivity activity;

    //---------------------------------------------------------------------------------------------

    public MainActivity$46(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.screenView != null && activity.screenView.getKeepScreenOn()) {
            activity.screenView.setKeepScreenOn(false);
        }
    }
}
