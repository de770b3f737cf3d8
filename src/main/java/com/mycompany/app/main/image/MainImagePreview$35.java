/*
 * Routes the choices made in the download-URL dialog to the preview screen. A download starts
 * directly, opens a blob dialog, or hands a cached copy to an executor task. A preview request
 * opens an image preview dialog whose actions come back through MainImagePreview$41. Three
 * callbacks first close the download-URL dialog, while onPreview instead returns early when a
 * preview dialog already exists. Each new dialog is stored in a field on the preview, and its
 * dismiss listener calls the matching close method.
 */
package com.mycompany.app.main.image;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogDownBlob;
import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.dialog.DialogPreview;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebNestView;

/**
 * Callbacks from the download-URL dialog. getWebView returns null because this listener supplies
 * no nested web view.
 */
class MainImagePreview$35
  implements DialogDownUrl.DownUrlListener
{
  public final MainImagePreview preview;
  
  public MainImagePreview$35(MainImagePreview preview)
  {
    this.preview = preview;
  }
  
  @Override
  public final WebNestView getWebView()
  {
    return null;
  }
  
  @Override
  public final void onDownload(String url, MainUri.UriItem uriItem, int mode, boolean content, String mime, String referer)
  {
    // The dialog is closed before the null check, so a null uriItem still dismisses it and nothing
    // else happens.
    this.preview.closeDownUrlDialog();
    if (uriItem == null) {
      return;
    }
    // An empty pendingAction means a plain download. Otherwise the URL, item and index are stored
    // in downName, downUri and downIndex, and MainImagePreview$75 copies the cached file on the
    // executor.
    if (TextUtils.isEmpty(this.preview.pendingAction)) {
      // blob: URLs go through DialogDownBlob with the listener's web view. Any other URL downloads
      // from uriItem.path.
      if ((!TextUtils.isEmpty(url)) && (url.startsWith("blob:")))
      {
        // An open blob dialog is left alone and no second one is started.
        if (this.preview.downBlobDialog != null) {
          return;
        }
        this.preview.closeDownBlobDialog();
        MainDownSvc.DownItem downItem = new MainDownSvc.DownItem();
        downItem.url = url;
        downItem.referer = this.preview.referer;
        downItem.uriItem = uriItem;
        downItem.path = uriItem.path;
        this.preview.downStarted = true;
        MainApp.dialogShown = true;
        this.preview.downBlobDialog = new DialogDownBlob(this.preview, getWebView(), downItem, new MainImagePreview$39(this.preview));
        // Dismissing the blob dialog calls closeDownBlobDialog through MainImagePreview$40.
        this.preview.downBlobDialog.setOnDismissListener(new MainImagePreview$40(this.preview));
      }
      else
      {
        // false is the share flag here; MainImagePreview$41.onShare passes true with a null path
        // to share instead.
        MainImagePreview.startDownload(this.preview, uriItem.path, false);
      }
    }
    else
    {
      this.preview.downName = url;
      this.preview.downUri = uriItem;
      // The dialog's mode argument is reused as the index stored for the cached-copy task.
      this.preview.downIndex = mode;
      this.preview.runOnExecutor(new MainImagePreview$75(this.preview));
    }
  }
  
  @Override
  public final void onDownAlbum(String url, String name, String mime) {}
  
  @Override
  public final void onDownError(int code, String text) {}
  
  @Override
  public final void onPreview(String url, String name, String mime, boolean direct)
  {
    // Only one preview dialog at a time: a call while one is open is ignored.
    if (this.preview.previewDialog != null) {
      return;
    }
    this.preview.closePreviewDialog();
    // An empty URL shows the invalid-URL toast instead of opening a dialog.
    if (TextUtils.isEmpty(url))
    {
      MainUtil.showToast(this.preview, R.string.invalid_url);
      return;
    }
    this.preview.previewDialog = new DialogPreview(this.preview, url, this.preview.referer, null, "image/*", new MainImagePreview$41(this.preview));
    this.preview.previewDialog.setOnDismissListener(new MainImagePreview$42(this.preview));
  }
  
  @Override
  public final void onOpenUrl(String url, String name)
  {
    this.preview.closeDownUrlDialog();
    // The URL and name go to MainUtil.saveImage once the dialog is closed.
    MainUtil.saveImage(this.preview, url, name);
  }
  
  @Override
  public final void onSetDown(String url, String name, String mime)
  {
    this.preview.closeDownUrlDialog();
    // The chosen URL, name and MIME type are handed to handleUrlSelected after the dialog closes.
    MainImagePreview.handleUrlSelected(this.preview, url, name, mime);
  }
}
