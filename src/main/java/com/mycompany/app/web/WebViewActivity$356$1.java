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
    public final WebViewActivity$356 owner;

    public WebViewActivity$356$1(WebViewActivity$356 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Snapshot of the pending download. Reference fields are cleared so the next request
        // starts empty. The scalar fields and downCheck keep their values.
        WebViewActivity activity = this.owner.activity;
        boolean z = activity.downCheck;
        String url = activity.downUrl;
        String str2 = activity.downDisposition;
        String mime = activity.downMime;
        long contentLength = activity.downLength;
        int assignPlayerKind = activity.downType;
        String userAgent = activity.downUserAgent;
        String customReferer = activity.downReferer;
        String filter_name = activity.downName;
        // n is the site mode. 0 is plain, 1 comes from downFromSite or twit_dummy, and 2 is for
        // end_prefix pages. A nonzero value blocks the external download app and picks the dialog
        // layout.
        int n = activity.downFromSite ? 1 : 0;
        ArrayList artList = activity.downList;
        int dlThumbInfo = activity.downIndex;
        ArrayList sizeList = activity.downSizeList;
        boolean isCompress = activity.downMulti;
        String pageUrl = activity.downPageUrl;
        String pageHtml = activity.downPageText;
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
        boolean log_inst = false;
        String end_prefix = "https://www.instagram.com/";
        // Only type 5 URLs are rewritten.
        if (assignPlayerKind == 5 && !TextUtils.isEmpty(url)) {
            if (url.startsWith(end_prefix)) {
                // A URL under end_prefix that is not a "reel/" path is replaced by the page URL.
                // This happens only when the page is under the same prefix and does not end in
                // "/feed/".
                if (!url.startsWith("reel/", end_prefix.length()) && !TextUtils.isEmpty(pageUrl)
                        && !pageUrl.endsWith("/feed/") && pageUrl.startsWith(end_prefix)) {
                    url = pageUrl;
                }
                n = 2;
            } else if (!url.equals("insta_dummy")) {
                // "twit_dummy" becomes getTwitUrl of the page, or the page URL itself when that is
                // empty.
                if (url.equals("twit_dummy")) {
                    String sOpen = MainUtil.getTwitUrl(pageUrl);
                    if (TextUtils.isEmpty(sOpen)) {
                        sOpen = pageUrl;
                    }
                    url = sOpen;
                    n = 1;
                }
            } else {
                // turn a "/reels/" page address into a single "/reel" address
                String sFile2 = null;
                if (!TextUtils.isEmpty(pageUrl) && pageUrl.startsWith(end_prefix)) {
                    String strFilters = "/reels/";
                    int index = pageUrl.indexOf(strFilters);
                    if (index > 0) {
                        int start = index + strFilters.length();
                        int slash = pageUrl.indexOf('/', start);
                        // After the prefix, "reels/a/b" becomes "reel/b". "reels/a/" and "reels/a"
                        // become "reel/a/" and "reel/a".
                        if (slash > start && slash + 1 != pageUrl.length()) {
                            String file = pageUrl.substring(0, index);
                            if (TextUtils.isEmpty(file)) {
                                sFile2 = pageUrl.replace(strFilters, "/reel/");
                            } else {
                                String sFile = pageUrl.substring(slash);
                                if (TextUtils.isEmpty(sFile)) {
                                    sFile2 = pageUrl.replace(strFilters, "/reel/");
                                } else {
                                    sFile2 = file + "/reel" + sFile;
                                }
                            }
                        } else {
                            sFile2 = pageUrl.replace(strFilters, "/reel/");
                        }
                    }
                }
                url = sFile2;
                // Falls back to the page URL when no rewrite applied. log_inst marks this path for
                // the dialog.
                if (TextUtils.isEmpty(url)) {
                    url = pageUrl;
                }
                n = 2;
                log_inst = true;
            }
        }
        // A type of 0 is inferred from the MIME prefix: image gives 4, video gives 5, and audio or
        // ogg gives 6.
        if (assignPlayerKind == 0 && !TextUtils.isEmpty(mime)) {
            if (mime.startsWith("image")) {
                assignPlayerKind = 4;
            } else if (mime.startsWith("video")) {
                assignPlayerKind = 5;
            } else if (mime.startsWith("audio") || mime.equals("application/ogg")
                    || mime.equals("application/x-ogg")) {
                assignPlayerKind = 6;
            }
        }
        int dialogMode = 0;
        String strIndiv = "pornhub.com";
        // A name is derived only when downName is empty. A given name is kept.
        if (TextUtils.isEmpty(filter_name)) {
            if (assignPlayerKind != 5) {
                String strHost = activity.pageHost;
                // Type 4 GIFs on a host ending in strIndiv are named from the cleaned page title
                // plus ".gif". Other non-5 types stay unnamed.
                if (assignPlayerKind == 4 && !TextUtils.isEmpty(strHost) && strHost.endsWith(strIndiv)
                        && MainUtil.isGifUrl(url)) {
                    String sOpen = MainUtil.parseTitle(pageHtml);
                    if (!TextUtils.isEmpty(sOpen)) {
                        sOpen = MainUtil.getSafeName(sOpen) + ".gif";
                    }
                    filter_name = sOpen;
                } else {
                    filter_name = null;
                }
            } else if (!TextUtils.isEmpty(activity.pageHost) && activity.pageHost.endsWith("soundcloud.com")
                    && !TextUtils.isEmpty(url) && url.contains(".mp3")) {
                // Type 5 ".mp3" URLs on that matched host switch to audio type 6 with a fixed
                // name.
                mime = "audio/*";
                filter_name = "Sound.mp3";
                assignPlayerKind = 6;
            } else {
                boolean needExt;
                filter_name = MainUtil.getFileName(str2);
                if (!TextUtils.isEmpty(filter_name)) {
                    if (filter_name.endsWith(".m3u8")) {
                        // Cutting 4 characters keeps the dot, so "a.m3u8" becomes "a.mp4".
                        filter_name = filter_name.substring(0, filter_name.length() - 4) + "mp4";
                        needExt = false;
                    } else {
                        // An extension is added only when the name's own extension is not a media
                        // one.
                        needExt = !Compress.isVideoExt(MainUtil.getExtension(filter_name));
                    }
                } else {
                    // Without a disposition name, the page title is used. An empty title leaves
                    // the name null.
                    filter_name = MainUtil.parseTitle(pageHtml);
                    needExt = !TextUtils.isEmpty(filter_name);
                    if (!needExt) {
                        filter_name = null;
                    }
                }
                if (needExt) {
                    String strHost = activity.pageHost;
                    if (!TextUtils.isEmpty(strHost) && strHost.endsWith(strIndiv)) {
                        filter_name = MainUtil.getSafeName(filter_name);
                    }
                    String strExt = "mp4";
                    // The URL's extension is used when it is a media type, otherwise "mp4".
                    // "tsfile:" URLs always get "mp4".
                    if (!TextUtils.isEmpty(url) && !url.startsWith("tsfile:")) {
                        String urlExt = MainUtil.getExtension(url, false);
                        if (Compress.isVideoExt(urlExt)) {
                            strExt = urlExt;
                        }
                    }
                    filter_name = filter_name + "." + strExt;
                }
            }
        }
        // With a download app set and n == 0, the data goes to WebViewActivity$357 through the
        // handler and no dialog is shown. With no handler, nothing happens.
        boolean allUrl_albumskip = !TextUtils.isEmpty(PrefAlbum.mDownPackage) &&
                !TextUtils.isEmpty(PrefAlbum.mDownClass) && n == 0;
        if (allUrl_albumskip) {
            activity.mAppDownUrl = url;
            activity.mAppDownName = filter_name;
            activity.mAppDownMime = mime;
            Handler handler = activity.mainHandler;
            if (handler != null) {
                handler.post(new WebViewActivity$359(activity));
            }
            return;
        }
        // dialogMode is 2 for downCheck and 1 for a non-image, both only when preview is possible.
        // Otherwise it is 0.
        if ((z || assignPlayerKind != 4) && activity.canPreview()) {
            dialogMode = z ? 2 : 1;
        }
        activity.userAgent = userAgent;
        if (activity.customView != null) {
            // Marks the popup to be kept, both on the activity and app-wide.
            activity.keepCustom = true;
            MainApp.dialogShown = true;
        }
        String referer = customReferer;
        // A referer given with the request wins. Otherwise one is derived from the final URL.
        if (TextUtils.isEmpty(customReferer)) {
            referer = activity.getReferer(url);
        }
        List nestedList = null;
        if (activity.webView != null) {
            nestedList = activity.webView.getPubList();
        }
        // Results pass through the dialog fields to WebViewActivity.showDownUrl, which is posted on
        // webCoord. Without webCoord, no dialog appears and the fields stay set.
        activity.dialogMode = dialogMode;
        activity.dialogUrl = url;
        activity.dialogDisposition = str2;
        activity.dialogMime = mime;
        activity.dialogLength = contentLength;
        activity.dialogType = assignPlayerKind;
        activity.dialogReferer = referer;
        activity.dialogList = artList;
        activity.dialogIndex = dlThumbInfo;
        activity.dialogSizeList = sizeList;
        activity.dialogMulti = isCompress;
        activity.dialogName = filter_name;
        activity.dialogSite = n;
        activity.dialogPubList = nestedList;
        activity.dialogReel = log_inst;
        View coor = activity.webCoord;
        if (coor == null) {
            return;
        }
        coor.post(() -> WebViewActivity.showDownUrl(activity));
    }
}
