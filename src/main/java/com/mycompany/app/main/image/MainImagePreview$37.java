package com.mycompany.app.main.image;

import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.main.MainUtil;

class MainImagePreview$37
  implements DialogSetDown.SetDownListener
{
  public final MainImagePreview preview;
  
  public MainImagePreview$37(MainImagePreview paramMainImagePreview)
  {
    this.preview = paramMainImagePreview;
  }
  
  /**
   * The dialog's first argument is overwritten by the stored downMime. The stored URL, name and
   * MIME are cleared before the download starts, so a repeated callback cannot reuse them.
   */
  @Override
  public final void onSetDown(String paramString1, String paramString2, String paramString3)
  {
    String str1 = this.preview.downUrl;
    String str2 = this.preview.downName;
    paramString1 = this.preview.downMime;
    this.preview.downUrl = null;
    this.preview.downName = null;
    this.preview.downMime = null;
    MainUtil.startDownload(this.preview, paramString2, paramString3, str1, this.preview.referer, str2, paramString1);
  }
}
