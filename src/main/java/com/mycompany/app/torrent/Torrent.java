package com.mycompany.app.torrent;

import com.frostwire.jlibtorrent.TorrentHandle;

/**
 * One torrent of a TorrentStream: the session's handle of it (MainDownSvc$22$1 reads its files
 * and save path when it is done).
 */
public class Torrent {
    public final TorrentHandle handle;

    public Torrent(TorrentHandle handle) {
        this.handle = handle;
    }
}
