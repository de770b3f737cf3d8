/*
 * Holds the folders the user chose as static strings that load reads from the store PrefSet gives
 * for index 6, and getDownPath picks the download folder from them.
 */
package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

/**
 * Folders chosen by the user. Each is a path or a tree URI string.
 */
public class PrefPath {
    /**
     * The first five fields use keys with an m prefix (mDownPath to mBackupPath); the rest use
     * their own names.
     */
    public static String downPath;
    public static String albumPath;
    public static String pdfPath;
    public static String cmpPath;
    public static String backupPath;
    public static String fontFolder;
    public static String imagePath;
    public static String musicPath;
    public static String videoPath;
    public static String lastPath;

    /**
     * With no store all fields stay as they were, null until loaded.
     */
    public static void load(Context context) {
        SharedPreferences pref = PrefSet.getPref(context, 6);
        if (pref == null) {
            return;
        }
        downPath = pref.getString("mDownPath", null);
        albumPath = pref.getString("mAlbumPath", null);
        pdfPath = pref.getString("mPdfPath", null);
        cmpPath = pref.getString("mCmpPath", null);
        backupPath = pref.getString("mBackupPath", null);
        fontFolder = pref.getString("fontFolder", null);
        imagePath = pref.getString("imagePath", null);
        musicPath = pref.getString("musicPath", null);
        videoPath = pref.getString("videoPath", null);
        lastPath = pref.getString("lastPath", null);
    }

    /**
     * The download folder, or the device's public Download folder when none is chosen.
     */
    public static String getDownPath(Context context) {
        // An empty string counts as unset, like null; for example a stored empty downPath falls
        // through to the path of the public Download folder.
        if (!TextUtils.isEmpty(downPath)) {
            return downPath;
        }
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getPath();
    }
}
