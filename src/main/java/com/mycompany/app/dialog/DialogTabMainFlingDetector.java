package com.mycompany.app.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mycompany.app.main.MainApp;

/**
 * Turns a fast horizontal fling on a swiped tab into the close of that row: the swipe of a row
 * ($TabGrid$7) sets dragSelect and touchStartPos, and the touch moves measure touchStartY, the
 * horizontal distance from the down point.
 */
class DialogTabMainFlingDetector extends GestureDetector.SimpleOnGestureListener {
    public final DialogTabMain main;

    public DialogTabMainFlingDetector(DialogTabMain mainVar) {
        super();
        main = mainVar;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float x, float y) {
        // Flings that are mostly vertical get only the default handling.
        if (Math.abs(x) > Math.abs(y)) {
            DialogTabMain mainVar = main;
            // A fling counts only if it is faster than 100 px/s in the swipe direction, swiping is
            // enabled, a tab is under the swipe, and the drag passed swipeMinDistance the same
            // way.
            if (x > 100.0f) {
                if (!mainVar.dragSelect || mainVar.touchStartPos == -1 || !(mainVar.touchStartY > MainApp.swipeMinDistance)) {
                    return super.onFling(downEvent, moveEvent, x, y);
                }
                // The swipe's close is used up, so one gesture closes only one row.
                mainVar.dragSelect = false;
            } else if (!(x < -100.0f) || !mainVar.dragSelect || mainVar.touchStartPos == -1 || !(mainVar.touchStartY < -MainApp.swipeMinDistance)) {
                return super.onFling(downEvent, moveEvent, x, y);
            } else {
                mainVar.dragSelect = false;
            }
            if (mainVar.isSecretTab) {
                DialogTabMain.TabGrid secretGrid = mainVar.secretGrid;
                if (secretGrid != null) {
                    secretGrid.removeAt(mainVar.touchStartPos);
                }
            } else {
                DialogTabMain.TabGrid normalGrid = mainVar.normalGrid;
                if (normalGrid != null) {
                    normalGrid.removeAt(mainVar.touchStartPos);
                }
            }
        }
        return super.onFling(downEvent, moveEvent, x, y);
    }
}
