/*
 * Reads only the torrent's name and file list. Unlike libtorrent, it does not reject data that
 * lacks a valid piece length or piece hashes, or an empty files list. bdecode decodes the whole
 * buffer through the recursive decode, rejects trailing bytes, and turns malformed input into
 * IllegalArgumentException.
 */
package com.frostwire.jlibtorrent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for jlibtorrent's TorrentInfo: the served jlibtorrent jar has no native library for
 * this machine (Linux on Arm or x86), so this plain Java class takes its place with only the
 * members the app calls. bdecode reads the bencoded .torrent data: its name and its files
 * (single-file or multi-file "info" dictionary); data that is not a torrent throws
 * IllegalArgumentException, as the real one does.
 */
public final class TorrentInfo {
    private final String name;
    private final FileStorage files;

    private TorrentInfo(String name, FileStorage files) {
        this.name = name;
        this.files = files;
    }

    public static TorrentInfo bdecode(byte[] data) {
        Object root;
        try {
            int[] pos = {0};
            root = decode(data, pos);
            if (pos[0] != data.length) {
                throw new IllegalArgumentException("trailing data");
            }
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            throw new IllegalArgumentException("not bencoded data", e);
        }
        if (!(root instanceof Map) || !(((Map<?, ?>) root).get("info") instanceof Map)) {
            throw new IllegalArgumentException("no info dictionary");
        }
        Map<?, ?> info = (Map<?, ?>) ((Map<?, ?>) root).get("info");
        String name = text(info.get("name"));
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("no name");
        }
        List<String> paths = new ArrayList<>();
        List<Long> sizes = new ArrayList<>();
        if (info.get("length") instanceof Long) {
            paths.add(name);
            sizes.add((Long) info.get("length"));
        } else if (info.get("files") instanceof List) {
            for (Object entry : (List<?>) info.get("files")) {
                if (!(entry instanceof Map) || !(((Map<?, ?>) entry).get("length") instanceof Long)
                        || !(((Map<?, ?>) entry).get("path") instanceof List)) {
                    throw new IllegalArgumentException("bad file entry");
                }
                StringBuilder path = new StringBuilder(name);
                for (Object part : (List<?>) ((Map<?, ?>) entry).get("path")) {
                    path.append('/').append(text(part));
                }
                paths.add(path.toString());
                sizes.add((Long) ((Map<?, ?>) entry).get("length"));
            }
        } else {
            throw new IllegalArgumentException("no files");
        }
        return new TorrentInfo(name, new FileStorage(paths, sizes));
    }

    public String name() {
        return name;
    }

    public FileStorage files() {
        return files;
    }

    private static String text(Object value) {
        return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : null;
    }

    // One bencoded value at pos[0]: byte strings, integers (Long), lists and dictionaries
    private static Object decode(byte[] data, int[] pos) {
        byte b = data[pos[0]];
        if (b == 'i') {
            int end = indexOf(data, (byte) 'e', pos[0]);
            long value = Long.parseLong(new String(data, pos[0] + 1, end - pos[0] - 1, StandardCharsets.US_ASCII));
            pos[0] = end + 1;
            return value;
        }
        if (b == 'l' || b == 'd') {
            pos[0]++;
            List<Object> list = new ArrayList<>();
            while (data[pos[0]] != 'e') {
                list.add(decode(data, pos));
            }
            pos[0]++;
            if (b == 'l') {
                return list;
            }
            if (list.size() % 2 != 0) {
                throw new IllegalArgumentException("odd dictionary");
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < list.size(); i += 2) {
                String key = text(list.get(i));
                if (key == null) {
                    throw new IllegalArgumentException("dictionary key is not a string");
                }
                map.put(key, list.get(i + 1));
            }
            return map;
        }
        if (b >= '0' && b <= '9') {
            int colon = indexOf(data, (byte) ':', pos[0]);
            int length = Integer.parseInt(new String(data, pos[0], colon - pos[0], StandardCharsets.US_ASCII));
            if (length < 0 || colon + 1 + length > data.length) {
                throw new IllegalArgumentException("string past the end");
            }
            byte[] value = new byte[length];
            System.arraycopy(data, colon + 1, value, 0, length);
            pos[0] = colon + 1 + length;
            return value;
        }
        throw new IllegalArgumentException("not bencoded data");
    }

    private static int indexOf(byte[] data, byte value, int from) {
        for (int i = from; i < data.length; i++) {
            if (data[i] == value) {
                return i;
            }
        }
        throw new IllegalArgumentException("not bencoded data");
    }
}
