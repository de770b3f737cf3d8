/*
 * Listener that finishes the asynchronous type 1 m3u8 parse started in MainDownSvc$10. If the
 * result is empty and blockCheck is on, it restarts the item as a plain download. Otherwise it
 * collects segment and key data from the parser, clears the parser, and passes the list to
 * onParseResult together with the ParseItem built before the parse.
 */
package com.mycompany.app.main;

import com.mycompany.app.down.DownParseM3u8;

import java.util.List;

class MainDownSvc$14 implements DownParseM3u8.DownParseListener {
    public final MainDownSvc service;
    public final DownParseM3u8 downParse;
    public final MainDownSvc.DownItem item;
    public final String path;
    public final String query;
    public final MainDownSvc.ParseItem subSite;

    public MainDownSvc$14(MainDownSvc service, DownParseM3u8 downParse, MainDownSvc.DownItem item, String path, String query, MainDownSvc.ParseItem subSite) {
        this.service = service;
        this.downParse = downParse;
        this.item = item;
        this.path = path;
        this.query = query;
        this.subSite = subSite;
    }

    @Override
    public final void onResult(List list) {
        // 解析无结果时按普通下载重新开始
        if ((list == null || list.isEmpty()) && this.downParse.blockCheck) {
            // The parser is cleared and the url stripped, and the item becomes type 0 in state 1.
            // startDownload then takes the same path that types 0 and 15 take in MainDownSvc$10.
            this.downParse.clear();
            this.item.url = MainUtil.stripUrlPrefix(this.item.url);
            this.item.type = 0;
            this.item.state = 1;
            int tick = MainDownSvc.syncTick;
            this.service.startDownload(this.item);
            return;
        }
        // Once lastStreamOpened is set, the referer is cleared, so the segment lookup below
        // runs without it.
        if (this.downParse.lastStreamOpened) {
            boolean isAndroid9OrLater = MainConst.isAndroid9OrLater;
            this.item.referer = null;
        }
        // The segment lookup runs only when the parser holds items. keyUrl takes the lookup result
        // and keyList the parser's key items, and both are read before clear() runs.
        if (this.downParse.items != null && !this.downParse.items.isEmpty()) {
            this.item.keyUrl = this.downParse.findSegments(this.path, this.item.referer, this.query);
            this.item.keyList = this.downParse.keyItems;
        }
        this.downParse.clear();
        int tick = MainDownSvc.syncTick;
        this.service.onParseResult(this.item, null, this.subSite, list);
    }
}
