/*
 * Moves the pager one page forward on each click and stops at index 3: from page 2 it goes to 3,
 * and on page 3 the click does nothing.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewPagerNextClickListener implements View.OnClickListener
{
    public final WebViewActivity activity;

    public WebViewPagerNextClickListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onClick(View v)
    {
        if (activity.viewPager != null)
        {
            int pos = activity.viewPager.getCurrentItem();
            if (pos < 3) activity.viewPager.setCurrentItem(++pos);
        }
    } // onClick(View v) {...}
}
