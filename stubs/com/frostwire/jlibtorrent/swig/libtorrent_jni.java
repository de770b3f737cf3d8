package com.frostwire.jlibtorrent.swig;

/**
 * Stand-in for jlibtorrent's swig class libtorrent_jni (see
 * com.frostwire.jlibtorrent.SessionManager), which holds the native methods there; the app only
 * imports it.
 */
public class libtorrent_jni {
}
