/*
 * Turns the download request that the enclosing activity has stored in its pending fields into the
 * input for the next step. It snapshots those fields, clears the reference ones, and works out the
 * final URL, the site code and whether the item is a reel. It then settles the content type and
 * the file name. Finally it either fills the album fields and posts WebViewActivity$359 on the
 * main handler, or fills the dialog fields and posts WebViewActivity$369 on the web coordinator
 * view. Those posted runnables read the fields this method writes, so all fields are assigned
 * before each post.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable created by WebViewActivity$367, which reaches the activity through its activity field.
 */
class WebViewActivity$367$1 implements Runnable {
   public final WebViewActivity$367 outer;

   public WebViewActivity$367$1(WebViewActivity$367 outer) {
      this.outer = outer;
   }

   @Override
   public final void run() {
      // Every value is copied into locals first, so the pending reference fields can be cleared
      // before any of the later work runs.
      WebViewActivity activity = this.outer.activity;
      boolean toggle = activity.downToggle;
      String url = activity.mDownUrl;
      String disposition = activity.downDisposition;
      String mime = activity.mDownMime;
      long length = activity.downLength;
      int type = activity.mDownType;
      String src = activity.downSrc;
      String referer = activity.mDownReferer;
      String name = activity.mDownName;
      // 1 for twitter, 2 for instagram
      int site = activity.downTwit ? 1 : 0;
      ArrayList list = activity.mDownList;
      int index = activity.downIndex;
      ArrayList subList = activity.downSubList;
      boolean subFlag = activity.downSubFlag;
      String pageUrl = activity.downPageUrl;
      String title = activity.mDownTitle;
      // Only the reference fields are nulled here; the toggle, length, type, index, sub flag and
      // site flag keep their values until the next request overwrites them.
      activity.mDownUrl = null;
      activity.downDisposition = null;
      activity.mDownMime = null;
      activity.downSrc = null;
      activity.mDownReferer = null;
      activity.mDownName = null;
      activity.mDownList = null;
      activity.downSubList = null;
      activity.downPageUrl = null;
      activity.mDownTitle = null;
      boolean reel;
      // Type 5 URLs may be a real page link or one of the placeholder strings, and each kind is
      // resolved to a page address here.
      if(type == 5 && !TextUtils.isEmpty(url)) {
         if(url.startsWith("https://www.instagram.com/")) {
            // Offset 26 is the length of the site prefix tested just above. A link that is not a
            // reel is replaced by the page URL when that page is on the same site and is not the
            // feed.
            if(!url.startsWith("reel/", 26) && !TextUtils.isEmpty(pageUrl) && !pageUrl.endsWith("/feed/") && pageUrl.startsWith("https://www.instagram.com/")) {
               url = pageUrl;
            }

            reel = false;
            site = 2;
         } else if(url.equals("insta_dummy")) {
            // the page url with "/reels/" is turned into its "/reel" form
            if(!TextUtils.isEmpty(pageUrl) && pageUrl.startsWith("https://www.instagram.com/")) {
               int reelsIndex = pageUrl.indexOf("/reels/");
               if(reelsIndex > 0) {
                  int start = reelsIndex + 7;
                  int slashIndex = pageUrl.indexOf(47, start);
                  if(slashIndex > start && slashIndex + 1 != pageUrl.length()) {
                     String head = pageUrl.substring(0, reelsIndex);
                     if(TextUtils.isEmpty(head)) {
                        url = pageUrl.replace("/reels/", "/reel/");
                     } else {
                        String tail = pageUrl.substring(slashIndex);
                        if(TextUtils.isEmpty(tail)) {
                           url = pageUrl.replace("/reels/", "/reel/");
                        } else {
                           url = head + "/reel" + tail;
                        }
                     }
                  } else {
                     url = pageUrl.replace("/reels/", "/reel/");
                  }
               } else {
                  // A page without a "/reels/" segment leaves url null, so the check below falls
                  // back to the page URL itself.
                  url = null;
               }
            } else {
               url = null;
            }

            if(TextUtils.isEmpty(url)) {
               url = pageUrl;
            }

            reel = true;
            site = 2;
         } else {
            reel = false;
            if(url.equals("twit_dummy")) {
               // The placeholder is replaced by the address from MainUtil.getTwitUrl, or by the
               // page URL when that comes back empty.
               String twitUrl = MainUtil.getTwitUrl(pageUrl);
               if(!TextUtils.isEmpty(twitUrl)) {
                  url = twitUrl;
               } else {
                  url = pageUrl;
               }

               site = 1;
            }
         }
      } else {
         reel = false;
      }

      // Type 0 is narrowed by the MIME prefix: image gives 4, video gives 5, and audio or the two
      // ogg types give 6. Any other MIME type stays 0.
      if(type == 0 && !TextUtils.isEmpty(mime)) {
         if(mime.startsWith("image")) {
            type = 4;
         } else if(mime.startsWith("video")) {
            type = 5;
         } else if(mime.startsWith("audio") || mime.equals("application/ogg") || mime.equals("application/x-ogg")) {
            type = 6;
         }
      }

      if(TextUtils.isEmpty(name)) {
         if(type == 5) {
            // On a page whose host ends with the checked domain, a video URL containing ".mp3" is
            // renamed to an audio download with a fixed name.
            if(!TextUtils.isEmpty(activity.pageHost) && activity.pageHost.endsWith("soundcloud.com") && !TextUtils.isEmpty(url) && url.contains(".mp3")) {
               mime = "audio/*";
               name = "Sound.mp3";
            } else {
               name = MainUtil.getHeaderFileName(disposition);
               boolean nameDone = false;
               if(!TextUtils.isEmpty(name)) {
                  // A header name such as "clip.m3u8" loses its last four characters and gains
                  // "mp4", which gives "clip.mp4".
                  if(name.endsWith(".m3u8")) {
                     name = name.substring(0, name.length() - 4) + "mp4";
                     nameDone = true;
                  } else if(Compress.isVideoExt(MainUtil.getExtension(name))) {
                     nameDone = true;
                  }
               } else {
                  // When the header has no name, the page title is tried. If that is empty too,
                  // the name stays null and no extension is added.
                  name = MainUtil.getTitleName(title);
                  if(TextUtils.isEmpty(name)) {
                     name = null;
                     nameDone = true;
                  }
               }

               if(!nameDone) {
                  if(!TextUtils.isEmpty(activity.pageHost) && activity.pageHost.endsWith("pornhub.com")) {
                     name = MainUtil.getSafeName(name);
                  }

                  // The extension defaults to mp4 and is taken from the URL only when Compress
                  // reports it as a video extension. Stream URLs beginning with "tsfile:" are
                  // never checked.
                  String ext = "mp4";
                  if(!TextUtils.isEmpty(url) && !url.startsWith("tsfile:")) {
                     String urlExt = MainUtil.getExtension(url, false);
                     if(Compress.isVideoExt(urlExt)) {
                        ext = urlExt;
                     }
                  }

                  name = name + "." + ext;
               }
            }
         } else if(type == 4 && !TextUtils.isEmpty(activity.pageHost) && activity.pageHost.endsWith("pornhub.com") && MainUtil.isGifUrl(url)) {
            name = MainUtil.getTitleName(title);
            if(!TextUtils.isEmpty(name)) {
               name = MainUtil.getSafeName(name) + ".gif";
            }
         } else {
            // Other types leave the name null.
            name = null;
         }
      }

      // The album path is used only when both preference values are set and no site code was
      // assigned.
      if(!TextUtils.isEmpty(PrefAlbum.mDownPackage) && !TextUtils.isEmpty(PrefAlbum.mDownClass) && site == 0) {
         activity.albumUrl = url;
         activity.albumName = name;
         activity.albumMime = mime;
         Handler handler = activity.mainHandler;
         if(handler != null) {
            handler.post(new WebViewActivity$359(activity));
         }
      } else {
         int mode = 0;
         // An image (type 4) without the toggle always keeps mode 0. Otherwise, when useDownMode()
         // is true, the toggle selects mode 2 and its absence selects mode 1.
         if(!(!toggle && type == 4) && activity.useDownMode()) {
            if(toggle) {
               mode = 2;
            } else {
               mode = 1;
            }
         }

         activity.lastDownSrc = src;
         // The dialog flags are raised only while fullView exists.
         if(activity.fullView != null) {
            activity.fullDialogShown = true;
            MainApp.dialogShown = true;
         }

         String pageReferer;
         if(TextUtils.isEmpty(referer)) {
            // With no stored referer, one is derived from the final URL.
            pageReferer = activity.getReferer(url);
         } else {
            pageReferer = referer;
         }

         WebNestView view = activity.webView;
         List pubList;
         if(view != null) {
            pubList = view.getPubList();
         } else {
            pubList = null;
         }

         // These dialog fields are the values WebViewActivity$369 works from, so they are all set
         // before it is posted.
         activity.dialogMode = mode;
         activity.dialogUrl = url;
         activity.dialogDisposition = disposition;
         activity.dialogMime = mime;
         activity.dialogLength = length;
         activity.dialogType = type;
         activity.dialogReferer = pageReferer;
         activity.dialogList = list;
         activity.dialogIndex = index;
         activity.dialogSubList = subList;
         activity.dialogSubFlag = subFlag;
         activity.dialogName = name;
         activity.dialogSite = site;
         activity.dialogPubList = pubList;
         activity.dialogReel = reel;
         View coord = activity.webCoord;
         if(coord != null) {
            coord.post(new WebViewActivity$369(activity));
         }
      }

   }
}
