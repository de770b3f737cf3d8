/*
 * Posted after a scroll-to-top request; refreshes the dialog's scroll bar position, and does
 * nothing if the scroll bar is null.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyScrollBar;

class WebHmgDialog$8$2 implements Runnable
{
    public final WebHmgDialog$8 listener;

    public WebHmgDialog$8$2(WebHmgDialog$8 listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        MyScrollBar scrollBar = this.listener.dialog.scrollBar;
        if (scrollBar != null)
		{
			scrollBar.updatePosition();
        }
    }
}
