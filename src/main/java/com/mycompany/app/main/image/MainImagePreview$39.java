/*
 * Listener for blob downloads that acts only on completion. It shows the saved path in a result
 * dialog when the downResultDialog preference is set, and otherwise shows a short completion
 * toast.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.dialog.DialogDownBlob;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;

class MainImagePreview$39
  implements DialogDownBlob.DialogBlobListener
{
  public final MainImagePreview preview;
  
  public MainImagePreview$39(MainImagePreview preview)
  {
    this.preview = preview;
  }
  
  @Override
  public final void onDownDone(long id, String path, String mime)
  {
    if (PrefZone.downResultDialog)
    {
      this.preview.showDownResult(0, path);
      return;
    }
    MainUtil.showToast(this.preview, R.string.down_complete);
  }
}
