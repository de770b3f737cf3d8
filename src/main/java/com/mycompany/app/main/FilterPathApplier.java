/*
 * Runs after FilterPathLoader finishes. It hides the cover, shares the joined paths in savedTitle
 * under the title in savedQuery, and shows the cover again only if sharing starts. It then clears
 * both fields.
 */
package com.mycompany.app.main;

class FilterPathApplier implements Runnable {
    public final FilterPathLoader owner;

    public FilterPathApplier(FilterPathLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MainListView v = owner.listView;
        v.setCoverVisible(0L, false);
        if (MainUtil.shareUrl(v.activity, v.savedTitle, v.savedQuery)) {
            v.showCover();
        }
        v.savedTitle = null;
        v.savedQuery = null;
    }
}
