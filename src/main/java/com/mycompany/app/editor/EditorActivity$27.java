/*
 * Save callback for the photo effect view that first hides the cover view. With saveDirect set it
 * writes the bitmap to a new path in the save folder through a save task; otherwise it opens a
 * download-edit dialog with a suggested file name. The share flag is passed on in both paths, and
 * a save error only hides the cover and shows a failure toast.
 */
package com.mycompany.app.editor;

import android.graphics.Bitmap;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.dialog.DialogDownEdit;
import com.mycompany.app.editor.core.PhotoEffectView;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCoverView;

class EditorActivity$27 implements PhotoEffectView.PhotoSaveListener {
   public final EditorActivity activity;
   public final boolean saveDirect;
   public final boolean shareAfter;

   public EditorActivity$27(EditorActivity activity, boolean saveDirect, boolean shareAfter) {
      this.activity = activity;
      this.saveDirect = saveDirect;
      this.shareAfter = shareAfter;
   }

   @Override
   public final void onSave(Bitmap bitmap) {
      EditorActivity act = this.activity;
      MyCoverView cover = act.coverView;
      if (cover != null) {
         cover.hide(true);
      }

      // JPEG is the default type, and PNG is chosen only for a bitmap with alpha, so transparency
      // survives the save.
      String mime = "image/jpg";
      if (this.saveDirect) {
         if (!MainUtil.isValidBitmap(bitmap)) {
            MainUtil.showToast(act, R.string.image_fail);
            return;
         }

         // The first path is made with no type, and if Compress does not accept it as an image
         // file it is rebuilt with the type picked from the bitmap's alpha.
         String path = MainUtil.makeImagePath(act.saveDir, null, null, true);
         if (!Compress.isImageFile(path, true, true)) {
            String type = bitmap.hasAlpha() ? "image/png" : mime;
            path = MainUtil.makeImagePath(act.saveDir, null, type, true);
         }

         path = MainUtil.getUniquePath(act.context, path);
         EditorActivity.SaveTask task = new EditorActivity.SaveTask(act, path, bitmap, true, this.shareAfter);
         task.start(act.context);
      } else {
         // An open dialog makes this save return with nothing done, so a second dialog is never
         // stacked on it.
         if (act.hasOpenDialog()) {
            return;
         }

         act.prepareSave();
         act.edited = true;
         MainApp.dialogShown = true;
         String type = mime;
         // On this path the bitmap is not rejected when invalid; the type then stays JPEG and the
         // bitmap still reaches the dialog.
         if (MainUtil.isValidBitmap(bitmap) && bitmap.hasAlpha()) {
            type = "image/png";
         }

         String name = MainUtil.getFileName(MainUtil.makeImagePath(act.saveDir, null, type, true));
         EditorActivity$40 listener = new EditorActivity$40(act, this.shareAfter);
         act.saveDialog = new DialogDownEdit(act, name, bitmap, listener);
         act.saveDialog.setOnDismissListener(new EditorActivity$41(act));
      }

   }

   @Override
   public final void onSaveError() {
      EditorActivity act = this.activity;
      MyCoverView cover = act.coverView;
      if (cover != null) {
         cover.hide(true);
      }

      MainUtil.showToast(act, R.string.image_fail);
   }
}
