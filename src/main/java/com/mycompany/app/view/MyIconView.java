package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Bar icon. It paints the pressed colour behind the icon while touched (round or rounded square,
 * as initIcon sets), a red dot while setNoti is on, and in setting mode the setting value as a
 * small number. setYouIcon, setDownIcon and setAdsIcon give it one of the bar's own icons, which
 * updateIcon draws again for the current theme; without one, updateIcon draws the icon of the
 * search engine picked in the engine menu (the search screen's engine button).
 */
public class MyIconView extends AppCompatImageView {
    public static final int ICON_NONE = 0;
    public static final int ICON_YOU = 1;
    public static final int ICON_DOWN = 2;
    public static final int ICON_ADS = 3;

    public Paint bgPaint;
    public Paint notiPaint;
    public Paint textPaint;
    public RectF bgRect;
    public int bgPreColor;
    public boolean roundBg;
    public boolean useBg;
    public boolean pressed;
    public float maxAlpha = 1.0f;
    public boolean noti;
    public boolean setting;
    public int settingValue;
    public int iconType;

    public MyIconView(Context context) {
        super(context);
        initView();
    }

    public MyIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        notiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        notiPaint.setColor(0xFFF44336);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDisplayMetrics().density * 10);
        bgRect = new RectF();
        bgPreColor = MainUtil.getPressColor(0, 0);
    }

    // round: 원형 배경, press: 눌림 배경 사용
    public void initIcon(boolean round, boolean press) {
        roundBg = round;
        useBg = press;
        invalidate();
    }

    public void setBgPreColor(int color) {
        bgPreColor = color;
        invalidate();
    }

    public void setMaxAlpha(float alpha) {
        maxAlpha = alpha;
        setAlpha(isEnabled() ? alpha : alpha / 2);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? maxAlpha : maxAlpha / 2);
    }

    // 새 알림 점; redraw 이면 바로 다시 그림
    public void setNoti(boolean show, boolean redraw) {
        noti = show;
        if (redraw) {
            invalidate();
        }
    }

    public void setSetting(boolean on) {
        setting = on;
        invalidate();
    }

    public void setSettingValue(int value, boolean redraw) {
        settingValue = value;
        if (redraw || setting) {
            invalidate();
        }
    }

    public void setYouIcon(boolean on) {
        iconType = on ? ICON_YOU : ICON_NONE;
        updateIcon();
    }

    public void setDownIcon(boolean on) {
        iconType = on ? ICON_DOWN : ICON_NONE;
        updateIcon();
    }

    public void setAdsIcon(boolean on) {
        iconType = on ? ICON_ADS : ICON_NONE;
        updateIcon();
    }

    // 현재 테마에 맞게 아이콘을 다시 그림
    public void updateIcon() {
        switch (iconType) {
            case ICON_YOU:
                setImageResource(R.drawable.baseline_search_youtube);
                break;
            case ICON_DOWN:
                setImageResource(MainApp.isDarkMode ? R.drawable.outline_download_dark_24
                        : R.drawable.outline_download_black_24);
                break;
            case ICON_ADS:
                setImageResource(R.drawable.ads_icon);
                break;
            default:
                // 검색 엔진 버튼: 엔진 메뉴에서 고른 엔진의 아이콘
                setImageResource(MainConst.searchEngineIcons[MainUtil.getSearchEngineId()]);
                break;
        }
        invalidate();
    }

    /**
     * Text colour on a bar of the given icon colour (0 is the light default): white on a dark
     * bar, black otherwise; a hint is fainter.
     */
    public static int getIconTextColor(int color, boolean hint) {
        boolean dark = (color == 0) ? MainApp.isDarkMode : MainUtil.isDarkColor(color);
        if (dark) {
            return hint ? 0x80FFFFFF : Color.WHITE;
        }
        return hint ? 0x61000000 : 0xDE000000;
    }

    // 막대 색에 맞는 아이콘 불투명도
    public static float getIconAlpha(int color) {
        if (color == 0) {
            return MainApp.isDarkMode ? 0.9f : 0.6f;
        }
        return MainUtil.isDarkColor(color) ? 0.9f : 0.6f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (useBg && pressed && isEnabled() && bgPreColor != 0) {
            bgPaint.setColor(bgPreColor);
            if (roundBg) {
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, bgPaint);
            } else {
                float r = Math.min(w, h) / 4f;
                bgRect.set(0, 0, w, h);
                canvas.drawRoundRect(bgRect, r, r, bgPaint);
            }
        }
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (noti) {
            float r = 3 * density;
            canvas.drawCircle(w * 3 / 4f, h / 4f, r, notiPaint);
        }
        if (setting && settingValue > 0) {
            textPaint.setColor(getIconTextColor(0, false));
            canvas.drawText(String.valueOf(settingValue), w * 3 / 4f, h - 4 * density, textPaint);
        }
    }

    public void release() {
        setImageDrawable(null);
        setOnClickListener(null);
    }
}
