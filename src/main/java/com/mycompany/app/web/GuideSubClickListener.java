/*
 * Closes the second guide sheet when its apply button is pressed, by asking the activity to
 * dismiss it.
 */
package com.mycompany.app.web;

import android.view.View;

class GuideSubClickListener implements View.OnClickListener {
    
    private final GuideSubViewListener owner;
    
    GuideSubClickListener(GuideSubViewListener Owner) {
        owner = Owner;
    }
    
    @Override
    public void onClick(View view) {
        owner.activity.dismissAreaSubDialog();
    }
}
