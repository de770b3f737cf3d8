/*
 * Runs after a page mesh is shown and checks whether the zoom attacher's displayRect still matches
 * the rectangle recorded in mZoomRect. If they differ, the mesh's item is flagged for reload and
 * redraw and reloaded; if they match, the curl view is marked prepared.
 */
package com.mycompany.app.image;

import android.graphics.RectF;

import com.mycompany.app.curl.CurlMesh;
import com.mycompany.app.main.MainItem;

class ImageViewPageEffect$PageChangeListener$1 implements Runnable {
    public final ImageViewPageEffect.PageChangeListener listener;
    public final CurlMesh mesh;

    public ImageViewPageEffect$PageChangeListener$1(ImageViewPageEffect.PageChangeListener pageChangeListener, CurlMesh curlMesh) {
        this.listener = pageChangeListener;
        this.mesh = curlMesh;
    }

    @Override
    public void run() {
        // Without a mesh, an item or a zoom attacher the task does nothing, so setPrepared is not
        // called.
        if (this.mesh != null) {
            MainItem.ViewItem item = this.mesh.item;
            if (item != null) {
                if (this.listener.effect.mZoomAttacher != null) {
                    RectF rectPos = this.listener.effect.mZoomRect;
                    RectF rectSize = this.listener.effect.mZoomAttacher.displayRect;
                    // Edges are compared after Math.round, so differences under half a pixel count
                    // as a match. For example, a top of 10.4 against 10.2 rounds to 10 on both
                    // sides, while 10.4 against 10.6 gives 10 and 11 and forces a reload. A null
                    // rectangle on either side also forces the reload.
                    if (rectPos == null || rectSize == null || Math.round(rectPos.top) != Math.round(rectSize.top) || Math.round(rectPos.left) != Math.round(rectSize.left) || Math.round(rectPos.right) != Math.round(rectSize.right) || Math.round(rectPos.bottom) != Math.round(rectSize.bottom)) {
                        item.reload = true;
                        item.redraw = true;
                        this.listener.effect.reloadItem(item);
                        // Returning here skips setPrepared, so a mismatched page is not marked
                        // prepared by this run.
                        return;
                    }
                    if (this.listener.effect.curlView != null) {
                        this.listener.effect.curlView.setPrepared(true);
                    }
                }
            }
        }
    }
}
