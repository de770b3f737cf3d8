/*
 * Click listener for closing the dark guide that, when the button is checked, turns off the
 * mGuideDark preference before closing the guide; the guide closes whether or not the button is
 * checked.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.view.MyButtonCheck;

class WebViewActivity$564$4 implements View.OnClickListener {
    public final MyButtonCheck button;
    public final WebViewActivity$564 outer;

    public WebViewActivity$564$4(WebViewActivity$564 webViewActivity$564, MyButtonCheck myButtonCheck) {
        this.outer = webViewActivity$564;
        this.button = myButtonCheck;
    }

    @Override
    public final void onClick(View view) {
        if (this.button.checked) {
            // The static field and the value saved through PrefSet are both cleared, so the
            // in-memory value and the saved one agree.
            PrefZtri.mGuideDark = false;
            PrefSet.setBoolean(17, this.outer.activity.appContext, "mGuideDark", false);
        }
        int i = WebViewActivity.loadMarker;
        this.outer.activity.closeDarkGuide();
    }
}
