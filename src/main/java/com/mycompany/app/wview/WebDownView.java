package com.mycompany.app.wview;

import android.content.Context;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

/**
 * Floating download button. It shows a notice dot while there are new downloads (setNoti); a tap
 * opens the download list through the listener. small picks the smaller in-frame form.
 */
public class WebDownView extends WebFltView {
    public boolean small;
    public boolean noti;

    public WebDownView(Context context, boolean small) {
        super(context);
        this.small = small;
    }

    @Override
    public int getIconRes() {
        return darkMode ? R.drawable.outline_download_dark_24 : R.drawable.outline_download_black_24;
    }

    public void setListener(FltViewListener listener) {
        setFltListener(listener);
    }

    public void setNoti(boolean show) {
        noti = show;
        if (iconView != null) {
            iconView.setAlpha(show ? 1.0f : 0.7f);
        }
        invalidate();
    }

    // 다운로드 목록이 바뀜: 새 알림을 표시
    public void refreshList() {
        setNoti(true);
        showView();
    }

    public void showView() {
        refreshColor();
        setAlpha(1.0f);
        setVisibility(View.VISIBLE);
        viewShown = true;
    }

    @Override
    public int getViewWidth() {
        return small ? MainApp.itemSize : MainApp.iconSize;
    }

    @Override
    public int getViewHeight() {
        return getViewWidth();
    }
}
