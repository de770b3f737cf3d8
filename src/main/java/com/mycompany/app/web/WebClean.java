package com.mycompany.app.web;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.mycompany.app.data.book.DataBookUser;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookBlock;
import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.db.book.DbBookUser;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The ad blocker of the web views. It holds the network rules of the filter lists that are on
 * (DbBookFilter), the images blocked on each page (DbBookBlock) and stores the user's element
 * rules (DbBookUser). A request that matches a rule gets an empty response instead of loading.
 */
public class WebClean {
    private final Context context;

    /**
     * Run once after each filter load; the activity clears it when it goes away.
     */
    public Runnable listener;

    /**
     * Page host or domain to the image urls blocked on it. Null until it is read from
     * DbBookBlock, and set back to null to read the table again.
     */
    public Map<String, List<String>> mImgMap;

    /**
     * The rules of one host, as the page cleaner caches them.
     */
    public static class CmdItem {
        public String host;
        public List<String> list;
    }

    /**
     * A script rule ("host#%#script"): the script runs on host and its subdomains after the
     * functions it names.
     */
    public static class ScrItem {
        public String host;
        public ArrayList<String> funs;
        public String script;
    }

    /**
     * A named function scripts call; parent names a function it needs first.
     */
    public static class FunItem {
        public String parent;
        public String script;
    }

    // ---- page cleaning: what the filter lists give, and the cleaner's caches ----

    /**
     * True until the filter rules are loaded; meanwhile pages are cleaned with the selectors
     * saved per host in DbAdsCmd.
     */
    public boolean mDbMode = true;
    /**
     * Element hiding rules ("domain##selector") by domain; null until loaded.
     */
    public Map<String, ArrayList<String>> mRules;
    /**
     * Extended selectors ("domain#?#selector") by host.
     */
    public ArrayList<CmdItem> mExtCache;
    public ArrayList<ScrItem> mScrItems;
    public Map<String, FunItem> mFunMap;

    // Caches of the page cleaner: element lists and scripts of recent hosts, hosts without
    // element rules, the last host whose selectors were saved, and what the last page got.
    public ArrayList<CmdItem> mEleCache;
    public ArrayList<CmdItem> mScrCache;
    public ArrayList<String> mEmptyHosts;
    public String mSavedHost;
    public String mAdsCmd;
    public List<String> mScrList;
    public ArrayList<String> mRemList;

    // Element finding: hosts whose found selectors still have to be saved, hosts whose pages
    // report their tags, and the found selectors by host.
    public List<String> mFndList;
    public List<String> mFndHosts;
    private final Map<String, ArrayList<String>> rsvMap = new HashMap<>();
    // Hosts whose pages are checked for their document part, with its selectors.
    private final Map<String, ArrayList<String>> docMap = new HashMap<>();
    // The user's element rules by host, read from DbBookUser on first use.
    private final Map<String, List<String>> userMap = new HashMap<>();
    // Element hiding exceptions ("domain#@#selector") by domain.
    private static volatile Map<String, ArrayList<String>> sAllowRules;

    // Network rules of the filter lists: "||domain^" and hosts-file lines block a domain with its
    // subdomains, "@@||domain^" lets it through, other lines block urls that contain them.
    private volatile Set<String> blockDomains;
    private volatile Set<String> allowDomains;
    private volatile List<String> blockParts;
    private boolean loading;

    public WebClean(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // ---- filter lists ----

    /**
     * Loads the rules of the filter lists that are on. Rules already loaded are kept unless reload
     * is set. With async the load runs on the app's executor, otherwise on this thread.
     */
    public void startClean(Context context, boolean reload, boolean async) {
        final Context ctx = context != null ? context : this.context;
        synchronized (this) {
            if (loading || (!reload && blockDomains != null)) {
                return;
            }
            loading = true;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                loadRules(ctx);
            }
        };
        if (async) {
            MainApp.runTask(ctx, task);
        } else {
            task.run();
        }
    }

