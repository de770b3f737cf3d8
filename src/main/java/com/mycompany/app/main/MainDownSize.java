/*
 * Estimates how many bytes a download URL will take and reports the figure through a
 * DownSizeListener, while the running flag lets cancel() stop the work between steps. checkSize
 * sorts the URL with MainDownSvc.getUrlType. Type 0 makes one length request, type 15 adds the
 * lengths of two URLs, and types 13 and 14 report 0. Stream types build a list of video segment
 * URLs, on a parser callback for types 1 and 2. checkStreams then adds an audio segment list where
 * the stream has one, and calcSize estimates the total from one sampled segment per list.
 * getContentLength keeps its open connection in a shared field so cancel() can disconnect it.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.mycompany.app.dialog.DialogDownSize;
import com.mycompany.app.down.DownParseDzen;
import com.mycompany.app.down.DownParseKakao;
import com.mycompany.app.down.DownParseM3u8;
import com.mycompany.app.down.DownParseReddit;
import com.mycompany.app.down.DownParseTsfile;
import com.mycompany.app.down.DownParseVimeo;

import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class MainDownSize {
    /**
     * Set by checkSize and cleared by cancel, so work still running after a cancel passes a null
     * context.
     */
    public Context context;
    /**
     * Volatile so a cancel() from another thread is seen by the checks between requests; once
     * false, getContentLength and every stage report 0.
     */
    public volatile boolean running;
    /**
     * The connection currently open inside getContentLength, or null between requests.
     */
    public HttpURLConnection connection;

    public final void checkSize(Context context, String url, String referer,
            final DialogDownSize.DownSizeListener listener) {
        // An empty URL reports 0 before running is set.
        boolean empty = TextUtils.isEmpty(url);
        long size = 0L;
        if (empty) {
            listener.onSizeResult(0L);
            return;
        }
        this.context = context;
        // Setting running again here lets a new check run after an earlier cancel.
        this.running = true;
        final MainDownSvc.DownItem item = new MainDownSvc.DownItem();
        item.url = url;
        item.referer = referer;
        int urlType = MainDownSvc.getUrlType(url);
        item.type = urlType;
        if (urlType == 0) {
            listener.onSizeResult(getContentLength(item.url, item.referer));
            return;
        }
        // 두 주소의 크기를 합산
        if (urlType == 15) {
            // A cancel between the two requests leaves size at 0 rather than reporting a partial
            // sum.
            if (!TextUtils.isEmpty(item.url) && this.running) {
                long firstSize = getContentLength(MainUtil.getFirstUrl(item.url), item.referer);
                if (this.running) {
                    long totalSize = getContentLength(MainUtil.getSecondUrl(item.url), item.referer) + firstSize;
                    if (this.running) {
                        size = totalSize;
                    }
                }
            }
            listener.onSizeResult(size);
            return;
        }
        if (urlType == 14) {
            listener.onSizeResult(0L);
            return;
        }
        if (urlType == 13) {
            listener.onSizeResult(0L);
            return;
        }
        final DialogDownSize.DownSizeListener resultListener = new DialogDownSize.DownSizeListener() {
            @Override
            public void onSizeResult(long result) {
                listener.onSizeResult(result);
            }
        };
        if (TextUtils.isEmpty(item.url)) {
            resultListener.onSizeResult(0L);
            return;
        }
        int type = item.type;
        if (type == 1) {
            String firstUrl = MainUtil.getFirstUrl(item.url);
            String basePath = DownParseM3u8.queryOf(firstUrl);
            final DownParseM3u8 m3u = new DownParseM3u8(this.context);
            String itemUrl = item.url;
            // A URL starting with "m3fake:" turns on blockCheck, which enables the fallback below
            // when the parse finds nothing.
            m3u.blockCheck = !TextUtils.isEmpty(itemUrl) ? itemUrl.startsWith("m3fake:") : false;
            m3u.parseAsync(firstUrl, item.referer, basePath, new DownParseM3u8.DownParseListener() {
                @Override
                public void onResult(List<?> list) {
                    // && binds tighter than ||, so this reads (non-empty list) || !blockCheck;
                    // without blockCheck an empty list still goes to checkStreams, which reports
                    // 0.
                    if (list != null && !list.isEmpty() || !m3u.blockCheck) {
                        if (m3u.lastStreamOpened) {
                            boolean debug = MainConst.DEBUG;
                            // Once the last stream has been opened, the referer is dropped for the
                            // segment requests that follow.
                            item.referer = null;
                        }
                        m3u.clear();
                        checkStreams(item, null, list, resultListener);
                        return;
                    }
                    // 목록이 없으면 원래 주소로 크기 확인
                    m3u.clear();
                    // The fallback turns the item into a type 0 request on the first URL.
                    String realUrl = item.url = MainUtil.getFirstUrl(item.url);
                    item.type = 0;
                    long realSize = getContentLength(realUrl, item.referer);
                    resultListener.onSizeResult(realSize);
                }
            });
            return;
        }
        MainDownSvc.M3u8Item streamItem = null;
        ArrayList videoList = null;
        if (type == 2) {
            // A null parse still goes through checkStreams, which reports 0 because the list is
            // null.
            final MainDownSvc.M3u8Item m3u8Item = DownParseM3u8.parseItem(item.url);
            if (m3u8Item == null) {
                checkStreams(item, m3u8Item, null, resultListener);
                return;
            }
            String basePath = DownParseM3u8.queryOf(m3u8Item.url);
            final DownParseM3u8 m3u = new DownParseM3u8(this.context);
            // The video path resolves on a callback, and m3u8Item is passed on so checkStreams can
            // resolve its audio path.
            m3u.resolve(null, m3u8Item.url, item.referer, basePath, m3u8Item.videoPath,
                    new DownParseM3u8.DownParseListener() {
                        @Override
                        public void onResult(List<?> list) {
                            m3u.clear();
                            checkStreams(item, m3u8Item, list, resultListener);
                        }
                    });
            return;
        }
        // These parser calls return their lists directly; the Kakao, Dzen and Tsfile lookups get a
        // cancel listener that reads running so they can stop early. Any type not listed leaves
        // videoList null, so checkStreams reports 0.
        if (type == 4) {
            streamItem = DownParseReddit.parseRedditItem(item.url);
            if (streamItem != null) {
                videoList = DownParseReddit.toSingleList(streamItem.videoPath);
            }
        } else if (type == 6) {
            streamItem = DownParseKakao.parseM3u8Item(item.url);
            if (streamItem != null) {
                videoList = DownParseKakao.findSegmentUrls(this.context, streamItem.url, item.referer,
                        streamItem.videoInit, streamItem.videoPath, null, new MainUtil.LoopCancelListener() {
                            @Override
                            public boolean isCancelled() {
                                return !running;
                            }
                        });
            }
        } else if (type == 8) {
            streamItem = DownParseDzen.parseM3u8Item(item.url);
            if (streamItem != null) {
                videoList = DownParseDzen.findSegmentUrls(this.context, streamItem.url, item.referer,
                        streamItem.videoInit, streamItem.videoPath, null, new MainUtil.LoopCancelListener() {
                            @Override
                            public boolean isCancelled() {
                                return !running;
                            }
                        });
            }
        } else if (type == 10) {
            streamItem = DownParseVimeo.parseM3u8Item(this.context, item.url, item.referer);
            if (streamItem != null) {
                videoList = DownParseVimeo.buildSegmentUrls(streamItem.url, streamItem.mediaData,
                        streamItem.videoPath, false);
            }
        } else if (type == 11) {
            videoList = DownParseTsfile.findSequenceUrls(this.context, item.url, item.referer, null, false,
                    new MainUtil.LoopCancelListener() {
                        @Override
                        public boolean isCancelled() {
                            return !running;
                        }
                    });
        } else if (type == 12) {
            // Differs from type 11 only in the true flag passed to findSequenceUrls.
            videoList = DownParseTsfile.findSequenceUrls(this.context, item.url, item.referer, null, true,
                    new MainUtil.LoopCancelListener() {
                        @Override
                        public boolean isCancelled() {
                            return !running;
                        }
                    });
        }
        checkStreams(item, streamItem, videoList, resultListener);
    }

    /**
     * Returns 0 for an empty URL, when not running, when no connection opens, on any exception,
     * for an HTML or unknown length, or when cancelled during the request.
     */
    public final long getContentLength(String url, String referer) {
        if (!TextUtils.isEmpty(url) && running) {
            HttpURLConnection connection = MainUtil.openConnection(context, url, referer, 0, 0, false,
                    MainUtil.getUserAgent(), true);
            // Stored before connect() so cancel() can disconnect a request that is still running.
            this.connection = connection;
            if (connection != null) {
                long length;
                try {
                    connection.setDoInput(true);
                    this.connection.connect();
                    URLConnection urlConnection = this.connection;
                    String contentType;
                    if (urlConnection != null) {
                        try {
                            contentType = urlConnection.getContentType();
                        } catch (Exception e) {
                            contentType = null;
                        }
                    } else {
                        contentType = null;
                    }
                    // html 응답은 크기에서 제외
                    if (TextUtils.isEmpty(contentType) || !contentType.startsWith("text/html")) {
                        // An empty content type counts as non-HTML; the long form reads lengths
                        // over 2 GB on API 24 and up, and the -1 for a missing Content-Length is
                        // clamped to 0.
                        length = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? this.connection.getContentLengthLong()
                                : this.connection.getContentLength();
                        if (length < 0L) {
                            length = 0L;
                        }
                    } else {
                        length = 0L;
                    }
                } catch (Exception e) {
                    length = 0L;
                }
                // The field is read again because cancel's task may already have disconnected and
                // cleared it.
                HttpURLConnection opened = this.connection;
                if (opened != null) {
                    opened.disconnect();
                    this.connection = null;
                }
                // A cancel during the request throws away the measured length.
                if (running) {
                    return length;
                }
            }
        }
        return 0L;
    }

    public final void checkStreams(final MainDownSvc.DownItem item, MainDownSvc.M3u8Item streamItem,
            final List list, final DialogDownSize.DownSizeListener listener) {
        // Checks run in this order: empty URL, empty or null video list, then cancellation; each
        // reports 0.
        if (TextUtils.isEmpty(item.url)) {
            listener.onSizeResult(0L);
            return;
        }
        if ((list != null ? list.size() : 0) == 0) {
            listener.onSizeResult(0L);
            return;
        }
        if (!running) {
            listener.onSizeResult(0L);
            return;
        }
        int type = item.type;
        ArrayList audioList = null;
        if (type == 2) {
            // Audio resolves on a callback that calls calcSize; a type 2 stream without an audio
            // path falls through to calcSize with no audio list.
            if (streamItem != null && !TextUtils.isEmpty(streamItem.audioPath)) {
                String basePath = DownParseM3u8.queryOf(streamItem.url);
                final DownParseM3u8 m3u = new DownParseM3u8(context);
                m3u.resolve(null, streamItem.url, item.referer, basePath, streamItem.audioPath,
                        new DownParseM3u8.DownParseListener() {
                            @Override
                            public void onResult(List<?> segments) {
                                m3u.clear();
                                calcSize(item, list, segments, listener);
                            }
                        });
                return;
            }
        } else if (type == 4) {
            if (streamItem != null) {
                audioList = DownParseReddit.toSingleList(streamItem.audioPath);
            }
        } else if (type == 6) {
            if (streamItem != null) {
                // Audio lookups receive the item, while the video lookups in checkSize pass null
                // here.
                audioList = DownParseKakao.findSegmentUrls(context, streamItem.url, item.referer, streamItem.audioInit,
                        streamItem.audioPath, item, new MainUtil.LoopCancelListener() {
                            @Override
                            public boolean isCancelled() {
                                return !running;
                            }
                        });
            }
        } else if (type == 8) {
            if (streamItem != null) {
                audioList = DownParseDzen.findSegmentUrls(context, streamItem.url, item.referer, streamItem.audioInit,
                        streamItem.audioPath, item, new MainUtil.LoopCancelListener() {
                            @Override
                            public boolean isCancelled() {
                                return !running;
                            }
                        });
            }
        } else if (type == 10 && streamItem != null) {
            // Vimeo audio is built with no video path and the true flag.
            audioList = DownParseVimeo.buildSegmentUrls(streamItem.url, streamItem.mediaData, null, true);
        }
        calcSize(item, list, audioList, listener);
    }

    /**
     * list holds the video segment URLs and list1 the audio ones; items are cast to String.
     */
    public final void calcSize(MainDownSvc.DownItem item, List list, List list1,
            DialogDownSize.DownSizeListener listener) {
        if (TextUtils.isEmpty(item.url)) {
            listener.onSizeResult(0L);
            return;
        }
        int count1 = 0;
        int count;
        if (list != null) {
            count = list.size();
        } else {
            count = 0;
        }
        if (count == 0) {
            listener.onSizeResult(0L);
            return;
        }
        if (!running) {
            listener.onSizeResult(0L);
            return;
        }
        if (list1 != null) {
            count1 = list1.size();
        }
        if (!running) {
            listener.onSizeResult(0L);
            return;
        }
        // 가운데 조각의 크기로 전체 크기를 추정
        long total = getContentLength((String) list.get(count / 2), item.referer) * count;
        if (!running) {
            listener.onSizeResult(0L);
            return;
        }
        if (count1 > 0) {
            // Audio is estimated the same way and added; an empty or null audio list adds nothing.
            total += getContentLength((String) list1.get(count1 / 2), item.referer) * count1;
        }
        // Checking after each request makes a cancel report 0 instead of a partial total.
        if (!running) {
            listener.onSizeResult(0L);
            return;
        }
        listener.onSizeResult(total);
    }

    /**
     * Clearing running first stops parser loops and later requests; the saved context is used
     * because the field is now null.
     */
    public final void cancel() {
        Context context = this.context;
        this.context = null;
        running = false;
        if (connection == null) {
            return;
        }
        MainApp.runTask(context, new Runnable() {
            @Override
            public void run() {
                // The field is read again because getContentLength may already have closed and
                // cleared the connection.
                HttpURLConnection opened = connection;
                if (opened != null) {
                    opened.disconnect();
                    connection = null;
                }
            }
        });
    }
}
