package com.mycompany.app.image;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.zoom.ZoomImageAttacher;

class ImageViewListHori$2 implements Runnable {
    public final ImageViewListHori owner;

    public ImageViewListHori$2(ImageViewListHori owner) {
        this.owner = owner;
    }

    /**
     * Sets up the container, the zoom attacher and the horizontal list. Stops at once if the
     * container is already gone.
     */
    @Override
    public final void run() {
        if (owner.containerView == null) {
            return;
        }
        // A non-zero load mode needs the activity for its extra step. The rest of the setup here
        // still runs now.
        if (owner.loadMode != 0 && owner.activity != null) {
            owner.activity.runOnExecutor(new ImageViewListHori$3(owner));
        }
        owner.containerView.setBackgroundColor(PrefImage.mBackColor);
        owner.containerView.setListener(new ImageViewListHori$4(owner));
        // The attacher must exist before it is given to the list view below.
        owner.zoomAttacher = new ZoomImageAttacher(owner.coverImage, owner);
        owner.zoomAttacher.targetView = owner.containerView;
        owner.listView.setLayoutManager(new MyManagerLinear(RecyclerView.HORIZONTAL));
        owner.listView.setPageMargin(MainUtil.getPageMargin(owner.activity));
        owner.listView.setAttacher(owner.zoomAttacher);
        owner.listView.setListener(new ImageViewListHori$5(owner));
        owner.buttonImage.setOnClickListener(v -> owner.showGifView(true));
        // The GIF that the view this one replaced showed is shown again, once.
        if (owner.gifPending) {
            owner.gifPending = false;
            owner.showGifView(false);
        }
        // The container is checked again before the follow-up is posted.
        if (owner.containerView == null) {
            return;
        }
        owner.containerView.post(owner::setupControl);
    }
}
