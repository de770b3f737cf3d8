package com.mycompany.app.video;

import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.cast.CastUtil;
import com.mycompany.app.db.book.DbBookSub;
import com.mycompany.app.dialog.DialogCapture;
import com.mycompany.app.dialog.DialogSeekSub;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSub;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.subtitle.Subtitle;
import com.mycompany.app.subtitle.SubtitleItem;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyTextView;
import com.mycompany.app.web.WebVideoProgress;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Stand-alone video player screen. WebViewActivity$350 starts it with the video URI as data. The
 * native player (mPlayer) draws on a SurfaceView inside mFrameView; PlayTask prepares it and
 * $56 shows the server-delay toast while that takes long, $57 starts playback once prepared.
 * $6 initialises the controls and runs on to $7 (overlays) and $8. Popups, the subtitle sync
 * dialog and picture-in-picture follow the parts' own wiring.
 */
public class VideoActivity extends MainActivity implements SurfaceHolder.Callback {
    public Context context;
    public String videoPath;
    public FrameLayout mFrameView;

    // native player
    public MediaPlayer mPlayer;
    public SurfaceHolder videoHolder;
    public PlayTask mPlayTask;
    public boolean isPrepared;
    public boolean mPendingPlay;
    // start of the running load, 0 when none is timed (server-delay toast)
    public long loadStartTime;
    public float mSpeed;
    public boolean mSpeedPending;
    public boolean mRatioApplied;

    // embedded YouTube player
    public boolean isYoutube;
    public WebView mWebView;
    public int mWebState;

    public VideoControl mVideoControl;
    public WebVideoProgress mBrightView;
    public WebVideoProgress mVolumeView;
    public WebVideoProgress mPlayView;

    public boolean mIsResumed;
    public boolean inPipMode;
    // EXTRA_PIP asked for picture-in-picture; entered once from the first onResume
    public boolean mPendingPip;
    public boolean activityLaunched;
    public boolean mPickAudio;
    public View mSystemView;
    public Runnable mSystemRunnable;
    public Dialog blockingDialog;
    public DialogCapture mCaptureDialog;
    public CastUtil castUtil;

    public PopupMenu mRotateMenu;
    public PopupMenu mRatioMenu;
    public PopupMenu speedPopup;
    public PopupMenu mAudioMenu;
    public PopupMenu subPopup;
    public PopupMenu langPopup;
    public MyDialogBottom guideDialog;
    public DialogSeekSub syncDialog;

    // subtitles and the separate audio track
    public VideoSubLayout subLayout;
    public VideoSubLayout pendingSubLayout;
    public EventHandler eventHandler;
    public WebVideoProgress subPosProgress;
    public MyTextView subPosText;
    public String subPath;
    public int subSync;
    public int subIndex;
    public int langIndex;
    public List<?> langList;
    public VideoAudio mVideoAudio;
    // true while the sync dialog sets the audio sync instead of the subtitle sync
    public boolean useAudio;
    // reads subPath into langList (one item list per language)
    public SubTask subTask;
    // whether the control shows its download icon
    public boolean mIconDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Intent intent = getIntent();
        Uri uri = intent == null ? null : intent.getData();
        videoPath = uri == null ? null : uri.toString();
        // the speed is read back only where a changed speed is saved
        mSpeed = MainUtil.isSaveSpeed() ? PrefZtwo.mVideoSpeed : 1.0f;

        // launcher slots of the subtitle settings (1), subtitle file (9) and audio file (18)
        launchActivity(null, 1);
        launchActivity(null, 9);
        launchActivity(null, 18);

