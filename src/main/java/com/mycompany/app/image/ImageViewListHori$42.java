/*
 * Touch listener shared by the crop guide's frame and box. The first touch switches the guide
 * preference off both in memory and in storage, and every touch starts hiding the guide. It
 * returns false, so the touched view still handles the event itself.
 */
package com.mycompany.app.image;

import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSet;

class ImageViewListHori$42 implements View.OnTouchListener {
    public final ImageViewListHori owner;

    public ImageViewListHori$42(final ImageViewListHori owner) {
        this.owner = owner;
    }

    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // the guide is shown only once
        if (PrefPdf.mGuideCrop) {
            PrefPdf.mGuideCrop = false;
            PrefSet.setBoolean(7, this.owner.context, "mGuideCrop", false);
        }
        if (this.owner.guideFrame != null) {
            this.owner.guideFrame.hide(true);
        }
        return false;
    }
}
