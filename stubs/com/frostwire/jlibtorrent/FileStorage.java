package com.frostwire.jlibtorrent;

import java.util.List;

/**
 * Stand-in for jlibtorrent's FileStorage (see TorrentInfo: the served jar's native library does
 * not load here): the files of a torrent, each with its path inside the torrent (the torrent's
 * name first) and its size.
 */
public final class FileStorage {
    private final List<String> paths;
    private final List<Long> sizes;

    FileStorage(List<String> paths, List<Long> sizes) {
        this.paths = paths;
        this.sizes = sizes;
    }

    public int numFiles() {
        return paths.size();
    }

    public long fileSize(int index) {
        return sizes.get(index);
    }

    public String filePath(int index) {
        return paths.get(index);
    }
}
