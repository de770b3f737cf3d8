package com.mycompany.app.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;

/**
 * A still picture of the page list laid over it while the list jumps to another page or book:
 * showCover holds it until dismiss (the list reported its new page), startAnim slides it out
 * (type 2, forward to the left) or fades it (any other type) over the new page.
 */
public class ImageCoverView extends View {
    public ValueAnimator animator;
    // The view the picture was taken of.
    public View animView;
    public Bitmap animBitmap;
    public Animator.AnimatorListener animListener;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public int animType;
    public boolean animForward;
    public float animValue;

    public ImageCoverView(Context context) {
        super(context);
        setVisibility(GONE);
        animListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    animator = null;
                    dismiss();
                }
            }
        };
    }

    public final boolean isAnimating() {
        return animator != null;
    }

    // Takes the picture of view and shows it until dismiss.
    public final void showCover(View view, int type) {
        if (!takePicture(view)) {
            return;
        }
        animType = type;
        animValue = 0;
        setVisibility(VISIBLE);
        invalidate();
    }

    // Takes the picture of view and moves it away: the page under it shows as it goes.
    public final void startAnim(int type, View view, boolean forward) {
        if (isAnimating() || !takePicture(view)) {
            return;
        }
        animType = type;
        animForward = forward;
        animValue = 0;
        setVisibility(VISIBLE);
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(300L);
        anim.addUpdateListener(animation -> {
            animValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        anim.addListener(animListener);
        animator = anim;
        anim.start();
    }

    public final void dismiss() {
        ValueAnimator anim = animator;
        animator = null;
        if (anim != null) {
            anim.cancel();
        }
        animView = null;
        animBitmap = null;
        setVisibility(GONE);
    }

    public final boolean takePicture(View view) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Bitmap bitmap = MainUtil.getViewBitmap(view, PrefImage.mBackColor, 1.0f, 0L, Bitmap.Config.RGB_565);
        if (!MainUtil.isValidBitmap(bitmap)) {
            return false;
        }
        animView = view;
        animBitmap = bitmap;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = animBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (animType == 2) {
            float x = getWidth() * animValue * (animForward ? -1 : 1);
            canvas.drawBitmap(bitmap, x, 0, paint);
        } else {
            paint.setAlpha(Math.round(255 * (1 - animValue)));
            canvas.drawBitmap(bitmap, 0, 0, paint);
            paint.setAlpha(255);
        }
    }
}
