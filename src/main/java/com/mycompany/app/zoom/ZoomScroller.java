package com.mycompany.app.zoom;

import android.widget.OverScroller;

/**
 * The scroller behind a fling of a zoomed picture. ZoomOverScroller is the version the attachers
 * build: it runs the fling on Android's OverScroller, which its owner sets.
 */
public abstract class ZoomScroller {

    public static class ZoomOverScroller extends ZoomScroller {
        public OverScroller overScroller;
    }
}
