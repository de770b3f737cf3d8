package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Image clipped to a rounded rectangle, or to a circle once setCircleRadius is given. Without an
 * image it can show a placeholder: an icon (setIconRes) or the first letter of a title
 * (setIconText) on a coloured round background.
 */
public class MyRoundImage extends AppCompatImageView {
    public interface ImageRoundListener {
        void onRatioChanged(float ratio);
    }

    public ImageRoundListener listener;
    public Paint backPaint;
    public Paint textPaint;
    public Path clipPath;
    public RectF rect;
    public int backColor;
    public float cornerRadius;
    public float circleRadius;
    public boolean iconSmall;
    public boolean darkColor;
    public String iconText;

    public MyRoundImage(Context context) {
        super(context);
        initRound();
    }

    public MyRoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRound();
    }

    private void initRound() {
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 8 * density;
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFFFFFFF);
        rect = new RectF();
        clipPath = new Path();
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setListener(ImageRoundListener roundListener) {
        listener = roundListener;
    }

    // 원형으로 자름
    public void setCircleRadius(float radius) {
        circleRadius = radius;
        invalidate();
    }

    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    public void setDarkColor(boolean dark) {
        darkColor = dark;
        invalidate();
    }

    // 아이콘을 작게 표시
    public void setIconSmall(boolean small) {
        iconSmall = small;
        updatePadding();
    }

    // 배경색 위에 아이콘
    public void setIconRes(int color, int iconRes) {
        iconText = null;
        backColor = color;
        setScaleType(ScaleType.FIT_CENTER);
        setImageResource(iconRes);
        updatePadding();
    }

    /**
     * The first letter of title (or of its first match of pattern) on the colour; without a title
     * the icon is shown instead.
     */
    public void setIconText(int color, int iconRes, String title, Pattern pattern) {
        String text = null;
        if (!TextUtils.isEmpty(title)) {
            String source = title.trim();
            if (pattern != null) {
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    source = matcher.group();
                }
            }
            if (!source.isEmpty()) {
                text = source.substring(0, source.offsetByCodePoints(0, 1)).toUpperCase();
            }
        }
        if (text == null) {
            setIconRes(color, iconRes);
            return;
        }
        backColor = color;
        iconText = text;
        setImageDrawable(null);
        invalidate();
    }

    // 아이콘/글자 표시를 지우고 이미지를 설정
    public void clearIcon(Drawable drawable, boolean crop) {
        iconText = null;
        backColor = 0;
        setPadding(0, 0, 0, 0);
        setScaleType(crop ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
        setImageDrawable(drawable);
    }

    private void updatePadding() {
        int size = Math.min(getWidth(), getHeight());
        int pad = size <= 0 ? 0 : size / (iconSmall ? 4 : 6);
        setPadding(pad, pad, pad, pad);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (backColor != 0 && iconText == null) {
            updatePadding();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null && listener != null && drawable.getIntrinsicWidth() > 0) {
            listener.onRatioChanged((float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        rect.set(0, 0, w, h);
        clipPath.reset();
        if (circleRadius > 0) {
            clipPath.addCircle(w / 2f, h / 2f, Math.min(circleRadius, Math.min(w, h) / 2f), Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        if (backColor != 0) {
            backPaint.setColor(backColor);
            canvas.drawRect(rect, backPaint);
            if (darkColor) {
                canvas.drawColor(0x40000000);
            }
        }
        if (iconText != null) {
            textPaint.setTextSize(Math.min(w, h) * 0.45f);
            float y = h / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(iconText, w / 2f, y, textPaint);
        } else {
            super.onDraw(canvas);
        }
        canvas.restore();
    }

    public void setRoundRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void release() {
        listener = null;
        setImageDrawable(null);
    }
}
