/*
 * Builds the flat list of user scripts for a list screen on a background task and hands the result
 * to a listener. Each setter cancels the running task through onStart, then starts a new ListTask
 * that snapshots the search state and fills its rows. The rows come from a shared in-memory cache,
 * a search result set or, when the cache is empty outside search, the script database. Rows are
 * then marked as checked, highlighted or selected, and outside search the finished list replaces
 * the shared cache. onPostExecute packs the result into one config for the listener, while
 * onCancelled tells the listener the list restarted.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookScript;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookScript;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Holds the screen's context, its listener, the task currently loading and the search state that
 * each new task copies when it is constructed.
 */
public class ListBookScript extends com.mycompany.app.list.ListTask {
    public Context context;
    public com.mycompany.app.list.ListTask.ListTaskListener listener;
    public ListTask task;
    /**
     * Set by setPath and cleared only by onRelease, so every load started in between, by any
     * setter, runs in search mode with the same query.
     */
    public boolean searching;
    public String query;

    @Override
    public final void onStart() {
        // The flag makes the running task return at its next cancelled check and keeps
        // onPostExecute from delivering its result; clearing the field lets the next setter
        // install its own task.
        if (this.task != null) {
            this.task.cancelled = true;
        }
        this.task = null;
    }

    @Override
    public final void setOptions(boolean keep, boolean fixed, boolean more) {
        this.onStart();
        // Reloads with no row to select and no url to highlight; the parameters do not change what
        // the task does.
        this.task = new ListBookScript.ListTask(this, -1L, (String) null);
        this.task.execute(this.context);
    }

    @Override
    public final void setPath(String query) {
        this.onStart();
        this.searching = true;
        this.query = query;
        // The task copies searching and query in its constructor, so they must be set before it is
        // built.
        this.task = new ListBookScript.ListTask(this, -1L, (String) null);
        this.task.execute(this.context);
    }

    @Override
    public final void setItemId(long itemId, boolean reset) {
        this.onStart();
        // The row whose id equals itemId becomes the task's selectedItem.
        this.task = new ListBookScript.ListTask(this, itemId, (String) null);
        this.task.execute(this.context);
    }

    @Override
    public final void setFolder(String url, boolean keep, boolean fixed) {
        this.onStart();
        // The first row whose url matches this one, ignoring case, is marked as highlighted.
        this.task = new ListBookScript.ListTask(this, -1L, url);
        this.task.execute(this.context);
    }

    @Override
    public final void onRelease() {
        this.searching = false;
        this.query = null;
    }

    /**
     * Sort keys are filled only for sort style 0; example: the name "My Script" gets the key "my
     * script". Rows with an empty name keep whatever key they already had.
     */
    public static void applySortName(MainItem.ChildItem item) {
        if (PrefList.mBookScrStyle == 0) {
            if (!TextUtils.isEmpty(item.name)) {
                item.sortName = item.name.toLowerCase(Locale.US);
            }

        }
    }

    public static class ListTask extends MyAsyncTask {
        /**
         * Weak, so a running task does not keep the script alive; every callback reads it again
         * and stops when it has been collected.
         */
        public final WeakReference scriptRef;

        /**
         * Set as soon as doInBackground runs; onCancelled notifies the listener only when this is
         * true.
         */
        public boolean started;
        public boolean fromAdapter;
        public boolean searchMode;
        /**
         * Starts true for a non-empty url and turns false at the first matching row, so at most
         * one row per load gets highlighted.
         */
        public boolean hasUrl;

        public long itemId;
        public String url;
        public String searchText;

        public int checkedCount;
        public ArrayList groups;
        public ArrayList items;
        public ArrayList ids;
        public ArrayList highlights;
        /**
         * Stays -1 until the first highlighted row is reached, then 0, so the highlighted group is
         * recorded only once.
         */
        public int highlightFlag = -1;
        /**
         * childPos of the first highlighted row, or -1 if none.
         */
        public int firstHighlight = -1;
        public MainItem.ChildItem selectedItem;
        public boolean[] groupChecks;
        public int[] groupPositions;
        public boolean[] itemChecks;

