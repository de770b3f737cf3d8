package com.mycompany.app.main;

import android.view.View;

/**
 * Takes the clicks on the search bar itself, so they do not reach the header under it.
 */
class MainListView$44 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
