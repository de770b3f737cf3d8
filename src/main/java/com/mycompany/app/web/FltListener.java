package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.wview.WebFltView;

class FltListener implements WebFltView.FltViewListener {
    public final WebViewActivity activity;

    public FltListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int action) {
        // When q5 is false, a message is shown instead. Otherwise PrefTts.mHandMode picks E9 over D9. The
        // view and action arguments are unused.
        if (!activity.q5()) {
            MainUtil.showToast(activity, R.string.not_support_land);
        } else if (PrefTts.mHandMode) {
            activity.E9();
        } else {
            activity.D9();
        }
    }

    @Override
    public void onFltClose() {
        activity.y4();
    }

    @Override
    public void onLongClick(View view) {
        WebViewActivity.x1(activity, view);
    }
}
