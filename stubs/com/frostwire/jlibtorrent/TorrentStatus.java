package com.frostwire.jlibtorrent;

/**
 * Stand-in for jlibtorrent's TorrentStatus (see SessionManager): how much of the torrent is
 * there, from 0 to 1.
 */
public final class TorrentStatus {
    private final float progress;

    TorrentStatus(float progress) {
        this.progress = progress;
    }

    public float progress() {
        return progress;
    }
}
