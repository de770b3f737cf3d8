/*
 * Attaches the pending translation control to the main layout as a panel with an arrow pointing at
 * the anchor view. It takes and clears pendingTrans and pendingAnchor, so each pending pair is
 * used once. It then works out the arrow and panel box relative to the layout's padded area, wraps
 * the control in a full-size frame that closes translation when clicked, and posts
 * TransLoadRunnable to show it.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;

class WebViewTransShowTask implements Runnable
{
    public final WebViewTransShow holder;

    /**
     * 생성자
     */
    public WebViewTransShowTask(WebViewTransShow wHolder)
    {
        // 기본 설정
        holder = wHolder;
    }

    @Override
    public final void run()
    {
        WebViewActivity activity = holder.activity;
        WebTransControl pending = activity.pendingTrans;
        View anchor = activity.pendingAnchor;
        activity.pendingTrans = null;
        activity.pendingAnchor = null;

        // A control that is already attached wins, and the pending one is dropped.
        if (pending == null || activity.transControl != null)
        {
            return;
        }
        activity.transControl = pending;

        // 필터 설정 차단 알림 숨김
        if (PrefAlbum.mTransFloat)
        {
            if (activity.fltView != null)
            {
                activity.fltView.setHideBlocked(true);
            }
        }
        else
        {
            // Without floating mode, the one-time mTransNoti notice is cleared in memory, saved,
            // and removed from both address bars.
            if (PrefAlbum.mTransNoti)
            {
                PrefAlbum.mTransNoti = false;
                PrefSet.setBoolean(0, activity.appContext, "mTransNoti", false);
                if (activity.addrBarView != null)
                {
                    activity.addrBarView.setAddrNoti(false);
                }
                if (activity.subBarView != null)
                {
                    activity.subBarView.setAddrNoti(false);
                }
            }
        }

        try
        {
            // 주소창이 화면 아래쪽에 붙어 있음
            boolean bottomAddr = true;
            // The panel sits above the anchor unless the bar is at the top and floating mode is
            // off.
            if (!PrefAlbum.mTransFloat && activity.isBarTop())
            {
                bottomAddr = false;
            }

            int[] location = new int[2];
            activity.mainLayout.getLocationOnScreen(location);
            // pLeft and pTop are the screen origin of the padded area; the anchor coordinates are
            // made relative to it.
            int pLeft = location[0] + activity.mainLayout.getPaddingLeft();
            int pTop = location[1] + activity.mainLayout.getPaddingTop();
            int pWidth = activity.mainLayout.getRectWidth();
            int pHeight = activity.mainLayout.getRectHeight();

            // 대상 뷰의 위치
            anchor.getLocationOnScreen(location);
            int viewX = location[0] - pLeft;
            int viewY = location[1] - pTop;
            int viewWidth = anchor.getWidth();
            int viewHeight = anchor.getHeight();

            // 메뉴의 가운데를 쳐다봄
            int tt_x = viewX + (viewWidth - (MainApp.iconSize / 2));
            // tt_x aims at the anchor's right edge less half an icon, clamped into 0..pWidth; e.g.
            // viewX 900, width 120 and iconSize 96 give 972.
            if (tt_x > pWidth)
            {
                tt_x = pWidth;
            }
            if (tt_x < 0)
            {
                tt_x = 0;
            }

            // 삼각형 코너의 위치
            int fixEdge = -1;
            int fixOffset = 0;
            // Only in landscape, a panel iconSize*7 wide is slid to keep the arrow centred where
            // possible while staying within the width; e.g. pWidth 2000, iconSize 96 and tt_x 1900
            // give fixEdge 672, fixOffset 1328 and an arrow at 572. Otherwise the width stays -1,
            // which matches the parent.
            if (pWidth > pHeight)
            {
                // 삼각형 코너는 벗어나지 않으면서,
                // 메뉴가 화면을 크게 벗어나지 않도록
                // 모서리에 고정
                fixEdge = MainApp.iconSize * 7;
                if (pWidth > fixEdge)
                {
                    fixOffset = tt_x - fixEdge / 2;
                    if (fixOffset > pWidth - fixEdge)
                    {
                        fixOffset = pWidth - fixEdge;
                    }
                    if (fixOffset < 0)
                    {
                        fixOffset = 0;
                    }
                    tt_x -= fixOffset;
                    if (tt_x > pWidth - fixOffset)
                    {
                        tt_x = pWidth - fixOffset;
                    }
                    if (tt_x < 0)
                    {
                        tt_x = 0;
                    }
                }
                else
                {
                    fixEdge = -1;
                }
            }

            // 메뉴의 위치
            int menuHeight = MainApp.unitSize * 9;
            int menuTop;
            int tt_y;
            if (bottomAddr)
            {
                menuTop = viewY - menuHeight;
                tt_y = menuHeight;
            }
            else
            {
                menuTop = MainApp.iconSize + viewY;
                tt_y = 0;
            }
            // menuTop is held within 0..pHeight-menuHeight; tt_y puts the arrow on the panel's
            // bottom edge when the panel is above the anchor and on its top edge when it is below.
            if (menuTop > pHeight - menuHeight)
            {
                menuTop = pHeight - menuHeight;
            }
            // A panel that would start above the area is pinned to the top, and the arrow moves to
            // the anchor's vertical centre, clamped to the panel height; e.g. viewY 200,
            // viewHeight 100 and menuHeight 540 give menuTop -340, so tt_y becomes 250.
            if (menuTop < 0)
            {
                int tt_begin = viewY + viewHeight / 2;
                if (tt_begin > menuHeight)
                {
                    tt_begin = menuHeight;
                }
                if (tt_begin > pHeight)
                {
                    tt_begin = pHeight;
                }
                if (tt_begin < 0)
                {
                    tt_begin = 0;
                }
                tt_y = tt_begin;
                menuTop = 0;
            }

            // 삼각형 위치 및 크기 설정
            activity.transControl.arrowX = tt_x;
            activity.transControl.arrowY = tt_y;
            // The control starts invisible; TransLoadRunnable later shows it.
            activity.transControl.setVisibility(View.INVISIBLE);
            activity.transControl.setListener(new WebTransCtrlListener(activity));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(fixEdge, menuHeight);
            if (fixEdge != -1)
            {
                // With a fixed width, right-to-left layouts measure the margin from the right, so
                // the panel keeps the same screen offset.
                if (activity.isRtl)
                {
                    lp.rightMargin = pWidth - (fixOffset + fixEdge);
                }
                else
                {
                    lp.leftMargin = fixOffset;
                }
            }
            lp.topMargin = menuTop;
            activity.transFrame = new FrameLayout(activity);
            activity.transFrame.addView(activity.transControl, lp);
            activity.transFrame.setOnClickListener(new TransCloseClickListener(activity));
            // The frame fills the main layout, so a click outside the control closes translation.
            activity.mainLayout.addView(activity.transFrame, -1, -1);

            // 실행
            activity.mainLayout.post(new TransLoadRunnable(activity));
        }
        catch (Exception e)
        {
            // Any exception during layout is printed and the show is abandoned.
            e.printStackTrace();
        }
    }
}
