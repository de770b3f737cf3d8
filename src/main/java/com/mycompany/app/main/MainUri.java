package com.mycompany.app.main;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.documentfile.provider.DocumentFile;

import com.mycompany.app.pref.PrefPath;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Folders and files given either as a file path or as a content uri string (a folder picked
 * through the system picker is a tree uri that the app keeps permission for).
 */
public class MainUri {

    /**
     * One file: path is the file path or the document uri string, uri the same as a Uri, name the
     * file name, dirPath and dirName the folder it is in.
     */
    public static class UriItem {
        public String path;
        public String name;
        public long size;
        public String dirName;
        public String dirPath;
        public long time;
        public Uri uri;
        public int fileType;
        public String treeUri;
        public String treePath;
        public String docUri;
    }

    // 다운로드 폴더
    public static String getDownPath() {
        return PrefPath.downPath;
    }

    // 백업 폴더
    public static String getSelectedUri() {
        return PrefPath.backupPath;
    }

    public static boolean isTreeUri(String path) {
        return path != null && path.startsWith("content://");
    }

    /**
     * The stored form of a folder picked with getOpenIntent.
     */
    public static String getTreePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        return uri.toString();
    }

    public static Intent getOpenIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        return intent;
    }

    /**
     * The folders the app may write to: every tree uri it holds a write permission for.
     */
    public static ArrayList<String> getPathList(Context context) {
        ArrayList<String> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        try {
            List<UriPermission> perms = context.getContentResolver().getPersistedUriPermissions();
            for (UriPermission perm : perms) {
                if (perm != null && perm.isWritePermission() && perm.getUri() != null) {
                    list.add(perm.getUri().toString());
                }
            }
        } catch (Exception e) {
            // 무시
        }
        return list;
    }

    /**
     * A tree uri whose permission is gone (not in list) is dropped: null is returned. A file path
     * is kept.
     */
    public static String checkPath(Context context, String path, ArrayList<String> list) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (!isTreeUri(path)) {
            return path;
        }
        if (list == null || !list.contains(path)) {
            return null;
        }
        return path;
    }

    /**
     * The folder as the user reads it: "Download/Pages" for the tree uri of that folder on the
     * primary storage, the path itself for a file path.
     */
    public static String getPathName(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (!isTreeUri(path)) {
            return path;
        }
        try {
            String docId = DocumentsContract.getTreeDocumentId(Uri.parse(path));
            if (!TextUtils.isEmpty(docId)) {
                int pos = docId.indexOf(':');
                return pos < 0 ? docId : docId.substring(pos + 1);
            }
        } catch (Exception e) {
            // 무시
        }
        return path;
    }

    public static String getFileName(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (!isTreeUri(path)) {
            return new File(path).getName();
        }
        try {
            DocumentFile file = DocumentFile.fromSingleUri(context, Uri.parse(path));
            return file != null ? file.getName() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDocId(Context context, String docUri) {
        if (TextUtils.isEmpty(docUri)) {
            return null;
        }
        try {
            return DocumentsContract.getDocumentId(Uri.parse(docUri));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean exists(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (!isTreeUri(path)) {
            return new File(path).exists();
        }
        try {
            DocumentFile file = DocumentFile.fromSingleUri(context, Uri.parse(path));
            return file != null && file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The file to save path (a url or a file) into dir, named after it. Without dir, the item of
     * path itself.
     */
    public static UriItem getUriItem(Context context, String path, String dir) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (TextUtils.isEmpty(dir)) {
            UriItem item = new UriItem();
            item.path = path;
            item.uri = isTreeUri(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
            item.name = getFileName(context, path);
            if (!isTreeUri(path)) {
                File file = new File(path);
                item.size = file.length();
                item.time = file.lastModified();
                item.dirPath = file.getParent();
                File parent = file.getParentFile();
                item.dirName = parent != null ? parent.getName() : null;
            }
            return item;
        }
        String name = URLUtil.isNetworkUrl(path) ? URLUtil.guessFileName(path, null, null)
                : new File(Uri.parse(path).getPath() != null ? Uri.parse(path).getPath() : path).getName();
        return getUriItem(context, dir, null, name);
    }

    /**
     * Creates the file name in dir, inside its sub folder subDir when given (made when missing).
     * A name already taken gets a number: "a.txt" becomes "a (1).txt".
     */
    public static UriItem getUriItem(Context context, String dir, String subDir, String name) {
        if (context == null || TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            if (isTreeUri(dir)) {
                DocumentFile folder = DocumentFile.fromTreeUri(context, Uri.parse(dir));
                if (folder == null) {
                    return null;
                }
                if (!TextUtils.isEmpty(subDir)) {
                    DocumentFile sub = folder.findFile(subDir);
                    if (sub == null || !sub.isDirectory()) {
                        sub = folder.createDirectory(subDir);
                    }
                    if (sub == null) {
                        return null;
                    }
                    folder = sub;
                }
                String fileName = name;
                for (int i = 1; folder.findFile(fileName) != null; i++) {
                    fileName = numberedName(name, i);
                }
                DocumentFile file = folder.createFile(getMimeType(fileName), fileName);
                if (file == null) {
                    return null;
                }
                UriItem item = new UriItem();
                item.uri = file.getUri();
                item.path = item.uri.toString();
                item.name = file.getName();
                item.dirPath = folder.getUri().toString();
                item.dirName = folder.getName();
                item.time = System.currentTimeMillis();
                return item;
            }
            File folder = TextUtils.isEmpty(subDir) ? new File(dir) : new File(dir, subDir);
            if (!folder.exists() && !folder.mkdirs()) {
                return null;
            }
            File file = new File(folder, name);
            for (int i = 1; file.exists(); i++) {
                file = new File(folder, numberedName(name, i));
            }
            UriItem item = new UriItem();
            item.path = file.getPath();
            item.uri = Uri.fromFile(file);
            item.name = file.getName();
            item.dirPath = folder.getPath();
            item.dirName = folder.getName();
            item.time = System.currentTimeMillis();
            return item;
        } catch (Exception e) {
            return null;
        }
    }

    private static String numberedName(String name, int number) {
        int dot = name.lastIndexOf('.');
        if (dot <= 0) {
            return name + " (" + number + ")";
        }
        return name.substring(0, dot) + " (" + number + ")" + name.substring(dot);
    }

    private static String getMimeType(String name) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(name);
        String type = TextUtils.isEmpty(ext) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type != null ? type : "application/octet-stream";
    }

    /**
     * Copies src to dst. srcUri and dstUri tell whether each is a uri string (content, file, or
     * for src also a web address, which is downloaded) or a file path.
     */
    public static boolean copyUri(Context context, String src, String dst, boolean srcUri, boolean dstUri) {
        if (context == null || TextUtils.isEmpty(src) || TextUtils.isEmpty(dst)) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        try (InputStream in = !srcUri ? new FileInputStream(src) : URLUtil.isNetworkUrl(src)
                ? new URL(src).openStream() : resolver.openInputStream(Uri.parse(src));
             OutputStream out = dstUri ? resolver.openOutputStream(Uri.parse(dst)) : new FileOutputStream(dst)) {
            if (in == null || out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Moves the content of src to dst and deletes src.
     */
    public static boolean moveFile(Context context, Uri src, Uri dst, boolean srcUri, boolean dstUri) {
        if (src == null || dst == null) {
            return false;
        }
        if (!copyUri(context, src.toString(), dst.toString(), srcUri, dstUri)) {
            return false;
        }
        boolean deleted = false;
        try {
            if (!srcUri || "file".equals(src.getScheme())) {
                deleted = new File(src.getPath()).delete();
            } else {
                deleted = DocumentsContract.deleteDocument(context.getContentResolver(), src);
            }
        } catch (Exception e) {
            // 무시
        }
        return deleted;
    }
}
