/*
 * Second step of showing the translation control, posted by TransStartRunnable. It takes the
 * pending control and its anchor, places the control in a frame over mMainLayout above or below
 * the anchor, and posts TransUpdateRunnable to fill and reveal it. Any exception during placement
 * is printed, not rethrown.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;

class TransShowRunnable implements Runnable {
    public final TransStartRunnable parent;

    public TransShowRunnable(TransStartRunnable activity) {parent = activity;}

    @Override
    public void run() {
        final WebTransControl source = parent.parent.mTransPending;
        View anchorView = parent.parent.mTransAnchor;
        parent.parent.mTransPending = null;
        parent.parent.mTransAnchor = null;
        // The pending fields are already cleared here, so a pending control is dropped when one is
        // already showing.
        if (source == null || parent.parent.mTransControl != null) {
            return;
        }
        parent.parent.mTransControl = source;

        // In floating mode the floating view is blocked from hiding. Otherwise the address-bar
        // notice flag, if still set, is cleared, saved and removed from both bars.
        if (PrefAlbum.mTransFloat) {
            if (parent.parent.mFltView != null) {
                parent.parent.mFltView.setHideBlocked(true);
            }
        } else {
            // 주소창 알림 해제
            if (PrefAlbum.mTransNoti) {
                PrefAlbum.mTransNoti = false;
                PrefSet.setBoolean(0, parent.parent.mContext, "mTransNoti", false);
                if (parent.parent.mTopBar != null) {
                    parent.parent.mTopBar.setAddrNoti(false);
                }
                if (parent.parent.mBotBar != null) {
                    parent.parent.mBotBar.setAddrNoti(false);
                }
            }
        }

        try {
            // When true, the control goes above the anchor, which happens in floating mode or when
            // the bar is not at the top. Otherwise it goes below the anchor.
            boolean isBase = (PrefAlbum.mTransFloat || !parent.parent.isBarTop());
            // 최대 위치 확인
            int[] screenOut = new int[2];
            parent.parent.mMainLayout.getLocationOnScreen(screenOut);
            int addX = screenOut[0] + parent.parent.mMainLayout.getPaddingLeft();
            int addY = screenOut[1] + parent.parent.mMainLayout.getPaddingTop();
            int maxW = parent.parent.mMainLayout.getRectWidth();
            int maxH = parent.parent.mMainLayout.getRectHeight();
            // 번역 메인 버튼
            anchorView.getLocationOnScreen(screenOut);
            int viewX = screenOut[0] - addX;
            int viewY = screenOut[1] - addY;
            int viewW = anchorView.getWidth();
            int viewH = anchorView.getHeight();
            // 번역 컨트롤 위치, 크기
            int wndW = -1;
            int wndH = MainApp.itemSize * 9;
            int wndX;
            int wndY;
            int leftVal = 0;
            int rightVal = 0;
            // Landscape example with maxW 1000, maxH 600 and iconSize 100: wndW is 700, and an
            // anchor at viewX 900 with width 100 gives wndX 950. leftVal 600 is clamped to 300, so
            // the window spans 300 to 1000 and wndX becomes 650, the arrow's x inside it.
            wndX = viewX + viewW - MainApp.iconSize / 2;
            if (wndX > maxW) wndX = maxW;
            if (wndX < 0) wndX = 0;
            if (maxW > maxH) { // 가로가 더 길다면 (가로화면)
                // 최대 가로 폭 지정
                wndW = MainApp.iconSize * 7;
                if (maxW > wndW) {
                    leftVal = wndX - wndW / 2;
                    int centerGap = maxW - wndW;
                    if (leftVal > centerGap) leftVal = centerGap;
                    if (leftVal < 0) leftVal = 0;
                    centerGap = maxW - leftVal;
                    wndX -= leftVal;
                    if (wndX > centerGap) wndX = centerGap;
                    if (wndX < 0) wndX = 0;
                } else {
                    // When the layout is no wider than the window, wndW returns to -1, which
                    // FrameLayout.LayoutParams treats as MATCH_PARENT.
                    wndW = -1;
                }
            }
            // 버튼 위 또는 아래에 배치
            int arrowY;
            // Example with wndH 360 in base mode and the anchor at viewY 500: wndY is 140 and the
            // arrow sits at the bottom edge, y 360.
            if (isBase) {
                wndY = viewY - wndH;
                arrowY = wndH;
            } else {
                wndY = MainApp.iconSize + viewY;
                arrowY = 0;
            }
            if (wndY > maxH - wndH) wndY = maxH - wndH;
            // A window that would start above the top is pinned to 0, and the arrow points at the
            // anchor's centre, capped at wndH. For example, viewY 200 and viewH 50 give an arrow
            // at 225.
            if (wndY < 0) {
                int centerY = viewY + viewH / 2;
                if (centerY > wndH) centerY = wndH;
                if (centerY <= maxH) maxH = centerY;
                if (maxH >= 0) rightVal = maxH;
                wndY = 0;
            } else {
                rightVal = arrowY;
            }
            // 번역 컨트롤 속성 설정
            source.mArrowX = wndX;
            source.mArrowY = rightVal;
            // The control is added invisible, and TransUpdateRunnable shows it after the frame is
            // attached.
            source.setVisibility(View.INVISIBLE);
            source.setListener(new TransControlListener(parent.parent));
            // 번역 컨트롤 레이아웃 파라미터 생성
            FrameLayout.LayoutParams wndParams = new FrameLayout.LayoutParams(wndW, wndH);
            if (wndW != -1) {
                if (parent.parent.mIsRtl) {
                    // In right-to-left layouts the same offset becomes a right margin, for example
                    // 1000 - (300 + 700) = 0.
                    wndParams.rightMargin = maxW - (leftVal + wndW);
                } else {
                    wndParams.leftMargin = leftVal;
                }
            }
            wndParams.topMargin = wndY;
            // 번역 컨트롤 생성
            parent.parent.mTransFrame = new FrameLayout(parent.parent);
            parent.parent.mTransFrame.addView(source, wndParams);
            parent.parent.mTransFrame.setOnClickListener(new TransHideClickListener(parent.parent));
            // 번역 컨트롤 뷰 추가
            parent.parent.mMainLayout.addView(parent.parent.mTransFrame, -1, -1);
            parent.parent.mMainLayout.post(new TransUpdateRunnable(parent.parent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
