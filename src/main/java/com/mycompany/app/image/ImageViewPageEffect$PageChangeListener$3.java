/*
 * Handles a page-change result for a given mesh and page number. A null mesh means no page: if a
 * page has loaded before, only the cover is hidden; otherwise the empty view is shown and the
 * effect is switched to an empty page. A real mesh marks the effect loaded, resets zoom, binds the
 * mesh to its item, and copies the item's index, count and image size into the effect. A moved
 * item then triggers changeImage in the paging direction, while page 0 or 99999 reports an edge.
 */
package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.curl.CurlMesh;
import com.mycompany.app.main.MainItem;

class ImageViewPageEffect$PageChangeListener$3 implements Runnable {
    public final ImageViewPageEffect.PageChangeListener listener;
    public final CurlMesh mesh;
    public final int page;

    public ImageViewPageEffect$PageChangeListener$3(ImageViewPageEffect.PageChangeListener listener, CurlMesh mesh, int page) {
        this.listener = listener;
        this.mesh = mesh;
        this.page = page;
    }

    @Override
    public void run() {
        if (this.mesh == null) {
            // mPageLoaded means a page was already shown, so that page is kept and only the cover
            // is hidden.
            if (this.listener.effect.mPageLoaded) {
                if (this.listener.effect.mPageCover != null) {
                    this.listener.effect.mPageCover.hide(false);
                }
                return;
            }
            if (this.listener.effect.mPageCover != null) {
                this.listener.effect.mPageCover.hide(true);
            }
            if (this.listener.effect.mEmptyView != null) {
                this.listener.effect.mEmptyView.setVisibility(View.VISIBLE);
            }
            this.listener.effect.setEmptyPage();
            this.listener.effect.refreshView();
            return;
        }
        this.listener.effect.mPageLoaded = true;
        if (this.listener.effect.mZoomAttacher != null) {
            this.listener.effect.mZoomAttacher.resetZoom();
        }
        if (this.listener.effect.mPageCover != null) {
            this.listener.effect.mPageCover.hide(false);
        }
        MainItem.ViewItem item = ImageViewPageEffect.setMeshItem(this.listener.effect, this.mesh, this.page);
        if (item != null) {
            // The previous type, index, count and page are captured before they are overwritten,
            // because changeImage below receives the old values.
            int prevType = this.listener.effect.mImageType;
            int prevIndex = this.listener.effect.pageIndex;
            int prevCount = this.listener.effect.pageCount;
            int prevPage = this.listener.effect.mCurPage;
            this.listener.effect.mCurPage = this.page;
            this.listener.effect.pageIndex = item.index;
            this.listener.effect.pageCount = item.count;
            // Bitmap info is fetched from compress once and cached on the item; if it is still
            // null, the image size is set to 0 by 0.
            if (item.bitmapInfo == null) {
                item.bitmapInfo = this.listener.effect.compress.getBitmapInfo(this.listener.effect.pageIndex);
            }
            if (item.bitmapInfo == null) {
                this.listener.effect.setImageSize(0, 0);
            } else {
                this.listener.effect.setImageSize(item.bitmapInfo.width, item.bitmapInfo.height);
            }
            // For a moved item the direction comes from comparing pages: going from page 5 to 4
            // passes false, from 5 to 6 passes true, and an unchanged page calls nothing.
            if (item.moved) {
                if (this.listener.effect.mCurPage < prevPage) {
                    this.listener.effect.changeImage(prevType, prevIndex, prevCount, 0, this.listener.effect.path, false, false);
                } else if (this.listener.effect.mCurPage > prevPage) {
                    this.listener.effect.changeImage(prevType, prevIndex, prevCount, 0, this.listener.effect.path, true, false);
                }
            } else if (this.listener.effect.mCurPage == 0 || this.listener.effect.mCurPage == 99999) {
                this.listener.effect.onPageEdge();
            }
        }
    }
}
