/*
 * Gives callers a FrameLayout to treat as a video surface, but every method body is empty.
 * Commands such as playVideo, showFullScreenVideo, pauseVideo or release change nothing, and every
 * query returns false or 0. No state is kept, so the order of calls has no effect.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainActivity;

public class WebVideoFrame extends FrameLayout {

    /**
     * Passed to playVideo, which neither stores nor calls it, so onVideoClosed is not called from
     * this class.
     */
    public interface VideoFrameListener {
        void onVideoClosed();
    }

    public WebVideoFrame(Context context) {
        super(context);
    }

    public void playVideo(String videoUrl, boolean isYouDialog, VideoFrameListener listener) {

    }

    /**
     * Ignores every argument: customView is not added to decorView and callback is not invoked.
     */
    public void showFullScreenVideo(MainActivity activity, ViewGroup decorView,
                                    WebNestView nestView, String url, int videoType, View customView,
                                    WebChromeClient.CustomViewCallback callback) {

    }

    /**
     * Returns false for any coordinates, so a caller checking the result sees the touch as not
     * consumed.
     */
    public boolean onVideoTouch(int x, int y) { return false; }
    public boolean checkVideoType(int type) { return false; }
    /**
     * Returns 0 whatever videoType was given to showFullScreenVideo, since no value is stored.
     */
    public int getVideoType() { return 0; }
    public boolean isPlaying() { return false; }
    public void hideController() {}
    public boolean isFullScreen() { return false; }
    public boolean isVideoLoaded() { return false; }
    public boolean isBuffering() { return false; }
    public boolean isVideoFinished() { return false; }
    public boolean hasVideo() { return false; }
    public void finishVideo() {}
    public void pauseVideo() {}
    public void setVideoInfo(boolean isVideo, boolean isFile, String videoId) {}
    public void saveVideoInfo(String videoId, String title) {}
    public void showDownloadDialog(String url, String title) {}
    public void setTitle(String title) {}
    public void release() {}
    public void setUrl(String url) {}

    public void setVideoDown(boolean b) {

    }

    public void setAutoPlay(boolean isAutoPlay) {}

    public void setYouDialog(boolean b) {

    }

    public void stopVideo() {}
    public void resumeVideo() {}
    public void startVideo() {}
    public void reloadVideo() {}
    public void clearVideo() {}
    public void showController() {}
    public void toggleControls() {}
}
