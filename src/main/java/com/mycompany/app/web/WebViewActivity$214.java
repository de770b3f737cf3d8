/*
 * Decides whether installed scripts need an update check. It reads the download address of each
 * enabled row in the script table. Only if at least one row has a non-empty address does it build
 * a MainScriptSvc for the activity with a WebViewActivity$214$1 callback.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookScript;
import com.mycompany.app.main.MainScriptSvc;

class WebViewActivity$214 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$214 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        if (activity.mainView == null) {
            return;
        }

        // 다운로드 주소가 있는 사용 중 스크립트 확인
        Context context = activity.context;
        boolean hasScript = false;
        if (context != null) {
            String[] columns = {"_downurl"};
            String[] args = {"1"};
            Cursor cursor = null;
            try {
                // Only rows whose _enabled column equals "1" are read. A failed query is printed
                // and leaves hasScript false, so no service is built.
                cursor = DbUtil.query(DbBookScript.getInstance(context).getWritableDatabase(), "DbBookScript_table",
                        columns, "_enabled=?", args, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_downurl");
                    do {
                        // The loop stops at the first non-empty address; null and empty strings
                        // both count as no address.
                        if (!TextUtils.isEmpty(cursor.getString(index))) {
                            hasScript = true;
                            break;
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The close sits outside the try, so the cursor is released whether the loop broke
            // early or an exception was caught.
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!hasScript) {
            return;
        }
        activity.mScriptSvc = new MainScriptSvc(activity.context, new WebViewActivity$214$1(this));
    }
}
