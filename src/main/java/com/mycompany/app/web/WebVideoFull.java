package com.mycompany.app.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.dialog.DialogSeekAudio;
import com.mycompany.app.dialog.DialogSeekBright;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefVideo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyFadeRelative;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyProgressVideo;
import com.mycompany.app.view.MySizeFrame;
import com.mycompany.app.view.MyTextView;

/**
 * The full-screen view of a page's video: the view the web chrome client hands over
 * (onShowCustomView) under the app's own controls. Entering runs the posted steps
 * WebVideoFull$31 to $41 (window, orientation, the site hooks, the top bar $38, the buttons $39,
 * the brightness, volume and seek panels $39$1); the page's video is driven by the scripts
 * myVidToggle, myVidFrwd, myVidFfwd and myVidRat2 that MainUtil.setVideoSite defines in the page.
 */
public class WebVideoFull extends FrameLayout {
    // The playback rates of the rate menus (WebVideoFull$77, DialogSetRate, VideoActivity$69);
    // index 3 is the normal rate
    public static final float[] RATES = new float[]{0.25F, 0.5F, 0.75F, 1.0F, 1.25F, 1.5F, 1.75F, 2.0F};
    // Read by the gesture and guide parts; where the last touch went down (handleSwipe)
    public static final float[] sLocation = new float[2];

    public WebViewActivity activity;
    public Context context;
    public WebNestView webView;
    // The activity's main view: the steps and delayed clicks are posted on it
    public ViewGroup rootView;
    // The page's own full-screen view and the callback that tells the web view it is closed
    public View customView;
    public WebChromeClient.CustomViewCallback customCallback;
    // WebViewActivity$270; WebVideoFull$5$1 casts it back to close this view
    public WebVideoFrame.VideoFrameListener listener;

    // The controls (WebVideoFull$38, $39, $39$1)
    public MySizeFrame screenView;
    public MyFadeRelative controller;
    public AppCompatTextView titleText;
    public MyButtonImage backButton;
    public LinearLayout buttonLayout;
    public MyButtonImage menuButton;
    public MyButtonImage zoomButton;
    public MyButtonImage lastButton;
    public MyButtonImage rateButton;
    public MyButtonImage pipButton;
    public MyButtonImage settingButton;
    public MyButtonCheck checkButton;
    public MyButtonImage prevButton;
    public MyButtonImage playButton;
    public MyButtonImage nextButton;
    public MyButtonCheck radioButton;
    public MyButtonImage downloadButton;
    public MyButtonImage brightnessButton;
    public MyTextView brightnessText;
    public MyButtonImage volumeButton;
    public MyTextView volumeText;
    public View barView;
    public View barView1;
    public View barView2;
    public WebVideoProgress brightView;
    public WebVideoProgress volumeView;
    public WebVideoProgress timeView;
    public MyProgressVideo brightnessProgress;
    public MyProgressVideo audioProgress;
    public GestureDetector gestureDetector;

    // A tap of a button waits 100 ms; further taps are dropped until WebVideoFull$48 clears it
    public boolean clickPending;
    public boolean activityStarting;
    public boolean dialogShown;
    public boolean gestureHandled;
    public boolean longPressed;
    public boolean pendingHide;
    public boolean pendingShow;
    public boolean pendingPosted;
    public Runnable pendingTarget;
    // The seek buttons swap their direction while set
    public boolean isForward;
    // The video's brightness (from PrefVideo.mBright, $45), which the swipe moves
    public int brightness;
    // A swipe on the video (handleSwipe): 1 seeks, 2 sets the brightness, 3 the volume, from
    // swipeStart; swipeValue is the seconds or level it has reached
    public int swipeMode;
    public int swipeStart;
    public int swipeValue;
    public int windowMode;
    // The orientation the activity asked for before, and the one it gets back on leaving ($31)
    public int baseState;
    public int screenState;
    // The site of the page (0 any, 2 and 3 sites with their own hooks) and its video script
    public int siteType;
    public String videoData;

    // The page's video cannot be driven: play, seek and ratio only toast (set by the page's
    // answer on the android bridge, WebViewActivity.WebAppInterface.onVidResult)
    public boolean unsupportedVideo;

    public MyPopupMenu rotateMenu;
    public MyPopupMenu zoomMenu;
    public MyPopupMenu rateMenu;
    public boolean rateMenuPending;
    public float clickedRate;
    public float menuRate;
    public float pendingRate;
    public DialogSeekBright brightDialog;
    public DialogSeekAudio audioDialog;

