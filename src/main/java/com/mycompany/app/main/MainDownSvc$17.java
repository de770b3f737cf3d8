/*
 * Listener that works like MainDownSvc$16 but also looks up segments for the captured M3u8Item
 * when the parser holds items. The results go into audioUrl and audioKeys instead of keyUrl and
 * keyList. The captured list and the new result then go to onListResult once the parser is
 * cleared.
 */
package com.mycompany.app.main;

import com.mycompany.app.down.DownParseM3u8;

import java.util.List;

class MainDownSvc$17 implements DownParseM3u8.DownParseListener {
    public final MainDownSvc service;
    public final DownParseM3u8 downParse;
    public final MainDownSvc.DownItem item;
    public final MainDownSvc.M3u8Item m3u8Item;
    public final String query;
    public final List list;

    public MainDownSvc$17(MainDownSvc service, DownParseM3u8 downParse, MainDownSvc.DownItem item, MainDownSvc.M3u8Item m3u8Item, String query, List list) {
        this.service = service;
        this.downParse = downParse;
        this.item = item;
        this.m3u8Item = m3u8Item;
        this.query = query;
        this.list = list;
    }

    @Override
    public final void onResult(List list) {
        if (this.downParse.items != null && !this.downParse.items.isEmpty()) {
            // The item's referer is used as it stands, since this listener has no lastStreamOpened
            // reset like the ones in MainDownSvc$14 and MainDownSvc$15.
            this.item.audioUrl = this.downParse.findSegments(this.m3u8Item.url, this.item.referer, this.query);
            this.item.audioKeys = this.downParse.keyItems;
        }
        this.downParse.clear();
        int tick = MainDownSvc.syncTick;
        this.service.onListResult(this.item, this.list, list);
    }
}
