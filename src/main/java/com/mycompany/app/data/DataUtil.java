package com.mycompany.app.data;

import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.db.DbAlbum;
import com.mycompany.app.db.DbCmp;
import com.mycompany.app.db.DbPdf;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;

/**
 * Sorts files into the three file lists: 1 album (images), 2 pdf, 3 compressed files.
 */
public class DataUtil {

    /**
     * The list a file name belongs to, 0 for none.
     */
    public static int getFileType(String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        if (Compress.isPdfFile(name)) {
            return 2;
        }
        if (Compress.isCompressFile(name)) {
            return 3;
        }
        if (MainUtil.getFileType(name) == 4) {
            return 1;
        }
        return 0;
    }

    /**
     * Stores a found file in the table of its list.
     */
    public static void saveUriItem(Context context, MainUri.UriItem item) {
        if (context == null || item == null) {
            return;
        }
        int type = getFileType(item.name);
        if (type == 1) {
            DbAlbum.insertItem(context, item);
        } else if (type == 2) {
            DbPdf.insertItem(context, item);
        } else if (type == 3) {
            DbCmp.insertItem(context, item);
        }
    }
}
