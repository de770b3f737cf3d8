package com.mycompany.app.main.image;

import android.view.View;
import android.widget.FrameLayout;

import com.mycompany.app.image.ImageSizeListener;

/**
 * The root's size listener: while a crop view is enlarged to fill the root (savedView is set by
 * enterFullscreen), it takes the root's new size.
 */
class MainImageQuick$2 implements ImageSizeListener {
    public final MainImageQuick activity;

    public MainImageQuick$2(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void onSizeChanged(View view, int width, int height) {
        MainImageView enlarged = activity.savedView;
        if (enlarged == null) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) enlarged.getLayoutParams();
        lp.width = width;
        lp.height = height;
        enlarged.setLayoutParams(lp);
    }
}
