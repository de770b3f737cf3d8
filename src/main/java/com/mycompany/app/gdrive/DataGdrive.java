package com.mycompany.app.gdrive;

import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.main.MainApp;

import java.util.HashMap;

/**
 * The Drive file id of each listed Drive path.
 */
public class DataGdrive {
    public HashMap<String, String> ids;

    public static DataGdrive getInstance(Context context) {
        MainApp app = MainApp.getApp(context);
        if (app == null) {
            return new DataGdrive();
        }
        if (app.dataGdrive == null) {
            synchronized (DataGdrive.class) {
                if (app.dataGdrive == null) {
                    app.dataGdrive = new DataGdrive();
                }
            }
        }
        return app.dataGdrive;
    }

    public final void putId(String path, String id) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (this.ids == null) {
            this.ids = new HashMap<>();
        }
        this.ids.put(path, id);
    }
}
