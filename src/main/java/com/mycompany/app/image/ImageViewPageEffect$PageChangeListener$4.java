/*
 * Runnable that shows a loaded page mesh. It marks the effect as having a loaded page, resets
 * zoom, hides the page cover and the icon button, hides the empty view and binds the mesh to the
 * given page through setMeshItem.
 */
package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.curl.CurlMesh;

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
        this.listener.effect.mPageLoaded = true;
        if (this.listener.effect.mZoomAttacher != null) {
            this.listener.effect.mZoomAttacher.resetZoom();
        }
        if (this.listener.effect.mPageCover != null) {
            this.listener.effect.mPageCover.hide(false);
        }
        if (this.listener.effect.mEmptyView != null) {
            // GONE also removes the empty view from layout.
            this.listener.effect.mEmptyView.setVisibility(View.GONE);
        }
        if (this.listener.effect.mIconButton != null) {
            this.listener.effect.mIconButton.hide(false);
        }
        // Unlike in ImageViewPageEffect$PageChangeListener$3, the returned item is ignored here,
        // so the effect's page index, count and image size are not updated.
        ImageViewPageEffect.setMeshItem(this.listener.effect, this.mesh, this.page);
    }
}
