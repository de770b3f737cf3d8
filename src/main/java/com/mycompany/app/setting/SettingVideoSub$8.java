/*
 * Shows the header shadow only while the scroll view is scrolled away from the top, and at offset
 * 0 hides it as GONE, so it takes no layout space.
 */
package com.mycompany.app.setting;

import android.view.View;
import android.view.ViewTreeObserver;

class SettingVideoSub$8 implements ViewTreeObserver.OnScrollChangedListener {
    public final SettingVideoSub activity;

    public SettingVideoSub$8(SettingVideoSub activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged() {
        if (this.activity.shadowView != null) {
            // Any scrollY above 0, for example 1, shows the shadow.
            this.activity.shadowView.setVisibility(this.activity.scrollView.getScrollY() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
