package com.mycompany.app.web;

import java.util.List;

/**
 * The user's own search engines: ListBookSearch puts the stored rows here on every load, each
 * with its id, its name (title), its search address (text) and its colour. One list for the app.
 */
public class WebSearch {
    public static class WebSchItem {
        public long id;
        public String title;
        public String text;
        public int color;
    }

    private static WebSearch instance;

    // null until a load finds rows
    public List<WebSchItem> items;

    public static synchronized WebSearch getInstance() {
        if (instance == null) {
            instance = new WebSearch();
        }
        return instance;
    }
}
