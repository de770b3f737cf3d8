/*
 * Denies a pending web permission prompt on click: closes the dialog, moves each kind whose save
 * flag is set from the allow mask to the block mask, denies, then saves both masks.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;

class WebViewActivity$496$2 implements View.OnClickListener
{
	public final WebViewActivity$496 permissionHolder;

	public WebViewActivity$496$2(WebViewActivity$496 permissionHolder)
	{
		this.permissionHolder = permissionHolder;
	}

	@Override
	public void onClick(View v)
	{
		permissionHolder.activity.dismissPermissionDialog();


		WebViewActivity activity = permissionHolder.activity;
		int allow = activity.pmsAllow;
		int block = activity.pmsBlock;

		if(activity.saveCamera)
		{
			// Example: with saveCamera set, allow 6 becomes 4 and block gains bit 2.
			allow = allow & ~2;
			block |= 2;
        }
		if(activity.saveAudio)
		{
			allow = allow & ~4;
			block |= 4;
        }
		if(activity.saveMedia)
		{
			allow = allow & ~0x10;
			block |= 0x10;
        }
		if(activity.saveLocation)
		{
			allow = allow & ~8;
			block |= 8;
        }

		// The request object is denied first; the origin callback runs only when there is no
		// request.
		if(permissionHolder.request != null)
		{
            permissionHolder.request.deny();
		}
		else if(permissionHolder.callback != null && !TextUtils.isEmpty(permissionHolder.origin))
		{
			permissionHolder.callback.invoke(permissionHolder.origin, false, false);
		}
		// The masks are saved even when neither deny branch ran.
		activity.savePermission(allow, block, activity.pmsPath);
	}
}
