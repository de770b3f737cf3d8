/*
 * Saves one segment of a split download (the segments of a playlist, MainDownSvc$19) whole into
 * its part file and renames it to its done path once complete; the service joins the done parts
 * in index order. The call runs on the worker and returns when the segment is saved or has
 * failed (a retry goes on later on another worker), so the worker checks the item's state
 * before its next segment.
 */
package com.mycompany.app.down;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZone;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class DownSaveSplit {
    /**
     * Saves the segment at url as part index of the item. total is the count of all segments,
     * lastBatch marks a segment of the audio list (after the item's boundary) and boundary an
     * init segment; the segment is saved the same way in each case. A failed request is tried
     * again 2 s later up to PrefZone.downRetry times (retryCount), a redirect follows its
     * Location (retryCount2 counts them), then the item fails.
     */
    public static void downloadToFile(Context context, MainDownSvc.DownItem item, String url, int index,
            int total, boolean lastBatch, boolean boundary, int retryCount, int retryCount2, boolean isRetry,
            MainDownSvc.DownSaveListener listener) {
        if (item == null) {
            return;
        }
        saveFile(context, item, url, MainDownSvc.getPartPath(index, 0, item.path), retryCount, retryCount2,
                isRetry, listener);
    }

    // Saves url whole into partPath, then renames it to its done path (DownSaveAudio's audio part
    // too); a done file already there is counted and reported without a request.
    static void saveFile(Context context, MainDownSvc.DownItem item, String url, String partPath,
            int retryCount, int retryCount2, boolean isRetry, MainDownSvc.DownSaveListener listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(item.path)) {
            if (item.state == 1) {
                listener.onFailed(item);
            }
            return;
        }
        String donePath = MainDownSvc.getDonePath(partPath);
        long doneLength = new File(donePath).length();
        if (doneLength > 0L) {
            if (!isRetry) {
                item.doneSize += doneLength;
            }
            if (item.state == 1) {
                listener.onPartDone(item);
            }
            return;
        }
        HttpURLConnection connection = MainUtil.openConnection(-1, -1, context, url, item.referer, false);
        if (connection == null) {
            retry(context, item, url, partPath, retryCount, retryCount2, listener);
            return;
        }
        String redirect = null;
        boolean finished = false;
        long received = 0L;
        InputStream input = null;
        OutputStream output = null;
        try {
            connection.setDoInput(true);
            connection.connect();
            int type = MainUtil.getResponseType(connection.getResponseCode());
            if (type == 2) {
                String location = connection.getHeaderField("Location");
                if (URLUtil.isNetworkUrl(location) && !location.equals(url)) {
                    redirect = location;
                }
            } else if (type == 0) {
                input = connection.getInputStream();
                output = MainUtil.getPartOutput(context, partPath, false);
                byte[] buffer = new byte[1024];
                // Reading stops as soon as the item leaves state 1; the part is then not renamed.
                while (item.state == 1) {
                    int read = input.read(buffer, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                    received += read;
                    item.doneSize += read;
                    if (item.maxSize != 0L && item.maxSize < item.doneSize) {
                        item.maxSize = item.doneSize;
                    }
                    long now = System.currentTimeMillis();
                    if (item.updateTime == 0L || now - item.updateTime > 800L) {
                        item.updateTime = now;
                        if (item.state == 1) {
                            listener.onProgress(item);
                        }
                    }
                }
                finished = item.state == 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finished = false;
        }
        close(output);
        close(input);
        connection.disconnect();
        if (finished) {
            new File(partPath).renameTo(new File(donePath));
        } else {
            // The bytes of a broken attempt are counted again by the next one.
            item.doneSize -= received;
        }
        if (item.state != 1) {
            return;
        }
        if (finished) {
            listener.onPartDone(item);
        } else if (redirect != null && retryCount2 < PrefZone.downRetry) {
            saveFile(context, item, redirect, partPath, retryCount, retryCount2 + 1, true, listener);
        } else {
            retry(context, item, url, partPath, retryCount, retryCount2, listener);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Tries the segment again on a worker 2 s later (through the listener's handler), until
    // PrefZone.downRetry attempts have failed; without a handler the item fails.
    private static void retry(Context context, MainDownSvc.DownItem item, String url, String partPath,
            int retryCount, int retryCount2, MainDownSvc.DownSaveListener listener) {
        Handler handler = listener.getHandler();
        if (retryCount >= PrefZone.downRetry || handler == null) {
            listener.onFailed(item);
            return;
        }
        handler.postDelayed(() -> MainApp.runTask(context, () -> {
            if (item.state == 1) {
                saveFile(context, item, url, partPath, retryCount + 1, retryCount2, true, listener);
            }
        }), 2000L);
    }
}
