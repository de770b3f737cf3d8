package com.mycompany.app.image;

import android.graphics.Point;

/**
 * What the page list of the horizontal view mode (ImageListHori.setListener) tells its viewer:
 * the page that settled, the scroll on the way, a zoom, and an overscroll past either end that
 * asks for the neighbouring book.
 */
public interface ImageScrollListener {
    // A zoom began (mode 1) or ended (0).
    void onZoom(int mode);

    // An overscroll past the last (next true) or first page; touchMode is the cover animation.
    void onLoadNext(int touchMode, boolean next);

    // The list scrolled; index is the adapter position nearest the centre.
    void onScroll(int index, int scale);

    boolean isControlShown();

    Point getScreenSize();

    // The list settled on a page (adapter position index, page state scale) at this size.
    void onPageChanged(boolean touchMode, int index, int scale, int width, int height);
}
