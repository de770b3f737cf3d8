/*
 * Runnable that submits the text from searchEdit.getAutoText() as the activity's input, doing
 * nothing when searchEdit is null.
 */
package com.mycompany.app.web;

class WebViewActivity$75$1
implements Runnable
{
    public final WebViewActivity$75 owner;

    public WebViewActivity$75$1(WebViewActivity$75 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.activity.searchEdit == null) {
            return;
        }
        owner.activity.submitInput(owner.activity.searchEdit.getAutoText());
    }
}
