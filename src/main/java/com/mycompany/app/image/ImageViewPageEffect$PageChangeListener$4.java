package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.curl.CurlMesh;

/**
 * Shows a loaded page: marks it loaded, resets zoom, hides the cover, empty view and icon button,
 * then binds the mesh.
 */
class ImageViewPageEffect$PageChangeListener$4 implements Runnable {
    public final ImageViewPageEffect.PageChangeListener listener;
    public final CurlMesh mesh;
    public final int page;

    public ImageViewPageEffect$PageChangeListener$4(ImageViewPageEffect.PageChangeListener pageChangeListener, CurlMesh curlMesh, int i) {
        this.listener = pageChangeListener;
        this.mesh = curlMesh;
        this.page = i;
    }

    @Override
    public void run() {
        this.listener.this$0.mPageLoaded = true;
        if (this.listener.this$0.mZoomAttacher != null) {
            this.listener.this$0.mZoomAttacher.resetZoom();
        }
        if (this.listener.this$0.mPageCover != null) {
            this.listener.this$0.mPageCover.hide(false);
        }
        if (this.listener.this$0.mEmptyView != null) {
            // GONE also removes the empty view from layout.
            this.listener.this$0.mEmptyView.setVisibility(View.GONE);
        }
        if (this.listener.this$0.mIconButton != null) {
            this.listener.this$0.mIconButton.hide(false);
        }
        ImageViewPageEffect.setMeshItem(this.listener.this$0, this.mesh, this.page);
    }
}
