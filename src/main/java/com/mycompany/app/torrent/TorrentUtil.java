package com.mycompany.app.torrent;

import com.frostwire.jlibtorrent.TorrentInfo;

import java.util.HashMap;

/**
 * Process-wide torrent data: infoMap keeps the parsed torrent of a URL, put there by the download
 * dialog (DialogDownUrl$49$1) when it hands a torrent on and taken by the TorrentStream that
 * downloads it. Only the members these use.
 */
public class TorrentUtil {
    private static volatile TorrentUtil instance;

    // torrent URL -> parsed torrent (created on first use)
    public HashMap<String, TorrentInfo> infoMap;

    /**
     * A parsed torrent (DialogDownUrl$40): size is the sum of its file sizes.
     */
    public static class TorrentItem {
        public TorrentInfo info;
        public String name;
        public long size;
    }

    private TorrentUtil() {
    }

    public static TorrentUtil getInstance() {
        if (instance == null) {
            synchronized (TorrentUtil.class) {
                if (instance == null) {
                    instance = new TorrentUtil();
                }
            }
        }
        return instance;
    }
}
