/*
 * Style listener for the web view; it holds the activity it reports to.
 */
package com.mycompany.app.web;

class WebViewActivity$235 implements WebNestView.WebStyleListener {

    public final WebViewActivity activity;
    public WebViewActivity$235 (WebViewActivity context) {
        activity = context;
    }
}
