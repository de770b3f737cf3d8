/*
 * Two flags per top effect keep the state: useDivider and useShadow say whether an effect is
 * wanted, while dividerShown and shadowShown say whether it is drawn now. setScrolled sets the
 * shown flags from the scroll position, and dispatchDraw paints them over the rows. Rounded
 * clipping runs in draw through a cached path. That path is rebuilt lazily whenever the size, the
 * radius or the chosen corners change.
 */
package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.image.ImageSizeListener;

/**
 * Recycler view that can draw a divider line and a shadow along its top edge, shown while the list
 * is scrolled away from its first row (initScroll makes that follow the scrolling). setRoundCorners
 * clips the list to rounded corners painted with setRoundColor.
 */
public class MyRecyclerView extends RecyclerView {
    public Paint linePaint;
    public Paint shadowPaint;
    public Paint roundPaint;
    public Path roundPath;
    public ImageSizeListener sizeListener;
    /**
     * These change only through the show and hide methods, which redraw only when the value
     * actually changes.
     */
    public boolean dividerShown;
    public boolean shadowShown;
    public boolean useDivider;
    public boolean useShadow;
    public boolean roundTop;
    public boolean roundBottom;
    public boolean roundMargin;
    public int roundColor;
    public float radius;
    public OnScrollListener topListener;

    public MyRecyclerView(@NonNull Context context) {
        super(context);
        initRecycler();
    }

    public MyRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecycler();
    }

    private void initRecycler() {
        float density = getResources().getDisplayMetrics().density;
        linePaint = MyLineHelper.newPaint(this);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A 6 dp gradient that fades from translucent black to transparent. dispatchDraw fills the
        // same 6 dp height.
        shadowPaint.setShader(new LinearGradient(0, 0, 0, density * 6, 0x30000000, 0, Shader.TileMode.CLAMP));
        roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The default corner radius is 12 dp. setRoundSize replaces it in pixels.
        radius = 12 * density;
    }

    /**
     * The divider and/or the shadow are shown while the list is away from its first row and
     * hidden once it is back at the top.
     */
    public void initScroll(boolean divider, boolean shadow) {
        useDivider = divider;
        useShadow = shadow;
        // The scroll listener is added only once. Later calls just change which effects it
        // updates.
        if (topListener != null) {
            return;
        }
        topListener = new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                setScrolled();
            }
        };
        addOnScrollListener(topListener);
    }

    // 현재 스크롤 위치에 맞춰 상단 표시 갱신
    public void setScrolled() {
        // This is true when there is content above, that is, when the list is not at its first
        // row.
        boolean away = canScrollVertically(-1);
        if (useDivider) {
            if (away) {
                showDivider();
            } else {
                hideDivider();
            }
        }
        if (useShadow) {
            if (away) {
                showShadow();
            } else {
                hideShadow();
            }
        }
    }

    // 맨 위로 이동
    public void setScrollTop() {
        // The effects are hidden here directly, since a jump to the top may not leave them off
        // before the next scroll callback.
        scrollToPosition(0);
        hideDivider();
        hideShadow();
    }

    public void showDivider() {
        if (!dividerShown) {
            dividerShown = true;
            invalidate();
        }
    }

    public void hideDivider() {
        if (dividerShown) {
            dividerShown = false;
            invalidate();
        }
    }

    public void showShadow() {
        if (!shadowShown) {
            shadowShown = true;
            invalidate();
        }
    }

    public void hideShadow() {
        if (shadowShown) {
            shadowShown = false;
            invalidate();
        }
    }

    public void setRoundCorners(boolean top, boolean bottom) {
        roundTop = top;
        roundBottom = bottom;
        // Setting the path to null makes draw rebuild it with the new corners.
        roundPath = null;
        invalidate();
    }

    // margin 이면 둥근 모서리 바깥을 color 로 칠함
    public void setRoundColor(int color, boolean margin) {
        roundColor = color;
        roundMargin = margin;
        invalidate();
    }

    public void setSizeListener(ImageSizeListener listener) {
        sizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is built from the width and height, so a size change must rebuild it.
        roundPath = null;
        if (sizeListener != null) {
            sizeListener.onSizeChanged(this, w, h);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Without rounded corners, there is no path or clip at all.
        if (!roundTop && !roundBottom) {
            super.draw(canvas);
            return;
        }
        if (roundPath == null) {
            float t = roundTop ? radius : 0;
            float b = roundBottom ? radius : 0;
            roundPath = MyDialogLinear.newRoundPath(0, 0, getWidth(), getHeight(), t, b);
        }
        // This fills the full rectangle before clipping, so the corners cut away by the path show
        // roundColor.
        if (roundMargin && roundColor != 0) {
            roundPaint.setColor(roundColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), roundPaint);
        }
        // The clip covers the whole draw, including the background, the children and the top
        // effects drawn in dispatchDraw.
        canvas.save();
        canvas.clipPath(roundPath);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shadow and the divider are drawn after the children, so they lie over the top rows.
        super.dispatchDraw(canvas);
        if (shadowShown && shadowPaint != null) {
            float h = getResources().getDisplayMetrics().density * 6;
            canvas.drawRect(0, 0, getWidth(), h, shadowPaint);
        }
        if (dividerShown && linePaint != null) {
            MyLineHelper.drawLines(canvas, this, linePaint, true, false, 0);
        }
    }

    // 둥근 모서리 반경
    public void setRoundSize(int size) {
        // Unlike the 12 dp default, size is taken as raw pixels.
        radius = size;
        roundPath = null;
        invalidate();
    }

    public void release() {
        // clearOnScrollListeners removes every scroll listener on this view, not only topListener.
        // Setting the adapter to null detaches the rows.
        clearOnScrollListeners();
        topListener = null;
        sizeListener = null;
        setAdapter(null);
    }
}
