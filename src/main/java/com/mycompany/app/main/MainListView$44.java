package com.mycompany.app.main;

import android.view.View;

/**
 * Takes the taps on the search bar, so they do not reach the header under it.
 */
class MainListView$44 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
