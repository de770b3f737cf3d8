package com.mycompany.app.data;

import android.content.Context;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUri;

import java.util.ArrayList;
import java.util.List;

/**
 * A file list kept between loads: items and list are parallel, the path at index n belongs to the
 * item at index n. uriList holds the files a folder scan found that are not stored yet.
 */
public abstract class DataList {

    public List<MainItem.ChildItem> items;
    public List<String> list;
    public List<MainUri.UriItem> uriList;

    /**
     * Ends a search: with keep the lists the search holder has are taken by reference, otherwise
     * this list is dropped so the next load reads it again. The holder is emptied either way.
     */
    public final void finishSearch(Context context, boolean keep) {
        DataSearch search = DataSearch.getInstance(context);
        if (keep) {
            this.items = search.items;
            this.list = search.keys;
        } else {
            this.items = null;
            this.list = null;
        }
        search.items = null;
        search.keys = null;
    }

    /**
     * Counts paths, not items.
     */
    public final int getCount() {
        List<String> paths = this.list;
        return paths == null ? 0 : paths.size();
    }

    public final int indexOf(String path) {
        List<String> paths = this.list;
        if (paths == null || path == null) {
            return -1;
        }
        return paths.indexOf(path);
    }

    public final boolean containsUri(String path) {
        return indexOf(path) != -1;
    }

    public final MainItem.ChildItem getItem(int index) {
        List<MainItem.ChildItem> itemList = this.items;
        if (itemList == null || index < 0 || index >= itemList.size()) {
            return null;
        }
        return itemList.get(index);
    }

    public final MainItem.ChildItem getItem(String path) {
        return getItem(indexOf(path));
    }

    /**
     * Keeps a file found by a scan until it is stored.
     */
    public final void addItem(MainUri.UriItem item) {
        if (item == null) {
            return;
        }
        if (this.uriList == null) {
            this.uriList = new ArrayList<>();
        }
        this.uriList.add(item);
    }
}
