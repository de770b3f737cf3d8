package com.mycompany.app.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;

import com.mycompany.app.data.book.DataBookDown;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.down.DownParseKakao;
import com.mycompany.app.down.DownParseM3u8;
import com.mycompany.app.down.DownParseDzen;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.torrent.TorrentStream;
import com.mycompany.app.web.WebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download service. MainApp starts it (MainApp$10) and it links itself back (MainDownSvc$2).
 * Downloads wait in waitList and start one at a time (MainDownSvc$31, $10); their parts are saved
 * into a work folder by the down/ helpers, joined into the saved file once all are done ($20,
 * pending, scheduleNext) and recorded in DbBookDown. Item states: 1 running, 2 paused, 3 done,
 * 4 failed, 5 invalid address, 6 cancelled, 7 parts done and waiting to be joined.
 */
public class MainDownSvc extends Service {

    // Read by the parts; no part changes it.
    public static int syncTick;

    private static final String CHANNEL_ID = "down";
    private static final int NOTI_DOWN = 2147483642;
    private static final int NOTI_RESULT = 2147483643;
    private static final int NOTI_IMAGE = 2147483644;
    // Read by WebViewActivity.EventReceiver (EXTRA_ID, EXTRA_STATUS, EXTRA_TYPE).

    public Context context;
    public Handler handler;
    public ExecutorService worker;
    public EventReceiver eventReceiver;
    public boolean started;
    public DownBusyListener busyListener;
    public DownListListener listListener;
    public boolean paused;

    // The item being started or saved; the queue waits while it is set.
    public DownItem curTask;
    public boolean isStopped;
    public boolean stopPending;
    public boolean keepAlive;
    public boolean clearOnStop;

    // Every item the service holds (running, paused, failed), and the items whose parts are all
    // saved and wait to be joined, in order.
    public final Object lock = new Object();
    public ArrayList<DownItem> downQueue;
    public ArrayList<DownItem> pending;

    // Items waiting to start.
    public final Object queueLock = new Object();
    public ArrayList<DownItem> waitList;
    public Runnable queueRunnable;
    public boolean waitDown;

    // Image batches (addDownList).
    public final Object imageLock = new Object();
    public boolean imageRunning;
    public int imageTotal;
    public int imageDone;
    public int imageFail;
    public int imageDoneBase;
    public int imageFailBase;
    public ArrayList<ImageItem> nextImageList;
    public NotificationCompat.Builder imageNoti;
    public long notiTime;
    public long listTime;

    public static class DownItem {
        public long id;
        public int type;
        public int state;
        public String url;
        public String referer;
        public MainUri.UriItem uriItem;
        // folder names the work folder, path is the work folder itself (parts, torrent data).
        public String folder;
        public String path;
        public String savePath;
        public String saveName;
        public String sourcePath;
        public String extra;
        public boolean secretMode;
        // A TorrentStream (com.mycompany.app.torrent) for type 13.
        public TorrentStream torrentStream;
        public long fileSize;
        public long partSize;
        public int partCount;
        public int segmentCount;
        public int step;
        public int boundary;
        public long doneSize;
        public long maxSize;
        public long guessSize;
        public long lastSize;
        public long startTime;
        public long updateTime;
        public long elapsed;
        public boolean parsing;
        public boolean memError;
        public boolean saveFailed;
        public boolean singleFile;
        public boolean isMulti;
        public boolean isMoving;
        public boolean isSaved;
        public boolean needRefresh;
        public List<EncItem> keyUrl;
        public ArrayList<EncItem> keyList;
        public List<EncItem> audioUrl;
        public ArrayList<EncItem> audioKeys;
    }

    /**
     * A parsed stream: url is the playlist or manifest, videoInit/videoPath and audioInit/audioPath the
     * init and media parts of video and audio. In a variant list quality is the label, score the sort key
     * and audioGroup the audio group.
     */
    public static class M3u8Item {
        public String url;
        public String videoInit;
        public String videoPath;
        public String audioInit;
        public String audioPath;
        public String mediaData;
        public String quality;
        public int score;
        public String audioGroup;
        public long fileSize;
    }

    // A segment address or key of a playlist; index points back to an equal earlier value.
    public static class EncItem {
        public int index;
        public String value;
    }

    public static class ImageItem {
        public String url;
        public String referer;
        public String path;
        public String dirName;
        public String fileName;
        public int state;
        public boolean checkGif;
    }

    // What a type-1 address needs after its playlist is parsed.
    public static class ParseItem {
        public String url;
        public boolean flag;
        public boolean audio;
    }

    public interface DownSaveListener {
        Handler getHandler();

        void onFailed(DownItem item);

        void onStop(DownItem item);

        void onAbort(DownItem item);

        void onPartDone(DownItem item);

        void onProgress(DownItem item);
    }

    public interface DownImageListener {
        Handler getHandler();