    public WebVideoFull(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Takes the page's full-screen view over the screen of the activity and starts the entering
     * steps (WebVideoFull$31).
     */
    public void init(WebViewActivity activity, WebNestView webView, View view,
                     WebChromeClient.CustomViewCallback callback, ViewGroup root) {
        this.activity = activity;
        this.webView = webView;
        this.customView = view;
        this.customCallback = callback;
        this.rootView = root;
        this.listener = new WebViewActivity$270(activity);
        this.gestureDetector = new GestureDetector(context, new WebVideoFull$20(this));
        MainUtil.removeFromParent(view);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        runTask(new WebVideoFull$31(this));
    }

    /**
     * Leaves the full view: menus and dialogs close and the web view learns that its custom view
     * is hidden. The activity puts its screen back (closeVideoFull).
     */
    public void release() {
        dismissMenus();
        if (brightDialog != null) {
            brightDialog.dismiss();
            brightDialog = null;
        }
        if (audioDialog != null) {
            audioDialog.dismiss();
            audioDialog = null;
        }
        activity = null;
        controller = null;
        removeAllViews();
        WebChromeClient.CustomViewCallback callback = customCallback;
        customCallback = null;
        customView = null;
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }

    /**
     * The next step of entering runs on the main thread after the ones already posted.
     */
    public void runTask(Runnable task) {
        if (rootView != null) {
            rootView.post(task);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleSwipe(event);
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A swipe on the video: across it moves the page's video 10 seconds a tenth of the width (sent
     * on release through myVidFfwd or myVidFrwd), up or down on the left half sets the brightness
     * and on the right half the volume; each shows on its panel ($39$1) while it runs. The lock, a
     * dialog or a menu leaves it alone.
     */
    private void handleSwipe(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            sLocation[0] = event.getX();
            sLocation[1] = event.getY();
            swipeMode = 0;
            return;
        }
        int width = getWidth();
        int height = getHeight();
        if (activity == null || audioProgress == null || width == 0 || height == 0 || checkButton.checked
                || checkDialogs(false) || activity.popupMenu != null) {
            return;
        }
        float dx = event.getX() - sLocation[0];
        float dy = sLocation[1] - event.getY();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (action == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 0) {
                int slop = ViewConfiguration.get(context).getScaledTouchSlop();
                if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
                    swipeMode = 1;
                } else if (Math.abs(dy) > slop) {
                    swipeMode = sLocation[0] < width / 2f ? 2 : 3;
                    swipeStart = swipeMode == 2 ? brightness : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                } else {
                    return;
                }
                gestureHandled = true;
            }
            if (swipeMode == 1) {
                swipeValue = Math.round(dx * 10 / width) * 10;
                timeView.textView.setText((swipeValue < 0 ? "-" : "+")
                        + MainUtil.formatDuration(Math.abs(swipeValue) * 1000L));
                timeView.setVisibility(View.VISIBLE);
            } else if (swipeMode == 2) {
                swipeValue = Math.max(0, Math.min(100, swipeStart + Math.round(dy * 100 / height)));
                brightness = swipeValue;
                MainUtil.setScreenBright(activity.getWindow(), false, swipeValue);
                brightView.textView.setText(swipeValue + "%");
                brightnessProgress.setMax(100);
                brightnessProgress.setProgress(swipeValue);
                brightView.setVisibility(View.VISIBLE);
            } else {
                int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                swipeValue = Math.max(0, Math.min(max, swipeStart + Math.round(dy * max / height)));
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, swipeValue, 0);
                volumeView.textView.setText(String.valueOf(swipeValue));
                audioProgress.setMax(max);
                audioProgress.setProgress(swipeValue);
                volumeView.setVisibility(View.VISIBLE);
            }
        } else if (action == MotionEvent.ACTION_UP && swipeMode == 1 && swipeValue != 0) {
            if (unsupportedVideo) {
                MainUtil.showToast(activity, R.string.not_support_video);
            } else {
                MainUtil.runJs(webView, (swipeValue > 0 ? "myVidFfwd(" : "myVidFrwd(")
                        + Math.abs(swipeValue) + ");", false);
            }
        } else if (action == MotionEvent.ACTION_UP && swipeMode == 2) {
            // the swiped brightness is the video's from now on, as the brightness dialog keeps it
            PrefVideo.mBright = brightness;
            PrefVideo.mBrightOn = true;
            PrefSet.setInt(context, 13, brightness, "mBright");
            PrefSet.setBoolean(13, context, "mBrightOn", true);
            updateButtons(this);
        }
    }

    /**
     * The controls built by the steps before are put over the video and their buttons wired.
     */
    public static void initControls(WebVideoFull full) {
        if (full.activity == null || full.screenView == null) {
            return;
        }
        if (full.screenView.getParent() == null) {
            full.addView(full.screenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (full.backButton != null) {
            full.backButton.setOnClickListener(new WebVideoFull$5(full));
            full.menuButton.setOnClickListener(new WebVideoFull$6(full));
            full.zoomButton.setOnClickListener(new WebVideoFull$7(full));
            full.rateButton.setOnClickListener(v -> {
                if (full.rateMenuPending) {
                    return;
                }
                full.rateMenuPending = true;
                if (full.rootView != null) {
                    full.rootView.post(new WebVideoFull$77(full));
                }
            });
            full.pipButton.setOnClickListener(new WebVideoFull$10(full));
            full.settingButton.setOnClickListener(new WebVideoFull$11(full));
        }
        if (full.checkButton != null) {
            full.checkButton.setOnClickListener(new WebVideoFull$12(full));
            full.prevButton.setOnClickListener(new WebVideoFull$13(full));
            full.playButton.setOnClickListener(new WebVideoFull$14(full));
            full.nextButton.setOnClickListener(new WebVideoFull$15(full));
            full.brightnessButton.setOnClickListener(new WebVideoFull$18(full));
            full.volumeButton.setOnClickListener(new WebVideoFull$19(full));
            updateButtons(full);
        }
        if (full.brightView != null) {
            full.brightnessProgress = full.brightView.progressView;
            full.audioProgress = full.volumeView.progressView;
        }
        if (full.rootView != null) {
            full.rootView.post(new WebVideoFull$45(full));
        }
    }

    /**
     * A delayed button tap has run: the next tap is taken.
     */
    public static void resetClickLock(WebVideoFull full) {
        if (full.rootView != null) {
            full.rootView.post(new WebVideoFull$48(full));
        } else {
            full.clickPending = false;
        }
    }

    /**
     * After an action of the controls: the click lock goes and the controls stay a while.
     */
    public static void refreshControls(WebVideoFull full) {
        resetClickLock(full);
        if (full.controller != null) {
            full.controller.restartHide();
        }
    }

    /**
     * The lock button: while checked, the controls but the lock button stay hidden and taps do
     * nothing else (WebVideoFull$20 takes no double tap).
     */
    public static void setCheckState(WebVideoFull full, boolean checked) {
        if (full.checkButton == null) {
            return;
        }
        full.checkButton.setCheck(checked, true);
        if (full.controller == null) {
            return;
        }
        int visibility = checked ? View.INVISIBLE : View.VISIBLE;
        View[] views = new View[]{full.backButton, full.buttonLayout, full.prevButton,
                full.playButton, full.nextButton, full.radioButton, full.brightnessButton,
                full.brightnessText, full.volumeButton, full.volumeText};
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
        if (!checked) {
            updateButtons(full);
        }
        full.controller.restartHide();
    }

    /**
     * A tap (or long press) on the video shows the controls, or hides them when they show.
     */
    public static boolean handleTap(WebVideoFull full, boolean longPress, boolean animate) {
        if (full.controller == null || full.checkDialogs(false)) {
            return false;
        }
        if (longPress) {
            showControls(full, true, animate);
        } else if (full.rootView != null) {
            full.rootView.post(new WebVideoFull$51(full));
        }
        return true;
    }

    public static void cancelHide(WebVideoFull full) {
        if (full.controller != null) {
            full.controller.removeCallbacks(full.controller.hideRunnable);
        }
    }

    /**
     * Shows the controls; with hold they stay until the next tap.
     */
    public static void showControls(WebVideoFull full, boolean hold, boolean animate) {
        if (full.controller == null) {
            return;
        }
        updateButtons(full);
        full.controller.setVisibility(View.VISIBLE);
        full.controller.setAutoHide(!hold);
    }

    public static void hideController(WebVideoFull full) {
        full.dismissMenus();
        if (full.rootView != null) {
            full.rootView.post(new WebVideoFull$50(full));
        }
    }

    /**
     * A menu over the controls is open: they stay until it closes.
     */
    public static void holdController(WebVideoFull full) {
        if (full.controller != null) {
            full.controller.setAutoHide(false);
            full.controller.setVisibility(View.VISIBLE);
        }
    }

    public static void showMenu(WebVideoFull full) {
        if (full.rateMenu != null) {
            holdController(full);
            full.rateMenu.show();
        }
    }

    /**
     * The play and seek buttons follow the setting (PrefPdf.mShowPlay), the brightness text
     * the video's brightness ("S" while the system's).
     */
    public static void updateButtons(WebVideoFull full) {
        if (full.prevButton == null || full.checkButton == null || full.checkButton.checked) {
            return;
        }
        int visibility = PrefPdf.mShowPlay ? View.VISIBLE : View.GONE;
        full.prevButton.setVisibility(visibility);
        full.playButton.setVisibility(visibility);
        full.nextButton.setVisibility(visibility);
        full.brightnessText.setText(PrefVideo.mBrightOn ? PrefVideo.mBright + "%" : "S");
    }

    /**
     * The picked ratio (PrefVideo.mRatio2 in MainConst.RATIO_LIST, width over height; 0 keeps
     * the video's own) sizes the page's video view, centred in the screen.
     */
    public static void applyRatio(WebVideoFull full) {
        View view = full.customView;
        if (view == null || full.unsupportedVideo) {
            return;
        }
        int index = PrefVideo.mRatio2 % MainConst.RATIO_LIST.length;
        float ratio = MainConst.RATIO_LIST[index];
        int width = full.getWidth();
        int height = full.getHeight();
        FrameLayout.LayoutParams params;
        if (ratio <= 0.0F || width == 0 || height == 0) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if ((float) width / height > ratio) {
            params = new FrameLayout.LayoutParams(Math.round(height * ratio), height);
        } else {
            params = new FrameLayout.LayoutParams(width, Math.round(width / ratio));
        }
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
    }

    public void togglePlay() {
        if (rootView != null) {
            rootView.post(new WebVideoFull$72(this));
        }
    }

    public void seekForward() {
        if (rootView != null) {
            rootView.post(new WebVideoFull$75(this));
        }
    }

    public void seekBackward() {
        if (rootView != null) {
            rootView.post(new WebVideoFull$74(this));
        }
    }

    /**
     * A dialog of the controls is open (the brightness or volume dialog); with close it goes.
     */
    public boolean checkDialogs(boolean close) {
        boolean open = brightDialog != null || audioDialog != null;
        if (open && close) {
            if (brightDialog != null) {
                brightDialog.dismiss();
            }
            if (audioDialog != null) {
                audioDialog.dismiss();
            }
        }
        return open;
    }

    public void hideBrightPanel() {
        if (brightView != null) {
            brightView.setVisibility(View.GONE);
        }
    }

    public void hideAudioPanel() {
        if (volumeView != null) {
            volumeView.setVisibility(View.GONE);
        }
    }

    /**
     * The brightness dialog closed (WebVideoFull$67): the brightness text shows what it set.
     */
    public void onBrightnessDialogDismissed() {
        brightDialog = null;
        brightness = PrefVideo.mBright;
        dialogShown = audioDialog != null;
        com.mycompany.app.main.MainApp.dialogShown = dialogShown;
        updateButtons(this);
    }

    /**
     * The volume dialog closed (WebVideoFull$64).
     */
    public void onAudioDialogDismissed() {
        audioDialog = null;
        dialogShown = brightDialog != null;
        com.mycompany.app.main.MainApp.dialogShown = dialogShown;
    }

    /**
     * A rotation was picked (WebVideoFull$57): the screen turns, and the controls show a while
     * longer over the turned screen.
     */
    public void updateRotate() {
        if (controller != null && controller.isShowing()) {
            controller.restartHide();
        }
    }

    public void updateAlign() {
        if (barView == null) {
            return;
        }
        barView.setVisibility(siteType == 2 ? View.VISIBLE : View.GONE);
    }

    public void closeRotateMenu() {
        MyPopupMenu menu = rotateMenu;
        rotateMenu = null;
        closeMenu(menu);
    }

    public void closeRatioMenu() {
        MyPopupMenu menu = zoomMenu;
        zoomMenu = null;
        closeMenu(menu);
    }

    public void dismissMenus() {
        closeRotateMenu();
        closeRatioMenu();
        MyPopupMenu menu = rateMenu;
        rateMenu = null;
        closeMenu(menu);
    }

    private void closeMenu(MyPopupMenu menu) {
        if (menu == null) {
            return;
        }
        if (activity != null && activity.popupMenu == menu) {
            activity.popupMenu = null;
        }
        menu.dismiss();
        if (controller != null) {
            controller.setAutoHide(true);
        }
    }

}
