package com.frostwire.jlibtorrent;

import com.frostwire.jlibtorrent.alerts.Alert;
import com.frostwire.jlibtorrent.alerts.AlertType;
import com.frostwire.jlibtorrent.alerts.TorrentAlert;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for jlibtorrent's SessionManager: the served jlibtorrent jar has no native library for
 * this machine (Linux on Arm or x86), so this plain Java class takes its place with only the
 * members the app calls. The session has no network: it reaches no DHT, tracker or peer. So a
 * magnet link gives no metadata (fetchMagnet answers null), and a torrent that download adds is
 * announced (ADD_TORRENT) and then gets no data: its status shows the progress of nothing
 * received until the session stops. Alerts reach the listeners on the session's own thread, as in
 * the real session.
 */
public class SessionManager {
    private final List<AlertListener> listeners = new CopyOnWriteArrayList<>();
    private volatile ExecutorService alertThread;

    public void start() {
        if (alertThread == null) {
            alertThread = Executors.newSingleThreadExecutor(task -> {
                Thread thread = new Thread(task, "SessionManager-alerts");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    public void stop() {
        ExecutorService thread = alertThread;
        alertThread = null;
        if (thread != null) {
            thread.shutdownNow();
        }
    }

    public boolean isRunning() {
        return alertThread != null;
    }

    public void addListener(AlertListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AlertListener listener) {
        listeners.remove(listener);
    }

    /**
     * The metadata of a magnet link, from the peers that the DHT names; with no network here none
     * answers, so it is null.
     */
    public byte[] fetchMagnet(String uri, int timeout) {
        if (!isRunning()) {
            throw new IllegalStateException("session not running");
        }
        return null;
    }

    /**
     * Adds the torrent, to be saved into saveDir.
     */
    public void download(TorrentInfo ti, File saveDir) {
        if (!isRunning()) {
            throw new IllegalStateException("session not running");
        }
        post(new TorrentAlert<>(AlertType.ADD_TORRENT, new TorrentHandle(ti, saveDir.getAbsolutePath()),
                "added " + ti.name()));
    }

    private void post(Alert<?> alert) {
        ExecutorService thread = alertThread;
        if (thread == null) {
            return;
        }
        thread.execute(() -> {
            for (AlertListener listener : listeners) {
                int[] types = listener.types();
                boolean wanted = types == null;
                for (int i = 0; !wanted && i < types.length; i++) {
                    wanted = types[i] == alert.type().swig();
                }
                if (wanted) {
                    listener.alert(alert);
                }
            }
        });
    }
}
