/*
 * Hands every size change of this frame to the ImageSizeListener, passing the frame itself with
 * the new width and height.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mycompany.app.image.ImageSizeListener;

/**
 * Frame that tells its ImageSizeListener each new size it is given.
 */
public class MySizeFrame extends FrameLayout {
    public ImageSizeListener listener;

    public MySizeFrame(Context context) {
        super(context);
    }

    public MySizeFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ImageSizeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener is read at each change, so one set after layout only hears later sizes, and
        // none set means no call.
        if (listener != null) {
            listener.onSizeChanged(this, w, h);
        }
    }
}
