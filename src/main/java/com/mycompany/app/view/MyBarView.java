package com.mycompany.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.wview.WebCastView;

/**
 * A bar of menu icons, one MyIconView per item type given to initBar, spread evenly over the
 * width. A tap reports the item's index to the BarListener (a long press too, with longClick
 * set); setListener with a click listener hands the tapped icon view to it instead.
 */
public class MyBarView extends LinearLayout {

    public interface BarListener {
        void onItemClick(int index, View view, boolean longClick);
    }

    public int[] iconTypes;
    public MyIconView[] iconViews;
    public String[] textList;
    public int[] notiTypes;
    public int radius;
    public int roundType;
    public int topType;
    public boolean scrollBar;
    public int iconColor;
    public int textColor;
    public int addrType;
    public int iconPad;
    public BarListener listener;
    public View.OnClickListener clickListener;
    public ViewGroup parentView;

    public MyBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBaselineAligned(false);
    }

    public MyBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBaselineAligned(false);
    }

    /**
     * Builds one icon per type. iconColor is the bar colour the icons are drawn for (see
     * MainUtil.getIconColor); notiTypes lists the types that show a notice dot.
     */
    public void initBar(Context context, int[] types, int[] notiTypes, String[] texts, int radius, boolean round,
                        int roundType, int topType, boolean scroll, int iconColor, int textColor, int addrType,
                        int iconPad) {
        this.notiTypes = notiTypes;
        this.radius = radius;
        this.roundType = roundType;
        this.topType = topType;
        this.scrollBar = scroll;
        this.addrType = addrType;
        this.iconPad = iconPad;
        removeAllViews();
        iconTypes = types;
        int count = types == null ? 0 : types.length;
        iconViews = new MyIconView[count];
        for (int i = 0; i < count; i++) {
            final int index = i;
            MyIconView icon = new MyIconView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            icon.initIcon(round, true);
            if (iconPad > 0) {
                icon.setPadding(iconPad, iconPad, iconPad, iconPad);
            }
            icon.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(v);
                } else if (listener != null) {
                    listener.onItemClick(index, v, false);
                }
            });
            icon.setOnLongClickListener(v -> {
                if (listener == null) {
                    return false;
                }
                listener.onItemClick(index, v, true);
                return true;
            });
            icon.setTag(types[i]);
            LayoutParams params = new LayoutParams(0, MainApp.barHeight > 0 ? MainApp.barHeight
                    : ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            addView(icon, params);
            iconViews[i] = icon;
        }
        updateBar(context, notiTypes, texts, radius, round, roundType, topType, scroll, iconColor, textColor);
    }

    // 막대 색에 맞게 아이콘을 다시 칠함
    public void updateBar(Context context, int[] notiTypes, String[] texts, int radius, boolean round, int roundType,
                          int topType, boolean scroll, int iconColor, int textColor) {
        this.textList = texts;
        this.iconColor = iconColor;
        this.textColor = textColor;
        if (notiTypes != null) {
            this.notiTypes = notiTypes;
        }
        if (iconViews == null) {
            return;
        }
        for (int i = 0; i < iconViews.length; i++) {
            MyIconView icon = iconViews[i];
            if (icon != null) {
                icon.setImageResource(MainUtil.getIconResource(iconTypes[i], iconColor));
                updateIcon(iconTypes[i], icon);
            }
        }
    }

    // 한 아이콘의 눌림 색, 불투명도와 알림 점을 막대 색에 맞춤
    public void updateIcon(int type, MyIconView icon) {
        icon.setBgPreColor(MainUtil.getPressColor(iconColor, 0));
        icon.setMaxAlpha(MyIconView.getIconAlpha(iconColor));
        boolean noti = false;
        if (this.notiTypes != null) {
            for (int t : this.notiTypes) {
                if (t == type) {
                    noti = true;
                    break;
                }
            }
        }
        icon.setNoti(noti, true);
    }

    // 주소창 항목의 알림 점
    public void setAddrNoti(boolean show) {
        if (iconViews == null) {
            return;
        }
        for (int i = 0; i < iconViews.length; i++) {
            if (iconTypes[i] == addrType && iconViews[i] != null) {
                iconViews[i].setNoti(show, true);
            }
        }
    }

    public void setListener(BarListener listener) {
        this.listener = listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    // 막대에 붙은 캐스트 버튼
    public WebCastView getCastView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof WebCastView) {
                return (WebCastView) child;
            }
        }
        return null;
    }

    public void setParentView(ViewGroup parent) {
        parentView = parent;
    }

    public void release() {
        if (iconViews != null) {
            for (MyIconView icon : iconViews) {
                if (icon != null) {
                    icon.release();
                }
            }
        }
        removeAllViews();
        iconViews = null;
        iconTypes = null;
        listener = null;
        clickListener = null;
        parentView = null;
    }
}
