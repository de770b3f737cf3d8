/*
 * Runnable that loads the activity's SVG URL into its SVG target as a PictureDrawable through
 * Glide. Network URLs are wrapped in a GlideUrl that carries the activity's request headers, and
 * other strings are handed to Glide unchanged.
 */
package com.mycompany.app.editor;

import android.graphics.drawable.PictureDrawable;
import android.webkit.URLUtil;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.GlideRequest;

class EditorActivity$25$1 implements Runnable {
   public final EditorActivity$25 parent;

   public EditorActivity$25$1(EditorActivity$25 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      EditorActivity act = this.parent.activity;
      String url = act.svgUrl;
      // The parent runnable creates this object before posting this one, but a null value still
      // ends the run with no load.
      if (act.glideRequests == null) {
         return;
      }

      // URLUtil.isNetworkUrl returns false for a null or empty string, so such a value takes the
      // plain-string branch.
      if (URLUtil.isNetworkUrl(url)) {
         RequestBuilder builder = act.glideRequests.as(PictureDrawable.class);
         GlideUrl glideUrl = MainUtil.getGlideUrl(act.context, url, act.requestHeaders);
         ((GlideRequest)((GlideRequest)builder).load(glideUrl)).into(act.svgTarget);
      } else {
         ((GlideRequest)((GlideRequest)act.glideRequests.as(PictureDrawable.class)).load((Object)url)).into(act.svgTarget);
      }
   }
}
