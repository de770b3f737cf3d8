/*
 * Click listener that moves the splash pager forward one page, doing nothing without a pager or
 * once the current page index reaches 3.
 */
package com.mycompany.app.web;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

class WebViewActivity$47 implements View.OnClickListener {
	public final WebViewActivity activity;
	
	public WebViewActivity$47(
		WebViewActivity Activity)
	{
		this.activity = Activity;
	}
	@Override
	public final void onClick(View view) {
		WebViewActivity activity = this.activity;
		ViewPager2 viewPager = activity.mSplashPager;
		if (viewPager == null) {
			return;
		}
		int currentItem = viewPager.getCurrentItem();
		// Index 3 is the stop point: from page 2 a click moves to 3, and from page 3 it does
		// nothing.
		if (currentItem >= 3) {
			return;
		}
		activity.mSplashPager.setCurrentItem(currentItem + 1);
	}
}
