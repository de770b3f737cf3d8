package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Image clipped to a rounded rectangle, or to a circle once setCircleRadius is given. Without an
 * image it can show a placeholder: an icon (setIconRes) or the first letter of a title
 * (setIconText) on a coloured round background. setIconPath names the image that the next
 * bitmap shows, which then fades in when it is a new one; setImageList draws the icons of a
 * folder's first pages in a grid.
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
    // 지금 보이는 이미지의 경로 (또는 이름)
    public String iconPath;
    public boolean fadeNext;
    // 파일 종류 (MainUtil.getFileType: 4 이미지, 5 동영상, ...)
    public int fileType;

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
        textPaint.setColor(Color.WHITE);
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

    // 색 위의 글자 아이콘 (제목이 없으면 비움)
    public void setTextIcon(int color, String title, Pattern pattern) {
        setIconText(color, 0, title, pattern);
    }

    // 항목 아이콘: iconData 의 이미지 (data url, base64, 파일 경로), 없으면 기본 파일 아이콘
    public void setIcon(int iconType, String iconData) {
        Bitmap bitmap = MainUtil.decodeIcon(getContext(), iconData);
        if (MainUtil.isValidBitmap(bitmap)) {
            iconPath = null;
            clearIcon(new BitmapDrawable(getResources(), bitmap), true);
            return;
        }
        setIconRes(0xFFF8F8F8, R.drawable.outline_draft_black_24);
    }

    /**
     * Gets ready for the bitmap of key (a path or a title): the placeholder goes, and with fade the
     * bitmap fades in unless it is the one already shown.
     */
    public void setIconPath(String key, boolean fade) {
        fadeNext = fade && !TextUtils.equals(iconPath, key);
        iconPath = key;
        iconText = null;
        backColor = 0;
        setPadding(0, 0, 0, 0);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Gets ready for the thumbnail of a file of type: with thumb the placeholder goes, and images
     * and videos (4, 5) fill the view while other files keep their whole picture.
     */
    public void setFileType(int type, boolean thumb) {
        fileType = type;
        if (!thumb) {
            return;
        }
        iconText = null;
        backColor = 0;
        setPadding(0, 0, 0, 0);
        setScaleType(type == 4 || type == 5 ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    // 아이콘을 보임
    public void showIcon() {
        animate().cancel();
        setAlpha(1.0f);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (fadeNext) {
            fadeNext = false;
            setAlpha(0f);
            animate().alpha(1.0f).setDuration(200L).start();
        }
    }

    /**
     * A folder icon: the cached icons of the first urls in list (up to four with type 1, a 2x2
     * grid) on the colour. Urls without a cached icon leave their cell empty.
     */
    public void setImageList(int type, int color, List list, boolean secure) {
        int columns = Math.max(1, type + 1);
        List<Bitmap> icons = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                if (icons.size() >= columns * columns) {
                    break;
                }
                Bitmap icon = item instanceof String ? MainListLoader.getDiskBitmap((String) item, secure) : null;
                if (MainUtil.isValidBitmap(icon)) {
                    icons.add(icon);
                }
            }
        }
        if (icons.isEmpty()) {
            setIconRes(color, R.drawable.outline_folder_black_24);
            return;
        }
        int cell = Math.max(1, Math.round(24 * getResources().getDisplayMetrics().density));
        int gap = Math.max(1, cell / 8);
        int size = columns * cell + (columns + 1) * gap;
        Bitmap grid = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        grid.eraseColor(color);
        Canvas canvas = new Canvas(grid);
        RectF dst = new RectF();
        for (int i = 0; i < icons.size(); i++) {
            float left = gap + (i % columns) * (cell + gap);
            float top = gap + (float) (i / columns) * (cell + gap);
            dst.set(left, top, left + cell, top + cell);
            canvas.drawBitmap(icons.get(i), null, dst, null);
        }
        iconPath = null;
        clearIcon(new BitmapDrawable(getResources(), grid), false);
        backColor = color;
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
