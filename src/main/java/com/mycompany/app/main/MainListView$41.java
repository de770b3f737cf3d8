/*
 * Handles the cast button. It gets the adapter's cast list and passes it to listener.onCast
 * starting at index 0, or shows a guide toast when the list is null or empty.
 */
package com.mycompany.app.main;

import android.view.View;

import com.mycompany.app.soulbrowser.R;

import java.util.List;

class MainListView$41 implements View.OnClickListener {
    public final MainListView This;

    public MainListView$41(MainListView listView) {
        This = listView;
    }

    @Override
    public final void onClick(View view) {
        // Without a listener or an adapter the tap is ignored entirely and no toast is shown.
        if (This.listener == null || This.listAdapter == null) {
            return;
        }
        List castList = This.listAdapter.getCastList();
        if (castList != null && !castList.isEmpty()) {
            This.listener.onCast(0, castList);
            return;
        }
        MainUtil.showToast(This.activity, R.string.local_cast_guide_2);
    }
}
