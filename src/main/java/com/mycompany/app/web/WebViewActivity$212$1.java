/*
 * Handles a desk-setting change, whatever its value, by calling c() on the activity's
 * MainScriptSvc held in Cb, if one is set.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetDesk;
import com.mycompany.app.main.MainScriptSvc;

class WebViewActivity$212$1 implements DialogSetDesk.SetDeskListener {
  public final WebViewActivity$212 outer;

  public WebViewActivity$212$1(WebViewActivity$212 outer) {
    this.outer = outer;
  }

  @Override
  public final void onDeskChanged(boolean isDesktop) {
    WebViewActivity activity = outer.activity;
    int unused = WebViewActivity.Dn;
    final MainScriptSvc svc = activity.Cb;
    if (svc != null) {
      svc.c();
      // Nulling Cb makes later changes skip the call.
      activity.Cb = null;
    }
  }
}