        boolean isRunning();

        void onUpdate(List list, boolean overwrite);
    }

    public interface DownBusyListener {
        boolean isBusy();

        boolean isStopped();
    }

    public interface DownListListener {
        void onFailed();

        void onConnected();
    }

    public interface DownStopListener {
        boolean isStopped();
    }

    public interface DownZipListener {
        Handler getHandler();

        boolean isRunning();

        void onZipResult(List list);
    }

    /**
     * The notification actions and the screen state.
     */
    public class EventReceiver extends BroadcastReceiver {
        public final MainDownSvc service;

        public EventReceiver() {
            this.service = MainDownSvc.this;
        }

        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent != null ? intent.getAction() : null;
            if (action == null) {
                return;
            }
            long id = intent.getLongExtra("EXTRA_ID", 0);
            switch (action) {
                case "com.mycompany.app.soulbrowser.ACTION_DOWN_PAUSE":
                    runTask(new MainDownSvc$EventReceiver$1(this, id, true));
                    break;
                case "com.mycompany.app.soulbrowser.ACTION_DOWN_RETRY":
                    runTask(new MainDownSvc$EventReceiver$1(this, id, false));
                    break;
                case "com.mycompany.app.soulbrowser.ACTION_DOWN_CANCEL":
                    runTask(new MainDownSvc$EventReceiver$2(this, id));
                    break;
                case "com.mycompany.app.soulbrowser.ACTION_DOWN_EXIT":
                    // Every held download ends; a done one is recorded done, the others keep
                    // their file. The service then stops and forgets its items.
                    clearOnStop = true;
                    for (DownItem item : getItems()) {
                        runTask(new MainDownSvc$EventReceiver$3(this, item.state == 3, item.id, item.savePath));
                    }
                    break;
                case "com.mycompany.app.soulbrowser.ACTION_IMAGE_CANCEL":
                    synchronized (imageLock) {
                        if (imageRunning) {
                            finishImageDown(service);
                        }
                    }
                    break;
                case Intent.ACTION_SCREEN_ON:
                case Intent.ACTION_SCREEN_OFF:
                    runTask(new MainDownSvc$EventReceiver$4(this));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Started with startForegroundService, so the notification goes up at once.
        try {
            startForeground(NOTI_DOWN, getNoti(null));
        } catch (Exception e) {
        }
        MainApp.runTask(context, new MainDownSvc$2(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!started) {
            started = true;
            MainApp.runTask(context, new MainDownSvc$1(this));
        }
        return START_NOT_STICKY;
    }

    // Started, not bound: MainApp reaches the service through the link MainDownSvc$2 sets.
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        releaseService();
        super.onDestroy();
    }

    /**
     * Creates the worker, the queues and the queue runnable once.
     */
    public static void setup(MainDownSvc svc) {
        synchronized (svc.lock) {
            if (svc.worker == null) {
                svc.worker = Executors.newSingleThreadExecutor();
            }
            if (svc.downQueue == null) {
                svc.downQueue = new ArrayList<>();
            }
            if (svc.pending == null) {
                svc.pending = new ArrayList<>();
            }
        }
        synchronized (svc.queueLock) {
            if (svc.waitList == null) {
                svc.waitList = new ArrayList<>();
            }
            if (svc.queueRunnable == null) {
                svc.queueRunnable = new MainDownSvc$31(svc);
            }
        }
    }

    // Work that must run in order (queue picks, joins).
    public void postWork(Runnable task) {
        ExecutorService service = worker;
        if (service == null || task == null) {
            return;
        }
        try {
            service.execute(task);
        } catch (Exception e) {
        }
    }

    public void runTask(Runnable task) {
        MainApp.runTask(context, task);
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * While an activity is paused the queue holds; on resume it takes the activity's busy
     * listener again and goes on.
     */
    public void setPaused(boolean pause) {
        paused = pause;
        if (!pause) {
            MainApp app = MainApp.getApp(context);
            if (app != null) {
                busyListener = app.busyListener;
            }
            checkQueue(true);
        }
    }

    /**
     * An activity that stays in the background no longer holds the queue.
     */
    public void setActive(boolean active) {
        if (active) {
            return;
        }
        paused = false;
        busyListener = null;
        checkQueue(true);
    }

    // 다운로드 추가

    /**
     * Adds one download. referer goes with the requests; uriItem is the file to save, or null
     * for a file in the download folder named after url. The helpers fetch with GET, also for a
     * request the page sent as POST (mode 1).
     */
    public void addDown(String url, String referer, MainUri.UriItem uriItem, int mode) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        setup(this);
        if (uriItem == null) {
            uriItem = MainUri.getUriItem(context, url, PrefPath.getDownPath(context));
            if (uriItem == null) {
                return;
            }
        }
        for (DownItem held : getItems()) {
            if (url.equals(held.url) && (held.state == 1 || held.state == 7)) {
                post(new MainDownSvc$6(this));
                return;
            }
        }
        DownItem item = new DownItem();
        item.url = url;
        item.referer = referer;
        item.uriItem = uriItem;
        item.type = getUrlType(url);
        item.savePath = uriItem.path;
        item.saveName = uriItem.name;
        item.secretMode = PrefSync.secretMode;
        item.state = 1;
        item.id = DbBookDown.insertItem(context, 1, 0, url, referer, uriItem, 0, 0, false, item.secretMode,
                PrefSecret.secretTime, false);
        item.folder = item.id > 0 ? Long.toString(item.id) : "t" + System.currentTimeMillis();
        item.needRefresh = true;
        queueItem(item);
        refreshList(true);
        post(new MainDownSvc$8(this));
    }

