package com.mycompany.app.main;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

/**
 * Folders in a download folder that the user picked through the system (a tree uri).
 */
public class MainUriDoc {
    /**
     * The folder name in the tree folder tree, made when it is missing; its document uri, or null
     * when it cannot be made.
     */
    public static String createDir(Context context, String tree, String name) {
        if (context == null || TextUtils.isEmpty(tree) || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            DocumentFile folder = DocumentFile.fromTreeUri(context, Uri.parse(tree));
            if (folder == null) {
                return null;
            }
            DocumentFile dir = folder.findFile(name);
            if (dir == null || !dir.isDirectory()) {
                dir = folder.createDirectory(name);
            }
            return dir != null ? dir.getUri().toString() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
