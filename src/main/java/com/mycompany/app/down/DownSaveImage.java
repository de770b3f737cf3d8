/*
 * Downloads one image of a batch to a temporary file, copies it to its destination through
 * MainUri, optionally renames it as a GIF, and records it with DbBookDown. downloadImage makes one
 * attempt and, unless the listener has stopped, either marks the item done or passes the outcome
 * to scheduleRetry. scheduleRetry picks the next step from the counters and the redirect target,
 * then reruns downloadImage at once through DownSaveImage$2 or later through DownSaveImage$1 on
 * the listener's Handler. Items in the shared list are updated in place (state, url, referer).
 */
package com.mycompany.app.down;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.media.StringSteps;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZone;

import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;

public class DownSaveImage
{
    /**
     * 다운로드 상태 (state)
     * 1 : 다운로드 중
     * 3 : 다운로드 성공
     * 4 : 다운로드 실패
     */
    public static void downloadImage(Context context, List<MainDownSvc.ImageItem> list, String out, int pos,
                              boolean isRefresh, long timeStamp, int pauseCount, int failCount,
                              MainDownSvc.DownImageListener listener) {
        // Out-of-range positions and null entries return silently, with no state change and no
        // callback.
        if (list == null || pos < 0 || pos >= list.size()) {
            return;
        }
        MainDownSvc.ImageItem imageItem = list.get(pos);
        if (imageItem == null) {
            return;
        }
        // An item without a url or file name can never succeed, so it fails at once instead of
        // entering the retry cycle.
        if (TextUtils.isEmpty(imageItem.url) || TextUtils.isEmpty(imageItem.fileName)) {
            if (listener.isRunning()) {
                imageItem.state = 4;
                listener.onUpdate(list, isRefresh);
            }
            return;
        }

        imageItem.state = 1;
        String restartUrl = null;
        String outPath = null;
        boolean isSuccess = false;
        boolean isSaved = false;
        // realCount starts at the consecutive failure count and drops to 0 as soon as any bytes
        // arrive, so failures are counted only while no data is received.
        int realCount = failCount;
        HttpURLConnection conn = MainUtil.openConnection(0, 0, context,
                imageItem.url, imageItem.referer, false);
        // A missing connection is treated as a plain failure: pauseCount 0, no redirect and
        // nothing saved.
        if (conn == null) {
            if (listener.isRunning()) {
                scheduleRetry(context, list, out, pos, isRefresh, timeStamp, 0,
                        realCount, imageItem, restartUrl, isSaved, listener);
            }
            return;
        }

        InputStream is = null;
        OutputStream os = null;
        try {
            // The temporary name is the file name followed by the position, e.g. out "/c",
            // fileName "a.jpg" and pos 3 give "/c/a.jpg3"; its data is later copied to the real
            // destination.
            outPath = out + "/" + imageItem.fileName + pos;
            conn.setDoInput(true);
            conn.connect();
            switch (MainUtil.getResponseType(conn.getResponseCode())) {
                // Response type 1 is treated as a pause: nothing is read and pauseCount grows,
                // which scheduleRetry turns into a 10 second wait.
                case 1:
                    isSuccess = false;
                    pauseCount++;
                    break;

                case 2:
                    // Response type 2 follows the Location header only when it is a network URL
                    // different from the current one; otherwise the attempt ends as an ordinary
                    // failure.
                    isSuccess = false;
                    String tempUrl = conn.getHeaderField("Location");
                    if (URLUtil.isNetworkUrl(tempUrl) && !tempUrl.equals(imageItem.url)) {
                        restartUrl = tempUrl;
                    }
                    pauseCount = 0;
                    break;

                default:
                    pauseCount = 0;
                    is = conn.getInputStream();
                    os = MainUtil.openOutputStream(outPath, false);
                    byte[] buffer = new byte[1024];
                    // Reading stops early if the listener stops, and in that case isSuccess below
                    // becomes false.
                    while (listener.isRunning()) {
                        try {
                            int readCount = is.read(buffer, 0, 1024);
                            if (readCount == -1) {
                                break;
                            }
                            realCount = 0;
                            isSaved = true;
                            os.write(buffer, 0, readCount);
                        } catch (EOFException e) {
                            // An EOFException propagates to the outer catch, which records the
                            // attempt as failed.
                            throw e;
                        }
                    }
                    isSuccess = listener.isRunning();
                    break;
            }
        } catch (Exception e) {
            isSuccess = false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    // 무시
                }
            }
        }
        // The input stream is closed after the try block, so this is also reached when reading
        // threw an exception.
        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
                // 무시
            }
        }
        conn.disconnect();
        if (isSuccess) {
            // An empty temporary file counts as a failure even if the read loop ended normally.
            long realSize = new File(outPath).length();
            if (realSize > 0L) {
                isSuccess = true;
            }
            else {
                isSuccess = false;
            }
            MainUri.UriItem uriItem = null;
            if (isSuccess) {
                uriItem = MainUri.getUriItem(context, imageItem.path, imageItem.dirName, imageItem.fileName);
                if (uriItem == null) {
                    isSuccess = false;
                }
                else {
                    isSuccess = MainUtil.copyFile(context, outPath, uriItem.uri);
                }
            }
            if (isSuccess) {
                MainUri.UriItem gifItem = null;
                // For GIF checking, the copied file is renamed to its base name joined with ".gif"
                // by StringSteps.join. The base is the part before the last dot, or the whole name
                // when the dot is first or absent; e.g. "pic.jpg" gives the base "pic".
                if (imageItem.checkGif) {
                    String fromName = null;
                    if (!MainUtil.isGifFile(context, uriItem.uri) || TextUtils.isEmpty(uriItem.name)) {
                        fromName = null;
                    }
                    else {
                        int index = uriItem.name.lastIndexOf('.');
                        if (index <= 0 || index >= uriItem.name.length()) {
                            fromName = uriItem.name;
                        }
                        else {
                            fromName = uriItem.name.substring(0, index);
                        }
                        fromName = StringSteps.join(fromName, ".gif");
                    }
                    boolean success = false;
                    if (!TextUtils.isEmpty(fromName)) {
                        gifItem = MainUri.getUriItem(context, imageItem.path, imageItem.dirName, fromName);
                        if (gifItem == null) {
                            success = false;
                        }
                        else {
                            success = MainUri.moveFile(context, uriItem.uri, gifItem.uri, true, true);
                        }
                    }
                    // Any failure while renaming leaves gifItem null, so the original copy is the
                    // one recorded.
                    if (!success) {
                        gifItem = null;
                    }
                }
                String dirName;
                String title;
                // For a tree URI the path is stored as is. Otherwise the stored directory is
                // path/Download, plus /dirName when one is set, and the title falls back to that
                // folder name.
                if (MainUri.isTreeUri(imageItem.path)) {
                    dirName = imageItem.path;
                    title = imageItem.dirName;
                }
                else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(imageItem.path);
                    builder.append("/");
                    builder.append(Environment.DIRECTORY_DOWNLOADS);
                    if (!TextUtils.isEmpty(imageItem.dirName)) {
                        builder.append("/");
                        builder.append(imageItem.dirName);
                        dirName = builder.toString();
                        title = imageItem.dirName;
                    }
                    else {
                        dirName = builder.toString();
                        title = Environment.DIRECTORY_DOWNLOADS;
                    }
                }
                if (gifItem != null) {
                    gifItem.path = dirName;
                    gifItem.dirName = title;
                    gifItem.size = realSize;
                    DbBookDown.insertItem(context, imageItem.url, imageItem.referer, gifItem, isRefresh, timeStamp);
                }
                else {
                    uriItem.path = dirName;
                    uriItem.dirName = title;
                    uriItem.size = realSize;
                    DbBookDown.insertItem(context, imageItem.url, imageItem.referer, uriItem, isRefresh, timeStamp);
                }
            }
        }
        // Once the listener has stopped, nothing is reported or retried, and the item stays at
        // state 1.
        if (listener.isRunning()) {
            if (isSuccess) {
                imageItem.state = 3;
                listener.onUpdate(list, isRefresh);
            }
            else {
                scheduleRetry(context, list, out, pos, isRefresh, timeStamp, pauseCount,
                        realCount, imageItem, restartUrl, isSaved, listener);
            }
        }
    }

    public static void scheduleRetry(Context context, List<MainDownSvc.ImageItem> list, String out,
                                      int pos, boolean isRefresh, long timeStamp,
                                      int pauseCount, int failCount, MainDownSvc.ImageItem imageItem,
                                      String restartUrl, boolean isSaved, MainDownSvc.DownImageListener listener) {
        // Branches are checked in order: pauses first, then a redirect, then counted failures, and
        // finally one retry without the referer.
        long delay = 0L;
        if (pauseCount > 0) {
            // At a 10 second wait per pause, 360 pauses (6 * 60) cover one hour before the item is
            // given up.
            if (pauseCount >= (6 * 60)) {
                imageItem.state = 4;
                listener.onUpdate(list, isRefresh);
                return;
            }
            delay = 10 * 1000;
        } else if (!TextUtils.isEmpty(restartUrl)) {
            // The redirect target replaces the item's url and is tried immediately; failCount is
            // left unchanged.
            imageItem.url = restartUrl;
            delay = 0;
        } else if (isSaved || TextUtils.isEmpty(imageItem.referer)) {
            // With downRetry 3, for example, failCount values 0, 1 and 2 each lead to a retry
            // after 2 seconds, and the fourth failure in a row ends the item.
            if (failCount >= PrefZone.downRetry) {
                imageItem.state = 4;
                listener.onUpdate(list, isRefresh);
                return;
            }
            failCount += 1;
            delay = 2 * 1000;
        } else {
            boolean isDebug = MainConst.DEBUG;
            // 한 번은 referer 없이 다시 시도
            imageItem.referer = null;
            delay = 0;
        }
        // Immediate retries go straight to the task runner, while delayed ones go through the
        // listener's Handler via DownSaveImage$1.
        if (delay == 0) {
            try {
                MainApp.runTask(context, new DownSaveImage$2(pos, pauseCount, failCount, timeStamp,
                        context, listener, imageItem, out, list, isRefresh));
            } catch (OutOfMemoryError e) {
                imageItem.state = 4;
                listener.onUpdate(list, isRefresh);
            }
            return;
        }
        Handler handler = listener.getHandler();
        // Without a Handler a delayed retry cannot be scheduled, so the item fails.
        if (handler == null) {
            imageItem.state = 4;
            listener.onUpdate(list, isRefresh);
            return;
        }
        try {
            handler.postDelayed(new DownSaveImage$1(pos, pauseCount, failCount, timeStamp,
                    context, listener, imageItem, out, list, isRefresh), delay);
        } catch (OutOfMemoryError e) {
            imageItem.state = 4;
            listener.onUpdate(list, isRefresh);
        }
    }
}
