package com.mycompany.app.image;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

/**
 * Base of the viewer's view modes (PrefImage.viewModePort/viewModeLand: 0 page effect, 1 page
 * scroll, 2 horizontal list, 3 vertical list). ImageViewActivity holds one and hands it the
 * activity's events. A mode that no longer matches the preference saves its state in a
 * SavedItem and, from onDestroy, asks the activity to build the matching mode from it
 * (ImageViewActivity.recreateView).
 */
public abstract class ImageViewWrapper {
    public abstract void onResume();

    // finishing is true when the view is paused for good (the activity finishes or the mode is
    // rebuilt).
    public abstract void onPause(boolean finishing);

    public abstract void onDestroy();

    public abstract void onConfigChanged(Configuration configuration);

    // True when the key was used.
    public abstract boolean onKeyDown(int keyCode);

    // True when back was used by the view (closing a panel); false lets the activity close.
    public abstract boolean onBackPressed();

    public abstract void onFocusChange(boolean hasFocus);

    // True when the view used the event; false lets it go to the normal dispatch.
    public abstract boolean dispatchTouch(MotionEvent event);

    // Results of screens the view started with ImageViewActivity.launchActivity.
    public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);

    // The navigation bar height, which the control bar keeps clear of.
    public abstract void setNaviHeight(int naviHeight);
}
