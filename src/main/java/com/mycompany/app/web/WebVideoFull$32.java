package com.mycompany.app.web;

import android.view.View;

/**
 * Taps on the black full-screen view are taken here, so none reaches the page below.
 */
class WebVideoFull$32 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
