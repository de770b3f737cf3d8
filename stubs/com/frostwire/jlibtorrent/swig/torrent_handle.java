package com.frostwire.jlibtorrent.swig;

/**
 * Stand-in for jlibtorrent's swig class torrent_handle (see
 * com.frostwire.jlibtorrent.SessionManager): status(query_save_path) gives the folder the
 * torrent is saved into.
 */
public class torrent_handle {
    public static final status_flags_t query_save_path = new status_flags_t();

    private final String savePath;

    public torrent_handle(String savePath) {
        this.savePath = savePath;
    }

    public torrent_status status(status_flags_t flags) {
        return new torrent_status(flags == query_save_path ? savePath : "");
    }
}
