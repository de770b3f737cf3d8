package com.mycompany.app.web;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The page's video in a small window over the page (videoPip of WebViewActivity): it keeps the
 * play position the full-screen video hands over (WebViewActivity$270).
 */
public class WebVideoPip extends FrameLayout {
    // The play position of the video in milliseconds
    public long youPos;

    public WebVideoPip(Context context) {
        super(context);
    }

    public void setYouPos(long position) {
        youPos = position;
    }
}
