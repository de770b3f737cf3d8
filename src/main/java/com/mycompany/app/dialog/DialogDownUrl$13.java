package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class DialogDownUrl$13 implements View.OnClickListener
{
    public final DialogDownUrl dialog;

    public DialogDownUrl$13(DialogDownUrl dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
  {
    DialogDownUrl _this = dialog;
    String url = MainUtil.formatUrl(_this.downUrl);
    // The cached URL, name and mime are cleared before the download URL is checked again.
    _this.cachedUrl = null;
    _this.cachedName = null;
    _this.cachedMime = null;
    DialogDownUrl.checkDownUrl(_this, url);
  }
}
