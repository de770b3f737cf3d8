package com.mycompany.app.down;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * A Vimeo segmented stream (download type 10): its playlist (JSON) names a base address and
 * video and audio streams, each with an init segment and numbered segments. parseM3u8Item reads
 * the playlist (kept in mediaData) and picks the widest video stream and the best audio stream;
 * buildSegmentUrls lists the segment addresses of one of them.
 */
public class DownParseVimeo {

    /**
     * Reads the playlist at url; the item's url is the playlist address, mediaData its text,
     * videoPath and c the ids of the chosen video and audio streams. null when it cannot be read.
     */
    public static MainDownSvc.M3u8Item parseM3u8Item(Context context, String url, String referer) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            String text = readText(context, url, referer);
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            JSONObject json = new JSONObject(text);
            MainDownSvc.M3u8Item item = new MainDownSvc.M3u8Item();
            item.url = url;
            item.mediaData = text;
            item.videoPath = bestId(json.optJSONArray("video"), "width");
            item.audioPath = bestId(json.optJSONArray("audio"), "bitrate");
            return TextUtils.isEmpty(item.videoPath) ? null : item;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The addresses of the stream with id streamId (the best audio stream when audio and streamId
     * is null): the init segment first (as a data address), then each segment. null when not found.
     */
    public static ArrayList<String> buildSegmentUrls(String url, String mediaData, String streamId, boolean audio) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mediaData)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(mediaData);
            JSONArray streams = json.optJSONArray(audio ? "audio" : "video");
            if (streamId == null && audio) {
                streamId = bestId(streams, "bitrate");
            }
            if (streams == null || streamId == null) {
                return null;
            }
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                if (!streamId.equals(stream.optString("id"))) {
                    continue;
                }
                // base addresses are relative: the playlist's, then the whole list's, then the stream's
                Uri base = Uri.parse(resolve(url, json.optString("base_url")));
                String streamBase = resolve(base.toString(), stream.optString("base_url"));
                ArrayList<String> list = new ArrayList<>();
                String init = stream.optString("init_segment");
                if (!TextUtils.isEmpty(init)) {
                    list.add("data:application/octet-stream;base64," + init);
                }
                JSONArray segments = stream.optJSONArray("segments");
                if (segments != null) {
                    for (int j = 0; j < segments.length(); j++) {
                        list.add(resolve(streamBase, segments.getJSONObject(j).optString("url")));
                    }
                }
                return list;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    // The id of the stream with the greatest value of key
    private static String bestId(JSONArray streams, String key) {
        if (streams == null) {
            return null;
        }
        String id = null;
        long best = -1;
        for (int i = 0; i < streams.length(); i++) {
            JSONObject stream = streams.optJSONObject(i);
            if (stream != null && stream.optLong(key) > best) {
                best = stream.optLong(key);
                id = stream.optString("id");
            }
        }
        return id;
    }

    // path against the address base ("../" steps up a folder)
    private static String resolve(String base, String path) {
        if (TextUtils.isEmpty(path)) {
            return base;
        }
        return java.net.URI.create(base).resolve(path).toString();
    }

    private static String readText(Context context, String url, String referer) throws Exception {
        HttpURLConnection conn = MainUtil.openConnection(context, url, referer, 0, 0, false, null, true);
        if (conn == null) {
            return null;
        }
        try (InputStream in = conn.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
