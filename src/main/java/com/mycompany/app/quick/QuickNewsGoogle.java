package com.mycompany.app.quick;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.mycompany.app.data.DataNews;
import com.mycompany.app.main.MainUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the news page of a topic or a search: the articles of the page become news items, then
 * QuickNewsGoogleParseTask finds each item's place in the page text for its image and link. The
 * list is stored in DataNews and delivered once on the handler's thread.
 */
public class QuickNewsGoogle extends QuickNews {
    // Endings of image addresses looked for after a '.' in the page (the parse reads the first nine)
    public static final String[] EXTENSIONS = {"jpg", "jpeg", "png", "webp", "gif", "bmp", "svg", "ico", "avif"};

    public Activity activity;
    public ViewGroup coordView;
    // The page text and the items read from it, handed to the parse task
    public String content;
    public ArrayList<QuickAdapter.QuickItem> items;
    // Some item got an image or a link from the page text
    public boolean changed;

    public QuickNewsGoogle(boolean isRss) {
        super(isRss);
    }

    @Override
    public final void init(Context context, Handler handler, String url, NewsListListener listener) {
        super.init(context, handler, url, listener);
        execute(() -> {
            Document doc = null;
            try {
                if (!TextUtils.isEmpty(QuickNewsGoogle.this.url)) {
                    doc = Jsoup.connect(QuickNewsGoogle.this.url).get();
                }
            } catch (OutOfMemoryError | LinkageError | Exception ignore) {
            }
            ArrayList<QuickAdapter.QuickItem> itemList = null;
            if (doc != null) {
                itemList = new ArrayList<>();
                for (Element article : doc.select("article")) {
                    QuickAdapter.QuickItem item = parseArticle(article);
                    if (item != null) {
                        itemList.add(item);
                    }
                }
                content = doc.html();
                changed = !itemList.isEmpty();
            }
            items = itemList;
            new QuickNewsGoogleParseTask(QuickNewsGoogle.this).run();
        });
    }

    /**
     * An article gives an item from its first link with text (the title) and its time; one
     * without a title or a network link is skipped.
     */
    private QuickAdapter.QuickItem parseArticle(Element article) {
        for (Element link : article.select("a[href]")) {
            String title = QuickNewsCustom.cleanText(link.text());
            String href = link.absUrl("href");
            if (TextUtils.isEmpty(title) || !URLUtil.isNetworkUrl(href)) {
                continue;
            }
            QuickAdapter.QuickItem item = new QuickAdapter.QuickItem();
            item.type = 7;
            item.title = title;
            item.url = href;
            item.source = MainUtil.getHost(href, false);
            Element time = article.selectFirst("time");
            if (time != null) {
                item.date = time.text();
            }
            return item;
        }
        return null;
    }

    /**
     * The text the page holds for a title: its first 30 characters, escaped as in the page.
     */
    public static String getSearchKey(String title) {
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        if (title.length() > 30) {
            title = title.substring(0, 30);
        }
        return Entities.escape(title);
    }

    /**
     * The first quoted network address in content between start and end: with isIcon one that
     * names an image, else one that does not; skip is never returned.
     */
    public final String findLink(int start, int end, String content, String skip, boolean isIcon) {
        if (content == null) {
            return null;
        }
        end = Math.min(end, content.length());
        int pos = start;
        while (pos < end) {
            int http = content.indexOf("\"http", pos);
            if (http < 0 || http >= end) {
                break;
            }
            int close = content.indexOf('"', http + 1);
            if (close < 0 || close > end) {
                break;
            }
            pos = close + 1;
            String link = MainUtil.cleanUrl(content.substring(http + 1, close));
            if (TextUtils.isEmpty(link) || link.equals(skip)) {
                continue;
            }
            String path = link;
            int query = path.indexOf('?');
            if (query > 0) {
                path = path.substring(0, query);
            }
            boolean image = false;
            for (String ext : EXTENSIONS) {
                if (path.endsWith("." + ext)) {
                    image = true;
                    break;
                }
            }
            if (image == isIcon) {
                return link;
            }
        }
        return null;
    }

    /**
     * The list with its header and footer rows, stored as the news of the home page.
     */
    public final List<QuickAdapter.QuickItem> buildResult(List<QuickAdapter.QuickItem> itemList) {
        List<QuickAdapter.QuickItem> list = prepareItems(itemList);
        if (context != null) {
            DataNews.getInstance(context).setNewsList(list);
        }
        return list;
    }

    /**
     * Hands the list to the listener once on the handler's thread; null tells of a failed load.
     */
    public final void deliver(List<QuickAdapter.QuickItem> list) {
        Handler mainHandler = handler;
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            NewsListListener newsListener = listener;
            if (newsListener != null) {
                newsListener.onNewsResult(list, list == null);
                listener = null;
            }
        });
    }
}
