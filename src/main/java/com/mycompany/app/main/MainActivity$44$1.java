/*
 * MainActivity$44 posts this once mainValue is loaded. It reaches the activity through that runner
 * and calls applyMainValue there.
 */
package com.mycompany.app.main;

class MainActivity$44$1 implements Runnable {
    public final MainActivity$44 runner;

    //---------------------------------------------------------------------------------------------

    public MainActivity$44$1(MainActivity$44 runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        this.runner.activity.applyMainValue();
    }
}
