/*
 * Persists mSpeed when speed saving is on, then sets playbackRate on a loaded YouTube page through
 * injected JavaScript. Both paths end by posting VideoActivity$25 to the frame view 100 ms later.
 */
package com.mycompany.app.video;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;

/**
 * Runs 500 ms after a YouTube speed choice. It reads mSpeed when it runs, so the latest choice
 * within that window wins.
 */
class VideoActivity$66$1 implements Runnable {
    public final VideoActivity$66 parent;

    public VideoActivity$66$1(VideoActivity$66 videoActivity66) { parent = videoActivity66; }
    @Override
    public final void run() {
        // The write happens only on a change: chosen 1.5 over stored 1.0 updates the field and the
        // preference.
        if (MainUtil.isSaveSpeed() && Float.compare(PrefZtwo.mVideoSpeed, parent.activity.mSpeed) != 0) {
            PrefZtwo.mVideoSpeed = parent.activity.mSpeed;
            PrefSet.setVideoSpeed(parent.activity.context, parent.activity.mSpeed);
        }
        float speed = parent.activity.mSpeed;
        // Without a YouTube page, a non-zero mWebState and a WebView, no script runs.
        if (!parent.activity.isYoutube || parent.activity.mWebState == 0 || parent.activity.mWebView == null) {
            if (parent.activity.mFrameView != null) {
                parent.activity.mFrameView.postDelayed(new VideoActivity$25(parent.activity), 100);
            }
            return;
        }
        String str = "(async function(){";
        // The script does nothing if the ytplayer iframe or its video is missing. For example, a
        // speed of 1.25 is spliced in as playbackRate=1.25.
        String str2 = str + "var ele=document.querySelector(\"iframe[id='ytplayer']\");";
        str2 = str2 + "if(ele){ele=ele.contentDocument.querySelector('video');}";
        str2 = str2 + "if(ele){ele.playbackRate=" + speed + ";}";
        StringBuilder sb = new StringBuilder();
        sb.append(str2);
        sb.append("})();");
        MainUtil.runJs(parent.activity.mWebView, sb.toString(), true);
        if (parent.activity.mFrameView != null) {
            parent.activity.mFrameView.postDelayed(new VideoActivity$25(parent.activity), 100);
        }
    }
}