    /**
     * Adds a list of files, saved as one image batch: each item's uriItem names its file, or the
     * file goes into the download folder (under folder when given) named after its address.
     */
    public void addDownList(ArrayList<DownItem> list) {
        if (list == null || list.isEmpty() || context == null) {
            return;
        }
        setup(this);
        ArrayList<ImageItem> images = new ArrayList<>();
        for (DownItem down : list) {
            if (down == null || TextUtils.isEmpty(down.url)) {
                continue;
            }
            ImageItem image = new ImageItem();
            image.url = down.url;
            image.referer = down.referer;
            if (down.uriItem != null) {
                image.path = down.uriItem.dirPath;
                image.fileName = down.uriItem.name;
            } else {
                image.path = PrefPath.getDownPath(context);
                image.dirName = down.folder;
                image.fileName = !TextUtils.isEmpty(down.saveName) ? down.saveName
                        : URLUtil.guessFileName(down.url, null, null);
            }
            image.checkGif = true;
            images.add(image);
        }
        if (images.isEmpty()) {
            return;
        }
        keepAlive = true;
        synchronized (imageLock) {
            if (imageRunning) {
                // The running batch starts this one when it ends (MainDownSvc$32).
                if (nextImageList == null) {
                    nextImageList = new ArrayList<>();
                }
                nextImageList.addAll(images);
                imageTotal += images.size();
            } else {
                imageTotal = images.size();
                imageDone = 0;
                imageFail = 0;
                startImageDown(images, false);
            }
        }
        post(new MainDownSvc$7(this));
    }

    /**
     * A request MainApp kept while the service started: type 1 resumes item key, type 2 starts
     * it again from the beginning.
     */
    public void applyPending(int type, long key) {
        if (type == 1) {
            setPause(key, false);
        } else if (type == 2) {
            restartItem(key);
        }
    }

    private void restartItem(long id) {
        DownItem item = findItem(id);
        if (item == null) {
            item = loadItem(id);
            if (item == null) {
                return;
            }
        }
        if (item.state == 7) {
            post(new MainDownSvc$29(this));
            return;
        }
        if (item.state == 1) {
            cancelDown(id, false);
            item = loadItem(id);
            if (item == null) {
                return;
            }
        }
        removeWaiting(item);
        // The received parts are dropped, so every part is fetched again.
        if (TextUtils.isEmpty(item.path)) {
            item.path = buildPath(item.folder);
        }
        MainUtil.deleteFile(context, item.path);
        resetItem(item);
        queueItem(item);
    }

    /**
     * Pauses the running download id, or resumes a paused or failed one from the parts it kept.
     */
    public void setPause(long id, boolean pause) {
        DownItem item = findItem(id);
        if (pause) {
            if (item == null || item.state != 1 && item.state != 7) {
                return;
            }
            if (item.state == 7) {
                post(new MainDownSvc$26(this));
                return;
            }
            item.state = 2;
            removeWaiting(item);
            updateItem(item);
            return;
        }
        if (item == null) {
            item = loadItem(id);
            if (item == null) {
                return;
            }
        }
        if (item.state == 1 || item.state == 7) {
            if (item.state == 7) {
                post(new MainDownSvc$26(this));
            }
            return;
        }
        resetItem(item);
        queueItem(item);
    }

    /**
     * Stops download id; its record was already stopped (keep) or deleted by the caller. A kept
     * record's list entry shows the stop.
     */
    public void cancelDown(long id, boolean keep) {
        DownItem item = findItem(id);
        if (item == null) {
            return;
        }
        item.state = 6;
        // a torrent's session ends with it, as the list's delete of all downloads stops it
        if (item.torrentStream != null) {
            item.torrentStream.stop();
        }
        removeWaiting(item);
        if (keep) {
            refreshItem(item);
        }
        onItemDone(this, item);
    }

    /**
     * Cancel from the notification: the record keeps what was received, as in the list's stop.
     */
    public void cancelItem(long id) {
        if (context == null) {
            return;
        }
        DbBookDown.stopItem(context, id);
        MainItem.ChildItem child = DataBookDown.getInstance(context).getItem(id);
        if (child != null) {
            child.state = 3;
        }
        cancelDown(id, true);
    }

