package com.mycompany.app.web;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookScript;
import com.mycompany.app.main.MainScriptSvc;

/**
 * Scans the script table for enabled scripts that have a download url. When one exists, it starts
 * a MainScriptSvc whose callback stops and clears it. ScriptUpdateTask runs this once the update
 * interval has passed.
 */
class ScriptCheckTask implements Runnable {
    public final WebViewActivity activity;

    public ScriptCheckTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        // Without a root view nothing is queried and no service starts.
        if (this.activity.rootView == null) {
            return;
        }
        Context context = this.activity.context;
        boolean found = false;
        if (context != null) {
            String[] columns = {"_downurl"};
            // Matches rows whose _enabled column equals "1".
            String[] args = {"1"};
            Cursor cursor = null;
            // Any exception from the query or cursor leaves found false, so no service starts; the
            // cursor is still closed below.
            try {
                cursor = DbUtil.query(DbBookScript.getInstance(context).getWritableDatabase(), "DbBookScript_table", columns,
                        "_enabled=?", args, null);
                // Looks for any enabled script that has a download url
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_downurl");
                    do {
                        // An empty or null _downurl does not count; the first non-empty one ends
                        // the scan.
                        if (!TextUtils.isEmpty(cursor.getString(index))) {
                            found = true;
                            break;
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!found) {
            return;
        }
        // The service is kept in scriptSvc, which ScriptUpdateTask checks before starting another
        // check.
        this.activity.scriptSvc = new MainScriptSvc(this.activity.context, new ScriptServiceCallback(this));
    }
}
