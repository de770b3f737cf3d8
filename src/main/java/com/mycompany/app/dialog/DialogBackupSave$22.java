package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyPopupMenu;

/**
 * Listener for the folder popup. Dismissal closes the menu and forgets both references to it. A
 * click either makes the tapped saved Uri the selection or, for the trailing entry, opens direct
 * folder selection.
 */
class DialogBackupSave$22 implements MyPopupMenu.MyPopupListener {

    public final DialogBackupSave dialog;

    public DialogBackupSave$22(DialogBackupSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        DialogBackupSave thisView = dialog;
        if (thisView.popupMenu != null) {
            thisView.popupHolder = null;
            thisView.popupMenu.dismiss();
            thisView.popupMenu = null;
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        DialogBackupSave thisView = dialog;
        // Any position at or past uriList.size() is the direct-select entry; with two Uris, that
        // is position 2. A null list is treated the same way.
        if (thisView.uriList == null || position >= thisView.uriList.size()) {
            // 폴더 직접 선택
            MainUtil.selectFolder(thisView.activity, MainUri.getSelectedUri());
            return true;
        }

        // 설정 변경 및 설정창 상태 업데이트
        thisView.setSelectedUri(thisView.uriList.get(position));
        return true;
    }
}
