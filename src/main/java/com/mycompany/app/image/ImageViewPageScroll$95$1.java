/*
 * Runnable posted to the main frame once ImageViewPageScroll$95 finishes copying a download. It
 * shows the down_complete toast using its page's context.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageScroll$95$1 implements Runnable
{
    public final ImageViewPageScroll$95 parent;
    
    public ImageViewPageScroll$95$1( final ImageViewPageScroll$95 parent ) {
        super();
        this.parent = parent;
    }
    
    @Override
    public void run() {
        MainUtil.showToast( this.parent.scroll.mContext, R.string.down_complete );
    }
}
