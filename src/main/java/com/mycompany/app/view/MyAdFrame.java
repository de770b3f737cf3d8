/*
 * FrameLayout that shows a single ad view. attachAd queues the ad and posts a MyAdFrame$1, which
 * later reads and clears the ad and centered fields. The frame can pin its height through
 * setFixedHeight and reports size changes to an ImageSizeListener.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.mycompany.app.image.ImageSizeListener;
import com.mycompany.app.main.MainUtil;

public class MyAdFrame extends FrameLayout {

    // Ad waiting to be added on the handler's thread
    public MyAdNative ad;
    public boolean centered;
    public int fixedHeight;

    public ImageSizeListener listener;

    public MyAdFrame(Context context) {
        super(context);
    }

    public final void attachAd(MyAdNative ad, boolean centered, Handler handler) {
        // Ignored while an earlier ad is still waiting or when ad is null; an ad that is already a
        // child of this frame is left in place.
        if (this.ad == null && ad != null) {
            try {
                ViewParent view = ad.getParent();
                if (view == null || !view.equals(this)) {
                    // The ad is detached from its old parent and this frame is emptied first,
                    // because a view can have only one parent and the frame holds one ad.
                    MainUtil.removeFromParent(ad);
                    removeAllViewsInLayout();

                    this.ad = ad;
                    this.centered = centered;

                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }

                    handler.post(new MyAdFrame$1(this));
                }
            } catch (Exception e) {
                this.ad = null;
            }
        }
    }

    @Override
    public final void onMeasure(int w, int h) {
        // A positive fixedHeight replaces the parent's height spec; for example, 250 gives an
        // exact 250-pixel height whatever the parent allows, while zero or less measures normally.
        if (fixedHeight > 0) {
            super.onMeasure(w, MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(w, h);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);

        if (listener == null) {
            return;
        }

        listener.onSizeChanged(this, w, h);
    }

    public void setFixedHeight(int fixedHeight) {
        this.fixedHeight = fixedHeight;
    }

    public void setListener(ImageSizeListener imageSizeListener) {
        this.listener = imageSizeListener;
    }
}
