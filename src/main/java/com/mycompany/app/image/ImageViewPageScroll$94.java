/*
 * Listener the OCR detector calls back into. Progress events show or hide the page's cover view. A
 * finished run hides the cover, then reacts to the result code by showing the saved result,
 * opening a guide dialog or showing a failure toast.
 */
package com.mycompany.app.image;

import com.google.android.gms.internal.mlkit_vision_text_common.TextAppender;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageScroll$94 implements OcrDetector.OcrListener
{
    public final ImageViewPageScroll scroll;
    
    public ImageViewPageScroll$94( final ImageViewPageScroll scroll ) {
        super();
        this.scroll = scroll;
    }
    
    @Override
    public void onProgress( final boolean show ) {
        if ( show ) {
            if ( this.scroll.mCoverView != null ) {
                this.scroll.mCoverView.show( true );
            }
        }
        else if ( this.scroll.mCoverView != null ) {
            this.scroll.mCoverView.hide( true );
        }
    }
    
    @Override
    public void onResult( final int result, final String source, final String resultPath ) {
        // Without a context no message can be built, so the callback does nothing, not even hiding
        // the cover.
        if ( this.scroll.mContext == null ) {
            return;
        }
        if ( this.scroll.mCoverView != null ) {
            this.scroll.mCoverView.hide( true );
        }
        // Code 2 ends silently once the cover is hidden. Code 0 shows the result at resultPath,
        // code 1 reports ocr_fail, and any other code gets the generic fail toast.
        if ( result == 2 ) {
            return;
        }
        if ( result == 0 ) {
            ImageViewPageScroll.showOcrResult( this.scroll, source, resultPath, true );
        }
        else if ( result == 1 ) {
            // With ocrGuide on and mOcrLang not 5, the failure is explained in a confirm dialog. A
            // missing activity or an already open dialog skips it, so dialogs never stack.
            if ( PrefAlbum.ocrGuide && PrefAlbum.mOcrLang != 5 ) {
                if ( this.scroll.mActivity == null ) {
                    return;
                }
                if ( this.scroll.mDialogConfirm != null ) {
                    return;
                }
                this.scroll.prepareDialog();
                this.scroll.mHasDialog = true;
                MainApp.dialogShown = true;
                final StringBuilder sb = new StringBuilder();
                TextAppender.appendString( this.scroll.mContext, R.string.ocr_fail, sb, "\n\n" );
                TextAppender.appendString( this.scroll.mContext, R.string.ocr_guide_2, sb, "\n" );
                sb.append( this.scroll.mContext.getString( R.string.ocr_guide_3 ) );
                this.scroll.mDialogConfirm = new DialogConfirm( this.scroll.mActivity, sb.toString(), true, new ImageViewPageScroll$75( this.scroll ) );
                this.scroll.mDialogConfirm.setOnDismissListener( new ImageViewPageScroll$76( this.scroll ) );
            }
            else {
                MainUtil.showToast( this.scroll.mContext, R.string.ocr_fail );
            }
        }
        else {
            MainUtil.showToast( this.scroll.mContext, R.string.fail );
        }
    }
}
