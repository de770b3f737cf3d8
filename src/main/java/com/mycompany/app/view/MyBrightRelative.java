/*
 * A RelativeLayout body that paints a theme color and a small arrow drawable behind its children
 * and a filter color over them, and reports taps and upward drags to a listener. An ad view given
 * to setAdView is detached from its old parent, held in adView, and inserted as child 0 by
 * attachAdView on a later handler pass, which clears the held reference. The arrow is centred
 * horizontally at half of calcNotiOffset, which reads the view height and the shared
 * PrefTts.mHandPercent. Its position is recomputed by updateHandNoti and, when a listener is set,
 * on each resize.
 */
package com.mycompany.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebViewActivity;

public class MyBrightRelative extends RelativeLayout {
    /**
     * Zero means no fill; themeColor is drawn under the children and filterColor over them.
     */
    public int themeColor;
    public int filterColor;

    /**
     * Last arrow resource loaded, 0 until the first updateHandNoti call; it lets that method skip
     * reloading the same drawable.
     */
    public int handNotiResId;
    public Drawable handNotiDrawable;

    public BodyListener listener;
    /**
     * Holds the ad view between setAdView and attachAdView; while non-null, further setAdView
     * calls are ignored.
     */
    public MyAdNative adView;

    /**
     * Raw screen coordinates of the drag origin, moved forward each time a drag step exceeds
     * MainApp.itemHeight.
     */
    public float downX;
    public float downY;
    public boolean clickPending;

    public interface BodyListener {
        void onClick();

        void onBodyResized();
    }

    public MyBrightRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBrightRelative(Context context) {
        super(context);
    }

    /**
     * Returns early when an ad is already pending, the argument is null, or this view is already
     * its parent; on an exception the pending reference is cleared so a later call can retry.
     */
    public final void setAdView(MyAdNative adView, Handler handler) {
        if (this.adView != null) {
            return;
        }
        if (adView == null) {
            return;
        }
        try {
            ViewParent parent = adView.getParent();
            if (parent != null && parent.equals(this)) {
                return;
            }
            MainUtil.removeFromParent(adView);
            this.adView = adView;
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // Insertion is deferred to a later pass of the handler's looper; with no handler, the
            // main looper is used.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    attachAdView(MyBrightRelative.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            this.adView = null;
        }
    }

    /**
     * Clears the pending field before adding, so a second posted run finds null and does nothing;
     * the ad goes in at index 0, full width and 340 dp tall, without requesting a layout.
     */
    public static void attachAdView(MyBrightRelative brightRelative) {
        MyAdNative adView = brightRelative.adView;
        brightRelative.adView = null;
        if (adView == null) {
            return;
        }
        try {
            float px = MainUtil.dpToPx(brightRelative.getContext(), 340.0f);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) px);
            brightRelative.addViewInLayout(adView, 0, layoutParams, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setThemeColor(int color) {
        if (themeColor == color) {
            return;
        }
        themeColor = color;
        invalidate();
    }

    public void setFilterColor(int color) {
        if (filterColor == color) {
            return;
        }
        filterColor = color;
        invalidate();
    }

    public final void updateHandNoti(final WebViewActivity activity, final boolean hideMenu,
                               final int viewerType) {
        // MainUtil.getIconColor returning nonzero selects the dark arrow, zero the black one; the
        // alpha of 178 out of 255 gives about 70% opacity.
        int resId = R.drawable.outline_keyboard_arrow_up_black_24;
        if (MainUtil.getIconColor(viewerType, hideMenu) != 0) {
            resId = R.drawable.outline_keyboard_arrow_up_dark_24;
        }
        if (handNotiResId == resId) {
            return;
        }
        handNotiResId = resId;
        handNotiDrawable = MainUtil.getDrawableCompat(getContext(), resId);
        handNotiDrawable.setAlpha(178);
        setHandNotiPos(activity);
    }

    private void setHandNotiPos(final Activity activity) {
        if (handNotiDrawable == null) {
            return;
        }
        // Example: width 1080, offset 300, itemHeight 48 and paddingSize 8 give radius 20 and
        // bounds (520, 130, 560, 170).
        int midX = getWidth() / 2;
        int midY = calcNotiOffset(activity) / 2;
        int radius = (MainApp.itemHeight - MainApp.paddingSize) / 2;
        handNotiDrawable.setBounds(midX - radius, midY - radius,
                midX + radius, midY + radius);
        invalidate();
    }

    public int getAvailHeight() {
        return getHeight() - getPaddingBottom();
    }

    public void setListener(BodyListener listener) {
        this.listener = listener;
    }

    /**
     * Draw order is theme fill, arrow, children, then the filter overlay, so the filter tints the
     * arrow and children too.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (themeColor != 0) {
            canvas.drawColor(themeColor);
        }
        if (handNotiDrawable != null) {
            handNotiDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
        if (filterColor != 0) {
            canvas.drawColor(filterColor);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onBodyResized();
            // Passes no activity, so calcNotiOffset here relies on the new nonzero height rather
            // than the screen-size fallback.
            setHandNotiPos(null);
        }
    }

    // A tap or an upward vertical drag notifies the listener on release;
    // a horizontal drag cancels it.
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        float touchX = event.getRawX();
        float touchY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                clickPending = true;
                downX = touchX;
                downY = touchY;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float moveX = Math.abs(touchX - downX);
                float moveY = Math.abs(touchY - downY);
                // With itemHeight 48, a step of 10 px sideways and 60 px up keeps the click
                // pending, and 60 px down cancels it. When both axes exceed 48, or a distance
                // equals 48 exactly, neither branch runs: the state is unchanged but the origin
                // still moves.
                if (moveX > MainApp.itemHeight || moveY > MainApp.itemHeight) {
                    if (moveX < MainApp.itemHeight && moveY > MainApp.itemHeight) {
                        clickPending = touchY < downY;
                    } else if (moveX > MainApp.itemHeight && moveY < MainApp.itemHeight) {
                        clickPending = false;
                    }
                    downX = touchX;
                    downY = touchY;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (clickPending && listener != null) {
                    // The callback is deferred until dispatch of this event ends, and the listener
                    // is checked again because it may be cleared by then.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onClick();
                            }
                        }
                    });
                }
                clickPending = false;
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                clickPending = false;
                return true;
            }
            default: {
                return true;
            }
        }
    }

    /**
     * Ignores null views, inserts at index 0 without requesting a layout, and only logs failures.
     */
    public final void addViewSafe(View view, ViewGroup.LayoutParams params) {
        if (view == null) {
            return;
        }
        try {
            addViewInLayout(view, 0, params, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int calcNotiOffset(Activity activity) {
        int height = getHeight();
        // Before the first layout the height is 0, so the activity's screen height is used
        // instead; a null screen size leaves 0, giving an offset of 0.
        if (height == 0) {
            android.graphics.Point item = MainUtil.getScreenSize(activity);
            height = item == null ? 0 : item.y;
        }
        if (PrefTts.mHandPercent < 50) {
            PrefTts.mHandPercent = 50;
        } else if (PrefTts.mHandPercent > 90) {
            PrefTts.mHandPercent = 90;
        }
        // Clamps the shared PrefTts.mHandPercent to 50..90 in place, so every later reader sees the clamped
        // value. Example: height 1000 and mHandPercent 70 give round(1000 * 0.3) = 300.
        return Math.round(height * (1.0f - (PrefTts.mHandPercent / 100.0f)));
    }
}
