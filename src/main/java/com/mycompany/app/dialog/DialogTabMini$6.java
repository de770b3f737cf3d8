/*
 * Gesture listener that closes the tab at mFlingPosition when a fling runs along the configured
 * axis, is fast enough and has moved the tab past MainApp.mFlingGap. mFlingEnabled is cleared once
 * a close starts, so a later fling closes nothing more until other code sets the flag again. The
 * result of super is always returned.
 */
package com.mycompany.app.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefZone;

class DialogTabMini$6 extends GestureDetector.SimpleOnGestureListener {
    public final DialogTabMini dialog;

    public DialogTabMini$6(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float crossVelocity;
        float mainVelocity;
        // the fling axis depends on the zone setting
        if (PrefZone.mFlingAxis == 0) {
            // With an axis setting of 0, the vertical velocity is the main one and the horizontal
            // velocity is the cross one; any other value swaps them.
            crossVelocity = velocityX;
            mainVelocity = velocityY;
        } else {
            mainVelocity = velocityX;
            crossVelocity = velocityY;
        }
        // A fling counts only when it is faster along the main axis than across it.
        if (Math.abs(mainVelocity) > Math.abs(crossVelocity)) {
            // Velocities are in pixels per second. A forward fling above 100 needs mFlingDistance
            // greater than the gap; for example, a speed of 1500 with a distance of 80 and a gap
            // of 50 closes the tab.
            if (mainVelocity > 100.0f) {
                if (!this.dialog.mFlingEnabled || this.dialog.mFlingPosition == -1 || !(this.dialog.mFlingDistance > MainApp.mFlingGap)) {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                this.dialog.mFlingEnabled = false;
            } else {
                // A backward fling needs a speed below -100 and a distance below the negative gap;
                // any speed between -100 and 100 closes nothing.
                if (!(mainVelocity < -100.0f) || !this.dialog.mFlingEnabled || this.dialog.mFlingPosition == -1 || !(this.dialog.mFlingDistance < -MainApp.mFlingGap)) {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                this.dialog.mFlingEnabled = false;
            }
            // The tab is closed in the grid chosen by mSecondList.
            if (this.dialog.mSecondList) {
                if (this.dialog.mSecondGrid != null) {
                    this.dialog.mSecondGrid.closeTab(this.dialog.mFlingPosition);
                }
            } else if (this.dialog.mFirstGrid != null) {
                this.dialog.mFirstGrid.closeTab(this.dialog.mFlingPosition);
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