        mFrameView = new FrameLayout(this);
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        mFrameView.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mFrameView);
        // the player's controls over the video; $6 sets them up
        mVideoControl = new VideoControl(this);
        mFrameView.addView(mVideoControl, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        systemBarListener = new VideoActivity$97(this);
        postSystemBarUpdate();

        mPlayer = new MediaPlayer();
        if (!TextUtils.isEmpty(videoPath)) {
            mPlayTask = new PlayTask(this);
            mPlayTask.start(context);
        }
        if (mainHandler != null) {
            mainHandler.post(new VideoActivity$6(this));
            // the subtitle and audio track kept for this video
            mainHandler.post(new VideoActivity$88(this));
        }
        mPendingPip = intent != null && intent.getBooleanExtra("EXTRA_PIP", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResumed = true;
        if (mPendingPip) {
            mPendingPip = false;
            enterPip();
        }
    }

    /**
     * The user leaves the player (home key): once paused it goes into picture-in-picture
     * ($91).
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (mFrameView != null) {
            mFrameView.post(new VideoActivity$91(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResumed = false;
    }

    @Override
    public void onDestroy() {
        if (mPlayTask != null) {
            mPlayTask.mCancel = true;
            mPlayTask = null;
        }
        if (subTask != null) {
            subTask.cancelled = true;
            subTask = null;
        }
        if (eventHandler != null) {
            eventHandler.removeCallbacksAndMessages(null);
            eventHandler = null;
        }
        closeRotateMenu();
        closeRatioMenu();
        closeSpeedMenu();
        closeAudioMenu();
        closeSubPopup();
        closeLangPopup();
        dismissGuideDialog();
        closeSyncDialog();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        clearAudio(this, false);
        MainApp app = MainApp.getApp(context);
        if (app != null && inPipMode) {
            app.mPipUrl = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (mFrameView != null) {
            mFrameView.post(new VideoActivity$95(this));
        }
    }

    /**
     * Keeps MainApp.mPipUrl on the video while it plays in picture-in-picture, so
     * WebViewActivity$350 does not open it again.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        inPipMode = isInPictureInPictureMode;
        MainApp app = MainApp.getApp(context);
        if (app != null) {
            app.mPipUrl = inPipMode ? videoPath : null;
        }
        if (mainHandler != null) {
            mainHandler.post(new VideoActivity$90(this));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        videoHolder = holder;
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
        if (mPendingPlay && mainHandler != null) {
            mainHandler.post(new VideoActivity$57(this));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        videoHolder = null;
    }

    /**
     * Picture-in-picture needs API 26 (WebViewActivity$350 shows pip_info below that).
     */
    public final void enterPip() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        try {
            enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The window (back) in focus: the system bars are set again for the player.
     */
    public final void applyWindowFocus(boolean hasFocus) {
        if (hasFocus) {
            postSystemBarUpdate();
        }
    }

    public final boolean isPipMode() {
        return inPipMode;
    }

    public final boolean isControlVisible() {
        return mVideoControl != null && mVideoControl.isShowing(null);
    }

    /**
     * Position of the native player in ms, 0 before it is prepared.
     */
    public final int getPlayPosition() {
        if (mPlayer == null || !isPrepared) {
            return 0;
        }
        try {
            return mPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Runs the task now while the native player is prepared, else posts it on mainHandler.
     */
    public final void runWithPlayer(Runnable task) {
        if (mPlayer == null || !isPrepared) {
            if (mainHandler != null) {
                mainHandler.post(task);
            }
            return;
        }
        task.run();
    }

    public static void startPlay(VideoActivity activity) {
        if (activity.mPlayer == null) {
            return;
        }
        try {
            activity.mPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        setPlaySpeed(activity, activity.mSpeed);
        if (activity.mVideoControl != null) {
            activity.mVideoControl.updatePlay();
        }
    }

    /**
     * The control's play button: a playing video (and its audio track) pauses, a paused one goes
     * on; nothing happens before the player is prepared.
     */
    public final void togglePlay() {
        if (mPlayer == null || !isPrepared) {
            return;
        }
        boolean playing;
        try {
            playing = mPlayer.isPlaying();
            if (playing) {
                mPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        if (playing) {
            if (mVideoAudio != null && mVideoAudio.player != null) {
                try {
                    mVideoAudio.player.pause();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } else {
            startPlay(this);
            if (mVideoAudio != null && mVideoAudio.player != null) {
                mVideoAudio.syncTo(getPlayPosition());
                try {
                    mVideoAudio.player.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
        if (mVideoControl != null) {
            mVideoControl.updatePlay();
        }
    }

    /**
     * Moves the prepared player (and its audio track and subtitle line) to position ms.
     */
    public final void seekPlay(int position) {
        if (mPlayer == null || !isPrepared) {
            return;
        }
        try {
            mPlayer.seekTo(Math.max(0, position));
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        if (mVideoAudio != null) {
            mVideoAudio.syncTo(position);
        }
        updateSub(position);
    }

    public final boolean isPlaying() {
        if (mPlayer == null || !isPrepared) {
            return false;
        }
        try {
            return mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Playback speed of the native player; PlaybackParams needs API 23. setPlaybackParams would
     * start a paused player, so a paused one gets mSpeed from startPlay instead.
     */
    public static void setPlaySpeed(VideoActivity activity, float speed) {
        if (activity.mPlayer == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            if (!activity.mPlayer.isPlaying()) {
                return;
            }
            PlaybackParams params = activity.mPlayer.getPlaybackParams();
            activity.mPlayer.setPlaybackParams(params.setSpeed(speed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subtitle (useAudio false) or audio track (true) sync dialog; $86 takes the new value and
     * $87 clears it on dismiss.
     */
    public static void showSubSyncDialog(VideoActivity activity, boolean useAudio) {
        activity.closeSyncDialog();
        activity.useAudio = useAudio;
        int offset = activity.subSync;
        if (useAudio) {
            offset = activity.mVideoAudio == null ? 0 : activity.mVideoAudio.sync;
        }
        activity.syncDialog = new DialogSeekSub(activity, R.string.sub_sync, offset,
                new VideoActivity$86(activity));
        activity.syncDialog.setOnDismissListener(new VideoActivity$87(activity));
    }

    public final void closeSyncDialog() {
        DialogSeekSub dialog = syncDialog;
        if (dialog != null) {
            syncDialog = null;
            dialog.dismiss();
        }
    }

    public final void dismissGuideDialog() {
        MyDialogBottom dialog = guideDialog;
        if (dialog != null) {
            guideDialog = null;
            dialog.dismiss();
        }
    }

    // Each popup field is cleared before dismiss, whose listener calls the same close again.
    public final void closeRotateMenu() {
        PopupMenu menu = mRotateMenu;
        if (menu != null) {
            mRotateMenu = null;
            menu.dismiss();
        }
    }

    public final void closeRatioMenu() {
        PopupMenu menu = mRatioMenu;
        if (menu != null) {
            mRatioMenu = null;
            menu.dismiss();
        }
    }

    public final void closeSpeedMenu() {
        PopupMenu menu = speedPopup;
        if (menu != null) {
            speedPopup = null;
            menu.dismiss();
        }
    }

    public final void closeAudioMenu() {
        PopupMenu menu = mAudioMenu;
        if (menu != null) {
            mAudioMenu = null;
            menu.dismiss();
        }
    }

    /**
     * The brightness panel (mBrightView, $9) changed: the window takes the stored brightness, as
     * it does on the way back from picture-in-picture ($90).
     */
    public static void onProgressChanged(VideoActivity activity) {
        MainUtil.setScreenBright(activity.getWindow(), PrefPdf.mBrightAuto, PrefPdf.mBright);
    }

    /**
     * The control's subtitle button: the subtitle menu (open a file, style, show, sync, language)
     * opens at anchor; $80 runs its items, $81 clears it on dismiss, $82 shows it.
     */
    public final void showSubPopup(View anchor) {
        closeSubPopup();
        if (anchor == null) {
            return;
        }
        subPopup = new PopupMenu(new ContextThemeWrapper(this, R.style.MenuThemeDark), anchor);
        Menu menu = subPopup.getMenu();
        menu.add(0, 0, 0, R.string.file);
        menu.add(0, 1, 0, R.string.setting);
        menu.add(0, 2, 0, R.string.subtitle).setCheckable(true).setChecked(PrefSub.mShowSub);
        menu.add(0, 3, 0, R.string.sub_sync);
        menu.add(0, 4, 0, R.string.select_lang);
        subPopup.setOnMenuItemClickListener(new VideoActivity$80(this, anchor));
        subPopup.setOnDismissListener(new VideoActivity$81(this));
        if (mFrameView != null) {
            mFrameView.post(new VideoActivity$82(this));
        }
    }

    /**
     * The control's audio button: the audio track menu (open a file, play the track, remove it)
     * opens at anchor; $76 runs its items, $77 clears it on dismiss, $78 shows it.
     */
    public final void showAudioPopup(View anchor) {
        closeAudioMenu();
        if (anchor == null) {
            return;
        }
        mAudioMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.MenuThemeDark), anchor);
        Menu menu = mAudioMenu.getMenu();
        menu.add(0, 0, 0, R.string.file);
        menu.add(0, 1, 0, R.string.audio).setCheckable(true).setChecked(PrefSub.mUseAudio);
        menu.add(0, 2, 0, R.string.delete);
        mAudioMenu.setOnMenuItemClickListener(new VideoActivity$76(this));
        mAudioMenu.setOnDismissListener(new VideoActivity$77(this));
        if (mFrameView != null) {
            mFrameView.post(new VideoActivity$78(this));
        }
    }

    public final void closeSubPopup() {
        PopupMenu menu = subPopup;
        if (menu != null) {
            subPopup = null;
            menu.dismiss();
        }
    }

    public final void closeLangPopup() {
        PopupMenu menu = langPopup;
        if (menu != null) {
            langPopup = null;
            menu.dismiss();
        }
    }

    /**
     * The first-use guide over a zoomable view (this player, the text viewer, the image preview):
     * a pinch icon and text in a round box at the centre of a fading frame. The caller sets its
     * listeners and adds it over its view; null without a context.
     */
    public static MyFadeFrame createGuideFrame(Context context) {
        if (context == null) {
            return null;
        }
        MyFadeFrame guideFrame = new MyFadeFrame(context);
        guideFrame.setPadding(MainApp.GAP_FRAME, MainApp.GAP_FRAME, MainApp.GAP_FRAME, MainApp.GAP_FRAME);
        FrameLayout mainLayout = new FrameLayout(context);
        mainLayout.setPadding(MainApp.GAP_LAYOUT, MainApp.GAP_LAYOUT, MainApp.GAP_LAYOUT, MainApp.GAP_LAYOUT);
        mainLayout.setBackgroundResource(R.drawable.round_guide_16);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) MainUtil.dpToPx(context, 132.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        guideFrame.addView(mainLayout, layoutParams);
        View guideImage = new View(context);
        guideImage.setBackgroundResource(R.drawable.outline_pinch);
        int imageSize = (int) MainUtil.dpToPx(context, 84.0f);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(imageSize, imageSize);
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        mainLayout.addView(guideImage, imageParams);
        AppCompatTextView guideText = new AppCompatTextView(context, null);
        guideText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        guideText.setTextColor(Color.WHITE);
        guideText.setText(R.string.guide_pinch);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) MainUtil.dpToPx(context, 92.0f);
        textParams.gravity = Gravity.CENTER_HORIZONTAL;
        mainLayout.addView(guideText, textParams);
        return guideFrame;
    }

    /**
     * Slot 9: the subtitle file picked from the subtitle menu ($80) is read and saved for this
     * video with no sync and the first language.
     */
    @Override
    public void onLaunchResult(int requestId, int resultCode, Intent data) {
        if (requestId == 9) {
            activityLaunched = false;
            Uri uri = data == null ? null : data.getData();
            if (resultCode != RESULT_OK || uri == null) {
                return;
            }
            // kept readable for the next start of this video ($88 reads it back)
            try {
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            subPath = uri.toString();
            subSync = 0;
            langIndex = 0;
            if (subTask != null) {
                subTask.cancelled = true;
            }
            subTask = new SubTask(this, true);
            subTask.execute(context);
        } else if (requestId == 1) {
            // back from the subtitle style (SettingVideoSub): the layer takes the stored style
            activityLaunched = false;
            if (resultCode == RESULT_OK && subLayout != null) {
                subLayout.setSubStyle(PrefSub.mTextSize, PrefSub.mTextColor, PrefSub.mTextPos);
            }
        } else if (requestId == 18) {
            // the audio track picked from the audio menu ($76)
            mPickAudio = false;
            if (mVideoControl != null) {
                mVideoControl.setWaiting(false);
            }
            Uri uri = data == null ? null : data.getData();
            if (resultCode != RESULT_OK || uri == null) {
                return;
            }
            try {
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadAudio(uri.toString(), 0, true);
        }
    }

    /**
     * Plays the audio track at path beside the video, sync ms off its position (VideoAudio). It is
     * prepared off the main thread; save keeps it for this video in DbBookSub.
     */
    public final void loadAudio(final String path, int sync, final boolean save) {
        clearAudio(this, false);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        final VideoAudio audio = new VideoAudio(context, path, sync, player, new VideoActivity$79(this));
        mVideoAudio = audio;
        runOnExecutor(() -> {
            boolean prepared = false;
            try {
                player.setDataSource(context, Uri.parse(path));
                player.prepare();
                prepared = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean ready = prepared;
            if (mainHandler == null) {
                return;
            }
            mainHandler.post(() -> {
                if (mVideoAudio != audio) {
                    return;
                }
                if (!ready) {
                    MainUtil.showToast(this, R.string.invalid_file);
                    clearAudio(this, false);
                    return;
                }
                audio.setPosition(audio.listener.getPosition());
                if (mPlayer != null && isPrepared && mPlayer.isPlaying()) {
                    player.start();
                }
                if (save) {
                    DbBookSub.saveAudio(audio.sync, context, videoPath, path);
                }
            });
        });
    }

    /**
     * Drops the audio track; save also forgets it for this video.
     */
    public static void clearAudio(VideoActivity activity, boolean save) {
        VideoAudio audio = activity.mVideoAudio;
        activity.mVideoAudio = null;
        if (audio != null && audio.player != null) {
            audio.player.release();
            audio.player = null;
        }
        if (save) {
            DbBookSub.saveAudio(0, activity.context, activity.videoPath, null);
        }
    }

    /**
     * Shows the subtitle line of the chosen language at position (ms) moved by subSync; subIndex
     * is the item shown, so an unchanged line is not set again.
     */
    public final void updateSub(int position) {
        if (subLayout == null) {
            return;
        }
        List<SubtitleItem> items = null;
        if (langList != null && langIndex >= 0 && langIndex < langList.size()) {
            items = (List<SubtitleItem>) langList.get(langIndex);
        }
        int index = -1;
        if (items != null) {
            int time = position - subSync;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).time > time) {
                    break;
                }
                index = i;
            }
        }
        if (index == subIndex) {
            return;
        }
        subIndex = index;
        subLayout.setText(index == -1 ? null : items.get(index).text);
    }

    /**
     * The subtitle layer shows while PrefSub.mShowSub is on.
     */
    public final void applyShowSub() {
        if (subLayout == null) {
            return;
        }
        subLayout.setVisibility(PrefSub.mShowSub ? View.VISIBLE : View.GONE);
    }

    /**
     * The subtitle views are built ($89): the current line shows and eventHandler keeps it in time
     * with the video.
     */
    public final void onSubViewsReady() {
        applyShowSub();
        subIndex = -1;
        updateSub(getPlayPosition());
        if (eventHandler != null) {
            eventHandler.removeMessages(EventHandler.SUB_TIME);
            eventHandler.sendEmptyMessageDelayed(EventHandler.SUB_TIME, EventHandler.SUB_DELAY);
        }
    }

    /**
     * Reads subPath off the main thread into langList; then the subtitle layer is made
     * (pendingSubLayout, $89) or its line refreshed. A picked file (isNew) is saved for the video.
     */
    public static class SubTask {
        public final WeakReference<VideoActivity> activityRef;
        public final boolean isNew;
        public volatile boolean cancelled;

        public SubTask(VideoActivity activity, boolean isNew) {
            activityRef = new WeakReference<>(activity);
            this.isNew = isNew;
        }

        public void execute(final Context context) {
            final VideoActivity activity = activityRef.get();
            if (activity == null || context == null) {
                return;
            }
            final String path = activity.subPath;
            final Subtitle.SubtitleListener listener = new VideoActivity$SubTask$1(activity);
            activity.runOnExecutor(() -> {
                final List<List<SubtitleItem>> result = Subtitle.read(context, path, listener);
                if (cancelled || activity.mainHandler == null) {
                    return;
                }
                activity.mainHandler.post(() -> {
                    if (cancelled || activity.subTask != SubTask.this) {
                        return;
                    }
                    activity.subTask = null;
                    activity.langList = result;
                    activity.subIndex = -1;
                    if (result == null) {
                        MainUtil.showToast(activity, R.string.invalid_file);
                        return;
                    }
                    if (isNew) {
                        DbBookSub.saveSub(activity.subSync, activity.langIndex, activity.context,
                                activity.videoPath, activity.subPath);
                    }
                    if (activity.subLayout != null) {
                        activity.updateSub(activity.getPlayPosition());
                        return;
                    }
                    activity.pendingSubLayout = new VideoSubLayout(activity);
                    activity.mainHandler.post(new VideoActivity$89(activity));
                });
            });
        }
    }

    /**
     * Moves the subtitle line with the video: SUB_TIME comes again every SUB_DELAY ms while the
     * subtitle layer is there.
     */
    public static class EventHandler extends Handler {
        public static final int SUB_TIME = 1;
        public static final long SUB_DELAY = 200L;
        public final WeakReference<VideoActivity> activityRef;

        public EventHandler(VideoActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoActivity activity = activityRef.get();
            if (msg.what != SUB_TIME || activity == null || activity.subLayout == null) {
                return;
            }
            activity.updateSub(activity.getPlayPosition());
            sendEmptyMessageDelayed(SUB_TIME, SUB_DELAY);
        }
    }

    /**
     * Prepares videoPath on mPlayer off the main thread. $56 shows the server-delay toast if it
     * takes five seconds; once prepared, $57 starts playback. A set mCancel drops the result.
     */
    public static class PlayTask {
        public final WeakReference<VideoActivity> activityRef;
        public volatile boolean mCancel;

        public PlayTask(VideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void start(final Context context) {
            final VideoActivity activity = activityRef.get();
            if (activity == null || activity.mPlayer == null || context == null
                    || TextUtils.isEmpty(activity.videoPath)) {
                return;
            }
            final MediaPlayer player = activity.mPlayer;
            final Uri uri = Uri.parse(activity.videoPath);
            activity.isPrepared = false;
            activity.loadStartTime = System.currentTimeMillis();
            if (activity.mainHandler != null) {
                activity.mainHandler.postDelayed(new VideoActivity$56(activity), 5000);
            }
            activity.runOnExecutor(new Runnable() {
                @Override
                public void run() {
                    boolean prepared = false;
                    try {
                        player.setDataSource(context, uri);
                        player.prepare();
                        prepared = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!prepared && !mCancel) {
                        // no "server delay" toast for a load that already failed
                        activity.loadStartTime = 0;
                    }
                    if (mCancel || activity.mainHandler == null) {
                        return;
                    }
                    if (!prepared) {
                        activity.mainHandler.post(() -> {
                            if (!mCancel && activity.mPlayer == player) {
                                MainUtil.showToast(activity, R.string.invalid_file);
                            }
                        });
                        return;
                    }
                    activity.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCancel || activity.mPlayer != player) {
                                return;
                            }
                            activity.loadStartTime = 0;
                            activity.isPrepared = true;
                            activity.mPendingPlay = true;
                            if (activity.videoHolder != null) {
                                new VideoActivity$57(activity).run();
                            }
                        }
                    });
                }
            });
        }
    }
}
