/*
 * Applies screen and user-script preferences, then schedules a view restore if one is pending.
 * With user scripts on, loading is handed to a task. With them off, the script cache and map are
 * dropped, and scripts are reloaded only if scriptTime was non-zero.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.script.ScriptCache;
import com.mycompany.app.script.ScriptCriteria;

class WebViewActivity$20 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$20(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Nothing runs once mainHandler is null.
        if (this.activity.mainHandler != null) {
            MainUtil.setScreenMode(this.activity.getWindow(), PrefPdf.keepOn, PrefPdf.screenBright);
            if (PrefPdf.userScript) {
                this.activity.runTask(new WebViewActivity$213(this.activity));
            } else {
                // User scripts are off, so drop the cached ones
                boolean changed = this.activity.scriptTime != 0L;
                this.activity.scriptTime = 0L;
                ScriptCache cache = this.activity.scriptCache;
                if (cache != null) {
                    ScriptCriteria[] criterias = cache.criterias;
                    // criterias is detached before the map is cleared. The map is cleared only if
                    // criterias was set, and errors while clearing are ignored.
                    cache.criterias = null;
                    if (criterias != null) {
                        try {
                            cache.map.clear();
                        } catch (Exception e) {
                        }
                    }
                    this.activity.scriptCache = null;
                }
                this.activity.scriptMap = null;
                if (changed) {
                    this.activity.reloadScript();
                }
            }
            // needRestore is cleared whether or not the restore is scheduled.
            boolean reload = this.activity.needRestore && !this.activity.isBackground;
            this.activity.needRestore = false;
            if (reload) {
                if (this.activity.mainHandler != null) {
                    // The restore runs 400 ms later and checks isBackground again at that point.
                    this.activity.mainHandler.postDelayed(new WebViewActivity$20$1(this), 400L);
                }
            }
        }
    }
}