        /**
         * Copies itemId, url and the script's current search state, so a later setPath or
         * onRelease does not change a task that is already built.
         */
        public ListTask(ListBookScript script, long itemId, String url) {
            this.scriptRef = new WeakReference<>(script);
            ListBookScript scriptBook = (ListBookScript) this.scriptRef.get();
            if (scriptBook != null) {
                this.itemId = itemId;
                this.url = url;
                this.searchMode = scriptBook.searching;
                this.searchText = scriptBook.query;
                if (scriptBook.listener != null) {
                    // The listener is notified while the task is built, before any background work
                    // starts.
                    scriptBook.listener.onListChanged();
                }

            }
        }

        @Override
        public final void doInBackground() {
            this.started = true;
            if (this.scriptRef == null) {
                return;
            }
            ListBookScript script = (ListBookScript) this.scriptRef.get();
            if (script == null) {
                return;
            }
            Context context = script.context;
            if (this.cancelled) {
                return;
            }
            // hasUrl is decided here and not in the constructor, so a url set on the task counts
            // only when the work starts.
            this.hasUrl = !TextUtils.isEmpty(this.url);
            String searchName = this.searchText;
            boolean selectQuery = false;
            List checkedIds = null;
            if (this.searchMode) {
                // A search with an empty query reads no rows and yields an empty list with one
                // empty group.
                selectQuery = !TextUtils.isEmpty(searchName);
            } else if (script.listener != null) {
                MainListAdapter adapter = script.listener.getAdapter();
                // Checks are carried over only while the adapter is in select mode; fromAdapter
                // then also sizes itemChecks and groupChecks and is sent as isEdit.
                if (adapter != null && adapter.selectMode) {
                    this.fromAdapter = true;
                    checkedIds = adapter.getCheckedIds();
                }
            }

            this.items = new ArrayList();
            List dbItems;
            if (this.searchMode) {
                if (!selectQuery) {
                    dbItems = null;
                } else {
                    DataBookSearch data = DataBookSearch.getInstance(context);
                    dbItems = data.items;
                }
            } else {
                DataBookList data = DataBookScript.getInstance(context);
                dbItems = data.items;
            }

            if (dbItems != null && !dbItems.isEmpty()) {
                // Iterates a snapshot of the shared list, so it is not affected if another run
                // replaces or changes that list meanwhile.
                ArrayList copyItems = new ArrayList(dbItems);
                int checkedTotal = checkedIds != null ? checkedIds.size() : 0;
                int checkedSize = 0;
                for (Object object : copyItems) {
                    MainItem.ChildItem childItem = (MainItem.ChildItem) object;
                    if (this.cancelled) {
                        return;
                    }

                    // Lookups stop once every checked id has been found; example: with 2 checked
                    // ids, every row after the second match is unchecked without searching the
                    // list.
                    if (checkedSize < checkedTotal) {
                        childItem.isChecked = checkedIds.contains(childItem.id);
                        if (childItem.isChecked) {
                            ++checkedSize;
                        }
                    } else {
                        childItem.isChecked = false;
                    }

                    // Cached items keep their flags from the previous load, so the highlight is
                    // cleared here and set again from the url, as in the database read below.
                    childItem.isHighlight = false;
                    if (this.hasUrl && this.url.equalsIgnoreCase(childItem.url)) {
                        this.hasUrl = false;
                        childItem.isHighlight = true;
                    }
                    // Search rows are never sorted, so they get no sort key.
                    if (!this.searchMode) {
                        applySortName(childItem);
                    }

                    this.items.add(childItem);
                }
            }

            if (this.cancelled) {
                return;
            }

            // Nothing cached yet, so read the scripts from the database
            if (!this.searchMode && this.items.isEmpty()) {
                Cursor cursor = null;
                try {
                    SQLiteDatabase db = DbBookScript.getInstance(context).getWritableDatabase();
                    String[] projection = new String[]{"_id", "_downurl", "_name", "_namespace", "_time", "_enabled", "_version", "_icon", "_descript", "_loccode", "_locname", "_locdesc", "_author"};
                    cursor = DbUtil.query(db, "DbBookScript_table", projection, (String) null, (String[]) null, (String) null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int idIdx = cursor.getColumnIndex("_id");
                        int urlIdx = cursor.getColumnIndex("_downurl");
                        int nameIdx = cursor.getColumnIndex("_name");
                        int namespaceIdx = cursor.getColumnIndex("_namespace");
                        int timeIdx = cursor.getColumnIndex("_time");
                        int enabledIdx = cursor.getColumnIndex("_enabled");
                        int versionIdx = cursor.getColumnIndex("_version");
                        int iconIdx = cursor.getColumnIndex("_icon");
                        int contentIdx = cursor.getColumnIndex("_descript");
                        int locCodeIdx = cursor.getColumnIndex("_loccode");
                        int locNameIdx = cursor.getColumnIndex("_locname");
                        int locContentIdx = cursor.getColumnIndex("_locdesc");
                        int authorIdx = cursor.getColumnIndex("_author");
                        // Example: a locale with language "en" and country "US" gives locLang "en"
                        // and locFull "en-us"; with no country, locFull stays null and only the
                        // language code can match.
                        Locale locale = MainApp.getLocale();
                        String locLang = null;
                        String locFull = null;
                        if (locale != null) {
                            String language = locale.getLanguage();
                            if (!TextUtils.isEmpty(language)) {
                                locLang = language.toLowerCase(Locale.US);
                                String locCountry = locale.getCountry();
                                if (!TextUtils.isEmpty(locCountry)) {
                                    locFull = locLang + "-" + locCountry.toLowerCase(Locale.US);
                                }
                            }
                        }

                        do {
                            long id = cursor.getLong(idIdx);
                            // Rows with id 0 or with an empty url, name or namespace are left out
                            // of the list.
                            if (id != 0L) {
                                String downUrl = cursor.getString(urlIdx);
                                if (!TextUtils.isEmpty(downUrl)) {
                                    String name = cursor.getString(nameIdx);
                                    if (!TextUtils.isEmpty(name)) {
                                        String namespace = cursor.getString(namespaceIdx);
                                        if (!TextUtils.isEmpty(namespace)) {
                                            String version = cursor.getString(versionIdx);
                                            if (!TextUtils.isEmpty(version)) {
                                                // Example: a stored version "1.2" is shown as
                                                // "v1.2"; an empty version becomes null.
                                                version = "v" + version;
                                            } else {
                                                version = null;
                                            }

                                            MainItem.ChildItem item = new MainItem.ChildItem();
                                            item.id = id;
                                            item.url = downUrl;
                                            // The list's row tap and row menu read the address
                                            // as the row's path.
                                            item.path = downUrl;
                                            item.name = name;
                                            item.namespace = namespace;
                                            item.time = cursor.getLong(timeIdx);
                                            // Only a stored value of exactly 1 counts as enabled.
                                            item.isEnabled = cursor.getInt(enabledIdx) == 1;
                                            item.type = 0;
                                            item.iconColor = -460552;
                                            item.iconRes = R.drawable.outline_extension_black_24;
                                            item.version = version;
                                            item.icon = cursor.getString(iconIdx);
                                            item.description = cursor.getString(contentIdx);
                                            item.author = cursor.getString(authorIdx);
                                            String locCode = cursor.getString(locCodeIdx);
                                            // The localized name and description are used only
                                            // when the stored code equals locFull or locLang
                                            // exactly, with case counted; example: "en" or "en-us"
                                            // matches the locale above, while "en-gb" or "EN" does
                                            // not.
                                            if (!TextUtils.isEmpty(locCode) && (locCode.equals(locFull) || locCode.equals(locLang))) {
                                                item.localName = cursor.getString(locNameIdx);
                                                item.localDescription = cursor.getString(locContentIdx);
                                            }

                                            if (this.hasUrl && this.url.equalsIgnoreCase(item.url)) {
                                                this.hasUrl = false;
                                                item.isHighlight = true;
                                            }

                                            ListBookScript.applySortName(item);
                                            this.items.add(item);
                                        }
                                    }
                                }
                            }

                            // Break rather than return, so the cursor below is still closed before
                            // the cancelled task leaves.
                            if (this.cancelled) {
                                break;
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                }

                // Runs after the try as well as after an exception, which is ignored and leaves
                // whatever rows were read before it.
                if (cursor != null) {
                    cursor.close();
                }

                if (this.cancelled) {
                    return;
                }
            }

            this.groups = new ArrayList();
            this.ids = new ArrayList();
            // Filters the rows by name: each name is lowercased with Locale.US and must contain
            // the query text as given; example: "Dark Mode" becomes "dark mode" and matches the
            // query "dark".
            if (selectQuery && !this.items.isEmpty()) {
                ArrayList searchItems = new ArrayList();
                for (Object object : this.items) {
                    MainItem.ChildItem childItem = (MainItem.ChildItem) object;
                    if (this.cancelled) {
                        return;
                    }

                    if (!TextUtils.isEmpty(childItem.name) && childItem.name.toLowerCase(Locale.US).contains(searchName)) {
                        searchItems.add(childItem);
                    }
                }

                this.items = searchItems;
            }

            if (!this.items.isEmpty()) {
                if (!this.searchMode) {
                    // Only non-search lists are sorted, using the script sort style and option
                    // from preferences; if the sort throws, the rows keep their current order.
                    Comparator comparator = MainUtil.getComparator(0, PrefList.mBookScrStyle, PrefList.mBookScrOption);
                    try {
                        Collections.sort(this.items, comparator);
                    } catch (Exception e) {
                    }
                }

                int checkSize;
                // itemChecks exists only in select mode and has one slot per row.
                if (this.fromAdapter) {
                    checkSize = this.items.size();
                    this.itemChecks = new boolean[checkSize];
                } else {
                    checkSize = 0;
                }

                int position = 0;
                int childPos = 0;
                for (Object object : this.items) {
                    MainItem.ChildItem childItem = (MainItem.ChildItem) object;
                    if (this.cancelled) {
                        return;
                    }

                    // Null rows are skipped without advancing position or childPos.
                    if (childItem == null) {
                        continue;
                    }

                    this.ids.add(Long.valueOf(childItem.id));
                    // Every row sits in the single group 0, so position and childPos always hold
                    // the same value.
                    childItem.groupPos = 0;
                    childItem.position = position;
                    childItem.childPos = childPos;
                    if (childItem.id == this.itemId) {
                        this.selectedItem = childItem;
                    }

                    // checkedCount counts only checks recorded in itemChecks, so it stays 0
                    // outside select mode.
                    if (childItem.isChecked && this.itemChecks != null && childPos < checkSize) {
                        this.itemChecks[childPos] = true;
                        ++this.checkedCount;
                    }

                    if (childItem.isHighlight) {
                        // Any highlighted row adds group 0 to highlights just once, however many
                        // rows are highlighted.
                        if (this.highlightFlag != 0) {
                            this.highlightFlag = 0;
                            if (this.highlights == null) {
                                this.highlights = new ArrayList();
                            }

                            if (!this.highlights.contains(childItem.groupPos)) {
                                this.highlights.add(Integer.valueOf(childItem.groupPos));
                            }
                        }

                        if (this.firstHighlight == -1) {
                            this.firstHighlight = childItem.childPos;
                        }
                    }

                    ++position;
                    ++childPos;
                    // The sort keys were needed only for the sort above and are dropped; they are
                    // filled again on the next load by applySortName.
                    childItem.sortName = null;
                    childItem.sortUrl = null;
                    childItem.sortTitle = null;
                    childItem.sortText = null;
                }
            }

            // The list always has exactly one group, even when it has no rows.
            MainItem.GroupItem groupItem = new MainItem.GroupItem();
            groupItem.type = 0;
            groupItem.childCount = this.items.size();
            groupItem.checkCount = this.checkedCount;
            // An empty list counts as all checked, since 0 equals 0.
            groupItem.allChecked = groupItem.checkCount == groupItem.childCount;
            this.groups.add(groupItem);
            // groups holds the one group added above, so in select mode groupChecks and
            // groupPositions each get one slot.
            if (this.fromAdapter && !this.groups.isEmpty()) {
                int groupSize = this.groups.size();
                this.groupChecks = new boolean[groupSize];
                this.groupPositions = new int[groupSize];
                for (Object object : this.groups) {
                    MainItem.GroupItem group = (MainItem.GroupItem) object;
                    if (this.cancelled) {
                        return;
                    }

                    int index = group.groupPos;
                    this.groupChecks[index] = group.allChecked;
                    // groupPositions holds each group's checked count, not a position.
                    this.groupPositions[index] = group.checkCount;
                }
            }

            // Only a run that was not cancelled reaches this point. Outside search mode, its list
            // and ids replace the shared script cache, so a later non-search load takes the cached
            // path instead of reading the database.
            if (!this.searchMode) {
                DataBookList data = DataBookScript.getInstance(context);
                data.items = this.items;
                data.keys = this.ids;
            }
        }

        @Override
        public final void onCancelled() {
            if (this.scriptRef != null) {
                ListBookScript script = (ListBookScript) this.scriptRef.get();
                if (script != null) {
                    // A newer task may already have replaced this one; it is cleared only if it is
                    // still the current task.
                    if (script.task == this) {
                        script.task = null;
                    }
                    // The listener hears about the cancellation only if the background work had
                    // started.
                    if (this.started && script.listener != null) {
                        script.listener.onListStart();
                    }

                    // Drops this task's result lists; the shared cache and the listener may still
                    // hold the same lists.
                    this.url = null;
                    this.selectedItem = null;
                    this.groups = null;
                    this.items = null;
                    this.ids = null;
                    this.groupChecks = null;
                    this.groupPositions = null;
                    this.itemChecks = null;
                    this.highlights = null;
                }
            }
        }

        @Override
        public final void onPostExecute() {
            if (this.scriptRef != null) {
                ListBookScript script = (ListBookScript) this.scriptRef.get();
                if (script != null) {
                    // Cleared only when still current, so a newer task that replaced this one is
                    // kept.
                    if (script.task == this) {
                        script.task = null;
                    }
                    // A task cancelled after its work finished delivers nothing and leaves its
                    // lists alone.
                    if (!this.cancelled) {
                        if (script.listener != null) {
                            // The result goes out in one config: groups as items, rows as
                            // selected, group checks as checkedFlags, per-group checked counts as
                            // positions, row checks as hiddenFlags, the highlighted groups as
                            // children and the first highlighted row as depth.
                            com.mycompany.app.list.ListTask.ListTaskConfig config = new com.mycompany.app.list.ListTask.ListTaskConfig();
                            config.items = this.groups;
                            config.selected = this.items;
                            config.checkedFlags = this.groupChecks;
                            config.positions = this.groupPositions;
                            config.hiddenFlags = this.itemChecks;
                            config.count = this.checkedCount;
                            config.sortOrder = -1;
                            config.children = this.highlights;
                            config.depth = this.firstHighlight;
                            config.parent = this.selectedItem;
                            config.isEdit = this.fromAdapter;
                            config.keyword = this.searchText;
                            script.listener.onConfig(config);
                        }

                        // After delivery the task lets go of its lists; the listener and, outside
                        // search, the shared cache still refer to them.
                        this.url = null;
                        this.selectedItem = null;
                        this.groups = null;
                        this.items = null;
                        this.ids = null;
                        this.groupChecks = null;
                        this.groupPositions = null;
                        this.itemChecks = null;
                        this.highlights = null;
                    }
                }
            }

        }
    }
}
