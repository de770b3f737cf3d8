/*
 * Dismiss listener for the OCR popup. It dismisses the held popup and clears scroll.mOcrPopup, so
 * code that checks the field afterwards finds no popup.
 */
package com.mycompany.app.image;

import android.widget.PopupMenu;

class ImageViewPageScroll$89 implements PopupMenu.OnDismissListener
{
    public final ImageViewPageScroll scroll;
    
    public ImageViewPageScroll$89( final ImageViewPageScroll scroll ) {
        super();
        this.scroll = scroll;
    }
    
    @Override
    public void onDismiss( final PopupMenu popupMenu ) {
        if ( this.scroll.mOcrPopup != null ) {
            this.scroll.mOcrPopup.dismiss();
            this.scroll.mOcrPopup = null;
        }
    }
}
