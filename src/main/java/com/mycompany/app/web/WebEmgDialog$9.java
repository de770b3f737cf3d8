package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.image.ImageSizeListener;

class WebEmgDialog$9 implements ImageSizeListener {
    public final WebEmgDialog this$0;

    public WebEmgDialog$9(WebEmgDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onSizeChanged(View image, int width, int height) {
        // Any change in image size reruns the dialog's layout pass.
        this$0.applyConfig();
    }
}
