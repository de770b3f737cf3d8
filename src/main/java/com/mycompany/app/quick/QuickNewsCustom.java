/*
 * Loads an XML feed in the background with Jsoup and turns each item element into a type 7
 * QuickItem, keeping the saved path of any stored item with the same link. init runs the fetch on
 * the executor, sorts the items newest first, frames them with prepareItems, stores the result in
 * DataNews and hands it through parsedItems to a runnable posted on the handler. The listener
 * receives onNewsResult once and is then dropped, and a release during parsing replaces the
 * partial list with the marker items. parseItem reuses the date parsers cached on the instance for
 * later items.
 */
package com.mycompany.app.quick;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mycompany.app.data.DataNews;
import com.mycompany.app.main.MainUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class QuickNewsCustom extends QuickNews {
    public List<QuickAdapter.QuickItem> parsedItems;

    public QuickNewsCustom(boolean isRss) {
        super(isRss);
    }

    @Override
    public final void init(Context context, Handler handler, String url, NewsListListener listener) {
        super.init(context, handler, url, listener);

        execute(new Runnable() {
            @Override
            public void run() {
                String feedUrl = QuickNewsCustom.this.url;
                Element doc = null;
                try {
                    // Any failure to fetch or parse, including OutOfMemoryError and LinkageError,
                    // leaves doc null, which ends with only the marker items from prepareItems.
                    doc = Jsoup.connect(feedUrl).parser(Parser.xmlParser()).get();
                } catch (OutOfMemoryError | LinkageError | Exception ignore) {
                }

                List<QuickAdapter.QuickItem> itemList = null;
                // The labeled do-while(false) lets every bail-out, including one from inside the
                // item loop, jump straight to prepareItems.
                parse:
                do {
                    try {
                        if (doc == null) {
                            break;
                        }
                        Elements elements = doc.select("item");
                        if (elements == null) {
                            break;
                        }

                        // Items already held in DataNews are passed to parseItem so a refreshed
                        // item with a known link keeps its path.
                        List<QuickAdapter.QuickItem> live = DataNews.getInstance(QuickNewsCustom.this.context).mList;
                        for (Element element : elements) {
                            // released while parsing: drop the result
                            if (QuickNewsCustom.this.context == null) {
                                itemList = null;
                                break parse;
                            }
                            QuickAdapter.QuickItem newsItem = parseItem(element, live);
                            if (newsItem == null) {
                                continue;
                            }
                            if (itemList == null) {
                                itemList = new ArrayList<>();
                            }
                            itemList.add(newsItem);
                        }
                        // itemList is created only when an item is added, so it is null here when
                        // no item was usable, and the marker list is built instead.
                        if (itemList == null || itemList.isEmpty()) {
                            break;
                        }
                        try {
                            // A failing sort keeps the items in feed order.
                            Collections.sort(itemList, new SortNews());
                        } catch (Exception ignore) {
                        }
                    } catch (Exception ignore) {
                        // Any other error throws away the items parsed so far.
                        itemList = null;
                    }
                } while (false);

                itemList = prepareItems(itemList);
                // ImageLoader's memory cache is emptied each time a new list is stored.
                ImageLoader.getInstance().clearMemoryCache();
                DataNews.getInstance(QuickNewsCustom.this.context).setNewsList(itemList);
                // parsedItems carries the list to the posted runnable, which takes it and clears
                // the field.
                parsedItems = itemList;

                Handler mainHandler = QuickNewsCustom.this.handler;
                if (mainHandler == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<QuickAdapter.QuickItem> newsList = parsedItems;
                        parsedItems = null;
                        NewsListListener newsListener = QuickNewsCustom.this.listener;
                        if (newsListener != null) {
                            // isValid is always false from this loader, and the listener is nulled
                            // so one load delivers at most one result.
                            newsListener.onNewsResult(newsList, false);
                            QuickNewsCustom.this.listener = null;
                        }
                    }
                });
            }
        });
    }

    public final QuickAdapter.QuickItem parseItem(Element node, List<QuickAdapter.QuickItem> liveItems) {
        if (node == null) {
            return null;
        }

        // A title is required after decoding, and the link must be a network URL, so an item
        // missing either is skipped.
        String title = cleanText(node.getElementsByTag("title").html());
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        String link = cleanText(node.getElementsByTag("link").html());
        if (!URLUtil.isNetworkUrl(link)) {
            return null;
        }
        String desc = null;
        String image = null;
        String date = null;

        Elements elements = node.getElementsByTag("source");
        // The source text becomes the description; without it, the host of the link is used.
        desc = cleanText(elements.html());
        if (TextUtils.isEmpty(desc)) {
            desc = MainUtil.getHost(link, false);
        }

        // strip a trailing " - <source>" from the title
        if (!TextUtils.isEmpty(desc)) {
            String result = null;
            do {
                if (desc == null) {
                    break;
                }
                int descLen = desc.length();
                if (descLen == 0) {
                    break;
                }
                if (title == null) {
                    break;
                }
                int titleLen = title.length();
                if (titleLen == 0) {
                    break;
                }
                if (!title.endsWith(desc)) {
                    break;
                }
                // check is where " - " must begin; e.g. title "Big news - Daily" (16) and source
                // "Daily" (5) give 16 - 5 - 3 = 8, leaving "Big news". A check of 0 or less keeps
                // the title whole.
                int check = titleLen - descLen - 3;
                if (check <= 0) {
                    break;
                }

                if (title.startsWith(" - ", check)) {
                    result = title.substring(0, check);
                }
            } while (false);
            if (!TextUtils.isEmpty(result)) {
                title = result;
            }
        }

        // The image URL comes from the url attribute of the same source elements and is kept only
        // if it is a network URL.
        String imageLink = cleanText(elements.attr("url"));
        if (URLUtil.isNetworkUrl(imageLink)) {
            image = MainUtil.cleanUrl(imageLink);
        }

        date = node.getElementsByTag("pubDate").html();
        if (date != null) {
            int dateLen = date.length();
            if (dateLen != 0) {
                // The suffix is cut so the text fits the zone-less pattern; an empty date becomes
                // null.
                if (dateLen > 4 && date.endsWith(" GMT")) {
                    date = date.substring(0, dateLen - 4);
                } else if (dateLen > 6 && date.endsWith(" +0000")) {
                    date = date.substring(0, dateLen - 6);
                }
            } else {
                date = null;
            }
        }

        long when = 0;
        if (!TextUtils.isEmpty(date)) {
            try {
                if (legacyDateFormat == null) {
                    // SimpleDateFormat reads the text as UTC and is reused for later items.
                    legacyDateFormat = new SimpleDateFormat(datePattern, Locale.US);
                    legacyDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                when = legacyDateFormat.parse(date).getTime();
            } catch (Exception e) {
                // On API 26 and up, text that SimpleDateFormat rejects gets a second try with
                // java.time, also read as UTC.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        if (dateFormatter == null) {
                            dateFormatter = DateTimeFormatter.ofPattern(datePattern, Locale.US);
                        }
                        when = LocalDateTime.parse(date, dateFormatter).atOffset(ZoneOffset.UTC).toInstant().toEpochMilli();
                    } catch (Exception ignore) {
                    }
                }
            }
            // when stays 0 if both parsers fail, and then the raw date text is kept.
            if (when != 0) {
                if (cachedDatePattern == null) {
                    // The display pattern is looked up once per instance and reused for later
                    // items.
                    cachedDatePattern = MainUtil.getDatePattern("yyyy.MM.dd HH:mm:ss");
                }
                // An empty formatted result also leaves the date text unchanged.
                String newDate = MainUtil.formatDate(when, cachedDatePattern, "yyyy.MM.dd HH:mm:ss");
                if (!TextUtils.isEmpty(newDate)) {
                    date = newDate;
                }
            }
        }

        String path = null;
        if (liveItems != null && !liveItems.isEmpty() && !TextUtils.isEmpty(link)) {
            // The first stored item with the same URL supplies path; null entries are skipped.
            for (QuickAdapter.QuickItem newsItem : liveItems) {
                if (newsItem == null) {
                    continue;
                }
                if (link.equals(newsItem.url)) {
                    path = newsItem.path;
                    break;
                }
            }
        }

        QuickAdapter.QuickItem newsItem = new QuickAdapter.QuickItem();
        newsItem.type = 7;
        newsItem.title = title;
        newsItem.source = desc;
        newsItem.url = link;
        newsItem.path = path;
        newsItem.icon = image;
        newsItem.date = date;
        newsItem.time = when;
        return newsItem;
    }

    /**
     * Decodes HTML, trims, and returns null for empty input or an empty result. If decoding yields
     * nothing, the raw text is kept. Leftover "amp;" is removed, e.g. "&amp;amp;" decodes to
     * "&amp;" and ends as "&".
     */
    public static String cleanText(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Spanned spanned = MainUtil.fromHtml(text);
        if (spanned != null) {
            String decoded = spanned.toString();
            if (!TextUtils.isEmpty(decoded)) {
                text = decoded;
            }
        }
        text = text.trim();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return text.replace("amp;", "");
    }
}
