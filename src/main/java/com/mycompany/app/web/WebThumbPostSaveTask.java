/*
 * Runs WebTabThumbSaveTask through runTask once WebThumbDrawTask has filled the save fields,
 * starting the final step of the thumbnail pipeline.
 */
package com.mycompany.app.web;

class WebThumbPostSaveTask implements Runnable
{
    public final WebViewActivity activity;

    public WebThumbPostSaveTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final WebTabThumbSaveTask saveTask =
                new WebTabThumbSaveTask(this);
        this.activity.runTask(saveTask);
    }
}
