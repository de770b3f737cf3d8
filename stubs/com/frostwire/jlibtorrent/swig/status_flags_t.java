package com.frostwire.jlibtorrent.swig;

/**
 * Stand-in for jlibtorrent's swig class status_flags_t (see
 * com.frostwire.jlibtorrent.SessionManager): which fields a torrent_handle.status call fills.
 */
public class status_flags_t {
}
