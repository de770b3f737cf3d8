/*
 * Task that refreshes the owning dialog's scroll bar when one exists.
 */
package com.mycompany.app.web;

class WebHmgDialog$7$2 implements Runnable {
    public final WebHmgDialog$7 listener;

    public WebHmgDialog$7$2(WebHmgDialog$7 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The null check lets this run safely before the scroll bar is created.
        if (this.listener.dialog.scrollBar != null) {
            this.listener.dialog.scrollBar.refresh();
        }
    }
}
