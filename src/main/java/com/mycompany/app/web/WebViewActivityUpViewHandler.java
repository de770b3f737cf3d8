/*
 * Handles the up view's gestures. A click calls scrollToTop, and a long click starts editing the
 * up view's position on the web coordinator. The long click prepares MyWebCoord's drawing state
 * (icon, fill and outline paints, sizes) and places the target at the slot chosen by
 * PrefZone.mShowUpPos. It also records how far the current view and the previous slot lie from
 * that target.
 */
package com.mycompany.app.web;

import android.graphics.Paint;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefEditor;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyWebCoord;
import com.mycompany.app.wview.WebUpView;

class WebViewActivityUpViewHandler implements WebUpView.UpViewListener {
    public final WebViewActivity activity;

    public WebViewActivityUpViewHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // WebUpView.UpViewListener
    public void onUpClick() {
        activity.scrollToTop(true, true);
    }

    @Override // WebUpView.UpViewListener
    public void onUpLongClick() {
        MyWebCoord coord = activity.mWebCoord;
        if (coord == null) {
            return;
        }
        View upView = activity.mUpView;
        // The flag becomes true only after the coordinator is fully set up. If the up view or the
        // icon is missing, mUpPosEditing is left false.
        boolean isError = false;
        if (upView != null) {
            int fillColor;
            int iconRes;
            int lineColor;
            // Dark mode pairs a black fill with an outline of alpha C0. Light mode pairs a white
            // fill with an outline of alpha 80. Both fills take the icon alpha preference.
            if (MainUtil.isDarkMode(activity.mDarkTheme)) {
                fillColor = PrefEditor.getAlphaColor(0xFF000000, PrefEditor.mIconAlpha);
                iconRes = R.drawable.outline_arrow_upward_dark_24;
                lineColor = 0xC0757575;
            } else {
                fillColor = PrefEditor.getAlphaColor(0xFFFFFFFF, PrefEditor.mIconAlpha);
                iconRes = R.drawable.outline_arrow_upward_black_24;
                lineColor = 0x80757575;
            }
            coord.mUpIcon = MainUtil.getDrawableCompat(coord.getContext(), iconRes);
            // Without the icon drawable nothing else is prepared and editing does not start.
            if (coord.mUpIcon != null) {
                coord.mUpFill = new Paint();
                coord.mUpFill.setAntiAlias(true);
                coord.mUpFill.setStyle(Paint.Style.FILL);
                coord.mUpFill.setColor(fillColor);
                coord.mUpLine = new Paint();
                coord.mUpLine.setAntiAlias(true);
                coord.mUpLine.setStyle(Paint.Style.STROKE);
                coord.mUpLine.setStrokeWidth(MainApp.lineSize);
                coord.mUpLine.setColor(lineColor);
                // The coordinator size is read now, so the slot is computed from its current width
                // and height.
                coord.mCoordWidth = coord.getWidth();
                coord.mCoordHeight = coord.getHeight();
                int iconSize = MainApp.iconSize;
                coord.mUpWidth = iconSize;
                coord.mUpHeight = iconSize;
                coord.mUpRadius = iconSize / 2;
                coord.mUpPadding = MainApp.iconPadding;
                // 1: left, 3: right, otherwise center
                int left;
                if (PrefZone.mShowUpPos == 1) {
                    left = MainApp.edgeMargin;
                } else if (PrefZone.mShowUpPos == 3) {
                    left = coord.mCoordWidth - iconSize - MainApp.edgeMargin;
                } else {
                    // For a coordinator 1080 wide with a 144 icon, the center slot gives round(936
                    // / 2.0) = 468.
                    left = Math.round((coord.mCoordWidth - iconSize) / 2.0F);
                }
                int top = coord.mCoordHeight - coord.mUpHeight - MainApp.edgeMargin;
                // The offsets hold the distance from the view's current spot to the slot. The move
                // values hold the distance from the previous mUpLeft and mUpTop to the slot, and
                // both are set before setUpPos receives the slot.
                coord.mUpOffsetX = (int) upView.getX() - left;
                coord.mUpOffsetY = (int) upView.getY() - top;
                coord.mUpMoveX = left - coord.mUpLeft;
                coord.mUpMoveY = top - coord.mUpTop;
                coord.setUpPos(left, top);
                isError = true;
            }
        }
        activity.mUpPosEditing = isError;
    }
}
