/*
 * Saves a cached image as a download. It takes the pending URL, name, target URI and type from the
 * page and copies the image loader's disk cache file for that URL to the target path. It then
 * records the download in DbBookDown and posts a completion toast.
 */
package com.mycompany.app.image;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ImageViewPageScroll$95 implements Runnable
{
    public final ImageViewPageScroll scroll;
    
    public ImageViewPageScroll$95( final ImageViewPageScroll scroll ) {
        super();
        this.scroll = scroll;
    }
    
    @Override
    public void run() {
        final String downUrl = this.scroll.mDownUrl;
        final String downName = this.scroll.mDownName;
        final MainUri.UriItem downUri = this.scroll.mDownUri;
        final int downType = this.scroll.mDownType;
        // The pending URL, name and URI are cleared up front, so each request is taken once;
        // mDownType is not reset.
        this.scroll.mDownUrl = null;
        this.scroll.mDownName = null;
        this.scroll.mDownUri = null;
        final File file = ImageLoader.getInstance().getDiskCache().get( downUrl );
        if ( file == null ) {
            return;
        }
        final long length = file.length();
        // An empty cache file counts as nothing to save, so nothing is copied, recorded or
        // announced.
        if ( length == 0L ) {
            return;
        }
        MainUtil.copyFile( this.scroll.mContext, file.getPath(), downUri.path );
        DbBookDown.insertItem( this.scroll.mContext, 3, downType, downName, this.scroll.mPageUrl, downUri, length, length, false, PrefSync.secretMode, PrefSecret.secretTime, false );
        if ( this.scroll.mMainFrame == null ) {
            return;
        }
        this.scroll.mMainFrame.post( new ImageViewPageScroll$95$1( this ) );
    }
}
