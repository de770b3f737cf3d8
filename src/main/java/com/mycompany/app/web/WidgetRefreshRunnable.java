/*
 * Refreshes app state: loads preferences if they are not yet loaded, and when MainApp.needRefresh
 * is set, clears it, checks downloads and the saved path, and broadcasts an update action to both
 * search widget providers. Web settings are then updated when PrefWeb.mUpdateWeb or the refresh
 * flag is set.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.widget.WidgetSearchProviderDark;
import com.mycompany.app.widget.WidgetSearchProviderLight;

class WidgetRefreshRunnable implements Runnable
{
    private final WebViewActivity activity;

    WidgetRefreshRunnable(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if(!MainApp.prefLoaded)
        {
            MainUtil.loadPref();
        }
        // The flag is copied and cleared at once, so each set triggers one refresh, and the copy
        // still forces updateWeb below.
        boolean refresh = MainApp.needRefresh;
        if(refresh)
        {
            MainApp.needRefresh = false;
            DbBookDown.checkDownloads(this.activity.appContext);
            // The saved path is checked only when an extra path is configured.
            if(!TextUtils.isEmpty(PrefMain.mExtraPath))
            {
                MainUtil.checkSavedPath(this.activity.appContext, true);
            }
            Context context = this.activity.appContext;
            if(context != null)
            {
                try
                {
                    // Each explicit intent targets one provider class, so light and dark widgets
                    // each get the action; an exception on the first send skips the second.
                    Intent intent = new Intent(context, WidgetSearchProviderLight.class);
                    intent.setAction("com.mycompany.app.soulbrowser.ACTION_SRCHGET_UPDATE");
                    context.sendBroadcast(intent);
                    Intent intent1 = new Intent(context, WidgetSearchProviderDark.class);
                    intent1.setAction("com.mycompany.app.soulbrowser.ACTION_SRCHGET_UPDATE");
                    context.sendBroadcast(intent1);
                }
                catch(SecurityException e)
                {
                    e.printStackTrace();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        if(PrefWeb.mUpdateWeb || refresh)
        {
            WebViewActivity.updateWeb(activity);
        }
    }
}
