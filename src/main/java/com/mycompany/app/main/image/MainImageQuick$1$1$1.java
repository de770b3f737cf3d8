/*
 * Runnable that reaches the activity through two parent links and, once mMainFrame exists, calls
 * requestExpand only when a crop is pending and mCurrentLand equals mLandScape.
 */
package com.mycompany.app.main.image;

class MainImageQuick$1$1$1 implements Runnable {

    public final MainImageQuick$1$1 parent;

    public MainImageQuick$1$1$1(MainImageQuick$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MainImageQuick imageQuick = parent.parent.activity;
        if (imageQuick.mMainFrame == null) {
            return;
        }
        if (imageQuick.mPendingCrop && imageQuick.mCurrentLand == imageQuick.mLandScape) {
            // Cleared before requestExpand, so running this task again does not expand a second
            // time.
            imageQuick.mPendingCrop = false;
            imageQuick.requestExpand();
        }
    }
}
