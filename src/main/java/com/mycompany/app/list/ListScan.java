/*
 * Scans the direct children of a stored document-tree root for one of three file kinds and adds
 * any new ones to the matching store. ListScan holds the context, the kind code, the anyType flag
 * and the listener. ScanTask keeps only a weak reference to it and reads those values during its
 * background pass. The type value 1, 2 or 3 picks both the PrefPath root and the target store,
 * which is DataAlbum, DataPdf or DataCmp. When the task finishes or is cancelled, it clears the
 * owner's scanTask field before it calls the listener.
 */
package com.mycompany.app.list;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.DataAlbum;
import com.mycompany.app.data.DataCmp;
import com.mycompany.app.data.DataPdf;
import com.mycompany.app.data.DataUtil;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.pref.PrefPath;

import java.lang.ref.WeakReference;

public class ListScan {
    public final Context context;
    /**
     * Code 1, 2 or 3 picks both the root path and the store that receives items; any other value
     * makes doInBackground return before it queries anything.
     */
    public final int     type;
    /**
     * When true, names of file type 1, 2 or 3 all pass the filter, yet every accepted item still
     * goes to the store chosen by type.
     */
    public final boolean anyType;
    public final ListScanListener listener;
    public ScanTask scanTask;
    public ListScan(Context context, int type, boolean anyType, ListScanListener listener) {
        this.context = context;
        this.type = type;
        this.anyType = anyType;
        this.listener = listener;
    }
    public interface ListScanListener {
        void onScanStart();
        void onScanEnd();
    }
    public static class ScanTask extends MyAsyncTask
    {
        /**
         * The weak reference lets the ListScan be collected while the task runs; each callback
         * then finds null and returns without touching the listener.
         */
        public final WeakReference<ListScan> scanRef;
        public boolean started;
        public ScanTask(ListScan listScan)
        {
            scanRef = new WeakReference<>(listScan);
        }
        @Override
        public final void onPostExecute()
        {
            if (scanRef == null) return;
            ListScan listScan = scanRef.get();
            if (listScan == null) return;
            listScan.scanTask = null;
            listScan.listener.onScanStart();
        }
        @Override
        public final void doInBackground()
        {
            // Set before any early return, so onCancelled calls onScanEnd whenever the background
            // pass was entered, even if no root was found.
            started = true;
            if (scanRef == null) return;
            ListScan listScan = scanRef.get();
            if (listScan == null) return;
            int type = listScan.type;
            Context context = listScan.context;
            if (cancelled) return;
            String rootPath;
            if (type == 1) {
                rootPath = PrefPath.albumPath;
            } else if (type == 2) {
                rootPath = PrefPath.pdfPath;
            } else if (type == 3) {
                rootPath = PrefPath.cmpPath;
            } else {
                rootPath = null;
            }
            // Types other than 1, 2 or 3 give null here, and an unset root gives an empty string;
            // either ends the scan with nothing added.
            if (TextUtils.isEmpty(rootPath)) return;
            Cursor cursor = null;
            try {
                Uri treeUri = Uri.parse(rootPath);
                String treeId = DocumentsContract.getTreeDocumentId(treeUri);
                // Lists only the root's direct children; entries inside subfolders are not
                // visited.
                Uri entriesUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, treeId);
                String[] projection = {
                        DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                        DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                        DocumentsContract.Document.COLUMN_LAST_MODIFIED,
                        DocumentsContract.Document.COLUMN_SIZE
                };
                ContentResolver resolver = context.getContentResolver();
                cursor = resolver.query(entriesUri, projection, null, null, null);
                // An empty listing makes moveToFirst false; the return still runs the finally
                // block, which closes the cursor.
                if (cursor == null || !cursor.moveToFirst()) return;
                int idIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID);
                int nameIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
                int modifyIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_LAST_MODIFIED);
                int sizeIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_SIZE);
                // For this one root, each candidate is checked with DocumentFile before it is
                // added.
                boolean isDownloads = rootPath.equals("content://com.android.providers.downloads.documents/tree/downloads/document/downloads");
                // Store sizes are read once before the loop, so items added during this scan do
                // not raise the skip limits.
                int albumMax = DataAlbum.getInstance(context).getCount();
                int pdfMax = DataPdf.getInstance(context).getCount();
                int cmpMax = DataCmp.getInstance(context).getCount();
                int albumCount = 0;
                int pdfLimit = 0;
                int cmpLimit = 0;
                boolean isParentInit = false;
                String parentPath = null;
                do {
                    if (cancelled) return;
                    String name = cursor.getString(nameIndex);
                    // Inside a do-while, continue jumps to the moveToNext condition, so every
                    // skipped row still advances the cursor and the loop ends after the last row.
                    if (TextUtils.isEmpty(name)) continue;
                    int fileType = DataUtil.getFileType(name);
                    boolean isValid;
                    // Example: with type 1 and anyType true, a name of file type 2 passes and is
                    // added to DataAlbum with item.fileType 2; with anyType false the same name is
                    // skipped.
                    if (listScan.anyType) {
                        isValid = fileType == 1
                                || fileType == 2
                                || fileType == 3;
                    } else {
                        isValid = fileType == type;
                    }
                    if (!isValid) continue;
                    long size = cursor.getLong(sizeIndex);
                    if (size == 0) continue;
                    Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(idIndex));
                    if (uri == null) continue;
                    String uriPath = uri.toString();
                    if (TextUtils.isEmpty(uriPath)) continue;
                    // entries already stored are skipped, at most as many as are stored
                    if (type == 1) {
                        // Example: albumMax is 2 and three rows are already in DataAlbum. The
                        // first two are skipped and albumCount reaches 2, so containsUri is no
                        // longer called and the third row goes on to addItem.
                        if (albumCount < albumMax && DataAlbum.getInstance(context).containsUri(uriPath)) {
                            ++albumCount;
                            continue;
                        }
                    } else if (type == 2) {
                        if (pdfLimit < pdfMax && DataPdf.getInstance(context).containsUri(uriPath)) {
                            ++pdfLimit;
                            continue;
                        }
                    } else if (type == 3) {
                        if (cmpLimit < cmpMax && DataCmp.getInstance(context).containsUri(uriPath)) {
                            ++cmpLimit;
                            continue;
                        }
                    }
                    if (isDownloads) {
                        boolean isDir = false;
                        try {
                            DocumentFile docFile = DocumentFile.fromSingleUri(context, uri);
                            // An exception leaves isDir false, so the entry is skipped, the same
                            // as when exists returns false.
                            isDir = docFile.exists();
                        } catch (Exception ignored) {}
                        if (!isDir) continue;
                    }
                    // getPathName runs at most once per scan and only when an entry gets this far,
                    // so a scan that adds nothing never resolves it.
                    if (!isParentInit) {
                        isParentInit = true;
                        parentPath = MainUri.getPathName(context, rootPath);
                    }
                    MainUri.UriItem item = new MainUri.UriItem();
                    item.fileType = fileType;
                    item.treeUri = rootPath;
                    item.treePath = parentPath;
                    item.docUri = uriPath;
                    item.name = name;
                    item.time = cursor.getLong(modifyIndex);
                    item.size = size;
                    if (type == 1) {
                        DataAlbum.getInstance(context).addItem(item);
                    } else if (type == 2) {
                        DataPdf.getInstance(context).addItem(item);
                    } else if (type == 3) {
                        DataCmp.getInstance(context).addItem(item);
                    }
                } while (cursor.moveToNext());
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        @Override
        public final void onCancelled()
        {
            if (scanRef == null) return;
            ListScan listScan = scanRef.get();
            if (listScan == null) return;
            listScan.scanTask = null;
            // A task cancelled before doInBackground ran still clears scanTask but does not call
            // onScanEnd.
            if (started) {
                listScan.listener.onScanEnd();
            }
        }
    }
}
