package com.mycompany.app.curl;

import android.graphics.Bitmap;

import com.mycompany.app.main.MainItem;

/**
 * One page of a CurlView: its page number in the view, the item its listener bound to it and the
 * bitmap drawn for it (null while the item loads or when it failed).
 */
public class CurlMesh {
    public int page;
    public MainItem.ViewItem item;
    public Bitmap bitmap;

    public CurlMesh(int page) {
        this.page = page;
    }
}
