package com.mycompany.app.torrent;

import android.content.Context;

import com.frostwire.jlibtorrent.AlertListener;
import com.frostwire.jlibtorrent.SessionManager;
import com.frostwire.jlibtorrent.TorrentHandle;
import com.frostwire.jlibtorrent.TorrentInfo;
import com.frostwire.jlibtorrent.alerts.Alert;
import com.frostwire.jlibtorrent.alerts.AlertType;
import com.frostwire.jlibtorrent.alerts.TorrentAlert;
import com.mycompany.app.main.MainUtil;

import java.io.File;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;

/**
 * Downloads one torrent (a magnet link or the address of a .torrent file) into a folder with a
 * jlibtorrent session of its own, and reports to its TorrentListener: started, progress (0 to 1),
 * finished, failed (also when the session cannot start, as where jlibtorrent's native library is
 * missing), and deleted when stopped.
 */
public class TorrentStream {
    public interface TorrentListener {
        void onDelete();

        void onFailed();

        void onFinished(Torrent torrent);

        void onProgress(Torrent torrent, float progress);

        void onStarted(Torrent torrent);
    }

    // How long a magnet link may take to give its metadata, in seconds
    private static final int MAGNET_WAIT = 30;

    public final String savePath;
    public final TorrentListener listener;
    public SessionManager session;
    public volatile boolean stopped;

    public TorrentStream(String savePath, TorrentListener listener) {
        this.savePath = savePath;
        this.listener = listener;
    }

    /**
     * Starts the download on a thread of its own; url is a magnet link or the address of a torrent
     * file, fetched with referer.
     */
    public void start(final Context context, final String url, final String referer) {
        Thread thread = new Thread(() -> {
            try {
                byte[] data;
                SessionManager manager = new SessionManager();
                manager.addListener(new AlertListener() {
                    @Override
                    public int[] types() {
                        return new int[]{AlertType.ADD_TORRENT.swig(), AlertType.BLOCK_FINISHED.swig(),
                                AlertType.TORRENT_FINISHED.swig(), AlertType.TORRENT_ERROR.swig()};
                    }

                    @Override
                    public void alert(Alert<?> alert) {
                        if (stopped || !(alert instanceof TorrentAlert)) {
                            return;
                        }
                        TorrentHandle handle = ((TorrentAlert<?>) alert).handle();
                        Torrent torrent = new Torrent(handle);
                        AlertType type = alert.type();
                        if (type == AlertType.ADD_TORRENT) {
                            handle.resume();
                            listener.onStarted(torrent);
                        } else if (type == AlertType.BLOCK_FINISHED) {
                            listener.onProgress(torrent, handle.status().progress());
                        } else if (type == AlertType.TORRENT_FINISHED) {
                            listener.onFinished(torrent);
                            endSession();
                        } else {
                            listener.onFailed();
                            endSession();
                        }
                    }
                });
                manager.start();
                boolean cancelled;
                synchronized (TorrentStream.this) {
                    cancelled = stopped;
                    if (!cancelled) {
                        session = manager;
                    }
                }
                if (cancelled) {
                    manager.stop();
                    return;
                }
                // the torrent the download dialog parsed (TorrentUtil.infoMap), else fetched
                TorrentUtil util = TorrentUtil.getInstance();
                TorrentInfo info = util.infoMap != null ? util.infoMap.remove(url) : null;
                if (info == null) {
                    if (url.startsWith("magnet:")) {
                        data = manager.fetchMagnet(url, MAGNET_WAIT);
                    } else {
                        data = readUrl(context, url, referer);
                    }
                    if (data == null || stopped) {
                        if (!stopped) {
                            listener.onFailed();
                            endSession();
                        }
                        return;
                    }
                    info = TorrentInfo.bdecode(data);
                }
                File dir = new File(savePath);
                dir.mkdirs();
                manager.download(info, dir);
            } catch (Throwable e) {
                if (!stopped) {
                    listener.onFailed();
                    endSession();
                }
            }
        });
        thread.start();
    }

    private static byte[] readUrl(Context context, String url, String referer) throws Exception {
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
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Ends the download and its session; the listener hears onDelete.
     */
    public void stop() {
        stopped = true;
        endSession();
        listener.onDelete();
    }

    // The session ends when its torrent is done or failed, or the download is stopped
    private void endSession() {
        SessionManager manager;
        synchronized (this) {
            manager = session;
            session = null;
        }
        if (manager != null) {
            try {
                manager.stop();
            } catch (Throwable ignored) {
            }
        }
    }
}
