package com.mycompany.app.video;

import android.content.Context;
import android.media.MediaPlayer;

import com.mycompany.app.pref.PrefSub;

/**
 * A separate audio track of the video player: audioPath on its own player, held at the video's
 * position (listener) plus sync ms. While PrefSub.mUseAudio is off the track is silent and the
 * video's own sound plays.
 */
public class VideoAudio {
    public interface AudioListener {
        int getPosition();
    }

    public Context context;
    public String audioPath;
    public int sync;
    public MediaPlayer player;
    public AudioListener listener;

    public VideoAudio(Context context, String audioPath, int sync, MediaPlayer player, AudioListener listener) {
        this.context = context;
        this.audioPath = audioPath;
        this.sync = sync;
        this.player = player;
        this.listener = listener;
    }

    /**
     * Moves the track to the video position plus sync (not below 0).
     */
    public void syncTo(int position) {
        if (player == null) {
            return;
        }
        try {
            player.seekTo(Math.max(0, position + sync));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * After a change of PrefSub.mUseAudio: the track is heard or silenced and moved to position.
     */
    public void setPosition(int position) {
        if (player == null) {
            return;
        }
        float volume = PrefSub.mUseAudio ? 1.0f : 0.0f;
        try {
            player.setVolume(volume, volume);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        syncTo(position);
    }
}
