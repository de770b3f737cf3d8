package castdevice;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device side of casting: no Cast device can be here, and the served Cast
 * framework reaches one only through Google Play services. This is a connected session of the
 * served CastSession class with a cast device on this machine behind it. It is handed to a
 * screen's SessionManagerListener (onSessionStarted), as the framework does when a device is
 * picked on the cast button; the app's calls on the session (isConnected, getRemoteMediaClient)
 * and on its media client (load, hasMediaSession, queueSetRepeatMode) then reach this device.
 * Like the default media receiver, the device fetches each item of a load itself: it plays the
 * queue when every item's url answers with content of the item's kind (image, video, audio),
 * and otherwise fails the load (LOAD_FAILED). The answer arrives on the main thread.
 */
public class StandInCastSession extends CastSession {

    public final Device device = new Device();

    public StandInCastSession(Context context) {
        super(context, CastMediaControlIntent.categoryForCast(
                        CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID), "stand-in",
                new CastOptions.Builder().setReceiverApplicationId(
                        CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID).build(), null, null);
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public RemoteMediaClient getRemoteMediaClient() {
        return device;
    }

    /** The media client of the session, answered by the device. */
    public static class Device extends RemoteMediaClient {
        // The queue the device plays (the last load it took) and its repeat mode
        public volatile List<MediaQueueItem> playing;
        public volatile int repeatMode;

        Device() {
            super(new com.google.android.gms.cast.internal.zzas("StandInCastSession"));
        }

        @Override
        public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
            Answer answer = new Answer();
            new Thread(() -> {
                List<MediaQueueItem> items = new ArrayList<>();
                if (request.getQueueData() != null && request.getQueueData().getItems() != null) {
                    items.addAll(request.getQueueData().getItems());
                } else if (request.getMediaInfo() != null) {
                    items.add(new MediaQueueItem.Builder(request.getMediaInfo()).build());
                }
                boolean played = !items.isEmpty();
                for (MediaQueueItem item : items) {
                    played = played && fetch(item.getMedia());
                }
                if (played) {
                    playing = items;
                    if (request.getQueueData() != null) {
                        repeatMode = request.getQueueData().getRepeatMode();
                    }
                }
                answer.setResult(new ChannelResult(played));
            }).start();
            return answer;
        }

        @Override
        public boolean hasMediaSession() {
            return playing != null;
        }

        @Override
        public PendingResult<MediaChannelResult> queueSetRepeatMode(int mode, JSONObject customData) {
            Answer answer = new Answer();
            if (playing != null) {
                repeatMode = mode;
            }
            answer.setResult(new ChannelResult(playing != null));
            return answer;
        }

        // The item's content answers and is of the kind its content type names
        private static boolean fetch(MediaInfo media) {
            if (media == null || media.getContentUrl() == null || media.getContentType() == null) {
                return false;
            }
            String type = media.getContentType();
            String kind = type.substring(0, type.indexOf('/') + 1);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(media.getContentUrl()).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try {
                    String answered = connection.getContentType();
                    return connection.getResponseCode() == 200 && !kind.isEmpty()
                            && answered != null && answered.startsWith(kind);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                return false;
            }
        }
    }

    static class Answer extends BasePendingResult<RemoteMediaClient.MediaChannelResult> {
        Answer() {
            super(Looper.getMainLooper());
        }

        @Override
        protected RemoteMediaClient.MediaChannelResult createFailedResult(Status status) {
            return new ChannelResult(false);
        }
    }

    static class ChannelResult implements RemoteMediaClient.MediaChannelResult {
        private final boolean success;

        ChannelResult(boolean success) {
            this.success = success;
        }

        @Override
        public Status getStatus() {
            return success ? Status.RESULT_SUCCESS : new Status(CastStatusCodes.FAILED);
        }

        @Override
        public MediaError getMediaError() {
            return success ? null : new MediaError.Builder().setType(MediaError.ERROR_TYPE_LOAD_FAILED).build();
        }

        @Override
        public JSONObject getCustomData() {
            return null;
        }
    }
}
