/*
 * Runnable that shows the no_image string as a toast through MainUtil.showToast, using the context
 * of the ImageViewPageScroll it was built with.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageScroll$92 implements Runnable
{
    public final ImageViewPageScroll scroll;
    
    public ImageViewPageScroll$92( final ImageViewPageScroll scroll ) {
        super();
        this.scroll = scroll;
    }
    
    @Override
    public void run() {
        MainUtil.showToast( this.scroll.mContext, R.string.no_image );
    }
}
