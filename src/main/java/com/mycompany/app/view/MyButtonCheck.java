package com.mycompany.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Icon button with a checked state: checked shows the selected state (and tints through the
 * state list of its drawable), with a short scale animation when asked.
 */
public class MyButtonCheck extends MyButtonImage {
    public boolean checked;
    public int checkRes;
    public int uncheckRes;
    public int lineNorColor;
    public int lineCheckColor;
    // 테두리 두께 (0 이면 2dp)
    public int lineWidth;

    public MyButtonCheck(Context context) {
        super(context);
    }

    public MyButtonCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheck(boolean check, boolean animate) {
        if (checked == check) {
            return;
        }
        checked = check;
        setSelected(check);
        applyCheck();
        if (animate) {
            setScaleX(0.8f);
            setScaleY(0.8f);
            animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
        }
        invalidate();
    }

    // 체크/해제 상태의 이미지
    public void setImageRes(int checkedRes, int uncheckedRes) {
        checkRes = checkedRes;
        uncheckRes = uncheckedRes;
        applyCheck();
    }

    // 체크/해제 상태의 테두리 색상
    public void setLineColors(int norColor, int checkColor) {
        lineNorColor = norColor;
        lineCheckColor = checkColor;
        applyCheck();
    }

    // 테두리 모서리 반경과 두께
    public void setCheckSize(int radius, int width) {
        bgRadius = radius;
        lineWidth = width;
        applyCheck();
    }

    public void applyCheck() {
        int res = checked ? checkRes : uncheckRes;
        if (res != 0) {
            setImageResource(res);
        } else if (checkRes != 0 || uncheckRes != 0) {
            setImageDrawable(null);
        }
        int line = checked ? lineCheckColor : lineNorColor;
        if (line != 0) {
            setLineColor(line, lineWidth > 0 ? lineWidth
                    : (int) Math.max(1, getResources().getDisplayMetrics().density * 2));
        }
    }

    public boolean isChecked() {
        return checked;
    }
}
