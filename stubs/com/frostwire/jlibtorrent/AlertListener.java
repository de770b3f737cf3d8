package com.frostwire.jlibtorrent;

import com.frostwire.jlibtorrent.alerts.Alert;

/**
 * Stand-in for jlibtorrent's AlertListener (see SessionManager): types() names the alert types
 * the listener hears (null: all), alert() hears one.
 */
public interface AlertListener {
    int[] types();

    void alert(Alert<?> alert);
}
