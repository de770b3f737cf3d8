/*
 * Reapplies the activity theme for the current night mode, then refreshes the PDF view, in that
 * order.
 */
package com.mycompany.app.web;

/**
 * Posted by PdfLoadTask when PrefPdf.pdfTheme is set.
 */
class PdfRefreshTask implements Runnable
{
    public final WebViewActivity activity;

    public PdfRefreshTask(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.applyTheme(this.activity.isNightMode());
        this.activity.refreshPdf();
    }
}
