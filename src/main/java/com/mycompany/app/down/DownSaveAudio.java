/*
 * Saves the audio address of a video and audio download (type 15, MainDownSvc$13) whole into the
 * item's audio part, "a", renamed to "af" once complete; the service's parts check counts it and
 * keeps it out of the joined video.
 */
package com.mycompany.app.down;

import android.content.Context;

import com.mycompany.app.main.MainDownSvc;

public class DownSaveAudio {
    /**
     * Saves the audio at url; retryCount, retryCount2 and isRetry are those of
     * DownSaveSplit.downloadToFile.
     */
    public static void downloadToFile(Context context, MainDownSvc.DownItem item, String url, int retryCount,
            int retryCount2, boolean isRetry, MainDownSvc.DownSaveListener listener) {
        if (item == null) {
            return;
        }
        DownSaveSplit.saveFile(context, item, url, item.path + "/a", retryCount, retryCount2, isRetry, listener);
    }
}
