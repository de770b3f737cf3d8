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
        // With a null mesh after a page has loaded, only the cover is dropped. Before any load,
        // the empty view is shown and the page is reset.
        if (this.mesh == null) {
            if (this.listener.this$0.mPageLoaded) {
                if (this.listener.this$0.mPageCover != null) {
                    this.listener.this$0.mPageCover.hide(false);
                }
                return;
            }
            if (this.listener.this$0.mPageCover != null) {
                this.listener.this$0.mPageCover.hide(true);
            }
            if (this.listener.this$0.mEmptyView != null) {
                this.listener.this$0.mEmptyView.setVisibility(View.VISIBLE);
            }
            this.listener.this$0.setEmptyPage();
            this.listener.this$0.refreshView();
            return;
        }
        // Set first so that a later null mesh only hides the cover.
        this.listener.this$0.mPageLoaded = true;
        if (this.listener.this$0.mZoomAttacher != null) {
            this.listener.this$0.mZoomAttacher.resetZoom();
        }
        if (this.listener.this$0.mPageCover != null) {
            this.listener.this$0.mPageCover.hide(false);
        }
        MainItem.ViewItem item = ImageViewPageEffect.setMeshItem(this.listener.this$0, this.mesh, this.page);
        if (item != null) {
            // The previous type, index and count are kept because changeImage receives these
            // values from before this page was applied.
            int prevType = this.listener.this$0.mImageType;
            int prevIndex = this.listener.this$0.pageIndex;
            int prevCount = this.listener.this$0.pageCount;
            int prevPage = this.listener.this$0.mCurPage;
            this.listener.this$0.mCurPage = this.page;
            this.listener.this$0.pageIndex = item.index;
            this.listener.this$0.pageCount = item.count;
            if (item.bitmapInfo == null) {
                // Bitmap info is fetched once and cached on the item. If none is found, the size
                // is set to 0 by 0.
                item.bitmapInfo = this.listener.this$0.compress.getBitmapInfo(this.listener.this$0.pageIndex);
            }
            if (item.bitmapInfo == null) {
                this.listener.this$0.setImageSize(0, 0);
            } else {
                this.listener.this$0.setImageSize(item.bitmapInfo.width, item.bitmapInfo.height);
            }
            // A moved item switches image: a lower page passes false, a higher page passes true,
            // and the same page does nothing.
            if (item.moved) {
                if (this.listener.this$0.mCurPage < prevPage) {
                    this.listener.this$0.changeImage(prevType, prevIndex, prevCount, 0, this.listener.this$0.path, false, false);
                } else if (this.listener.this$0.mCurPage > prevPage) {
                    this.listener.this$0.changeImage(prevType, prevIndex, prevCount, 0, this.listener.this$0.path, true, false);
                }
            } else if (this.listener.this$0.mCurPage == 0 || this.listener.this$0.mCurPage == 99999) {
                this.listener.this$0.onPageEdge();
            }
        }
    }
}
