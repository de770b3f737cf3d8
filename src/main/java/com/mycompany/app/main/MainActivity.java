/*
 * Gives its subclasses a shared base for window insets, screen size and orientation, a
 * time-limited keep-screen-on window, system bar styling and activity results routed by slot
 * number. onCreate creates mainHandler and queues a background refresh of the locale, screen size,
 * orientation and small-screen flag. onResume sets configChanged before queuing the same refresh,
 * so that pass may also re-measure the bar heights, and then restarts the screen timer. Touches,
 * key presses, resumes and view swaps feed resetScreenTimer, which arms EventHandler message 0 to
 * clear the keep-screen-on flag later. Work that touches views is posted to mainHandler, and each
 * posted step returns early once onDestroy has nulled it.
 */
package com.mycompany.app.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowInsets;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.core.os.LocaleListCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.view.GlideApp;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyEditAuto;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.web.WebViewActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * Subclasses plug in through onLaunchResult and onBackKey and through the listener fields. Most
 * state is public and mutable, so subclasses and posted runnables read and write the same fields
 * in place.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * One hour in milliseconds. scheduleScreenOff subtracts the system screen timeout from it.
     * With a 60000 ms system timeout, the keep-on window lasts 3540000 ms after the last
     * interaction, so the window and the system timeout together add up to this value.
     */
    private static final int MAIN_SCREEN_TIMEOUT = 3600000;
    
    /**
     * Called only from the bar-measuring step of the background refresh, and only when
     * MainUtil.measureBarHeights has changed PrefMain.statusHeight or PrefMain.navHeight.
     */
    public interface MainHeightListener {
        void onHeightChanged();
    }
    
    public interface MainInsetListener {
        /**
         * Called from the inset listener only when the IME height differs from the stored
         * imeHeight, so repeated inset passes with the same keyboard height call it once.
         */
        void onInsetChanged(int imeHeight);
        /**
         * Called on the main thread right after the new padding has been set on paddedView.
         */
        void onInsetLaidOut();
    }
    
    /**
     * Queried by postSystemBarUpdate at each step, not once, so answers may change between steps.
     * A null listener makes every answer false.
     */
    public interface GlideAttachListener {
        void onAttach(GlideRequests requests);
    }

    public interface SystemBarListener {
        boolean isDarkStatusBar();
        boolean isLightNavBar();
        boolean isFullscreen();
    }
    
    /**
     * Runs on the main looper. It holds the activity only weakly, so a delayed message still
     * queued after the activity is gone does not keep it alive, and such a message is dropped.
     */
    public static class EventHandler extends Handler {
        public final WeakReference<MainActivity> activityRef;
        
        public EventHandler(MainActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }
        
        @Override
        public final void handleMessage(Message msg) {
            // The activity may already have been collected when a delayed message arrives, in
            // which case nothing happens.
            MainActivity activity = activityRef.get();
            if (activity == null) return;
            
            switch (msg.what) {
                // Message 0 is the keep-on timeout set by scheduleScreenOff. Passing false makes
                // resetScreenTimer clear the keep-screen-on flag unless PrefPdf.screenOnMode is 2.
                case 0:
                    activity.resetScreenTimer(false);
                    break;
            }
        }
    }
    
    /**
     * Launcher fields 0 to 38 each belong to the matching slot of launchActivity. A field stays
     * null until launchActivity is called for its slot with a null intent.
     */
    public ActivityResultLauncher resultLauncher0;
    public ActivityResultLauncher resultLauncher1;
    public ActivityResultLauncher resultLauncher2;
    public ActivityResultLauncher resultLauncher3;
    public ActivityResultLauncher resultLauncher4;
    public ActivityResultLauncher resultLauncher5;
    public ActivityResultLauncher resultLauncher6;
    public ActivityResultLauncher resultLauncher7;
    public ActivityResultLauncher resultLauncher8;
    public ActivityResultLauncher resultLauncher9;
    public ActivityResultLauncher resultLauncher10;
    public ActivityResultLauncher resultLauncher11;
    public ActivityResultLauncher resultLauncher12;
    public ActivityResultLauncher resultLauncher13;
    public ActivityResultLauncher resultLauncher14;
    public ActivityResultLauncher resultLauncher15;
    public ActivityResultLauncher resultLauncher16;
    public ActivityResultLauncher resultLauncher17;
    public ActivityResultLauncher resultLauncher18;
    public ActivityResultLauncher resultLauncher19;
    public ActivityResultLauncher resultLauncher20;
    public ActivityResultLauncher resultLauncher21;
    public ActivityResultLauncher resultLauncher22;
    public ActivityResultLauncher resultLauncher23;
    public ActivityResultLauncher resultLauncher24;
    public ActivityResultLauncher resultLauncher25;
    public ActivityResultLauncher resultLauncher26;
    public ActivityResultLauncher resultLauncher27;
    public ActivityResultLauncher resultLauncher28;
    public ActivityResultLauncher resultLauncher29;
    public ActivityResultLauncher resultLauncher30;
    public ActivityResultLauncher resultLauncher31;
    public ActivityResultLauncher resultLauncher32;
    public ActivityResultLauncher resultLauncher33;
    public ActivityResultLauncher resultLauncher34;
    public ActivityResultLauncher resultLauncher35;
    public ActivityResultLauncher resultLauncher36;
    public ActivityResultLauncher resultLauncher37;
    public ActivityResultLauncher resultLauncher38;
    
    /**
     * Main-looper handler created in onCreate and nulled in onDestroy. Every posted runnable
     * checks it again, so a null value means the activity is finished and queued work stops.
     */
    public Handler mainHandler;
    /**
     * Only cleared in onDestroy within this class.
     */
    public AsyncLayoutInflater asyncLayoutInflater;
    /**
     * View that receives the system-bar padding computed by the inset listener. While it is null,
     * the listener publishes bar heights but stores and applies no padding.
     */
    public View paddedView;
    /**
     * View whose keep-screen-on flag the timer toggles. While it is null, dispatchTouchEvent,
     * resetScreenTimer and scheduleScreenOff do nothing.
     */
    public View keepScreenView;
    /**
     * When true, the next resetScreenTimer(true) first re-reads the system screen timeout on the
     * executor and clears this flag. When false, the cached screenOffTimeout is used.
     */
    public boolean needsRefresh;
    /**
     * Set by onResume and read-and-cleared by the first background refresh that runs afterwards.
     * Only that refresh considers re-measuring the bar heights.
     */
    public boolean configChanged;
    
    /**
     * Created lazily by scheduleScreenOff. resetScreenTimer drops it unless PrefPdf.screenOnMode
     * is 1, so in other modes a new handler is made on the next schedule.
     */
    public EventHandler screenOffHandler;
    /**
     * Cached executor. runOnExecutor replaces it from MainApp when it is null, shut down or
     * terminated.
     */
    public ExecutorService executor;
    
    /**
     * Cached by getDecorView and cleared in onDestroy.
     */
    public View decorView;
    public WindowInsetsControllerCompat insetsController;
    /**
     * Marks that sideGestureInset holds a measured value. onResume resets it so the gesture insets
     * are read again after each resume.
     */
    public boolean gestureChecked;
    public boolean sideGestureInset;
    /**
     * Once true, the inset listener is the source of the bar heights, so the background refresh
     * skips its own bar measurement.
     */
    public boolean insetsListenerSet;
    
    public MainInsetListener insetListener;
    /**
     * Last IME height seen by the inset listener, in pixels; 0 when no keyboard inset is reported.
     */
    public int imeHeight;
    /**
     * Target padding for paddedView, written by the inset listener and applied later on the main
     * thread. isPaddingChanged compares these fields with the view's actual padding.
     */
    public int paddingTop, paddingBottom, paddingLeft, paddingRight;
    /**
     * Static, so it is shared by all instances. It is written with the left padding only when
     * trackScreenSize is set.
     */
    public static int navSideInset;
    
    /**
     * Static copies of the last measured screen size, written only by instances with
     * trackScreenSize set.
     */
    public static int screenWidth, screenHeight;
    /**
     * Last size returned by MainUtil.getScreenSize. It keeps its old value when a measurement
     * returns null.
     */
    public Point screenSize;
    /**
     * 0 means not yet known, 1 means portrait or square, 2 means landscape. isLandscape fills in 0
     * lazily; the refresh and onConfigurationChanged overwrite it.
     */
    public int orientation;
    
    /**
     * True when the shorter screen side is below MainApp.smallScreenLimit. It is only updated when
     * both sides are non-zero.
     */
    public boolean smallScreen;
    
    /**
     * One-level stack used by swapKeepScreenView. A second swap into a main view overwrites it.
     */
    public View previousKeepScreenView;
    /**
     * Holds keepScreenView while setKeepScreenLock has it locked, and is restored on unlock.
     */
    public View savedKeepScreenView;
    /**
     * System screen timeout in milliseconds, read on the executor and then used on the main thread
     * by scheduleScreenOff.
     */
    public int screenOffTimeout;
    
    public MainHeightListener heightListener;
    public SystemBarListener systemBarListener;
    
    /**
     * Gates every write to the static fields screenWidth, screenHeight and navSideInset, and the
     * invalidation of cached bar heights below API 30.
     */
    public boolean trackScreenSize;
    
    /**
     * Non-null after the first successful registerBackCallback, which blocks any later
     * registration.
     */
    public OnBackInvokedCallback backCallback;
    public MyEditAuto.KeyBackListener keyBackListener;

    /**
     * Set by a subclass before super.onCreate for a screen without a UI (MainSwitchBlack), which
     * then skips the screen refresh.
     */
    public boolean blackMode;
    // Set by a subclass before super.onCreate when it starts with the splash screen.
    public boolean splashMode;
    // The screen draws behind the system bars; setMainInsetView then pads its view by them.
    public boolean edgeToEdge;
    // The popup menu the screen shows now, if any.
    public MyPopupMenu popupMenu;
    public ViewConfiguration mainConfig;
    
    /**
     * Caches the decor view. When the window is null or the lookup throws, it returns null without
     * caching, so the next call tries again.
     */
    public final View getDecorView() {
        if (decorView != null) return decorView;
        
        try {
            Window window = getWindow();
            if (window == null) return decorView;
            decorView = window.getDecorView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decorView;
    }
    
    /**
     * Returns -1 for no limit, otherwise a width of 65 percent of the longer screen side, applied
     * only when that is narrower than the current width. For example, 2400x1080 landscape gives
     * 2400*0.65 = 1560 < 2400, so 1560; 1080x2400 portrait gives 1560 ≥ 1080, so -1. A missing or
     * zero size, or full-width mode, also gives -1.
     */
    public final int getWidthLimit() {
        if (MainUtil.isFullWidth(this)) {
            return -1;
        }
        
        Point size = screenSize;
        if (size == null) return -1;
        
        int width = size.x;
        int height = size.y;
        if (width == 0 || height == 0) return -1;
        
        int maxDimension = Math.max(width, height);
        int calculatedWidth = (int) (maxDimension * 0.65f);
        return calculatedWidth < width ? calculatedWidth : -1;
    }
    
    /**
     * Created on first use from the window and the decor view. If MainUtil returns null, it is
     * tried again on the next call.
     */
    public final WindowInsetsControllerCompat getInsetsController() {
        if (insetsController == null) {
            insetsController = MainUtil.getInsetsController(getWindow(), getDecorView());
        }
        return insetsController;
    }
    
    /**
     * Installs the decor-view inset listener once, on API 30 and above. It casts this to
     * WebViewActivity, so it may only be called on such an instance, where the cast throws
     * ClassCastException otherwise. The flag is set before the listener goes on, so later calls
     * return at once.
     */
    public final void setupInsetListener() {
        if (!MainConst.IS_API_30) return;
        
        if (insetsListenerSet) return;
        
        View view = getDecorView();
        if (view == null) return;
        
        insetsListenerSet = true;
        
        // The same object as this, typed so the listener can reach the subclass through one final
        // reference.
        final WebViewActivity webActivity = (WebViewActivity) this;
        
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
                // The insets are always returned unchanged and never consumed, so child views
                // still receive them, including on the early-return and exception paths.
                if (!MainConst.IS_API_30 || windowInsets == null) return windowInsets;
                
                try {
                    Insets statusBarInsets = windowInsets.getInsets(WindowInsets.Type.statusBars());
                    if (statusBarInsets == null) return windowInsets;
                    
                    Insets navBarInsets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
                    if (navBarInsets == null) return windowInsets;
                    
                    Insets imeInsets = windowInsets.getInsets(WindowInsets.Type.ime());
                    if (imeInsets == null) return windowInsets;
                    
                    // Runs once per resume: onResume clears gestureChecked and checkSystemGestures
                    // sets it.
                    if (!webActivity.gestureChecked) {
                        webActivity.checkSystemGestures(windowInsets);
                    }
                    
                    // Bars may sit on any edge; the padding follows the side each bar occupies.
                    int statusHeight = 0;
                    int navHeight = 0;
                    int padTop, padBottom, padLeft, padRight;
                    padTop = padBottom = padLeft = padRight = 0;
                    
                    // Only a bar on the top or bottom edge counts as a height. A bar on the left
                    // or right edge only sets side padding and leaves statusHeight at 0.
                    if (statusBarInsets.top > 0) {
                        statusHeight = statusBarInsets.top;
                        padTop = statusHeight;
                    } else if (statusBarInsets.bottom > 0) {
                        statusHeight = statusBarInsets.bottom;
                        padBottom = statusHeight;
                    } else if (statusBarInsets.left > 0) {
                        padLeft = statusBarInsets.left;
                    } else if (statusBarInsets.right > 0) {
                        padRight = statusBarInsets.right;
                    }
                    
                    // The navigation bar is checked second, so on a shared edge it overwrites the
                    // status padding. For example, status top 80 and nav top 60 give padTop 60.
                    if (navBarInsets.top > 0) {
                        navHeight = navBarInsets.top;
                        padTop = navHeight;
                    } else if (navBarInsets.bottom > 0) {
                        navHeight = navBarInsets.bottom;
                        padBottom = navHeight;
                    } else if (navBarInsets.left > 0) {
                        padLeft = navBarInsets.left;
                    } else if (navBarInsets.right > 0) {
                        padRight = navBarInsets.right;
                    }
                    
                    // The absolute difference covers either edge being set. An IME inset with
                    // bottom 900 and top 0 gives 900, and a hidden keyboard gives 0.
                    int currentImeHeight = Math.abs(imeInsets.bottom - imeInsets.top);
                    if (webActivity.imeHeight != currentImeHeight) {
                        webActivity.imeHeight = currentImeHeight;
                        if (webActivity.insetListener != null) {
                            webActivity.insetListener.onInsetChanged(currentImeHeight);
                        }
                    }
                    
                    // The heights are published to PrefMain with both valid flags set. That
                    // satisfies the checks the background refresh uses to skip its own
                    // measurement.
                    PrefMain.statusHeight = statusHeight;
                    PrefMain.navHeight = navHeight;
                    PrefMain.statusValid = true;
                    PrefMain.navValid = true;
                    
                    if (webActivity.trackScreenSize) {
                        // padLeft may come from either bar, whichever sits on the left edge.
                        navSideInset = padLeft;
                    }
                    
                    if (webActivity.paddedView != null) {
                        webActivity.paddingTop = padTop;
                        webActivity.paddingBottom = padBottom;
                        webActivity.paddingLeft = padLeft;
                        webActivity.paddingRight = padRight;
                        
                        // setPadding runs in a posted runnable that reads the fields when it runs.
                        // If several inset passes arrive first, the first runnable applies the
                        // latest values and the others find nothing changed and return.
                        if (webActivity.isPaddingChanged() && webActivity.mainHandler != null) {
                            webActivity.mainHandler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (!webActivity.isPaddingChanged()) return;
                                    
                                    webActivity.paddedView.setPadding(
                                        webActivity.paddingLeft, webActivity.paddingTop,
                                        webActivity.paddingRight, webActivity.paddingBottom);
                                    
                                    if (webActivity.insetListener != null) {
                                        webActivity.insetListener.onInsetLaidOut();
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                return windowInsets;
            }
        });
    }
    
    /**
     * Registers one back callback on API 33 and above. Later calls are ignored even with a
     * different listener, because backCallback is already set. Passing a listener puts the callback
     * ahead of default-priority ones.
     */
    public final void registerBackCallback(MyEditAuto.KeyBackListener listener) {
        if (!MainConst.IS_API_33) return;
        
        if (backCallback != null) return;
        
        keyBackListener = listener;
        backCallback = new OnBackInvokedCallback() {
            @Override
            public final void onBackInvoked() {
                // The listener is read from the field at invocation time. If it returns true the
                // back event is consumed; otherwise onBackKey handles it.
                if (keyBackListener != null && keyBackListener.onKeyBack(true, true)) return;
                onBackKey();
            }
        };
        
        int priority = listener != null ? OnBackInvokedDispatcher.PRIORITY_OVERLAY : OnBackInvokedDispatcher.PRIORITY_DEFAULT;
        getOnBackInvokedDispatcher().registerOnBackInvokedCallback(priority, backCallback);
    }
    
    /**
     * False when there is no paddedView, so callers never post padding work without a target view.
     */
    public final boolean isPaddingChanged() {
        View view = paddedView;
        if (view == null) return false;
        
        return view.getPaddingTop() != paddingTop || view.getPaddingBottom() != paddingBottom
            || view.getPaddingLeft() != paddingLeft || view.getPaddingRight() != paddingRight;
    }
    
    /**
     * Only the end of a gesture, ACTION_UP or ACTION_CANCEL, restarts the keep-on timer, so one
     * touch sequence resets it once instead of on every move. The event is always passed on to the
     * normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = keepScreenView;
        if (view != null) {
            int eventType = event.getActionMasked();
            if (eventType == MotionEvent.ACTION_UP || eventType == MotionEvent.ACTION_CANCEL) {
                resetScreenTimer(true);
            }
        }
        
        return super.dispatchTouchEvent(event);
    }
    
    /**
     * Computes the orientation only while it is still 0; after that the cached value is returned.
     * A square screen counts as portrait, and if no size has ever been measured the result is also
     * portrait.
     */
    public final boolean isLandscape() {
        if (orientation == 0) {
            Point size = MainUtil.getScreenSize(this);
            if (size != null) {
                screenSize = size;
                if (trackScreenSize) {
                    screenWidth = size.x;
                    screenHeight = size.y;
                }
            }
            
            Point screenSize = this.screenSize;
            if (screenSize == null || screenSize.x <= screenSize.y) {
                orientation = 1;
            } else {
                orientation = 2;
            }
        }
        
        return orientation == 2;
    }
    
    /**
     * Returns the cached answer when available. Below API 30 it is always false. A failed read
     * does not set gestureChecked, so the next call tries again.
     */
    public final boolean hasSideGestures() {
        if (gestureChecked) {
            return sideGestureInset;
        }
        
        if (!MainConst.IS_API_30) return false;
        
        try {
            View view = getDecorView();
            if (view == null) return false;
            
            WindowInsets insets = view.getRootWindowInsets();
            return checkSystemGestures(insets);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * A non-zero left or right system-gesture inset means side gestures are active. The cache
     * fields are only set when the insets could be read.
     */
    public final boolean checkSystemGestures(WindowInsets windowInsets) {
        if (!MainConst.IS_API_30) return false;
        if (windowInsets == null) return false;
        
        try {
            Insets gestureInsets = windowInsets.getInsets(WindowInsets.Type.systemGestures());
            if (gestureInsets == null) return false;
            
            boolean hasSideGestures = gestureInsets.left > 0 || gestureInsets.right > 0;
            gestureChecked = true;
            sideGestureInset = hasSideGestures;
            return hasSideGestures;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Hook for subclasses. requestId is the launchActivity slot number, and resultCode and data
     * come straight from the ActivityResult.
     */
    public void onLaunchResult(int requestId, int resultCode, Intent data) {}
    
    /**
     * Hook called by the API 33 back callback when the key-back listener does not consume the
     * event.
     */
    public void onBackKey() {}
    
    /**
     * Only records the view. Nothing toggles its flag until resetScreenTimer(true) runs, for
     * example from onResume, a touch or a key press.
     */
    public void initMainScreenOn(View view) {
        keepScreenView = view;
    }
    
    /**
     * Falls back to MainApp's executor when the cached one is unusable, and drops the task
     * silently if none is available. A rejected submission is printed, not thrown.
     */
    public final void runOnExecutor(Runnable task) {
        ExecutorService exec = executor;
        if (exec == null || exec.isShutdown() || exec.isTerminated()) {
            exec = MainApp.getExecutor(getApplicationContext());
            if (exec == null) return;
            executor = exec;
        }
        try {
            exec.execute(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * isMain true pushes the current view and switches to the given one; false pops back to the
     * pushed view and ignores the argument. needsRefresh makes the restart re-read the system
     * timeout.
     */
    public final void swapKeepScreenView(View view, boolean isMain) {
        if (isMain) {
            previousKeepScreenView = keepScreenView;
            keepScreenView = view;
        } else {
            keepScreenView = previousKeepScreenView;
            previousKeepScreenView = null;
        }
        needsRefresh = true;
        resetScreenTimer(true);
    }
    
    // A null intent registers the launcher of the given slot; otherwise the registered launcher is started.
    public final void launchActivity(final Intent intent, final int type) {
        // Two calls are needed per slot: first a null intent, which registers that slot's
        // launcher, then the real intent. AndroidX requires registration before the activity is
        // started, so the null calls belong in early setup. Launching an unregistered slot does
        // nothing, and registering a slot again replaces its launcher.
        switch (type) {
            case 0:
                // Launch path: a non-null intent never reaches the registration below.
                if (intent != null) {
                    if (resultLauncher0 != null) {
                        resultLauncher0.launch(intent);
                    }
                    return;
                }
                // The callback captures the slot number, so onLaunchResult receives the same
                // number the caller used to launch.
                resultLauncher0 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        // A null result is ignored, so onLaunchResult is never called without a
                        // result code.
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 1:
                // Slot 1 and every later slot up to 38 behave exactly like slot 0, each with its
                // own launcher field.
                if (intent != null) {
                    if (resultLauncher1 != null) {
                        resultLauncher1.launch(intent);
                    }
                    return;
                }
                resultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 2:
                if (intent != null) {
                    if (resultLauncher2 != null) {
                        resultLauncher2.launch(intent);
                    }
                    return;
                }
                resultLauncher2 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 3:
                if (intent != null) {
                    if (resultLauncher3 != null) {
                        resultLauncher3.launch(intent);
                    }
                    return;
                }
                resultLauncher3 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 4:
                if (intent != null) {
                    if (resultLauncher4 != null) {
                        resultLauncher4.launch(intent);
                    }
                    return;
                }
                resultLauncher4 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 5:
                if (intent != null) {
                    if (resultLauncher5 != null) {
                        resultLauncher5.launch(intent);
                    }
                    return;
                }
                resultLauncher5 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 6:
                if (intent != null) {
                    if (resultLauncher6 != null) {
                        resultLauncher6.launch(intent);
                    }
                    return;
                }
                resultLauncher6 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 7:
                if (intent != null) {
                    if (resultLauncher7 != null) {
                        resultLauncher7.launch(intent);
                    }
                    return;
                }
                resultLauncher7 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 8:
                if (intent != null) {
                    if (resultLauncher8 != null) {
                        resultLauncher8.launch(intent);
                    }
                    return;
                }
                resultLauncher8 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 9:
                if (intent != null) {
                    if (resultLauncher9 != null) {
                        resultLauncher9.launch(intent);
                    }
                    return;
                }
                resultLauncher9 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 10:
                if (intent != null) {
                    if (resultLauncher10 != null) {
                        resultLauncher10.launch(intent);
                    }
                    return;
                }
                resultLauncher10 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 11:
                if (intent != null) {
                    if (resultLauncher11 != null) {
                        resultLauncher11.launch(intent);
                    }
                    return;
                }
                resultLauncher11 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 12:
                if (intent != null) {
                    if (resultLauncher12 != null) {
                        resultLauncher12.launch(intent);
                    }
                    return;
                }
                resultLauncher12 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 13:
                if (intent != null) {
                    if (resultLauncher13 != null) {
                        resultLauncher13.launch(intent);
                    }
                    return;
                }
                resultLauncher13 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 14:
                if (intent != null) {
                    if (resultLauncher14 != null) {
                        resultLauncher14.launch(intent);
                    }
                    return;
                }
                resultLauncher14 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 15:
                if (intent != null) {
                    if (resultLauncher15 != null) {
                        resultLauncher15.launch(intent);
                    }
                    return;
                }
                resultLauncher15 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 16:
                if (intent != null) {
                    if (resultLauncher16 != null) {
                        resultLauncher16.launch(intent);
                    }
                    return;
                }
                resultLauncher16 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 17:
                if (intent != null) {
                    if (resultLauncher17 != null) {
                        resultLauncher17.launch(intent);
                    }
                    return;
                }
                resultLauncher17 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 18:
                if (intent != null) {
                    if (resultLauncher18 != null) {
                        resultLauncher18.launch(intent);
                    }
                    return;
                }
                resultLauncher18 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 19:
                if (intent != null) {
                    if (resultLauncher19 != null) {
                        resultLauncher19.launch(intent);
                    }
                    return;
                }
                resultLauncher19 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 20:
                if (intent != null) {
                    if (resultLauncher20 != null) {
                        resultLauncher20.launch(intent);
                    }
                    return;
                }
                resultLauncher20 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 21:
                if (intent != null) {
                    if (resultLauncher21 != null) {
                        resultLauncher21.launch(intent);
                    }
                    return;
                }
                resultLauncher21 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 22:
                if (intent != null) {
                    if (resultLauncher22 != null) {
                        resultLauncher22.launch(intent);
                    }
                    return;
                }
                resultLauncher22 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 23:
                if (intent != null) {
                    if (resultLauncher23 != null) {
                        resultLauncher23.launch(intent);
                    }
                    return;
                }
                resultLauncher23 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 24:
                if (intent != null) {
                    if (resultLauncher24 != null) {
                        resultLauncher24.launch(intent);
                    }
                    return;
                }
                resultLauncher24 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 25:
                if (intent != null) {
                    if (resultLauncher25 != null) {
                        resultLauncher25.launch(intent);
                    }
                    return;
                }
                resultLauncher25 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 26:
                if (intent != null) {
                    if (resultLauncher26 != null) {
                        resultLauncher26.launch(intent);
                    }
                    return;
                }
                resultLauncher26 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 27:
                if (intent != null) {
                    if (resultLauncher27 != null) {
                        resultLauncher27.launch(intent);
                    }
                    return;
                }
                resultLauncher27 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 28:
                if (intent != null) {
                    if (resultLauncher28 != null) {
                        resultLauncher28.launch(intent);
                    }
                    return;
                }
                resultLauncher28 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 29:
                if (intent != null) {
                    if (resultLauncher29 != null) {
                        resultLauncher29.launch(intent);
                    }
                    return;
                }
                resultLauncher29 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 30:
                if (intent != null) {
                    if (resultLauncher30 != null) {
                        resultLauncher30.launch(intent);
                    }
                    return;
                }
                resultLauncher30 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 31:
                if (intent != null) {
                    if (resultLauncher31 != null) {
                        resultLauncher31.launch(intent);
                    }
                    return;
                }
                resultLauncher31 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 32:
                if (intent != null) {
                    if (resultLauncher32 != null) {
                        resultLauncher32.launch(intent);
                    }
                    return;
                }
                resultLauncher32 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 33:
                if (intent != null) {
                    if (resultLauncher33 != null) {
                        resultLauncher33.launch(intent);
                    }
                    return;
                }
                resultLauncher33 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 34:
                if (intent != null) {
                    if (resultLauncher34 != null) {
                        resultLauncher34.launch(intent);
                    }
                    return;
                }
                resultLauncher34 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 35:
                if (intent != null) {
                    if (resultLauncher35 != null) {
                        resultLauncher35.launch(intent);
                    }
                    return;
                }
                resultLauncher35 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 36:
                if (intent != null) {
                    if (resultLauncher36 != null) {
                        resultLauncher36.launch(intent);
                    }
                    return;
                }
                resultLauncher36 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            case 37:
                if (intent != null) {
                    if (resultLauncher37 != null) {
                        resultLauncher37.launch(intent);
                    }
                    return;
                }
                resultLauncher37 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            // Slot 38 is the last registered slot. Type 39, or any negative type, goes to the
            // default branch.
            case 38:
                if (intent != null) {
                    if (resultLauncher38 != null) {
                        resultLauncher38.launch(intent);
                    }
                    return;
                }
                resultLauncher38 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult result) {
                        if (result != null) {
                            onLaunchResult(type, result.getResultCode(), result.getData());
                        }
                    }
                });
                break;
            // Types without a slot start the activity directly, with no result callback. A null
            // intent there does nothing.
            default:
                if (intent != null) startActivity(intent);
                break;
        }
    }
    
    /**
     * Arms message 0 to fire after MAIN_SCREEN_TIMEOUT minus the system timeout, and makes sure
     * the keep-on flag is set. Callers in this class reach it through resetScreenTimer, which
     * removes any pending message 0 first.
     */
    public final void scheduleScreenOff() {
        View view = keepScreenView;
        if (view == null) return;
        
        int timeout = MAIN_SCREEN_TIMEOUT - screenOffTimeout;
        // A system timeout of one hour or more leaves no keep-on window: the flag is cleared and
        // the platform timeout alone applies.
        if (timeout <= 0) {
            if (view != null && view.getKeepScreenOn()) {
                if (mainHandler != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            // Read again inside the runnable because keepScreenView may be swapped
                            // or nulled before it runs.
                            View view = keepScreenView;
                            if (view == null) return;
                            if (!view.getKeepScreenOn()) return;
                            keepScreenView.setKeepScreenOn(false);
                        }
                    });
                }
            }
            return;
        }
        
        if (screenOffHandler == null) {
            screenOffHandler = new EventHandler(this);
        }
        // When this message arrives, EventHandler calls resetScreenTimer(false), which clears the
        // flag.
        screenOffHandler.sendEmptyMessageDelayed(0, timeout);
        
        // The flag is set in a posted runnable, which checks the view and flag again, so a view
        // swapped in meanwhile is the one changed.
        if (keepScreenView != null && !keepScreenView.getKeepScreenOn()) {
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (keepScreenView == null) return;
                        if (keepScreenView.getKeepScreenOn()) return;
                        keepScreenView.setKeepScreenOn(true);
                    }
                });
            }
        }
    }
    
    /**
     * PrefPdf.screenOnMode picks the policy: 2 keeps the screen on with no timer; 0 always clears
     * the flag; any other value with isKeepScreen true starts a timed window. isKeepScreen false
     * clears the flag except in mode 2, which is how the timeout, onPause and the view paths stop
     * the window.
     */
    public final void resetScreenTimer(boolean isKeepScreen) {
        if (keepScreenView == null) return;
        
        if (screenOffHandler != null) {
            // Any pending timeout is cancelled first, so a restart never leaves an older message 0
            // that would clear the flag early.
            screenOffHandler.removeMessages(0);
            if (PrefPdf.screenOnMode != 1) {
                screenOffHandler = null;
            }
        }
        
        int pdfMode = PrefPdf.screenOnMode;
        if (pdfMode == 2) {
            if (keepScreenView != null && !keepScreenView.getKeepScreenOn()) {
                if (mainHandler != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (keepScreenView == null) return;
                            if (keepScreenView.getKeepScreenOn()) return;
                            keepScreenView.setKeepScreenOn(true);
                        }
                    });
                }
            }
        } else {
            // With needsRefresh false, the cached screenOffTimeout is used at once. Otherwise the
            // timeout is read off the main thread and scheduling is posted back to it.
            if (isKeepScreen && pdfMode != 0) {
                if (!needsRefresh) {
                    scheduleScreenOff();
                    return;
                }
                
                // Cleared before the read is queued, so a burst of touches triggers only one
                // timeout read.
                needsRefresh = false;
                runOnExecutor(new Runnable() {
                    @Override
                    public final void run() {
                        // Written on the executor thread and read by scheduleScreenOff after the
                        // post, so the main-thread step sees the freshly read value.
                        screenOffTimeout = MainUtil.getScreenTimeout(getApplicationContext());
                        Handler handler = mainHandler;
                        if (handler == null) return;
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                scheduleScreenOff();
                            }
                        });
                    }
                });
                return;
            }
            
            // Reached with isKeepScreen false or mode 0: the flag is cleared and no timer is
            // armed.
            if (keepScreenView != null && keepScreenView.getKeepScreenOn()) {
                if (mainHandler != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            View view = keepScreenView;
                            if (view == null) return;
                            if (!view.getKeepScreenOn()) return;
                            keepScreenView.setKeepScreenOn(false);
                        }
                    });
                }
            }
        }
    }
    
    /**
     * Below API 30 all bars are styled in a single call. On API 30 and above each step runs in its
     * own later turn of the main loop, and each step checks mainHandler so onDestroy stops the
     * chain. Without fullscreen the order is status bar, then navigation bar, then a navigation
     * refresh. With fullscreen, setFullScreen runs first and the same three steps follow.
     */
    public final void postSystemBarUpdate() {
        if (mainHandler == null) return;
        
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (mainHandler == null) return;
                
                int sdk = Build.VERSION.SDK_INT;
                
                if (sdk < Build.VERSION_CODES.R) {
                    Window window = getWindow();
                    View decorView = getDecorView();
                    
                    // The null-listener defaults give a non-light navigation bar, no fullscreen
                    // and no dark status bar.
                    boolean light = systemBarListener == null ? false : systemBarListener.isLightNavBar();
                    boolean fullscreen = systemBarListener == null ? false : systemBarListener.isFullscreen();
                    boolean darkStatus = systemBarListener == null ? false : systemBarListener.isDarkStatusBar();
                    
                    MainUtil.setSystemBars(window, decorView, false, light, fullscreen, darkStatus);
                } else {
                    boolean fullscreen = systemBarListener == null ? false : systemBarListener.isFullscreen();
                    
                    // Non-fullscreen path: the status bar is set at once, and the navigation steps
                    // are deferred by one and two posts.
                    if (!fullscreen) {
                        if (mainHandler != null) {
                            Window window = getWindow();
                            boolean darkStatus = systemBarListener == null ? false : systemBarListener.isDarkStatusBar();
                            MainUtil.setStatusBar(window, false, darkStatus);
                            mainHandler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (mainHandler == null) return;
                                    
                                    Window window = getWindow();
                                    View decorView = getDecorView();
                                    WindowInsetsControllerCompat controller = getInsetsController();
                                    boolean light = systemBarListener == null ? false : systemBarListener.isLightNavBar();
                                    MainUtil.setNavigationBar(window, decorView, controller, false, light);
                                    
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public final void run() {
                                            if (mainHandler == null) return;
                                            
                                            Window window = getWindow();
                                            View decorView = getDecorView();
                                            WindowInsetsControllerCompat controller = getInsetsController();
                                            boolean light = systemBarListener == null ? false : systemBarListener.isLightNavBar();
                                            MainUtil.setNavigationBar(window, decorView, controller, false, light);
                                        }
                                    });
                                }
                            });
                        }
                        return;
                    }
                    
                    Window window = getWindow();
                    if (sdk >= Build.VERSION_CODES.R && window != null) {
                        window.setDecorFitsSystemWindows(false);
                    }
                    
                    // Fullscreen path: everything after the direct window call runs in chained
                    // posts, starting with setFullScreen.
                    mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (mainHandler == null) return;
                            MainUtil.setFullScreen(getWindow());
                            mainHandler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (mainHandler != null) {
                                        Window window = getWindow();
                                        boolean darkStatus = systemBarListener == null ? false : systemBarListener.isDarkStatusBar();
                                        MainUtil.setStatusBar(window, false, darkStatus);
                                        
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public final void run() {
                                                if (mainHandler == null) return;
                                                
                                                Window window = getWindow();
                                                View decorView = getDecorView();
                                                WindowInsetsControllerCompat controller = getInsetsController();
                                                boolean light = systemBarListener == null ? false : systemBarListener.isLightNavBar();
                                                MainUtil.setNavigationBar(window, decorView, controller, false, light);
                                                
                                                // Last step of the fullscreen chain, mirroring the
                                                // final refresh of the non-fullscreen path.
                                                mainHandler.post(new Runnable() {
                                                    @Override
                                                    public final void run() {
                                                        if (mainHandler == null) return;
                                                        
                                                        Window window = getWindow();
                                                        View decorView = getDecorView();
                                                        WindowInsetsControllerCompat controller = getInsetsController();
                                                        boolean light = systemBarListener == null ? false : systemBarListener.isLightNavBar();
                                                        MainUtil.setNavigationBar(window, decorView, controller, false, light);
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }
    
    /**
     * orientation is set at once from the new configuration, so isLandscape answers without
     * measuring. The background refresh then recomputes it from the measured size and may change
     * it.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        
        orientation = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
        runOnExecutor(new Runnable() {
            @Override
            public final void run() {
                // Read-and-clear: when several refresh tasks are queued, only the first to run
                // after onResume sees true and considers re-measuring the bars.
                boolean wasConfigChanged = configChanged;
                configChanged = false;
                
                // The first application locale, or null when the list is empty. Both MainApp
                // locale fields get the same value before MainApp.updateLocale runs.
                LocaleListCompat localeList = AppCompatDelegate.getApplicationLocales();
                Locale finalLocale = null;
                if (localeList != null && !localeList.isEmpty()) {
                    finalLocale = localeList.get(0);
                }
                MainApp.appLocale = finalLocale;
                MainApp.userLocale = finalLocale;
                MainApp.updateLocale();
                
                Point size = MainUtil.getScreenSize(MainActivity.this);
                if (size != null) {
                    screenSize = size;
                    if (trackScreenSize) {
                        screenWidth = size.x;
                        screenHeight = size.y;
                    }
                }
                
                Point current = screenSize;
                // Same rule as isLandscape: width greater than height means landscape; square or
                // unknown means portrait.
                if (current == null || current.x <= current.y) {
                    orientation = 1;
                } else {
                    orientation = 2;
                }
                
                if (current != null) {
                    int screenWidth = current.x;
                    int screenHeight = current.y;
                    // Zero sizes leave smallScreen unchanged. For 1080x2400 the shorter side 1080
                    // is compared with MainApp.smallScreenLimit.
                    if (screenWidth != 0 && screenHeight != 0) {
                        int minDimension = screenWidth > screenHeight ? screenHeight : screenWidth;
                        smallScreen = minDimension < MainApp.smallScreenLimit;
                    }
                }
                
                // Bar heights are only re-measured after a resume, and only when no inset listener
                // supplies them.
                if (wasConfigChanged && !insetsListenerSet) {
                    // Below API 30, activities that track the screen size drop the cached height
                    // of each enabled bar, so the measurement below runs again. The navigation
                    // height is also zeroed.
                    if (!MainConst.IS_API_30) {
                        if (trackScreenSize) {
                            if (PrefWeb.fullStatus) {
                                PrefMain.statusValid = false;
                            }
                            if (PrefWeb.fullNavi) {
                                PrefMain.navValid = false;
                                PrefMain.navHeight = 0;
                            }
                        }
                    }
                    
                    // Both heights already valid and positive means nothing to measure.
                    if (PrefMain.statusValid && PrefMain.statusHeight > 0 && PrefMain.navValid && PrefMain.navHeight > 0) {
                        return;
                    }
                    if (!PrefWeb.fullStatus && !PrefWeb.fullNavi) {
                        return;
                    }
                    // Heights are only measured in portrait. isLandscape uses the orientation
                    // already set above.
                    if (isLandscape()) {
                        return;
                    }
                    
                    Handler handler = mainHandler;
                    if (handler != null) {
                        // Measuring runs on the main thread. The conditions are checked again
                        // because the inset listener or another task may have filled the heights
                        // in the meantime.
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (PrefMain.statusValid && PrefMain.statusHeight > 0 && PrefMain.navValid && PrefMain.navHeight > 0) return;
                                if (!PrefWeb.fullStatus && !PrefWeb.fullNavi) return;
                                if (isLandscape()) return;
                                
                                int oldStatus = PrefMain.statusHeight;
                                int oldNav = PrefMain.navHeight;
                                
                                MainUtil.measureBarHeights(MainActivity.this, getWindow(), getDecorView());
                                
                                // heightListener is only called when a measured height actually
                                // changed.
                                if (oldStatus == PrefMain.statusHeight && oldNav == PrefMain.navHeight) return;
                                
                                if (heightListener != null) {
                                    heightListener.onHeightChanged();
                                }
                            }
                        });
                    }
                }
            }
        });
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before the refresh task is queued, since that task posts its measurement step
        // to this handler.
        mainHandler = new Handler(Looper.getMainLooper());
        mainConfig = ViewConfiguration.get(this);
        if (blackMode) {
            return;
        }
        runOnExecutor(new Runnable() {
            @Override
            public final void run() {
                // configChanged is false at creation, so this refresh only re-measures the bars if
                // onResume has already set the flag by the time the task runs.
                boolean wasConfigChanged = configChanged;
                configChanged = false;
                
                LocaleListCompat localeList = AppCompatDelegate.getApplicationLocales();
                Locale finalLocale = null;
                if (localeList != null && !localeList.isEmpty()) {
                    finalLocale = localeList.get(0);
                }
                MainApp.appLocale = finalLocale;
                MainApp.userLocale = finalLocale;
                MainApp.updateLocale();
                
                Point size = MainUtil.getScreenSize(MainActivity.this);
                if (size != null) {
                    screenSize = size;
                    if (trackScreenSize) {
                        screenWidth = size.x;
                        screenHeight = size.y;
                    }
                }
                
                Point current = screenSize;
                if (current == null || current.x <= current.y) {
                    orientation = 1;
                } else {
                    orientation = 2;
                }
                
                if (current != null) {
                    int screenWidth = current.x;
                    int screenHeight = current.y;
                    if (screenWidth != 0 && screenHeight != 0) {
                        int minDimension = screenWidth > screenHeight ? screenHeight : screenWidth;
                        smallScreen = minDimension < MainApp.smallScreenLimit;
                    }
                }
                
                if (wasConfigChanged && !insetsListenerSet) {
                    if (!MainConst.IS_API_30) {
                        if (trackScreenSize) {
                            if (PrefWeb.fullStatus) {
                                PrefMain.statusValid = false;
                            }
                            if (PrefWeb.fullNavi) {
                                PrefMain.navValid = false;
                                PrefMain.navHeight = 0;
                            }
                        }
                    }
                    
                    if (PrefMain.statusValid && PrefMain.statusHeight > 0 && PrefMain.navValid && PrefMain.navHeight > 0) {
                        return;
                    }
                    if (!PrefWeb.fullStatus && !PrefWeb.fullNavi) {
                        return;
                    }
                    if (isLandscape()) {
                        return;
                    }
                    
                    Handler handler = mainHandler;
                    if (handler != null) {
                        // Same main-thread measuring step as in onConfigurationChanged, with the
                        // conditions checked again before measuring.
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (PrefMain.statusValid && PrefMain.statusHeight > 0 && PrefMain.navValid && PrefMain.navHeight > 0) return;
                                if (!PrefWeb.fullStatus && !PrefWeb.fullNavi) return;
                                if (isLandscape()) return;
                                
                                int oldStatus = PrefMain.statusHeight;
                                int oldNav = PrefMain.navHeight;
                                
                                MainUtil.measureBarHeights(MainActivity.this, getWindow(), getDecorView());
                                
                                if (oldStatus == PrefMain.statusHeight && oldNav == PrefMain.navHeight) return;
                                
                                if (heightListener != null) {
                                    heightListener.onHeightChanged();
                                }
                            }
                        });
                    }
                }
            }
        });
    }
    
    /**
     * Cancels the pending timeout and drops every view, listener and helper reference. Nulling
     * mainHandler makes all chained runnables still queued return at their first check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        if (screenOffHandler != null) {
            screenOffHandler.removeMessages(0);
            screenOffHandler = null;
        }
        
        keepScreenView = null;
        previousKeepScreenView = null;
        savedKeepScreenView = null;
        
        MainUtil.clearHandler(mainHandler);
        mainHandler = null;
        
        asyncLayoutInflater = null;
        decorView = null;
        insetsController = null;
        screenSize = null;
        executor = null;
        paddedView = null;
        
        insetListener = null;
        heightListener = null;
        systemBarListener = null;
        // Only the field is cleared; unregistering from the back dispatcher is not done here.
        backCallback = null;
        keyBackListener = null;
    }
    
    /**
     * Any key press restarts the keep-on window like a touch does, before normal key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        resetScreenTimer(true);
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Leaving the foreground clears the keep-on flag (except in mode 2) and pauses the bound
     * download service, if MainApp has one bound.
     */
    @Override
    public void onPause() {
        super.onPause();
        
        resetScreenTimer(false);
        
        MainApp mainApp = MainApp.getApp(getApplicationContext());
        if (mainApp != null && mainApp.downSvcBound && mainApp.downSvc != null) {
            mainApp.downSvc.setPaused(true);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Set before the refresh is queued so that refresh considers re-measuring the bars.
        // gestureChecked is cleared so side gestures are read again from fresh insets.
        configChanged = true;
        gestureChecked = false;
        
        runOnExecutor(new Runnable() {
            @Override
            public final void run() {
                boolean wasConfigChanged = configChanged;
                configChanged = false;
                
                LocaleListCompat localeList = AppCompatDelegate.getApplicationLocales();
                Locale finalLocale = null;
                if (localeList != null && !localeList.isEmpty()) {
                    finalLocale = localeList.get(0);
                }
                MainApp.appLocale = finalLocale;
                MainApp.userLocale = finalLocale;
                MainApp.updateLocale();
                
                Point size = MainUtil.getScreenSize(MainActivity.this);
                if (size != null) {
                    screenSize = size;
                    if (trackScreenSize) {
                        screenWidth = size.x;
                        screenHeight = size.y;
                    }
                }
                
                Point current = screenSize;
                if (current == null || current.x <= current.y) {
                    orientation = 1;
                } else {
                    orientation = 2;
                }
                
                if (current != null) {
                    int screenWidth = current.x;
                    int screenHeight = current.y;
                    if (screenWidth != 0 && screenHeight != 0) {
                        int minDimension = screenWidth > screenHeight ? screenHeight : screenWidth;
                        smallScreen = minDimension < MainApp.smallScreenLimit;
                    }
                }
                
                // Normally true here, because this task was queued right after configChanged was
                // set, unless another queued refresh consumed the flag first.
                if (wasConfigChanged && !insetsListenerSet) {
                    if (!MainConst.IS_API_30) {
                        if (trackScreenSize) {
                            if (PrefWeb.fullStatus) {
                                PrefMain.statusValid = false;
                            }
                            if (PrefWeb.fullNavi) {
                                PrefMain.navValid = false;
                                PrefMain.navHeight = 0;
                            }
                        }
                    }
                    
                    if (PrefMain.statusValid && PrefMain.statusHeight > 0 && PrefMain.navValid && PrefMain.navHeight > 0) {
                        return;
                    }
                    if (!PrefWeb.fullStatus && !PrefWeb.fullNavi) {
                        return;
                    }
                    if (isLandscape()) {
                        return;
                    }
                    
                    Handler handler = mainHandler;
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (PrefMain.statusValid && PrefMain.statusHeight > 0 && PrefMain.navValid && PrefMain.navHeight > 0) return;
                                if (!PrefWeb.fullStatus && !PrefWeb.fullNavi) return;
                                if (isLandscape()) return;
                                
                                int oldStatus = PrefMain.statusHeight;
                                int oldNav = PrefMain.navHeight;
                                
                                MainUtil.measureBarHeights(MainActivity.this, getWindow(), getDecorView());
                                
                                if (oldStatus == PrefMain.statusHeight && oldNav == PrefMain.navHeight) return;
                                
                                if (heightListener != null) {
                                    heightListener.onHeightChanged();
                                }
                            }
                        });
                    }
                }
            }
        });
        
        // Forces the system timeout to be re-read, so a timeout changed while paused is picked up
        // when the window restarts.
        needsRefresh = true;
        resetScreenTimer(true);
        
        MainApp mainApp = MainApp.getApp(getApplicationContext());
        if (mainApp != null && mainApp.downSvcBound && mainApp.downSvc != null) {
            // Matches the pause in onPause and resumes the bound download service.
            mainApp.downSvc.setPaused(false);
        }
    }
    
    /**
     * Lock hands keep-screen-on to the given view with no time limit. It detaches keepScreenView,
     * so touches and the timer leave it alone. Unlock clears that view's flag and restores the
     * saved view with a fresh timer. Locks do not nest: a second lock saves the already-null
     * keepScreenView, so the matching unlock restores null.
     */
    public final void setKeepScreenLock(View view, boolean lock) {
        if (screenOffHandler != null) {
            // The pending timeout is removed in both directions, so it cannot fire against the
            // view being detached or restored.
            screenOffHandler.removeMessages(0);
        }
        
        if (lock) {
            savedKeepScreenView = keepScreenView;
            keepScreenView = null;
            if (view != null) {
                view.setKeepScreenOn(true);
            }
        } else {
            if (view != null) {
                view.setKeepScreenOn(false);
            }
            keepScreenView = savedKeepScreenView;
            savedKeepScreenView = null;
            needsRefresh = true;
            resetScreenTimer(true);
        }
    }
    
    /**
     * requestCode is used directly as the launchActivity slot. Codes 0 to 38 need a prior
     * registration call with a null intent; any other code starts the activity without a result
     * callback.
     */
    public void startForResult(Intent intent, int requestCode) {
        launchActivity(intent, requestCode);
    }

    public final void initEdgeToEdge() {
        Window window = getWindow();
        if (edgeToEdge && window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
    }

    /**
     * The content view that gets the system-bar padding. With edgeToEdge it is padded by the
     * bar insets as they change.
     */
    public final void setMainInsetView(View view) {
        paddedView = view;
        if (view == null || !edgeToEdge) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                paddingLeft = bars.left;
                paddingTop = bars.top;
                paddingRight = bars.right;
                paddingBottom = bars.bottom;
                if (isPaddingChanged()) {
                    v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
                return insets;
            }
        });
    }

    public final View getMainView() {
        return paddedView;
    }

    // Glide requests bound to this activity.
    public final void requestGlide(GlideAttachListener listener) {
        if (listener == null || isFinishing()) {
            return;
        }
        listener.onAttach(GlideApp.with(this));
    }

    // 비밀 모드
    public boolean isSecretMode() {
        return PrefSync.secretMode;
    }
}
