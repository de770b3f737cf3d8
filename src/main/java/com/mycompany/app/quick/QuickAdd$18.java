/*
 * Selection listener for the quick list. Folders reload the list, and other items fill the form
 * and refresh the icon.
 */
package com.mycompany.app.quick;

class QuickAdd$18 implements QuickAddAdapter.QuickListListener {
    public final QuickAdd owner;

    public QuickAdd$18(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(String title, String url, boolean isFolder) {
        if (isFolder) {
            // For a folder row the url argument is passed to loadQuickList as the folder to open,
            // with the isSync value saved during setup.
            this.owner.loadQuickList(url, this.owner.isSync, false);
        } else {
            if (this.owner.nameEdit == null) {
                return;
            }

            this.owner.nameEdit.setText(title);
            this.owner.urlEdit.setText(url);
            // Quick-list picks load the icon with 17, while history picks use 18.
            this.owner.loadIcon(17, url, title);
        }

    }
}
