package com.frostwire.jlibtorrent.swig;

/**
 * Stand-in for jlibtorrent's swig class torrent_status (see
 * com.frostwire.jlibtorrent.SessionManager): the save path, when asked with query_save_path.
 */
public class torrent_status {
    private final String savePath;

    torrent_status(String savePath) {
        this.savePath = savePath;
    }

    public String getSave_path() {
        return savePath;
    }
}
