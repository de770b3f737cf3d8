/*
 * Runnable that, when run, hands the outer activity's j0 a new WebViewActivity$210$1$1 wrapping
 * itself.
 */
package com.mycompany.app.web;

class WebViewActivity$210$1 implements Runnable {
  public final WebViewActivity$210 outer;

  public WebViewActivity$210$1(WebViewActivity$210 outer) {
    this.outer = outer;
  }

  @Override
  public final void run() {
    outer.activity.j0(new WebViewActivity$210$1$1(this));
  }
}