    /**
     * Sets the state of download id in the service and in the cached list.
     */
    public void setDownState(int state, long id) {
        DownItem item = findItem(id);
        if (item != null) {
            item.state = state;
        }
        if (context != null) {
            DataBookDown.getInstance(context).updateDown(id, state, item != null ? item.doneSize : 0,
                    item != null ? item.maxSize : 0);
        }
    }

    /**
     * Download id has ended (done, or kept as it is); the service lets it go.
     */
    public void endDown(long id, boolean done) {
        DownItem item = findItem(id);
        if (item == null) {
            return;
        }
        if (!done) {
            removeWaiting(item);
        }
        onItemDone(this, item);
    }

    // 큐

    private void queueItem(DownItem item) {
        keepAlive = true;
        synchronized (queueLock) {
            if (waitList == null) {
                waitList = new ArrayList<>();
            }
            if (!waitList.contains(item)) {
                waitList.add(item);
            }
        }
        synchronized (lock) {
            if (downQueue != null && !downQueue.contains(item)) {
                downQueue.add(item);
            }
        }
        refreshItem(item);
        checkQueue(true);
    }

    /**
     * Starts the next waiting item when none runs (MainDownSvc$31). With no work left the service
     * stops: at once with now, else after a short wait in which new work keeps it.
     */
    public void checkQueue(boolean now) {
        Handler handler = this.handler;
        if (isStopped || handler == null) {
            return;
        }
        boolean waiting;
        synchronized (queueLock) {
            waiting = waitList != null && !waitList.isEmpty();
        }
        if (curTask == null && waiting) {
            if (queueRunnable != null) {
                handler.removeCallbacks(queueRunnable);
                handler.post(queueRunnable);
            }
            return;
        }
        if (isIdle()) {
            stopLater(now);
        }
    }

