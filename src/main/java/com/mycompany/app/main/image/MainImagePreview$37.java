package com.mycompany.app.main.image;

import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.main.MainUtil;

class MainImagePreview$37
  implements DialogSetDown.SetDownListener
{
  public final MainImagePreview preview;
  
  public MainImagePreview$37(MainImagePreview preview)
  {
    this.preview = preview;
  }
  
  /**
   * The stored URL, name and MIME are used, not the dialog's url. They are cleared before the
   * download starts, so a repeated callback cannot reuse them.
   */
  @Override
  public final void onSetDown(String url, String pkg, String cls)
  {
    String downUrl = this.preview.downUrl;
    String downName = this.preview.downName;
    String mime = this.preview.downMime;
    this.preview.downUrl = null;
    this.preview.downName = null;
    this.preview.downMime = null;
    MainUtil.startDownload(this.preview, pkg, cls, downUrl, this.preview.referer, downName, mime);
  }
}