    // What one load of the filter lists collects.
    private static class RuleSet {
        final Set<String> domains = new HashSet<>();
        final Set<String> allows = new HashSet<>();
        final List<String> parts = new ArrayList<>();
        final Map<String, ArrayList<String>> rules = new HashMap<>();
        final Map<String, ArrayList<String>> allowRules = new HashMap<>();
        final ArrayList<CmdItem> extRules = new ArrayList<>();
        final ArrayList<ScrItem> scrItems = new ArrayList<>();
    }

    private void loadRules(Context context) {
        RuleSet set = new RuleSet();
        Cursor cursor = null;
        try {
            cursor = DbUtil.query(DbBookFilter.getInstance(context).getWritableDatabase(), "DbBookFilter_table",
                    new String[]{"_path"}, "_use=?", new String[]{"1"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_path");
                do {
                    String path = cursor.getString(index);
                    // The user's own rules are read per host from DbBookUser.
                    if (TextUtils.isEmpty(path) || "sb_user_filter_path".equals(path)) {
                        continue;
                    }
                    String file = URLUtil.isNetworkUrl(path) ? MainUtil.getFilterPath(context, path) : path;
                    readRules(MainUtil.openInputStream(context, file), set);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // keep what was read
        }
        if (cursor != null) {
            cursor.close();
        }
        blockDomains = set.domains;
        allowDomains = set.allows;
        blockParts = set.parts;
        mExtCache = set.extRules;
        mScrItems = set.scrItems;
        sAllowRules = set.allowRules;
        mRules = set.rules;
        // Cached element lists came from the rules before this load.
        mEleCache = null;
        mEmptyHosts = null;
        mScrCache = null;
        mDbMode = false;
        synchronized (this) {
            loading = false;
        }
        Runnable done = listener;
        if (done != null) {
            done.run();
        }
    }

    private static void addRule(Map<String, ArrayList<String>> map, String domains, String value) {
        for (String domain : domains.split(",")) {
            domain = domain.trim().toLowerCase(Locale.US);
            // "~domain" excludes a domain; such rules are left out.
            if (domain.isEmpty() || domain.startsWith("~")) {
                continue;
            }
            ArrayList<String> list = map.get(domain);
            if (list == null) {
                list = new ArrayList<>();
                map.put(domain, list);
            }
            if (!list.contains(value)) {
                list.add(value);
            }
        }
    }

    private static void readRules(InputStream input, RuleSet set) {
        if (input == null) {
            return;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("!") || line.startsWith("[")) {
                    continue;
                }
                // Page rules apply to the domains before the marker. Rules for every domain
                // ("##.ad") are left out, the built-in ad selectors cover them.
                int mark;
                if ((mark = line.indexOf("#@#")) > 0) {
                    addRule(set.allowRules, line.substring(0, mark), line.substring(mark + 3).trim());
                    continue;
                }
                if ((mark = line.indexOf("#%#")) > 0) {
                    String script = line.substring(mark + 3).trim();
                    if (!script.isEmpty() && !script.startsWith("//")) {
                        for (String domain : line.substring(0, mark).split(",")) {
                            domain = domain.trim().toLowerCase(Locale.US);
                            if (!domain.isEmpty() && !domain.startsWith("~")) {
                                ScrItem item = new ScrItem();
                                item.host = domain;
                                item.script = script;
                                set.scrItems.add(item);
                            }
                        }
                    }
                    continue;
                }
                if ((mark = line.indexOf("#?#")) > 0) {
                    Map<String, ArrayList<String>> ext = new HashMap<>();
                    addRule(ext, line.substring(0, mark), line.substring(mark + 3).trim());
                    for (Map.Entry<String, ArrayList<String>> entry : ext.entrySet()) {
                        CmdItem item = null;
                        for (CmdItem old : set.extRules) {
                            if (old.host.equals(entry.getKey())) {
                                item = old;
                                break;
                            }
                        }
                        if (item == null) {
                            item = new CmdItem();
                            item.host = entry.getKey();
                            item.list = new ArrayList<>();
                            set.extRules.add(item);
                        }
                        item.list.addAll(entry.getValue());
                    }
                    continue;
                }
                if ((mark = line.indexOf("##")) >= 0) {
                    String selector = line.substring(mark + 2).trim();
                    if (mark > 0 && !selector.isEmpty() && !selector.startsWith("+js")) {
                        addRule(set.rules, line.substring(0, mark), selector);
                    }
                    continue;
                }
                if (line.startsWith("#")) {
                    continue;
                }
                int option = line.indexOf('$');
                if (option >= 0) {
                    continue;
                }
                boolean allow = line.startsWith("@@");
                if (allow) {
                    line = line.substring(2);
                }
                if (line.startsWith("||")) {
                    String domain = line.substring(2);
                    int end = 0;
                    while (end < domain.length() && "^/*|".indexOf(domain.charAt(end)) < 0) {
                        end++;
                    }
                    // "||domain^" alone names a whole domain; a longer rule is a url part.
                    if (end == domain.length() || (domain.charAt(end) == '^' && end >= domain.length() - 2)) {
                        (allow ? set.allows : set.domains).add(domain.substring(0, end).toLowerCase(Locale.US));
                        continue;
                    }
                    line = domain;
                }
                if (allow) {
                    continue;
                }
                // hosts-file form: "0.0.0.0 domain"
                if (line.startsWith("0.0.0.0 ") || line.startsWith("127.0.0.1 ")) {
                    String domain = line.substring(line.indexOf(' ') + 1).trim();
                    if (!domain.isEmpty() && !domain.equals("localhost")) {
                        set.domains.add(domain.toLowerCase(Locale.US));
                    }
                    continue;
                }
                String part = line.replace("^", "").replace("*", "").replace("|", "");
                if (part.length() >= 4) {
                    set.parts.add(part.toLowerCase(Locale.US));
                }
            }
        } catch (Exception e) {
            // keep what was read
        }
        try {
            input.close();
        } catch (Exception e) {
            // ignore
        }
    }

    private static boolean hasDomain(Set<String> set, String host) {
        if (set == null || set.isEmpty() || TextUtils.isEmpty(host)) {
            return false;
        }
        String name = host.toLowerCase(Locale.US);
        while (true) {
            if (set.contains(name)) {
                return true;
            }
            int dot = name.indexOf('.');
            if (dot < 0) {
                return false;
            }
            name = name.substring(dot + 1);
        }
    }

    private boolean isRuleBlocked(String url) {
        Set<String> domains = blockDomains;
        if (domains == null) {
            return false;
        }
        String host = MainUtil.getHost(url, false);
        if (hasDomain(allowDomains, host)) {
            return false;
        }
        if (hasDomain(domains, host)) {
            return true;
        }
        List<String> parts = blockParts;
        if (parts != null) {
            String lower = url.toLowerCase(Locale.US);
            for (String part : parts) {
                if (lower.contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- blocked images ----

    private Map<String, List<String>> getImgMap(Context context) {
        Map<String, List<String>> map = mImgMap;
        if (map != null) {
            return map;
        }
        map = new HashMap<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DbBookBlock.getInstance(context).getWritableDatabase();
            cursor = DbUtil.query(db, "DbBookBlock_table", new String[]{"_path", "_image"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int pathIndex = cursor.getColumnIndex("_path");
                int imageIndex = cursor.getColumnIndex("_image");
                do {
                    putBlock(map, cursor.getString(pathIndex), cursor.getString(imageIndex));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // keep what was read
        }
        if (cursor != null) {
            cursor.close();
        }
        mImgMap = map;
        return map;
    }

    private static void putBlock(Map<String, List<String>> map, String path, String image) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(image)) {
            return;
        }
        List<String> list = map.get(path);
        if (list == null) {
            list = new ArrayList<>();
            map.put(path, list);
        }
        if (!list.contains(image)) {
            list.add(image);
        }
    }

    /**
     * Blocks image on the page path in memory; the caller stores the row.
     */
    public void addBlock(String path, String image) {
        Map<String, List<String>> map = mImgMap;
        if (map != null) {
            synchronized (map) {
                putBlock(map, path, image);
            }
        }
    }

    /**
     * Lets image load again on the page path in memory; the caller deletes the row.
     */
    public void removeBlock(String path, String image) {
        Map<String, List<String>> map = mImgMap;
        if (map == null || TextUtils.isEmpty(path)) {
            return;
        }
        synchronized (map) {
            List<String> list = map.get(path);
            if (list != null) {
                list.remove(image);
                if (list.isEmpty()) {
                    map.remove(path);
                }
            }
        }
    }

    private boolean isImageBlocked(Context context, String pageUrl, String pageHost, String url) {
        Map<String, List<String>> map = getImgMap(context);
        if (map.isEmpty()) {
            return false;
        }
        // Blocks are kept under the page's host or its domain.
        String domain = MainUtil.getDomain(pageUrl);
        synchronized (map) {
            List<String> hostList = TextUtils.isEmpty(pageHost) ? null : map.get(pageHost);
            if (hostList != null && hostList.contains(url)) {
                return true;
            }
            List<String> domainList = TextUtils.isEmpty(domain) ? null : map.get(domain);
            return domainList != null && domainList.contains(url);
        }
    }

    // ---- requests ----

    private static WebResourceResponse getEmptyResponse() {
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
    }

    /**
     * The answer for a request of the page pageUrl (host pageHost): an empty response when url is
     * a blocked image of the page or matches a filter rule, else the re-sent request for a clean
     * mode other than 0, else null so that the request loads as usual. The filter lists are loaded
     * on first use.
     */
    public WebResourceResponse getResponse(Context context, WebView view, WebResourceRequest request,
                                           String pageUrl, String pageHost, String url, int mode) {
        if (TextUtils.isEmpty(url) || !URLUtil.isNetworkUrl(url)) {
            return null;
        }
        Context ctx = context != null ? context : this.context;
        if (blockDomains == null) {
            startClean(ctx, false, true);
        }
        if (isImageBlocked(ctx, pageUrl, pageHost, url) || isRuleBlocked(url)) {
            return getEmptyResponse();
        }
        if (mode != 0) {
            return getCleanResponse(ctx, request, url, mode);
        }
        return null;
    }

    /**
     * Sends a GET request again without its Referer header and answers with the result, so that
     * the page's address is not handed to the server. Null for other requests or on failure,
     * which lets WebView load the request itself.
     */
    public static WebResourceResponse getCleanResponse(Context context, WebResourceRequest request, String url,
                                                       int mode) {
        if (mode == 0 || request == null || !"GET".equalsIgnoreCase(request.getMethod())
                || !URLUtil.isNetworkUrl(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new java.net.URL(url).openConnection();
            Map<String, String> headers = request.getRequestHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (!"Referer".equalsIgnoreCase(entry.getKey())) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            // WebResourceResponse takes no redirect codes.
            if (code < 200 || (code >= 300 && code < 400) || code > 599) {
                connection.disconnect();
                return null;
            }
            String type = connection.getContentType();
            String mime = "application/octet-stream";
            String encoding = null;
            if (!TextUtils.isEmpty(type)) {
                String[] values = type.split(";");
                mime = values[0].trim();
                for (String value : values) {
                    value = value.trim();
                    if (value.toLowerCase(Locale.US).startsWith("charset=")) {
                        encoding = value.substring(8).trim();
                    }
                }
            }
            Map<String, String> responseHeaders = new HashMap<>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                    responseHeaders.put(entry.getKey(), entry.getValue().get(0));
                }
            }
            String reason = connection.getResponseMessage();
            InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new WebResourceResponse(mime, encoding, code, TextUtils.isEmpty(reason) ? "OK" : reason,
                    responseHeaders, stream);
        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        }
    }

    /**
     * Whether a popup to url (of domain) is blocked: a domain of the filter rules. With otherSite
     * a popup of the page's own site is never blocked.
     */
    public boolean isPopupBlocked(Context context, String pageHost, String url, String domain, boolean otherSite) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(domain)) {
            return false;
        }
        if (blockDomains == null) {
            startClean(context, false, true);
        }
        String host = MainUtil.getHost(url, false);
        if (otherSite && !TextUtils.isEmpty(pageHost) && MainUtil.isSameSite(pageHost, host)) {
            return false;
        }
        if (hasDomain(allowDomains, host)) {
            return false;
        }
        return hasDomain(blockDomains, host) || hasDomain(blockDomains, domain);
    }

    // ---- page cleaning ----

    private static ArrayList<String> getDomainRules(Map<String, ArrayList<String>> map, String host) {
        if (map == null || TextUtils.isEmpty(host)) {
            return null;
        }
        ArrayList<String> result = null;
        String name = host.toLowerCase(Locale.US);
        while (true) {
            ArrayList<String> list = map.get(name);
            if (list != null) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                for (String item : list) {
                    if (!result.contains(item)) {
                        result.add(item);
                    }
                }
            }
            int dot = name.indexOf('.');
            if (dot < 0) {
                return result;
            }
            name = name.substring(dot + 1);
        }
    }

    /**
     * The element selectors the filter lists hide on host (its parent domains included), less
     * the exceptions for it. Null when there is none.
     */
    public ArrayList<String> getEleList(String host) {
        ArrayList<String> list = getDomainRules(mRules, host);
        if (list == null) {
            return null;
        }
        ArrayList<String> allows = getDomainRules(sAllowRules, host);
        if (allows != null) {
            list.removeAll(allows);
        }
        return list.isEmpty() ? null : list;
    }

    /**
     * Whether the ad box selector (div[class*="ad_box"]) is excepted on the page: the filter
     * lists allow it for the page's host or the url's host.
     */
    public static boolean isAdBoxHost(String url, String host) {
        String adBox = "div[class*=\"ad_box\"]";
        ArrayList<String> allows = getDomainRules(sAllowRules, host);
        if (allows != null && allows.contains(adBox)) {
            return true;
        }
        allows = getDomainRules(sAllowRules, MainUtil.getHost(url, false));
        return allows != null && allows.contains(adBox);
    }

    /**
     * The user's element selectors for host held in memory, or null before loadUserList.
     */
    public List<String> getUserList(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        synchronized (userMap) {
            return userMap.get(host);
        }
    }

    /**
     * Reads the user's element selectors for host (the rules that are on) and keeps them.
     */
    public List<String> loadUserList(Context context, String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        List<String> list = new ArrayList<>();
        String cmd = DbBookUser.getCmd(context != null ? context : this.context, host);
        if (!TextUtils.isEmpty(cmd)) {
            for (String item : cmd.split(",")) {
                item = item.trim();
                if (!item.isEmpty()) {
                    list.add(item);
                }
            }
        }
        synchronized (userMap) {
            userMap.put(host, list);
        }
        return list;
    }

    /**
     * The selectors found on host by the element finder, or null.
     */
    public ArrayList<String> getRsvList(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        synchronized (rsvMap) {
            ArrayList<String> list = rsvMap.get(host);
            return list == null ? null : new ArrayList<>(list);
        }
    }

    /**
     * The selectors found on host joined by ",", as they are saved; null when there is none.
     */
    public String getRsvCmd(String host) {
        ArrayList<String> list = getRsvList(host);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return TextUtils.join(",", list);
    }

    /**
     * Whether the element finder found selectors on host.
     */
    public boolean isFndHost(String host) {
        ArrayList<String> list = getRsvList(host);
        return list != null && !list.isEmpty();
    }

    /**
     * The selectors of the document part of host's pages, or null.
     */
    public ArrayList<String> getDocList(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        synchronized (docMap) {
            ArrayList<String> list = docMap.get(host);
            return list == null ? null : new ArrayList<>(list);
        }
    }

    /**
     * Whether the pages of host are checked for their document part.
     */
    public boolean isDocHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        synchronized (docMap) {
            return docMap.containsKey(host);
        }
    }

