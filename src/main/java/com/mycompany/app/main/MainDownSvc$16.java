/*
 * Listener that takes a second parse result, clears the parser, and forwards the result to
 * onListResult with the list captured earlier. The captured list goes first and the new result
 * second, so the order of the two lists is fixed.
 */
package com.mycompany.app.main;

import com.mycompany.app.down.DownParseM3u8;

import java.util.List;

class MainDownSvc$16 implements DownParseM3u8.DownParseListener {
    public final MainDownSvc service;
    public final DownParseM3u8 downParse;
    public final MainDownSvc.DownItem item;
    public final List list;

    public MainDownSvc$16(MainDownSvc mainDownSvc, DownParseM3u8 downParseM3u8, MainDownSvc.DownItem downItem, List list) {
        this.service = mainDownSvc;
        this.downParse = downParseM3u8;
        this.item = downItem;
        this.list = list;
    }

    @Override
    public final void onResult(List list) {
        this.downParse.clear();
        int tick = MainDownSvc.syncTick;
        this.service.onListResult(this.item, this.list, list);
    }
}
