package com.mycompany.app.image;

import android.view.View;

/**
 * Reports the new size of a view after a layout pass changed it.
 */
public interface ImageSizeListener {
    void onSizeChanged(View view, int width, int height);
}
