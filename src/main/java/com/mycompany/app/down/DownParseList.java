/*
 * Downloads an HLS master playlist over HTTP and turns its variant stream entries into M3u8Item
 * objects, each with a label, a score and, where the playlist lists audio renditions, an audio
 * URI. parsePlaylist drives the work: it resets the status flags, calls parseM3u8Playlist with the
 * referer, and may retry once without it. parseM3u8Playlist gets its lines from readPlaylistLines,
 * then reads them twice: once for variant streams, sorted with SortM3u8, and once for audio
 * renditions. The public flags are shared state across these calls, and when running is false each
 * loop stops and the methods return null.
 */
package com.mycompany.app.down;

import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.zip.GZIPInputStream;

public class DownParseList {
    /**
     * Reset at the start of every parseM3u8Playlist call and set by readPlaylistLines when
     * fakeMode is on and MainUtil.isBlocked reports the connection; when set, parsePlaylist
     * returns null.
     */
    public boolean blocked;
    /**
     * Becomes true as soon as an input stream is obtained, before any line is read; parsePlaylist
     * uses it to decide whether to retry without the referer.
     */
    public boolean connected;
    public boolean fakeMode;
    /**
     * True only when the retry without a referer reached the server.
     */
    public boolean fallbackUsed;
    public boolean running;

    /**
     * 해상도 점수
     */
    public static int getResolutionScore(String res, String quality) {
        if (TextUtils.isEmpty(res)) return 0;
        // Digits of the resolution are joined into one number, so "1280x720" scores 1280720 and a
        // bandwidth value such as "678000" scores 678000.
        int score = MainUtil.parseInt(res.replace("x", ""));
        // Text the label has beyond res is read as a number and added: res "1280x720" with label
        // "1280x720 (2)" gives the suffix " (2)", which is cut down to "2", for a score of
        // 1280722.
        if (quality.length() > res.length()) {
            String val = quality.substring(res.length());
            if (!TextUtils.isEmpty(val)) {
                score += MainUtil.parseInt(val.replace(" (", "")
                    .replace(")", "").trim());
            }
        }
        return score;
    }

    /**
     * Takes the first match of keyName and returns the text from after it up to the next comma,
     * passed through MainUtil.trimJsResult; for
     * "#EXT-X-STREAM-INF:BANDWIDTH=678000,RESOLUTION=1280x720" and "RESOLUTION=" it reads
     * "1280x720".
     */
    public static String getAttribute(String line, String keyName) {
        if (TextUtils.isEmpty(line)) return null;
        final int nameIdx = line.indexOf(keyName);
        if (nameIdx == -1) return null;
        final int keyIdx = nameIdx + keyName.length();
        // A key that ends the line has no value, so the result is null.
        if (keyIdx >= line.length()) return null;
        int endIdx = line.indexOf(',', keyIdx);
        // No comma after the key (indexOf gives -1) means the value runs to the end of the line.
        if (endIdx <= keyIdx || endIdx > line.length()) {
            return MainUtil.trimJsResult(line.substring(keyIdx));
        }
        return MainUtil.trimJsResult(line.substring(keyIdx, endIdx));
    }

    /**
     * 메인 프로세스
     */
    public final ArrayList<MainDownSvc.M3u8Item> parsePlaylist(Context context, String path,
                                                               String referer) {
        // The "m3fake:" prefix is checked before MainUtil.stripUrlPrefix rewrites path, because
        // the check needs the raw form.
        if (!TextUtils.isEmpty(path) && path.startsWith("m3fake:")) {
            fakeMode = true;
        }
        path = MainUtil.stripUrlPrefix(path);
        if (TextUtils.isEmpty(path)) return null;
        running = true;
        connected = false;
        fallbackUsed = false;
        // The first attempt sends the referer as the agent argument of the request.
        ArrayList<MainDownSvc.M3u8Item> items = parseM3u8Playlist(context, path, referer);
        if (blocked) return null;
        // Once the server was reached, that result is final even if it is null, and with no
        // referer there is nothing to drop for a retry.
        if (connected || TextUtils.isEmpty(referer)) return items;
        if (!running) return null;
        // The retry only runs when the first request never got an input stream and the work was
        // not stopped.
        items = parseM3u8Playlist(context, path, null);
        if (blocked) return null;
        fallbackUsed = connected;
        return items;
    }

