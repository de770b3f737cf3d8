package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

/**
 * The PrefWeb.clearFlags bits pick which clear steps run on exit. Bit 4 clears cookies, bit 8
 * HTTP auth and bit 16 the cache. Every path posts ReloadPageTask in the end.
 */
class ClearDispatchTask implements Runnable {

    public final WebViewActivity activity;

    public ClearDispatchTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if ((PrefWeb.clearFlags & 4) == 4) {
            MainUtil.clearCookies(activity.context);
        }
        int clearMode = PrefWeb.clearFlags;
        if ((clearMode & 8) != 8) {
            if ((clearMode & 0x10) != 16) {
                if (activity.mainHandler == null) {
                    return;
                }
                activity.mainHandler.post(new ReloadPageTask(activity));
                return;
            }
            if (activity.mainHandler == null) {
                return;
            }
            activity.mainHandler.post(new ClearCacheTask(activity));
            return;
        }
        // The HTTP auth path later posts the cache or reload step itself.
        MainUtil.postRunnable(activity.mainHandler, new ClearHttpAuthTask(activity));
    }

}
