package com.mycompany.app.main;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.mediarouter.app.MediaRouteButton;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mycompany.app.data.DataTrans;
import com.mycompany.app.data.DataUrl;
import com.mycompany.app.data.book.DataBookBlock;
import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.db.book.DbBookIcon;
import com.mycompany.app.image.ImageViewActivity;
import com.mycompany.app.lock.PassActivity;
import com.mycompany.app.lock.PinActivity;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.pref.PrefVideo;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebViewActivity;
import com.mycompany.app.widget.WidgetBookProviderDark;
import com.mycompany.app.widget.WidgetBookProviderLight;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Locale;

public class MainUtil {
    // ---- part 1: toasts, sizes, bitmaps, files, URLs, text, lists ----

    /**
     * Reports whether a loop (a list download, a segment download) was cancelled.
     */
    public interface LoopCancelListener {
        boolean isCancelled();
    }

    /**
     * Width and height in pixels, for example of an image file.
     */
    public static class SizeItem {
        public int width;
        public int height;
    }

    // The toast on screen, so that a new one replaces it and the back keys can cancel it.
    private static Toast sToast;

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). Empty text shows nothing.
     */
    public static void showToast(Context context, String text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        cancelToast();
        try {
            sToast = Toast.makeText(context.getApplicationContext(), text, duration);
            sToast.show();
        } catch (Exception e) {
            sToast = null;
        }
    }

    public static void cancelToast() {
        Toast toast = sToast;
        sToast = null;
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Pixels for a size in dp, not rounded.
     */
    public static float dpToPx(Context context, float dp) {
        if (context == null) {
            return dp;
        }
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Puts text on the clipboard under the given label and shows the toast resId.
     */
    public static void copyText(int resId, Context context, String label, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager == null) {
                return;
            }
            manager.setPrimaryClip(ClipData.newPlainText(label, text));
            if (resId != 0) {
                showToast(context, resId);
            }
        } catch (Exception e) {
            showToast(context, R.string.fail);
        }
    }

    /**
     * A Glide model for a network image that carries the app's user agent, the referer (when the
     * third value is a web address) and the page cookies of the url.
     */
    public static GlideUrl getGlideUrl(Context context, String url, String referer) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        String agent = getUserAgent();
        if (!TextUtils.isEmpty(agent)) {
            builder.setHeader("User-Agent", agent);
        }
        if (URLUtil.isNetworkUrl(referer)) {
            builder.addHeader("Referer", referer);
        }
        String cookie = getCookie(url);
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("Cookie", cookie);
        }
        try {
            return new GlideUrl(url, builder.build());
        } catch (Exception e) {
            return null;
        }
    }

    private static String getCookie(String url) {
        try {
            return CookieManager.getInstance().getCookie(url);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Plays the animation resId on the view. With hide the view is gone when the animation ends;
     * otherwise it is made visible first.
     */
    public static void startIconAnim(Context context, View view, int resId, boolean hide) {
        if (context == null || view == null) {
            return;
        }
        view.clearAnimation();
        Animation anim;
        try {
            anim = AnimationUtils.loadAnimation(context, resId);
        } catch (Exception e) {
            anim = null;
        }
        if (anim == null) {
            view.setVisibility(hide ? View.GONE : View.VISIBLE);
            return;
        }
        if (hide) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            view.setVisibility(View.VISIBLE);
        }
        view.startAnimation(anim);
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        if (context == null || resId == 0) {
            return null;
        }
        try {
            return ContextCompat.getDrawable(context, resId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The text of an edit or text view, trimmed when asked. Never null.
     */
    public static String getEditText(TextView view, boolean trim) {
        if (view == null) {
            return "";
        }
        CharSequence text = view.getText();
        if (text == null) {
            return "";
        }
        String value = text.toString();
        return trim ? value.trim() : value;
    }

    public static boolean isRtl(Context context) {
        if (context == null) {
            return false;
        }
        Configuration config = context.getResources().getConfiguration();
        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * "count / total", as shown for checked items and progress.
     */
    public static String getCountText(int count, int total) {
        return count + " / " + total;
    }

    public static String getProgressText(String value, String total) {
        return value + " / " + total;
    }

    public static String formatCount(int count) {
        return String.format(Locale.getDefault(), "%,d", count);
    }

    /**
     * A byte count for people: "512 B", "1.5 KB", "3.2 MB", "1.1 GB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB", "PB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /**
     * Null-safe text equality: two empty values are equal.
     */
    public static boolean isSameText(String text1, String text2) {
        if (TextUtils.isEmpty(text1)) {
            return TextUtils.isEmpty(text2);
        }
        return text1.equals(text2);
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Whether the point (x, y), in the coordinates of the view's parent, lies inside the view
     * grown by margin on each side. A view that is not shown contains no point.
     */
    public static boolean isTouchInView(int x, int y, int margin, View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        return x >= view.getLeft() - margin && x < view.getRight() + margin
                && y >= view.getTop() - margin && y < view.getBottom() + margin;
    }

    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The size of the whole display in the current orientation, or null.
     */
    public static Point getScreenSize(Context context) {
        if (context == null) {
            return null;
        }
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Point point = new Point(metrics.widthPixels, metrics.heightPixels);
            if (context instanceof Activity) {
                ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(point);
            }
            if (point.x <= 0 || point.y <= 0) {
                return null;
            }
            return point;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The size of the area the app can use (without the system bars), or null.
     */
    public static Point getDisplaySize(Context context) {
        if (context == null) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.widthPixels <= 0 || metrics.heightPixels <= 0) {
            return null;
        }
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static void clearHandler(Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    // ---- URLs and hosts ----

    /**
     * The host of a url in lower case, or null when it has none; a bare host (as pageHost holds)
     * is its own host. With cutWww a leading "www." is dropped, so "https://www.example.com/a"
     * gives "example.com".
     */
    public static String getHost(String url, boolean cutWww) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String value = url.trim();
        if (value.indexOf(':') < 0 && value.indexOf('/') < 0) {
            value = "http://" + value;
        }
        String host;
        try {
            host = Uri.parse(value).getHost();
        } catch (Exception e) {
            host = null;
        }
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        host = host.toLowerCase(Locale.US);
        if (cutWww && host.startsWith("www.")) {
            host = host.substring(4);
        }
        return host;
    }

    public static String getHost(String url) {
        return getHost(url, false);
    }

    // second levels under a country code that are no site name ("co.kr", "com.au")
    private static final java.util.List<String> SECOND_LEVELS = java.util.Arrays.asList("co", "com", "net", "org",
            "gov", "edu", "ac", "or", "ne", "go", "re", "pe", "mil", "gob", "nic", "ltd", "plc", "sch");

    /**
     * The domain of a url or host: "m.news.example.co.kr" gives "example.co.kr" and
     * "www.example.com" gives "example.com". Without full, only a leading "www." is dropped.
     */
    public static String getDomain(String urlOrHost, boolean full) {
        if (TextUtils.isEmpty(urlOrHost)) {
            return null;
        }
        String host = urlOrHost.contains("://") ? getHost(urlOrHost, false) : urlOrHost.toLowerCase(Locale.US);
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        int slash = host.indexOf('/');
        if (slash >= 0) {
            host = host.substring(0, slash);
        }
        if (host.startsWith("www.")) {
            host = host.substring(4);
        }
        if (!full || isIpAddress(host)) {
            return host;
        }
        String[] parts = host.split("\\.");
        int count = parts.length;
        if (count <= 2) {
            return host;
        }
        // A second level of a country code ("co.kr", "com.au") keeps three labels; a name such as
        // "gmx.de" does not.
        int keep = 2;
        String second = parts[count - 2];
        if (parts[count - 1].length() == 2 && SECOND_LEVELS.contains(second)) {
            keep = 3;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = count - keep; i < count; i++) {
            if (builder.length() > 0) {
                builder.append('.');
            }
            builder.append(parts[i]);
        }
        return builder.toString();
    }

    public static String getDomain(String urlOrHost) {
        return getDomain(urlOrHost, true);
    }

    private static boolean isIpAddress(String host) {
        return host.matches("[0-9.]+") || host.startsWith("[");
    }

    /**
     * Whether two urls name the same page: equal apart from a trailing slash or a fragment.
     */
    public static boolean isSameUrl(String url1, String url2) {
        if (TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2)) {
            return false;
        }
        return trimUrlEnd(url1).equals(trimUrlEnd(url2));
    }

    private static String trimUrlEnd(String url) {
        String value = url.trim();
        int hash = value.indexOf('#');
        if (hash >= 0) {
            value = value.substring(0, hash);
        }
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * Whether two hosts belong to one site (the same domain).
     */
    public static boolean isSameSite(String host1, String host2) {
        if (TextUtils.isEmpty(host1) || TextUtils.isEmpty(host2)) {
            return false;
        }
        return TextUtils.equals(getDomain(host1), getDomain(host2));
    }

    public static boolean isWebUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    public static boolean isFileUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("file://") || url.startsWith("content://") || url.startsWith("/"));
    }

    public static boolean isPdfUrl(String url) {
        return "pdf".equals(getExtension(url, true));
    }

    public static boolean isGifUrl(String url) {
        return "gif".equals(getExtension(url, true));
    }

    /**
     * A url typed by the user made loadable: a web address gets "https://" when it has no scheme,
     * and any other text becomes a search with the current engine.
     */
    public static String getInputUrl(Context context, String text) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        if (value.isEmpty()) {
            return value;
        }
        if (value.contains("://") || value.startsWith("about:") || value.startsWith("javascript:")
                || value.startsWith("data:") || value.startsWith("file:") || value.startsWith("content:")
                || value.startsWith("intent:") || value.startsWith("mailto:") || value.startsWith("tel:")) {
            return value;
        }
        if (!value.contains(" ") && (value.startsWith("localhost") || value.matches("^[^/?#]+\\.[A-Za-z]{2,}([:/?#].*)?$")
                || value.matches("^[0-9.]+(:[0-9]+)?([/?#].*)?$"))) {
            return "https://" + value;
        }
        return URLUtil.composeSearchUrl(value, getSearchEngine(), "%s");
    }

    // The address of the engine picked in the engine menu, the query at %s.
    private static String getSearchEngine() {
        return MainConst.searchEngineUrls[getSearchEngineId()] + "%s";
    }

    /**
     * The engine picked in the engine menu (PrefZtwo.searchEngine), or the menu's first one when
     * the stored value is out of range: an index of MainConst's engine arrays.
     */
    public static int getSearchEngineId() {
        int engine = PrefZtwo.searchEngine;
        if (engine < 0 || engine >= MainConst.searchEngineUrls.length) {
            engine = MainConst.searchEngineOrder[0];
        }
        return engine;
    }

    /**
     * A url as typed, with "https://" added when it has no scheme; a local path and a magnet link
     * (which the download dialog opens as they are) stay as they are.
     */
    public static String formatUrl(String url) {
        if (url == null) {
            return null;
        }
        String value = url.trim();
        if (value.isEmpty() || value.contains("://") || value.startsWith("about:") || value.startsWith("file:")
                || value.startsWith("content:") || value.startsWith("data:") || value.startsWith("javascript:")
                || value.startsWith("/") || value.startsWith("magnet:")) {
            return value;
        }
        return "https://" + value;
    }

    /**
     * A url as people read it: percent-escapes decoded and, with cutScheme, "http://" and
     * "https://" dropped.
     */
    public static String getDisplayUrl(String url, boolean cutScheme) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String value = decodeUrl(url);
        if (cutScheme) {
            if (value.startsWith("https://")) {
                value = value.substring(8);
            } else if (value.startsWith("http://")) {
                value = value.substring(7);
            }
        }
        return value;
    }

    public static String getDisplayUrl(String url) {
        return getDisplayUrl(url, true);
    }

    /**
     * Percent-escapes decoded as UTF-8; the url itself when it cannot be decoded.
     */
    public static String decodeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            return java.net.URLDecoder.decode(url.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * scheme://host/ and, with withPath, the folders of the path: "https://a.com/b/c.html" gives
     * "https://a.com/b/". Relative sources are resolved against it.
     */
    public static String getBaseUrl(String url, boolean withPath) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getAuthority())) {
                return null;
            }
            String base = uri.getScheme() + "://" + uri.getAuthority() + "/";
            if (!withPath) {
                return base;
            }
            String path = uri.getEncodedPath();
            if (TextUtils.isEmpty(path)) {
                return base;
            }
            int slash = path.lastIndexOf('/');
            return uri.getScheme() + "://" + uri.getAuthority() + path.substring(0, slash + 1);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A relative source ("img/a.png", "/a.png", "//cdn.com/a.png") made absolute against base.
     * The source as given when it cannot be resolved.
     */
    public static String resolveUrl(String src, String base) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(base)) {
            return src;
        }
        try {
            return new java.net.URL(new java.net.URL(base), src).toString();
        } catch (Exception e) {
            return src;
        }
    }

    /**
     * "scheme://host" of a url, used as a prefix for site-relative paths; null without a host.
     */
    public static String getPrefix(String url) {
        return getSiteUrl(url, false);
    }

    /**
     * scheme://host/path of a url without its query and fragment. With cutScheme the scheme is
     * left out.
     */
    public static String getUrlPath(String url, boolean cutScheme) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String value = url;
        int end = value.length();
        int query = value.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int hash = value.indexOf('#');
        if (hash >= 0 && hash < end) {
            end = hash;
        }
        value = value.substring(0, end);
        if (cutScheme) {
            int scheme = value.indexOf("://");
            if (scheme >= 0) {
                value = value.substring(scheme + 3);
            }
        }
        return value;
    }

    /**
     * A readable name for a url: the last path segment without its extension, or the host when
     * the path has none. With cutWww a leading "www." of the host is dropped.
     */
    public static String getUrlName(String url, boolean cutWww) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String name = null;
        try {
            name = Uri.parse(url).getLastPathSegment();
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(name)) {
            name = removeExtension(name).trim();
        }
        if (TextUtils.isEmpty(name)) {
            name = getHost(url, cutWww);
        }
        return name;
    }

    public static String getUrlName(Context context, String url) {
        return getUrlName(url, true);
    }

    /**
     * The title of a url when no page title is known: its host, or the url itself.
     */
    public static String getUrlTitle(String url, boolean cutWww) {
        String host = getHost(url, cutWww);
        return TextUtils.isEmpty(host) ? url : host;
    }

    public static String getUrlTitle(String url) {
        return getUrlTitle(url, true);
    }

    /**
     * The key the icon of a site is stored under (DbBookIcon and the memory cache): its host.
     */
    public static String getIconKey(String url) {
        return getHost(url, false);
    }

    // ---- text, numbers and dates ----

    /**
     * Trimmed text, or null when nothing is left.
     */
    public static String trimText(String text) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        return value.isEmpty() ? null : value;
    }

    /**
     * A page title made tidy: trimmed, and with cutUrl a title that is only a url (what WebView
     * reports for an untitled page) counts as no title.
     */
    public static String trimText(String text, boolean cutUrl) {
        String value = trimText(text);
        if (value == null) {
            return null;
        }
        if (cutUrl && (URLUtil.isNetworkUrl(value) || value.startsWith("about:") || value.startsWith("data:"))) {
            return null;
        }
        return value;
    }

    /**
     * An integer from text, also from leading digits ("720p" gives 720, as playlist quality
     * labels read); -1 when there is none.
     */
    public static int parseInt(String text) {
        if (text == null) {
            return -1;
        }
        String value = text.trim();
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            int end = 0;
            while (end < value.length() && Character.isDigit(value.charAt(end))) {
                end++;
            }
            if (end == 0) {
                return -1;
            }
            try {
                return Integer.parseInt(value.substring(0, end));
            } catch (Exception e2) {
                return -1;
            }
        }
    }

    /**
     * A long from text; 0 when the text is not a number.
     */
    public static long parseLong(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float parseFloat(String text, float defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * "0,1,2" as {0, 1, 2}; entries that are not numbers are left out. Null for empty text.
     */
    public static int[] parseIntArray(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String[] parts = text.split(",");
        int[] values = new int[parts.length];
        int count = 0;
        for (String part : parts) {
            int value = parseInt(part);
            if (value != -1) {
                values[count++] = value;
            }
        }
        if (count == values.length) {
            return values;
        }
        int[] result = new int[count];
        System.arraycopy(values, 0, result, 0, count);
        return result;
    }

    /**
     * A random whole number from min to max, both included.
     */
    public static int getRandom(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + new java.util.Random().nextInt(max - min + 1);
    }

    /**
     * The number of decimal digits of a count: 9 gives 1, 10 gives 2, 0 gives 1.
     */
    public static int getDigitCount(int count) {
        return String.valueOf(Math.abs(count)).length();
    }

    /**
     * A zero-padded format for numbering with that many digits: 3 gives "%03d".
     */
    public static String getNumberFormat(int digits) {
        if (digits <= 1) {
            return "%d";
        }
        return "%0" + digits + "d";
    }

    /**
     * The date pattern of the device locale for a skeleton such as "yyyy.MM.dd"; the skeleton
     * itself when there is none.
     */
    public static String getDatePattern(String skeleton) {
        try {
            String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
            return TextUtils.isEmpty(pattern) ? skeleton : pattern;
        } catch (Exception e) {
            return skeleton;
        }
    }

    /**
     * A time in milliseconds as text, in pattern or, without one, in defPattern.
     */
    public static String formatDate(long time, String pattern, String defPattern) {
        String format = TextUtils.isEmpty(pattern) ? defPattern : pattern;
        try {
            return new java.text.SimpleDateFormat(format, Locale.getDefault()).format(new java.util.Date(time));
        } catch (Exception e) {
            return new java.text.SimpleDateFormat(defPattern, Locale.US).format(new java.util.Date(time));
        }
    }

    /**
     * A time stamp for file names: "yyyyMMdd_HHmmss".
     */
    public static String getDateText(long time) {
        return new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new java.util.Date(time));
    }

    /**
     * A duration in milliseconds as "m:ss" or "h:mm:ss".
     */
    public static String formatDuration(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    /**
     * Whether ch occurs in text.
     */
    public static boolean hasChar(char ch, String text) {
        return text != null && text.indexOf(ch) >= 0;
    }

    /**
     * The first index of target in text between start and end, or -1.
     */
    public static int indexOfRange(String text, int start, int end, String target) {
        if (text == null || target == null) {
            return -1;
        }
        int index = text.indexOf(target, Math.max(start, 0));
        if (index < 0 || (end >= 0 && index + target.length() > end)) {
            return -1;
        }
        return index;
    }

    /**
     * Text with its characters in Unicode normal form C and trimmed; null when empty.
     */
    public static String normalizeText(String text) {
        if (text == null) {
            return null;
        }
        String value = java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFC).trim();
        return value.isEmpty() ? null : value;
    }

    /**
     * HTML made into plain text: the page's head (its title), the text of its scripts, styles and
     * noscript parts and the marks of its images are left out.
     */
    public static String cleanHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        html = html.replaceAll("(?is)<(head|script|style|noscript)\\b.*?</\\1\\s*>", "");
        return fromHtml(html).toString().replace("\uFFFC", "").trim();
    }

    public static android.text.Spanned fromHtml(String html) {
        if (html == null) {
            html = "";
        }
        return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Text shown underlined, as a link.
     */
    public static CharSequence underlineText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        android.text.SpannableString span = new android.text.SpannableString(text);
        span.setSpan(new android.text.style.UnderlineSpan(), 0, text.length(), 0);
        return span;
    }

    /**
     * Text with the first match of query (ignoring case) from start on coloured.
     */
    public static CharSequence getHighlightText(String text, int color, int start, String query) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(query)) {
            return text;
        }
        int index = text.toLowerCase(Locale.getDefault()).indexOf(query.toLowerCase(Locale.getDefault()), Math.max(start, 0));
        if (index < 0) {
            return text;
        }
        android.text.SpannableString span = new android.text.SpannableString(text);
        span.setSpan(new android.text.style.ForegroundColorSpan(color), index, index + query.length(), 0);
        return span;
    }

    // ---- files, paths, names, extensions and MIME types ----

    private static boolean isContentPath(String path) {
        return path != null && path.startsWith("content://");
    }

    private static String toFilePath(String path) {
        if (path != null && path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        return path;
    }

    /**
     * The last segment of a path or url, without a query or fragment: "/a/b.jpg?x=1" gives
     * "b.jpg". The text itself when it has no slash.
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String value = path;
        if (value.contains("://")) {
            // A web address has a name only in its path: "https://a.com/" has none.
            String segment;
            try {
                segment = Uri.parse(getUrlPath(value, false)).getLastPathSegment();
            } catch (Exception e) {
                segment = null;
            }
            return segment;
        }
        while (value.length() > 1 && value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        int slash = value.lastIndexOf('/');
        String name = slash >= 0 ? value.substring(slash + 1) : value;
        return decodeUrl(name);
    }

    /**
     * The name shown for a file, folder or content uri: the display name the provider gives for
     * a content uri, else the last path segment.
     */
    public static String getFileName(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        if (context != null && isContentPath(path)) {
            Uri uri = Uri.parse(path);
            try {
                android.database.Cursor cursor = context.getContentResolver().query(uri,
                        new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            String name = cursor.getString(0);
                            if (!TextUtils.isEmpty(name)) {
                                return name;
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception ignored) {
            }
            String segment = uri.getLastPathSegment();
            if (!TextUtils.isEmpty(segment)) {
                int slash = segment.lastIndexOf('/');
                int colon = segment.lastIndexOf(':');
                return segment.substring(Math.max(slash, colon) + 1);
            }
        }
        return getFileName(path);
    }

    /**
     * A new name made of prefix and the current time, with "." + ext when ext is given:
     * ("font_", null) gives "font_20240101_120000".
     */
    public static String getFileName(String prefix, String ext) {
        String name = (prefix == null ? "" : prefix) + getDateText(System.currentTimeMillis());
        if (!TextUtils.isEmpty(ext)) {
            name = name + (ext.startsWith(".") ? ext : "." + ext);
        }
        return name;
    }

    /**
     * The file name a download of url gets, like URLUtil.guessFileName: from the
     * Content-Disposition header when it names one, else the last url segment, else
     * "downloadfile". With fixExt the extension is made to fit mimeType.
     */
    public static String getFileName(String url, String disposition, String mimeType, boolean fixExt) {
        String name = getHeaderFileName(disposition);
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
            if (url.startsWith("data:")) {
                name = null;
            } else {
                name = getFileName(url);
                if (!TextUtils.isEmpty(name) && name.contains("/")) {
                    name = name.substring(name.lastIndexOf('/') + 1);
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = "downloadfile";
        }
        name = getSafeName(name);
        if (fixExt) {
            String ext = getExtension(name);
            String mime = mimeType;
            if (TextUtils.isEmpty(mime) && url != null && url.startsWith("data:")) {
                int end = url.indexOf(';');
                if (end > 5) {
                    mime = url.substring(5, end);
                }
            }
            if (!TextUtils.isEmpty(mime)) {
                String typeExt = getExtension(null, mime);
                if (!TextUtils.isEmpty(typeExt)) {
                    String typeOfExt = TextUtils.isEmpty(ext) ? null
                            : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    if (TextUtils.isEmpty(ext)) {
                        name = name + "." + typeExt;
                    } else if (typeOfExt == null || !typeOfExt.equalsIgnoreCase(mime)) {
                        name = removeExtension(name) + "." + typeExt;
                    }
                }
            }
        }
        return name;
    }

    /**
     * The file name in a Content-Disposition header (filename* or filename), or null.
     */
    public static String getHeaderFileName(String disposition) {
        if (TextUtils.isEmpty(disposition)) {
            return null;
        }
        java.util.regex.Matcher matcher = java.util.regex.Pattern
                .compile("filename\\*\\s*=\\s*([^']*)'[^']*'([^;\\s]+)", java.util.regex.Pattern.CASE_INSENSITIVE)
                .matcher(disposition);
        if (matcher.find()) {
            try {
                String charset = TextUtils.isEmpty(matcher.group(1)) ? "UTF-8" : matcher.group(1);
                return java.net.URLDecoder.decode(matcher.group(2), charset);
            } catch (Exception ignored) {
            }
        }
        matcher = java.util.regex.Pattern
                .compile("filename\\s*=\\s*(\"([^\"]*)\"|([^;\\s]+))", java.util.regex.Pattern.CASE_INSENSITIVE)
                .matcher(disposition);
        if (matcher.find()) {
            String name = matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
            return TextUtils.isEmpty(name) ? null : decodeUrl(name.trim());
        }
        return null;
    }

    /**
     * The extension of a file name, path or url without the dot ("a/b.JPG?x" gives "JPG", or
     * "jpg" with lower), or null when there is none.
     */
    public static String getExtension(String path, boolean lower) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String name = path;
        if (name.contains("://")) {
            name = getUrlPath(name, true);
            int slash = name.indexOf('/');
            if (slash < 0) {
                return null;
            }
        }
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        String ext = name.substring(dot + 1);
        if (ext.length() > 10 || !ext.matches("[A-Za-z0-9]+")) {
            return null;
        }
        return lower ? ext.toLowerCase(Locale.US) : ext;
    }

    public static String getExtension(String path) {
        return getExtension(path, true);
    }

    /**
     * The extension of path, or when it has none the one that mimeType stands for.
     */
    public static String getExtension(String path, String mimeType) {
        String ext = getExtension(path, true);
        if (TextUtils.isEmpty(ext) && !TextUtils.isEmpty(mimeType)) {
            ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType.toLowerCase(Locale.US));
        }
        return ext;
    }

    /**
     * A name without its extension: "a.tar.gz" gives "a.tar", "a" stays "a".
     */
    public static String removeExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        int dot = name.lastIndexOf('.');
        int slash = name.lastIndexOf('/');
        if (dot <= 0 || dot < slash) {
            return name;
        }
        return name.substring(0, dot);
    }

    /**
     * name with its extension replaced by ext (given with its dot, such as ".jpg").
     */
    public static String setFileExt(String name, String ext) {
        if (name == null) {
            return null;
        }
        return removeExtension(name) + (ext == null ? "" : ext);
    }

    /**
     * The MIME type for a file name, path or extension (".png" and "png" give "image/png"), or
     * null when it is not known.
     */
    public static String getMimeType(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String ext = name.startsWith(".") ? name.substring(1).toLowerCase(Locale.US) : getExtension(name, true);
        if (TextUtils.isEmpty(ext)) {
            if (!name.contains(".") && !name.contains("/")) {
                ext = name.toLowerCase(Locale.US);
            } else {
                return null;
            }
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) {
            mime = MIME_EXTRA.get(ext);
        }
        return mime;
    }

    // Types that MimeTypeMap of older systems does not know.
    private static final java.util.Map<String, String> MIME_EXTRA = new java.util.HashMap<>();

    static {
        MIME_EXTRA.put("webp", "image/webp");
        MIME_EXTRA.put("svg", "image/svg+xml");
        MIME_EXTRA.put("heic", "image/heic");
        MIME_EXTRA.put("avif", "image/avif");
        MIME_EXTRA.put("m3u8", "application/x-mpegURL");
        MIME_EXTRA.put("mkv", "video/x-matroska");
        MIME_EXTRA.put("vtt", "text/vtt");
        MIME_EXTRA.put("srt", "application/x-subrip");
        MIME_EXTRA.put("mht", "multipart/related");
        MIME_EXTRA.put("mhtml", "multipart/related");
    }

    /**
     * The MIME type of a download: mimeType when given, else the type of the file name it gets.
     */
    public static String getMimeType(String url, String disposition, String mimeType, boolean fixExt) {
        if (!TextUtils.isEmpty(mimeType)) {
            return mimeType;
        }
        if (url != null && url.startsWith("data:")) {
            int end = url.indexOf(';');
            int comma = url.indexOf(',');
            if (end < 0 || (comma >= 0 && comma < end)) {
                end = comma;
            }
            return end > 5 ? url.substring(5, end) : null;
        }
        return getMimeType(getFileName(url, disposition, null, fixExt));
    }

    /**
     * The image type of a url after "image/" ("png", "svg+xml"), or null when it is not an
     * image.
     */
    public static String getImageType(String url) {
        String mime = getMimeType(url, null, null, false);
        if (mime == null || !mime.startsWith("image/")) {
            return null;
        }
        return mime.substring(6);
    }

    /**
     * A MIME type in lower case without its parameters; null when there is none.
     */
    public static String normalizeMime(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        String value = mimeType.trim().toLowerCase(Locale.US);
        int semi = value.indexOf(';');
        if (semi >= 0) {
            value = value.substring(0, semi).trim();
        }
        return value;
    }

    /**
     * The download type of a file name: 4 image, 5 video, 6 audio, 7 document, 8 saved page, 44
     * any other file (the values of MainConst.downTypes, in the order of fileTypeTitles).
     */
    public static int getFileType(String name) {
        String ext = getExtension(name, true);
        if (TextUtils.isEmpty(ext)) {
            return 44;
        }
        if ("mht".equals(ext) || "mhtml".equals(ext)) {
            return 8;
        }
        String mime = getMimeType(ext);
        if (mime != null) {
            if (mime.startsWith("image/")) {
                return 4;
            }
            if (mime.startsWith("video/") || "m3u8".equals(ext)) {
                return 5;
            }
            if (mime.startsWith("audio/")) {
                return 6;
            }
            if (mime.startsWith("text/") || "application/pdf".equals(mime) || mime.contains("document")
                    || mime.contains("msword") || mime.contains("epub") || mime.contains("sheet")
                    || mime.contains("presentation")) {
                return 7;
            }
        }
        return 44;
    }

    /**
     * A name made safe for the file system: characters that paths cannot hold become "_",
     * spaces are trimmed, and an empty result stays empty.
     */
    public static String getSafeName(String name) {
        if (name == null) {
            return null;
        }
        String value = name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
        while (value.startsWith(".")) {
            value = value.substring(1);
        }
        return value.trim();
    }

    /**
     * A safe file name from text, cut so that it takes at most maxBytes bytes in UTF-8; defName
     * when nothing usable is left.
     */
    public static String getSafeName(int maxBytes, String text, String defName) {
        String name = getSafeName(text);
        if (TextUtils.isEmpty(name)) {
            return defName;
        }
        byte[] bytes = name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        if (maxBytes > 0 && bytes.length > maxBytes) {
            int end = name.length();
            while (end > 0 && name.substring(0, end).getBytes(java.nio.charset.StandardCharsets.UTF_8).length > maxBytes) {
                end--;
            }
            name = name.substring(0, end).trim();
        }
        return TextUtils.isEmpty(name) ? defName : name;
    }

    /**
     * A folder path without trailing slashes ("/" stays "/").
     */
    public static String trimPath(String path) {
        if (path == null) {
            return null;
        }
        String value = path.trim();
        while (value.length() > 1 && value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * A folder path without slashes at either end ("/a/b/" gives "a/b", "/" gives ""); callers
     * put one leading slash back.
     */
    public static String trimSlash(String path) {
        String value = trimPath(path);
        if (value == null) {
            return null;
        }
        int start = 0;
        while (start < value.length() && value.charAt(start) == '/') {
            start++;
        }
        return value.substring(start);
    }

    /**
     * The folder above path: "/a/b" gives "/a", "/a" gives "/". Null for the root or no path.
     */
    public static String getParentPath(Context context, String path) {
        String value = trimPath(path);
        if (TextUtils.isEmpty(value) || "/".equals(value)) {
            return null;
        }
        int slash = value.lastIndexOf('/');
        if (slash < 0) {
            return null;
        }
        if (slash == 0) {
            return "/";
        }
        return value.substring(0, slash);
    }

    /**
     * The name of the folder that holds a file: "/a/b/c.jpg" gives "b".
     */
    public static String getFolderName(String path) {
        String parent = getParentPath(null, toFilePath(path));
        if (TextUtils.isEmpty(parent) || "/".equals(parent)) {
            return null;
        }
        return getFileName(parent);
    }

    /**
     * The size of a file or content uri in bytes; 0 when it cannot be read, -1234 when access to
     * the uri was revoked.
     */
    public static long getFileSize(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        if (isContentPath(path)) {
            if (context == null) {
                return 0L;
            }
            try {
                android.database.Cursor cursor = context.getContentResolver().query(Uri.parse(path),
                        new String[]{android.provider.OpenableColumns.SIZE}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst() && !cursor.isNull(0)) {
                            return cursor.getLong(0);
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (SecurityException e) {
                return -1234L;
            } catch (Exception ignored) {
            }
            try {
                android.content.res.AssetFileDescriptor fd = context.getContentResolver()
                        .openAssetFileDescriptor(Uri.parse(path), "r");
                if (fd != null) {
                    long length = fd.getLength();
                    fd.close();
                    return Math.max(length, 0L);
                }
            } catch (SecurityException e) {
                return -1234L;
            } catch (Exception ignored) {
            }
            return 0L;
        }
        File file = new File(toFilePath(path));
        return file.isFile() ? file.length() : 0L;
    }

    /**
     * Whether a file or content uri exists and is a file.
     */
    public static boolean isFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (isContentPath(path)) {
            if (context == null) {
                return false;
            }
            try {
                InputStream stream = context.getContentResolver().openInputStream(Uri.parse(path));
                if (stream == null) {
                    return false;
                }
                stream.close();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return new File(toFilePath(path)).isFile();
    }

    public static InputStream openInputStream(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            if (isContentPath(path)) {
                return context == null ? null : context.getContentResolver().openInputStream(Uri.parse(path));
            }
            return new FileInputStream(toFilePath(path));
        } catch (Exception e) {
            return null;
        }
    }

    public static InputStream openInputStream(String path) {
        return openInputStream(null, path);
    }

    /**
     * A stream that writes path, creating its folders; with append it adds to the end.
     */
    public static OutputStream openOutputStream(String path, boolean append) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            File file = new File(toFilePath(path));
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return new FileOutputStream(file, append);
        } catch (Exception e) {
            return null;
        }
    }

    private static OutputStream openOutputStream(Context context, String path, boolean append) {
        if (isContentPath(path)) {
            try {
                return context == null ? null
                        : context.getContentResolver().openOutputStream(Uri.parse(path), append ? "wa" : "w");
            } catch (Exception e) {
                return null;
            }
        }
        return openOutputStream(path, append);
    }

    /**
     * The stream for a part file of a download: appended when the download resumes.
     */
    public static OutputStream getPartOutput(Context context, String path, boolean resume) {
        return openOutputStream(context, path, resume);
    }

    private static boolean copyStream(InputStream input, OutputStream output) {
        if (input == null || output == null) {
            closeQuietly(input);
            closeQuietly(output);
            return false;
        }
        try {
            byte[] buffer = new byte[16384];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Copies the file or content uri src to dst (a path or content uri), replacing it.
     */
    public static boolean copyFile(Context context, String src, String dst) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dst)) {
            return false;
        }
        return copyStream(openInputStream(context, src), openOutputStream(context, dst, false));
    }

    public static boolean copyFile(String src, String dst) {
        return copyFile(null, src, dst);
    }

    public static boolean copyFile(Context context, String src, Uri dst) {
        if (context == null || TextUtils.isEmpty(src) || dst == null) {
            return false;
        }
        OutputStream output;
        try {
            output = context.getContentResolver().openOutputStream(dst, "w");
        } catch (Exception e) {
            output = null;
        }
        return copyStream(openInputStream(context, src), output);
    }

    /**
     * Adds the content of src to the end of dst.
     */
    public static boolean appendFile(Context context, String dst, String src) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dst)) {
            return false;
        }
        return copyStream(openInputStream(context, src), openOutputStream(context, dst, true));
    }

    /**
     * Moves src to dst: a rename when both are files, else a copy and a delete.
     */
    public static boolean moveFile(Context context, String src, String dst) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dst)) {
            return false;
        }
        if (!isContentPath(src) && !isContentPath(dst)) {
            File from = new File(toFilePath(src));
            File to = new File(toFilePath(dst));
            File parent = to.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (isSamePath(src, dst)) {
                return from.exists();
            }
            if (to.exists()) {
                to.delete();
            }
            if (from.renameTo(to)) {
                return true;
            }
        }
        if (copyFile(context, src, dst)) {
            deleteFile(context, src);
            return true;
        }
        return false;
    }

    /**
     * Deletes a file, a folder with its content, or a document uri.
     */
    public static boolean deleteFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (isContentPath(path)) {
            if (context == null) {
                return false;
            }
            try {
                return android.provider.DocumentsContract.deleteDocument(context.getContentResolver(), Uri.parse(path));
            } catch (Exception e) {
                return false;
            }
        }
        return deleteRecursive(new File(toFilePath(path)));
    }

    public static boolean deleteFile(String path) {
        return deleteFile(null, path);
    }

    private static boolean deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * A folder of the app's files (created when missing), such as getDirPath(context, ".page").
     */
    public static String getDirPath(Context context, String name) {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * A new file path in the app's cache folder for a download that is in progress.
     */
    public static String getTempPath(Context context) {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "temp_" + System.currentTimeMillis()).getPath();
    }

    /**
     * Lets the media store know about a saved file so that galleries show it.
     */
    public static void scanFile(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path) || isContentPath(path)) {
            return;
        }
        try {
            android.media.MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{toFilePath(path)}, null, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * The charset of a text stream: from a byte order mark, else UTF-8 when its start decodes as
     * UTF-8, else EUC-KR (the legacy Korean encoding); null when the stream cannot be read. The
     * stream is closed.
     */
    public static java.nio.charset.Charset detectCharset(InputStream input) {
        if (input == null) {
            return null;
        }
        try {
            byte[] buffer = new byte[8192];
            int length = 0;
            int read;
            while (length < buffer.length && (read = input.read(buffer, length, buffer.length - length)) != -1) {
                length += read;
            }
            if (length >= 3 && (buffer[0] & 0xFF) == 0xEF && (buffer[1] & 0xFF) == 0xBB && (buffer[2] & 0xFF) == 0xBF) {
                return java.nio.charset.StandardCharsets.UTF_8;
            }
            if (length >= 2 && (buffer[0] & 0xFF) == 0xFE && (buffer[1] & 0xFF) == 0xFF) {
                return java.nio.charset.StandardCharsets.UTF_16BE;
            }
            if (length >= 2 && (buffer[0] & 0xFF) == 0xFF && (buffer[1] & 0xFF) == 0xFE) {
                return java.nio.charset.StandardCharsets.UTF_16LE;
            }
            // A multi-byte character cut off at the end of the buffer does not count as an error.
            int end = length;
            int back = 0;
            while (end > 0 && back < 3 && (buffer[end - 1] & 0xC0) == 0x80) {
                end--;
                back++;
            }
            if (end > 0 && (buffer[end - 1] & 0xC0) == 0xC0) {
                end--;
            }
            try {
                java.nio.charset.StandardCharsets.UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(buffer, 0, end));
                return java.nio.charset.StandardCharsets.UTF_8;
            } catch (java.nio.charset.CharacterCodingException e) {
                return java.nio.charset.Charset.forName("EUC-KR");
            }
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(input);
        }
    }

    /**
     * The text of a stream in charset (UTF-8 when null). With keepLines the line breaks are
     * kept; else the lines are joined. The stream is closed.
     */
    public static String readStream(String charset, InputStream input, boolean keepLines) {
        if (input == null) {
            return null;
        }
        try {
            java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(input,
                    TextUtils.isEmpty(charset) ? "UTF-8" : charset));
            StringBuilder builder = new StringBuilder();
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (keepLines && !first) {
                    builder.append('\n');
                }
                builder.append(line);
                first = false;
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(input);
        }
    }

    // ---- app context, connections ----

    /**
     * The application context behind a context (singletons keep it instead of an activity).
     */
    public static Context getAppContext(Context context) {
        if (context == null) {
            return MainApp.sAppContext;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /**
     * The user agent the app's web views send, also for its own downloads.
     */
    public static String getUserAgent() {
        String agent = null;
        Context context = MainApp.sAppContext;
        if (context != null) {
            try {
                agent = android.webkit.WebSettings.getDefaultUserAgent(context);
            } catch (Exception ignored) {
            }
        }
        if (TextUtils.isEmpty(agent)) {
            agent = System.getProperty("http.agent");
        }
        return agent;
    }

    /**
     * A connection to url with the app's user agent, not yet connected. connectTimeout and
     * readTimeout: 0 for the defaults (10 and 30 seconds), below 0 for none. refer: a web address
     * is sent as the Referer, any other text as the User-Agent. With gzip the body may come
     * gzip-compressed (the caller checks getContentEncoding). Null for a url that is not http.
     */
    public static java.net.HttpURLConnection openConnection(int connectTimeout, int readTimeout, Context context,
                                                            String url, String refer, boolean gzip) {
        String agent = null;
        String referer = null;
        if (!TextUtils.isEmpty(refer)) {
            if (URLUtil.isNetworkUrl(refer)) {
                referer = refer;
            } else {
                agent = refer;
            }
        }
        return openConnection(context, url, referer, connectTimeout, readTimeout, gzip, agent, true);
    }

    public static java.net.HttpURLConnection openConnection(Context context, String url) {
        return openConnection(0, 0, context, url, null, false);
    }

    /**
     * A connection with every option given: referer and agent headers (the app's agent when
     * agent is empty), timeouts as in the other form, gzip, and whether redirects are followed.
     */
    public static java.net.HttpURLConnection openConnection(Context context, String url, String referer,
                                                            int connectTimeout, int readTimeout, boolean gzip,
                                                            String agent, boolean redirect) {
        if (!URLUtil.isNetworkUrl(url)) {
            return null;
        }
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout == 0 ? 10000 : Math.max(connectTimeout, 0));
            connection.setReadTimeout(readTimeout == 0 ? 30000 : Math.max(readTimeout, 0));
            connection.setInstanceFollowRedirects(redirect);
            if (TextUtils.isEmpty(agent)) {
                agent = getUserAgent();
            }
            if (!TextUtils.isEmpty(agent)) {
                connection.setRequestProperty("User-Agent", agent);
            }
            if (!TextUtils.isEmpty(referer)) {
                connection.setRequestProperty("Referer", referer);
            }
            String cookie = getCookie(url);
            if (!TextUtils.isEmpty(cookie)) {
                connection.setRequestProperty("Cookie", cookie);
            }
            connection.setRequestProperty("Accept-Encoding", gzip ? "gzip" : "identity");
            return connection;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whether url answers with a success code; refer as in openConnection.
     */
    public static boolean isUrlReachable(Context context, String url, String refer) {
        java.net.HttpURLConnection connection = openConnection(0, 0, context, url, refer, false);
        if (connection == null) {
            return false;
        }
        try {
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Range", "bytes=0-0");
            connection.connect();
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Whether a connected response says the request was refused (401, 403, 451).
     */
    public static boolean isBlocked(java.net.HttpURLConnection connection) {
        if (connection == null) {
            return false;
        }
        try {
            int code = connection.getResponseCode();
            return code == 401 || code == 403 || code == 451;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * How a download reacts to a response code: 1 a server error worth retrying (5xx, 408,
     * 429), 2 a redirect (3xx), 0 anything else.
     */
    public static int getResponseType(int code) {
        if (code >= 500 || code == 408 || code == 429) {
            return 1;
        }
        if (code >= 300 && code < 400) {
            return 2;
        }
        return 0;
    }

    // ---- app state, edits, lists ----

    /**
     * Records whether a dialog is open over the activity (MainApp.dialogShown).
     */
    public static void setDialogMode(Activity activity, boolean shown) {
        MainApp.dialogShown = shown;
    }

    /**
     * Puts the cursor into an edit field, for example the one the user must fill in.
     */
    public static void focusEdit(TextView edit) {
        if (edit == null) {
            return;
        }
        edit.requestFocus();
        // a selection the caller made (selectAll: text to type over) stays
        if (edit instanceof android.widget.EditText && !edit.hasSelection()) {
            android.widget.EditText editText = (android.widget.EditText) edit;
            editText.setSelection(editText.length());
        }
    }

    /**
     * Prepares an edit field that was just filled in: the cursor goes to the end of its text,
     * and with focus it takes the focus.
     */
    public static void setEditFocus(android.widget.EditText edit, boolean focus) {
        if (edit == null) {
            return;
        }
        edit.setSelection(edit.length());
        if (focus) {
            edit.requestFocus();
        }
    }

    /**
     * The text resource naming a gesture action (the page menu codes of MainConst).
     */
    public static int getGestureTextId(int action) {
        int[] titles = MainConst.pageMenuTitles;
        if (action < 0 || action >= titles.length) {
            return titles[0];
        }
        return titles[action];
    }

    /**
     * The reading position of a book as "page / count" (index counts from 0).
     */
    public static String getPageText(int count, int index) {
        if (count <= 0) {
            return null;
        }
        return (Math.min(Math.max(index, 0), count - 1) + 1) + " / " + count;
    }

    /**
     * The reading progress of a book in percent.
     */
    public static int getProgress(int count, int index) {
        if (count <= 0) {
            return 0;
        }
        int done = Math.min(Math.max(index, 0) + 1, count);
        return done * 100 / count;
    }

    /**
     * The info line of a book in a list: its reading position and, for a book kept in a
     * folder, the folder name.
     */
    public static String getBookInfo(int count, int index, int page, String path) {
        String text = getPageText(count, index);
        String folder = getFolderName(path);
        if (TextUtils.isEmpty(text)) {
            return folder;
        }
        return TextUtils.isEmpty(folder) ? text : text + "  " + folder;
    }

    /**
     * The text on the clipboard, or null.
     */
    public static String getClipText(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager == null || !manager.hasPrimaryClip()) {
                return null;
            }
            ClipData clip = manager.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) {
                return null;
            }
            CharSequence text = clip.getItemAt(0).coerceToText(context);
            return text == null ? null : text.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getClipText() {
        return getClipText(MainApp.sAppContext);
    }

    public static boolean hasClipText(Context context) {
        return !TextUtils.isEmpty(getClipText(context));
    }

    /**
     * Whether the clipboard holds text that a clip bar can offer.
     */
    public static boolean isClipEnabled() {
        return hasClipText(MainApp.sAppContext);
    }

    // ---- bitmaps, icons and their caches ----

    // Site icons by icon key (the host), and list images by path.
    private static final android.util.LruCache<String, Bitmap> sIconCache = new android.util.LruCache<>(100);
    private static final android.util.LruCache<String, Bitmap> sImageCache = new android.util.LruCache<>(60);

    public static Bitmap getCachedIcon(String key) {
        return getCached(sIconCache, key);
    }

    public static void putCachedIcon(String key, Bitmap bitmap) {
        putCached(sIconCache, key, bitmap);
    }

    public static String getImageCacheKey(String path) {
        return TextUtils.isEmpty(path) ? null : "img:" + path;
    }

    public static Bitmap getCachedImage(String key) {
        return getCached(sImageCache, key);
    }

    public static void putCachedImage(String key, Bitmap bitmap) {
        putCached(sImageCache, key, bitmap);
    }

    // A cached bitmap that is still usable, else null.
    private static Bitmap getCached(android.util.LruCache<String, Bitmap> cache, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Bitmap bitmap = cache.get(key);
        return isValidBitmap(bitmap) ? bitmap : null;
    }

    private static void putCached(android.util.LruCache<String, Bitmap> cache, String key, Bitmap bitmap) {
        if (TextUtils.isEmpty(key) || !isValidBitmap(bitmap)) {
            return;
        }
        cache.put(key, bitmap);
    }

    /**
     * Frees the memory the app can give back: the icon and image caches and the image loader's
     * memory cache.
     */
    public static void releaseMemory() {
        sIconCache.evictAll();
        sImageCache.evictAll();
        try {
            ImageLoader.getInstance().getMemoryCache().clear();
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes a bitmap to a file or content uri: PNG for a ".png" name, WEBP for ".webp", JPEG
     * otherwise.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String path) {
        String ext = getExtension(path, true);
        Bitmap.CompressFormat format;
        if ("png".equals(ext)) {
            format = Bitmap.CompressFormat.PNG;
        } else if ("webp".equals(ext)) {
            format = Bitmap.CompressFormat.WEBP;
        } else {
            format = Bitmap.CompressFormat.JPEG;
        }
        return saveBitmap(context, bitmap, path, format);
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (!isValidBitmap(bitmap) || TextUtils.isEmpty(path)) {
            return false;
        }
        OutputStream output = openOutputStream(context, path, false);
        if (output == null) {
            return false;
        }
        try {
            return bitmap.compress(format, 100, output);
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(output);
        }
    }

    /**
     * A copy of bitmap drawn at width x height (smoothly filtered); null when it cannot be
     * made.
     */
    public static Bitmap scaleBitmap(int width, int height, Bitmap bitmap) {
        if (!isValidBitmap(bitmap) || width <= 0 || height <= 0) {
            return null;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        try {
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (OutOfMemoryError | Exception e) {
            return null;
        }
    }

    /**
     * A drawable drawn into a square bitmap of size pixels; size 0 keeps its own size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int size) {
        if (drawable == null) {
            return null;
        }
        int width = size > 0 ? size : drawable.getIntrinsicWidth();
        int height = size > 0 ? size : drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError | Exception e) {
            return null;
        }
    }

    /**
     * A view drawn into a bitmap on color, scaled by scale. A bitmap that would take more than
     * maxBytes (when maxBytes is above 0) is not made.
     */
    public static Bitmap getViewBitmap(View view, int color, float scale, long maxBytes, Bitmap.Config config) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0 || scale <= 0) {
            return null;
        }
        int width = Math.round(view.getWidth() * scale);
        int height = Math.round(view.getHeight() * scale);
        if (width <= 0 || height <= 0) {
            return null;
        }
        int bytes = config == Bitmap.Config.RGB_565 ? 2 : 4;
        if (maxBytes > 0 && (long) width * height * bytes > maxBytes) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, config);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            canvas.drawColor(color);
            canvas.scale(scale, scale);
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError | Exception e) {
            return null;
        }
    }

    /**
     * inSampleSize for decoding a width x height image so that it still covers reqWidth x
     * reqHeight: the largest power of two that keeps both sides at least as large.
     */
    public static int getSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * The largest side a bitmap may have to be drawn by the hardware canvas.
     */
    public static int getMaxBitmapSize() {
        return 4096;
    }

    /**
     * A bitmap as a PNG stream; null for no bitmap.
     */
    public static InputStream bitmapToStream(Bitmap bitmap) {
        if (!isValidBitmap(bitmap)) {
            return null;
        }
        java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
            return null;
        }
        return new java.io.ByteArrayInputStream(output.toByteArray());
    }

    /**
     * An image from a stream, decoded in full; null when it is not an image.
     */
    public static Bitmap decodeImage(InputStream input) {
        if (input == null) {
            return null;
        }
        return BitmapUtil.decodeStream(input, null);
    }

    /**
     * An image file or content uri decoded so that neither side is much larger than the screen.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        SizeItem size = getImageSize(context, path);
        if (size == null) {
            return null;
        }
        int max = getMaxBitmapSize();
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inSampleSize = 1;
        while (size.width / options.inSampleSize > max || size.height / options.inSampleSize > max) {
            options.inSampleSize *= 2;
        }
        InputStream input = openInputStream(context, path);
        try {
            return BitmapUtil.decodeStream(input, options);
        } finally {
            closeQuietly(input);
        }
    }

    /**
     * An icon kept as text: a "data:image/...;base64," url, plain base64, or a file path.
     */
    public static Bitmap decodeIcon(Context context, String icon) {
        if (TextUtils.isEmpty(icon)) {
            return null;
        }
        String data = icon;
        if (data.startsWith("data:")) {
            int comma = data.indexOf(',');
            if (comma < 0) {
                return null;
            }
            data = data.substring(comma + 1);
        } else if (data.startsWith("/") || data.startsWith("file:") || data.startsWith("content:")) {
            return loadBitmap(context, data);
        }
        try {
            byte[] bytes = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
            return BitmapUtil.decodeByteArray(bytes, bytes.length);
        } catch (OutOfMemoryError | Exception e) {
            return null;
        }
    }

    /**
     * The icon of an app package file (.apk) at path.
     */
    public static Bitmap getAppIcon(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            android.content.pm.PackageManager manager = context.getPackageManager();
            android.content.pm.PackageInfo info = manager.getPackageArchiveInfo(path, 0);
            if (info == null || info.applicationInfo == null) {
                return null;
            }
            info.applicationInfo.sourceDir = path;
            info.applicationInfo.publicSourceDir = path;
            return drawableToBitmap(info.applicationInfo.loadIcon(manager), MainApp.iconSize);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The stored icon of the site of url (DbBookIcon), through the memory cache.
     */
    public static Bitmap getUrlIcon(int listType, long itemId, Context context, String url) {
        String key = getIconKey(url);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Bitmap bitmap = getCachedIcon(key);
        if (bitmap == null && context != null) {
            bitmap = DbBookIcon.getIcon(context, key);
            putCachedIcon(key, bitmap);
        }
        return bitmap;
    }

    /**
     * The first letter of text in upper case, for a letter icon; "#" without one.
     */
    public static String getIconText(String text, String defText) {
        String value = trimText(text);
        if (value == null) {
            value = trimText(defText);
        }
        if (value == null) {
            return "#";
        }
        int code = value.codePointAt(0);
        return new String(Character.toChars(code)).toUpperCase(Locale.getDefault());
    }

    // ---- web views ----

    /**
     * After the renderer of a web view died: the view is taken out of its layout and destroyed,
     * since it can no longer be used.
     */
    public static void handleRenderGone(android.webkit.WebView view, android.webkit.RenderProcessGoneDetail detail) {
        destroyWebView(view, true);
    }

    /**
     * Stops and destroys a web view; with remove it is first taken out of its parent.
     */
    public static void destroyWebView(android.webkit.WebView view, boolean remove) {
        if (view == null) {
            return;
        }
        try {
            view.stopLoading();
            if (remove) {
                removeFromParent(view);
            }
            view.removeAllViews();
            view.destroy();
        } catch (Exception ignored) {
        }
    }

    /**
     * Empties a web view: loading stops, the page becomes blank and its history is dropped.
     */
    public static void clearWebView(android.webkit.WebView view) {
        if (view == null) {
            return;
        }
        view.stopLoading();
        view.loadUrl("about:blank");
        view.clearHistory();
    }

    /**
     * Brings a web view back to a plain state: loading stops and the scroll goes to the top.
     */
    public static void resetWebView(android.webkit.WebView view) {
        if (view == null) {
            return;
        }
        view.stopLoading();
        view.scrollTo(0, 0);
    }

    /**
     * Cancels a touch the web view is tracking, so that it does not become a click or a long
     * press.
     */
    public static void cancelTouch(View view) {
        if (view == null) {
            return;
        }
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now,
                android.view.MotionEvent.ACTION_CANCEL, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Loads html into a web view with base as its address.
     */
    public static void loadHtml(android.webkit.WebView view, String base, String html) {
        if (view == null || html == null) {
            return;
        }
        view.loadDataWithBaseURL(base, html, "text/html", "UTF-8", null);
    }

    /**
     * Loads url, sending referer when it is a web address.
     */
    public static void loadWebUrl(android.webkit.WebView view, String url, String referer) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (URLUtil.isNetworkUrl(referer)) {
            java.util.Map<String, String> headers = new java.util.HashMap<>();
            headers.put("Referer", referer);
            view.loadUrl(url, headers);
        } else {
            view.loadUrl(url);
        }
    }

    /**
     * Loads url; with stop the page that is loading is stopped first.
     */
    public static void loadUrl(android.webkit.WebView view, String url, boolean stop) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (stop) {
            view.stopLoading();
        }
        view.loadUrl(url);
    }

    /**
     * Sends data to url as a form POST.
     */
    public static void loadPageData(android.webkit.WebView view, String url, String data) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        view.postUrl(url, data == null ? new byte[0] : data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * Loads url again: a reload when the view already shows it, else a load with referer.
     */
    public static void reloadPage(android.webkit.WebView view, String url, String referer) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || url.equals(view.getUrl())) {
            view.reload();
        } else {
            loadWebUrl(view, url, referer);
        }
    }

    public static void setUserAgent(android.webkit.WebSettings settings, String agent) {
        if (settings == null) {
            return;
        }
        settings.setUserAgentString(TextUtils.isEmpty(agent) ? null : agent);
    }

    /**
     * The user agent of a desktop browser: the mobile one without "Mobile" and the Android part.
     */
    public static String getDeskAgent(Context context) {
        String agent = null;
        if (context != null) {
            try {
                agent = android.webkit.WebSettings.getDefaultUserAgent(context);
            } catch (Exception ignored) {
            }
        }
        if (TextUtils.isEmpty(agent)) {
            return "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
        }
        agent = agent.replaceAll("\\([^)]*Android[^)]*\\)", "(X11; Linux x86_64)");
        agent = agent.replace(" Mobile", "").replace("; wv", "");
        return agent;
    }

    /**
     * Whether the view loads images from the network; false blocks them.
     */
    public static void setImageLoad(android.webkit.WebView view, boolean load) {
        if (view == null) {
            return;
        }
        view.getSettings().setLoadsImagesAutomatically(load);
        view.getSettings().setBlockNetworkImage(!load);
    }

    /**
     * Pauses every audio and video element of the page.
     */
    public static void pauseMedia(android.webkit.WebView view) {
        if (view == null) {
            return;
        }
        view.evaluateJavascript("(function(){var list=document.querySelectorAll('video,audio');"
                + "for(var i=0;i<list.length;i++){list[i].pause();}})();", null);
    }

    /**
     * Redraws a view.
     */
    public static void invalidateView(View view) {
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Lays a view out again.
     */
    public static void layoutWebView(View view) {
        if (view != null) {
            view.requestLayout();
        }
    }

    /**
     * Gives a web view the focus, so that keys and the keyboard reach the page.
     */
    public static void setWebFocus(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Saves the page at url as a web archive (MHT) to path, loading it in a hidden web view;
     * waits at most a minute.
     */
    public static boolean savePage(Context context, String url, String path) {
        if (context == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return false;
        }
        final java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
        final boolean[] result = new boolean[1];
        final Context app = getAppContext(context);
        final android.webkit.WebView[] holder = new android.webkit.WebView[1];
        new Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    final android.webkit.WebView view = new android.webkit.WebView(app);
                    holder[0] = view;
                    view.getSettings().setJavaScriptEnabled(true);
                    view.setWebViewClient(new android.webkit.WebViewClient() {
                        private boolean done;

                        @Override
                        public void onPageFinished(android.webkit.WebView webView, String loaded) {
                            if (done) {
                                return;
                            }
                            done = true;
                            webView.saveWebArchive(path, false, new android.webkit.ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    result[0] = value != null;
                                    view.destroy();
                                    latch.countDown();
                                }
                            });
                        }
                    });
                    view.loadUrl(url);
                } catch (Exception e) {
                    latch.countDown();
                }
            }
        });
        boolean finished = false;
        try {
            finished = latch.await(60, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
        if (!finished) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    destroyWebView(holder[0], false);
                }
            });
        }
        return result[0] && new File(path).exists();
    }

    /**
     * A title made from the text of an HTML title element or from plain text: tags removed,
     * entities decoded, trimmed.
     */
    public static String parseTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String value = text;
        int start = value.toLowerCase(Locale.US).indexOf("<title");
        if (start >= 0) {
            int open = value.indexOf('>', start);
            int close = value.toLowerCase(Locale.US).indexOf("</title>", open);
            if (open > 0 && close > open) {
                value = value.substring(open + 1, close);
            }
        }
        return trimText(fromHtml(value).toString());
    }

    /**
     * An empty answer for a request the user blocked (DataBookBlock lists blocked addresses);
     * null lets the request through.
     */
    public static android.webkit.WebResourceResponse getZoneResponse(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        java.util.List<MainItem.ChildItem> items = DataBookBlock.getInstance(context).items;
        if (items == null || items.isEmpty()) {
            return null;
        }
        try {
            for (MainItem.ChildItem item : items) {
                if (item != null && url.equals(item.path)) {
                    return new android.webkit.WebResourceResponse("text/plain", "UTF-8",
                            new java.io.ByteArrayInputStream(new byte[0]));
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The settings every web view of the app gets: scripts, DOM storage, wide view port and,
     * with zoom, pinch zoom without the zoom buttons.
     */
    public static void initWebView(android.webkit.WebView view, boolean zoom) {
        if (view == null) {
            return;
        }
        android.webkit.WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(zoom);
        settings.setBuiltInZoomControls(zoom);
        settings.setDisplayZoomControls(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    public static void refreshWeb(android.webkit.WebView view) {
        if (view != null) {
            view.reload();
        }
    }

    /**
     * A new builder for text that is put together in steps.
     */
    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    // ---- clearing browsing data ----

    /**
     * Removes every cookie and writes the change to storage.
     */
    public static void clearCookies() {
        try {
            CookieManager manager = CookieManager.getInstance();
            manager.removeAllCookies(null);
            manager.flush();
        } catch (Exception ignored) {
        }
    }

    public static void clearCookies(Context context) {
        clearCookies();
    }

    /**
     * Removes every cookie, then runs done on handler.
     */
    public static void removeAllCookies(Handler handler, Runnable done) {
        try {
            CookieManager.getInstance().removeAllCookies(new android.webkit.ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    CookieManager.getInstance().flush();
                    if (done != null) {
                        if (handler != null) {
                            handler.post(done);
                        } else {
                            done.run();
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (done != null) {
                if (handler != null) {
                    handler.post(done);
                } else {
                    done.run();
                }
            }
        }
    }

    /**
     * Deletes the stored web data of pages: local storage, databases and caches of web views.
     */
    public static void clearWebStorage() {
        try {
            android.webkit.WebStorage.getInstance().deleteAllData();
        } catch (Exception ignored) {
        }
    }

    public static void clearWebStorage(Context context) {
        clearWebStorage();
    }

    /**
     * Deletes what web views keep in their database: form data and HTTP authentication.
     */
    public static void clearWebDatabase(Context context) {
        if (context == null) {
            return;
        }
        try {
            android.webkit.WebViewDatabase database = android.webkit.WebViewDatabase.getInstance(context);
            database.clearFormData();
            database.clearHttpAuthUsernamePassword();
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes the form data web views saved for autofill.
     */
    public static void clearFormData(Context context) {
        if (context == null) {
            return;
        }
        try {
            android.webkit.WebViewDatabase.getInstance(context).clearFormData();
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes the user names and passwords of HTTP authentication.
     */
    public static void clearAuthData(Context context) {
        if (context == null) {
            return;
        }
        try {
            android.webkit.WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes the web data: cookies, storage and the web view database (the cache is a step of
     * its own).
     */
    public static void clearWebData(Context context) {
        clearCookies();
        clearWebStorage();
        clearWebDatabase(context);
    }

    /**
     * Drops what the app holds in memory about web data after it was deleted, so that nothing
     * deleted comes back from a cache.
     */
    public static void resetData(Context context) {
        releaseMemory();
    }

    /**
     * Deletes the web view cache (pages, images, scripts).
     */
    public static void clearCache(Context context) {
        if (context == null) {
            return;
        }
        deleteCacheFiles(context);
    }

    /**
     * Deletes the files of the web view caches in the app's cache folder.
     */
    public static void deleteCacheFiles(Context context) {
        if (context == null) {
            return;
        }
        File cache = context.getCacheDir();
        File[] dirs = cache == null ? null : cache.listFiles();
        if (dirs == null) {
            return;
        }
        for (File dir : dirs) {
            String name = dir.getName();
            if (name.startsWith("WebView") || name.equals("org.chromium.android_webview")
                    || name.equals("webviewCache") || name.equals("Cache")) {
                deleteRecursive(dir);
            }
        }
    }

    /**
     * Deletes the cookie files of web views from the app's data folder.
     */
    public static void deleteCookieFiles(Context context) {
        if (context == null) {
            return;
        }
        File data = context.getFilesDir().getParentFile();
        if (data == null) {
            return;
        }
        File webview = new File(data, "app_webview");
        File[] candidates = {new File(webview, "Cookies"), new File(webview, "Cookies-journal"),
                new File(webview, "Default/Cookies"), new File(webview, "Default/Cookies-journal")};
        for (File file : candidates) {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Deletes the browsing history: the app's history list and the visited links of web views.
     */
    public static void deleteHistory(Context context) {
        if (context == null) {
            return;
        }
        DbBookHistory.deleteAll(context);
    }

    /**
     * Deletes the app's temporary files.
     */
    public static void deleteTemp() {
        Context context = MainApp.sAppContext;
        if (context == null) {
            return;
        }
        deleteRecursive(new File(context.getCacheDir(), "temp"));
    }

    // ---- screen, orientation and the image viewer ----

    /**
     * The width and height of an image file or content uri, read from its header; null when it
     * is not an image.
     */
    public static SizeItem getImageSize(Context context, String path) {
        InputStream input = openInputStream(context, path);
        if (input == null) {
            return null;
        }
        try {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapUtil.decodeStream(input, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            SizeItem item = new SizeItem();
            item.width = options.outWidth;
            item.height = options.outHeight;
            return item;
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(input);
        }
    }

    /**
     * The style a viewer page (MainItem.ViewItem.viewStyle) is drawn in: bit 1 when the viewer is
     * dark, bit 2 for a page of a PDF.
     */
    public static int getViewStyle(Activity activity, boolean isDark, boolean isPdf) {
        int style = 0;
        if (isDark) {
            style |= 1;
        }
        if (isPdf) {
            style |= 2;
        }
        return style;
    }

    /**
     * The size in pixels images are decoded at for the viewer: the width of the screen in the
     * given orientation; with full (PDF pages, high quality) its longer side.
     */
    public static int getImageSize(Context context, boolean landscape, boolean full) {
        Point size = getScreenSize(context);
        int longSide;
        int shortSide;
        if (size == null) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
            shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        } else {
            longSide = Math.max(size.x, size.y);
            shortSide = Math.min(size.x, size.y);
        }
        if (full) {
            return longSide;
        }
        return landscape ? longSide : shortSide;
    }

    /**
     * Whether the reader turns pages left to right (PrefImage.reverse turns it around).
     */
    public static boolean isReadLtrFor(boolean landscape) {
        return !PrefImage.reverse;
    }

    public static boolean isReadLtr(Context context) {
        return !PrefImage.reverse;
    }

    /**
     * Whether two pages are shown side by side: only in landscape, with PrefImage.mAltPage.
     */
    public static boolean isPageSplitFor(boolean landscape) {
        return landscape && PrefImage.mAltPage;
    }

    public static boolean isPageSplit(Context context) {
        return isPageSplitFor(isLandscape(context));
    }

    /**
     * The gap between pages of the reader: only split pages get one.
     */
    public static int getPageMarginFor(boolean landscape) {
        return isPageSplitFor(landscape) ? MainApp.padding : 0;
    }

    public static int getPageMargin(Context context) {
        return getPageMarginFor(isLandscape(context));
    }

    /**
     * Whether the window of an activity hides the status bar (full screen).
     */
    public static boolean isFullScreen(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        android.view.Window window = ((Activity) context).getWindow();
        if (window == null) {
            return false;
        }
        if ((window.getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            return true;
        }
        View decor = window.getDecorView();
        android.view.WindowInsets insets = decor.getRootWindowInsets();
        if (insets != null && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return !insets.isVisible(android.view.WindowInsets.Type.statusBars());
        }
        return (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
    }

    /**
     * Whether the device is a tablet (smallest width 600dp and more).
     */
    public static boolean isWideScreen(Context context) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        return res.getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Whether the device has a large screen (smallest width 600dp and more).
     */
    public static boolean isLargeScreen() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Turns the activity as asked (ActivityInfo.SCREEN_ORIENTATION_*).
     */
    public static void setOrientation(Activity activity, int orientation) {
        if (activity == null) {
            return;
        }
        try {
            activity.setRequestedOrientation(orientation);
        } catch (Exception ignored) {
        }
    }

    /**
     * Applies the image viewer's rotation setting (PrefImage.mRotate) to the activity.
     */
    public static void applyRotation(Activity activity) {
        setOrientation(activity, getRotateOrientation(PrefImage.mRotate));
    }

    /**
     * Applies the video player's rotation setting (PrefVideo.mRotate) to the activity.
     */
    public static void setScreenOrientation(Activity activity) {
        setOrientation(activity, getRotateOrientation(PrefVideo.mRotate));
    }

    // Rotation setting: 0 follows the sensor, 1 portrait, 2 landscape.
    private static int getRotateOrientation(int rotate) {
        if (rotate == 1) {
            return android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        if (rotate == 2) {
            return android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        return android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    }

    /**
     * The orientation a screen goes back to when the page video leaves full screen: the one it
     * asked for before (base), or none while it had none.
     */
    public static int getScreenState(int base) {
        if (base == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSET) {
            return android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        return base;
    }

    /**
     * The window while the page video is full (PrefVideo.windowMode, windowExtra): mode is the
     * display cutout mode (0 default, 1 short edges, 2 never, 3 always), extra the window flags
     * added to it.
     */
    public static void setWindowMode(Window window, int mode, int extra) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = mode;
            window.setAttributes(params);
        }
        if (extra != 0) {
            window.addFlags(extra);
        }
    }

    /**
     * Defines in the page the video functions the full-screen controls call: myChkPlay (reports
     * playing through android.onVidResult('onVidPlay', 1 or 0)), myVidToggle (play or pause),
     * myVidFrwd(s) and myVidFfwd(s) (s seconds back or on, 10 without s; WebVideoFull's swipe gives
     * s) and myVidRat2(rate) (playback rate). A site
     * with its own video script (siteType not 0) adds it as videoData.
     */
    public static void setVideoSite(WebView webView, int siteType, String videoData, boolean full) {
        if (webView == null) {
            return;
        }
        StringBuilder js = new StringBuilder();
        js.append("window.myVidEle=function(){").append(getVideoScript(null)).append("return ele;};");
        js.append("window.myChkPlay=function(){var ele=myVidEle();")
                .append("android.onVidResult('onVidPlay',(ele&&!ele.paused)?'1':'0');};");
        js.append("window.myVidToggle=function(){var ele=myVidEle();if(ele){")
                .append("if(ele.paused){ele.play();}else{ele.pause();}}myChkPlay();};");
        js.append("window.myVidFrwd=function(s){var ele=myVidEle();")
                .append("if(ele){ele.currentTime=Math.max(0,ele.currentTime-(s||10));}};");
        js.append("window.myVidFfwd=function(s){var ele=myVidEle();")
                .append("if(ele){ele.currentTime=ele.currentTime+(s||10);}};");
        js.append("window.myVidRat2=function(r){var ele=myVidEle();if(ele){ele.playbackRate=r;}};");
        if (siteType != 0 && !TextUtils.isEmpty(videoData)) {
            js.append(videoData);
        }
        if (full) {
            js.append("myChkPlay();");
        }
        runJs(webView, "(function(){" + js + "})();", true);
    }

    /**
     * Keeps the screen of the activity behind context on (or lets it turn off).
     */
    public static void setScreenOn(Context context, boolean on) {
        if (!(context instanceof Activity)) {
            return;
        }
        android.view.Window window = ((Activity) context).getWindow();
        if (window == null) {
            return;
        }
        setKeepScreenOn(window, on);
    }

    private static void setKeepScreenOn(Window window, boolean on) {
        if (on) {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The screen mode of a window from the viewer settings: keepOn keeps the screen on, bright
     * shows it at full brightness (else the system brightness applies).
     */
    public static void setScreenMode(Window window, boolean keepOn, boolean bright) {
        if (window == null) {
            return;
        }
        setKeepScreenOn(window, keepOn);
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        float brightness = bright ? android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
                : android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        if (params.screenBrightness != brightness) {
            params.screenBrightness = brightness;
            window.setAttributes(params);
        }
    }

    /**
     * The screen-off timeout of the system in milliseconds.
     */
    public static int getScreenTimeout(Context context) {
        if (context == null) {
            return 60000;
        }
        try {
            return android.provider.Settings.System.getInt(context.getContentResolver(),
                    android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        } catch (Exception e) {
            return 60000;
        }
    }

    /**
     * The memory the app may still use, in bytes.
     */
    public static long getAvailMemory(Context context) {
        Runtime runtime = Runtime.getRuntime();
        long free = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        return Math.max(free, 0L);
    }

    /**
     * After an OutOfMemoryError: the caches are dropped so that work can go on.
     */
    public static void onOutOfMemory(Context context) {
        releaseMemory();
        System.gc();
    }

    public static float getDistance(float x1, float x2, float y1, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Whether a point on the screen (raw coordinates) lies in the view grown by margin.
     */
    public static boolean isInView(int rawX, int rawY, int margin, View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return rawX >= location[0] - margin && rawX < location[0] + view.getWidth() + margin
                && rawY >= location[1] - margin && rawY < location[1] + view.getHeight() + margin;
    }

    /**
     * The height of a view, or 0 without one.
     */
    public static int getViewHeight(View view) {
        return view == null ? 0 : view.getHeight();
    }

    /**
     * The top of a view on the screen.
     */
    public static int getViewTopY(View view) {
        if (view == null) {
            return 0;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Whether the folder saved images go to exists.
     */
    public static boolean hasImageFolder(Context context) {
        String dir = getAlbumDir(context);
        return !TextUtils.isEmpty(dir) && new File(dir).isDirectory();
    }

    /**
     * The folder albums made from pages are written to (created when missing).
     */
    public static String getAlbumDir(Context context) {
        if (context == null) {
            return null;
        }
        File base = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = new File(context.getFilesDir(), "Pictures");
        }
        File dir = new File(base, "Album");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    // ---- more urls and names ----

    // Set when a page of a detected site finished loading; read by the web activity.
    public static String detectHost;
    public static String detectDomain;

    /**
     * The path of the background image of the start page (per secret mode and orientation).
     */
    public static String getImagePath(Context context, boolean secret, boolean landscape) {
        if (context == null) {
            return null;
        }
        return new File(context.getFilesDir(), "back" + (secret ? "_secret" : "") + (landscape ? "_land" : "") + ".png").getPath();
    }

    public static String getImagePath(Context context, boolean landscape) {
        return getImagePath(context, PrefSync.secretMode, landscape);
    }

    /**
     * The path of a downloaded file when it is an image (for the completion notice), else null.
     */
    public static String getImagePath(String path) {
        String mime = getMimeType(path);
        return mime != null && mime.startsWith("image/") ? path : null;
    }

    /**
     * The background image of the start page for the orientation, decoded to screen size.
     */
    public static Bitmap getBackBitmap(Context context, boolean landscape) {
        String path = getImagePath(context, landscape);
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        return loadBitmap(context, path);
    }

    /**
     * The file a filter list downloaded from url is kept in (app files, "filter" folder).
     */
    public static String getFilterPath(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        String dir = getDirPath(context, "filter");
        String name = getSafeName(getFileName(url));
        if (TextUtils.isEmpty(name)) {
            name = "filter";
        }
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + name).getPath();
    }

    /**
     * Another address to try for an image that failed to load: an "http://" url as "https://";
     * null when there is none.
     */
    public static String getFixedPath(String path) {
        if (path != null && path.startsWith("http://")) {
            return "https://" + path.substring(7);
        }
        return null;
    }

    /**
     * A file name from a page title: a safe name with the site suffix (" - Site") kept; null
     * without a title.
     */
    public static String getTitleName(String title) {
        String value = trimText(title, true);
        if (value == null) {
            return null;
        }
        value = getSafeName(value);
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * A title without the site name that pages add at its end (" - Site", " | Site").
     */
    public static String trimSiteName(String title) {
        if (TextUtils.isEmpty(title)) {
            return title;
        }
        int cut = Math.max(title.lastIndexOf(" - "), title.lastIndexOf(" | "));
        if (cut > 0) {
            return title.substring(0, cut).trim();
        }
        return title.trim();
    }

    /**
     * A url without the marker some parsers put before it ("m3fake:https://..." gives
     * "https://...").
     */
    public static String stripUrlPrefix(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int index = url.indexOf("http://");
        int secure = url.indexOf("https://");
        if (index < 0 || (secure >= 0 && secure < index)) {
            index = secure;
        }
        if (index > 0 && url.substring(0, index).matches("[A-Za-z0-9]+:")) {
            return url.substring(index);
        }
        return url;
    }

    /**
     * The address of a post from a page url of twitter or x.com ("/user/status/id"), without
     * its query; null for other pages.
     */
    public static String getTwitUrl(String url) {
        String host = getHost(url, true);
        if (host == null || !(host.endsWith("twitter.com") || host.endsWith("x.com"))) {
            return null;
        }
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("^(https?://[^/]+/[^/]+/status/[0-9]+)").matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * The address a redirect link leads to: with site the "RU=" part of a search result link,
     * else an intent: link's web fallback or the first query value that is itself a web address.
     */
    public static String getRedirectUrl(String url, boolean site) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (site) {
            int start = url.indexOf("/RU=");
            if (start < 0) {
                return null;
            }
            start += 4;
            int end = url.indexOf('/', start);
            String value = decodeUrl(end < 0 ? url.substring(start) : url.substring(start, end));
            return URLUtil.isNetworkUrl(value) ? value : null;
        }
        String fallback = getIntentFallback(url, true);
        if (fallback != null) {
            return fallback;
        }
        try {
            Uri uri = Uri.parse(url);
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                if (URLUtil.isNetworkUrl(value)) {
                    return value;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The start of a script that finds the page's video with query (a CSS selector, "video"
     * without one) as ele; callers add the action and wrap it in "(function(){" and "})();".
     */
    public static StringBuilder getVideoBuilder(String query) {
        StringBuilder builder = new StringBuilder("var ele=document.querySelector(\"");
        builder.append(TextUtils.isEmpty(query) ? "video" : query.replace("\\", "\\\\").replace("\"", "\\\""));
        builder.append("\");");
        return builder;
    }

    /**
     * A url as autocomplete offers it: without the scheme and trailing slash, and with cutWww
     * without a leading "www.".
     */
    public static String getAutoUrl(String url, boolean cutWww) {
        if (!URLUtil.isNetworkUrl(url)) {
            return null;
        }
        String value = url.substring(url.indexOf("://") + 3);
        if (cutWww && value.startsWith("www.")) {
            value = value.substring(4);
        }
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * An address taken from page text: HTML entities and JSON escapes decoded ("&amp;" and
     * "\u0026" become "&", "\/" becomes "/").
     */
    public static String cleanUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String value = url.replace("\\u0026", "&").replace("\\u003d", "=").replace("\\/", "/");
        return value.replace("&amp;", "&").replace("&quot;", "\"").replace("&#39;", "'").trim();
    }

    /**
     * The address of a site: "https://a.com/b/c" gives "https://a.com" (with a trailing slash
     * when slash).
     */
    public static String getSiteUrl(String url, boolean slash) {
        String base = getBaseUrl(formatUrl(url), false);
        if (base == null) {
            return null;
        }
        return slash ? base : base.substring(0, base.length() - 1);
    }

    /**
     * Whether a url is a plain http page: such pages get no script bridge (as the browser's own
     * bridge step does), and the dialog's page tools then show the http warning.
     */
    public static boolean isNormalUrl(String url) {
        return url != null && url.startsWith("http://");
    }

    /**
     * Whether a url is handled inside the web view (web, file, data, blob, about, javascript),
     * not by another app.
     */
    public static boolean isWebScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String lower = url.toLowerCase(Locale.US);
        return lower.startsWith("http:") || lower.startsWith("https:") || lower.startsWith("file:")
                || lower.startsWith("data:") || lower.startsWith("blob:") || lower.startsWith("about:")
                || lower.startsWith("javascript:") || lower.startsWith("content:");
    }

    /**
     * Whether a url is a web page rather than a media file.
     */
    public static boolean isPageUrl(String url) {
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }
        String mime = getMimeType(getFileName(url));
        return mime == null || mime.startsWith("text/html") || mime.contains("xhtml");
    }

    /**
     * Whether a url is the gallery page of an album site ("/galleries/").
     */
    public static boolean isGalleryUrl(String url) {
        return url != null && url.contains("/galleries/");
    }

    /**
     * Whether a change of the image type filter (PrefAlbum.imageType) from oldType to newType
     * changes a list of found images. The count item holds only the total, so any list with
     * images is filtered again.
     */
    public static boolean isTypeChanged(DataUrl.ImgCntItem item, int oldType, int newType) {
        if (oldType == newType || item == null) {
            return false;
        }
        return item.count > 0;
    }

    /**
     * Whether a url is loaded securely (https) or from the device.
     */
    public static boolean isSafeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        return !url.startsWith("http://");
    }

    /**
     * Whether the last segment of a url is a file name with an extension, so that it can serve
     * as the name of a download.
     */
    public static boolean isUrlName(String url) {
        return !TextUtils.isEmpty(getExtension(url, true));
    }

    /**
     * Whether name cannot serve as the file name of a download of url: empty, the placeholder
     * "downloadfile", or the url itself.
     */
    public static boolean isInvalidName(String url, String name) {
        if (TextUtils.isEmpty(trimText(name))) {
            return true;
        }
        return "downloadfile".equals(removeExtension(name)) || name.equals(url);
    }

    /**
     * Whether a host gets no stored icon: an address without a name (IP address, localhost).
     */
    public static boolean isExcludedHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return true;
        }
        return isIpAddress(host) || "localhost".equals(host);
    }

    /**
     * Whether links on a page of host open as special pages (popup types 2 and 8).
     */
    public static boolean isSpecialHost(String host) {
        // The code lists no special hosts: the set is empty.
        return false;
    }

    /**
     * Whether the page clean of host runs once more a second after the first pass.
     */
    public static boolean isDelayHost(String host) {
        // The code lists no delayed hosts: the set is empty.
        return false;
    }

    /**
     * Whether pages of host get the style that sets every min-height to 0.
     */
    public static boolean isMinHeightHost(String host) {
        // The code lists no such hosts: the set is empty.
        return false;
    }

    /**
     * Whether a url is never filtered: local pages and pages of the app.
     */
    public static boolean isNoBlockUrl(String url) {
        return !URLUtil.isNetworkUrl(url);
    }

    /**
     * Whether a download of url goes to the default folder: when no folder was chosen or the
     * chosen one is a web address.
     */
    public static boolean needDefaultPath(String url, String savePath) {
        return TextUtils.isEmpty(savePath) || URLUtil.isNetworkUrl(savePath);
    }

    /**
     * The form a url is stored in the bookmark and history lists: trimmed, without its
     * fragment; null for pages that are not kept (blank, data, javascript).
     */
    public static String getBookUrl(Context context, String url) {
        String value = trimText(url);
        if (value == null || value.startsWith("about:") || value.startsWith("data:") || value.startsWith("javascript:")
                || value.startsWith("blob:")) {
            return null;
        }
        int hash = value.indexOf('#');
        if (hash > 0) {
            value = value.substring(0, hash);
        }
        return value;
    }

    /**
     * The key a page's history entry is kept under: its url without fragment and trailing
     * slash.
     */
    public static String getHistoryKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return trimUrlEnd(url);
    }

    /**
     * Whether a url has a host, so that it can go into the history.
     */
    public static boolean isHistoryHost(String url) {
        return URLUtil.isNetworkUrl(url) && !TextUtils.isEmpty(getHost(url));
    }

    /**
     * Whether a url's path can go into the history: not a media or download file.
     */
    public static boolean isHistoryPath(String url) {
        return isPageUrl(url);
    }

    /**
     * Whether a url is left out of the history: redirect and login pages.
     */
    public static boolean isHistorySkip(String url) {
        return url == null || getRedirectUrl(url, false) != null;
    }

    /**
     * The content uri of a path (a file path becomes a file uri).
     */
    public static Uri getPathUri(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.contains("://") || path.startsWith("content:") || path.startsWith("file:")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * The text of a uri; with oneLine its lines are joined, else the line breaks are kept.
     */
    public static String readText(Context context, Uri uri, boolean oneLine) {
        if (context == null || uri == null) {
            return null;
        }
        InputStream input;
        try {
            input = context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            return null;
        }
        return readStream(null, input, !oneLine);
    }

    /**
     * Deletes the saved copy of a bookmarked page (its web archive under ".page").
     */
    public static void removeBookUrl(String url) {
        Context context = MainApp.sAppContext;
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String name = new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator().generate(url);
        File file = new File(getDirPath(context, ".page"), name + ".mht");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes what the image loader keeps of url on disk and in memory.
     */
    public static void deleteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            ImageLoader loader = ImageLoader.getInstance();
            loader.getDiskCache().remove(url);
            com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(url, loader.getMemoryCache());
        } catch (Exception ignored) {
        }
    }

    // ---- list order ----

    /**
     * Orders items by their user-set position (ChildItem.order), as the user arranged them.
     */
    public static class SortChildUser implements java.util.Comparator<MainItem.ChildItem> {
        @Override
        public int compare(MainItem.ChildItem item1, MainItem.ChildItem item2) {
            if (item1 == null || item2 == null) {
                return item1 == null ? (item2 == null ? 0 : 1) : -1;
            }
            return Long.compare(item1.order, item2.order);
        }
    }

    /**
     * A key that sorts names the way people read numbers: each run of digits is padded to ten
     * places and letters are lower-cased, so "page2" comes before "page10".
     */
    public static String getNameKey(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int length = name.length();
        int i = 0;
        while (i < length) {
            char ch = name.charAt(i);
            if (Character.isDigit(ch)) {
                int start = i;
                while (i < length && Character.isDigit(name.charAt(i))) {
                    i++;
                }
                String digits = name.substring(start, i).replaceFirst("^0+(?=.)", "");
                for (int pad = digits.length(); pad < 10; pad++) {
                    builder.append('0');
                }
                builder.append(digits);
            } else {
                builder.append(Character.toLowerCase(ch));
                i++;
            }
        }
        return builder.toString();
    }

    /**
     * Text order ignoring case, empty texts last; reverse turns the order of texts around.
     */
    public static int compareText(String text1, String text2, boolean reverse) {
        boolean empty1 = TextUtils.isEmpty(text1);
        boolean empty2 = TextUtils.isEmpty(text2);
        if (empty1 || empty2) {
            return empty1 == empty2 ? 0 : (empty1 ? 1 : -1);
        }
        int result = text1.compareToIgnoreCase(text2);
        return reverse ? -result : result;
    }

    public static <T> void sortList(java.util.List<T> list, java.util.Comparator<? super T> comparator) {
        if (list == null || list.size() < 2 || comparator == null) {
            return;
        }
        try {
            java.util.Collections.sort(list, comparator);
        } catch (Exception ignored) {
        }
    }

    /**
     * The order of a list: grouped first when group is not 0 (by the group key the list set,
     * ignoring case), then by sortType: 0 name, 1 date, 2 size, 3 path, 4 name with numbers in
     * numeric order. reverse turns the order within the groups around.
     */
    public static java.util.Comparator<MainItem.ChildItem> getComparator(int group, int sortType, boolean reverse) {
        return new java.util.Comparator<MainItem.ChildItem>() {
            @Override
            public int compare(MainItem.ChildItem item1, MainItem.ChildItem item2) {
                if (item1 == null || item2 == null) {
                    return item1 == null ? (item2 == null ? 0 : 1) : -1;
                }
                if (group != 0) {
                    int result = compareText(getGroupKey(item1), getGroupKey(item2), false);
                    if (result != 0) {
                        return result;
                    }
                }
                int result;
                switch (sortType) {
                    case 1:
                        result = Long.compare(item1.time, item2.time);
                        break;
                    case 2:
                        result = Long.compare(item1.size, item2.size);
                        break;
                    case 3:
                        result = compareText(item1.path, item2.path, false);
                        break;
                    case 4:
                        result = compareText(getSortName(item1, true), getSortName(item2, true), false);
                        break;
                    default:
                        result = compareText(getSortName(item1, false), getSortName(item2, false), false);
                        break;
                }
                if (result == 0 && sortType != 0) {
                    result = compareText(getSortName(item1, false), getSortName(item2, false), false);
                }
                return reverse ? -result : result;
            }
        };
    }

    private static String getGroupKey(MainItem.ChildItem item) {
        if (!TextUtils.isEmpty(item.groupKey)) {
            return item.groupKey;
        }
        return item.sortGroup;
    }

    // The name an item sorts by: the key its list prepared, else its name, title or path.
    private static String getSortName(MainItem.ChildItem item, boolean numeric) {
        if (numeric) {
            if (!TextUtils.isEmpty(item.nameKey)) {
                return item.nameKey;
            }
            return getNameKey(getSortName(item, false));
        }
        if (!TextUtils.isEmpty(item.sortName)) {
            return item.sortName;
        }
        if (!TextUtils.isEmpty(item.name)) {
            return item.name;
        }
        if (!TextUtils.isEmpty(item.title)) {
            return item.title;
        }
        return item.path;
    }

    // ---- where links open ----

    /**
     * Whether links of one kind open in a new tab (PrefZtwo.mTabOpen2 bits: 2 links, 4 typed
     * urls and searches, 8 quick access, 16 bookmarks, 32 history).
     */
    public static boolean hasOption(int flag) {
        return (PrefZtwo.mTabOpen2 & flag) == flag;
    }

    /**
     * Whether url of one kind (see hasOption) opens in a new tab rather than in the current
     * one: only when that is set and the current tab shows a page (not the start page).
     */
    public static boolean isNewTabUrl(int flag, String currentUrl, String url) {
        if (!hasOption(flag) || TextUtils.isEmpty(url)) {
            return false;
        }
        return !TextUtils.isEmpty(currentUrl) && !"about:blank".equals(currentUrl)
                && !"file:///android_asset/shortcut.html".equals(currentUrl) && !isSameUrl(currentUrl, url);
    }

    /**
     * Whether a link from a page opens in a new tab: only when links are set to do so and the
     * link leads to another site than host.
     */
    public static boolean isNewTabUrl(String url, String host) {
        if (!hasOption(2) || !URLUtil.isNetworkUrl(url)) {
            return false;
        }
        String target = getHost(url, true);
        return TextUtils.isEmpty(host) || TextUtils.isEmpty(target) || !isSameSite(host, target);
    }

    // ---- app-wide state ----

    /**
     * Called when a page starts (true) or finishes (false) loading; nothing in the app reads that
     * state.
     */
    public static void setLoadState(Context context, boolean loading) {
    }

    /**
     * Called when a page task (capture, reset, check) starts (true) or ends (false); nothing in
     * the app reads that state.
     */
    public static void setBusy(Context context, boolean busy) {
    }

    /**
     * Marks whether the browser is running (PrefSync.syncRunning); cleared before it restarts
     * or stops.
     */
    public static void setAppRunning(Context context, boolean running) {
        PrefSync.syncRunning = running;
    }

    /**
     * Tells the bookmark widgets that the bookmarks changed, so that they read their lists
     * again; with relayout their layouts are applied again as well.
     */
    public static void notifyBookChanged(Context context, boolean relayout) {
        if (context == null) {
            return;
        }
        try {
            android.appwidget.AppWidgetManager manager = android.appwidget.AppWidgetManager.getInstance(context);
            Class<?>[] providers = {WidgetBookProviderLight.class, WidgetBookProviderDark.class};
            for (Class<?> provider : providers) {
                int[] ids = manager.getAppWidgetIds(new android.content.ComponentName(context, provider));
                if (ids == null || ids.length == 0) {
                    continue;
                }
                if (relayout) {
                    android.content.Intent intent = new android.content.Intent(
                            android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, provider);
                    intent.putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                    context.sendBroadcast(intent);
                }
                manager.notifyAppWidgetViewDataChanged(ids, R.id.list_view);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Forgets a path kept from an earlier run (PrefMain.mSavedPath, mExtraPath) when it no
     * longer exists; with save the change is stored.
     */
    public static void checkSavedPath(Context context, boolean save) {
        boolean changed = false;
        if (!TextUtils.isEmpty(PrefMain.mSavedPath) && !isFile(context, PrefMain.mSavedPath)
                && !new File(toFilePath(PrefMain.mSavedPath)).isDirectory()) {
            PrefMain.mSavedPath = null;
            changed = true;
        }
        if (!TextUtils.isEmpty(PrefMain.mExtraPath) && !isFile(context, PrefMain.mExtraPath)
                && !new File(toFilePath(PrefMain.mExtraPath)).isDirectory()) {
            PrefMain.mExtraPath = null;
            changed = true;
        }
        if (changed && save && context != null) {
            PrefMain.save(context);
        }
    }

    // ---- downloads and opening addresses ----

    /**
     * Saves an image (or any file) at url under name: handed to the download app chosen in the
     * settings when there is one, else queued in the app's download service (the name guessed
     * from url when empty).
     */
    public static void saveImage(Activity activity, String url, String name) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (handleDownUrl(activity, url)) {
            return;
        }
        MainApp app = MainApp.getApp(activity);
        if (app == null) {
            return;
        }
        // the name picks the file (from url without one); startDown's second argument is the referer
        MainUri.UriItem uriItem = TextUtils.isEmpty(name) ? null
                : MainUri.getUriItem(activity, PrefPath.getDownPath(activity), null, getSafeName(name));
        app.startDown(url, null, uriItem, false);
    }

    /**
     * Hands url to the download app chosen in the settings; false when none is chosen or it
     * could not take it.
     */
    public static boolean handleDownUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(PrefAlbum.mDownPackage)) {
            return false;
        }
        return startDownload(activity, PrefAlbum.mDownPackage, PrefAlbum.mDownClass, url, null, null, null);
    }

    /**
     * Opens url in the browser screen, as a new page.
     */
    public static void openUrl(Activity activity, String url, String referer) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        android.content.Intent intent = getMainIntent(activity);
        intent.putExtra("EXTRA_PATH", url);
        if (!TextUtils.isEmpty(referer)) {
            intent.putExtra("EXTRA_REFERER", referer);
        }
        startIntent(activity, intent);
    }

    /**
     * Hands an address that is not a web page (intent:, market:, tel: and other app schemes) to
     * the app for it; false for web pages and when no app took it.
     */
    public static boolean handleUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url) || isWebScheme(url)) {
            return false;
        }
        return startAppIntent(activity, url);
    }

    public static String getFileName(String url, boolean fixExt) {
        return getFileName(url, null, null, fixExt);
    }

    // ---- pickers and the camera ----

    /**
     * Starts intent for a result under code: through the activity's registered launcher slot
     * on the app's screens, else the classic way. False when no app takes it.
     */
    private static boolean launchForResult(Activity activity, android.content.Intent intent, int code) {
        if (activity == null || intent == null) {
            return false;
        }
        try {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).launchActivity(intent, code);
            } else {
                activity.startActivityForResult(intent, code);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lets the user pick a folder (document tree), starting at path when it is a folder the app
     * holds; the result comes under code 19.
     */
    public static void pickDirectory(Activity activity, String path) {
        pickTree(activity, path, 19);
    }

    /**
     * Lets the user pick a folder to save into; the result comes under code 20.
     */
    public static void selectFolder(Activity activity, String path) {
        pickTree(activity, path, 20);
    }

    private static void pickTree(Activity activity, String path, int code) {
        android.content.Intent intent = MainUri.getOpenIntent();
        if (MainUri.isTreeUri(path)) {
            intent.putExtra(android.provider.DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(path));
        }
        if (!launchForResult(activity, intent, code)) {
            showToast(activity, R.string.apps_none);
        }
    }

    /**
     * Lets the user pick an image from the gallery; the result comes under code.
     */
    public static void pickImage(Activity activity, int code) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        if (!launchForResult(activity, intent, code)) {
            showToast(activity, R.string.apps_none);
        }
    }

    /**
     * Opens the camera to take a photo (or with video a video) into a new media store entry;
     * returns that entry, where the result lands, or null when no camera app started.
     */
    public static Uri startCapture(int code, Activity activity, boolean video) {
        if (activity == null) {
            return null;
        }
        Uri uri;
        try {
            android.content.ContentValues values = new android.content.ContentValues();
            String name = getFileName(video ? "VID_" : "IMG_", video ? "mp4" : "jpg");
            values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
            uri = activity.getContentResolver().insert(video ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            uri = null;
        }
        if (uri == null) {
            return null;
        }
        android.content.Intent intent = new android.content.Intent(video ? android.provider.MediaStore.ACTION_VIDEO_CAPTURE
                : android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (!launchForResult(activity, intent, code)) {
            try {
                activity.getContentResolver().delete(uri, null, null);
            } catch (Exception ignored) {
            }
            return null;
        }
        return uri;
    }

    /**
     * Opens the system photo picker for a page's image input (the callers' fallback for type 4);
     * with multiple several images may be chosen, as with the file picker below. False when it
     * could not start.
     */
    public static boolean startMediaPicker(int code, Activity activity, boolean multiple) {
        android.content.Intent intent;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new android.content.Intent(android.provider.MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            if (multiple) {
                intent.putExtra(android.provider.MediaStore.EXTRA_PICK_IMAGES_MAX,
                        android.provider.MediaStore.getPickImagesMaxLimit());
            }
        } else {
            intent = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(android.content.Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        }
        return launchForResult(activity, intent, code);
    }

    /**
     * Opens a file picker for a file input of a page: type 4 images, 5 videos, other types any
     * file; with multiple several files may be chosen. False when no picker started.
     */
    public static boolean startMediaPicker(Activity activity, int type, boolean multiple, int code) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT);
        intent.setType(type == 4 ? "image/*" : type == 5 ? "video/*" : "*/*");
        intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        intent.putExtra(android.content.Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        return launchForResult(activity, intent, code);
    }

    // ---- app restart, shortcuts, pagers and fonts ----

    /**
     * Closes the screen and opens the browser again from the start. With key, the address
     * kept under that key in the main preferences opens (and the key is cleared).
     */
    public static void restartApp(Activity activity, String key, boolean shortcut) {
        if (activity == null) {
            return;
        }
        android.content.Intent intent = getMainIntent(activity);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!TextUtils.isEmpty(key)) {
            android.content.SharedPreferences pref = PrefSet.getPref(activity, 5);
            String url = pref == null ? null : pref.getString(key, null);
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("EXTRA_PATH", url);
                PrefSet.remove(activity, 5, key);
            }
        }
        activity.finish();
        try {
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static void releaseRetriever(android.media.MediaMetadataRetriever retriever) {
        if (retriever == null) {
            return;
        }
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks the launcher to pin a shortcut that opens url in the browser; false when the
     * launcher cannot pin shortcuts.
     */
    public static boolean addShortcut(Activity activity, String url, String title) {
        return addShortcutIcon(0, activity, url, title, null);
    }

    /**
     * addShortcut with an icon (the app icon without one).
     */
    public static boolean addShortcutIcon(int listType, Activity activity, String url, String title, Bitmap icon) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (!androidx.core.content.pm.ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            showToast(activity, R.string.not_supported);
            return false;
        }
        android.content.Intent intent = getMainIntent(activity);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.putExtra("EXTRA_PATH", url);
        String label = TextUtils.isEmpty(title) ? url : title;
        androidx.core.graphics.drawable.IconCompat iconCompat = isValidBitmap(icon)
                ? androidx.core.graphics.drawable.IconCompat.createWithBitmap(icon)
                : androidx.core.graphics.drawable.IconCompat.createWithResource(activity, R.mipmap.ic_launcher);
        androidx.core.content.pm.ShortcutInfoCompat info = new androidx.core.content.pm.ShortcutInfoCompat.Builder(activity,
                "url_" + Integer.toHexString(url.hashCode()))
                .setShortLabel(label)
                .setIcon(iconCompat)
                .setIntent(intent)
                .build();
        try {
            return androidx.core.content.pm.ShortcutManagerCompat.requestPinShortcut(activity, info, null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A round icon with the first letter of title, for a shortcut.
     */
    public static Bitmap getShortcutIcon(String title) {
        int size = Math.max(MainApp.iconSize, 96);
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            return null;
        }
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF757575);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size * 0.5f);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        android.graphics.Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(getIconText(title, null), size / 2f, size / 2f - (metrics.ascent + metrics.descent) / 2f, paint);
        return bitmap;
    }

    /**
     * The path a download named fileName is saved to: the chosen download folder when it is a
     * folder on the device, else the Download folder.
     */
    public static String getDownPath(Context context, String fileName) {
        String dir = MainUri.getDownPath();
        if (TextUtils.isEmpty(dir) || MainUri.isTreeUri(dir)) {
            dir = android.os.Environment.getExternalStoragePublicDirectory(
                    android.os.Environment.DIRECTORY_DOWNLOADS).getPath();
        }
        return trimPath(dir) + "/" + fileName;
    }

    /**
     * The setup every paging view of the app gets: the next page is kept ready and the edge
     * glow of its inner list is off.
     */
    public static void initPager(androidx.viewpager2.widget.ViewPager2 pager) {
        if (pager == null) {
            return;
        }
        pager.setOffscreenPageLimit(1);
        View child = pager.getChildAt(0);
        if (child != null) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /**
     * The setup every list of the dialogs gets: no change animations and no edge glow.
     */
    public static void initListView(androidx.recyclerview.widget.RecyclerView list) {
        if (list == null) {
            return;
        }
        list.setItemAnimator(null);
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * A typeface from a font file; null for no path or a file that is not a font.
     */
    public static android.graphics.Typeface getTypeface(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            File file = new File(toFilePath(path));
            if (!file.isFile()) {
                return null;
            }
            return android.graphics.Typeface.createFromFile(file);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The font file chosen for the reader (PrefRead), when a custom font is on.
     */
    public static String getFontPath(Context context) {
        return PrefRead.mUserFont ? PrefRead.mFontPath : null;
    }

    /**
     * The font files (.ttf, .otf) in the font folder the user chose.
     */
    public static java.util.ArrayList<String> getReadFonts(Context context) {
        java.util.ArrayList<String> list = new java.util.ArrayList<>();
        String folder = PrefPath.fontFolder;
        if (TextUtils.isEmpty(folder)) {
            return list;
        }
        File[] files = new File(toFilePath(folder)).listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            String ext = getExtension(file.getName(), true);
            if (file.isFile() && ("ttf".equals(ext) || "otf".equals(ext))) {
                list.add(file.getPath());
            }
        }
        java.util.Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
        return list;
    }

    // ---- remaining helpers ----

    /**
     * Whether a url plays a video of a video site (YouTube watch, embed and short links).
     */
    public static boolean isPlayerUrl(String url) {
        String host = getHost(url, true);
        if (host == null) {
            return false;
        }
        if (host.equals("youtu.be")) {
            return true;
        }
        return host.endsWith("youtube.com") && (url.contains("/watch") || url.contains("/embed/") || url.contains("/shorts/"));
    }

    /**
     * Whether a url is a YouTube short ("/shorts/").
     */
    public static boolean isYoutubeShort(String url) {
        return url != null && url.contains("/shorts/");
    }

    /**
     * The side of the picture-in-picture video: half of the smaller side of its frame (of the
     * screen before the frame is laid out).
     */
    public static int calcPipSize(View frame) {
        int width = frame == null ? 0 : frame.getWidth();
        int height = frame == null ? 0 : frame.getHeight();
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return Math.min(width, height) / 2;
    }

    /**
     * Whether the full screen of the video is kept when a page changes (PrefZtwo.mKeepFull).
     */
    public static boolean isKeepFull(Context context) {
        return PrefZtwo.mKeepFull;
    }

    /**
     * Shows a folder path to the user (a toast; "empty" without one).
     */
    public static void showPath(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            showToast(context, R.string.empty);
            return;
        }
        showToast(context, path.startsWith("content://") ? getFileName(context, path) : path);
    }

    /**
     * The version of the app as "name (code)".
     */
    public static String getVersionText(Context context) {
        if (context == null) {
            return null;
        }
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long code = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
            return info.versionName + " (" + code + ")";
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whether a view hosted by context may close now: not while its activity is finishing.
     */
    public static boolean canCloseView(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /**
     * The first image of an album folder (in name order), or null.
     */
    public static String getAlbumImage(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File[] files = new File(toFilePath(path)).listFiles();
        if (files == null) {
            return getFileImage(context, path);
        }
        java.util.Arrays.sort(files, new java.util.Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                return compareText(getNameKey(file1.getName()), getNameKey(file2.getName()), false);
            }
        });
        for (File file : files) {
            if (file.isFile() && getImagePath(file.getPath()) != null) {
                return file.getPath();
            }
        }
        return null;
    }

    /**
     * path when it is an image file, else null.
     */
    public static String getFileImage(Context context, String path) {
        return getImagePath(path);
    }

    /**
     * A layout of text for drawing, width pixels wide.
     */
    public static android.text.StaticLayout getStaticLayout(String text, android.text.TextPaint paint, int width) {
        String value = text == null ? "" : text;
        return android.text.StaticLayout.Builder.obtain(value, 0, value.length(), paint, Math.max(width, 1))
                .setAlignment(android.text.Layout.Alignment.ALIGN_CENTER)
                .build();
    }

    /**
     * Whether the file at uri is a GIF image (its header starts with "GIF8").
     */
    public static boolean isGifFile(Context context, Uri uri) {
        if (context == null || uri == null) {
            return false;
        }
        InputStream input = null;
        try {
            input = context.getContentResolver().openInputStream(uri);
            if (input == null) {
                return false;
            }
            byte[] header = new byte[4];
            int read = input.read(header);
            return read == 4 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8';
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(input);
        }
    }

    /**
     * The locale of a language tag ("ko", "en-US", "zh_CN"); null without one.
     */
    public static Locale toLocale(String lang) {
        if (TextUtils.isEmpty(lang)) {
            return null;
        }
        return Locale.forLanguageTag(lang.replace('_', '-'));
    }

    /**
     * A local path as a uri for the image loader ("file://" before an absolute path).
     */
    public static String toImageUri(String path) {
        if (path != null && path.startsWith("/")) {
            return "file://" + path;
        }
        return path;
    }

    /**
     * A cached page image when it can still be drawn, else null.
     */
    public static Bitmap fixRotation(Bitmap bitmap) {
        return isValidBitmap(bitmap) ? bitmap : null;
    }

    /**
     * Text with its escapes decoded: "\\uXXXX" sequences and HTML entities.
     */
    public static String decodeText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char ch = text.charAt(i);
            if (ch == '\\' && i + 5 < length + 0 && text.charAt(i + 1) == 'u') {
                try {
                    builder.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 5;
                    continue;
                } catch (Exception ignored) {
                }
            }
            builder.append(ch);
        }
        String value = builder.toString();
        if (value.indexOf('&') >= 0) {
            value = value.replace("&amp;", "&").replace("&quot;", "\"").replace("&#39;", "'")
                    .replace("&lt;", "<").replace("&gt;", ">");
        }
        return value;
    }

    /**
     * Lets an auto-complete field suggest from the first character on.
     */
    public static void prepareEditText(android.widget.AutoCompleteTextView view) {
        if (view != null) {
            view.setThreshold(1);
        }
    }

    /**
     * The usual address of a site's icon: "scheme://host/favicon.ico".
     */
    public static String getIconUrl(String url) {
        String prefix = getPrefix(url);
        return prefix == null ? null : prefix + "/favicon.ico";
    }

    /**
     * A bookmark folder path for display: "/a/b" is shown as "a/b"; the root as "/".
     */
    public static String getDisplayPath(Context context, String path) {
        String value = trimPath(path);
        if (TextUtils.isEmpty(value) || "/".equals(value)) {
            return "/";
        }
        return value.startsWith("/") ? value.substring(1) : value;
    }

    /**
     * The kind of a media file in a list: its extension in capitals ("MP3"), or null.
     */
    public static String getFileInfo(String name) {
        String ext = getExtension(name, false);
        return ext == null ? null : ext.toUpperCase(Locale.US);
    }

    /**
     * Fills what a download row derives from its path: the name and the file type.
     */
    public static void initChildItem(MainItem.ChildItem item) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.name)) {
            item.name = getFileName(item.path);
        }
        if (item.fileType == 0) {
            item.fileType = getFileType(item.name);
        }
    }

    /**
     * The name of a saved page: without its ".mht" or ".mhtml" extension.
     */
    public static String getPageName(String name) {
        String ext = getExtension(name, true);
        if ("mht".equals(ext) || "mhtml".equals(ext)) {
            return removeExtension(name);
        }
        return name;
    }

    /**
     * Where a file is kept, for its info line: the folder path (for a content uri its name).
     */
    public static String getPathInfo(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (isContentPath(path)) {
            return getFolderName(path);
        }
        return getParentPath(null, toFilePath(path));
    }

    /**
     * The icon a file of a cloud list shows, by its extension.
     */
    public static void setFileIcon(MainItem.ChildItem item, String ext) {
        if (item == null) {
            return;
        }
        if (item.isDir) {
            item.iconRes = R.drawable.outline_folder_black_24;
            return;
        }
        String mime = TextUtils.isEmpty(ext) ? null : getMimeType(ext);
        if (mime == null) {
            item.iconRes = R.drawable.outline_draft_black_24;
        } else if (mime.startsWith("image/")) {
            item.iconRes = R.drawable.outline_image_black_24;
        } else if (mime.startsWith("video/")) {
            item.iconRes = R.drawable.baseline_play_arrow_black_24;
        } else if (mime.startsWith("audio/")) {
            item.iconRes = R.drawable.baseline_music_note_black_24;
        } else if (mime.equals("application/pdf")) {
            item.iconRes = R.drawable.outline_picture_as_pdf_black_24;
        } else if (mime.contains("zip") || mime.contains("compressed") || mime.contains("rar") || mime.contains("tar")) {
            item.iconRes = R.drawable.outline_folder_zip_black_24;
        } else if (mime.startsWith("text/")) {
            item.iconRes = R.drawable.outline_text_snippet_black_24;
        } else {
            item.iconRes = R.drawable.outline_draft_black_24;
        }
    }

    /**
     * The icon of a list row: the image file at item.path, decoded to icon size.
     */
    public static Bitmap getFileBitmap(MainItem.ChildItem item, boolean secure) {
        if (item == null || TextUtils.isEmpty(item.path)) {
            return null;
        }
        Bitmap bitmap = loadBitmap(MainApp.sAppContext, item.path);
        if (!isValidBitmap(bitmap)) {
            return null;
        }
        int size = MainApp.iconSize;
        if (size <= 0 || (bitmap.getWidth() <= size && bitmap.getHeight() <= size)) {
            return bitmap;
        }
        float scale = (float) Math.min(bitmap.getWidth(), bitmap.getHeight()) / size;
        return scaleBitmap(Math.round(bitmap.getWidth() / scale), Math.round(bitmap.getHeight() / scale), bitmap);
    }

    /**
     * The icon of a list row drawn from its icon resource.
     */
    public static Bitmap getButtonIcon(Context context, MainItem.ChildItem item) {
        if (item == null || item.iconRes == 0) {
            return null;
        }
        return drawableToBitmap(getDrawableCompat(context, item.iconRes), MainApp.iconSize);
    }

    /**
     * The icon of a list row made from the first letter of its title.
     */
    public static Bitmap getLetterIcon(Context context, MainItem.ChildItem item) {
        if (item == null) {
            return null;
        }
        return getShortcutIcon(TextUtils.isEmpty(item.title) ? item.name : item.title);
    }

    /**
     * The icon of a list row from its icon file (item.iconPath), at icon size.
     */
    public static Bitmap getSmallIcon(Context context, MainItem.ChildItem item) {
        if (item == null || TextUtils.isEmpty(item.iconPath)) {
            return null;
        }
        Bitmap bitmap = loadBitmap(context, item.iconPath);
        if (!isValidBitmap(bitmap) || MainApp.iconSize <= 0) {
            return bitmap;
        }
        return scaleBitmap(MainApp.iconSize, MainApp.iconSize, bitmap);
    }

    /**
     * Whether searches match Korean initial consonants (for a Korean locale).
     */
    public static boolean isInitialSearch() {
        return "ko".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Whether DuckDuckGo is the default suggestion engine (Google is the default for a Korean
     * locale, where DuckDuckGo gives few suggestions).
     */
    public static boolean useDuckDuckGo() {
        return !isInitialSearch();
    }

    /**
     * Whether a changed video speed is remembered (PrefZtwo.mYouSpdSave).
     */
    public static boolean isSaveSpeed() {
        return PrefZtwo.mYouSpdSave;
    }

    /**
     * Whether pages get the app's layout options (PrefWeb.layoutEnabled).
     */
    public static boolean isLayoutMode() {
        return PrefWeb.layoutEnabled;
    }

    /**
     * Whether the quick search list is drawn as a card with side margins: on large screens.
     */
    public static boolean isMarginMode(boolean nightMode) {
        return isLargeScreen();
    }

    /**
     * Whether two paths name the same file: equal apart from a "file://" prefix and trailing
     * slashes.
     */
    public static boolean isSamePath(String path1, String path2) {
        if (TextUtils.isEmpty(path1) || TextUtils.isEmpty(path2)) {
            return false;
        }
        return TextUtils.equals(trimPath(toFilePath(path1)), trimPath(toFilePath(path2)));
    }

    /**
     * An alpha value (0 to 255) from a transparency percentage (0 opaque to 100 clear).
     */
    public static int getAlphaValue(int percent) {
        int value = Math.max(0, Math.min(100, percent));
        return Math.round((100 - value) * 255 / 100f);
    }

    /**
     * A dialog was closed: the app-wide "dialog open" flag is cleared.
     */
    public static void onDialogDismissed() {
        MainApp.dialogShown = false;
    }

    /**
     * Whether a menu action may run now: not while a dialog is open.
     */
    public static boolean isActionAllowed() {
        return !MainApp.dialogShown;
    }

    /**
     * The information a feedback or error mail carries: app version, system, device and the
     * page it is about.
     */
    public static String getFeedbackText(Context context, String url) {
        StringBuilder builder = new StringBuilder();
        builder.append("App : ").append(getVersionText(context)).append('\n');
        builder.append("Android : ").append(android.os.Build.VERSION.RELEASE)
                .append(" (").append(android.os.Build.VERSION.SDK_INT).append(")\n");
        builder.append("Device : ").append(android.os.Build.MANUFACTURER).append(' ')
                .append(android.os.Build.MODEL).append('\n');
        builder.append("Locale : ").append(Locale.getDefault().toLanguageTag());
        if (!TextUtils.isEmpty(url)) {
            builder.append('\n').append("Url : ").append(url);
        }
        return builder.toString();
    }

    /**
     * The touch feedback of picking an item up to drag it.
     */
    public static void performDragFeedback(View view) {
        if (view != null) {
            view.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
        }
    }

    /**
     * A card flip from one view to the other: from turns away, then to turns in.
     */
    public static android.animation.Animator flipViews(View from, View to) {
        if (from == null || to == null) {
            return null;
        }
        android.animation.ObjectAnimator out = android.animation.ObjectAnimator.ofFloat(from, View.ROTATION_Y, 0f, 90f);
        out.setDuration(120);
        android.animation.ObjectAnimator in = android.animation.ObjectAnimator.ofFloat(to, View.ROTATION_Y, -90f, 0f);
        in.setDuration(120);
        out.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                from.setVisibility(View.INVISIBLE);
                from.setRotationY(0f);
                to.setVisibility(View.VISIBLE);
            }
        });
        android.animation.AnimatorSet set = new android.animation.AnimatorSet();
        set.playSequentially(out, in);
        set.start();
        return set;
    }

    /**
     * Takes a screen that is being created as the app's last shown screen (MainApp.lastActivity),
     * until releaseActivity or its closing lets go of it.
     */
    public static void prepareActivity(Activity activity) {
        if (activity != null) {
            MainApp.lastActivity = activity;
        }
    }

    /**
     * Lets go of a screen that is closing (the app's last shown screen).
     */
    public static void releaseActivity(Activity activity) {
        if (activity != null && MainApp.lastActivity == activity) {
            MainApp.lastActivity = null;
        }
    }

    /**
     * Draws attention to a view with a short blink.
     */
    public static void highlightView(View view) {
        if (view == null) {
            return;
        }
        android.view.animation.AlphaAnimation blink = new android.view.animation.AlphaAnimation(1f, 0.3f);
        blink.setDuration(150);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(3);
        view.startAnimation(blink);
    }

    public static void hideItem(View view) {
        if (view != null) {
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Gives a view the app's card look: its outline rounded by MainApp.roundRadius and its
     * content clipped to it.
     */
    public static void applyViewStyle(View view) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(View view1, android.graphics.Outline outline) {
                if (view1 == null || outline == null) {
                    return;
                }
                outline.setRoundRect(0, 0, view1.getWidth(), view1.getHeight(), MainApp.roundRadius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * Sets the title of the page shown in a web view.
     */
    public static void setWebTitle(android.webkit.WebView view, String title) {
        if (view == null || title == null) {
            return;
        }
        String quoted = title.replace("\\", "\\\\").replace("'", "\\'").replace("\n", " ");
        view.evaluateJavascript("document.title='" + quoted + "';", null);
    }

    /**
     * The two addresses of a download kept together as "first<,>second" (a video and its
     * audio); the first, or the whole text.
     */
    public static String getFirstUrl(String url) {
        if (url == null) {
            return null;
        }
        int split = url.indexOf("<,>");
        return split >= 0 ? url.substring(0, split) : url;
    }

    public static String getSecondUrl(String url) {
        if (url == null) {
            return null;
        }
        int split = url.indexOf("<,>");
        return split >= 0 ? url.substring(split + 3) : null;
    }

    public static void postRunnable(Handler handler, Runnable runnable) {
        if (handler != null && runnable != null) {
            handler.post(runnable);
        }
    }

    /**
     * The headers a player sends for a stream: the user agent (the app's without one) and the
     * referer.
     */
    public static java.util.HashMap<String, String> getRequestHeaders(Context context, String agent, String referer) {
        java.util.HashMap<String, String> headers = new java.util.HashMap<>();
        String value = TextUtils.isEmpty(agent) ? getUserAgent() : agent;
        if (!TextUtils.isEmpty(value)) {
            headers.put("User-Agent", value);
        }
        if (URLUtil.isNetworkUrl(referer)) {
            headers.put("Referer", referer);
        }
        return headers;
    }

    /**
     * Whether pages use the whole width of wide screens (PrefZtwo.mWideSide).
     */
    public static boolean isFullWidth(Context context) {
        return PrefZtwo.mWideSide;
    }

    /**
     * Takes the size of the display for screens that start before one was measured.
     */
    public static void initDisplay(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (MainActivity.screenWidth <= 0 || MainActivity.screenHeight <= 0) {
            MainActivity.screenWidth = metrics.widthPixels;
            MainActivity.screenHeight = metrics.heightPixels;
        }
    }

    /**
     * Applies the cookie settings to the web views' cookie store.
     */
    public static void initWebSetting(Context context) {
        MainApp.updateCookieSetting(context);
    }

    public static void destroyWebView(android.webkit.WebView view) {
        destroyWebView(view, true);
    }

    /**
     * A url with its extension (ext, starting at index start) shown bold in color; null when
     * there is no extension to show (the caller shows the plain url). padding is the gap the
     * caller keeps around the text.
     */
    public static android.text.SpannableString getUrlSpan(String url, int color, int start, String ext, int padding) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(ext) || start < 0 || start + ext.length() > url.length()) {
            return null;
        }
        android.text.SpannableString span = new android.text.SpannableString(url);
        int end = start + ext.length();
        span.setSpan(new android.text.style.ForegroundColorSpan(color), start, end, 0);
        span.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, end, 0);
        return span;
    }

    /**
     * Whether the reader takes the page HTML through the evaluateJavascript callback: in every
     * read mode, as the other page reads of the app (the page's script interface has no
     * onReadHtml).
     */
    public static boolean useHtmlCallback(int readMode) {
        return true;
    }

    /**
     * The touch constants of the screen behind context.
     */
    public static android.view.ViewConfiguration getMainConfig(Context context) {
        return android.view.ViewConfiguration.get(context);
    }

    /**
     * Whether a touch of the image viewer goes to its controls: a one-finger touch while they
     * show (two fingers zoom the page; with the controls hidden the pages take the touch).
     */
    public static boolean isControlTouch(android.view.ViewConfiguration config, android.view.MotionEvent event,
                                         boolean controlVisible) {
        return controlVisible && event != null && event.getPointerCount() == 1;
    }

    /**
     * The icon of a bar or menu item type (the page menu codes of MainConst): black icons for the
     * light default bar (iconColor 0), light ones for any other (as WidgetSearchActivity picks its
     * icons by getIconColor).
     */
    public static int getIconResource(int type, int iconColor) {
        int[] icons = iconColor == 0 ? MainConst.pageMenuIconsLight : MainConst.pageMenuIconsDark;
        if (type < 0 || type >= icons.length) {
            return icons[0];
        }
        return icons[type];
    }

    // ---- part 2 ----

    // ---- scripts in a web view ----

    /**
     * Runs a script in the page. With evaluate set it goes through evaluateJavascript (its result
     * is not needed here); without it the script is loaded as a javascript: URL. Web view calls
     * must come from the main thread, so a call from a worker is posted to the view.
     */
    public static void runJs(final WebView webView, final String script, final boolean evaluate) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    runJs(webView, script, evaluate);
                }
            });
            return;
        }
        try {
            if (evaluate) {
                webView.evaluateJavascript(script, null);
            } else {
                webView.loadUrl("javascript:" + script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Quotes text as a single-quoted JavaScript string literal.
     */
    private static String toJsString(String text) {
        StringBuilder builder = new StringBuilder("'");
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                switch (c) {
                    case '\'':
                        builder.append("\\'");
                        break;
                    case '\\':
                        builder.append("\\\\");
                        break;
                    case '\n':
                        builder.append("\\n");
                        break;
                    case '\r':
                        builder.append("\\r");
                        break;
                    case '<':
                        // keeps "</script>" in the text from closing an inline script
                        builder.append("\\x3C");
                        break;
                    default:
                        if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                            builder.append(String.format(Locale.US, "\\u%04x", (int) c));
                        } else {
                            builder.append(c);
                        }
                }
            }
        }
        return builder.append('\'').toString();
    }

    /**
     * Decodes a value handed back by evaluateJavascript. A string result arrives JSON-encoded, in
     * double quotes with escapes; it is unquoted and unescaped. Anything else (null, numbers,
     * plain text from a JavaScript interface) is returned as it is.
     */
    public static String parseJsString(String value) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        if (text.length() < 2 || text.charAt(0) != '"' || text.charAt(text.length() - 1) != '"') {
            return value;
        }
        int end = text.length() - 1;
        StringBuilder builder = new StringBuilder(end);
        for (int i = 1; i < end; i++) {
            char c = text.charAt(i);
            if (c != '\\' || i + 1 >= end) {
                builder.append(c);
                continue;
            }
            char next = text.charAt(++i);
            switch (next) {
                case 'n':
                    builder.append('\n');
                    break;
                case 'r':
                    builder.append('\r');
                    break;
                case 't':
                    builder.append('\t');
                    break;
                case 'b':
                    builder.append('\b');
                    break;
                case 'f':
                    builder.append('\f');
                    break;
                case 'u':
                    if (i + 4 < end) {
                        try {
                            builder.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                            i += 4;
                            break;
                        } catch (NumberFormatException e) {
                            // not a code unit: kept as written
                        }
                    }
                    builder.append("\\u");
                    break;
                default:
                    // \" \\ \/ and any other escaped character stand for themselves
                    builder.append(next);
            }
        }
        return builder.toString();
    }

    /**
     * Trims white space and one pair of surrounding quotes (double or single) from a script
     * result or an attribute value, then trims again.
     */
    public static String trimJsResult(String value) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        int length = text.length();
        if (length >= 2) {
            char first = text.charAt(0);
            if ((first == '"' || first == '\'') && text.charAt(length - 1) == first) {
                text = text.substring(1, length - 1).trim();
            }
        }
        return text;
    }

    // ---- area selection scripts ----
    // The picker marks the element under the finger (window.sblast) with an outline. Saving turns
    // the marked element into a CSS path in window.sbcmd and its id, class and tag in
    // window.sbattr, which the app reads back.

    /**
     * The script that starts area selection: it installs the three touch listeners (myTc1..3) and
     * myClr, which exitAreaMode removes again. With atTouch the element is marked as soon as the
     * finger goes down; otherwise only once the finger moves.
     */
    public static String getAreaInitScript(boolean atTouch) {
        return "(function(){"
                + "if(window.myTc1){document.removeEventListener('touchstart',myTc1);"
                + "document.removeEventListener('touchmove',myTc2);document.removeEventListener('touchend',myTc3);}"
                + "window.sblast=null;window.sbchkc=false;window.sbmark=null;"
                + "window.myClr=function(){var e=window.sbmark;if(e){e.style.outline=e.getAttribute('data-sbol')||'';"
                + "e.removeAttribute('data-sbol');window.sbmark=null;}};"
                + "window.myMark=function(e){if(!e||e===window.sbmark)return;myClr();"
                + "if(e===document.body||e===document.documentElement)return;"
                + "e.setAttribute('data-sbol',e.style.outline||'');e.style.outline='3px solid #ff4081';"
                + "window.sbmark=e;window.sblast=e;};"
                + "window.myPt=function(ev){var t=ev.touches&&ev.touches[0];"
                + "return t?document.elementFromPoint(t.clientX,t.clientY):null;};"
                + "window.myTc1=function(ev){window.sbchkc=true;"
                + (atTouch ? "myMark(myPt(ev));" : "")
                + "};"
                + "window.myTc2=function(ev){if(window.sbchkc){myMark(myPt(ev));}};"
                + "window.myTc3=function(ev){window.sbchkc=false;};"
                + "document.addEventListener('touchstart',myTc1);"
                + "document.addEventListener('touchmove',myTc2);"
                + "document.addEventListener('touchend',myTc3);"
                + "})();";
    }

    /**
     * Part 0 and part 1 of the save script. Callers put "true;" or "false;" between them: with
     * true the path stops at the nearest element that has an id.
     */
    public static String getAreaScript(int part) {
        if (part == 0) {
            return "(function(){var ele=window.sblast;if(!ele){window.sbcmd=null;window.sbattr=null;return;}"
                    + "var useId=";
        }
        if (part == 1) {
            return "var path=[];var cur=ele;"
                    + "while(cur&&cur.nodeType==1&&cur!==document.body&&cur!==document.documentElement){"
                    + "var tag=cur.tagName.toLowerCase();"
                    + "if(useId&&cur.id){path.unshift(tag+'#'+CSS.escape(cur.id));break;}"
                    + "var n=1;var sib=cur;while((sib=sib.previousElementSibling)){if(sib.tagName===cur.tagName)n++;}"
                    + "path.unshift(tag+':nth-of-type('+n+')');cur=cur.parentElement;}"
                    + "if(cur===document.body&&path.length)path.unshift('body');"
                    + "window.sbcmd=path.join('>');"
                    + "window.sbattr=[ele.id||null,(typeof ele.className==='string'&&ele.className)?ele.className:null,"
                    + "ele.tagName.toLowerCase()];"
                    + "})();";
        }
        return null;
    }

    /**
     * Keeps the last picked element marked; run again whenever the finger is up.
     */
    public static String getAreaTouchScript() {
        return "(function(){if(window.myMark&&window.sblast&&!window.sbchkc){myMark(window.sblast);}})();";
    }

    // ---- page translation ----
    // The page translator is the website translator element from translate.google.com. The script
    // from getTransScript loads it once per page and defines window.sbTransCmd, which the commands
    // below call. The page answers through android.onJsResult and android.onObserDet.

    /**
     * The translator script. A prefix from getTransPrefix may be put in front of it to give the
     * page language.
     */
    public static StringBuilder getTransScript() {
        StringBuilder builder = new StringBuilder();
        builder.append("(function(){var d=document;var root=d.body||d.documentElement;if(!root)return;");
        builder.append("if(!d.getElementById('sb_trans_el')){var div=d.createElement('div');div.id='sb_trans_el';");
        builder.append("div.style.display='none';root.appendChild(div);}");
        // state 0: nothing translated, 1: translated, 2: translated into the chosen target
        builder.append("window.sbTransState=function(){var c=d.documentElement.className||'';");
        builder.append("if(c.indexOf('translated-')==-1)return 0;");
        builder.append("var s=d.querySelector('select.goog-te-combo');");
        builder.append("return (s&&window.sbTransTarget&&s.value==window.sbTransTarget)?2:1;};");
        builder.append("window.sbTransApply=function(l){var s=d.querySelector('select.goog-te-combo');");
        builder.append("if(!s){window.sbTransTarget=l;return false;}window.sbTransTarget=l;s.value=l;");
        builder.append("s.dispatchEvent(new Event('change'));return true;};");
        builder.append("window.sbTransCmd=function(n){");
        builder.append("if(n=='restore'){var f=d.querySelector('iframe.goog-te-banner-frame,iframe.skiptranslate');");
        builder.append("var b=null;try{if(f&&f.contentDocument)b=f.contentDocument.querySelector('[id$=\".restore\"]');}catch(e){}");
        builder.append("if(b){b.click();}else{var s=d.querySelector('select.goog-te-combo');if(s){s.value='';");
        builder.append("s.dispatchEvent(new Event('change'));}}return;}");
        builder.append("if(n=='confirm'){if(window.sbTransTarget)sbTransApply(window.sbTransTarget);return;}");
        builder.append("if(n=='lang'){if(window.sbPageLang)d.documentElement.lang=window.sbPageLang;return;}");
        builder.append("if(n.indexOf('on')==0&&window.android&&android.onJsResult){");
        builder.append("var st=sbTransState();android.onJsResult(n,st==0?'1':(st==2?'2':'3'));}};");
        builder.append("if(window.sbTransObs)return;");
        builder.append("window.sbTransObs=new MutationObserver(function(){");
        builder.append("if(window.android&&android.onObserDet){android.onObserDet(d.documentElement.lang||'',sbTransState());}});");
        builder.append("sbTransObs.observe(d.documentElement,{attributes:true,attributeFilter:['class','lang']});");
        builder.append("window.googleTranslateElementInit=function(){");
        builder.append("new google.translate.TranslateElement({pageLanguage:window.sbPageLang||'',autoDisplay:false},'sb_trans_el');");
        builder.append("var n=0;var t=setInterval(function(){n++;var s=d.querySelector('select.goog-te-combo');");
        builder.append("if(s||n>50){clearInterval(t);if(s&&window.sbTransTarget)sbTransApply(window.sbTransTarget);");
        builder.append("if(window.android&&android.onObserDet)android.onObserDet(d.documentElement.lang||'',sbTransState());}},200);};");
        builder.append("if(!d.getElementById('sb_trans_js')){var js=d.createElement('script');js.id='sb_trans_js';");
        builder.append("js.src='https://translate.google.com/translate_a/element.js?cb=googleTranslateElementInit';");
        builder.append("(d.head||root).appendChild(js);}");
        builder.append("})();");
        return builder;
    }

    /**
     * The prefix that tells the translator script the page language, or null without one ("-"
     * marks a page that gave none).
     */
    public static String getTransPrefix(String lang) {
        if (TextUtils.isEmpty(lang) || "-".equals(lang)) {
            return null;
        }
        return "window.sbPageLang=" + toJsString(lang) + ";";
    }

    /**
     * Starts the translator in the page: loads it and has it report the languages it offers
     * through onJsResult("onTransList", ...), one "code\tname" pair per line.
     */
    public static void runTransInit(WebView webView) {
        if (webView == null) {
            return;
        }
        StringBuilder builder = getTransScript();
        builder.append("(function(){var n=0;var t=setInterval(function(){n++;");
        builder.append("var s=document.querySelector('select.goog-te-combo');");
        builder.append("if(s&&s.options.length>1){clearInterval(t);var a=[];");
        builder.append("for(var i=0;i<s.options.length;i++){var o=s.options[i];if(o.value)a.push(o.value+'\\t'+o.text);}");
        builder.append("if(window.android&&android.onJsResult)android.onJsResult('onTransList',a.join('\\n'));}");
        builder.append("else if(n>50){clearInterval(t);}},200);})();");
        runJs(webView, builder.toString(), true);
    }

    /**
     * Translates the page into the language of the device.
     */
    public static void runTransAuto(WebView webView) {
        setTransLang(webView, Locale.getDefault().getLanguage());
    }

    /**
     * Translates the page into the given language code.
     */
    public static void setTransLang(WebView webView, String lang) {
        if (webView == null || TextUtils.isEmpty(lang)) {
            return;
        }
        runJs(webView, "(function(){var l=" + toJsString(lang) + ";if(window.sbTransApply){sbTransApply(l);}"
                + "else{window.sbTransTarget=l;}})();", true);
    }

    /**
     * Gives the translator the language the page was detected in.
     */
    public static void setPageLang(WebView webView, String lang) {
        if (webView == null || TextUtils.isEmpty(lang)) {
            return;
        }
        runJs(webView, "(function(){window.sbPageLang=" + toJsString(lang) + ";"
                + "if(window.sbTransCmd){sbTransCmd('lang');}})();", true);
    }

    /**
     * Sends a command to the translator in the page: "restore" shows the original, "confirm"
     * translates again into the chosen target, and a name starting with "on" has the page answer
     * through onJsResult under that name. Text that is no plain name is run as a script.
     */
    public static void runTransCommand(WebView webView, String command) {
        if (webView == null || TextUtils.isEmpty(command)) {
            return;
        }
        if (!command.matches("[A-Za-z_$][A-Za-z0-9_$]*")) {
            runJs(webView, command, true);
            return;
        }
        runJs(webView, "(function(){if(window.sbTransCmd){sbTransCmd(" + toJsString(command) + ");}})();", true);
    }

    /**
     * Asks the page for its language, answered through onJsResult("onTransClass", ...); "0"
     * means the page states none.
     */
    public static void requestTransClass(WebView webView) {
        runJs(webView, "(function(){var v=document.documentElement?(document.documentElement.lang||'0'):'0';"
                + "if(window.android&&android.onJsResult){android.onJsResult('onTransClass',v);}})();", true);
    }

    /**
     * Stores the language list the translator reported, which makes the translation data ready.
     */
    public static void setTransList(Context context, String list) {
        if (context == null || TextUtils.isEmpty(list)) {
            return;
        }
        DataTrans.getInstance(context).setList(list);
    }

    // ---- read aloud ----

    /**
     * Whether the read-aloud control is in use.
     */
    public static boolean isTtsShown() {
        return PrefTts.mTtsEnable;
    }

    /**
     * Makes a tap on text in the page send that text to be read aloud (android.onTextDet).
     */
    public static void applyTts(WebView webView) {
        runJs(webView, "(function(){if(window.sbtts)return;window.sbtts=true;"
                + "window.sbTtsFn=function(evt){var ele=evt.target||evt.srcElement;if(ele){var txt=ele.innerText;"
                + "if(txt&&txt.length<" + TextToSpeech.getMaxSpeechInputLength() + "){android.onTextDet(txt);}}};"
                + "document.addEventListener('click',window.sbTtsFn);})();", true);
    }

    /**
     * Stops reading from the page: removes the tap listener and cancels speech the page started.
     */
    public static void stopSpeech(WebView webView) {
        runJs(webView, "(function(){if(window.sbTtsFn){document.removeEventListener('click',window.sbTtsFn);}"
                + "window.sbtts=false;if(window.speechSynthesis){window.speechSynthesis.cancel();}})();", true);
    }

    /**
     * The language to ask speech recognition for: the app locale when one is set, else the
     * device language.
     */
    public static String getVoiceLang(Context context) {
        return getLanguageTag(MainApp.appLocale);
    }

    /**
     * The BCP 47 tag of a locale, the device default when null.
     */
    public static String getLanguageTag(Locale locale) {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.toLanguageTag();
    }

    /**
     * The language code of the device, for the hl parameter of search suggestions.
     */
    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The recognised phrase as the browser opens it (the browser tells an address from a search).
     */
    public static String getVoiceQuery(String text) {
        return text == null ? null : text.trim();
    }

    // ---- system bars, theme and colours ----

    /**
     * The window follows the system brightness when auto, else bright percent (0 to 100) of full
     * brightness.
     */
    public static void setScreenBright(Window window, boolean auto, int bright) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        float brightness = auto ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : bright / 100f;
        if (Float.compare(params.screenBrightness, brightness) == 0) {
            return;
        }
        params.screenBrightness = brightness;
        window.setAttributes(params);
    }

    /**
     * Dark check with a flag that forces dark (for example a screen that is always dark); else
     * the app's UI dark state.
     */
    public static boolean isDarkMode(boolean forceDark) {
        return forceDark || MainApp.isDarkMode;
    }

    /**
     * The app's UI dark state for a context's configuration: the chosen theme, or the night mode
     * when the theme follows the system (see checkDarkMode).
     */
    public static boolean isDarkMode(Context context) {
        if (context == null) {
            return MainApp.isDarkMode;
        }
        return checkDarkMode(context.getResources(), true);
    }

    private static boolean isNightConfig(Configuration config) {
        return config != null
                && (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The dark state from resources; see checkDarkMode(boolean, Configuration).
     */
    public static boolean checkDarkMode(Resources res, boolean ui) {
        return checkDarkMode(ui, res == null ? null : res.getConfiguration());
    }

    /**
     * Whether the app's UI (ui set) or the web pages (ui unset) are dark: when the theme follows
     * the system (PrefWeb.themeSys) that is the system night mode, otherwise the chosen theme
     * (PrefWeb.themeUi or PrefWeb.themeWeb, 1 = dark).
     */
    public static boolean checkDarkMode(boolean ui, Configuration config) {
        if (PrefWeb.themeSys) {
            return isNightConfig(config);
        }
        return (ui ? PrefWeb.themeUi : PrefWeb.themeWeb) == 1;
    }

    /**
     * Whether a colour reads as dark (luminance below one half).
     */
    public static boolean isDarkColor(int color) {
        if (Color.alpha(color) == 0) {
            return false;
        }
        return ColorUtils.calculateLuminance(color) < 0.5;
    }

    /**
     * The colour of a bar and its icons for the current theme; 0 is the light default. Bars of
     * other types than the main bar (0), such as the viewers', and every bar in the dark theme are
     * black; with useHead the main bar takes the head colour chosen in the settings.
     */
    public static int getIconColor(int type, boolean useHead) {
        if (type != 0 || MainApp.isDarkMode) {
            return Color.BLACK;
        }
        return useHead ? PrefWeb.mHeadColor : 0;
    }

    /**
     * The pressed state of a colour: a darker shade of a light colour and a lighter shade of a
     * dark one. A colour of 0 (the default theme) gets the plain grey press shade, and alpha, when
     * not 0, replaces the alpha of the result.
     */
    public static int getPressColor(int color, int alpha) {
        int press;
        if (color == 0) {
            press = MainApp.isDarkMode ? 0x40FFFFFF : 0x20000000;
        } else if (isDarkColor(color)) {
            press = ColorUtils.blendARGB(color, Color.WHITE, 0.2f);
        } else {
            press = ColorUtils.blendARGB(color, Color.BLACK, 0.15f);
        }
        if (alpha != 0) {
            press = ColorUtils.setAlphaComponent(press, alpha);
        }
        return press;
    }

    /**
     * Paints overlay over base (source over), as the screen filter lies over the content.
     */
    public static int blendColors(int base, int overlay) {
        return ColorUtils.compositeColors(overlay, base);
    }

    /**
     * The colour of the screen filter drawn over the whole content, 0 when it is off.
     */
    public static int getFilterColor() {
        return MainApp.filterColor;
    }

    /**
     * Tints the cast button's indicator with a colour.
     */
    public static void setRouteColor(int color, Context context, MediaRouteButton button) {
        if (context == null || button == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, androidx.mediarouter.R.drawable.mr_button_light);
        if (drawable == null) {
            return;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        button.setRemoteIndicatorDrawable(drawable);
    }

    /**
     * Records that the theme settings changed, so the search widgets are refreshed with the new
     * theme on the next refresh pass.
     */
    public static void notifyThemeChanged() {
        MainApp.needRefresh = true;
    }

    /**
     * The controller for the system bar appearance of a window.
     */
    public static WindowInsetsControllerCompat getInsetsController(Window window, View view) {
        if (window == null || view == null) {
            return null;
        }
        return WindowCompat.getInsetsController(window, view);
    }

    /**
     * The status bar colour of a window.
     */
    public static int getWindowStatusColor(Window window) {
        return window == null ? 0 : window.getStatusBarColor();
    }

    public static void setWindowStatusColor(Window window, int color) {
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }

    /**
     * The navigation bar colour of a window.
     */
    public static int getWindowNavColor(Window window) {
        return window == null ? 0 : window.getNavigationBarColor();
    }

    public static void setWindowNavColor(Window window, int color) {
        if (window != null) {
            window.setNavigationBarColor(color);
        }
    }

    /**
     * Sets the icon appearance of both bars: dark bars get light icons.
     */
    public static void applyWindowInsets(Window window, View view, WindowInsetsControllerCompat controller,
                                         boolean darkStatus, boolean darkNavi) {
        if (controller == null) {
            controller = getInsetsController(window, view);
            if (controller == null) {
                return;
            }
        }
        controller.setAppearanceLightStatusBars(!darkStatus);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            controller.setAppearanceLightNavigationBars(!darkNavi);
        }
    }

    /**
     * Shows or hides the status bar and sets its icons for a dark or light bar.
     */
    public static void setStatusBar(Window window, boolean hide, boolean darkStatus) {
        if (window == null) {
            return;
        }
        WindowInsetsControllerCompat controller = getInsetsController(window, window.getDecorView());
        if (controller == null) {
            return;
        }
        hideBars(controller, WindowInsetsCompat.Type.statusBars(), hide);
        controller.setAppearanceLightStatusBars(!darkStatus);
    }

    /**
     * Hides the bars of these types (a swipe shows them for a while), or shows them.
     */
    private static void hideBars(WindowInsetsControllerCompat controller, int types, boolean hide) {
        if (hide) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(types);
        } else {
            controller.show(types);
        }
    }

    /**
     * Shows or hides the navigation bar and sets its icons for a light or dark bar, then asks the
     * view for the new insets.
     */
    public static void setNavigationBar(Window window, View view, WindowInsetsControllerCompat controller,
                                        boolean hide, boolean light) {
        if (window == null) {
            return;
        }
        if (view == null) {
            view = window.getDecorView();
        }
        if (controller == null) {
            controller = getInsetsController(window, view);
            if (controller == null) {
                return;
            }
        }
        hideBars(controller, WindowInsetsCompat.Type.navigationBars(), hide);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            controller.setAppearanceLightNavigationBars(light);
        }
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Styles both bars in one call (the path below API 30): hides them for full screen, else shows
     * them, and sets the icons of the status bar (dark bar, light icons) and navigation bar.
     */
    public static void setSystemBars(Window window, View view, boolean hide, boolean lightNavi,
                                     boolean fullScreen, boolean darkStatus) {
        if (window == null) {
            return;
        }
        if (view == null) {
            view = window.getDecorView();
        }
        WindowInsetsControllerCompat controller = getInsetsController(window, view);
        if (controller == null) {
            return;
        }
        hideBars(controller, WindowInsetsCompat.Type.systemBars(), hide || fullScreen);
        controller.setAppearanceLightStatusBars(!darkStatus);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            controller.setAppearanceLightNavigationBars(lightNavi);
        }
    }

    /**
     * Hides or shows the status bar and the navigation bar through a window's insets controller.
     */
    public static void setSystemBars(Window window, View view, WindowInsetsControllerCompat controller,
                                     boolean hideStatus, boolean hideNavi) {
        if (window == null) {
            return;
        }
        if (view == null) {
            view = window.getDecorView();
        }
        if (controller == null) {
            controller = getInsetsController(window, view);
            if (controller == null) {
                return;
            }
        }
        if (hideStatus || hideNavi) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
        if (hideStatus) {
            controller.hide(WindowInsetsCompat.Type.statusBars());
        } else {
            controller.show(WindowInsetsCompat.Type.statusBars());
        }
        if (hideNavi) {
            controller.hide(WindowInsetsCompat.Type.navigationBars());
        } else {
            controller.show(WindowInsetsCompat.Type.navigationBars());
        }
    }

    /**
     * Hides (or shows) the status bar and the navigation bar of a window.
     */
    public static void setSystemUi(Window window, boolean hideStatus, boolean hideNavi) {
        setSystemBars(window, null, null, hideStatus, hideNavi);
    }

    /**
     * Colours the status bar and the navigation bar of a window; the icons follow each colour.
     */
    public static void setSystemUi(Window window, int statusColor, int naviColor) {
        if (window == null) {
            return;
        }
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(naviColor);
        WindowInsetsControllerCompat controller = getInsetsController(window, window.getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(!isDarkColor(statusColor) && Color.alpha(statusColor) != 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                controller.setAppearanceLightNavigationBars(!isDarkColor(naviColor) && Color.alpha(naviColor) != 0);
            }
        }
    }

    /**
     * Full screen for an activity showing a custom view: hides both bars (show unset) or brings
     * them back.
     */
    public static void setSystemUi(Activity activity, boolean show) {
        if (activity == null) {
            return;
        }
        setSystemUi(activity.getWindow(), !show, !show);
    }

    /**
     * Has a screen apply its system bar state again.
     */
    public static void applySystemUi(Activity activity) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).postSystemBarUpdate();
        }
    }

    /**
     * Lays the content out behind the system bars (edge to edge), or inside them.
     */
    public static void setDecorFits(Window window, boolean fits) {
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, fits);
        }
    }

    /**
     * Measures the status bar and navigation bar heights into PrefMain.statusHeight and
     * PrefMain.navHeight, each then marked valid, for screens that get no insets from a listener:
     * from the insets of the decor view once it is attached, else from the system's bar
     * dimensions. The navigation bar counts at the top or the bottom edge.
     */
    public static void measureBarHeights(Activity activity, Window window, View decor) {
        if (activity == null) {
            return;
        }
        if (decor == null && window != null) {
            decor = window.getDecorView();
        }
        WindowInsetsCompat insets = decor == null ? null : ViewCompat.getRootWindowInsets(decor);
        int statusHeight;
        int navHeight;
        if (insets != null) {
            statusHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            androidx.core.graphics.Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            navHeight = nav.top > 0 ? nav.top : nav.bottom;
        } else {
            statusHeight = getSystemDimension(activity, "status_bar_height");
            navHeight = getSystemDimension(activity, "navigation_bar_height");
        }
        if (statusHeight >= 0) {
            PrefMain.statusHeight = statusHeight;
            PrefMain.statusValid = true;
        }
        if (navHeight >= 0) {
            PrefMain.navHeight = navHeight;
            PrefMain.navValid = true;
        }
    }

    // A dimension of the system ("android" package) in pixels, -1 when it has none.
    private static int getSystemDimension(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : -1;
    }

    /**
     * Whether the browser's address bar sits at the bottom of the screen.
     */
    public static boolean isBarBelow() {
        // The browser screen keeps its address field in the top app bar (WebViewActivity.initMain).
        return false;
    }

    /**
     * How far the top bar reaches over the page frame, in pixels; a capture of the frame's parent
     * leaves these rows out. WebViewActivity.initMain puts the page body below the app bar
     * (AppBarLayout.ScrollingViewBehavior) and the frame fills the body, so no bar lies over it.
     */
    public static int getBarOffset() {
        return 0;
    }

    // ---- screens and outside apps ----

    /**
     * The intent for the main (browser) screen; callers add EXTRA_PATH and flags.
     */
    public static Intent getMainIntent(Context context) {
        return new Intent(context, WebViewActivity.class);
    }

    /**
     * The intent for the lock screen of a lock type: 3 is a password, the others (PIN and the
     * rest) use the keypad screen. Callers add EXTRA_TYPE.
     */
    public static Intent getLockIntent(Context context, int lockType) {
        if (lockType == 3) {
            return new Intent(context, PassActivity.class);
        }
        return new Intent(context, PinActivity.class);
    }

    /**
     * The intent for the image viewer; callers add EXTRA_TYPE, EXTRA_NAME and EXTRA_INDEX.
     */
    public static Intent getViewerIntent(Context context) {
        return new Intent(context, ImageViewActivity.class);
    }

    /**
     * Starts an intent, reporting whether an activity took it.
     */
    public static boolean startIntent(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Parses an address into an intent to hand to another app: intent: URLs are parsed with their
     * extras, other schemes become a view of the address. The component and selector are cleared,
     * so a page cannot target a private activity.
     */
    private static Intent parseAppIntent(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Intent intent;
        try {
            if (url.startsWith("intent:")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
        } catch (URISyntaxException e) {
            return null;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    /**
     * Opens an address (an intent: URL or any scheme) in the app that handles it. Returns false
     * when no app did.
     */
    public static boolean startAppIntent(Activity activity, String url) {
        Intent intent = parseAppIntent(url);
        if (intent == null) {
            return false;
        }
        return startIntent(activity, intent);
    }

    /**
     * The browser_fallback_url of an intent: URL, when it is a web address.
     */
    public static String getIntentFallback(String url, boolean webOnly) {
        if (TextUtils.isEmpty(url) || !url.startsWith("intent:")) {
            return null;
        }
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            String fallback = intent.getStringExtra("browser_fallback_url");
            if (TextUtils.isEmpty(fallback)) {
                return null;
            }
            if (webOnly && !URLUtil.isNetworkUrl(fallback)) {
                return null;
            }
            return fallback;
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * Opens an address with another app, as a given MIME type when one is known.
     */
    public static boolean openWithApp(Activity activity, String url, String mime) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(mime)) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, mime);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return startIntent(activity, Intent.createChooser(intent, null));
    }

    /**
     * Opens a file (a path or a content address) in an app that views it, as mime or, without one,
     * as the type its name gives. With chooser the user picks the app; without it the file goes
     * straight to the default app, and false tells the caller that no app took it. newTask starts
     * that app in a task of its own.
     */
    public static boolean openFile(Activity activity, String path, String mime, boolean chooser, boolean newTask) {
        if (activity == null || TextUtils.isEmpty(path)) {
            return false;
        }
        Uri uri;
        if (path.startsWith("content://")) {
            uri = Uri.parse(path);
        } else {
            File file = new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
            if (!file.isFile()) {
                return false;
            }
            try {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        if (TextUtils.isEmpty(mime)) {
            mime = getMimeType(getFileName(activity, path));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (TextUtils.isEmpty(mime)) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, mime);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return startIntent(activity, chooser ? Intent.createChooser(intent, null) : intent);
    }

    /**
     * Opens a magnet link in a torrent app.
     */
    public static boolean openMagnet(Activity activity, String url, String title) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        return startIntent(activity, intent);
    }

    /**
     * Opens an address in Chrome, or in its beta, dev or canary build when that is the one
     * installed. The referrer, when given, goes along.
     */
    public static boolean openChrome(Activity activity, String referer, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String[] packages = {"com.android.chrome", "com.chrome.beta", "com.chrome.dev", "com.chrome.canary"};
        for (String pkg : packages) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(pkg);
            if (!TextUtils.isEmpty(referer)) {
                intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse(referer));
            }
            if (startIntent(activity, intent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plays a video in the chosen player app. The modes are tried in turn by the caller: 1 the
     * player activity with the video type, 2 the player package with the video type, 3 the player
     * activity with the address alone, 0 any app for the video type.
     */
    public static boolean openVideoApp(Activity activity, String pkg, String cls, String path, int mode) {
        if (activity == null || TextUtils.isEmpty(path)) {
            return false;
        }
        Uri uri = Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        switch (mode) {
            case 1:
                if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(cls)) {
                    return false;
                }
                intent.setClassName(pkg, cls);
                intent.setDataAndType(uri, "video/*");
                break;
            case 2:
                if (TextUtils.isEmpty(pkg)) {
                    return false;
                }
                intent.setPackage(pkg);
                intent.setDataAndType(uri, "video/*");
                break;
            case 3:
                if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(cls)) {
                    return false;
                }
                intent.setClassName(pkg, cls);
                intent.setData(uri);
                break;
            default:
                intent.setDataAndType(uri, "video/*");
                break;
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return startIntent(activity, intent);
    }

    /**
     * Hands a download to a download app (package and activity), as chosen in DialogSetDown or
     * in the settings.
     */
    public static boolean startDownload(Activity activity, String pkg, String cls, String url, String referer,
                                        String name, String mime) {
        if (activity == null || TextUtils.isEmpty(pkg) || TextUtils.isEmpty(cls) || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName(pkg, cls);
        if (TextUtils.isEmpty(mime)) {
            intent.setData(Uri.parse(url));
        } else {
            intent.setDataAndType(Uri.parse(url), mime);
        }
        if (!TextUtils.isEmpty(referer)) {
            intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse(referer));
        }
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra(Intent.EXTRA_TITLE, name);
        }
        return startIntent(activity, intent);
    }

    /**
     * Hands a download to the album (gallery download) app chosen in the settings: its package
     * and activity, the address, the page it came from, and the user agent and the file name or
     * content disposition.
     */
    public static boolean startDownAlbum(Activity activity, String pkg, String cls, String url, String referer,
                                         String agent, String name) {
        if (activity == null || TextUtils.isEmpty(pkg) || TextUtils.isEmpty(cls) || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName(pkg, cls);
        intent.setData(Uri.parse(url));
        if (!TextUtils.isEmpty(referer)) {
            intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse(referer));
        }
        if (!TextUtils.isEmpty(agent)) {
            intent.putExtra("User-Agent", agent);
        }
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra(Intent.EXTRA_TITLE, name);
        }
        return startIntent(activity, intent);
    }

    /**
     * Opens an app's page in the store app, or on the store's web site without one.
     */
    public static void openAppPage(Activity activity, String pkg) {
        if (activity == null || TextUtils.isEmpty(pkg)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        if (startIntent(activity, intent)) {
            return;
        }
        startIntent(activity, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
    }

    /**
     * Shares text (an address) with a subject through the share sheet.
     */
    public static boolean shareUrl(Activity activity, String text, String subject) {
        if (activity == null || TextUtils.isEmpty(text)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        return startIntent(activity, Intent.createChooser(intent, subject));
    }

    /**
     * Shares a file through the share sheet. Content addresses are passed as they are, local
     * files through the app's file provider; addresses and other text are shared as text.
     */
    public static boolean shareFile(Activity activity, String path, String mime) {
        if (activity == null || TextUtils.isEmpty(path)) {
            return false;
        }
        Uri uri = null;
        if (path.startsWith("content://")) {
            uri = Uri.parse(path);
        } else {
            File file = new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
            if (file.isFile()) {
                try {
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        if (uri == null) {
            return shareUrl(activity, path, null);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(TextUtils.isEmpty(mime) ? "*/*" : mime);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return startIntent(activity, Intent.createChooser(intent, null));
    }

    /**
     * Shares an item of a list: the same as shareFile, with the item title as the subject.
     */
    public static boolean shareFile(int listType, Activity activity, String path, String title, String mime) {
        if (activity == null || TextUtils.isEmpty(path)) {
            return false;
        }
        if (URLUtil.isNetworkUrl(path)) {
            return shareUrl(activity, path, title);
        }
        return shareFile(activity, path, mime);
    }

    // ---- keyboard ----

    /**
     * Focuses a view and shows the soft keyboard for it.
     */
    public static void showKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        if (context == null) {
            context = view.getContext();
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            showKeyboard(view.getContext(), view);
        }
    }

    /**
     * Shows the keyboard for a view, or hides it with show unset.
     */
    public static void showKeyboard(View view, boolean show) {
        if (show) {
            showKeyboard(view);
        } else {
            hideKeyboard(view);
        }
    }

    /**
     * Hides the soft keyboard of the window a view is in.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        if (context == null) {
            context = view.getContext();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            hideKeyboard(view.getContext(), view);
        }
    }

    // ---- locks and permissions ----

    /**
     * The runtime permission of a permission kind: 2 camera, 3 microphone, 4 location,
     * 5 notifications (API 33 and up); other kinds mean storage before API 29. Null when the kind
     * needs none on this version.
     */
    private static String getPermission(int kind) {
        switch (kind) {
            case 2:
                return Manifest.permission.CAMERA;
            case 3:
                return Manifest.permission.RECORD_AUDIO;
            case 4:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            case 5:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.POST_NOTIFICATIONS : null;
            default:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        ? Manifest.permission.WRITE_EXTERNAL_STORAGE : null;
        }
    }

    /**
     * Whether a permission kind (see getPermission) still has to be granted.
     */
    public static boolean needPermission(Context context, int kind) {
        String permission = getPermission(kind);
        if (context == null || permission == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for what a request code needs, answering through onRequestPermissionsResult with that
     * code: 5 notifications; the other codes come before a photo or video capture, which needs the
     * camera (and storage before API 29). Returns true when it asked, false when nothing is missing.
     */
    public static boolean requestPermission(Activity activity, int code) {
        if (activity == null) {
            return false;
        }
        ArrayList<String> missing = new ArrayList<>();
        for (int kind : code == 5 ? new int[]{5} : new int[]{2, 0}) {
            if (needPermission(activity, kind)) {
                missing.add(getPermission(kind));
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), code);
        return true;
    }

    /**
     * Asks for the camera permission under a request code. Returns true when it asked.
     */
    public static boolean requestCameraPermission(Activity activity, int code) {
        if (activity == null || !needPermission(activity, 2)) {
            return false;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, code);
        return true;
    }

    /**
     * Whether the app may post notifications.
     */
    public static boolean isNotiGranted() {
        Context context = MainApp.sAppContext;
        if (context == null) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled() && !needPermission(context, 5);
    }

    /**
     * Keeps access to a picked document across restarts.
     */
    public static void takeUriPermission(Context context, Uri uri) {
        if (context == null || uri == null) {
            return;
        }
        try {
            context.getContentResolver().takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (Exception e) {
            // only documents picked with a persistable grant can keep it
            try {
                context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Whether no lock is set, so the lock screen can be skipped.
     */
    public static boolean shouldSkipLock() {
        return PrefSecret.lockType == 0;
    }

    /**
     * Whether opening the app has to pass the lock screen: a lock is set and it guards more than
     * secret mode.
     */
    public static boolean isLockRequired() {
        return PrefSecret.lockType != 0 && !PrefSecret.onlySecret;
    }

    /**
     * Whether the fingerprint lock can be used: the device has a fingerprint sensor and a secure
     * lock screen, and with enrolled set at least one fingerprint is enrolled.
     */
    public static boolean isLockAvailable(Context context, boolean enrolled) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return false;
        }
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguard == null || !keyguard.isDeviceSecure()) {
            return false;
        }
        if (!enrolled) {
            return true;
        }
        FingerprintManager fingerprint = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            return fingerprint != null && fingerprint.isHardwareDetected() && fingerprint.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    // ---- widget flags, labels, export lines, video scripts and window bars ----

    /**
     * The flags of the widget's pending intents: updated in place, immutable where required.
     */
    public static int getPendingIntentFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    /**
     * The text colour that reads on a head colour: white on dark colours, black on light ones.
     */
    public static int getTextColorOn(int color) {
        return isDarkColor(color) ? Color.WHITE : Color.BLACK;
    }

    /**
     * A label for a stream quality that is not in the list yet: the label itself when free, else
     * the label with the first free " (n)" number, such as "1280x720 (2)".
     */
    public static String getFreeLabel(ArrayList<String> list, String label) {
        if (TextUtils.isEmpty(label)) {
            return null;
        }
        if (list == null || !list.contains(label)) {
            return label;
        }
        int number = 2;
        while (list.contains(label + " (" + number + ")")) {
            number++;
        }
        return label + " (" + number + ")";
    }

    /**
     * Starts a record of the export file (an empty line before each record).
     */
    public static boolean startExportRecord(BufferedWriter writer) {
        if (writer == null) {
            return false;
        }
        try {
            writer.newLine();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes one "key=value" line of an export record; line breaks in the value are escaped.
     */
    public static boolean writeExportField(BufferedWriter writer, String key, String value) {
        if (writer == null || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            writer.write(key);
            writer.write('=');
            if (value != null) {
                writer.write(value.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r"));
            }
            writer.newLine();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeExportField(BufferedWriter writer, String key, long value) {
        return writeExportField(writer, key, Long.toString(value));
    }

    /**
     * The start of the video scripts: declares ele, the video whose source is src, or without src
     * the first playing video, else the first video of the page (null when there is none).
     */
    public static StringBuilder getVideoScript(String src) {
        StringBuilder builder = new StringBuilder();
        builder.append("var ele=null;var vids=document.getElementsByTagName('video');");
        if (!TextUtils.isEmpty(src)) {
            builder.append("var want=").append(toJsString(src)).append(";");
            builder.append("for(var i=0;i<vids.length;i++){if(vids[i].src==want||vids[i].currentSrc==want){ele=vids[i];break;}}");
        } else {
            builder.append("for(var i=0;i<vids.length;i++){if(!vids[i].paused){ele=vids[i];break;}}");
            builder.append("if(!ele&&vids.length>0){ele=vids[0];}");
        }
        return builder;
    }

    /**
     * Adds to a page clean script the calls of myFndTag(key, val) for the tags to find on a
     * listed host; the page reports the keys and values found through android.onFndTag.
     */
    public static StringBuilder addFndTag(StringBuilder builder) {
        // The code gives no tags to find: nothing is added.
        return builder;
    }

    /**
     * The title of a user script for its install dialog: the file name of its address without
     * ".user.js" or ".js", decoded.
     */
    public static String getScriptTitle(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String lower = name.toLowerCase(Locale.US);
        if (lower.endsWith(".user.js")) {
            name = name.substring(0, name.length() - 8);
        } else if (lower.endsWith(".js")) {
            name = name.substring(0, name.length() - 3);
        }
        return TextUtils.isEmpty(name) ? null : name;
    }

    /**
     * Whether menus of this context lay out right to left, which puts them at the end side.
     */
    public static boolean useMenuStyle(Context context) {
        return isRtl(context);
    }

    /**
     * Lays the window out behind transparent system bars.
     */
    public static void setEdgeToEdge(Window window) {
        if (window == null) {
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * Sets the bar icons for the app theme on a window laid out edge to edge: light icons on the
     * dark theme, dark icons on the light one.
     */
    public static void setSystemBarColors(Window window) {
        if (window == null) {
            return;
        }
        applyWindowInsets(window, window.getDecorView(), null, MainApp.isDarkMode, MainApp.isDarkMode);
    }

    /**
     * Hides both system bars; a swipe from the edge shows them for a while.
     */
    public static void setFullScreen(Window window) {
        setSystemUi(window, true, true);
    }

    /**
     * Colours the bars of the PDF viewer with its theme colour when the theme is on, else with
     * the app's dark or light bar colour.
     */
    public static void setPdfTheme(Window window, boolean useTheme, int color) {
        if (window == null) {
            return;
        }
        int barColor = useTheme && color != 0 ? color : (MainApp.isDarkMode ? Color.BLACK : Color.WHITE);
        setSystemUi(window, barColor, barColor);
    }

    /**
     * The key of a page for per-page settings: its address without the fragment and without a
     * closing slash.
     */
    public static String getPageKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String key = url.trim();
        int hash = key.indexOf('#');
        if (hash != -1) {
            key = key.substring(0, hash);
        }
        while (key.length() > 1 && key.endsWith("/")) {
            key = key.substring(0, key.length() - 1);
        }
        return key;
    }

    // ---- preference stores ----

    /**
     * Stores one string in the PrefMain store (read back at the next start, as with the address to
     * reopen after a restart).
     */
    public static void putPrefString(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        PrefSet.setString(5, context, key, value);
    }

    /**
     * Whether preference sync is on.
     */
    public static boolean isSyncOn() {
        return PrefSync.syncEnabled;
    }

    /**
     * Syncs the preferences: the stores are read again from disk, so values written meanwhile by
     * another part of the app (a widget or a service) replace the ones in memory. It runs when sync
     * is on and an item is pending (item not below 0), or when forced; the pending item is then
     * cleared.
     */
    public static void runPrefSync(Context context, int item, boolean force) {
        if (context == null) {
            return;
        }
        if (!force && (!isSyncOn() || item < 0)) {
            return;
        }
        MainApp.initPref(context);
        PrefSync.syncItem = -1;
    }

    /**
     * Runs the pending preference sync.
     */
    public static void syncData(Context context) {
        runPrefSync(context, PrefSync.syncItem, false);
    }
}
