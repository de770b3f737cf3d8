/*
 * Takes the HTML captured for a long-pressed element and, when no media address is known yet,
 * parses it with Jsoup to find an image or a video address. Results go into the activity's
 * mLongMedia, mLongVideo and mLongVideoUrl fields. Parsing is then marked done and onLongParsed is
 * called. When a video address turns up, WebViewActivity$647 is posted 300 ms later to refresh the
 * open link dialog.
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

    class WebViewActivity$643 implements Runnable {
        public final WebViewActivity activity;

        public WebViewActivity$643(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            String html = this.activity.mLongHtml;
            // The field is cleared as soon as it is read, so each captured HTML string is parsed
            // at most once.
            this.activity.mLongHtml = null;
            // When mLongMedia already holds a value, the HTML is not parsed and that value is
            // kept.
            if (TextUtils.isEmpty(this.activity.mLongMedia)) {
                parseMedia(html);
            }
            // Set even when parsing was skipped or found nothing, so onLongParsed is always
            // reached.
            this.activity.mLongParsed = true;
            this.activity.onLongParsed();
        }

        private void parseMedia(String html) {
            String pageUrl = this.activity.pageUrl;
            String pageHost = this.activity.pageHost;
            if (TextUtils.isEmpty(pageHost)) {
                return;
            }
            if (TextUtils.isEmpty(html)) {
                return;
            }
            Document document = null;
            try {
                // pageUrl is the base URI for relative links; an OutOfMemoryError on a very large
                // page is caught along with other failures and simply leaves no media.
                document = Jsoup.parse(html, pageUrl);
            } catch (OutOfMemoryError | LinkageError | Exception e) {
            }
            if (document == null) {
                return;
            }
            // Hosts ending in "facebook.com" use only the attribute scan. The meta, link, tag and
            // data lookups are skipped, along with the video scan, and mLongVideoUrl is left
            // unchanged.
            if (pageHost.endsWith("facebook.com")) {
                String url = getFacebookImage(document);
                if (!TextUtils.isEmpty(url)) {
                    this.activity.mLongMedia = url;
                    this.activity.mLongVideo = false;
                }
                return;
            }
            // The four WebReadTask lookups run in this order, and the first non-empty result wins.
            String mediaUrl = WebReadTask.parseMetaUrl(document);
            if (TextUtils.isEmpty(mediaUrl)) {
                mediaUrl = WebReadTask.parseLinkUrl(document);
                if (TextUtils.isEmpty(mediaUrl)) {
                    mediaUrl = WebReadTask.parseTagUrl(document);
                    if (TextUtils.isEmpty(mediaUrl)) {
                        mediaUrl = WebReadTask.parseDataUrl(document);
                    }
                }
            }
            String prefixHost = MainUtil.getBaseUrl(pageUrl, true);
            // The video scan runs even when an image was found, because the video address is
            // recorded separately below.
            String url = getVideoSource(document, prefixHost);
            // An image takes priority: with both an image and a video, mLongMedia is the image
            // with mLongVideo false, while mLongVideoUrl still holds the video.
            if (!TextUtils.isEmpty(mediaUrl)) {
                this.activity.mLongMedia = mediaUrl;
                this.activity.mLongVideo = false;
            } else if (!TextUtils.isEmpty(url)) {
                this.activity.mLongMedia = url;
                this.activity.mLongVideo = true;
            }
            // Stored even when null, which clears a video address left from an earlier press.
            this.activity.mLongVideoUrl = url;
            if (!TextUtils.isEmpty(url)) {
                View view = this.activity.mainView;
                if (view != null) {
                    view.postDelayed(new WebViewActivity$647(this.activity), 300L);
                }
            }
        }

        // Picks an image address out of the page's attributes, unwrapping it from quotes when embedded in other text
        private static String getFacebookImage(Document document) {
            String url = null;
            try {
                Elements es = document.getAllElements();
                if (es != null && es.size() != 0) {
                    // The break only leaves the attribute loop, so scanning continues with later
                    // elements and the last matching attribute in the document is the one kept.
                    for (Element element : es) {
                        if (element == null) {
                            continue;
                        }
                        for (Attribute attribute : element.attributes()) {
                            if (attribute == null) {
                                continue;
                            }
                            String value = attribute.getValue();
                            // A value qualifies when "http" and ".jpg" both appear anywhere in it,
                            // so it may be a bare URL or longer text that embeds one.
                            if (TextUtils.isEmpty(value) || !value.contains("http") || !value.contains(".jpg")) {
                                continue;
                            }
                            url = value;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            if (!url.startsWith("http")) {
                int length = url.length();
                int index = url.indexOf("\"http");
                if (index != -1) {
                    // index + 5 is the position just after the quote and "http"; at or past the
                    // end nothing can follow, so no closing quote can exist.
                    if (index + 5 >= length) {
                        return null;
                    }
                    int end = url.indexOf('"', index + 5);
                    // indexOf returns -1 when no closing quote exists, which also fails the end <=
                    // index + 1 test and yields null.
                    if (end <= index + 1 || end > length) {
                        return null;
                    }
                    url = url.substring(index + 1, end);
                } else {
                    index = url.indexOf("'http");
                    if (index != -1) {
                        if (index + 5 >= length) {
                            return null;
                        }
                        int end = url.indexOf('\'', index + 5);
                        if (end <= index + 1 || end > length) {
                            return null;
                        }
                        url = url.substring(index + 1, end);
                    }
                }
                // A value with neither quoted form is still unchanged here, fails the "http"
                // prefix test and yields null.
                if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                    return null;
                }
            }
            try {
                // Escaped "\/" becomes "/", any other backslash becomes "%" so backslash escapes
                // read as percent escapes, and spaces are dropped. If the decode then throws, url
                // keeps these replacements undecoded.
                url = url.replace("\\/", "/").replace('\\', '%').replace(" ", "");
                url = URLDecoder.decode(url, "UTF-8");
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // Every "amp;" is removed, so "&amp;" becomes "&".
            return url.replace("amp;", "");
        }

        // Finds the first playable video address, first in video tags and then in video source tags
        private static String getVideoSource(Document document, String prefixHost) {
            // Only the src attribute of each video tag is read.
            try {
                Elements es = document.select("video");
                if (es != null && es.size() != 0) {
                    for (Element element : es) {
                        if (element == null) {
                            continue;
                        }
                        String src = element.attr("src");
                        if (TextUtils.isEmpty(src) || src.startsWith("blob:") || src.contains("youtube.com")) {
                            continue;
                        }
                        // A relative src is resolved against prefixHost, the page's base URL, and
                        // kept only if the result is an http or https address.
                        if (!URLUtil.isNetworkUrl(src)) {
                            src = MainUtil.resolveUrl(src, prefixHost);
                            if (!URLUtil.isNetworkUrl(src)) {
                                continue;
                            }
                        }
                        return src;
                    }
                }
            } catch (Exception e) {
            }
            try {
                Elements es = document.select("source");
                if (es != null && es.size() != 0) {
                    for (Element element : es) {
                        if (element == null) {
                            continue;
                        }
                        String type = element.attr("type");
                        // A source tag counts only when its type starts with "video", such as
                        // "video/mp4"; a source without a type is skipped.
                        if (TextUtils.isEmpty(type) || !type.startsWith("video")) {
                            continue;
                        }
                        String src = element.attr("src");
                        if (TextUtils.isEmpty(src) || src.startsWith("blob:") || src.contains("youtube.com")) {
                            continue;
                        }
                        if (!URLUtil.isNetworkUrl(src)) {
                            src = MainUtil.resolveUrl(src, prefixHost);
                            if (!URLUtil.isNetworkUrl(src)) {
                                continue;
                            }
                        }
                        return src;
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }
    }
