/*
 * Maps an integer code to a list task object. Codes 1, 2 and 3 build ListTaskAlbum, ListTaskPdf
 * and ListTaskCmp through constructors that take the context and listener. Code 13 and the
 * ListBook codes build an object with a no-argument constructor and then assign its context and
 * listener fields. Any code without a branch yields a plain ListTask, whose methods do nothing or
 * return null or false. ListTaskListener is the callback set handed to each task, and
 * ListTaskConfig is the mutable value holder that onConfig receives.
 */
package com.mycompany.app.list;

import android.content.Context;

import com.mycompany.app.list.book.ListBookAds;
import com.mycompany.app.list.book.ListBookAgent;
import com.mycompany.app.list.book.ListBookAlbum;
import com.mycompany.app.list.book.ListBookBlock;
import com.mycompany.app.list.book.ListBookCmp;
import com.mycompany.app.list.book.ListBookDc;
import com.mycompany.app.list.book.ListBookDown;
import com.mycompany.app.list.book.ListBookFilter;
import com.mycompany.app.list.book.ListBookHistory;
import com.mycompany.app.list.book.ListBookJava;
import com.mycompany.app.list.book.ListBookLink;
import com.mycompany.app.list.book.ListBookMemo;
import com.mycompany.app.list.book.ListBookOver;
import com.mycompany.app.list.book.ListBookPdf;
import com.mycompany.app.list.book.ListBookPms;
import com.mycompany.app.list.book.ListBookPop;
import com.mycompany.app.list.book.ListBookScript;
import com.mycompany.app.list.book.ListBookSearch;
import com.mycompany.app.list.book.ListBookTab;
import com.mycompany.app.list.book.ListBookTmem;
import com.mycompany.app.list.book.ListBookTrans;
import com.mycompany.app.list.book.ListBookUser;
import com.mycompany.app.list.book.ListBookWeb;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainListAdapter2;

import java.util.List;

