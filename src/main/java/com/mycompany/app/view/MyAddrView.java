package com.mycompany.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Address bar row: the caller adds the search icon, the edit box and its own icons; setBarList
 * appends one icon per item type, shown only while the edit box is empty (setTextEmpty). A tap
 * on such an icon reports its item type to the BarListener. setBarColor paints the bar and a
 * divider line on the edge that faces the page.
 */
public class MyAddrView extends LinearLayout {
    public Context context;
    public MyBarView.BarListener listener;
    public MyBarView barView;
    public List<MyIconView> iconList;
    public List<View> viewList;
    public int[] typeList;
    public boolean isTopBar;
    public boolean textEmpty = true;
    public int iconColor;
    public int pressColor;
    public Paint linePaint;

    public MyAddrView(Context context) {
        super(context);
        initView(context);
    }

    public MyAddrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        iconList = new ArrayList<>();
        viewList = new ArrayList<>();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(MainApp.frameLineColor);
        setWillNotDraw(false);
    }

    // 입력창 뒤에 붙는 항목 아이콘들
    public void setBarList(int[] types) {
        if (context == null || iconList == null) {
            return;
        }
        for (MyIconView icon : iconList) {
            removeView(icon);
            icon.release();
        }
        iconList.clear();
        viewList.clear();
        typeList = types;
        if (types == null) {
            return;
        }
        for (final int type : types) {
            MyIconView icon = new MyIconView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            icon.initIcon(false, true);
            icon.setImageResource(MainUtil.getIconResource(type, iconColor));
            icon.setBgPreColor(pressColor);
            icon.setVisibility(textEmpty ? View.VISIBLE : View.GONE);
            icon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(type, v, false);
                }
            });
            addView(icon, MainApp.iconWidth, MainApp.barHeight);
            iconList.add(icon);
            viewList.add(icon);
        }
    }

    public void setListener(MyBarView.BarListener listener) {
        this.listener = listener;
    }

    public void setColors(int color, int press) {
        iconColor = color;
        pressColor = press;
        if (iconList == null || typeList == null) {
            return;
        }
        for (int i = 0; i < iconList.size() && i < typeList.length; i++) {
            MyIconView icon = iconList.get(i);
            icon.setImageResource(MainUtil.getIconResource(typeList[i], color));
            icon.setBgPreColor(press);
        }
    }

    /**
     * Paints the bar in color (0 keeps the theme's default, alpha other than 0 replaces its
     * alpha). line draws the divider; bottom is the bar's position, kept in isTopBar, which puts
     * the divider on the bar's upper edge.
     */
    public void setBarColor(int color, int alpha, boolean line, boolean bottom) {
        int back = color == 0 ? (MainApp.isDarkMode ? Color.BLACK : 0xFFF8F8F8) : color;
        if (alpha != 0) {
            back = (back & 0x00FFFFFF) | (alpha << 24);
        }
        setBackgroundColor(back);
        isTopBar = bottom;
        linePaint.setColor(line || color == 0 ? MainApp.frameLineColor : Color.TRANSPARENT);
        invalidate();
    }

    public void setTextEmpty(boolean empty) {
        textEmpty = empty;
        if (iconList == null) {
            return;
        }
        for (MyIconView icon : iconList) {
            icon.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (linePaint == null || linePaint.getColor() == 0) {
            return;
        }
        float size = Math.max(1, getResources().getDisplayMetrics().density);
        if (isTopBar) {
            canvas.drawRect(0, 0, getWidth(), size, linePaint);
        } else {
            canvas.drawRect(0, getHeight() - size, getWidth(), getHeight(), linePaint);
        }
    }
}
