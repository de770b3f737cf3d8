/*
 * Runs the page's onLoadInfo for an ImageViewPageScroll$9 instance, reaching the page through that
 * parent's scroll field.
 */
package com.mycompany.app.image;

class ImageViewPageScroll$9$1 implements Runnable
{
    public final ImageViewPageScroll$9 parent;
    
    public ImageViewPageScroll$9$1( final ImageViewPageScroll$9 parent ) {
        super();
        this.parent = parent;
    }
    
    @Override
    public void run() {
        this.parent.scroll.onLoadInfo();
    }
}