    private static String quote(String text) {
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", " ").replace("\r", " ");
    }

    /**
     * The script that hides the elements of selectors (joined by ",") on a page of host, by one
     * style rule. With replace the style of an earlier clean of the same page is dropped first.
     * Null without selectors.
     */
    public String getCleanScript(String host, String selectors, boolean replace) {
        if (TextUtils.isEmpty(selectors)) {
            return null;
        }
        StringBuilder builder = new StringBuilder("(function(){var old=document.getElementById('sb_clean_style');");
        if (replace) {
            builder.append("if(old&&old.parentNode){old.parentNode.removeChild(old);}");
        }
        builder.append("var ele=document.createElement('style');ele.id='sb_clean_style';ele.textContent='");
        builder.append(quote(selectors));
        builder.append("{display:none !important;}';(document.head||document.documentElement).appendChild(ele);})();");
        return builder.toString();
    }

    /**
     * The selector of a blocked image: an image url gives the images that load it (with or
     * without its scheme), any other text is taken as a selector.
     */
    public static String getImgCmd(String image) {
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        if (!URLUtil.isNetworkUrl(image)) {
            return image.trim();
        }
        String part = image.substring(image.indexOf("://") + 3).replace("\"", "\\\"");
        return "img[src*=\"" + part + "\"]";
    }

