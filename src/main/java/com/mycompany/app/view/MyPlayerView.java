/*
 * Plays a video from a Uri with MediaPlayer onto this TextureView's surface and reports loading,
 * play state and a fitted display size to a PlayerViewListener. Playback starts only once load has
 * stored a uri and a Surface exists, and the surface callback calls load again after creating the
 * Surface, so load may come before or after the texture is ready. load builds the player and
 * starts a PlayTask that sets the data source and then calls prepareAsync; onPrepared starts
 * playback and postPositionCheck later clears the loading indicator. The prepared, paused,
 * progressActive and seekTarget flags are shared by these callbacks, the tasks and the public
 * getters, and release detaches the player before handing it off to be stopped.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MyPlayerView extends TextureView {

    /**
     * Compared with video and parent sizes; a zero dimension means the size is not known yet, and
     * layout is skipped.
     */
    public static final int ZERO = 0;

    public Context context;
    public Uri uri;
    public String userAgent;
    public String referer;
    public PlayerViewListener listener;

    /**
     * Holds the texture only between onSurfaceTextureAvailable and the posted Runnable that wraps
     * it in a Surface; nulling it when consumed means one Surface is made per availability.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * A non-null surface is one of load's preconditions; it is released and nulled when the
     * texture is destroyed.
     */
    public Surface surface;

    public MediaPlayer player;
    /**
     * At most one task is current: starting a new one marks the previous one cancelled, and the
     * task clears this field itself when it finishes or is cancelled.
     */
    public PlayTask playTask;
    /**
     * Hand-off slot for release: the Runnable passed to MainApp.runTask takes the player from
     * here, nulls the slot, then stops and releases it.
     */
    public MediaPlayer oldPlayer;
    public Handler handler;

    /**
     * True only from onPrepared until the next reset; setPlaying, getDuration and getPosition
     * touch the player only while it is set.
     */
    public boolean prepared;
    /**
     * Set while a delayed position check is pending; notifyStopped and postPositionCheck clear it.
     */
    public boolean progressActive;
    /**
     * Pause intent; setPlaying(true, false) from the prepared and seek callbacks will not resume
     * playback while this is set.
     */
    public boolean paused;
    /**
     * -1 means no seek is pending; any other value is what getPosition reports instead of the
     * player's position.
     */
    public int seekTarget;
    /**
     * The last parent and video sizes reported; updateVideoLayout skips the listener when all four
     * are unchanged.
     */
    public int lastWidth;
    public int lastHeight;
    public int lastVideoWidth;
    public int lastVideoHeight;

    public interface PlayerViewListener {
        void onReady();
        void onLoading(boolean isLoading);
        void onStateChanged();
        void onVideoSizeChanged(int width, int height);
    }

    public void setListener(PlayerViewListener listener) {
        this.listener = listener;
    }

    public MyPlayerView(Context context) {
        super(context);
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        // The Surface is made one handler turn after the texture arrives and load runs a turn
        // later; if the texture is destroyed in between, the nulled surfaceTexture stops the
        // chain.
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                final MyPlayerView view = MyPlayerView.this;
                view.surfaceTexture = surface;
                if (view.handler == null) {
                    return;
                }
                view.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 서피스를 만든 뒤 재생을 시작
                        if (view.surfaceTexture == null) {
                            return;
                        }
                        SurfaceTexture tmpSurfaceTexture = view.surfaceTexture;
                        view.surfaceTexture = null;
                        view.surface = new Surface(tmpSurfaceTexture);
                        if (view.handler == null) {
                            return;
                        }
                        view.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reuses the stored uri, user agent and referer, so a load call
                                // made before the surface existed takes effect now.
                                view.load(view.uri, view.userAgent, view.referer);
                            }
                        });
                    }
                });
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                final MyPlayerView view = MyPlayerView.this;
                view.surfaceTexture = null;
                if (view.surface != null) {
                    view.surface.release();
                }
                view.surface = null;
                // Returning true lets the TextureView release the texture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                final MyPlayerView view = MyPlayerView.this;
                updateVideoLayout(view);
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                final MyPlayerView view = MyPlayerView.this;
                // Runs for every new frame, so the first rendered frame clears the loading
                // indicator.
                view.notifyStopped();
            }
        });
    }

    public final void load(Uri uri, String userAgent, String referer) {
        this.uri = uri;
        this.userAgent = userAgent;
        this.referer = referer;
        // The arguments are stored even on early return so the surface callback can retry; while a
        // player exists, a second call only updates the stored fields.
        if (this.uri == null || this.player != null || this.surface == null) {
            return;
        }

        // 동영상 플레이어 시작
        prepared = false;
        progressActive = false;
        paused = false;
        seekTarget = -1;
        if (listener != null) {
            listener.onLoading(true);
        }
        player = new MediaPlayer();
        player.setSurface(surface);
        // setPlaying(true, false) keeps paused (false right after load), then the check 800 ms
        // later clears loading if the duration is known.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                final MyPlayerView view = MyPlayerView.this;
                view.prepared = true;
                view.progressActive = true;
                view.setPlaying(true, false);
                postPositionCheck(view, 800);
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                final MyPlayerView view = MyPlayerView.this;
                view.progressActive = true;
                // Reads seekTarget before it is cleared below: a seek finished while paused
                // renders no further frames, so loading is cleared here.
                if (view.paused && view.seekTarget != -1) {
                    view.notifyStopped();
                }
                view.seekTarget = -1;
                view.setPlaying(true, false);
                postPositionCheck(view, 400);
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                final MyPlayerView view = MyPlayerView.this;
                if (width <= ZERO || height <= ZERO) {
                    return;
                }
                updateVideoLayout(view);
            }
        });
        // Completion reloads the same uri: the player is reset and a fresh PlayTask sets the
        // source and prepares again, so the video plays once more from the start.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                final MyPlayerView view = MyPlayerView.this;
                if (view.uri == null) {
                    return;
                }
                // A null player means release already ran, so only the loading state is cleared.
                if (view.player == null) {
                    view.notifyStopped();
                    return;
                }

                // 동영상 리셋
                view.prepared = false;
                view.progressActive = false;
                view.paused = false;
                view.seekTarget = -1;
                if (view.listener != null) {
                    view.listener.onLoading(true);
                }

                MainApp.runTask(view.context, new Runnable() {
                    @Override
                    public void run() {
                        if (view.player == null) {
                            return;
                        }
                        try {
                            // reset can throw IllegalStateException in some player states; the
                            // reload goes ahead regardless.
                            view.player.reset();
                        } catch (IllegalStateException e) {
                            // Do nothing
                        }
                        if (view.playTask != null) {
                            view.playTask.cancelled = true;
                        }
                        view.playTask = null;
                        view.playTask = new PlayTask(view);
                        view.playTask.execute(view.context);
                    }
                });
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion; the reset runs through MainApp.runTask and then the listener gets onReady.
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                final MyPlayerView view = MyPlayerView.this;
                if (view.player != null) {
                    MainApp.runTask(view.context, new PlayerResetRunnable(view));
                }
                return true;
            }
        });
        if (playTask != null) {
            playTask.cancelled = true;
        }
        playTask = null;
        playTask = new PlayTask(this);
        playTask.execute(context);
    }

    /**
     * Detaches the player at once, so callbacks and tasks that check player see null and back off.
     * Stop and release are handed to MainApp.runTask through oldPlayer.
     */
    public final void release() {
        // Marking the task cancelled makes its background step skip setDataSource if it has not
        // started.
        if (playTask != null) {
            playTask.cancelled = true;
        }
        playTask = null;
        oldPlayer = player;
        player = null;
        if (oldPlayer == null) {
            return;
        }
        MainApp.runTask(context, new Runnable() {
            @Override
            public void run() {
                final MyPlayerView view = MyPlayerView.this;
                MediaPlayer tmpPlayer = view.oldPlayer;
                view.oldPlayer = null;
                if (tmpPlayer == null) {
                    return;
                }
                try {
                    // stop throws IllegalStateException in states such as idle or error; release
                    // still runs after it.
                    tmpPlayer.stop();
                } catch (IllegalStateException e) {
                    // Do nothing
                }
                tmpPlayer.release();
            }
        });
    }

    // ignoreState 가 true 이면 일시정지 상태를 playing 에 맞게 새로 설정
    public final void setPlaying(boolean playing, boolean ignoreState) {
        // Example: with paused true, setPlaying(true, false) returns before start, while
        // setPlaying(true, true) clears paused and starts; onStateChanged fires only when the call
        // gets past these guards.
        if (player == null || !prepared) {
            return;
        }
        if (ignoreState) {
            paused = !playing;
        }
        if (playing) {
            if (paused) {
                return;
            }

            // 재생 시작
            seekTarget = -1;
            if (!player.isPlaying()) {
                player.start();
            }
        } else {
            // 재생 일시정지
            if (player.isPlaying()) {
                player.pause();
            }
        }
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    public final void notifyStopped() {
        // With no listener set, progressActive is left as it is.
        if (listener == null) {
            return;
        }
        progressActive = false;
        listener.onLoading(false);
    }

    /**
     * Returns 0 before prepare or after release; MediaPlayer reports -1 when no duration is
     * available, as for live streams, and that is clamped to 0.
     */
    public int getDuration() {
        if (player == null || !prepared) {
            return 0;
        }
        int duration = player.getDuration();
        return duration >= 0 ? duration : 0;
    }

    public int getPosition() {
        if (player == null || !prepared) {
            return 0;
        }
        // While a seek is pending, the target is reported so a progress display does not jump back
        // before the seek completes.
        if (seekTarget != -1) {
            return seekTarget;
        }
        int position = player.getCurrentPosition();
        return position >= 0 ? position : 0;
    }

    /**
     * Reports the largest size with the video's aspect ratio that fits the parent, without
     * resizing the view itself; e.g. 1920x1080 in a 1000x1000 parent gives ratio 0.5625 and
     * 1000x562, while 1080x1920 gives height 1777, which exceeds 1000, so it becomes 562x1000.
     */
    public static void updateVideoLayout(MyPlayerView view) {
        if (view.player == null) {
            return;
        }

        int videoWidth = view.player.getVideoWidth();
        int videoHeight = view.player.getVideoHeight();
        if (videoWidth == ZERO || videoHeight == ZERO) {
            return;
        }

        ViewParent viewParent = view.getParent();
        if (viewParent == null || !(viewParent instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) viewParent;
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        if (parentWidth == ZERO || parentHeight == ZERO) {
            return;
        }

        // Repeated size callbacks with the same parent and video sizes do not reach the listener.
        if (view.lastWidth != parentWidth || view.lastHeight != parentHeight
                || view.lastVideoWidth != videoWidth || view.lastVideoHeight != videoHeight) {
            view.lastWidth = parentWidth;
            view.lastHeight = parentHeight;
            view.lastVideoWidth = videoWidth;
            view.lastVideoHeight = videoHeight;
        } else {
            return;
        }

        float videoRatio = (float) videoHeight / videoWidth;
        int playWidth = parentWidth;
        int playHeight = (int) (playWidth * videoRatio);
        if (playHeight > parentHeight) {
            playHeight = parentHeight;
            playWidth = (int) (playHeight / videoRatio);
        }
        if (view.listener != null) {
            view.listener.onVideoSizeChanged(playWidth, playHeight);
        }
    }

    /**
     * Sets the player's data source with request headers, then prepares it in onPostExecute; the
     * view is held weakly so a pending task does not keep it alive.
     */
    public static class PlayTask extends MyAsyncTask {
        public final WeakReference<MyPlayerView> owner;
        public boolean failed;

        public PlayTask(MyPlayerView view) {
            owner = new WeakReference<>(view);
        }

        @Override
        public void doInBackground() {
            if (owner == null) {
                return;
            }
            MyPlayerView view = owner.get();
            // cancelled is set by a newer load or by release.
            if (view == null || cancelled || view.uri == null) {
                return;
            }
            Uri uri = view.uri;
            HashMap<String, String> headers = MainUtil.getRequestHeaders(view.context,
                    view.userAgent, view.referer);

            // The player is read after building the headers, so a release in the meantime makes
            // the task skip.
            MediaPlayer player = view.player;
            if (player == null) {
                return;
            }
            try {
                if (headers != null) {
                    player.setDataSource(view.context, uri, headers);
                } else {
                    player.setDataSource(view.context, uri);
                }
            } catch (Exception e) {
                // Any setDataSource failure is recorded and handled in onPostExecute by a reset.
                failed = true;
            }
        }

        @Override
        public void onPostExecute() {
            if (owner == null) {
                return;
            }
            MyPlayerView view = owner.get();
            if (view == null) {
                return;
            }
            // Clearing the field first lets a later load or completion start a new task without
            // cancelling this finished one.
            view.playTask = null;
            if (!failed && view.player != null) {
                try {
                    // onPrepared continues the startup once preparation is done.
                    view.player.prepareAsync();
                    return;
                } catch (Exception e) {
                    // A release during prepareAsync leaves nothing to reset.
                    if (view.player == null) {
                        return;
                    }
                    MainApp.runTask(view.context, new PlayerResetRunnable(view));
                    return;
                }
            }
            if (view.player != null) {
                MainApp.runTask(view.context, new PlayerResetRunnable(view));
            }
        }

        @Override
        public void onCancelled() {
            if (owner == null) {
                return;
            }
            MyPlayerView view = owner.get();
            if (view == null) {
                return;
            }
            // Clears the view's reference so it no longer points at a cancelled task.
            view.playTask = null;
        }
    }

    /**
     * Resets the player to idle after an error or failed setup, then posts onReady to the
     * main-looper handler; unlike PlayTask it holds the view strongly.
     */
    private static class PlayerResetRunnable implements Runnable {
        private final MyPlayerView view;

        PlayerResetRunnable(MyPlayerView view) {
            this.view = view;
        }

        @Override
        public void run() {
            if (view.player != null) {
                try {
                    view.player.reset();
                } catch (IllegalStateException e) {
                    // Do nothing
                }
            }
            if (view.handler == null) {
                return;
            }
            view.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (view.listener != null) {
                        view.listener.onReady();
                    }
                }
            });
        }
    }

    // 지연 후 재생 시간이 있으면 로딩 상태를 해제
    public static void postPositionCheck(final MyPlayerView view, int delay) {
        // Checked both when scheduling and when the delay expires, since release or a reset can
        // happen in between; each failed check also drops progressActive.
        if (!view.progressActive || !view.prepared
                || view.player == null || view.listener == null) {
            view.progressActive = false;
            return;
        }
        if (view.handler == null) {
            return;
        }
        view.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!view.progressActive || !view.prepared
                        || view.player == null || view.listener == null) {
                    view.progressActive = false;
                    return;
                }
                // Cleared before the duration check, so each post acts once; a zero duration
                // leaves loading shown until a frame update or seek completion calls
                // notifyStopped.
                view.progressActive = false;
                if (view.player.getDuration() > ZERO) {
                    view.notifyStopped();
                }
            }
        }, delay);
    }
}