    /**
     * m3u8 파일 가져오기
     */
    public final ArrayList<MainDownSvc.M3u8Item> parseM3u8Playlist(Context context, String url,
                                                                   String agent) {
        // 변수 초기화
        blocked = false;
        ArrayList<String> lines = null;
        try {
            lines = readPlaylistLines(context, url, agent);
        } catch (OutOfMemoryError e) {
            // Ignore
        }
        // A null or empty line list, including one returned after an OutOfMemoryError, ends
        // parsing.
        if (lines == null || lines.isEmpty() || !running) return null;
        ArrayList<String> qualities = null;
        // 모든 파일 리스트를 저장
        ArrayList<MainDownSvc.M3u8Item> videoItems = null;
        try {
            // Holds the most recent tag line; a URI line is taken as a variant only if that tag is
            // #EXT-X-STREAM-INF.
            String preLine = null;
            for (String line : lines) {
                if (!running) break;
                if (TextUtils.isEmpty(line)) continue;
                if (line.startsWith("#")) {
                    preLine = line;
                    continue;
                }
                if (TextUtils.isEmpty(preLine) || !preLine.startsWith("#EXT-X-STREAM-INF")) {
                    continue;
                }
                // #EXT-X-STREAM-INF:BANDWIDTH=678000,RESOLUTION=1280x720
                // 이러한 경우 내장된 m3u8 파일이 있는 것으로 플레이 리스트로 판단
                String tri = getAttribute(preLine, "RESOLUTION=");
                if (TextUtils.isEmpty(tri)) {
                    tri = getAttribute(preLine, "QUALITY=");
                    if (TextUtils.isEmpty(tri)) {
                        tri = getAttribute(preLine, "BANDWIDTH=");
                        if (TextUtils.isEmpty(tri)) continue;
                    }
                }
                // index.m3u8 로 시작하는 플레이 리스트
                if (line.startsWith("/")) {
                    line = line.substring(1);
                    if (TextUtils.isEmpty(line)) continue;
                }
                if (TextUtils.isEmpty(line)) continue;
                // A URI already seen is skipped, so the first entry for each path wins.
                if (videoItems != null && !videoItems.isEmpty()) {
                    boolean pass = false;
                    for (MainDownSvc.M3u8Item checkItem : videoItems) {
                        if (checkItem != null && line.equals(checkItem.videoPath)) {
                            pass = true;
                            break;
                        }
                    }
                    if (pass) continue;
                }
                // qualities holds every label handed out so far and is passed to
                // MainUtil.getFreeLabel with the raw attribute.
                String q = MainUtil.getFreeLabel(qualities, tri);
                // If getFreeLabel gives nothing, the raw attribute text is the label. q is therefore never
                // empty and getResolutionScore can read its length.
                if (TextUtils.isEmpty(q)) q = tri;
                if (qualities == null) {
                    qualities = new ArrayList<>();
                }
                qualities.add(q);
                MainDownSvc.M3u8Item item = new MainDownSvc.M3u8Item();
                item.videoPath = line;
                item.quality = q;
                item.score = getResolutionScore(tri, q);
                // The AUDIO group name is kept so the second pass can link this variant to a
                // matching #EXT-X-MEDIA entry.
                item.audioGroup = getAttribute(preLine, "AUDIO=");
                if (videoItems == null) {
                    videoItems = new ArrayList<>();
                }
                videoItems.add(item);
            }
        } catch (Exception e) {
            // 익셉션 발생하면 그때까지 모은 videoItems 사용
        }
        if (videoItems == null || videoItems.isEmpty()) return null;
        // 품질 순서로 정렬
        SortM3u8 comparator = new SortM3u8();
        try {
            Collections.sort(videoItems, comparator);
        } catch (Exception e) {
            // 익셉션 발생시도 정렬을 건너띄고 계속 진행
        }
        if (!running) return null;
        // 미디어 파일 가져오기
        ArrayList<MainDownSvc.M3u8Item> mediaItems = null;
        try {
            // A second pass over the same lines collects audio renditions only (#EXT-X-MEDIA lines
            // with TYPE=AUDIO).
            for (String line : lines) {
                if (!running) break;
                if (TextUtils.isEmpty(line)) continue;
                // #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="104857600_mp4a.40.2",NAME="AAC_104000_stereo",DEFAULT=YES,URI="index_0_a.m3u8"
                if (!line.startsWith("#EXT-X-MEDIA") || !line.contains("TYPE=AUDIO")) {
                    continue;
                }
                String trr = getAttribute(line, "URI=");
                if (TextUtils.isEmpty(trr)) continue;
                // index.m3u8 로 시작하는 플레이 리스트
                if (trr.startsWith("/")) {
                    trr = trr.substring(1);
                    if (TextUtils.isEmpty(trr)) continue;
                }
                if (TextUtils.isEmpty(trr)) continue;
                // Repeated audio URIs are skipped, so the first one keeps its GROUP-ID.
                if (mediaItems != null && !mediaItems.isEmpty()) {
                    boolean pass = false;
                    for (MainDownSvc.M3u8Item checkItem : mediaItems) {
                        if (checkItem != null && trr.equals(checkItem.audioPath)) {
                            pass = true;
                            break;
                        }
                    }
                    if (pass) continue;
                }
                MainDownSvc.M3u8Item item = new MainDownSvc.M3u8Item();
                item.audioPath = trr;
                item.audioGroup = getAttribute(line, "GROUP-ID=");
                if (mediaItems == null) {
                    mediaItems = new ArrayList<>();
                }
                mediaItems.add(item);
            }
        } catch (Exception e) {
            // 익셉션 발생하면 그때까지 모은 mediaItems 사용
        }
        // With no audio renditions the variants are returned with audioPath untouched.
        if (mediaItems == null || mediaItems.isEmpty()) return videoItems;
        // The first audio rendition is the default for variants whose group matches none.
        MainDownSvc.M3u8Item defItem = mediaItems.get(0);
        String secondId = null;
        if (defItem != null) {
            secondId = defItem.audioPath;
        }
        // Each variant first gets the default audio URI, then the URI of the first rendition whose
        // GROUP-ID equals its AUDIO value; both values come from getAttribute, so they get the
        // same trimming before equals.
        for (MainDownSvc.M3u8Item item : videoItems) {
            if (item == null) {
                continue;
            }
            item.audioPath = secondId;
            if (TextUtils.isEmpty(item.audioGroup)) {
                continue;
            }
            for (MainDownSvc.M3u8Item checkItem : mediaItems) {
                if (checkItem == null) {
                    continue;
                }
                if (item.audioGroup.equals(checkItem.audioGroup)) {
                    item.audioPath = checkItem.audioPath;
                    break;
                }
            }
        }
        return videoItems;
    }