    /**
     * An image selector made ready for the removal call and the style text, which put it in
     * single quotes. Null for an empty selector.
     */
    public static String getRemCmd(String imgCmd) {
        if (TextUtils.isEmpty(imgCmd) || TextUtils.isEmpty(imgCmd.trim())) {
            return null;
        }
        return quote(imgCmd.trim());
    }

    /**
     * Adds the call that removes the first element of remCmd with the boxes that hold only it
     * (the page script declares myRemImg).
     */
    public static StringBuilder addRemImg(StringBuilder builder, String remCmd) {
        if (TextUtils.isEmpty(remCmd)) {
            return builder;
        }
        if (builder == null) {
            builder = new StringBuilder();
        }
        builder.append("myRemImg('").append(remCmd).append("');");
        return builder;
    }

    // ---- element rules ----

    /**
     * Stores an element rule of host in the user's rules. An empty rule is ignored.
     */
    public void addRule(String host, String rule) {
        if (TextUtils.isEmpty(rule)) {
            return;
        }
        MainItem.ChildItem item = DbBookUser.saveItem(context, 0, host, rule);
        if (item != null) {
            DataBookUser.getInstance(context).putItem(item);
        }
        if (!TextUtils.isEmpty(host)) {
            synchronized (userMap) {
                userMap.remove(host);
            }
        }
    }

