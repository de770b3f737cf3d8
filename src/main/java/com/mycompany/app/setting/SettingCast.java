/*
 * Builds and drives the cast settings screen: a switch that turns casting on or off, a repeat-play
 * switch, and four rows that open a guide dialog. The list is built in a task posted to the main
 * handler, and one listener routes each row tap by its id. The cast switch blocks all touches
 * while it works, and a check listener or the next resume releases them. The guide dialog field is
 * shared by the listener, its own dismiss callback and onPause, so at most one guide is open.
 */
package com.mycompany.app.setting;

import android.os.Bundle;
import android.view.MotionEvent;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.mycompany.app.cast.CastLocal;
import com.mycompany.app.dialog.DialogCastGuide;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

public class SettingCast extends SettingActivity {

    public static final int defaultIndex = 0;

    public DialogCastGuide dialogGuide;

    // Ignores touches while switching casting on or off
    public boolean touchBlocked;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.string.tv_cast, false, false);
        appConfig = MainApp.appConfig;
        // Without a handler the list is never built and the screen stays empty.
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            // Rechecked inside the task because the handler may be cleared before the posted task
            // runs.
            if (mainHandler == null) {
                return;
            }
            List<SettingListAdapter.SettingItem> settingList = getSettingItems();
            SettingListAdapter.SettingListener listener =
                    (holder, type, checked, value) -> {
                        // a tap on a switch row's text leaves the switch, so it is toggled here
                        if ((type == 1 || type == 2) && listAdapter.getItem(type).checked == (type == 1 ? PrefMain.castEnabled : PrefMain.mCastLoop)) {
                            // A tap on the switch itself has already flipped the item, so its
                            // state differs from the preference and the given value is kept. A tap
                            // on the row text has not: with castEnabled true and the item still
                            // true, the item is flipped to false here and false is used as the new
                            // value.
                            listAdapter.setChecked(type, checked = !listAdapter.getItem(type).checked);
                        }
                        switch (type) {
                            case 1: {
                                // Set before any work. The check listener set next, or onResume,
                                // is what clears it.
                                touchBlocked = true;
                                // Releases the touch block once the cast state has been handled
                                checkListener = () -> runOnUiThread(() -> touchBlocked = false);

                                // Kept in memory for the rest of the app and also saved under the
                                // "mCastOn" key.
                                PrefMain.castEnabled = checked;
                                PrefSet.setBoolean(5, context, "mCastOn", checked);

                                // Turning casting off ends a connected session. Any exception is
                                // swallowed, so the preference change and the UI update below
                                // still happen.
                                if (!PrefMain.castEnabled && castContext != null) {
                                    try {
                                        if (castSession != null && castSession.isConnected()) {
                                            castContext.getSessionManager().endCurrentSession(true);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }

                                if (listAdapter != null) {
                                    // The repeat row is rebuilt with both flags set to the negated
                                    // cast state, the same way getSettingItems builds it. With
                                    // casting on, both flags are false.
                                    boolean check = !PrefMain.castEnabled;
                                    listAdapter.replaceItem(new SettingListAdapter.SettingItem(2, R.string.repeat_play, 0, PrefMain.mCastLoop, check, check, 2));
                                }

                                if (listView != null) {
                                    // Posted to the list view so the cast containers are set up
                                    // after the adapter change above.
                                    listView.post(() -> initCast(topContainer, bottomContainer, null));
                                }
                                break;
                            }
                            case 2: {
                                PrefMain.mCastLoop = checked;
                                PrefSet.setBoolean(5, context, "mCastLoop", checked);

                                // A local copy of the field, so the null check and the calls below
                                // use the same session.
                                CastSession castSession = this.castSession;
                                if (castSession != null) {
                                    RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                                    if (remoteMediaClient != null) {
                                        try {
                                            // Repeat is only pushed to the player when a remote
                                            // media client exists. A failed status request does
                                            // not stop the repeat update.
                                            remoteMediaClient.requestStatus();
                                        } catch (Exception ignored) {
                                        }

                                        CastLocal.getInstance().updateRepeat();
                                    }
                                }
                                break;
                            }
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                // Only one guide is open at a time. Tapping a guide row while one
                                // is showing does nothing.
                                if (dialogGuide != null) {
                                    return;
                                }

                                if (dialogGuide != null) {
                                    dialogGuide.dismiss();
                                    dialogGuide = null;
                                }

                                // Maps row ids 5 to 8 onto guide pages 0 to 3. For example, type 7
                                // opens page 2.
                                int index = 0;
                                if (type == 5) {
                                    index = 0;
                                } else if (type == 6) {
                                    index = 1;
                                } else if (type == 7) {
                                    index = 2;
                                } else if (type == 8) {
                                    index = 3;
                                }

                                dialogGuide = new DialogCastGuide(this, index);
                                // Clearing the field on dismiss lets the next guide row open a new
                                // dialog.
                                dialogGuide.setOnDismissListener(dialog -> {
                                    if (dialogGuide != null) {
                                        dialogGuide.dismiss();
                                        dialogGuide = null;
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    };

            // The cast is valid because getSettingItems always returns an ArrayList.
            listAdapter = new SettingListAdapter((ArrayList<SettingListAdapter.SettingItem>) settingList, false, layoutManager, listener);
            listView.setAdapter(listAdapter);

            // Called only after the adapter is attached to the list view.
            onListSet();
        });
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so no view under the activity receives it.
        if (touchBlocked) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clears the block on resume so the screen cannot stay frozen if the check listener never
        // ran.
        touchBlocked = false;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The guide is dismissed only when the activity is finishing, so it survives an ordinary
        // pause.
        if (isFinishing()) {
            if (dialogGuide != null) {
                dialogGuide.dismiss();
                dialogGuide = null;
            }
        }
    }

    @Override
    public final List<SettingListAdapter.SettingItem> getSettingItems() {
        String castContent = getString(R.string.web_stream);
        // The video and image rows share the stream label. Each becomes, for example, the video
        // text, a space, and the stream text.
        String textVideo = getString(R.string.video) + " " + castContent;
        String textImage = getString(R.string.image) + " " + castContent;

        // Drives both flags of the repeat row and matches how the cast listener rebuilds that row.
        boolean isCastTab = !PrefMain.castEnabled;
        int guideViewIcon;
        if (MainApp.isDarkMode) {
            guideViewIcon = R.drawable.outline_help_dark_20;
        } else {
            guideViewIcon = R.drawable.outline_help_black_20;
        }

        List<SettingListAdapter.SettingItem> settingList = new ArrayList<>();
        // Each row's first argument is the id the listener receives as its type. Ids 1 and 2 are
        // the switches, 5 to 8 open guide pages, and the others have no case in the listener.
        settingList.add(new SettingListAdapter.SettingItem(0, true));
        settingList.add(new SettingListAdapter.SettingItem(1, R.string.cast_on, 0, 1, PrefMain.castEnabled, true));
        settingList.add(new SettingListAdapter.SettingItem(2, R.string.repeat_play, 0, PrefMain.mCastLoop, isCastTab, isCastTab, 2));
        settingList.add(new SettingListAdapter.SettingItem(3, false));
        settingList.add(new SettingListAdapter.SettingItem(4, 0, null, guideViewIcon, false));
        // Dark mode changes only the icons. Ids, labels and the last arguments are the same in
        // both branches.
        if (MainApp.isDarkMode) {
            settingList.add(new SettingListAdapter.SettingItem(5, R.string.local_file, R.drawable.outline_live_tv_dark_24, 1));
            settingList.add(new SettingListAdapter.SettingItem(6, R.string.subtitle, R.drawable.outline_subtitles_dark_24, 0));
            settingList.add(new SettingListAdapter.SettingItem(7, textVideo, R.drawable.baseline_play_arrow_dark_24, 0));
            settingList.add(new SettingListAdapter.SettingItem(8, textImage, R.drawable.outline_image_dark_24, 2));
        } else {
            settingList.add(new SettingListAdapter.SettingItem(5, R.string.local_file, R.drawable.outline_live_tv_black_24, 1));
            settingList.add(new SettingListAdapter.SettingItem(6, R.string.subtitle, R.drawable.outline_subtitles_black_24, 0));
            settingList.add(new SettingListAdapter.SettingItem(7, textVideo, R.drawable.baseline_play_arrow_black_24, 0));
            settingList.add(new SettingListAdapter.SettingItem(8, textImage, R.drawable.outline_image_black_24, 2));
        }
        settingList.add(new SettingListAdapter.SettingItem(9, false));

        return settingList;
    }
}
