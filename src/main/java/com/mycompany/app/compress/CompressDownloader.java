package com.mycompany.app.compress;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The image loader's downloader (MainApp sets it): what a MainItem.ViewItem adds to the uri of a
 * load. A load is asked for with getUri and getOptions, which put the item in the options' extra
 * for the downloader. A page of a Compress (a path with no scheme: an archive entry, a PDF page)
 * is read from the item's compress; a web image is asked for with the app's user agent and the
 * item's referer. Every other uri loads as usual.
 */
public class CompressDownloader extends BaseImageDownloader {

    public CompressDownloader(Context context) {
        super(context);
    }

    // The uri of an item: its page path in its compress, else its own path.
    public static String getUri(MainItem.ViewItem item) {
        if (item == null) {
            return null;
        }
        if (item.compress != null) {
            return item.compress.getPath(item.index);
        }
        return item.path;
    }

    // options with item as the extra for the downloader.
    public static DisplayImageOptions getOptions(DisplayImageOptions options, MainItem.ViewItem item) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        if (options != null) {
            builder.cloneFrom(options);
        }
        return builder.extraForDownloader(item).build();
    }

    @Override
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        if (extra instanceof MainItem.ViewItem) {
            Compress compress = ((MainItem.ViewItem) extra).compress;
            if (compress != null) {
                InputStream stream = compress.getItemStream(imageUri);
                if (stream == null) {
                    throw new IOException("no page: " + imageUri);
                }
                return stream;
            }
        }
        // A plain file path is read as a file.
        if (!TextUtils.isEmpty(imageUri) && imageUri.startsWith("/")) {
            return getStreamFromFile(Scheme.FILE.wrap(imageUri), extra);
        }
        return super.getStreamFromOtherSource(imageUri, extra);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        String agent = MainUtil.getUserAgent();
        if (!TextUtils.isEmpty(agent)) {
            connection.setRequestProperty("User-Agent", agent);
        }
        String referer = extra instanceof MainItem.ViewItem ? ((MainItem.ViewItem) extra).referer : null;
        if (URLUtil.isNetworkUrl(referer)) {
            connection.setRequestProperty("Referer", referer);
        }
        return connection;
    }
}
