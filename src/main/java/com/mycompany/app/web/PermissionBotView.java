/*
 * Builds the content of the site permission bottom dialog once its view exists. It fills in the
 * page title, the display address, a notice line and the requested permission names in brackets,
 * then sets colors for the current theme. Finally it attaches the allow and deny listeners and
 * shows the dialog. It carries the web request, the geolocation callback and the origin so those
 * listeners can answer the page.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyLineText;

class PermissionBotView implements MyDialogBottom.BotViewListener
{
    public final WebViewActivity activity;
    public final PermissionRequest request;
    public final String origin;
    public final GeolocationPermissions.Callback callback;

    public PermissionBotView(GeolocationPermissions.Callback callback, PermissionRequest request,
                      WebViewActivity activity, String origin)
    {
        this.activity = activity;
        this.request = request;
        this.origin = origin;
        this.callback = callback;
    }

    @Override
    public final void onViewCreated(View view)
    {
        // If the activity no longer holds a permission dialog when the view is built, setup and
        // show are skipped.
        if (activity.mPermissionDialog == null)
        {
            return;
        }
        if (view == null)
        {
            return;
        }

        TextView messageUrl = view.findViewById(R.id.message_url);
        TextView messageNoti = view.findViewById(R.id.message_noti);
        TextView messagePermission = view.findViewById(R.id.message_permission);
        TextView applyView = view.findViewById(R.id.apply_view);
        MyLineText cancelView = view.findViewById(R.id.cancel_view);

        //타이틀
        String title = activity.mWebView.getTitle();
        if (!TextUtils.isEmpty(title))
        {
            TextView messageTitle = view.findViewById(R.id.message_title);
            if (MainApp.isDarkMode)
            {
                messageTitle.setTextColor(-328966);
            }
            else
            {
                messageTitle.setTextColor(-16777216);
            }
            messageTitle.setText(title);
            messageTitle.setVisibility(View.VISIBLE);
        }

        //주소
        String url = activity.mWebView.getUrl();
        // The raw URL is used when getDisplayUrl yields nothing, so the address line is not left
        // blank.
        String showUrl = MainUtil.getDisplayUrl(url);
        if (!TextUtils.isEmpty(showUrl))
        {
            messageUrl.setText(showUrl);
        }
        else
        {
            messageUrl.setText(url);
        }

        //메시지
        messageNoti.setText(R.string.site_permission);

        //권한
        String permission;
        // Camera with audio reads as "[ camera ]  [ audio ]" once wrapped below. Otherwise the
        // first requested kind in the order camera, audio, media, location is named.
        if (activity.mReqCamera && activity.mReqAudio)
        {
            permission = activity.getString(R.string.camera) + " ]  [ "
                    + activity.getString(R.string.audio);
        }
        else if (activity.mReqCamera)
        {
            permission = activity.getString(R.string.camera);
        }
        else if (activity.mReqAudio)
        {
            permission = activity.getString(R.string.audio);
        }
        else if (activity.mReqMedia)
        {
            permission = activity.getString(R.string.media);
        }
        else if (activity.mReqLocation)
        {
            permission = activity.getString(R.string.location);
        }
        else
        {
            permission = null;
        }
        // With nothing requested, the permission line is removed from the layout instead of being
        // shown empty.
        if (permission != null)
        {
            messagePermission.setText("[ " + permission + " ]");
        }
        else
        {
            messagePermission.setVisibility(View.GONE);
        }

        // Colors are set in both theme branches here, while the alert and prompt views only change
        // them for dark mode.
        if (MainApp.isDarkMode)
        {
            messageUrl.setTextColor(-328966);
            messageNoti.setTextColor(-328966);
            messagePermission.setTextColor(-328966);
            applyView.setBackgroundResource(R.drawable.selector_normal_dark);
            cancelView.setBackgroundResource(R.drawable.selector_normal_dark);
            applyView.setTextColor(-328966);
            cancelView.setTextColor(-328966);
        }
        else
        {
            messageUrl.setTextColor(-16777216);
            messageNoti.setTextColor(-16777216);
            messagePermission.setTextColor(-16777216);
            applyView.setBackgroundResource(R.drawable.selector_normal);
            cancelView.setBackgroundResource(R.drawable.selector_normal);
            applyView.setTextColor(-14784824);
            cancelView.setTextColor(-14784824);
        }

        // The listeners read the ask and need flags from the activity at click time, so those
        // flags must still hold what BookPermissionLoader set for this request.
        applyView.setOnClickListener(new PermissionAllowClickListener(this));
        cancelView.setOnClickListener(new PermissionDenyClickListener(this));
        // The dialog is shown here, after its content is filled, and not where
        // PermissionUpdateRunnable creates it.
        activity.mPermissionDialog.show();
    }
}
