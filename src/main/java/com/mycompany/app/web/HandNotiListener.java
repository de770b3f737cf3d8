/*
 * On a hand touch, and only when q5 allows it, this clears mHandNoti both in memory and in stored
 * preferences. It then calls E9 when hand mode is on.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.view.MyWebBody;

class HandNotiListener implements MyWebBody.HandListener {
    public final WebViewActivity activity;

    public HandNotiListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandTouch() {
        if (!activity.q5()) {
            return;
        }
        if (PrefTts.mHandNoti) {
            PrefTts.mHandNoti = false;
            PrefSet.setBoolean(12, activity.f1, "mHandNoti", false);
        }
        if (PrefTts.mHandMode) {
            activity.E9();
        }
    }
}
