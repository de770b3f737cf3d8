/*
 * First stage of running OCR on the current page. It loads the page bitmap and reuses an already
 * saved result image unless mOcrForce is set. Otherwise it stores the source path, bitmap and
 * result path on the page and posts ImageViewPageScroll$91$1 to the main frame to start
 * recognition.
 */
package com.mycompany.app.image;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;

class ImageViewPageScroll$91 implements Runnable
{
    public final ImageViewPageScroll scroll;
    
    public ImageViewPageScroll$91( final ImageViewPageScroll scroll ) {
        super();
        this.scroll = scroll;
    }
    
    @Override
    public void run() {
        final boolean force = this.scroll.mOcrForce;
        if ( this.scroll.mCompress == null ) {
            return;
        }
        final String path = this.scroll.mCompress.getPath( this.scroll.mCurPage );
        final Compress compress = this.scroll.mCompress;
        Bitmap bitmap = null;
        if ( compress != null ) {
            final String entry = this.scroll.mCompress.getPath( this.scroll.mCurPage );
            final String option = this.scroll.mCompress.getOriginName( entry );
            final boolean empty = TextUtils.isEmpty( option );
            // the option is switched off only while the bitmap is loaded
            if ( !empty ) {
                this.scroll.mCompress.swapOrigin( entry, option, false );
            }
            bitmap = this.scroll.loadCurrentBitmap();
            if ( !empty ) {
                this.scroll.mCompress.swapOrigin( entry, option, true );
            }
        }
        final String resultPath = OcrDetector.getResultPath( path );
        // A valid bitmap at the result path means an earlier run saved its output. That result is
        // shown directly and no recognition starts, unless the run is forced.
        if ( !force && MainUtil.isValidBitmap( Compress.getBitmap( resultPath ) ) ) {
            ImageViewPageScroll.showOcrResult( this.scroll, path, resultPath, true );
            return;
        }
        this.scroll.mOcrSource = path;
        this.scroll.mOcrBitmap = bitmap;
        this.scroll.mOcrResult = resultPath;
        // Without a main frame, the values stay stored on the page but the second stage is never
        // posted.
        if ( this.scroll.mMainFrame == null ) {
            return;
        }
        this.scroll.mMainFrame.post( new ImageViewPageScroll$91$1( this ) );
    }
}
