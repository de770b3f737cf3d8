/*
 * Runnable that, for the activity held by its parent runnable, loads the activity's image into its
 * image target with Glide. A network URL is wrapped in a GlideUrl built with the activity's
 * request headers, any other non-empty string is loaded as is, and with an empty or null string
 * the stored Uri is used.
 */
package com.mycompany.app.editor;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.GlideRequest;

class EditorActivity$23$1 implements Runnable {
   public final EditorActivity$23 parent;

   public EditorActivity$23$1(EditorActivity$23 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      EditorActivity act = this.parent.activity;
      String url = act.imageUrl;
      Uri uri = act.imageUri;
      // With no Glide requests object nothing can be loaded, so the run ends here.
      if (act.glideRequests == null) {
         return;
      }

      if (!TextUtils.isEmpty(url)) {
         if (URLUtil.isNetworkUrl(url)) {
            RequestBuilder builder = act.glideRequests.d();
            GlideUrl glideUrl = MainUtil.getGlideUrl(act.context, url, act.requestHeaders);
            ((GlideRequest)((GlideRequest)builder).load(glideUrl)).into(act.imageTarget);
         } else {
            ((GlideRequest)((GlideRequest)act.glideRequests.d()).load((Object)url)).into(act.imageTarget);
         }
      } else {
         // An empty URL together with a null Uri leaves the target untouched.
         if (uri != null) {
            act.glideRequests.d().load(uri).into(act.imageTarget);
         }

      }
   }
}
