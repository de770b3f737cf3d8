/*
 * Forwards each value reported by the count seek dialog to SettingNews.applySeekValue, the same
 * method the count popup uses for its fixed choices.
 */
package com.mycompany.app.setting;

import com.mycompany.app.dialog.DialogSeekAudio;

class SettingNewsSeekListener implements DialogSeekAudio.DialogSeekListener {
    public final SettingNews activity;
    public SettingNewsSeekListener(SettingNews activity) {
        this.activity = activity;
    }

    @Override
    public void onVolumeChanged(int value) {
        SettingNews.applySeekValue(activity, value);
    }
}
