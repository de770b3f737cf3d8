/*
 * Runnable holding three ints that it applies to the activity's read view when run. The first two
 * replace readTheme and readColor, and the third is compared with readMode.
 */
package com.mycompany.app.web;

  class WebViewActivity$584$2 implements Runnable {
    public final WebViewActivity$584 listener; public final int firstValue; public final int secondValue; public final int thirdValue; public WebViewActivity$584$2(WebViewActivity$584 listener, int tpos, int dottedTheme, int pagePrint) { this.listener = listener; firstValue = tpos; secondValue = dottedTheme; thirdValue = pagePrint; }
    @Override
    public final void run() {
      WebViewActivity webViewActivity = listener.activity;
      // Theme and color are checked together, so a change to either one leads to a single
      // updateTheme call with the current top and bottom colors.
      if (webViewActivity.readTheme != firstValue || webViewActivity.readColor != secondValue) { webViewActivity.readTheme = firstValue;
                webViewActivity.readColor = secondValue;
                webViewActivity.updateTheme(webViewActivity.getTopColor(), listener.activity.getBottomColor()); }
      // readMode is not assigned here. applyReadMode runs only when the stored mode differs from
      // the third value.
      if (listener.activity.readMode != thirdValue) {
        listener.activity.applyReadMode(); } } }