    /**
     * Hides on the shown page the elements a rule names. Each line is an element rule
     * ("host##selector" or a selector), or a url, which hides the links, images and frames that
     * point at it.
     */
    public static void applyRule(WebView webView, String rule) {
        if (webView == null || TextUtils.isEmpty(rule)) {
            return;
        }
        StringBuilder selectors = new StringBuilder();
        for (String line : rule.split("\n")) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            String selector;
            int index = line.indexOf("##");
            if (index >= 0) {
                selector = line.substring(index + 2).trim();
            } else if (URLUtil.isNetworkUrl(line)) {
                String value = line.replace("\\", "\\\\").replace("\"", "\\\"");
                selector = "a[href^=\"" + value + "\"],img[src^=\"" + value + "\"],iframe[src^=\""
                        + value + "\"]";
            } else {
                selector = line;
            }
            if (selector.isEmpty()) {
                continue;
            }
            if (selectors.length() > 0) {
                selectors.append(",");
            }
            selectors.append(selector);
        }
        if (selectors.length() == 0) {
            return;
        }
        String value = selectors.toString().replace("\\", "\\\\").replace("'", "\\'");
        String script = "(function(){try{var eles=document.querySelectorAll('" + value
                + "');for(var i=0;i<eles.length;i++){eles[i].style.display='none';}}catch(e){}})();";
        MainUtil.runJs(webView, script, true);
    }
}
