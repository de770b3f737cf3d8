/*
 * Size listener that reapplies the dialog's configuration through applyConfig whenever an image
 * view reports a new size, ignoring the width and height passed.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.image.ImageSizeListener;

class WebEmgDialog$9 implements ImageSizeListener {
    public final WebEmgDialog dialog;

    public WebEmgDialog$9(WebEmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSizeChanged(View image, int width, int height) {
        dialog.applyConfig();
    }
}
