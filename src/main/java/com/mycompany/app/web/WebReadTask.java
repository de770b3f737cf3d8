package com.mycompany.app.web;

import android.text.TextUtils;
import android.webkit.URLUtil;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * The read page of the reader (DialogViewRead): the page text laid out one paragraph per line,
 * each paragraph a ReadItem whose index is the id of its element (the speech items and the
 * highlight refer to it). A task loads a page for reading (the news reading of DialogViewRead,
 * mNewsLoader); nothing in the program makes one yet, so the loading is only declared here.
 * Its static parsers find the image address in a page's markup (WebViewActivity$643).
 */
public abstract class WebReadTask {

    /**
     * Starts loading the page of the task (DialogViewRead$84$1$1$1, news pages).
     */
    public abstract void load();

    // One paragraph of the read page: its text, the translated text when the page was translated,
    // and, while it is spoken, where the spoken part starts in it
    public static class ReadItem {
        public int index;
        public int offset;
        public String text;
        public String transText;
    }

    /**
     * The start of a read page up to its open body: the page fits the screen width when fitWidth
     * is set, and the text is light on dark when dark is set. The paragraphs and the closing
     * tags follow.
     */
    public static StringBuilder getHtmlHead(boolean fitWidth, boolean dark) {
        StringBuilder builder = new StringBuilder();
        builder.append("<!DOCTYPE html><html><head><meta charset='utf-8'>");
        if (fitWidth) {
            builder.append("<meta name='viewport' content='width=device-width, initial-scale=1'>");
        }
        builder.append("<style>body{margin:16px;line-height:1.6;word-wrap:break-word;");
        if (dark) {
            builder.append("color:#E0E0E0;background:#000000;");
        }
        builder.append("}p{margin:0 0 1em 0;}</style></head><body>");
        return builder;
    }

    /**
     * The image address that the markup's meta tags give (og:image, else twitter:image), made
     * absolute against the document's address; null without one.
     */
    public static String parseMetaUrl(Document document) {
        if (document == null) {
            return null;
        }
        String url = getAbsUrl(document.selectFirst("meta[property=og:image]"), "content");
        if (TextUtils.isEmpty(url)) {
            url = getAbsUrl(document.selectFirst("meta[name=twitter:image]"), "content");
        }
        return url;
    }

    /**
     * The image address of the markup's image link (link rel="image_src"); null without one.
     */
    public static String parseLinkUrl(Document document) {
        if (document == null) {
            return null;
        }
        return getAbsUrl(document.selectFirst("link[rel=image_src]"), "href");
    }

    /**
     * The address of the first image tag of the markup that has one in its src; null without one.
     */
    public static String parseTagUrl(Document document) {
        if (document == null) {
            return null;
        }
        for (Element element : document.select("img[src]")) {
            String url = getAbsUrl(element, "src");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return null;
    }

    /**
     * The address of the first image tag that keeps it in data-src (an image loaded late by the
     * page's script); null without one.
     */
    public static String parseDataUrl(Document document) {
        if (document == null) {
            return null;
        }
        for (Element element : document.select("img[data-src]")) {
            String url = getAbsUrl(element, "data-src");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return null;
    }

    // The attribute's address made absolute; only network addresses count
    private static String getAbsUrl(Element element, String key) {
        if (element == null) {
            return null;
        }
        String url = element.absUrl(key);
        if (!URLUtil.isNetworkUrl(url)) {
            return null;
        }
        return url;
    }
}
