package com.mycompany.app.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;

/**
 * The control layer of the video player over its frame: the audio track button (audioButton,
 * with a notice dot), a waiting circle while a picked file loads, and the lock. hideControl hides
 * the layer; with auto-hide on it goes by itself HIDE_DELAY ms after auto-hide is set again.
 */
public class VideoControl extends FrameLayout {
    public static final long HIDE_DELAY = 3000L;

    public VideoActivity activity;
    public VideoActivity listener;
    public Window window;
    public String videoPath;
    public boolean isYoutube;
    public boolean iconDown;
    public boolean locked;
    public boolean autoHide = true;
    public MyButtonImage audioButton;
    public ProgressBar waitView;

    private final Runnable hideTask = () -> hideControl(true);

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
            LayoutParams params = new LayoutParams(MainApp.iconSize, MainApp.iconSize);
            params.gravity = Gravity.TOP | Gravity.END;
            addView(audioButton, params);
        }
        if (waitView == null) {
            waitView = new ProgressBar(activity);
            waitView.setVisibility(View.GONE);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(waitView, params);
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
