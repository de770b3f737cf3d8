/*
 * Shows a list row that paints an optional solid back colour, then its children, then a thin
 * divider along its bottom edge. The divider is inset by MainApp.dividerInset on both sides and is
 * recoloured when MainApp.isDarkMode changes. setExtensions records whether the row's rounded
 * shape continues past its bottom or top edge. updateOutline then installs a rounded clipping
 * outline whose corners on the extended side fall outside the view.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;

public class MyListChild extends RelativeLayout {
    public final boolean drawEnabled;

    public boolean extendBottom;
    public boolean extendTop;
    public boolean outlineApplied;

    public final Paint borderPaint;
    public final int cornerRadius;

    /**
     * Mode the divider colour was last picked for, so dispatchDraw recolours only after a change.
     */
    public boolean lastNightMode;
    /**
     * Zero means no fill; any other value is painted under the children.
     */
    public int backColor;

    public MyListChild(Context context) {
        super(context);
        drawEnabled = true;

        lastNightMode = MainApp.isDarkMode;
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(MainApp.isDarkMode ? 0xFF3F3F3F : 0xFFdadada);
        borderPaint.setStrokeWidth(0.5f);
        cornerRadius = MainApp.cornerSize;
    }

    /**
     * 바깥쪽 테두리를 따라 outline을 갱신한다.<p></p>
     * 한쪽 또는 양쪽 확장 모두 동일한 cornerRadius를 사용한다.
     */
    public final void updateOutline() {
        boolean hasExtension = extendBottom || extendTop;
        // outlineApplied records whether clipping is on. Calls that do not switch between extended
        // and not extended stop here.
        if (outlineApplied == hasExtension) {
            return;
        }
        outlineApplied = hasExtension;

        if (!hasExtension) {
            setClipToOutline(false);
            return;
        }

        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (outline == null) {
                    return;
                }

                if (extendBottom && extendTop) {
                    outline.setRoundRect(0, 0, getWidth(), getHeight(), cornerRadius);
                } else if (extendBottom) {
                    // Extending the rectangle by cornerRadius past the bottom pushes the bottom
                    // corners out of view, so only the top corners appear rounded. The extendTop
                    // case mirrors this upward. With both flags set, the rectangle matches the
                    // view and all four corners are rounded.
                    outline.setRoundRect(0, 0, getWidth(), getHeight() + cornerRadius, cornerRadius);
                } else if (extendTop) {
                    outline.setRoundRect(0, -cornerRadius, getWidth(), getHeight(), cornerRadius);
                }
            }
        });
        setClipToOutline(true);
    }

    /**
     * 아래 위로 확장된 형태를 유지한다.
     * @param bottom 아래
     * @param top 위
     */
    public final void setExtensions(boolean bottom, boolean top) {
        if (extendBottom == bottom && extendTop == top) {
            return;
        }
        extendBottom = bottom;
        extendTop = top;

        // The provider reads extendBottom and extendTop each time an outline is requested. A
        // switch from one side to the other leaves updateOutline returning early, so
        // invalidateOutline is what makes the new shape take effect.
        updateOutline();
        invalidateOutline();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (!drawEnabled) {
            return;
        }
        if (backColor != 0) {
            canvas.drawColor(backColor);
        }
        super.dispatchDraw(canvas);

        if (borderPaint == null) {
            return;
        }

        // The divider colour is refreshed at draw time once MainApp.isDarkMode has changed.
        if (lastNightMode != MainApp.isDarkMode) {
            lastNightMode = MainApp.isDarkMode;
            int color = MainApp.isDarkMode ? 0xFF3F3F3F : 0xFFdadada;
            try {
                borderPaint.setColor(color);
            } catch (Exception ignore) {
            }
        }
        int width = getWidth();
        int height = getHeight();
        // The line sits at height - 0.5 so the 0.5px stroke, centred on it, stays inside the view.
        canvas.drawLine(MainApp.dividerInset, height - 0.5f, width - MainApp.dividerInset,
                height - 0.5f, borderPaint);
    }

    @Override
    public final void invalidate() {
        if (!drawEnabled) {
            return;
        }
        super.invalidate();
    }

    public void setBackColor(int color) {
        if (backColor == color) {
            return;
        }
        backColor = color;
        invalidate();
    }
}
