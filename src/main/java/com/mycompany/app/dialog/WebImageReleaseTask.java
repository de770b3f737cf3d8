/*
 * Starts the exit chain: detaches and releases the dialog's video image, then posts
 * LayoutUpdateTask unless the handler is null.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebVideoImage;

class WebImageReleaseTask implements Runnable {

    final DialogViewRead owner;

    WebImageReleaseTask(DialogViewRead view) {
        owner = view;
    }

    @Override
    public final void run() {
        WebVideoImage scaleImage = owner.videoImage;
        // The field is cleared before release, so a later run finds null and does not release the
        // same image again.
        owner.videoImage = null;
        if (scaleImage != null) scaleImage.release();
        if (owner.handler == null) return;
        owner.handler.post(new LayoutUpdateTask(this));
    }
}
