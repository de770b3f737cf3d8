package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class DialogDownUrl$14$1 implements Runnable
{
    public final DialogDownUrl$14 dialog;

    public DialogDownUrl$14$1(DialogDownUrl$14 dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void run(){
    DialogDownUrl _this = dialog.dialog;

    if (_this.urlListener == null) {
      return;
    }
    // Pending values are dropped once a download is started.
    _this.cachedUrl = null;
    _this.cachedName = null;
    _this.cachedMime = null;
    // A direct URL goes out unchanged, with no name and a true flag; otherwise the formatted
    // download URL and the name field are used.
    if (_this.isDirectUrl) {
      _this.urlListener.onPreview(_this.downUrl, null, _this.downExtra, true);
    } else {
      String url = MainUtil.formatUrl(_this.downUrl);
      String name = MainUtil.getEditText(dialog.dialog.nameEdit, true);
    
      dialog.dialog.urlListener.onPreview(url, name, dialog.dialog.downExtra, false);
    }
    dialog.dialog.isRunning = false;
        }
}
