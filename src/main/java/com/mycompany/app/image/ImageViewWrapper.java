package com.mycompany.app.image;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.data.book.DataBookAlbum;
import com.mycompany.app.data.book.DataBookCmp;
import com.mycompany.app.data.book.DataBookPdf;
import com.mycompany.app.db.DbAlbum;
import com.mycompany.app.db.DbCmp;
import com.mycompany.app.db.DbPdf;
import com.mycompany.app.db.book.DbBookAlbum;
import com.mycompany.app.db.book.DbBookCmp;
import com.mycompany.app.db.book.DbBookPdf;
import com.mycompany.app.dialog.DialogCapture;
import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.dialog.DialogPreview;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefSet;

/**
 * Base of the viewer's view modes (PrefImage.viewModePort/viewModeLand: 0 page effect, 1 page
 * scroll, 2 horizontal list, 3 vertical list). ImageViewActivity holds one and hands it the
 * activity's events. A mode that no longer matches the preference saves its state in a
 * SavedItem and, from onDestroy, asks the activity to build the matching mode from it
 * (ImageViewActivity.recreateView).
 */
public abstract class ImageViewWrapper {
    public abstract void onResume();

    // finishing is true when the view is paused for good (the activity finishes or the mode is
    // rebuilt).
    public abstract void onPause(boolean finishing);

    public abstract void onDestroy();

    public abstract void onConfigChanged(Configuration configuration);

    // True when the key was used.
    public abstract boolean onKeyDown(int keyCode);

    // True when back was used by the view (closing a panel); false lets the activity close.
    public abstract boolean onBackPressed();

    public abstract void onFocusChange(boolean hasFocus);

    // True when the view used the event; false lets it go to the normal dispatch.
    public abstract boolean dispatchTouch(MotionEvent event);

    // Results of screens the view started with ImageViewActivity.launchActivity.
    public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);

    // The navigation bar height, which the control bar keeps clear of.
    public abstract void setNaviHeight(int naviHeight);

    // The orientation the view is laid out for.
    public abstract boolean isLandscape();

    /**
     * The state handed to the view of another mode (onConfigChanged): the source and the page
     * place. Each mode adds the fields only it carries.
     */
    protected static ImageViewActivity.SavedItem newSavedItem(int type, String path, String albumName,
            String pageTitle, int loadMode, Compress compress, int pageCount, int pageIndex, int pageState) {
        ImageViewActivity.SavedItem item = new ImageViewActivity.SavedItem();
        item.type = type;
        item.path = path;
        item.albumName = albumName;
        item.pageTitle = pageTitle;
        item.loadMode = loadMode;
        item.compress = compress;
        item.pageCount = pageCount;
        item.pageIndex = pageIndex;
        item.pageState = pageState;
        return item;
    }

    // The last path and place of the source, per source type (1 album, 2 PDF, 3 archive); any
    // other type saves nothing (onPause).
    protected static void savePlace(Context context, int type, String path, int pageCount, int pageIndex,
            int pageState) {
        if (type == 1) {
            String s = PrefPath.albumPath = path;
            PrefSet.setString(6, context, "mAlbumPath", s);
            DbAlbum.savePosition(context, path, pageCount, pageIndex, pageState);
        } else if (type == 2) {
            String s = PrefPath.pdfPath = path;
            PrefSet.setString(6, context, "mPdfPath", s);
            DbPdf.savePosition(context, path, pageCount, pageIndex, pageState);
        } else if (type == 3) {
            String s = PrefPath.cmpPath = path;
            PrefSet.setString(6, context, "mCmpPath", s);
            DbCmp.savePosition(context, path, pageCount, pageIndex, pageState);
        }
    }

    // The compress taken from a destroyed view is closed only for type 12, and never when a
    // rebuild hands it on (onDestroy).
    protected static void closeWebCompress(Compress compress, boolean rebuildStarted, int type) {
        if (compress != null && !rebuildStarted && type == 12) {
            try {
                compress.close();
            } catch (Exception e) {}
        }
    }

    // The open capture, download and preview dialogs follow the new orientation (onConfigChanged).
    protected final void configDialogs(DialogCapture capture, DialogDownUrl downUrl, DialogPreview preview) {
        if (capture != null) {
            capture.onConfigChanged(isLandscape());
        }
        if (downUrl != null) {
            downUrl.onConfigChanged(isLandscape());
        }
        if (preview != null) {
            preview.onConfigChanged(isLandscape());
        }
    }

    // The capture dialog, then the download dialog, get the result (onActivityResult); true when
    // one of them used it.
    protected static boolean dialogsResult(DialogCapture capture, DialogDownUrl downUrl, int requestCode,
            int resultCode, Intent intent) {
        if (capture != null && capture.onActivityResult(requestCode, resultCode, intent)) {
            return true;
        }
        return downUrl != null && downUrl.onActivityResult(requestCode, resultCode, intent);
    }

    // The bookmark thumbnail (BookTask): the shorter side becomes thumbSize. Null for no bitmap.
    protected static Bitmap scaleThumb(Bitmap bitmap) {
        Bitmap scaled = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            float scale = (float) Math.min(bitmap.getWidth(), bitmap.getHeight()) / MainApp.thumbSize;
            scaled = MainUtil.scaleBitmap(Math.round(bitmap.getWidth() / scale),
                    Math.round(bitmap.getHeight() / scale), bitmap);
        }
        return scaled;
    }

    // Saves a bookmark in the book list of the source type (BookTask) and returns it; type 12
    // saves nothing and returns null.
    protected static MainItem.ChildItem saveBook(Context context, int type, String path, String name,
            int pageCount, int pageIndex, int pageState, Bitmap thumb) {
        MainItem.ChildItem item = null;
        if (type == 1) {
            item = DbBookAlbum.saveBookItem(context, path, name, pageCount, pageIndex, pageState, thumb);
            DataBookAlbum.getInstance(context).putItem(item);
        } else if (type == 2) {
            item = DbBookPdf.saveBookItem(context, path, name, pageCount, pageIndex, pageState, thumb);
            DataBookPdf.getInstance(context).putItem(item);
        } else if (type == 3) {
            item = DbBookCmp.saveBookItem(context, path, name, pageCount, pageIndex, pageState, thumb);
            DataBookCmp.getInstance(context).putItem(item);
        }
        return item;
    }

    // The open book list moves to the saved bookmark (BookTask); a null item only ends its
    // loading state.
    protected static void showBookItem(DialogListBook dialog, MainItem.ChildItem item) {
        if (dialog == null) {
            return;
        }
        if (item == null) {
            dialog.setListLoading(false);
            return;
        }
        MainListView view = dialog.listView;
        if (view != null) {
            view.loadPage(item.id, false);
        }
    }
}
