/*
 * Splits a combined "video<,>audio" path into one M3u8Item, and wraps a single URL in a
 * one-element list.
 */
package com.mycompany.app.down;

import android.text.TextUtils;

import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUtil;

import java.util.ArrayList;

public class DownParseReddit {

    /**
     * 경로를 "<,>" 로 나누어 앞부분은 item.videoPath, 뒷부분은 item.audioPath 에 담기
     * 뒷부분이 "isNull" 이면 item.audioPath 는 null
     */
    public static MainDownSvc.M3u8Item parseRedditItem(String path) {
        path = MainUtil.stripUrlPrefix(path);
        if (TextUtils.isEmpty(path)) return null;
        // "v.mp4<,>a.mp4" gives videoPath "v.mp4" and audioPath "a.mp4"; any path that does not
        // split into exactly two parts gives null.
        String[] arr = path.split("<,>");
        if (arr == null || arr.length != 2) return null;
        String url = arr[0];
        if (url == null) return null;
        String thumb = arr[1];
        if ("isNull".equals(thumb)) {
            thumb = null;
        }
        MainDownSvc.M3u8Item item = new MainDownSvc.M3u8Item();
        item.videoPath = url;
        item.audioPath = thumb;
        return item;
    }

    /**
     * An empty or null URL gives null instead of an empty list.
     */
    public static ArrayList<String> toSingleList(String url) {
        if (TextUtils.isEmpty(url)) return null;
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(url);
        return pathList;
    }
}
