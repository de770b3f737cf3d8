/*
 * Listener for typed text in the edit field; its return value reports whether auto-completion
 * filled in text.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.view.MyEditAuto;

class WebViewActivity$81 implements MyEditAuto.EditAutoListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$81(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onInput(final String text) {
        // Input outside edit mode, or with no edit field, is ignored and reported as not
        // completed.
        if (this.activity.editAuto == null || !this.activity.editMode) {
            return false;
        }
        boolean completed = false;
        // Completion is tried only when the autoComplete preference is on; the empty state and the
        // edit bar are updated either way.
        if (PrefZtwo.autoComplete) {
            completed = this.activity.editAuto.autoComplete(text);
        }
        this.activity.setEditEmpty(TextUtils.isEmpty(text));
        this.activity.updateEditBar();
        return completed;
    }
}
