/*
 * Looks through the page HTML saved on the activity for a media URL and records it on the
 * activity. The HTML is parsed with Jsoup. For hosts ending in the special-cased suffix, a .jpg
 * URL is cut out of an element attribute. For other hosts, several WebReadTask image lookups are
 * tried, then the first usable video or video source. Results go to mediaUrl, mediaIsVideo and
 * videoUrl, and a found video also schedules WebViewActivity$636. The run ends by setting
 * htmlParsed and calling onHtmlParsed, whether or not a URL was found.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.mycompany.app.main.MainUtil;

import java.net.URLDecoder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class WebViewActivity$632 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$632(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        // The saved HTML is taken and its field cleared at once. The page text is then held only
        // for this pass, even when parsing is skipped below.
        String html = activity.pageHtml;
        String mediaUrl = null;
        activity.pageHtml = null;
        // If a media URL is already known there is nothing to look for, and only the final flag
        // and callback run.
        if (TextUtils.isEmpty(activity.mediaUrl)) {
            String url = activity.pageUrl;
            String host = activity.pageHost;
            // Without a host or HTML there is nothing to parse, and the host is needed to choose
            // between the two branches.
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(html)) {
                Document document;
                try {
                    // The page URL is passed as the base URI so Jsoup can resolve relative links
                    // in the document.
                    document = Jsoup.parse(html, url);
                } catch (OutOfMemoryError e) {
                    // OutOfMemoryError and LinkageError are Errors, not Exceptions, so they need
                    // their own catches. Any of the three leaves document null, which skips all
                    // extraction.
                    e.printStackTrace();
                    document = null;
                } catch (LinkageError e) {
                    e.printStackTrace();
                    document = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    document = null;
                }
                if (document != null) {
                    if (host.endsWith("facebook.com")) {
                        String imageUrl = null;
                        try {
                            Elements allElements = document.getAllElements();
                            if (allElements != null && allElements.size() != 0) {
                                for (Element element : allElements) {
                                    if (element == null) {
                                        continue;
                                    }
                                    // The break below leaves only this attribute loop, so the
                                    // outer loop goes on. A later element with a match overwrites
                                    // imageUrl: the last matching element wins, using its first
                                    // matching attribute.
                                    for (Attribute attribute : element.attributes()) {
                                        if (attribute == null) {
                                            continue;
                                        }
                                        String value = attribute.getValue();
                                        // A value qualifies when it contains both "http" and
                                        // ".jpg" anywhere. It may therefore be a larger attribute
                                        // text rather than a bare URL, which the cut below
                                        // handles.
                                        if (TextUtils.isEmpty(value) || !value.contains("http")
                                                || !value.contains(".jpg")) {
                                            continue;
                                        }
                                        imageUrl = value;
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The labeled block lets any failed cut leave through break extract, which
                        // leaves mediaUrl null.
                        extract: {
                            if (!TextUtils.isEmpty(imageUrl)) {
                                // The attribute may embed the URL inside quotes; cut it out
                                if (!imageUrl.startsWith("http")) {
                                    int length = imageUrl.length();
                                    int quoteIndex = imageUrl.indexOf("\"http");
                                    if (quoteIndex != -1) {
                                        int searchFrom = quoteIndex + 5;
                                        // If nothing follows the "http prefix, there can be no
                                        // closing quote.
                                        if (searchFrom >= length) {
                                            break extract;
                                        }
                                        int endIndex = imageUrl.indexOf('"', searchFrom);
                                        int startIndex = quoteIndex + 1;
                                        // endIndex is -1 when there is no closing quote, which
                                        // this test also rejects.
                                        if (endIndex <= startIndex || endIndex > length) {
                                            break extract;
                                        }
                                        imageUrl = imageUrl.substring(startIndex, endIndex);
                                    } else {
                                        // The same cut is tried with single quotes, but only when
                                        // no double-quoted URL exists. If neither form is found,
                                        // imageUrl is unchanged and the check below rejects it,
                                        // since it does not start with http.
                                        int singleIndex = imageUrl.indexOf("'http");
                                        if (singleIndex != -1) {
                                            int searchFrom = singleIndex + 5;
                                            if (searchFrom >= length) {
                                                break extract;
                                            }
                                            int endIndex = imageUrl.indexOf('\'', searchFrom);
                                            int startIndex = singleIndex + 1;
                                            if (endIndex <= startIndex || endIndex > length) {
                                                break extract;
                                            }
                                            imageUrl = imageUrl.substring(startIndex, endIndex);
                                        }
                                    }
                                    if (TextUtils.isEmpty(imageUrl) || !imageUrl.startsWith("http")) {
                                        break extract;
                                    }
                                }
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    try {
                                        // Escaped slashes are unescaped, other backslashes become
                                        // percent signs for the decoder, and spaces are dropped.
                                        // For example, a\2Fb becomes a%2Fb and decodes to a/b. If
                                        // decoding throws, imageUrl keeps the result of this line.
                                        imageUrl = imageUrl.replace("\\/", "/").replace('\\', '%').replace(" ", "");
                                        imageUrl = URLDecoder.decode(imageUrl, "UTF-8");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (!TextUtils.isEmpty(imageUrl)) {
                                        // Every "amp;" is removed, so "&amp;" becomes "&".
                                        mediaUrl = imageUrl.replace("amp;", "");
                                    }
                                }
                            }
                        }
                        // Only a non-empty result overwrites the activity fields, and this branch
                        // never sets videoUrl.
                        if (!TextUtils.isEmpty(mediaUrl)) {
                            activity.mediaUrl = mediaUrl;
                            activity.mediaIsVideo = false;
                        }
                    } else {
                        // The lookups run in order: meta tag, link tag, first image, then icon.
                        // Each one is tried only when the previous one returned nothing.
                        String imageUrl = WebReadTask.findMetaImage(document);
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = WebReadTask.findLinkImage(document);
                            if (TextUtils.isEmpty(imageUrl)) {
                                imageUrl = WebReadTask.findFirstImage(document);
                                if (TextUtils.isEmpty(imageUrl)) {
                                    imageUrl = WebReadTask.findIconImage(document);
                                }
                            }
                        }
                        // This is the base used to resolve relative video sources below.
                        String baseUrl = MainUtil.getBaseUrl(url, true);
                        // Leaving findVideo from the video loop skips the source scan, so a video
                        // element's src is preferred over any source element.
                        findVideo: {
                            try {
                                Elements videos = document.select("video");
                                if (videos != null && videos.size() != 0) {
                                    for (Element video : videos) {
                                        if (video == null) {
                                            continue;
                                        }
                                        String src = video.attr("src");
                                        // Page-local blob: URLs and sources on the other checked
                                        // host are skipped and never become the media URL.
                                        if (TextUtils.isEmpty(src) || src.startsWith("blob:")
                                                || src.contains("youtube.com")) {
                                            continue;
                                        }
                                        // A relative path is resolved against baseUrl and kept
                                        // only if it then forms an http or https URL.
                                        if (!URLUtil.isNetworkUrl(src)) {
                                            src = MainUtil.resolveUrl(src, baseUrl);
                                            if (!URLUtil.isNetworkUrl(src)) {
                                                continue;
                                            }
                                        }
                                        mediaUrl = src;
                                        break findVideo;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                Elements sources = document.select("source");
                                if (sources != null && sources.size() != 0) {
                                    for (Element source : sources) {
                                        if (source == null) {
                                            continue;
                                        }
                                        String type = source.attr("type");
                                        // Only source elements whose type starts with "video"
                                        // count, so audio sources are passed over.
                                        if (TextUtils.isEmpty(type) || !type.startsWith("video")) {
                                            continue;
                                        }
                                        String src = source.attr("src");
                                        if (TextUtils.isEmpty(src) || src.startsWith("blob:")
                                                || src.contains("youtube.com")) {
                                            continue;
                                        }
                                        if (!URLUtil.isNetworkUrl(src)) {
                                            src = MainUtil.resolveUrl(src, baseUrl);
                                            if (!URLUtil.isNetworkUrl(src)) {
                                                continue;
                                            }
                                        }
                                        mediaUrl = src;
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // An image wins over a video for mediaUrl, so mediaIsVideo is true only
                        // when no image was found.
                        if (!TextUtils.isEmpty(imageUrl)) {
                            activity.mediaUrl = imageUrl;
                            activity.mediaIsVideo = false;
                        } else if (!TextUtils.isEmpty(mediaUrl)) {
                            activity.mediaUrl = mediaUrl;
                            activity.mediaIsVideo = true;
                        }
                        // videoUrl holds the found video whichever URL was chosen above, and is
                        // null when no video was found.
                        activity.videoUrl = mediaUrl;
                        if (!TextUtils.isEmpty(mediaUrl)) {
                            View rootView = activity.mainView;
                            if (rootView != null) {
                                // After 300 ms, WebViewActivity$636 asks an open link dialog to
                                // update its media.
                                rootView.postDelayed(new WebViewActivity$636(activity), 300L);
                            }
                        }
                    }
                }
            }
        }
        activity.htmlParsed = true;
        activity.onHtmlParsed();
    }
}
