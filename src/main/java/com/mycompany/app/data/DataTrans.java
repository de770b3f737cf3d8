package com.mycompany.app.data;

import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.main.MainApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The languages the page translator reported, as parallel lists of codes and names. Until it has
 * reported them the translator is not ready.
 */
public class DataTrans {
    public List<String> codes;
    public List<String> names;

    public static DataTrans getInstance(Context context) {
        MainApp app = MainApp.getApp(context);
        if (app == null) {
            return new DataTrans();
        }
        if (app.dataTrans == null) {
            synchronized (DataTrans.class) {
                if (app.dataTrans == null) {
                    app.dataTrans = new DataTrans();
                }
            }
        }
        return app.dataTrans;
    }

    /**
     * Takes the list the translator reported: one "code<TAB>name" pair a line. Lines without a
     * code are skipped; a line without a name uses the code.
     */
    public final void setList(String list) {
        List<String> codeList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        if (!TextUtils.isEmpty(list)) {
            for (String line : list.split("\n")) {
                int tab = line.indexOf('\t');
                String code = (tab < 0 ? line : line.substring(0, tab)).trim();
                if (TextUtils.isEmpty(code)) {
                    continue;
                }
                String name = tab < 0 ? null : line.substring(tab + 1).trim();
                codeList.add(code);
                nameList.add(TextUtils.isEmpty(name) ? code : name);
            }
        }
        this.codes = codeList.isEmpty() ? null : codeList;
        this.names = codeList.isEmpty() ? null : nameList;
    }

    public final boolean isLoaded() {
        List<String> codeList = this.codes;
        return codeList != null && !codeList.isEmpty();
    }
}
