/*
 * Second step of the edge-mode chain from MainActivity$47. It stops if the handler is null;
 * otherwise it calls MainUtil.prepareSystemBar on the window and posts MainActivity$47$1$1.
 */
package com.mycompany.app.main;

class MainActivity$47$1 implements Runnable {
    public final MainActivity$47 runner;

    //---------------------------------------------------------------------------------------------

	public MainActivity$47$1(MainActivity$47 runner) {
		this.runner = runner;
	}

	@Override
	public final void run() {
        if (this.runner.activity.handler == null) {
            return;
        }
        MainUtil.prepareSystemBar(this.runner.activity.getWindow());
        this.runner.activity.handler.post(new MainActivity$47$1$1(this));
    }
}
