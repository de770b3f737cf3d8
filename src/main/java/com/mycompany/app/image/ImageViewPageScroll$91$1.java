/*
 * Second stage of starting OCR, posted to the main frame by ImageViewPageScroll$91. It takes the
 * source path, bitmap and result path that the first stage left on the page and clears those
 * fields. An unusable bitmap only hides the cover view; otherwise the three values go to the OCR
 * detector, which is created on first use.
 */
package com.mycompany.app.image;

import android.graphics.Bitmap;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;

class ImageViewPageScroll$91$1 implements Runnable
{
    public final ImageViewPageScroll$91 parent;
    
    public ImageViewPageScroll$91$1( final ImageViewPageScroll$91 parent ) {
        super();
        this.parent = parent;
    }
    
    @Override
    public void run() {
        final ImageViewPageScroll scroll = this.parent.scroll;
        final String source = scroll.mOcrSource;
        final Bitmap bitmap = scroll.mOcrBitmap;
        final String result = scroll.mOcrResult;
        // The fields are cleared before any check, so each handoff is used once even when this run
        // returns early.
        scroll.mOcrSource = null;
        scroll.mOcrBitmap = null;
        scroll.mOcrResult = null;
        if ( scroll.mActivity == null ) {
            return;
        }
        if ( !MainUtil.isValidBitmap( bitmap ) ) {
            if ( scroll.mCoverView != null ) {
                scroll.mCoverView.hide( true );
            }
        }
        else if ( scroll.mOcrDetector != null ) {
            scroll.mOcrDetector.startOcr( source, result, bitmap );
        }
        else {
            // first run: create the detector and attach it to this view
            final OcrDetector detector = new OcrDetector();
            scroll.mOcrDetector = detector;
            detector.mActivity = scroll.mActivity;
            detector.mParent = scroll.mMainFrame;
            detector.mListener = new ImageViewPageScroll$94( scroll );
            detector.applyPref();
            scroll.mOcrDetector.startOcr( source, result, bitmap );
        }
    }
}
