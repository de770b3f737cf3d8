/*
 * Handles the deny choice of a permission dialog: it closes the dialog, moves each asked-for bit
 * from the allow mask to the block mask, refuses the pending request and saves both masks for the
 * page path.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.PermissionRequest;

class WebViewActivity$493$2 implements View.OnClickListener {
    public final WebViewActivity$493 parent;

    public WebViewActivity$493$2(WebViewActivity$493 parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        parent.activity.dismissPermissionDialog();
        int setPms = parent.activity.pmsAllow;
        int blockPms = parent.activity.pmsBlock;
        if (parent.activity.askCamera) {
            // For example, pmsAllow 6 with askCamera set leaves setPms at 4 and adds bit 2 to
            // blockPms.
            setPms &= ~2;
            blockPms |= 2;
        }
        if (parent.activity.askAudio) {
            setPms &= ~4;
            blockPms |= 4;
        }
        if (parent.activity.askMedia) {
            setPms &= ~0x10;
            blockPms |= 0x10;
        }
        if (parent.activity.askLocation) {
            setPms &= ~8;
            blockPms |= 8;
        }

        // 권한 처리
        PermissionRequest request = parent.request;
        // A pending PermissionRequest takes priority; the callback is used only when there is none
        // and origin is non-empty.
        if (request != null) {
            request.deny();
        } else if (parent.callback != null && !TextUtils.isEmpty(parent.origin)) {
            parent.callback.invoke(parent.origin, false, false);
        }
        // 페이지 권한 설정
        parent.activity.savePagePermission(setPms, blockPms, parent.activity.pagePath);
    }
}
