package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;

/**
 * Root layout of the list screens. It paints its background colour and gives the same colour to
 * the window's status and navigation bars, with bar icons to match the theme.
 */
public class MyStatusRelative extends RelativeLayout {
    public int backColor = MainApp.isDarkMode ? Color.BLACK : 0xFFF8F8F8;

    public MyStatusRelative(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MyStatusRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    // 배경색을 바꾸고 시스템 바에도 적용
    public void setStatusColor(Window window, int color) {
        if (backColor != color) {
            backColor = color;
            invalidate();
        }
        setWindow(window);
    }

    // 현재 배경색을 창의 시스템 바에 적용
    public void setWindow(Window window) {
        if (window == null) {
            return;
        }
        if (!MainConst.skipWindowColor) {
            if (MainUtil.getWindowStatusColor(window) != backColor) {
                MainUtil.setWindowStatusColor(window, backColor);
            }
            if (MainUtil.getWindowNavColor(window) != backColor) {
                MainUtil.setWindowNavColor(window, backColor);
            }
        }
        final boolean darkMode = MainApp.isDarkMode;
        post(() -> MainUtil.applyWindowInsets(window, window.getDecorView(),
                MainUtil.getInsetsController(window, window.getDecorView()), darkMode, darkMode));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (backColor != 0) {
            canvas.drawColor(backColor);
        }
        super.dispatchDraw(canvas);
    }
}
