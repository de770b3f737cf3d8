/*
 * Shows the popup held in scroll.mOcrPopup. If the dismiss listener cleared the field before this
 * runs, nothing happens.
 */
package com.mycompany.app.image;

class ImageViewPageScroll$90 implements Runnable
{
    public final ImageViewPageScroll scroll;
    
    public ImageViewPageScroll$90( final ImageViewPageScroll scroll ) {
        super();
        this.scroll = scroll;
    }
    
    @Override
    public void run() {
        if ( this.scroll.mOcrPopup == null ) {
            return;
        }
        this.scroll.mOcrPopup.show();
    }
}
