/*
 * Gathers the storage paths before any view is built. It stores the candidate list in pathList,
 * replaces PrefPath.downPath with MainUri.checkPath's result against that list, and derives the
 * display text of the current down path. It then hands view building to DialogPassSave$1$1 through
 * the handler.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.os.Handler;

import com.mycompany.app.main.MainUri;
import com.mycompany.app.pref.PrefPath;

import java.util.ArrayList;

class DialogPassSave$1 implements Runnable {
    public final DialogPassSave dialog;

    public DialogPassSave$1(DialogPassSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogPassSave dialog = this.dialog;
        Context context = dialog.context;
        if (context == null) {
            return;
        }
        // DialogPassSave$6 and DialogPassSave$10 later read pathList to build the location menu
        // and to resolve taps on it.
        ArrayList<String> list = dialog.pathList = MainUri.getPathList(context);
        PrefPath.downPath = MainUri.checkPath(context, PrefPath.downPath, list);
        dialog.pathText = MainUri.getPathName(context, MainUri.getDownPath());
        Handler handler = dialog.handler;
        if (handler == null) {
            return;
        }

        handler.post(new DialogPassSave$1$1(this)); // 创建密码保存弹窗新建界面
    }
}