    private boolean isIdle() {
        if (curTask != null || imageRunning) {
            return false;
        }
        synchronized (queueLock) {
            if (waitList != null && !waitList.isEmpty()) {
                return false;
            }
        }
        synchronized (lock) {
            if (pending != null && !pending.isEmpty()) {
                return false;
            }
            if (downQueue != null) {
                for (DownItem item : downQueue) {
                    if (item.state == 1 || item.state == 7) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void stopLater(boolean now) {
        if (stopPending || handler == null) {
            return;
        }
        stopPending = true;
        keepAlive = false;
        handler.postDelayed(new MainDownSvc$5(this), now ? 0 : 3000);
    }

    /**
     * Ends the service when no download runs or waits (at once with now, clearing its items with
     * clear); while downloads run it only shows their state again.
     */
    public void stopDown(boolean now, boolean clear) {
        if (clear) {
            clearOnStop = true;
        }
        if (isIdle()) {
            stopLater(now);
            return;
        }
        DownItem item = curTask;
        if (item != null) {
            sendProgress(item);
        }
    }

    /**
     * After a change from outside: shows the state again and goes on with the queue.
     */
    public void refreshService(boolean now) {
        DownItem item = curTask;
        if (item != null) {
            sendProgress(item);
        }
        checkQueue(now);
    }

    /**
     * Starts a queued item (MainDownSvc$31$1): its type decides how in MainDownSvc$10.
     */
    public void startItem(DownItem item) {
        curTask = item;
        item.state = 1;
        runTask(new MainDownSvc$10(this, item));
    }

    /**
     * The work folder of an item, made when missing; null when it cannot be made.
     */
    public String buildPath(String folder) {
        if (context == null || TextUtils.isEmpty(folder)) {
            return null;
        }
        File dir = new File(new File(context.getCacheDir(), "down"), folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir.getPath();
    }

    /**
     * Marks an item running and shows it.
     */
    public void prepare(DownItem item) {
        item.state = 1;
        item.saveFailed = false;
        item.memError = false;
        curTask = item;
        if (context != null && item.id > 0) {
            DbBookDown.setStatus(context, item.id, 1);
        }
        refreshItem(item);
        sendProgress(item);
    }

    /**
     * Types 0 and 15, and playlists that turned out to be plain files: the file is saved as one
     * part by DownSavePath (MainDownSvc$12); type 15 saves its second address as the audio part
     * (MainDownSvc$13).
     */
    public void startDownload(DownItem item) {
        if (context == null || handler == null) {
            return;
        }
        item.path = buildPath(item.folder);
        if (TextUtils.isEmpty(item.path)) {
            item.state = 4;
            updateItem(item);
            return;
        }
        prepare(item);
        item.startTime = System.currentTimeMillis();
        item.updateTime = 0;
        item.partCount = 1;
        item.segmentCount = 1;
        DownSaveListener listener = new MainDownSvc$11(this);
        String url = item.url;
        if (item.type == 15) {
            url = MainUtil.stripUrlPrefix(MainUtil.getFirstUrl(item.url));
            runTask(new MainDownSvc$13(this, item, MainUtil.getSecondUrl(item.url), listener));
        }
        runTask(new MainDownSvc$12(this, item, url, 0, 0, listener));
    }

    /**
     * A parse has ended (MainDownSvc$10, $14, $15). An audio stream of the item is parsed next
     * ($16, $17); then its segments are saved.
     */
    public void onParseResult(DownItem item, M3u8Item m3u8Item, ParseItem parseItem, List list) {
        item.parsing = false;
        if (item.state != 1) {
            return;
        }
        if (list == null || list.isEmpty()) {
            item.state = item.type == 2 && m3u8Item == null ? 5 : 4;
            updateItem(item);
            return;
        }
        if (m3u8Item != null && !TextUtils.isEmpty(m3u8Item.audioPath)) {
            if (item.type == 2) {
                DownParseM3u8 parser = new DownParseM3u8(context);
                String query = DownParseM3u8.queryOf(m3u8Item.url);
                parser.resolve(null, m3u8Item.url, item.referer, query, m3u8Item.audioPath,
                        new MainDownSvc$17(this, parser, item, m3u8Item, query, list));
                return;
            }
            if (item.type == 6 || item.type == 8) {
                ArrayList<String> audio = item.type == 6
                        ? DownParseKakao.findSegmentUrls(context, m3u8Item.url, item.referer, m3u8Item.audioInit,
                        m3u8Item.audioPath, item, null)
                        : DownParseDzen.findSegmentUrls(context, m3u8Item.url, item.referer, m3u8Item.audioInit,
                        m3u8Item.audioPath, item, null);
                onListResult(item, list, audio);
                return;
            }
            if (item.type == 4) {
                ArrayList<String> audio = new ArrayList<>();
                audio.add(m3u8Item.audioPath);
                onListResult(item, list, audio);
                return;
            }
        }
        if (parseItem != null && parseItem.flag && !TextUtils.isEmpty(parseItem.url)) {
            DownParseM3u8 parser = new DownParseM3u8(context);
            parser.parseAsync(parseItem.url, item.referer, DownParseM3u8.queryOf(parseItem.url),
                    new MainDownSvc$16(this, parser, item, list));
            return;
        }
        onListResult(item, list, null);
    }

    /**
     * Saves the segments of an item, video then audio, each into its own part file; three
     * workers take every third segment (MainDownSvc$19). The parts are joined once all exist.
     */
    public void onListResult(DownItem item, List list, List audioList) {
        if (item.state != 1) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        addUrls(urls, list);
        int boundary = urls.size();
        addUrls(urls, audioList);
        if (urls.isEmpty()) {
            item.state = 4;
            updateItem(item);
            return;
        }
        item.path = buildPath(item.folder);
        if (TextUtils.isEmpty(item.path)) {
            item.state = 4;
            updateItem(item);
            return;
        }
        item.boundary = boundary;
        item.segmentCount = urls.size();
        item.step = Math.min(3, urls.size());
        item.startTime = System.currentTimeMillis();
        item.updateTime = 0;
        DownSaveListener listener = new MainDownSvc$18(this);
        for (int offset = 0; offset < item.step; offset++) {
            int count = (urls.size() - offset + item.step - 1) / item.step;
            runTask(new MainDownSvc$19(this, item, urls, count, offset, urls.size(), listener));
        }
        if (handler != null) {
            handler.postDelayed(new MainDownSvc$30(this, item), 1000);
        }
    }

    private static void addUrls(ArrayList<String> urls, List list) {
        if (list == null) {
            return;
        }
        for (Object value : list) {
            if (value instanceof EncItem) {
                value = ((EncItem) value).value;
            }
            if (value instanceof String && !TextUtils.isEmpty((String) value)) {
                urls.add((String) value);
            }
        }
    }

    /**
     * Joins the parts of item (the head of pending) into its file, ends it, and goes on with the
     * next item in pending (MainDownSvc$21).
     */
    public static void scheduleNext(MainDownSvc svc, DownItem item) {
        if (item == null || svc.context == null) {
            return;
        }
        boolean ok = false;
        if (item.state == 7) {
            // No download starts while a file is being joined.
            svc.waitDown = true;
            if (item.singleFile) {
                ok = svc.moveFile(item, item.sourcePath, item.savePath, true);
            } else {
                ok = joinParts(svc, item);
            }
            svc.waitDown = false;
        }
        boolean next;
        synchronized (svc.lock) {
            if (svc.pending != null) {
                svc.pending.remove(item);
            }
            next = svc.pending != null && !svc.pending.isEmpty();
        }
        if (item.state == 7) {
            item.state = ok ? 3 : 4;
            item.saveFailed = !ok;
            svc.removeActive(item);
            svc.finishItem(item);
        }
        if (next && svc.handler != null) {
            svc.handler.post(new MainDownSvc$21(svc));
        }
    }

    // The done parts in order of their index; a type-15 audio part is not joined.
    private static boolean joinParts(MainDownSvc svc, DownItem item) {
        File[] files = TextUtils.isEmpty(item.path) ? null : new File(item.path).listFiles();
        if (files == null || TextUtils.isEmpty(item.savePath)) {
            return false;
        }
        ArrayList<File> parts = new ArrayList<>();
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith("f") && !name.endsWith("af")) {
                parts.add(file);
            }
        }
        if (parts.isEmpty()) {
            return false;
        }
        File[] sorted = parts.toArray(new File[0]);
        // A lambda, not an anonymous class: MainDownSvc$1 is a part.
        Arrays.sort(sorted, (a, b) -> Integer.compare(partIndex(a.getName()), partIndex(b.getName())));
        item.isMoving = true;
        boolean ok = MainUtil.copyFile(svc.context, sorted[0].getPath(), item.savePath);
        for (int i = 1; ok && i < sorted.length; i++) {
            ok = MainUtil.appendFile(svc.context, item.savePath, sorted[i].getPath());
        }
        item.isMoving = false;
        return ok;
    }

    private static int partIndex(String name) {
        int end = name.indexOf('_');
        try {
            return Integer.parseInt(end > 0 ? name.substring(0, end) : name.substring(0, name.length() - 1));
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Moves src to dst; single marks the item moving until it is done.
     */
    public boolean moveFile(DownItem item, String src, String dst, boolean single) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dst)) {
            return false;
        }
        item.isMoving = true;
        boolean ok = MainUtil.moveFile(context, src, dst);
        if (single) {
            item.isMoving = false;
        }
        return ok;
    }

    // 상태

    public void removeActive(DownItem item) {
        if (curTask == item) {
            curTask = null;
        }
    }

    /**
     * A state set by a saver (failed, paused): it ends there and the queue goes on.
     */
    public void updateItem(DownItem item) {
        removeActive(item);
        finishItem(item);
        checkQueue(false);
    }

    /**
     * Records how an item ended and shows it (MainDownSvc$23).
     */
    public void finishItem(DownItem item) {
        if (context == null) {
            return;
        }
        if (item.id > 0) {
            if (item.state == 3) {
                if (!item.isSaved && !TextUtils.isEmpty(item.savePath)) {
                    MainUtil.scanFile(context, item.savePath);
                    DbBookDown.updateDown(item.id, context, item.savePath, MainUtil.getFileName(item.savePath), true);
                    item.isSaved = true;
                }
                DbBookDown.completeDown(context, item.id);
            } else if (item.state == 2 || item.state == 4) {
                DbBookDown.setStatus(context, item.id, item.state);
            } else if (item.state == 5) {
                DbBookDown.setStatus(context, item.id, 4);
            }
        }
        post(new MainDownSvc$23(this, item));
        // the item no longer holds the queue (a torrent's stream ends it here: $22$1, $22$2)
        removeActive(item);
        checkQueue(false);
    }

    /**
     * The service is done with an item: it forgets it, deletes its work folder unless it can be
     * resumed (paused, failed), and goes on with the queue.
     */
    public static void onItemDone(MainDownSvc svc, DownItem item) {
        if (item == null) {
            return;
        }
        svc.removeActive(item);
        if (item.state != 2 && item.state != 4) {
            synchronized (svc.lock) {
                if (svc.downQueue != null) {
                    svc.downQueue.remove(item);
                }
                if (svc.pending != null) {
                    svc.pending.remove(item);
                }
            }
            svc.removeWaiting(item);
            if (!TextUtils.isEmpty(item.path) && item.state != 1) {
                MainUtil.deleteFile(svc.context, item.path);
            }
        }
        svc.checkQueue(false);
    }

    /**
     * Tells the list and the activity how an item ended; when no activity shows it, a
     * notification does (PrefZone.downNotice). EXTRA_TYPE is the mime type of an image, which
     * the activity's notice opens it with.
     */
    public static void onItemResult(MainDownSvc svc, DownItem item, String imgPath) {
        Context context = svc.context;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(WebViewActivity.ACTION_DOWN_STATUS);
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_ID", item.id);
        intent.putExtra("EXTRA_STATUS", item.state);
        intent.putExtra("EXTRA_TYPE", MainUtil.getMimeType(imgPath));
        context.sendBroadcast(intent);
        DownBusyListener listener = svc.busyListener;
        boolean shown = listener != null && !listener.isStopped();
        if (shown || !PrefZone.downNotice || (item.state != 3 && item.state != 4)) {
            return;
        }
        NotificationManager manager = MainApp.getNotificationManager(context);
        if (manager == null) {
            return;
        }
        svc.createChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.outline_download_white_24)
                .setContentTitle(item.saveName)
                .setContentText(context.getString(item.state == 3 ? R.string.down_complete : getFailText(item)))
                .setAutoCancel(true);
        if (item.state == 4) {
            builder.addAction(0, context.getString(R.string.retry),
                    svc.getAction("com.mycompany.app.soulbrowser.ACTION_DOWN_RETRY", item.id));
        }
        manager.notify(NOTI_RESULT, builder.build());
    }

    // The text of a failed download: out of memory, not saved, or not downloaded.
    public static int getFailText(DownItem item) {
        return item.memError ? R.string.out_of_memory : item.saveFailed ? R.string.save_fail : R.string.down_fail;
    }

    /**
     * Shows an item's state in the cached download list.
     */
    public void refreshItem(DownItem item) {
        if (context == null || item == null || item.id <= 0) {
            return;
        }
        DataBookDown.getInstance(context).updateDown(item.id, item.state, item.doneSize, item.maxSize);
    }

    /**
     * Records were added: the cached list is read again from the database.
     */
    public void refreshList(boolean reload) {
        if (context == null || !reload) {
            return;
        }
        DataBookDown.getInstance(context).clearList();
    }

    /**
     * The progress of an item in the service's notification.
     */
    public void sendProgress(DownItem item) {
        NotificationManager manager = MainApp.getNotificationManager(context);
        if (manager == null || isStopped) {
            return;
        }
        try {
            manager.notify(NOTI_DOWN, getNoti(item));
        } catch (Exception e) {
        }
    }

    private Notification getNoti(DownItem item) {
        createChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.outline_download_white_24)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        if (item == null) {
            builder.setContentTitle(context.getString(R.string.down_start));
        } else {
            builder.setContentTitle(item.saveName);
            if (item.maxSize > 0) {
                builder.setProgress(100, (int) (Math.min(item.doneSize, item.maxSize) * 100 / item.maxSize), false);
            } else {
                builder.setProgress(0, 0, item.state == 1);
            }
            builder.addAction(0, context.getString(R.string.stop),
                    getAction("com.mycompany.app.soulbrowser.ACTION_DOWN_PAUSE", item.id));
            builder.addAction(0, context.getString(R.string.cancel),
                    getAction("com.mycompany.app.soulbrowser.ACTION_DOWN_CANCEL", item.id));
        }
        Notification notification = builder.build();
        setNotiFlag(notification, 1);
        return notification;
    }

