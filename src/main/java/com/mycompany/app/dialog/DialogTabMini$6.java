package com.mycompany.app.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefZone;

class DialogTabMini$6 extends GestureDetector.SimpleOnGestureListener {
    public final DialogTabMini this$0;

    public DialogTabMini$6(DialogTabMini dialogTabMini) {
        this.this$0 = dialogTabMini;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float crossVelocity;
        float mainVelocity;
        // the fling axis depends on the zone setting
        if (PrefZone.mFlingAxis == 0) {
            crossVelocity = velocityX;
            mainVelocity = velocityY;
        } else {
            mainVelocity = velocityX;
            crossVelocity = velocityY;
        }
        // Only flings mostly along the main axis count. Speeds between -100 and 100 fall through
        // to the default handling.
        if (Math.abs(mainVelocity) > Math.abs(crossVelocity)) {
            if (mainVelocity > 100.0f) {
                // A forward fling needs flinging enabled, a target position other than -1, and a
                // drag distance beyond mFlingGap in the same direction.
                if (!this.this$0.mFlingEnabled || this.this$0.mFlingPosition == -1 || !(this.this$0.mFlingDistance > MainApp.mFlingGap)) {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                // Cleared so that one gesture flings at most one item.
                this.this$0.mFlingEnabled = false;
            } else {
                if (!(mainVelocity < -100.0f) || !this.this$0.mFlingEnabled || this.this$0.mFlingPosition == -1 || !(this.this$0.mFlingDistance < -MainApp.mFlingGap)) {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                this.this$0.mFlingEnabled = false;
            }
            if (this.this$0.mSecondList) {
                if (this.this$0.mSecondGrid != null) {
                    this.this$0.mSecondGrid.closeTab(this.this$0.mFlingPosition);
                }
            } else if (this.this$0.mFirstGrid != null) {
                this.this$0.mFirstGrid.closeTab(this.this$0.mFlingPosition);
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
