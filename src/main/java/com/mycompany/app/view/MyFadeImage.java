/*
 * Fades the image using animations of animTime ms. fadeIn starts a hidden image from alpha 0 but
 * continues from the current alpha if it is already visible. fadeOut sets GONE only when its
 * animation ends, so a fadeIn during it cancels that step.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that fades in and out.
 */
public class MyFadeImage extends AppCompatImageView {
    public long animTime = 200L;

    public MyFadeImage(Context context) {
        super(context);
    }

    public MyFadeImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fadeIn() {
        animate().cancel();
        if (getVisibility() != View.VISIBLE) {
            setAlpha(0f);
            setVisibility(View.VISIBLE);
        }
        animate().alpha(1.0f).setDuration(animTime).start();
    }

    public void fadeOut() {
        animate().cancel();
        animate().alpha(0f).setDuration(animTime).withEndAction(() -> setVisibility(View.GONE)).start();
    }

    public void release() {
        animate().cancel();
        // Drops the drawable so the view no longer holds the image.
        setImageDrawable(null);
    }
}
