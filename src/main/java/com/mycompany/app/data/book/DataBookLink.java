package com.mycompany.app.data.book;

import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;

import java.util.ArrayList;

public class DataBookLink extends DataBookList {

    /**
     * Host, domain or plain key strings, separate from the inherited numeric keys. Null until the
     * first addKey.
     */
    public ArrayList<String> keyList;

    public static DataBookLink getInstance(Context context) {
        MainApp app = MainApp.getApp(context);
        if (app == null) {
            return new DataBookLink();
        }
        if (app.bookLink == null) {
            synchronized (DataBookLink.class) {
                if (app.bookLink == null) {
                    app.bookLink = new DataBookLink();
                }
            }
        }
        return app.bookLink;
    }

    /**
     * Null, empty and duplicate strings are skipped. Exceptions are swallowed.
     */
    public final void addKey(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            ArrayList<String> list = this.keyList;
            if (list == null) {
                this.keyList = new ArrayList();
            } else if (list.contains(str)) {
                return;
            }
            this.keyList.add(str);
        } catch (Exception unused) {
        }
    }

    /**
     * Tries the host first, then the domain from getDomain(host, false). Both are exact matches.
     * Returns false on an empty list, a missing host or any exception.
     */
    public final boolean hasUrlOrDomain(String str) {
        try {
            ArrayList<String> list = this.keyList;
            if (list != null && !list.isEmpty()) {
                String host = MainUtil.getHost(str);
                if (!TextUtils.isEmpty(host)) {
                    if (this.keyList.contains(host)) {
                        return true;
                    }
                    String domain = MainUtil.getDomain(host, false);
                    if (!TextUtils.isEmpty(domain)) {
                        return this.keyList.contains(domain);
                    }
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }

    /**
     * Looks up the string itself, with no host extraction. Null or empty input gives false.
     */
    public final boolean hasKey(String str) {
        try {
            ArrayList<String> list = this.keyList;
            if (list != null && !list.isEmpty()) {
                if (!TextUtils.isEmpty(str)) {
                    return this.keyList.contains(str);
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }

    /**
     * Matches the exact host only, never its domain.
     */
    public final boolean hasUrl(String str) {
        try {
            ArrayList<String> list = this.keyList;
            if (list != null && !list.isEmpty()) {
                String host = MainUtil.getHost(str);
                if (!TextUtils.isEmpty(host)) {
                    return this.keyList.contains(host);
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }
}
