/*
 * Third step of the edge-mode chain begun by MainActivity$47. It reaches the activity through
 * MainActivity$47$1 and MainActivity$47, sets the navigation bar, then posts MainActivity$48 for
 * inset handling.
 */
package com.mycompany.app.main;

class MainActivity$47$1$1 implements Runnable {
    public final MainActivity$47$1 runner;

    //---------------------------------------------------------------------------------------------

    public MainActivity$47$1$1(MainActivity$47$1 runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        if (this.runner.runner.activity.handler == null) {
            return;
        }
        // The last argument is true only when a systemBarListener exists and its useNaviBar
        // returns true.
        MainUtil.setNaviBar(this.runner.runner.activity.getWindow(), false,
                this.runner.runner.activity.systemBarListener != null && this.runner.runner.activity.systemBarListener.useNaviBar());
        this.runner.runner.activity.handler.post(new MainActivity$48(this.runner.runner.activity));
    }
}
