/*
 * Parses the long-pressed HTML snapshot with Jsoup to find media for the press menu, but only when
 * no media is known yet. For one special host it scans all attributes for a .jpg link. For other
 * hosts it takes an image from WebReadTask's meta, link, item and body finders, in that order, and
 * separately looks for a video in video or source tags. Results go into pressMedia, pressIsVideo
 * and pressVideo. After that, pressParsed is set and checkPressMenu is called, also when parsing
 * is skipped or the parse fails.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.mycompany.app.main.MainUtil;

import java.net.URLDecoder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class PageParseRunnable implements Runnable
{
    public final WebViewActivity activity;

    public PageParseRunnable(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // The snapshot is taken and the field cleared straight away, so the same HTML is parsed at
        // most once, even when media already exists.
        final String html = activity.pressHtml;
        activity.pressHtml = null;
        // Media found by the press itself takes priority; parsing only fills the gap.
        if (TextUtils.isEmpty(activity.pressMedia))
        {
            final String url = activity.pageUrl;
            final String originUrl = activity.pageHost;
            parsePage:
            if (!TextUtils.isEmpty(originUrl) && !TextUtils.isEmpty(html))
            {
                Document document = null;
                // Out-of-memory and linkage errors are caught as well as exceptions, so a huge or
                // unparsable page only yields no document.
                try
                {
                    // The page URL is passed as the base URI, so relative links in the document
                    // resolve against it.
                    document = Jsoup.parse(html, url);
                }
                catch (OutOfMemoryError e)
                {
                    e.printStackTrace();
                }
                catch (LinkageError e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // With no document, nothing is set and control goes straight to the final flag and
                // menu check.
                if (document == null) break parsePage;
                String resultTitle = null;
                String resultSrc = null;
                if (originUrl.endsWith("facebook.com"))
                {
                    // Takes a ".jpg" link from the element attributes, cutting it out of quoted text if needed.
                    String foundSrc = null;
                    parseImage:
                    {
                        try
                        {
                            Elements eleList = document.getAllElements();
                            if (eleList != null && eleList.size() != 0)
                            {
                                // For each element the first matching attribute is taken, but a
                                // later element's match replaces an earlier one, so the last
                                // element with a match decides.
                                for (Element ele : eleList)
                                {
                                    if (ele == null) continue;
                                    Attributes attrList = ele.attributes();
                                    String value;
                                    for (Attribute attr : attrList)
                                    {
                                        if (attr == null) continue;
                                        value = attr.getValue();
                                        // The value only has to contain both "http" and ".jpg"
                                        // somewhere, so it may be embedded script or JSON text
                                        // rather than a bare URL.
                                        if (TextUtils.isEmpty(value)
                                                || !value.contains("http")
                                                || !value.contains(".jpg"))
                                        {
                                            continue;
                                        }
                                        foundSrc = value;
                                        break;
                                    }
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(foundSrc)
                                && !foundSrc.startsWith("http"))
                        {
                            int totalLen = foundSrc.length();
                            int startIndex = foundSrc.indexOf("\"http");
                            if (startIndex != -1)
                            {
                                // When the quote-and-http match ends the string, there is no room
                                // for a closing quote, so the candidate is dropped.
                                if (startIndex + 5 >= totalLen) break parseImage;
                                int endIndex = foundSrc.indexOf('\"', startIndex + 5);
                                // With no closing quote, indexOf gives -1 and fails this test,
                                // leaving the value uncut; the check below then rejects it.
                                if (endIndex > startIndex + 1 && endIndex <= totalLen)
                                    foundSrc = foundSrc.substring(startIndex + 1, endIndex);
                            }
                            else
                            {
                                // Single quotes are tried only when no double-quoted http text
                                // exists.
                                startIndex = foundSrc.indexOf("'http");
                                if (startIndex != -1)
                                {
                                    if (startIndex + 5 >= totalLen) break parseImage;
                                    int endIndex = foundSrc.indexOf('\'', startIndex + 5);
                                    if (endIndex > startIndex + 1 && endIndex <= totalLen)
                                        foundSrc = foundSrc.substring(startIndex + 1, endIndex);
                                }
                            }
                            // Whatever remains must begin with http, or no source is taken.
                            if (TextUtils.isEmpty(foundSrc)
                                    || !foundSrc.startsWith("http"))
                            {
                                break parseImage;
                            }
                        }
                        if (!TextUtils.isEmpty(foundSrc))
                        {
                            try
                            {
                                // Escaped slashes become plain slashes, other backslashes become
                                // percent signs and spaces are removed before decoding. For
                                // example, a\/b\3d becomes a/b%3d and then decodes to a/b=.
                                foundSrc = foundSrc.replace("\\/", "/")
                                        .replace('\\', '%').replace(" ", "");
                                // If decoding throws, the replaced but undecoded value is kept.
                                foundSrc = URLDecoder.decode(foundSrc, "UTF-8");
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            // Every "amp;" is removed, so "&amp;" becomes "&".
                            if (!TextUtils.isEmpty(foundSrc))
                                resultSrc = foundSrc.replace("amp;", "");
                        }
                    }
                    // Only a non-empty result overwrites pressMedia, and it is marked as an image.
                    if (!TextUtils.isEmpty(resultSrc))
                    {
                        activity.pressMedia = resultSrc;
                        activity.pressIsVideo = false;
                    }
                }
                else
                {
                    // The image finders are tried in order and the first non-empty result is kept.
                    resultTitle = WebReadTask.findMetaImage(document);
                    if (TextUtils.isEmpty(resultTitle))
                    {
                        resultTitle = WebReadTask.findLinkImage(document);
                        if (TextUtils.isEmpty(resultTitle))
                        {
                            resultTitle = WebReadTask.findItemImage(document);
                            if (TextUtils.isEmpty(resultTitle))
                                resultTitle = WebReadTask.findBodyImage(document);
                        }
                    }
                    // Relative video sources are resolved against this base from
                    // MainUtil.getBaseUrl.
                    String search = MainUtil.getBaseUrl(url, true);
                    loop2 :
                    {
                        try
                        {
                            // Video tags are searched before source tags; the first usable match
                            // ends the whole block.
                            Elements eleList = document.select("video");
                            if (eleList != null && eleList.size() != 0)
                            {
                                for (Element ele : eleList)
                                {
                                    if (ele == null) continue;
                                    String src = ele.attr("src");
                                    // Empty, blob: and youtube.com sources are skipped. A relative
                                    // src is kept only if resolving it gives a network URL, such
                                    // as /v.mp4 resolved against the page base.
                                    if (TextUtils.isEmpty(src)
                                            || src.startsWith("blob:")
                                            || src.contains("youtube.com"))
                                    {
                                        continue;
                                    }
                                    if (!URLUtil.isNetworkUrl(src))
                                    {
                                        src = MainUtil.resolveUrl(src, search);
                                        if (!URLUtil.isNetworkUrl(src)) continue;
                                    }
                                    resultSrc = src;
                                    break loop2;
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        try
                        {
                            Elements eleList = document.select("source");
                            if (eleList != null && eleList.size() != 0)
                            {
                                for (Element ele : eleList)
                                {
                                    if (ele == null) continue;
                                    // Source tags count only when their type starts with video,
                                    // such as video/mp4.
                                    String type = ele.attr("type");
                                    if (TextUtils.isEmpty(type)
                                            || !type.startsWith("video"))
                                    {
                                        continue;
                                    }
                                    String src = ele.attr("src");
                                    if (TextUtils.isEmpty(src)
                                            || src.startsWith("blob:")
                                            || src.contains("youtube.com"))
                                    {
                                        continue;
                                    }
                                    if (!URLUtil.isNetworkUrl(src))
                                    {
                                        src = MainUtil.resolveUrl(src, search);
                                        if (!URLUtil.isNetworkUrl(src)) continue;
                                    }
                                    resultSrc = src;
                                    break loop2;
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // An image takes precedence for pressMedia; a video becomes pressMedia with
                    // pressIsVideo set only when no image was found.
                    if (!TextUtils.isEmpty(resultTitle))
                    {
                        activity.pressMedia = resultTitle;
                        activity.pressIsVideo = false;
                    }
                    else if (!TextUtils.isEmpty(resultSrc))
                    {
                        activity.pressMedia = resultSrc;
                        activity.pressIsVideo = true;
                    }
                    // pressVideo holds the video source found, or null when there was none,
                    // whichever value became pressMedia.
                    activity.pressVideo = resultSrc;
                    // The delayed WebViewActivity$634 task is posted only when a video source
                    // exists and mainView is present.
                    if (!TextUtils.isEmpty(resultSrc))
                    {
                        final View decor = activity.mainView;
                        if (decor != null)
                            decor.postDelayed(new WebViewActivity$634(activity), 300);
                    }
                }
            }
        }
        // Set before checkPressMenu so that the check sees parsing as finished.
        activity.pressParsed = true;
        activity.checkPressMenu();
    }
}
