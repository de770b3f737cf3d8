/*
 * Click handler for one colour button: it closes the colour dialog and switches the icon from any
 * custom bitmap to the colour captured for that button.
 */
package com.mycompany.app.quick;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class QuickAdd$34$1 implements View.OnClickListener {
    public final QuickAdd$34 this$1;
    public final int val$iconType;

    public QuickAdd$34$1(QuickAdd$34 this$1, int i) {
        this.this$1 = this$1;
        this.val$iconType = i;
    }

    @Override
    public final void onClick(View view) {
        this.this$1.this$0.closeColorDialog();
        if (this.this$1.this$0.iconImage != null) {
            this.this$1.this$0.customIcon = false;
            this.this$1.this$0.iconBitmap = null;
            // val$iconType holds a QUICK_COLORS value, not an index, and updateIcon then redraws
            // the icon from the current URL text.
            this.this$1.this$0.iconColor = this.val$iconType;
            this.this$1.this$0.updateIcon(MainUtil.getEditText(this.this$1.this$0.urlEdit, true));
        }
    }
}
