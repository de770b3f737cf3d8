/*
 * Apply handler of the restart guide. When the box is checked, it turns the guide off and then
 * posts $658$3$1 to close the guide and restart the browser.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.view.View;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.view.MyButtonCheck;

class WebViewActivity$658$3 implements View.OnClickListener {
    public final WebViewActivity$658 botListener;
    public final MyButtonCheck checkBox;

    public WebViewActivity$658$3(WebViewActivity$658 listener, MyButtonCheck myButtonCheck) {
        this.botListener = listener;
        this.checkBox = myButtonCheck;
    }

    @Override
    public void onClick(View v) {
        // The flag is set both in PrefZtri and through PrefSet under key mGuideRest, so the guide
        // stays off now and after the restart.
        if (this.checkBox.checked) {
            PrefZtri.mGuideRest = false;
            PrefSet.setBoolean(17, this.botListener.activity.context, "mGuideRest", false);
        }
        // The close and restart are posted rather than run inside the click. With a null
        // mainHandler nothing further happens.
        Handler handler = this.botListener.activity.mainHandler;
        if (handler != null) {
            handler.post(new WebViewActivity$658$3$1(this));
        }
    }
}
