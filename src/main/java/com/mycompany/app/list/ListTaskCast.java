/*
 * Loads the item list for the cast screen on a background task and hands the result to a listener.
 * Items come from the cached cast list, from search results, or from a scan of a document tree
 * whose location is stored in path preferences. Each public setter on the outer class cancels the
 * running task through its cancelled flag and starts a fresh ListTask. The ListTask constructor
 * snapshots the search state and the one-shot restore flag. The background pass merges cached
 * items with newly scanned documents, attaches subtitle files to videos, then filters, sorts and
 * indexes the items into a single group before saving them back to the cast cache. On completion
 * the task packs its arrays into a ListTaskConfig for the listener and drops its own references.
 */
package com.mycompany.app.list;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.DataCast;
import com.mycompany.app.data.DataList;
import com.mycompany.app.data.DataSearch;
import com.mycompany.app.main.MainItem.ChildItem;
import com.mycompany.app.main.MainItem.GroupItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds the state that each task reads. A new ListTask copies searching, searchQuery and
 * restorePosition in its constructor. The task field points at the one load in progress, so a new
 * request can cancel it.
 */
public class ListTaskCast extends com.mycompany.app.list.ListTask {
    public Context context;
    public ListTaskListener listener;
    /**
     * Current load. It is replaced on each request and cleared by the task itself when it ends
     * while it is still the current one.
     */
    public ListTask task;
    public boolean searching;
    /**
     * One-shot flag. The next task copies it and resets it to false, so it affects only that one
     * load.
     */
    public boolean restorePosition;
    public String searchQuery;

    @Override
    public final void onStart() {
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
    }

    @Override
    public final void setItems(List checkedUri, boolean filterPath) {
        onStart();
        task = new ListTask(this, false, filterPath, null, checkedUri);
        task.execute(context);
    }

    @Override
    public final void setOptions(boolean edit, boolean lineInfo, boolean restore) {
        restorePosition = restore;
        onStart();
        task = new ListTask(this, true, false, null, null);
        task.execute(context);
    }

    @Override
    public final void setPath(String path) {
        onStart();
        restorePosition = true;
        searching = true;
        searchQuery = path;
        task = new ListTask(this, false, false, null, null);
        task.execute(context);
    }

    @Override
    public final void setFolder(String path, boolean forceCheck, boolean option) {
        onStart();
        task = new ListTask(this, forceCheck, false, path, null);
        task.execute(context);
    }

    @Override
    public final void onRelease() {
        searching = false;
        searchQuery = null;
    }

    /**
     * One load run. It holds the cast only through a WeakReference, and each phase returns early
     * once the cast is gone or cancelled is set.
     */
    public static class ListTask extends MyAsyncTask {
        public final WeakReference<ListTaskCast> castRef;
        public boolean scanFolder;
        public boolean filterValid;
        public boolean searchMode;
        public boolean restoreScroll;
        public boolean attachSubtitles;
        public boolean useAdapter;
        public boolean started;
        /**
         * lastGroup and firstCheckedPos use -1 to mean that no value has been found yet.
         */
        public int lastGroup = -1;
        public int checkedCount;
        public int firstCheckedPos = -1;

        public String query;
        public String targetName;
        public ChildItem focusItem;
        public ArrayList<GroupItem> groupItems;
        public ArrayList<ChildItem> items;
        public ArrayList<String> itemUris;
        public boolean[] groupChecked;
        public int[] groupCheckedCounts;
        public boolean[] itemChecked;
        public List<String> checkedUris;
        public ArrayList<Integer> selectedGroups;
        public HashMap<String, List<String>> subtitleMap;

        /**
         * Snapshots the cast's search state at creation, so later changes on the cast do not
         * affect this run. A null cast argument leaves every field at its default.
         */
        public ListTask(ListTaskCast cast, boolean scan, boolean valid, String target, List<String> checked) {
            castRef = new WeakReference<>(cast);
            ListTaskCast outCast = castRef.get();
            if (outCast == null) {
                return;
            }
            scanFolder = scan;
            filterValid = valid;
            targetName = target;
            checkedUris = checked;
            searchMode = outCast.searching;
            query = outCast.searchQuery;
            restoreScroll = outCast.restorePosition;
            // Consumes the restore flag so that the following load does not restore the scroll
            // position as well.
            outCast.restorePosition = false;
            if (outCast.listener != null) {
                outCast.listener.onListChanged();
            }
        }

