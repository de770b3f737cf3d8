/*
 * Decides what a long press on the page leads to, using the press fields the activity collected.
 * With no link and no image or media, it schedules either the anchor-text or the area-menu start
 * check after 400 ms. Otherwise it clears the press fields, cancels the touch and, once per
 * menuPending, copies link, source, video flag and anchor into the menu fields before posting
 * WebViewActivity$347.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class LoadUrlRunnable implements Runnable
{
    public final WebViewActivity activity;

    public LoadUrlRunnable(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // While a press dialog exists it returns at once, leaving every press field as it is.
        if (activity.pressDialog != null) return;
        final String url = activity.pressLink;
        String value;
        boolean isFile = false;
        // An image takes precedence over media. Only media can mark the source as a video file,
        // and in that case pressVideo is cleared.
        if (!TextUtils.isEmpty(activity.pressImage))
        {
            value = activity.pressImage;
        }
        else
        {
            value = activity.pressMedia;
            isFile = activity.pressIsVideo;
            if (activity.pressIsVideo)
                activity.pressVideo = null;
        }
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(value))
        {
            String link = activity.pressAnchor;
            if (!TextUtils.isEmpty(link))
            {
                if (!activity.pressCanceled)
                {
                    // Stored for AreaTextStartRunnable, which reads and clears it when it runs.
                    activity.pendingAnchor = link;
                    if (activity.mainHandler != null)
                        activity.mainHandler.postDelayed(new AreaTextStartRunnable(activity), 400);
                }
            }
            else if (PrefWeb.areaMenu && !activity.pressCanceled)
            {
                if (activity.mainHandler != null)
                    activity.mainHandler.postDelayed(new AreaMenuStartRunnable(activity), 400);
            }
            return;
        }
        // The anchor is read before the fields are cleared so it can still go into menuAnchor.
        String link = activity.pressAnchor;
        activity.pressLink = null;
        activity.pressImage = null;
        activity.pressAnchor = null;
        activity.pressParsing = false;
        activity.pressHtml = null;
        activity.pressMedia = null;
        activity.pressParsed = false;
        activity.pressIsVideo = false;
        // pressHandled stops a second run from reaching the menu again; the fields are cleared
        // either way.
        if (activity.pressHandled) return;
        activity.pressHandled = true;
        MainUtil.cancelTouch(activity.webView);

        if (activity.menuPending) return;
        activity.menuPending = true;
        activity.menuLink = url;
        activity.menuSrc = value;
        activity.menuVideo = isFile;
        activity.menuAnchor = link;
        activity.menuFromPress = true;
        if (activity.mainHandler != null)
            activity.mainHandler.post(new WebViewActivity$347(activity));
    }
}
