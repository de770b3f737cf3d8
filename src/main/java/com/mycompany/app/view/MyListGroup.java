/*
 * Draws its children, then a border drawable and two corner drawables in a strip along its bottom
 * edge, the strip being MainApp.cornerSize tall. drawEnabled starts false, and until it is set
 * both drawing and invalidate do nothing. shadowBottom clips away the lower part of that strip;
 * once it reaches cornerSize, the strip is skipped. Drawable bounds are recomputed only when
 * boundsDirty is set by a size change or a dark-mode reload.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

public class MyListGroup extends RelativeLayout {
    public boolean drawEnabled;

    public boolean boundsDirty;
    /**
     * Starts false, so the corner drawables are reloaded on the first draw only if dark mode is on
     * at that point.
     */
    public boolean lastNightMode;

    public float shadowBottom;

    public Drawable borderDrawable;
    public Drawable cornerLeft;
    public Drawable cornerRight;

    public MyListGroup(Context context) {
        super(context);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (!drawEnabled) {
            return;
        }
        super.dispatchDraw(canvas);
        // A shadowBottom of at least cornerSize would clip the whole strip, so nothing extra is
        // drawn.
        if (shadowBottom >= MainApp.cornerSize || borderDrawable == null) {
            return;
        }

        int width = getWidth();
        int height = getHeight();
        Drawable border = borderDrawable;

        if (lastNightMode != MainApp.isDarkMode) {
            lastNightMode = MainApp.isDarkMode;
            try {
                Context context = getContext();
                Drawable left = MainApp.isDarkMode
                        ? MainUtil.getDrawableCompat(context, R.drawable.round_top_left_d)
                        : MainUtil.getDrawableCompat(context, R.drawable.round_top_left_w);
                Drawable right = MainApp.isDarkMode
                        ? MainUtil.getDrawableCompat(context, R.drawable.round_top_right_d)
                        : MainUtil.getDrawableCompat(context, R.drawable.round_top_right_w);
                cornerLeft = left;
                cornerRight = right;
                boundsDirty = true;
            } catch (Exception ignore) {
            }
        }
        if (boundsDirty) {
            boundsDirty = false;
            // Example with height 100, cornerSize 16 and shadowHeight 8: the border spans y 84 to
            // 92, and the corners span y 84 to 100 at x 0 to 16 and width-16 to width.
            int top = height - MainApp.cornerSize;
            int bottom = top + MainApp.shadowHeight;
            border.setBounds(0, top, width, bottom);
            cornerLeft.setBounds(0, top, MainApp.cornerSize, height);
            cornerRight.setBounds(width - MainApp.cornerSize, top, width, height);
        }

        // 하단 영역을 가려서 그림자가 보이지 않도록 한다.
        if (shadowBottom > 0) {
            // For example, shadowBottom 10 on a height of 100 clips at y 90, hiding the lower 10px
            // of the corners and border.
            canvas.clipRect(0, 0, width, height - shadowBottom);
        }

        border.draw(canvas);
        cornerLeft.draw(canvas);
        cornerRight.draw(canvas);
    }

    @Override
    public final void invalidate() {
        if (!drawEnabled) {
            return;
        }
        super.invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        boundsDirty = true;
    }

    public void setShadowBottom(float shadowBottom) {
        // Float.compare treats the values exactly, so only a real change triggers a redraw.
        if (Float.compare(this.shadowBottom, shadowBottom) == 0) {
            return;
        }
        this.shadowBottom = shadowBottom;
        invalidate();
    }
}
