/*
 * Second half of the resume sequence: it resumes the web view one second after WebResumeTask
 * paused it.
 */
package com.mycompany.app.web;

class WebResumeDelayTask implements Runnable
{
    public final WebResumeTask owner;

    public WebResumeDelayTask(WebResumeTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The web view may be gone by the time the delay runs out.
        if (owner.activity.webView == null) {
            return;
        }
        owner.activity.webView.onResume();
    }
}
