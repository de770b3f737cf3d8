package com.mycompany.app.wview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;

/**
 * Frame that holds the cast (media route) button. It follows the cast state: when devices are
 * found and the listener allows casting it reports onCastShow, otherwise onCastHide. While
 * movable it can be dragged.
 */
public class WebCastView extends FrameLayout {

    public interface MyCastAvailListener {
        boolean isCastAllowed();

        void onCastHide();

        void onCastShow(View view);
    }

    public MyCastAvailListener availListener;
    public CastStateListener stateListener;
    public boolean movable = true;
    public float lastX;
    public float lastY;

    public WebCastView(Context context) {
        super(context);
    }

    public WebCastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovable(boolean move) {
        movable = move;
    }

    public void setAvailListener(MyCastAvailListener listener) {
        availListener = listener;
        if (stateListener == null && listener != null) {
            stateListener = state -> updateAvail(state != CastState.NO_DEVICES_AVAILABLE);
            try {
                CastContext castContext = CastContext.getSharedInstance(getContext());
                castContext.addCastStateListener(stateListener);
                updateAvail(castContext.getCastState() != CastState.NO_DEVICES_AVAILABLE);
            } catch (Exception e) {
                // Google Play 서비스가 없으면 전송 불가
                updateAvail(false);
            }
        }
    }

    public void updateAvail(boolean available) {
        MyCastAvailListener listener = availListener;
        if (listener == null) {
            return;
        }
        if (available && listener.isCastAllowed()) {
            listener.onCastShow(this);
        } else {
            listener.onCastHide();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (stateListener != null) {
            try {
                CastContext.getSharedInstance(getContext()).removeCastStateListener(stateListener);
            } catch (Exception e) {
                // 등록되지 않았음
            }
            stateListener = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (movable && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getRawX() - lastX, ev.getRawY() - lastY) > 16) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getRawX();
            lastY = ev.getRawY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!movable) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
        return true;
    }
}