    /**
     * HTTP 상에서 playlist 가져오기
     */
    public final ArrayList<String> readPlaylistLines(Context context, String url, String agent) {
        // The agent argument goes to MainUtil.openConnection, and a null connection gives null.
        HttpURLConnection conn = MainUtil.openConnection(0, 0, context,
            url, agent, true);
        if (conn == null) return null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        GZIPInputStream gis = null;
        ArrayList<String> lineList = null;
        try {
            conn.setDoInput(true);
            conn.connect();
            // The blocked check runs only in fakeMode, and before the body is read.
            if (fakeMode && MainUtil.isBlocked(conn)) {
                blocked = true;
                return null;
            }
            is = conn.getInputStream();
            connected = true;
            // Only a Content-Encoding of exactly "gzip" gets the GZIP decoder; any other value is
            // read as plain text.
            if ("gzip".equals(conn.getContentEncoding())) {
                gis = new GZIPInputStream(is);
                isr = new InputStreamReader(gis);
            } else {
                isr = new InputStreamReader(is);
            }
            br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                // Stopping mid-read returns null, and the finally block still closes the streams.
                if (!running) return null;
                line = line.trim();
                if (TextUtils.isEmpty(line)) continue;
                // An #EXTINF tag marks a media playlist of segments rather than a master playlist,
                // so the whole read is dropped.
                if (line.startsWith("#EXTINF")) {
                    return null;
                }
                if (lineList == null) {
                    lineList = new ArrayList<>();
                }
                lineList.add(line);
            }
        } catch (OutOfMemoryError ignore) {
            // 이전에 저장한 리스트 사용
            MainUtil.onOutOfMemory(context);
        } catch (Exception e) {
            // Ignore
        } finally {
            // Each stream is closed in its own try so one failed close cannot skip the rest, and
            // the connection is always disconnected.
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
            if (gis != null) {
                try {
                    gis.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
            conn.disconnect();
        }
        return lineList;
    }

    /**
     * 품질 순서로 정렬
     */
    public static class SortM3u8 implements Comparator<MainDownSvc.M3u8Item> {
        @Override
        public int compare(MainDownSvc.M3u8Item o1, MainDownSvc.M3u8Item o2) {
            if (o1 == null && o2 == null) {
                return 0;
            }
            if (o1 == null) {
                return 1;
            }
            if (o2 == null) {
                return -1;
            }
            return Integer.compare(o1.score, o2.score);
        }
    }
}