        @Override
        public final void doInBackground() {
            started = true;
            Reference<ListTaskCast> castWeak = castRef;
            if (castWeak == null) {
                return;
            }
            ListTaskCast outCast = castWeak.get();
            if (outCast == null) {
                return;
            }
            Context context = outCast.context;
            if (cancelled) {
                return;
            }
            boolean queryValid = false;
            List<String> cameraUris = null;
            // In search mode a blank query gives no source list at all, so the result is empty.
            // Otherwise, if the adapter is in select mode, its checked paths are used to restore
            // the check marks.
            if (searchMode) {
                queryValid = !TextUtils.isEmpty(query);
            } else {
                if (outCast.listener != null) {
                    MainListAdapter adapter = outCast.listener.getAdapter();
                    if (adapter != null && adapter.selectMode) {
                        useAdapter = true;
                        cameraUris = adapter.getCheckedPaths();
                    }
                }
            }
            items = new ArrayList<>();
            itemUris = new ArrayList<>();
            List<ChildItem> list;
            if (searchMode) {
                if (queryValid) {
                    list = DataSearch.getInstance(context).items;
                } else {
                    list = null;
                }
            } else {
                list = DataCast.getInstance(context).items;
            }
            if (list != null && !list.isEmpty()) {
                // Iterates over a copy of the list. The ChildItem objects are still shared with
                // the cached list, so setting isChecked and isSelected changes those items in
                // place.
                ArrayList<ChildItem> resultList = new ArrayList<>(list);
                int cameraCount = cameraUris != null ? cameraUris.size() : 0;
                int checkCount = 0;
                int scanCount = checkedUris != null ? checkedUris.size() : 0;
                int scanIdx = 0;
                for (ChildItem item : resultList) {
                    if (cancelled) {
                        return;
                    }
                    if (filterValid && !MainUri.exists(context, item.path)) {
                        continue;
                    }
                    // Once as many items have been found checked as there are checked paths, the
                    // rest are set false without searching the list. Example: two checked paths
                    // matched at items 1 and 3 leave item 4 onward unchecked with no contains
                    // call.
                    if (checkCount < cameraCount) {
                        item.isChecked = cameraUris.contains(item.path);
                        if (item.isChecked) {
                            checkCount++;
                        }
                    } else {
                        item.isChecked = false;
                    }
                    // Applies the same shortcut to the selection paths that were passed in as
                    // checkedUris.
                    if (scanIdx < scanCount) {
                        item.isSelected = checkedUris.contains(item.path);
                        if (item.isSelected) {
                            scanIdx++;
                        }
                    } else {
                        item.isSelected = false;
                    }
                    // Search-mode items are not split into lowercase name and extension here.
                    if (!searchMode) {
                        splitFileName(item);
                    }
                    items.add(item);
                    itemUris.add(item.path);
                }
            }
            if (cancelled) {
                return;
            }
            // PrefList.mCastType picks the media kind: 4 for images, 6 for audio, and any other
            // value for video. Video also turns on subtitle matching.
            int mediaType = PrefList.mCastType;
            // The folder is scanned when a rescan was asked for or the cache produced nothing, and
            // never in search mode.
            if (!searchMode && (scanFolder || items.isEmpty())) {
                String treeUri;
                if (mediaType == 4) {
                    treeUri = PrefPath.imagePath;
                } else if (mediaType == 6) {
                    treeUri = PrefPath.musicPath;
                } else {
                    treeUri = PrefPath.videoPath;
                    attachSubtitles = true;
                }
                Uri treeToUri = null;
                Cursor cursor = null;
                // An empty tree path skips the query and leaves only the cached items.
                if (!TextUtils.isEmpty(treeUri)) {
                try {
                    treeToUri = Uri.parse(treeUri);
                    Uri childUri = DocumentsContract.buildChildDocumentsUriUsingTree(
                            treeToUri, DocumentsContract.getTreeDocumentId(treeToUri));
                    String[] projection = new String[]{
                            Document.COLUMN_DOCUMENT_ID, Document.COLUMN_MIME_TYPE,
                            Document.COLUMN_DISPLAY_NAME, Document.COLUMN_LAST_MODIFIED,
                            Document.COLUMN_SIZE};
                    cursor = context.getContentResolver()
                            .query(childUri, projection, null, null, null);
                    // The whole scan sits in one try block, so any exception ends it silently and
                    // keeps the items already added.
                    if (cursor != null && cursor.moveToFirst()) {
                        int idRow = cursor.getColumnIndex(Document.COLUMN_DOCUMENT_ID);
                        int mimeRow = cursor.getColumnIndex(Document.COLUMN_MIME_TYPE);
                        int nameRow = cursor.getColumnIndex(Document.COLUMN_DISPLAY_NAME);
                        int dateRow = cursor.getColumnIndex(Document.COLUMN_LAST_MODIFIED);
                        int sizeRow = cursor.getColumnIndex(Document.COLUMN_SIZE);
                        // Duplicate checks against cached paths run only on a rescan. itemIdx
                        // counts cached paths already met, so the lookup stops once all of them
                        // have been seen. Example: with 3 cached items, every row after the third
                        // match is added without a lookup.
                        int itemIdx = 0;
                        int itemCount = 0;
                        if (scanFolder) {
                            itemCount = itemUris.size();
                        }
                        // A continue inside this do-while jumps to cursor.moveToNext(), so skipped
                        // rows still advance the cursor.
                        do {
                            if (cancelled) {
                                break;
                            }
                            String title = cursor.getString(nameRow);
                            if (TextUtils.isEmpty(title)) {
                                continue;
                            }
                            // Images need an image MIME type, and SVG is excluded.
                            if (mediaType == 4) {
                                String mime = cursor.getString(mimeRow);
                                if (TextUtils.isEmpty(mime) || mime.equals("image/svg+xml")
                                        || !mime.startsWith("image")) {
                                    continue;
                                }
                            } else if (mediaType == 6) {
                                // Audio accepts any audio type plus the two Ogg application types.
                                String mime = cursor.getString(mimeRow);
                                boolean audio = !TextUtils.isEmpty(mime) &&
                                        (mime.startsWith("audio") ||
                                                mime.equals("application/ogg") ||
                                                mime.equals("application/x-ogg"));
                                if (!audio) {
                                    continue;
                                }
                            } else {
                                String mime = cursor.getString(mimeRow);
                                // non-video entries are collected as subtitle files
                                if (TextUtils.isEmpty(mime) ||
                                        !mime.startsWith("video")) {
                                    // Only files whose extension from MainUtil.getExtension is
                                    // exactly vtt or srt count as subtitles. Everything else that
                                    // is not video is dropped.
                                    String fileExt = MainUtil.getExtension(title);
                                    boolean attachVtt = "vtt".equals(fileExt);
                                    if (!attachVtt && !"srt".equals(fileExt)) {
                                        continue;
                                    }
                                    // Subtitle files of zero size are skipped.
                                    if (cursor.getLong(sizeRow) == 0) {
                                        continue;
                                    }
                                    Uri uri = DocumentsContract.buildDocumentUriUsingTree(
                                            treeToUri, cursor.getString(idRow));
                                    if (uri == null) {
                                        continue;
                                    }
                                    String path = uri.toString();
                                    if (TextUtils.isEmpty(path)) {
                                        continue;
                                    }
                                    String name = MainUtil.removeExtension(MainUtil.getFileName(title));
                                    if (TextUtils.isEmpty(name)) {
                                        continue;
                                    }
                                    List<String> outList;
                                    // The map is created on the first subtitle only. When the
                                    // folder has none it stays null, and every video then gets
                                    // null subtitles.
                                    if (subtitleMap == null) {
                                        subtitleMap = new HashMap<>();
                                        outList = null;
                                    } else {
                                        outList = subtitleMap.get(name);
                                    }
                                    // Subtitles are grouped by the title without its extension, the
                                    // same key that video titles use below. A .vtt goes to the
                                    // front and an .srt to the back. Example: a.srt, then a.vtt,
                                    // then b.srt gives a → [a.vtt, a.srt] and b → [b.srt].
                                    if (outList == null) {
                                        outList = new ArrayList<>();
                                        outList.add(path);
                                    } else if (attachVtt) {
                                        outList.add(0, path);
                                    } else {
                                        outList.add(path);
                                    }
                                    // The put matters for a newly created list. An existing list
                                    // was already changed in place.
                                    subtitleMap.put(name, outList);
                                    continue;
                                }
                            }
                            // Zero-size documents are skipped for every media kind.
                            long fileSize = cursor.getLong(sizeRow);
                            if (fileSize == 0) {
                                continue;
                            }
                            Uri uri = DocumentsContract.buildDocumentUriUsingTree(
                                    treeToUri, cursor.getString(idRow));
                            if (uri == null) {
                                continue;
                            }
                            String path = uri.toString();
                            if (TextUtils.isEmpty(path)) {
                                continue;
                            }
                            // A path that is already in the cache is skipped, so a rescan does not
                            // list it twice.
                            if (itemIdx < itemCount && itemUris.contains(path)) {
                                itemIdx++;
                                continue;
                            }
                            ChildItem item = new ChildItem();
                            item.path = path;
                            item.title = title;
                            item.time = cursor.getLong(dateRow);
                            item.size = fileSize;
                            item.listType = mediaType;
                            item.bgColor = -460552;
                            // fileType is 1 for images, 3 for audio and 2 for video. Only audio
                            // and video get fileInfo derived from the title.
                            if (mediaType == 4) {
                                item.fileType = 1;
                                item.iconRes = R.drawable.outline_image_black_24;
                            } else if (mediaType == 6) {
                                item.fileType = 3;
                                item.iconRes = R.drawable.baseline_music_note_black_24;
                                item.fileInfo = MainUtil.getFileInfo(item.title);
                            } else {
                                item.fileType = 2;
                                item.iconRes = R.drawable.baseline_play_arrow_black_24;
                                item.fileInfo = MainUtil.getFileInfo(item.title);
                            }
                            // Scanned items are split into lowercase name and extension before the
                            // sort, like the cached ones.
                            splitFileName(item);
                            items.add(item);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                }
                }
                // Closed outside the try, so a cursor opened before an exception is still
                // released.
                if (cursor != null) {
                    cursor.close();
                }
                if (cancelled) {
                    return;
                }
            }
            groupItems = new ArrayList<>();
            // itemUris is rebuilt from scratch below, so it follows the final filtered and sorted
            // order rather than the scan order.
            itemUris = new ArrayList<>();
            // queryValid can only be true in search mode. It keeps items whose title, lowercased
            // with Locale.US, contains the query as stored. Items without a title are dropped.
            if (queryValid && !items.isEmpty()) {
                ArrayList<ChildItem> queryList = new ArrayList<>();
                for (ChildItem item : items) {
                    if (cancelled) {
                        return;
                    }
                    if (TextUtils.isEmpty(item.title)
                            || !item.title.toLowerCase(Locale.US).contains(query)) {
                        continue;
                    }
                    queryList.add(item);
                }
                items = queryList;
            }
            if (!items.isEmpty()) {
                if (!searchMode) {
                    // Search results keep the order they arrived in. An exception from the
                    // comparator is caught, and loading goes on with the list as it stands.
                    Comparator comparator = MainUtil.getComparator(0, PrefList.mCastStyle, PrefList.mCastOption);
                    try {
                        Collections.sort(items, comparator);
                    } catch (Exception e) {
                    }
                }
                // itemChecked is allocated only when the adapter was in select mode. Otherwise it
                // stays null and check marks are neither recorded nor counted.
                int sortCount = useAdapter ? items.size() : 0;
                if (sortCount > 0) {
                    itemChecked = new boolean[sortCount];
                }
                // The scroll target is searched for only when no saved position is being restored.
                // The first item whose path equals targetName wins.
                boolean findScroll = !restoreScroll && !TextUtils.isEmpty(targetName);
                int posChild = 0;
                for (ChildItem item : items) {
                    if (cancelled) {
                        return;
                    } else if (item == null) {
                        continue;
                    }
                    itemUris.add(item.path);
                    // Everything goes into one group (0), so only childPos is the running index.
                    item.groupPos = 0;
                    item.childPos = posChild++;
                    // 자막 연결
                    if (attachSubtitles) {
                        if (subtitleMap != null) {
                            // Uses the same key as the subtitle map, the file name without its
                            // extension, so a video titled a.mp4 gets the list stored under a.
                            String name = MainUtil.removeExtension(MainUtil.getFileName(item.title));
                            if (!TextUtils.isEmpty(name)) {
                                item.subtitles = subtitleMap.get(name);
                            } else {
                                item.subtitles = null;
                            }
                        } else {
                            item.subtitles = null;
                        }
                    }
                    // 스크롤 위치
                    if (findScroll && item.path.equals(targetName)) {
                        findScroll = false;
                        focusItem = item;
                    }
                    // 선택 설정
                    if (item.isChecked) {
                        // childPos counts up from 0 over these same items, so it stays below
                        // sortCount. The bound only guards the array.
                        if (itemChecked != null && item.childPos < sortCount) {
                            itemChecked[item.childPos] = true;
                            checkedCount++;
                        }
                    }
                    if (item.isSelected) {
                        // All items are in group 0, so selectedGroups ends up either null or
                        // holding just 0.
                        if (lastGroup != item.groupPos) {
                            lastGroup = item.groupPos;
                            if (selectedGroups == null) {
                                selectedGroups = new ArrayList<>();
                            }
                            if (!selectedGroups.contains(item.groupPos)) {
                                selectedGroups.add(item.groupPos);
                            }
                        }
                        // Records the position of the first selected item in sorted order.
                        if (firstCheckedPos == -1) {
                            firstCheckedPos = item.childPos;
                        }
                    }
                    // Cleared after the sort and indexing pass. These fields are not read again in
                    // this class.
                    item.lowerName = null;
                    item.lowerExt = null;
                    item.sortKey = null;
                    item.sortValue = null;
                }
            }
            // 부모 항목
            GroupItem parentItem = new GroupItem();
            parentItem.viewType = 0;
            // With no items and no checks, allChecked comes out true, because 0 equals 0.
            parentItem.childCount = items.size();
            parentItem.checkCount = checkedCount;
            parentItem.allChecked = parentItem.checkCount == parentItem.childCount;
            groupItems.add(parentItem);
            // 선택 설정
            if (useAdapter && !groupItems.isEmpty()) {
                // There is exactly one group, so both arrays have length 1 and are indexed by that
                // group's groupPos.
                int dataCount = groupItems.size();
                groupChecked = new boolean[dataCount];
                groupCheckedCounts = new int[dataCount];
                for (GroupItem groupItem : groupItems) {
                    if (cancelled) {
                        return;
                    }
                    groupChecked[groupItem.groupPos] = groupItem.allChecked;
                    groupCheckedCounts[groupItem.groupPos] = groupItem.checkCount;
                }
            }
            // 데이터 저장
            if (!searchMode) {
                DataList data = DataCast.getInstance(context);
                // Outside search mode, stores the final list in DataCast, which the next
                // non-search load reads from.
                data.items = items;
                data.list = itemUris;
            }
        }

        @Override
        public final void onCancelled() {
            Reference<ListTaskCast> castWeak = castRef;
            if (castWeak == null) {
                return;
            }
            ListTaskCast outCast = castWeak.get();
            if (outCast == null) {
                return;
            }
            if (outCast.task == this) {
                outCast.task = null;
            }
            if (started && outCast.listener != null) {
                outCast.listener.onListStart();
            }
            targetName = null;
            focusItem = null;
            groupItems = null;
            items = null;
            itemUris = null;
            groupChecked = null;
            groupCheckedCounts = null;
            itemChecked = null;
            checkedUris = null;
            selectedGroups = null;
        }

        @Override
        public final void onPostExecute() {
            Reference<ListTaskCast> castWeak = castRef;
            if (castWeak == null) {
                return;
            }
            ListTaskCast outCast = castWeak.get();
            if (outCast == null) {
                return;
            }
            // Clears the cast's task reference before the cancelled check, so a cancelled task
            // that finishes still drops it while it is still the current task.
            if (outCast.task == this) {
                outCast.task = null;
            }
            if (cancelled) {
                return;
            }
            if (outCast.listener != null) {
                // Values are placed as follows: items gets the group list, selected the child
                // items, hiddenFlags the per-item check flags, positions the per-group check
                // counts, children the selected groups, depth the first selected position and
                // parent the focus item.
                ListTaskConfig config = new ListTaskConfig();
                config.items = groupItems;
                config.selected = items;
                config.checkedFlags = groupChecked;
                config.positions = groupCheckedCounts;
                config.hiddenFlags = itemChecked;
                config.count = checkedCount;
                // sortOrder is always passed as -1 from this loader.
                config.sortOrder = -1;
                config.children = selectedGroups;
                config.depth = firstCheckedPos;
                config.parent = focusItem;
                config.isEdit = useAdapter;
                config.keyword = query;
                outCast.listener.onConfig(config);
            }
            targetName = null;
            focusItem = null;
            groupItems = null;
            items = null;
            itemUris = null;
            groupChecked = null;
            groupCheckedCounts = null;
            itemChecked = null;
            checkedUris = null;
            selectedGroups = null;
        }
    }

    /**
     * Lowercases the title with Locale.US and splits it at the last dot. Example:
     * "Movie.Part1.MP4" gives lowerName "movie.part1" and lowerExt "mp4". "README" gives "readme"
     * with a null extension, and ".srt" gives an empty name with extension "srt". A null item or
     * an empty title leaves everything unchanged.
     */
    public static void splitFileName(ChildItem item) {
        if (item == null || TextUtils.isEmpty(item.title)) {
            return;
        }
        String file = item.title.toLowerCase(Locale.US);
        int pos = file.lastIndexOf('.');
        if (pos != -1) {
            item.lowerName = file.substring(0, pos);
            item.lowerExt = file.substring(pos + 1);
        } else {
            item.lowerName = file;
            item.lowerExt = null;
        }
    }
}
