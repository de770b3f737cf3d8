/*
 * Passes the activity's current viewerState to its viewerListener; when no listener is set, the
 * run does nothing.
 */
package com.mycompany.app.main;

/* package */ class MainActivity$43 implements Runnable {
    public final MainActivity activity;

    //---------------------------------------------------------------------------------------------

	public MainActivity$43(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
        if (this.activity.viewerListener != null) {
            this.activity.viewerListener.onViewerChanged(this.activity.viewerState);
        }
    }
}
