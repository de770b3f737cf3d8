package com.frostwire.jlibtorrent.alerts;

import com.frostwire.jlibtorrent.TorrentHandle;

/**
 * Stand-in for jlibtorrent's TorrentAlert (see com.frostwire.jlibtorrent.SessionManager): an
 * alert about one torrent, with its handle.
 */
public class TorrentAlert<T> implements Alert<T> {
    private final AlertType type;
    private final TorrentHandle handle;
    private final String message;

    public TorrentAlert(AlertType type, TorrentHandle handle, String message) {
        this.type = type;
        this.handle = handle;
        this.message = message;
    }

    @Override
    public AlertType type() {
        return type;
    }

    @Override
    public String message() {
        return message;
    }

    public TorrentHandle handle() {
        return handle;
    }
}
