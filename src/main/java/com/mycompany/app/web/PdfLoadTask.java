package com.mycompany.app.web;

import com.mycompany.app.pref.PrefPdf;

// Runnable that updates the PDF view and, if enabled, posts a theme refresh
class PdfLoadTask implements Runnable
{
    public final WebViewActivity activity;

    public PdfLoadTask(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        int tempValue = WebViewActivity.sActiveCount;
        this.activity.setPdfView(true);
        // The refresh is posted rather than run here, so it runs in a later message, after
        // setPdfView has returned.
        if (PrefPdf.pdfTheme)
            if (this.activity.baseView != null)
                this.activity.baseView.post(new PdfRefreshTask(this.activity));
    }
}
