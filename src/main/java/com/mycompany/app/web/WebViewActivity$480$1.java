/*
 * Click handler for the dialog's apply button. It shows progress and makes the button unclickable
 * so a repeat tap cannot start a second close. It then posts the close runnable to the main view,
 * so the close runs after this click returns.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

class WebViewActivity$480$1
  implements View.OnClickListener
 {
    public final WebViewActivity$480 parent;
    public final MyDialogLinear layout;
    public final MyLineText applyView;

    public WebViewActivity$480$1(WebViewActivity$480 param480, MyDialogLinear paramMyDialogLinear, MyLineText paramMyLineText)
    {
      this.parent = param480;
      this.layout = paramMyDialogLinear;
      this.applyView = paramMyLineText;
    }
    
    @Override
    public void onClick(View paramView)
    {
      WebViewActivity$480 local480 = parent;
      if (local480.activity.mainView == null) {
        return;
      }
      layout.showProgress(0, 0, true, false);
      applyView.setClickable(false);
      local480.activity.mainView.post(new WebViewActivity$480$1$1(this));
    }
  }
