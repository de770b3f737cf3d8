/*
 * Runnable that shows the download-complete toast using the outer preview's context.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class MainImagePreview$75$1
implements Runnable
{
    public final MainImagePreview$75 parent;

    public MainImagePreview$75$1(MainImagePreview$75 task) {
        parent = task;
    }

    @Override
    public final void run() {
        MainUtil.showToast(parent.preview.context, R.string.down_complete);
    }
}
