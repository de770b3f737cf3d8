package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;

class ImageViewListHori$22$1 implements Runnable {
    public final ImageViewListHori$22 task;

    public ImageViewListHori$22$1(ImageViewListHori$22 task) {
        this.task = task;
    }

    /**
     * Type 1 paths are named as albums (without the extension, as the album list shows them) and
     * all other types by their file name. Nothing happens once the control view is gone. The name
     * is applied in a posted follow-up.
     */
    @Override
    public final void run() {
        if (task.viewer.controlView == null) {
            return;
        }
        if (task.viewer.type == 1) {
            task.viewer.albumName = MainUtil.removeExtension(MainUtil.getFileName(task.viewer.context, task.viewer.path));
        } else {
            task.viewer.albumName = MainUtil.getFileName(task.viewer.context, task.viewer.path);
        }
        if (task.viewer.containerView == null) {
            return;
        }
        task.viewer.containerView.post(new ImageViewListHori$22$1$1(this));
    }
}
