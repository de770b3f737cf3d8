/*
 * Holds the activity for a WebNestView style listener and declares nothing beyond its constructor.
 */
package com.mycompany.app.web;

class WebViewStyleListener implements WebNestView.WebStyleListener
{
    public final WebViewActivity activity;

    public WebViewStyleListener(WebViewActivity activity) {
        this.activity = activity;
    }
}
