/*
 * Probes the queued media URL from mCheckUrl with its user agent and reads the first 48 bytes of
 * the response. If they contain FFmpeg, the URL is joined with tsfake: and passed to addMediaUrl.
 * mCheckFail counts consecutive failed probes and goes back to 0 on a hit.
 */
package com.mycompany.app.web;

import android.support.v4.media.StringSteps;
import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;

class WebViewActivity$258 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$258(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        String url = activity.mCheckUrl;
        String userAgent = activity.mCheckAgent;
        // Both fields are cleared before the network call, so they are free for the next URL.
        activity.mCheckUrl = null;
        activity.mCheckAgent = null;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        boolean success = false;

        HttpURLConnection con = MainUtil.openConnection(0, 0, activity.context, url, userAgent, false);
        if (con != null) {
            InputStream inputStream = null;
            byte[] bytes = null;
            String content = null;

            try {
                con.setDoInput(true);
                // Connecting and reading block the thread, and Android does not allow network
                // access on the main thread, so this task must run elsewhere.
                con.connect();
                inputStream = con.getInputStream();

                // the stream header names FFmpeg when the segment is a disguised TS file
                bytes = new byte[48];
                inputStream.read(bytes, 0, 48);
                content = new String(bytes);
                if (!TextUtils.isEmpty(content) && content.contains("FFmpeg")) {
                    success = true;
                }
            } catch (Exception e) {
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }

            con.disconnect();
        }
        // A null connection or any exception leaves success false, so the attempt counts as a
        // failure.
        if (!success) {
            activity.mCheckFail++;
        } else {
            activity.mCheckFail = 0;
            url = StringSteps.join("tsfake:", url);
            activity.addMediaUrl(url, userAgent, null, null);
        }
    }
}
