/*
 * Click handler that confirms any pending JavaScript alert result and clears it so it is confirmed
 * only once. It releases the alert dialog whether or not a result was pending.
 */
package com.mycompany.app.web;

import android.view.View;
import android.webkit.JsResult;

class WebViewActivity$486$1
  implements View.OnClickListener
 {
    public final WebViewActivity$486 parent;

    public WebViewActivity$486$1(WebViewActivity$486 param486)
    {
      this.parent = param486;
    }
    
    @Override
    public void onClick(View paramView)
    {
      WebViewActivity$486 local486 = parent;
      JsResult localJsResult = local486.activity.jsAlertResult;
      if (localJsResult != null)
      {
        localJsResult.confirm();
        local486.activity.jsAlertResult = null;
      }
      local486.activity.releaseJsAlertDialog();
    }
  }
