package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class DialogDownUrl$11$1 implements Runnable
{
    public final DialogDownUrl$11 dialog;

    public DialogDownUrl$11$1(DialogDownUrl$11 dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Reads the download URL and the name field when it runs, so name edits made after the click
     * are included.
     */
    @Override
    public final void run(){
    DialogDownUrl$11 wrapper = dialog;
    DialogDownUrl _this = wrapper.dialog;

    if (_this.urlListener == null) {
      return;
    }
    String url = MainUtil.formatUrl(_this.downUrl);
    String name = MainUtil.getEditText(wrapper.dialog.nameEdit, true);
    _this = wrapper.dialog;
    _this.urlListener.onDownAlbum(url, name, _this.downExtra);
        // Clears the busy flag so the guarded buttons accept clicks again.
        wrapper.dialog.isRunning = false;
        }
}
