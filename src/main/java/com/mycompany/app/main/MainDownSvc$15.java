/*
 * Listener that finishes the type 2 m3u8 resolve started in MainDownSvc$10. It drops the referer
 * when the parser reports lastStreamOpened, looks up segments and keys when the parser holds
 * items, clears the parser, and passes the M3u8Item and the list to onParseResult. Unlike
 * MainDownSvc$14, it has no fallback for an empty result.
 */
package com.mycompany.app.main;

import com.mycompany.app.down.DownParseM3u8;

import java.util.List;

class MainDownSvc$15 implements DownParseM3u8.DownParseListener {
    public final MainDownSvc service;
    public final DownParseM3u8 downParse;
    public final MainDownSvc.DownItem item;
    public final MainDownSvc.M3u8Item m3u8Item;
    public final String query;

    public MainDownSvc$15(MainDownSvc service, DownParseM3u8 downParse, MainDownSvc.DownItem item, MainDownSvc.M3u8Item m3u8Item, String query) {
        this.service = service;
        this.downParse = downParse;
        this.item = item;
        this.m3u8Item = m3u8Item;
        this.query = query;
    }

    @Override
    public final void onResult(List list) {
        // Same referer reset as in MainDownSvc$14, done before findSegments reads it.
        if (this.downParse.lastStreamOpened) {
            boolean isAndroid9OrLater = MainConst.isAndroid9OrLater;
            this.item.referer = null;
        }
        if (this.downParse.items != null && !this.downParse.items.isEmpty()) {
            // The lookup takes the M3u8Item's url, not the item's own url, along with the referer
            // as left by the step above.
            this.item.keyUrl = this.downParse.findSegments(this.m3u8Item.url, this.item.referer, this.query);
            this.item.keyList = this.downParse.keyItems;
        }
        this.downParse.clear();
        int tick = MainDownSvc.syncTick;
        this.service.onParseResult(this.item, this.m3u8Item, null, list);
    }
}
