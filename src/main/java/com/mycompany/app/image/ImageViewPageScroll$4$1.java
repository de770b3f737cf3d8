/*
 * Posted from $4 after a size change. It rechecks transView because the field can be cleared
 * between the post and the run.
 */
package com.mycompany.app.image;

class ImageViewPageScroll$4$1 implements Runnable {
    public final ImageViewPageScroll$4 listener;

    public ImageViewPageScroll$4$1(ImageViewPageScroll$4 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ImageTransView transView = listener.scroll.transView;
        if (transView != null) {
            transView.refresh();
        }
    }
}
