package com.mycompany.app.main.image;

import android.graphics.Bitmap;

/**
 * The left side's preview step, run off the main thread when its picture loaded ($3): the picture
 * is handed to the main thread, where setBitmap keeps it as the side's picture and shows it in
 * the side's slot.
 */
class MainImageQuick$15 implements Runnable {
    public final MainImageQuick activity;

    public MainImageQuick$15(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Bitmap bitmap = this.activity.srcBitmap;
        this.activity.runOnUiThread(() -> {
            if (this.activity.cropImageLeft == null) {
                return;
            }
            this.activity.setBitmap(bitmap, false, false);
        });
    }
}
