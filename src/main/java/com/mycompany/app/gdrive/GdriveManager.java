package com.mycompany.app.gdrive;

import android.content.Context;
import android.text.TextUtils;

import com.google.api.client.http.FileContent;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * The Drive service of the backup screen, made from the access token of the Drive authorization.
 * Drive paths start at "/", the app's own folder on Drive (drive.file scope), and their file ids
 * are kept in DataGdrive.
 */
public class GdriveManager {
    // The app's folder on Drive, the "/" of the Drive paths
    public static final String ROOT_NAME = "SoulBrowser";
    public static final String FOLDER_TYPE = "application/vnd.google-apps.folder";

    public Context context;
    public Drive drive;

    /**
     * One entry of a Drive folder listing.
     */
    public static class ServerFile {
        public String id;
        public String name;
        public boolean isDir;
        public long size;
        public long time;
    }

    /**
     * Builds the Drive service that sends the token with each request. False when there is no
     * token or the service cannot be built.
     */
    public boolean setup(Context context, String token) {
        if (context == null || TextUtils.isEmpty(token)) {
            return false;
        }
        this.context = context.getApplicationContext();
        try {
            HttpRequestInitializer initializer = request ->
                    request.getHeaders().setAuthorization("Bearer " + token);
            drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), initializer)
                    .setApplicationName(ROOT_NAME)
                    .build();
            return true;
        } catch (Exception e) {
            drive = null;
            return false;
        }
    }

    /**
     * The id of a Drive folder path ("/" is the app's folder). With create, missing folders are
     * made. Null when it does not exist or Drive cannot be reached.
     */
    public String getFolderId(String path, boolean create) {
        if (drive == null) {
            return null;
        }
        if (TextUtils.isEmpty(path)) {
            path = "/";
        }
        DataGdrive data = DataGdrive.getInstance(context);
        if (data.ids != null && !TextUtils.isEmpty(data.ids.get(path))) {
            return data.ids.get(path);
        }
        try {
            String id = findChild("root", ROOT_NAME, true);
            if (id == null && create) {
                id = makeFolder("root", ROOT_NAME);
            }
            for (String name : path.split("/")) {
                if (id == null) {
                    return null;
                }
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                String child = findChild(id, name, true);
                if (child == null && create) {
                    child = makeFolder(id, name);
                }
                id = child;
            }
            if (id != null) {
                data.putId(path, id);
            }
            return id;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The id of the file at a Drive path, from the listing's ids or looked up in its folder.
     */
    public String getFileId(String path) {
        if (drive == null || TextUtils.isEmpty(path)) {
            return null;
        }
        DataGdrive data = DataGdrive.getInstance(context);
        if (data.ids != null && !TextUtils.isEmpty(data.ids.get(path))) {
            return data.ids.get(path);
        }
        int pos = path.lastIndexOf('/');
        String parent = pos <= 0 ? "/" : path.substring(0, pos);
        String folderId = getFolderId(parent, false);
        if (folderId == null) {
            return null;
        }
        try {
            return findChild(folderId, path.substring(pos + 1), false);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Moves the Drive file at path to the trash. False when it is not found or Drive fails.
     */
    public boolean deleteFile(String path) {
        String id = getFileId(path);
        if (id == null) {
            return false;
        }
        try {
            File change = new File();
            change.setTrashed(true);
            drive.files().update(id, change).execute();
            if (DataGdrive.getInstance(context).ids != null) {
                DataGdrive.getInstance(context).ids.remove(path);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes a local file into the app's Drive folder under name; with overwrite, a file of the
     * same name there is replaced.
     */
    public boolean uploadFile(java.io.File local, String name, boolean overwrite) {
        String folderId = getFolderId("/", true);
        if (folderId == null || local == null) {
            return false;
        }
        try {
            FileContent content = new FileContent("application/octet-stream", local);
            String id = overwrite ? findChild(folderId, name, false) : null;
            if (id != null) {
                drive.files().update(id, new File(), content).execute();
            } else {
                File meta = new File();
                meta.setName(name);
                meta.setParents(Collections.singletonList(folderId));
                drive.files().create(meta, content).setFields("id").execute();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Copies the Drive file at path into a local file.
     */
    public boolean downloadFile(String path, java.io.File local) {
        String id = getFileId(path);
        if (id == null || local == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(local)) {
            drive.files().get(id).executeMediaAndDownloadTo(out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private String findChild(String parentId, String name, boolean isDir) throws Exception {
        String queryName = name.replace("\\", "\\\\").replace("'", "\\'");
        String selection = "'" + parentId + "' in parents and name='" + queryName + "'"
                + " and mimeType" + (isDir ? "=" : "!=") + "'" + FOLDER_TYPE + "' and trashed=false";
        FileList result = drive.files().list().setQ(selection).setFields("files(id)").execute();
        List<File> files = result.getFiles();
        if (files == null || files.isEmpty()) {
            return null;
        }
        return files.get(0).getId();
    }

    private String makeFolder(String parentId, String name) throws Exception {
        File meta = new File();
        meta.setName(name);
        meta.setMimeType(FOLDER_TYPE);
        meta.setParents(Collections.singletonList(parentId));
        return drive.files().create(meta).setFields("id").execute().getId();
    }
}
