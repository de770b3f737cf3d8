/*
 * UI-thread follow-up to the save runnable. For a duplicate path it selects the name text, shows a
 * toast and allows saving again. Otherwise it returns the saved item to the caller and finishes.
 */
package com.mycompany.app.quick;

import android.content.Intent;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class QuickAdd$36$1 implements Runnable {
    public final QuickAdd$36 this$1;

    public QuickAdd$36$1(QuickAdd$36 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public final void run() {
        // savePath and saveName are copied before they are cleared, so the result intent still
        // carries them.
        String path = this.this$1.this$0.savePath;
        String title = this.this$1.this$0.saveName;
        this.this$1.this$0.savePath = null;
        this.this$1.this$0.saveName = null;
        if (this.this$1.this$0.nameEdit != null) {
            if (this.this$1.this$0.alreadyAdded) {
                this.this$1.this$0.nameEdit.selectAll();
                MainUtil.focusEdit(this.this$1.this$0.nameEdit);
                MainUtil.showToast(this.this$1.this$0, R.string.already_added);
                // This is the only place isSaving is reset, and the success path finishes the
                // activity instead.
                this.this$1.this$0.isSaving = false;
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("EXTRA_PATH", path);
            intent.putExtra("EXTRA_NAME", title);
            intent.putExtra("EXTRA_ICON", this.this$1.this$0.iconColor);
            intent.putExtra("EXTRA_INDEX", this.this$1.this$0.quickOrder);
            // -1 is Activity.RESULT_OK. EXTRA_ICON is 0 when a bitmap icon was stored, because the
            // save step sets iconColor to 0 in that case.
            this.this$1.this$0.setResult(-1, intent);
            this.this$1.this$0.finish();
        }
    }
}
