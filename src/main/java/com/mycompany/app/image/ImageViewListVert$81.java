/*
 * Passes OCR progress and results back to the owning list view. onOcrState shows or hides the
 * owner's cover view while recognition runs. onOcrResult hides that cover and then picks one
 * outcome from the result code: nothing, showing the text, a toast, or a guide dialog. The guide
 * dialog appears only when the owner has an activity and no OCR dialog is already open.
 */
package com.mycompany.app.image;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;

class ImageViewListVert$81 implements OcrDetector.OcrListener {
   public final ImageViewListVert owner;

   public ImageViewListVert$81(ImageViewListVert listVert) {
      this.owner = listVert;
   }

   @Override
   public final void onOcrState(boolean show) {
      // Both branches skip the call when the owner has no cover view, so the state change is
      // dropped rather than failing.
      if (show) {
         if (this.owner.coverView != null) {
            this.owner.coverView.show(true);
         }

      } else {
         if (this.owner.coverView != null) {
            this.owner.coverView.hide(true);
         }

      }
   }

   @Override
   public final void onOcrResult(int code, String text, String language) {
      // Nothing happens once the owner has lost its context; otherwise the cover is hidden first,
      // whatever the code.
      if (this.owner.context != null) {
         if (this.owner.coverView != null) {
            this.owner.coverView.hide(true);
         }

         // Code 2 ends here silently, 0 shows the recognized text, 1 is a recognition failure, and
         // any other value gets the generic failure toast.
         if (code != 2) {
            if (code != 0) {
               if (code != 1) {
                  MainUtil.showToast(this.owner.context, R.string.fail);
               } else if (!PrefAlbum.ocrGuide || PrefAlbum.mOcrLang == 5) {
                  MainUtil.showToast(this.owner.context, R.string.ocr_fail);
               } else {
                  if (this.owner.activity != null) {
                     // An open OCR dialog blocks a second one, so repeated failures don't stack
                     // dialogs.
                     if (this.owner.ocrDialog != null) {
                        return;
                     }

                     // Show the OCR guide once the recognition has failed
                     this.owner.dismissConfirm();
                     this.owner.ocrFailShown = true;
                     MainApp.dialogShown = true;
                     StringBuilder builder = new StringBuilder();
                     // The message reads: failure text, a blank line, the second guide line, a
                     // line break, then the third guide line.
                     LayoutSteps.appendString(this.owner.context, R.string.ocr_fail, builder, "\n\n");
                     LayoutSteps.appendString(this.owner.context, R.string.ocr_guide_2, builder, "\n");
                     builder.append(this.owner.context.getString(R.string.ocr_guide_3));
                     ImageViewListVert listVert = this.owner;
                     listVert.ocrDialog = new DialogConfirm(listVert.activity, builder.toString(), true, new ImageViewListVert$68(listVert));
                     // ocrDialog is assigned before this call, so the open-dialog check above
                     // already sees it.
                     this.owner.ocrDialog.setOnDismissListener(new ImageViewListVert$69(listVert));
                  }

               }
            } else {
               ImageViewListVert.showOcrResult(this.owner, text, language, true);
            }
         }
      }
   }
}
