/*
 * Runs one page-cleanup pass for a WebNestView. It takes the pending clean request stored on the
 * view, builds CSS selector lists and JavaScript, and injects them with MainUtil.runJs. A URL
 * found in the view's find-URL string takes a short path that reuses the selector, image-removal
 * and script lists WebClean kept from an earlier rules-mode pass. Otherwise a full pass rebuilds
 * those lists, from the DbAdsCmd and DbBookUser stores in database mode or from WebClean's rule
 * lists with small per-host caches, and reports a count to the listener. Either path may then
 * request the page's HTML for a document check, and the view's mCleaning flag is cleared at the
 * early return and at the normal end.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.support.v4.media.StringSteps;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbAdsCmd;
import com.mycompany.app.db.book.DbBookUser;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runnable that reaches the WebNestView through its outer chain (outer.outer.webView) and carries
 * out the pass; apart from that link it keeps no state of its own.
 */
class WebNestView$24$1$1 implements Runnable {
    /**
     * Enclosing object; only its outer field is read, to get the WebNestView$24 whose webView is
     * cleaned.
     */
    public final WebNestView$24$1 outer;

    public WebNestView$24$1$1(WebNestView$24$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        // Every pending request field is copied to a local and then reset on the view, so the
        // request is used exactly once and the view can accept new values while this pass works
        // from the snapshot.
        WebNestView$24 parent = this.outer.outer;
        WebNestView view = parent.webView;
        boolean cleanFull = view.mCleanFull;
        String url = view.mCleanUrl;
        String domain = view.mCleanDomain;
        String host = view.mCleanHost;
        boolean checkDoc = view.mCleanDoc;
        boolean docFlag = view.mCleanDocFlag;
        String fndUrls = view.mFndUrls;
        view.mCleanFull = false;
        view.mCleanUrl = null;
        view.mCleanDomain = null;
        view.mCleanHost = null;
        view.mCleanDoc = false;
        view.mCleanDocFlag = false;
        view.mFndUrls = null;
        // With no URL there is nothing to match or clean, so the busy flag is dropped here to
        // avoid blocking the next request.
        if (TextUtils.isEmpty(url)) {
            parent.webView.mCleaning = false;
            return;
        }
        // getClean may return null; both paths then skip all selector work, but the delay-host,
        // min-height and HTML-check steps below still run.
        WebClean clean = parent.webView.getClean();
        // fndUrls is tested with String.contains, a substring test on one string, and a full-clean
        // request always skips this path.
        if (!cleanFull && !TextUtils.isEmpty(fndUrls) && fndUrls.contains(url)) {
            // Page is in the find list: remove stored elements and report found tags
            if (clean != null) {
                WebNestView webView = parent.webView;
                StringBuilder builder;
                // Only hosts that WebClean reports through isFndHost get the stored selector list
                // and reserve commands; for other hosts the builder starts null, so only image
                // removals and the find tag can produce a script.
                if (clean.isFndHost(host)) {
                    // mAdsCmd is the full selector list saved by the most recent rules-mode pass,
                    // so this path reuses it instead of evaluating rules again; when it is empty
                    // the builder stays null until a reserve command arrives.
                    String adsCmd = clean.mAdsCmd;
                    if (!TextUtils.isEmpty(adsCmd)) {
                        builder = StringSteps.newBuilder(adsCmd);
                    } else {
                        builder = null;
                    }
                    // The find list is taken and cleared in one step, so each entry is handled by
                    // a single pass. For each non-empty entry the command from getRsvCmd is
                    // written to the _rsv1 column of DbAdsCmd, and the command for the current
                    // host is kept to avoid computing it twice.
                    List<String> fndList = clean.mFndList;
                    clean.mFndList = null;
                    String hostCmd = null;
                    if (fndList != null && !fndList.isEmpty()) {
                        try {
                            Context context = webView.getContext();
                            Iterator<String> iterator = fndList.iterator();
                            while (iterator.hasNext()) {
                                String item = iterator.next();
                                if (TextUtils.isEmpty(item)) {
                                    continue;
                                }
                                String cmd = clean.getRsvCmd(item);
                                if (!TextUtils.isEmpty(cmd)) {
                                    if (item.equals(host)) {
                                        hostCmd = cmd;
                                    }
                                    DbAdsCmd.setCmd(context, item, cmd, "_rsv1");
                                }
                            }
                        } catch (Exception e) {}
                    }
                    if (!TextUtils.isEmpty(host)) {
                        // When the find list did not cover the host, its reserve command is
                        // computed now; it joins the stored selectors with a comma separator.
                        String cmd = TextUtils.isEmpty(hostCmd) ? clean.getRsvCmd(host) : hostCmd;
                        if (!TextUtils.isEmpty(cmd)) {
                            if (builder == null) {
                                builder = new StringBuilder();
                            } else {
                                builder.append(",");
                            }
                            builder.append(cmd);
                        }
                    }
                    // All comma-joined selectors go into one querySelectorAll call, and each match
                    // is detached from its parent or hidden when it has none. For example,
                    // selectors a,b produce {var eles=document.querySelectorAll('a,b');...}.
                    if (builder != null) {
                        builder.insert(0, "{var eles=document.querySelectorAll('");
                        builder.append("');if(eles&&(eles.length>0)){for(var i=0;i<eles.length;i++){var ele=eles[i];var par=ele.parentNode;if(par){par.removeChild(ele);}else{ele.style.display='none';}}}}");
                    }
                } else {
                    builder = null;
                }
                // mRemList holds the image-removal selectors from the last rules-mode pass. Each
                // entry is passed to WebClean.addRemImg, whose return value replaces the builder,
                // and hasRem records that the myRemImg helper has to be prepended.
                ArrayList<String> remList = clean.mRemList;
                boolean hasRem;
                if (remList != null && !remList.isEmpty()) {
                    try {
                        int size = remList.size();
                        for (int idx = 0; idx < size; idx++) {
                            builder = WebClean.addRemImg(builder, remList.get(idx));
                        }
                    } catch (Exception e) {}
                    hasRem = true;
                } else {
                    hasRem = false;
                }
                // The find tag is added only when the host appears in mFndHosts; an exception from
                // that lookup counts as not found.
                List<String> fndHosts = clean.mFndHosts;
                boolean contains;
                if (fndHosts != null && !TextUtils.isEmpty(host)) {
                    try {
                        contains = fndHosts.contains(host);
                    } catch (Exception e) {
                        contains = false;
                    }
                } else {
                    contains = false;
                }
                // The script that gets wrapped and run is the value returned by addFndTag, not the
                // original builder; a null result means nothing is injected.
                StringBuilder script = contains ? MainUtil.addFndTag(builder) : builder;
                if (script != null) {
                    // Each later insert goes to position 0, so the prefixes end up in reverse
                    // order of the calls. The final text reads: the myRemImg definition (when
                    // hasRem), then the sbfkey/sbfval reset and the myFndTag definition, then the
                    // wrapped body, whose last statement hands any collected keys and values to
                    // android.onFndTag.
                    script.append("if(window.sbfkey){android.onFndTag(window.sbfkey,window.sbfval);}");
                    script.insert(0, "(function(){");
                    script.append("})();");
                    script.insert(0,
                            "if(!window.sbfkey||!window.sbfval){window.sbfkey=key;window.sbfval=val;}else{window.sbfkey+=','+key;window.sbfval+=','+val;}}");
                    script.insert(0,
                            "window.sbfkey=null;window.sbfval=null;function myFndTag(key,val){if(!key||!val)return;");
                    // myRemImg takes the first match of cmd and climbs while the grandparent is
                    // not HTML or BODY and has exactly one child, then goes up one more level if
                    // that grandparent is still not HTML or BODY. It then detaches the reached
                    // element, or hides it if there is no parent. Example: an img in a div in a
                    // section inside a two-child article detaches the section from the article.
                    if (hasRem) {
                        script.insert(0, "par.removeChild(ele);}else{ele.style.display='none';}}");
                        script.insert(0, "if(pa2&&(pa2.tagName!='HTML')&&(pa2.tagName!='BODY')){ele=par;par=pa2;}");
                        script.insert(0, "ele=par;par=pa2;pa2=pa2.parentNode;}");
                        script.insert(0,
                                "while(pa2&&(pa2.tagName!='HTML')&&(pa2.tagName!='BODY')&&(pa2.childElementCount==1)){");
                        script.insert(0, "var par=ele.parentNode;if(par){var pa2=par.parentNode;");
                        script.insert(0, "function myRemImg(cmd){var ele=document.querySelector(cmd);if(!ele)return;");
                    }
                    // Stored page scripts from mScrList come after the wrapper's closing text,
                    // separated by one space, so they run at top level in the same injection.
                    List<String> scrList = clean.mScrList;
                    if (scrList != null && !scrList.isEmpty()) {
                        script.append(" ");
                        try {
                            for (String item : scrList) {
                                script.append(item);
                            }
                        } catch (Exception e) {}
                    }
                    MainUtil.runJs(webView, script.toString(), true);
                }
            }
            // For delay hosts a WebNestView$25 task is posted to run 1000 ms later; with no
            // handler nothing is scheduled.
            if (MainUtil.isDelayHost(host)) {
                WebNestView webView = parent.webView;
                Handler handler = webView.handler;
                if (handler != null) {
                    handler.postDelayed(new WebNestView$25(webView), 1000L);
                }
            }
        } else {
            if (clean != null) {
                WebNestView webView = parent.webView;
                String pageHost = webView.backHost;
                boolean samePage;
                if (TextUtils.isEmpty(pageHost)) {
                    samePage = false;
                } else {
                    String urlHost = webView.getUrlHost(url);
                    samePage = TextUtils.isEmpty(urlHost) ? true : pageHost.equals(urlHost);
                }
                // The mode is read once here; the script lookup further down reads mDbMode again.
                boolean dbMode = clean.mDbMode;
                // The fixed default selector list is passed alone when database mode has nothing
                // else, and the same text is appended at the end of every longer list.
                String defCmd = "ins[class*=\"adsbygoogle\"],ins[class*=\"adsbyadop\"],[id*=\"div-gpt-ad\"],amp-ad";
                int count;
                // Database mode uses saved commands instead of evaluating rules. The first
                // DbAdsCmd row for the host supplies the _ele, _rsv1 and _rsv2 columns, plus _doc
                // only when PrefTts.mCheckDoc is set.
                if (dbMode) {
                    if (!TextUtils.isEmpty(host)) {
                        Context context = webView.getContext();
                        String eleCmd = null;
                        if (context != null && !TextUtils.isEmpty(host)) {
                            String[] columns = {"_ele", "_doc", "_rsv1", "_rsv2"};
                            String[] args = {host};
                            String ele = null;
                            String doc = null;
                            String rsv1 = null;
                            String rsv2 = null;
                            Cursor cursor = null;
                            try {
                                // The host is passed as a bound selection argument. An exception
                                // while reading leaves any values not yet read as null, and the
                                // cursor is closed afterwards in both cases.
                                cursor = DbUtil.query(DbAdsCmd.getInstance(context).getWritableDatabase(),
                                        "DbAdsCmd_table", columns, "_host=?", args, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    int eleIndex = cursor.getColumnIndex("_ele");
                                    int rsv1Index = cursor.getColumnIndex("_rsv1");
                                    int rsv2Index = cursor.getColumnIndex("_rsv2");
                                    ele = cursor.getString(eleIndex);
                                    rsv1 = cursor.getString(rsv1Index);
                                    rsv2 = cursor.getString(rsv2Index);
                                    if (PrefTts.mCheckDoc) {
                                        doc = cursor.getString(cursor.getColumnIndex("_doc"));
                                    }
                                }
                            } catch (Exception e) {}
                            if (cursor != null) {
                                cursor.close();
                            }
                            // The four values are joined in the order ele, doc, rsv1, rsv2 with
                            // commas, skipping empty ones; for example, ele a and rsv2 b give a,b.
                            StringBuilder dbBuilder;
                            if (!TextUtils.isEmpty(ele)) {
                                dbBuilder = StringSteps.newBuilder(ele);
                            } else {
                                dbBuilder = null;
                            }
                            if (!TextUtils.isEmpty(doc)) {
                                if (dbBuilder == null) {
                                    dbBuilder = new StringBuilder();
                                } else {
                                    dbBuilder.append(",");
                                }
                                dbBuilder.append(doc);
                            }
                            if (!TextUtils.isEmpty(rsv1)) {
                                if (dbBuilder == null) {
                                    dbBuilder = new StringBuilder();
                                } else {
                                    dbBuilder.append(",");
                                }
                                dbBuilder.append(rsv1);
                            }
                            if (!TextUtils.isEmpty(rsv2)) {
                                if (dbBuilder == null) {
                                    dbBuilder = new StringBuilder();
                                } else {
                                    dbBuilder.append(",");
                                }
                                dbBuilder.append(rsv2);
                            }
                            eleCmd = dbBuilder != null ? dbBuilder.toString() : null;
                            // For hosts that WebClean.isAdBoxHost reports for this URL, the ad_box
                            // selector together with its trailing comma is cut out of the stored
                            // text.
                            if (!TextUtils.isEmpty(eleCmd) && WebClean.isAdBoxHost(url, host)) {
                                eleCmd = eleCmd.replace("div[class*=\"ad_box\"],", "");
                            }
                            if (TextUtils.isEmpty(eleCmd)) {
                                // Nothing stored: fall back to the built-in element list
                                ArrayList<String> eleList = clean.getEleList(host);
                                StringBuilder listBuilder = null;
                                // The fallback joins the non-empty getEleList entries with commas;
                                // on ad-box hosts, entries that become empty after the ad_box
                                // selector is removed are skipped too.
                                if (eleList != null && !eleList.isEmpty()) {
                                    try {
                                        boolean adBox = WebClean.isAdBoxHost(url, host);
                                        int size = eleList.size();
                                        for (int idx = 0; idx < size; idx++) {
                                            String item = eleList.get(idx);
                                            if (TextUtils.isEmpty(item)) {
                                                continue;
                                            }
                                            if (adBox) {
                                                item = item.replace("div[class*=\"ad_box\"],", "");
                                                if (TextUtils.isEmpty(item)) {
                                                    continue;
                                                }
                                            }
                                            if (listBuilder == null) {
                                                listBuilder = new StringBuilder();
                                            } else {
                                                listBuilder.append(",");
                                            }
                                            listBuilder.append(item);
                                        }
                                    } catch (Exception e) {}
                                }
                                eleCmd = listBuilder != null ? listBuilder.toString() : null;
                            }
                        }
                        // count starts at one for a stored element command and rises by one for
                        // each of the host's user command and the shared noname user command, so
                        // in this mode it counts sources, not selectors.
                        StringBuilder builder;
                        if (!TextUtils.isEmpty(eleCmd)) {
                            builder = StringSteps.newBuilder(eleCmd);
                            count = 1;
                        } else {
                            count = 0;
                            builder = null;
                        }
                        String userCmd = DbBookUser.getCmd(context, host);
                        if (!TextUtils.isEmpty(userCmd)) {
                            if (builder == null) {
                                builder = new StringBuilder();
                            } else {
                                builder.append(",");
                            }
                            builder.append(userCmd);
                            count++;
                        }
                        String nonameCmd = DbBookUser.getCmd(context, "noname");
                        if (!TextUtils.isEmpty(nonameCmd)) {
                            if (builder == null) {
                                builder = new StringBuilder();
                            } else {
                                builder.append(",");
                            }
                            builder.append(nonameCmd);
                            count++;
                        }
                        // When there is a list, the fixed selectors are appended to it with
                        // append, which also changes builder; with no list, defCmd alone is
                        // passed. This call passes false as the last argument, while rules mode
                        // passes true.
                        String js = clean.getCleanScript(host,
                                builder != null
                                ? builder.append(",ins[class*=\"adsbygoogle\"],ins[class*=\"adsbyadop\"],[id*=\"div-gpt-ad\"],amp-ad")
                                .toString() : defCmd, false);
                        // An empty script from getCleanScript means nothing is injected for the
                        // selectors.
                        if (!TextUtils.isEmpty(js)) {
                            MainUtil.runJs(webView, js, true);
                        }
                    } else {
                        // With no host, database mode injects nothing and the count stays zero.
                        count = 0;
                    }
                } else if (clean.mRules != null && !TextUtils.isEmpty(host)) {
                    Context context = webView.getContext();
                    List<String> eleList;
                    // The labelled block resolves eleList in three steps and stops at the first
                    // one that decides: a cached mEleCache entry, a host known to be empty in
                    // mEmptyHosts (giving null), or a fresh getEleList call. A non-empty fresh
                    // result is cached; an empty one marks the host so later passes skip
                    // getEleList for it.
                    lookup: {
                        ArrayList<WebClean.CmdItem> eleCache = clean.mEleCache;
                        if (eleCache != null) {
                            try {
                                int size = eleCache.size();
                                for (int idx = 0; idx < size; idx++) {
                                    WebClean.CmdItem item = eleCache.get(idx);
                                    if (item != null && host.equals(item.host)) {
                                        eleList = item.list;
                                        break lookup;
                                    }
                                }
                            } catch (Exception e) {}
                        }
                        ArrayList<String> emptyHosts = clean.mEmptyHosts;
                        if (emptyHosts != null) {
                            try {
                                if (emptyHosts.contains(host)) {
                                    eleList = null;
                                    break lookup;
                                }
                            } catch (Exception e) {}
                        }
                        eleList = clean.getEleList(host);
                        if (eleList != null && !eleList.isEmpty()) {
                            try {
                                ArrayList<WebClean.CmdItem> cache = clean.mEleCache;
                                if (cache != null) {
                                    int size = cache.size();
                                    for (int idx = 0; idx < size; idx++) {
                                        WebClean.CmdItem item = cache.get(idx);
                                        if (item != null && host.equals(item.host)) {
                                            break lookup;
                                        }
                                    }
                                    // Trimming happens before the add, so a cache of 21 entries
                                    // drops its oldest and returns to 21. If the host is found
                                    // already cached, the computed list is still used but nothing
                                    // is added.
                                    if (clean.mEleCache.size() > 20) {
                                        clean.mEleCache.remove(0);
                                    }
                                } else {
                                    clean.mEleCache = new ArrayList<>();
                                }
                                WebClean.CmdItem item = new WebClean.CmdItem();
                                item.host = host;
                                item.list = eleList;
                                clean.mEleCache.add(item);
                            } catch (Exception e) {}
                        } else if (!TextUtils.isEmpty(host)) {
                            try {
                                // mEmptyHosts is trimmed after the add, so adding to a list of 20
                                // leaves 20 again; a host that is already present is not added a
                                // second time.
                                ArrayList<String> hosts = clean.mEmptyHosts;
                                if (hosts == null) {
                                    (clean.mEmptyHosts = new ArrayList<>()).add(host);
                                } else {
                                    if (!hosts.contains(host)) {
                                        clean.mEmptyHosts.add(host);
                                    }
                                    if (clean.mEmptyHosts.size() > 20) {
                                        clean.mEmptyHosts.remove(0);
                                    }
                                }
                            } catch (Exception e) {}
                        }
                    }
                    // In rules mode count grows by one for each non-empty element entry. Entries
                    // are joined with commas, with the ad_box selector removed on ad-box hosts.
                    StringBuilder builder = null;
                    count = 0;
                    if (eleList != null && !eleList.isEmpty()) {
                        try {
                            boolean adBox = WebClean.isAdBoxHost(url, host);
                            for (String item : eleList) {
                                if (TextUtils.isEmpty(item)) {
                                    continue;
                                }
                                if (adBox) {
                                    item = item.replace("div[class*=\"ad_box\"],", "");
                                    if (TextUtils.isEmpty(item)) {
                                        continue;
                                    }
                                }
                                if (builder == null) {
                                    builder = new StringBuilder();
                                } else {
                                    builder.append(",");
                                }
                                builder.append(item);
                                count++;
                            }
                        } catch (Exception e) {}
                    }
                    // The element list is written to the _ele column only when the host differs
                    // from mSavedHost, so several pages on one host cause a single write; with no
                    // entries, null is passed for the host.
                    if (!host.equals(clean.mSavedHost)) {
                        clean.mSavedHost = host;
                        DbAdsCmd.setCmd(context, host, builder != null ? builder.toString() : null, "_ele");
                    }
                    // mExtCache is only read here; a host without an entry adds nothing.
                    List<String> extList = null;
                    if (!TextUtils.isEmpty(host)) {
                        ArrayList<WebClean.CmdItem> extCache = clean.mExtCache;
                        if (extCache != null && !extCache.isEmpty()) {
                            try {
                                int size = extCache.size();
                                for (int idx = 0; idx < size; idx++) {
                                    WebClean.CmdItem item = extCache.get(idx);
                                    if (item != null && host.equals(item.host)) {
                                        extList = item.list;
                                        break;
                                    }
                                }
                            } catch (Exception e) {}
                        }
                    }
                    if (extList != null && !extList.isEmpty()) {
                        try {
                            for (String item : extList) {
                                if (TextUtils.isEmpty(item)) {
                                    continue;
                                }
                                if (builder == null) {
                                    builder = new StringBuilder();
                                } else {
                                    builder.append(",");
                                }
                                builder.append(item);
                                count++;
                            }
                        } catch (Exception e) {}
                    }
                    // Document selectors are used only when PrefTts.mCheckDoc is set. Each
                    // non-empty getDocList entry counts one, and the stored _doc command is added,
                    // counting one, only when samePage is false.
                    if (PrefTts.mCheckDoc) {
                        ArrayList<String> docList = clean.getDocList(host);
                        if (docList != null && !docList.isEmpty()) {
                            try {
                                int size = docList.size();
                                for (int idx = 0; idx < size; idx++) {
                                    String item = docList.get(idx);
                                    if (TextUtils.isEmpty(item)) {
                                        continue;
                                    }
                                    if (builder == null) {
                                        builder = new StringBuilder();
                                    } else {
                                        builder.append(",");
                                    }
                                    builder.append(item);
                                    count++;
                                }
                            } catch (Exception e) {}
                        }
                        if (!samePage) {
                            String docCmd = DbAdsCmd.getCmd(context, host, "_doc");
                            if (!TextUtils.isEmpty(docCmd)) {
                                if (builder == null) {
                                    builder = new StringBuilder();
                                } else {
                                    builder.append(",");
                                }
                                builder.append(docCmd);
                                count++;
                            }
                        }
                    }
                    // Reserve selectors come from getRsvList when it has entries, and the whole
                    // list counts once. Only when it is null or empty is the stored _rsv1 command
                    // used instead, which also counts one.
                    ArrayList<String> rsvList = clean.getRsvList(host);
                    if (rsvList != null && !rsvList.isEmpty()) {
                        try {
                            int size = rsvList.size();
                            for (int idx = 0; idx < size; idx++) {
                                String item = rsvList.get(idx);
                                if (TextUtils.isEmpty(item)) {
                                    continue;
                                }
                                if (builder == null) {
                                    builder = new StringBuilder();
                                } else {
                                    builder.append(",");
                                }
                                builder.append(item);
                            }
                        } catch (Exception e) {}
                        count++;
                    } else {
                        String rsvCmd = DbAdsCmd.getCmd(context, host, "_rsv1");
                        if (!TextUtils.isEmpty(rsvCmd)) {
                            if (builder == null) {
                                builder = new StringBuilder();
                            } else {
                                builder.append(",");
                            }
                            builder.append(rsvCmd);
                            count++;
                        }
                    }
                    // getUserList is tried first, and loadUserList with the view's context is the
                    // fallback when it returns nothing.
                    List<String> userList = clean.getUserList(host);
                    if (userList == null || userList.isEmpty()) {
                        userList = clean.loadUserList(context, host);
                    }
                    if (userList != null && !userList.isEmpty()) {
                        try {
                            for (String item : userList) {
                                if (TextUtils.isEmpty(item)) {
                                    continue;
                                }
                                if (builder == null) {
                                    builder = new StringBuilder();
                                } else {
                                    builder.append(",");
                                }
                                builder.append(item);
                                count++;
                            }
                        } catch (Exception e) {}
                    }
                    // The fixed selectors always close the list, so mAdsCmd is non-empty after
                    // this pass. It is assigned before getCleanScript runs, and the find path
                    // reuses it.
                    if (builder == null) {
                        builder = new StringBuilder();
                    } else {
                        builder.append(",");
                    }
                    String js = clean.getCleanScript(host,
                            clean.mAdsCmd = builder.append("ins[class*=\"adsbygoogle\"],ins[class*=\"adsbyadop\"],[id*=\"div-gpt-ad\"],amp-ad")
                            .toString(), true);
                    if (!TextUtils.isEmpty(js)) {
                        MainUtil.runJs(webView, js, true);
                    }
                    // Image commands are collected from mImgMap under up to three keys, in this
                    // order: the domain computed from the URL, the request's domain, and the host
                    // when it differs from that domain. Each entry passes through getImgCmd; empty
                    // results are dropped and duplicates are kept once. The later keys are tried
                    // only when the earlier ones are non-empty.
                    Map<?, ?> imgMap = clean.mImgMap;
                    ArrayList<String> imgList = null;
                    if (imgMap != null && !imgMap.isEmpty()) {
                        String domainKey = MainUtil.getDomain(url);
                        if (!TextUtils.isEmpty(domainKey)) {
                            List<String> keyList = clean.mImgMap.get(domainKey);
                            if (keyList != null) {
                                try {
                                    for (String item : keyList) {
                                        if (item == null) {
                                            continue;
                                        }
                                        String imgCmd = WebClean.getImgCmd(item);
                                        if (TextUtils.isEmpty(imgCmd)) {
                                            continue;
                                        }
                                        if (imgList == null) {
                                            imgList = new ArrayList<>();
                                            imgList.add(imgCmd);
                                            continue;
                                        }
                                        if (!imgList.contains(imgCmd)) {
                                            imgList.add(imgCmd);
                                        }
                                    }
                                } catch (Exception e) {}
                            }
                            if (!TextUtils.isEmpty(domain)) {
                                List<String> domainList = clean.mImgMap.get(domain);
                                if (domainList != null) {
                                    try {
                                        for (String item : domainList) {
                                            if (item == null) {
                                                continue;
                                            }
                                            String imgCmd = WebClean.getImgCmd(item);
                                            if (TextUtils.isEmpty(imgCmd)) {
                                                continue;
                                            }
                                            if (imgList == null) {
                                                imgList = new ArrayList<>();
                                                imgList.add(imgCmd);
                                                continue;
                                            }
                                            if (!imgList.contains(imgCmd)) {
                                                imgList.add(imgCmd);
                                            }
                                        }
                                    } catch (Exception e) {}
                                }
                                Map<?, ?> hostMap = clean.mImgMap;
                                if (hostMap != null && !hostMap.isEmpty() && !TextUtils.isEmpty(host) && !host.equals(domain)) {
                                    List<String> hostList = clean.mImgMap.get(host);
                                    if (hostList != null) {
                                        try {
                                            for (String item : hostList) {
                                                if (item == null) {
                                                    continue;
                                                }
                                                String imgCmd = WebClean.getImgCmd(item);
                                                if (TextUtils.isEmpty(imgCmd)) {
                                                    continue;
                                                }
                                                if (imgList == null) {
                                                    imgList = new ArrayList<>();
                                                    imgList.add(imgCmd);
                                                    continue;
                                                }
                                                if (!imgList.contains(imgCmd)) {
                                                    imgList.add(imgCmd);
                                                }
                                            }
                                        } catch (Exception e) {}
                                    }
                                }
                            }
                        }
                    }
                    // Each image command becomes a removal selector through getRemCmd, and the
                    // result, null included, replaces mRemList so the find path uses this pass's
                    // list.
                    ArrayList<String> remList = null;
                    if (imgList != null && !imgList.isEmpty()) {
                        try {
                            int size = imgList.size();
                            for (int idx = 0; idx < size; idx++) {
                                String item = imgList.get(idx);
                                if (item == null) {
                                    continue;
                                }
                                String remCmd = WebClean.getRemCmd(item);
                                if (TextUtils.isEmpty(remCmd)) {
                                    continue;
                                }
                                if (remList == null) {
                                    remList = new ArrayList<>();
                                }
                                remList.add(remCmd);
                            }
                        } catch (Exception e) {}
                    }
                    clean.mRemList = remList;
                    // The removal selectors are applied in two ways. A style element hides all of
                    // them at once with display:none !important, and then myRemImg detaches the
                    // first match of each, climbing through single-child wrappers as in the find
                    // path. The whole injection counts as one.
                    if (remList != null && !remList.isEmpty()) {
                        StringBuilder joined = null;
                        try {
                            int size = remList.size();
                            for (int idx = 0; idx < size; idx++) {
                                String item = remList.get(idx);
                                if (TextUtils.isEmpty(item)) {
                                    continue;
                                }
                                if (joined == null) {
                                    joined = new StringBuilder();
                                } else {
                                    joined.append(",");
                                }
                                joined.append(item);
                            }
                        } catch (Exception e) {}
                        if (joined != null) {
                            String styleCmd = joined.toString();
                            StringBuilder script = new StringBuilder();
                            // The comma-joined selectors become the text of a single-quoted
                            // JavaScript string that forms the stylesheet body.
                            script.append("if(document.head){var ele=document.createElement('style');ele.innerText='");
                            script.append(styleCmd);
                            script.append("{display:none !important;}';document.head.appendChild(ele);}");
                            try {
                                int size = remList.size();
                                for (int idx = 0; idx < size; idx++) {
                                    script = WebClean.addRemImg(script, remList.get(idx));
                                }
                            } catch (Exception e) {}
                            // The reverse-order inserts put the myRemImg definition ahead of the
                            // wrapped body in the text, the same layout the find path uses.
                            if (script != null) {
                                script.insert(0, "(function(){");
                                script.append("})();");
                                script.insert(0, "par.removeChild(ele);}else{ele.style.display='none';}}");
                                script.insert(0,
                                        "if(pa2&&(pa2.tagName!='HTML')&&(pa2.tagName!='BODY')){ele=par;par=pa2;}");
                                script.insert(0, "ele=par;par=pa2;pa2=pa2.parentNode;}");
                                script.insert(0,
                                        "while(pa2&&(pa2.tagName!='HTML')&&(pa2.tagName!='BODY')&&(pa2.childElementCount==1)){");
                                script.insert(0, "var par=ele.parentNode;if(par){var pa2=par.parentNode;");
                                script.insert(0,
                                        "function myRemImg(cmd){var ele=document.querySelector(cmd);if(!ele)return;");
                                MainUtil.runJs(webView, script.toString(), true);
                                count++;
                            }
                        }
                    }
                    // Page scripts are resolved like the element list. A cached mScrCache entry
                    // wins; otherwise, outside database mode, they are built from the mScrItems
                    // whose host matches.
                    List<String> scrList;
                    scripts: {
                        ArrayList<WebClean.CmdItem> scrCache = clean.mScrCache;
                        if (scrCache != null) {
                            try {
                                int size = scrCache.size();
                                for (int idx = 0; idx < size; idx++) {
                                    WebClean.CmdItem item = scrCache.get(idx);
                                    if (item != null && host.equals(item.host)) {
                                        scrList = item.list;
                                        break scripts;
                                    }
                                }
                            } catch (Exception e) {}
                        }
                        scrList = null;
                        if (!clean.mDbMode && !TextUtils.isEmpty(host)) {
                            ArrayList<WebClean.ScrItem> scrItems = clean.mScrItems;
                            if (scrItems != null && scrItems.size() != 0 && !clean.mDbMode) {
                                Map<?, ?> funMap = clean.mFunMap;
                                ArrayList<WebClean.ScrItem> items = clean.mScrItems;
                                if (items != null && !items.isEmpty()) {
                                    // Collect the scripts of matching items, each preceded by its functions
                                    ArrayList<String> found = null;
                                    // For each matching item, each function name in turn adds its
                                    // parent function's script and then its own, and finally the
                                    // item's own script is added. Each text is added once and
                                    // keeps its first position. Names missing from mFunMap are
                                    // skipped, a function whose named parent is missing is skipped
                                    // with it, and an item with functions but an empty mFunMap is
                                    // skipped entirely.
                                    boolean stopped = false;
                                    int size = items.size();
                                    for (int idx = 0; idx < size; idx++) {
                                        WebClean.ScrItem item = items.get(idx);
                                        // mDbMode is read again for every item; if it becomes true
                                        // partway through, the collected scripts are discarded and
                                        // scrList stays null.
                                        if (clean.mDbMode) {
                                            stopped = true;
                                            break;
                                        }
                                        // Items match by domain suffix. For example, item host
                                        // "b.com" matches "a.b.com" but not "ab.com".
                                        if (item == null || !isHostMatch(host, item.host)) {
                                            continue;
                                        }
                                        ArrayList<String> funs = item.funs;
                                        if (funs != null && !funs.isEmpty()) {
                                            if (funMap == null || funMap.isEmpty()) {
                                                continue;
                                            }
                                            ArrayList<String> names = item.funs;
                                            int nameCount = names.size();
                                            for (int nameIdx = 0; nameIdx < nameCount; nameIdx++) {
                                                String name = names.get(nameIdx);
                                                WebClean.FunItem fun = (WebClean.FunItem) funMap.get(name);
                                                if (fun == null) {
                                                    continue;
                                                }
                                                if (!TextUtils.isEmpty(fun.parent)) {
                                                    WebClean.FunItem parentFun = (WebClean.FunItem) funMap.get(fun.parent);
                                                    if (parentFun == null) {
                                                        continue;
                                                    }
                                                    if (found == null) {
                                                        found = new ArrayList<>();
                                                        found.add(parentFun.script);
                                                    } else if (!found.contains(parentFun.script)) {
                                                        found.add(parentFun.script);
                                                    }
                                                }
                                                if (found == null) {
                                                    found = new ArrayList<>();
                                                    found.add(fun.script);
                                                } else if (!found.contains(fun.script)) {
                                                    found.add(fun.script);
                                                }
                                            }
                                        }
                                        if (found == null) {
                                            found = new ArrayList<>();
                                            found.add(item.script);
                                        } else if (!found.contains(item.script)) {
                                            found.add(item.script);
                                        }
                                    }
                                    if (!stopped) {
                                        scrList = found;
                                    }
                                }
                            }
                        }
                        // Non-empty results are cached under the host with the same
                        // trim-before-add rule as mEleCache. Empty results are not cached, so the
                        // items are scanned again on the next pass for that host.
                        if (scrList != null && !scrList.isEmpty()) {
                            try {
                                ArrayList<WebClean.CmdItem> cache = clean.mScrCache;
                                if (cache != null) {
                                    int size = cache.size();
                                    for (int idx = 0; idx < size; idx++) {
                                        WebClean.CmdItem item = cache.get(idx);
                                        if (item != null && host.equals(item.host)) {
                                            break scripts;
                                        }
                                    }
                                    if (clean.mScrCache.size() > 20) {
                                        clean.mScrCache.remove(0);
                                    }
                                } else {
                                    clean.mScrCache = new ArrayList<>();
                                }
                                WebClean.CmdItem item = new WebClean.CmdItem();
                                item.host = host;
                                item.list = scrList;
                                clean.mScrCache.add(item);
                            } catch (Exception e) {}
                        }
                    }
                    // mScrList is replaced even when null, so the find path appends the scripts
                    // chosen by this pass.
                    clean.mScrList = scrList;
                    // The non-empty scripts are joined with single spaces and injected as one text
                    // with no wrapper; this counts one.
                    if (scrList != null && !scrList.isEmpty()) {
                        StringBuilder joined = null;
                        try {
                            for (String item : scrList) {
                                if (TextUtils.isEmpty(item)) {
                                    continue;
                                }
                                if (joined == null) {
                                    joined = new StringBuilder();
                                } else {
                                    joined.append(" ");
                                }
                                joined.append(item);
                            }
                        } catch (Exception e) {}
                        if (joined != null) {
                            MainUtil.runJs(webView, joined.toString(), true);
                            count++;
                        }
                    }
                } else {
                    count = 0;
                }
                // Only a positive count is reported to the listener; a missing listener means it
                // is not reported at all.
                if (count > 0) {
                    WebNestView.WebViewListener listener = parent.webView.mListener;
                    if (listener != null) {
                        listener.onCleanCount(count);
                    }
                }
            }
            // For min-height hosts, a style forcing every element's min-height to 0 is added once
            // per document, guarded by the element id sb_hmg_style.
            if (MainUtil.isMinHeightHost(host)) {
                WebNestView webView = parent.webView;
                StringBuilder builder = new StringBuilder();
                builder.append("if(document.head&&!document.getElementById('sb_hmg_style')){var ele=document.createElement('style');ele.id='sb_hmg_style';ele.innerText='*{min-height:0px !important;}';document.head.appendChild(ele);}");
                builder.insert(0, "(function(){");
                MainUtil.runJs(webView, builder.append("})();").toString(), true);
            }
        }
        // The HTML check needs both the request's flag and PrefTts.mCheckDoc. Hosts that WebClean
        // does not treat as document hosts are marked checked right away. Otherwise, including
        // when there is no WebClean, the URL, host and flag are stored on the view before the
        // body's HTML is sent to android.onCheckHtml.
        if (checkDoc && PrefTts.mCheckDoc) {
            WebNestView webView = parent.webView;
            WebClean docClean = webView.getClean();
            if (docClean != null && !docClean.isDocHost(host)) {
                webView.setDocChecked(url);
            } else {
                webView.mDocUrl = url;
                webView.mDocHost = host;
                webView.mDocFlag = docFlag;
                MainUtil.runJs(webView, "(function(){android.onCheckHtml(document.body.innerHTML);})();", true);
            }
        }
        // Marks the pass as finished; the early return near the top does the same.
        parent.webView.mCleaning = false;
    }

    /**
     * Returns true for an exact match or an empty item host. Otherwise host must end with itemHost
     * at a label boundary: either itemHost starts with a dot or the character just before the
     * suffix is a dot. For example, a.b.com matches .b.com through the leading dot. host must not
     * be null; the caller passes only a non-empty host.
     */
    private static boolean isHostMatch(String host, String itemHost) {
        if (host.equals(itemHost) || itemHost.isEmpty()) {
            return true;
        }
        if (!host.endsWith(itemHost)) {
            return false;
        }
        return itemHost.startsWith(".") || host.charAt(host.length() - itemHost.length() - 1) == '.';
    }
}