    private PendingIntent getAction(String action, long id) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_ID", id);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, (int) id * 8 + action.length() % 8, intent, flags);
    }

    private void createChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = MainApp.getNotificationManager(context);
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.down_list), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * type 1: a notification the user cannot swipe away while work runs.
     */
    public static void setNotiFlag(Notification notification, int type) {
        if (notification != null && type == 1) {
            notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        }
    }

    // 이미지

    /**
     * Saves a batch of images: three workers take every third item (MainDownSvc$33) and the
     * counts go to the notification (MainDownSvc$32).
     */
    public void startImageDown(ArrayList list, boolean overwrite) {
        String temp = buildPath("image");
        if (list == null || list.isEmpty() || temp == null) {
            finishImageDown(this);
            return;
        }
        imageRunning = true;
        imageDoneBase = imageDone;
        imageFailBase = imageFail;
        if (imageNoti == null) {
            createChannel();
            imageNoti = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.outline_download_white_24)
                    .setContentTitle(getString(R.string.down_image))
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .addAction(0, getString(R.string.cancel),
                            getAction("com.mycompany.app.soulbrowser.ACTION_IMAGE_CANCEL", 0));
        }
        MainDownSvc$32 listener = new MainDownSvc$32(this);
        int step = Math.min(3, list.size());
        for (int offset = 0; offset < step; offset++) {
            int count = (list.size() - offset + step - 1) / step;
            runTask(new MainDownSvc$33(this, list, temp, count, step, offset, overwrite, listener));
        }
    }

    public static void finishImageDown(MainDownSvc svc) {
        synchronized (svc.imageLock) {
            svc.imageRunning = false;
            svc.nextImageList = null;
            svc.imageNoti = null;
        }
        NotificationManager manager = MainApp.getNotificationManager(svc.context);
        if (manager != null) {
            manager.cancel(NOTI_IMAGE);
        }
        svc.refreshList(true);
        MainUtil.deleteFile(svc.context, svc.buildPath("image"));
        svc.checkQueue(false);
    }

    // 종료

    /**
     * Lets every item go; the ones that run stop.
     */
    public static void clearAllItems(MainDownSvc svc) {
        for (DownItem item : svc.getItems()) {
            if (item.state == 1 || item.state == 7) {
                item.state = 6;
            }
        }
        synchronized (svc.lock) {
            if (svc.downQueue != null) {
                svc.downQueue.clear();
            }
            if (svc.pending != null) {
                svc.pending.clear();
            }
        }
        synchronized (svc.queueLock) {
            if (svc.waitList != null) {
                svc.waitList.clear();
            }
        }
        svc.curTask = null;
    }

    /**
     * Unlinks the service from MainApp and lets go of what it registered.
     */
    public void releaseService() {
        if (isStopped) {
            return;
        }
        isStopped = true;
        if (handler != null && queueRunnable != null) {
            handler.removeCallbacks(queueRunnable);
        }
        if (eventReceiver != null) {
            try {
                unregisterReceiver(eventReceiver);
            } catch (Exception e) {
            }
            eventReceiver = null;
        }
        MainApp app = MainApp.getApp(context);
        if (app != null && app.downSvc == this) {
            app.downSvc = null;
            app.downSvcBound = false;
            app.downBinding = false;
        }
        ExecutorService service = worker;
        if (service != null) {
            service.shutdown();
        }
        try {
            stopForeground(true);
        } catch (Exception e) {
        }
    }

    // 도움

    private void post(Runnable task) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(task);
        }
    }

    private ArrayList<DownItem> getItems() {
        synchronized (lock) {
            return downQueue == null ? new ArrayList<DownItem>() : new ArrayList<>(downQueue);
        }
    }

    private DownItem findItem(long id) {
        if (id <= 0) {
            return null;
        }
        for (DownItem item : getItems()) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    private void removeWaiting(DownItem item) {
        synchronized (queueLock) {
            if (waitList != null) {
                waitList.remove(item);
            }
        }
    }

    private void resetItem(DownItem item) {
        item.state = 1;
        item.doneSize = 0;
        item.guessSize = 0;
        item.updateTime = 0;
        item.memError = false;
        item.saveFailed = false;
        item.singleFile = false;
        item.sourcePath = null;
    }

    /**
     * A download the service does not hold, rebuilt from its record (resumed after the service
     * ended).
     */
    private DownItem loadItem(long id) {
        if (context == null || id <= 0) {
            return null;
        }
        DownItem item = null;
        Cursor cursor = null;
        try {
            cursor = DbUtil.queryById(DbBookDown.getInstance(context).getWritableDatabase(), "DbBookDown_table",
                    new String[]{"_url", "_rsv1", "_path", "_name", "_dir", "_dname", "_secret"}, id);
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                item = new DownItem();
                item.id = id;
                item.url = cursor.getString(0);
                item.referer = cursor.getString(1);
                MainUri.UriItem uriItem = new MainUri.UriItem();
                uriItem.path = cursor.getString(2);
                uriItem.name = cursor.getString(3);
                uriItem.dirPath = cursor.getString(4);
                uriItem.dirName = cursor.getString(5);
                if (!TextUtils.isEmpty(uriItem.path)) {
                    uriItem.uri = MainUri.isTreeUri(uriItem.path) ? Uri.parse(uriItem.path)
                            : Uri.fromFile(new File(uriItem.path));
                }
                item.uriItem = uriItem;
                item.savePath = uriItem.path;
                item.saveName = uriItem.name;
                item.secretMode = cursor.getInt(6) == 1;
                item.type = getUrlType(item.url);
                item.folder = Long.toString(id);
                item.state = 2;
            }
        } catch (Exception e) {
            item = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (item != null) {
            synchronized (lock) {
                if (downQueue != null) {
                    downQueue.add(item);
                }
            }
        }
        return item;
    }

    // 경로와 종류

    /**
     * The file of a part: index and sub index in the work folder.
     */
    public static String getPartPath(int partIndex, int subIndex, String path) {
        return path + "/" + partIndex + "_" + subIndex;
    }

    // A saved part is renamed to this path; the parts check counts names ending in "f".
    public static String getDonePath(String partPath) {
        return partPath + "f";
    }

    /**
     * How an address is saved: 13 torrent, 15 video and audio addresses joined by "<,>", 11 and
     * 12 numbered segments, 1 a playlist, 0 a plain file.
     */
    public static int getUrlType(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        if (url.startsWith("torrent:") || url.startsWith("magnet:")) {
            return 13;
        }
        if (url.startsWith("mix:")) {
            return 15;
        }
        if (url.startsWith("tsfile:")) {
            return 11;
        }
        if (url.startsWith("tsfake:")) {
            return 12;
        }
        if (url.startsWith("m3fake:") || url.startsWith("izle:")) {
            return 1;
        }
        String path = Uri.parse(url).getPath();
        if (path != null && path.toLowerCase().endsWith(".m3u8")) {
            return 1;
        }
        return 0;
    }

    /**
     * A failed download that still left a file behind (a stream recorded until it broke).
     */
    public static boolean isLiveFile(String path) {
        if (TextUtils.isEmpty(path) || MainUri.isTreeUri(path)) {
            return false;
        }
        return new File(path).length() > 0;
    }
}
