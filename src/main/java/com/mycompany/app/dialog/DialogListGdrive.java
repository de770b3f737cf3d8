/*
 * A full-screen dialog that browses folders on a Drive account, returns a picked backup file with
 * the dat extension and can delete items. The constructor posts view building and wiring to the
 * handler; after that loadPath runs ListTask, which lists the folder's children, builds sorted
 * rows with a parent row and a footer row, and gives them to the adapter when it finishes.
 * SortTask re-sorts the shown rows, and both tasks cover the list while running. Listeners reach
 * the dialog through its public fields, which dismiss releases and nulls, so each callback checks
 * them first.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.api.client.util.DateTime;
import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.gdrive.DataGdrive;
import com.mycompany.app.gdrive.GdriveAdapter;
import com.mycompany.app.gdrive.GdriveManager;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.setting.SettingBackup;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogNormal;
import com.mycompany.app.view.MyFadeImage;
import com.mycompany.app.view.MyMainRelative;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyScrollBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class DialogListGdrive extends MyDialogNormal {

    public static final int NONE_REQUEST = 0;

    public SettingBackup activity;
    public Context context;
    public DialogPrintPage.PathChangeListener pathListener;
    public GdriveManager gdriveManager;
    public MyMainRelative layout;
    public AppCompatTextView titleView;
    public MyButtonImage backButton;
    public MyButtonImage refreshButton;
    public MyButtonImage menuButton;
    public MyRecyclerView recyclerView;
    public MyManagerLinear layoutManager;
    public MyScrollBar scrollBar;
    public MyFadeImage emptyImage;
    public MyCoverView coverView;
    public GdriveAdapter adapter;

    /**
     * The sort and delete open paths each check both fields, so at most one of these dialogs is
     * open.
     */
    public DialogSetSort sortDialog;
    /**
     * Key passed to the sort dialog and to the detail and single-line settings.
     */
    public final int prefKey;
    /**
     * Non-null while the overflow menu is open; a second menu is refused until it clears.
     */
    public MyPopupMenu popupMenu;
    /**
     * Non-null while a folder load runs; refresh and the menu are disabled until its finish or
     * cancel callback clears it.
     */
    public ListTask listTask;
    /**
     * Non-null while a re-sort runs, with the same effect on refresh and the menu.
     */
    public SortTask sortTask;
    /**
     * Folder shown, set only when a load finishes, in the form ListTask builds: / for the root,
     * otherwise one leading slash as in /a/b.
     */
    public String currentPath;
    /**
     * Date pattern for row dates, fetched on the first load that has files and kept until dismiss.
     */
    public String dateFormat;

    /**
     * True from when a scroll schedules scrollRunnable until it runs.
     */
    public boolean scrollPending;
    public DialogDeleteItem deleteDialog;
    public MainItem.ChildItem selectedItem;
    /**
     * Adapter position of the row chosen for deletion, used by the delete result step to drop that
     * row.
     */
    public int selectedPosition;

    // Passes the visible item count and the total item count to the scroll bar
    public final Runnable scrollRunnable = () -> {
            if (scrollBar != null) {
                LinearLayoutManager manager = layoutManager;
                if (manager != null) {
                    // Both ends count as visible: first position 3 and last position 9 give 7
                    // rows.
                    int visible = manager.findLastVisibleItemPosition() - manager.findFirstVisibleItemPosition() + 1;
                    int total = manager.getItemCount();
                    scrollBar.setItemCount(visible, total);
                }
            }
            // Cleared even when the bar or manager is gone, so later scrolls can schedule again.
            scrollPending = false;
    };

    public DialogListGdrive(SettingBackup activity, GdriveManager manager, DialogPrintPage.PathChangeListener listener) {
        super(activity, MainApp.isDarkMode ? R.style.DialogFullBlack : R.style.DialogFullTheme);
        registerBackCallback();

        this.activity = activity;
        context = getContext();
        pathListener = listener;
        gdriveManager = manager;
        prefKey = 43;

        // Views are built on a later turn of the handler by the first setup runnable; without a
        // handler the dialog gets no views.
        if (handler == null) {
            return;
        }
        handler.post(new DialogListGdrive$1(this));
    }

    @Override
    public void dismiss() {
        // Cleared first, so touches are refused while teardown runs.
        showEnabled = false;
        // dismiss nulls context at its end, so a second call returns here before reaching
        // super.dismiss.
        if (context == null) {
            return;
        }

        // Tasks are flagged and their fields cleared before the views go; a task that still
        // finishes finds no adapter or cover and changes nothing on screen.
        if (listTask != null) {
            listTask.cancelled = true;
        }
        listTask = null;

        if (sortTask != null) {
            sortTask.cancelled = true;
        }
        sortTask = null;

        if (sortDialog != null) {
            sortDialog.dismiss();
            sortDialog = null;
        }

        dismissDeleteDialog();

        if (popupMenu != null) {
            popupWrap = null;
            popupMenu.dismiss();
            popupMenu = null;
        }

        if (backButton != null) {
            backButton.release();
            backButton = null;
        }
        if (refreshButton != null) {
            refreshButton.release();
            refreshButton = null;
        }
        if (menuButton != null) {
            menuButton.release();
            menuButton = null;
        }

        if (recyclerView != null) {
            recyclerView.release();
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.count = adapter.getListCount();
            adapter.items = null;
            adapter.listener = null;
            adapter = null;
        }
        if (scrollBar != null) {
            scrollBar.release();
            scrollBar = null;
        }

        if (emptyImage != null) {
            emptyImage.release();
            emptyImage = null;
        }
        if (coverView != null) {
            coverView.release();
            coverView = null;
        }

        if (activity != null) {
            // Takes the layout back from the activity, which received it during setup.
            activity.swapKeepScreenView(null, false);
            activity = null;
        }

        context = null;
        pathListener = null;
        gdriveManager = null;
        layout = null;
        titleView = null;
        layoutManager = null;

        currentPath = null;
        dateFormat = null;
        super.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches are refused once dismiss has started, and an exception thrown while dispatching
        // is reported as not handled.
        if (!showEnabled) {
            return false;
        }
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void closeDialog() {
        // A sub folder goes up to the parent path from getParentPath; at the root, or before any
        // load has finished, the dialog closes instead.
        if (!TextUtils.isEmpty(currentPath) && !"/".equals(currentPath)) {
            String upper = MainUtil.getParentPath(null, currentPath);
            loadPath(upper);
        } else {
            dismiss();
        }
    }

    public void loadPath(String path) {
        // A new load replaces any running one; the old task is only flagged, and its background
        // pass checks the flag at the start and before each row.
        if (listTask != null) {
            listTask.cancelled = true;
        }
        listTask = null;
        listTask = new ListTask(this, path);
        listTask.execute(context);
    }

    @Override
    public void onBackPressed() {
        // When hidePopup reports closing a popup, that press is used up and only the next one
        // navigates.
        if (hidePopup()) {
            return;
        }
        closeDialog();
    }

    public void dismissDeleteDialog() {
        // Does nothing when no delete dialog is open, so every close path can call it.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    /**
     * Loads one folder's rows in the background, reaching the dialog through a weak reference so
     * the task does not keep it alive.
     */
    public static class ListTask extends MyAsyncTask {
        public final WeakReference<DialogListGdrive> ownerRef;
        public String path;
        public ArrayList<MainItem.ChildItem> items;
        public Exception error;

        /**
         * Runs on the calling thread: it keeps the requested folder path and shows the cover
         * before the task starts.
         */
        public ListTask(DialogListGdrive dialog, String filter) {
            ownerRef = new WeakReference<>(dialog);
            final DialogListGdrive owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            path = filter;
            if (owner.coverView != null) {
                owner.coverView.show(true);
            }
        }

        @Override
        public void doInBackground() {
            if (ownerRef == null) {
                return;
            }
            final DialogListGdrive owner = ownerRef.get();
            if (owner == null || cancelled) {
                return;
            }

            // The trimmed path gets one leading slash, so a trimmed a/b becomes /a/b and an empty
            // result becomes the root /.
            path = MainUtil.trimSlash(path);
            if (TextUtils.isEmpty(path)) {
                path = "/";
            } else {
                path = "/".concat(path);
            }
            // Created before the manager check, so a missing manager still ends with an empty list
            // rather than null.
            items = new ArrayList<>();

            GdriveManager gm = owner.gdriveManager;
            if (gm == null) {
                return;
            }
            String id = gm.getFolderId(path, true);
            List<com.google.api.services.drive.model.File> files = null;
            if (!TextUtils.isEmpty(id) && gm.drive != null) {
                try {
                    // Lists the folder's direct children that are not in the trash. A request
                    // error leaves the folder empty and is reported when the task finishes.
                    files = gm.drive.files().list()
                            .setQ("'" + id + "' in parents and trashed=false")
                            .setFields("nextPageToken, files(id, name, thumbnailLink, modifiedTime, size, mimeType)")
                            .execute().getFiles();
                } catch (Exception e) {
                    files = null;
                    error = e;
                }
            }

            // Each Drive file becomes a ServerFile, marked as a folder by the Drive folder MIME
            // type; size and time are copied only when Drive returns them.
            ArrayList<GdriveManager.ServerFile> fileList = null;
            if (files != null && !files.isEmpty()) {
                fileList = new ArrayList<>();
                for (com.google.api.services.drive.model.File file : files) {
                    GdriveManager.ServerFile item = new GdriveManager.ServerFile();
                    item.isDir = file == null ? false : "application/vnd.google-apps.folder".equals(file.getMimeType());
                    item.id = file.getId();
                    item.name = file.getName();
                    file.getThumbnailLink();
                    Long size = file.getSize();
                    if (size != null) {
                        item.size = size;
                    }
                    DateTime time = file.getModifiedTime();
                    if (time != null) {
                        item.time = time.getValue();
                    }
                    fileList.add(item);
                }
            }
            if (fileList != null && !fileList.isEmpty()) {
                // The pattern is fetched once and shared by every later load.
                if (owner.dateFormat == null) {
                    owner.dateFormat = MainUtil.getDatePattern("yyyy.MM.dd");
                }
                for (GdriveManager.ServerFile server : fileList) {
                    if (cancelled) {
                        return;
                    }
                    // Rows without a name are skipped.
                    String filePath = server.name;
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }

                    MainItem.ChildItem item = new MainItem.ChildItem();
                    // Join the current folder and the file name with a single slash
                    String itemPath = path;
                    // For folder /a and name b.dat the row path is /a/b.dat; at the root, / and
                    // b.dat give /b.dat, since a trailing slash is not doubled.
                    if (TextUtils.isEmpty(itemPath) && TextUtils.isEmpty(filePath)) {
                        itemPath = null;
                    } else {
                        if (!TextUtils.isEmpty(itemPath) && !itemPath.endsWith("/")) {
                            itemPath = itemPath.concat("/");
                        }
                        String child;
                        if (!TextUtils.isEmpty(filePath) && filePath.startsWith("/")) {
                            child = filePath.substring(1);
                        } else {
                            child = filePath;
                        }
                        if (TextUtils.isEmpty(itemPath)) {
                            itemPath = child;
                        } else if (!TextUtils.isEmpty(child)) {
                            itemPath = itemPath + child;
                        }
                    }
                    item.path = itemPath;
                    item.name = filePath;
                    item.time = server.time;
                    item.size = server.size;
                    item.isDir = server.isDir;
                    item.dateText = MainUtil.formatDate(item.time, owner.dateFormat, "yyyy.MM.dd");

                    // The lower-cased name gives the sort keys: Notes.Backup.DAT has base name
                    // notes.backup and extension dat; folders keep the whole name and no
                    // extension.
                    String name = item.name.toLowerCase(Locale.US);
                    if (item.isDir) {
                        item.infoText = owner.context.getString(R.string.folder_dir);
                        item.baseName = name;
                        item.extension = null;
                    } else {
                        item.infoText = MainUtil.formatSize(item.size);
                        int idx = name.lastIndexOf('.');
                        if (idx != -1) {
                            item.baseName = name.substring(0, idx);
                            item.extension = name.substring(idx + 1);
                        } else {
                            item.baseName = name;
                            item.extension = null;
                        }
                    }
                    MainUtil.setFileIcon(item, item.extension);
                    items.add(item);
                    // Records the Drive file id under the row path in DataGdrive.
                    DataGdrive.getInstance(owner.context).putId(item.path, server.id);
                }

                if (items != null && !items.isEmpty()) {
                    List<MainItem.ChildItem> sortList = items;
                    // Sort order follows the stored style and option; a comparator exception
                    // leaves the rows in the order Drive returned.
                    Comparator<MainItem.ChildItem> comp = MainUtil.getComparator(
                            0,
                            PrefList.mGdriveStyle,
                            PrefList.mGdriveOption);
                    try {
                        Collections.sort(sortList, comp);
                    } catch (Exception e) {
                    }
                }
            }

            // Row that leads to the parent folder
            if (!"/".equals(path)) {
                // Added after sorting so it stays first; viewType 1 is what SortTask looks for to
                // keep it there.
                MainItem.ChildItem item = new MainItem.ChildItem();
                item.viewType = 1;
                item.isDir = true;
                item.name = "..";
                item.path = MainUtil.getParentPath(null, path);
                items.add(0, item);
            }

            // Footer row for longer lists
            if (items != null && items.size() > 10) {
                // The count includes the parent row: 10 files in a sub folder make 11 rows and get
                // the footer, which carries viewType 2 and which SortTask keeps last.
                MainItem.ChildItem item = new MainItem.ChildItem();
                item.viewType = 2;
                items.add(item);
            }
        }

        @Override
        public void onCancelled() {
            if (ownerRef == null) {
                return;
            }
            DialogListGdrive owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            // Clearing the field re-enables refresh and the menu.
            owner.listTask = null;
        }

        @Override
        public void onPostExecute() {
            if (ownerRef == null) {
                return;
            }
            DialogListGdrive owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            owner.listTask = null;
            // currentPath changes only when a load finishes, so back and refresh act on the folder
            // actually shown.
            owner.currentPath = path;
            // A failed request still replaces the list with what was built, an empty list or just
            // the parent row, and shows a failure toast.
            if (error != null && owner.context != null) {
                MainUtil.showToast(owner.context, R.string.fail);
            }

            if (owner.adapter != null) {
                owner.adapter.items = items;
                owner.adapter.refreshList();
            }
            if (owner.coverView != null) {
                owner.coverView.hide(true);

                // The empty image is updated only while the cover exists, which dismiss clears.
                if (items == null || items.isEmpty()) {
                    owner.emptyImage.setVisibility(View.VISIBLE);
                } else {
                    owner.emptyImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Re-sorts the rows it is given, in place on the background thread, and gives that same list
     * back to the adapter when done.
     */
    public static class SortTask extends MyAsyncTask {
        public final WeakReference<DialogListGdrive> ownerRef;
        public List<MainItem.ChildItem> items;

        public SortTask(DialogListGdrive dialog, List<MainItem.ChildItem> origin) {
            ownerRef = new WeakReference<>(dialog);
            DialogListGdrive owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            // Keeps the list it was given, not a copy, and shows the cover before the task starts.
            items = origin;
            if (owner.coverView != null) {
                owner.coverView.show(true);
            }
        }

        @Override
        public void doInBackground() {
            if (ownerRef == null) {
                return;
            }
            DialogListGdrive owner = ownerRef.get();
            if (owner == null || cancelled) {
                return;
            }
            List<MainItem.ChildItem> sortList = items;
            if (sortList == null || sortList.isEmpty()) {
                return;
            }

            // Keep the parent row first and the footer row last while sorting
            MainItem.ChildItem upItem = null;
            // For rows [parent, x, y, footer] only x and y are sorted; the parent row goes back in
            // front and the footer at the end.
            if (!sortList.isEmpty()) {
                MainItem.ChildItem item = sortList.get(0);
                if (item != null && item.viewType == 1) {
                    sortList.remove(0);
                    upItem = item;
                }
            }

            MainItem.ChildItem extraItem = null;
            if (!sortList.isEmpty()) {
                int lastPos = sortList.size() - 1;
                MainItem.ChildItem item = sortList.get(lastPos);
                if (item != null && item.viewType == 2) {
                    sortList.remove(lastPos);
                    extraItem = item;
                }
            }

            if (!sortList.isEmpty()) {
                Comparator<MainItem.ChildItem> comp = MainUtil.getComparator(
                        0,
                        PrefList.mGdriveStyle,
                        PrefList.mGdriveOption);
                try {
                    Collections.sort(sortList, comp);
                } catch (Exception e) {
                }
            }

            if (upItem != null) {
                sortList.add(0, upItem);
            }

            if (extraItem != null) {
                sortList.add(extraItem);
            }
        }

        @Override
        public void onCancelled() {
            if (ownerRef == null) {
                return;
            }
            DialogListGdrive owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            // Clearing the field re-enables refresh and the menu.
            owner.sortTask = null;
        }

        @Override
        public void onPostExecute() {
            if (ownerRef == null) {
                return;
            }
            DialogListGdrive owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            // Cleared before the refresh, so refresh and the menu work again once the sorted rows
            // are shown.
            owner.sortTask = null;

            if (owner.adapter != null) {
                owner.adapter.items = items;
                owner.adapter.refreshList();
            }
            if (owner.coverView != null) {
                owner.coverView.hide(true);

                if (items == null || items.isEmpty()) {
                    owner.emptyImage.setVisibility(View.VISIBLE);
                } else {
                    owner.emptyImage.setVisibility(View.GONE);
                }
            }
        }
    }
}
