package com.frostwire.jlibtorrent.alerts;

/**
 * Stand-in for jlibtorrent's Alert (see com.frostwire.jlibtorrent.SessionManager): an event of
 * the session, of one type.
 */
public interface Alert<T> {
    AlertType type();

    String message();
}
