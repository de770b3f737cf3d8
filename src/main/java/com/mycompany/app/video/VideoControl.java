package com.mycompany.app.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.web.WebVideoProgress;

/**
 * The control layer of the video player over its frame: the play button (play and pause), the
 * seek bar (dragging shows the position on the player's seek panel, letting go moves the video
 * there), the audio track button (audioButton, with a notice dot, opens the player's audio menu),
 * the subtitle button (subButton,
 * opens the player's subtitle menu), a waiting circle while a
 * picked file loads, and the lock. hideControl hides the layer; with auto-hide on it goes by
 * itself HIDE_DELAY ms after auto-hide is set again.
 */
public class VideoControl extends FrameLayout {
    public static final long HIDE_DELAY = 3000L;
    // how often the seek bar follows the playing video
    public static final long SEEK_DELAY = 500L;

    public VideoActivity activity;
    public VideoActivity listener;
    public Window window;
    public String videoPath;
    public boolean isYoutube;
    public boolean iconDown;
    public boolean locked;
    public boolean autoHide = true;
    public MyButtonImage audioButton;
    public MyButtonImage subButton;
    public MyButtonImage playButton;
    public SeekBar seekBar;
    public ProgressBar waitView;
    // true while the user drags the seek bar, so the playing video does not move it
    public boolean seekTouched;

    private final Runnable hideTask = () -> hideControl(true);
    private final Runnable seekTask = this::updateSeek;

    public VideoControl(Context context) {
        super(context);
    }

    public void init(VideoActivity activity, Window window, String videoPath, boolean isYoutube, VideoActivity listener) {
        this.activity = activity;
        this.window = window;
        this.videoPath = videoPath;
        this.isYoutube = isYoutube;
        this.listener = listener;
        if (audioButton == null) {
            audioButton = new MyButtonImage(activity);
            audioButton.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
            audioButton.setImageResource(R.drawable.baseline_music_note_dark_24);
            audioButton.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.showAudioPopup(v);
                }
            });
            LayoutParams params = new LayoutParams(MainApp.iconSize, MainApp.iconSize);
            params.gravity = Gravity.TOP | Gravity.END;
            addView(audioButton, params);
        }
        if (subButton == null) {
            subButton = new MyButtonImage(activity);
            subButton.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
            subButton.setImageResource(R.drawable.outline_subtitles_dark_24);
            subButton.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.showSubPopup(v);
                }
            });
            LayoutParams params = new LayoutParams(MainApp.iconSize, MainApp.iconSize);
            params.gravity = Gravity.TOP | Gravity.END;
            params.setMarginEnd(MainApp.iconSize);
            addView(subButton, params);
        }
        if (playButton == null) {
            playButton = new MyButtonImage(activity);
            playButton.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
            playButton.setImageResource(R.drawable.baseline_play_arrow_white_24);
            playButton.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.togglePlay();
                }
            });
            LayoutParams params = new LayoutParams(MainApp.iconSize, MainApp.iconSize);
            params.gravity = Gravity.CENTER;
            addView(playButton, params);
        }
        if (seekBar == null) {
            seekBar = new SeekBar(activity);
            seekBar.setOnSeekBarChangeListener(new SeekListener());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = MainApp.edgeMargin;
            addView(seekBar, params);
        }
        updatePlay();
        if (waitView == null) {
            waitView = new ProgressBar(activity);
            waitView.setVisibility(View.GONE);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(waitView, params);
        }
    }

    /**
     * The play button shows pause while the video plays; the seek bar takes the video's length
     * and follows its position while it plays.
     */
    public void updatePlay() {
        boolean playing = listener != null && listener.isPlaying();
        if (playButton != null) {
            playButton.setImageResource(playing ? R.drawable.baseline_pause_white_24
                    : R.drawable.baseline_play_arrow_white_24);
        }
        updateSeek();
    }

    private void updateSeek() {
        removeCallbacks(seekTask);
        if (seekBar == null || listener == null || listener.mPlayer == null || !listener.isPrepared) {
            return;
        }
        if (!seekTouched) {
            try {
                seekBar.setMax(Math.max(0, listener.mPlayer.getDuration()));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            seekBar.setProgress(listener.getPlayPosition());
        }
        if (listener.isPlaying()) {
            postDelayed(seekTask, SEEK_DELAY);
        }
    }

    /**
     * Dragging the seek bar shows the chosen position on the player's seek panel (mPlayView);
     * letting go hands it to the panel's listener (VideoActivity$10), which moves the video.
     */
    private class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (!fromUser || listener == null) {
                return;
            }
            WebVideoProgress panel = listener.mPlayView;
            if (panel == null) {
                return;
            }
            if (panel.textView != null) {
                panel.textView.setText(MainUtil.formatDuration(progress) + " / "
                        + MainUtil.formatDuration(bar.getMax()));
            }
            if (panel.progressView != null) {
                panel.progressView.setMax(bar.getMax());
                panel.progressView.setProgress(progress);
            }
            panel.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            seekTouched = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            seekTouched = false;
            WebVideoProgress panel = listener == null ? null : listener.mPlayView;
            if (panel != null && panel.listener != null) {
                panel.listener.onChanged(bar.getProgress());
            }
            updatePlay();
        }
    }

    /**
     * Whether the download icon shows (the video can be saved).
     */
    public void setIconDown(boolean iconDown) {
        this.iconDown = iconDown;
    }

    public boolean isShowing(View view) {
        return getVisibility() == View.VISIBLE;
    }

    public boolean isLocked(View view) {
        return locked;
    }

    /**
     * Closes the player's open popup menus; true when none was left open, so the screen may go on
     * (to picture-in-picture).
     */
    public boolean closePopup(View view) {
        if (activity == null) {
            return true;
        }
        activity.closeRotateMenu();
        activity.closeRatioMenu();
        activity.closeSpeedMenu();
        activity.closeAudioMenu();
        activity.closeSubPopup();
        activity.closeLangPopup();
        return true;
    }

    public void hideControl(boolean animate) {
        removeCallbacks(hideTask);
        if (animate) {
            animate().alpha(0).withEndAction(() -> {
                setVisibility(View.GONE);
                setAlpha(1);
            });
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        removeCallbacks(hideTask);
        if (autoHide && getVisibility() == View.VISIBLE) {
            postDelayed(hideTask, HIDE_DELAY);
        }
    }

    public void setWaiting(boolean waiting) {
        if (waitView != null) {
            waitView.setVisibility(waiting ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The screen turned: the layer is laid out again for the new size.
     */
    public void updateRotation() {
        requestLayout();
    }
}
