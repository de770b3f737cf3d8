/*
 * Handles any touch on the crop guide overlay or its box. The first touch turns the guide
 * preference off and saves it, and every touch starts a fading hide.
 */
package com.mycompany.app.image;

import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.view.MyFadeFrame;

class ImageViewPageScroll$47 implements View.OnTouchListener {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$47(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ImageViewPageScroll scroll = this.scroll;
        // Saving only when the flag is still true stops repeated touches during the fade from
        // writing again.
        if (PrefPdf.mGuideCrop) {
            PrefPdf.mGuideCrop = false;
            PrefSet.setBoolean(7, scroll.context, "mGuideCrop", false);
        }
        MyFadeFrame myFadeFrame = scroll.guideFrame;
        if (myFadeFrame != null) {
            myFadeFrame.hide(true);
        }
        // Returning false does not consume the event, so the box's click listener still receives
        // it.
        return false;
    }
}
