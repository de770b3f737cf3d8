package com.mycompany.app.web;

/**
 * The list of open tabs.
 */
public class WebTabAdapter {

    /**
     * One open tab, as stored in DbBookTab: its id, the id of the tab before it, its key, the page
     * it shows and its title, and whether it shows the desktop version of pages.
     */
    public static class WebTabItem {
        public long tabId;
        public long parentId;
        public String tabKey;
        public String url;
        public String title;
        public boolean desktop;
        public int position;
        public WebNestFrame frame;
        public long groupId;
        // Set while the tab was opened from an intent and is not shown yet
        public boolean isNew;
    }
}
