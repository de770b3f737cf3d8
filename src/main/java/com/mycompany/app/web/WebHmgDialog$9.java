/*
 * Reapplies the dialog's layout whenever the watched view reports a size change, ignoring the view
 * and the new width and height.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.image.ImageSizeListener;

class WebHmgDialog$9 implements ImageSizeListener
{
    public final WebHmgDialog dialog;

    public WebHmgDialog$9(WebHmgDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onSizeChanged(View v, int newW, int newH)
    {
        dialog.applyLayout();
    }
}
