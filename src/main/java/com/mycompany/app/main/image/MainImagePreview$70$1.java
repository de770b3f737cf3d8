/*
 * Posted from the download task to the main layout so the download-complete toast is shown on the
 * UI thread.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class MainImagePreview$70$1 implements Runnable {
    public final MainImagePreview$70 owner;

    public MainImagePreview$70$1(MainImagePreview$70 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MainUtil.showToast(owner.owner.context, R.string.down_complete);
    }
}
