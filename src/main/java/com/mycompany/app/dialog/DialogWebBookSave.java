package com.mycompany.app.dialog;

/**
 * The bookmark file of the bookmark import (DialogWebBookLoad): its rows, read from a
 * Netscape-format HTML file.
 */
public class DialogWebBookSave {

    /**
     * A folder (isDir; path is its parent folder, title its name) or a bookmark (path is its
     * folder; url, title and the icon attribute) of the file, or the stored row a bookmark meets
     * (id). state: 0 not written yet, 1 done or skipped, 2 overwrites the stored row.
     */
    public static class HtmlItem {
        public boolean isDir;
        public String path;
        public String title;
        public String url;
        public String icon;
        public long id;
        public int state;
    }
}
