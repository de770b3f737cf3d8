package com.mycompany.app.data.book;

import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * items and keys are parallel lists: the key at index n belongs to the item at index n, so every
 * add or remove must change both.
 */
public abstract class DataBookList {

    public List<MainItem.ChildItem> items;
    public List<Long> keys;

    public final void addItem(MainItem.ChildItem childItem) {
        if (childItem == null) {
            return;
        }
        long j = childItem.id;
        // Non-positive ids are rejected, so no stored key is zero. Type-8 items get negative keys,
        // e.g. id 5 becomes key -5.
        if (j <= 0) {
            return;
        }
        // items of type 8 are keyed by their negated id
        if (childItem.type == 8) {
            j = -j;
        }
        if (items == null) {
            items = new ArrayList();
        }
        // If the key is already present, the item is not added again, even when it is a different
        // object.
        if (keys == null) {
            keys = new ArrayList();
        } else if (keys.contains(Long.valueOf(j))) {
            return;
        }
        this.items.add(childItem);
        this.keys.add(Long.valueOf(j));
    }

    /**
     * Takes the stored key, so a type-8 item must be removed with its negated id. Zero is ignored.
     */
    public final void removeItem(long j) {
        if (j == 0) {
            return;
        }
        List<Long> keyList = this.keys;
        if (keyList == null || keyList.isEmpty()) {
            return;
        }
        int indexOf = this.keys.indexOf(Long.valueOf(j));
        if (indexOf >= 0) {
            List<MainItem.ChildItem> itemList = this.items;
            if (itemList != null && indexOf < itemList.size()) {
                this.items.remove(indexOf);
            }
            List<Long> keyList2 = this.keys;
            if (keyList2 != null && indexOf < keyList2.size()) {
                this.keys.remove(indexOf);
            }
        }
    }

    public final void removeUserItem() {
        if (TextUtils.isEmpty("sb_user_filter_path")) {
            return;
        }
        if (items == null) {
            return;
        }
        // Only the first matching item is removed. Returning straight after removeItem also stops
        // the loop from continuing over a list that has changed.
        for (MainItem.ChildItem childItem : items) {
            if (childItem != null && "sb_user_filter_path".equals(childItem.path)) {
                removeItem(childItem.id);
                return;
            }
        }
    }

    /**
     * Counts keys, not items.
     */
    public final int getCount() {
        List<Long> keyList = this.keys;
        return keyList == null ? 0 : keyList.size();
    }

    /**
     * Nulls both lists; the next addItem recreates them.
     */
    public final void clearList() {
        this.items = null;
        this.keys = null;
    }

    /**
     * When keep is true, takes the search holder's lists by reference; otherwise drops this list's
     * contents. The holder is emptied either way.
     */
    public final void restoreFromSearch(Context context, boolean keep) {
        DataBookSearch search = DataBookSearch.getInstance(context);
        if (search == null) {
            return;
        }
        if (keep) {
            this.items = search.items;
            this.keys = search.keys;
        } else {
            this.items = null;
            this.keys = null;
        }
        search.items = null;
        search.keys = null;
    }

    /**
     * Non-positive keys are rejected, so type-8 items, stored under negative keys, are never
     * returned here.
     */
    public final MainItem.ChildItem getItem(long j) {
        if (j <= 0) {
            return null;
        }
        List<Long> keyList = this.keys;
        if (keyList != null && !keyList.isEmpty()) {
            int indexOf = this.keys.indexOf(Long.valueOf(j));
            if (indexOf >= 0) {
                List<MainItem.ChildItem> itemList = this.items;
                if (itemList != null && indexOf < itemList.size()) {
                    return (MainItem.ChildItem) this.items.get(indexOf);
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Only edits an existing item. For type 8 the key is -j, e.g. j = 7 looks up -7, and the title
     * is converted and pathKey set.
     */
    public final void updateItem(int i, String str, String str2, long j) {
        if (j <= 0 || TextUtils.isEmpty(str)) {
            return;
        }
        List<MainItem.ChildItem> itemList = this.items;
        if (itemList != null && !itemList.isEmpty()) {
            List<Long> keyList = this.keys;
            if (keyList != null && !keyList.isEmpty()) {
                long j2 = i == 8 ? -j : j;
                int indexOf = this.keys.indexOf(Long.valueOf(j2));
                if (indexOf >= 0 && indexOf < this.items.size()) {
                    MainItem.ChildItem childItem = (MainItem.ChildItem) this.items.get(indexOf);
                    childItem.type = i;
                    childItem.path = str;
                    if (i == 8) {
                        childItem.title = MainUtil.getPageName(str2);
                        childItem.pathKey = MainUtil.getHistoryKey(str);
                        return;
                    }
                    childItem.title = str2;
                }
            }
        }
    }

    /**
     * Hands over the same list objects without copying or clearing, so later changes here also
     * show in the search holder.
     */
    public final void saveToSearch(Context context) {
        DataBookSearch search = DataBookSearch.getInstance(context);
        List<MainItem.ChildItem> itemList = this.items;
        List<Long> keyList = this.keys;
        search.items = itemList;
        search.keys = keyList;
    }

    /**
     * Replaces a matching item in place, keeping its position. An item with an unknown key is
     * appended through addItem.
     */
    public final void putItem(MainItem.ChildItem childItem) {
        if (childItem != null && childItem.id > 0) {
            List<MainItem.ChildItem> itemList = this.items;
            if (itemList != null && !itemList.isEmpty()) {
                List<Long> keyList = this.keys;
                if (keyList != null && !keyList.isEmpty()) {
                    long j = childItem.type == 8 ? -childItem.id : childItem.id;
                    int indexOf = this.keys.indexOf(Long.valueOf(j));
                    if (indexOf >= 0 && indexOf < this.items.size()) {
                        this.items.set(indexOf, childItem);
                        return;
                    }
                    addItem(childItem);
                    return;
                }
            }
            addItem(childItem);
        }
    }
}