public class ListTask {
    /**
     * Every object that create returns is given the listener instance that was passed to create,
     * unchanged.
     */
    public interface ListTaskListener {
        void onTaskStop();
        void onTaskUpdate();
        void onListStart();
        void onListChanged();
        MainListAdapter getAdapter();
        MainListAdapter2 getAdapter2();
        void onConfig(ListTaskConfig config);
    }
    /**
     * Listener with empty bodies. Only onListStart and onConfig can be overridden, and both
     * adapter getters always return null.
     */
    public static class ListTaskSimpleListener implements ListTaskListener {
        @Override public final void onTaskStop() {}
        @Override public final void onTaskUpdate() {}
        @Override public void onListStart() {}
        @Override public final void onListChanged() {}
        @Override public final MainListAdapter getAdapter() { return null; }
        @Override public final MainListAdapter2 getAdapter2() { return null; }
        @Override public void onConfig(ListTaskConfig config) {}
    }
    /**
     * Mutable state passed through onConfig. Unset fields keep Java defaults: 0, false or
     * null.
     */
    public static class ListTaskConfig {
        public int type;
        public boolean isAll;
        /**
         * Raw List types let any object be stored here, so element types are not checked at
         * compile time and reading needs a cast.
         */
        public List items;
        public List selected;
        public boolean[] checkedFlags;
        public int[] positions;
        public boolean[] hiddenFlags;
        public int index;
        public int count;
        public int viewMode;
        public int sortType;
        public List children;
        public int depth;
        public MainItem.ChildItem parent;
        public boolean isEdit;
        public boolean dirty;
        public String path;
        public boolean checked;
        public int sortOrder;
        public int scrollPos;
        public String keyword;
    }
    /**
     * Codes with no branch fall through to the base ListTask: zero and below, 4 to 12, 33, 34, 38
     * to 41, and 43 upward. A null context or listener is stored as given, because create checks
     * neither.
     */
    public static ListTask create(Context context, int type, ListTaskListener listener)
    {
        if (type == 1) {
            // These three receive context and listener in their constructors, so the values are in
            // place before any of their own code runs, unlike the branches below.
            return new ListTaskAlbum(context, listener);
        } else if (type == 2) {
            return new ListTaskPdf(context, listener);
        } else if (type == 3) {
            return new ListTaskCmp(context, listener);
        } else if (type == 13) {
            // Fields are assigned after construction, so code running inside the constructor of
            // these no-argument types still sees a null context and listener.
            ListTaskCast cast = new ListTaskCast();
            cast.context = context;
            cast.listener = listener;
            return cast;
        } else if (type == 14) {
            ListBookAlbum album = new ListBookAlbum();
            album.context = context;
            album.listener = listener;
            return album;
        } else if (type == 15) {
            ListBookPdf pdf = new ListBookPdf();
            pdf.context = context;
            pdf.listener = listener;
            return pdf;
        } else if (type == 16) {
            ListBookCmp cmp = new ListBookCmp();
            cmp.context = context;
            cmp.listener = listener;
            return cmp;
        } else if (type == 17) {
            // ListBookWeb names its fields mContext and mListener, unlike the other ListBook
            // types, so a new branch must match each class's own field names.
            ListBookWeb web = new ListBookWeb();
            web.mContext = context;
            web.mListener = listener;
            return web;
        } else if (type == 18) {
            ListBookHistory history = new ListBookHistory();
            history.context = context;
            history.listener = listener;
            return history;
        } else if (type == 19) {
            ListBookAds ads = new ListBookAds();
            ads.context = context;
            ads.listener = listener;
            return ads;
        } else if (type == 20) {
            ListBookOver over = new ListBookOver();
            over.context = context;
            over.listener = listener;
            return over;
        } else if (type == 21) {
            ListBookPop pop = new ListBookPop();
            pop.context = context;
            pop.listener = listener;
            return pop;
        } else if (type == 22) {
            ListBookLink link = new ListBookLink();
            link.context = context;
            link.listener = listener;
            return link;
        } else if (type == 23) {
            ListBookBlock block = new ListBookBlock();
            block.context = context;
            block.listener = listener;
            return block;
        } else if (type == 24) {
            ListBookDc dc = new ListBookDc();
            dc.context = context;
            dc.listener = listener;
            return dc;
        } else if (type == 25) {
            ListBookFilter filter = new ListBookFilter();
            filter.context = context;
            filter.listener = listener;
            return filter;
        } else if (type == 26) {
            ListBookUser user = new ListBookUser();
            user.context = context;
            user.listener = listener;
            return user;
        } else if (type == 27) {
            ListBookScript script = new ListBookScript();
            script.context = context;
            script.listener = listener;
            return script;
        } else if (type == 28) {
            ListBookJava javaBook = new ListBookJava();
            javaBook.context = context;
            javaBook.listener = listener;
            return javaBook;
        } else if (type == 29) {
            ListBookTmem tmem = new ListBookTmem();
            tmem.context = context;
            tmem.listener = listener;
            return tmem;
        } else if (type == 30) {
            ListBookTrans trans = new ListBookTrans();
            trans.context = context;
            trans.listener = listener;
            return trans;
        } else if (type == 31) {
            ListBookPms pms = new ListBookPms();
            pms.context = context;
            pms.listener = listener;
            return pms;
        } else if (type == 32) {
            ListBookDown down = new ListBookDown();
            down.context = context;
            down.listener = listener;
            return down;
        } else if (type == 35) {
            ListBookSearch search = new ListBookSearch();
            search.context = context;
            search.listener = listener;
            return search;
        } else if (type == 36) {
            ListBookAgent agent = new ListBookAgent();
            agent.context = context;
            agent.listener = listener;
            return agent;
        } else if (type == 37) {
            ListBookMemo memo = new ListBookMemo();
            memo.context = context;
            memo.listener = listener;
            return memo;
        } else if (type == 42) {
            ListBookTab tab = new ListBookTab();
            tab.context = context;
            tab.listener = listener;
            // Only type 42 sets reloadRequested; every other ListBook instance keeps its default.
            tab.reloadRequested = true;
            return tab;
        }
        // Example: create(context, 33, listener) reaches this line and returns a ListTask that
        // keeps neither the context nor the listener.
        return new ListTask();
    }
    /**
     * The base bodies are empty so that subclasses override only what they need; calling them on
     * the fallback object has no effect.
     */
    public void release() {}
    /**
     * The fallback object always returns null here, so callers that show a title need a null
     * check.
     */
    public String getTitle() { return null; }
    public void setSelectMode(boolean isAll) {}
    public void setPath(String keyword) {}
    public void onStart() {}
    public void onRelease() {}
    /**
     * True only for ListTaskAlbum and its subclasses, the same test as isAlbumSortable.
     */
    public boolean isAlbum() { return this instanceof ListTaskAlbum; }
    public boolean isAlbumSortable() { return this instanceof ListTaskAlbum; }
    /**
     * The base never reports running, and its onStart, onRelease and release do nothing.
     */
    public boolean isEditable() { return false; }
    /**
     * Like the setters that follow, this stores nothing in the base class, so options given to the
     * fallback task are lost.
     */
    public void setOptions(boolean isAll, boolean isEdit, boolean validate) {}
    public void refreshList(boolean isRefresh, String path, List items, List selected) {}
    public void setItemId(long id, boolean isAll) {}
    public void setItems(List items, boolean isAll) {}
    public void setFolder(String search, boolean isAll, boolean isEdit) {}
}
