/*
 * Restores tab info from the index and flag the activity stored in restoreTabIndex and
 * restoreTabFlag, which must be set before this task runs.
 */
package com.mycompany.app.web;

class WebTabInfoRestoreTask implements Runnable
{
    public final WebViewActivity activity;

    public WebTabInfoRestoreTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.restoreTabInfo(this.activity.restoreTabIndex, this.activity.restoreTabFlag);
    }
}
