/*
 * Downloads one part of a possibly multi-part file into a temp part file, resuming from bytes
 * already on disk, and renames the part to its done path once complete. savePart reports
 * onComplete, onStop or onFailed through the listener, or passes a failure to retryPart. retryPart
 * chooses a delay and reaches startPart directly or through a Handler post of DownSavePath$1;
 * startPart runs DownSavePath$2 on MainApp.runTask, which calls savePart again with isRetry true.
 * The shared DownItem carries the progress totals (doneSize, maxSize, guessSize, updateTime) and a
 * state in which only 1 lets work and callbacks continue.
 */
package com.mycompany.app.down;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZone;

import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class DownSavePath {
    public static void savePart(Context context, MainDownSvc.DownItem downItem, String url, int partIndex,
            int subIndex, int retryCount, int retryCount2, boolean isRetry,
            MainDownSvc.DownSaveListener downSaveListener) {
        if (downItem == null) {
            return;
        }
        // Without a URL or save name nothing can be fetched; onFailed is reported only while the
        // item is still running.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(downItem.saveName)) {
            if (downItem.state != 1) {
                return;
            }
            downSaveListener.onFailed(downItem);
            return;
        }
        int partCount = downItem.partCount;
        boolean single = partCount == 1;
        long partLength;
        long offset;
        // Each part covers partSize bytes starting at partIndex × partSize, and the last part
        // takes the remainder. For example, with fileSize 2500, partSize 1000 and partCount 3,
        // part 2 starts at 2000 with length 500. A single part covers the whole fileSize from
        // offset 0.
        if (single) {
            partLength = downItem.fileSize;
            offset = 0L;
        } else {
            long partSize = downItem.partSize;
            offset = partIndex * partSize;
            partLength = partIndex == partCount - 1 ? downItem.fileSize - offset : partSize;
        }
        String partPath = MainDownSvc.getPartPath(partIndex, subIndex, downItem.path);
        String donePath = MainDownSvc.getDonePath(partPath);
        // A non-empty done file means a previous attempt completed this part, so no request is
        // made.
        long doneLength = new File(donePath).length();
        if (doneLength > 0L) {
            // this part was already finished
            if (!isRetry) {
                downItem.doneSize += doneLength;
            }
            long maxSize = downItem.maxSize;
            // maxSize is raised only when it is non-zero, so a zero maxSize stays zero.
            if (maxSize != 0L) {
                long doneSize = downItem.doneSize;
                if (maxSize < doneSize) {
                    downItem.maxSize = doneSize;
                }
            }
            // A guess smaller than the real progress is discarded by setting it to 0.
            if (downItem.doneSize > downItem.guessSize) {
                downItem.guessSize = 0L;
            }
            if (downItem.state == 1) {
                downSaveListener.onPartDone(downItem);
            }
            return;
        }
        // The byte count of an unfinished part file becomes the resume point for the Range request
        // below.
        long partDone = MainUtil.getFileSize(context, partPath);
        if (!isRetry) {
            downItem.doneSize += partDone;
        }
        long maxSize = downItem.maxSize;
        if (maxSize != 0L) {
            long doneSize = downItem.doneSize;
            if (maxSize < doneSize) {
                downItem.maxSize = doneSize;
            }
        }
        if (downItem.doneSize > downItem.guessSize) {
            downItem.guessSize = 0L;
        }
        // A part file that already holds its full length is renamed to its done path without a
        // request; with partLength 0 this check never fires.
        if (partLength > 0L && partDone >= partLength) {
            String finishedPath = MainDownSvc.getDonePath(partPath);
            new File(partPath).renameTo(new File(finishedPath));
            if (downItem.state == 1) {
                downSaveListener.onPartDone(downItem);
            }
            return;
        }
        int state = downItem.state;
        HttpURLConnection connection = MainUtil.openConnection(-1, -1, context, url, downItem.referer, false);
        String redirect = null;
        boolean received = false;
        // A null connection retries with retryCount 0, so it takes the redirect or silent-error
        // path instead of the 10 s server-error path.
        if (connection == null) {
            if (downItem.state != 1) {
                return;
            }
            retryPart(context, downItem, url, partIndex, subIndex, 0, retryCount2, null, false, downSaveListener);
            return;
        }
        OutputStream output = null;
        InputStream input = null;
        int nextRetry;
        boolean finished;
        try {
            boolean resume = partDone > 0L;
            // A Range header is sent for every part of a multi-part item, and for a single part
            // only when resuming. With the example above and 100 bytes on disk, part 2 asks for
            // "bytes=2100-2499". A single part of unknown size (fileSize 0) with 100 bytes asks
            // for the open-ended "bytes=100-".
            if (!single || resume) {
                StringBuilder builder = new StringBuilder("bytes=");
                builder.append(offset + partDone);
                builder.append("-");
                if (partLength > 0L) {
                    builder.append(offset + partLength - 1L);
                }
                connection.setRequestProperty("Accept-Ranges", "bytes");
                connection.setRequestProperty("Range", builder.toString());
            }
            connection.setDoInput(true);
            connection.connect();
            // 1: retryable error, 2: redirect
            int type = MainUtil.getResponseType(connection.getResponseCode());
            // A retryable response adds one to the count of server errors in a row; a redirect or
            // a successful response resets that count to 0.
            if (type == 1) {
                finished = false;
                state = 4;
                nextRetry = retryCount + 1;
            } else if (type == 2) {
                retryCount = 0;
                String headerField = connection.getHeaderField("Location");
                if (URLUtil.isNetworkUrl(headerField) && !headerField.equals(url)) {
                    redirect = headerField;
                }
                nextRetry = 0;
                finished = false;
                state = 4;
            } else {
                retryCount = 0;
                input = connection.getInputStream();
                output = MainUtil.getPartOutput(context, partPath, resume);
                byte[] buffer = new byte[1024];
                try {
                    // Reading stops as soon as the item leaves state 1; finished is then false, so
                    // a stopped part is not renamed.
                    while (downItem.state == 1) {
                        int read = input.read(buffer, 0, 1024);
                        if (read == -1) {
                            break;
                        }
                        received = true;
                        // Received bytes reset retryCount2, so PrefZone.downRetry counts only
                        // attempts in a row that received nothing.
                        retryCount2 = 0;
                        long doneSize = downItem.doneSize + read;
                        downItem.doneSize = doneSize;
                        long max = downItem.maxSize;
                        if (max != 0L && max < doneSize) {
                            downItem.maxSize = doneSize;
                        }
                        long guessSize = downItem.guessSize;
                        // While a guess is active, it grows by a tenth of each chunk; for example,
                        // 1024 bytes add 102. It drops to 0 once real progress passes it, and is
                        // otherwise capped at maxSize, which also zeroes it when maxSize is 0.
                        if (guessSize > 0L) {
                            long nextGuess = guessSize + read / 10;
                            downItem.guessSize = nextGuess;
                            if (doneSize > nextGuess) {
                                downItem.guessSize = 0L;
                            } else {
                                long max2 = downItem.maxSize;
                                if (nextGuess > max2) {
                                    downItem.guessSize = max2;
                                }
                            }
                        }
                        output.write(buffer, 0, read);
                        // limit progress updates
                        long currentTimeMillis = System.currentTimeMillis();
                        long updateTime = downItem.updateTime;
                        if (updateTime == 0L || currentTimeMillis - updateTime > 800L) {
                            downItem.updateTime = currentTimeMillis;
                            if (downItem.state == 1) {
                                downSaveListener.onProgress(downItem);
                            }
                        }
                    }
                } catch (EOFException e) {
                    e.printStackTrace();
                    throw e;
                }
                nextRetry = 0;
                finished = downItem.state == 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            nextRetry = retryCount;
            state = 4;
            finished = false;
        }
        // Streams are closed before the rename, so the part file holds everything written when it
        // moves.
        if (output != null) {
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (input != null) {
            try {
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        connection.disconnect();
        // Renaming marks the part done, so a later call for it returns at the doneLength check
        // without a request.
        if (finished) {
            String finishedPath = MainDownSvc.getDonePath(partPath);
            new File(partPath).renameTo(new File(finishedPath));
        }
        // An item that is no longer running gets no callback here, even if the part finished.
        if (downItem.state != 1) {
            return;
        }
        // Local state still holds the value read before the request unless an error or redirect
        // set it to 4. So 2 reports onStop, 4 hands off to retryPart, and anything else completes.
        if (state == 2) {
            downSaveListener.onStop(downItem);
        } else if (state == 4) {
            retryPart(context, downItem, url, partIndex, subIndex, nextRetry, retryCount2, redirect, received,
                    downSaveListener);
        } else {
            downSaveListener.onPartDone(downItem);
        }
    }

    /**
     * Chooses the next step after a failed part. Server errors in a row wait 10 s each and report
     * onStop at 360, which is 360 × 10 000 ms, about an hour. Otherwise, a redirect retries at
     * once with the new URL. An attempt that received data, or had no referer, waits 2 s and
     * reports onFailed once retryCount2 reaches PrefZone.downRetry. The remaining case drops the
     * referer and retries at once, which can happen only once per item. The redirect goes only
     * into the scheduled call's url, not into downItem.
     */
    public static void retryPart(Context context, MainDownSvc.DownItem downItem, String url, int partIndex,
            int subIndex, int retryCount, int retryCount2, String redirect, boolean received,
            MainDownSvc.DownSaveListener downSaveListener) {
        if (downItem == null) {
            return;
        }
        String checkPath;
        long delay;
        if (retryCount <= 0) {
            if (!TextUtils.isEmpty(redirect)) {
                checkPath = redirect;
                delay = 0L;
            } else if (received || TextUtils.isEmpty(downItem.referer)) {
                if (retryCount2 >= PrefZone.downRetry) {
                    downSaveListener.onFailed(downItem);
                    return;
                }
                retryCount2++;
                delay = 2000L;
                checkPath = url;
            } else {
                boolean debug = MainConst.DEBUG;
                // retry once without the referer
                downItem.referer = null;
                checkPath = url;
                delay = 0L;
            }
        } else {
            if (retryCount >= 360) {
                downSaveListener.onStop(downItem);
                return;
            }
            delay = 10000L;
            checkPath = url;
        }
        // Immediate retries skip the Handler and are queued straight through startPart.
        if (delay == 0L) {
            startPart(partIndex, subIndex, retryCount, retryCount2, context, downItem, downSaveListener, checkPath);
            return;
        }
        Handler handler = downSaveListener.getHandler();
        // Without a Handler a delayed retry cannot be scheduled, so the item fails.
        if (handler == null) {
            downSaveListener.onFailed(downItem);
            return;
        }
        try {
            handler.postDelayed(new DownSavePath$1(partIndex, subIndex, retryCount, retryCount2, context, downItem,
                    downSaveListener, checkPath), delay);
        } catch (OutOfMemoryError e) {
            // memError records that the failure came from running out of memory while scheduling.
            e.printStackTrace();
            downItem.memError = true;
            downSaveListener.onFailed(downItem);
        }
    }

    /**
     * Submits DownSavePath$2 to MainApp.runTask. An OutOfMemoryError while submitting sets
     * memError and reports onFailed instead of propagating.
     */
    public static void startPart(int partIndex, int subIndex, int retryCount, int retryCount2, Context context,
            MainDownSvc.DownItem downItem, MainDownSvc.DownSaveListener downSaveListener, String url) {
        if (downItem == null) {
            return;
        }
        try {
            MainApp.runTask(context, new DownSavePath$2(partIndex, subIndex, retryCount, retryCount2, context,
                    downItem, downSaveListener, url));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            downItem.memError = true;
            downSaveListener.onFailed(downItem);
        }
    }
}
