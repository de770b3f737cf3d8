/*
 * Takes the download request the activity has staged in its mDown fields and turns it into either
 * a pending hand-off or a populated set of mDl fields. It snapshots and clears the staged values,
 * then rewrites the address and the kind for a few special address cases. It then maps a generic
 * MIME type to a media type, works out a file name and picks a route. Each route ends by posting
 * another Runnable, so every field must be written before that post.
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
 * Runnable that runs with its parent's activity and consumes that activity's staged download state
 * once per run.
 */
class WebViewActivity$359$1 implements Runnable {
    public final WebViewActivity$359 parent;

    public WebViewActivity$359$1(WebViewActivity$359 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Copy everything into locals first, because the reference fields are nulled right after
        // and the rest of the method works only on these copies.
        WebViewActivity activity = this.parent.activity;
        boolean downFlag = activity.mDownFlag;
        String url = activity.mDownUrl;
        String path = activity.mDownPath;
        String mime = activity.mDownMime;
        long size = activity.mDownSize;
        int type = activity.mDownType;
        String meta = activity.mDownMeta;
        String referer = activity.mDownReferer;
        String fileName = activity.mDownFileName;
        // kind starts as 1 or 0 from the boolean and may be raised to 1 or 2 by the address rules
        // below; any non-zero kind blocks the hand-off route at the end.
        int kind = activity.mDownKind ? 1 : 0;
        ArrayList list = activity.mDownList;
        int count = activity.mDownCount;
        ArrayList tagList = activity.mDownTagList;
        boolean saved = activity.mDownSaved;
        String base = activity.mDownBase;
        String header = activity.mDownHeader;
        // Only the reference fields are cleared, so the next staged request cannot reuse stale
        // strings or lists; primitives such as size and count are left as they were.
        activity.mDownUrl = null;
        activity.mDownPath = null;
        activity.mDownMime = null;
        activity.mDownMeta = null;
        activity.mDownReferer = null;
        activity.mDownFileName = null;
        activity.mDownList = null;
        activity.mDownTagList = null;
        activity.mDownBase = null;
        activity.mDownHeader = null;
        boolean skip;
        // Address rewriting applies only to type 5 with a non-empty address; every other case
        // keeps the address and leaves skip false.
        if (type == 5 && !TextUtils.isEmpty(url)) {
            if (url.startsWith("https://www.instagram.com/")) {
                // Offset 26 is the length of the prefix just tested, so this checks whether the
                // path starts with "reel/"; otherwise a non-feed page address of the same site
                // replaces it.
                if (!url.startsWith("reel/", 26) && !TextUtils.isEmpty(base) && !base.endsWith("/feed/")
                        && base.startsWith("https://www.instagram.com/")) {
                    url = base;
                }

                skip = false;
                kind = 2;
            }
            else if (!url.equals("insta_dummy")) {
                // The two literal marker addresses act as placeholders that are resolved from the
                // page address in base.
                if (url.equals("twit_dummy")) {
                    url = MainUtil.getTwitUrl(base);
                    if (TextUtils.isEmpty(url)) {
                        url = base;
                    }

                    skip = false;
                    kind = 1;
                }
                else {
                    skip = false;
                }
            }
            else {
                // Turn a reels page address into a single reel address
                if (!TextUtils.isEmpty(base) && base.startsWith("https://www.instagram.com/")) {
                    int index = base.indexOf("/reels/");
                    if (index > 0) {
                        int start = index + 7;
                        int end = base.indexOf('/', start);
                        if (end > start && end + 1 != base.length()) {
                            String head = base.substring(0, index);
                            if (TextUtils.isEmpty(head)) {
                                url = base.replace("/reels/", "/reel/");
                            }
                            else {
                                String tail = base.substring(end);
                                if (TextUtils.isEmpty(tail)) {
                                    url = base.replace("/reels/", "/reel/");
                                }
                                else {
                                    url = head + "/reel" + tail;
                                }
                            }
                        }
                        else {
                            url = base.replace("/reels/", "/reel/");
                        }
                    }
                    else {
                        url = null;
                    }
                }
                else {
                    url = null;
                }

                // If no reel address could be built, the page address itself is used.
                if (TextUtils.isEmpty(url)) {
                    url = base;
                }

                skip = true;
                kind = 2;
            }
        }
        else {
            skip = false;
        }

        // 6 stays only on the branch that forces an .mp3 name; every other branch overwrites
        // fileType with type.
        int fileType = 6;
        // A type of 0 is refined from the MIME prefix: image gives 4, video 5, and audio or the
        // two ogg types 6; other MIME values keep 0.
        if (type == 0 && !TextUtils.isEmpty(mime)) {
            if (mime.startsWith("image")) {
                type = 4;
            }
            else if (mime.startsWith("video")) {
                type = 5;
            }
            else if (mime.startsWith("audio") || mime.equals("application/ogg") || mime.equals("application/x-ogg")) {
                type = 6;
            }
        }

        int flags;
        // The labelled block lets the video branch stop as soon as a usable name is found, so the
        // extension step below does not run.
        name: {
            if (TextUtils.isEmpty(fileName)) {
                if (type != 5) {
                    flags = 0;
                    String host;
                    // For an image on one specific host suffix whose address is a GIF, the header
                    // name is given a .gif extension; otherwise the name stays null.
                    if (type == 4 && !TextUtils.isEmpty(host = activity.mHost) && host.endsWith("pornhub.com")
                            && MainUtil.isGifUrl(url)) {
                        fileName = MainUtil.getHeaderFileName(header);
                        if (!TextUtils.isEmpty(fileName)) {
                            fileName = MainUtil.removeExtension(fileName) + ".gif";
                        }
                        fileType = type;
                    }
                    else {
                        fileType = type;
                        fileName = null;
                    }
                }
                else if (!TextUtils.isEmpty(activity.mHost) && activity.mHost.endsWith("soundcloud.com")
                        && !TextUtils.isEmpty(url) && url.contains(".mp3")) {
                    // Video whose address contains ".mp3" on one host suffix is saved as audio
                    // with a fixed name.
                    mime = "audio/*";
                    fileName = "Sound.mp3";
                    flags = 0;
                }
                else {
                    fileName = MainUtil.getFileName(path);
                    String ext = "mp4";
                    if (!TextUtils.isEmpty(fileName)) {
                        if (fileName.endsWith(".m3u8")) {
                            // "clip.m3u8" is cut by four characters to "clip.m", then "mp4" is
                            // added to give "clip.mp4".
                            fileName = fileName.substring(0, fileName.length() - 4) + "mp4";
                            flags = 0;
                            fileType = type;
                            break name;
                        }

                        if (Compress.isVideoExt(MainUtil.getExtension(fileName))) {
                            flags = 0;
                            fileType = type;
                            break name;
                        }
                    }
                    else {
                        // Without a name from the path, the response header is tried; if that is
                        // also empty the name stays null.
                        fileName = MainUtil.getHeaderFileName(header);
                        if (TextUtils.isEmpty(fileName)) {
                            fileName = null;
                            flags = 0;
                            fileType = type;
                            break name;
                        }
                    }

                    String host = activity.mHost;
                    if (!TextUtils.isEmpty(host) && host.endsWith("pornhub.com")) {
                        // Strips the extension on that host so the one added below does not stack
                        // onto it.
                        fileName = MainUtil.removeExtension(fileName);
                    }

                    flags = 0;
                    // "tsfile:" addresses are skipped; otherwise an address extension that
                    // Compress accepts as video replaces the default, so "clip" becomes "clip.mp4"
                    // by default.
                    if (!TextUtils.isEmpty(url) && !url.startsWith("tsfile:")) {
                        String urlExt = MainUtil.getExtension(url, false);
                        if (Compress.isVideoExt(urlExt)) {
                            ext = urlExt;
                        }
                    }

                    fileName = fileName + "." + ext;
                    fileType = type;
                }
            }
            else {
                fileType = type;
                flags = 0;
            }
        }

        // When both preference strings are set and kind is still 0, only the address, name and
        // MIME type are stored and a WebViewActivity$359 is posted on the main handler; nothing is
        // posted if the handler is null.
        if (!TextUtils.isEmpty(PrefAlbum.mDownPackage) && !TextUtils.isEmpty(PrefAlbum.mDownClass) && kind == 0) {
            activity.pendingUrl = url;
            activity.mPendingName = fileName;
            activity.mPendingMime = mime;
            Handler handler = activity.mainHandler;
            if (handler != null) {
                handler.post(new WebViewActivity$359(activity));
            }
        }
        else {
            // For an image without downFlag, flags stay 0; otherwise, if canDownload() is true,
            // flags become 2 with downFlag and 1 without.
            if (!downFlag && fileType == 4 ? false : activity.canDownload()) {
                flags = downFlag ? 2 : 1;
            }

            activity.mDlMeta = meta;
            if (activity.mUrlPopup != null) {
                activity.mNeedReload = true;
                MainApp.dialogShown = true;
            }

            // An empty staged referer is replaced by the activity's own lookup for the final
            // address.
            String pageReferer = TextUtils.isEmpty(referer) ? activity.getRefererFor(url) : referer;
            WebNestView view = activity.webView;
            List pubList = view != null ? view.getPubList() : null;
            activity.mDlFlags = flags;
            activity.mDlUrl = url;
            activity.mDlReferer = path;
            activity.mDlMime = mime;
            activity.mDlSize = size;
            activity.mDlType = fileType;
            activity.mDlTitle = pageReferer;
            activity.mDlTags = list;
            activity.mDlCount = count;
            activity.mDlTagList = tagList;
            activity.mDlSaved = saved;
            activity.mDlFileName = fileName;
            activity.mDlKind = kind;
            activity.mDlPubList = pubList;
            activity.mDlSkip = skip;
            View rootView = activity.mainView;
            if (rootView != null) {
                // WebViewActivity$361 is posted only after every mDl field above is written; with
                // no main view nothing is posted and the fields just stay set.
                rootView.post(new WebViewActivity$361(activity));
            }
        }
    }
}
