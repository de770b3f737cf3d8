package com.mycompany.app.wview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyWebBody;

/**
 * Floating view over the web page that the user can drag around. A tap reports the view and its
 * type to the FltViewListener (onItemClick), a long press onLongClick, and hiding or closing it
 * onFltClose. The base shows one round icon for its type (2 password, 3 translation, 5 comic);
 * subclasses put their own content in it. showView places it next to a touch point inside the
 * page body.
 */
public class WebFltView extends FrameLayout {
    public static final int TYPE_PASS = 2;
    public static final int TYPE_TRANS = 3;
    public static final int TYPE_COMIC = 5;

    public interface FltViewListener {
        void onItemClick(View view, int type);

        void onFltClose();

        void onLongClick(View view);
    }

    public int fltType;
    public FltViewListener listener;
    public ImageView iconView;
    public boolean darkMode;
    public boolean released;
    public boolean hideBlocked;
    public boolean viewShown;
    public boolean loading;
    // 끌기 상태: 0 없음, 1 눌림, 2 이동 중
    public boolean moving;
    public int moveState;
    public PointF startPoint;
    public PointF lastPoint;
    public int touchSlop;
    public Runnable longPress;

    public WebFltView(Context context) {
        this(context, 0);
    }

    public WebFltView(Context context, int type) {
        super(context);
        fltType = type;
        darkMode = MainApp.isDarkMode;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // 종류에 맞는 아이콘 버튼을 만듦
    public void initView() {
        if (iconView != null) {
            return;
        }
        iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(iconView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        refreshColor();
    }

    public int getIconRes() {
        switch (fltType) {
            case TYPE_PASS:
                return darkMode ? R.drawable.outline_lock_dark_24 : R.drawable.outline_lock_black_24;
            case TYPE_TRANS:
                return darkMode ? R.drawable.outline_g_translate_dark_18 : R.drawable.outline_g_translate_black_18;
            case TYPE_COMIC:
                return darkMode ? R.drawable.outline_chrome_reader_mode_dark_24
                        : R.drawable.outline_chrome_reader_mode_black_24;
            default:
                return 0;
        }
    }

    public void setFltListener(FltViewListener listener) {
        this.listener = listener;
    }

    // 테마 색을 다시 적용
    public void refreshColor() {
        darkMode = MainApp.isDarkMode;
        GradientDrawable back = new GradientDrawable();
        back.setShape(GradientDrawable.OVAL);
        back.setColor(darkMode ? 0xE0303030 : 0xE0FFFFFF);
        back.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density),
                darkMode ? 0x40FFFFFF : 0x40000000);
        setBackground(back);
        if (iconView != null) {
            int res = getIconRes();
            if (res != 0) {
                iconView.setImageResource(res);
            }
        }
    }

    public void updateTheme() {
        refreshColor();
    }

    public void setLoad(boolean load) {
        loading = load;
        setAlpha(load ? 0.5f : 1.0f);
    }

    // 숨기기를 막는 동안에는 setViewShown(false) 가 무시됨
    public void setHideBlocked(boolean blocked) {
        hideBlocked = blocked;
    }

    public void setViewShown(boolean shown) {
        if (!shown && hideBlocked) {
            return;
        }
        viewShown = shown;
        setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown && listener != null) {
            listener.onFltClose();
        }
    }

    public int getViewWidth() {
        return MainApp.iconSize;
    }

    public int getViewHeight() {
        return MainApp.iconSize;
    }

    /**
     * Places the view just above x, y in the body, kept inside the body's padded area.
     */
    public void showView(MyWebBody body, int x, int y) {
        if (body == null) {
            return;
        }
        int w = getWidth() > 0 ? getWidth() : getViewWidth();
        int h = getHeight() > 0 ? getHeight() : getViewHeight();
        int left = x - w / 2;
        int top = y - h - MainApp.iconSize / 4;
        if (top < body.getPaddingTop()) {
            top = y + MainApp.iconSize / 4;
        }
        left = Math.max(body.getPaddingLeft(), Math.min(left, body.getPaddingLeft() + body.getRectWidth() - w));
        top = Math.max(body.getPaddingTop(), Math.min(top, body.getPaddingTop() + body.getRectHeight() - h));
        setX(left);
        setY(top);
        viewShown = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (released) {
            return false;
        }
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moving = false;
                moveState = 1;
                startPoint = new PointF(x, y);
                lastPoint = new PointF(x, y);
                longPress = () -> {
                    if (moveState == 1 && listener != null) {
                        moveState = 0;
                        listener.onLongClick(this);
                    }
                };
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startPoint == null || lastPoint == null) {
                    return true;
                }
                if (!moving && Math.hypot(x - startPoint.x, y - startPoint.y) > touchSlop) {
                    moving = true;
                    moveState = 2;
                    removeCallbacks(longPress);
                }
                if (moving) {
                    setX(getX() + x - lastPoint.x);
                    setY(getY() + y - lastPoint.y);
                    lastPoint.set(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (moveState == 1 && !moving && listener != null) {
                    listener.onItemClick(this, fltType);
                }
                moving = false;
                moveState = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                moving = false;
                moveState = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void close() {
        setVisibility(View.GONE);
        viewShown = false;
        if (listener != null) {
            listener.onFltClose();
        }
    }

    public void releaseView() {
        released = true;
        removeCallbacks(longPress);
        listener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    // 같은 너비로 layout 에 더한 버튼 (WebAreaView, WebTtsView)
    static MyButtonImage addButton(Context context, LinearLayout layout) {
        MyButtonImage button = new MyButtonImage(context);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        layout.addView(button, params);
        return button;
    }
}
