/*
 * Receives the value picked in the seek-audio dialog and closes the dialog first. The constructor
 * flag decides how the value is read: as a home-button choice from 0 to 4, or as a volume passed
 * to setVolume.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogSeekAudio;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;

class SeekAudioListener implements DialogSeekAudio.DialogSeekListener {

    /**
     * Taken from the constructor's z. It is true when this listener serves the home-button setting
     * rather than the volume.
     */
    public final boolean isHomeSetting;
    public final WebViewActivity activity;

    public SeekAudioListener(WebViewActivity activity, boolean z) {
        this.activity = activity;
        this.isHomeSetting = z;
    }

    @Override
    public void onVolumeChanged(int i) {
        this.activity.dismissSeekAudio();
        if (this.isHomeSetting) {

            // 홈 버튼 설정
            if (i == 0) {
                this.activity.goHome();
            } else if (i == 1) {
                WebViewActivity.showStartPage(this.activity, null);
            } else if (i == 2) {
                this.activity.showHomeSetting();
            } else if (i == 3) {
                // Choices 3 and 4 save the current URL as mHomePage3 or mStartPage. The preference
                // is written only when the URL changed, but the toast shows either way. An empty
                // URL ends the call with no toast.
                String h3 = this.activity.getCurUrl(true);
                if (TextUtils.isEmpty(h3)) {
                    return;
                } else {
                    if (!h3.equals(PrefWeb.mHomePage3)) {
                        PrefWeb.mHomePage3 = h3;
                        PrefSet.setString(14, this.activity.mContext, "mHomePage3", PrefWeb.mHomePage3);
                    }
                    MainUtil.showToast(this.activity, R.string.setted);
                }
            } else if (i == 4) {
                String h32 = this.activity.getCurUrl(true);
                if (TextUtils.isEmpty(h32)) {
                    return;
                } else {
                    if (!h32.equals(PrefWeb.mStartPage)) {
                        PrefWeb.mStartPage = h32;
                        PrefSet.setString(14, this.activity.mContext, "mStartPage", PrefWeb.mStartPage);
                    }
                    MainUtil.showToast(this.activity, R.string.setted);
                }
            }

        } else {

            // 볼륨 크기 적용
            WebViewActivity.setVolume(this.activity, i);
        }
    }
}
