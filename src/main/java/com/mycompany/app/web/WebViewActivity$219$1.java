/*
 * Reloads the activity's user scripts once the update dialog reports a result; it is queued
 * through runTask.
 */
package com.mycompany.app.web;

class WebViewActivity$219$1 implements Runnable {

    public final WebViewActivity$219 owner;
    public WebViewActivity$219$1 (WebViewActivity$219 self) {
        owner = self;
    }

    @Override
    public void run() {
        WebViewActivity.loadUserScripts(owner.activity);
    }
}
