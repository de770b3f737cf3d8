/*
 * Selection listener for the history list: it fills name and URL and reloads the icon. isFolder is
 * ignored, since history has no folders here.
 */
package com.mycompany.app.quick;

class QuickAdd$20 implements QuickAddAdapter.QuickListListener {
    public final QuickAdd owner;

    public QuickAdd$20(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(String title, String url, boolean isFolder) {
        if (this.owner.nameEdit == null) {
            return;
        }

        this.owner.nameEdit.setText(title);
        this.owner.urlEdit.setText(url);
        this.owner.loadIcon(18, url, title);
    }
}
