/*
 * Loads mainValue through MainUtil with the application context. It then posts MainActivity$44$1
 * to the activity's handler, so applyMainValue runs on a later handler turn.
 */
package com.mycompany.app.main;

class MainActivity$44 implements Runnable {
    public final MainActivity activity;

    //---------------------------------------------------------------------------------------------

    public MainActivity$44(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mainValue = MainUtil.loadMainValue(activity.getApplicationContext());
        // With a null handler the loaded value stays stored in mainValue but is not applied.
        if (activity.handler == null) {
            return;
        }
        activity.handler.post(new MainActivity$44$1(this));
    }
}
