/*
 * Consumes one pending download request that WebViewActivity left in its down* fields, and clears
 * those fields once copied. It then rewrites the URL, type and file name for a few special pages
 * and hosts. Finally it routes the result one of two ways: to an external download app through
 * WebViewActivity$359 on mainHandler, or into the dialog* fields for WebViewActivity.showDownUrl
 * posted on webCoord. The only state it shares with other code is fields of the owner's activity,
 * so those down* fields must be filled before run is called.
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

class WebViewActivity$356$1 implements Runnable {
    /**
     * Outer object whose activity field supplies every input and receives every result.
     */
    public final WebViewActivity$356 owner;

    public WebViewActivity$356$1(WebViewActivity$356 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.owner.activity;
        boolean downCheck = activity.downCheck;
        String url = activity.downUrl;
        String disposition = activity.downDisposition;
        String mime = activity.downMime;
        long contentLength = activity.downLength;
        int type = activity.downType;
        String userAgent = activity.downUserAgent;
        String customReferer = activity.downReferer;
        String name = activity.downName;
        // site is the site mode. 0 is plain, 1 comes from downFromSite or twit_dummy, and 2 is for
        // instaPrefix pages. A nonzero value blocks the external download app and picks the dialog
        // layout.
        int site = activity.downFromSite ? 1 : 0;
        ArrayList downList = activity.downList;
        int downIndex = activity.downIndex;
        ArrayList sizeList = activity.downSizeList;
        boolean multi = activity.downMulti;
        String pageUrl = activity.downPageUrl;
        String pageHtml = activity.downPageText;
        // Only the object-valued fields are nulled after copying, so a second run without new
        // input sees null strings and lists, while downType, downLength, downIndex, downCheck and
        // downMulti keep their old values.
        activity.downUrl = null;
        activity.downDisposition = null;
        activity.downMime = null;
        activity.downUserAgent = null;
        activity.downReferer = null;
        activity.downName = null;
        activity.downList = null;
        activity.downSizeList = null;
        activity.downPageUrl = null;
        activity.downPageText = null;
        boolean reel = false;
        String instaPrefix = "https://www.instagram.com/";
        // URL rewriting runs only for type 5. It happens before the mime mapping below, so a type
        // 0 request with a video mime is never rewritten.
        if (type == 5 && !TextUtils.isEmpty(url)) {
            if (url.startsWith(instaPrefix)) {
                // A URL under instaPrefix that is not a "reel/" path is replaced by the page URL.
                // This happens only when the page is under the same prefix and does not end in
                // "/feed/".
                if (!url.startsWith("reel/", instaPrefix.length()) && !TextUtils.isEmpty(pageUrl)
                        && !pageUrl.endsWith("/feed/") && pageUrl.startsWith(instaPrefix)) {
                    url = pageUrl;
                }
                site = 2;
            } else if (!url.equals("insta_dummy")) {
                // getTwitUrl is tried first and pageUrl is the fallback. Any other URL that is
                // neither under instaPrefix nor a dummy passes through with site left unchanged.
                if (url.equals("twit_dummy")) {
                    String twitUrl = MainUtil.getTwitUrl(pageUrl);
                    if (TextUtils.isEmpty(twitUrl)) {
                        twitUrl = pageUrl;
                    }
                    url = twitUrl;
                    site = 1;
                }
            } else {
                // turn a "/reels/" page address into a single "/reel" address
                String reelUrl = null;
                if (!TextUtils.isEmpty(pageUrl) && pageUrl.startsWith(instaPrefix)) {
                    String reelsPath = "/reels/";
                    int index = pageUrl.indexOf(reelsPath);
                    // Example with P as instaPrefix's length: pageUrl prefix+"reels/ABC/x" gives
                    // index P-1 and start P+6, and the slash after ABC passes the check, so the
                    // result is head+"/reel"+"/x", i.e. prefix+"reel/x". For prefix+"reels/ABC/"
                    // or prefix+"reels/ABC", slash is the last character or -1, so a plain replace
                    // yields prefix+"reel/ABC/" or prefix+"reel/ABC".
                    if (index > 0) {
                        int start = index + reelsPath.length();
                        int slash = pageUrl.indexOf('/', start);
                        if (slash > start && slash + 1 != pageUrl.length()) {
                            String head = pageUrl.substring(0, index);
                            if (TextUtils.isEmpty(head)) {
                                reelUrl = pageUrl.replace(reelsPath, "/reel/");
                            } else {
                                String tail = pageUrl.substring(slash);
                                if (TextUtils.isEmpty(tail)) {
                                    reelUrl = pageUrl.replace(reelsPath, "/reel/");
                                } else {
                                    reelUrl = head + "/reel" + tail;
                                }
                            }
                        } else {
                            reelUrl = pageUrl.replace(reelsPath, "/reel/");
                        }
                    }
                }
                url = reelUrl;
                // Falls back to the page URL when no rewrite applied. reel marks this path for
                // the dialog.
                if (TextUtils.isEmpty(url)) {
                    url = pageUrl;
                }
                site = 2;
                reel = true;
            }
        }
        // A type 0 request is classified by mime prefix: image gives 4, video gives 5, and audio
        // or either ogg application type gives 6. Any other mime leaves type at 0.
        if (type == 0 && !TextUtils.isEmpty(mime)) {
            if (mime.startsWith("image")) {
                type = 4;
            } else if (mime.startsWith("video")) {
                type = 5;
            } else if (mime.startsWith("audio") || mime.equals("application/ogg")
                    || mime.equals("application/x-ogg")) {
                type = 6;
            }
        }
        int dialogMode = 0;
        String gifHost = "pornhub.com";
        // A name that was already supplied is kept as is, and all the derivation below is skipped.
        if (TextUtils.isEmpty(name)) {
            if (type != 5) {
                String host = activity.pageHost;
                // Type 4 GIFs on a host ending in gifHost are named from the cleaned page title
                // plus ".gif". Other non-5 types stay unnamed.
                if (type == 4 && !TextUtils.isEmpty(host) && host.endsWith(gifHost)
                        && MainUtil.isGifUrl(url)) {
                    String title = MainUtil.parseTitle(pageHtml);
                    if (!TextUtils.isEmpty(title)) {
                        title = MainUtil.getSafeName(title) + ".gif";
                    }
                    name = title;
                } else {
                    name = null;
                }
            } else if (!TextUtils.isEmpty(activity.pageHost) && activity.pageHost.endsWith("soundcloud.com")
                    && !TextUtils.isEmpty(url) && url.contains(".mp3")) {
                mime = "audio/*";
                name = "Sound.mp3";
                type = 6;
            } else {
                boolean needExt;
                // The name comes from Content-Disposition first, then from the page title. needExt
                // records whether a video extension still has to be appended.
                name = MainUtil.getFileName(disposition);
                if (!TextUtils.isEmpty(name)) {
                    if (name.endsWith(".m3u8")) {
                        // The last four characters "m3u8" become "mp4", so "clip.m3u8" becomes
                        // "clip.mp4", and no further extension is added.
                        name = name.substring(0, name.length() - 4) + "mp4";
                        needExt = false;
                    } else {
                        needExt = !Compress.isVideoExt(MainUtil.getExtension(name));
                    }
                } else {
                    name = MainUtil.parseTitle(pageHtml);
                    needExt = !TextUtils.isEmpty(name);
                    if (!needExt) {
                        name = null;
                    }
                }
                // The extension defaults to mp4. The URL's own extension is used instead when
                // Compress.isVideoExt accepts it and the URL is not a tsfile: one, so a title
                // "Clip" with a URL ending in an accepted ".webm" becomes "Clip.webm".
                if (needExt) {
                    String host = activity.pageHost;
                    if (!TextUtils.isEmpty(host) && host.endsWith(gifHost)) {
                        name = MainUtil.getSafeName(name);
                    }
                    String ext = "mp4";
                    if (!TextUtils.isEmpty(url) && !url.startsWith("tsfile:")) {
                        String urlExt = MainUtil.getExtension(url, false);
                        if (Compress.isVideoExt(urlExt)) {
                            ext = urlExt;
                        }
                    }
                    name = name + "." + ext;
                }
            }
        }
        // With a download app set and site == 0, the data goes to WebViewActivity$359 through the
        // handler and no dialog is shown. With no handler, nothing happens.
        boolean toDownApp = !TextUtils.isEmpty(PrefAlbum.mDownPackage) &&
                !TextUtils.isEmpty(PrefAlbum.mDownClass) && site == 0;
        if (toDownApp) {
            activity.mAppDownUrl = url;
            activity.mAppDownName = name;
            activity.mAppDownMime = mime;
            Handler handler = activity.mainHandler;
            if (handler != null) {
                handler.post(new WebViewActivity$359(activity));
            }
            return;
        }
        // dialogMode is 2 when downCheck is set and preview is possible, and 1 when downCheck is
        // not set, type is not 4 and preview is possible. In every other case it stays 0, for
        // example an image without downCheck.
        if ((downCheck || type != 4) && activity.canPreview()) {
            dialogMode = downCheck ? 2 : 1;
        }
        activity.userAgent = userAgent;
        // While a custom view is shown, keepCustom and the global MainApp.dialogShown are set
        // before the dialog is prepared.
        if (activity.customView != null) {
            activity.keepCustom = true;
            MainApp.dialogShown = true;
        }
        // A supplied referer wins. Otherwise getReferer is asked with the final URL, after any
        // rewriting above.
        String referer = customReferer;
        if (TextUtils.isEmpty(customReferer)) {
            referer = activity.getReferer(url);
        }
        List pubList = null;
        if (activity.webView != null) {
            pubList = activity.webView.getPubList();
        }
        // Results pass through the dialog fields to WebViewActivity.showDownUrl, which is posted on
        // webCoord. Without webCoord, no dialog appears and the fields stay set.
        activity.dialogMode = dialogMode;
        activity.dialogUrl = url;
        activity.dialogDisposition = disposition;
        activity.dialogMime = mime;
        activity.dialogLength = contentLength;
        activity.dialogType = type;
        activity.dialogReferer = referer;
        activity.dialogList = downList;
        activity.dialogIndex = downIndex;
        activity.dialogSizeList = sizeList;
        activity.dialogMulti = multi;
        activity.dialogName = name;
        activity.dialogSite = site;
        activity.dialogPubList = pubList;
        activity.dialogReel = reel;
        View coord = activity.webCoord;
        if (coord == null) {
            return;
        }
        // View.post runs showDownUrl later on the UI thread, where it reads the dialog* fields set
        // above.
        coord.post(() -> WebViewActivity.showDownUrl(activity));
    }
}
