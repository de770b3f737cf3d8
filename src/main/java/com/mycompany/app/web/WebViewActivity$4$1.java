/*
 * Receives the address view once it is inflated and stores it on the activity. It then sets
 * addrInflated and calls onViewsInflated only if the views and the web view are also ready.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainInflater;
import com.mycompany.app.view.MyAddrView;

class WebViewActivity$4$1 implements MainInflater.InflateListener
{
	public final WebViewActivity$4 activity;
	
	public WebViewActivity$4$1(WebViewActivity$4 this_4) {
		this.activity = this_4;
	}

	@Override
	public final void onInflated(View view) {
		if(view != null) {
			activity.activity.addrView = (MyAddrView)view;
		}
		// A null lock ends the callback before addrInflated is set.
		if(activity.activity.inflateLock == null) {
			return;
		}
		// The flags are read under the shared lock, so the last of the three callbacks to finish
		// is the one that continues.
		synchronized(activity.activity.inflateLock) {
			activity.activity.addrInflated = true;
			if(!activity.activity.viewsReady || !activity.activity.webReady) {
				return;
			}
		}
		WebViewActivity.onViewsInflated(activity.activity);
	}
}
