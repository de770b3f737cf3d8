package com.frostwire.jlibtorrent;

import com.frostwire.jlibtorrent.swig.torrent_handle;

/**
 * Stand-in for jlibtorrent's TorrentHandle (see SessionManager): a torrent of the session, its
 * info and the folder it is saved into. No data comes to the stand-in session, so its status
 * shows none received.
 */
public final class TorrentHandle {
    private final TorrentInfo info;
    private final torrent_handle handle;

    TorrentHandle(TorrentInfo info, String savePath) {
        this.info = info;
        this.handle = new torrent_handle(savePath);
    }

    public torrent_handle swig() {
        return handle;
    }

    public TorrentInfo torrentFile() {
        return info;
    }

    /**
     * Lets the torrent download; the stand-in session has no peers to download from.
     */
    public void resume() {
    }

    public TorrentStatus status() {
        return new TorrentStatus(0f);
    }
}
