/*
 * Starts the work for one download item, choosing a path by its numeric type. Types 0 and 15 go
 * straight to startDownload, type 13 starts a torrent stream, and type 14 ends in state 4. Every
 * other type is parsed first: parsing is set, prepare is called, and the result reaches
 * onParseResult. The synchronous parsers (4, 6, 8, 10, 11, 12 and unknown types) call it directly,
 * and the asynchronous m3u8 types 1 and 2 reach it through the MainDownSvc$14 and MainDownSvc$15
 * listeners. Except for types 0 and 15, an item with an empty url or folder, or a service without
 * a context or handler, returns with no state change.
 */
package com.mycompany.app.main;

import android.text.TextUtils;

import com.mycompany.app.down.DownParseDzen;
import com.mycompany.app.down.DownParseKakao;
import com.mycompany.app.down.DownParseM3u8;
import com.mycompany.app.down.DownParseReddit;
import com.mycompany.app.down.DownParseTsfile;
import com.mycompany.app.down.DownParseVimeo;
import com.mycompany.app.torrent.TorrentStream;

import java.util.ArrayList;

class MainDownSvc$10 implements Runnable {
    public final MainDownSvc service;
    public final MainDownSvc.DownItem item;

    public MainDownSvc$10(MainDownSvc mainDownSvc, MainDownSvc.DownItem downItem) {
        this.service = mainDownSvc;
        this.item = downItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArrayList arrayList;
        int i = this.item.type;
        if (i == 0 || i == 15) {
            int tick = MainDownSvc.syncTick;
            this.service.startDownload(this.item);
            return;
        }
        if (i == 13) {
            int tick = MainDownSvc.syncTick;
            if (TextUtils.isEmpty(this.item.url) || TextUtils.isEmpty(this.item.folder) || this.service.context == null || this.service.handler == null) {
                return;
            }
            String torrentUrl = this.item.url;
            if (!TextUtils.isEmpty(torrentUrl)) {
                // The 8-character "torrent:" prefix is removed. For example, "torrent:abc" becomes
                // "abc", while a bare "torrent:" leaves an empty string and the method returns
                // without starting anything.
                if (torrentUrl.startsWith("torrent:")) {
                    torrentUrl = torrentUrl.substring(8);
                    if (TextUtils.isEmpty(torrentUrl)) {
                        return;
                    }
                }
                // The target path is built from the folder. If the result is empty, the item is
                // set to state 4 and published through updateItem, and no stream is started.
                this.item.path = this.service.buildPath(this.item.folder);
                if (TextUtils.isEmpty(this.item.path)) {
                    this.item.state = 4;
                    this.service.updateItem(this.item);
                    return;
                }
                // Timing is reset before prepare and the stream start, so the elapsed time counts
                // from this start.
                this.item.startTime = System.currentTimeMillis();
                this.item.elapsed = 0L;
                this.service.prepare(this.item);
                // MainDownSvc$22 is built with this service and item and given to the stream as
                // its callback, and the stream is given item.path.
                this.item.torrentStream = new TorrentStream(this.item.path, new MainDownSvc$22(this.service, this.item));
                this.item.torrentStream.start(this.service.context, torrentUrl, this.item.referer);
                return;
            }
            return;
        }
        if (i == 14) {
            int tick = MainDownSvc.syncTick;
            if (TextUtils.isEmpty(this.item.url) || TextUtils.isEmpty(this.item.folder) || this.service.context == null || this.service.handler == null) {
                return;
            }
            this.service.prepare(this.item);
            // extra 为空时抛出异常
            this.item.extra.getClass();
            if (!TextUtils.isEmpty(null)) {
                throw null;
            }
            // Type 14 is prepared and then set to state 4, the same state that onFailed in the
            // save listeners sets, and is published.
            this.item.state = 4;
            this.service.updateItem(this.item);
            return;
        }
        int tick = MainDownSvc.syncTick;
        if (TextUtils.isEmpty(this.item.url) || TextUtils.isEmpty(this.item.folder) || this.service.context == null || this.service.handler == null) {
            return;
        }
        // parsing is set before prepare is called, and nothing in this method clears it again.
        this.item.parsing = true;
        this.service.prepare(this.item);
        int parseType = this.item.type;
        if (parseType == 1) {
            MainDownSvc.ParseItem parseItem = new MainDownSvc.ParseItem();
            // For type 1, the url with its prefix stripped is what gets parsed. An "izle:" source
            // puts the stripped url into the ParseItem and sets flag, and a url ending in
            // "_mp4_hd.audio.m3u8" marks the ParseItem as audio instead. Both checks read the url
            // before it was stripped.
            String cleanUrl = MainUtil.stripUrlPrefix(this.item.url);
            if (this.item.url.startsWith("izle:")) {
                parseItem.url = cleanUrl;
                parseItem.flag = true;
            } else if (this.item.url.endsWith("_mp4_hd.audio.m3u8")) {
                parseItem.audio = true;
            }
            String query = DownParseM3u8.queryOf(cleanUrl);
            DownParseM3u8 downParseM3u8 = new DownParseM3u8(this.service.context);
            // blockCheck is set only for "m3fake:" urls. MainDownSvc$14 uses it to fall back to a
            // plain type 0 download when the parse returns nothing.
            downParseM3u8.blockCheck = !TextUtils.isEmpty(this.item.url) && this.item.url.startsWith("m3fake:");
            // The listener gets the parser itself so it can read the parsed items and keys and
            // then clear the parser. The stripped url and the query go along for the segment
            // lookup.
            downParseM3u8.parseAsync(cleanUrl, this.item.referer, query, new MainDownSvc$14(this.service, downParseM3u8, this.item, cleanUrl, query, parseItem));
            return;
        }
        if (parseType == 2) {
            // Type 2 decodes an M3u8Item from the url. A null result goes straight to
            // onParseResult with a null list, so it is handled there rather than dropped.
            MainDownSvc.M3u8Item m3u8Item = DownParseM3u8.parseItem(this.item.url);
            if (m3u8Item == null) {
                this.service.onParseResult(this.item, m3u8Item, null, null);
                return;
            }
            String query = DownParseM3u8.queryOf(m3u8Item.url);
            DownParseM3u8 downParseM3u8 = new DownParseM3u8(this.service.context);
            // resolve reports through MainDownSvc$15, which needs the M3u8Item and the query for
            // its segment lookup.
            downParseM3u8.resolve(null, m3u8Item.url, this.item.referer, query, m3u8Item.videoPath, new MainDownSvc$15(this.service, downParseM3u8, this.item, m3u8Item, query));
            return;
        }
        if (parseType == 4) {
            // For Reddit, the list is built from the decoded item's videoPath alone. If the item
            // cannot be decoded, the list stays null.
            MainDownSvc.M3u8Item redditItem = DownParseReddit.parseRedditItem(this.item.url);
            if (redditItem != null) {
                arrayList = DownParseReddit.toSingleList(redditItem.videoPath);
            } else {
                arrayList = null;
            }
            this.service.onParseResult(this.item, redditItem, null, arrayList);
        } else if (parseType == 6) {
            MainDownSvc.M3u8Item kakaoItem = DownParseKakao.parseM3u8Item(this.item.url);
            // Kakao and Dzen follow one pattern: decode the item, then look up segment urls only
            // if decoding worked, otherwise pass a null list.
            ArrayList kakaoList = kakaoItem == null ? null : DownParseKakao.findSegmentUrls(this.service.context, kakaoItem.url, this.item.referer, kakaoItem.videoInit, kakaoItem.videoPath, this.item, null);
            this.service.onParseResult(this.item, kakaoItem, null, kakaoList);
        } else if (parseType == 8) {
            MainDownSvc.M3u8Item dzenItem = DownParseDzen.parseM3u8Item(this.item.url);
            ArrayList dzenList = dzenItem == null ? null : DownParseDzen.findSegmentUrls(this.service.context, dzenItem.url, this.item.referer, dzenItem.videoInit, dzenItem.videoPath, this.item, null);
            this.service.onParseResult(this.item, dzenItem, null, dzenList);
        } else if (parseType == 10) {
            MainDownSvc.M3u8Item vimeoItem = DownParseVimeo.parseM3u8Item(this.service.context, this.item.url, this.item.referer);
            ArrayList vimeoList = vimeoItem == null ? null : DownParseVimeo.buildSegmentUrls(vimeoItem.url, vimeoItem.mediaData, vimeoItem.videoPath, false);
            this.service.onParseResult(this.item, vimeoItem, null, vimeoList);
        } else if (parseType == 11) {
            // Types 11 and 12 both use findSequenceUrls and differ only in its boolean argument.
            // No M3u8Item is passed on for either.
            ArrayList sequenceUrls = DownParseTsfile.findSequenceUrls(this.service.context, this.item.url, this.item.referer, this.item, false, null);
            this.service.onParseResult(this.item, null, null, sequenceUrls);
        } else if (parseType == 12) {
            ArrayList sequenceUrls = DownParseTsfile.findSequenceUrls(this.service.context, this.item.url, this.item.referer, this.item, true, null);
            this.service.onParseResult(this.item, null, null, sequenceUrls);
        } else {
            // Unknown types still reach onParseResult, with every result argument null.
            this.service.onParseResult(this.item, null, null, null);
        }
    }
}
