package com.mycompany.app.help;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;

/**
 * Watches the soft keyboard over an activity's window and tells its listener each time the
 * keyboard comes up or goes down. The state is checked on every layout of the window: from API
 * 30 the window insets say whether the keyboard is up; below that, the keyboard is taken to be
 * up while the window's visible frame has lost more than 15% of its height at the bottom, which
 * a navigation bar alone never takes.
 */
public class KeyHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public Activity activity;
    public View decorView;
    public KeyHelperListener listener;
    public boolean enabled = true;
    public boolean keyShown;
    public final Rect visibleFrame = new Rect();

    public interface KeyHelperListener {
        // The keyboard came up (true) or went down (false).
        void onKeyHelperState(boolean shown);

        // The helper was released; nothing is reported after this.
        void onKeyHelperRelease();
    }

    public KeyHelper(Activity activity, KeyHelperListener listener) {
        this.activity = activity;
        this.listener = listener;
        decorView = activity.getWindow().getDecorView();
        // The state at the start is taken as it is, without a report.
        keyShown = isKeyShown();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (!enabled) {
            return;
        }
        boolean shown = isKeyShown();
        if (shown != keyShown) {
            keyShown = shown;
            if (listener != null) {
                listener.onKeyHelperState(shown);
            }
        }
    }

    public final boolean isKeyShown() {
        View view = decorView;
        if (view == null) {
            return false;
        }
        if (MainConst.IS_API_30) {
            WindowInsets insets = view.getRootWindowInsets();
            return insets != null && insets.isVisible(WindowInsets.Type.ime());
        }
        int height = view.getHeight();
        if (height == 0) {
            return false;
        }
        view.getWindowVisibleDisplayFrame(visibleFrame);
        return height - visibleFrame.bottom > height * 0.15f;
    }

    /**
     * A disabled helper counts the keyboard as down and reports nothing until it is enabled
     * again. notify says whether the listener hears the change that the switch itself makes: a
     * keyboard that is up when the helper is disabled, or up when it is enabled again.
     */
    public final void setEnabled(boolean enabled, boolean notify) {
        this.enabled = enabled;
        boolean shown = enabled && isKeyShown();
        if (shown != keyShown) {
            keyShown = shown;
            if (notify && listener != null) {
                listener.onKeyHelperState(shown);
            }
        }
    }

    // Sets the icons of the activity's status and navigation bars: dark bars get light icons.
    public final void updateBars(boolean darkStatus, boolean darkNav) {
        if (activity == null) {
            return;
        }
        MainUtil.applyWindowInsets(activity.getWindow(), decorView, null, darkStatus, darkNav);
    }

    public final void release() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            decorView = null;
        }
        activity = null;
        KeyHelperListener l = listener;
        listener = null;
        if (l != null) {
            l.onKeyHelperRelease();
        }
    }
}
