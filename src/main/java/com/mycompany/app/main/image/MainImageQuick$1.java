/*
 * Runnable posted from onResume that hides the status and navigation bars as the PDF preference
 * flags say; it does nothing when the activity's handler is null.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;

class MainImageQuick$1 implements Runnable {
    public final MainImageQuick activity;

    public MainImageQuick$1(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainImageQuick activity = this.activity;
        if (activity.mainHandler == null) {
            return;
        }
        MainUtil.setSystemUi(activity.getWindow(), PrefPdf.hideStatus, PrefPdf.hideNavi);
    }
}
