/*
 * Serves as a root layout that paints a background colour behind its children and a filter colour
 * over them. It keeps the window's status and navigation bar colours in line with the two blended
 * together. applyWindowColor and setWindow compute the bar colour and write it to the window
 * unless MainConst.skipWindowColor is set. Each then posts a task that, on a later pass of the
 * main loop, caches the decor view and insets controller and calls MainUtil.applyWindowInsets with
 * the dark-mode flag captured at call time. Size changes are forwarded to an ImageSizeListener,
 * and applyOutline rounds only the top corners.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.core.view.WindowInsetsControllerCompat;

import com.mycompany.app.image.ImageSizeListener;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;

public class MyMainRelative extends RelativeLayout {
    public ImageSizeListener listener;

    /**
     * The starting colour depends on MainApp.isDarkMode at construction time.
     */
    public int backColor = MainApp.isDarkMode ? Color.BLACK : 0xFFF8F8F8;
    public int systemColor;
    /**
     * When set, systemColor replaces MainUtil.getFilterColor() as the overlay colour.
     */
    public boolean hasSystemColor;
    public int appliedSystemColor;
    public View decorView;
    public WindowInsetsControllerCompat insetsController;
    /**
     * Hand-off fields for the posted tasks. setWindow and applyWindowColor each use their own
     * pair, so neither overwrites the other's pending update.
     */
    public Window pendingWindow;
    public boolean pendingNightMode;
    public Window pendingColorWindow;
    public boolean pendingDarkMode;

    public MyMainRelative(Context context) {
        super(context);
    }

    public MyMainRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void applyOutline() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (outline == null) {
                    return;
                }
                // 아래쪽은 밖으로 늘려서 위쪽 모서리만 둥글게 한다
                int radius = MainApp.outlineRadius;
                // The rectangle reaches radius px below the view, so the bottom corners are
                // clipped away.
                outline.setRoundRect(0, 0, getWidth(),
                        getHeight() + radius, radius);
            }
        });
        setClipToOutline(true);
    }

    public final void applyWindowColor(Window window, int color) {
        boolean darkMode = MainApp.isDarkMode;
        boolean backDirty = false;
        if (backColor != color) {
            // backColor keeps the unblended colour. The local color is then replaced by the blend
            // that goes to the system bars.
            backColor = color;
            backDirty = true;
        }
        int systemColor = hasSystemColor ? this.systemColor : MainUtil.getFilterColor();
        if (systemColor != 0) {
            color = MainUtil.blendColors(color, systemColor);
        }
        // A redraw is needed when either the background or the overlay colour differs from what
        // was last drawn.
        if (backDirty || appliedSystemColor != systemColor) {
            appliedSystemColor = systemColor;
            backDirty = true;
        }
        if (backDirty) {
            invalidate();
        }

        int currentSdk = Build.VERSION.SDK_INT;
        if (window == null) {
            return;
        }

        if (!MainConst.skipWindowColor) {
            if (MainUtil.getWindowStatusColor(window) != color) {
                MainUtil.setWindowStatusColor(window, color);
            }

            // From Android O the navigation bar takes the blended colour; below O it is set to
            // black.
            if (currentSdk >= Build.VERSION_CODES.O) {
                if (MainUtil.getWindowNavColor(window) != color) {
                    MainUtil.setWindowNavColor(window, color);
                }
            } else {
                if (MainUtil.getWindowNavColor(window) != Color.BLACK) {
                    MainUtil.setWindowNavColor(window, Color.BLACK);
                }
            }
        }

        // 시스템 바 모양은 다음 루프에서 적용한다
        pendingColorWindow = window;
        // If this runs twice before the posted task executes, both tasks read the latest window
        // and flag. The first clears pendingColorWindow, so the second returns without work.
        pendingDarkMode = darkMode;
        post(new Runnable() {
            @Override
            public void run() {
                Window window = pendingColorWindow;
                boolean darkMode = pendingDarkMode;
                pendingColorWindow = null;
                if (window == null) {
                    return;
                }
                View decorView = MyMainRelative.this.decorView;
                if (decorView == null) {
                    decorView = window.getDecorView();
                    MyMainRelative.this.decorView = decorView;
                }
                if (insetsController == null) {
                    if (MyMainRelative.this.decorView == null) {
                        MyMainRelative.this.decorView = window.getDecorView();
                    }
                    insetsController = MainUtil.getInsetsController(
                            window, MyMainRelative.this.decorView);
                }
                // The same darkMode value is passed for both flags.
                MainUtil.applyWindowInsets(
                        window,
                        decorView,
                        insetsController,
                        darkMode,
                        darkMode);
            }
        });
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (backColor != 0) {
            canvas.drawColor(backColor);
        }
        super.dispatchDraw(canvas);

        // Drawn after the children so it tints the whole content. Zero means no overlay.
        int color = hasSystemColor ? systemColor : MainUtil.getFilterColor();
        if (color != 0) {
            canvas.drawColor(color);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        if (listener != null) {
            listener.onSizeChanged(this, w, h);
        }
    }

    public void setListener(ImageSizeListener listener) {
        this.listener = listener;
    }

    // 여백을 뺀 안쪽 크기
    public int getRectWidth() {
        // Example: width 1080 with 24px padding on each side gives 1032.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getRectHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public void setWindow(Window window) {
        int color = backColor;
        // Unlike applyWindowColor, this always takes the overlay from MainUtil.getFilterColor()
        // and does not redraw. It only records the overlay colour in appliedSystemColor.
        int systemColor = MainUtil.getFilterColor();
        if (systemColor != 0) {
            color = MainUtil.blendColors(color, systemColor);
        }
        appliedSystemColor = systemColor;

        int currentSdk = Build.VERSION.SDK_INT;
        if (window == null) {
            return;
        }

        if (!MainConst.skipWindowColor) {
            if (MainUtil.getWindowStatusColor(window) != color) {
                MainUtil.setWindowStatusColor(window, color);
            }

            if (currentSdk >= Build.VERSION_CODES.O) {
                if (MainUtil.getWindowNavColor(window) != color) {
                    MainUtil.setWindowNavColor(window, color);
                }
            } else {
                if (MainUtil.getWindowNavColor(window) != Color.BLACK) {
                    MainUtil.setWindowNavColor(window, Color.BLACK);
                }
            }
        }

        // 시스템 바 모양은 다음 루프에서 적용한다
        pendingWindow = window;
        pendingNightMode = MainApp.isDarkMode;
        post(new Runnable() {
            @Override
            public void run() {
                Window window = pendingWindow;
                boolean darkMode = pendingNightMode;
                pendingWindow = null;
                if (window == null) {
                    return;
                }
                View decorView = MyMainRelative.this.decorView;
                if (decorView == null) {
                    decorView = window.getDecorView();
                    MyMainRelative.this.decorView = decorView;
                }
                if (insetsController == null) {
                    if (MyMainRelative.this.decorView == null) {
                        MyMainRelative.this.decorView = window.getDecorView();
                    }
                    insetsController = MainUtil.getInsetsController(
                            window, MyMainRelative.this.decorView);
                }
                MainUtil.applyWindowInsets(
                        window,
                        decorView,
                        insetsController,
                        darkMode,
                        darkMode);
            }
        });
    }

}
