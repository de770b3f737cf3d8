/*
 * Reacts to the book list dialog by jumping to a page in the open book, switching to another book,
 * or reloading when the list closes. A pick always marks mBookPicked and dismisses the list first.
 * If the pick points at the open book, only the page index and page mode change. A different book
 * causes the current position to be saved per mode, then the web state and view are reset and
 * loadBook runs. Closing the list replaces any running BookTask with a new one.
 */
package com.mycompany.app.image;

import android.text.TextUtils;

import com.mycompany.app.db.DbAlbum;
import com.mycompany.app.db.DbCmp;
import com.mycompany.app.db.DbPdf;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageScroll$48 implements DialogListBook.ListBookListener {
    public final ImageViewPageScroll pageScroll;

    public ImageViewPageScroll$48(ImageViewPageScroll pageScroll) {
        this.pageScroll = pageScroll;
    }

    @Override
    public final void onItemSelected(int type, MainItem.ChildItem childItem, int count) {
        this.pageScroll.mBookPicked = true;
        this.pageScroll.dismissListBook();
        if (TextUtils.isEmpty(childItem.path)) {
            MainUtil.showToast(this.pageScroll.context, R.string.invalid_path);
        } else if (childItem.path.equals(this.pageScroll.mImagePath)) {
            int page = childItem.index;
            if (!(this.pageScroll.compress == null || this.pageScroll.mPageCount == 0)) {
                if (page != this.pageScroll.mPageIndex) {
                    if (page < 0 || page >= this.pageScroll.mPageCount) {
                        MainUtil.showToast(this.pageScroll.context, R.string.invalid_path);
                        return;
                    }
                    this.pageScroll.mPageIndex = page;
                    this.pageScroll.mPageMode = childItem.page;
                    this.pageScroll.movePage(true);
                    return;
                }
                return;
            }
            // Reached when no archive is loaded or it has zero pages.
            MainUtil.showToast(this.pageScroll.context, R.string.no_image);
        } else {
            // The old book's position is saved before its fields are overwritten below, because
            // the save reads mImagePath, mPageCount, mPageIndex and mPageMode.
            this.pageScroll.hideControl(false);
            if (this.pageScroll.mode == 1) {
                DbAlbum.savePosition(this.pageScroll.context, this.pageScroll.mImagePath, this.pageScroll.mPageCount, this.pageScroll.mPageIndex, this.pageScroll.mPageMode);
            } else if (this.pageScroll.mode == 2) {
                DbPdf.savePosition(this.pageScroll.context, this.pageScroll.mImagePath, this.pageScroll.mPageCount, this.pageScroll.mPageIndex, this.pageScroll.mPageMode);
            } else if (this.pageScroll.mode == 3) {
                DbCmp.savePosition(this.pageScroll.context, this.pageScroll.mImagePath, this.pageScroll.mPageCount, this.pageScroll.mPageIndex, this.pageScroll.mPageMode);
            } else if (this.pageScroll.mode == 12) {
                this.pageScroll.mode = 1;
                if (this.pageScroll.control != null) {
                    this.pageScroll.control.setIconType(1);
                }
            }
            // The web-sourced state is cleared so the new book loads as a local book.
            this.pageScroll.mWebMode = false;
            this.pageScroll.mReferer = null;
            this.pageScroll.mWebDone = false;
            this.pageScroll.mWebIndex = 0;
            this.pageScroll.resetView();
            this.pageScroll.title = childItem.name;
            this.pageScroll.mBookType = childItem.bookType;
            this.pageScroll.mImagePath = childItem.path;
            this.pageScroll.mPageIndex = childItem.index;
            this.pageScroll.mPageMode = childItem.page;
            // The count is reset to 0 so the stale count of the previous book is not used, while
            // the picked index and mode are kept for loadBook.
            this.pageScroll.mPageCount = 0;
            this.pageScroll.loadBook(false);
        }
    }

    @Override
    public final void onListClosed() {
        // If no book is loaded, closing the list only shows a toast.
        if (this.pageScroll.compress == null || this.pageScroll.mPageCount == 0) {
            MainUtil.showToast(this.pageScroll.context, R.string.no_image);
            return;
        }
        // The old task is flagged cancelled before the field is replaced, so only the newest
        // BookTask is held.
        if (this.pageScroll.mBookTask != null) {
            this.pageScroll.mBookTask.cancelled = true;
        }
        this.pageScroll.mBookTask = null;
        this.pageScroll.mBookTask = new ImageViewPageScroll.BookTask(this.pageScroll);
        this.pageScroll.mBookTask.execute(this.pageScroll.context);
    }
}
