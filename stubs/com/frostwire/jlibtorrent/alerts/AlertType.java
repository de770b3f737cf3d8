package com.frostwire.jlibtorrent.alerts;

/**
 * Stand-in for jlibtorrent's AlertType (see com.frostwire.jlibtorrent.SessionManager): only the
 * types the app listens to; swig() is the type's number.
 */
public enum AlertType {
    ADD_TORRENT,
    BLOCK_FINISHED,
    TORRENT_FINISHED,
    TORRENT_ERROR;

    public int swig() {
        return ordinal();
    }
}
