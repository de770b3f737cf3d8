/*
 * Saves a child item's toggled enabled flag in a place chosen by the adapter's list type, then
 * posts MainListAdapter$9$1$1 to the row's check button. List type 26 writes through DbBookUser,
 * copies the flag into the DataBookUser cache, and adds a filter entry to DbBookFilter and
 * DataBookFilter. Type 27 updates the script row, and any other type updates the filter row. Flags
 * are stored as 1 or 0.
 */
package com.mycompany.app.main;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.data.book.DataBookFilter;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookUser;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.db.book.DbBookScript;
import com.mycompany.app.db.book.DbBookUser;

class MainListAdapter$9$1 implements Runnable {
    public final MainListAdapter$9 listener;

    public MainListAdapter$9$1(MainListAdapter$9 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MainListAdapter$9 listener = this.listener;
        MainItem.ChildItem childItem = listener.item;
        MainListAdapter mainListAdapter = listener.adapter;
        Context context = mainListAdapter.context;
        int viewType = mainListAdapter.listType;
        if (viewType == 26) {
            DbBookUser.setEnabled(context, childItem.id, childItem.enabled);
            DataBookList instance = DataBookUser.getInstance(mainListAdapter.context);
            long id = childItem.id;
            boolean enabled = childItem.enabled;
            // The cached copy is updated only if the cache holds an item with that id; otherwise
            // only the database changes.
            MainItem.ChildItem findItem = instance.getItem(id);
            if (findItem != null) {
                findItem.enabled = enabled;
            }
            MainItem.ChildItem filterItem = DbBookFilter.insertItem(mainListAdapter.context, "sb_user_filter_path", "sb_user_filter_path");
            DataBookFilter.getInstance(mainListAdapter.context).putItem(filterItem);
        } else if (viewType == 27) {
            String name = childItem.title;
            String namespace = childItem.namespace;
            int enabled = childItem.enabled ? 1 : 0;
            DbBookScript script = DbBookScript.instance;
            // The script row is matched by title and namespace together; if either one is empty,
            // no row is updated.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(namespace)) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_enabled", Integer.valueOf(enabled));
                DbUtil.update(DbBookScript.getInstance(context).getWritableDatabase(), "DbBookScript_table", contentValues, "_name=? AND _namespace=?", new String[]{name, namespace});
            }
        } else {
            long id = childItem.id;
            int use = childItem.enabled ? 1 : 0;
            DbBookFilter filter = DbBookFilter.instance;
            // Filter rows are matched by the item id as text; for example, id 42 becomes the
            // argument "42".
            if (context != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_use", Integer.valueOf(use));
                DbUtil.update(DbBookFilter.getInstance(context).getWritableDatabase(), "DbBookFilter_table", contentValues, "_id=?", new String[]{Long.toString(id)});
            }
        }
        View view = this.listener.holder.checkButton;
        // Without a check button, nothing is posted afterwards.
        if (view == null) {
            return;
        }
        view.post(new MainListAdapter$9$1$1(this));
    }
}
