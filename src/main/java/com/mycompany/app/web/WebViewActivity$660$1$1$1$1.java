/*
 * Final step of the restart chain: after cache and history are cleared, it closes the restart
 * notice and starts the restart on the activity reached through the listeners.
 */
package com.mycompany.app.web;

class WebViewActivity$660$1$1$1$1 implements Runnable {
    public final WebViewActivity$660$1$1$1 historyTask;

    public WebViewActivity$660$1$1$1$1(WebViewActivity$660$1$1$1 task) {
        this.historyTask = task;
    }

    @Override
    public void run() {
        this.historyTask.cacheTask.clickListener.botListener.activity.closeRestartDialog();
        WebViewActivity.startRestart(this.historyTask.cacheTask.clickListener.botListener.activity);
    }
}
