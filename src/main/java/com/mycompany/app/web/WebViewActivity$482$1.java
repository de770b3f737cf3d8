/*
 * Apply click handler for the group close dialog. It shows progress and disables the button so
 * only one close runs. It then posts the group collecting runnable to the main view; nothing
 * happens once the main view is gone.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

class WebViewActivity$482$1
  implements View.OnClickListener
 {
    public final WebViewActivity$482 parent;
    public final MyDialogLinear layout;
    public final MyLineText applyView;

    public WebViewActivity$482$1(WebViewActivity$482 param482, MyDialogLinear paramMyDialogLinear, MyLineText paramMyLineText)
    {
      this.parent = param482;
      this.layout = paramMyDialogLinear;
      this.applyView = paramMyLineText;
    }
    
    @Override
    public void onClick(View paramView)
    {
      if (parent.activity.mainView == null) {
        return;
      }
      layout.showProgress(0, 0, true, false);
      applyView.setClickable(false);
      parent.activity.mainView.post(new WebViewActivity$482$1$1(this));
    }
  }
