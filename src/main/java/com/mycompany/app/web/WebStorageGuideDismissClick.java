/*
 * Closes the storage guide dialog when its apply button is pressed, through the same
 * closeStorageDialog path a dismissal takes.
 */
package com.mycompany.app.web;

import android.view.View;

class WebStorageGuideDismissClick implements View.OnClickListener
{
    public final WebStorageGuideDialog owner;

    public WebStorageGuideDismissClick(WebStorageGuideDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.closeStorageDialog();
    }
}
