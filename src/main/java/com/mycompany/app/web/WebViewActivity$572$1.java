/*
 * Runnable that, when run, calls WebViewActivity.loadTts with the activity held by its
 * WebViewActivity$572 listener.
 */
package com.mycompany.app.web;

  class WebViewActivity$572$1 implements Runnable {
    public final WebViewActivity$572 applyListener; public WebViewActivity$572$1(WebViewActivity$572 applyListener) { this.applyListener = applyListener; }
            @Override
            public final void run() {
              WebViewActivity.loadTts(applyListener.activity); }
  };
